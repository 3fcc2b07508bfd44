/*
 * Holds two URL values for an unreachable OCSP responder and writes them in order as a
 * length-prefixed XDR record. Decoding reads each Url only while the position lies before the end
 * computed from the length word, then skips any remaining body bytes. A record carrying only the
 * first Url leaves the second as the object made by its field initializer.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OCSPResponderUnreachableDetails implements XDRType, SYMbolAPIConstants {
/*OCSPResponderUnreachableDetails*/
	private static final long serialVersionUID = 1L;

/*OCSPResponderUnreachableDetails()*/
	public OCSPResponderUnreachableDetails() {
	}

/*OCSPResponderUnreachableDetails(OCSPResponderUnreachableDetails)*/
	public OCSPResponderUnreachableDetails(final OCSPResponderUnreachableDetails other ) {
/*OCSPResponderUnreachableDetails(OCSPResponderUnreachableDetails)::copy functions*/	
		this.serverAddress = other.serverAddress; 
		this.ocspResponderServerNetworkAddress = other.ocspResponderServerNetworkAddress; 
	}
	
/*OCSPResponderUnreachableDetails::OCSPResponderUnreachableDetails*/
	private Url serverAddress = new Url();
	private Url ocspResponderServerNetworkAddress = new Url();

/*get fields*/
	public Url getServerAddress( ) { return serverAddress; }

	public Url getOcspResponderServerNetworkAddress( ) { return ocspResponderServerNetworkAddress; }

/*set fields*/
	public OCSPResponderUnreachableDetails setServerAddress( final Url newVal ) { serverAddress = newVal; return this; }

	public OCSPResponderUnreachableDetails setOcspResponderServerNetworkAddress( final Url newVal ) { ocspResponderServerNetworkAddress = newVal; return this; }

/*OCSPResponderUnreachableDetails::XDRType*/
	public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		serverAddress.xdrEncode(_xdrs);
		ocspResponderServerNetworkAddress.xdrEncode(_xdrs);
		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
		// E.g. length 0 gives an end equal to the current position, so neither field is read and
		// the skip moves by 0.
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			serverAddress.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			ocspResponderServerNetworkAddress.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last - _xdrs.getPosition());

	}
}
