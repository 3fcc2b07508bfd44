/*
 * Wraps an int naming which performance ring is meant, with constants 1 through 5 ending in
 * PERFORMANCE_ALL. The code is sent and received as one bare int with no length prefix, and no
 * method checks it against the constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PerformanceRingType
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int PERFORMANCE_SUMMARY = 1;
    public static final int PERFORMANCE_CHANNEL = 2;
    public static final int PERFORMANCE_LATENCY = 3;
    public static final int PERFORMANCE_DRIVE = 4;
    public static final int PERFORMANCE_ALL = 5;

    public  PerformanceRingType()
    {
    }

    public  PerformanceRingType(PerformanceRingType _o)
    {
        value = _o.value;
    }

    public  PerformanceRingType(int _v)
    {
        value = _v;
    }

    /**
     * Defaults to 0, which matches none of the constants, so an unset instance names no ring.
     */
    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        _xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        value = _xdrs.getInt();
    }
}
