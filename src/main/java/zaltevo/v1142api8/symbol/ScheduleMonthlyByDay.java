/*
 * Holds a monthly-by-day schedule entry (a day of week, a daily schedule, a week number and a
 * months-of-year int) and converts it to and from its XDR wire form. xdrEncode writes the four
 * fields in that order inside a length-prefixed body. xdrDecode reads that length first, decodes
 * only as many fields as the body covers and skips any trailing bytes, so it accepts bodies both
 * shorter and longer than this layout.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleMonthlyByDay // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private DayOfWeek dayOfWeek = new DayOfWeek();
    private DailySchedule dailySchedule = new DailySchedule();
    private int weekNumber;
    private int monthsOfYear;

  // constructors
  public ScheduleMonthlyByDay()
  {
  }
  
  // copy constructor
  public ScheduleMonthlyByDay(ScheduleMonthlyByDay original)
  {
    // The nested dayOfWeek and dailySchedule objects are shared with the original, not duplicated,
    // so a later xdrDecode on either instance rewrites the nested values the other one sees.
    this.dayOfWeek = original.dayOfWeek;
    this.dailySchedule = original.dailySchedule;
    this.weekNumber = original.weekNumber;
    this.monthsOfYear = original.monthsOfYear;
  }


  // getter and setter methods
    public DayOfWeek getDayOfWeek()
    {
        return dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeek /* dayofweekbyte */ _x)
    {
        dayOfWeek = _x;
    }

    public DailySchedule getDailySchedule()
    {
        return dailySchedule;
    }

    public void setDailySchedule(DailySchedule /* dailyschedule */ _x)
    {
        dailySchedule = _x;
    }

    public int getWeekNumber()
    {
        return weekNumber;
    }

    public void setWeekNumber(int /* weeknumber */ _x)
    {
        weekNumber = _x;
    }

    public int getMonthsOfYear()
    {
        return monthsOfYear;
    }

    public void setMonthsOfYear(int /* moy32 */ _x)
    {
        monthsOfYear = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    dayOfWeek.xdrEncode(xdrs);
    dailySchedule.xdrEncode(xdrs);
    xdrs.putInt(weekNumber);
    xdrs.putInt(monthsOfYear);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // getInt runs before getPosition, so _last is the position just after the length word plus
    // that length; e.g. a length of 8 read ending at position 100 gives _last 108.
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Each field is read only while the body has bytes left, so fields past the end keep their
    // current values.
    if (xdrs.getPosition() < _last)
      dayOfWeek.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      dailySchedule.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      weekNumber = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      monthsOfYear = xdrs.getInt();
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
