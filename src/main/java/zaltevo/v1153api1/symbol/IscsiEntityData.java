/*
 * Holds single values: two flags, a port number, IPv4 and IPv6 config-method and address objects,
 * a registration-state object and two more flags. xdrEncode writes them in that fixed order inside
 * a length-prefixed record. xdrDecode reads them in the same order, each only while still inside
 * the record, then skips extra bytes, so the stream stays aligned whether the record has fewer or
 * more trailing fields. Unlike the array-based changeable-properties type, each value here is one
 * scalar or object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiEntityData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public IscsiEntityData() {}
    /**
     * Copies references, so the address, config-method and registration-state objects are shared
     * with _other, while the primitives are copied by value.
     */
    public IscsiEntityData(IscsiEntityData _other) {
        icmpPingResponseEnabled = _other.icmpPingResponseEnabled;
        unnamedDiscoverySessionsEnabled = _other.unnamedDiscoverySessionsEnabled;
        isnsServerTcpListenPort = _other.isnsServerTcpListenPort;
        ipv4IsnsServerAddressConfigMethod = _other.ipv4IsnsServerAddressConfigMethod;
        ipv4IsnsServerAddress = _other.ipv4IsnsServerAddress;
        ipv6IsnsServerAddressConfigMethod = _other.ipv6IsnsServerAddressConfigMethod;
        ipv6IsnsServerAddress = _other.ipv6IsnsServerAddress;
        isnsRegistrationState = _other.isnsRegistrationState;
        isnsServerRegistrationEnabled = _other.isnsServerRegistrationEnabled;
        hostPortsConfiguredDHCP = _other.hostPortsConfiguredDHCP;
    }
    private boolean icmpPingResponseEnabled;
    private boolean unnamedDiscoverySessionsEnabled;
    private int isnsServerTcpListenPort;
    public boolean getIcmpPingResponseEnabled() { return icmpPingResponseEnabled; }
    public IscsiEntityData setIcmpPingResponseEnabled(boolean _x) { icmpPingResponseEnabled = _x; return this; }
    public boolean getUnnamedDiscoverySessionsEnabled() { return unnamedDiscoverySessionsEnabled; }
    public IscsiEntityData setUnnamedDiscoverySessionsEnabled(boolean _x) { unnamedDiscoverySessionsEnabled = _x; return this; }
    public int getIsnsServerTcpListenPort() { return isnsServerTcpListenPort; }
    public IscsiEntityData setIsnsServerTcpListenPort(int _x) { isnsServerTcpListenPort = _x; return this; }
    /**
     * Object fields are created up front because xdrEncode and xdrDecode call into them directly,
     * so their setters must not be given null.
     */
    private IpV4ConfigMethod ipv4IsnsServerAddressConfigMethod = new IpV4ConfigMethod();
    public IpV4ConfigMethod getIpv4IsnsServerAddressConfigMethod() { return ipv4IsnsServerAddressConfigMethod; }
    public IscsiEntityData setIpv4IsnsServerAddressConfigMethod(IpV4ConfigMethod _x) { ipv4IsnsServerAddressConfigMethod = _x; return this; }
    private IpV4Address ipv4IsnsServerAddress = new IpV4Address();
    public IpV4Address getIpv4IsnsServerAddress() { return ipv4IsnsServerAddress; }
    public IscsiEntityData setIpv4IsnsServerAddress(IpV4Address _x) { ipv4IsnsServerAddress = _x; return this; }
    private IpV6ConfigMethod ipv6IsnsServerAddressConfigMethod = new IpV6ConfigMethod();
    public IpV6ConfigMethod getIpv6IsnsServerAddressConfigMethod() { return ipv6IsnsServerAddressConfigMethod; }
    public IscsiEntityData setIpv6IsnsServerAddressConfigMethod(IpV6ConfigMethod _x) { ipv6IsnsServerAddressConfigMethod = _x; return this; }
    private IpV6Address ipv6IsnsServerAddress = new IpV6Address();
    public IpV6Address getIpv6IsnsServerAddress() { return ipv6IsnsServerAddress; }
    public IscsiEntityData setIpv6IsnsServerAddress(IpV6Address _x) { ipv6IsnsServerAddress = _x; return this; }
    private IsnsRegistrationState isnsRegistrationState = new IsnsRegistrationState();
    private boolean isnsServerRegistrationEnabled;
    private boolean hostPortsConfiguredDHCP;
    public IsnsRegistrationState getIsnsRegistrationState() { return isnsRegistrationState; }
    public IscsiEntityData setIsnsRegistrationState(IsnsRegistrationState _x) { isnsRegistrationState = _x; return this; }
    public boolean getIsnsServerRegistrationEnabled() { return isnsServerRegistrationEnabled; }
    public IscsiEntityData setIsnsServerRegistrationEnabled(boolean _x) { isnsServerRegistrationEnabled = _x; return this; }
    public boolean getHostPortsConfiguredDHCP() { return hostPortsConfiguredDHCP; }
    public IscsiEntityData setHostPortsConfiguredDHCP(boolean _x) { hostPortsConfiguredDHCP = _x; return this; }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The order of the writes below is the wire layout and must stay in step with xdrDecode.
        // Since decoding stops at the record's end, a field added at the end keeps shorter records
        // decodable.
        int __base = xdrs.prepareLength();
        xdrs.putBoolean(icmpPingResponseEnabled);
        xdrs.putBoolean(unnamedDiscoverySessionsEnabled);
        xdrs.putInt(isnsServerTcpListenPort);
        ipv4IsnsServerAddressConfigMethod.xdrEncode(xdrs);
        ipv4IsnsServerAddress.xdrEncode(xdrs);
        ipv6IsnsServerAddressConfigMethod.xdrEncode(xdrs);
        ipv6IsnsServerAddress.xdrEncode(xdrs);
        isnsRegistrationState.xdrEncode(xdrs);
        xdrs.putBoolean(isnsServerRegistrationEnabled);
        xdrs.putBoolean(hostPortsConfiguredDHCP);
        // Writes the total byte length of the fields into the slot prepared at __base.
        xdrs.setLength(__base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // __last is the length prefix plus the position after reading it. Example: a record whose
        // length covers only the first two flags sets those two, fails every later check, and
        // leaves the port, addresses, registration state and last two flags at their existing
        // values.
        int __last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < __last)
            icmpPingResponseEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < __last)
            unnamedDiscoverySessionsEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < __last)
            isnsServerTcpListenPort = xdrs.getInt();
        if (xdrs.getPosition() < __last)
            ipv4IsnsServerAddressConfigMethod.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            ipv4IsnsServerAddress.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            ipv6IsnsServerAddressConfigMethod.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            ipv6IsnsServerAddress.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            isnsRegistrationState.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            isnsServerRegistrationEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < __last)
            hostPortsConfiguredDHCP = xdrs.getBoolean();
        // If the record held more than the fields known here, the extra bytes are skipped. If it
        // held exactly these fields, this skips 0.
        xdrs.skip(__last - xdrs.getPosition());
    }
}
