package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized Attribute class for use when an attribute is
 * composed of an integer value and an attribute type.
 */
public class IntegerAttributeValuePair extends Attribute 
{
  //  The int value of the object.
  private int m_Value = 0;

  /**
   * Default Constructor.
   */
  public IntegerAttributeValuePair()
  {
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   */
  public IntegerAttributeValuePair(int type)
  {
    super(type); 
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   * @param val The int value.
   */
  public IntegerAttributeValuePair(int type, int val)
  {
    setAttributeType(type);
    m_Value = val;
  }

  /**
   * Sets the value member data.
   * @param val Value of the Value member data.
   */
  public void setValue(int val)
  {
    m_Value = val;
  }
  
  /**
   * Returns the value member data.
   * @return Value of the Value member data.
   */
  public int getValue()
  {
    return m_Value;
  }
}
