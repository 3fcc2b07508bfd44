/*
 * Carries how an asynchronous mirror sync ended: a completion type, plus a termination reason that
 * is on the wire only when the type is TERMINATED. Encoding writes the type and then,
 * conditionally, the reason, between prepareLength and setLength(_base). Decoding first reads a
 * leading length int to find where the body ends. Afterwards it skips whatever part of the body
 * the branch did not consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncCompletionDetail implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncCompletionDetail() {}
  
  /**
   * The copy shares the same nested completion type and reason objects with the source, so a
   * setValue through either object changes both.
   */
  public AsyncMirrorSyncCompletionDetail(AsyncMirrorSyncCompletionDetail _x) {
    this.completionType = _x.completionType;
    this.terminationReason = _x.terminationReason;
  }

  private AsyncMirrorSyncCompletionType completionType = new AsyncMirrorSyncCompletionType();
  
  public AsyncMirrorSyncCompletionType getCompletionType() {
    return completionType;
  }
  
  public AsyncMirrorSyncCompletionDetail setCompletionType(AsyncMirrorSyncCompletionType _x) {
    this.completionType = _x;
    return this;
  }
  
  private AsyncMirrorSyncTerminationReason terminationReason = new AsyncMirrorSyncTerminationReason();
  
  public AsyncMirrorSyncTerminationReason getTerminationReason() {
    return terminationReason;
  }
  
  public AsyncMirrorSyncCompletionDetail setTerminationReason(AsyncMirrorSyncTerminationReason _x) {
    this.terminationReason = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    completionType.xdrEncode(_xdr);
    switch(completionType.getValue()) {
    case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
      terminationReason.xdrEncode(_xdr);
      break;
    }
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    completionType.xdrDecode(_xdr);
    // For UNKNOWN or OK nothing follows the type on the wire, so terminationReason keeps whatever
    // value it held before this call.
    switch(completionType.getValue()) {
    case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
      terminationReason.xdrDecode(_xdr);
      break;
    }
    _xdr.skip(_last - _xdr.getPosition());
  }

}
