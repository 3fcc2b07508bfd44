package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor for a mirror connection of an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupMirrorConnectionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor(AsyncMirrorGroupMirrorConnectionDescriptor original) {
        candidateType = original.candidateType;
        existingRemoteTarget = original.existingRemoteTarget;
        newRemoteTarget = original.newRemoteTarget;
    }

    private AsyncMirrorGroupConnectionCandidateType candidateType = new AsyncMirrorGroupConnectionCandidateType();

    /**
     * Value that indicates whether an existing remote target or a new remote target is used.
     * 
     * @return Value that indicates whether an existing remote target or a new remote target is used.
     */
    public AsyncMirrorGroupConnectionCandidateType getCandidateType() {
        return candidateType;
    }

    /**
     * Set the value that indicates whether an existing remote target or a new remote target is used.
     * 
     * @param _x the new value
     * @see #getCandidateType()
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor setCandidateType(AsyncMirrorGroupConnectionCandidateType _x) {
        candidateType = _x;
        return this;
    }

    private ScsiNodeRef existingRemoteTarget = new ScsiNodeRef();

    /**
     * Object reference identifying an existing remote target node.
     * 
     * @return Object reference identifying an existing remote target node.
     */
    public ScsiNodeRef getExistingRemoteTarget() {
        return existingRemoteTarget;
    }

    /**
     * Set the object reference identifying an existing remote target node.
     * 
     * @param _x the new value
     * @see #getExistingRemoteTarget()
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor setExistingRemoteTarget(ScsiNodeRef _x) {
        existingRemoteTarget = _x;
        return this;
    }

    private RemoteTargetCreationDescriptor newRemoteTarget = new RemoteTargetCreationDescriptor();

    /**
     * Description of a remote target node to be created.
     * 
     * @return Description of a remote target node to be created.
     */
    public RemoteTargetCreationDescriptor getNewRemoteTarget() {
        return newRemoteTarget;
    }

    /**
     * Set the description of a remote target node to be created.
     * 
     * @param _x the new value
     * @see #getNewRemoteTarget()
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor setNewRemoteTarget(RemoteTargetCreationDescriptor _x) {
        newRemoteTarget = _x;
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
        candidateType.xdrEncode(xdrs);
        switch (candidateType.getValue()) {
        case 1:
            existingRemoteTarget.xdrEncode(xdrs);
            break;
        case 2:
            newRemoteTarget.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        candidateType.xdrDecode(xdrs);
        switch (candidateType.getValue()) {
        case 1:
            existingRemoteTarget.xdrDecode(xdrs);
            break;
        case 2:
            newRemoteTarget.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
