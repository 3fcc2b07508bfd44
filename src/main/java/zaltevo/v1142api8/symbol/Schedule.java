/*
 * Describes when a recurring job runs: a calendar rule, a 64-bit start value, a recurrence and a
 * time zone, serialized as one length-prefixed XDR record. xdrEncode writes the three nested
 * records and the start value in a fixed order, and xdrDecode mirrors that order field by field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Schedule implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public Schedule() {}

   /**
    * Shallow copy: the calendar, recurrence and timezone objects are shared with the original, so
    * a change made through one object's getters shows up in the other.
    */
   public Schedule(Schedule original) {
      this.calendar = original.calendar;
      this.startDate = original.startDate;
      this.recurrence = original.recurrence;
      this.timezone = original.timezone;
   }

   private ScheduleCalendar calendar = new ScheduleCalendar();

   public ScheduleCalendar getCalendar() {
      return this.calendar;
   }

   public void setCalendar(ScheduleCalendar _x) {
      this.calendar = _x;
   }

   private long startDate;

   public long getStartDate() {
      return this.startDate;
   }

   public void setStartDate(long _x) {
      this.startDate = _x;
   }

   private Recurrence recurrence = new Recurrence();

   public Recurrence getRecurrence() {
      return this.recurrence;
   }

   public void setRecurrence(Recurrence _x) {
      this.recurrence = _x;
   }

   private TimeZoneDescription timezone = new TimeZoneDescription();

   public TimeZoneDescription getTimezone() {
      return this.timezone;
   }

   public void setTimezone(TimeZoneDescription _x) {
      this.timezone = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // The length slot is reserved before the body and filled by setLength(_base) after it,
      // giving the prefix that xdrDecode reads first.
      int _base = xdrs.prepareLength();
      this.calendar.xdrEncode(xdrs);
      xdrs.putLong(this.startDate);
      this.recurrence.xdrEncode(xdrs);
      this.timezone.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Fields missing from a shorter record keep their current values. For example, a length of 0
      // sets _last to the current position, so no field is read and skip(0) moves nothing.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.calendar.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.startDate = xdrs.getLong();
      }

      if (xdrs.getPosition() < _last) {
         this.recurrence.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.timezone.xdrDecode(xdrs);
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
