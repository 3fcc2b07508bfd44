/*
 * Holds a volume group reference and a new drive count, and encodes them as one length-framed XDR
 * body. Decode reads the leading int as the body size, decodes each field only while the body has
 * room, and then skips to the body end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolReservedDriveCountUpdateDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolReservedDriveCountUpdateDescriptor() {
        }

       // Copy constructor
        public DiskPoolReservedDriveCountUpdateDescriptor(DiskPoolReservedDriveCountUpdateDescriptor original) {
            // The volume group object is shared with the original, and the count is copied by
            // value.
            this.volumeGroupRef = original.volumeGroupRef;
            this.newDriveCount = original.newDriveCount;
        }


        private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
        public VolumeGroupRef getVolumeGroupRef() {
                return volumeGroupRef;
        }

        public DiskPoolReservedDriveCountUpdateDescriptor  setVolumeGroupRef(VolumeGroupRef _x) {
                volumeGroupRef = _x;
                return this;
        }

        /**
         * Defaults to 0, and that is the value sent if the setter is never called.
         */
        private int newDriveCount;
        public int getNewDriveCount() {
                return newDriveCount;
        }

        public DiskPoolReservedDriveCountUpdateDescriptor  setNewDriveCount(int _x) {
                newDriveCount = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                int _base = xdrs.prepareLength();
                volumeGroupRef.xdrEncode(xdrs);
            // Written as a bare int right after the volume group, with no bound or range check.
            xdrs.putInt(newDriveCount);
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                // _last equals the body size plus the position after the size int, for example 12
                // read at position 40 gives 52.
                int _last = xdrs.getInt()+xdrs.getPosition();
                if (xdrs.getPosition() < _last) {
                    volumeGroupRef.xdrDecode(xdrs);
                }
                if (xdrs.getPosition() < _last) {
                    // A body that ends after the volume group leaves newDriveCount unchanged.
                    newDriveCount = xdrs.getInt();
                }
                // Skips any trailing bytes up to _last.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
