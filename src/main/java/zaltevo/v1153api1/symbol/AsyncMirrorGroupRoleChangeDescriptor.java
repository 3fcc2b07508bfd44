package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupRoleChangeDescriptor
 * Specifies a change in the role of an asynchronous mirror group.
 * @field groupRef The reference to the asynchronous mirror group.
 * @field force Ignore pending I/O errors.
 * @field toRole The desired new role.
 */
public class AsyncMirrorGroupRoleChangeDescriptor implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupRoleChangeDescriptor() {}
    
    public AsyncMirrorGroupRoleChangeDescriptor(
        AsyncMirrorGroupRoleChangeDescriptor original)
    {
        groupRef = original.groupRef;
        force = original.force;
        toRole = original.toRole;
        noSync = original.noSync;
    }
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    
    /** Get the groupRef field. */
    public AsyncMirrorGroupRef
    getGroupRef()
    {
        return groupRef;
    }
    
    /** Set the groupRef field. */
    public AsyncMirrorGroupRoleChangeDescriptor
    setGroupRef(AsyncMirrorGroupRef _x)
    {
        groupRef = _x;
        return this;
    }
    private boolean force;
    
    /** Get the force field. */
    public boolean
    getForce()
    {
        return force;
    }
    
    /** Set the force field. */
    public AsyncMirrorGroupRoleChangeDescriptor
    setForce(boolean _x)
    {
        force = _x;
        return this;
    }
    private AsyncMirrorGroupRole toRole = new AsyncMirrorGroupRole();
    
    /** Get the toRole field. */
    public AsyncMirrorGroupRole
    getToRole()
    {
        return toRole;
    }
    
    /** Set the toRole field. */
    public AsyncMirrorGroupRoleChangeDescriptor
    setToRole(AsyncMirrorGroupRole _x)
    {
        toRole = _x;
        return this;
    }
    private boolean noSync;
    
    /** Get the noSync field. */
    public boolean
    getNoSync()
    {
        return noSync;
    }
    
    /** Set the noSync field. */
    public AsyncMirrorGroupRoleChangeDescriptor
    setNoSync(boolean _x)
    {
        noSync = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        groupRef.xdrEncode(xdrs);
        xdrs.putBoolean(force);
        toRole.xdrEncode(xdrs);
        xdrs.putBoolean(noSync);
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
            force = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            toRole.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            noSync = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupRoleChangeDescriptor.java
