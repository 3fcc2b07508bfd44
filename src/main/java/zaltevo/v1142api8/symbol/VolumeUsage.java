/*
 * Wraps a volume usage hint code as one int encoded as a bare XDR int, with constants for
 * multimedia 1, transactional 2 and filesystem 3.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeUsage implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public final static int VOL_USAGE_MULTIMEDIA = 1;

    public final static int VOL_USAGE_TRANSACTIONAL = 2;

    /**
     * Shares the value 3 with VOL_USAGE_FILESYSTEM, so a stored 3 matches both constants when
     * compared by value.
     */
    public final static int NUMBER_USAGE_HINTS = 3;

    public final static int VOL_USAGE_FILESYSTEM = 3;

    private int value;

    public VolumeUsage()
    {
    }
    
    public VolumeUsage( VolumeUsage that )
    {
        this.value=that.value;
    }
    
    public VolumeUsage( int _x )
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

    /**
     * Accepts any int with no range check and consumes no length prefix.
     */
    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { this.value = xdrs.getInt(); }
}
