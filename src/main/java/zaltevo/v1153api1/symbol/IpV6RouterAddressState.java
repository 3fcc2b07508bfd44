/*
 * Carries a router address state code as a single XDR int with no length prefix, so it can serve
 * as the router arm inside IpV6AddressState. The constants name states 0 to 3.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpV6RouterAddressState enumeration
 */
public class IpV6RouterAddressState implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpV6RouterAddressState() {};
	
	public IpV6RouterAddressState( IpV6RouterAddressState original )
	{
		value = original.value;
	}
	
	public IpV6RouterAddressState( int initialValue )
	{
		value = initialValue;
	}
	
	/**
	 * Defaults to 0, IPV6_ROUTER_ADDR_STATE_UNKNOWN, when neither a constructor nor decode sets
	 * it. Decode stores whatever int arrives, including codes above 3.
	 */
	private int value;
	public int getValue() { return value; }
	public IpV6RouterAddressState setValue(int _x) { value = _x; return this; }

	public static final int IPV6_ROUTER_ADDR_STATE_UNKNOWN = 0;
	public static final int IPV6_ROUTER_ADDR_STATE_CONFIGURED = 1;
	public static final int IPV6_ROUTER_ADDR_STATE_ADVERTISED = 2;
	public static final int IPV6_ROUTER_ADDR_STATE_STALE = 3;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
