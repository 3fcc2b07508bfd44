package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>ObjectAttributeValuePair</code> attribute is used to represent a setting that has an attaching associated value.
 * This is a script language construct.
 */

public class ObjectAttributeValuePair extends Attribute	
{
	private Object m_Object = null;	
			
	/**
	 * Default no-arg constructor
	 */
	public ObjectAttributeValuePair()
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
	public ObjectAttributeValuePair(int attributeType)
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
	public ObjectAttributeValuePair(int attributeType, Object value)
	{
		setAttributeType(attributeType);
		m_Object = value;		
	}	
	
	/**
	 * Set the Object
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The value
	 */
	public void setObject(Object object)
	{
		m_Object = object;
	}
	
	/**
	 * Get the Object
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @return The value
	 */
	public Object getObject()
	{
		return m_Object;
	}
}
