package zaltevo.v0960api00.sam.util;

import zaltevo.v0960api00.sam.jal.JALUtil;
import zaltevo.v0960api00.sam.jal.VolumeInterface;
import zaltevo.v0960api00.symbol.AbstractVolRef;

/**
 * Interface class to translate the message objects into a form we can use as
 * a wrapper to the different types of volume data types. 
 *
 * 
 */
public class VolumeMapping
{ 
    private VolumeInterface m_Volume;
    private int m_LUN; 
    private int m_Type; 
    /** Flag for a Volume */
    public static final int TYPE_VOLUME = 1; 
    /** Flag for a Snapshot Volume */
    public static final int TYPE_SNAPSHOT_VOLUME = 2; 
    /** Flag for an Access Volume */
    public static final int TYPE_ACCESS_VOLUME = 3; 
    
    
    /**
     * Constructor for the interface to create the right type of volume mapping.
     * @param vol The volume itself, cast to an object because it can be several different types. 
     * @param lun The logical unit number of the volume.
     */
    public VolumeMapping(Object vol, int lun)
    {
        m_Volume = (VolumeInterface)vol;
        if(JALUtil.isVolumeInfo(m_Volume))
            m_Type = TYPE_VOLUME;
        else if(m_Volume.getVolumeType() == 1)
            m_Type = TYPE_SNAPSHOT_VOLUME;
        else if(m_Volume.getVolumeType() == 2)
            m_Type = TYPE_ACCESS_VOLUME;

        m_LUN = lun;
    }
    
    
    /**
     * Return the volume.
     */
    public Object getVolumeInfo()
    {
        return m_Volume;
    }
    
    
    /**
     * Returns the LUN.
     */
    public int getLUN()
    {
        return m_LUN;
    }
    
    
    /**
     * Returns the volume reference.
     */
    public AbstractVolRef getAbstractVolumeRef()
    {
        return m_Volume.getSymbolReference();
    }


    /**
     * Get the user volume label.
     * @return Volume name string.
     */
    public String getVolumeName()
    {
        return m_Volume.getDisplayLabel();
    }


    /**
     * Get the type of volume this object references.
     */
    public int getType()
    {
        return m_Type;
    }
}
