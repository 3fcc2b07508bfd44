/*
 * Wraps an array of MetadataVolRef values and converts it to and from XDR as a length-framed body
 * that holds an element count followed by the elements. A null array is written the same way as an
 * empty one, with a count of 0. On decoding, a count of 0 yields an empty array rather than null.
 * If the body is empty, the array keeps whatever value it had before.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;

public class MetadataVolRefList implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MetadataVolRefList() {
	}

	/**
	 * The copy shares the same array object, so writing into an element slot changes both lists.
	 */
	public MetadataVolRefList(MetadataVolRefList original) {
		this.metadataVolRef = original.metadataVolRef;
	}
  
	private MetadataVolRef[] metadataVolRef;
	public	MetadataVolRef[] getMetadataVolRef() { return metadataVolRef; }
	public  MetadataVolRefList setMetadataVolRef(MetadataVolRef[] _x) { metadataVolRef = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		// Writing 0 for a null array keeps the count consistent with the number of elements that
		// the loop then writes.
		int _cnt = (metadataVolRef == null ? 0 : metadataVolRef.length);
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++) {
			metadataVolRef[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// A negative count, or a count larger than the number of bytes left in the body, is
			// rejected before anything is allocated. For example, with 20 bytes left a count of 21
			// throws, so a corrupt count cannot start a very long loop.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid element count: " + _cnt);
			}
			ArrayList<MetadataVolRef> _list = new ArrayList<MetadataVolRef>();
			for(int _i = 0; _i < _cnt; _i++) {
				MetadataVolRef _e = new MetadataVolRef();
				_e.xdrDecode(xdrs);
				_list.add(_e);
			}
			// The array is replaced only after every element has decoded, so an exception from an
			// element leaves the previous array in place.
			metadataVolRef = _list.toArray(new MetadataVolRef[_list.size()]);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
