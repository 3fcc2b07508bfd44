/*
 * Holds a statistics stream type as an int written bare on the XDR stream, with named constants 0
 * through 5 for the known stream kinds.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StatStreamType implements XDRType,
                                       SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatStreamType()
    {
    }

    public StatStreamType(StatStreamType original)
    {
        value = original.value;
    }

    private int value;

    /**
     * Stores initialValue directly; neither this constructor nor setValue checks it against the
     * constants below, so any int round-trips unchanged.
     */
    public StatStreamType(int initialValue)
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

    /**
     * Constants run densely from 0 to 5 and are the ints that xdrEncode writes for each kind.
     */
    static public final int STAT_STREAM_ACPU0 = 0;
    static public final int STAT_STREAM_ACPU1 = 1;
    static public final int STAT_STREAM_CIQR = 2;
    static public final int STAT_STREAM_DIQR = 3;
    static public final int STAT_STREAM_DIRT = 4;
    static public final int STAT_STREAM_HIRT = 5;
}
