/*
 * Pairs one drive reference with a list of volume group references and moves them through a
 * length-prefixed XDR body. xdrEncode writes the drive reference and then the list between
 * prepareLength and setLength. xdrDecode first reads the body length and then reads the same two
 * fields in the same order. Because of that shared order, a field added to one method must be
 * added at the same point in the other.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 HotSpareCandidate structure.
 */
@SuppressWarnings("unused")
public class HotSpareCandidate implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an HotSpareCandidate.
     */
    public HotSpareCandidate() {
    }

    /**
     * Creates a HotSpareCandidate from another.
     *
     * @param original another HotSpareCandidate
     */
    public HotSpareCandidate(HotSpareCandidate original) {
        // Only references are copied, so the copy and the original share one DriveRef and one
        // VolumeGroupRefList until a setter replaces one of them.
        driveRef = original.driveRef;
        volumeGroupRefList = original.volumeGroupRefList;
    }

    private DriveRef driveRef = new DriveRef();

    public DriveRef getDriveRef() {
        return driveRef;
    }

    public void setDriveRef(DriveRef _x) {
        driveRef = _x;
    }

    private VolumeGroupRefList volumeGroupRefList = new VolumeGroupRefList();

    public VolumeGroupRefList getVolumeGroupRefList() {
        return volumeGroupRefList;
    }

    public void setVolumeGroupRefList(VolumeGroupRefList _x) {
        volumeGroupRefList = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        driveRef.xdrEncode(xdrs);
        volumeGroupRefList.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // The leading int is the byte length of the body, so _last is where the body ends. Each
        // field is read only while bytes remain, so a body that ends after the drive reference
        // leaves the list as it was.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            driveRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            volumeGroupRefList.xdrDecode(xdrs);
        // Moves by zero when the body was read exactly. It moves past any trailing fields when a
        // longer body carries more than this class reads, which keeps the stream aligned for
        // whatever follows.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
