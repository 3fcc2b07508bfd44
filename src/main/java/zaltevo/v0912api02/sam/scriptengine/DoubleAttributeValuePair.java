/*
 * Holds one double value tagged with an attribute type code; the value can be set directly or
 * parsed from a string.
 */
package zaltevo.v0912api02.sam.scriptengine;

public class DoubleAttributeValuePair extends Attribute
{
  private double m_Value = 0;
  
  public DoubleAttributeValuePair()
  {
    super();
  }
  
  public DoubleAttributeValuePair(int type)
  {
    super(type);
  }
  
  public DoubleAttributeValuePair(int type, double value)
  {
    // The implicit no-argument super() runs first, then the type code is set through
    // setAttributeType.
    this.setAttributeType(type);
    this.m_Value = value;
  }
  
  public DoubleAttributeValuePair(int type, String value)
  {
    this.setAttributeType(type);
    // A non-numeric string throws NumberFormatException and a null string throws
    // NullPointerException, so no object is built.
    Double d = new Double(value);
    m_Value = d.doubleValue();
  }
  
  public void setValue(double value)
  {
    this.m_Value = value;
  }
  
  public double getValue()
  {
    return this.m_Value;
  }
}
