/*
 * Holds a list of degraded paths and serializes it as a length-prefixed record: a count followed
 * by each DegradedPath in order. Decoding builds a new array sized by that count, after first
 * checking the count against the bytes left in the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PathDegradedFailure implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PathDegradedFailure() { }
	
	public PathDegradedFailure(PathDegradedFailure original) {
		degradedPaths = original.degradedPaths;
	}

	private DegradedPath[] degradedPaths;

	public DegradedPath[] getDegradedPaths() {
		return degradedPaths;
	}
	
	public PathDegradedFailure setDegradedPaths(DegradedPath[] newValue) {
		degradedPaths = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		{
			int i = 0;
			// A null array is written as count 0, and it decodes back as an empty array, not null.
			int len = degradedPaths == null ? 0 : degradedPaths.length;
			xdrs.putInt(len);
			for (; i < len; i++) {
				degradedPaths[i].xdrEncode(xdrs);
			}
		}
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < limit) {
			int len = xdrs.getInt();
			// Rejects counts that cannot fit: with limit 100 and position 20, a count of 90
			// exceeds the 80 bytes remaining and throws IllegalArgumentException rather than
			// RPCError.
			if (len < 0 || len > limit - xdrs.getPosition()) {
				throw new IllegalArgumentException("Array length out of range: " + len);
			}
			degradedPaths = new DegradedPath[len];
			for (int i = 0; i < len; i++) {
				degradedPaths[i] = new DegradedPath();
				degradedPaths[i].xdrDecode(xdrs);
			}
		}
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
