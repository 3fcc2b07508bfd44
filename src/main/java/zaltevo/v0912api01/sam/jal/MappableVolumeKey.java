/*
 * Wraps either a regular volume or a snapshot volume as one key that can be sorted and stored in
 * hashed collections. The constructor that is used sets one field and leaves the other null, and
 * every accessor reads the volume when it is non-null and the snapshot otherwise. Keys sort by
 * user label, ignoring case, and then by the raw reference bytes. Equality and hashing use the
 * type and the reference, so two keys with the same label but different references stay distinct.
 */
package zaltevo.v0912api01.sam.jal;

public class MappableVolumeKey
    implements Comparable
{

    public MappableVolumeKey(VolumeInfo volumeinfo)
    {
        m_VolumeInfo = volumeinfo;
        m_SnapshotVolumeInfo = null;
    }

    public MappableVolumeKey(SnapshotVolumeInfo snapshotvolumeinfo)
    {
        m_VolumeInfo = null;
        m_SnapshotVolumeInfo = snapshotvolumeinfo;
    }

    public int compareTo(Object obj)
    {
        MappableVolumeKey mappablevolumekey = (MappableVolumeKey)obj;
        if(this == obj)
            return 0;
        // When labels differ only in case, or are identical, this returns 0 and the raw reference
        // decides. For example, "Vol1" and "vol1" still get a fixed order.
        int i = String.CASE_INSENSITIVE_ORDER.compare(getUserLabel(), mappablevolumekey.getUserLabel());
        if(i != 0)
            return i;
        else
            return compareRawRef(mappablevolumekey);
    }

    public boolean equals(Object obj)
    {
        if(obj instanceof MappableVolumeKey)
            return equals((MappableVolumeKey)obj);
        else
            return false;
    }

    // Orders by length first, then byte by byte starting from the last byte.
    private int compareRawRef(MappableVolumeKey mappablevolumekey)
    {
        // Java bytes are signed, so a byte 0x80 sorts below 0x01. With equal lengths, {1,2}
        // against {2,1} compares the last bytes first: 2 > 1 gives 1.
        byte rawRef[] = getReference().getRawRef();
        byte otherRawRef[] = mappablevolumekey.getReference().getRawRef();
        if(rawRef.length > otherRawRef.length)
            return 1;
        if(rawRef.length < otherRawRef.length)
            return -1;
        for(int i = rawRef.length - 1; i > -1; i--)
        {
            if(rawRef[i] > otherRawRef[i])
                return 1;
            if(rawRef[i] < otherRawRef[i])
                return -1;
        }

        return 0;
    }

    private boolean equals(MappableVolumeKey mappablevolumekey)
    {
        // The type is 0 or 4 depending on which field is set, so a volume key and a snapshot key
        // never compare equal, even when their references match.
        if(getType() != mappablevolumekey.getType())
            return false;
        else
            return getReference().equals(mappablevolumekey.getReference());
    }

    public int hashCode()
    {
        // Hashes on the reference alone. Equal keys always have equal references, so the type
        // check in equals only narrows equality further.
        return getReference().hashCode();
    }

    public int getType()
    {
        // Returns 0 when built from a VolumeInfo and 4 when built from a SnapshotVolumeInfo.
        if(m_VolumeInfo != null)
            return 0;
        else
            return 4;
    }

    private ManagementObjectReference getReference()
    {
        if(m_VolumeInfo != null)
            return m_VolumeInfo.getReference();
        else
            return m_SnapshotVolumeInfo.getReference();
    }

    public Object getInfoObject()
    {
        if(m_VolumeInfo != null)
            return m_VolumeInfo;
        else
            return m_SnapshotVolumeInfo;
    }

    public String getUserLabel()
    {
        if(m_VolumeInfo != null)
            return m_VolumeInfo.getUserAssignedLabel();
        else
            return m_SnapshotVolumeInfo.getUserAssignedLabel();
    }

    private VolumeInfo m_VolumeInfo;
    private SnapshotVolumeInfo m_SnapshotVolumeInfo;
}
