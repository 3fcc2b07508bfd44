/*
 * Holds five optional arrays of controller settings (default router addresses, remote-access
 * flags, NTP and DNS acquisition descriptors) and converts them to and from XDR. xdrEncode writes
 * each array as a count followed by its elements inside a byte-length frame. xdrDecode reads the
 * same fields in the same order, stopping at the frame end, so a shorter body leaves later fields
 * untouched and extra bytes are skipped. checkLength, used by every array read, rejects counts
 * that cannot fit in the remaining frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Changeable controller property data. */
public class ControllerChangeableProperties implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public ControllerChangeableProperties() { }
	
	/**
	 * Shallow copy: the five arrays are shared with original, so changing an element through one
	 * object shows in the other.
	 */
	public ControllerChangeableProperties( ControllerChangeableProperties original ) 
	{
		ipv4DefaultRouterAddress = original.ipv4DefaultRouterAddress;
		ipv6DefaultRouterAddress = original.ipv6DefaultRouterAddress;
		remoteAccessEnabled = original.remoteAccessEnabled;
		ntpAcquisitionProperties = original.ntpAcquisitionProperties;
		dnsAcquisitionProperties = original.dnsAcquisitionProperties;
	}

	/** IPv4 default router addresses; null is encoded as an empty list. */
	private IpV4Address[] ipv4DefaultRouterAddress;
	public IpV4Address[] getIpv4DefaultRouterAddress() { return ipv4DefaultRouterAddress; }
	public ControllerChangeableProperties setIpv4DefaultRouterAddress( IpV4Address[] value ) { ipv4DefaultRouterAddress = value; return this; }
	
	/** IPv6 default router addresses; null is encoded as an empty list. */
	private IpV6AddressData[] ipv6DefaultRouterAddress;
	public IpV6AddressData[] getIpv6DefaultRouterAddress() { return ipv6DefaultRouterAddress; }
	public ControllerChangeableProperties setIpv6DefaultRouterAddress( IpV6AddressData[] value ) { ipv6DefaultRouterAddress = value; return this; }
	
	/** Remote access enabled flags. */
	private boolean[] remoteAccessEnabled;
	public boolean[] getRemoteAccessEnabled() { return remoteAccessEnabled; }
	public ControllerChangeableProperties setRemoteAccessEnabled( boolean[] value ) { remoteAccessEnabled = value; return this; }

	private NtpAcquisitionDescriptor[] ntpAcquisitionProperties;
	public NtpAcquisitionDescriptor[] getNtpAcquisitionProperties() { return ntpAcquisitionProperties; }
	public ControllerChangeableProperties setNtpAcquisitionProperties( NtpAcquisitionDescriptor[] value ) { ntpAcquisitionProperties = value; return this; }
	
	private DnsAcquisitionDescriptor[] dnsAcquisitionProperties;
	public DnsAcquisitionDescriptor[] getDnsAcquisitionProperties() { return dnsAcquisitionProperties; }
	public ControllerChangeableProperties setDnsAcquisitionProperties( DnsAcquisitionDescriptor[] value ) { dnsAcquisitionProperties = value; return this; }
	
	
	/**
	 * Fields go out in a fixed order that xdrDecode reads back one by one, so reordering or adding
	 * a field here needs the same change there. Object array elements must be non-null because
	 * each one's own xdrEncode is called.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		final int base = xdrs.prepareLength();
		
		int ipv4DefaultRouterAddressLength = (ipv4DefaultRouterAddress == null) ? 0 : ipv4DefaultRouterAddress.length;
		xdrs.putInt(ipv4DefaultRouterAddressLength);
		for (int i = 0; i < ipv4DefaultRouterAddressLength; i ++)
		{
			ipv4DefaultRouterAddress[i].xdrEncode(xdrs);
		}
		
		int ipv6DefaultRouterAddressLength = (ipv6DefaultRouterAddress == null) ? 0 : ipv6DefaultRouterAddress.length;
		xdrs.putInt(ipv6DefaultRouterAddressLength);
		for (int i = 0; i < ipv6DefaultRouterAddressLength; i ++)
		{
			ipv6DefaultRouterAddress[i].xdrEncode(xdrs);
		}
		
		int remoteAccessEnabledLength = (remoteAccessEnabled == null) ? 0 : remoteAccessEnabled.length;
		xdrs.putInt(remoteAccessEnabledLength);
		for (int i = 0; i < remoteAccessEnabledLength; i ++)
		{
			xdrs.putBoolean(remoteAccessEnabled[i]);
		}

		
		int ntpAcquisitionPropertiesLength = (ntpAcquisitionProperties == null) ? 0 : ntpAcquisitionProperties.length;
		xdrs.putInt(ntpAcquisitionPropertiesLength);
		for (int i = 0; i < ntpAcquisitionPropertiesLength; i ++)
		{
			ntpAcquisitionProperties[i].xdrEncode(xdrs);
		}

		
		int dnsAcquisitionPropertiesLength = (dnsAcquisitionProperties == null) ? 0 : dnsAcquisitionProperties.length;
		xdrs.putInt(dnsAcquisitionPropertiesLength);
		for (int i = 0; i < dnsAcquisitionPropertiesLength; i ++)
		{
			dnsAcquisitionProperties[i].xdrEncode(xdrs);
		}
		
		// Pairs with the prepareLength call that produced base and must run after the last field,
		// so the frame length covers every byte written since then.
		xdrs.setLength(base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError 
	{
		// end is the stream position where this object's frame stops, and the leading int is the
		// body length counted from just after it. With position 100 after the prefix and a length
		// of 40, end is 140.
		final int end = xdrs.getInt() + xdrs.getPosition();
		
		// Each field is read only while bytes remain in the frame. If the frame ends early, this
		// and later fields keep their current values, which are null on a new object.
		if (xdrs.getPosition() < end)
		{
			// The count is checked against the bytes left in the frame before the array is
			// allocated, so a negative or oversized count throws IllegalArgumentException.
			final int ipv4DefaultRouterAddressLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			ipv4DefaultRouterAddress = new IpV4Address[ipv4DefaultRouterAddressLength];
			for (int i = 0; i < ipv4DefaultRouterAddressLength; i ++)
			{
				ipv4DefaultRouterAddress[i] = new IpV4Address();
				ipv4DefaultRouterAddress[i].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < end)
		{
			final int ipv6DefaultRouterAddressLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			ipv6DefaultRouterAddress = new IpV6AddressData[ipv6DefaultRouterAddressLength];
			for (int i = 0; i < ipv6DefaultRouterAddressLength; i ++)
			{
				ipv6DefaultRouterAddress[i] = new IpV6AddressData();
				ipv6DefaultRouterAddress[i].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < end)
		{
			final int remoteAccessEnabledLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			remoteAccessEnabled = new boolean[remoteAccessEnabledLength];
			for (int i = 0; i < remoteAccessEnabledLength; i ++)
			{
				remoteAccessEnabled[i] = xdrs.getBoolean();
			}
		}
			
		if (xdrs.getPosition() < end)
		{
			final int ntpAcquisitionPropertiesLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			ntpAcquisitionProperties = new NtpAcquisitionDescriptor[ntpAcquisitionPropertiesLength];
			for (int i = 0; i < ntpAcquisitionPropertiesLength; i ++)
			{
				ntpAcquisitionProperties[i] = new NtpAcquisitionDescriptor();
				ntpAcquisitionProperties[i].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < end)
		{
			final int dnsAcquisitionPropertiesLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			dnsAcquisitionProperties = new DnsAcquisitionDescriptor[dnsAcquisitionPropertiesLength];
			for (int i = 0; i < dnsAcquisitionPropertiesLength; i ++)
			{
				dnsAcquisitionProperties[i] = new DnsAcquisitionDescriptor();
				dnsAcquisitionProperties[i].xdrDecode(xdrs);
			}
		}
		
		// Moves past whatever the frame holds beyond the last known field, leaving the stream at
		// end for the next value; this is a skip of zero when nothing is left.
		xdrs.skip(end - xdrs.getPosition());
	}

	/**
	 * Returns length unchanged when it lies between 0 and remaining inclusive, otherwise throws.
	 * With 8 bytes left, a count of 3 passes and 9 fails; the bound is in bytes, not element
	 * sizes.
	 */
	private static int checkLength( int length, int remaining )
	{
		if (length < 0 || length > remaining)
		{
			throw new IllegalArgumentException("Invalid array length: " + length);
		}
		return length;
	}
}
