package zaltevo.v1153api1.sam.scriptengine;

/**
 * Object Attribute Value Pair
 * 
 *
 */
public class ObjectAttributeValuePair extends Attribute
{
    private Object m_Object = null;
    
    /**
     * Creates an object attribute object without having set either
     * an attribute or the object, must call setObject later
     */
    public ObjectAttributeValuePair()
    {
        super();
    }

    /**
     * Create an objectattribute object that has its attribute type ie what
     * the object really is.  Attribute types are defined in the Attribute class.
     *          
     * 
     * @param attributeDatatype The attribute datatype.
     */
    public ObjectAttributeValuePair(int attributeDatatype)
    {
        super(attributeDatatype);
    }    

    /**
     * Creates an object attribute object that has an attribute and object.
     * Attribute types are defined in the Attribute class.
     * 
     * @param attributeDatatype The attribute datatype.
     * @param object The object to send to Script Engine
     */
    public ObjectAttributeValuePair(int attributeDatatype, Object object)
    {
        setAttributeType(attributeDatatype);
        m_Object = object;
    }    

    /**
     * Sets the object.
     * 
     * @param object for the script engine.
     */
    public void setObject(Object object)
    {
        m_Object = object;
    }

    /**
     * Gets the object.
     * 
     * @return object for the script engine.
     */
    public Object getObject()
    {
        return(m_Object);
    }    
}
