/*
 * Wraps an int giving an async mirror group's state (unknown, initial sync, optimal, degraded or
 * RP failed) and moves it over XDR as one bare int, without the length prefix the descriptor
 * classes use.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupState
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupState() {
    }

    public AsyncMirrorGroupState(
        AsyncMirrorGroupState arg)
    {
        value = arg.value;
    }

    public AsyncMirrorGroupState(int value) {
        this.value = value;
    }

    public static final int ASYNC_MIRROR_GROUP_STATE_UNKNOWN = 0;

    public static final int ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC = 1;
    public static final int ASYNC_MIRROR_GROUP_STATE_OPTIMAL = 2;
    public static final int ASYNC_MIRROR_GROUP_STATE_DEGRADED = 3;
    public static final int ASYNC_MIRROR_GROUP_STATE_RP_FAILED = 4;

    /**
     * Starts at 0, equal to ASYNC_MIRROR_GROUP_STATE_UNKNOWN. Neither the setter nor xdrDecode
     * checks range, so a value outside 0 to 4 is stored unchanged.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int arg) {
        value = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        xdros.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        value = xdris.getInt();
    }

}
