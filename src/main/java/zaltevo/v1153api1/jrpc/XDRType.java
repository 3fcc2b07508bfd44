package zaltevo.v1153api1.jrpc;

import java.io.Serializable;

/** Core interface which includes all XDR classes. Used so that all
* XDR objects can be handled using a polymorphic superclass to be
* passed back and forth through the client*server RPC bindings. <br><br>
*
* Must be implemented by all XDR objects which are to be transmittable.
*/
public interface XDRType extends Serializable
{
  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  void xdrEncode(XDROutputStream xdrs) throws RPCError;

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  void xdrDecode(XDRInputStream xdrs) throws RPCError;
}
