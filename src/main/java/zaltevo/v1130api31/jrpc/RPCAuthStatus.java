/*
 * Wraps one authentication status code, with consecutively numbered constants, and writes or reads
 * it as a single XDR int.
 */
package zaltevo.v1130api31.jrpc;

public class RPCAuthStatus implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public static final int AUTH_OK = 0;

    /**
     * Each constant is the previous one plus one, so the codes run from AUTH_OK = 0 to AUTH_FAILED
     * = 7; for example AUTH_BADVERF = 2 + 1 = 3.
     */
    public static final int AUTH_BADCRED = (AUTH_OK + 1);

    public static final int AUTH_REJECTEDCRED = (AUTH_BADCRED + 1);

    public static final int AUTH_BADVERF = (AUTH_REJECTEDCRED + 1);

    public static final int AUTH_REJECTEDVERF = (AUTH_BADVERF + 1);

    public static final int AUTH_TOOWEAK = (AUTH_REJECTEDVERF + 1);

    public static final int AUTH_INVALIDRESP = (AUTH_TOOWEAK + 1);

    public static final int AUTH_FAILED = (AUTH_INVALIDRESP + 1);

    /**
     * Starts at 0, which is AUTH_OK, until it is set or decoded.
     */
    private int value;

    public RPCAuthStatus()
    {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public RPCAuthStatus(RPCAuthStatus original)
    {
        value = original.value;
    }

    public RPCAuthStatus(int _x)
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
