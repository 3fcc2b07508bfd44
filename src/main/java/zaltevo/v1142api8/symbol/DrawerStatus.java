/*
 * Wraps one int drawer status code, written as a bare four-byte XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrawerStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DrawerStatus () { }
	public DrawerStatus (
		DrawerStatus original)
		{
			value = original.value;
		}
	
	public DrawerStatus (
		int initialValue)
		{
			value = initialValue;
		}
	
	public int getValue()
	{
		return value;
	}
	
	/**
	 * No check against the constants: any int is stored and encoded as given.
	 */
	public void setValue (int _x)
	{
		value = _x;
	}
	
	private int value;
	
	/**
	 * A new DrawerStatus holds 0, DRAWER_STAT_UNKNOWN, so a Drawer that never sets its status
	 * encodes as unknown.
	 */
	public static final int DRAWER_STAT_UNKNOWN = 0;
	public static final int DRAWER_STAT_OPTIMAL = 1;
	public static final int DRAWER_STAT_FAILED = 2;
	public static final int DRAWER_STAT_OPENED = 3;
	public static final int DRAWER_STAT_REMOVED = 4;
	public static final int DRAWER_STAT_DEGRADED = 5;
	public static final int DRAWER_STAT_INVALID = 6;
	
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
