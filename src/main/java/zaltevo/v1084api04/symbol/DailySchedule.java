/*
 * Holds three int schedule fields (a time of day, a minute interval and a count per day) and
 * writes them in that fixed order inside a length-prefixed body. xdrDecode reads them back in the
 * same order and stops at the body's end, so the put and get sequences must stay matched.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DailySchedule implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DailySchedule() {}
  
  public DailySchedule(DailySchedule other)
  {
    timeOfDay = other.timeOfDay;
    everyNMinutes = other.everyNMinutes;
    timesPerDay = other.timesPerDay;
  }
  
  
  private int timeOfDay;
  
  public int getTimeOfDay() { return timeOfDay; }
  
  public void setTimeOfDay(int aValue) { timeOfDay = aValue; }
  
  
  private int everyNMinutes;
  
  public int getEveryNMinutes() { return everyNMinutes; }
  
  public void setEveryNMinutes(int aValue) { everyNMinutes = aValue; }
  
  
  private int timesPerDay;
  
  public int getTimesPerDay() { return timesPerDay; }
  
  public void setTimesPerDay(int aValue) { timesPerDay = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int seq = xdr.prepareLength();
    xdr.putInt(timeOfDay);
    xdr.putInt(everyNMinutes);
    xdr.putInt(timesPerDay);
    xdr.setLength(seq);
  }
  
  /**
   * Example: a body length of 8 covers two 4-byte XDR ints, so timeOfDay and everyNMinutes are
   * read and timesPerDay keeps its earlier value; a length of 16 reads all three and then skips
   * the 4 extra bytes.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    if (xdr.getPosition() < varend) {
      timeOfDay = xdr.getInt();
    }
    if (xdr.getPosition() < varend) {
      everyNMinutes = xdr.getInt();
    }
    if (xdr.getPosition() < varend) {
      timesPerDay = xdr.getInt();
    }
    
    xdr.skip(varend - xdr.getPosition());
  }
}
