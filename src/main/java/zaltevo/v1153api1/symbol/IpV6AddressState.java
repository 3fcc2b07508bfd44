/*
 * Encodes and decodes a union of IPv6 address state. The union is an IpV6AddressType discriminant
 * followed by an interface IpConfigState, a router IpV6RouterAddressState, or nothing for any
 * other discriminant value. Encode wraps the body between prepareLength and setLength. Decode
 * reads that length word to find where the body ends, then skips whatever the chosen arm did not
 * consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpV6AddressState structure
 */
public class IpV6AddressState implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpV6AddressState() {};
	
	/**
	 * Copies references, not objects, so the copy shares its three members with the original, and
	 * a setValue on one shows through the other.
	 */
	public IpV6AddressState( IpV6AddressState original )
	{
		addressType				= original.addressType;
		interfaceAddressState 	= original.interfaceAddressState;
		routerAddressState		= original.routerAddressState;		
	}
 
	private IpV6AddressType addressType = new IpV6AddressType();
	public IpV6AddressType getAddressType() { return addressType; }
	public IpV6AddressState setAddressType(IpV6AddressType _x) { addressType = _x; return this; }

	private IpConfigState interfaceAddressState = new IpConfigState();
	public IpConfigState getInterfaceAddressState() { return interfaceAddressState; }
	public IpV6AddressState setInterfaceAddressState(IpConfigState _x) { interfaceAddressState = _x; return this; }

	private IpV6RouterAddressState routerAddressState = new IpV6RouterAddressState();
	public IpV6RouterAddressState getRouterAddressState() { return routerAddressState; }
	public IpV6AddressState setRouterAddressState(IpV6RouterAddressState _x) { routerAddressState = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		addressType.xdrEncode(xdrs);
		// Only the arm the discriminant selects is written. For example, type 1 writes the router
		// state int after the type and leaves out the interface state entirely.
		switch(addressType.getValue()) {
			case IpV6AddressType.IPV6_ADDR_TYPE_INTERFACE:
				interfaceAddressState.xdrEncode(xdrs);
			break;
			case IpV6AddressType.IPV6_ADDR_TYPE_ROUTER:
				routerAddressState.xdrEncode(xdrs);
			break;
			default:
			break;
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt()+xdrs.getPosition();
		addressType.xdrDecode(xdrs);
		switch(addressType.getValue()) {
			case IpV6AddressType.IPV6_ADDR_TYPE_INTERFACE:
				interfaceAddressState.xdrDecode(xdrs);
			break;
			case IpV6AddressType.IPV6_ADDR_TYPE_ROUTER:
				routerAddressState.xdrDecode(xdrs);
			break;
			default:
			break;
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
