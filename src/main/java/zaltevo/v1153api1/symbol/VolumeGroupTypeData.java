/*
 * Encodes a tagged union keyed by a VolumeGroupType. The type code is always written or read
 * first, and diskPoolData follows on the wire only when that code is VG_TYPE_DISK_POOL. Both
 * directions wrap the body in a length so a reader can skip whatever it does not consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupTypeData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeGroupTypeData( )
    {
    }

    public VolumeGroupTypeData(VolumeGroupTypeData orig)
    {
                type = orig.type;
                diskPoolData = orig.diskPoolData;
    }

    private VolumeGroupType type = new VolumeGroupType( );

    public VolumeGroupType getType( )
    {
        return type;
    }

    public VolumeGroupTypeData setType(VolumeGroupType _x)
    {
        this.type = _x;
        return this;
    }

    private DiskPoolData diskPoolData = new DiskPoolData( );

    public DiskPoolData getDiskPoolData( )
    {
        return diskPoolData;
    }

    public VolumeGroupTypeData setDiskPoolData(DiskPoolData _x)
    {
        this.diskPoolData = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        type.xdrEncode(xdrs);
        // Any code other than VG_TYPE_DISK_POOL, unknown ones included, writes nothing after the
        // type, and diskPoolData is left out even if it was set.
        switch (type.getValue( ))
        {
        case VolumeGroupType.VG_TYPE_DISK_POOL:
            diskPoolData.xdrEncode(xdrs);
            break;
        default:
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        // The type is read with no position check. For a code such as VG_TYPE_TRADITIONAL (1),
        // diskPoolData is not read and keeps its earlier contents, and the skip below passes any
        // bytes left in the body.
        type.xdrDecode(xdrs);
        switch (type.getValue( ))
        {
        case VolumeGroupType.VG_TYPE_DISK_POOL:
            diskPoolData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
