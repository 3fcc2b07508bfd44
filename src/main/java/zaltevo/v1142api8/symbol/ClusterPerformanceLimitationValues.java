/*
 * Carries a cluster reference with three 64-bit counters and frames them for XDR. Encoding writes
 * clusterRef and then the three longs inside a length frame. Decoding reads them in the same order
 * while the frame has bytes left, then skips any remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ClusterPerformanceLimitationValues implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ClusterPerformanceLimitationValues()
	{
	}
	
	/**
	 * Shallow copy: the ClusterRef object is shared with the original, while the longs are copied
	 * by value.
	 */
	public ClusterPerformanceLimitationValues(ClusterPerformanceLimitationValues original)
    {
        this.clusterRef = original.clusterRef;
        this.maxIopsPermittedOnCluster = original.maxIopsPermittedOnCluster;
        this.maxMBsPermittedOnCluster = original.maxMBsPermittedOnCluster;
        this.iopsImpactedByLimitationsOnThisCluster = original.iopsImpactedByLimitationsOnThisCluster;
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
	
	/**
	 * The decoder fills these with getLong, so they span the full 64-bit range and nothing here
	 * checks their range.
	 */
	private long maxIopsPermittedOnCluster;
	private long maxMBsPermittedOnCluster;
	private long iopsImpactedByLimitationsOnThisCluster;

	public long getMaxIopsPermittedOnCluster()
	{
		return maxIopsPermittedOnCluster;
	}

	public void setMaxIopsPermittedOnCluster(long _x)
	{
		maxIopsPermittedOnCluster = _x;
	}

	public long getMaxMBsPermittedOnCluster()
	{
		return maxMBsPermittedOnCluster;
	}

	public void setMaxMBsPermittedOnCluster(long _x)
	{
		maxMBsPermittedOnCluster = _x;
	}

	public long getIopsImpactedByLimitationsOnThisCluster()
	{
		return iopsImpactedByLimitationsOnThisCluster;
	}

	public void setIopsImpactedByLimitationsOnThisCluster(long _x)
	{
		iopsImpactedByLimitationsOnThisCluster = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		clusterRef.xdrEncode(_xdrs);
		_xdrs.putLong(maxIopsPermittedOnCluster);
		_xdrs.putLong(maxMBsPermittedOnCluster);
		_xdrs.putLong(iopsImpactedByLimitationsOnThisCluster);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			clusterRef.xdrDecode(_xdrs);

		// If the frame ends right after clusterRef, none of the three counters is read. A fresh
		// object then reports zero for each, and callers cannot tell that apart from a zero that
		// was sent.
		if (_xdrs.getPosition() < _last)
			maxIopsPermittedOnCluster = _xdrs.getLong();

		if (_xdrs.getPosition() < _last)
			maxMBsPermittedOnCluster = _xdrs.getLong();

		if (_xdrs.getPosition() < _last)
			iopsImpactedByLimitationsOnThisCluster = _xdrs.getLong();

		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
