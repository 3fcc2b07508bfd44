/*
 * Carries seven independently sized arrays, each written as a count followed by its elements, all
 * inside one length-prefixed record. Arrays start null. xdrEncode treats null as empty and writes
 * a count of 0, while xdrDecode always allocates a new array from the count, so a null field comes
 * back as a zero-length array rather than null. Groups that lie past the record's end are not read
 * and stay as they were, which for a fresh instance means null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiEntityChangeableProperties
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public IscsiEntityChangeableProperties() {}
    /**
     * Shallow copy: the arrays themselves are shared with _other, so writing an element through
     * one object changes the other.
     */
    public IscsiEntityChangeableProperties(IscsiEntityChangeableProperties _other) {
        icmpPingResponseEnabled = _other.icmpPingResponseEnabled;
        unnamedDiscoverySessionsEnabled = _other.unnamedDiscoverySessionsEnabled;
        isnsServerTcpListenPort = _other.isnsServerTcpListenPort;
        ipv4IsnsServerAddressConfigMethod = _other.ipv4IsnsServerAddressConfigMethod;
        ipv4IsnsServerAddress = _other.ipv4IsnsServerAddress;
        ipv6IsnsServerAddress = _other.ipv6IsnsServerAddress;
        isnsServerRegistrationEnabled = _other.isnsServerRegistrationEnabled;
    }
    /**
     * Each array is independent, and nothing here requires their lengths to match one another.
     */
    private boolean[] icmpPingResponseEnabled;
    private boolean[] unnamedDiscoverySessionsEnabled;
    private int[] isnsServerTcpListenPort;
    private IpV4ConfigMethod[] ipv4IsnsServerAddressConfigMethod;
    private IpV4Address[] ipv4IsnsServerAddress;
    private IpV6Address[] ipv6IsnsServerAddress;
    private boolean[] isnsServerRegistrationEnabled;
    public boolean[] getIcmpPingResponseEnabled() { return icmpPingResponseEnabled; }
    public IscsiEntityChangeableProperties setIcmpPingResponseEnabled(boolean[] _x) { icmpPingResponseEnabled = _x; return this; }
    public boolean[] getUnnamedDiscoverySessionsEnabled() { return unnamedDiscoverySessionsEnabled; }
    public IscsiEntityChangeableProperties setUnnamedDiscoverySessionsEnabled(boolean[] _x) { unnamedDiscoverySessionsEnabled = _x; return this; }
    public int[] getIsnsServerTcpListenPort() { return isnsServerTcpListenPort; }
    public IscsiEntityChangeableProperties setIsnsServerTcpListenPort(int[] _x) { isnsServerTcpListenPort = _x; return this; }
    public IpV4ConfigMethod[] getIpv4IsnsServerAddressConfigMethod() { return ipv4IsnsServerAddressConfigMethod; }
    public IscsiEntityChangeableProperties setIpv4IsnsServerAddressConfigMethod(IpV4ConfigMethod[] _x) { ipv4IsnsServerAddressConfigMethod = _x; return this; }
    public IpV4Address[] getIpv4IsnsServerAddress() { return ipv4IsnsServerAddress; }
    public IscsiEntityChangeableProperties setIpv4IsnsServerAddress(IpV4Address[] _x) { ipv4IsnsServerAddress = _x; return this; }
    public IpV6Address[] getIpv6IsnsServerAddress() { return ipv6IsnsServerAddress; }
    public IscsiEntityChangeableProperties setIpv6IsnsServerAddress(IpV6Address[] _x) { ipv6IsnsServerAddress = _x; return this; }
    public boolean[] getIsnsServerRegistrationEnabled() { return isnsServerRegistrationEnabled; }
    public IscsiEntityChangeableProperties setIsnsServerRegistrationEnabled(boolean[] _x) { isnsServerRegistrationEnabled = _x; return this; }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        // Example: a null array gives _cnt 0, so only the count 0 is written. An array {true,
        // false} writes 2, then true, then false.
        int _cnt = icmpPingResponseEnabled == null ? 0 : icmpPingResponseEnabled.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putBoolean(icmpPingResponseEnabled[_i]);
        }
        _cnt = unnamedDiscoverySessionsEnabled == null ? 0 : unnamedDiscoverySessionsEnabled.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putBoolean(unnamedDiscoverySessionsEnabled[_i]);
        }
        _cnt = isnsServerTcpListenPort == null ? 0 : isnsServerTcpListenPort.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putInt(isnsServerTcpListenPort[_i]);
        }
        // Object elements write themselves with their own xdrEncode, one after another in array
        // order after the count. Every element must be non-null.
        _cnt = ipv4IsnsServerAddressConfigMethod == null ? 0 : ipv4IsnsServerAddressConfigMethod.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            ipv4IsnsServerAddressConfigMethod[_i].xdrEncode(xdrs);
        }
        _cnt = ipv4IsnsServerAddress == null ? 0 : ipv4IsnsServerAddress.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            ipv4IsnsServerAddress[_i].xdrEncode(xdrs);
        }
        _cnt = ipv6IsnsServerAddress == null ? 0 : ipv6IsnsServerAddress.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            ipv6IsnsServerAddress[_i].xdrEncode(xdrs);
        }
        _cnt = isnsServerRegistrationEnabled == null ? 0 : isnsServerRegistrationEnabled.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putBoolean(isnsServerRegistrationEnabled[_i]);
        }
        // Fills in the length prefix reserved at __base, covering all seven count-and-elements
        // groups.
        xdrs.setLength(__base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // __last is the record's end. A group is read only if it starts before that end, and once
        // a group is entered its full count of elements is read without further end checks.
        int __last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < __last) {
            // The count comes straight from the stream and sizes a new array that replaces
            // whatever the field held. A count of 0 gives an empty array.
            int _cnt = xdrs.getInt();
            icmpPingResponseEnabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                icmpPingResponseEnabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            unnamedDiscoverySessionsEnabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                unnamedDiscoverySessionsEnabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            isnsServerTcpListenPort = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                isnsServerTcpListenPort[_i] = xdrs.getInt();
            }
        }
        // Example: if the record ends right after the third group, this and the later object-array
        // fields are left exactly as they were before decoding.
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            ipv4IsnsServerAddressConfigMethod = new IpV4ConfigMethod[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                // Each slot gets a fresh instance before decoding into it, since a newly allocated
                // object array holds only nulls.
                ipv4IsnsServerAddressConfigMethod[_i] = new IpV4ConfigMethod();
                ipv4IsnsServerAddressConfigMethod[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            ipv4IsnsServerAddress = new IpV4Address[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv4IsnsServerAddress[_i] = new IpV4Address();
                ipv4IsnsServerAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            ipv6IsnsServerAddress = new IpV6Address[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ipv6IsnsServerAddress[_i] = new IpV6Address();
                ipv6IsnsServerAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < __last) {
            int _cnt = xdrs.getInt();
            isnsServerRegistrationEnabled = new boolean[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                isnsServerRegistrationEnabled[_i] = xdrs.getBoolean();
            }
        }
        // Skips any bytes past the known groups so the next read starts after this record.
        xdrs.skip(__last - xdrs.getPosition());
    }
}
