/*
 * Pairs one string value with the attribute type inherited from Attribute; the executor casts
 * attributes to this type to read new SNMP system variable text.
 */
package zaltevo.v1152api2.sam.scriptengine;

public class StringAttributeValuePair extends Attribute
{
    private String m_Value = null;

    /**
     * Constructor
     */
    public StringAttributeValuePair()
    {
    }

    public StringAttributeValuePair(int attributeType)
    {
        super(attributeType);
    }

    public StringAttributeValuePair(int attributeType, String val)
    {
        setAttributeType(attributeType);
        m_Value = val;
    }

    public void setValue(String val)
    {
        m_Value = val;
    }

    public String getValue()
    {
        return m_Value;
    }
}
