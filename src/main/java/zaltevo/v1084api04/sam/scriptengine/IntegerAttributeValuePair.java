/*
 * Attribute that carries one int value beside its attribute type; the value is 0 until the
 * two-argument constructor or setValue sets it.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class IntegerAttributeValuePair extends Attribute {
    private int m_Value = 0;

    public IntegerAttributeValuePair() {
        super();
    }

    public IntegerAttributeValuePair(int attrType) {
        super(attrType);
    }

    public IntegerAttributeValuePair(int attrType, int value) {
        // The implicit no-argument super constructor runs first, and then the type is set here.
        super.setAttributeType(attrType);
    m_Value = value;
    }

    public void setValue(int value) {
    m_Value = value;
    }

    public int getValue() {
    return m_Value;
    }

}
