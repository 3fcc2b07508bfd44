/*
 * Describes one iSCSI interface, covering its channel and port references, TCP listen port, IPv4
 * and IPv6 settings, physical location and two maximum rates, and converts it to and from XDR.
 * Getters and chaining setters expose each field. xdrEncode writes all fourteen fields in a fixed
 * order inside a length-framed record. xdrDecode reads them back in that same order, stopping at
 * whichever field the record's byte count no longer reaches. It then skips any leftover bytes, so
 * a record longer or shorter than this class expects still leaves the stream at its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiInterface implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public IscsiInterface()
  {
  }

  /**
   * A shallow copy: the nested reference, address, interface and location objects are shared with
   * the original rather than duplicated.
   */
  public IscsiInterface(IscsiInterface original)
  {
    this.channel = original.channel;
    this.channelPortRef = original.channelPortRef;
    this.tcpListenPort = original.tcpListenPort;
    this.ipv4Enabled = original.ipv4Enabled;
    this.ipv4Data = original.ipv4Data;
    this.interfaceData = original.interfaceData;
    this.interfaceRef = original.interfaceRef;
    this.ipv6Enabled = original.ipv6Enabled;
    this.ipv6Data = original.ipv6Data;

    this.physicalLocation = original.physicalLocation;
    this.protectionInformationCapable = original.protectionInformationCapable;
    this.isIPv6Capable = original.isIPv6Capable;
    this.oneWayMaxRate = original.oneWayMaxRate;
    this.bidirectionalMaxRate = original.bidirectionalMaxRate;
  }

  private int channel;
  public int getChannel() { return channel; }
  public IscsiInterface setChannel(int _x) { this.channel = _x; return this; }
  /**
   * Nested values start as fresh objects, so a new instance can be encoded without any setter
   * being called first.
   */
  private ChannelPortRef channelPortRef = new ChannelPortRef();
  private int tcpListenPort;
  private boolean ipv4Enabled;
  public ChannelPortRef getChannelPortRef() { return channelPortRef; }
  public IscsiInterface setChannelPortRef(ChannelPortRef _x) { this.channelPortRef = _x; return this; }
  public int getTcpListenPort() { return tcpListenPort; }
  public IscsiInterface setTcpListenPort(int _x) { this.tcpListenPort = _x; return this; }
  public boolean getIpv4Enabled() { return ipv4Enabled; }
  public IscsiInterface setIpv4Enabled(boolean _x) { this.ipv4Enabled = _x; return this; }
  private InternetProtocolV4Data ipv4Data = new InternetProtocolV4Data();
  public InternetProtocolV4Data getIpv4Data() { return ipv4Data; }
  public IscsiInterface setIpv4Data(InternetProtocolV4Data _x) { this.ipv4Data = _x; return this; }
  private PhysicalInterfaceTypeData interfaceData = new PhysicalInterfaceTypeData();
  public PhysicalInterfaceTypeData getInterfaceData() { return interfaceData; }
  public IscsiInterface setInterfaceData(PhysicalInterfaceTypeData _x) { this.interfaceData = _x; return this; }
  private InterfaceRef interfaceRef = new InterfaceRef();
  private boolean ipv6Enabled;
  public InterfaceRef getInterfaceRef() { return interfaceRef; }
  public IscsiInterface setInterfaceRef(InterfaceRef _x) { this.interfaceRef = _x; return this; }
  public boolean getIpv6Enabled() { return ipv6Enabled; }
  public IscsiInterface setIpv6Enabled(boolean _x) { this.ipv6Enabled = _x; return this; }
  private InternetProtocolV6Data ipv6Data = new InternetProtocolV6Data();
  public InternetProtocolV6Data getIpv6Data() { return ipv6Data; }
  public IscsiInterface setIpv6Data(InternetProtocolV6Data _x) { this.ipv6Data = _x; return this; }

  private Location physicalLocation = new Location();
  private boolean protectionInformationCapable;
  private boolean isIPv6Capable;
  private long oneWayMaxRate;
  private long bidirectionalMaxRate;
  
  public Location getPhysicalLocation() { return physicalLocation; }
  public IscsiInterface setPhysicalLocation(Location _x) { this.physicalLocation = _x; return this; }
  public boolean getProtectionInformationCapable() { return protectionInformationCapable; }
  public IscsiInterface setProtectionInformationCapable(boolean _x) { this.protectionInformationCapable = _x; return this; }
  public boolean getIsIPv6Capable() { return isIPv6Capable; }
  public IscsiInterface setIsIPv6Capable(boolean _x) { this.isIPv6Capable = _x; return this; }
  public long getOneWayMaxRate() { return oneWayMaxRate; }
  public IscsiInterface setOneWayMaxRate(long _x) { this.oneWayMaxRate = _x; return this; }
  public long getBidirectionalMaxRate() { return bidirectionalMaxRate; }
  public IscsiInterface setBidirectionalMaxRate(long _x) { this.bidirectionalMaxRate = _x; return this; }

  /**
   * Fields carry no tags, so this write order must match the read order in xdrDecode exactly. A
   * field added at the end of both keeps the position checks there valid for records that stop
   * earlier.
   */
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base;
    // The value returned here is handed to setLength at the end, which completes the byte count
    // that xdrDecode reads first.
    _base = xdrs.prepareLength();
    { // channel
      xdrs.putInt(channel);
    }
    channelPortRef.xdrEncode(xdrs);
    { // tcpListenPort
      xdrs.putInt(tcpListenPort);
    }
    { // ipv4Enabled
      xdrs.putBoolean(ipv4Enabled);
    }
    ipv4Data.xdrEncode(xdrs);
    interfaceData.xdrEncode(xdrs);
    interfaceRef.xdrEncode(xdrs);
    { // ipv6Enabled
      xdrs.putBoolean(ipv6Enabled);
    }
    ipv6Data.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    { // protectionInformationCapable
      xdrs.putBoolean(protectionInformationCapable);
    }
    { // isIPv6Capable
      xdrs.putBoolean(isIPv6Capable);
    }
    { // oneWayMaxRate
      // Both rates go out as longs, unlike the int and boolean fields before them.
      xdrs.putLong(oneWayMaxRate);
    }
    { // bidirectionalMaxRate
      xdrs.putLong(bidirectionalMaxRate);
    }
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last;
    // The end offset is the count plus the position after reading it; a count of 80 with position
    // 200 gives 280.
    _last = xdrs.getInt()+xdrs.getPosition();
    // Every field is read only while the position is still before the end. Once the record runs
    // out, later fields keep their current values, which for a new object means 0, false or the
    // default nested objects. For example, a record that stops after ipv6Data leaves
    // physicalLocation through bidirectionalMaxRate untouched.
    if (xdrs.getPosition() < _last) {
      channel = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      // Nested values decode into the existing objects in place, so decoding into a reused
      // instance overwrites them instead of replacing them.
      channelPortRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      tcpListenPort = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      ipv4Enabled = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      ipv4Data.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      interfaceData.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      interfaceRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      ipv6Enabled = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      ipv6Data.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      protectionInformationCapable = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      isIPv6Capable = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      oneWayMaxRate = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      bidirectionalMaxRate = xdrs.getLong();
    }
    // Consumes bytes past the last known field, so the next read starts where this record ends.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
