/*
 * Holds link bandwidth test results and converts them to and from a length-prefixed XDR block. The
 * record carries a nested latency result plus minimum, maximum and average bandwidth and
 * negotiated link speed, each as 64-bit values. The nested latency object is written first as its
 * own length-prefixed block. Its decoder therefore always ends at its own block end, and the
 * bandwidth fields are found right after it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupLinkBandwidthTestResults
    implements XDRType,SYMbolAPIConstants
    {
      private static final long serialVersionUID = 1L;

    private long minBandwidthBitsPerSecond;

    private long maxBandwidthBitsPerSecond;

    private long avgBandwidthBitsPerSecond;

    private long negotiatedLinkSpeedBitsPerSecond;

    public AsyncMirrorGroupLinkBandwidthTestResults() {}

    /**
     * Shallow copy: latencyMeasures is shared with other, while the four longs are copied by
     * value.
     */
    public AsyncMirrorGroupLinkBandwidthTestResults(AsyncMirrorGroupLinkBandwidthTestResults other)
    {
        latencyMeasures = other.latencyMeasures;
        minBandwidthBitsPerSecond = other.minBandwidthBitsPerSecond;
        maxBandwidthBitsPerSecond = other.maxBandwidthBitsPerSecond;
        avgBandwidthBitsPerSecond = other.avgBandwidthBitsPerSecond;
        negotiatedLinkSpeedBitsPerSecond = other.negotiatedLinkSpeedBitsPerSecond;
    }

    /**
     * Defaults to an empty instance so encoding always has a nested block to write. A null set
     * here makes xdrEncode throw NullPointerException.
     */
    private AsyncMirrorGroupLinkLatencyTestResults latencyMeasures = new AsyncMirrorGroupLinkLatencyTestResults();
    public AsyncMirrorGroupLinkLatencyTestResults getLatencyMeasures() { return latencyMeasures;}
    public AsyncMirrorGroupLinkBandwidthTestResults setLatencyMeasures( AsyncMirrorGroupLinkLatencyTestResults _x) { this.latencyMeasures = _x; return this;}

    public long getMinBandwidthBitsPerSecond() { return minBandwidthBitsPerSecond;}
    public AsyncMirrorGroupLinkBandwidthTestResults setMinBandwidthBitsPerSecond( long _x) { this.minBandwidthBitsPerSecond = _x; return this;}

    public long getMaxBandwidthBitsPerSecond() { return maxBandwidthBitsPerSecond;}
    public AsyncMirrorGroupLinkBandwidthTestResults setMaxBandwidthBitsPerSecond( long _x) { this.maxBandwidthBitsPerSecond = _x; return this;}

    public long getAvgBandwidthBitsPerSecond() { return avgBandwidthBitsPerSecond;}
    public AsyncMirrorGroupLinkBandwidthTestResults setAvgBandwidthBitsPerSecond( long _x) { this.avgBandwidthBitsPerSecond = _x; return this;}

    public long getNegotiatedLinkSpeedBitsPerSecond() { return negotiatedLinkSpeedBitsPerSecond;}
    public AsyncMirrorGroupLinkBandwidthTestResults setNegotiatedLinkSpeedBitsPerSecond( long _x) { this.negotiatedLinkSpeedBitsPerSecond = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // The outer length covers the nested block too. With the latency block at 4 + 12 bytes and
      // four 8-byte XDR hypers, setLength stores 16 + 32 = 48.
      int _base = xdrs.prepareLength();
      // Must stay first, matching xdrDecode; reordering these writes changes the wire format.
      this.latencyMeasures.xdrEncode(xdrs);
      xdrs.putLong(this.minBandwidthBitsPerSecond);
      xdrs.putLong(this.maxBandwidthBitsPerSecond);
      xdrs.putLong(this.avgBandwidthBitsPerSecond);
      xdrs.putLong(this.negotiatedLinkSpeedBitsPerSecond);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // _last is the stored length plus the position just after the prefix. getInt() runs first,
      // so the prefix itself is not counted.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
        // The nested decoder reads its own prefix and skips to its own end, leaving the position
        // at the first bandwidth field.
        this.latencyMeasures.xdrDecode(xdrs);
      }
      // If the block ends before a field, that field keeps its current value (zero for a new
      // object).
      if (xdrs.getPosition() < _last) {
        this.minBandwidthBitsPerSecond = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
        this.maxBandwidthBitsPerSecond = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
        this.avgBandwidthBitsPerSecond = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
        this.negotiatedLinkSpeedBitsPerSecond = xdrs.getLong();
      }
      // Discards any bytes past the last known field, so the next read starts after this record.
      xdrs.skip(_last - xdrs.getPosition());
    }

}
