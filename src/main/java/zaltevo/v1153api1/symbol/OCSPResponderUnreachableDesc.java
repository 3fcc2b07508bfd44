/*
 * Reports an unreachable OCSP responder as a nested details record followed by a boolean flag,
 * both inside one length-prefixed XDR record. xdrEncode brackets the two fields with prepareLength
 * and setLength. xdrDecode works out the record end from the leading length word and reads each
 * field only if the position has not reached that end, then skips what remains. A record that ends
 * after the details leaves the flag at its current value, false on a new object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OCSPResponderUnreachableDesc implements XDRType, SYMbolAPIConstants {
/*OCSPResponderUnreachableDesc*/
	private static final long serialVersionUID = 1L;

/*OCSPResponderUnreachableDesc()*/
	public OCSPResponderUnreachableDesc() {
	}

/*OCSPResponderUnreachableDesc(OCSPResponderUnreachableDesc)*/
	public OCSPResponderUnreachableDesc(final OCSPResponderUnreachableDesc other ) {
/*OCSPResponderUnreachableDesc(OCSPResponderUnreachableDesc)::copy functions*/	
		this.ocspResponderUnreachableDetails = other.ocspResponderUnreachableDetails; 
		this.ocspResponderServerUnreachable = other.ocspResponderServerUnreachable; 
	}
	
/*OCSPResponderUnreachableDesc::OCSPResponderUnreachableDesc*/
	private OCSPResponderUnreachableDetails ocspResponderUnreachableDetails = new OCSPResponderUnreachableDetails();
	private boolean ocspResponderServerUnreachable;

/*get fields*/
	public OCSPResponderUnreachableDetails getOcspResponderUnreachableDetails( ) { return ocspResponderUnreachableDetails; }

	public boolean getOcspResponderServerUnreachable( ) { return ocspResponderServerUnreachable; }

/*set fields*/
	public OCSPResponderUnreachableDesc setOcspResponderUnreachableDetails( final OCSPResponderUnreachableDetails newVal ) { ocspResponderUnreachableDetails = newVal; return this; }

	public OCSPResponderUnreachableDesc setOcspResponderServerUnreachable( final boolean newVal ) { ocspResponderServerUnreachable = newVal; return this; }

/*OCSPResponderUnreachableDesc::XDRType*/
	public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		// The details record writes its own length prefix, nested inside this one.
		ocspResponderUnreachableDetails.xdrEncode(_xdrs);
		_xdrs.putBoolean(ocspResponderServerUnreachable);
		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			ocspResponderUnreachableDetails.xdrDecode(_xdrs);
		}
		// Checked again because the nested details may have used up the whole body.
		if (_xdrs.getPosition() < _last) {
			ocspResponderServerUnreachable = _xdrs.getBoolean();
		}
		_xdrs.skip(_last - _xdrs.getPosition());

	}
}
