/*
 * Wraps a volume type code as one int, encoded as a bare XDR int; VolumeTypeParameters reads it to
 * decide whether provisioning details follow.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeType()
    {
    }
    
    public VolumeType(VolumeType original)
    {
        value = original.value;
    }
    
    public VolumeType(int initialValue)
    {
        value = initialValue;
    }
    
    /**
     * The no-argument constructor leaves the value at 0, which is VOLUME_TYPE_UNKNOWN; any other
     * int can still be stored through setValue or xdrDecode.
     */
    public static final int VOLUME_TYPE_UNKNOWN = 0;
    public static final int VOLUME_TYPE_THIN_PROVISIONED = 1;
    public static final int VOLUME_TYPE_THICK_PROVISIONED = 2;
    
    private int value;
    
    
    public int getValue()
    {
        return value;
    }
    
    public VolumeType setValue(int _x)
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
        value = xdrs.getInt();
    }
}
