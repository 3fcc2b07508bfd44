package zaltevo.v0912api03.jrpc;

/**
* encapsulation for the Sun RPC interface "void" datatype
*/
public class XDRvoid implements XDRType
{
    /**
    * encode a XDR data type to an output stream
    */
    public void xdrEncode (XDROutputStream xdrOutStream)
    {
    }
    /**
    * decode a XDR data type from an input stream
    */
    public void xdrDecode (XDRInputStream xdrInStream)
        throws RPCError
    {
    }
}
