/*
 * Wraps one int code for a volume group's usage and encodes it as a bare XDR int with no length
 * prefix. The constants name codes 0, 1 and 2, but the int constructor, setValue and xdrDecode
 * take any int without checking it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupUsage implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int VG_USAGE_UNKNOWN = 0;
    public static final int VG_USAGE_STANDARD = 1;
    public static final int VG_USAGE_FLASHCACHE = 2;

    /**
     * Defaults to 0, which equals VG_USAGE_UNKNOWN.
     */
    private int value;

    public VolumeGroupUsage( )
    {
    }

    public VolumeGroupUsage(VolumeGroupUsage orig)
    {
                value = orig.value;
    }

    public VolumeGroupUsage(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue( )
    {
        return value;
    }

    public VolumeGroupUsage setValue(int _x)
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
