/*
 * Holds the discriminator for InternalMessage as a bare int, together with named constants for its
 * nine known values, and reads and writes that int as is.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternalMessageType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
  /**
   * 0 is also what a default-constructed instance holds, and InternalMessage writes no payload for
   * it.
   */
  public static final int INTERNAL_MSG_UNKNOWN = 0;
  public static final int INTERNAL_MSG_AUDIT_LOG = 1;
  public static final int INTERNAL_MSG_SYM_ACCESS = 2;
  public static final int INTERNAL_MSG_DIR_SERVER = 3;
  public static final int INTERNAL_MSG_LOCAL_AUTH_LOCKOUT = 4;
  public static final int INTERNAL_MSG_OCSP_RESPONDER_UNREACHABLE = 5;
  public static final int INTERNAL_MSG_CERTIFICATE_REVOKED = 6;
  public static final int INTERNAL_MSG_SAML_SERVICE = 7;
  public static final int INTERNAL_MSG_ASUP_MAINTENANCE_MODE = 8;

  private int value;

  public InternalMessageType() {
  }

  public InternalMessageType(InternalMessageType s) {
    this.value = s.value;
  }

  public InternalMessageType(int n) {
    value = n;
  }

  public int getValue() {
    return value;
  }

  /**
   * No range check is made: any int is stored and later encoded.
   */
  public void setValue(int value) {
    this.value = value;
  }

  /**
   * Writes just the int with no length frame, so the reader must expect exactly one int here.
   */
  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    _xdr_os.putInt(value);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    value = _xdr_is.getInt();
  }
}
