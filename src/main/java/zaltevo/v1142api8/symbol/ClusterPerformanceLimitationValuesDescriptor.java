/*
 * Pairs a cluster reference with two long limits and frames them for XDR in the order clusterRef,
 * maxIopsOnCluster, maxMBsOnCluster. Its layout matches ClusterPerformanceLimitationValues without
 * the third counter, so the two types cannot be read in place of each other.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ClusterPerformanceLimitationValuesDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ClusterPerformanceLimitationValuesDescriptor()
	{
	}
	
	/**
	 * Shares the ClusterRef object with the original rather than cloning it.
	 */
	public ClusterPerformanceLimitationValuesDescriptor(ClusterPerformanceLimitationValuesDescriptor original)
    {
        this.clusterRef = original.clusterRef;
        this.maxIopsOnCluster = original.maxIopsOnCluster;
        this.maxMBsOnCluster = original.maxMBsOnCluster;
    }
	
	private ClusterRef clusterRef = new ClusterRef();

	public ClusterRef getClusterRef()
	{
		return clusterRef;
	}

	public void setClusterRef(ClusterRef _x)
	{
		clusterRef = _x;
	}
	
	private long maxIopsOnCluster;
	private long maxMBsOnCluster;

	public long getMaxIopsOnCluster()
	{
		return maxIopsOnCluster;
	}

	public void setMaxIopsOnCluster(long _x)
	{
		maxIopsOnCluster = _x;
	}

	public long getMaxMBsOnCluster()
	{
		return maxMBsOnCluster;
	}

	public void setMaxMBsOnCluster(long _x)
	{
		maxMBsOnCluster = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		clusterRef.xdrEncode(_xdrs);
		_xdrs.putLong(maxIopsOnCluster);
		_xdrs.putLong(maxMBsOnCluster);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			clusterRef.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			maxIopsOnCluster = _xdrs.getLong();

		// Each field is guarded by the frame end, so a short frame leaves the later limits at
		// their previous values, which are zero on a fresh object.
		if (_xdrs.getPosition() < _last)
			maxMBsOnCluster = _xdrs.getLong();

		// Consumes any bytes past maxMBsOnCluster so the stream ends at the frame boundary.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
