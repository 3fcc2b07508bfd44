/*
 * Describes how NTP servers are obtained: a method code and, for the static method only, a list of
 * server addresses, packed as a length-prefixed XDR record. Unlike its sibling records, the
 * decoder reads the method without a position check. The method's value then decides whether a
 * server count and list follow. The trailing skip keeps the stream aligned with the record's
 * declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NtpAcquisitionDescriptor implements XDRType, SYMbolAPIConstants {
/*NtpAcquisitionDescriptor*/
	private static final long serialVersionUID = 1L;

/*NtpAcquisitionDescriptor()*/
	public NtpAcquisitionDescriptor() {
	}

/*NtpAcquisitionDescriptor(NtpAcquisitionDescriptor)*/
	public NtpAcquisitionDescriptor(final NtpAcquisitionDescriptor other ) {
/*NtpAcquisitionDescriptor(NtpAcquisitionDescriptor)::copy functions*/	
		this.ntpAcquisitionType = other.ntpAcquisitionType; 
		this.ntpServers = other.ntpServers; 
	}
	
/*NtpAcquisitionDescriptor::NtpAcquisitionDescriptor*/
	private NtpAcquisitionMethod ntpAcquisitionType = new NtpAcquisitionMethod();
	private NetworkAddress[] ntpServers;

/*get fields*/
	public NtpAcquisitionMethod getNtpAcquisitionType( ) { return ntpAcquisitionType; }

	public NetworkAddress[] getNtpServers( ) { return ntpServers; }

/*set fields*/
	public NtpAcquisitionDescriptor setNtpAcquisitionType( final NtpAcquisitionMethod newVal ) { ntpAcquisitionType = newVal; return this; }

	public NtpAcquisitionDescriptor setNtpServers( final NetworkAddress[] newVal ) { ntpServers = newVal; return this; }

/*NtpAcquisitionDescriptor::XDRType*/
	public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		ntpAcquisitionType.xdrEncode(_xdrs);

		// the server list is only present for statically configured NTP
		switch (ntpAcquisitionType.getValue()) {
			case NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT : {
				// A null list is sent as count 0.
				int _cnt = (ntpServers == null ? 0 : ntpServers.length);
				_xdrs.putInt(_cnt);
				for (int _i = 0; _i < _cnt; _i++) {
					ntpServers[_i].xdrEncode(_xdrs);
				}
				break;
			}
		}
		
		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		ntpAcquisitionType.xdrDecode(_xdrs);

		// For DHCP, DISABLED, UNKNOWN or any unlisted code, nothing more is read and ntpServers
		// keeps its previous value; e.g. value 2 goes straight to the final skip.
		switch (ntpAcquisitionType.getValue()) {
			case NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT : {
				int _cnt = _xdrs.getInt();
				// A count must lie between 0 and the bytes left in the body, checked before the
				// array is allocated.
				if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
					throw new IllegalArgumentException("invalid element count: " + _cnt);
				}
				ntpServers = new NetworkAddress[_cnt];
				for (int _i = 0; _i < _cnt; _i++) {
					ntpServers[_i] = new NetworkAddress();
					ntpServers[_i].xdrDecode(_xdrs);
				}
				break;
			}
		}

		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
