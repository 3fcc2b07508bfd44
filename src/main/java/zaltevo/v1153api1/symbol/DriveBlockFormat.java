/*
 * Carries a drive block format code as one int, sent and received as a single XDR int without any
 * check against the listed constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveBlockFormat implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Block format of the Drive. */
	public static final int	DRIVE_BLOCK_FORMAT_UNKNOWN	= 0;
	public static final int	DRIVE_BLOCK_FORMAT_ALL_NATIVE	= 1;
	public static final int	DRIVE_BLOCK_FORMAT_ALL_EMULATED	= 2;
	public static final int	DRIVE_BLOCK_FORMAT_MIXED	= 3;	
	
	/**
	 * Holds 0, DRIVE_BLOCK_FORMAT_UNKNOWN, until a constructor, setValue or xdrDecode sets it.
	 */
	private int value;	// int
	
	public DriveBlockFormat()
	{
	}
	
	public DriveBlockFormat(DriveBlockFormat original)
	{
		this.value = original.value;
	}
	
	public DriveBlockFormat(int initialValue)
	{
		this.value = initialValue;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public DriveBlockFormat setValue(int _x)
	{
		this.value = _x;
		return this;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	/**
	 * Reads exactly one int and nothing more, so the stream position moves by one XDR int.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		this.value = xdrs.getInt();
	}
	
}
