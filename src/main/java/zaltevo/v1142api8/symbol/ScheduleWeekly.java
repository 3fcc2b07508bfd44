/*
 * Holds a weekly schedule as a days-of-week int plus a daily schedule, and converts it to and from
 * a length-prefixed XDR body with daysOfWeek written before dailySchedule.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleWeekly // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private int daysOfWeek;
    private DailySchedule dailySchedule = new DailySchedule();

  // constructors
  public ScheduleWeekly()
  {
  }
  
  // copy constructor
  public ScheduleWeekly(ScheduleWeekly original)
  {
    // dailySchedule is shared with the original, not copied.
    this.daysOfWeek = original.daysOfWeek;
    this.dailySchedule = original.dailySchedule;
  }


  // getter and setter methods
    public int getDaysOfWeek()
    {
        return daysOfWeek;
    }

    public void setDaysOfWeek(int /* dow7 */ _x)
    {
        daysOfWeek = _x;
    }

    public DailySchedule getDailySchedule()
    {
        return dailySchedule;
    }

    public void setDailySchedule(DailySchedule /* dailyschedule */ _x)
    {
        dailySchedule = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The order must match xdrDecode: daysOfWeek first, then dailySchedule.
    xdrs.putInt(daysOfWeek);
    dailySchedule.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // With a body length of 4, only daysOfWeek is read and dailySchedule keeps its current value;
    // any bytes beyond both fields are skipped after the checks.
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      daysOfWeek = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      dailySchedule.xdrDecode(xdrs);
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
