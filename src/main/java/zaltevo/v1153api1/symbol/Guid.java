/*
 * Holds an 8-byte identifier written as a fixed XDR opaque with no length prefix, so it takes the
 * same space in every enclosing record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Guid implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public Guid() {}

  public Guid(Guid original) {
    this.value = original.value;
  }
  private byte[] value;  // 8 bytes opaque[8];

  /**
   * Returns the stored array itself, so changes the caller makes to it alter this Guid.
   */
  public byte[] getValue() {
    return value;
  }

  public Guid setValue(byte[] _x) {
    value = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putFixedOpaque(value, 8);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getFixedOpaque(8);
  }
}
