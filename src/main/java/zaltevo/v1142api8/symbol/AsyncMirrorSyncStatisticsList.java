/*
 * Holds an array of per-member sync statistics and encodes it as a length-prefixed count followed
 * by each entry; decoding allocates a new entry per slot. Each entry is itself a length-prefixed
 * record whose own final skip keeps this loop aligned on the next entry.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsList implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncStatisticsList() {
		super();
	}
	
	public AsyncMirrorSyncStatisticsList(AsyncMirrorSyncStatisticsList original) {
		super();
		this.syncStats = original.syncStats;
	}

	public AsyncMirrorSyncStatistics[] getSyncStats()
	{
		return syncStats;
	}
	public void setSyncStats(AsyncMirrorSyncStatistics[] _x)
	{
		syncStats = _x;
	}
	private AsyncMirrorSyncStatistics[] syncStats;

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        // A null array is written as count zero; every element must be non-null.
        int _cnt = (syncStats == null ? 0 : syncStats.length);
        xdrs.putInt( _cnt );
        for (int _i=0; _i < _cnt; _i++)
        	syncStats[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// An empty body leaves syncStats unchanged, null for a new object.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// For example, a count of 5 with 2 bytes left in the record throws
			// IllegalArgumentException.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("array count out of range: " + _cnt);
	        syncStats = new AsyncMirrorSyncStatistics[_cnt];
	        for (int _i=0; _i < _cnt; _i++) {
	            syncStats[_i] = new AsyncMirrorSyncStatistics();
	            syncStats[_i].xdrDecode(xdrs);
	        }
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
