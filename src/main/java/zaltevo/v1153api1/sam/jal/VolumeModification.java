package zaltevo.v1153api1.sam.jal;

/**
 * This class is a reflection of the VolumeModification structure defined in the JNI layer.
 * It consists of a volume modification type and a volume.
**/
public final class VolumeModification
{
    // modification types - added, removed, changed (from pre-modification representation)
    public final static int MODIFICATION_TYPE_ADD     = 1;
    public final static int MODIFICATION_TYPE_DELETE  = 2;
    public final static int MODIFICATION_TYPE_CHANGED = 3;
    
    //////////////////////////   Instance Fields   //////////////////////////////
    
    private int          m_ModificationType; 
    private VolumeInfo   m_Volume;
 
    //////////////////////////   Constructors   /////////////////////////////////

    /**
     * Constructs a VolumeModification with the specified modification type and volume.
    **/
    public VolumeModification(int modificationType, VolumeInfo volume)
    {
        m_ModificationType = modificationType;
        m_Volume           = volume;
    }

    ///////////////////////////   Public Methods   //////////////////////////////

    /**
     * Returns the modification type.
     * @return one of the MODIFICATION_TYPE_* constants.
    **/
    public int getModificationType()
    {
        return m_ModificationType;
    }

    /**
     * Returns the volume that was modified.
     * @return the volume.
    **/    
    public VolumeInfo getVolume()
    {
        return m_Volume;
    }
}
