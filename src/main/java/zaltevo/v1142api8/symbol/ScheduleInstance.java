/*
 * Describes an existing schedule as a length-prefixed XDR record: its reference, status, action
 * code, target reference, timing record and four 64-bit time values. xdrEncode writes the nine
 * fields in declaration order, and xdrDecode reads them back in the same order. Each read is
 * guarded by the record's end offset, and the trailing skip lets a reader pass over fields
 * appended after stopTime.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleInstance implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleInstance() {}

   /**
    * Shallow copy: the reference, status, action, target and schedule objects are shared with the
    * original, while the four long time values are copied by value.
    */
   public ScheduleInstance(ScheduleInstance original) {
      this.schedRef = original.schedRef;
      this.scheduleStatus = original.scheduleStatus;
      this.action = original.action;
      this.targetObject = original.targetObject;
      this.schedule = original.schedule;
      this.creationTime = original.creationTime;
      this.lastRunTime = original.lastRunTime;
      this.nextRunTime = original.nextRunTime;
      this.stopTime = original.stopTime;
   }

   private ScheduleRef schedRef = new ScheduleRef();

   public ScheduleRef getSchedRef() {
      return this.schedRef;
   }

   public void setSchedRef(ScheduleRef _x) {
      this.schedRef = _x;
   }

   private ScheduleStatus scheduleStatus = new ScheduleStatus();

   public ScheduleStatus getScheduleStatus() {
      return this.scheduleStatus;
   }

   public void setScheduleStatus(ScheduleStatus _x) {
      this.scheduleStatus = _x;
   }

   private ScheduleAction action = new ScheduleAction();

   public ScheduleAction getAction() {
      return this.action;
   }

   public void setAction(ScheduleAction _x) {
      this.action = _x;
   }

   /**
    * The target here is a plain SYMbolRef, while ScheduleCreationDescriptor holds an
    * OptionalTargetObject.
    */
   private SYMbolRef targetObject = new SYMbolRef();

   public SYMbolRef getTargetObject() {
      return this.targetObject;
   }

   public void setTargetObject(SYMbolRef _x) {
      this.targetObject = _x;
   }

   private Schedule schedule = new Schedule();

   public Schedule getSchedule() {
      return this.schedule;
   }

   public void setSchedule(Schedule _x) {
      this.schedule = _x;
   }

   private long creationTime;

   public long getCreationTime() {
      return this.creationTime;
   }

   public void setCreationTime(long _x) {
      this.creationTime = _x;
   }

   private long lastRunTime;

   public long getLastRunTime() {
      return this.lastRunTime;
   }

   public void setLastRunTime(long _x) {
      this.lastRunTime = _x;
   }

   private long nextRunTime;

   public long getNextRunTime() {
      return this.nextRunTime;
   }

   public void setNextRunTime(long _x) {
      this.nextRunTime = _x;
   }

   private long stopTime;

   public long getStopTime() {
      return this.stopTime;
   }

   public void setStopTime(long _x) {
      this.stopTime = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // The field order here must stay identical to xdrDecode, because decoding goes by position
      // only and has no field tags to correct a mismatch.
      int _base = xdrs.prepareLength();
      this.schedRef.xdrEncode(xdrs);
      this.scheduleStatus.xdrEncode(xdrs);
      this.action.xdrEncode(xdrs);
      this.targetObject.xdrEncode(xdrs);
      this.schedule.xdrEncode(xdrs);
      xdrs.putLong(this.creationTime);
      xdrs.putLong(this.lastRunTime);
      xdrs.putLong(this.nextRunTime);
      xdrs.putLong(this.stopTime);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // The end offset is computed once, right after the length is read. A record whose body stops
      // after schedule, for example, leaves creationTime, lastRunTime, nextRunTime and stopTime at
      // their previous values.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.schedRef.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.scheduleStatus.xdrDecode(xdrs);
      }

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
         this.creationTime = xdrs.getLong();
      }

      if (xdrs.getPosition() < _last) {
         this.lastRunTime = xdrs.getLong();
      }

      if (xdrs.getPosition() < _last) {
         this.nextRunTime = xdrs.getLong();
      }

      if (xdrs.getPosition() < _last) {
         this.stopTime = xdrs.getLong();
      }

      // Skips whatever the record holds after stopTime, leaving the stream at the start of the
      // next item.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
