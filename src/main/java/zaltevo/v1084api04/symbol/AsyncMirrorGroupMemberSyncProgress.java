/*
 * Holds sync progress for an async mirror group member (percent complete, time to completion, sync
 * and tracking byte counts and a member reference) and serializes it as a length-framed XDR
 * record. On the wire the order is percent, time, sync bytes, member reference, tracking bytes.
 * The encoder and decoder must keep that order in step, since nothing else identifies the fields.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberSyncProgress implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberSyncProgress()
    {}

    public AsyncMirrorGroupMemberSyncProgress(AsyncMirrorGroupMemberSyncProgress t)
    {
        // Primitive fields are copied by value, while mirrorRef is shared with t.
        percentComplete = t.percentComplete;
        timeToCompletion = t.timeToCompletion;
        syncBytes = t.syncBytes;
        mirrorRef = t.mirrorRef;
        trackingBytes = t.trackingBytes;
    }

    private static final long serialVersionUID = 1L;

    private int percentComplete;
    public int getPercentComplete()
    {
        return percentComplete;
    }
    public void setPercentComplete(int t)
    {
        percentComplete = t;
    }

    private int timeToCompletion;
    public int getTimeToCompletion()
    {
        return timeToCompletion;
    }
    public void setTimeToCompletion(int t)
    {
        timeToCompletion = t;
    }

    private long syncBytes;
    public long getSyncBytes()
    {
        return syncBytes;
    }
    public void setSyncBytes(long t)
    {
        syncBytes = t;
    }

    private AsyncMirrorGroupMemberRef mirrorRef = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef getMirrorRef()
    {
        return mirrorRef;
    }
    public void setMirrorRef(AsyncMirrorGroupMemberRef t)
    {
        mirrorRef = t;
    }

    private long trackingBytes;
    public long getTrackingBytes()
    {
        return trackingBytes;
    }
    public void setTrackingBytes(long t)
    {
        trackingBytes = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        xdr.putInt(percentComplete);
        xdr.putInt(timeToCompletion);
        xdr.putLong(syncBytes);
        mirrorRef.xdrEncode(xdr);
        xdr.putLong(trackingBytes);
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        // Every field is guarded by position < limit, so a record that stops after the member
        // reference leaves trackingBytes unchanged, and a record longer than these five fields has
        // its tail discarded by the final skip.
        int limit = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < limit)
        {
            percentComplete = xdr.getInt();
        }
        if (xdr.getPosition() < limit)
        {
            timeToCompletion = xdr.getInt();
        }
        if (xdr.getPosition() < limit)
        {
            syncBytes = xdr.getLong();
        }
        if (xdr.getPosition() < limit)
        {
            mirrorRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < limit)
        {
            trackingBytes = xdr.getLong();
        }
        // skip advances by limit minus position, which is zero when every byte of the record was
        // consumed.
        xdr.skip(limit - xdr.getPosition());
    }
}
