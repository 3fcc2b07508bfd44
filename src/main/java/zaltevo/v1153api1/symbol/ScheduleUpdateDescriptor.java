/*
 * Holds one schedule change request (a schedule reference, the schedule body and an enabled flag)
 * and converts it to and from the length-framed XDR form of the jrpc streams. Encoding writes the
 * three fields in fixed order inside one frame. Decoding reads the frame length, fills fields only
 * while bytes remain, then skips what is left so the stream ends at the frame boundary.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes the new schedule to apply
 */
public class ScheduleUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScheduleUpdateDescriptor()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScheduleUpdateDescriptor(ScheduleUpdateDescriptor original)
        {
        // Assigns references, so the copy shares the same ScheduleRef and Schedule objects with
        // the original, and a change made through one object's getter shows in the other.
        schedRef = original.schedRef;
        schedule = original.schedule;
        enabled = original.enabled;
        }

    private ScheduleRef schedRef = new ScheduleRef();
    public ScheduleRef getSchedRef() { return this.schedRef; }
    public ScheduleUpdateDescriptor setSchedRef(ScheduleRef _x) { this.schedRef = _x; return this; }

    private Schedule schedule = new Schedule();
    private boolean enabled;
    public Schedule getSchedule() { return this.schedule; }
    public ScheduleUpdateDescriptor setSchedule(Schedule _x) { this.schedule = _x; return this; }
    public boolean getEnabled() { return this.enabled; }
    public ScheduleUpdateDescriptor setEnabled(boolean _x) { this.enabled = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        // The base returned here goes to setLength once every field is written, so the frame
        // length covers exactly the bytes in between.
        int _base = xdrs.prepareLength();
        schedRef.xdrEncode(xdrs);
        schedule.xdrEncode(xdrs);
        xdrs.putBoolean(enabled);

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        // _last is the absolute end of this record: the length read plus the position just after
        // it. For example, length 12 read with position 40 afterwards gives _last 52.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each field is decoded only if the frame still has bytes, so a shorter record leaves
        // later fields at their defaults instead of reading into the next record.
        if (xdrs.getPosition() < _last)
            schedRef.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            schedule.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            enabled = xdrs.getBoolean();

        // Discards any trailing bytes the frame carries beyond the known fields, leaving the
        // stream at _last.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
