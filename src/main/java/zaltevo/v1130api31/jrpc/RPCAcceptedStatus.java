/*
 * Wraps one accepted-reply status code, with named constants 0 through 5, and writes or reads it
 * as a single XDR int.
 */
package zaltevo.v1130api31.jrpc;

public class RPCAcceptedStatus implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public static final int SUCCESS = 0;

    public static final int PROG_UNAVAIL = 1;

    public static final int PROG_MISMATCH = 2;

    public static final int PROC_UNAVAIL = 3;

    public static final int GARBAGE_ARGS = 4;

    public static final int SYSTEM_ERR = 5;

    /**
     * Defaults to 0, so a status built with the no-argument constructor is SUCCESS.
     */
    private int value;

    public RPCAcceptedStatus()
    {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public RPCAcceptedStatus(RPCAcceptedStatus original)
    {
        value = original.value;
    }

    public RPCAcceptedStatus(int _x)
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
        // Any int is accepted on decode; nothing checks the value against the constants above.
        value = xdrs.getInt();
    }

}
