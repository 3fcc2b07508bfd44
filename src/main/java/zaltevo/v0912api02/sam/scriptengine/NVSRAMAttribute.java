package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized Attribute class to denote "set nvsram" command.
 */
public class NVSRAMAttribute extends Attribute 
{
  //  NVSRAM Offset
  private int m_Offset = 0;

  //  NVSRAM Value
  private byte m_ByteValue = 0;
  
  //  NVSRAM Mask (if specified)
  private byte m_Mask = (byte)0xff;

  /**
   * Constructor.
   */
  public NVSRAMAttribute()
  {
  }
  
  /**
   * Constructor.
   * @param offset The nvsram offset.
   */
  public NVSRAMAttribute(int offset)
  {
    m_Offset = offset; 
    setAttributeType(6);
  }
  
  /**
   * Returns the nvsram offset.
   * @return The offset.
   */
  public int getOffset()
  {
    return m_Offset;
  }
  
  /**
   * Sets the offset member data.
   * @param offset The offset.
   */
  public void setOffset(int offset)
  {
    m_Offset = offset;
  }

  /**
   * Returns the byteValue member data.
   * @return The nvsram value.
   */
  public byte getValue()
  {
    return m_ByteValue;
  }
  
  /**
   * Sets the byteValue member data.
   * @param val The value.
   */
  public void setValue(byte val)
  {
    m_ByteValue = val;
  }
  
  /**
   * Returns the Mask member data.
   * @return The nvsram mask.
   */
  public byte getMask()
  {
    return m_Mask;
  }
  
  /**
   * Sets the Mask member data.
   * @param mask The mask.
   */
  public void setMask(byte mask)
  {
    m_Mask = mask;
  }
}
