/*
 * Attribute holding a double value, set directly, through the setter or parsed from text.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class DoubleAttributeValuePair extends Attribute
{
    private double    m_Value = 0;

    public DoubleAttributeValuePair()
    {
        super();
    }
    
    public DoubleAttributeValuePair(final int tkey)
    {
        super(tkey);
    }
    
    public DoubleAttributeValuePair( final int tkey, final double value)
    {
        setAttributeType(tkey);
        m_Value = value;
    }
    
    public DoubleAttributeValuePair( final int tkey, final String value)
    {
        setAttributeType(tkey);
        // new Double parses the text, and the result is unboxed into m_Value. Non-numeric text
        // throws NumberFormatException.
        m_Value = new Double(value);
    }

    /**
     * Sets the value.
     * 
     * @param aValue Value to set.
     */
    public void setValue(final double aValue)
    {
        m_Value = aValue;
    }

    public double getValue()
    {
        return m_Value;
    } 
}
