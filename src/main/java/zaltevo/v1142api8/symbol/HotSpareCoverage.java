/*
 * Describes one drive: its reference, whether it is in use, and the volume group references tied
 * to it. It is written to and read from a length-prefixed XDR body. Both methods handle the three
 * fields in the fixed order of drive reference, flag, then list. The decoder stops reading once
 * the declared body length is used up and then skips any excess.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 HotSpareCoverage structure.
 */
@SuppressWarnings("unused")
public class HotSpareCoverage implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an HotSpareCoverage.
     */
    public HotSpareCoverage() {
    }

    /**
     * Creates a HotSpareCoverage from another.
     *
     * @param original another HotSpareCoverage
     */
    public HotSpareCoverage(HotSpareCoverage original) {
        // The boolean is copied by value, but the DriveRef and VolumeGroupRefList objects are
        // shared between the copy and the original.
        driveRef = original.driveRef;
        inUse = original.inUse;
        volumeGroupRefList = original.volumeGroupRefList;
    }

    private DriveRef driveRef = new DriveRef();
    private boolean inUse;

    public DriveRef getDriveRef() {
        return driveRef;
    }

    public void setDriveRef(DriveRef _x) {
        driveRef = _x;
    }

    public boolean getInUse() {
        return inUse;
    }

    public void setInUse(boolean _x) {
        inUse = _x;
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
        // XDR writes a boolean as a four-byte word, so the flag sits between the two nested bodies
        // on a four-byte boundary.
        xdrs.putBoolean(inUse);
        volumeGroupRefList.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // _last marks the end of the body. A body that holds only the drive reference and the flag
        // leaves the list unchanged. A body that holds only the drive reference also leaves inUse
        // at its previous value, which is false for a new object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            driveRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            inUse = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            volumeGroupRefList.xdrDecode(xdrs);
        // Jumps over any fields that a longer body appends after the list, so the next read starts
        // past this structure.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
