/*
 * Wraps an integer scan priority, with named constants 0 to 4, and writes it as a bare XDR int
 * with no length prefix. Nothing checks that the value is one of the constants, so any int is
 * stored, encoded and decoded as is.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeScanPriority implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public final static int VOLUME_SCAN_PRIORITY_0 = 0;

    public final static int VOLUME_SCAN_PRIORITY_1 = 1;

    public final static int VOLUME_SCAN_PRIORITY_2 = 2;

    public final static int VOLUME_SCAN_PRIORITY_3 = 3;

    public final static int VOLUME_SCAN_PRIORITY_4 = 4;

    private int value;

    public VolumeScanPriority()
    {
    }
    
    public VolumeScanPriority( VolumeScanPriority that )
    {
        this.value=that.value;
    }
    
    public VolumeScanPriority( int _x )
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
     * Reads exactly one int, so it must be called at the point where the enclosing record placed
     * the priority, as VolumeScanDescriptor does after the repair flags.
     */
    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { this.value = xdrs.getInt(); }
}
