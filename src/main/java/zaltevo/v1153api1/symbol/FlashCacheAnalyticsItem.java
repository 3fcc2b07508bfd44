/*
 * Holds two int measures and six long totals for one flash cache analytics sample and moves them
 * through XDR. xdrEncode writes all eight values inside a length-prefixed body. xdrDecode reads
 * them back in the same fixed order, and each read is guarded by the end position taken from that
 * prefix. The guards let a shorter body from the sender fill only its leading fields, and the
 * final skip discards trailing data this class does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheAnalyticsItem implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheAnalyticsItem() {
    }

    /**
     * Every field is a primitive, so the copy is fully independent of the original.
     */
    public FlashCacheAnalyticsItem(FlashCacheAnalyticsItem original) {
        cacheSize = original.cacheSize;
        cacheHitPct = original.cacheHitPct;
        totalBaseWrites = original.totalBaseWrites;
        totalBaseWriteLatency = original.totalBaseWriteLatency;
        totalBaseReadLatency = original.totalBaseReadLatency;
        totalBaseReads = original.totalBaseReads;
        totalFlashCacheReads = original.totalFlashCacheReads;
        totalFlashCacheReadLatency = original.totalFlashCacheReadLatency;
    }

    private int cacheSize;

    public int getCacheSize() {
        return cacheSize;
    }

    public FlashCacheAnalyticsItem setCacheSize(int _x) {
        cacheSize = _x;
        return this;
    }

    private int cacheHitPct;

    public int getCacheHitPct() {
        return cacheHitPct;
    }

    public FlashCacheAnalyticsItem setCacheHitPct(int _x) {
        cacheHitPct = _x;
        return this;
    }

    private long totalBaseWrites;

    public long getTotalBaseWrites() {
        return totalBaseWrites;
    }

    public FlashCacheAnalyticsItem setTotalBaseWrites(long _x) {
        totalBaseWrites = _x;
        return this;
    }

    private long totalBaseWriteLatency;

    public long getTotalBaseWriteLatency() {
        return totalBaseWriteLatency;
    }

    public FlashCacheAnalyticsItem setTotalBaseWriteLatency(long _x) {
        totalBaseWriteLatency = _x;
        return this;
    }

    private long totalBaseReadLatency;

    public long getTotalBaseReadLatency() {
        return totalBaseReadLatency;
    }

    public FlashCacheAnalyticsItem setTotalBaseReadLatency(long _x) {
        totalBaseReadLatency = _x;
        return this;
    }

    private long totalBaseReads;

    public long getTotalBaseReads() {
        return totalBaseReads;
    }

    public FlashCacheAnalyticsItem setTotalBaseReads(long _x) {
        totalBaseReads = _x;
        return this;
    }

    private long totalFlashCacheReads;

    public long getTotalFlashCacheReads() {
        return totalFlashCacheReads;
    }

    public FlashCacheAnalyticsItem setTotalFlashCacheReads(long _x) {
        totalFlashCacheReads = _x;
        return this;
    }

    private long totalFlashCacheReadLatency;

    public long getTotalFlashCacheReadLatency() {
        return totalFlashCacheReadLatency;
    }

    public FlashCacheAnalyticsItem setTotalFlashCacheReadLatency(long _x) {
        totalFlashCacheReadLatency = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The value from prepareLength must be passed to setLength only after every field is
        // written, because xdrDecode on the receiving side relies on the prefix to know where this
        // body ends.
        int _base = xdrs.prepareLength();
        // The write order here is the wire layout and must match the read order in xdrDecode field
        // for field. Fields added at the end are passed over by the final skip of a reader that
        // stops earlier.
        xdrs.putInt(cacheSize);
        xdrs.putInt(cacheHitPct);
        xdrs.putLong(totalBaseWrites);
        xdrs.putLong(totalBaseWriteLatency);
        xdrs.putLong(totalBaseReadLatency);
        xdrs.putLong(totalBaseReads);
        xdrs.putLong(totalFlashCacheReads);
        xdrs.putLong(totalFlashCacheReadLatency);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // For example, if the sender wrote only cacheSize and cacheHitPct, the position reaches
        // _last after the second read and every later guard fails. The six long totals then keep
        // whatever values they held before the call.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            cacheSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            cacheHitPct = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            totalBaseWrites = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalBaseWriteLatency = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalBaseReadLatency = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalBaseReads = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalFlashCacheReads = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            totalFlashCacheReadLatency = xdrs.getLong();
        }
        // Skips any bytes left before _last, which puts the stream at the start of the next value
        // even when the body held more than this class reads.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
