/*
 * Wraps one int type code for support data and writes it as a bare XDR int with no length prefix,
 * so it takes four bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Dom0SupportDataType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public Dom0SupportDataType () { }
	public Dom0SupportDataType (	Dom0SupportDataType original)
	{
		value = original.value;
	}
	public Dom0SupportDataType (	int initialValue)
	{
		value = initialValue;
	}
	public int getValue()
	{
		return value;
	}
	
	/**
	 * No range check: any int, including codes not listed below, is stored and round-trips
	 * unchanged.
	 */
	public void setValue (int _x)
	{
		value = _x;
	}
	
	private int value;
	
	/**
	 * In Dom0SupportDataStartDetails only DOM0_SUPPORT_JOURNAL_LOGS selects a payload, and the
	 * other codes encode the type alone.
	 */
	public static final int DOM0_SUPPORT_UNKNOWN_TYPE      = 0;
	public static final int DOM0_SUPPORT_JOURNAL_LOGS      = 1;
	public static final int DOM0_SUPPORT_MISC_LOGS         = 2;
	public static final int DOM0_SUPPORT_DAILY_DIAGNOSTICS = 3;
	public static final int DOM0_SUPPORT_WEEKLY_DIAGNOSTICS= 4;
	public static final int DOM0_SUPPORT_DATA_CORE_FILES   = 5;
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt( value );
	}
	
	@Override
	public void xdrDecode (  XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
