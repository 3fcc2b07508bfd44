/*
 * Wraps a single int code for how a mirror sync completed, written and read as one bare int with
 * no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncCompletionType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncCompletionType() {}
  
  public AsyncMirrorSyncCompletionType(AsyncMirrorSyncCompletionType _x) {
    this.value = _x.value;
  }

  public AsyncMirrorSyncCompletionType(int initialValue) {
    this.value = initialValue;
  }

  public static final int ASYNC_MIRROR_SYNC_COMPLETION_UNKNOWN = 0;
  public static final int ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED = 1;
  public static final int ASYNC_MIRROR_SYNC_COMPLETION_OK = 2;

  /**
   * Defaults to 0, the UNKNOWN constant. setValue, the int constructor and the decoder all store
   * any int unchecked, not just the three constants.
   */
  private int value;
  
  public int getValue() {
    return value;
  }
  
  public AsyncMirrorSyncCompletionType setValue(int _x) {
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
