/*
 * Holds one int enumeration value, with constants 0 to 5 naming the stream kinds, and encodes it
 * as a bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatStreamType  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int STAT_STREAM_ACPU0 = 0;
    public static final int STAT_STREAM_ACPU1 = 1;
    public static final int STAT_STREAM_CIQR = 2;
    public static final int STAT_STREAM_DIQR = 3;
    public static final int STAT_STREAM_DIRT = 4;
    public static final int STAT_STREAM_HIRT = 5;

    public StatStreamType ()
    {
    }

    public StatStreamType (StatStreamType source)
    {
        value = source.value;
    }

    /**
     * Stores any int without checking it against the constants, and xdrDecode likewise accepts any
     * value it reads.
     */
    public StatStreamType (int init_value)
    {
        this.value = init_value;
    }

    public int getValue () 
    {
        return this.value;
    }

    public StatStreamType setValue (int field) 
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
