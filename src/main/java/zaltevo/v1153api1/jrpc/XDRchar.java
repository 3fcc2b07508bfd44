package zaltevo.v1153api1.jrpc;

/** Implements the XDR char type.
* @see XDRType
*/
public class XDRchar implements XDRType
{
  /** The char value for the XDR char type */
  private char m_Value = ' ';

  /** Publically get the value of this XDR char.*/
  public char getValue() { return m_Value; }

  /** Publically set the value of this XDR char.*/
  public void setValue(char value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putChar(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getChar();
  }
}
