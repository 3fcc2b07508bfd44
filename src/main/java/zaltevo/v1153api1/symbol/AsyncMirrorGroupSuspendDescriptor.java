package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupSuspendDescriptor
 * Specifies the asynchronous mirror group to suspend.
 * @field groupRef The reference to the asynchronous mirror group.
 */
public class AsyncMirrorGroupSuspendDescriptor implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupSuspendDescriptor() {}
    
    public AsyncMirrorGroupSuspendDescriptor(
        AsyncMirrorGroupSuspendDescriptor original)
    {
        groupRef = original.groupRef;
    }
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    
    /** Get the groupRef field. */
    public AsyncMirrorGroupRef
    getGroupRef()
    {
        return groupRef;
    }
    
    /** Set the groupRef field. */
    public AsyncMirrorGroupSuspendDescriptor
    setGroupRef(AsyncMirrorGroupRef _x)
    {
        groupRef = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        groupRef.xdrEncode(xdrs);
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
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupSuspendDescriptor.java
