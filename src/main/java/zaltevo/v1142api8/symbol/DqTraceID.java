/*
 * Wraps one int code naming which trace data to retrieve, encoded as a bare four-byte XDR int
 * without a length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DqTraceID implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DqTraceID () { }
	public DqTraceID (	DqTraceID original)
	{
		value = original.value;
	}
	public DqTraceID (	int initialValue)
	{
		value = initialValue;
	}
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Stores any int unchecked, so values outside the constants below still encode and decode as
	 * given.
	 */
	public void setValue (int _x)
	{
		value = _x;
	}
	
	private int value;
	
	/**
	 * A default-constructed id holds 0, which matches DQTRACE_CURRENT.
	 */
	public static final int DQTRACE_CURRENT = 0;
	public static final int RAWDATA_FLUSHED = 1;
	public static final int RAWDATA_ALL = 2;
	public static final int RAWDATA_ALL_INCLUDE_PLATFORM = 3;
	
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
