/*
 * Carries four sample statistics as longs (count, sum, minimum, maximum) and serializes them as a
 * length-prefixed XDR body in that order. The class computes nothing itself; callers set all four,
 * and decoding restores them in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HistogramSummary
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public HistogramSummary()
    {
    }

    /**
     * All four fields are primitives, so the copy is fully independent of the source.
     */
    public HistogramSummary(HistogramSummary other)
    {
        totalSamples = other.totalSamples;
        sumSamples = other.sumSamples;
        minSample = other.minSample;
        maxSample = other.maxSample;
    }

    private long totalSamples;
    private long sumSamples;
    private long minSample;
    private long maxSample;

    public long getTotalSamples()
    {
        return this.totalSamples;
    }
    public void setTotalSamples(long totalSamples)
    {
        this.totalSamples = totalSamples;
    }

    public long getSumSamples()
    {
        return this.sumSamples;
    }
    public void setSumSamples(long sumSamples)
    {
        this.sumSamples = sumSamples;
    }

    public long getMinSample()
    {
        return this.minSample;
    }
    public void setMinSample(long minSample)
    {
        this.minSample = minSample;
    }

    public long getMaxSample()
    {
        return this.maxSample;
    }
    public void setMaxSample(long maxSample)
    {
        this.maxSample = maxSample;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        int xdrOffset = out.prepareLength();
        out.putLong(totalSamples);
        out.putLong(sumSamples);
        out.putLong(minSample);
        out.putLong(maxSample);
        out.setLength(xdrOffset);
    }
    
    @Override
    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        // limit marks the end of the body. A body holding only two longs fills totalSamples and
        // sumSamples and leaves minSample and maxSample at their earlier values, which are 0 on a
        // new instance.
        int limit = in.getInt() + in.getPosition();
        if(in.getPosition() < limit)
            totalSamples = in.getLong();
        if(in.getPosition() < limit)
            sumSamples = in.getLong();
        if(in.getPosition() < limit)
            minSample = in.getLong();
        if(in.getPosition() < limit)
            maxSample = in.getLong();
        // Moves past any bytes after maxSample up to limit, so the stream stays aligned for the
        // next item.
        in.skip(limit - in.getPosition());
    }

}
