/*
 * Holds a schedule-method code and four alternative rule records, and serializes them as an XDR
 * discriminated union inside a length prefix. The method code is written first and selects which
 * one of the four records follows it. Only the selected record reaches the stream, and the other
 * three stay in memory, neither written nor overwritten on decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleCalendar implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleCalendar() {}

   public ScheduleCalendar(ScheduleCalendar original) {
      this.scheduleMethod = original.scheduleMethod;
      this.daily = original.daily;
      this.weekly = original.weekly;
      this.monthlyByDate = original.monthlyByDate;
      this.monthlyByDay = original.monthlyByDay;
   }

   private ScheduleMethod scheduleMethod = new ScheduleMethod();

   public ScheduleMethod getScheduleMethod() {
      return this.scheduleMethod;
   }

   public void setScheduleMethod(ScheduleMethod _x) {
      this.scheduleMethod = _x;
   }

   private ScheduleDaily daily = new ScheduleDaily();

   public ScheduleDaily getDaily() {
      return this.daily;
   }

   public void setDaily(ScheduleDaily _x) {
      this.daily = _x;
   }

   private ScheduleWeekly weekly = new ScheduleWeekly();

   public ScheduleWeekly getWeekly() {
      return this.weekly;
   }

   public void setWeekly(ScheduleWeekly _x) {
      this.weekly = _x;
   }

   private ScheduleMonthlyByDate monthlyByDate = new ScheduleMonthlyByDate();

   public ScheduleMonthlyByDate getMonthlyByDate() {
      return this.monthlyByDate;
   }

   public void setMonthlyByDate(ScheduleMonthlyByDate _x) {
      this.monthlyByDate = _x;
   }

   private ScheduleMonthlyByDay monthlyByDay = new ScheduleMonthlyByDay();

   public ScheduleMonthlyByDay getMonthlyByDay() {
      return this.monthlyByDay;
   }

   public void setMonthlyByDay(ScheduleMonthlyByDay _x) {
      this.monthlyByDay = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      this.scheduleMethod.xdrEncode(xdrs);
      // Values 1 to 4 match ScheduleMethod's DAILY, WEEKLY, MONTHLY_DATE and MONTHLY_DAY
      // constants. Any other value, such as 0 for unknown, writes the method code alone with an
      // empty union body.
      switch(this.scheduleMethod.getValue()) {
      case 1:
         this.daily.xdrEncode(xdrs);
         break;
      case 2:
         this.weekly.xdrEncode(xdrs);
         break;
      case 3:
         this.monthlyByDate.xdrEncode(xdrs);
         break;
      case 4:
         this.monthlyByDay.xdrEncode(xdrs);
      }

      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      // Unlike the other records, the method code is read without checking the end offset. The
      // union body is chosen by the same switch as in encoding, and the skip then discards any
      // bytes after it, such as the body of a method code the switch does not handle.
      this.scheduleMethod.xdrDecode(xdrs);
      switch(this.scheduleMethod.getValue()) {
      case 1:
         this.daily.xdrDecode(xdrs);
         break;
      case 2:
         this.weekly.xdrDecode(xdrs);
         break;
      case 3:
         this.monthlyByDate.xdrDecode(xdrs);
         break;
      case 4:
         this.monthlyByDay.xdrDecode(xdrs);
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
