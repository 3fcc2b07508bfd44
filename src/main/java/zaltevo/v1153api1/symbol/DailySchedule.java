/*
 * Carries three ints, encoded in the fixed order timeOfDay, everyNMinutes, timesPerDay inside a
 * length-framed XDR body. The code does not relate or check these values, so any combination is
 * stored and sent as given.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DailySchedule
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DailySchedule() {}

    public DailySchedule(DailySchedule original)
    {
        timeOfDay = original.timeOfDay;
        everyNMinutes = original.everyNMinutes;
        timesPerDay = original.timesPerDay;
    }

    private int timeOfDay;

    public int getTimeOfDay()
    {
        return timeOfDay;
    }

    public DailySchedule setTimeOfDay(int _x)
    {
        this.timeOfDay = _x;
        return this;
    }

    private int everyNMinutes;

    public int getEveryNMinutes()
    {
        return everyNMinutes;
    }

    public DailySchedule setEveryNMinutes(int _x)
    {
        this.everyNMinutes = _x;
        return this;
    }

    private int timesPerDay;

    public int getTimesPerDay()
    {
        return timesPerDay;
    }

    public DailySchedule setTimesPerDay(int _x)
    {
        this.timesPerDay = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The three puts must stay in the same order as the three guarded reads in xdrDecode, or
        // the values will land in the wrong fields.
        int _base = xdrs.prepareLength();
        xdrs.putInt(timeOfDay);
        xdrs.putInt(everyNMinutes);
        xdrs.putInt(timesPerDay);
        xdrs.setLength(_base);
    }

    /**
     * With 4-byte XDR ints, a body length of 8 reads timeOfDay and everyNMinutes and leaves
     * timesPerDay unchanged. A body length of 16 reads all three, and the skip passes the extra 4
     * bytes.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            timeOfDay = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            everyNMinutes = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            timesPerDay = xdrs.getInt();
        // Leaves the stream at the framed end whatever the body length was, so the next decode
        // starts in the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
