/*
 * Holds one integer that is written and read as a bare XDR int, with named constants giving each
 * weekday a separate bit.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DayOfWeek implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DayOfWeek()
    {
    }

    public DayOfWeek(DayOfWeek orig)
    {
        this.value = orig.value;
    }

    public DayOfWeek(int initialValue)
    {
        this.value = initialValue;
    }

    /**
     * Sunday is bit 0 and Saturday is bit 6, so a set of weekdays fits in the low seven bits.
     * Monday plus Friday is 2 | 32 = 34, and 0 means none is specified.
     */
    public static final int DAY_OF_WEEK_NOT_SPECIFIED = 0;
    public static final int DAY_OF_WEEK_SUNDAY        = 1;
    public static final int DAY_OF_WEEK_MONDAY        = 2;
    public static final int DAY_OF_WEEK_TUESDAY       = 4;
    public static final int DAY_OF_WEEK_WEDNESDAY     = 8;
    public static final int DAY_OF_WEEK_THURSDAY      = 16;
    public static final int DAY_OF_WEEK_FRIDAY        = 32;
    public static final int DAY_OF_WEEK_SATURDAY      = 64;

    private int value;

    public int getValue()
    {
        return this.value;
    }

    public DayOfWeek setValue(int value)
    {
        this.value = value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Any int is accepted on decode, including bits above Saturday.
        this.value = xdrs.getInt();
    }

}
