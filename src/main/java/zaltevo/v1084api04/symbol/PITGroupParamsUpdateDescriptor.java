/*
 * Carries new settings for an existing PIT group: the group's reference followed by its label,
 * full-repository policy, warning threshold, auto-delete limit and rollback priority. Encoding and
 * decoding follow the same length-prefixed, fixed-order XDR scheme as PITGroup, so a decoder stops
 * at the body's declared end and skips anything beyond its last known field.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public PITGroupParamsUpdateDescriptor() {
    }

    /**
     * Shallow copy: pitGroupRef and the label, policy and priority objects are shared with o; the
     * two ints are copied by value.
     */
    public PITGroupParamsUpdateDescriptor(PITGroupParamsUpdateDescriptor o) {
        pitGroupRef = o.pitGroupRef;
        pitGroupLabel = o.pitGroupLabel;
        repFullPolicy = o.repFullPolicy;
        fullWarnThreshold = o.fullWarnThreshold;
        autoDeleteLimit = o.autoDeleteLimit;
        rollbackPriority = o.rollbackPriority;
    }

    private PITGroupRef pitGroupRef = new PITGroupRef();

    public PITGroupRef getPitGroupRef() {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef pitGroupRef) {
        this.pitGroupRef = pitGroupRef;
    }

    private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

    public UserAssignedLabel getPitGroupLabel() {
        return pitGroupLabel;
    }

    public void setPitGroupLabel(UserAssignedLabel pitGroupLabel) {
        this.pitGroupLabel = pitGroupLabel;
    }

    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

    private int fullWarnThreshold;

    private int autoDeleteLimit;

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public void setRepFullPolicy(PITRepositoryFullPolicy repFullPolicy) {
        this.repFullPolicy = repFullPolicy;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int fullWarnThreshold) {
        this.fullWarnThreshold = fullWarnThreshold;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public void setAutoDeleteLimit(int autoDeleteLimit) {
        this.autoDeleteLimit = autoDeleteLimit;
    }

    private RollbackPriority rollbackPriority = new RollbackPriority();

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public void setRollbackPriority(RollbackPriority rollbackPriority) {
        this.rollbackPriority = rollbackPriority;
    }

    /**
     * Writes the fields in the order xdrDecode reads them, starting with pitGroupRef. That order
     * is the wire layout, so any change must be made on both sides, with new fields appended after
     * rollbackPriority. Every object field is dereferenced, so none may be null.
     */
    public void xdrEncode(XDROutputStream os) throws RPCError {
        int start = os.prepareLength();
        pitGroupRef.xdrEncode(os);
        pitGroupLabel.xdrEncode(os);
        repFullPolicy.xdrEncode(os);
        os.putInt(fullWarnThreshold);
        os.putInt(autoDeleteLimit);
        rollbackPriority.xdrEncode(os);
        os.setLength(start);
    }

    /**
     * Each field is read only while the position is before start, the body's end, and unread
     * fields keep their values; with a 0 length the descriptor is unchanged, and skip(0) leaves
     * the stream where it was.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt();
        int start = xdr.getPosition() + length;
        if (xdr.getPosition() < start) {
            pitGroupRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            pitGroupLabel.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            repFullPolicy.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            fullWarnThreshold = xdr.getInt();
        }
        if (xdr.getPosition() < start) {
            autoDeleteLimit = xdr.getInt();
        }
        if (xdr.getPosition() < start) {
            rollbackPriority.xdrDecode(xdr);
        }
        xdr.skip(start - xdr.getPosition());
    }
}
