package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * An wrapper (decorator pattern) for a volume being used as a snapshot repository.
 */
public class RepositoryVolumeTableObject
{
    // -------- Nested enum --------
    /**
     * Types of association of repository volume.
     */
    public enum RepoVolumeAssociationType {
        ASSOCIATED_TO_VIEW, ASSOCIATED_TO_PITGROUP, ASSOCIATED_ASYNC_MIRROR,
        ASSOCIATED_TO_NONE
    }
    
    // -------- Instance variables --------
    private static final String ASSOCIATED_ENTITY_NONE =
            Resource.getString("REPOSITORY_ASSOCIATED_ENTITY_NONE"); 
    private String m_AssociatedEntityName;
    private RepoVolumeAssociationType m_AssciationType;
    private String m_ConsistencyGroupEntityName;
    private final VolumeInfo m_Volume;
    
    /**
     * Creates a new instance of <code>RepositoryVolumeTableObject</code>.
     * 
     * @param associatedEntityName view name or PIT group name associated to the repository
     * @param volume the volume being used as a snapshot repository.
     * @param type must be RepoVolumeAssociationType value
     */
    public RepositoryVolumeTableObject(final String associatedEntityName, final VolumeInfo volume, final RepoVolumeAssociationType type)
    {
        m_Volume = volume;
        m_AssociatedEntityName = associatedEntityName;
        m_AssciationType = type;
    }

    /**
     * Creates a new instance of <code>RepositoryVolumeTableObject</code> without an associated
     * entity name or association type.
     * 
     * @param volume the volume being used as a snapshot repository.
     */
    public RepositoryVolumeTableObject(final VolumeInfo volume)
    {
        m_Volume = volume;
    }
    
    /**
     * Creates a new instance of <code>RepositoryVolumeTableObject</code> when consistency group
     * exists. 
     * 
     * @param associatedEntityName view name or PIT group name associated to the repository
     * @param volume the volume being used as a snapshot repository.
     * @param type must be RepoVolumeAssociationType value
     * @param cgEntityName name of the consistency group with which view or PIT group is attached.
     */
    public RepositoryVolumeTableObject(final String associatedEntityName,
                                       final VolumeInfo volume,
                                       final RepoVolumeAssociationType type,
                                       final String cgEntityName)
    {
        this(associatedEntityName, volume, type);
        m_ConsistencyGroupEntityName = cgEntityName;
    }
    
    /**
     * @return the volume being used as a snapshot repository
     */
    public VolumeInfo getVolume()
    {
        return m_Volume;
    }

    /**
     * @return the name of the associated PITGroup for a repository volume
     */
    public String getAssociatedPitGroupName()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_PITGROUP)
            return m_AssociatedEntityName;
        else
            return ASSOCIATED_ENTITY_NONE; 
    }

    /**
     * @return the name of the associated View for a repository volume
     */
    public String getAssociatedViewName()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_VIEW)
            return m_AssociatedEntityName;
        else
            return ASSOCIATED_ENTITY_NONE; 
    }

    /**
     * @return the name of the associated entity with repository volume
     */
    public String getAssociatedEntityName()
    {
        return m_AssociatedEntityName;
    }
    
    /**
     * @return the name of the consistency group with which the view or PIT group is attached if the
     *         repository volume is used for consistency group.
     */
    public String getAssociatedConsistencyGroupEntityName()
    {
        return m_ConsistencyGroupEntityName;
    }
    
    /**
     * @return the availability status of the Repository volume
     */
    public String getAvailability()
    {
        if (m_AssciationType == RepoVolumeAssociationType.ASSOCIATED_TO_NONE)
        {
            return Resource.getString("REPOSITORY_AVAILABILITY_STATUS_NOT_INUSE");
        }
        else
        {
            return Resource.getString("REPOSITORY_AVAILABILITY_STATUS_INUSE");
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public final boolean equals(final Object other)
    {
        if (other == this)
            return true;

        if (!(other instanceof RepositoryVolumeTableObject))
            return false;

        return m_Volume.equals(((RepositoryVolumeTableObject) other).m_Volume);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        return m_Volume.hashCode();
    }
    
    @Deprecated
    public String getVolumeGroup()
    {
        return m_Volume.getVolumeGroupInfo().getUserAssignedLabel();
    }

    @Deprecated
    public int getRAIDLevel()
    {
        return m_Volume.getRaidLevel().getValue();
    }

    @Deprecated
    public String getUserAssignedLabel()
    {
        return m_Volume.getUserAssignedLabel();
    }

    @Deprecated
    public String getVolumeCapacity()
    {
        return m_Volume.getVolumeCapacity();
    }

    @Deprecated
    public String getStatusString()
    {
        return m_Volume.getStatusString();
    }

    @Deprecated
    public VolumeStatus getStatus()
    {
        return m_Volume.getStatus();
    }
}
