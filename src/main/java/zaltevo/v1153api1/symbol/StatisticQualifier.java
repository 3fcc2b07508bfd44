/*
 * Holds one int qualifier code, with constants 0 to 4, and encodes it as a bare XDR int with no
 * length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatisticQualifier  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * A new instance reports STAT_UNKNOWN, because the int field defaults to zero.
     */
    public static final int STAT_UNKNOWN = 0;
    public static final int STAT_VALID = 1;
    public static final int STAT_INVALID_STUCK = 2;
    public static final int STAT_INVALID_EXTERN_RESET = 3;
    public static final int STAT_NOT_SUPPORTED = 4;

    public StatisticQualifier ()
    {
    }

    public StatisticQualifier (StatisticQualifier source)
    {
        value = source.value;
    }

    public StatisticQualifier (int init_value)
    {
        this.value = init_value;
    }

    public int getValue () 
    {
        return this.value;
    }

    public StatisticQualifier setValue (int field) 
    {
        this.value = field;
        return this;
    }
    private int value;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        _xdrs_.putInt (value);
    }

    /**
     * Accepts any int read from the stream, including values outside 0 to 4, and the setter and
     * int constructor do the same.
     */
    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        value = _xdrs_.getInt();
    }

}
