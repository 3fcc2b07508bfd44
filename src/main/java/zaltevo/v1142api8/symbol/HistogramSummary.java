/*
 * Summarizes a group of samples as four longs: totalSamples, sumSamples, minSample and maxSample.
 * They are written in that order in one length-prefixed block and read back the same way, each
 * only while bytes remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Structure
*/
public class HistogramSummary implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public HistogramSummary() 

    {
        super();
    }

    public HistogramSummary(HistogramSummary original)

    {
        super();
        // All four fields are primitives, so this copy shares nothing with the original.
        this.totalSamples = original.totalSamples;
        this.sumSamples = original.sumSamples;
        this.minSample = original.minSample;
        this.maxSample = original.maxSample;
    }

/*
 * Long
 */
    private long totalSamples;
    public long getTotalSamples() {return totalSamples;}
    public void setTotalSamples(long _x) {this.totalSamples = _x;}

/*
 * Long
 */
    private long sumSamples;
    public long getSumSamples() {return sumSamples;}
    public void setSumSamples(long _x) {this.sumSamples = _x;}

/*
 * Long
 */
    private long minSample;
    public long getMinSample() {return minSample;}
    public void setMinSample(long _x) {this.minSample = _x;}

/*
 * Long
 */
    private long maxSample;
    public long getMaxSample() {return maxSample;}
    public void setMaxSample(long _x) {this.maxSample = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        // The body is four 8-byte longs, 32 bytes in all, bracketed by prepareLength and
        // setLength.
        int _base = xdrs.prepareLength();
        xdrs.putLong(this.totalSamples);
        xdrs.putLong(this.sumSamples);
        xdrs.putLong(this.minSample);
        xdrs.putLong(this.maxSample);
        xdrs.setLength(_base);
    }
 
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The leading int counts the body bytes after itself. For example, a length of 16 yields
        // only totalSamples and sumSamples and leaves minSample and maxSample unchanged, while a
        // length of 40 reads all four and then skips 8 bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            this.totalSamples = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.sumSamples = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.minSample = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxSample = xdrs.getLong();
        }
        // skip to the end of the next update encoding boundary
        xdrs.skip(_last - xdrs.getPosition());
    }

}
