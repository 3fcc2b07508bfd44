package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>GlobalNVSRAMAttribute</code> is used to represent both the offset and new value in the NVSRAM global RAM
 * section. This is a script language construct.
 */

public class GlobalNVSRAMAttribute extends NVSRAMAttribute
{
	/**
	 * Default no-arg constructor
	 */
	public GlobalNVSRAMAttribute()
	{
	}
	
	/**
	 * Constructor GlobalNVSRAMAttribute
	 * <UL>
	 * <LI>PreConditions: bitIndex is not negative.</LI>
	 * <LI>PostConditions:</LI>
	 * 
	 * @param The bit field index of the bit that is to be
	 * modified.
	 */
	public GlobalNVSRAMAttribute(int bitIndex)
	{
		// No data - data is read later, now register offset
		super(bitIndex);

		// Force reset to the global NVSRAM attribute type
		setAttributeType(34);	
	}	
}
