/*
 * Holds a retainRepositoryMembers flag and a consistency-group view reference, and serializes them
 * to and from XDR inside a length-marked body. The flag is written before the reference.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupViewDeletionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private boolean retainRepositoryMembers = false;


    public PITConsistencyGroupViewDeletionDescriptor() {}
    /**
     * The flag is copied by value, but cgViewRef is the same instance as in the original.
     */
    public PITConsistencyGroupViewDeletionDescriptor (PITConsistencyGroupViewDeletionDescriptor original) {
         retainRepositoryMembers = original.retainRepositoryMembers;
         cgViewRef = original.cgViewRef;
    }

    public boolean getRetainRepositoryMembers() {
        return this.retainRepositoryMembers;
    }

    public void setRetainRepositoryMembers(boolean _x) {
        this.retainRepositoryMembers = _x;
    }


    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    public PITConsistencyGroupViewRef getCgViewRef() {
        return this.cgViewRef;
    }

    public void setCgViewRef(PITConsistencyGroupViewRef _x) {
        this.cgViewRef = _x;
    }



    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // Here the flag comes before the reference; the remove-member descriptor puts its flag
        // last. xdrDecode follows this class's own order.
        xdrs.putBoolean(this.retainRepositoryMembers);

        this.cgViewRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The body length gives _last, which bounds both reads and the final skip.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();


        if (xdrs.getPosition() < _last) this.retainRepositoryMembers = xdrs.getBoolean();


        if (xdrs.getPosition() < _last) this.cgViewRef.xdrDecode(xdrs);

        // Any extra bytes in the body are skipped so the stream resumes just past it.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
