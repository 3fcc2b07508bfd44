/*
 * Wraps a single int that selects which kind of sync statistics samples a request or reset
 * descriptor targets, written and read as one bare int with no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsRequestType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatisticsRequestType() {}
  
  public AsyncMirrorSyncStatisticsRequestType(AsyncMirrorSyncStatisticsRequestType _x) {
    this.value = _x.value;
  }

  public AsyncMirrorSyncStatisticsRequestType(int initialValue) {
    this.value = initialValue;
  }

  public static final int ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_RECENT_SAMPLES = 0;
  public static final int ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_LONGEST_SAMPLES = 1;
  public static final int ASYNC_MIRROR_SYNC_STATISTICS_ERROR_SAMPLES = 2;

  /**
   * Starts at 0, the RECENT_SAMPLES constant, so a new descriptor targets recent samples unless
   * set otherwise. Any int is stored unchecked.
   */
  private int value;
  
  public int getValue() {
    return value;
  }
  
  public AsyncMirrorSyncStatisticsRequestType setValue(int _x) {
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
