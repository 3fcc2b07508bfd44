/*
 * Wraps one int code that describes how far a mirror group's role change has got, and carries it
 * over XDR as a single integer: xdrEncode writes it and xdrDecode reads it back. Codes 0 to 3 are
 * named, but neither the setter nor the decoder checks a value against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupRoleChangeProgress
 * Enumerates the Mirror Group role change progress.
 */
public class AsyncMirrorGroupRoleChangeProgress implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Code 0 is also what an instance built with the no-argument constructor holds, because an int
     * field defaults to zero.
     */
    public static final int AMG_ROLE_CHANGE_UNKNOWN = 0;
    public static final int AMG_ROLE_CHANGE_NONE = 1;
    public static final int AMG_ROLE_CHANGE_PENDING = 2;
    public static final int AMG_ROLE_CHANGE_IN_PROGRESS = 3;
    
    public AsyncMirrorGroupRoleChangeProgress() {}
    
    public AsyncMirrorGroupRoleChangeProgress(
        AsyncMirrorGroupRoleChangeProgress original)
    {
        value = original.value;
    }
    
    public AsyncMirrorGroupRoleChangeProgress(int value) { this.value = value; }
    
    private int value;
    
    /** Get the value field. */
    public int
    getValue()
    {
        return value;
    }
    
    /** Set the value field. */
    public AsyncMirrorGroupRoleChangeProgress
    setValue(int _x)
    {
        value = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    
    /** XDR decode this object. */
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
// End of AsyncMirrorGroupRoleChangeProgress.java
