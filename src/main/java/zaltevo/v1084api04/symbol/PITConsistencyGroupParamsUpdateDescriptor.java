package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * Descriptor for point-in-time consistency group
 *
 */
public class PITConsistencyGroupParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor, initializes a new empty <code>PITConsistencyGroupParamsUpdateDescriptor</code>.
     */
    public PITConsistencyGroupParamsUpdateDescriptor() {
        /* done */;
    }
    
    /**
     * Construct and initialize a new <code>PITConsistencyGroupParamsUpdateDescriptor</code>.
     *
     * @param descriptor
     *            The instance to be copied.
     */
    public PITConsistencyGroupParamsUpdateDescriptor(PITConsistencyGroupParamsUpdateDescriptor descriptor) {
        cgRef = descriptor.cgRef;
        label = descriptor.label;
        repFullPolicy = descriptor.repFullPolicy;
        fullWarnThreshold = descriptor.fullWarnThreshold;
        autoDeleteLimit = descriptor.autoDeleteLimit;
        rollbackPriority = descriptor.rollbackPriority;
    }

    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

    /**
     * Gets the cgRef.
     *
     * @return The cgRef
     */
    public PITConsistencyGroupRef getCgRef() {
        return cgRef;
    }

    /**
     * Sets the cgRef.
     *
     * @param cgRef The cgRef
     */
    public void setCgRef(PITConsistencyGroupRef cgRef) {
        this.cgRef = cgRef;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    /**
     * Gets the label.
     *
     * @return The label
     */
    public UserAssignedLabel getLabel() {
        return label;
    }

    /**
     * Sets the label.
     *
     * @param label The label
     */
    public void setLabel(UserAssignedLabel label) {
        this.label = label;
    }

    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();
    private int fullWarnThreshold;
    private int autoDeleteLimit;

    /**
     * Gets the repFullPolicy.
     *
     * @return The repFullPolicy
     */
    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    /**
     * Sets the repFullPolicy.
     *
     * @param repFullPolicy The repFullPolicy
     */
    public void setRepFullPolicy(PITRepositoryFullPolicy repFullPolicy) {
        this.repFullPolicy = repFullPolicy;
    }

    /**
     * Gets the fullWarnThreshold.
     *
     * @return The fullWarnThreshold
     */
    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    /**
     * Sets the fullWarnThreshold.
     *
     * @param fullWarnThreshold The fullWarnThreshold
     */
    public void setFullWarnThreshold(int fullWarnThreshold) {
        this.fullWarnThreshold = fullWarnThreshold;
    }

    /**
     * Gets the autoDeleteLimit.
     *
     * @return The autoDeleteLimit
     */
    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    /**
     * Sets the autoDeleteLimit.
     *
     * @param autoDeleteLimit The autoDeleteLimit
     */
    public void setAutoDeleteLimit(int autoDeleteLimit) {
        this.autoDeleteLimit = autoDeleteLimit;
    }

    private RollbackPriority rollbackPriority = new RollbackPriority();

    /**
     * Gets the rollbackPriority.
     *
     * @return The rollbackPriority
     */
    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    /**
     * Sets the rollbackPriority.
     *
     * @param rollbackPriority The rollbackPriority
     */
    public void setRollbackPriority(RollbackPriority rollbackPriority) {
        this.rollbackPriority = rollbackPriority;
    }

    /**
     * Encodes the object to an XDR output stream.
     *
     * @param out The XDR output stream.
     * @throws RPCError if there is an RPC error associated with this message.
     */
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int _xdrStartPos = out.prepareLength();

        cgRef.xdrEncode(out);
        label.xdrEncode(out);
        repFullPolicy.xdrEncode(out);
        out.putInt(fullWarnThreshold);
        out.putInt(autoDeleteLimit);
        rollbackPriority.xdrEncode(out);

        out.setLength(_xdrStartPos);
    }

    /**
     * Decodes the object from an XDR input stream.
     *
     * @param in The XDR input stream.
     * @throws RPCError if there is an RPC error associated with this message.
     */
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int _expectedPos = in.getInt() + in.getPosition();

        if (in.getPosition() < _expectedPos) {
            cgRef.xdrDecode(in);
        }
        if (in.getPosition() < _expectedPos) {
            label.xdrDecode(in);
        }
        if (in.getPosition() < _expectedPos) {
            repFullPolicy.xdrDecode(in);
        }
        if (in.getPosition() < _expectedPos) {
            fullWarnThreshold = in.getInt();
        }
        if (in.getPosition() < _expectedPos) {
            autoDeleteLimit = in.getInt();
        }
        if (in.getPosition() < _expectedPos) {
            rollbackPriority.xdrDecode(in);
        }
        in.skip(_expectedPos - in.getPosition());
    }
}
