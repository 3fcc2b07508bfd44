/*
 * Represents an IP address of either family as a union keyed by IpAddressType. Encode writes a
 * length prefix, the type, then only the matching IPv4 or IPv6 address, and decode reads them back
 * in the same order. Because the prefix marks the end of the body, an unknown type decodes without
 * error: both address members keep their prior contents and the remaining bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpVxAddress structure
 */
public class IpVxAddress implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpVxAddress() {};
	
	/**
	 * Shallow copy: the new object shares the type and both address objects with the original.
	 */
	public IpVxAddress( IpVxAddress original )
	{
		addressType = original.addressType;
		ipv4Address = original.ipv4Address;
		ipv6Address = original.ipv6Address;		
	}
 
	private IpAddressType addressType = new IpAddressType();
	public IpAddressType getAddressType() { return addressType; }
	public IpVxAddress setAddressType(IpAddressType _x) { addressType = _x; return this; }

	private IpV4Address ipv4Address = new IpV4Address();
	public IpV4Address getIpv4Address() { return ipv4Address; }
	public IpVxAddress setIpv4Address(IpV4Address _x) { ipv4Address = _x; return this; }

	private IpV6Address ipv6Address = new IpV6Address();
	public IpV6Address getIpv6Address() { return ipv6Address; }
	public IpVxAddress setIpv6Address(IpV6Address _x) { ipv6Address = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		addressType.xdrEncode(xdrs);
		// 0 selects the IPv4 arm, 1 the IPv6 arm
		switch(addressType.getValue()) {
			case 0:
				ipv4Address.xdrEncode(xdrs);
			break;
			case 1:
				ipv6Address.xdrEncode(xdrs);
			break;
			default:
			break;
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// Adding the current position turns the length word into the absolute offset where this
		// structure ends.
		int _last = xdrs.getInt()+xdrs.getPosition();
		addressType.xdrDecode(xdrs);
		switch(addressType.getValue()) {
			case 0:
				ipv4Address.xdrDecode(xdrs);
			break;
			case 1:
				ipv6Address.xdrDecode(xdrs);
			break;
			default:
			break;
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
