package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupSynchronizeDescriptor
 * Specifies an asynchronous mirror group to synchronize.
 * The deleteRecoveryPointIfNecessary field is ignored unless the asynchronous
 * mirror group is in the Recovery Point Timeout failure state, or has a
 * recovery point and no synchronization relationships between any members in
 * the asynchronous mirror group.
 * @field groupRef The reference to the asynchronous mirror group.
 * @field deleteRecoveryPointIfNecessary Delete recovery points for the
 * synchronization, if required, to ensure that a complete remote copy is run
 * for all members in the asynchronous mirror group.
 */
public class AsyncMirrorGroupSynchronizeDescriptor implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupSynchronizeDescriptor() {}
    
    public AsyncMirrorGroupSynchronizeDescriptor(
        AsyncMirrorGroupSynchronizeDescriptor original)
    {
        groupRef = original.groupRef;
        deleteRecoveryPointIfNecessary = original.deleteRecoveryPointIfNecessary;
    }
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    
    /** Get the groupRef field. */
    public AsyncMirrorGroupRef
    getGroupRef()
    {
        return groupRef;
    }
    
    /** Set the groupRef field. */
    public AsyncMirrorGroupSynchronizeDescriptor
    setGroupRef(AsyncMirrorGroupRef _x)
    {
        groupRef = _x;
        return this;
    }
    private boolean deleteRecoveryPointIfNecessary;
    
    /** Get the deleteRecoveryPointIfNecessary field. */
    public boolean
    getDeleteRecoveryPointIfNecessary()
    {
        return deleteRecoveryPointIfNecessary;
    }
    
    /** Set the deleteRecoveryPointIfNecessary field. */
    public AsyncMirrorGroupSynchronizeDescriptor
    setDeleteRecoveryPointIfNecessary(boolean _x)
    {
        deleteRecoveryPointIfNecessary = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        groupRef.xdrEncode(xdrs);
        xdrs.putBoolean(deleteRecoveryPointIfNecessary);
        xdrs.setLength(_base);
    }
    
    /** XDR decode this object. */
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            groupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            deleteRecoveryPointIfNecessary = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupSynchronizeDescriptor.java
