package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>HostNVSRAMAttribute</code> is used to represent both the offset and new value in the NVSRAM host RAM section.
 * This is a script language construct.
 */

public class HostNVSRAMAttribute extends NVSRAMAttribute
{
	private int m_HostTypeIndex = 0;	
			
	/**
	 * Default no-arg constructor
	 */
	public HostNVSRAMAttribute()
	{
	}
	
	/**
	 * Constructor HostNVSRAMAttribute
	 * <UL>
	 * <LI>PreConditions: bitIndex is not negative.</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The host type index.
	 * @param The bit field index of the bit that is to be
	 * modified.
	 */	
	public HostNVSRAMAttribute(int hostTypeIndex, int bitIndex)
	{
		super(bitIndex);
		m_HostTypeIndex = hostTypeIndex;
		
		// Force reset of attribute type to host NVSRAM
		setAttributeType(33);
	}
	
	/**
	 * Constructor HostNVSRAMAttribute specifies the host type only. Use this constuctor to specify
	 * that results of this attribute are to be displayed. 
	 * <UL>
	 * <LI>PreConditions: hostTypeIndex is not negative.</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The host type index.
	 */		
	public HostNVSRAMAttribute(int hostTypeIndex)
	{
		m_HostTypeIndex = hostTypeIndex;
		
		// Force reset of attribute type to host NVSRAM display
		setAttributeType(95);
	}
	
	/**
	 * getHostTypeIndex
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @return The host type index
	 */
	public int getHostTypeIndex()
	{
		return m_HostTypeIndex;
	}
	
	/**
	 * setHostTypeIndex
	 * <UL>
	 * <LI>PreConditions: The index is not negative</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The host type index
	 */
	public void setHostTypeIndex(int hostTypeIndex)
	{
		m_HostTypeIndex = hostTypeIndex;
	}	

}
