/*
 * Carries a controller reference and a list of volume references as one length-prefixed XDR
 * record. xdrEncode writes the owner, then a count and each volume. xdrDecode reads the length
 * word first and decodes a field only while the position is inside the record. It then skips any
 * unread bytes, so shorter or longer records still leave the stream aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NotOnPreferredPath implements XDRType, SYMbolAPIConstants {
/*NotOnPreferredPath*/
	private static final long serialVersionUID = 1L;

/*NotOnPreferredPath()*/
	public NotOnPreferredPath() {
	}

/*NotOnPreferredPath(NotOnPreferredPath)*/
	public NotOnPreferredPath(final NotOnPreferredPath other ) {
/*NotOnPreferredPath(NotOnPreferredPath)::copy functions*/	
		this.preferredOwner = other.preferredOwner; 
		this.volumes = other.volumes; 
	}
	
/*NotOnPreferredPath::NotOnPreferredPath*/
	private ControllerRef preferredOwner = new ControllerRef();
	private AbstractVolRef[] volumes;

/*get fields*/
	public ControllerRef getPreferredOwner( ) { return preferredOwner; }

	public AbstractVolRef[] getVolumes( ) { return volumes; }

/*set fields*/
	public NotOnPreferredPath setPreferredOwner( final ControllerRef newVal ) { preferredOwner = newVal; return this; }

	public NotOnPreferredPath setVolumes( final AbstractVolRef[] newVal ) { volumes = newVal; return this; }

/*NotOnPreferredPath::XDRType*/
	public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		preferredOwner.xdrEncode(_xdrs);
		// A null array is written as count 0, so it decodes as an empty array.
		int _cnt = (volumes == null ? 0 : volumes.length);
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			volumes[_i].xdrEncode(_xdrs);
		}
		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
		// End offset of the body, measured from just after the length word; e.g. length 40 read
		// when the position then is 8 gives 48.
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			preferredOwner.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			int _cnt = _xdrs.getInt();
			// Rejects a negative count, or one above the bytes left in the body, before the array
			// is allocated.
			if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid element count: " + _cnt);
			}
			volumes = new AbstractVolRef[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				volumes[_i] = new AbstractVolRef();
				volumes[_i].xdrDecode(_xdrs);
			}
		}
		_xdrs.skip(_last - _xdrs.getPosition());

	}
}
