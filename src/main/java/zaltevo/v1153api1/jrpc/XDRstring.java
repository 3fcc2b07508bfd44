package zaltevo.v1153api1.jrpc;

/** Implements the XDR string type.
* @see XDRType
*/
public class XDRstring implements XDRType
{
  /** The String value for the XDR String type */
  private String m_Value = "";

  /** Publically get the value of this XDR string.*/
  public String getValue() { return m_Value; }

  /** Publically set the value of this XDR string.*/
  public void setValue(String value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putString(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getString();
  }
}
