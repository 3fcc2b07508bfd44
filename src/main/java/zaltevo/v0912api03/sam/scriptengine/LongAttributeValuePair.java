package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>LongAttributeValuePair</code> attribute is used to represent a setting that has an attaching associated value.
 * This is a script language construct.
 */

public class LongAttributeValuePair extends Attribute 
{
	private long m_Value = 0;	
			
	/**
	 * Default no-arg constructor
	 */
	public LongAttributeValuePair()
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
	public LongAttributeValuePair(int attributeType)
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
	public LongAttributeValuePair(int attributeType, long value)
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
	public void setValue(long value)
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
	public long getValue()
	{
		return m_Value;
	}
}
