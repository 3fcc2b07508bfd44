/*
 * Holds the accepted form of an RPC reply, a verifier then a body, and writes or reads both to an
 * XDR stream in that fixed order.
 */
package zaltevo.v1130api31.jrpc;

public class RPCAcceptedReply implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public RPCAcceptedReply()
    {
    }

    /**
     * Shallow copy: the new reply shares the original's verifier and body objects, so a later
     * decode into either reply changes both.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public RPCAcceptedReply(RPCAcceptedReply original)
    {
        verifier = original.verifier;
        body = original.body;
    }

    private RPCOpaqueAuth verifier = new RPCOpaqueAuth();

    public RPCOpaqueAuth getVerifier()
    {
        return verifier;
    }

    public void setVerifier(RPCOpaqueAuth _x)
    {
        verifier = _x;
    }

    private RPCAcceptedReplyBody body = new RPCAcceptedReplyBody();

    public RPCAcceptedReplyBody getBody()
    {
        return body;
    }

    public void setBody(RPCAcceptedReplyBody _x)
    {
        body = _x;
    }

    /* XDRType interface */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        verifier.xdrEncode(xdrs);
        body.xdrEncode(xdrs);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Decoding fills the existing verifier and body in place, and must read in the same order
        // encoding wrote.
        verifier.xdrDecode(xdrs);
        body.xdrDecode(xdrs);
    }

}
