/*
 * Holds one boolean flag, clear, and carries it as the only field of a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IoStatisticsRetrieveStartDetails
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private boolean clear;

    public IoStatisticsRetrieveStartDetails()
    {
    }

    public IoStatisticsRetrieveStartDetails(final IoStatisticsRetrieveStartDetails original)
    {
        clear = original.clear;
    }

    public boolean getClear()
    {
        return clear;
    }

    public void setClear(final boolean _x)
    {
        clear = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putBoolean(clear);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // With a record length of 0 the flag is not read and keeps its previous value, which is
        // false on a new object. Any bytes beyond the flag are skipped.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            clear = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
