package zaltevo.v0912api03.jrpc;

import java.io.Serializable;

/**
* generic marker interface for all Sun RPC interface data types
*/
public interface XDRType extends Serializable
{
    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
        throws RPCError;
    /**
    * decode a XDR data type from a input
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError;
}
