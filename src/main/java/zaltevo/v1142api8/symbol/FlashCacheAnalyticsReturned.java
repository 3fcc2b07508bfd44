package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheAnalyticsReturned
	implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode getReturnCode()
		{
		return returnCode;
		}

	public void setReturnCode(ReturnCode _x)
		{
		returnCode = _x;
		}

	private FlashCacheAnalyticsData analyticsData = new FlashCacheAnalyticsData();

	/**
	 * @return Data items, the age of this set only known to Client
	 * running the monitor.
	 */
	public FlashCacheAnalyticsData getAnalyticsData()
		{
		return analyticsData;
		}

	/**
	 * @param _x - Data items, the age of this set only known to Client
	 * running the monitor.
	 */	
	public void setAnalyticsData(FlashCacheAnalyticsData _x)
		{
		analyticsData = _x;
		}

	public FlashCacheAnalyticsReturned()  {
		}

	public FlashCacheAnalyticsReturned(FlashCacheAnalyticsReturned original)  {
		returnCode = original.returnCode;
		analyticsData = original.analyticsData;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue())	 {
		case 1:
			analyticsData.xdrEncode(xdrs);
			break;

		default:
			break;
		}
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue())	 {
		case 1:
			analyticsData.xdrDecode(xdrs);
			break;

		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
		}
}
