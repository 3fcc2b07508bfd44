package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.symbol.VolumeStatus;

/**
 * RepositoryVolumeTableObject 
 * <pre>
 * Row object for snapshot repository tables.
 * </pre>
 * 
 */
public class RepositoryVolumeTableObject
{
    private static final String ASSOCIATED_ENTITY_NONE = 
        Resource.getString( "REPOSITORY_ASSOCIATED_ENTITY_NONE" );
    
    /**
     * RepoVolumeAssociationType
     * <pre>
     * Different associations for volumes that are part of a
     * repository. 
     * </pre>
     */
    public static enum RepoVolumeAssociationType
    {ASSOCIATED_TO_VIEW, ASSOCIATED_TO_PITGROUP, ASSOCIATED_ASYNC_MIRROR, ASSOCIATED_TO_NONE};
    
    /** name of the associated consistency group entity, if any */
    private String m_ConsistencyGroupEntityName;
    
    private String m_AssociatedEntityName;
    private RepoVolumeAssociationType m_AssciationType;
    private final VolumeInfo m_Volume;
    
    /**
     * Constructor for a repository volume with an associated entity.
     * @param associatedentityName
     * @param asscociatedRepositoryVolume
     * @param associationType
     */
    public RepositoryVolumeTableObject(
        String associatedentityName, 
        VolumeInfo asscociatedRepositoryVolume, 
        RepoVolumeAssociationType associationType)
    {
        m_Volume = asscociatedRepositoryVolume;
        m_AssociatedEntityName = associatedentityName;
        m_AssciationType = associationType;
    }
    
    /**
     * Constructor for a repository volume with an associated entity
     * and consistency group entity.
     * @param associatedentityName
     * @param asscociatedRepositoryVolume
     * @param associationType
     * @param consistencyGroupEntityName
     */
    public RepositoryVolumeTableObject(String associatedentityName, 
        VolumeInfo asscociatedRepositoryVolume, RepoVolumeAssociationType associationType, String consistencyGroupEntityName)
    {
        this(associatedentityName, asscociatedRepositoryVolume, associationType);
        m_ConsistencyGroupEntityName = consistencyGroupEntityName;
    }
    
    /**
     * Constructor for unused repository volumes.
     * @param repositoryVolume
     */
    public RepositoryVolumeTableObject(VolumeInfo repositoryVolume)
    {
        m_Volume = repositoryVolume;
        m_AssciationType = RepoVolumeAssociationType.ASSOCIATED_TO_NONE;
    }
    
    public VolumeInfo getVolume()
    {
        return m_Volume;
    }

    public String getAssociatedPitGroupName()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_PITGROUP)
        {
            return m_AssociatedEntityName;
        }
        
        return ASSOCIATED_ENTITY_NONE;
    }

    public String getAssociatedViewName()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_VIEW)
        {
            return m_AssociatedEntityName;
        }
        
        return ASSOCIATED_ENTITY_NONE;
    }

    public String getAssociatedEntityName()
    {
        return m_AssociatedEntityName;
    }
    
    public String getAssociatedConsistencyGroupEntityName()
    {
        return m_ConsistencyGroupEntityName;
    }

    public String getAvailability()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_NONE)
        {
            return Resource.getString( "REPOSITORY_AVAILABILITY_STATUS_NOT_INUSE" );
        }
        
        return Resource.getString( "REPOSITORY_AVAILABILITY_STATUS_INUSE" );
    }

    public final boolean equals(Object obj)
    {
        if (obj == this) return true;
        if ((obj instanceof RepositoryVolumeTableObject) == false) return false;
        
        RepositoryVolumeTableObject other = (RepositoryVolumeTableObject)obj;
        
        final boolean equals = m_Volume.equals(other.m_Volume);
        return (equals);
    }
    
    public int hashCode()
    {
        int hashCode = m_Volume.hashCode();
        return hashCode;
    }
    
    /**
     * getVolumeGroup()
     * <pre>
     * Return the volume group name associated with this volume.
     * </pre>
     * 
     * @return Volume group name (user assigned label)
     */
    @Deprecated
    public String getVolumeGroup() { return m_Volume.getVolumeGroupInfo().getUserAssignedLabel() ; }
    
    /**
     * getRAIDLevel()
     * <pre>
     * Return the RAID protection used.
     * </pre>
     * 
     * @return RAID level
     */
    @Deprecated
    public int getRAIDLevel() { return m_Volume.getRaidLevel().getValue() ; } 

    /**
     * getUserAssignedLabel()
     * <pre>
     * Return the user-assigned label
     * </pre>
     * 
     * @return User assigned label
     */
    @Deprecated
    public String getUserAssignedLabel() { return m_Volume.getUserAssignedLabel() ; }
    
    
    /**
     * getVolumeCapacity()
     * <pre>
     * Get the capacity of the volume in human readable format.
     * </pre>
     * 
     * @return Volume capacity
     */
    @Deprecated
    public String getVolumeCapacity() 
    { 
        return m_Volume.getVolumeCapacity() ; 
    }
    
    /**
     * getStatusString()
     * <pre>
     * Return a localized string description of the volume status.
     * </pre>
     * 
     * @return Localized status string
     */
    @Deprecated
    public String getStatusString() 
    { 
        return m_Volume.getStatusString(); 
    }
    
    /**
     * getStatus()
     * <pre>
     * Return status value
     * </pre>
     * 
     * @return Volume status
     */
    @Deprecated
    public VolumeStatus getStatus() 
    { 
        return m_Volume.getStatus(); 
    }
}
