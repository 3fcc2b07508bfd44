/*
 * Wraps a scan priority as a single int, encoded as a bare XDR int with no length prefix, unlike
 * the record types that embed it. The constants name priorities 0 to 4, but setValue and the
 * constructors accept any int, and the no-argument constructor leaves the value at 0, the same as
 * VOLUME_SCAN_PRIORITY_0.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeScanPriority implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeScanPriority()
    {
    }
    
    public VolumeScanPriority(VolumeScanPriority original)
    {
        value = original.value;
    }
    
    public VolumeScanPriority(int initialValue)
    {
        value = initialValue;
    }
    
    public static final int VOLUME_SCAN_PRIORITY_0 = 0;
    public static final int VOLUME_SCAN_PRIORITY_1 = 1;
    public static final int VOLUME_SCAN_PRIORITY_2 = 2;
    public static final int VOLUME_SCAN_PRIORITY_3 = 3;
    public static final int VOLUME_SCAN_PRIORITY_4 = 4;
    
    private int value;
    
    
    public int getValue()
    {
        return value;
    }
    
    public VolumeScanPriority setValue(int _x)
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
        // Reads exactly one int, so an enclosing record's position advances by that int alone.
        value = xdrs.getInt();
    }
}
