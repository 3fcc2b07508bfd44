package zaltevo.v1152api2.sam.scriptengine;

public class NVSRAMAttribute extends Attribute
{
    public NVSRAMAttribute()
    {
    }
    
    /**
     * The constructor for the NVSRAMAttribute class.
     * 
     * @param offset This value specifies the NVSRAM offset.
     */
    public NVSRAMAttribute(int offset)
    {
        m_Offset = offset;
        // NVSRAM attribute type.
        this.setAttributeType(6);
    }
    
    /**
     * Gets the offset.
     * 
     * @return The NVSRAM offset.
     */
    public int getOffset()
    {
        return m_Offset;
    }
    /**
     * Sets the offset.
     * 
     * @param offset The NVSRAM offset.
     */    
    public void setOffset(int offset)
    {
        m_Offset = offset;
    }

    /**
     * Gets the NVSRAM value.
     * 
     * @return The NVSRAM byte value.
     */    
    public byte getValue()
    {
        return m_ByteValue;
    }

    /**
     * Sets the NVSRAM value.
     * 
     * @param value The NVSRAM byte value.
     */    
    public void setValue(byte value)
    {
        m_ByteValue = value;
    }
    
    /**
     * Gets the bit mask value.
     * 
     * @return The bit mask value.
     */    
    public byte getMask()
    {
        return m_Mask;
    }

    /**
     * Sets the NVSRAM bit mask value.
     * @param mask The NVSRAM bit mask value.
     */    
    public void setMask(byte mask)
    {
        m_Mask = mask;
    }

    // Class variables
    private int  m_Offset = 0;
    private byte m_ByteValue = 0x00;
    private byte m_Mask = (byte)0xff;
}
