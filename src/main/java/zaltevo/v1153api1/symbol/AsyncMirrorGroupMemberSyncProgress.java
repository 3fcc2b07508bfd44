package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Synchronization progress for a member of an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupMemberSyncProgress implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupMemberSyncProgress() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupMemberSyncProgress(AsyncMirrorGroupMemberSyncProgress original) {
        percentComplete = original.percentComplete;
        timeToCompletion = original.timeToCompletion;
        syncBytes = original.syncBytes;
        mirrorRef = original.mirrorRef;
        trackingBytes = original.trackingBytes;
    }

    private int percentComplete;

    /**
     * Completion percentage of the synchronization that is in progress.
     * 
     * @return Completion percentage of the synchronization that is in progress.
     */
    public int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Set the completion percentage of the synchronization that is in progress.
     * 
     * @param _x the new value
     * @see #getPercentComplete()
     */
    public AsyncMirrorGroupMemberSyncProgress setPercentComplete(int _x) {
        percentComplete = _x;
        return this;
    }

    private int timeToCompletion;

    /**
     * Estimated time until the synchronization completes.
     * 
     * @return Estimated time until the synchronization completes.
     */
    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    /**
     * Set the estimated time until the synchronization completes.
     * 
     * @param _x the new value
     * @see #getTimeToCompletion()
     */
    public AsyncMirrorGroupMemberSyncProgress setTimeToCompletion(int _x) {
        timeToCompletion = _x;
        return this;
    }

    private long syncBytes;

    /**
     * Number of bytes synchronized.
     * 
     * @return Number of bytes synchronized.
     */
    public long getSyncBytes() {
        return syncBytes;
    }

    /**
     * Set the number of bytes synchronized.
     * 
     * @param _x the new value
     * @see #getSyncBytes()
     */
    public AsyncMirrorGroupMemberSyncProgress setSyncBytes(long _x) {
        syncBytes = _x;
        return this;
    }

    private AsyncMirrorGroupMemberRef mirrorRef = new AsyncMirrorGroupMemberRef();

    /**
     * Object reference uniquely identifying a Member of an AsyncMirrorGroup.
     * 
     * @return Object reference uniquely identifying a Member of an AsyncMirrorGroup.
     */
    public AsyncMirrorGroupMemberRef getMirrorRef() {
        return mirrorRef;
    }

    /**
     * Set the object reference uniquely identifying a Member of an AsyncMirrorGroup.
     * 
     * @param _x the new value
     * @see #getMirrorRef()
     */
    public AsyncMirrorGroupMemberSyncProgress setMirrorRef(AsyncMirrorGroupMemberRef _x) {
        mirrorRef = _x;
        return this;
    }

    private long trackingBytes;

    /**
     * Number of bytes tracked as changed.
     * 
     * @return Number of bytes tracked as changed.
     */
    public long getTrackingBytes() {
        return trackingBytes;
    }

    /**
     * Set the number of bytes tracked as changed.
     * 
     * @param _x the new value
     * @see #getTrackingBytes()
     */
    public AsyncMirrorGroupMemberSyncProgress setTrackingBytes(long _x) {
        trackingBytes = _x;
        return this;
    }

    /**
     * This function allows this object to be serialized using the ONC XDR protocol.
     * 
     * @param xdrs the output stream to serialize this object to.
     * @throws RPCError if an error occurs sending the request.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(percentComplete);
        xdrs.putInt(timeToCompletion);
        xdrs.putLong(syncBytes);
        mirrorRef.xdrEncode(xdrs);
        xdrs.putLong(trackingBytes);
        xdrs.setLength(_base);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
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
            mirrorRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            trackingBytes = xdrs.getLong();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
