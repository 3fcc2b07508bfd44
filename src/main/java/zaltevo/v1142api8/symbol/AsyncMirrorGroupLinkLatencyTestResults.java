package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * preliminary lab test results calculated by the firmware to determine the
 * latency of the link between primary and secondary volumes
 */
public class AsyncMirrorGroupLinkLatencyTestResults implements XDRType, SYMbolAPIConstants {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupLinkLatencyTestResults object.
     */
    public AsyncMirrorGroupLinkLatencyTestResults() {
    }
    
    /**
     * Create a new AsyncMirrorGroupLinkLatencyTestResults object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupLinkLatencyTestResults(AsyncMirrorGroupLinkLatencyTestResults source) {
        this.minLatencyInMicroseconds = source.minLatencyInMicroseconds;
        this.maxLatencyInMicroseconds = source.maxLatencyInMicroseconds;
        this.avgLatencyInMicroseconds = source.avgLatencyInMicroseconds;
    }

    /**
     * minimum latency calculated during the test
     */
    private int minLatencyInMicroseconds;

    /**
     * minimum latency calculated during the test
     * @return minLatencyInMicroseconds.
     */
    public int getMinLatencyInMicroseconds(){
        return minLatencyInMicroseconds;
    }
    
    /**
     * minimum latency calculated during the test
     * @param minLatencyInMicroseconds - The minLatencyInMicroseconds to set.
     */
    public void setMinLatencyInMicroseconds( int minLatencyInMicroseconds ){
        this.minLatencyInMicroseconds = minLatencyInMicroseconds;
    }

    /**
     * maximum latency calculated during the test
     */
    private int maxLatencyInMicroseconds;

    /**
     * maximum latency calculated during the test
     * @return maxLatencyInMicroseconds.
     */
    public int getMaxLatencyInMicroseconds(){
        return maxLatencyInMicroseconds;
    }
    
    /**
     * maximum latency calculated during the test
     * @param maxLatencyInMicroseconds - The maxLatencyInMicroseconds to set.
     */
    public void setMaxLatencyInMicroseconds( int maxLatencyInMicroseconds ){
        this.maxLatencyInMicroseconds = maxLatencyInMicroseconds;
    }

    /**
     * average latency calculated during the test
     */
    private int avgLatencyInMicroseconds;

    /**
     * average latency calculated during the test
     * @return avgLatencyInMicroseconds.
     */
    public int getAvgLatencyInMicroseconds(){
        return avgLatencyInMicroseconds;
    }
    
    /**
     * average latency calculated during the test
     * @param avgLatencyInMicroseconds - The avgLatencyInMicroseconds to set.
     */
    public void setAvgLatencyInMicroseconds( int avgLatencyInMicroseconds ){
        this.avgLatencyInMicroseconds = avgLatencyInMicroseconds;
    }

    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(minLatencyInMicroseconds);
        xdrs.putInt(maxLatencyInMicroseconds);
        xdrs.putInt(avgLatencyInMicroseconds);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _xdrLen = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _xdrLen ){
            minLatencyInMicroseconds = xdrs.getInt();
        }
        if( xdrs.getPosition() < _xdrLen ){
            maxLatencyInMicroseconds = xdrs.getInt();
        }
        if( xdrs.getPosition() < _xdrLen ){
            avgLatencyInMicroseconds = xdrs.getInt();
        }
        xdrs.skip(_xdrLen - xdrs.getPosition());
    }

}
