/*
 * Serializes IPv6 port settings as a length-prefixed XDR record. It holds two address-data arrays,
 * each preceded by its element count, then the router address, the config method, the priority and
 * VLAN controls, and five scalars written as shorts and ints. xdrDecode reads the parts in the
 * same order and skips any trailing bytes. Each read is guarded by the record end, so a shorter
 * record leaves later fields untouched. Encode and decode must list the fields in identical order
 * and with identical widths.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InternetProtocolV6Data implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * Both arrays start null, and the encoder writes a null array as a count of 0.
     */
    private IpV6AddressData[] ipv6LocalAddresses;
    private IpV6AddressData[] ipv6RoutableAddresses;
    public InternetProtocolV6Data() {}
    /**
     * This is a shallow copy. The arrays and nested objects are shared with the original, so
     * changing an element through either object affects both.
     */
    public InternetProtocolV6Data(InternetProtocolV6Data original) {
        ipv6LocalAddresses = original.ipv6LocalAddresses;
        ipv6RoutableAddresses = original.ipv6RoutableAddresses;
        ipv6PortRouterAddress = original.ipv6PortRouterAddress;
        ipv6AddressConfigMethod = original.ipv6AddressConfigMethod;
        ipv6OutboundPacketPriority = original.ipv6OutboundPacketPriority;
        ipv6VlanId = original.ipv6VlanId;
        ipv6HopLimit = original.ipv6HopLimit;
        ipv6NdReachableTime = original.ipv6NdReachableTime;
        ipv6NdRetransmitTime = original.ipv6NdRetransmitTime;
        ipv6NdStaleTimeout = original.ipv6NdStaleTimeout;
        ipv6DuplicateAddressDetectionAttempts = original.ipv6DuplicateAddressDetectionAttempts;
    }
    public IpV6AddressData[] getIpv6LocalAddresses() {return ipv6LocalAddresses;}
    public InternetProtocolV6Data setIpv6LocalAddresses(IpV6AddressData[] _x) {ipv6LocalAddresses = _x; return this;}
    public IpV6AddressData[] getIpv6RoutableAddresses() {return ipv6RoutableAddresses;}
    public InternetProtocolV6Data setIpv6RoutableAddresses(IpV6AddressData[] _x) {ipv6RoutableAddresses = _x; return this;}
    private IpV6AddressData ipv6PortRouterAddress = new IpV6AddressData();
    public IpV6AddressData getIpv6PortRouterAddress() {return ipv6PortRouterAddress;}
    public InternetProtocolV6Data setIpv6PortRouterAddress(IpV6AddressData _x) {ipv6PortRouterAddress = _x; return this;}
    private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();
    public IpV6ConfigMethod getIpv6AddressConfigMethod() {return ipv6AddressConfigMethod;}
    public InternetProtocolV6Data setIpv6AddressConfigMethod(IpV6ConfigMethod _x) {ipv6AddressConfigMethod = _x; return this;}
    private SettingControl ipv6OutboundPacketPriority = new SettingControl();
    public SettingControl getIpv6OutboundPacketPriority() {return ipv6OutboundPacketPriority;}
    public InternetProtocolV6Data setIpv6OutboundPacketPriority(SettingControl _x) {ipv6OutboundPacketPriority = _x; return this;}
    private SettingControl ipv6VlanId = new SettingControl();
    /**
     * The hop limit and the duplicate address detection attempts go over the wire as shorts via
     * putShort and getShort. The three Nd timing fields are ints.
     */
    private short ipv6HopLimit;
    private int ipv6NdReachableTime;
    private int ipv6NdRetransmitTime;
    private int ipv6NdStaleTimeout;
    private short ipv6DuplicateAddressDetectionAttempts;
    public SettingControl getIpv6VlanId() {return ipv6VlanId;}
    public InternetProtocolV6Data setIpv6VlanId(SettingControl _x) {ipv6VlanId = _x; return this;}
    public short getIpv6HopLimit() {return ipv6HopLimit;}
    public InternetProtocolV6Data setIpv6HopLimit(short _x) {ipv6HopLimit = _x; return this;}
    public int getIpv6NdReachableTime() {return ipv6NdReachableTime;}
    public InternetProtocolV6Data setIpv6NdReachableTime(int _x) {ipv6NdReachableTime = _x; return this;}
    public int getIpv6NdRetransmitTime() {return ipv6NdRetransmitTime;}
    public InternetProtocolV6Data setIpv6NdRetransmitTime(int _x) {ipv6NdRetransmitTime = _x; return this;}
    public int getIpv6NdStaleTimeout() {return ipv6NdStaleTimeout;}
    public InternetProtocolV6Data setIpv6NdStaleTimeout(int _x) {ipv6NdStaleTimeout = _x; return this;}
    public short getIpv6DuplicateAddressDetectionAttempts() {return ipv6DuplicateAddressDetectionAttempts;}
    public InternetProtocolV6Data setIpv6DuplicateAddressDetectionAttempts(short _x) {ipv6DuplicateAddressDetectionAttempts = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array encodes as count 0, so after a round trip the decoder yields an empty
        // array, not null.
        int _cnt = ipv6LocalAddresses == null ? 0 : ipv6LocalAddresses.length;
        xdrs.putInt(_cnt);
        // Elements are written back to back with no separators. The count written above is the
        // only thing that tells the decoder how many to read.
        for(int _i=0; _i<_cnt; _i++) ipv6LocalAddresses[_i].xdrEncode(xdrs);
        _cnt = ipv6RoutableAddresses == null ? 0 : ipv6RoutableAddresses.length;
        xdrs.putInt(_cnt);
        for(int _i=0; _i<_cnt; _i++) ipv6RoutableAddresses[_i].xdrEncode(xdrs);
        ipv6PortRouterAddress.xdrEncode(xdrs);
        ipv6AddressConfigMethod.xdrEncode(xdrs);
        ipv6OutboundPacketPriority.xdrEncode(xdrs);
        ipv6VlanId.xdrEncode(xdrs);
        xdrs.putShort(ipv6HopLimit);
        xdrs.putInt(ipv6NdReachableTime);
        xdrs.putInt(ipv6NdRetransmitTime);
        xdrs.putInt(ipv6NdStaleTimeout);
        xdrs.putShort(ipv6DuplicateAddressDetectionAttempts);
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // getInt runs before getPosition, so the position is taken just past the length word. For
        // example, a length of 60 read at position 12 gives an end of 72.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The count and its elements are read only if the record reaches this far. Otherwise the
        // array keeps its current value, which is null on a fresh object.
        if(xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // A fresh array replaces the old reference, and each slot gets a new IpV6AddressData
            // before decoding, so an array shared through the copy constructor is not overwritten.
            ipv6LocalAddresses = new IpV6AddressData[_cnt];
            for(int _i=0; _i<_cnt; _i++) {
                ipv6LocalAddresses[_i] = new IpV6AddressData();
                ipv6LocalAddresses[_i].xdrDecode(xdrs);
            }
        }
        if(xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            ipv6RoutableAddresses = new IpV6AddressData[_cnt];
            for(int _i=0; _i<_cnt; _i++) {
                ipv6RoutableAddresses[_i] = new IpV6AddressData();
                ipv6RoutableAddresses[_i].xdrDecode(xdrs);
            }
        }
        if(xdrs.getPosition() < _last) ipv6PortRouterAddress.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv6AddressConfigMethod.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv6OutboundPacketPriority.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv6VlanId.xdrDecode(xdrs);
        // A record that ends before this field leaves the previous value in place, e.g. 0 on a new
        // object. The same holds for each scalar below.
        if(xdrs.getPosition() < _last) ipv6HopLimit = xdrs.getShort();
        if(xdrs.getPosition() < _last) ipv6NdReachableTime = xdrs.getInt();
        if(xdrs.getPosition() < _last) ipv6NdRetransmitTime = xdrs.getInt();
        if(xdrs.getPosition() < _last) ipv6NdStaleTimeout = xdrs.getInt();
        if(xdrs.getPosition() < _last) ipv6DuplicateAddressDetectionAttempts = xdrs.getShort();
        // Skips bytes beyond the last known field, so the next item starts exactly at the record
        // end.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
