/*
 * Holds the sync statistics for one mirror group member: a member reference followed by a counted
 * array of samples. Encoding writes the reference, the count and each sample inside a length
 * frame. Decoding reads the frame length and fills each field only while bytes of the body remain.
 * It then skips any leftover bytes so the stream ends up at the frame's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatistics implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatistics() {}
  
  public AsyncMirrorSyncStatistics(AsyncMirrorSyncStatistics _x) {
    this.memberRef = _x.memberRef;
    this.syncStatisticsSamples = _x.syncStatisticsSamples;
  }

  private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();
  
  public AsyncMirrorGroupMemberRef getMemberRef() {
    return memberRef;
  }
  
  public AsyncMirrorSyncStatistics setMemberRef(AsyncMirrorGroupMemberRef _x) {
    this.memberRef = _x;
    return this;
  }
  
  private AsyncMirrorSyncStatisticsSample[] syncStatisticsSamples;
  
  public AsyncMirrorSyncStatisticsSample[] getSyncStatisticsSamples() {
    return syncStatisticsSamples;
  }
  
  public AsyncMirrorSyncStatistics setSyncStatisticsSamples(AsyncMirrorSyncStatisticsSample[] _x) {
    this.syncStatisticsSamples = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    memberRef.xdrEncode(_xdr);
    // A null array is written as count 0, which decodes back as an empty array rather than null.
    int _cnt = syncStatisticsSamples == null ? 0 : syncStatisticsSamples.length;
    _xdr.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      syncStatisticsSamples[_i].xdrEncode(_xdr);
    }
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    if (_xdr.getPosition() < _last)
      memberRef.xdrDecode(_xdr);
    if (_xdr.getPosition() < _last) {
      int _cnt = _xdr.getInt();
      // Each sample begins with its own length int, so it takes at least 4 bytes. With 40 bytes
      // left, the count may be at most 10, and a negative or larger count is rejected before the
      // array is allocated.
      if (_cnt < 0 || _cnt > (_last - _xdr.getPosition()) / 4)
        throw new IllegalArgumentException("invalid array length: " + _cnt);
      syncStatisticsSamples = new AsyncMirrorSyncStatisticsSample[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        syncStatisticsSamples[_i] = new AsyncMirrorSyncStatisticsSample();
        syncStatisticsSamples[_i].xdrDecode(_xdr);
      }
    }
    _xdr.skip(_last - _xdr.getPosition());
  }

}
