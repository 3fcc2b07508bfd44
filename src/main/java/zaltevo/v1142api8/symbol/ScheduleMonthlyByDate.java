/*
 * Holds a month-based rule as two ints and a nested daily-schedule record, encoded as a
 * length-prefixed XDR record in the order days, months, then daily schedule.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleMonthlyByDate implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleMonthlyByDate() {}

   /**
    * Copies the two ints by value and shares the nested daily schedule with the original.
    */
   public ScheduleMonthlyByDate(ScheduleMonthlyByDate original) {
      this.daysOfMonth = original.daysOfMonth;
      this.monthsOfYear = original.monthsOfYear;
      this.dailySchedule = original.dailySchedule;
   }

   private int daysOfMonth;

   public int getDaysOfMonth() {
      return this.daysOfMonth;
   }

   public void setDaysOfMonth(int _x) {
      this.daysOfMonth = _x;
   }

   private int monthsOfYear;

   public int getMonthsOfYear() {
      return this.monthsOfYear;
   }

   public void setMonthsOfYear(int _x) {
      this.monthsOfYear = _x;
   }

   private DailySchedule dailySchedule = new DailySchedule();

   public DailySchedule getDailySchedule() {
      return this.dailySchedule;
   }

   public void setDailySchedule(DailySchedule _x) {
      this.dailySchedule = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      xdrs.putInt(this.daysOfMonth);
      xdrs.putInt(this.monthsOfYear);
      this.dailySchedule.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Each XDR int takes 4 bytes, so a body length of 8 reads both ints and leaves the daily
      // schedule unchanged. A longer body continues into the nested record, and the skip drops
      // anything after it.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.daysOfMonth = xdrs.getInt();
      }

      if (xdrs.getPosition() < _last) {
         this.monthsOfYear = xdrs.getInt();
      }

      if (xdrs.getPosition() < _last) {
         this.dailySchedule.xdrDecode(xdrs);
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
