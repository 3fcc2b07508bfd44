/*
 * Pairs a member volume with a concatenation candidate and precomputes the candidate's display
 * values: capacity, group or disk-pool label, RAID level, name, and whether its group's QoS
 * attributes match the member volume's group. The constructor and setConcatVolumeInfo both call
 * refreshOtherMembers, so the derived fields are recomputed whenever the candidate is replaced,
 * and the package-private getters just return them. An existing-volume candidate is resolved
 * through the storage array info to its first member volume. A new-volume candidate is resolved
 * through its free extent.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.table.RaidObject;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;

import java.text.MessageFormat;

public class MemberVolumeConcatVolumeCandidatePair
{
    private VolumeInfo                      m_MemberVolumeInfo;
    private ConcatVolumeCandidate           m_ConcatVolumeInfo;
    /**
     * Set only for new-volume candidates, so it stays null until one is seen and is not cleared
     * when a later candidate of another kind is set.
     */
    private FreeExtentInfo                  m_FreeExtentInfo    = null;
    private boolean                         m_QoS;
    /**
     * -1 when there is no candidate; otherwise the first existing member volume's capacity or the
     * new member's capacity.
     */
    private long                            m_ConcatVolumeCapacity;
    private String                          m_ConcatVolumeVGOrDiskPool;
    private RaidObject                      m_ConcatVolumeRAIDLevel;
    private String                          m_ConcatVolumeName;
    private String                          m_QoSString;
    private StorageArrayInfo                m_StorageArrayInfo;
    /**
     * Stored as given and returned by getDesiredReposCapacity; none of the derived fields depend
     * on it.
     */
    private long                            m_DesiredReposCapacity;
    
    public MemberVolumeConcatVolumeCandidatePair(VolumeInfo volume, ConcatVolumeCandidate concatVolume, long desiredCapacity, StorageArrayInfo storageArrayInfo)
    {
    	m_MemberVolumeInfo     = volume;
    	m_ConcatVolumeInfo        = concatVolume;
    	m_DesiredReposCapacity = desiredCapacity;
    	m_StorageArrayInfo     = storageArrayInfo;
    	// m_StorageArrayInfo must already be assigned here, because the refresh resolves candidate
    	// references through it.
    	refreshOtherMembers();
    }

    /**
     * Rebuilds every derived field from m_ConcatVolumeInfo; when the candidate's type matches
     * neither branch, the fields keep the values from the previous call.
     */
    private void refreshOtherMembers()
    {
    	VolumeInfo existConcatVolCandidate = null;
        VolumeGroupInfo volumeGroup = null;

        // No candidate gives placeholders: capacity -1, empty group label and name, and a
        // RaidObject built from Integer.MIN_VALUE; m_QoSString is empty, so getQoSMatchString
        // returns "".
        if (m_ConcatVolumeInfo == null)
        {
    		m_ConcatVolumeName         = Resource.getString("NO_REPOSITORY");
            m_QoSString                = "";
            m_ConcatVolumeCapacity     = -1;
            m_ConcatVolumeVGOrDiskPool = "";
            m_ConcatVolumeRAIDLevel    = new RaidObject(Integer.MIN_VALUE);
            m_ConcatVolumeName         = "";
        }
        else
        {
            if (m_ConcatVolumeInfo.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
            {
                // Only the first member reference is used; the returned VolumeInfo and its group
                // are dereferenced without a null check.
                existConcatVolCandidate = m_StorageArrayInfo.getVolumeInfoFor( m_ConcatVolumeInfo.getExistVolCandidate().getMemberVolumeRef()[0]);
                m_ConcatVolumeCapacity  = existConcatVolCandidate.getCapacity();
                volumeGroup             = existConcatVolCandidate.getVolumeGroupInfo();
                // Disk pools get a fixed RaidObject(7) and the disk-pool label format; other
                // groups get a RAID level computed from the array and the group.
                if(volumeGroup.isDiskPool())
                {
                    m_ConcatVolumeRAIDLevel    = new RaidObject(7);
                    m_ConcatVolumeVGOrDiskPool = MessageFormat.format(Resource.getString("GLOBAL_DISKPOOL_PROP_LIST_GROUP"),  new Object[] {volumeGroup.getUserAssignedLabel()});
                }
                else
                {
                    m_ConcatVolumeRAIDLevel    = new RaidObject( SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo,  existConcatVolCandidate.getVolumeGroupInfo()));
                    m_ConcatVolumeVGOrDiskPool = MessageFormat.format (Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"),  new Object[] {volumeGroup.getUserAssignedLabel()});
                }
                m_ConcatVolumeName = existConcatVolCandidate.getUserAssignedLabel();
                // Compares the member volume's group with the candidate volume's group.
                m_QoS = RepositoryUtils.matchQOSAttributes(m_MemberVolumeInfo.getVolumeGroupInfo(), existConcatVolCandidate.getVolumeGroupInfo(), m_StorageArrayInfo);
            }
            // new volume on a free extent
            else if (m_ConcatVolumeInfo.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
            {
                m_FreeExtentInfo        = m_StorageArrayInfo.getFreeExtentInfoFor(m_ConcatVolumeInfo.getNewVolCandidate().getMemberCandidate().getFreeExtentRef());
                m_ConcatVolumeCapacity  = m_ConcatVolumeInfo.getNewVolCandidate().getMemberCapacity();
                volumeGroup             = m_FreeExtentInfo.getVolumeGroupInfo();
                if(volumeGroup.isDiskPool())
                {
                    m_ConcatVolumeRAIDLevel    = new RaidObject(7);
                    m_ConcatVolumeVGOrDiskPool = MessageFormat.format(Resource.getString("GLOBAL_DISKPOOL_PROP_LIST_GROUP"),  new Object[] {volumeGroup.getUserAssignedLabel()});
                }
                else
                {
                    // For a new volume the RAID level is computed from the member candidate rather
                    // than from the array and group.
                    m_ConcatVolumeRAIDLevel   = new RaidObject( SamUtilities.getRAIDLevelDisplayValue(m_ConcatVolumeInfo.getNewVolCandidate().getMemberCandidate()));
                    m_ConcatVolumeVGOrDiskPool = MessageFormat.format (Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"),  new Object[] {volumeGroup.getUserAssignedLabel()});
                }
                m_ConcatVolumeName = Resource.getString("NEW_REPOSITORY_NAME");
                m_QoS = RepositoryUtils.matchQOSAttributes(m_MemberVolumeInfo.getVolumeGroupInfo(), m_FreeExtentInfo.getVolumeGroupInfo(), m_StorageArrayInfo);
            }
        }
    }

    public VolumeInfo getMemberVolumeInfo()
    {
    	return m_MemberVolumeInfo;
    }
    
    public ConcatVolumeCandidate getConcatVolumeInfo()
    {
    	return m_ConcatVolumeInfo;
    }

    /**
     * Passing null resets the derived fields to the placeholders described in refreshOtherMembers.
     */
    public void setConcatVolumeInfo(ConcatVolumeCandidate concatVolume)
    {
        m_ConcatVolumeInfo = concatVolume;
        refreshOtherMembers();
    }
    
    public long getDesiredReposCapacity()
    {
    	return m_DesiredReposCapacity;
    }
    
    long getConcatVolumeCapacity()
    {
        return m_ConcatVolumeCapacity;
    }
    
    String getConcatVolumeName()
    {
        return m_ConcatVolumeName;
    }
    
    RaidObject getConcatVolumeRAIDLevel()
    {
        return m_ConcatVolumeRAIDLevel;
    }
    
    /**
     * Recomputed on each call from m_QoS while a candidate is set; with no candidate it returns
     * the empty string left by the refresh.
     */
    String getQoSMatchString()
    {
        if (m_ConcatVolumeInfo != null)
        {
            if (m_QoS)
            {
                m_QoSString = Resource.getString("YES");
            }
            else
            {
                m_QoSString = Resource.getString("NO");
            }
        }    
        return m_QoSString;
    }
    
    String getConcatVolumeVGOrDiskPool()
    {
        return m_ConcatVolumeVGOrDiskPool;
    }

}
