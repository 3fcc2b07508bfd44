/*
 * Holds a date-based monthly schedule: two int settings, for days of the month and months of the
 * year, plus a DailySchedule. All three travel in a length-prefixed XDR body, written and read in
 * the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data structure used for defining a monthly schedule based on the date of the month.
 */
public class ScheduleMonthlyByDate
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleMonthlyByDate() {}

    /**
     * Copies both ints and shares the DailySchedule object with the original.
     */
    public ScheduleMonthlyByDate(ScheduleMonthlyByDate original)
    {
        daysOfMonth = original.daysOfMonth;
        monthsOfYear = original.monthsOfYear;
        dailySchedule = original.dailySchedule;
    }

    /**
     * Both ints default to 0 and are sent as they are; no range or bit check is done here.
     */
    private int daysOfMonth;

    private int monthsOfYear;


    public int getDaysOfMonth()
    {
        return daysOfMonth;
    }

    public ScheduleMonthlyByDate setDaysOfMonth(int _x)
    {
        this.daysOfMonth = _x;
        return this;
    }


    public int getMonthsOfYear()
    {
        return monthsOfYear;
    }

    public ScheduleMonthlyByDate setMonthsOfYear(int _x)
    {
        this.monthsOfYear = _x;
        return this;
    }


    private DailySchedule dailySchedule = new DailySchedule();

    public DailySchedule getDailySchedule()
    {
        return dailySchedule;
    }

    public ScheduleMonthlyByDate setDailySchedule(DailySchedule _x)
    {
        this.dailySchedule = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        // The wire order is daysOfMonth, monthsOfYear, then the DailySchedule; xdrDecode reads
        // them in the same order.
        xdrs.putInt(daysOfMonth);
        xdrs.putInt(monthsOfYear);
        dailySchedule.xdrEncode(xdrs);
        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the body ends after the two ints, dailySchedule is not read and keeps its prior
        // contents; a length of 0 leaves all three fields unchanged.
        int __last = xdrs.getInt() + xdrs.getPosition();

        if ( xdrs.getPosition() < __last ) {
            daysOfMonth = xdrs.getInt();
        }

        if ( xdrs.getPosition() < __last ) {
            monthsOfYear = xdrs.getInt();
        }

        if ( xdrs.getPosition() < __last ) {
            dailySchedule.xdrDecode(xdrs);
        }

        xdrs.skip(__last - xdrs.getPosition());
    }

}
