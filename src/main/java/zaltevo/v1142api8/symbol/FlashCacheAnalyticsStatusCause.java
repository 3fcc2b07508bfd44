package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Cause of the current status of the FlashCacheAnalytics.
 */
public class FlashCacheAnalyticsStatusCause
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Flash Cache cause is nothing really. The status should be 
	 * unknown in this case.
	 */
	public static final int FC_ANALYTICS_CAUSE_NONE = 0;

	/**
	 * Cause is an explicit user action stop the flash cache 
	 * analytics.
	 */
	public static final int FC_ANALYTICS_CAUSE_USER_STOPPED = 1;

	/**
	 * Cause is because some Flash cache changes occurred, like
	 * ownership, volumes physical capacities, etc...
	 */
	public static final int FC_ANALYTICS_CAUSE_USER_FC_CHANGES = 2;

	/**
	 * Cause is because controller rebooted, and store actual 
	 * analytics to disk happened. At controller reboot time the 
	 * state is already set.
	 */
	public static final int FC_ANALYTICS_CAUSE_INTERNAL_CTLR_REBOOTED = 3;

	/**
	 * Cause is because Flash cache changes occurred (eg, ssdRead 
	 * prefetch was toggled), where analytics calculations are not 
	 * possible.
	 */
	public static final int FC_ANALYTICS_CAUSE_INTERNAL_CFG_CHANGES = 4;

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
	 * <b>FC_ANALYTICS_CAUSE_NONE</b>.
	 */
	public FlashCacheAnalyticsStatusCause()  {
		}

	public FlashCacheAnalyticsStatusCause(int initialValue)  {
		value = initialValue;
		}

	/**
	 * Copy constructor.
	 */
	public FlashCacheAnalyticsStatusCause(FlashCacheAnalyticsStatusCause original)  {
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
