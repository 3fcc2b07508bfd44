package zaltevo.v1153api1.sam.scriptengine;

/**
 *
 * This class represents a NVSRAM attribute in the script engine parameter list.
 *
 */
public class NVSRAMAttribute extends Attribute
{
    private int m_Offset = 0;
    private byte m_ByteValue = 0;
    private byte m_Mask = (byte)0xFF;

    /**
     * Creates a NvsramAttribute object.
     */
    public NVSRAMAttribute()
    {
    }

    /**
     * Create a NVSRAMAttribute object with the offset.
     * 
     * @param offset offset.
     */
    public NVSRAMAttribute(int offset)
    {
        m_Offset = offset;
        setAttributeType(6);
    }

    /**
     * Gets the offset.
     * 
     * @return The offset.
     */
    public int getOffset()
    {
        return(m_Offset);
    }

    /**
     * Sets the offset.
     * 
     * @param offset The offset.
     */
    public void setOffset(int offset)
    {
        m_Offset = offset;
    }

    /**
     * Gets the value.
     * 
     * @return The value.
     */
    public byte getValue()
    {
        return(m_ByteValue);
    }

    /**
     * Sets the value.
     * 
     * @param value The value.
     */
    public void setValue(byte value)
    {
        m_ByteValue = value;
    }

    /**
     * Gets the bit mask.
     * 
     * @return The bit mask.
     */
    public byte getMask()
    {
        return(m_Mask);
    }

    /**
     * Sets the bit mask.
     * 
     * @param mask The bit mask.
     */
    public void setMask(byte mask)
    {
        m_Mask = mask;
    }
}
