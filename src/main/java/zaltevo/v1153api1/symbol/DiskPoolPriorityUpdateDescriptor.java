/*
 * Holds a volume group reference, a priority type and a new priority value, and moves them to and
 * from an XDR stream as one length-framed body. xdrEncode writes the three parts in a fixed order
 * between prepareLength and setLength. xdrDecode reads a leading int that bounds the body and
 * decodes the parts in the same order. Nothing in the stream names a field, so both methods must
 * keep the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolPriorityUpdateDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolPriorityUpdateDescriptor() {
        }

       // Copy constructor
        public DiskPoolPriorityUpdateDescriptor(DiskPoolPriorityUpdateDescriptor original) {
            // Only references are copied, so the copy and the original share the same three nested
            // objects, and changing one of them in place affects both.
            this.volumeGroupRef = original.volumeGroupRef;
            this.priorityType = original.priorityType;
            this.newPriorityValue = original.newPriorityValue;
        }


        /**
         * Each object field starts as a fresh default object, so xdrEncode works without any
         * setter call and xdrDecode fills these objects in place.
         */
        private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
        public VolumeGroupRef getVolumeGroupRef() {
                return volumeGroupRef;
        }

        public DiskPoolPriorityUpdateDescriptor  setVolumeGroupRef(VolumeGroupRef _x) {
                volumeGroupRef = _x;
                return this;
        }

        private DiskPoolPriorityType priorityType = new DiskPoolPriorityType();
        public DiskPoolPriorityType getPriorityType() {
                return priorityType;
        }

        public DiskPoolPriorityUpdateDescriptor  setPriorityType(DiskPoolPriorityType _x) {
                priorityType = _x;
                return this;
        }

        private DiskPoolOperationPriority newPriorityValue = new DiskPoolOperationPriority();
        public DiskPoolOperationPriority getNewPriorityValue() {
                return newPriorityValue;
        }

        public DiskPoolPriorityUpdateDescriptor  setNewPriorityValue(DiskPoolOperationPriority _x) {
                newPriorityValue = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                // _base is the value prepareLength returns, and setLength needs it once the body
                // is written; the two calls must stay paired around every field write.
                int _base = xdrs.prepareLength();
                volumeGroupRef.xdrEncode(xdrs);
                priorityType.xdrEncode(xdrs);
                newPriorityValue.xdrEncode(xdrs);
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                // _last is the position where this body ends: the leading int plus the position
                // just after that int is read. For example, a length of 24 read at position 100
                // gives _last = 124.
                int _last = xdrs.getInt()+xdrs.getPosition();
                // A field is decoded only if the body has not yet ended, so a shorter body leaves
                // the later fields at their current values.
                if (xdrs.getPosition() < _last) {
                    volumeGroupRef.xdrDecode(xdrs);
                }
                if (xdrs.getPosition() < _last) {
                    priorityType.xdrDecode(xdrs);
                }
                if (xdrs.getPosition() < _last) {
                    newPriorityValue.xdrDecode(xdrs);
                }
                // Skips any bytes left after the known fields so the stream ends exactly at _last;
                // when nothing is left the skip is zero.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
