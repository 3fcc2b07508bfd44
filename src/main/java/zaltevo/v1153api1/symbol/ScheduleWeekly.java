/*
 * Pairs a days-of-week integer with a DailySchedule and serializes both, in that order, inside one
 * length frame. Decoding stops reading fields once the frame is used up and then skips to its end,
 * so records with fewer or extra fields still leave the stream aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScheduleWeekly
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScheduleWeekly()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScheduleWeekly(ScheduleWeekly original)
        {
        // The int is copied by value, but dailySchedule is the same object as in the original.
        daysOfWeek = original.daysOfWeek;
        dailySchedule = original.dailySchedule;
        }

    private int daysOfWeek;
    private DailySchedule dailySchedule = new DailySchedule();
    public int getDaysOfWeek() { return this.daysOfWeek; }
    public ScheduleWeekly setDaysOfWeek(int _x) { this.daysOfWeek = _x; return this; }
    public DailySchedule getDailySchedule() { return this.dailySchedule; }
    public ScheduleWeekly setDailySchedule(DailySchedule _x) { this.dailySchedule = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        // Written as a raw int; the value gets no range check here.
        xdrs.putInt(daysOfWeek);
        dailySchedule.xdrEncode(xdrs);

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        // End offset of this record, computed from the length prefix and the position after it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
            daysOfWeek = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            dailySchedule.xdrDecode(xdrs);

        // Moves past unknown trailing fields so the next read starts after this record.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
