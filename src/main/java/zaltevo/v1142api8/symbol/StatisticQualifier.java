/*
 * Holds a qualifier code for a statistic's state as a bare XDR int. The named constants 0 to 4 are
 * the known codes, and a new instance starts at 0, which is STAT_UNKNOWN.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatisticQualifier implements XDRType,
                                           SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticQualifier()
    {
    }

    public StatisticQualifier(StatisticQualifier original)
    {
        value = original.value;
    }

    private int value;

    /**
     * Any int is accepted here and by setValue; a value outside 0 to 4 is encoded and decoded
     * unchanged.
     */
    public StatisticQualifier(int initialValue)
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

    static public final int STAT_UNKNOWN = 0;
    static public final int STAT_VALID = 1;
    static public final int STAT_INVALID_STUCK = 2;
    static public final int STAT_INVALID_EXTERN_RESET = 3;
    static public final int STAT_NOT_SUPPORTED = 4;
}
