/*
 * Describes a threshold change for a disk pool: a volume group reference, a threshold kind and the
 * new threshold value. Encoding writes the three in that order inside a length-prefixed body, and
 * decoding reads them in the same order, each guarded by the declared length, then skips whatever
 * the body holds beyond them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolThresholdUpdateDescriptor
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DiskPoolThresholdUpdateDescriptor() {
    }
    /**
     * Shallow copy: the VolumeGroupRef and DiskPoolThresholdType objects are shared with the
     * original, so setValue on one copy's threshold type shows in the other.
     */
    public DiskPoolThresholdUpdateDescriptor(DiskPoolThresholdUpdateDescriptor original) {
        this.volumeGroupRef = original.volumeGroupRef;
        this.thresholdType = original.thresholdType;
        this.newThresholdValue = original.newThresholdValue;
    }
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }
    public void setVolumeGroupRef(VolumeGroupRef _x) {
        this.volumeGroupRef = _x;
    }
    private DiskPoolThresholdType thresholdType = new DiskPoolThresholdType();
    private int newThresholdValue;
    public DiskPoolThresholdType getThresholdType() {
        return this.thresholdType;
    }
    public void setThresholdType(DiskPoolThresholdType _x) {
        this.thresholdType = _x;
    }
    public int getNewThresholdValue() {
        return this.newThresholdValue;
    }
    public void setNewThresholdValue(int _x) {
        this.newThresholdValue = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode(xdrs);
        // The threshold type has no length prefix of its own and always adds four bytes here.
        this.thresholdType.xdrEncode(xdrs);
        xdrs.putInt(this.newThresholdValue);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.thresholdType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.newThresholdValue = xdrs.getInt();
        }
        // Passes over trailing bytes after the known fields; when the body was fully consumed the
        // argument is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
