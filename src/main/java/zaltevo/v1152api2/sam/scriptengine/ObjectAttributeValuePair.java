package zaltevo.v1152api2.sam.scriptengine;

/**
 * An ObjectAttributeValuePair object container is used by a CommandBlock object container to specify an Attribute attribute-value pair with an object-type value.
 *
 */
public class ObjectAttributeValuePair extends Attribute
{
    /**
     * ObjectAttributeValuePair class constructor.
     *
     */
    public ObjectAttributeValuePair()
    {
        super();
    }

    /**
     * The constructor for the ObjectAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     */
    public ObjectAttributeValuePair(int type)
    {
        super(type);
    }
    
    /**
     * The constructor for the ObjectAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     * @param object The attribute object.
     */
    public ObjectAttributeValuePair(int type, Object object)
    {
        this.setAttributeType(type);
        m_Object = object;
    }
    
    /**
     * Sets the object.
     * 
     * @param object The attribute object.
     */
    public void setObject(Object object)
    {
        m_Object = object;
    }

    /**
     * Gets the object.
     * 
     * @return The attribute object.
     */
    public Object getObject()
    {
        return m_Object;
    }
    
    // Class variables
    private Object m_Object = null;
}
