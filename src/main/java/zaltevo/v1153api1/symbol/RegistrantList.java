/*
 * Holds an array of Registrant records and converts it to a length-prefixed wire form made of an
 * element count followed by each element's own encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RegistrantList implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RegistrantList() {
	}
	
	public RegistrantList(final RegistrantList _fm) {
		this.registrant = _fm.registrant;
	}
	
	private Registrant registrant[];
    public Registrant[] getRegistrant() {
    	return this.registrant;
    }
    public RegistrantList setRegistrant(Registrant[] _x) {
    	this.registrant = _x;
    	return this;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		// A null array is written as count 0, so it decodes back as an empty array rather than
		// null; every element of a non-null array must be non-null, since each is encoded in turn.
		int _cnt = this.registrant == null ? 0 : this.registrant.length;
		xdrs.putInt(_cnt);
		for (int i = 0; i < _cnt; i++) {
			this.registrant[i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each element takes at least one byte, so the count cannot exceed the bytes left; a
			// count of 20 with 12 bytes left throws before any array is allocated.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			this.registrant = new Registrant[_cnt];
			for (int i = 0; i < _cnt; i++) {
				this.registrant[i] = new Registrant();
				this.registrant[i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
