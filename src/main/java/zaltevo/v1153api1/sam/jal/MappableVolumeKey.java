package zaltevo.v1153api1.sam.jal;

public class MappableVolumeKey implements Comparable
{
    /**
     * Constructor for MappableVolumeKey if it is a VolumeInfo.
     * @param volumeInfo the base volume object.
     */
    public MappableVolumeKey(VolumeInfo volumeInfo)
    {
        m_VolumeInfo = volumeInfo;
        m_SnapshotVolumeInfo = null;
    }

    /**
     * Constructor for MappableVolumeKey if it is a SnapshotVolumeInfo.
     * @param snapshotVolumeInfo the base volume object.
     */
    public MappableVolumeKey(SnapshotVolumeInfo snapshotVolumeInfo)
    {
        m_VolumeInfo = null;
        m_SnapshotVolumeInfo = snapshotVolumeInfo;
    }

    /**
     * Orders keys by user label (ignoring case), then by raw object reference.
     *
     * @param object the object to compare against.
     * @return 0 if equal, a negative or positive value otherwise.
     * @throws ClassCastException if the object to be compared is not a MappableVolumeKey
     */
    public int compareTo( Object object )
    {
        MappableVolumeKey mappableVolumeKeyObject = (MappableVolumeKey)object;
        int compareResult;

        // To be truly equal, they must be the same object.
        if( this == object )
            return 0;

        // They may have the same user label, but be completely different objects.
        compareResult = String.CASE_INSENSITIVE_ORDER.compare( getUserLabel(),
                                                               mappableVolumeKeyObject.getUserLabel() );
        if( compareResult != 0 )
            return compareResult;

        // Same user label, so look at the actual object reference.
        return compareRawRef( mappableVolumeKeyObject );
    }

    /**
     * Checks whether the given object is a MappableVolumeKey of the same type and reference.
     *
     * @param object the object to compare against.
     * @return true if the objects are equal, false otherwise.
     */
    public boolean equals( Object object )
    {
        return ( object instanceof MappableVolumeKey ) ? equals( (MappableVolumeKey)object ) : false;
    }

    /**
     * Compare a MappableVolumeKey (the passed object) against us to see if they have the
     * same reference.
     * @param keyObject the other MappableVolumeKey to compare ourselves against.
     * @return 0 if keyObject and ourself are equal (-1 or 1 otherwise).
     */
    private int compareRawRef( MappableVolumeKey keyObject )
    {
        byte[] rawRef1 = getReference().getRawRef();
        byte[] rawRef2 = keyObject.getReference().getRawRef();

        if( rawRef1.length > rawRef2.length )
            return 1;
        if( rawRef1.length < rawRef2.length )
            return -1;

        for( int i = rawRef1.length - 1; i > -1; i-- )
        {
            if( rawRef1[i] > rawRef2[i] )
                return 1;
            if( rawRef1[i] < rawRef2[i] )
                return -1;
        }

        return 0;
    }

    /**
     * Checks whether the given key has the same type and reference as this one.
     *
     * @param mappableVolumeKeyObject the key to compare against.
     * @return true if the keys are equal, false otherwise.
     */
    private boolean equals( MappableVolumeKey mappableVolumeKeyObject )
    {
        if( getType() != mappableVolumeKeyObject.getType() )
            return false;

        return getReference().equals( mappableVolumeKeyObject.getReference() );
    }

    /**
     * The hash value is the hashcode of the ManagementObjectReference.
     */
    public int hashCode()
    {
        return getReference().hashCode();
    }

    /**
     * Returns the type of the mappable volume key.
     *
     * @return the type of the mappable volume key.
     */
    public int getType()
    {
        return( m_VolumeInfo != null ) ? 0 : 4;
    }

    /**
     * Returns the management object reference for the volume or snapshot volume.
     *
     * @return the management object reference for the volume or snapshot volume.
     */
    private ManagementObjectReference getReference()
    {
        return( m_VolumeInfo != null ) ? m_VolumeInfo.getReference() : m_SnapshotVolumeInfo.getReference();
    }

    /**
     * Returns the base info object.
     *
     * @return the base info object.
     */
    public Object getInfoObject()
    {
        return ( m_VolumeInfo != null ) ? m_VolumeInfo : m_SnapshotVolumeInfo;
    }

    /**
     * Returns the user label.
     *
     * @return the user label.
     */
    public String getUserLabel()
    {
        return( m_VolumeInfo != null ) ? m_VolumeInfo.getUserAssignedLabel() : m_SnapshotVolumeInfo.getUserAssignedLabel();
    }

    private VolumeInfo m_VolumeInfo;
    private SnapshotVolumeInfo m_SnapshotVolumeInfo;
}
