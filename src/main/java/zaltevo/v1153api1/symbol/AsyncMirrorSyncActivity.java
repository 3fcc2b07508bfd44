package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorSyncActivity.
 *
 */
public class AsyncMirrorSyncActivity implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** asyncMirrorSyncActivityUnknown. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_UNKNOWN = 0;
    /** asyncMirrorSyncActivityIdle. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_IDLE = 1;
    /** asyncMirrorSyncActivityActive. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE = 2;
    /** asyncMirrorSyncActivityPaused. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_PAUSED = 3;
    /** asyncMirrorSyncActivityUserSuspended. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_USER_SUSPENDED = 4;
    /** asyncMirrorSyncActivityInternallySuspended. */
    public static final int ASYNC_MIRROR_SYNC_ACTIVITY_INTERNALLY_SUSPENDED = 5;

    /**
     * Constructor for the AsyncMirrorSyncActivity object.
     */
    public AsyncMirrorSyncActivity() {
    }

    public AsyncMirrorSyncActivity(AsyncMirrorSyncActivity original) {
        this.value = original.value;
    }
    
    /**
     * Constructor for the AsyncMirrorSyncActivity object for an
     * enumeration value that has an associated constant.
     *
     * @param initialValue value for object
     */
    public AsyncMirrorSyncActivity(int initialValue) {
        value = initialValue;
    }

    private int value;

    /**
     * Gets value for the AsyncMirrorSyncActivity object.
     *
     * @return current integral value
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets value for the AsyncMirrorSyncActivity object.
     *
     * @param value new value
     * @return Returns this object.
     */
    public AsyncMirrorSyncActivity setValue(int value) {
        this.value = value;
        return this;
    }

    /**
     * XDR encoding routine.
     *
     * @param xdrs XDR output Stream
     * @throws RPCError error encoding
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * XDR decoding routine.
     *
     * @param xdrs XDR input Stream
     * @throws RPCError error decoding
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

} // end class AsyncMirrorSyncActivity
