package zaltevo.v0912api04.sam.scriptengine;

public class StringAttributeValuePair extends Attribute
{
	private String	m_Value	= null;

	/**
	* null constructor
	*/
	public StringAttributeValuePair()
	{

	}
	
	/**
	* set the attribute type
	*/
	public StringAttributeValuePair(int attributeType)
	{
		super(attributeType);
	}	

	/**
	* set the attribute type and the value
	*/
	public StringAttributeValuePair(int attributeType, String value)
	{
		setAttributeType(attributeType);
		m_Value	= value;
	}	

	/**
	* set the value of the thing
	*/
	public void	setValue(String value)
	{
		m_Value	= value;
	}

	/**
	* get the value
	*/
	public String getValue()
	{
		return(m_Value);
	}
}
