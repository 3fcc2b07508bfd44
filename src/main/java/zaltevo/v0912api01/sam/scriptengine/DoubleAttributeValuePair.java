package zaltevo.v0912api01.sam.scriptengine;

/** Attribute value pair holding a double value */
public class DoubleAttributeValuePair extends Attribute {

    private double m_Value = 0;  // the value of the attribute

    public DoubleAttributeValuePair() {
        super();
    }

    public DoubleAttributeValuePair(int attributeType) {
        super(attributeType);
    }

    public DoubleAttributeValuePair(int attributeType, double value) {
        setAttributeType( attributeType );
        m_Value = value;
    }

    /**
     * Constructor for strings that are parsable to doubles.
     */
    public DoubleAttributeValuePair(int attrType, String value) {
        setAttributeType( attrType );
        m_Value = (new Double(value)).doubleValue();
    }

    public void setValue(double value) {
        m_Value = value;
    }

    public double getValue() {
        return m_Value;
    }

}
