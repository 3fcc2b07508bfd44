/*
 * Wraps a single int sync type code, named by the constants below, encoded as one bare XDR int
 * with no length prefix or range check.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int ASYNC_MIRROR_SYNC_TYPE_UNKNOWN = 0;
    public static final int ASYNC_MIRROR_SYNC_TYPE_PERIODIC = 1;
    public static final int ASYNC_MIRROR_SYNC_TYPE_MANUAL = 2;
    public static final int ASYNC_MIRROR_SYNC_TYPE_INITIAL_SYNC = 3;
    public static final int ASYNC_MIRROR_SYNC_TYPE_ROLE_CHANGE = 4;

    public AsyncMirrorSyncType() {
    }

    public AsyncMirrorSyncType(AsyncMirrorSyncType _xdrCopyInstance) {
        value = _xdrCopyInstance.value;
    }

    /**
     * Stores the given code as is; for example new
     * AsyncMirrorSyncType(ASYNC_MIRROR_SYNC_TYPE_MANUAL) encodes as the int 2.
     */
    public AsyncMirrorSyncType(int _xdrInitial) {
        this.value = _xdrInitial;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int _xdrVar) {
        this.value = _xdrVar;
    }

    /**
     * Defaults to 0, which matches ASYNC_MIRROR_SYNC_TYPE_UNKNOWN until set or decoded.
     */
    private int value;

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        this.value = _xdrs.getInt();
    }
}
