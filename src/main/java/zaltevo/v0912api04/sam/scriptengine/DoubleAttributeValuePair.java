/*
 * An attribute that carries a double value, set through a constructor or setValue.
 */
package zaltevo.v0912api04.sam.scriptengine;

public class DoubleAttributeValuePair extends Attribute {

    private double m_Value = 0.0;

    public DoubleAttributeValuePair(){
        super();
    }

    public DoubleAttributeValuePair(int attributeType) {
        super(attributeType);
    }

    public DoubleAttributeValuePair(int attributeType, double m_Value) {
        setAttributeType(attributeType);
        this.m_Value = m_Value;
    }
    
    public DoubleAttributeValuePair(int attributeType, String m_Value) {
        setAttributeType(attributeType);
        // Parses the text through Double, so non-numeric text throws NumberFormatException and
        // null throws NullPointerException.
        this.m_Value = new Double(m_Value);
    }

    public void setValue(double value){
        m_Value = value;
    }

    public double getValue() {
        return m_Value;
    }

}
