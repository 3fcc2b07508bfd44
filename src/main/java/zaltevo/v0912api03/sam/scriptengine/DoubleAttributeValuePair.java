package zaltevo.v0912api03.sam.scriptengine;

/** This class represents a double parameter value pair.
 *
 */
public class DoubleAttributeValuePair extends Attribute
{
    private double m_Value;

    /** Default constructor */
    public DoubleAttributeValuePair()
    {
        m_Value = 0;
    }

    /** Constructor.
     *
     * @param attr type
     */
    public DoubleAttributeValuePair(int attr)
    {
        super(attr);
    }

    /** Constructor.
     *
     * @param attr type
     * @param value value
     */
    public DoubleAttributeValuePair(int attr, double value)
    {
        setAttributeType(attr);
        m_Value = value;
    }

    /** Constructor.
     *
     * @param attr type
     * @param value value as text
     */
    public DoubleAttributeValuePair(int attr, String value)
    {
        setAttributeType(attr);
        m_Value = new Double(value).doubleValue();
    }

    /**
     * Sets the double attribute to a given value.
     * @param value
     */
    public void setValue(double value)
    {
        m_Value = value;
    }

    /**
     * Provides access to the double attribute for this Attribute.
     * @return The double attribute for the Attribute
     */
    public double getValue()
    {
        return m_Value;
    }
}
