/*
 * Holds the outcome of a mirror-group connectivity test as a tagged union, where testType picks
 * which of the two result objects goes on the wire. xdrEncode writes a length-framed record
 * holding the type and then, for the link latency or link bandwidth type only, the matching
 * result. xdrDecode reads the type first and lets it choose which result object to fill. The type
 * must be set before encoding, and after decoding, the result object the type did not select keeps
 * whatever it held before.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupConnectivityTestResults message
 *
 */
public class AsyncMirrorGroupConnectivityTestResults implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupConnectivityTestResults() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupConnectivityTestResults(AsyncMirrorGroupConnectivityTestResults source) {
        
        // The copy shares the same nested objects as source rather than cloning them, so changing
        // a field through a getter on either instance is seen by both.
        this.testType = source.testType;
        this.linkTestResults = source.linkTestResults;
        this.bandwidthTestResults = source.bandwidthTestResults;
        

    }
    
    /**
     * testType
     */
    private AsyncMirrorGroupConnectivityTestType testType = 
           new AsyncMirrorGroupConnectivityTestType();
    public AsyncMirrorGroupConnectivityTestType getTestType() { return this.testType; }
    public void setTestType(AsyncMirrorGroupConnectivityTestType value) {
        this.testType = value;
    }
            
    /**
     * linkTestResults
     */
    private AsyncMirrorGroupLinkLatencyTestResults linkTestResults = 
           new AsyncMirrorGroupLinkLatencyTestResults();
    public AsyncMirrorGroupLinkLatencyTestResults getLinkTestResults() { return this.linkTestResults; }
    public void setLinkTestResults(AsyncMirrorGroupLinkLatencyTestResults value) {
        this.linkTestResults = value;
    }
            
    /**
     * bandwidthTestResults
     */
    private AsyncMirrorGroupLinkBandwidthTestResults bandwidthTestResults = 
           new AsyncMirrorGroupLinkBandwidthTestResults();
    public AsyncMirrorGroupLinkBandwidthTestResults getBandwidthTestResults() { return this.bandwidthTestResults; }
    public void setBandwidthTestResults(AsyncMirrorGroupLinkBandwidthTestResults value) {
        this.bandwidthTestResults = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        // The mark from prepareLength is handed to setLength once every field is written, and the
        // decoder reads a leading int as the count of bytes that follow it.
        int _base = xdrs.prepareLength();
        this.testType.xdrEncode(xdrs);
        //  Union Serializer
        switch(this.testType.getValue()) {
            // Only value 2 and value 3 carry a payload; 0, 1 or any other value writes the
            // discriminator alone, since there is no default branch.
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST:
                //  primitive object serialize
                this.linkTestResults.xdrEncode(xdrs);
                break;            
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST:
                //  primitive object serialize
                this.bandwidthTestResults.xdrEncode(xdrs);
                break;            
        }

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();
        this.testType.xdrDecode(xdrs);
        //  Union Deserializer
        switch(this.testType.getValue()) {
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST:
                //  primitive object deserialize
                this.linkTestResults.xdrDecode(xdrs);
                break;            
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST:
                //  primitive object deserialize
                this.bandwidthTestResults.xdrDecode(xdrs);
                break;            
        }

        // Moves past any bytes the frame covers that this code did not read, for example a payload
        // sent with a test type that has no case here; when only the type was sent, the skip count
        // is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
