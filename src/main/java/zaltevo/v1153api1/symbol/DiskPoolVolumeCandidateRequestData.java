/*
 * Holds a single reserved drive count and writes it inside a length-framed XDR body. The framing
 * lets xdrDecode accept an empty body or a longer one: the count is read only if the body has
 * room, and any extra bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolVolumeCandidateRequestData implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolVolumeCandidateRequestData() {
        }

       // Copy constructor
        public DiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData original) {
            // The field is an int, so the copy is independent of the original.
            this.reconstructionReservedDriveCount = original.reconstructionReservedDriveCount;
        }


        /**
         * Defaults to 0, and that is the value sent if the setter is never called.
         */
        private int reconstructionReservedDriveCount;
        public int getReconstructionReservedDriveCount() {
                return reconstructionReservedDriveCount;
        }

        public DiskPoolVolumeCandidateRequestData  setReconstructionReservedDriveCount(int _x) {
                reconstructionReservedDriveCount = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                // Even though the body is a single int, it is still framed by prepareLength and
                // setLength, so decoders rely on the leading length.
                int _base = xdrs.prepareLength();
            xdrs.putInt(reconstructionReservedDriveCount);
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                int _last = xdrs.getInt()+xdrs.getPosition();
                if (xdrs.getPosition() < _last) {
                    // A zero-length body leaves the count unchanged; for example, size 0 at
                    // position 16 gives _last = 16, and the check fails.
                    reconstructionReservedDriveCount = xdrs.getInt();
                }
                // Skips the rest of the body, which is zero bytes when the count was the last
                // thing in it.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
