package zaltevo.v1153api1.jrpc;

/** Implements the XDR long type.
* @see XDRType
*/
public class XDRlong implements XDRType
{
  /** The long value for the XDR long type */
  private long m_Value = 0;

  /** Publically get the value of this XDR long.*/
  public long getValue() { return m_Value; }

  /** Publically set the value of this XDR long.*/
  public void setValue(long value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putLong(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getLong();
  }
}
