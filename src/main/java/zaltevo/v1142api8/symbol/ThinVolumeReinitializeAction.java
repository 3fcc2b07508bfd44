/*
 * Wraps one int naming a thin-volume reinitialize action, with constants for unknown, reinit only,
 * reinit with resize, and reinit onto a new repository. It encodes as a bare int with no length
 * prefix. Any int is accepted, not just the listed constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeReinitializeAction
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int THIN_VOL_REINIT_UNKNOWN = 0;
    public static final int THIN_VOL_REINIT_ONLY = 1;
    public static final int THIN_VOL_REINIT_AND_RESIZE = 2;
    public static final int THIN_VOL_REINIT_NEW_REPOSITORY = 3;

    private int value;

    /**
     * The value starts at 0, which equals THIN_VOL_REINIT_UNKNOWN.
     */
    public ThinVolumeReinitializeAction() {
    }

    public ThinVolumeReinitializeAction(ThinVolumeReinitializeAction original) {
        value = original.value;
    }

    public ThinVolumeReinitializeAction(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Any int is stored as read; values outside 0 to 3 are kept unchanged.
        value = xdrs.getInt();
    }
}

// End of ThinVolumeReinitializeAction.java
