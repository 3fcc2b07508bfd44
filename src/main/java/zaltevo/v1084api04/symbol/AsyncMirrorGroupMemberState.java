/*
 * Wraps an int state code for an async mirror group member, with named constants 0 through 6, and
 * encodes it as a single XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberState implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberState()
    {}

    public AsyncMirrorGroupMemberState(AsyncMirrorGroupMemberState t)
    {
        value = t.value;
    }

    /**
     * Any int is accepted here, and likewise by setValue and xdrDecode; nothing restricts value to
     * the declared constants.
     */
    public AsyncMirrorGroupMemberState(int value)
    {
        this.value = value;
    }

    private static final long serialVersionUID = 1L;

    public static final int ASYNC_MIRROR_MEMBER_STATE_UNKNOWN = 0;
    public static final int ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC = 1;
    public static final int ASYNC_MIRROR_MEMBER_STATE_OPTIMAL = 2;
    public static final int ASYNC_MIRROR_MEMBER_STATE_FAILED = 3;
    public static final int ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE = 4;
    public static final int ASYNC_MIRROR_MEMBER_STATE_ORPHAN = 5;
    public static final int ASYNC_MIRROR_MEMBER_STATE_STOPPED = 6;

    private int value;
    public int getValue()
    {
        return value;
    }
    public void setValue(int t)
    {
        value = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        // Unlike the record types around it, this writes no length frame: the state is exactly one
        // int on the wire, and xdrDecode reads exactly one back.
        xdr.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        value = xdr.getInt();
    }
}
