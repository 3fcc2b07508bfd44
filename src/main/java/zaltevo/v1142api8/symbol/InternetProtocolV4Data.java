/*
 * Groups five IPv4 settings and moves them across the XDR stream as one length-prefixed frame.
 * Fields are written in declaration order, and xdrDecode reads them back in that same order,
 * stopping at the frame end, so fields missing from a shorter frame keep the values they already
 * hold. Every field starts as a new empty object, so getters return non-null until a setter stores
 * null.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternetProtocolV4Data implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public InternetProtocolV4Data() {
  }

  /**
   * Reference copy: both objects share the five nested values.
   */
  public InternetProtocolV4Data(InternetProtocolV4Data s) {
    this.ipv4Address = s.ipv4Address;
    this.ipv4AddressConfigMethod = s.ipv4AddressConfigMethod;
    this.ipv4OutboundPacketPriority = s.ipv4OutboundPacketPriority;
    this.ipv4VlanId = s.ipv4VlanId;
    this.ipv4AddressData = s.ipv4AddressData;
  }

  private IpV4Address ipv4Address = new IpV4Address();

  public IpV4Address getIpv4Address() {
    return ipv4Address;
  }

  public void setIpv4Address(IpV4Address ipv4Address) {
    this.ipv4Address = ipv4Address;
  }

  private IpV4ConfigMethod ipv4AddressConfigMethod = new IpV4ConfigMethod();

  public IpV4ConfigMethod getIpv4AddressConfigMethod() {
    return ipv4AddressConfigMethod;
  }

  public void setIpv4AddressConfigMethod(IpV4ConfigMethod ipv4AddressConfigMethod) {
    this.ipv4AddressConfigMethod = ipv4AddressConfigMethod;
  }

  private SettingControl ipv4OutboundPacketPriority = new SettingControl();

  public SettingControl getIpv4OutboundPacketPriority() {
    return ipv4OutboundPacketPriority;
  }

  public void setIpv4OutboundPacketPriority(SettingControl ipv4OutboundPacketPriority) {
    this.ipv4OutboundPacketPriority = ipv4OutboundPacketPriority;
  }

  private SettingControl ipv4VlanId = new SettingControl();

  public SettingControl getIpv4VlanId() {
    return ipv4VlanId;
  }

  public void setIpv4VlanId(SettingControl ipv4VlanId) {
    this.ipv4VlanId = ipv4VlanId;
  }

  private IpV4AddressData ipv4AddressData = new IpV4AddressData();

  public IpV4AddressData getIpv4AddressData() {
    return ipv4AddressData;
  }

  public void setIpv4AddressData(IpV4AddressData ipv4AddressData) {
    this.ipv4AddressData = ipv4AddressData;
  }

  /**
   * This order must match xdrDecode exactly, since fields carry no tags and are told apart only by
   * position.
   */
  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _pos1 = _xdr_os.prepareLength();
    ipv4Address.xdrEncode(_xdr_os);
    ipv4AddressConfigMethod.xdrEncode(_xdr_os);
    ipv4OutboundPacketPriority.xdrEncode(_xdr_os);
    ipv4VlanId.xdrEncode(_xdr_os);
    ipv4AddressData.xdrEncode(_xdr_os);
    _xdr_os.setLength(_pos1);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    // Each guard lets a frame that ends early leave the remaining fields untouched; for example, a
    // frame holding only the address and config method skips the last three reads.
    if(_xdr_is.getPosition() < _len3) ipv4Address.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv4AddressConfigMethod.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv4OutboundPacketPriority.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv4VlanId.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) ipv4AddressData.xdrDecode(_xdr_is);
    // Skips bytes beyond the five known fields so the stream lines up with the next value.
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
