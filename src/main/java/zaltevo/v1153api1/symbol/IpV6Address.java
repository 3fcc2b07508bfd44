/*
 * Wraps a sixteen-byte IPv6 address and writes it as XDR fixed-length opaque data with no length
 * prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV6Address implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV6Address() {
  }
  public IpV6Address(IpV6Address source) {
    value = source.value;
  }
  private byte[] value;
  public byte[] getValue() {
    return value;
  }
  public IpV6Address setValue(byte[] value) {
    this.value = value;
    return this;
  }
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // value is expected to hold exactly 16 bytes. xdrDecode replaces the array reference instead
    // of filling the old array.
    xdrs.putFixedOpaque(value,16);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getFixedOpaque(16);
  }
}
