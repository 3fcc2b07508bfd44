package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Set of data returned by accesses to the flash cache analytics.
 */
public class FlashCacheAnalyticsData
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private long startTime;

	/**
	 * @return Time launch of controller time when analytisc started
	 * getting accumulated. This time is in UTC format (microseconds).
	 */
	public long getStartTime()
		{
		return startTime;
		}

	/**
	 * @param _x - Time launch of controller time when analytisc started
	 * getting accumulated. This time is in UTC format (microseconds).
	 */	
	public void setStartTime(long _x)
		{
		startTime = _x;
		}

	private long stopTime;

	/**
	 * @return Time launch of controller time when analytisc stopped
	 * getting accumulated. This time is in UTC format (microseconds).
	 */
	public long getStopTime()
		{
		return stopTime;
		}

	/**
	 * @param _x - Time launch of controller time when analytisc stopped
	 * getting accumulated. This time is in UTC format (microseconds).
	 */	
	public void setStopTime(long _x)
		{
		stopTime = _x;
		}

	private FlashCacheAnalyticsItem[] analytics;

	/**
	 * @return Array of data items, one for each flash cache size of
	 * interest.
	 */
	public FlashCacheAnalyticsItem[] getAnalytics()
		{
		return analytics;
		}

	/**
	 * @param _x - Array of data items, one for each flash cache size of
	 * interest.
	 */	
	public void setAnalytics(FlashCacheAnalyticsItem[] _x)
		{
		analytics = _x;
		}

	private FlashCacheAnalyticsItem realCacheAnalytics = new FlashCacheAnalyticsItem();

	/**
	 * @return Analytics for the actual size of the flash cache as
	 * configured.
	 */
	public FlashCacheAnalyticsItem getRealCacheAnalytics()
		{
		return realCacheAnalytics;
		}

	/**
	 * @param _x - Analytics for the actual size of the flash cache as
	 * configured.
	 */	
	public void setRealCacheAnalytics(FlashCacheAnalyticsItem _x)
		{
		realCacheAnalytics = _x;
		}

	public FlashCacheAnalyticsData()  {
		}

	public FlashCacheAnalyticsData(FlashCacheAnalyticsData original)  {
		startTime = original.startTime;
		stopTime = original.stopTime;
		analytics = original.analytics;
		realCacheAnalytics = original.realCacheAnalytics;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		int _base = xdrs.prepareLength();
		xdrs.putLong(startTime);
		xdrs.putLong(stopTime);
		int _cnt = analytics == null ? 0 : analytics.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)  {
			(analytics[_i]).xdrEncode(xdrs);
			}

		realCacheAnalytics.xdrEncode(xdrs);
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	 {
			startTime = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			stopTime = xdrs.getLong();
			}

		if (xdrs.getPosition() < _last)	 {
			int _cnt = xdrs.getInt();
			analytics = new FlashCacheAnalyticsItem[_cnt];
			for (int _i = 0; _i < _cnt; _i++)	{
				(analytics[_i] = new FlashCacheAnalyticsItem()).xdrDecode(xdrs);
				}
			}

		if (xdrs.getPosition() < _last)	 {
			realCacheAnalytics.xdrDecode(xdrs);
			}
		xdrs.skip(_last - xdrs.getPosition());
		}
}
