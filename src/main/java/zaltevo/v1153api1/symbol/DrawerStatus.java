/*
 * Holds a drawer status code as one int that is encoded and decoded as a single XDR int, and
 * nothing limits it to the listed constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DrawerStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Current Drawer status.
	*/
	public static final int	DRAWER_STAT_UNKNOWN	= 0;
	public static final int	DRAWER_STAT_OPTIMAL	= 1;
	public static final int	DRAWER_STAT_FAILED	= 2;
	public static final int	DRAWER_STAT_OPENED	= 3;
	public static final int	DRAWER_STAT_REMOVED	= 4;
	public static final int	DRAWER_STAT_DEGRADED	= 5;
	public static final int	DRAWER_STAT_INVALID	= 6;	
	
	/**
	 * Defaults to 0, DRAWER_STAT_UNKNOWN, when the no-argument constructor is used.
	 */
	private int value;	// int
	
	public DrawerStatus()
	{
	}
	
	public DrawerStatus(DrawerStatus original)
	{
		this.value = original.value;
	}
	
	public DrawerStatus(int initialValue)
	{
		this.value = initialValue;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Accepts any int, so a code such as 7 is stored as is and stays distinct from
	 * DRAWER_STAT_INVALID, which is the listed value 6.
	 */
	public DrawerStatus setValue(int _x)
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
