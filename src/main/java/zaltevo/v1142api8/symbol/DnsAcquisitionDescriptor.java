/*
 * Describes how DNS servers are obtained: an acquisition method and, for the static method only, a
 * list of server addresses. The method value decides whether the address list appears in the
 * length-prefixed XDR body at all, and encoding and decoding branch on it the same way.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DnsAcquisitionDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public DnsAcquisitionDescriptor() {
    }
    /**
     * Shallow copy: the method object and the address array are shared with the original.
     */
    public DnsAcquisitionDescriptor(DnsAcquisitionDescriptor original) {
        this.dnsAcquisitionType = original.dnsAcquisitionType;
        this.dnsServers = original.dnsServers;
    }
    private DnsAcquisitionMethod dnsAcquisitionType = new DnsAcquisitionMethod();
    private IpVxAddress [] dnsServers;
    public DnsAcquisitionMethod getDnsAcquisitionType() {
        return this.dnsAcquisitionType;
    }
    public void setDnsAcquisitionType(DnsAcquisitionMethod _x) {
        this.dnsAcquisitionType = _x;
    }
    public IpVxAddress [] getDnsServers() {
        return this.dnsServers;
    }
    public void setDnsServers(IpVxAddress [] _x) {
        this.dnsServers = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        this.dnsAcquisitionType.xdrEncode(xdrs);
        // the server list is only carried for statically configured DNS
        switch (dnsAcquisitionType.getValue()) {
        case DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT:
            // A null list under the static method is written as a count of 0. Example: two
            // addresses write the count 2 followed by each address in array order.
            int _cnt = this.dnsServers == null ? 0 : this.dnsServers.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                this.dnsServers[_i].xdrEncode(xdrs);
            }
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        // The method is read without checking the declared length, since its value decides what
        // follows.
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.dnsAcquisitionType.xdrDecode(xdrs);
        switch (dnsAcquisitionType.getValue()) {
        case DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT:
            int _cnt = xdrs.getInt();
            this.dnsServers = new IpVxAddress[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.dnsServers[_i] = new IpVxAddress();
                this.dnsServers[_i].xdrDecode(xdrs);
            }
            break;
        // For DHCP, unknown or any other method, dnsServers is left as it was, null on a new
        // object.
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
