package zaltevo.v1153api1.sam.scriptengine;

/**
 *
 * This class represents a Host NVSRAM attribute in the script engine.
 * 
 */
public class HostNVSRAMAttribute extends NVSRAMAttribute
{
    private int m_HostTypeIndex = 0;

    /**
     * Creates a HostNvsramAttribute object.
     */
    public HostNVSRAMAttribute()
    {        
    }

    /**
     * Create a HostNvsramAttribute object with the host type index
     * and the offset.
     * 
     * @param hostTypeIndex The host type index.
     * @param offset The offset into the NVSRAM table.
     */
    public HostNVSRAMAttribute(int hostTypeIndex, int offset)
    {
        super(offset);
        m_HostTypeIndex = hostTypeIndex;
        setAttributeType(33);
    }

    /**
     * Create a HostNvsramAttribute object with the host type index.
     * Used for setting the host type in NVSRAM.
     * 
     * @param hostTypeIndex The host type index.
     */
    public HostNVSRAMAttribute(int hostTypeIndex)
    {
        m_HostTypeIndex = hostTypeIndex;
        setAttributeType(95);
    }

    /**
     * Gets the host type index.
     * 
     * @return The host type index.
     */
    public int getHostTypeIndex()
    {
        return(m_HostTypeIndex);
    }

    /**
     * Sets the host type index.
     * 
     * @param hostTypeIndex The host type index.
     */
    public void setHostTypeIndex(int hostTypeIndex)
    {
        m_HostTypeIndex = hostTypeIndex;
    }
}
