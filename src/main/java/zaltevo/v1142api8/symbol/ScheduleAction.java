/*
 * Wraps a single action code, written as a bare int with no length prefix, together with the named
 * constants for its known values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleAction implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public static final int SCHED_ACTION_UNKNOWN = 0;
   public static final int SCHED_ACTION_RESNAP = 1;
   public static final int SCHED_ACTION_NEWPIT = 2;
   public static final int SCHED_ACTION_NEWCGPIT = 3;
   private int value;

   public ScheduleAction() {}

   public ScheduleAction(ScheduleAction original) {
      this.value = original.value;
   }

   public ScheduleAction(int initialValue) {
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
      // Any int is accepted without checking it against the constants, so an unrecognised code
      // from the stream is kept as is.
      this.value = xdrs.getInt();
   }
}
