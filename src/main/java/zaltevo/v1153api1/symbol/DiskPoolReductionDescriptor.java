/*
 * Holds a volume group reference and a list of drive references, and encodes or decodes them as
 * one length-framed XDR body. The drive list is written as a count followed by each element. On
 * decode, the leading int bounds the body, and each part is read only while the body has room.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolReductionDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolReductionDescriptor() {
        }

       // Copy constructor
        public DiskPoolReductionDescriptor(DiskPoolReductionDescriptor original) {
            // The copy shares both the volume group object and the drive array with the original.
            this.volumeGroupRef = original.volumeGroupRef;
            this.driveRef = original.driveRef;
        }


        private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
        public VolumeGroupRef getVolumeGroupRef() {
                return volumeGroupRef;
        }

        public DiskPoolReductionDescriptor  setVolumeGroupRef(VolumeGroupRef _x) {
                volumeGroupRef = _x;
                return this;
        }

        /**
         * Has no default object; it stays null until it is set or decoded.
         */
        private DriveRef[] driveRef;
        public DriveRef[] getDriveRef() {
                return driveRef;
        }

        public DiskPoolReductionDescriptor  setDriveRef(DriveRef[] _x) {
                driveRef = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                int _base = xdrs.prepareLength();
                volumeGroupRef.xdrEncode(xdrs);
                // A null array and an empty array both encode as count 0, and each element must be
                // non-null. Decoding that 0 yields an empty array rather than null, so null
                // becomes 0 and then new DriveRef[0].
                int _cnt = this.driveRef == null ? 0 : this.driveRef.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    driveRef[_i].xdrEncode(xdrs);
                }
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                int _last = xdrs.getInt()+xdrs.getPosition();
                if (xdrs.getPosition() < _last) {
                    volumeGroupRef.xdrDecode(xdrs);
                }
                if (xdrs.getPosition() < _last) {
                    // The count is read only if the body has room; after that, every element is
                    // read without checking _last. A count of 0 or less gives an empty array.
                    int _cnt = xdrs.getInt();
                    java.util.List<DriveRef> _list = new java.util.ArrayList<DriveRef>();
                    for (int _i = 0; _i < _cnt; _i++) {
                        DriveRef _elem = new DriveRef();
                        _elem.xdrDecode(xdrs);
                        _list.add(_elem);
                    }
                    // The new array replaces the previous one only when this branch runs; a body
                    // that ends after the volume group keeps the previous driveRef.
                    this.driveRef = _list.toArray(new DriveRef[_list.size()]);
                }
                xdrs.skip(_last-xdrs.getPosition());
        }
}
