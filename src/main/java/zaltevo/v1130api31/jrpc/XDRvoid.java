package zaltevo.v1130api31.jrpc;

/**
 * XDR type that carries no data.
 */

public class XDRvoid implements XDRType
{
    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
    }
}
