package zaltevo.v0912api03.sam.jal;

public class MappableVolumeKey implements Comparable
{
    private VolumeInfo m_VolumeInfo;
    private SnapshotVolumeInfo m_SnapshotVolumeInfo;

    public MappableVolumeKey(VolumeInfo volume)
    {
        m_VolumeInfo         = volume;
        m_SnapshotVolumeInfo = null;
    }

    public MappableVolumeKey(SnapshotVolumeInfo snapshotVolume)
    {
        m_VolumeInfo         = null;
        m_SnapshotVolumeInfo = snapshotVolume;
    }

    /**
     * Compares this object with the specified object for order. 
     * Returns a negative integer, zero, or a positive integer as 
     * this object is less than, equal to, or greater than the 
     * specified object.
     * 
     * @param o the MappableVolumeKey to be compared.
     * @return a negative integer, zero, or a positive integer as 
     *         this object is less than, equal to, or greater than 
     *         the specified object. 
     */
    public int compareTo(Object o)
    {
        MappableVolumeKey otherVolumeKey = (MappableVolumeKey)o;

        if (this == o)
            return 0;

        // Compare the user labels of volumes, ignoring case
        int order = String.CASE_INSENSITIVE_ORDER.compare(getUserLabel(), otherVolumeKey.getUserLabel());
        if (order != 0)
        {
            return order;
        }
        else
        {
            return compareRawRef(otherVolumeKey);
        }
    }

    /**
     *  Returns true when two MappableVolumeKeys wrap around same
     *  info object (VolumeInfo or SnapshotVolumeInfo).
     */
    public boolean equals(Object otherVolumeKey)
    {
        if (otherVolumeKey instanceof MappableVolumeKey)
        {
            return equals((MappableVolumeKey)otherVolumeKey);
        }
        else
        {
            return false;
        }
    }

    /**
     *  Compare raw reference bytes for two MappableVolumeKey. 
     */
    private int compareRawRef(MappableVolumeKey otherVolumeKey)
    {
        byte[] myRef = getReference().getRawRef();
        byte[] otherRef = otherVolumeKey.getReference().getRawRef();

        if (myRef.length > otherRef.length)
            return 1;

        if (myRef.length < otherRef.length)
            return -1;

        for (int i = myRef.length - 1; i > -1; i--)
        {
            if (myRef[i] > otherRef[i])
                return 1;

            if (myRef[i] < otherRef[i])
                return -1;
        }

        return 0;
    }

    /**
     *  Returns true when both keys have the same type and reference. 
     */
    private boolean equals(MappableVolumeKey key)
    {
        if (getType() != key.getType())
            return false;
        else
            return getReference().equals(key.getReference());
    }

    /**
     * @return hashCode of volume raw reference.
     */
    public int hashCode()
    {
        return getReference().hashCode();
    }

    public int getType()
    {
        // 0 for a standard volume, 4 for a snapshot volume
        if (m_VolumeInfo != null)
            return 0;
        else
            return 4;
    }

    private ManagementObjectReference getReference()
    {
        if (m_VolumeInfo != null)
            return m_VolumeInfo.getReference();
        else
            return m_SnapshotVolumeInfo.getReference();
    }

    public Object getInfoObject()
    {
        if (m_VolumeInfo != null)
            return (Object)m_VolumeInfo;
        else
            return (Object)m_SnapshotVolumeInfo;
    }

    public String getUserLabel()
    {
        if (m_VolumeInfo != null)
            return m_VolumeInfo.getUserAssignedLabel();
        else
            return m_SnapshotVolumeInfo.getUserAssignedLabel();
    }
}
