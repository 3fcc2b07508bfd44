/*
 * Groups IPv6 settings (two variable-length address lists, a router address, a config method, two
 * setting controls and five numbers) and moves them across the XDR stream in one length-prefixed
 * frame. Each list is written as a count followed by its elements, and xdrDecode builds fresh
 * arrays from those counts. Decoding checks the frame end before each part, so parts missing from
 * a shorter frame keep their prior values, and trailing bytes are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternetProtocolV6Data implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public InternetProtocolV6Data() {
  }

  /**
   * Copies references, so both objects share the same arrays; replacing an element in one array
   * shows in the other.
   */
  public InternetProtocolV6Data(InternetProtocolV6Data s) {
    this.ipv6LocalAddresses = s.ipv6LocalAddresses;
    this.ipv6RoutableAddresses = s.ipv6RoutableAddresses;
    this.ipv6PortRouterAddress = s.ipv6PortRouterAddress;
    this.ipv6AddressConfigMethod = s.ipv6AddressConfigMethod;
    this.ipv6OutboundPacketPriority = s.ipv6OutboundPacketPriority;
    this.ipv6VlanId = s.ipv6VlanId;
    this.ipv6HopLimit = s.ipv6HopLimit;
    this.ipv6NdReachableTime = s.ipv6NdReachableTime;
    this.ipv6NdRetransmitTime = s.ipv6NdRetransmitTime;
    this.ipv6NdStaleTimeout = s.ipv6NdStaleTimeout;
    this.ipv6DuplicateAddressDetectionAttempts = s.ipv6DuplicateAddressDetectionAttempts;
  }

  /**
   * Null until set or decoded; encoding treats null like an empty list.
   */
  private IpV6AddressData[] ipv6LocalAddresses;

  public IpV6AddressData[] getIpv6LocalAddresses() {
    return ipv6LocalAddresses;
  }

  public void setIpv6LocalAddresses(IpV6AddressData[] ipv6LocalAddresses) {
    this.ipv6LocalAddresses = ipv6LocalAddresses;
  }

  private IpV6AddressData[] ipv6RoutableAddresses;

  public IpV6AddressData[] getIpv6RoutableAddresses() {
    return ipv6RoutableAddresses;
  }

  public void setIpv6RoutableAddresses(IpV6AddressData[] ipv6RoutableAddresses) {
    this.ipv6RoutableAddresses = ipv6RoutableAddresses;
  }

  private IpV6AddressData ipv6PortRouterAddress = new IpV6AddressData();

  public IpV6AddressData getIpv6PortRouterAddress() {
    return ipv6PortRouterAddress;
  }

  public void setIpv6PortRouterAddress(IpV6AddressData ipv6PortRouterAddress) {
    this.ipv6PortRouterAddress = ipv6PortRouterAddress;
  }

  private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();

  public IpV6ConfigMethod getIpv6AddressConfigMethod() {
    return ipv6AddressConfigMethod;
  }

  public void setIpv6AddressConfigMethod(IpV6ConfigMethod ipv6AddressConfigMethod) {
    this.ipv6AddressConfigMethod = ipv6AddressConfigMethod;
  }

  private SettingControl ipv6OutboundPacketPriority = new SettingControl();

  public SettingControl getIpv6OutboundPacketPriority() {
    return ipv6OutboundPacketPriority;
  }

  public void setIpv6OutboundPacketPriority(SettingControl ipv6OutboundPacketPriority) {
    this.ipv6OutboundPacketPriority = ipv6OutboundPacketPriority;
  }

  private SettingControl ipv6VlanId = new SettingControl();
  /**
   * The short fields go through putShort and getShort, and the ints through putInt and getInt, so
   * changing a field's Java type changes the wire layout.
   */
  private short ipv6HopLimit;
  private int ipv6NdReachableTime;
  private int ipv6NdRetransmitTime;
  private int ipv6NdStaleTimeout;
  private short ipv6DuplicateAddressDetectionAttempts;

  public SettingControl getIpv6VlanId() {
    return ipv6VlanId;
  }

  public void setIpv6VlanId(SettingControl ipv6VlanId) {
    this.ipv6VlanId = ipv6VlanId;
  }

  public short getIpv6HopLimit() {
    return ipv6HopLimit;
  }

  public void setIpv6HopLimit(short ipv6HopLimit) {
    this.ipv6HopLimit = ipv6HopLimit;
  }

  public int getIpv6NdReachableTime() {
    return ipv6NdReachableTime;
  }

  public void setIpv6NdReachableTime(int ipv6NdReachableTime) {
    this.ipv6NdReachableTime = ipv6NdReachableTime;
  }

  public int getIpv6NdRetransmitTime() {
    return ipv6NdRetransmitTime;
  }

  public void setIpv6NdRetransmitTime(int ipv6NdRetransmitTime) {
    this.ipv6NdRetransmitTime = ipv6NdRetransmitTime;
  }

  public int getIpv6NdStaleTimeout() {
    return ipv6NdStaleTimeout;
  }

  public void setIpv6NdStaleTimeout(int ipv6NdStaleTimeout) {
    this.ipv6NdStaleTimeout = ipv6NdStaleTimeout;
  }

  public short getIpv6DuplicateAddressDetectionAttempts() {
    return ipv6DuplicateAddressDetectionAttempts;
  }

  public void setIpv6DuplicateAddressDetectionAttempts(short ipv6DuplicateAddressDetectionAttempts) {
    this.ipv6DuplicateAddressDetectionAttempts = ipv6DuplicateAddressDetectionAttempts;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _len0;
    int _pos1 = _xdr_os.prepareLength();
    // A null array is written as a count of 0, so after a round trip it comes back as an empty
    // array, not null.
    _len0 = (ipv6LocalAddresses == null) ? 0 : ipv6LocalAddresses.length;
    _xdr_os.putInt(_len0);
    // Every element must be non-null, since each one is encoded by calling its own xdrEncode.
    for(int _i2 = 0; _i2 < _len0; _i2++)
    {
      ipv6LocalAddresses[_i2].xdrEncode(_xdr_os);
    }
    int _len3 = (ipv6RoutableAddresses == null) ? 0 : ipv6RoutableAddresses.length;
    _xdr_os.putInt(_len3);
    for(int _i5 = 0; _i5 < _len3; _i5++)
    {
      ipv6RoutableAddresses[_i5].xdrEncode(_xdr_os);
    }
    // From here on, fields follow in a fixed order that xdrDecode repeats; the counts written
    // before each list tell the reader how many elements to read.
    ipv6PortRouterAddress.xdrEncode(_xdr_os);
    ipv6AddressConfigMethod.xdrEncode(_xdr_os);
    ipv6OutboundPacketPriority.xdrEncode(_xdr_os);
    ipv6VlanId.xdrEncode(_xdr_os);
    _xdr_os.putShort(ipv6HopLimit);
    _xdr_os.putInt(ipv6NdReachableTime);
    _xdr_os.putInt(ipv6NdRetransmitTime);
    _xdr_os.putInt(ipv6NdStaleTimeout);
    _xdr_os.putShort(ipv6DuplicateAddressDetectionAttempts);
    _xdr_os.setLength(_pos1);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    // The whole list, count and elements, is read only if the frame has bytes left; otherwise the
    // array keeps its current value, which is null on a fresh object.
    if(_xdr_is.getPosition() < _len3)
    {
      int _len0 = _xdr_is.getInt();
      // A new array is allocated on every decode, replacing any previous one rather than filling
      // it; a count of 3 yields three new IpV6AddressData objects, each decoded in turn.
      ipv6LocalAddresses = new IpV6AddressData[_len0];
      for(int _i2 = 0; _i2 < _len0; _i2++) {
        ipv6LocalAddresses[_i2] = new IpV6AddressData();
        ipv6LocalAddresses[_i2].xdrDecode(_xdr_is);
      }
    }
    // The guard is checked once before the count, not per element, so a list that starts inside
    // the frame is read in full.
    if(_xdr_is.getPosition() < _len3)
    {
      int _len5 = _xdr_is.getInt();
      ipv6RoutableAddresses = new IpV6AddressData[_len5];
      for(int _i7 = 0; _i7 < _len5; _i7++) {
        ipv6RoutableAddresses[_i7] = new IpV6AddressData();
        ipv6RoutableAddresses[_i7].xdrDecode(_xdr_is);
      }
    }
    if(_xdr_is.getPosition() < _len3) ipv6PortRouterAddress.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv6AddressConfigMethod.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv6OutboundPacketPriority.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv6VlanId.xdrDecode(_xdr_is);
    // Each scalar read likewise needs the position to be short of the frame end; a frame that
    // stops after the VLAN setting leaves all five numbers unchanged.
    if(_xdr_is.getPosition() < _len3) ipv6HopLimit = _xdr_is.getShort();
    if(_xdr_is.getPosition() < _len3) ipv6NdReachableTime = _xdr_is.getInt();
    if(_xdr_is.getPosition() < _len3) ipv6NdRetransmitTime = _xdr_is.getInt();
    if(_xdr_is.getPosition() < _len3) ipv6NdStaleTimeout = _xdr_is.getInt();
    if(_xdr_is.getPosition() < _len3) ipv6DuplicateAddressDetectionAttempts = _xdr_is.getShort();
    // Passes over any bytes after the last known field so the next value starts at the frame end.
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
