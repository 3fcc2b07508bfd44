/*
 * Wraps an int code for how an IPv4 address is configured and writes it as one XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpV4ConfigMethod implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IpV4ConfigMethod() {
  }
  public IpV4ConfigMethod(IpV4ConfigMethod source) {
    value = source.value;
  }
  public IpV4ConfigMethod(int source) {
    value = source;
  }
  private int value;
  public int getValue() {
    return value;
  }
  public IpV4ConfigMethod setValue(int value) {
    this.value = value;
    return this;
  }
  /**
   * The known codes are 0 and 1, but neither the constructors nor xdrDecode check the value, so
   * any int read from the stream is stored as is.
   */
  public static final int IPV4_CONFIG_DHCP = 0;
  public static final int IPV4_CONFIG_STATIC = 1;
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
