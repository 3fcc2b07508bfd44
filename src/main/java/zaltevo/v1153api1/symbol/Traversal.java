/*
 * Wraps a single int code, one of the TRAVERSAL_ constants below, and moves it over the wire as
 * one bare XDR int in both directions.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Traversal implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public Traversal()
	{
	}
	
	public Traversal(Traversal original)
	{
		value=original.value;
	}
	
	public static final int TRAVERSAL_NONE=1;
	public static final int TRAVERSAL_LEFT_TO_RIGHT=2;
	public static final int TRAVERSAL_RIGHT_TO_LEFT=3;
	public static final int TRAVERSAL_TOP_TO_BOTTOM=4;
	public static final int TRAVERSAL_FRONT_TO_BACK=5;
	/**
	 * Nothing checks this against the constants; setValue and xdrDecode store any int, and a
	 * default-constructed instance holds 0, which matches no constant.
	 */
	private int value;

	public int getValue()
	{
		return value;
	}
	
	public Traversal setValue(int _x)
	{
		value=_x;
		return this;
	}
	
	public Traversal(int initialValue)
	{
		value=initialValue;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value=xdrs.getInt();
	}
	

}
