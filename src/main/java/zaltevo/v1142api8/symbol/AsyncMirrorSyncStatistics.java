/*
 * Groups a mirror member reference with an array of statistics samples and encodes them as one
 * length-prefixed record: the reference, then a sample count, then each sample. Decoding follows
 * the same order, reading each part only while the record still has bytes, and skips whatever
 * remains after the samples.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatistics implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncStatistics() {
		super();
	}
	
	/**
	 * Both fields are reference copies, so the sample array and member reference are shared with
	 * the original.
	 */
	public AsyncMirrorSyncStatistics(AsyncMirrorSyncStatistics original) {
		super();
		this.memberRef = original.memberRef;
		this.syncStatisticsSamples = original.syncStatisticsSamples;
	}

	public AsyncMirrorGroupMemberRef getMemberRef()
	{
		return memberRef;
	}
	public void setMemberRef(AsyncMirrorGroupMemberRef _x)
	{
		memberRef = _x;
	}
	private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

	public AsyncMirrorSyncStatisticsSample[] getSyncStatisticsSamples()
	{
		return syncStatisticsSamples;
	}
	public void setSyncStatisticsSamples(AsyncMirrorSyncStatisticsSample[] _x)
	{
		syncStatisticsSamples = _x;
	}
	/**
	 * Null until set or decoded; xdrEncode treats null as zero samples.
	 */
	private AsyncMirrorSyncStatisticsSample[] syncStatisticsSamples;

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
		memberRef.xdrEncode(xdrs);
        // A null array is written as count zero and comes back as an empty array. Every element
        // must be non-null, since its xdrEncode is called directly.
        int _cnt = (syncStatisticsSamples == null ? 0 : syncStatisticsSamples.length);
        xdrs.putInt( _cnt );
        for (int _i=0; _i < _cnt; _i++)
        	syncStatisticsSamples[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// If the record ends before memberRef, both fields keep their prior values.
		if (xdrs.getPosition() < _last)
			memberRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Bounds the count by the bytes left in the record, so a negative or oversized count
			// throws before allocation.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("array count out of range: " + _cnt);
	        syncStatisticsSamples = new AsyncMirrorSyncStatisticsSample[_cnt];
	        for (int _i=0; _i < _cnt; _i++) {
	            syncStatisticsSamples[_i] = new AsyncMirrorSyncStatisticsSample();
	            syncStatisticsSamples[_i].xdrDecode(xdrs);
	        }
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
