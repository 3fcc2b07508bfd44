/*
 * Wraps a single DailySchedule in its own length-prefixed XDR body; ScheduleCalendar writes and
 * reads it when its tag selects the daily case.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data structure used for defining a daily-based schedule.
 */
public class ScheduleDaily
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleDaily() {}

    /**
     * Shares the original's DailySchedule object instead of copying its contents.
     */
    public ScheduleDaily(ScheduleDaily original)
    {
        dailySchedule = original.dailySchedule;
    }


    private DailySchedule dailySchedule = new DailySchedule();

    public DailySchedule getDailySchedule()
    {
        return dailySchedule;
    }

    public ScheduleDaily setDailySchedule(DailySchedule _x)
    {
        this.dailySchedule = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        dailySchedule.xdrEncode(xdrs);
        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // With a zero-length body, the DailySchedule is not read and keeps its current contents;
        // any bytes after it are skipped at the end.
        int __last = xdrs.getInt() + xdrs.getPosition();

        if ( xdrs.getPosition() < __last ) {
            dailySchedule.xdrDecode(xdrs);
        }

        xdrs.skip(__last - xdrs.getPosition());
    }

}
