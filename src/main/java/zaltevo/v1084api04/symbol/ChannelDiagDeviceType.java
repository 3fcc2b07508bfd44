/*
 * Holds the device-selector tag used by ChannelDiagDevice as a plain int, without checking it
 * against the four constants, and encodes or decodes it as one int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagDeviceType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    // Enumeration values
	public static final int CHANNEL_DIAG_DEVICE_ALL = 0;
	public static final int CHANNEL_DIAG_DEVICE_CONTROLLER = 1;
	public static final int CHANNEL_DIAG_DEVICE_DRIVE = 2;
	public static final int CHANNEL_DIAG_DEVICE_ESM = 3;
    
    public ChannelDiagDeviceType()
    {
    }
    
    public ChannelDiagDeviceType( ChannelDiagDeviceType type )
    {
        this.value = type.value;
	}
    
    public ChannelDiagDeviceType(int value)
    {
        this.value = value;
    }
    
    /**
     * Defaults to 0, CHANNEL_DIAG_DEVICE_ALL, for which ChannelDiagDevice sends no device
     * reference.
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
        // Any int read here is stored as is; a value outside 0 to 3 only shows up later as an
        // unmatched case in ChannelDiagDevice.
        value = xdrs.getInt();
    }
}
