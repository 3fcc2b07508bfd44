/*
 * Wraps one int write mode code, with constants for synchronous, asynchronous and consistent
 * asynchronous mirroring, and carries it over XDR as a single bare int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorProxyWriteMode implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public MirrorProxyWriteMode() {
  }

  public MirrorProxyWriteMode(MirrorProxyWriteMode other) {
    this.value = other.value;
  }

  public MirrorProxyWriteMode(int value) {
    this.value = value;
  }
  public static final int
    MIRROR_SYNCHRONOUS_MODE = 0,
    MIRROR_ASYNCHRONOUS_MODE = 1,
    MIRROR_CONSISTENT_ASYNC_MODE = 2;

  private int value;

  public int getValue() {
    return this.value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    _xdr_os.putInt(this.value);
  }

  /**
   * Stores whatever int arrives; codes other than 0, 1 and 2 are not rejected here or in setValue.
   */
  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    this.value = _xdr_is.getInt();
  }
}
