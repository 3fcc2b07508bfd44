/*
 * Reports initial synchronization progress for a mirror group member: percent complete, time to
 * completion, bytes synced and the member reference. The values are written to XDR inside a
 * length-delimited block and read back in the same order. The reference goes last on the wire even
 * though it identifies the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMemberInitialSyncOperation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberInitialSyncOperation()
    {
    }

    /**
     * Copies the three numbers and shares mirrorMemberRef with original.
     */
    public AsyncMirrorGroupMemberInitialSyncOperation(AsyncMirrorGroupMemberInitialSyncOperation original)
    {
        super();
        this.percentComplete = original.percentComplete;
        this.timeToCompletion = original.timeToCompletion;
        this.syncBytes = original.syncBytes;
        this.mirrorMemberRef = original.mirrorMemberRef;
    }

    private int                                 percentComplete;
    public int                                  getPercentComplete()                            {return percentComplete;}
    public AsyncMirrorGroupMemberInitialSyncOperation setPercentComplete(int _x)                {percentComplete = _x; return this;}

    private int                                 timeToCompletion;
    public int                                  getTimeToCompletion()                           {return timeToCompletion;}
    public AsyncMirrorGroupMemberInitialSyncOperation setTimeToCompletion(int _x)               {timeToCompletion = _x; return this;}

    private long                                syncBytes;
    public long                                 getSyncBytes()                                  {return syncBytes;}
    public AsyncMirrorGroupMemberInitialSyncOperation setSyncBytes(long _x)                     {syncBytes = _x; return this;}

    private AsyncMirrorGroupMemberRef           mirrorMemberRef = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef            getMirrorMemberRef()                            {return mirrorMemberRef;}
    public AsyncMirrorGroupMemberInitialSyncOperation setMirrorMemberRef(AsyncMirrorGroupMemberRef _x) {mirrorMemberRef = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        int _base = xdrs.prepareLength();

        xdrs.putInt(percentComplete);
        xdrs.putInt(timeToCompletion);
        // syncBytes is a 64-bit value on the wire, placed between the two ints and the nested
        // reference; decode reads the same widths in the same order.
        xdrs.putLong(syncBytes);
        mirrorMemberRef.xdrEncode(xdrs);
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        // Computes the block end as an absolute position; if the block is too short to reach
        // mirrorMemberRef, that field keeps its prior contents, such as a fresh object's default
        // reference.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            percentComplete = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            timeToCompletion = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            syncBytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            mirrorMemberRef.xdrDecode(xdrs);
        }
        // Moves past any unread bytes so the caller resumes at the next item.
        xdrs.skip(_last - xdrs.getPosition());

    }
}
