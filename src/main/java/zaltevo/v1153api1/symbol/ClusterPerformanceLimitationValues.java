/*
 * Carries a cluster reference with three long counters reported for that cluster, and converts
 * them to and from a length-framed XDR record. The encoder writes the reference and then the three
 * longs in a fixed order between prepareLength and setLength. The decoder reads them in the same
 * order, each only while the record still has bytes, and then skips to the record's end. Setters
 * return this so values can be set in a chain.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ClusterPerformanceLimitationValues implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ClusterPerformanceLimitationValues() {}

    public ClusterPerformanceLimitationValues(ClusterPerformanceLimitationValues original)
    {
        // Only clusterRef is an object, and the copy shares it with the original; the three longs
        // are copied by value.
        this.clusterRef = original.clusterRef;
        this.maxIopsPermittedOnCluster = original.maxIopsPermittedOnCluster;
        this.maxMBsPermittedOnCluster = original.maxMBsPermittedOnCluster;
        this.iopsImpactedByLimitationsOnThisCluster = original.iopsImpactedByLimitationsOnThisCluster;
    }

    private ClusterRef clusterRef = new ClusterRef();
    public ClusterRef getClusterRef() { return clusterRef; }
    public ClusterPerformanceLimitationValues setClusterRef(ClusterRef _x) {
        this.clusterRef = _x;
        return this;
    }

    private long maxIopsPermittedOnCluster;
    public long getMaxIopsPermittedOnCluster() { return maxIopsPermittedOnCluster; }
    public ClusterPerformanceLimitationValues setMaxIopsPermittedOnCluster(long _x) {
        this.maxIopsPermittedOnCluster = _x;
        return this;
    }

    private long maxMBsPermittedOnCluster;
    public long getMaxMBsPermittedOnCluster() { return maxMBsPermittedOnCluster; }
    public ClusterPerformanceLimitationValues setMaxMBsPermittedOnCluster(long _x) {
        this.maxMBsPermittedOnCluster = _x;
        return this;
    }

    private long iopsImpactedByLimitationsOnThisCluster;
    public long getIopsImpactedByLimitationsOnThisCluster() { return iopsImpactedByLimitationsOnThisCluster; }
    public ClusterPerformanceLimitationValues setIopsImpactedByLimitationsOnThisCluster(long _x) {
        this.iopsImpactedByLimitationsOnThisCluster = _x;
        return this;
    }

    // XDR Encode for ClusterPerformanceLimitationValues
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        clusterRef.xdrEncode(xdrs);
        // The three counters go out in this order, which xdrDecode relies on; reordering either
        // method alone would load each value into the wrong field.
        xdrs.putLong(maxIopsPermittedOnCluster);
        xdrs.putLong(maxMBsPermittedOnCluster);
        xdrs.putLong(iopsImpactedByLimitationsOnThisCluster);
        xdrs.setLength(_base);
    }

    // XDR Decode for ClusterPerformanceLimitationValues
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            clusterRef.xdrDecode(xdrs);
        // A record whose stated length ends right after clusterRef leaves all three counters at
        // their current values, which is zero on a new instance.
        if (xdrs.getPosition() < _last)
            maxIopsPermittedOnCluster = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            maxMBsPermittedOnCluster = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            iopsImpactedByLimitationsOnThisCluster = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
