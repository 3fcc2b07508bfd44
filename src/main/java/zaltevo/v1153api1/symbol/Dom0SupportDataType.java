/*
 * Wraps one int naming a kind of Dom0 support data, encoded and decoded as a single XDR int with
 * no range check, so codes outside the listed constants pass through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Dom0SupportDataType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public static final int	DOM0_SUPPORT_UNKNOWN_TYPE	= 0;
	public static final int	DOM0_SUPPORT_JOURNAL_LOGS	= 1;
	public static final int	DOM0_SUPPORT_MISC_LOGS	= 2;
	public static final int	DOM0_SUPPORT_DAILY_DIAGNOSTICS	= 3;
	public static final int	DOM0_SUPPORT_WEEKLY_DIAGNOSTICS	= 4;
	public static final int	DOM0_SUPPORT_DATA_CORE_FILES	= 5;
	public static final int	DOM0_SUPPORT_CONTAINER_APP_WEEKLY	= 6;
	public static final int	DOM0_SUPPORT_CONTAINER_APP_COMPLETE	= 7;	
	
	/**
	 * Starts at 0, so an instance from the no-argument constructor means DOM0_SUPPORT_UNKNOWN_TYPE
	 * until it is set or decoded.
	 */
	private int value;	// int
	
	public Dom0SupportDataType()
	{
	}
	
	public Dom0SupportDataType(Dom0SupportDataType original)
	{
		this.value = original.value;
	}
	
	public Dom0SupportDataType(int initialValue)
	{
		this.value = initialValue;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Returns this so setters can be chained, and makes no check against the constants.
	 */
	public Dom0SupportDataType setValue(int _x)
	{
		this.value = _x;
		return this;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		this.value = xdrs.getInt();
	}
	
}
