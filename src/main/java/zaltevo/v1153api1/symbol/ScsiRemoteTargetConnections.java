/*
 * Represents a SCSI remote-target connection record as an XDR union: an interface-type
 * discriminant followed by either a fibre or an iSCSI detail block, all framed by a length prefix.
 * xdrEncode writes the type and then only the arm that matches it, and xdrDecode reads the type
 * first and uses it to pick which detail object to fill. Both detail objects exist at all times,
 * but only one is written or read for a given type.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScsiRemoteTargetConnections implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScsiRemoteTargetConnections()
    {
    }

    /**
     * Copies references, not contents: the new object shares the same three nested objects with
     * the original, so changing one through a getter changes both.
     */
    public ScsiRemoteTargetConnections(ScsiRemoteTargetConnections original)
    {
        ioInterfaceType = original.ioInterfaceType;
        iscsiConnectionDetail = original.iscsiConnectionDetail;
        fibreConnectionDetail = original.fibreConnectionDetail;
    }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType()
    {
        return ioInterfaceType;
    }
    public ScsiRemoteTargetConnections setIoInterfaceType(IOInterfaceType _x)
    {
        ioInterfaceType = _x;
        return this;
    }

    private IscsiRemoteTargetConnections iscsiConnectionDetail = new IscsiRemoteTargetConnections();
    public IscsiRemoteTargetConnections getIscsiConnectionDetail()
    {
        return iscsiConnectionDetail;
    }
    public ScsiRemoteTargetConnections setIscsiConnectionDetail(IscsiRemoteTargetConnections _x)
    {
        iscsiConnectionDetail = _x;
        return this;
    }

    private FibreRemoteTargetConnections fibreConnectionDetail = new FibreRemoteTargetConnections();
    public FibreRemoteTargetConnections getFibreConnectionDetail()
    {
        return fibreConnectionDetail;
    }
    public ScsiRemoteTargetConnections setFibreConnectionDetail(FibreRemoteTargetConnections _x)
    {
        fibreConnectionDetail = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        // _base marks the length prefix, and setLength(_base) runs only after the discriminant and
        // the chosen arm are written, so the prefix covers the whole body.
        int _base = xdrs.prepareLength();

        ioInterfaceType.xdrEncode(xdrs);

        // Union discriminated by interface type: 2 = fibre, 5 = iSCSI
        switch (ioInterfaceType.getValue())
        {
        case 2:
            fibreConnectionDetail.xdrEncode(xdrs);
            break;
        case 5:
            iscsiConnectionDetail.xdrEncode(xdrs);
            break;
        // Any other type writes no arm, so the body is just the discriminant.
        default:
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // The leading int counts the bytes after itself, and getInt runs before getPosition, so a
        // length of 8 that leaves the position at 100 gives an end of 108.
        int _last = xdrs.getInt() + xdrs.getPosition();

        ioInterfaceType.xdrDecode(xdrs);

        switch (ioInterfaceType.getValue())
        {
        case 2:
            fibreConnectionDetail.xdrDecode(xdrs);
            break;
        case 5:
            iscsiConnectionDetail.xdrDecode(xdrs);
            break;
        // An unmatched type leaves both detail objects as they were.
        default:
            break;
        }

        // Skips any bytes left before the end, so the next read starts after this record even if
        // the body held more than this class reads.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
