/*
 * Wraps a single int status code whose known values are the three constants below, and writes or
 * reads it as one bare XDR int with no length prefix. The value is not checked against the
 * constants, so any int round-trips unchanged, and a new instance starts at 0, the OK status.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SecurityExternalKMSKeyStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int EXTERNAL_KMS_KEY_STATUS_OK = 0;
  public static final int EXTERNAL_KMS_KEY_STATUS_KEY_NEEDED = 1;
  public static final int EXTERNAL_KMS_KEY_STATUS_NEW_KEY_NEEDED = 2;

  public SecurityExternalKMSKeyStatus() {
  }

  public SecurityExternalKMSKeyStatus(SecurityExternalKMSKeyStatus copyFrom) {
    value = copyFrom.value;
  }

  public SecurityExternalKMSKeyStatus(int value) {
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
