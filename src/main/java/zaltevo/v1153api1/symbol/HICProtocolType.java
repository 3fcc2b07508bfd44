/*
 * Wraps an int protocol code, which may be one of the HIC_PROTOCOL constants or any other int. It
 * is written and read as one bare XDR int with no length prefix or validation.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HICProtocolType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int HIC_PROTOCOL_NONE = 0;
  public static final int HIC_PROTOCOL_ETHERNET = 1;
  public static final int HIC_PROTOCOL_FC = 2;
  public static final int HIC_PROTOCOL_ETHERNET_AND_FC_SPLIT = 3;

  /**
   * A fresh instance has value 0, which is HIC_PROTOCOL_NONE. The int constructor and setValue
   * store any int without checking it.
   */
  public HICProtocolType() {}

  public HICProtocolType(HICProtocolType original) {
    this.value = original.value;
  }

  public HICProtocolType(int initialValue) {
    this.value = initialValue;
  }

  public int getValue() {
    return value;
  }

  public HICProtocolType setValue(int _x) {
    value = _x;
    return this;
  }  private int value;

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
