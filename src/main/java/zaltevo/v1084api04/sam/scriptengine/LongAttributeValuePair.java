/*
 * Attribute that carries one long value beside its attribute type; the value is 0 until the
 * two-argument constructor or setValue sets it.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class LongAttributeValuePair extends Attribute {
    private long m_Value = 0;


    public LongAttributeValuePair() {
        super();
    }

    public LongAttributeValuePair(int attrType) {
        super(attrType);
    }

    public LongAttributeValuePair(int attrType, long value) {
        // The implicit no-argument super constructor runs first, and then the type is set here.
        super.setAttributeType(attrType);
    m_Value = value;
    }

    public void setValue(long value) {
    m_Value = value;
    }

    public long getValue() {
    return m_Value;
    }

}
