/*
 * Holds a reconstruction-reserved drive count, a reserved amount and an unusable capacity, and
 * converts them to and from a length-prefixed XDR body. The body is one int followed by two longs,
 * 4 + 8 + 8 = 20 bytes under XDR.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolVolumeCandidateData
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DiskPoolVolumeCandidateData() {
    }
    /**
     * All three fields are primitives, so the copy is fully independent of the original.
     */
    public DiskPoolVolumeCandidateData(DiskPoolVolumeCandidateData original) {
        this.reconstructionReservedDriveCount = original.reconstructionReservedDriveCount;
        this.reconstructionReservedAmt = original.reconstructionReservedAmt;
        this.unusableCapacity = original.unusableCapacity;
    }
    private int reconstructionReservedDriveCount;
    private long reconstructionReservedAmt;
    private long unusableCapacity;
    public int getReconstructionReservedDriveCount() {
        return this.reconstructionReservedDriveCount;
    }
    public void setReconstructionReservedDriveCount(int _x) {
        this.reconstructionReservedDriveCount = _x;
    }
    public long getReconstructionReservedAmt() {
        return this.reconstructionReservedAmt;
    }
    public void setReconstructionReservedAmt(long _x) {
        this.reconstructionReservedAmt = _x;
    }
    public long getUnusableCapacity() {
        return this.unusableCapacity;
    }
    public void setUnusableCapacity(long _x) {
        this.unusableCapacity = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.reconstructionReservedDriveCount);
        xdrs.putLong(this.reconstructionReservedAmt);
        xdrs.putLong(this.unusableCapacity);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Example: a declared length of 12 reads the count and the reserved amount, then the
        // position equals _last and unusableCapacity keeps its prior value.
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedDriveCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedAmt = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.unusableCapacity = xdrs.getLong();
        }
        // Example: a declared length of 28 leaves 8 unread bytes after the 20 known ones, and this
        // skip moves past them so whatever follows in the stream starts in the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
