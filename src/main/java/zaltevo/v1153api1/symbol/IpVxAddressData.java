/*
 * Pairs an IpAddressType discriminant with per-family address data and serializes them as a
 * length-prefixed union in which only the arm matching the discriminant is present. On decode the
 * discriminant chooses which data member is filled. The other member keeps its previous contents,
 * and any bytes left before the recorded end are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IpVxAddressData structure
 */
public class IpVxAddressData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IpVxAddressData() {};
	
	/**
	 * References are copied, so the copy and the original share ipv4Data and ipv6Data.
	 */
	public IpVxAddressData( IpVxAddressData original )
	{
		addressType	= original.addressType;
		ipv4Data	= original.ipv4Data;
		ipv6Data	= original.ipv6Data;		
	}
 
	private IpAddressType addressType = new IpAddressType();
	public IpAddressType getAddressType() { return addressType; }
	public IpVxAddressData setAddressType(IpAddressType _x) { addressType = _x; return this; }

	private IpV4AddressData ipv4Data = new IpV4AddressData();
	public IpV4AddressData getIpv4Data() { return ipv4Data; }
	public IpVxAddressData setIpv4Data(IpV4AddressData _x) { ipv4Data = _x; return this; }

	private IpV6AddressData ipv6Data = new IpV6AddressData();
	public IpV6AddressData getIpv6Data() { return ipv6Data; }
	public IpVxAddressData setIpv6Data(IpV6AddressData _x) { ipv6Data = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		addressType.xdrEncode(xdrs);
		// 0 selects the IPv4 arm, 1 the IPv6 arm
		switch(addressType.getValue()) {
			case 0:
				ipv4Data.xdrEncode(xdrs);
			break;
			case 1:
				ipv6Data.xdrEncode(xdrs);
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
			case 0:
				ipv4Data.xdrDecode(xdrs);
			break;
			case 1:
				ipv6Data.xdrDecode(xdrs);
			break;
			default:
			break;
		}
		// Skipping to the recorded end keeps the stream aligned for the next item, even when no
		// arm matched or the arm read fewer bytes than were written.
		xdrs.skip(_last-xdrs.getPosition());
	}
}
