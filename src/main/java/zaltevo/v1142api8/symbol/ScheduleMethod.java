/*
 * Wraps a schedule-method code written as a bare int with no length prefix. ScheduleCalendar uses
 * this value to choose which rule record follows it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleMethod implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public static final int SCHEDULE_METHOD_UNKNOWN = 0;
   public static final int SCHEDULE_METHOD_DAILY = 1;
   public static final int SCHEDULE_METHOD_WEEKLY = 2;
   public static final int SCHEDULE_METHOD_MONTHLY_DATE = 3;
   public static final int SCHEDULE_METHOD_MONTHLY_DAY = 4;
   private int value;

   public ScheduleMethod() {}

   public ScheduleMethod(ScheduleMethod original) {
      this.value = original.value;
   }

   public ScheduleMethod(int initialValue) {
      this.value = initialValue;
   }

   public int getValue() {
      return this.value;
   }

   public void setValue(int _x) {
      this.value = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(this.value);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // No range check is made, so a code outside 1 to 4 is stored as is and makes
      // ScheduleCalendar encode and decode no rule record.
      this.value = xdrs.getInt();
   }
}
