/*
 * Contract for values that write to and read from XDR streams.
 */
package zaltevo.v1084api04.jrpc;

import java.io.Serializable;

public interface XDRType extends Serializable
{
    public void xdrEncode(XDROutputStream xdros) throws RPCError;
    public void xdrDecode(XDRInputStream xdris) throws RPCError;
}
