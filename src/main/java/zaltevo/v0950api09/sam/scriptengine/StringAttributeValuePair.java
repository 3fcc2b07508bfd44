/*
 * Pairs an attribute type, kept by the Attribute base class, with one string value that callers
 * read and replace.
 */
package zaltevo.v0950api09.sam.scriptengine;

public class StringAttributeValuePair extends Attribute
{
    /**
     * Stays null until the two-argument constructor or setValue assigns it, so getValue can return
     * null.
     */
    private String m_Value = null;
    
    public StringAttributeValuePair() {}
    
    public StringAttributeValuePair(int attributeType)
    {
		super(attributeType);
    	
    }    

    public StringAttributeValuePair(int attributeType, String value)
    {
		setAttributeType(attributeType);
    	m_Value = value;
    }
    
    public void setValue(String value)
    {
    	
        m_Value = value;
    }

    public String getValue()
    {
    	
        return m_Value;

    }
}
