package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Flash cache analytics accumulated values per one cache size.
 */
public class FlashCacheAnalyticsItem
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private int cacheSize;

	/**
	 * @return Current size of cache facility. Data is related to the
	 * analytic results this cache should provide.
	 */
	public int getCacheSize()
		{
		return cacheSize;
		}

	/**
	 * @param _x - Current size of cache facility. Data is related to the
	 * analytic results this cache should provide.
	 */	
	public void setCacheSize(int _x)
		{
		cacheSize = _x;
		}

	private int cacheHitPct;

	/**
	 * @return Percentage of cache hit given the cache size taken into
	 * consideration. Granularity of value is 0.01 percent. Hence,
	 * 99.99% as maximal value is expressed as 9999. This value is 
	 * measured only when cacheFullPct reached 100 and a following 
	 * eviction or invalidation event occurs.
	 */
	public int getCacheHitPct()
		{
		return cacheHitPct;
		}

	/**
	 * @param _x - Percentage of cache hit given the cache size taken into
	 * consideration. Granularity of value is 0.01 percent. Hence,
	 * 99.99% as maximal value is expressed as 9999. This value is 
	 * measured only when cacheFullPct reached 100 and a following 
	 * eviction or invalidation event occurs.
	 */	
	public void setCacheHitPct(int _x)
		{
		cacheHitPct = _x;
		}

	private long totalBaseWrites;

	/**
	 * @return Total base writes recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */
	public long getTotalBaseWrites()
		{
		return totalBaseWrites;
		}

	/**
	 * @param _x - Total base writes recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */	
	public void setTotalBaseWrites(long _x)
		{
		totalBaseWrites = _x;
		}

	private long totalBaseWriteLatency;

	/**
	 * @return Total base write latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to write to 
	 * the base device.
	 */
	public long getTotalBaseWriteLatency()
		{
		return totalBaseWriteLatency;
		}

	/**
	 * @param _x - Total base write latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to write to 
	 * the base device.
	 */	
	public void setTotalBaseWriteLatency(long _x)
		{
		totalBaseWriteLatency = _x;
		}

	private long totalBaseReadLatency;

	/**
	 * @return Total base read latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to read from 
	 * the base device.
	 */
	public long getTotalBaseReadLatency()
		{
		return totalBaseReadLatency;
		}

	/**
	 * @param _x - Total base read latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to read from 
	 * the base device.
	 */	
	public void setTotalBaseReadLatency(long _x)
		{
		totalBaseReadLatency = _x;
		}

	private long totalBaseReads;

	/**
	 * @return Total base reads recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */
	public long getTotalBaseReads()
		{
		return totalBaseReads;
		}

	/**
	 * @param _x - Total base reads recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */	
	public void setTotalBaseReads(long _x)
		{
		totalBaseReads = _x;
		}

	private long totalFlashCacheReads;

	/**
	 * @return Total flash cache reads recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */
	public long getTotalFlashCacheReads()
		{
		return totalFlashCacheReads;
		}

	/**
	 * @param _x - Total flash cache reads recorded to date. For each I/O 
	 * associated to capturing the analytics information, this amount 
	 * is increased with a single unit.
	 */	
	public void setTotalFlashCacheReads(long _x)
		{
		totalFlashCacheReads = _x;
		}

	private long totalFlashCacheReadLatency;

	/**
	 * @return Total flash cache read latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to read from a flash cache
	 * device during the analytics period.
	 */
	public long getTotalFlashCacheReadLatency()
		{
		return totalFlashCacheReadLatency;
		}

	/**
	 * @param _x - Total flash cache read latency in microseconds. This amount 
	 * is the accumulated time, for all I/O's, it took to read from a flash cache
	 * device during the analytics period.
	 */	
	public void setTotalFlashCacheReadLatency(long _x)
		{
		totalFlashCacheReadLatency = _x;
		}

	public FlashCacheAnalyticsItem()  {
		}

	public FlashCacheAnalyticsItem(FlashCacheAnalyticsItem original)  {
		cacheSize = original.cacheSize;
		cacheHitPct = original.cacheHitPct;
		totalBaseWrites = original.totalBaseWrites;
		totalBaseWriteLatency = original.totalBaseWriteLatency;
		totalBaseReadLatency = original.totalBaseReadLatency;
		totalBaseReads = original.totalBaseReads;
		totalFlashCacheReads = original.totalFlashCacheReads;
		totalFlashCacheReadLatency = original.totalFlashCacheReadLatency;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		int _base = xdrs.prepareLength();
		xdrs.putInt(cacheSize);
		xdrs.putInt(cacheHitPct);
		xdrs.putLong(totalBaseWrites);
		xdrs.putLong(totalBaseWriteLatency);
		xdrs.putLong(totalBaseReadLatency);
		xdrs.putLong(totalBaseReads);
		xdrs.putLong(totalFlashCacheReads);
		xdrs.putLong(totalFlashCacheReadLatency);
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	 {
			cacheSize = xdrs.getInt();
			}

		if (xdrs.getPosition() < _last)	 {
			cacheHitPct = xdrs.getInt();
			}

		if (xdrs.getPosition() < _last)	 {
			totalBaseWrites = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			totalBaseWriteLatency = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			totalBaseReadLatency = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			totalBaseReads = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			totalFlashCacheReads = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			totalFlashCacheReadLatency = xdrs.getLong();
			}
		xdrs.skip(_last - xdrs.getPosition());
		}
}
