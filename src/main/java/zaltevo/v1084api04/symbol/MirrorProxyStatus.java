/*
 * Wraps one int mirror status code and carries it over XDR as a single int. It has none of the
 * length framing the record classes use, so it adds exactly four bytes where a record embeds it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorProxyStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public MirrorProxyStatus() {
  }

  public MirrorProxyStatus(MirrorProxyStatus other) {
    this.value = other.value;
  }

  public MirrorProxyStatus(int value) {
    this.value = value;
  }
  /**
   * Codes run from 0 to 8; neither setValue nor xdrDecode checks that a value falls in this range.
   */
  public static final int
    MIRROR_STATUS_OPTIMAL = 0,
    MIRROR_STATUS_UNSYNCHRONIZED = 1,
    MIRROR_STATUS_SYNCHRONIZING = 2,
    MIRROR_STATUS_NOTREADY = 3,
    MIRROR_STATUS_SUSPENDED = 4,
    MIRROR_STATUS_FAILED = 5,
    MIRROR_STATUS_FAILEDSUSPENDED = 6,
    MIRROR_STATUS_DEGRADED_SYNCHRONIZING = 7,
    MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED = 8;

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

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    this.value = _xdr_is.getInt();
  }
}
