package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupSyncProgress
 * Enumerates the asynchronous mirror group synchronization progress.
 * @field groupPercentComplete The synchronization progress.
 * @field groupTimeToCompletion The estimated time to completion.
 * @field groupSyncBytes The total number of bytes remaining to synchronize
 * across all members.
 * @field groupRef The asynchronous mirror group whose synchronization progress
 * is reported.
 * @field memberProgress If non empty, the synchronization progress per member
 * in the asynchronous mirror group.
 * @field groupTrackingBytes The total number of bytes on tracking volumes.
 */
public class AsyncMirrorGroupSyncProgress implements XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupSyncProgress() {}
    
    public AsyncMirrorGroupSyncProgress(AsyncMirrorGroupSyncProgress original)
    {
        groupPercentComplete = original.groupPercentComplete;
        groupTimeToCompletion = original.groupTimeToCompletion;
        groupSyncBytes = original.groupSyncBytes;
        groupRef = original.groupRef;
        memberProgress = original.memberProgress;
        groupTrackingBytes = original.groupTrackingBytes;
    }
    private int groupPercentComplete;
    
    /** Get the groupPercentComplete field. */
    public int
    getGroupPercentComplete()
    {
        return groupPercentComplete;
    }
    
    /** Set the groupPercentComplete field. */
    public AsyncMirrorGroupSyncProgress
    setGroupPercentComplete(int _x)
    {
        groupPercentComplete = _x;
        return this;
    }
    private int groupTimeToCompletion;
    
    /** Get the groupTimeToCompletion field. */
    public int
    getGroupTimeToCompletion()
    {
        return groupTimeToCompletion;
    }
    
    /** Set the groupTimeToCompletion field. */
    public AsyncMirrorGroupSyncProgress
    setGroupTimeToCompletion(int _x)
    {
        groupTimeToCompletion = _x;
        return this;
    }
    private long groupSyncBytes;
    
    /** Get the groupSyncBytes field. */
    public long
    getGroupSyncBytes()
    {
        return groupSyncBytes;
    }
    
    /** Set the groupSyncBytes field. */
    public AsyncMirrorGroupSyncProgress
    setGroupSyncBytes(long _x)
    {
        groupSyncBytes = _x;
        return this;
    }
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    private AsyncMirrorGroupMemberSyncProgress[] memberProgress;
    private long groupTrackingBytes;
    
    /** Get the groupRef field. */
    public AsyncMirrorGroupRef
    getGroupRef()
    {
        return groupRef;
    }
    
    /** Set the groupRef field. */
    public AsyncMirrorGroupSyncProgress
    setGroupRef(AsyncMirrorGroupRef _x)
    {
        groupRef = _x;
        return this;
    }
    
    /** Get the memberProgress field. */
    public AsyncMirrorGroupMemberSyncProgress[]
    getMemberProgress()
    {
        return memberProgress;
    }
    
    /** Set the memberProgress field. */
    public AsyncMirrorGroupSyncProgress
    setMemberProgress(AsyncMirrorGroupMemberSyncProgress[] _x)
    {
        memberProgress = _x;
        return this;
    }
    
    /** Get the groupTrackingBytes field. */
    public long
    getGroupTrackingBytes()
    {
        return groupTrackingBytes;
    }
    
    /** Set the groupTrackingBytes field. */
    public AsyncMirrorGroupSyncProgress
    setGroupTrackingBytes(long _x)
    {
        groupTrackingBytes = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(groupPercentComplete);
        xdrs.putInt(groupTimeToCompletion);
        xdrs.putLong(groupSyncBytes);
        groupRef.xdrEncode(xdrs);
        int _cnt = (memberProgress == null) ? 0 : memberProgress.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            memberProgress[_i].xdrEncode(xdrs);
        }
        xdrs.putLong(groupTrackingBytes);
        xdrs.setLength(_base);
    }
    
    /** XDR decode this object. */
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            groupPercentComplete = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            groupTimeToCompletion = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            groupSyncBytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            groupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            memberProgress = new AsyncMirrorGroupMemberSyncProgress[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                memberProgress[_i] = new AsyncMirrorGroupMemberSyncProgress();
                memberProgress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            groupTrackingBytes = xdrs.getLong();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupSyncProgress.java
