/*
 * Wraps a volume status code as one int, written and read as a bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeStatus()
    {
    }
    
    public VolumeStatus(VolumeStatus original)
    {
        value = original.value;
    }
    
    public VolumeStatus(int initialValue)
    {
        value = initialValue;
    }
    
    /**
     * The named codes run from 1 to 6, so the 0 left by the no-argument constructor matches none
     * of them; setValue also accepts numbers outside this range.
     */
    public static final int VOL_STATUS_OPTIMAL = 1;
    public static final int VOL_STATUS_DEGRADED = 2;
    public static final int VOL_STATUS_FAILED = 3;
    public static final int VOL_STATUS_IMPAIRED = 4;
    public static final int VOL_STATUS_CREATING = 5;
    public static final int VOL_STATUS_DELETING = 6;
    
    private int value;
    
    
    public int getValue()
    {
        return value;
    }
    
    public VolumeStatus setValue(int _x)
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
        // A decoded number outside 1 to 6 is stored as is.
        value = xdrs.getInt();
    }
}
