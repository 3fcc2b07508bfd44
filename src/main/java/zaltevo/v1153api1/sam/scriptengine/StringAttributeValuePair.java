/*
 * Pairs an Attribute type with a string value, which stays null until the two-argument constructor
 * or setValue supplies it.
 */
package zaltevo.v1153api1.sam.scriptengine;

public class StringAttributeValuePair extends Attribute
{
	private String m_Value = null;
	
	public StringAttributeValuePair(){}
	
	public StringAttributeValuePair(
		int type)
	{
		super(type);
	}
	
	public StringAttributeValuePair(
		int type,
		String val)
	{
		// The implicit no-argument Attribute constructor runs first, then the type is set here.
		setAttributeType(type);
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
