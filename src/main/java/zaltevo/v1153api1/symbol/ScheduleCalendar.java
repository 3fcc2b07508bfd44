/*
 * Holds a schedule's recurrence as a tagged union: a ScheduleMethod tag plus one settings object
 * for each kind (daily, weekly, monthly by date, monthly by day). xdrEncode writes a
 * length-prefixed body holding the tag and then only the settings object that the tag selects.
 * xdrDecode reads the tag first and uses it to choose which object to fill. The tag must therefore
 * be set before encoding, and after decoding callers should read the member that matches
 * getScheduleMethod.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data structure used for defining a schedule's calendar 
 * (i.e., schedule method and settings).
 */
public class ScheduleCalendar
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleCalendar() {}

    /**
     * Copies references, not contents: the new calendar and the original share the same tag and
     * settings objects, so a change made through a getter on one is visible in the other.
     */
    public ScheduleCalendar(ScheduleCalendar original)
    {
        scheduleMethod = original.scheduleMethod;
        daily = original.daily;
        weekly = original.weekly;
        monthlyByDate = original.monthlyByDate;
        monthlyByDay = original.monthlyByDay;
    }


    /**
     * Every member starts non-null so encode and decode can call into it without checks; if a
     * setter stores null, the selected member's encode or decode call throws NullPointerException.
     */
    private ScheduleMethod scheduleMethod = new ScheduleMethod();

    public ScheduleMethod getScheduleMethod()
    {
        return scheduleMethod;
    }

    public ScheduleCalendar setScheduleMethod(ScheduleMethod _x)
    {
        this.scheduleMethod = _x;
        return this;
    }


    private ScheduleDaily daily = new ScheduleDaily();

    public ScheduleDaily getDaily()
    {
        return daily;
    }

    public ScheduleCalendar setDaily(ScheduleDaily _x)
    {
        this.daily = _x;
        return this;
    }


    private ScheduleWeekly weekly = new ScheduleWeekly();

    public ScheduleWeekly getWeekly()
    {
        return weekly;
    }

    public ScheduleCalendar setWeekly(ScheduleWeekly _x)
    {
        this.weekly = _x;
        return this;
    }


    private ScheduleMonthlyByDate monthlyByDate = new ScheduleMonthlyByDate();

    public ScheduleMonthlyByDate getMonthlyByDate()
    {
        return monthlyByDate;
    }

    public ScheduleCalendar setMonthlyByDate(ScheduleMonthlyByDate _x)
    {
        this.monthlyByDate = _x;
        return this;
    }


    private ScheduleMonthlyByDay monthlyByDay = new ScheduleMonthlyByDay();

    public ScheduleMonthlyByDay getMonthlyByDay()
    {
        return monthlyByDay;
    }

    public ScheduleCalendar setMonthlyByDay(ScheduleMonthlyByDay _x)
    {
        this.monthlyByDay = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // __base marks where the body starts; setLength(__base), run after the switch, completes
        // the length that xdrDecode reads first.
        int __base = xdrs.prepareLength();
        scheduleMethod.xdrEncode(xdrs);

        // Only the member matching the tag is written, so with a daily tag any edits to weekly are
        // not sent. An unknown or unrecognised tag value writes nothing after the tag.
        switch ( scheduleMethod.getValue() ) {
            case ScheduleMethod.SCHEDULE_METHOD_DAILY:
                daily.xdrEncode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_WEEKLY:
                weekly.xdrEncode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE:
                monthlyByDate.xdrEncode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DAY:
                monthlyByDay.xdrEncode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_UNKNOWN:
            default:
                break;  // nop
        }

        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // __last is the absolute end of the body, because the leading int counts from the position
        // just after that int: a length of 24 read with the position then at 100 gives 124.
        int __last = xdrs.getInt() + xdrs.getPosition();
        scheduleMethod.xdrDecode(xdrs);

        // Unlike the other decoders here, members are read without a position check, since the tag
        // decides which one is present; unselected members keep whatever they held before.
        switch ( scheduleMethod.getValue() ) {
            case ScheduleMethod.SCHEDULE_METHOD_DAILY:
                daily.xdrDecode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_WEEKLY:
                weekly.xdrDecode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE:
                monthlyByDate.xdrDecode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DAY:
                monthlyByDay.xdrDecode(xdrs);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_UNKNOWN:
            default:
                break;
        }
        // Moves past any bytes the switch did not consume so the next value starts at __last; if
        // the body was fully read, the skip is 0.
        xdrs.skip(__last - xdrs.getPosition());
    }

}
