/*
 * Holds a monthly schedule keyed by a day of the week and a week number, together with a
 * months-of-year int and a DailySchedule. All four travel through a length-prefixed XDR body.
 * Encoding and decoding walk the same order: dayOfWeek, dailySchedule, weekNumber, monthsOfYear.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data structure used for defining a monthly schedule based on a week of the month and day of the week.
 */
public class ScheduleMonthlyByDay
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleMonthlyByDay() {}

    /**
     * Shares the DayOfWeek and DailySchedule objects with the original; the two ints are copied.
     */
    public ScheduleMonthlyByDay(ScheduleMonthlyByDay original)
    {
        dayOfWeek = original.dayOfWeek;
        dailySchedule = original.dailySchedule;
        weekNumber = original.weekNumber;
        monthsOfYear = original.monthsOfYear;
    }

    /**
     * Non-null defaults let xdrEncode call both objects directly.
     */
    private DayOfWeek dayOfWeek = new DayOfWeek();

    private DailySchedule dailySchedule = new DailySchedule();

    /**
     * weekNumber and monthsOfYear default to 0 and are written without any check.
     */
    private int weekNumber;

    private int monthsOfYear;


    public DayOfWeek getDayOfWeek()
    {
        return dayOfWeek;
    }

    public ScheduleMonthlyByDay setDayOfWeek(DayOfWeek _x)
    {
        this.dayOfWeek = _x;
        return this;
    }


    public DailySchedule getDailySchedule()
    {
        return dailySchedule;
    }

    public ScheduleMonthlyByDay setDailySchedule(DailySchedule _x)
    {
        this.dailySchedule = _x;
        return this;
    }


    public int getWeekNumber()
    {
        return weekNumber;
    }

    public ScheduleMonthlyByDay setWeekNumber(int _x)
    {
        this.weekNumber = _x;
        return this;
    }


    public int getMonthsOfYear()
    {
        return monthsOfYear;
    }

    public ScheduleMonthlyByDay setMonthsOfYear(int _x)
    {
        this.monthsOfYear = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        // The two objects come before the ints, whereas ScheduleMonthlyByDate writes its ints
        // first, so the two layouts are not interchangeable.
        dayOfWeek.xdrEncode(xdrs);
        dailySchedule.xdrEncode(xdrs);
        xdrs.putInt(weekNumber);
        xdrs.putInt(monthsOfYear);
        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Each field is read only while bytes remain: a body that ends after dailySchedule leaves
        // weekNumber and monthsOfYear at their current values.
        int __last = xdrs.getInt() + xdrs.getPosition();

        if ( xdrs.getPosition() < __last ) {
            dayOfWeek.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            dailySchedule.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            weekNumber = xdrs.getInt();
        }

        if ( xdrs.getPosition() < __last ) {
            monthsOfYear = xdrs.getInt();
        }
        xdrs.skip(__last - xdrs.getPosition());
    }

}
