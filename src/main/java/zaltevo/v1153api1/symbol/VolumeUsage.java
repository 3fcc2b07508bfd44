/*
 * Wraps a volume usage hint as one int, encoded as a bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeUsage implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeUsage()
    {
    }
    
    public VolumeUsage(VolumeUsage original)
    {
        value = original.value;
    }
    
    public VolumeUsage(int initialValue)
    {
        value = initialValue;
    }
    
    public static final int VOL_USAGE_MULTIMEDIA = 1;
    public static final int VOL_USAGE_TRANSACTIONAL = 2;
    /**
     * NUMBER_USAGE_HINTS and VOL_USAGE_FILESYSTEM both equal 3, so a stored 3 compares equal to
     * either constant and the two cannot be told apart from the value.
     */
    public static final int NUMBER_USAGE_HINTS = 3;
    public static final int VOL_USAGE_FILESYSTEM = 3;
    
    private int value;
    
    
    public int getValue()
    {
        return value;
    }
    
    public VolumeUsage setValue(int _x)
    {
        value = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Any int read is kept, including numbers none of the constants name.
        value = xdrs.getInt();
    }
}
