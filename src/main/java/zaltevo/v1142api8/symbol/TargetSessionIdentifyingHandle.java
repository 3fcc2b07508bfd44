/*
 * Wraps a single int handle and encodes it as one bare XDR integer.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TargetSessionIdentifyingHandle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TargetSessionIdentifyingHandle() {
  }

  public TargetSessionIdentifyingHandle(TargetSessionIdentifyingHandle original) {
    this.value = original.value;
  }

  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(int _x) {
    this.value = _x;
  }

  /**
   * Unlike the other records here there is no length prefix, so writer and reader must agree on
   * exactly one int, with no room for extra fields.
   */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // value
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // value
    value = xdrs.getInt();
  }
}
