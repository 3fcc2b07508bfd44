package zaltevo.v0912api02.sam.scriptengine;

/**
 * Specialized NVSRAMAttribute class to distinguish
 * the attribute related to OFFSET and HOST parameter in the
 * "set controller" command from that related to VALUE parameter
 * in the same command.
 */
public class HostNVSRAMAttribute extends NVSRAMAttribute 
{
  //  hold the host type index
  private int m_HostTypeIndex = 0;

  /**
   * Constructor.
   */
  public HostNVSRAMAttribute()
  {
  }
  
  /**
   * Constructor.
   * @param hostTypeIndex Value of a host type index.
   * @param offset NVSRAM offset
   */
  public HostNVSRAMAttribute(int hostTypeIndex, int offset)
  {
    super(offset);
    m_HostTypeIndex = hostTypeIndex;
    setAttributeType(33);
  }
  
  /**
   * Constructor.
   * @param hostTypeIndex Value of a host type index.
   */
  public HostNVSRAMAttribute(int hostTypeIndex)
  {
    m_HostTypeIndex = hostTypeIndex;
    setAttributeType(95);
  }
  
  /**
   * Gets the host type index.
   * @return Value of the HostTypeIndex member data.
   */
  public int getHostTypeIndex()
  {
    return m_HostTypeIndex;
  }
  
  /**
   * Sets the host type index member data.
   * @param hostTypeIndex Value of the HostTypeIndex member data.
   */
  public void setHostTypeIndex(int hostTypeIndex)
  {
    m_HostTypeIndex = hostTypeIndex;
  }
}
