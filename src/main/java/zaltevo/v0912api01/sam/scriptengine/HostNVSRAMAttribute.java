package zaltevo.v0912api01.sam.scriptengine;

/******************************************************************************
 * Holds information for an NVSRAM attribute that can be written
 * to by controller for a specific host type.
 * <br>
 * Extends NVSRAMAttribute.
 *
 * @see         Attribute
 * @see         NVSRAMAttribute
 * @see         GlobalNVSRAMAttribute
 * @see         ScriptParser
 * @see         ScriptExecutor
 ******************************************************************************/
public class HostNVSRAMAttribute extends NVSRAMAttribute {

    private int m_HostTypeIndex = 0;

    public HostNVSRAMAttribute() {
    }

    /**
     *
     * @param hostTypeIndex  host index is needed for writing to controller
     * <br>      to identify the host type.
     * @param offset         byte offset.
     */
    public HostNVSRAMAttribute(int hostTypeIndex, int offset) {
        super(offset);
        this.m_HostTypeIndex = hostTypeIndex;
        setAttributeType(33);
    }
    
    public HostNVSRAMAttribute(int hostTypeIndex) {
        this.m_HostTypeIndex = hostTypeIndex;
        setAttributeType(95);
    }

    public int getHostTypeIndex() {
        return m_HostTypeIndex;
    }

    public void setHostTypeIndex(int hostTypeIndex) {
        m_HostTypeIndex = hostTypeIndex;
    }
}
