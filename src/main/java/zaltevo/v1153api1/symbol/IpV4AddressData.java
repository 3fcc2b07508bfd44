/*
 * Groups an IP configuration state with an IPv4 address, subnet mask and gateway, and encodes them
 * in that order as one length-framed record. xdrDecode reads the length, decodes each nested
 * object that still fits and skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV4AddressData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV4AddressData() {
  }
  /**
   * The copy shares the four nested objects. Because xdrDecode decodes into those objects in
   * place, decoding into the copy also changes the source.
   */
  public IpV4AddressData(IpV4AddressData source) {
    configState = source.configState;
    ipv4Address = source.ipv4Address;
    ipv4SubnetMask = source.ipv4SubnetMask;
    ipv4GatewayAddress = source.ipv4GatewayAddress;
  }
  /**
   * Fields start as fresh objects so xdrDecode always has an object to decode into. Setting one to
   * null makes xdrEncode or xdrDecode throw when it reaches that field.
   */
  private IpConfigState configState = new IpConfigState();
  public IpConfigState getConfigState() {
    return configState;
  }
  public IpV4AddressData setConfigState(IpConfigState value) {
    this.configState = value;
    return this;
  }
  private IpV4Address ipv4Address = new IpV4Address();
  public IpV4Address getIpv4Address() {
    return ipv4Address;
  }
  public IpV4AddressData setIpv4Address(IpV4Address value) {
    this.ipv4Address = value;
    return this;
  }
  private IpV4Address ipv4SubnetMask = new IpV4Address();
  public IpV4Address getIpv4SubnetMask() {
    return ipv4SubnetMask;
  }
  public IpV4AddressData setIpv4SubnetMask(IpV4Address value) {
    this.ipv4SubnetMask = value;
    return this;
  }
  private IpV4Address ipv4GatewayAddress = new IpV4Address();
  public IpV4Address getIpv4GatewayAddress() {
    return ipv4GatewayAddress;
  }
  public IpV4AddressData setIpv4GatewayAddress(IpV4Address value) {
    this.ipv4GatewayAddress = value;
    return this;
  }
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int rsize = xdrs.prepareLength();
    configState.xdrEncode(xdrs);
    ipv4Address.xdrEncode(xdrs);
    ipv4SubnetMask.xdrEncode(xdrs);
    ipv4GatewayAddress.xdrEncode(xdrs);
    xdrs.setLength(rsize);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int rsize = xdrs.getInt();
    rsize += xdrs.getPosition();
    if(xdrs.getPosition() < rsize) {
      configState.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < rsize) {
      ipv4Address.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < rsize) {
      ipv4SubnetMask.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < rsize) {
      ipv4GatewayAddress.xdrDecode(xdrs);
    }
    // Skips any bytes after the last known field, so a record with extra trailing fields still
    // leaves the stream at the next item.
    xdrs.skip(rsize - xdrs.getPosition());
  }
}
