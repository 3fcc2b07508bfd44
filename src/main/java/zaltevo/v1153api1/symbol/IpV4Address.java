/*
 * Wraps a four-byte IPv4 address and writes it as XDR fixed-length opaque data with no length
 * prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV4Address implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV4Address() {
  }
  public IpV4Address(IpV4Address source) {
    value = source.value;
  }
  private byte[] value;
  public byte[] getValue() {
    return value;
  }
  public IpV4Address setValue(byte[] value) {
    this.value = value;
    return this;
  }
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The fixed length 4 means value is expected to hold exactly four bytes. The copy constructor
    // and setter share the array rather than copying it.
    xdrs.putFixedOpaque(value,4);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getFixedOpaque(4);
  }
}
