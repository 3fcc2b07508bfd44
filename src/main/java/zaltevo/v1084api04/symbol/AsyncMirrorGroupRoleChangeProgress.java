/*
 * Wraps an int giving the progress of an async mirror group role change (unknown, none, pending or
 * in progress) and writes it to XDR as a single bare int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupRoleChangeProgress
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRoleChangeProgress() {
    }

    public AsyncMirrorGroupRoleChangeProgress(
        AsyncMirrorGroupRoleChangeProgress arg)
    {
        value = arg.value;
    }

    public AsyncMirrorGroupRoleChangeProgress(int value) {
        this.value = value;
    }

    public static final int AMG_ROLE_CHANGE_UNKNOWN = 0;

    public static final int AMG_ROLE_CHANGE_NONE = 1;
    public static final int AMG_ROLE_CHANGE_PENDING = 2;
    public static final int AMG_ROLE_CHANGE_IN_PROGRESS = 3;

    /**
     * Starts at 0, equal to AMG_ROLE_CHANGE_UNKNOWN. Nothing limits it to the declared constants,
     * so an unlisted value from the stream is kept as it is.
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
