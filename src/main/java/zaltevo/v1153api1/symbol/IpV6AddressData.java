/*
 * Pairs an IPv6 address with its address state and encodes them as one length-framed record,
 * address first. On decode each part is read only while the position is inside the record, and
 * leftover bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV6AddressData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV6AddressData() {
  }
  /**
   * The copy shares both nested objects, and xdrDecode fills those objects in place, so decoding
   * into one instance changes the other too.
   */
  public IpV6AddressData(IpV6AddressData source) {
    address = source.address;
    addressState = source.addressState;
  }
  private IpV6Address address = new IpV6Address();
  public IpV6Address getAddress() {
    return address;
  }
  public IpV6AddressData setAddress(IpV6Address value) {
    this.address = value;
    return this;
  }
  private IpV6AddressState addressState = new IpV6AddressState();
  public IpV6AddressState getAddressState() {
    return addressState;
  }
  public IpV6AddressData setAddressState(IpV6AddressState value) {
    this.addressState = value;
    return this;
  }
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int rsize = xdrs.prepareLength();
    address.xdrEncode(xdrs);
    addressState.xdrEncode(xdrs);
    xdrs.setLength(rsize);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int rsize = xdrs.getInt();
    rsize += xdrs.getPosition();
    if(xdrs.getPosition() < rsize) {
      address.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < rsize) {
      addressState.xdrDecode(xdrs);
    }
    xdrs.skip(rsize - xdrs.getPosition());
  }
}
