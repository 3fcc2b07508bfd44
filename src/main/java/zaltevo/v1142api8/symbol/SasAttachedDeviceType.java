/*
 * Wraps one int code naming the kind of device on a SAS link, with six named codes from 1 to 6. It
 * encodes as a bare int that SasAttachedDeviceTypeData switches on.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasAttachedDeviceType
    implements XDRType, SYMbolAPIConstants
{
    public SasAttachedDeviceType() {
    }
    public SasAttachedDeviceType(final SasAttachedDeviceType original) {
        value = original.value;
    }
    public SasAttachedDeviceType(final int initialValue) {
        value = initialValue;
    }
    public int getValue() {
        return value;
    }
    public void setValue(final int _x) {
        value = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // Stores whatever int arrives, with no range check against the constants.
        value = xdrs.getInt();
    }
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0, which matches none of the constants, so an unset type selects no payload in
     * SasAttachedDeviceTypeData.
     */
    private int value;

    public static final int SAS_ATTACHED_DEV_UNKNOWN = 1;
    public static final int SAS_ATTACHED_DEV_DRIVE = 2;
    public static final int SAS_ATTACHED_DEV_EXPANDER = 3;
    public static final int SAS_ATTACHED_DEV_LOCAL_CONTROLLER = 4;
    public static final int SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER = 5;
    public static final int SAS_ATTACHED_DEV_HOST = 6;
}
