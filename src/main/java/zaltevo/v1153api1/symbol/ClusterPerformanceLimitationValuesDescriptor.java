/*
 * Describes the limits to apply to one cluster: a reference plus a maximum IOPS value and a
 * maximum MB value, both longs. It is written as a length-framed XDR record of those three fields
 * in order. It is read back field by field while the record's stated length allows, and any bytes
 * past the last known field are skipped. Its first three fields are laid out like those of
 * ClusterPerformanceLimitationValues.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 The descriptor type for ClusterPerformanceLimitationValues
*/

public class ClusterPerformanceLimitationValuesDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ClusterPerformanceLimitationValuesDescriptor() {}

    public ClusterPerformanceLimitationValuesDescriptor(ClusterPerformanceLimitationValuesDescriptor original)
    {
        // The copy shares its ClusterRef object with the original, so later changes to that object
        // show in both.
        this.clusterRef = original.clusterRef;
        this.maxIopsOnCluster = original.maxIopsOnCluster;
        this.maxMBsOnCluster = original.maxMBsOnCluster;
    }

    /**
     Reference to the cluster to which these limitations will be applied
    */
    private ClusterRef clusterRef = new ClusterRef();
    public ClusterRef getClusterRef() { return clusterRef; }
    public ClusterPerformanceLimitationValuesDescriptor setClusterRef(ClusterRef _x) {
        this.clusterRef = _x;
        return this;
    }

    /**
     Configured MAX IOPs value for the Cluster
    */
    private long maxIopsOnCluster;
    public long getMaxIopsOnCluster() { return maxIopsOnCluster; }
    public ClusterPerformanceLimitationValuesDescriptor setMaxIopsOnCluster(long _x) {
        this.maxIopsOnCluster = _x;
        return this;
    }

    /**
     Configured MAX MBs value for the Cluster
    */
    private long maxMBsOnCluster;
    public long getMaxMBsOnCluster() { return maxMBsOnCluster; }
    public ClusterPerformanceLimitationValuesDescriptor setMaxMBsOnCluster(long _x) {
        this.maxMBsOnCluster = _x;
        return this;
    }

    // XDR Encode for ClusterPerformanceLimitationValuesDescriptor
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        clusterRef.xdrEncode(xdrs);
        xdrs.putLong(maxIopsOnCluster);
        xdrs.putLong(maxMBsOnCluster);
        xdrs.setLength(_base);
    }

    // XDR Decode for ClusterPerformanceLimitationValuesDescriptor
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last marks the end of this record, measured from just after the length word; the checks
        // below stop reads at it, and skip moves the stream to it even when the sender appended
        // extra fields.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            clusterRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            maxIopsOnCluster = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            maxMBsOnCluster = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
