package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>NVSRAMAttribute</code> is used to represent both the offset and new value in the NVSRAM. It can represent an
 * offset in either in the NVSRAM Global RAM or an NVSRAM Host RAM.
 * This is a script language construct.
 */

public class NVSRAMAttribute extends Attribute
{
	private int      m_Offset    = 0;
	private byte     m_ByteValue = 0;
	private byte     m_Mask      = (byte) 0xFF;
	
	/**
	 * Default no-arg constructor
	 */
	public NVSRAMAttribute()
	{
	}
	
	/**
	 * Constructor NVSRAMAttribute
	 * <UL>
	 * <LI>PreConditions: bitIndex is not negative.</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The bit field index of the bit that is to be
	 * modified.
	 */
	public NVSRAMAttribute(int bitIndex)
	{
		// Data is read later, now register offset
		m_Offset = bitIndex;
		
		// Force reset to the NVSRAM attribute type
		setAttributeType(6);	
	}
	
	/**
	 * Getter for offset
	 * 
	 * @return The offset
	 */
	public int getOffset()
	{
		return m_Offset;
	}
	
	/**
	 * Setter for offset
	 * 
	 * @param The offset
	 */
	public void setOffset(int offset)
	{
		m_Offset = offset;
	}
	
	/**
	 * getValue
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @return The bit value
	 */
	public byte getValue()
	{
		return m_ByteValue;
	}
	
	/**
	 * setValue
	 * <UL>
	 * <LI>PreConditions: The value is not negative</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The bit value
	 */
	public void setValue(byte byteValue)
	{
		m_ByteValue = byteValue;
	}	

	public byte getMask()
	{
		return m_Mask;
	}
	
	public void setMask(byte mask)
	{
		m_Mask = mask;
	}
	
}
