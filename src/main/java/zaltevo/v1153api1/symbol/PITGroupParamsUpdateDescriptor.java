package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group parameters update descriptor.
 *
 */
public class PITGroupParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public PITGroupParamsUpdateDescriptor()
    {
    }

    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupParamsUpdateDescriptor(PITGroupParamsUpdateDescriptor src)
    {
        pitGroupRef = src.pitGroupRef;
        pitGroupLabel = src.pitGroupLabel;
        repFullPolicy = src.repFullPolicy;
        fullWarnThreshold = src.fullWarnThreshold;
        autoDeleteLimit = src.autoDeleteLimit;
        rollbackPriority = src.rollbackPriority;
    }

    /**
     * Group reference.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    /**
     * Get the value of <code>pitGroupRef</code> property.
     *
     * @return value of <code>pitGroupRef</code>
     */
    public PITGroupRef getPitGroupRef()
    {
        return pitGroupRef;
    }

    /**
     * Set the value of <code>pitGroupRef</code> property.
     *
     * @param pitGroupRef new value for <code>pitGroupRef</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setPitGroupRef(PITGroupRef pitGroupRef)
    {
        this.pitGroupRef = pitGroupRef;
        return this;
    }

    /**
     * Group label.
     */
    private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

    /**
     * Get the value of <code>pitGroupLabel</code> property.
     *
     * @return value of <code>pitGroupLabel</code>
     */
    public UserAssignedLabel getPitGroupLabel()
    {
        return pitGroupLabel;
    }

    /**
     * Set the value of <code>pitGroupLabel</code> property.
     *
     * @param pitGroupLabel new value for <code>pitGroupLabel</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setPitGroupLabel(UserAssignedLabel pitGroupLabel)
    {
        this.pitGroupLabel = pitGroupLabel;
        return this;
    }

    /**
     * Repository full policy.
     */
    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

    /**
     * Repository fill warning threshold.
     */
    private int fullWarnThreshold;

    /**
     * PIT auto-delete limit.
     */
    private int autoDeleteLimit;

    /**
     * Get the value of <code>repFullPolicy</code> property.
     *
     * @return value of <code>repFullPolicy</code>
     */
    public PITRepositoryFullPolicy getRepFullPolicy()
    {
        return repFullPolicy;
    }

    /**
     * Set the value of <code>repFullPolicy</code> property.
     *
     * @param repFullPolicy new value for <code>repFullPolicy</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setRepFullPolicy(PITRepositoryFullPolicy repFullPolicy)
    {
        this.repFullPolicy = repFullPolicy;
        return this;
    }

    /**
     * Get the value of <code>fullWarnThreshold</code> property.
     *
     * @return value of <code>fullWarnThreshold</code>
     */
    public int getFullWarnThreshold()
    {
        return fullWarnThreshold;
    }

    /**
     * Set the value of <code>fullWarnThreshold</code> property.
     *
     * @param fullWarnThreshold new value for <code>fullWarnThreshold</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setFullWarnThreshold(int fullWarnThreshold)
    {
        this.fullWarnThreshold = fullWarnThreshold;
        return this;
    }

    /**
     * Get the value of <code>autoDeleteLimit</code> property.
     *
     * @return value of <code>autoDeleteLimit</code>
     */
    public int getAutoDeleteLimit()
    {
        return autoDeleteLimit;
    }

    /**
     * Set the value of <code>autoDeleteLimit</code> property.
     *
     * @param autoDeleteLimit new value for <code>autoDeleteLimit</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setAutoDeleteLimit(int autoDeleteLimit)
    {
        this.autoDeleteLimit = autoDeleteLimit;
        return this;
    }

    /**
     * Rollback priority.
     */
    private RollbackPriority rollbackPriority = new RollbackPriority();

    /**
     * Get the value of <code>rollbackPriority</code> property.
     *
     * @return value of <code>rollbackPriority</code>
     */
    public RollbackPriority getRollbackPriority()
    {
        return rollbackPriority;
    }

    /**
     * Set the value of <code>rollbackPriority</code> property.
     *
     * @param rollbackPriority new value for <code>rollbackPriority</code>
     * @return object on which method is called
     */
    public PITGroupParamsUpdateDescriptor setRollbackPriority(RollbackPriority rollbackPriority)
    {
        this.rollbackPriority = rollbackPriority;
        return this;
    }

    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        int xdrs_offset = xdrs.prepareLength();
        pitGroupRef.xdrEncode(xdrs);
        pitGroupLabel.xdrEncode(xdrs);
        repFullPolicy.xdrEncode(xdrs);
        xdrs.putInt(fullWarnThreshold);
        xdrs.putInt(autoDeleteLimit);
        rollbackPriority.xdrEncode(xdrs);
        xdrs.setLength(xdrs_offset);
    }

    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        if (xdrs.getPosition() < xdrs_next_offset)
            pitGroupRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < xdrs_next_offset)
            pitGroupLabel.xdrDecode(xdrs);
        if (xdrs.getPosition() < xdrs_next_offset)
            repFullPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < xdrs_next_offset)
            fullWarnThreshold = xdrs.getInt();
        if (xdrs.getPosition() < xdrs_next_offset)
            autoDeleteLimit = xdrs.getInt();
        if (xdrs.getPosition() < xdrs_next_offset)
            rollbackPriority.xdrDecode(xdrs);
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }

} // class
