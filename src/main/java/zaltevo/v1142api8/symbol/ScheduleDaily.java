/*
 * Wraps a single daily-schedule record in its own length prefix, so this wrapper adds one extra
 * layer of framing around the nested record on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleDaily implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleDaily() {}

   public ScheduleDaily(ScheduleDaily original) {
      this.dailySchedule = original.dailySchedule;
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
      this.dailySchedule.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // An empty body leaves the current daily schedule untouched, and the final skip drops any
      // bytes after the nested record.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.dailySchedule.xdrDecode(xdrs);
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
