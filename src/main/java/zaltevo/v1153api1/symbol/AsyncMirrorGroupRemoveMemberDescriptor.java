package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor for an operation that removes a member from an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupRemoveMemberDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupRemoveMemberDescriptor() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupRemoveMemberDescriptor(AsyncMirrorGroupRemoveMemberDescriptor original) {
        groupRef = original.groupRef;
        memberRef = original.memberRef;
        retainRepositoryMembers = original.retainRepositoryMembers;
        force = original.force;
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
    public AsyncMirrorGroupRemoveMemberDescriptor setGroupRef(AsyncMirrorGroupRef _x) {
        groupRef = _x;
        return this;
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
    public AsyncMirrorGroupRemoveMemberDescriptor setMemberRef(AsyncMirrorGroupMemberRef _x) {
        memberRef = _x;
        return this;
    }

    private boolean retainRepositoryMembers;

    /**
     * Whether the member's repositories are kept when the member is removed.
     * 
     * @return Whether the member's repositories are kept when the member is removed.
     */
    public boolean getRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    /**
     * Set whether the member's repositories are kept when the member is removed.
     * 
     * @param _x the new value
     * @see #getRetainRepositoryMembers()
     */
    public AsyncMirrorGroupRemoveMemberDescriptor setRetainRepositoryMembers(boolean _x) {
        retainRepositoryMembers = _x;
        return this;
    }

    private boolean force;

    /**
     * Whether the member removal is forced.
     * 
     * @return Whether the member removal is forced.
     */
    public boolean getForce() {
        return force;
    }

    /**
     * Set whether the member removal is forced.
     * 
     * @param _x the new value
     * @see #getForce()
     */
    public AsyncMirrorGroupRemoveMemberDescriptor setForce(boolean _x) {
        force = _x;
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
        memberRef.xdrEncode(xdrs);
        xdrs.putBoolean(retainRepositoryMembers);
        xdrs.putBoolean(force);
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
            memberRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            retainRepositoryMembers = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            force = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
