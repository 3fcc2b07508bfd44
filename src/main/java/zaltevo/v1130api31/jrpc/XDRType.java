package zaltevo.v1130api31.jrpc;

import java.io.Serializable;

/**
 * An interface that exposes methods necessary for a class to be
 * an XDR type.
 */

public interface XDRType extends Serializable
{
    /**
     * Encode the XDR object to XDROutputStream.
     * @param xdrs XDR stream to encode to
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError;

    /**
     * Decode the XDR object from XDRInputStream.
     * @param xdrs XDR stream to decode from
     */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError;

}
