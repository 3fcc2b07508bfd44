/*
 * Holds a channel diagnostic status code as a plain int and encodes or decodes it as a single int
 * with no length prefix. The five constants name the known codes, but setValue and xdrDecode
 * accept any int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    // Enumeration values
	public static final int CHANNEL_DIAG_STATUS_COMPLETE = 0;
	public static final int CHANNEL_DIAG_STATUS_INCOMPLETE = 1;
	public static final int CHANNEL_DIAG_STATUS_CANCELLED = 2;
	public static final int CHANNEL_DIAG_STATUS_TIME_EXPIRED = 3;
	public static final int CHANNEL_DIAG_STATUS_NOT_STARTED = 4;
    
    public ChannelDiagStatus()
    {
    }
    
    public ChannelDiagStatus( ChannelDiagStatus status )
    {
        this.value = status.value;
	}
    
    public ChannelDiagStatus(int value)
    {
        this.value = value;
    }
    
    /**
     * Defaults to 0, CHANNEL_DIAG_STATUS_COMPLETE, so a new object reports complete until it is
     * set or decoded.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    
    public void setValue(int value)
    {
        this.value = value;
    }        
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
