/*
 * Holds an array of MetadataVolRef and moves it to and from XDR as a length-framed record: a
 * byte-length prefix, then an element count, then each element's own encoding in array order. On
 * decode, any bytes after the elements are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MetadataVolRefList
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MetadataVolRefList() {
	}
	
	public MetadataVolRefList(MetadataVolRefList original) {
		metadataVolRef = original.metadataVolRef;
	}

	private MetadataVolRef[ ] metadataVolRef;
	
	public MetadataVolRef[ ] getMetadataVolRef() { return metadataVolRef; }
	
	public void setMetadataVolRef(MetadataVolRef[ ] _x) { metadataVolRef = _x; }
	
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		// A null array is written as count 0, so it decodes as an empty array rather than null;
		// every element of a non-null array must be non-null.
		int _cnt = (metadataVolRef == null ? 0 : metadataVolRef.length);
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			metadataVolRef[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			metadataVolRef = new MetadataVolRef[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				metadataVolRef[_i] = new MetadataVolRef();
				metadataVolRef[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
