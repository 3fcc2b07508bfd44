/*
 * Encodes and decodes nothing, so it takes up zero bytes in a message.
 */
package zaltevo.v1084api04.jrpc;

public class XDRvoid implements XDRType
{
    public XDRvoid(){
    }

    public void xdrEncode(XDROutputStream xdros)
    {
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
    }
}
