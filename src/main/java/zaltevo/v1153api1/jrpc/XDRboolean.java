package zaltevo.v1153api1.jrpc;

/** Implements the XDR boolean type.
* @see XDRType
*/
public class XDRboolean implements XDRType
{
  /** The Boolean value for the XDR boolean type */
  private boolean m_Value = false;

  /** Publically get the value of this XDR boolean.*/
  public boolean getValue() { return m_Value; }

  /** Publically set the value of this XDR boolean.*/
  public void setValue(boolean value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putBoolean(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getBoolean();
  }
}
