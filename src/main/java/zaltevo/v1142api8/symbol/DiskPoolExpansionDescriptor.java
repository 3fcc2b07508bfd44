/*
 * Names a volume group and the drives to add to it, and converts that request to and from the XDR
 * wire form. xdrEncode writes the group reference, then a drive count followed by each drive
 * reference, all inside a length-prefixed body. xdrDecode reads the same order and rebuilds the
 * drive array from a fresh list.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies capacity expansion on a volume group.
 */

public class DiskPoolExpansionDescriptor implements XDRType, SYMbolAPIConstants {


    public DiskPoolExpansionDescriptor() {
    }

    private static final long serialVersionUID = 1;

    /**
     * The group reference and the drive array are shared with the original, not duplicated.
     */
    public DiskPoolExpansionDescriptor(DiskPoolExpansionDescriptor original) {
        this.volumeGroupRef = original.volumeGroupRef;
        this.driveRef = original.driveRef;
    }

    //
    // Volume group to be expanded.
    //
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }

    public void setVolumeGroupRef(VolumeGroupRef _x) {
        this.volumeGroupRef = _x;
    }

    //
    // Array of driveRef entities to be used for expanding volume group.
    //
    private DriveRef driveRef[];

    public DriveRef[] getDriveRef() {
        return this.driveRef;
    }

    public void setDriveRef(DriveRef[] _x) {
        this.driveRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode(xdrs);
        int _cnt;
        // A null array is sent as a count of zero, so after a round trip the receiver holds an
        // empty array rather than null. Every element must be non-null, because each one is
        // encoded without a check.
        _cnt = this.driveRef == null ? 0 : this.driveRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.driveRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {

            int _cnt = xdrs.getInt();
            int _avail = _last - xdrs.getPosition();
            // The initial capacity is capped by the bytes left in the body and floored at zero, so
            // a huge or negative count cannot force a large allocation up front. A negative count
            // also skips the loop and yields an empty array.
            List<DriveRef> _list = new ArrayList<DriveRef>(Math.max(0, Math.min(_cnt, _avail)));
            for (int _i = 0; _i < _cnt; _i++) {
                DriveRef _ref = new DriveRef();
                _ref.xdrDecode(xdrs);
                _list.add(_ref);
            }
            // The array is always replaced with a new one, so earlier contents are dropped even
            // when the count is zero.
            this.driveRef = _list.toArray(new DriveRef[_list.size()]);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
