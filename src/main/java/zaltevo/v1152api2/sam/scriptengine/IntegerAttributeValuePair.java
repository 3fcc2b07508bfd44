package zaltevo.v1152api2.sam.scriptengine;

/**
 * An IntegerAttributeValuePair object container is used by an IntegerAttributeHandler object container or CommandBlock object container to specify an Attribute attribute-value pair with an int-type value.
 *
 */
public class IntegerAttributeValuePair extends Attribute
{
    /**  
     * IntegerAttributeValuePair class constructor.
     *
     */
    public IntegerAttributeValuePair()
    {
        super();
    }

    /**
     * The constructor for the IntegerAttributeValuePair class.
     *
     * @param type Defines the attribute type.
     */
    public IntegerAttributeValuePair(int type)
    {
        super(type);
    }
    
    /**
     * The constructor for the IntegerAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     * @param val The attribute value.
     */
    public IntegerAttributeValuePair(int type, int val)
    {
        this.setAttributeType(type);
        m_Value = val;
    }
    
    /**
     * Sets the value.
     * 
     * @param val The attribute value.
     */
    public void setValue(int val)
    {
        m_Value = val;
    }

    /**
     * Gets the value.
     * 
     * @return The attribute value.
     */
    public int getValue()
    {
        return m_Value;
    }
    
    // Class variables
    private int m_Value = 0;
}
