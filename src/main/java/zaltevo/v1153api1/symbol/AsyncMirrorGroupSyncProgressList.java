/*
 * Carries an array of sync progress entries over XDR inside a length-prefixed body. The encoder
 * writes a count and then each entry. The decoder reads the body length, the count and the
 * entries, then skips to the end of the body. Each entry encodes and decodes itself.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupSyncProgressList
 * List of async mirror synchronization progress.
 * @field syncProgress The synchronization progress for each asynchronous
 * mirror group (pair).
 */
public class AsyncMirrorGroupSyncProgressList implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupSyncProgressList() {}
    
    public AsyncMirrorGroupSyncProgressList(
        AsyncMirrorGroupSyncProgressList original)
    {
        // Copies only the array reference, so both lists share the same array and entries.
        syncProgress = original.syncProgress;
    }
    private AsyncMirrorGroupSyncProgress[] syncProgress;
    
    /** Get the syncProgress field. */
    public AsyncMirrorGroupSyncProgress[]
    getSyncProgress()
    {
        return syncProgress;
    }
    
    /** Set the syncProgress field. */
    public AsyncMirrorGroupSyncProgressList
    setSyncProgress(AsyncMirrorGroupSyncProgress[] _x)
    {
        syncProgress = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array is sent as a count of 0, the same as an empty one.
        int _cnt = (syncProgress == null) ? 0 : syncProgress.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            syncProgress[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
    
    /** XDR decode this object. */
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The length int is read before getPosition runs, so _last marks the end of the body; for
        // example, reading a length of 12 that leaves the position at 104 gives 116.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty body has no count to read and leaves syncProgress unchanged.
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            syncProgress = new AsyncMirrorGroupSyncProgress[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                syncProgress[_i] = new AsyncMirrorGroupSyncProgress();
                syncProgress[_i].xdrDecode(xdrs);
            }
        }
        // Skips any bytes left after the entries, so in the example above the stream ends at 116.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupSyncProgressList.java
