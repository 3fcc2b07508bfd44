/*
 * Wraps a single int code for why a mirror sync ended, named by the constants below, and writes or
 * reads it as one bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncTerminationReason implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int ASYNC_MIRROR_SYNC_TERMINATION_REASON_UNKNOWN = 0;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_REPOSITORY_FULL = 1;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_REPOSITORY_FULL = 2;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_ERROR = 3;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_ERROR = 4;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_INTERRUPTION = 5;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_CONFIG_ERROR = 6;
    public static final int ASYNC_MIRROR_SYNC_TERMINATION_USER_SUSPEND = 7;

    public AsyncMirrorSyncTerminationReason() {
    }

    public AsyncMirrorSyncTerminationReason(AsyncMirrorSyncTerminationReason _xdrCopyInstance) {
        value = _xdrCopyInstance.value;
    }

    public AsyncMirrorSyncTerminationReason(int _xdrInitial) {
        this.value = _xdrInitial;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int _xdrVar) {
        this.value = _xdrVar;
    }

    /**
     * Not checked against the constants: any int, including values outside 0 to 7, is stored and
     * sent unchanged.
     */
    private int value;

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(this.value);
    }

    /**
     * Reads exactly one int, so the stream must be positioned on this value; there is no body
     * length to recover from a mismatch.
     */
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        this.value = _xdrs.getInt();
    }
}
