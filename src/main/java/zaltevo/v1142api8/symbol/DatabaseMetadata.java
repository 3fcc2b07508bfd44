/*
 * Carries a list of SpecificDatabaseMetadata entries in a length-prefixed XDR structure: a count,
 * then each entry in order; decoding stops at the declared length and skips unread bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DatabaseMetadata implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DatabaseMetadata() {}

	public DatabaseMetadata(DatabaseMetadata _o) {
		metaDataList = _o.metaDataList;
	}
	
	private SpecificDatabaseMetadata[] metaDataList;

	public SpecificDatabaseMetadata[] getMetaDataList() {
		return metaDataList;
	}

	public void setMetaDataList(SpecificDatabaseMetadata[] _x) {
		metaDataList = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		// Passed to setLength after the entries are written, so the leading length spans the count
		// and every entry.
		final int _base = xdrs.prepareLength();
		
		// Encode members
		int _cnt = metaDataList == null ? 0 : metaDataList.length;
		// A null list goes out as 0 and decodes as an empty array.
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			metaDataList[_i].xdrEncode(xdrs);
		}
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member metaDataList of type SpecificDatabaseMetadata
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// With 20 bytes left after the count, at most 5 entries pass, assuming four bytes
			// minimum each; a bad count is rejected before allocating.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
				throw new IllegalArgumentException("Invalid array length: " + _cnt);
			}
			metaDataList = new SpecificDatabaseMetadata[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				metaDataList[_i] = new SpecificDatabaseMetadata();
				metaDataList[_i].xdrDecode(xdrs);
			}
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
