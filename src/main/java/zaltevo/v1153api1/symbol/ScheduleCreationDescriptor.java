/*
 * Bundles what is needed to create a schedule (an action, an optional target, the schedule itself
 * and an enabled flag) and moves it to and from a length-prefixed XDR body. Encoding writes all
 * four in a fixed order. Decoding reads them in the same order, each one only while bytes remain
 * in the body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Used to describe all the attributes (action, target, schedule)
 * in order to create a new schedule.
 */
public class ScheduleCreationDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleCreationDescriptor() {}

    /**
     * Shares the original's action, target and schedule objects rather than duplicating them; only
     * the boolean becomes an independent value.
     */
    public ScheduleCreationDescriptor(ScheduleCreationDescriptor original)
    {
        action = original.action;
        targetObject = original.targetObject;
        schedule = original.schedule;
        enabled = original.enabled;
    }


    private ScheduleAction action = new ScheduleAction();

    public ScheduleAction getAction()
    {
        return action;
    }

    public ScheduleCreationDescriptor setAction(ScheduleAction _x)
    {
        this.action = _x;
        return this;
    }


    private OptionalTargetObject targetObject = new OptionalTargetObject();

    public OptionalTargetObject getTargetObject()
    {
        return targetObject;
    }

    public ScheduleCreationDescriptor setTargetObject(OptionalTargetObject _x)
    {
        this.targetObject = _x;
        return this;
    }


    private Schedule schedule = new Schedule();

    /**
     * Defaults to false, so a new descriptor is sent as disabled unless setEnabled(true) is
     * called.
     */
    private boolean enabled;


    public Schedule getSchedule()
    {
        return schedule;
    }

    public ScheduleCreationDescriptor setSchedule(Schedule _x)
    {
        this.schedule = _x;
        return this;
    }


    public boolean getEnabled()
    {
        return enabled;
    }

    public ScheduleCreationDescriptor setEnabled(boolean _x)
    {
        this.enabled = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        action.xdrEncode(xdrs);
        targetObject.xdrEncode(xdrs);
        schedule.xdrEncode(xdrs);
        xdrs.putBoolean(enabled);
        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Each guard stops reading once the body is used up. A shorter body leaves the remaining
        // fields at their current values, and a length of 0 decodes nothing.
        int __last = xdrs.getInt() + xdrs.getPosition();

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
            enabled = xdrs.getBoolean();
        }
        // Discards any bytes past the last known field so the stream is left exactly at __last.
        xdrs.skip(__last - xdrs.getPosition());
    }

}
