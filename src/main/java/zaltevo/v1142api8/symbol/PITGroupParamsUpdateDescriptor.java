package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Attributes for changing some of the pitGroup parameters.
 */
public class PITGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroupParamsUpdateDescriptor()
	{ }
	
	public PITGroupParamsUpdateDescriptor(PITGroupParamsUpdateDescriptor other)
	{
		super();

		this.pitGroupRef = other.pitGroupRef;

		this.pitGroupLabel = other.pitGroupLabel;

		this.repFullPolicy = other.repFullPolicy;
		this.fullWarnThreshold = other.fullWarnThreshold;
		this.autoDeleteLimit = other.autoDeleteLimit;

		this.rollbackPriority = other.rollbackPriority;
	}

	/*
	 * Fields
	 */
    /**
     * Unique pitGroup reference.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    /**
     * New label for pitGroup.
     */
    private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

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
     * Provides the policy type and warning thresholds for the repository.
     */
    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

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
     * Get New label for pitGroup.
     * @return Current value of pitGroupLabel
     */
    public UserAssignedLabel getPitGroupLabel()
    {
		return pitGroupLabel;
	}
    
    /**
     * Set New label for pitGroup.
     * @param new_pitGroupLabel New value for pitGroupLabel
     */
    public void setPitGroupLabel(UserAssignedLabel new_pitGroupLabel)
    {
		pitGroupLabel = new_pitGroupLabel;
	}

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
		pitGroupLabel.xdrEncode(xdrs);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.putInt(autoDeleteLimit);
		rollbackPriority.xdrEncode(xdrs);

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
			pitGroupLabel.xdrDecode(xdrs);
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

		xdrs.skip(pend - xdrs.getPosition());
	}
}
