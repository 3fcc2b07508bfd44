/*
 * Holds the configuration and status of one Ethernet interface as a mutable record with chainable
 * setters, and converts it to and from an XDR stream. xdrEncode writes every field in a fixed
 * order, letting nested objects write themselves into the same stream, and brackets the whole body
 * with prepareLength and setLength. xdrDecode reads a leading length, then reads fields in that
 * same order only while the read position is still inside that length, and finally skips whatever
 * is left. A shorter body therefore leaves the trailing fields at their current values, and a
 * longer body has its extra bytes skipped. Both methods must list the fields in the same order, so
 * a new field has to be added at the same place in each.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EthernetInterface implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  private String interfaceName;
  public String getInterfaceName() { return interfaceName; }
  public EthernetInterface setInterfaceName(String _x) { this.interfaceName = _x;  return this; }
  private int channel;
  public int getChannel() { return channel; }
  public EthernetInterface setChannel(int _x) { this.channel = _x;  return this; }
  private int speed;
  public int getSpeed() { return speed; }
  public EthernetInterface setSpeed(int _x) { this.speed = _x;  return this; }
  private int ip;
  public int getIp() { return ip; }
  public EthernetInterface setIp(int _x) { this.ip = _x;  return this; }
  private String alias;
  public String getAlias() { return alias; }
  public EthernetInterface setAlias(String _x) { this.alias = _x;  return this; }
  /**
   * Written as exactly 6 opaque bytes, with no length on the wire, and read back with
   * getFixedOpaque(6).
   */
  private byte[] macAddr;
  public byte[] getMacAddr() { return macAddr; }
  public EthernetInterface setMacAddr(byte[] _x) { this.macAddr = _x;  return this; }
  private int gatewayIp;
  public int getGatewayIp() { return gatewayIp; }
  public EthernetInterface setGatewayIp(int _x) { this.gatewayIp = _x;  return this; }
  private int subnetMask;
  public int getSubnetMask() { return subnetMask; }
  public EthernetInterface setSubnetMask(int _x) { this.subnetMask = _x;  return this; }
  private boolean bootpUsed;
  public boolean getBootpUsed() { return bootpUsed; }
  public EthernetInterface setBootpUsed(boolean _x) { this.bootpUsed = _x;  return this; }
  private boolean rloginEnabled;
  public boolean getRloginEnabled() { return rloginEnabled; }
  public EthernetInterface setRloginEnabled(boolean _x) { this.rloginEnabled = _x;  return this; }
  /**
   * Fixed-size field of 8 opaque bytes, unlike reserved2, which is encoded as variable-length
   * opaque data.
   */
  private byte[] reserved1;
  public byte[] getReserved1() { return reserved1; }
  public EthernetInterface setReserved1(byte[] _x) { this.reserved1 = _x;  return this; }
  private boolean setupError;
  public boolean getSetupError() { return setupError; }
  public EthernetInterface setSetupError(boolean _x) { this.setupError = _x;  return this; }
  private byte[] reserved2;
  public byte[] getReserved2() { return reserved2; }
  public EthernetInterface setReserved2(byte[] _x) { this.reserved2 = _x;  return this; }

  /**
   * This and the other nested objects start as fresh instances because xdrEncode calls their
   * xdrEncode and xdrDecode decodes into them in place. Each one must stay non-null for either
   * method to run.
   */
  private InterfaceRef interfaceRef = new InterfaceRef();
  public InterfaceRef getInterfaceRef() { return interfaceRef; }
  public EthernetInterface setInterfaceRef(InterfaceRef _x) { this.interfaceRef = _x;  return this; }
  private LinkStatus linkStatus = new LinkStatus();
  public LinkStatus getLinkStatus() { return linkStatus; }
  public EthernetInterface setLinkStatus(LinkStatus _x) { this.linkStatus = _x;  return this; }
  private boolean ipv4Enabled;
  public boolean getIpv4Enabled() { return ipv4Enabled; }
  public EthernetInterface setIpv4Enabled(boolean _x) { this.ipv4Enabled = _x;  return this; }
  private IpV4Address ipv4Address = new IpV4Address();
  public IpV4Address getIpv4Address() { return ipv4Address; }
  public EthernetInterface setIpv4Address(IpV4Address _x) { this.ipv4Address = _x;  return this; }
  private IpV4Address ipv4SubnetMask = new IpV4Address();
  public IpV4Address getIpv4SubnetMask() { return ipv4SubnetMask; }
  public EthernetInterface setIpv4SubnetMask(IpV4Address _x) { this.ipv4SubnetMask = _x;  return this; }
  private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();
  public IpV4ConfigMethod getIpv4AddressConfigMethod() { return ipv4AddressConfigMethod; }
  public EthernetInterface setIpv4AddressConfigMethod(IpV4ConfigMethod _x) { this.ipv4AddressConfigMethod = _x;  return this; }
  private boolean ipv6Enabled;
  public boolean getIpv6Enabled() { return ipv6Enabled; }
  public EthernetInterface setIpv6Enabled(boolean _x) { this.ipv6Enabled = _x;  return this; }
  private IpV6AddressData ipv6LocalAddress = new IpV6AddressData();
  public IpV6AddressData getIpv6LocalAddress() { return ipv6LocalAddress; }
  public EthernetInterface setIpv6LocalAddress(IpV6AddressData _x) { this.ipv6LocalAddress = _x;  return this; }
  private IpV6AddressData ipv6PortStaticRoutableAddress = new IpV6AddressData();
  public IpV6AddressData getIpv6PortStaticRoutableAddress() { return ipv6PortStaticRoutableAddress; }
  public EthernetInterface setIpv6PortStaticRoutableAddress(IpV6AddressData _x) { this.ipv6PortStaticRoutableAddress = _x;  return this; }
  /**
   * May be null, unlike the nested single objects. xdrEncode writes null as a count of 0, and
   * xdrDecode then builds an empty array, not null, so null does not survive a round trip. Every
   * element must be non-null when encoding.
   */
  private IpV6AddressData[] ipv6PortRoutableAddresses;
  public IpV6AddressData[] getIpv6PortRoutableAddresses() { return ipv6PortRoutableAddresses; }
  public EthernetInterface setIpv6PortRoutableAddresses(IpV6AddressData[] _x) { this.ipv6PortRoutableAddresses = _x;  return this; }
  private IpV6ConfigMethod ipv6AddressConfigMethod = new IpV6ConfigMethod();
  public IpV6ConfigMethod getIpv6AddressConfigMethod() { return ipv6AddressConfigMethod; }
  public EthernetInterface setIpv6AddressConfigMethod(IpV6ConfigMethod _x) { this.ipv6AddressConfigMethod = _x;  return this; }
  private boolean fullDuplex;
  public boolean getFullDuplex() { return fullDuplex; }
  public EthernetInterface setFullDuplex(boolean _x) { this.fullDuplex = _x;  return this; }
  /**
   * Follows the same null and count rules as ipv6PortRoutableAddresses.
   */
  private EthernetSpeedSetting[] supportedSpeedSettings;
  public EthernetSpeedSetting[] getSupportedSpeedSettings() { return supportedSpeedSettings; }
  public EthernetInterface setSupportedSpeedSettings(EthernetSpeedSetting[] _x) { this.supportedSpeedSettings = _x;  return this; }
  private EthernetSpeedSetting configuredSpeedSetting = new EthernetSpeedSetting();
  public EthernetSpeedSetting getConfiguredSpeedSetting() { return configuredSpeedSetting; }
  public EthernetInterface setConfiguredSpeedSetting(EthernetSpeedSetting _x) { this.configuredSpeedSetting = _x;  return this; }
  private InterfaceSpeed currentSpeed = new InterfaceSpeed();
  public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
  public EthernetInterface setCurrentSpeed(InterfaceSpeed _x) { this.currentSpeed = _x;  return this; }
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() { return physicalLocation; }
  public EthernetInterface setPhysicalLocation(Location _x) { this.physicalLocation = _x;  return this; }

  public EthernetInterface() {
  }
  /**
   * Copies references, not contents. The copy shares its arrays and nested objects with from, so
   * changing one of them through a getter on either instance shows up in both.
   */
  public EthernetInterface(final EthernetInterface from) {
    this.interfaceName = from.interfaceName;
    this.channel = from.channel;
    this.speed = from.speed;
    this.ip = from.ip;
    this.alias = from.alias;
    this.macAddr = from.macAddr;
    this.gatewayIp = from.gatewayIp;
    this.subnetMask = from.subnetMask;
    this.bootpUsed = from.bootpUsed;
    this.rloginEnabled = from.rloginEnabled;
    this.reserved1 = from.reserved1;
    this.setupError = from.setupError;
    this.reserved2 = from.reserved2;
    this.interfaceRef = from.interfaceRef;
    this.linkStatus = from.linkStatus;
    this.ipv4Enabled = from.ipv4Enabled;
    this.ipv4Address = from.ipv4Address;
    this.ipv4SubnetMask = from.ipv4SubnetMask;
    this.ipv4AddressConfigMethod = from.ipv4AddressConfigMethod;
    this.ipv6Enabled = from.ipv6Enabled;
    this.ipv6LocalAddress = from.ipv6LocalAddress;
    this.ipv6PortStaticRoutableAddress = from.ipv6PortStaticRoutableAddress;
    this.ipv6PortRoutableAddresses = from.ipv6PortRoutableAddresses;
    this.ipv6AddressConfigMethod = from.ipv6AddressConfigMethod;
    this.fullDuplex = from.fullDuplex;
    this.supportedSpeedSettings = from.supportedSpeedSettings;
    this.configuredSpeedSetting = from.configuredSpeedSetting;
    this.currentSpeed = from.currentSpeed;
    this.physicalLocation = from.physicalLocation;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The value from prepareLength is kept until the end and handed to setLength, so the length
    // framing covers every field written in between.
    final int _base = xdrs.prepareLength();
    xdrs.putString(interfaceName);
    xdrs.putInt(channel);
    xdrs.putInt(speed);
    xdrs.putInt(ip);
    xdrs.putString(alias);
    xdrs.putFixedOpaque(macAddr, 6);
    xdrs.putInt(gatewayIp);
    xdrs.putInt(subnetMask);
    xdrs.putBoolean(bootpUsed);
    xdrs.putBoolean(rloginEnabled);
    xdrs.putFixedOpaque(reserved1, 8);
    xdrs.putBoolean(setupError);
    xdrs.putVariableOpaque(reserved2);
    interfaceRef.xdrEncode(xdrs);
    linkStatus.xdrEncode(xdrs);
    xdrs.putBoolean(ipv4Enabled);
    ipv4Address.xdrEncode(xdrs);
    ipv4SubnetMask.xdrEncode(xdrs);
    ipv4AddressConfigMethod.xdrEncode(xdrs);
    xdrs.putBoolean(ipv6Enabled);
    ipv6LocalAddress.xdrEncode(xdrs);
    ipv6PortStaticRoutableAddress.xdrEncode(xdrs);
    // The count goes out before the elements, and xdrDecode reads it back the same way to size the
    // array.
    int _cnt;
    // A null array counts as 0, so the loop below writes nothing for it.
    _cnt = ipv6PortRoutableAddresses == null ? 0 : ipv6PortRoutableAddresses.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {

      ipv6PortRoutableAddresses[_i].xdrEncode(xdrs);
    }
    ipv6AddressConfigMethod.xdrEncode(xdrs);
    xdrs.putBoolean(fullDuplex);
    _cnt = supportedSpeedSettings == null ? 0 : supportedSpeedSettings.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {

      supportedSpeedSettings[_i].xdrEncode(xdrs);
    }
    configuredSpeedSetting.xdrEncode(xdrs);
    currentSpeed.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    // Must stay after the last field. Anything written after this call would fall outside the
    // recorded length, and xdrDecode would not read it.
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Java evaluates getInt before getPosition, so _last is measured from just after the length
    // word. For example, a length of 40 stored at offset 100 gives position 104 and _last = 144.
    final int _last = xdrs.getInt() + xdrs.getPosition();
    // Every field is guarded the same way. When the body ends early, the remaining fields keep
    // their defaults or whatever values this object held before decoding.
    if (xdrs.getPosition() < _last)
      interfaceName = xdrs.getString();
    if (xdrs.getPosition() < _last)
      channel = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      speed = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      ip = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      alias = xdrs.getString();
    if (xdrs.getPosition() < _last)
      macAddr = xdrs.getFixedOpaque(6);
    if (xdrs.getPosition() < _last)
      gatewayIp = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      subnetMask = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      bootpUsed = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      rloginEnabled = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      reserved1 = xdrs.getFixedOpaque(8);
    if (xdrs.getPosition() < _last)
      setupError = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      reserved2 = xdrs.getVariableOpaque();
    // Nested objects decode into the existing instances rather than into new ones. Their own
    // framing sets how far the position moves.
    if (xdrs.getPosition() < _last)
      interfaceRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      linkStatus.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      ipv4Enabled = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      ipv4Address.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      ipv4SubnetMask.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      ipv4AddressConfigMethod.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      ipv6Enabled = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      ipv6LocalAddress.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      ipv6PortStaticRoutableAddress.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) {
      // The claimed count is checked against the bytes left before _last, and only then is the
      // array allocated. For example, a count of 1000 with 20 bytes left is rejected instead of
      // creating 1000 elements.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      ipv6PortRoutableAddresses = new IpV6AddressData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {

        // Each slot gets a new instance before decoding, because new arrays hold only nulls.
        ipv6PortRoutableAddresses[_i] = new IpV6AddressData();
        ipv6PortRoutableAddresses[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last)
      ipv6AddressConfigMethod.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      fullDuplex = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) {
      // The same bound applies here: a count above the bytes remaining in the body is rejected
      // before allocation.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      supportedSpeedSettings = new EthernetSpeedSetting[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {

        supportedSpeedSettings[_i] = new EthernetSpeedSetting();
        supportedSpeedSettings[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last)
      configuredSpeedSetting.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      currentSpeed.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      physicalLocation.xdrDecode(xdrs);
    // Moves the position to exactly _last, dropping bytes for any fields this class does not know.
    // The next value in the stream is then read from the right place.
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Rejects a negative count, or one larger than the bytes remaining, with
   * IllegalArgumentException rather than RPCError. Callers that catch only RPCError will not catch
   * it. A count equal to the bytes remaining passes.
   */
  private static int checkCount(int cnt, int remaining) {
    if (cnt < 0 || cnt > remaining) {
      throw new IllegalArgumentException("element count out of range: " + cnt);
    }
    return cnt;
  }
}
