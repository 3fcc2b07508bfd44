package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>IntegerAttributeValuePair</code> attribute is used to represent a setting that has an attaching associated value.
 * This is a script language construct.
 */

public class IntegerAttributeValuePair extends Attribute	
{
	private int m_Value = 0;	
			
	/**
	 * Default no-arg constructor
	 */
	public IntegerAttributeValuePair()
	{
	}
	
	/**
	 * Constructor
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The attribute
	 */	
	public IntegerAttributeValuePair(int attributeType)
	{
		super(attributeType);
	}

	/**
	 * Constructor
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The attribute
	 * @param The value
	 */	
	public IntegerAttributeValuePair(int attributeType, int value)
	{
		setAttributeType(attributeType);
		m_Value = value;		
	}	
	
	/**
	 * Set the value
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The value
	 */
	public void setValue(int value)
	{
		m_Value = value;
	}
	
	/**
	 * Get the value
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @return The value
	 */
	public int getValue()
	{
		return m_Value;
	}
}
