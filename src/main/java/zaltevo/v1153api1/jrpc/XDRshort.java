package zaltevo.v1153api1.jrpc;

/** Implements the XDR short type.
* @see XDRType
*/
public class XDRshort implements XDRType
{
  /** The short value for the XDR short type */
  private short m_Value = 0;

  /** Publically get the value of this XDR short.*/
  public short getValue() { return m_Value; }

  /** Publically set the value of this XDR short.*/
  public void setValue(short value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putShort(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getShort();
  }
}
