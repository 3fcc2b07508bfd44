/*
 * Holds a volume status code as a single int and encodes it as a bare XDR int. Constants 1 to 6
 * name the optimal, degraded, failed, impaired, creating and deleting states.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeStatus implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public final static int VOL_STATUS_OPTIMAL = 1;

    public final static int VOL_STATUS_DEGRADED = 2;

    public final static int VOL_STATUS_FAILED = 3;

    public final static int VOL_STATUS_IMPAIRED = 4;

    public final static int VOL_STATUS_CREATING = 5;

    public final static int VOL_STATUS_DELETING = 6;

    /**
     * Starts at 0, which matches none of the constants, until it is set or decoded; no check
     * restricts it to 1 to 6.
     */
    private int value;

    public VolumeStatus()
    {
    }
    
    public VolumeStatus( VolumeStatus that )
    {
        this.value=that.value;
    }
    
    public VolumeStatus( int _x )
    {
        this.value = _x;
    }
    

    public int getValue()
    {
        return this.value;
    }

    public void setValue( int _x )
    {
        this.value = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { xdrs.putInt(this.value); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { this.value = xdrs.getInt(); }
}
