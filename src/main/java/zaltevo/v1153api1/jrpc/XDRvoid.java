package zaltevo.v1153api1.jrpc;

/** Implements the XDR void type.
* @see XDRType
*/
public class XDRvoid implements XDRType
{
  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
  }
}
