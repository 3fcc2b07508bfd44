/*
 * Holds four 64-bit sample statistics and converts them to and from one length-prefixed XDR
 * record. xdrEncode writes the fields in declaration order between a reserved length slot and its
 * back-filled value. xdrDecode reads that length, fills the fields in the same order only while
 * bytes of the record remain, and skips whatever is left over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HistogramSummary implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public HistogramSummary() {}
	/**
	 * Copies all four longs by value, so the new summary shares nothing with copyFrom.
	 */
	public HistogramSummary(HistogramSummary copyFrom) {
		this.totalSamples = copyFrom.totalSamples;
		this.sumSamples = copyFrom.sumSamples;
		this.minSample = copyFrom.minSample;
		this.maxSample = copyFrom.maxSample;
	}


    private long totalSamples;
    public long getTotalSamples() {
        return totalSamples;
    }
    public HistogramSummary setTotalSamples(long newValue) {
        totalSamples = newValue;
        return this;
    }

    private long sumSamples;
    public long getSumSamples() {
        return sumSamples;
    }
    public HistogramSummary setSumSamples(long newValue) {
        sumSamples = newValue;
        return this;
    }

    private long minSample;
    public long getMinSample() {
        return minSample;
    }
    public HistogramSummary setMinSample(long newValue) {
        minSample = newValue;
        return this;
    }

    private long maxSample;
    public long getMaxSample() {
        return maxSample;
    }
    public HistogramSummary setMaxSample(long newValue) {
        maxSample = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    	// pos2 is handed back to setLength after the last field, so any new field must be written
    	// between these two calls.
    	int pos2 = xdrs.prepareLength();
        xdrs.putLong(totalSamples);
        xdrs.putLong(sumSamples);
        xdrs.putLong(minSample);
        xdrs.putLong(maxSample);
    	xdrs.setLength(pos2);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // This is the record's end offset: the prefix counts the bytes after itself, so it is
        // added to the position reached once the prefix has been read.
        int expectedSize = xdrs.getInt() + xdrs.getPosition();
        // Example: a prefix of 16 read up to position 100 gives an end of 116. totalSamples and
        // sumSamples fill 100 to 116, the later checks fail, minSample and maxSample keep their
        // prior values, and skip gets 0.
        if (xdrs.getPosition() < expectedSize) {
            this.totalSamples = xdrs.getLong();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.sumSamples = xdrs.getLong();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.minSample = xdrs.getLong();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.maxSample = xdrs.getLong();
        }
        xdrs.skip(expectedSize - xdrs.getPosition());
    }

}
