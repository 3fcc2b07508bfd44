/*
 * Wraps a byte array written and read as a variable-length XDR opaque, with no structure length
 * prefix and no explicit maximum in either call.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DebugInfoHandle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DebugInfoHandle() {
  }

  /**
   * The array is shared, not cloned, so changes to its bytes show in both instances.
   */
  public DebugInfoHandle(DebugInfoHandle components) {
    this.value = components.value;
  }
  private byte[] value;

  public byte[] getValue() {
    return value;
  }

  public void setValue(byte[] value) {
    this.value = value;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putVariableOpaque(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getVariableOpaque();
  }

}
