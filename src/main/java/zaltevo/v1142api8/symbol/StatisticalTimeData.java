/*
 * Carries a start time and a current time as two longs inside one length-prefixed XDR record.
 * Encode and decode handle them in the same order, start then current, and that order defines the
 * layout on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatisticalTimeData implements XDRType,
                                            SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticalTimeData()
    {
    }

    /**
     * Both fields are primitives, so the copy is independent of the original.
     */
    public StatisticalTimeData(StatisticalTimeData original)
    {
        startTime = original.startTime;
        currentTime = original.currentTime;
    }

    private long startTime;

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long _x)
    {
        startTime = _x;
    }

    private long currentTime;

    public long getCurrentTime()
    {
        return currentTime;
    }

    public void setCurrentTime(long _x)
    {
        currentTime = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putLong(startTime);
        xdrs.putLong(currentTime);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        // If the prefixed length ends after the first long, currentTime is not read and keeps its
        // earlier value; any bytes beyond the second long are skipped.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            startTime = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            currentTime = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
