package zaltevo.v1140api12.sam.scriptengine;

/**
 * This is the class that contains information regarding attributes that have both a
 * value and value type.  It inherits from Attribute.
 */
public class DoubleAttributeValuePair extends Attribute
{

    //--------------------------------------------------------------------------
    // Private Data Members
    //
    private double m_Value = 0.0;

    //--------------------------------------------------------------------------
    // Constructors
    //
    public DoubleAttributeValuePair ()
        {}

    public DoubleAttributeValuePair (int type)
        {
        super (type);
        }

    public DoubleAttributeValuePair (int type, double val)
        {
        setAttributeType (type);
        m_Value = val;
        }

    public DoubleAttributeValuePair (int type, String val)
        {
        setAttributeType (type);
        Double doubleVal = new Double(val);
        m_Value = doubleVal.doubleValue();
        }

    //--------------------------------------------------------------------------
    // Accessors
    //
    public void setValue (double val)
        {
        m_Value = val;
        }

    public double getValue()
        {
        return (m_Value);
        }
}
