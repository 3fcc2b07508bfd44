package zaltevo.v1153api1.sam.scriptengine;

/**
 *  express the attribute-value pair in the command as a simple long (int64) value
 * and a specific attribute value.
 *
 */
public class LongAttributeValuePair extends Attribute
{
    private long m_Value = 0;

    /**
     * Creates a long attribute object without having set either
     * an attribute value.
     */
    public LongAttributeValuePair()
    {
        super();
    }

    /**
     * Creates a long attribute object that has an attribute but no value.
     * 
     * @param attribute The attribute.
     */
    public LongAttributeValuePair(int attribute)
    {
        super(attribute);
    }    

    /**
     * Creates a long attribute object that has an attribute and value.
     * 
     * @param attribute The attribute.
     * @param value The value of the attribute.
     */
    public LongAttributeValuePair(int attribute, long value)
    {
        setAttributeType(attribute);
        m_Value = value;
    }

    /**
     * Sets the value.
     * 
     * @param value The value for the attribute.
     */
    public void setValue(long value)
    {
        m_Value = value;
    }

    /**
     * Gets the value.
     * 
     * @return the value.
     */
    public long getValue()
    {
        return(m_Value);
    }
}
