package zaltevo.v1152api2.sam.scriptengine;

/**
 * A LongAttributeValuePair object container is used by a CommandBlock object container to specify an Attribute attribute-value pair with a long-type value.
 *
 */
public class LongAttributeValuePair extends Attribute
{
    /**
     * LongAttributeValuePair class constructor.
     *
     */
    public LongAttributeValuePair()
    {
        super();
    }

    /**
     * The constructor for the LongAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     */
    public LongAttributeValuePair(int type)
    {
        super(type);
    }

    /**
     * The constructor for the LongAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     * @param value The attribute value.
     */
    public LongAttributeValuePair(int type, long value)
    {
        this.setAttributeType(type);
        m_Value = value;
    }
    
    /**
     * Sets the value.
     * 
     * @param value The attribute value.
     */
    public void setValue(long value)
    {
        m_Value = value;
    }

    /**
     * Gets the value.
     * 
     * @return The attribute value.
     */
    public long getValue()
    {
        return m_Value;
    }  
    
    // Class variables
    private long m_Value = 0;
}
