/*
 * Wraps an int code for a device kind and defines three codes that RLSDevice switches on. It is
 * written and read as one bare int with no length prefix, unlike the record types.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSDeviceType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public static final int RLS_CONTROLLER = 0x00000001;
    public static final int RLS_DRIVE = 0x00000002;
    public static final int RLS_ESM = 0x00000003;

    public  RLSDeviceType()
    {
    }

    public  RLSDeviceType(RLSDeviceType original)
    {
        this.value = original.value;
    }

    private int value;

    /**
     * Any int is stored as given, and the default constructor leaves 0. Neither is checked against
     * the three constants, and an unknown code makes RLSDevice carry no reference.
     */
    public  RLSDeviceType(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public RLSDeviceType setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }
}
