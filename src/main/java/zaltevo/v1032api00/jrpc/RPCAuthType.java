/*
 * Holds an RPC authentication flavour as a single int, and writes or reads it as one XDR integer
 * through the output and input streams. Nothing here restricts the value to the listed constants,
 * so any int can be set, encoded or decoded.
 */
package zaltevo.v1032api00.jrpc;

public class RPCAuthType implements XDRType, RPCMsgConstants
{
    public static final int AUTH_NONE = 0;
    public static final int AUTH_UNIX = 1;
    public static final int AUTH_DES  = 3;

    private int value;

    /**
     * Leaves the value at zero, which equals AUTH_NONE.
     */
    public RPCAuthType()
    {
    }

    public RPCAuthType(RPCAuthType that)
    {
        // Copies only the primitive int, so the two instances change independently afterwards.
        this.value = that.value;
    }

    public RPCAuthType(int authType)
    {
        this.value = authType;
    }

    /**
     * @return Returns the value.
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value The value to set.
     */
    public void setValue(int value)
    {
        this.value = value;
    }

    /**
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrEncode(zaltevo.v1032api00.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(value);
    }

    /**
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrDecode(zaltevo.v1032api00.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        value = in.getInt();
    }

}
