/*
 * Pairs a member volume with a concat volume candidate and precomputes that candidate's display
 * values: capacity, group or disk-pool label, RAID level, name and whether its QoS attributes
 * match the member volume's group. The constructor and setConcatVolumeInfo both run
 * refreshOtherMembers, so the getters follow the candidate last set. A null candidate yields
 * placeholder values. A type-2 candidate is read from an existing volume, and a type-1 candidate
 * from a free extent.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.table.RaidObject;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.text.MessageFormat;

public class MemberVolumeConcatVolumeCandidatePair
{
    private VolumeInfo m_MemberVolumeInfo;
    private ConcatVolumeCandidate m_ConcatVolumeInfo;
    private FreeExtentInfo m_FreeExtentInfo = null;
    /**
     * Set once from the constructor's chunkSize argument and not changed afterwards in this class.
     */
    private long m_DesiredReposCapacity;

    private long m_ConcatVolumeCapacity;
    private String m_ConcatVolumeVGOrDiskPool;
    private RaidObject m_ConcatVolumeRAIDLevel;
    private String m_ConcatVolumeName;
    private String m_QoSString;

    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Computed against the candidate's volume group; it is turned into the localized Yes/No text
     * only when getQoSMatchString is called.
     */
    private boolean m_QoS;

    public MemberVolumeConcatVolumeCandidatePair( VolumeInfo volumeToRepos,
                                                  ConcatVolumeCandidate concatVolume,
                                                  long chunkSize,
                                                  StorageArrayInfo sai )
    {
        m_MemberVolumeInfo = volumeToRepos;
        m_ConcatVolumeInfo = concatVolume;
        m_DesiredReposCapacity = chunkSize;
        m_StorageArrayInfo = sai;
        refreshOtherMembers();
    }

    /**
     * Recomputes the derived fields from m_ConcatVolumeInfo. For a candidate type other than 1 or
     * 2 nothing is assigned, so earlier values, or the Java defaults on first use, remain.
     */
    private void refreshOtherMembers()
    {
        VolumeInfo volAlphaElseBeta = null;
        
        // With no candidate, capacity -1 and a RaidObject built from Integer.MIN_VALUE act as
        // placeholders, and the group label and QoS text become empty strings.
        if( m_ConcatVolumeInfo == null )
        {
            m_ConcatVolumeName = Resource.getString( "NO_REPOSITORY" );
            m_QoSString = "";
            m_ConcatVolumeCapacity = -1;
            m_ConcatVolumeVGOrDiskPool = "";
            m_ConcatVolumeRAIDLevel =
                new RaidObject( Integer.MIN_VALUE );
            m_ConcatVolumeName = "";
        }
        else
        {
            // candidate type 2: an existing volume
            if( m_ConcatVolumeInfo.getCandType().getValue() == 2 )
            {
                // Only the first member volume reference of the existing candidate is looked up;
                // that volume's capacity, group and label describe the whole candidate.
                volAlphaElseBeta =
                    m_StorageArrayInfo.getVolumeInfoFor(
                        m_ConcatVolumeInfo.getExistVolCandidate().getMemberVolumeRef()[0]
                    );
                m_ConcatVolumeCapacity = volAlphaElseBeta.getCapacity();
                VolumeGroupInfo volGroup = volAlphaElseBeta.getVolumeGroupInfo();
                // Disk pools get a fixed RaidObject value and the disk-pool label pattern, while
                // ordinary volume groups get the RAID display level computed from the group and
                // the volume-group pattern.
                if( volGroup.isDiskPool() )
                {
                    m_ConcatVolumeRAIDLevel = new RaidObject( 7 );
                    m_ConcatVolumeVGOrDiskPool =
                        MessageFormat.format(
                                Resource.getString( "GLOBAL_DISKPOOL_PROP_LIST_GROUP" ),
                                volGroup.getUserAssignedLabel()                            
                        );
                }
                else
                {
                    m_ConcatVolumeRAIDLevel =
                        new RaidObject( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo,
                                                                               volAlphaElseBeta.getVolumeGroupInfo() ) );
                    
                    m_ConcatVolumeVGOrDiskPool =
                        MessageFormat.format(
                                Resource.getString( "GLOBAL_VOLUME_PROP_LIST_GROUP" ),
                                volGroup.getUserAssignedLabel()
                        );
                }
                
                m_ConcatVolumeName = volAlphaElseBeta.getUserAssignedLabel();
                m_QoS = RepositoryUtils.matchQOSAttributes( m_MemberVolumeInfo.getVolumeGroupInfo(),
                                                                     volAlphaElseBeta.getVolumeGroupInfo(),
                                                                     m_StorageArrayInfo );
            }
            // candidate type 1: a new volume on free extent
            else if( m_ConcatVolumeInfo.getCandType().getValue() == 1 )
            {
                // The free extent is resolved first because its volume group supplies the label,
                // the disk-pool test and the QoS comparison; the capacity comes from the candidate
                // itself.
                m_FreeExtentInfo = m_StorageArrayInfo.getFreeExtentInfoFor(
                    m_ConcatVolumeInfo.getNewVolCandidate().getMemberCandidate().getFreeExtentRef()
                );
                m_ConcatVolumeCapacity = m_ConcatVolumeInfo.getNewVolCandidate().getMemberCapacity();
                
                VolumeGroupInfo volGroup = m_FreeExtentInfo.getVolumeGroupInfo();
                if( volGroup.isDiskPool() )
                {
                    m_ConcatVolumeRAIDLevel = new RaidObject( 7 );
                    m_ConcatVolumeVGOrDiskPool =
                        MessageFormat.format(
                                Resource.getString( "GLOBAL_DISKPOOL_PROP_LIST_GROUP" ),
                                volGroup.getUserAssignedLabel()
                        );
                }
                else
                {
                    // Here the RAID display level is derived from the member candidate rather than
                    // from an existing volume's group.
                    m_ConcatVolumeRAIDLevel =
                        new RaidObject(
                                SamUtilities.getRAIDLevelDisplayValue(
                                        m_ConcatVolumeInfo.getNewVolCandidate().getMemberCandidate()
                                ) );
                    
                    m_ConcatVolumeVGOrDiskPool =
                        MessageFormat.format(
                                Resource.getString( "GLOBAL_VOLUME_PROP_LIST_GROUP" ),
                                volGroup.getUserAssignedLabel()
                        );
                }
                // A new volume has no label yet, so a localized placeholder name is shown.
                m_ConcatVolumeName = Resource.getString( "NEW_REPOSITORY_NAME" );
                m_QoS = RepositoryUtils.matchQOSAttributes( m_MemberVolumeInfo.getVolumeGroupInfo(),
                                                                     m_FreeExtentInfo.getVolumeGroupInfo(),
                                                                     m_StorageArrayInfo );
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

    public void setConcatVolumeInfo( ConcatVolumeCandidate concatVolumeInfo )
    {
        m_ConcatVolumeInfo = concatVolumeInfo;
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
     * Without a candidate, the empty string set in refreshOtherMembers is returned. Otherwise
     * m_QoS is converted to the localized YES or NO text on each call.
     */
    String getQoSMatchString()
    {
        if( m_ConcatVolumeInfo != null )
        {
            if( m_QoS )
            {
                m_QoSString = Resource.getString( "YES" );
            }
            else
            {
                m_QoSString = Resource.getString( "NO" );
            }
        }
        return m_QoSString;
    }

    String getConcatVolumeVGOrDiskPool()
    {
        return m_ConcatVolumeVGOrDiskPool;
    }
}
