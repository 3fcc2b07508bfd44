/*
 * Wraps one int code for a drive block format, written and read as a bare four-byte XDR int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveBlockFormat implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DriveBlockFormat () { }
	public DriveBlockFormat (
		DriveBlockFormat original)
		{
			value = original.value;
		}
	
	public DriveBlockFormat (
		int initialValue)
		{
			value = initialValue;
		}
	
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Any int is accepted, and codes beyond those listed round-trip unchanged.
	 */
	public void setValue (int _x)
	{
		value = _x;
	}
	
	private int value;
	
	/**
	 * The default value 0 is DRIVE_BLOCK_FORMAT_UNKNOWN.
	 */
	public static final int DRIVE_BLOCK_FORMAT_UNKNOWN = 0;
	public static final int DRIVE_BLOCK_FORMAT_ALL_NATIVE = 1;
	public static final int DRIVE_BLOCK_FORMAT_ALL_EMULATED = 2;
	public static final int DRIVE_BLOCK_FORMAT_MIXED = 3;
	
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
