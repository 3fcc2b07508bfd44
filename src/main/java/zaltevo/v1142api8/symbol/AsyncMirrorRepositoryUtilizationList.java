/*
 * Carries an array of repository-utilization records and encodes it as a length-prefixed body: an
 * element count, then each element in order. Decoding rebuilds the array from that count, creating
 * and decoding a new element for each slot.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilizationList implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorRepositoryUtilizationList() {
		super();
	}
	
	public AsyncMirrorRepositoryUtilizationList(AsyncMirrorRepositoryUtilizationList original) {
		super();
		// Shares the array itself with the original, so changing an element through either object
		// is visible in both.
		this.repositoryUtilization = original.repositoryUtilization;
	}

	public AsyncMirrorRepositoryUtilization[] getRepositoryUtilization()
	{
		return repositoryUtilization;
	}
	public void setRepositoryUtilization(AsyncMirrorRepositoryUtilization[] _x)
	{
		repositoryUtilization = _x;
	}
	private AsyncMirrorRepositoryUtilization[] repositoryUtilization;

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        // A null array is written as a count of zero, so decoding it back gives an empty array
        // rather than null. Every element must be non-null, since each one's xdrEncode is called
        // directly.
        int _cnt = (repositoryUtilization == null ? 0 : repositoryUtilization.length);
        xdrs.putInt( _cnt );
        for (int _i=0; _i < _cnt; _i++)
        	repositoryUtilization[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// If the record body is empty, the existing array is kept as it was.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Rejects a negative count or one larger than the bytes left in the record; for
			// example, with 3 bytes left a count of 10 throws IllegalArgumentException before any
			// array is allocated.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("array count out of range: " + _cnt);
	        repositoryUtilization = new AsyncMirrorRepositoryUtilization[_cnt];
	        for (int _i=0; _i < _cnt; _i++) {
	            repositoryUtilization[_i] = new AsyncMirrorRepositoryUtilization();
	            repositoryUtilization[_i].xdrDecode(xdrs);
	        }
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
