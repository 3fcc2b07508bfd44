/*
 * Wraps a schedule status code as an int whose named values are the four constants, and sends it
 * as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The current status of a schedule.
 */
public class ScheduleStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Unknown schedule status
     */
    public static final int SCHEDULE_STATUS_UNKNOWN = 0;
    /**
     * Schedule is active.
     */
    public static final int SCHEDULE_STATUS_ACTIVE = 1;
    /**
     * Schedule is disabled.
     */
    public static final int SCHEDULE_STATUS_DISABLED = 2;
    /**
     * Schedule is complete.
     */
    public static final int SCHEDULE_STATUS_COMPLETED = 3;

    /**
     * value starts at 0, which equals SCHEDULE_STATUS_UNKNOWN.
     */
    public ScheduleStatus() {}

    public ScheduleStatus(ScheduleStatus original)
    {
        value = original.value;
    }


    public ScheduleStatus(int initialValue)
    {
        value = initialValue;
    }


    private int value;

    public int getValue()
    {
        return value;
    }

    /**
     * Accepts any int; values outside the four constants are kept and sent unchanged.
     */
    public ScheduleStatus setValue(int _x)
    {
        this.value = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Unlike the struct types here, no length is written around it, so the status takes a
        // single int on the wire and xdrDecode reads just that one int.
        xdrs.putInt(value);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }

}
