/*
 * Wraps an IPv6 configuration method code, static (0) or stateless (1), as an int that is written
 * and read as one XDR int without a length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpV6ConfigMethod enumeration
 */
public class IpV6ConfigMethod implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpV6ConfigMethod() {};
	
	public IpV6ConfigMethod( IpV6ConfigMethod original )
	{
		value = original.value;
	}
	
	public IpV6ConfigMethod( int initialValue )
	{
		value = initialValue;
	}
	
	private int value;
	public int getValue() { return value; }
	/**
	 * Any int is accepted here; the constants below name the two known values but nothing enforces
	 * them.
	 */
	public IpV6ConfigMethod setValue(int _x) { value = _x; return this; }

	public static final int IPV6_CONFIG_STATIC = 0;
	public static final int IPV6_CONFIG_STATELESS = 1;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
