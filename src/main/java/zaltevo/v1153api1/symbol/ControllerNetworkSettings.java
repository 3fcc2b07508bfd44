/*
 * Groups a controller's IPv4 and IPv6 default routers, candidate IPv6 routers, a remote-access
 * flag, and nested DNS and NTP properties, and converts them to and from XDR. xdrEncode writes the
 * fields in a fixed order inside a length-framed record. xdrDecode reads them back in that same
 * order, so reordering either method breaks the other. Nested objects encode themselves through
 * their own xdrEncode and xdrDecode calls. Decoding stops taking fields once the record's end is
 * reached, leaving the rest as they were.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Network-related controller properties.
 *
 */

public class ControllerNetworkSettings implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	 public ControllerNetworkSettings() {
	}
	
	//Copy constructor
	public ControllerNetworkSettings(ControllerNetworkSettings init) {
		ipv4DefaultRouterAddress = init.ipv4DefaultRouterAddress;
		ipv6DefaultRouterAddress = init.ipv6DefaultRouterAddress;
		ipv6CandidateDefaultRouterAddresses = init.ipv6CandidateDefaultRouterAddresses;
		remoteAccessEnabled = init.remoteAccessEnabled;
		dnsProperties = init.dnsProperties;
		ntpProperties = init.ntpProperties;
	}
	
	//XDR field ipv4DefaultRouterAddress
	private IpV4Address ipv4DefaultRouterAddress = new IpV4Address();
	
	//Field accessor for ipv4DefaultRouterAddress 
	public IpV4Address getIpv4DefaultRouterAddress() {
		return ipv4DefaultRouterAddress;
	}
	
	//Field mutator for ipv4DefaultRouterAddress 
	public ControllerNetworkSettings setIpv4DefaultRouterAddress(IpV4Address ipv4DefaultRouterAddress) {
		this.ipv4DefaultRouterAddress = ipv4DefaultRouterAddress;
		return this;
	}
	
	//XDR field ipv6DefaultRouterAddress
	private IpV6AddressData ipv6DefaultRouterAddress = new IpV6AddressData();
	
	//Field accessor for ipv6DefaultRouterAddress 
	public IpV6AddressData getIpv6DefaultRouterAddress() {
		return ipv6DefaultRouterAddress;
	}
	
	//Field mutator for ipv6DefaultRouterAddress 
	public ControllerNetworkSettings setIpv6DefaultRouterAddress(IpV6AddressData ipv6DefaultRouterAddress) {
		this.ipv6DefaultRouterAddress = ipv6DefaultRouterAddress;
		return this;
	}
	
	//XDR field ipv6CandidateDefaultRouterAddresses[]
	private IpV6AddressData[]  ipv6CandidateDefaultRouterAddresses;	
	
	//Field accessor for ipv6CandidateDefaultRouterAddresses 
	public IpV6AddressData[]  getIpv6CandidateDefaultRouterAddresses () {
		return ipv6CandidateDefaultRouterAddresses;
	}
	
	//Field mutator for ipv6CandidateDefaultRouterAddresses 
	public ControllerNetworkSettings setIpv6CandidateDefaultRouterAddresses(IpV6AddressData[]  ipv6CandidateDefaultRouterAddresses) {
		this.ipv6CandidateDefaultRouterAddresses = ipv6CandidateDefaultRouterAddresses;
		return this;
	}
	
	
	//XDR field remoteAccessEnabled
	private boolean  remoteAccessEnabled;
	
	//Field accessor for remoteAccessEnabled 
	public boolean getRemoteAccessEnabled() {
		return remoteAccessEnabled;
	}
	
	//Field mutator for remoteAccessEnabled 
	public ControllerNetworkSettings setRemoteAccessEnabled(boolean remoteAccessEnabled) {
		this.remoteAccessEnabled = remoteAccessEnabled;
		return this;
	}
	 
	
	//XDR field dnsProperties
	private ControllerDNSProperties dnsProperties = new ControllerDNSProperties();
	
	//Field accessor for dnsProperties 
	public ControllerDNSProperties getDnsProperties() {
		return dnsProperties;
	}
	
	//Field mutator for dnsProperties 
	public ControllerNetworkSettings setDnsProperties(ControllerDNSProperties dnsProperties) {
		this.dnsProperties = dnsProperties;
		return this;
	}
	
	//XDR field ntpProperties
	private ControllerNTPProperties ntpProperties = new ControllerNTPProperties();
	
	//Field accessor for ntpProperties 
	public ControllerNTPProperties getNtpProperties() {
		return ntpProperties;
	}
	
	//Field mutator for ntpProperties 
	public ControllerNetworkSettings setNtpProperties(ControllerNTPProperties ntpProperties) {
		this.ntpProperties = ntpProperties;
		return this;
	}
	
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		// prepareLength returns a marker that setLength uses after all fields are written;
		// xdrDecode reads the resulting length first to compute _last.
		int _base = xdrs.prepareLength();
		ipv4DefaultRouterAddress.xdrEncode(xdrs);
		ipv6DefaultRouterAddress.xdrEncode(xdrs);
		// A null candidate array is written as count 0 and decodes as an empty array, not null.
		int _cnt = ipv6CandidateDefaultRouterAddresses == null ? 0 : ipv6CandidateDefaultRouterAddresses.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; ++_i) {
			ipv6CandidateDefaultRouterAddresses[_i].xdrEncode(xdrs);
		}
		// The boolean follows the candidate list on the wire, matching the decode order below.
		xdrs.putBoolean(remoteAccessEnabled);
		dnsProperties.xdrEncode(xdrs);
		ntpProperties.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		// _last is the stream position just past this record: the length read plus the position
		// after reading it.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		        ipv4DefaultRouterAddress.xdrDecode(xdrs);
		} 
		// Each guard checks only that the record has not ended before the field starts; once
		// begun, a field is decoded whole.
		if (xdrs.getPosition() < _last) {
		        ipv6DefaultRouterAddress.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        int _cnt = xdrs.getInt();
			// Rejects negative counts and counts larger than the remaining bytes before the array
			// is allocated.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			ipv6CandidateDefaultRouterAddresses = new IpV6AddressData[_cnt];
			for (int _i=0; _i<_cnt; ++_i) {
				ipv6CandidateDefaultRouterAddresses[_i] = new IpV6AddressData();
				ipv6CandidateDefaultRouterAddresses[_i].xdrDecode(xdrs);
			}
		} 
		if (xdrs.getPosition() < _last) {
		         remoteAccessEnabled= xdrs.getBoolean();
		} 
		if (xdrs.getPosition() < _last) {
		         dnsProperties.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		         ntpProperties.xdrDecode(xdrs);
		} 
		// Advances past any bytes of the record that these fields did not consume, so the next
		// read starts after this record.
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
