/*
 * Wraps one int as an enumerated utilization state and writes it as a single bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolUtilizationState implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        /**
         * Five named values run from 0 to 4; a fresh instance holds 0, which is
         * DISK_POOL_UTILIZATION_INVALID.
         */
        public static final int DISK_POOL_UTILIZATION_INVALID = 0;
        public static final int DISK_POOL_UTILIZATION_OPTIMAL = 1;
        public static final int DISK_POOL_UTILIZATION_WARNING = 2;
        public static final int DISK_POOL_UTILIZATION_CRITICAL = 3;
        public static final int DISK_POOL_CAPACITY_DEPLETED = 4;


        public DiskPoolUtilizationState() {
        }

       // Copy constructor
        public DiskPoolUtilizationState(DiskPoolUtilizationState original) {
            // Since only an int is copied, the copy is fully independent of the original.
            this.value = original.value;
        }

        /**
         * Constructors for the enum type DiskPoolUtilizationState
         *
         */
        public DiskPoolUtilizationState(int initialValue) { value = initialValue; }

        private int value;
        public int getValue() {
                return value;
        }

        /**
         * The setter stores any int, and nothing limits it to 0 through 4.
         */
        public DiskPoolUtilizationState  setValue(int _x) {
                value = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
            // There is no length prefix, so the encoded form is exactly one int.
            xdrs.putInt(value);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
            // Reads back the single int xdrEncode wrote, with no range check.
            value = xdrs.getInt();
        }
}
