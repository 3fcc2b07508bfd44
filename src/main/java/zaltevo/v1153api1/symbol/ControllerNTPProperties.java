/*
 * Holds NTP acquisition settings plus the NTP server addresses acquired via DHCP, and converts
 * them to and from length-framed XDR. Encoding always writes both parts. Decoding reads each part
 * only while the position is still before the record end computed from the leading length, so a
 * shorter record leaves later fields untouched, and unread trailing bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Controller NTP properties.
 *
 */

public class ControllerNTPProperties implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerNTPProperties() {
	}
	
	//Copy constructor
	public ControllerNTPProperties(ControllerNTPProperties init) {
		acquisitionProperties = init.acquisitionProperties;
		dhcpAcquiredNtpServers = init.dhcpAcquiredNtpServers;
	}
	
	//XDR field acquisitionProperties
	private NtpAcquisitionDescriptor acquisitionProperties = new NtpAcquisitionDescriptor();
	
	//Field accessor for acquisitionProperties 
	public NtpAcquisitionDescriptor getAcquisitionProperties() {
		return acquisitionProperties;
	}
	
	//Field mutator for acquisitionProperties 
	public ControllerNTPProperties setAcquisitionProperties(NtpAcquisitionDescriptor acquisitionProperties) {
		this.acquisitionProperties = acquisitionProperties;
		return this;
	}
	
	//XDR field dhcpAcquiredNtpServers[]
	private IpVxAddress[]  dhcpAcquiredNtpServers;	
	
	//Field accessor for dhcpAcquiredNtpServers 
	public IpVxAddress[]  getDhcpAcquiredNtpServers () {
		return dhcpAcquiredNtpServers;
	}
	
	//Field mutator for dhcpAcquiredNtpServers 
	public ControllerNTPProperties setDhcpAcquiredNtpServers(IpVxAddress[]  dhcpAcquiredNtpServers) {
		this.dhcpAcquiredNtpServers = dhcpAcquiredNtpServers;
		return this;
	}
	
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		acquisitionProperties.xdrEncode(xdrs);
		// Null is written as a zero count and so decodes as an empty array.
		int _cnt = dhcpAcquiredNtpServers == null ? 0 : dhcpAcquiredNtpServers.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; ++_i) {
			dhcpAcquiredNtpServers[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		// _last is the position just past this record: the stored length plus the position after
		// reading it.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		        acquisitionProperties.xdrDecode(xdrs);
		} 
		// If the record ends before this point, dhcpAcquiredNtpServers keeps its previous value,
		// which is null on a newly constructed object.
		if (xdrs.getPosition() < _last) {
		        int _cnt = xdrs.getInt();
			// Bounds the count by the bytes left in the record, so the array size can never exceed
			// that remaining byte count.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			dhcpAcquiredNtpServers = new IpVxAddress[_cnt];
			for (int _i=0; _i<_cnt; ++_i) {
				dhcpAcquiredNtpServers[_i] = new IpVxAddress();
				dhcpAcquiredNtpServers[_i].xdrDecode(xdrs);
			}
		} 
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
