/*
 * Groups a time, a ClockMode, a month and two day values into one length-prefixed XDR structure.
 * xdrEncode writes the five fields in a fixed order between prepareLength and setLength, and
 * xdrDecode reads them back in that same order. Decoding stops at the first field that starts at
 * or past the recorded end, so fields left out of a shorter encoding keep their current values.
 * Reordering the fields in one method but not the other would misread every later field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DaylightSavingsTime implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DaylightSavingsTime()
    {
    }

    /**
     * Shallow copy: the ClockMode object is shared with orig, and decoding into either instance
     * changes it for both.
     */
    public DaylightSavingsTime(DaylightSavingsTime orig)
    {
        this.time = orig.time;
        this.clockMode = orig.clockMode;
        this.month = orig.month;
        this.dayOfMonth = orig.dayOfMonth;
        this.dayOfWeek = orig.dayOfWeek;
    }

    private int time;

    public int getTime()
    {
        return this.time;
    }

    public DaylightSavingsTime setTime(int time)
    {
        this.time = time;
        return this;
    }

    private ClockMode clockMode = new ClockMode();
    private int month;
    /**
     * dayOfMonth and dayOfWeek are plain ints here, not DayOfMonth or DayOfWeek objects, and each
     * is written as one bare int.
     */
    private int dayOfMonth;
    private int dayOfWeek;

    public ClockMode getClockMode()
    {
        return this.clockMode;
    }

    public DaylightSavingsTime setClockMode(ClockMode clockMode)
    {
        this.clockMode = clockMode;
        return this;
    }

    public int getMonth()
    {
        return this.month;
    }

    public DaylightSavingsTime setMonth(int month)
    {
        this.month = month;
        return this;
    }

    public int getDayOfMonth()
    {
        return this.dayOfMonth;
    }

    public DaylightSavingsTime setDayOfMonth(int dayOfMonth)
    {
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    public int getDayOfWeek()
    {
        return this.dayOfWeek;
    }

    public DaylightSavingsTime setDayOfWeek(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();

        xdrs.putInt(this.time);
        this.clockMode.xdrEncode(xdrs);
        xdrs.putInt(this.month);
        xdrs.putInt(this.dayOfMonth);
        xdrs.putInt(this.dayOfWeek);

        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The end offset is the length word plus the position just after it. For example, a length
        // of 4 read with the position then at 100 gives an end of 104, so only time is decoded and
        // clockMode, month and both day fields keep their previous values.
        final int savedEndOfStructure = xdrs.getInt() + xdrs.getPosition();

        // decode the field "time"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.time = xdrs.getInt();
        }

        // decode the field "clockMode"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.clockMode.xdrDecode(xdrs);
        }

        // decode the field "month"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.month = xdrs.getInt();
        }

        // decode the field "dayOfMonth"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.dayOfMonth = xdrs.getInt();
        }

        // decode the field "dayOfWeek"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.dayOfWeek = xdrs.getInt();
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
