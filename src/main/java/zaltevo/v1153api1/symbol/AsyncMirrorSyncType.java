/*
 * Wraps a single int code for the kind of a mirror sync, written and read as one bare int with no
 * length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncType() {}
  
  public AsyncMirrorSyncType(AsyncMirrorSyncType _x) {
    this.value = _x.value;
  }

  /**
   * Builds a value directly from one of the constants; for example, new
   * AsyncMirrorSyncType(ASYNC_MIRROR_SYNC_TYPE_MANUAL) holds 2.
   */
  public AsyncMirrorSyncType(int initialValue) {
    this.value = initialValue;
  }

  public static final int ASYNC_MIRROR_SYNC_TYPE_UNKNOWN = 0;
  public static final int ASYNC_MIRROR_SYNC_TYPE_PERIODIC = 1;
  public static final int ASYNC_MIRROR_SYNC_TYPE_MANUAL = 2;
  public static final int ASYNC_MIRROR_SYNC_TYPE_INITIAL_SYNC = 3;
  public static final int ASYNC_MIRROR_SYNC_TYPE_ROLE_CHANGE = 4;

  /**
   * Starts at 0, the UNKNOWN constant. The value is not checked against the five constants, so any
   * int read from the stream is kept.
   */
  private int value;
  
  public int getValue() {
    return value;
  }
  
  public AsyncMirrorSyncType setValue(int _x) {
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
