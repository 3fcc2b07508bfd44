/*
 * Carries group-level initial-sync progress (percent complete, time to completion, synced bytes,
 * group reference) plus an array of per-member progress records. It converts all of this to and
 * from a length-prefixed XDR block. Encoding writes a count followed by each member record.
 * Decoding reads the count, allocates a fresh array and decodes each element into a new object,
 * then skips any bytes left in the block.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
  * Initial synchronization progress of an Asynchronous Mirror Group and its members
  */
public class AsyncMirrorGroupInitialSyncOperation
    implements XDRType,SYMbolAPIConstants
    {
      private static final long serialVersionUID = 1L;

    private int groupPercentComplete;

    private int groupTimeToCompletion;

    private long groupSyncBytes;

    public AsyncMirrorGroupInitialSyncOperation() {}

    /**
     * Shallow copy: groupRef and the memberProgress array itself are shared with other, not
     * duplicated.
     */
    public AsyncMirrorGroupInitialSyncOperation(AsyncMirrorGroupInitialSyncOperation other)
    {
        groupPercentComplete = other.groupPercentComplete;
        groupTimeToCompletion = other.groupTimeToCompletion;
        groupSyncBytes = other.groupSyncBytes;
        groupRef = other.groupRef;
        memberProgress = other.memberProgress;
    }

    public int getGroupPercentComplete() { return groupPercentComplete;}
    public AsyncMirrorGroupInitialSyncOperation setGroupPercentComplete( int _x) { this.groupPercentComplete = _x; return this;}

    public int getGroupTimeToCompletion() { return groupTimeToCompletion;}
    public AsyncMirrorGroupInitialSyncOperation setGroupTimeToCompletion( int _x) { this.groupTimeToCompletion = _x; return this;}

    public long getGroupSyncBytes() { return groupSyncBytes;}
    public AsyncMirrorGroupInitialSyncOperation setGroupSyncBytes( long _x) { this.groupSyncBytes = _x; return this;}

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef getGroupRef() { return groupRef;}
    public AsyncMirrorGroupInitialSyncOperation setGroupRef( AsyncMirrorGroupRef _x) { this.groupRef = _x; return this;}

    /**
     * Null by default. xdrEncode treats null as an empty array.
     */
    private AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress;
    public AsyncMirrorGroupMemberInitialSyncOperation[] getMemberProgress() { return memberProgress;}
    public AsyncMirrorGroupInitialSyncOperation setMemberProgress( AsyncMirrorGroupMemberInitialSyncOperation[] _x) { this.memberProgress = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      int _base = xdrs.prepareLength();
      xdrs.putInt(this.groupPercentComplete);
      xdrs.putInt(this.groupTimeToCompletion);
      xdrs.putLong(this.groupSyncBytes);
      this.groupRef.xdrEncode(xdrs);
      // Null and empty both go out as count 0, so after a round trip a null array comes back as a
      // zero-length array.
      int _cnt = (this.memberProgress == null)? 0 : this.memberProgress.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        // Every slot up to length must be filled; a null element throws NullPointerException here.
        this.memberProgress[_i].xdrEncode(xdrs);
      }
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // _last marks the block end. For example, length 60 read with the prefix at position 0 gives
      // _last = 4 + 60 = 64.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
        this.groupPercentComplete = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
        this.groupTimeToCompletion = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
        this.groupSyncBytes = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
        this.groupRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        // The count precedes the elements. A negative count makes the allocation below throw
        // NegativeArraySizeException.
        int _cnt = xdrs.getInt();
        this.memberProgress = new AsyncMirrorGroupMemberInitialSyncOperation[_cnt];
        for (int _i = 0; _i < _cnt; _i++) {
          // Each element gets a new object, so decoded entries never share state with earlier
          // arrays.
          this.memberProgress[_i] = new AsyncMirrorGroupMemberInitialSyncOperation();
          this.memberProgress[_i].xdrDecode(xdrs);
        }
      }
      xdrs.skip(_last - xdrs.getPosition());
    }

}
