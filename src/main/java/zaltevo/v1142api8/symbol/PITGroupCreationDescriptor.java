package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Attributes for pitGroup creation.
 */
public class PITGroupCreationDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroupCreationDescriptor()
	{ }
	
	public PITGroupCreationDescriptor(PITGroupCreationDescriptor other)
	{
		super();

		this.baseVolume = other.baseVolume;

		this.pitGroupLabel = other.pitGroupLabel;

		this.repositoryCandidate = other.repositoryCandidate;

		this.repFullPolicy = other.repFullPolicy;
		this.fullWarnThreshold = other.fullWarnThreshold;
		this.autoDeleteLimit = other.autoDeleteLimit;

		this.rollbackPriority = other.rollbackPriority;

		this.pitSchedule = other.pitSchedule;
	}

	/*
	 * Fields
	 */
    /**
     * Reference to the base volume.
     */
    private AbstractVolRef baseVolume = new AbstractVolRef();

    /**
     * User label to assign to the pitGroup.
     */
    private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

    /**
     * Candidate volume for repository when creation of a concat
     * volume is made necessary.
     */
    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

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
     * 
     * If the maximum is set to zero, there is no limit on the number of
     * snapImages for the consistency group and consequently auto deletion
     * is disabled.
     */
    private int autoDeleteLimit;

    /**
     * Rollback priority enumeration.
     */
    private RollbackPriority rollbackPriority = new RollbackPriority();

    /**
     * Optional field for automatic snapImages creation according to
     * a referenced schedule.
     */
    private OptionalScheduleCreationDescriptor pitSchedule = new OptionalScheduleCreationDescriptor();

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
     * Get User label to assign to the pitGroup.
     * @return Current value of pitGroupLabel
     */
    public UserAssignedLabel getPitGroupLabel()
    {
		return pitGroupLabel;
	}
    
    /**
     * Set User label to assign to the pitGroup.
     * @param new_pitGroupLabel New value for pitGroupLabel
     */
    public void setPitGroupLabel(UserAssignedLabel new_pitGroupLabel)
    {
		pitGroupLabel = new_pitGroupLabel;
	}

    /**
     * Get Candidate volume for repository when creation of a concat
     * volume is made necessary.
     * @return Current value of repositoryCandidate
     */
    public ConcatVolumeCreationDescriptor getRepositoryCandidate()
    {
		return repositoryCandidate;
	}
    
    /**
     * Set Candidate volume for repository when creation of a concat
     * volume is made necessary.
     * @param new_repositoryCandidate New value for repositoryCandidate
     */
    public void setRepositoryCandidate(ConcatVolumeCreationDescriptor new_repositoryCandidate)
    {
		repositoryCandidate = new_repositoryCandidate;
	}

    /**
     * Provides the policy type and warning thresholds for the repository.
     */
    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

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
     * Get Rollback priority enumeration.
     * @return Current value of rollbackPriority
     */
    public RollbackPriority getRollbackPriority()
    {
		return rollbackPriority;
	}
    
    /**
     * Set Rollback priority enumeration.
     * @param new_rollbackPriority New value for rollbackPriority
     */
    public void setRollbackPriority(RollbackPriority new_rollbackPriority)
    {
		rollbackPriority = new_rollbackPriority;
	}

    /**
     * Get Optional field for automatic snapImages creation according to
     * a referenced schedule.
     * @return Current value of pitSchedule
     */
    public OptionalScheduleCreationDescriptor getPitSchedule()
    {
		return pitSchedule;
	}
    
    /**
     * Set Optional field for automatic snapImages creation according to
     * a referenced schedule.
     * @param new_pitSchedule New value for pitSchedule
     */
    public void setPitSchedule(OptionalScheduleCreationDescriptor new_pitSchedule)
    {
		pitSchedule = new_pitSchedule;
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

		baseVolume.xdrEncode(xdrs);
		pitGroupLabel.xdrEncode(xdrs);
		repositoryCandidate.xdrEncode(xdrs);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.putInt(autoDeleteLimit);
		rollbackPriority.xdrEncode(xdrs);
		pitSchedule.xdrEncode(xdrs);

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
			baseVolume.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			pitGroupLabel.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			repositoryCandidate.xdrDecode(xdrs);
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
			rollbackPriority.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			pitSchedule.xdrDecode(xdrs);
		}

		xdrs.skip(pend - xdrs.getPosition());
	}
}
