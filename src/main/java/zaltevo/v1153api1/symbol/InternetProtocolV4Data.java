/*
 * Groups five IPv4 port settings into one length-prefixed XDR record: the address, the config
 * method, the priority and VLAN id controls, and the address data. xdrEncode writes the five parts
 * in a fixed order inside a length slot. xdrDecode reads them back in the same order, stops early
 * on a shorter record and skips bytes beyond the known parts. The order in both methods must
 * match.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InternetProtocolV4Data implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public InternetProtocolV4Data() {}
    /**
     * This is a shallow copy. Both objects share the nested part objects, so a change made through
     * either one's getters shows in both.
     */
    public InternetProtocolV4Data(InternetProtocolV4Data original) {
        ipv4Address = original.ipv4Address;
        ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
        ipv4OutboundPacketPriority = original.ipv4OutboundPacketPriority;
        ipv4VlanId = original.ipv4VlanId;
        ipv4AddressData = original.ipv4AddressData;
    }
    private IpV4Address ipv4Address = new IpV4Address();
    public IpV4Address getIpv4Address() {return ipv4Address;}
    public InternetProtocolV4Data setIpv4Address(IpV4Address _x) {ipv4Address = _x; return this;}
    private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();
    public IpV4ConfigMethod getIpv4AddressConfigMethod() {return ipv4AddressConfigMethod;}
    public InternetProtocolV4Data setIpv4AddressConfigMethod(IpV4ConfigMethod _x) {ipv4AddressConfigMethod = _x; return this;}
    private SettingControl ipv4OutboundPacketPriority = new SettingControl();
    public SettingControl getIpv4OutboundPacketPriority() {return ipv4OutboundPacketPriority;}
    public InternetProtocolV4Data setIpv4OutboundPacketPriority(SettingControl _x) {ipv4OutboundPacketPriority = _x; return this;}
    private SettingControl ipv4VlanId = new SettingControl();
    public SettingControl getIpv4VlanId() {return ipv4VlanId;}
    public InternetProtocolV4Data setIpv4VlanId(SettingControl _x) {ipv4VlanId = _x; return this;}
    private IpV4AddressData ipv4AddressData = new IpV4AddressData();
    public IpV4AddressData getIpv4AddressData() {return ipv4AddressData;}
    public InternetProtocolV4Data setIpv4AddressData(IpV4AddressData _x) {ipv4AddressData = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // prepareLength reserves the slot for the byte length, and setLength fills it in once all
        // parts are written.
        int _base = xdrs.prepareLength();
        ipv4Address.xdrEncode(xdrs);
        ipv4AddressConfigMethod.xdrEncode(xdrs);
        ipv4OutboundPacketPriority.xdrEncode(xdrs);
        ipv4VlanId.xdrEncode(xdrs);
        ipv4AddressData.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Absolute record end, e.g. a length of 40 read when the position is 104 gives 144. Each
        // guard below reads a part only while the stream is before this end, so a shorter record
        // leaves the later parts at their current values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) ipv4Address.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv4AddressConfigMethod.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv4OutboundPacketPriority.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv4VlanId.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) ipv4AddressData.xdrDecode(xdrs);
        // Moves past bytes that follow the known parts, so the next item starts at the record end.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
