/*
 * Wraps one int code for the kind of auto load-balance statistics log, with named constants 0 to
 * 2, and writes it as a bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoLoadBalanceStatsLogDataType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoLoadBalanceStatsLogDataType()
	{
	}
	
	public AutoLoadBalanceStatsLogDataType(
		AutoLoadBalanceStatsLogDataType that
	)
	{
		this.value = that.value;
	}
	
	public AutoLoadBalanceStatsLogDataType(
		int _v
	)
	{
		this.value = _v;
	}
	
	private int value;

	public static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_UNKNOWN = 0;

	public static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_SUMMARY = 1;

	public static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_DETAILS = 2;

	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Accepts any int, not just the named constants, and xdrEncode sends it unchanged.
	 */
	public void setValue(int _x)
	{
		this.value = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(this.value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		this.value = xdrs.getInt();
    }
}
