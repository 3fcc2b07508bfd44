/*
 * Describes a request for sync statistics: which kind of samples, which group members, and a
 * sample limit. Encoding writes the three fields in that fixed order inside a length frame.
 * Decoding reads them back in the same order, each only while the frame still has bytes, then
 * skips what remains. Reordering the fields on one side breaks the other.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsRequestDescriptor implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatisticsRequestDescriptor() {}
  
  public AsyncMirrorSyncStatisticsRequestDescriptor(AsyncMirrorSyncStatisticsRequestDescriptor _x) {
    this.statsRequestType = _x.statsRequestType;
    this.memberList = _x.memberList;
    this.sampleLimit = _x.sampleLimit;
  }

  private AsyncMirrorSyncStatisticsRequestType statsRequestType = new AsyncMirrorSyncStatisticsRequestType();
  
  public AsyncMirrorSyncStatisticsRequestType getStatsRequestType() {
    return statsRequestType;
  }
  
  public AsyncMirrorSyncStatisticsRequestDescriptor setStatsRequestType(AsyncMirrorSyncStatisticsRequestType _x) {
    this.statsRequestType = _x;
    return this;
  }
  
  private AsyncMirrorGroupMemberRefList memberList = new AsyncMirrorGroupMemberRefList();
  
  public AsyncMirrorGroupMemberRefList getMemberList() {
    return memberList;
  }
  
  public AsyncMirrorSyncStatisticsRequestDescriptor setMemberList(AsyncMirrorGroupMemberRefList _x) {
    this.memberList = _x;
    return this;
  }
  
  /**
   * A plain int with no range check; it defaults to 0 and goes onto the wire as is.
   */
  private int sampleLimit;
  
  public int getSampleLimit() {
    return sampleLimit;
  }
  
  public AsyncMirrorSyncStatisticsRequestDescriptor setSampleLimit(int _x) {
    this.sampleLimit = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    statsRequestType.xdrEncode(_xdr);
    memberList.xdrEncode(_xdr);
    _xdr.putInt(sampleLimit);
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    // If the frame ends early, the remaining fields keep their previous values, and a zero-length
    // body leaves the whole descriptor unchanged.
    if (_xdr.getPosition() < _last)
      statsRequestType.xdrDecode(_xdr);
    if (_xdr.getPosition() < _last)
      memberList.xdrDecode(_xdr);
    if (_xdr.getPosition() < _last)
      sampleLimit = _xdr.getInt();
    _xdr.skip(_last - _xdr.getPosition());
  }

}
