package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * State describing the status of the FlashCacheAnalytics.
 */
public class FlashCacheAnalyticsStatus
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * State representing no knowledge of the state of flash cache 
	 * analytics.
	 */
	public static final int FC_ANALYTICS_UNKNOWN = 0;

	/**
	 * State representing Flash cache analytics being stopped.
	 */
	public static final int FC_ANALYTICS_STOPPED = 1;

	/**
	 * State representing Flash cache analytics being started.
	 */
	public static final int FC_ANALYTICS_STARTED = 2;

	private int value;

	public int getValue()
		{
		return value;
		}

	public void setValue(int _x)
		{
		value = _x;
		}

	/**
	 * Creates enumerated value with value as defined by
	 * <b>FC_ANALYTICS_UNKNOWN</b>.
	 */
	public FlashCacheAnalyticsStatus()  {
		}

	public FlashCacheAnalyticsStatus(int initialValue)  {
		value = initialValue;
		}

	/**
	 * Copy constructor.
	 */
	public FlashCacheAnalyticsStatus(FlashCacheAnalyticsStatus original)  {
		value = original.value;
		}

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		xdrs.putInt(value);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		value = xdrs.getInt();
		}
}
