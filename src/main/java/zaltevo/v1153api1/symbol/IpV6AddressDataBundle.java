/*
 * Holds a list of IPv6 address records and writes it as an XDR count followed by each record, with
 * no outer length of its own.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV6AddressDataBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV6AddressDataBundle() {
  }
  public IpV6AddressDataBundle(IpV6AddressDataBundle source) {
    value = source.value;
  }
  private IpV6AddressData[] value;
  public IpV6AddressData[] getValue() {
    return value;
  }
  public IpV6AddressDataBundle setValue(IpV6AddressData[] value) {
    this.value = value;
    return this;
  }
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // A null array is written as count 0 and decodes back as an empty array. Every element must be
    // non-null, since each is encoded through its own xdrEncode.
    int count = (value == null) ? 0 : value.length;
    xdrs.putInt(count);
    for(int i = 0; i < count; i++) {
      value[i].xdrEncode(xdrs);
    }
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The count is not bounded, and a negative count makes the array allocation throw.
    int count = xdrs.getInt();
    value = new IpV6AddressData[count];
    for(int i = 0; i < count; i++) {
      value[i] = new IpV6AddressData();
      value[i].xdrDecode(xdrs);
    }
  }
}
