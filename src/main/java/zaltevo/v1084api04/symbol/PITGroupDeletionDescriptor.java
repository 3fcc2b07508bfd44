/*
 * Carries the request to delete one PIT group: its reference plus the retainRepositoryMembers
 * flag, encoded in the length-prefixed XDR form used by the other records.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public PITGroupDeletionDescriptor() {
    }
    
    /**
     * Shares pitGroupRef with o; the flag is copied by value.
     */
    public PITGroupDeletionDescriptor(PITGroupDeletionDescriptor o) {
        pitGroupRef = o.pitGroupRef;
        retainRepositoryMembers = o.retainRepositoryMembers;
    }

    private PITGroupRef pitGroupRef = new PITGroupRef();

    private boolean retainRepositoryMembers;

    public PITGroupRef getPitGroupRef() {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef pitGroupRef) {
        this.pitGroupRef = pitGroupRef;
    }

    public boolean getRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public void setRetainRepositoryMembers(boolean retainRepositoryMembers) {
        this.retainRepositoryMembers = retainRepositoryMembers;
    }

    public void xdrEncode(XDROutputStream os) throws RPCError {
        int start = os.prepareLength();
        pitGroupRef.xdrEncode(os);
        os.putBoolean(retainRepositoryMembers);
        os.setLength(start);
    }

    /**
     * A body that ends after pitGroupRef leaves retainRepositoryMembers at its previous value
     * (false on a new instance); a zero length reads neither field, and the final skip moves by 0.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int length = xdr.getInt();
        int start = xdr.getPosition() + length;
        if (xdr.getPosition() < start) {
            pitGroupRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < start) {
            retainRepositoryMembers = xdr.getBoolean();
        }
        xdr.skip(start - xdr.getPosition());
    }
}
