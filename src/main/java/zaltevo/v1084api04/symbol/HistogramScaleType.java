/*
 * Wraps one int that selects a histogram scale: 0 linear, 1 log base 2, 2 log base 10, per the
 * constants below. It encodes as that bare int, with no length prefix and no range check, so any
 * int round-trips unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HistogramScaleType 
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HistogramScaleType()
    {
    }

    public HistogramScaleType(HistogramScaleType other)
    {
        value = other.value;
    }

    public HistogramScaleType(int value)
    {
        this.value = value;
    }

    private int value;
    public int getValue()
    {
        return this.value;
    }
    public void setValue(int value)
    {
        this.value = value;
    }
    
    public static final int HISTOGRAM_SCALE_TYPE_LINEAR = 0;
    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_2 = 1;
    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_10 = 2;

    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        // With no prefix, this adds exactly one int to a containing structure's body.
        out.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        this.value = in.getInt();
    }
}
