package zaltevo.v1084api04.sam.scriptengine;

/**
 * Host NVSRAM Attribute
 */
public class HostNVSRAMAttribute extends NVSRAMAttribute
{

//----------->instance variables

    private int m_HostTypeIndex = 0;

//----------->constructors


    public HostNVSRAMAttribute()
    {
        super();
    }

    /**
     * Constructor when JUST setting NVSRAM attribute data.
     *
     * @param hostTypeIndex
     * @param offset
     */

    public HostNVSRAMAttribute(int hostTypeIndex, int offset)
    {
        super(offset);
        m_HostTypeIndex = hostTypeIndex;
        super.setAttributeType(33);
    }

    /**
     * Constructor when setting only the host type index.
     *
     * @param hostTypeIndex
     */
    public HostNVSRAMAttribute(int hostTypeIndex)
    {
        m_HostTypeIndex = hostTypeIndex;
        super.setAttributeType(95);
    }


//----------->data pushers

    public int getHostTypeIndex(){
        return m_HostTypeIndex;
    }

    public void setHostTypeIndex(int hostTypeVal){
        m_HostTypeIndex = hostTypeVal;

    }

}//end of class
