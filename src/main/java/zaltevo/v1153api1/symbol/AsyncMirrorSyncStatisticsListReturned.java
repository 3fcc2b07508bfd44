/*
 * Pairs the return code of a statistics query with the resulting list, which travels only when the
 * return code value is 1. Both directions use the length frame, and the decoder skips any body
 * bytes the branch did not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatisticsListReturned() {}
  
  public AsyncMirrorSyncStatisticsListReturned(AsyncMirrorSyncStatisticsListReturned _x) {
    // Shallow copy: the new object and the source share one ReturnCode and one list instance.
    this.returnCode = _x.returnCode;
    this.syncStats = _x.syncStats;
  }

  private ReturnCode returnCode = new ReturnCode();
  //! The return code for the operation.
  public ReturnCode getReturnCode() {
    return returnCode;
  }
  
  public AsyncMirrorSyncStatisticsListReturned setReturnCode(ReturnCode _x) {
    this.returnCode = _x;
    return this;
  }
  
  private AsyncMirrorSyncStatisticsList syncStats = new AsyncMirrorSyncStatisticsList();
  //! The requested synchronisation statistics list.
  public AsyncMirrorSyncStatisticsList getSyncStats() {
    return syncStats;
  }
  
  public AsyncMirrorSyncStatisticsListReturned setSyncStats(AsyncMirrorSyncStatisticsList _x) {
    this.syncStats = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    returnCode.xdrEncode(_xdr);
    switch(returnCode.getValue()) {
    case 1:
      syncStats.xdrEncode(_xdr);
      break;
    }
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    returnCode.xdrDecode(_xdr);
    // Any other return code leaves syncStats as it was before decoding. For a fresh object that is
    // an empty list whose array is null.
    switch(returnCode.getValue()) {
    case 1:
      syncStats.xdrDecode(_xdr);
      break;
    }
    _xdr.skip(_last - _xdr.getPosition());
  }

}
