package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor for an operation that resumes an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupResumeDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupResumeDescriptor() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupResumeDescriptor(AsyncMirrorGroupResumeDescriptor original) {
        groupRef = original.groupRef;
        deleteRecoveryPointIfNecessary = original.deleteRecoveryPointIfNecessary;
    }

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     * Object reference uniquely identifying an AsyncMirrorGroup.
     * 
     * @return Object reference uniquely identifying an AsyncMirrorGroup.
     */
    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    /**
     * Set the object reference uniquely identifying an AsyncMirrorGroup.
     * 
     * @param _x the new value
     * @see #getGroupRef()
     */
    public AsyncMirrorGroupResumeDescriptor setGroupRef(AsyncMirrorGroupRef _x) {
        groupRef = _x;
        return this;
    }

    private boolean deleteRecoveryPointIfNecessary;

    /**
     * Whether the most recent recovery point may be deleted if necessary to resume the group.
     * 
     * @return Whether the most recent recovery point may be deleted if necessary to resume the group.
     */
    public boolean getDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    /**
     * Set whether the most recent recovery point may be deleted if necessary to resume the group.
     * 
     * @param _x the new value
     * @see #getDeleteRecoveryPointIfNecessary()
     */
    public AsyncMirrorGroupResumeDescriptor setDeleteRecoveryPointIfNecessary(boolean _x) {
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
        groupRef.xdrEncode(xdrs);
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
            groupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            deleteRecoveryPointIfNecessary = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
