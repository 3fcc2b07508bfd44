/*
 * Wraps one int code choosing which diagnostic trace or raw data to take, written and read as a
 * single XDR int with no check against the listed constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DqTraceID implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Different formats of Diagnostics Data Bundle.
	*/
	public static final int	DQTRACE_CURRENT	= 0;
	public static final int	RAWDATA_FLUSHED	= 1;
	public static final int	RAWDATA_ALL	= 2;
	public static final int	RAWDATA_ALL_INCLUDE_PLATFORM	= 3;	
	
	/**
	 * Defaults to 0, so a new instance built without an argument is DQTRACE_CURRENT.
	 */
	private int value;	// int
	
	public DqTraceID()
	{
	}
	
	public DqTraceID(DqTraceID original)
	{
		this.value = original.value;
	}
	
	public DqTraceID(int initialValue)
	{
		this.value = initialValue;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public DqTraceID setValue(int _x)
	{
		this.value = _x;
		return this;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	/**
	 * Overwrites the value with whatever int comes next in the stream, even one not listed above.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		this.value = xdrs.getInt();
	}
	
}
