/*
 * Holds a consistency-group reference, a member PITGroupRef and a retainRepositoryMembers flag,
 * and serializes them to and from XDR. Inside a length-marked body they go in that order: the
 * group reference, then the member, then the flag.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupRemoveMemberDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupRemoveMemberDescriptor() {}
    /**
     * The two references are shared with the original, not duplicated, so changing one through a
     * getter affects both objects.
     */
    public PITConsistencyGroupRemoveMemberDescriptor (PITConsistencyGroupRemoveMemberDescriptor original) {
         cgRef = original.cgRef;
         memberRef = original.memberRef;
         retainRepositoryMembers = original.retainRepositoryMembers;
    }


    private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

    public PITConsistencyGroupRef getCgRef() {
        return this.cgRef;
    }

    public void setCgRef(PITConsistencyGroupRef _x) {
        this.cgRef = _x;
    }


    private PITGroupRef memberRef = new PITGroupRef();

    private boolean retainRepositoryMembers = false;

    public PITGroupRef getMemberRef() {
        return this.memberRef;
    }

    public void setMemberRef(PITGroupRef _x) {
        this.memberRef = _x;
    }

    public boolean getRetainRepositoryMembers() {
        return this.retainRepositoryMembers;
    }

    public void setRetainRepositoryMembers(boolean _x) {
        this.retainRepositoryMembers = _x;
    }


    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.cgRef.xdrEncode(xdrs);
        this.memberRef.xdrEncode(xdrs);

        // The flag is written last, after both references, so xdrDecode must read it last too.
        xdrs.putBoolean(this.retainRepositoryMembers);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last marks the end of the body: the length int plus the position right after reading
        // it.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        if (xdrs.getPosition() < _last) this.cgRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) this.memberRef.xdrDecode(xdrs);


        // If the body ends before the flag, retainRepositoryMembers keeps its prior value, which
        // is false on a fresh object.
        if (xdrs.getPosition() < _last) this.retainRepositoryMembers = xdrs.getBoolean();


        // Any bytes left between the current position and _last are skipped so the next value
        // starts at the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
