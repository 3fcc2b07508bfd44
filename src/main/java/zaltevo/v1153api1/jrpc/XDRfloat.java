package zaltevo.v1153api1.jrpc;

/** Implements the XDR float type.
* @see XDRType
*/
public class XDRfloat implements XDRType
{
  /** The float value for the XDR float type */
  private float m_Value = 0.0f;

  /** Publically get the value of this XDR float.*/
  public float getValue() { return m_Value; }

  /** Publically set the value of this XDR float.*/
  public void setValue(float value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putFloat(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getFloat();
  }
}
