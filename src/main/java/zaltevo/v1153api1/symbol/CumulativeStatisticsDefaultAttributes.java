/*
 * Reports whether low and high resolution sampling is supported, together with a low and a high
 * resolution period, encoded as a length-prefixed XDR record of one boolean and two ints.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The CumulativeStatisticsDefaultAttributes type is used to report the default values for cumulative statistics recording.
 */
public class CumulativeStatisticsDefaultAttributes implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsDefaultAttributes() { }
    public CumulativeStatisticsDefaultAttributes(CumulativeStatisticsDefaultAttributes original) {
        lowHighSamplingSupported = original.lowHighSamplingSupported;
        lowResolutionPeriod = original.lowResolutionPeriod;
        highResolutionPeriod = original.highResolutionPeriod;
    }

    private boolean lowHighSamplingSupported;
    public boolean getLowHighSamplingSupported() { return lowHighSamplingSupported; }
    public CumulativeStatisticsDefaultAttributes setLowHighSamplingSupported(boolean _x) { lowHighSamplingSupported = _x; return this; }

    private int lowResolutionPeriod;
    public int getLowResolutionPeriod() { return lowResolutionPeriod; }
    public CumulativeStatisticsDefaultAttributes setLowResolutionPeriod(int _x) { lowResolutionPeriod = _x; return this; }

    private int highResolutionPeriod;
    public int getHighResolutionPeriod() { return highResolutionPeriod; }
    public CumulativeStatisticsDefaultAttributes setHighResolutionPeriod(int _x) { highResolutionPeriod = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // The length slot reserved here is filled by setLength once all three fields are written,
        // so the two calls must stay around the field writes.
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(lowHighSamplingSupported);
        xdrs.putInt(lowResolutionPeriod);
        xdrs.putInt(highResolutionPeriod);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        // _last marks where the record ends according to its leading length. If a sender writes
        // fewer fields, the rest keep their current values, which on a fresh instance are false
        // and 0.
        int _last = _next + xdrs.getPosition();
        if (xdrs.getPosition() < _last) lowHighSamplingSupported = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) lowResolutionPeriod = xdrs.getInt();
        if (xdrs.getPosition() < _last) highResolutionPeriod = xdrs.getInt();
        // Skipping the remainder keeps the stream aligned when the record carries fields after
        // highResolutionPeriod.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
