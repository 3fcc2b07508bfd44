package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds information for an NVSRAM attribute.
 * <br>
 * Base class for HostNVSRAM attribute.
 *
 * @see         Attribute
 * @see         HostNVSRAMAttribute
 * @see         GlobalNVSRAMAttribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 *****************************************************************************/
public class NVSRAMAttribute extends Attribute {
    
    private int m_Offset = 0;
    private byte m_ByteValue = 0;
    private byte m_Mask = (byte) 0xff;
    
    public NVSRAMAttribute() {
    }
    
    /**
     *
     * @param offset byte offset.
     */
    public NVSRAMAttribute(int offset) {
        this.m_Offset = offset;
        setAttributeType(6);
    }
    
    public int getOffset() {
        return m_Offset;
    }
    
    public void setOffset(int offset) {
        m_Offset = offset;
    }
    
    public byte getValue() {
        return m_ByteValue;
    }
    
    public void setValue(byte value) {
        m_ByteValue = value;
    }

    public byte getMask(){
        return m_Mask;
    }

    public void setMask(byte mask){
        m_Mask = mask;
    }
}
