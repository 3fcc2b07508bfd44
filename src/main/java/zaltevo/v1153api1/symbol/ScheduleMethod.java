package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Methods for schedule recurrence
 */
public class ScheduleMethod
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Unknown schedule method
     */
    public static final int SCHEDULE_METHOD_UNKNOWN = 0;
    /**
     * Schedule recurs on a daily basis
     */
    public static final int SCHEDULE_METHOD_DAILY = 1;
    /**
     * Schedule recurs on a weekly basis
     */
    public static final int SCHEDULE_METHOD_WEEKLY = 2;
    /**
     * Schedule recurs on a monthly basis based on the date of the month
     */
    public static final int SCHEDULE_METHOD_MONTHLY_DATE = 3;
    /**
     * Schedule recurs on a monthly basis based on a week of the month and day of the week
     */
    public static final int SCHEDULE_METHOD_MONTHLY_DAY = 4;

    public ScheduleMethod() {}

    public ScheduleMethod(ScheduleMethod original)
    {
        value = original.value;
    }


    public ScheduleMethod(int initialValue)
    {
        value = initialValue;
    }


    private int value;

    public int getValue()
    {
        return value;
    }

    public ScheduleMethod setValue(int _x)
    {
        this.value = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }

}
