/*
 * Wraps a single int giving why a mirror sync was terminated, written and read as one bare int
 * with no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncTerminationReason implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncTerminationReason() {}
  
  public AsyncMirrorSyncTerminationReason(AsyncMirrorSyncTerminationReason _x) {
    this.value = _x.value;
  }

  public AsyncMirrorSyncTerminationReason(int initialValue) {
    this.value = initialValue;
  }

  public static final int ASYNC_MIRROR_SYNC_TERMINATION_REASON_UNKNOWN = 0;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_REPOSITORY_FULL = 1;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_REPOSITORY_FULL = 2;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_ERROR = 3;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_ERROR = 4;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_INTERRUPTION = 5;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_CONFIG_ERROR = 6;
  public static final int ASYNC_MIRROR_SYNC_TERMINATION_USER_SUSPEND = 7;

  /**
   * Defaults to 0, the UNKNOWN constant. setValue and the decoder keep values outside 0 to 7 as
   * they are. In the completion detail this value is sent only when the completion type is
   * TERMINATED.
   */
  private int value;
  
  public int getValue() {
    return value;
  }
  
  public AsyncMirrorSyncTerminationReason setValue(int _x) {
    this.value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    _xdr.putInt(value);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    value = _xdr.getInt();
  }

}
