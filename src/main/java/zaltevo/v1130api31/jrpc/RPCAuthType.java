/*
 * Wraps one authentication flavour code and writes or reads it as a single XDR int.
 */
package zaltevo.v1130api31.jrpc;

public class RPCAuthType implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public static final int AUTH_NONE = 0;

    public static final int AUTH_UNIX = 1;

    /**
     * The codes are not consecutive, and no constant here names 2.
     */
    public static final int AUTH_DES = 3;

    /**
     * Starts at 0, AUTH_NONE; decode stores whatever int it reads without checking it against
     * these constants.
     */
    private int value;

    public RPCAuthType()
    {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public RPCAuthType(RPCAuthType original)
    {
        value = original.value;
    }

    public RPCAuthType(int _x)
    {
        value = _x;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    /* XDRType interface */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

}
