/*
 * Groups a drive reference and a volume-group reference into one length-framed XDR body. The drive
 * is encoded first and the volume group second, and xdrDecode must read them in that same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PvgRecoveryData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PvgRecoveryData() {   
    }

    /**
     * Both references are shared with the source, so decoding into either object rewrites the same
     * DriveRef and VolumeGroupRef instances.
     */
    public PvgRecoveryData(PvgRecoveryData _o) {
        drive = _o.drive;
        volumeGroup = _o.volumeGroup;
    }

    private DriveRef drive = new DriveRef();
    public DriveRef getDrive() {
        return drive;
    }

    public void setDrive(DriveRef _x) {
        this.drive = _x;
    }

    private VolumeGroupRef volumeGroup = new VolumeGroupRef();
    public VolumeGroupRef getVolumeGroup() {
        return volumeGroup;
    }

    public void setVolumeGroup(VolumeGroupRef _x) {
        this.volumeGroup = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        drive.xdrEncode(_xdr);
        volumeGroup.xdrEncode(_xdr);
        _xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _len = _xdr.getInt();
        int _pos = _xdr.getPosition();
        int _last = _len + _pos;

        if (_xdr.getPosition() < _last) {
            drive.xdrDecode(_xdr);
        }

        // Runs only if bytes remain after the drive, so a body that holds just the drive leaves
        // volumeGroup as it was.
        if (_xdr.getPosition() < _last) {
            volumeGroup.xdrDecode(_xdr);
        }

        _xdr.skip(_last - _xdr.getPosition());
    }

}
