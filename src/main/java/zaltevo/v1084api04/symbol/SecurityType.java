/*
 * Holds an int security level, whose named values run from 0 for unknown to 3 for enabled, and
 * moves it through XDR as a single bare int, without the length prefix used by the record classes.
 * No range check is made, so values outside 0 to 3 pass through both directions unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SecurityType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int SECURITY_TYPE_UNKNOWN = 0;
  public static final int SECURITY_TYPE_NONE = 1;
  public static final int SECURITY_TYPE_CAPABLE = 2;
  public static final int SECURITY_TYPE_ENABLED = 3;

  public SecurityType() {
  }

  public SecurityType(SecurityType copyFrom) {
    value = copyFrom.value;
  }

  public SecurityType(int value) {
    this.value = value;
  }
  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(
      int value) {
    this.value = value;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    _xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    value=_xdrs.getInt();
  }
}
