package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents a PIT group, the top-level container in which PIT
 * volumes are grouped.
 */
public class PITGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroup()
	{ }
	
	public PITGroup(PITGroup other)
	{
		super();

		this.pitGroupRef = other.pitGroupRef;

		this.label = other.label;

		this.status = other.status;

		this.baseVolume = other.baseVolume;

		this.repositoryVolume = other.repositoryVolume;
		this.clusterSize = other.clusterSize;
		this.maxRepositoryCapacity = other.maxRepositoryCapacity;
		this.maxBaseCapacity = other.maxBaseCapacity;
		this.unusableRepositoryCapacity = other.unusableRepositoryCapacity;

		this.repFullPolicy = other.repFullPolicy;
		this.fullWarnThreshold = other.fullWarnThreshold;
		this.autoDeleteLimit = other.autoDeleteLimit;

		this.action = other.action;

		this.rollbackStatus = other.rollbackStatus;

		this.rollbackPriority = other.rollbackPriority;
		this.consistencyGroup = other.consistencyGroup;
		this.consistencyGroupRef = other.consistencyGroupRef;

		this.creationPendingStatus = other.creationPendingStatus;
		this.volumeHandle = other.volumeHandle;
	}

	/*
	 * Fields
	 */
    /**
     * Unique pitGroup reference.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    /**
     * Get Unique pitGroup reference.
     * @return Current value of pitGroupRef
     */
    public PITGroupRef getPitGroupRef()
    {
		return pitGroupRef;
	}
    
    /**
     * Set Unique pitGroup reference.
     * @param new_pitGroupRef New value for pitGroupRef
     */
    public void setPitGroupRef(PITGroupRef new_pitGroupRef)
    {
		pitGroupRef = new_pitGroupRef;
	}

    /**
     * A user assigned label for the pitGroup.
     */
    private UserAssignedLabel label = new UserAssignedLabel();

    /**
     * Get A user assigned label for the pitGroup.
     * @return Current value of label
     */
    public UserAssignedLabel getLabel()
    {
		return label;
	}
    
    /**
     * Set A user assigned label for the pitGroup.
     * @param new_label New value for label
     */
    public void setLabel(UserAssignedLabel new_label)
    {
		label = new_label;
	}

    /**
     * pitGroup status information.
     */
    private PITGroupStatus status = new PITGroupStatus();

    /**
     * Get pitGroup status information.
     * @return Current value of status
     */
    public PITGroupStatus getStatus()
    {
		return status;
	}
    
    /**
     * Set pitGroup status information.
     * @param new_status New value for status
     */
    public void setStatus(PITGroupStatus new_status)
    {
		status = new_status;
	}

    /**
     * Reference to the base volume.
     */
    private AbstractVolRef baseVolume = new AbstractVolRef();

    /**
     * Get Reference to the base volume.
     * @return Current value of baseVolume
     */
    public AbstractVolRef getBaseVolume()
    {
		return baseVolume;
	}
    
    /**
     * Set Reference to the base volume.
     * @param new_baseVolume New value for baseVolume
     */
    public void setBaseVolume(AbstractVolRef new_baseVolume)
    {
		baseVolume = new_baseVolume;
	}

    /**
     * Reference to the repository volume.
     */
    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

    /**
     * Cluster size.
     */
    private int clusterSize;

    /**
     * Maximum repository capacity in bytes.
     */
    private long maxRepositoryCapacity;

    /**
     * Maximum base capacity in bytes.
     */
    private long maxBaseCapacity;

    /**
     * Amount of unusable repository capacity in bytes.
     */
    private long unusableRepositoryCapacity;

    /**
     * Get Reference to the repository volume.
     * @return Current value of repositoryVolume
     */
    public ConcatVolumeRef getRepositoryVolume()
    {
		return repositoryVolume;
	}
    
    /**
     * Set Reference to the repository volume.
     * @param new_repositoryVolume New value for repositoryVolume
     */
    public void setRepositoryVolume(ConcatVolumeRef new_repositoryVolume)
    {
		repositoryVolume = new_repositoryVolume;
	}

    /**
     * Get Cluster size.
     * @return Current value of clusterSize
     */
    public int getClusterSize()
    {
		return clusterSize;
	}
    
    /**
     * Set Cluster size.
     * @param new_clusterSize New value for clusterSize
     */
    public void setClusterSize(int new_clusterSize)
    {
		clusterSize = new_clusterSize;
	}

    /**
     * Get Maximum repository capacity in bytes.
     * @return Current value of maxRepositoryCapacity
     */
    public long getMaxRepositoryCapacity()
    {
		return maxRepositoryCapacity;
	}
    
    /**
     * Set Maximum repository capacity in bytes.
     * @param new_maxRepositoryCapacity New value for maxRepositoryCapacity
     */
    public void setMaxRepositoryCapacity(long new_maxRepositoryCapacity)
    {
		maxRepositoryCapacity = new_maxRepositoryCapacity;
	}

    /**
     * Get Maximum base capacity in bytes.
     * @return Current value of maxBaseCapacity
     */
    public long getMaxBaseCapacity()
    {
		return maxBaseCapacity;
	}
    
    /**
     * Set Maximum base capacity in bytes.
     * @param new_maxBaseCapacity New value for maxBaseCapacity
     */
    public void setMaxBaseCapacity(long new_maxBaseCapacity)
    {
		maxBaseCapacity = new_maxBaseCapacity;
	}

    /**
     * Get Amount of unusable repository capacity in bytes.
     * @return Current value of unusableRepositoryCapacity
     */
    public long getUnusableRepositoryCapacity()
    {
		return unusableRepositoryCapacity;
	}
    
    /**
     * Set Amount of unusable repository capacity in bytes.
     * @param new_unusableRepositoryCapacity New value for unusableRepositoryCapacity
     */
    public void setUnusableRepositoryCapacity(long new_unusableRepositoryCapacity)
    {
		unusableRepositoryCapacity = new_unusableRepositoryCapacity;
	}

    /**
     * Provides the policy type and warning thresholds for the repository.
     */
    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

    /**
     * The warning threshold expressed as a percentage that the repository is full.
     */
    private int fullWarnThreshold;

    /**
     * The maximum number of snapImages allowed for a PIT group that when
     * exceeded will trigger the deletion of existing snapImages. The oldest
     * must meet the following criteria:
     * 1) Are progress capable.
     * 2) Is currently not in the process of being deleted.
     * If the maximum is set to zero, there is no limit on the number of
     * snapImages for the consistency group and consequently auto deletion
     * is disabled.
     */
    private int autoDeleteLimit;

    /**
     * Get Provides the policy type and warning thresholds for the repository.
     * @return Current value of repFullPolicy
     */
    public PITRepositoryFullPolicy getRepFullPolicy()
    {
		return repFullPolicy;
	}
    
    /**
     * Set Provides the policy type and warning thresholds for the repository.
     * @param new_repFullPolicy New value for repFullPolicy
     */
    public void setRepFullPolicy(PITRepositoryFullPolicy new_repFullPolicy)
    {
		repFullPolicy = new_repFullPolicy;
	}

    /**
     * Get The warning threshold expressed as a percentage that the repository is full.
     * @return Current value of fullWarnThreshold
     */
    public int getFullWarnThreshold()
    {
		return fullWarnThreshold;
	}
    
    /**
     * Set The warning threshold expressed as a percentage that the repository is full.
     * @param new_fullWarnThreshold New value for fullWarnThreshold
     */
    public void setFullWarnThreshold(int new_fullWarnThreshold)
    {
		fullWarnThreshold = new_fullWarnThreshold;
	}

    /**
     * Get The maximum number of snapImages allowed for a PIT group that when
     * exceeded will trigger the deletion of existing snapImages. The oldest
     * must meet the following criteria:
     * 1) Are progress capable.
     * 2) Is currently not in the process of being deleted.
     * 
     * If the maximum is set to zero, there is no limit on the number of
     * snapImages for the consistency group and consequently auto deletion
     * is disabled.
     * @return Current value of autoDeleteLimit
     */
    public int getAutoDeleteLimit()
    {
		return autoDeleteLimit;
	}
    
    /**
     * Set The maximum number of snapImages allowed for a PIT group that when
     * exceeded will trigger the deletion of existing snapImages. The oldest
     * must meet the following criteria:
     * 1) Are progress capable.
     * 2) Is currently not in the process of being deleted.
     * 
     * If the maximum is set to zero, there is no limit on the number of
     * snapImages for the consistency group and consequently auto deletion
     * is disabled.
     * @param new_autoDeleteLimit New value for autoDeleteLimit
     */
    public void setAutoDeleteLimit(int new_autoDeleteLimit)
    {
		autoDeleteLimit = new_autoDeleteLimit;
	}

    /**
     * Denotes if there is an action pending on the pitGroup.
     */
    private VolumeAction action = new VolumeAction();

    /**
     * Get Denotes if there is an action pending on the pitGroup.
     * @return Current value of action
     */
    public VolumeAction getAction()
    {
		return action;
	}
    
    /**
     * Set Denotes if there is an action pending on the pitGroup.
     * @param new_action New value for action
     */
    public void setAction(VolumeAction new_action)
    {
		action = new_action;
	}

    /**
     * Current status of the rollback operation
     */
    private PITRollbackStatus rollbackStatus = new PITRollbackStatus();

    /**
     * Get Current status of the rollback operation
     * @return Current value of rollbackStatus
     */
    public PITRollbackStatus getRollbackStatus()
    {
		return rollbackStatus;
	}
    
    /**
     * Set Current status of the rollback operation
     * @param new_rollbackStatus New value for rollbackStatus
     */
    public void setRollbackStatus(PITRollbackStatus new_rollbackStatus)
    {
		rollbackStatus = new_rollbackStatus;
	}

    /**
     * The rollback priority. The higher the priority the fewer amount of time
     * a rollback operation will take to complete. Conversely, the lower the
     * priority the more time. A priority of rightNow means that the rollback
     * operation takes priority over routine I/O processing. A priority of
     * medium means that the rollback operation has some impact on routine I/O
     * processing. A priority of low means that the rollback operation has no
     * impact on routine I/O processing.
     */
    private RollbackPriority rollbackPriority = new RollbackPriority();

    /**
     * Identifies whether the snapGroup is a member of a consistencyGroup.
     * Each snapGroup in a given consistencyGroup will have this field
     * set to true.
     */
    private boolean consistencyGroup;

    /**
     * Get The rollback priority. The higher the priority the fewer amount of time
     * a rollback operation will take to complete. Conversely, the lower the
     * priority the more time. A priority of rightNow means that the rollback
     * operation takes priority over routine I/O processing. A priority of
     * medium means that the rollback operation has some impact on routine I/O
     * processing. A priority of low means that the rollback operation has no
     * impact on routine I/O processing.
     * @return Current value of rollbackPriority
     */
    public RollbackPriority getRollbackPriority()
    {
		return rollbackPriority;
	}
    
    /**
     * Set The rollback priority. The higher the priority the fewer amount of time
     * a rollback operation will take to complete. Conversely, the lower the
     * priority the more time. A priority of rightNow means that the rollback
     * operation takes priority over routine I/O processing. A priority of
     * medium means that the rollback operation has some impact on routine I/O
     * processing. A priority of low means that the rollback operation has no
     * impact on routine I/O processing.
     * @param new_rollbackPriority New value for rollbackPriority
     */
    public void setRollbackPriority(RollbackPriority new_rollbackPriority)
    {
		rollbackPriority = new_rollbackPriority;
	}

    /**
     * Get Identifies whether the snapGroup is a member of a consistencyGroup.
     * Each snapGroup in a given consistencyGroup will have this field
     * set to true.
     * @return Current value of consistencyGroup
     */
    public boolean getConsistencyGroup()
    {
		return consistencyGroup;
	}
    
    /**
     * Set Identifies whether the snapGroup is a member of a consistencyGroup.
     * Each snapGroup in a given consistencyGroup will have this field
     * set to true.
     * @param new_consistencyGroup New value for consistencyGroup
     */
    public void setConsistencyGroup(boolean new_consistencyGroup)
    {
		consistencyGroup = new_consistencyGroup;
	}

    /**
     * Reference to parent consistencyGroup.
     */
    private PITConsistencyGroupRef consistencyGroupRef = new PITConsistencyGroupRef();

    /**
     * Get Reference to parent consistencyGroup.
     * @return Current value of consistencyGroupRef
     */
    public PITConsistencyGroupRef getConsistencyGroupRef()
    {
		return consistencyGroupRef;
	}
    
    /**
     * Set Reference to parent consistencyGroup.
     * @param new_consistencyGroupRef New value for consistencyGroupRef
     */
    public void setConsistencyGroupRef(PITConsistencyGroupRef new_consistencyGroupRef)
    {
		consistencyGroupRef = new_consistencyGroupRef;
	}

    /**
     * Contains current status of the repository expansion volume creation
     * attempt for this pitGroup.
     */
    private PITCreationPendingStatus creationPendingStatus = new PITCreationPendingStatus();

    /**
     * This volume handle used to track the identity of this object between
     * start and completion of volume creation.
     */
    private int volumeHandle;

    /**
     * Get Contains current status of the repository expansion volume creation
     * attempt for this pitGroup.
     * @return Current value of creationPendingStatus
     */
    public PITCreationPendingStatus getCreationPendingStatus()
    {
		return creationPendingStatus;
	}
    
    /**
     * Set Contains current status of the repository expansion volume creation
     * attempt for this pitGroup.
     * @param new_creationPendingStatus New value for creationPendingStatus
     */
    public void setCreationPendingStatus(PITCreationPendingStatus new_creationPendingStatus)
    {
		creationPendingStatus = new_creationPendingStatus;
	}

    /**
     * Get This volume handle used to track the identity of this object between
     * start and completion of volume creation.
     * @return Current value of volumeHandle
     */
    public int getVolumeHandle()
    {
		return volumeHandle;
	}
    
    /**
     * Set This volume handle used to track the identity of this object between
     * start and completion of volume creation.
     * @param new_volumeHandle New value for volumeHandle
     */
    public void setVolumeHandle(int new_volumeHandle)
    {
		volumeHandle = new_volumeHandle;
	}

	/**
	 * Send a XDR representation of this instance to a given stream for
	 * later transmission to a remote system.
	 * @param xdrs Stream to write XDR data to
	 * @exception RPCError Some error occurred during encoding
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int pstart = xdrs.prepareLength();

		pitGroupRef.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		baseVolume.xdrEncode(xdrs);
		repositoryVolume.xdrEncode(xdrs);
		xdrs.putInt(clusterSize);
		xdrs.putLong(maxRepositoryCapacity);
		xdrs.putLong(maxBaseCapacity);
		xdrs.putLong(unusableRepositoryCapacity);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.putInt(autoDeleteLimit);
		action.xdrEncode(xdrs);
		rollbackStatus.xdrEncode(xdrs);
		rollbackPriority.xdrEncode(xdrs);
		xdrs.putBoolean(consistencyGroup);
		consistencyGroupRef.xdrEncode(xdrs);
		creationPendingStatus.xdrEncode(xdrs);
		xdrs.putInt(volumeHandle);

		xdrs.setLength(pstart);
	}
	
	/**
	 * Extract the XDR representation of this instance from an
	 * incoming data stream.
	 * @param xdrs Stream to read XDR data from
	 * @exception RPCError Some error occurred during decoding
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int len = xdrs.getInt();
		int pstart = xdrs.getPosition();
		int pend = pstart + len;

		if (xdrs.getPosition() < pend) {
			pitGroupRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			label.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			status.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			baseVolume.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			repositoryVolume.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			clusterSize = xdrs.getInt();
		}
		if (xdrs.getPosition() < pend) {
			maxRepositoryCapacity = xdrs.getLong();
		}
		if (xdrs.getPosition() < pend) {
			maxBaseCapacity = xdrs.getLong();
		}
		if (xdrs.getPosition() < pend) {
			unusableRepositoryCapacity = xdrs.getLong();
		}
		if (xdrs.getPosition() < pend) {
			repFullPolicy.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			fullWarnThreshold = xdrs.getInt();
		}
		if (xdrs.getPosition() < pend) {
			autoDeleteLimit = xdrs.getInt();
		}
		if (xdrs.getPosition() < pend) {
			action.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			rollbackStatus.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			rollbackPriority.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			consistencyGroup = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < pend) {
			consistencyGroupRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			creationPendingStatus.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			volumeHandle = xdrs.getInt();
		}

		xdrs.skip(pend - xdrs.getPosition());
	}
}
