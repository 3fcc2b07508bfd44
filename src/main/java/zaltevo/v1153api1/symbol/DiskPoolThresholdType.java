/*
 * Wraps one int as an enumerated value and writes it as a bare XDR int, without the length framing
 * the descriptors use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolThresholdType implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        /**
         * The named values are 0, 1 and 2; a fresh instance holds 0, which is
         * DISK_POOL_THRESHOLD_TYPE_INVALID.
         */
        public static final int DISK_POOL_THRESHOLD_TYPE_INVALID = 0;
        public static final int DISK_POOL_THRESHOLD_TYPE_WARNING = 1;
        public static final int DISK_POOL_THRESHOLD_TYPE_CRITICAL = 2;


        public DiskPoolThresholdType() {
        }

       // Copy constructor
        public DiskPoolThresholdType(DiskPoolThresholdType original) {
            this.value = original.value;
        }

        /**
         * Constructors for the enum type DiskPoolThresholdType
         *
         */
        public DiskPoolThresholdType(int initialValue) { value = initialValue; }

        private int value;
        public int getValue() {
                return value;
        }

        /**
         * Any int is accepted; nothing checks it against the three constants.
         */
        public DiskPoolThresholdType  setValue(int _x) {
                value = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
            // Exactly one int is written with no length prefix, so xdrDecode must read exactly one
            // int back.
            xdrs.putInt(value);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
            // The value read is stored as is, including values outside 0 to 2.
            value = xdrs.getInt();
        }
}
