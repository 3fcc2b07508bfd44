/*
 * Carries the inputs for creating one schedule: an action code, an optional target, the timing
 * record and an enabled flag, encoded as one length-prefixed XDR record. xdrEncode and xdrDecode
 * walk the four fields in the same order, and ScheduleAction writes the action code as a bare int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleCreationDescriptor implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleCreationDescriptor() {}

   /**
    * The copy shares the action, target and schedule objects with the original, and only the
    * boolean is copied by value.
    */
   public ScheduleCreationDescriptor(ScheduleCreationDescriptor original) {
      this.action = original.action;
      this.targetObject = original.targetObject;
      this.schedule = original.schedule;
      this.enabled = original.enabled;
   }

   private ScheduleAction action = new ScheduleAction();

   public ScheduleAction getAction() {
      return this.action;
   }

   public void setAction(ScheduleAction _x) {
      this.action = _x;
   }

   private OptionalTargetObject targetObject = new OptionalTargetObject();

   public OptionalTargetObject getTargetObject() {
      return this.targetObject;
   }

   public void setTargetObject(OptionalTargetObject _x) {
      this.targetObject = _x;
   }

   private Schedule schedule = new Schedule();

   public Schedule getSchedule() {
      return this.schedule;
   }

   public void setSchedule(Schedule _x) {
      this.schedule = _x;
   }

   private boolean enabled;

   public boolean getEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean _x) {
      this.enabled = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      this.action.xdrEncode(xdrs);
      this.targetObject.xdrEncode(xdrs);
      this.schedule.xdrEncode(xdrs);
      xdrs.putBoolean(this.enabled);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // A record that ends early leaves the later fields as they were. For example, a body holding
      // only the action leaves the target and schedule unchanged and leaves enabled false on a new
      // object. Trailing bytes after enabled are skipped.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.action.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.targetObject.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.schedule.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.enabled = xdrs.getBoolean();
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
