package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * preliminary lab test results calculated by the firmware to determine the
 * bandwidth of the link between primary and secondary volumes
 */
public class AsyncMirrorGroupLinkBandwidthTestResults implements XDRType, SYMbolAPIConstants {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupLinkBandwidthTestResults object.
     */
    public AsyncMirrorGroupLinkBandwidthTestResults() {
    }
    
    /**
     * Create a new AsyncMirrorGroupLinkBandwidthTestResults object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupLinkBandwidthTestResults(AsyncMirrorGroupLinkBandwidthTestResults source) {
        this.latencyMeasures = source.latencyMeasures;
        this.minBandwidthBitsPerSecond = source.minBandwidthBitsPerSecond;
        this.maxBandwidthBitsPerSecond = source.maxBandwidthBitsPerSecond;
        this.avgBandwidthBitsPerSecond = source.avgBandwidthBitsPerSecond;
        this.negotiatedLinkSpeedBitsPerSecond = source.negotiatedLinkSpeedBitsPerSecond;
    }

    /**
     * The latency measured during the test
     */
    private AsyncMirrorGroupLinkLatencyTestResults latencyMeasures = new AsyncMirrorGroupLinkLatencyTestResults();

    /**
     * The latency measured during the test
     * @return latencyMeasures.
     */
    public AsyncMirrorGroupLinkLatencyTestResults getLatencyMeasures(){
        return latencyMeasures;
    }
    
    /**
     * The latency measured during the test
     * @param latencyMeasures - The latencyMeasures to set.
     */
    public void setLatencyMeasures( AsyncMirrorGroupLinkLatencyTestResults latencyMeasures ){
        this.latencyMeasures = latencyMeasures;
    }

    /**
     * the minimum bandwidth measured during the test
     */
    private long minBandwidthBitsPerSecond;

    /**
     * the minimum bandwidth measured during the test
     * @return minBandwidthBitsPerSecond.
     */
    public long getMinBandwidthBitsPerSecond(){
        return minBandwidthBitsPerSecond;
    }
    
    /**
     * the minimum bandwidth measured during the test
     * @param minBandwidthBitsPerSecond - The minBandwidthBitsPerSecond to set.
     */
    public void setMinBandwidthBitsPerSecond( long minBandwidthBitsPerSecond ){
        this.minBandwidthBitsPerSecond = minBandwidthBitsPerSecond;
    }

    /**
     * the maximum bandwidth measured during the test
     */
    private long maxBandwidthBitsPerSecond;

    /**
     * the maximum bandwidth measured during the test
     * @return maxBandwidthBitsPerSecond.
     */
    public long getMaxBandwidthBitsPerSecond(){
        return maxBandwidthBitsPerSecond;
    }
    
    /**
     * the maximum bandwidth measured during the test
     * @param maxBandwidthBitsPerSecond - The maxBandwidthBitsPerSecond to set.
     */
    public void setMaxBandwidthBitsPerSecond( long maxBandwidthBitsPerSecond ){
        this.maxBandwidthBitsPerSecond = maxBandwidthBitsPerSecond;
    }

    /**
     * the average bandwidth measured during the test
     */
    private long avgBandwidthBitsPerSecond;

    /**
     * the average bandwidth measured during the test
     * @return avgBandwidthBitsPerSecond.
     */
    public long getAvgBandwidthBitsPerSecond(){
        return avgBandwidthBitsPerSecond;
    }
    
    /**
     * the average bandwidth measured during the test
     * @param avgBandwidthBitsPerSecond - The avgBandwidthBitsPerSecond to set.
     */
    public void setAvgBandwidthBitsPerSecond( long avgBandwidthBitsPerSecond ){
        this.avgBandwidthBitsPerSecond = avgBandwidthBitsPerSecond;
    }

    /**
     * the link speed Negotiated between ports and switch during the test
     */
    private long negotiatedLinkSpeedBitsPerSecond;

    /**
     * the link speed Negotiated between ports and switch during the test
     * @return negotiatedLinkSpeedBitsPerSecond.
     */
    public long getNegotiatedLinkSpeedBitsPerSecond(){
        return negotiatedLinkSpeedBitsPerSecond;
    }
    
    /**
     * the link speed Negotiated between ports and switch during the test
     * @param negotiatedLinkSpeedBitsPerSecond - The negotiatedLinkSpeedBitsPerSecond to set.
     */
    public void setNegotiatedLinkSpeedBitsPerSecond( long negotiatedLinkSpeedBitsPerSecond ){
        this.negotiatedLinkSpeedBitsPerSecond = negotiatedLinkSpeedBitsPerSecond;
    }

    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        latencyMeasures.xdrEncode(xdrs);
        xdrs.putLong(minBandwidthBitsPerSecond);
        xdrs.putLong(maxBandwidthBitsPerSecond);
        xdrs.putLong(avgBandwidthBitsPerSecond);
        xdrs.putLong(negotiatedLinkSpeedBitsPerSecond);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _xdrLen = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _xdrLen ){
            latencyMeasures.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            minBandwidthBitsPerSecond = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            maxBandwidthBitsPerSecond = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            avgBandwidthBitsPerSecond = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            negotiatedLinkSpeedBitsPerSecond = xdrs.getLong();
        }
        xdrs.skip(_xdrLen - xdrs.getPosition());
    }

}
