/*
 * Wraps one int code for a volume group's kind and encodes it as a bare XDR int with no length
 * prefix. The constants name codes 0, 1 and 2, but the int constructor, setValue and xdrDecode
 * accept any int unchecked.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int VG_TYPE_UNKNOWN = 0;
    public static final int VG_TYPE_TRADITIONAL = 1;
    public static final int VG_TYPE_DISK_POOL = 2;

    /**
     * Defaults to 0, which equals VG_TYPE_UNKNOWN.
     */
    private int value;

    public VolumeGroupType( )
    {
    }

    public VolumeGroupType(VolumeGroupType orig)
    {
                value = orig.value;
    }

    public VolumeGroupType(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue( )
    {
        return value;
    }

    public VolumeGroupType setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {

        xdrs.putInt(value);

    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {

        value = xdrs.getInt( );

    }

}
