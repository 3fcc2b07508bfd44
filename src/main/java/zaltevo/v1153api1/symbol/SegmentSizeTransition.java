/*
 * Holds one int naming a segment-size transition, halving or doubling, written as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SegmentSizeTransition implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // Segment Size Transition States
    public final static int SEG_TRANSITION_HALF                              = 1;
    public final static int SEG_TRANSITION_DOUBLE                            = 2;

    public SegmentSizeTransition()
    {
    }

    public SegmentSizeTransition(SegmentSizeTransition original)
    {
        value = original.value;
    }

    public SegmentSizeTransition(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Defaults to 0, which matches neither constant, so an unset object encodes a value that is
     * not one of the named transitions.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    public SegmentSizeTransition setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Writes one int with no framing.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Accepts any int, including 0 or values other than 1 and 2.
        value = xdrs.getInt();
    }

}
