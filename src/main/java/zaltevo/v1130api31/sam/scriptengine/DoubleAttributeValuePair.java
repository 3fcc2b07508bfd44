package zaltevo.v1130api31.sam.scriptengine;

public class DoubleAttributeValuePair extends Attribute
{
    private double m_Value = 0.0;

    public DoubleAttributeValuePair()
    {
        super();
    }

    public DoubleAttributeValuePair(int type)
    {
        super(type);
    }

    public DoubleAttributeValuePair(int type, double val)
    {
        super();

        this.setAttributeType(type);
        this.m_Value = val;
    }

    public DoubleAttributeValuePair(int type, String val)
    {
        super();

        this.setAttributeType(type);

        // The Double knows how to take a String and parse it into a double
        Double doubleVal = new Double(val);

        // Unbox into the primitive field
        this.m_Value = doubleVal;
    }

    public void setValue(double val)
    {
        m_Value = val;
    }

    public double getValue()
    {
        return m_Value;
    }
}
