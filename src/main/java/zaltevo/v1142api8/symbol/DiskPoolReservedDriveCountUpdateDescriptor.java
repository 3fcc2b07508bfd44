/*
 * Carries a volume group reference and a new drive count as a length-prefixed XDR body. Encoding
 * always writes both fields; decoding reads each only while inside the declared length and skips
 * any trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolReservedDriveCountUpdateDescriptor
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DiskPoolReservedDriveCountUpdateDescriptor() {
    }
    /**
     * Shallow copy: the VolumeGroupRef instance is shared with the original.
     */
    public DiskPoolReservedDriveCountUpdateDescriptor(DiskPoolReservedDriveCountUpdateDescriptor original) {
        this.volumeGroupRef = original.volumeGroupRef;
        this.newDriveCount = original.newDriveCount;
    }
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    private int newDriveCount;
    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }
    public void setVolumeGroupRef(VolumeGroupRef _x) {
        this.volumeGroupRef = _x;
    }
    public int getNewDriveCount() {
        return this.newDriveCount;
    }
    public void setNewDriveCount(int _x) {
        this.newDriveCount = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        // The value from prepareLength must be passed to setLength after the body is written so
        // the reserved length word can be completed.
        int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode(xdrs);
        xdrs.putInt(this.newDriveCount);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // If the body ends after the volume group reference, newDriveCount is left unchanged
            // (0 on a new object).
            this.newDriveCount = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
