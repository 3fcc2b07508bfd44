/*
 * Holds one IPv6 address kind as a bare int. It is written as a single XDR int with no length
 * prefix, which IpV6AddressState reads as its union discriminant.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpV6AddressType enumeration
 */
public class IpV6AddressType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpV6AddressType() {};
	
	public IpV6AddressType( IpV6AddressType original )
	{
		value = original.value;
	}
	
	public IpV6AddressType( int initialValue )
	{
		value = initialValue;
	}
	
	private int value;
	public int getValue() { return value; }
	/**
	 * No range check is done, so values other than 0 and 1 round-trip unchanged and make
	 * IpV6AddressState encode no arm.
	 */
	public IpV6AddressType setValue(int _x) { value = _x; return this; }

	public static final int IPV6_ADDR_TYPE_INTERFACE = 0;
	public static final int IPV6_ADDR_TYPE_ROUTER = 1;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
