package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized Attribute class for use when an attribute is
 * composed of an object value and an attribute type.
 */
public class ObjectAttributeValuePair extends Attribute 
{
  //  The Object.
  private Object m_Object = null;

  /**
   * Default Constructor.
   */
  public ObjectAttributeValuePair()
  {
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   */
  public ObjectAttributeValuePair(int type)
  {
    super(type); 
  }
  
  /**
   * Constructor.
   * @param type Identifies the type of attribute.
   * @param obj The object.
   */
  public ObjectAttributeValuePair(int type, Object obj)
  {
    setAttributeType(type);
    m_Object = obj;
  }
  
  /**
   * Sets the object member data.
   * @param obj Value of the Object member data.
   */
  public void setObject(Object obj)
  {
    m_Object = obj;
  }
  
  /**
   * Gets the object member data.
   * @return Value of the Object member data.
   */
  public Object getObject()
  {
    return m_Object;
  }
}
