/*
 * Holds the tag that selects which pattern field ChannelDiagDataPatternTypeData carries. It is a
 * plain int with no range check, written or read as a single int with no length prefix, so it sits
 * directly inside the enclosing length-prefixed body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagDataPatternType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    // Enumeration values
	public static final int CHANNEL_DIAG_DATA_PATTERN_FIXED = 0;
	public static final int CHANNEL_DIAG_DATA_PATTERN_RANDOM = 1;
    
    public ChannelDiagDataPatternType()
    {
    }
    
    public ChannelDiagDataPatternType( ChannelDiagDataPatternType type )
    {
        this.value = type.value;
	}
    
    public ChannelDiagDataPatternType(int value)
    {
        this.value = value;
    }
    
    /**
     * Starts at 0, which equals CHANNEL_DIAG_DATA_PATTERN_FIXED, so a new object selects the fixed
     * pattern.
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
