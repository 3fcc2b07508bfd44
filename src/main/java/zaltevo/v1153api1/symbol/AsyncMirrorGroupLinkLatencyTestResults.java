/*
 * Holds three link latency figures (minimum, maximum, average, as ints) and converts them to and
 * from a length-prefixed XDR block. The decoder reads only as many fields as the block length
 * covers and skips any extra bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupLinkLatencyTestResults
    implements XDRType,SYMbolAPIConstants
    {
      private static final long serialVersionUID = 1L;

    private int minLatencyInMicroseconds;

    private int maxLatencyInMicroseconds;

    private int avgLatencyInMicroseconds;

    public AsyncMirrorGroupLinkLatencyTestResults() {}

    /**
     * All fields are primitive, so the copy is fully independent of other.
     */
    public AsyncMirrorGroupLinkLatencyTestResults(AsyncMirrorGroupLinkLatencyTestResults other)
    {
        minLatencyInMicroseconds = other.minLatencyInMicroseconds;
        maxLatencyInMicroseconds = other.maxLatencyInMicroseconds;
        avgLatencyInMicroseconds = other.avgLatencyInMicroseconds;
    }

    public int getMinLatencyInMicroseconds() { return minLatencyInMicroseconds;}
    public AsyncMirrorGroupLinkLatencyTestResults setMinLatencyInMicroseconds( int _x) { this.minLatencyInMicroseconds = _x; return this;}

    public int getMaxLatencyInMicroseconds() { return maxLatencyInMicroseconds;}
    public AsyncMirrorGroupLinkLatencyTestResults setMaxLatencyInMicroseconds( int _x) { this.maxLatencyInMicroseconds = _x; return this;}

    public int getAvgLatencyInMicroseconds() { return avgLatencyInMicroseconds;}
    public AsyncMirrorGroupLinkLatencyTestResults setAvgLatencyInMicroseconds( int _x) { this.avgLatencyInMicroseconds = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // With three 4-byte XDR ints, setLength stores 12 in the prefix reserved here.
      int _base = xdrs.prepareLength();
      xdrs.putInt(this.minLatencyInMicroseconds);
      xdrs.putInt(this.maxLatencyInMicroseconds);
      xdrs.putInt(this.avgLatencyInMicroseconds);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // For example, length 8 read with the prefix at 0 gives _last = 4 + 8 = 12. Min and max are
      // read, and avg keeps its current value.
      int _last = xdrs.getInt() + xdrs.getPosition();
      // Each guard stops reading once the block's bytes are used up, so a shorter record leaves
      // later fields untouched.
      if (xdrs.getPosition() < _last) {
        this.minLatencyInMicroseconds = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
        this.maxLatencyInMicroseconds = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
        this.avgLatencyInMicroseconds = xdrs.getInt();
      }
      // Skips trailing bytes from a longer record; in the full 12-byte case the skip is 0.
      xdrs.skip(_last - xdrs.getPosition());
    }

}
