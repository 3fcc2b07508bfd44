/*
 * Wraps one int as an enumerated DNS acquisition method and writes it as one bare XDR int.
 * DnsAcquisitionDescriptor reads this value to decide whether a server list follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DnsAcquisitionMethod implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        /**
         * The named values are 0, 1 and 2, and a fresh instance holds 0, which is
         * DNS_ACQUISITION_METHOD_UNKNOWN. Only STAT (1) makes DnsAcquisitionDescriptor encode or
         * decode its server list.
         */
        public static final int DNS_ACQUISITION_METHOD_UNKNOWN = 0;
        public static final int DNS_ACQUISITION_METHOD_STAT = 1;
        public static final int DNS_ACQUISITION_METHOD_DHCP = 2;


        public DnsAcquisitionMethod() {
        }

       // Copy constructor
        public DnsAcquisitionMethod(DnsAcquisitionMethod original) {
            this.value = original.value;
        }

        /**
         * Constructors for the enum type DnsAcquisitionMethod
         *
         */
        public DnsAcquisitionMethod(int initialValue) { value = initialValue; }

        private int value;
        public int getValue() {
                return value;
        }

        /**
         * Accepts any int without checking it against the three constants.
         */
        public DnsAcquisitionMethod  setValue(int _x) {
                value = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
            // Exactly one int is written, with no length prefix.
            xdrs.putInt(value);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
            value = xdrs.getInt();
        }
}
