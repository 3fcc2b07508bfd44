/*
 * Wraps a counted array of per-member sync statistics, framed with a leading length like the other
 * struct types here; the array is its only field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsList implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatisticsList() {}
  
  public AsyncMirrorSyncStatisticsList(AsyncMirrorSyncStatisticsList _x) {
    this.syncStats = _x.syncStats;
  }

  private AsyncMirrorSyncStatistics[] syncStats;
  
  public AsyncMirrorSyncStatistics[] getSyncStats() {
    return syncStats;
  }
  
  public AsyncMirrorSyncStatisticsList setSyncStats(AsyncMirrorSyncStatistics[] _x) {
    this.syncStats = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    // Null is encoded as an empty list. Each element is then written in order, and each carries
    // its own length frame.
    int _cnt = syncStats == null ? 0 : syncStats.length;
    _xdr.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      syncStats[_i].xdrEncode(_xdr);
    }
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    // An empty body leaves syncStats unchanged, which for a fresh object means it stays null.
    if (_xdr.getPosition() < _last) {
      int _cnt = _xdr.getInt();
      // The 4-byte minimum per element bounds the count: with 12 bytes left after the count, at
      // most 3 entries are allowed.
      if (_cnt < 0 || _cnt > (_last - _xdr.getPosition()) / 4)
        throw new IllegalArgumentException("invalid array length: " + _cnt);
      syncStats = new AsyncMirrorSyncStatistics[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        syncStats[_i] = new AsyncMirrorSyncStatistics();
        syncStats[_i].xdrDecode(_xdr);
      }
    }
    _xdr.skip(_last - _xdr.getPosition());
  }

}
