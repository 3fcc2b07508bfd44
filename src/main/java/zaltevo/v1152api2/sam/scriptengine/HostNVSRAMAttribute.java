package zaltevo.v1152api2.sam.scriptengine;

/**
 * A HostNVSRAMAttribute object container is used by a CommandBlock object container to specify a host region setting for the controller's NVSRAM.
 *
 */
public class HostNVSRAMAttribute extends NVSRAMAttribute
{
    /**  
    * HostNVSRAMAttribute() method.
    */   
    public HostNVSRAMAttribute()
    {
        super();
    }

    /**  
     * HostNVSRAMAttribute() method.
     *
     *@param  hostTypeIndex The host type index
     *@param  offset The NVSRAM offset.
     */
    public HostNVSRAMAttribute(int hostTypeIndex, int offset)
    {
        super(offset);
        m_HostTypeIndex = hostTypeIndex;
        // Host NVSRAM attribute type.
        this.setAttributeType(33);        
    }
    
    /**  
     * HostNVSRAMAttribute() method.
     *
     *@param  hostTypeIndex The host type index
     */
    public HostNVSRAMAttribute(int hostTypeIndex)
    {
        m_HostTypeIndex = hostTypeIndex;
        // Modify host type table entry attribute type.
        this.setAttributeType(95);        
    }
        
    public int getHostTypeIndex()
    {
        return m_HostTypeIndex;
    }
    
    public void setHostTypeIndex(int hostTypeIndex)
    {
        m_HostTypeIndex = hostTypeIndex;
    }
    
    // Class variables
    private int m_HostTypeIndex = 0;
}
