/*
 * Groups a DriveRef and a VolumeGroupRef into one length-prefixed XDR body, written drive first
 * and volume group second, each through its own xdrEncode. Decoding mirrors that order and reads a
 * field only if the body still has bytes left. It then skips to the body's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PvgRecoveryData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PvgRecoveryData()
    {
    }

    public PvgRecoveryData(PvgRecoveryData that)
    {
        this.drive = that.drive;
        // Both references are shared with the source instance rather than rebuilt.
        this.volumeGroup = that.volumeGroup;
    }

    /**
     * Both fields start as fresh objects so a decode can fill them in place. They must be non-null
     * when encoding.
     */
    private DriveRef drive = new DriveRef();
    public DriveRef getDrive()
    {
        return this.drive;
    }

    public PvgRecoveryData setDrive(DriveRef _x)
    {
        this.drive = _x;
        return this;
    }

    private VolumeGroupRef volumeGroup = new VolumeGroupRef();
    public VolumeGroupRef getVolumeGroup()
    {
        return this.volumeGroup;
    }

    public PvgRecoveryData setVolumeGroup(VolumeGroupRef _x)
    {
        this.volumeGroup = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.drive.xdrEncode(xdrs);
        this.volumeGroup.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A body too short for a field leaves that field as it was.
        if (xdrs.getPosition() < _last)
            this.drive.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            this.volumeGroup.xdrDecode(xdrs);
        // Any bytes after the two known fields are skipped, so the stream ends at the body
        // boundary.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
