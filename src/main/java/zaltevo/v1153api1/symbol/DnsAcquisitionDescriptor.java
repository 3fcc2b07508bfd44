/*
 * Holds a DNS acquisition method and, only for the static method, a list of server addresses. Both
 * methods switch on the decoded or stored method value, so the server list appears in the body
 * only when the method is DNS_ACQUISITION_METHOD_STAT. The body is length-framed, and decode
 * always ends at the frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DnsAcquisitionDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;

        public DnsAcquisitionDescriptor() {
        }

       // Copy constructor
        public DnsAcquisitionDescriptor(DnsAcquisitionDescriptor original) {
            // The method object and the server array are both shared with the original.
            this.dnsAcquisitionType = original.dnsAcquisitionType;
            this.dnsServers = original.dnsServers;
        }


        private DnsAcquisitionMethod dnsAcquisitionType = new DnsAcquisitionMethod();
        public DnsAcquisitionMethod getDnsAcquisitionType() {
                return dnsAcquisitionType;
        }

        public DnsAcquisitionDescriptor  setDnsAcquisitionType(DnsAcquisitionMethod _x) {
                dnsAcquisitionType = _x;
                return this;
        }

        /**
         * Has no default object; it stays null until it is set or decoded for the static method.
         */
        private IpVxAddress[] dnsServers;
        public IpVxAddress[] getDnsServers() {
                return dnsServers;
        }

        public DnsAcquisitionDescriptor  setDnsServers(IpVxAddress[] _x) {
                dnsServers = _x;
                return this;
        }


    // =====  Send and receive methods  =====


        public void xdrEncode(XDROutputStream xdrs)
                throws RPCError {
                int _base = xdrs.prepareLength();
                dnsAcquisitionType.xdrEncode(xdrs);
                // For any method other than STAT, including DHCP and UNKNOWN, only the method
                // value is written, and dnsServers is ignored even when it is set.
                switch (dnsAcquisitionType.getValue()) {
                   case DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT:
            // A null array encodes as count 0, and each element must be non-null.
            int _cnt = this.dnsServers == null ? 0 : this.dnsServers.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                dnsServers[_i].xdrEncode(xdrs);
            }
                        break;
                   default:
                        break;
                }
                xdrs.setLength(_base);
        }

        public void xdrDecode(XDRInputStream xdrs)
                throws RPCError {
                int _last = xdrs.getInt()+xdrs.getPosition();
                // The method is decoded with no check against _last because the switch depends on
                // it.
                dnsAcquisitionType.xdrDecode(xdrs);
                switch (dnsAcquisitionType.getValue()) {
                   case DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT:
            // The count and every address are read without checking _last. A count of 0 or less
            // gives an empty array, not null.
            int _cnt = xdrs.getInt();
            java.util.List<IpVxAddress> _list = new java.util.ArrayList<IpVxAddress>();
            for (int _i = 0; _i < _cnt; _i++) {
                IpVxAddress _elem = new IpVxAddress();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            // The array is replaced only in the STAT case; for any other method, dnsServers keeps
            // its previous value, which is null on a fresh object.
            this.dnsServers = _list.toArray(new IpVxAddress[_list.size()]);
                        break;
                   default:
                        break;
                }
                // Skips any bytes after the known content so the stream ends at _last.
                xdrs.skip(_last-xdrs.getPosition());
        }
}
