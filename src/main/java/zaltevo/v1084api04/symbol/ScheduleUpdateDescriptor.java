/*
 * Groups a schedule reference, its schedule and an enabled flag, and serializes them in that fixed
 * order inside a length-prefixed XDR record. Decoding fills the existing nested objects in place
 * and stops reading fields once the record's declared length is used up.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Update descriptor used when setting schedule.
 * 
 */
public class ScheduleUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScheduleUpdateDescriptor() { }

    /**
     * Shares the nested ScheduleRef and Schedule objects with the source, so decoding into the
     * copy also changes the source, because decode writes into those objects in place.
     */
    public ScheduleUpdateDescriptor(ScheduleUpdateDescriptor oValue) {
        schedRef = oValue.schedRef;
        schedule = oValue.schedule;
        enabled = oValue.enabled;
    }

    /** Schedule Reference */
    private ScheduleRef  schedRef = new ScheduleRef();
    public ScheduleRef getSchedRef() {
        return schedRef;
    }
    public void setSchedRef(ScheduleRef schedRef) {
        this.schedRef = schedRef;
    }

    /** Schedule Information
    @see Schedule */
    private Schedule  schedule = new Schedule();
    public Schedule getSchedule() {
        return schedule;
    }
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /** Whether the schedule is enabled */
    private boolean  enabled;
    public boolean getEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        schedRef.xdrEncode(xdrs);
        schedule.xdrEncode(xdrs);
        xdrs.putBoolean(enabled);

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        // Each field is read only while bytes remain, so a shorter record leaves later fields at
        // their earlier values; on a new object, for example, enabled stays false.
        if(xdrs.getPosition() < length) {
            schedRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < length) {
            schedule.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < length) {
            enabled = xdrs.getBoolean();
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
