/*
 * Carries just a reconstruction-reserved drive count as a length-prefixed XDR body of 4 bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolVolumeCandidateRequestData
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DiskPoolVolumeCandidateRequestData() {
    }
    public DiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData original) {
        this.reconstructionReservedDriveCount = original.reconstructionReservedDriveCount;
    }
    private int reconstructionReservedDriveCount;
    public int getReconstructionReservedDriveCount() {
        return this.reconstructionReservedDriveCount;
    }
    public void setReconstructionReservedDriveCount(int _x) {
        this.reconstructionReservedDriveCount = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.reconstructionReservedDriveCount);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A declared length of 0 skips this read, leaving the count unchanged, and the skip below
        // then moves by zero.
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedDriveCount = xdrs.getInt();
        }
        // Any bytes past the first four are discarded, so a longer body still decodes.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
