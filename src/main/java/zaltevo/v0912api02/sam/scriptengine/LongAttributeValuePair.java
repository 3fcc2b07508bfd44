package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized Attribute class for use when an attribute is
 * composed of a long value and an attribute type.
 */
public class LongAttributeValuePair extends Attribute 
{
  //  The long value of the object.
  private long m_Value = 0;

  /**
   * Default Constructor.
   */
  public LongAttributeValuePair()
  {
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   */
  public LongAttributeValuePair(int type)
  {
    super(type); 
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   * @param val The long value.
   */
  public LongAttributeValuePair(int type, long val)
  {
    setAttributeType(type);
    m_Value = val;
  }

  /**
   * Sets the value member data.
   * @param val Value of the Value member data.
   */
  public void setValue(long val)
  {
    m_Value = val;
  }
  
  /**
   * Returns the value member data.
   * @return Value of the Value member data.
   */
  public long getValue()
  {
    return m_Value;
  }
}
