/*
 * Holds three numbers, a reserved drive count as an int and a reserved amount and an unusable
 * capacity as longs. It encodes them in that order inside one length-framed XDR body. xdrDecode
 * reads the leading length, fills each field only while the body has room, and then skips to the
 * body end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolVolumeCandidateData implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolVolumeCandidateData() {
        }

       // Copy constructor
        public DiskPoolVolumeCandidateData(DiskPoolVolumeCandidateData original) {
            // All three fields are primitives, so the copy is fully independent of the original.
            this.reconstructionReservedDriveCount = original.reconstructionReservedDriveCount;
            this.reconstructionReservedAmt = original.reconstructionReservedAmt;
            this.unusableCapacity = original.unusableCapacity;
        }


        /**
         * Defaults to 0, and so do both longs below.
         */
        private int reconstructionReservedDriveCount;
        public int getReconstructionReservedDriveCount() {
                return reconstructionReservedDriveCount;
        }

        public DiskPoolVolumeCandidateData  setReconstructionReservedDriveCount(int _x) {
                reconstructionReservedDriveCount = _x;
                return this;
        }

        /**
         * The amount is held and sent as a long, unlike the int drive count before it.
         */
        private long reconstructionReservedAmt;
        public long getReconstructionReservedAmt() {
                return reconstructionReservedAmt;
        }

        public DiskPoolVolumeCandidateData  setReconstructionReservedAmt(long _x) {
                reconstructionReservedAmt = _x;
                return this;
        }

        private long unusableCapacity;
        public long getUnusableCapacity() {
                return unusableCapacity;
        }

        public DiskPoolVolumeCandidateData  setUnusableCapacity(long _x) {
                unusableCapacity = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                // The write order is int, long, long, and it must match the read order in
                // xdrDecode.
                int _base = xdrs.prepareLength();
            xdrs.putInt(reconstructionReservedDriveCount);
            xdrs.putLong(reconstructionReservedAmt);
            xdrs.putLong(unusableCapacity);
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                // _last is the leading size plus the position after it, so a size of 4 at position
                // 0 gives _last = 8.
                int _last = xdrs.getInt()+xdrs.getPosition();
                if (xdrs.getPosition() < _last) {
                    reconstructionReservedDriveCount = xdrs.getInt();
                }
                if (xdrs.getPosition() < _last) {
                    // With that 4-byte body, this check fails after the int is read, and both
                    // longs keep their previous values.
                    reconstructionReservedAmt = xdrs.getLong();
                }
                if (xdrs.getPosition() < _last) {
                    unusableCapacity = xdrs.getLong();
                }
                // Skips any trailing bytes so the stream stops at _last.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
