/*
 * Wraps an int code for the kind of SAS-attached device and encodes it as a single XDR int with no
 * length prefix; the constants below define codes 1 to 6.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

public class SasAttachedDeviceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SasAttachedDeviceType() {

    }

    public SasAttachedDeviceType(SasAttachedDeviceType original) {
        value = original.value;
    }

    public SasAttachedDeviceType(int initialValue)
    {
        value = initialValue;
    }
    
    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Defaults to 0, which matches none of the listed constants, until it is set or decoded.
     */
    private int value;

    public static final int SAS_ATTACHED_DEV_UNKNOWN = 1;

    public static final int SAS_ATTACHED_DEV_DRIVE = 2;

    public static final int SAS_ATTACHED_DEV_EXPANDER = 3;

    public static final int SAS_ATTACHED_DEV_LOCAL_CONTROLLER = 4;

    public static final int SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER = 5;

    public static final int SAS_ATTACHED_DEV_HOST = 6;
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    /**
     * Stores whatever int arrives, so callers may see codes outside 1 to 6.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
