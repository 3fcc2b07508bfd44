/*
 * Wraps an int RTR control code and defines three codes: enable, disable and refresh. It is
 * written and read as one bare int with no length prefix, and nothing checks that the value is one
 * of the three constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRControl implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public static final int RTR_CONTROL_ENABLE = 0x00000001;
    public static final int RTR_CONTROL_DISABLE = 0x00000002;
    public static final int RTR_CONTROL_REFRESH = 0x00000003;

    public  RTRControl()
    {
    }

    public  RTRControl(RTRControl original)
    {
        this.value = original.value;
    }

    private int value;

    /**
     * Any int is stored as given; the default constructor leaves the value at 0, which matches
     * none of the constants.
     */
    public  RTRControl(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public RTRControl setValue(int _x)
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
