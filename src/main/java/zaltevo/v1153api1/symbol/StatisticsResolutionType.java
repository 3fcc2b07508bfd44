/*
 * Holds one int resolution setting, low (0) or high (1), encoded as a bare XDR int with no length
 * prefix. A new instance starts at 0, which equals STATISTICS_RESOLUTION_LOW.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatisticsResolutionType  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int STATISTICS_RESOLUTION_LOW = 0;
    public static final int STATISTICS_RESOLUTION_HIGH = 1;

    public StatisticsResolutionType ()
    {
    }

    public StatisticsResolutionType (StatisticsResolutionType source)
    {
        value = source.value;
    }

    /**
     * Stores any int; nothing here restricts it to the two constants.
     */
    public StatisticsResolutionType (int init_value)
    {
        this.value = init_value;
    }

    public int getValue () 
    {
        return this.value;
    }

    public StatisticsResolutionType setValue (int field) 
    {
        this.value = field;
        return this;
    }
    private int value;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        _xdrs_.putInt (value);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        value = _xdrs_.getInt();
    }

}
