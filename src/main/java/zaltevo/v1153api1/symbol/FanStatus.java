/*
 * Wraps a fan status code as an int that is written and read as a single XDR int with no length
 * prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Status of a fan.
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class FanStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Named status codes run from 1 to 4; a new FanStatus holds 0, which matches none of them.
     */
    public static final int FAN_STAT_OPTIMAL = 1;
    public static final int FAN_STAT_FAILED = 2;
    public static final int FAN_STAT_REMOVED = 3;
    public static final int FAN_STAT_UNKNOWN = 4;

    private int value;

    public FanStatus() {
    }

    public FanStatus(FanStatus original) {
        value = original.value;
    }

    public FanStatus(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Accepts any int; no check limits the value to the named codes.
     */
    public FanStatus setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The bare int is written with no framing, so a reader must know the type from its
        // position in the enclosing record.
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
