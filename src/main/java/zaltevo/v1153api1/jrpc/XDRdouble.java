package zaltevo.v1153api1.jrpc;

/** Implements the XDR double type.
* @see XDRType
*/
public class XDRdouble implements XDRType
{
  /** The double value for the XDR double type */
  private double m_Value = (double)0;

  /** Publically get the value of this XDR double.*/
  public double getValue() { return m_Value; }

  /** Publically set the value of this XDR double.*/
  public void setValue(double value) { m_Value = value; }

  /**
  * Encode this element into the XDR output stream.
  * @param xdrs The XDR output stream
  */
  @Override
  public void xdrEncode(XDROutputStream xdrs) {
    xdrs.putDouble(m_Value);
  }

  /**
  * Decode this element from the XDR input stream.
  * @param xdrs The XDR input stream
  */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    m_Value = xdrs.getDouble();
  }
}
