package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor for an operation that recovers an AsyncMirrorGroupMember.
 */
public class AsyncMirrorGroupRecoverDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupRecoverDescriptor() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupRecoverDescriptor(AsyncMirrorGroupRecoverDescriptor original) {
        memberRef = original.memberRef;
        deleteRecoveryPointIfNecessary = original.deleteRecoveryPointIfNecessary;
    }

    private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

    /**
     * Object reference uniquely identifying a member of an AsyncMirrorGroup.
     * 
     * @return Object reference uniquely identifying a member of an AsyncMirrorGroup.
     */
    public AsyncMirrorGroupMemberRef getMemberRef() {
        return memberRef;
    }

    /**
     * Set the object reference uniquely identifying a member of an AsyncMirrorGroup.
     * 
     * @param _x the new value
     * @see #getMemberRef()
     */
    public AsyncMirrorGroupRecoverDescriptor setMemberRef(AsyncMirrorGroupMemberRef _x) {
        memberRef = _x;
        return this;
    }

    private boolean deleteRecoveryPointIfNecessary;

    /**
     * Whether the most recent recovery point may be deleted if necessary to make the recovery possible.
     * 
     * @return Whether the most recent recovery point may be deleted if necessary to make the recovery possible.
     */
    public boolean getDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    /**
     * Set whether the most recent recovery point may be deleted if necessary to make the recovery possible.
     * 
     * @param _x the new value
     * @see #getDeleteRecoveryPointIfNecessary()
     */
    public AsyncMirrorGroupRecoverDescriptor setDeleteRecoveryPointIfNecessary(boolean _x) {
        deleteRecoveryPointIfNecessary = _x;
        return this;
    }

    /**
     * This function allows this object to be serialized using the ONC XDR protocol.
     * 
     * @param xdrs the output stream to serialize this object to.
     * @throws RPCError if an error occurs sending the request.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        memberRef.xdrEncode(xdrs);
        xdrs.putBoolean(deleteRecoveryPointIfNecessary);
        xdrs.setLength(_base);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            memberRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            deleteRecoveryPointIfNecessary = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
