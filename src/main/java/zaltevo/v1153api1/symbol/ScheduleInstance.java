/*
 * Describes an existing schedule: its reference, status, action, target, schedule definition and
 * four long timestamps. xdrEncode writes these nine fields in a fixed order inside a
 * length-prefixed body. xdrDecode reads them back in the same order and stops at whichever field
 * the body runs out before. The fields carry no tags, so any change to their order must be made in
 * both methods and must agree with the peer.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The data structure that describes all attributes of a 
 * schedule instance.
 */
public class ScheduleInstance
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleInstance() {}

    /**
     * The object fields are shared with the original, while the four longs are independent copies.
     */
    public ScheduleInstance(ScheduleInstance original)
    {
        schedRef = original.schedRef;
        scheduleStatus = original.scheduleStatus;
        action = original.action;
        targetObject = original.targetObject;
        schedule = original.schedule;
        creationTime = original.creationTime;
        lastRunTime = original.lastRunTime;
        nextRunTime = original.nextRunTime;
        stopTime = original.stopTime;
    }


    /**
     * The object fields start as fresh default instances so xdrEncode can call them directly;
     * setting one to null makes its encode call throw NullPointerException.
     */
    private ScheduleRef schedRef = new ScheduleRef();

    public ScheduleRef getSchedRef()
    {
        return schedRef;
    }

    public ScheduleInstance setSchedRef(ScheduleRef _x)
    {
        this.schedRef = _x;
        return this;
    }


    private ScheduleStatus scheduleStatus = new ScheduleStatus();

    public ScheduleStatus getScheduleStatus()
    {
        return scheduleStatus;
    }

    public ScheduleInstance setScheduleStatus(ScheduleStatus _x)
    {
        this.scheduleStatus = _x;
        return this;
    }


    private ScheduleAction action = new ScheduleAction();

    public ScheduleAction getAction()
    {
        return action;
    }

    public ScheduleInstance setAction(ScheduleAction _x)
    {
        this.action = _x;
        return this;
    }


    /**
     * Unlike ScheduleCreationDescriptor, the target here is a plain SYMbolRef rather than an
     * OptionalTargetObject, so it is encoded the way SYMbolRef encodes.
     */
    private SYMbolRef targetObject = new SYMbolRef();

    public SYMbolRef getTargetObject()
    {
        return targetObject;
    }

    public ScheduleInstance setTargetObject(SYMbolRef _x)
    {
        this.targetObject = _x;
        return this;
    }


    private Schedule schedule = new Schedule();

    /**
     * The four times are raw longs that default to 0; nothing here converts or checks them.
     */
    private long creationTime;

    private long lastRunTime;

    private long nextRunTime;

    private long stopTime;


    public Schedule getSchedule()
    {
        return schedule;
    }

    public ScheduleInstance setSchedule(Schedule _x)
    {
        this.schedule = _x;
        return this;
    }


    public long getCreationTime()
    {
        return creationTime;
    }

    public ScheduleInstance setCreationTime(long _x)
    {
        this.creationTime = _x;
        return this;
    }


    public long getLastRunTime()
    {
        return lastRunTime;
    }

    public ScheduleInstance setLastRunTime(long _x)
    {
        this.lastRunTime = _x;
        return this;
    }


    public long getNextRunTime()
    {
        return nextRunTime;
    }

    public ScheduleInstance setNextRunTime(long _x)
    {
        this.nextRunTime = _x;
        return this;
    }


    public long getStopTime()
    {
        return stopTime;
    }

    public ScheduleInstance setStopTime(long _x)
    {
        this.stopTime = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        schedRef.xdrEncode(xdrs);
        scheduleStatus.xdrEncode(xdrs);
        action.xdrEncode(xdrs);
        targetObject.xdrEncode(xdrs);
        schedule.xdrEncode(xdrs);
        // The longs follow the schedule, in the order creation, last run, next run, stop, which
        // xdrDecode must match.
        xdrs.putLong(creationTime);
        xdrs.putLong(lastRunTime);
        xdrs.putLong(nextRunTime);
        xdrs.putLong(stopTime);
        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Guarded reads let a shorter body decode: a body that ends right after schedule leaves
        // all four times at their current values, which are 0 on a new instance.
        int __last = xdrs.getInt() + xdrs.getPosition();

        if ( xdrs.getPosition() < __last ) {
            schedRef.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            scheduleStatus.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            action.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            targetObject.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            schedule.xdrDecode(xdrs);
        }

        if ( xdrs.getPosition() < __last ) {
            creationTime = xdrs.getLong();
        }

        if ( xdrs.getPosition() < __last ) {
            lastRunTime = xdrs.getLong();
        }

        if ( xdrs.getPosition() < __last ) {
            nextRunTime = xdrs.getLong();
        }

        if ( xdrs.getPosition() < __last ) {
            stopTime = xdrs.getLong();
        }
        // Skips bytes beyond stopTime, so anything a peer appends after it is passed over rather
        // than read as the next value.
        xdrs.skip(__last - xdrs.getPosition());
    }

}
