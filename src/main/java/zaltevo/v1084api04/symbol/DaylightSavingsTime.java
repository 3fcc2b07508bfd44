/*
 * Describes a daylight saving transition as a time, a clock mode, a month, a day of month and a
 * day of week, written in that order inside a length-prefixed body. Decoding reads each field only
 * while the body has bytes left, then skips the rest. A shorter body therefore leaves the later
 * fields at their previous values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DaylightSavingsTime implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DaylightSavingsTime() {}
  
  /**
   * The copy shares the source's ClockMode object; the ints are copied by value.
   */
  public DaylightSavingsTime(DaylightSavingsTime other)
  {
    time = other.time;
    clockMode = other.clockMode;
    month = other.month;
    dayOfMonth = other.dayOfMonth;
    dayOfWeek = other.dayOfWeek;
  }
  
  
  private int time;
  
  public int getTime() { return time; }
  
  public void setTime(int aValue) { time = aValue; }
  
  
  private ClockMode clockMode = new ClockMode();
  
  public ClockMode getClockMode() { return clockMode; }
  
  public void setClockMode(ClockMode aValue) { clockMode = aValue; }
  
  
  private int month;
  
  public int getMonth() { return month; }
  
  public void setMonth(int aValue) { month = aValue; }
  
  
  /**
   * Here the day of month is a plain int sent with putInt, not a DayOfMonth object.
   */
  private int dayOfMonth;
  
  public int getDayOfMonth() { return dayOfMonth; }
  
  public void setDayOfMonth(int aValue) { dayOfMonth = aValue; }
  
  
  private int dayOfWeek;
  
  public int getDayOfWeek() { return dayOfWeek; }
  
  public void setDayOfWeek(int aValue) { dayOfWeek = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int seq = xdr.prepareLength();
    xdr.putInt(time);
    clockMode.xdrEncode(xdr);
    xdr.putInt(month);
    xdr.putInt(dayOfMonth);
    xdr.putInt(dayOfWeek);
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    if (xdr.getPosition() < varend) {
      time = xdr.getInt();
    }
    if (xdr.getPosition() < varend) {
      // ClockMode reads itself from the stream, and the position checks that follow start from
      // wherever it stopped.
      clockMode.xdrDecode(xdr);
    }
    if (xdr.getPosition() < varend) {
      month = xdr.getInt();
    }
    if (xdr.getPosition() < varend) {
      dayOfMonth = xdr.getInt();
    }
    if (xdr.getPosition() < varend) {
      dayOfWeek = xdr.getInt();
    }
    
    // Leaves the stream at the end of this body even when it holds more than the five fields.
    xdr.skip(varend - xdr.getPosition());
  }
}
