/*
 * Holds one int code for an asynchronous mirror group's state and moves it over XDR as a single
 * integer: xdrEncode writes the field as it is, and xdrDecode overwrites it with the next int from
 * the stream. Codes 0 to 4 are named below, yet the constructor, setValue and the decoder all
 * accept any int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupState
 * The state of an asynchronous mirror group.
 */
public class AsyncMirrorGroupState implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int ASYNC_MIRROR_GROUP_STATE_UNKNOWN = 0;
    public static final int ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC = 1;
    public static final int ASYNC_MIRROR_GROUP_STATE_OPTIMAL = 2;
    public static final int ASYNC_MIRROR_GROUP_STATE_DEGRADED = 3;
    public static final int ASYNC_MIRROR_GROUP_STATE_RP_FAILED = 4;
    
    public AsyncMirrorGroupState() {}
    
    public AsyncMirrorGroupState(AsyncMirrorGroupState original)
    {
        value = original.value;
    }
    
    public AsyncMirrorGroupState(int value) { this.value = value; }
    
    private int value;
    
    /** Get the value field. */
    public int
    getValue()
    {
        return value;
    }
    
    /** Set the value field. */
    public AsyncMirrorGroupState
    setValue(int _x)
    {
        value = _x;
        // Returns this so calls can be chained; for example, new
        // AsyncMirrorGroupState().setValue(ASYNC_MIRROR_GROUP_STATE_OPTIMAL) yields an instance
        // holding 2.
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
// End of AsyncMirrorGroupState.java
