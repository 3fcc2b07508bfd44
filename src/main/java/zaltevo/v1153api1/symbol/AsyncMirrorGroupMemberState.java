/*
 * Wraps one int status code for a mirror group member, meant to match the
 * ASYNC_MIRROR_MEMBER_STATE constants 0 through 6. Unlike the record types, it writes the bare int
 * with no length block, so it occupies exactly one int wherever it is nested.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Indicates the status of an asynchronous mirror group member.
 */
public class AsyncMirrorGroupMemberState implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    /**
     * Also the value of a state built with the no-arg constructor, since the int field defaults to
     * 0.
     */
    public static final int     ASYNC_MIRROR_MEMBER_STATE_UNKNOWN = 0;

/**
 * Initial synchronization is in progress.
 */
    public static final int     ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC = 1;

    public static final int     ASYNC_MIRROR_MEMBER_STATE_OPTIMAL = 2;

/**
 * Mirror group member failed.
 */
    public static final int     ASYNC_MIRROR_MEMBER_STATE_FAILED = 3;

    public static final int     ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE = 4;

/**
 * Mirror group member orphaned.
 */
    public static final int     ASYNC_MIRROR_MEMBER_STATE_ORPHAN = 5;

    public static final int     ASYNC_MIRROR_MEMBER_STATE_STOPPED = 6;


    public AsyncMirrorGroupMemberState()
    {
    }

    public AsyncMirrorGroupMemberState(AsyncMirrorGroupMemberState original)
    {
        super();
        this.value = original.value;
    }

    /**
     * Stores the code as given; nothing checks that it lies within the defined constants.
     */
    public AsyncMirrorGroupMemberState(int initialValue)
    {
        value = initialValue;
    }

    private int                       value;
    public int                        getValue()                                      {return value;}
    public AsyncMirrorGroupMemberState setValue(int _x)                               {value = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        xdrs.putInt(value);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        // Any int read is stored, including codes outside the constants listed above.
        value = xdrs.getInt();

    }
}
