package zaltevo.v1153api1.jrpc;

/** Implements the XDR int type.
* @see XDRType
*/
public class XDRint implements XDRType
{
  /** The int value for the XDR int type */
  private int m_Value = 0;

  /** Publically get the value of this XDR int.*/
  public int getValue() { return m_Value; }

  /** Publically set the value of this XDR int.*/
  public void setValue(int value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putInt(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getInt();
  }
}
