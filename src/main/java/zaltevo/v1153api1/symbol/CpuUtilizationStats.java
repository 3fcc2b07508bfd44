/*
 * Holds three integer CPU utilization figures and serializes them as a length-prefixed XDR record.
 * xdrEncode brackets the fields with prepareLength and setLength, and xdrDecode reads that leading
 * length to limit how many fields it consumes, so a shorter or a longer record still decodes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type used to report CPU utilization statistics.
 */
public class CpuUtilizationStats implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CpuUtilizationStats() { }
    public CpuUtilizationStats(CpuUtilizationStats original) {
        maxCpuUtilization = original.maxCpuUtilization;
        sumCpuUtilization = original.sumCpuUtilization;
        ssqCpuUtilization = original.ssqCpuUtilization;
    }

    private int maxCpuUtilization;
    public int getMaxCpuUtilization() { return maxCpuUtilization; }
    public CpuUtilizationStats setMaxCpuUtilization(int _x) { maxCpuUtilization = _x; return this; }

    private int sumCpuUtilization;
    public int getSumCpuUtilization() { return sumCpuUtilization; }
    public CpuUtilizationStats setSumCpuUtilization(int _x) { sumCpuUtilization = _x; return this; }

    private int ssqCpuUtilization;
    public int getSsqCpuUtilization() { return ssqCpuUtilization; }
    public CpuUtilizationStats setSsqCpuUtilization(int _x) { ssqCpuUtilization = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(maxCpuUtilization);
        xdrs.putInt(sumCpuUtilization);
        xdrs.putInt(ssqCpuUtilization);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        // _last is the stream position where this record ends, and every later read is checked
        // against it.
        int _last = _next + xdrs.getPosition();
        // A field is read only while bytes remain, so if the record ends after the sum,
        // ssqCpuUtilization keeps the value it had before decoding.
        if (xdrs.getPosition() < _last) maxCpuUtilization = xdrs.getInt();
        if (xdrs.getPosition() < _last) sumCpuUtilization = xdrs.getInt();
        if (xdrs.getPosition() < _last) ssqCpuUtilization = xdrs.getInt();
        // Skipping to _last discards trailing fields that this class does not read and leaves the
        // stream at whatever follows the record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
