/*
 * Pairs a return code with a drive count, and the count is present in the body only when the
 * return code's value is 1. Both methods switch on that value, so encoder and decoder agree on
 * whether the count follows. Unlike the descriptors in this package, fields are not checked
 * against the body end here; only the final skip uses it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolReductionDriveCountReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DiskPoolReductionDriveCountReturn() {
        }

       // Copy constructor
        public DiskPoolReductionDriveCountReturn(DiskPoolReductionDriveCountReturn original) {
            // The return code object is shared with the original, and the count is copied by
            // value.
            this.returnCode = original.returnCode;
            this.count = original.count;
        }


        private ReturnCode returnCode = new ReturnCode();
        public ReturnCode getReturnCode() {
                return returnCode;
        }

        public DiskPoolReductionDriveCountReturn  setReturnCode(ReturnCode _x) {
                returnCode = _x;
                return this;
        }

        private int count;
        public int getCount() {
                return count;
        }

        public DiskPoolReductionDriveCountReturn  setCount(int _x) {
                count = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                int _base = xdrs.prepareLength();
                returnCode.xdrEncode(xdrs);
                // The count is written only for value 1; for any other value the body holds the
                // return code alone.
                switch (returnCode.getValue()) {
                   case 1:
            xdrs.putInt(count);
                        break;
                   default:
                        break;
                }
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                int _last = xdrs.getInt()+xdrs.getPosition();
                // The return code is always decoded, whatever the body length, because the switch
                // below depends on it.
                returnCode.xdrDecode(xdrs);
                switch (returnCode.getValue()) {
                   case 1:
                    // For any value other than 1, count keeps its current value: 0 on a new
                    // object, or whatever an earlier decode or setter left.
                    count = xdrs.getInt();
                        break;
                   default:
                        break;
                }
                // Moves the stream to _last so any bytes after the known fields are skipped.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
