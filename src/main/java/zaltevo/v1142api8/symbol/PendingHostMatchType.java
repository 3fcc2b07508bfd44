/*
 * Wraps an int that selects how a pending host is matched, with constants for name only (1), ports
 * only (2) or name and ports (3). It is written and read as one bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PendingHostMatchType
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int PENDING_HOST_MATCH_NAME_ONLY = 1;
    public static final int PENDING_HOST_MATCH_PORTS_ONLY = 2;
    public static final int PENDING_HOST_MATCH_NAME_AND_PORTS = 3;

    public  PendingHostMatchType()
    {
    }

    public  PendingHostMatchType(PendingHostMatchType _o)
    {
        value = _o.value;
    }

    public  PendingHostMatchType(int _v)
    {
        value = _v;
    }

    /**
     * Defaults to 0, which none of the constants use, so a new instance holds no defined match
     * mode until set or decoded.
     */
    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        _xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        value = _xdrs.getInt();
    }
}
