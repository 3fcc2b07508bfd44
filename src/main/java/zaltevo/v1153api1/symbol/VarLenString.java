/*
 * Wraps one string in a length-prefixed XDR body, the same layout as Url. xdrDecode reads the
 * string only if the body has bytes; otherwise value stays as it was. Any bytes after the string
 * are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A variable length string.
 */
public class VarLenString implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public VarLenString() {}

  public VarLenString(VarLenString original) {
    this.value = original.value;
  }

  private String value;
  public String getValue() {
    return value;
  }
  public VarLenString setValue(String _x) {
    value = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putString(value);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Absolute end of the body; a length of 0 makes it equal to the current position, so the read
    // below is skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      value = xdrs.getString();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
