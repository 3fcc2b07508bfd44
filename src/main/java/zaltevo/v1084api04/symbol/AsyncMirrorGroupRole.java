/*
 * Wraps an int naming an async mirror group's role, with constants for unknown, primary and
 * secondary, and writes it to XDR as a bare int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupRole
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRole() {
    }

    public AsyncMirrorGroupRole(
        AsyncMirrorGroupRole arg)
    {
        value = arg.value;
    }

    public AsyncMirrorGroupRole(int value) {
        this.value = value;
    }

    public static final int ASYNC_MIRROR_GROUP_ROLE_UNKNOWN = 0;

    public static final int ASYNC_MIRROR_GROUP_ROLE_PRIMARY = 1;
    public static final int ASYNC_MIRROR_GROUP_ROLE_SECONDARY = 2;

    /**
     * Starts at 0, which matches ASYNC_MIRROR_GROUP_ROLE_UNKNOWN. Neither the setter nor xdrDecode
     * checks it against the constants, so any int passes through unchanged.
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
