/*
 * Holds the settings for updating a consistency group: its reference, a label, a repository-full
 * policy, a warning threshold, an auto-delete limit and a rollback priority. It converts these to
 * and from an XDR stream. xdrEncode writes the six fields in a fixed order inside a length-marked
 * body. xdrDecode reads them back in the same order, stopping at the end of that body. No field
 * tags are written, so the order in both methods must stay identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupParamsUpdateDescriptor() {}
    /**
     * The object fields are copied by reference, so the copy shares its cgRef, label,
     * repFullPolicy and rollbackPriority instances with the original. Only the two ints are
     * independent.
     */
    public PITConsistencyGroupParamsUpdateDescriptor (PITConsistencyGroupParamsUpdateDescriptor original) {
         cgRef = original.cgRef;
         label = original.label;
         repFullPolicy = original.repFullPolicy;
         fullWarnThreshold = original.fullWarnThreshold;
         autoDeleteLimit = original.autoDeleteLimit;
         rollbackPriority = original.rollbackPriority;
    }


    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

    public PITConsistencyGroupRef getCgRef() {
        return this.cgRef;
    }

    public void setCgRef(PITConsistencyGroupRef _x) {
        this.cgRef = _x;
    }


    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return this.label;
    }

    public void setLabel(UserAssignedLabel _x) {
        this.label = _x;
    }


    private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

    /**
     * Both ints default to 0 and are sent as plain 32-bit ints, with no range check in this class.
     */
    private int fullWarnThreshold = 0;

    private int autoDeleteLimit = 0;

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return this.repFullPolicy;
    }

    public void setRepFullPolicy(PITRepositoryFullPolicy _x) {
        this.repFullPolicy = _x;
    }

    public int getFullWarnThreshold() {
        return this.fullWarnThreshold;
    }

    public void setFullWarnThreshold(int _x) {
        this.fullWarnThreshold = _x;
    }

    public int getAutoDeleteLimit() {
        return this.autoDeleteLimit;
    }

    public void setAutoDeleteLimit(int _x) {
        this.autoDeleteLimit = _x;
    }


    private RollbackPriority rollbackPriority = new RollbackPriority();

    public RollbackPriority getRollbackPriority() {
        return this.rollbackPriority;
    }

    public void setRollbackPriority(RollbackPriority _x) {
        this.rollbackPriority = _x;
    }



    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The marker from prepareLength is handed back to setLength after the last field. This
        // pairs with the leading length int that xdrDecode reads.
        int _base = xdrs.prepareLength();

        this.cgRef.xdrEncode(xdrs);
        this.label.xdrEncode(xdrs);
        this.repFullPolicy.xdrEncode(xdrs);

        xdrs.putInt(this.fullWarnThreshold);

        xdrs.putInt(this.autoDeleteLimit);
        this.rollbackPriority.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The leading int is the body length, and _last is the position just past the body. For
        // example, a length of 40 read when the position is then 100 gives _last = 140.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        // Each field is read only while the body has bytes left. A shorter body leaves the later
        // fields at their current values, which are the defaults on a fresh object.
        if (xdrs.getPosition() < _last) this.cgRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) this.label.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) this.repFullPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) this.fullWarnThreshold = xdrs.getInt();


        if (xdrs.getPosition() < _last) this.autoDeleteLimit = xdrs.getInt();

        if (xdrs.getPosition() < _last) this.rollbackPriority.xdrDecode(xdrs);

        // Skipping to _last discards any trailing bytes this class does not read, so the stream
        // stays aligned for whatever follows.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
