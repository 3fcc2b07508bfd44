/*
 * Holds a statistics resolution choice as a bare XDR int with two named levels, low as 0 and high
 * as 1; a new instance defaults to 0, the low level.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatisticsResolutionType implements XDRType,
                                                 SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticsResolutionType()
    {
    }

    public StatisticsResolutionType(StatisticsResolutionType original)
    {
        value = original.value;
    }

    private int value;

    /**
     * There is no range check: values other than 0 and 1 are stored and pass through xdrEncode and
     * xdrDecode unchanged.
     */
    public StatisticsResolutionType(int initialValue)
    {
        value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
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

    static public final int STATISTICS_RESOLUTION_LOW = 0;
    static public final int STATISTICS_RESOLUTION_HIGH = 1;
}
