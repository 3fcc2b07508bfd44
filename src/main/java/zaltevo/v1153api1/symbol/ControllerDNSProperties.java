/*
 * Pairs one DNS acquisition descriptor with an optional array of addresses and converts them to
 * and from XDR inside a byte-length frame. Decoding reads the descriptor and then the counted
 * array only while the frame has bytes left, then skips any remainder. checkLength bounds the
 * array count by those remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
Controller specific DNS configuration information: how the DNS servers are acquired,
and the DNS servers acquired via DHCP.
*/
public class ControllerDNSProperties implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public ControllerDNSProperties() { }
	
	/**
	 * Shallow copy: the descriptor object and the array are shared, so decoding into the copy also
	 * changes the original's descriptor.
	 */
	public ControllerDNSProperties( ControllerDNSProperties original ) 
	{
		acquisitionProperties = original.acquisitionProperties;
		dhcpAcquiredDnsServers = original.dhcpAcquiredDnsServers;
	}

	private DnsAcquisitionDescriptor acquisitionProperties = new DnsAcquisitionDescriptor();
	public DnsAcquisitionDescriptor getAcquisitionProperties() { return acquisitionProperties; }
	public ControllerDNSProperties setAcquisitionProperties( DnsAcquisitionDescriptor value ) { acquisitionProperties = value; return this; }
	
	private IpVxAddress[] dhcpAcquiredDnsServers;
	public IpVxAddress[] getDhcpAcquiredDnsServers() { return dhcpAcquiredDnsServers; }
	public ControllerDNSProperties setDhcpAcquiredDnsServers( IpVxAddress[] value ) { dhcpAcquiredDnsServers = value; return this; }

	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		final int base = xdrs.prepareLength();
		
		// acquisitionProperties must be non-null here; a new object starts with a fresh
		// descriptor.
		acquisitionProperties.xdrEncode(xdrs);
		
		int dhcpAcquiredDnsServersLength = (dhcpAcquiredDnsServers == null) ? 0 : dhcpAcquiredDnsServers.length;
		xdrs.putInt(dhcpAcquiredDnsServersLength);
		for (int i = 0; i < dhcpAcquiredDnsServersLength; i ++)
		{
			dhcpAcquiredDnsServers[i].xdrEncode(xdrs);
		}
		
		
		xdrs.setLength(base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError 
	{
		final int end = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < end)
		{
			// Decodes into the existing descriptor object in place rather than creating a new one.
			acquisitionProperties.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < end)
		{
			// A count that is negative or larger than the bytes left in the frame throws
			// IllegalArgumentException before any allocation.
			final int dhcpAcquiredDnsServersLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			dhcpAcquiredDnsServers = new IpVxAddress[dhcpAcquiredDnsServersLength];
			for (int i = 0; i < dhcpAcquiredDnsServersLength; i ++)
			{
				dhcpAcquiredDnsServers[i] = new IpVxAddress();
				dhcpAcquiredDnsServers[i].xdrDecode(xdrs);
			}
		}
		
		xdrs.skip(end - xdrs.getPosition());
	}

	private static int checkLength( int length, int remaining )
	{
		if (length < 0 || length > remaining)
		{
			throw new IllegalArgumentException("Invalid array length: " + length);
		}
		return length;
	}
}
