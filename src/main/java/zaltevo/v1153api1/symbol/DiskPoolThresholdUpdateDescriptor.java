/*
 * Holds a volume group reference, a threshold type and a new threshold value, and encodes them in
 * that order inside one length-framed XDR body. xdrDecode uses the leading length to decode each
 * field only while the body has room. It then skips whatever lies beyond the known fields, so a
 * longer or shorter body still leaves the stream at the body end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolThresholdUpdateDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolThresholdUpdateDescriptor() {
        }

       // Copy constructor
        public DiskPoolThresholdUpdateDescriptor(DiskPoolThresholdUpdateDescriptor original) {
            // The volume group and threshold type objects are shared with the original, and the
            // int is copied.
            this.volumeGroupRef = original.volumeGroupRef;
            this.thresholdType = original.thresholdType;
            this.newThresholdValue = original.newThresholdValue;
        }


        private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
        public VolumeGroupRef getVolumeGroupRef() {
                return volumeGroupRef;
        }

        public DiskPoolThresholdUpdateDescriptor  setVolumeGroupRef(VolumeGroupRef _x) {
                volumeGroupRef = _x;
                return this;
        }

        /**
         * Starts as a new DiskPoolThresholdType whose value is 0.
         */
        private DiskPoolThresholdType thresholdType = new DiskPoolThresholdType();
        public DiskPoolThresholdType getThresholdType() {
                return thresholdType;
        }

        public DiskPoolThresholdUpdateDescriptor  setThresholdType(DiskPoolThresholdType _x) {
                thresholdType = _x;
                return this;
        }

        /**
         * Defaults to 0 and is sent as a bare int with no range check.
         */
        private int newThresholdValue;
        public int getNewThresholdValue() {
                return newThresholdValue;
        }

        public DiskPoolThresholdUpdateDescriptor  setNewThresholdValue(int _x) {
                newThresholdValue = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                // The threshold type is written as its own bare int inside this body, so it adds
                // no extra length prefix.
                int _base = xdrs.prepareLength();
                volumeGroupRef.xdrEncode(xdrs);
                thresholdType.xdrEncode(xdrs);
            xdrs.putInt(newThresholdValue);
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                // _last equals the leading size plus the position after it, for example 20 read at
                // position 8 gives 28.
                int _last = xdrs.getInt()+xdrs.getPosition();
                if (xdrs.getPosition() < _last) {
                    volumeGroupRef.xdrDecode(xdrs);
                }
                if (xdrs.getPosition() < _last) {
                    thresholdType.xdrDecode(xdrs);
                }
                // If the body ends before this field, the threshold value keeps its previous
                // value.
                if (xdrs.getPosition() < _last) {
                    newThresholdValue = xdrs.getInt();
                }
                // Aligns the stream to _last whether or not every field was read.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
