package zaltevo.v1153api1.sam.scriptengine;

public class DoubleAttributeValuePair  extends Attribute
{

    private double m_Value = 0;

    // Default constructor

    public DoubleAttributeValuePair() {  }

    // Constructor that populates the attribute type only

    public DoubleAttributeValuePair(int nAttrType)
    {
        super(nAttrType);
    }

    public DoubleAttributeValuePair(int nAttrType, double value)
    {
        setAttributeType(nAttrType);
        m_Value = value;
    }

    public DoubleAttributeValuePair(int nAttrType, String sValue)
    {
        setAttributeType(nAttrType);
        Double tmpDouble = new Double(sValue);
        m_Value = tmpDouble.doubleValue();
    }

    // Set method for updating the double value

    public void setValue(double value)
    {
        m_Value = value;
    }

    // Get method for retrieving the double value

    public double getValue()
    {
        return m_Value;
    }

}
