/*
 * Groups per-controller I/O counters into one length-prefixed XDR record: a controller reference,
 * a base time, an array of opcode counters, and byte and idle totals. The array travels as a count
 * followed by each element's own encoding, and decoding rebuilds it element by element at the same
 * position in the record. Field order in xdrEncode and xdrDecode must stay identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IoCounterGroup
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IoCounterGroup()
    {
    }

    /**
     * The copy shares the ControllerRef and the opcodeCounters array with original, so a change
     * made through either object is seen by both.
     */
    public IoCounterGroup(final IoCounterGroup original)
    {
        controllerRef = original.controllerRef;
        baseTime = original.baseTime;
        opcodeCounters = original.opcodeCounters;
        bytesIn = original.bytesIn;
        bytesOut = original.bytesOut;
        idleTime = original.idleTime;
    }

    private ControllerRef controllerRef = new ControllerRef();
    private long baseTime;
    private OpcodeCounter[] opcodeCounters;
    private long bytesIn;
    private long bytesOut;
    private long idleTime;

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(final ControllerRef _x)
    {
        controllerRef = _x;
    }

    public long getBaseTime()
    {
        return baseTime;
    }

    public void setBaseTime(final long _x)
    {
        baseTime = _x;
    }

    public OpcodeCounter[] getOpcodeCounters()
    {
        return opcodeCounters;
    }

    public void setOpcodeCounters(final OpcodeCounter[] _x)
    {
        opcodeCounters = _x;
    }

    public long getBytesIn()
    {
        return bytesIn;
    }

    public void setBytesIn(final long _x)
    {
        bytesIn = _x;
    }

    public long getBytesOut()
    {
        return bytesOut;
    }

    public void setBytesOut(final long _x)
    {
        bytesOut = _x;
    }

    public long getIdleTime()
    {
        return idleTime;
    }

    public void setIdleTime(final long _x)
    {
        idleTime = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        xdrs.putLong(baseTime);
        // A null array is written as a count of 0, so it decodes back as an empty array, not null.
        final int _cnt = opcodeCounters == null ? 0 : opcodeCounters.length;
        xdrs.putInt(_cnt);
        // Every element must be non-null, because a null entry raises NullPointerException when
        // its xdrEncode is called.
        for (int _i = 0; _i < _cnt; _i++)
            opcodeCounters[_i].xdrEncode(xdrs);
        xdrs.putLong(bytesIn);
        xdrs.putLong(bytesOut);
        xdrs.putLong(idleTime);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            controllerRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            baseTime = xdrs.getLong();
        if (xdrs.getPosition() < _last)
        {
            // The count is taken from the stream unchecked, and a negative count makes the array
            // allocation throw NegativeArraySizeException.
            final int _cnt = xdrs.getInt();
            // A fresh array of new OpcodeCounter objects replaces any earlier array. By contrast,
            // controllerRef is decoded into the object it already holds.
            opcodeCounters = new OpcodeCounter[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                opcodeCounters[_i] = new OpcodeCounter();
                opcodeCounters[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
            bytesIn = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            bytesOut = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            idleTime = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
