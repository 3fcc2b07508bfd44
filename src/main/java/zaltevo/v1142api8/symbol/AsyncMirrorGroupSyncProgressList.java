/*
 * Wraps an array of group sync-progress records as one length-prefixed XDR record: a count
 * followed by each element's own record. Decoding reads the elements in order, then skips to the
 * end of the declared body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupSyncProgressList implements XDRType,
		SYMbolAPIConstants
{
	public AsyncMirrorGroupSyncProgressList()
	{
	}

	public AsyncMirrorGroupSyncProgressList(
			AsyncMirrorGroupSyncProgressList original)
	{
		// Shares the array with original rather than copying it.
		this.syncProgress = original.syncProgress;
	}

	private AsyncMirrorGroupSyncProgress[] syncProgress;

	public AsyncMirrorGroupSyncProgress[] getSyncProgress()
	{
		return syncProgress;
	}

	public void setSyncProgress(AsyncMirrorGroupSyncProgress[] _x)
	{
		syncProgress = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// Null encodes as count 0, and a decoded count of 0 yields an empty array.
		int _cnt = (syncProgress == null) ? 0 : syncProgress.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)
			syncProgress[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			// Caps the count at the remaining body bytes divided by 4 before allocating; a
			// negative count or one larger than that throws IllegalArgumentException.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
				throw new IllegalArgumentException("invalid array count: " + _cnt);
			syncProgress = new AsyncMirrorGroupSyncProgress[_cnt];
			for (int _i = 0; _i < _cnt; _i++)
			{
				syncProgress[_i] = new AsyncMirrorGroupSyncProgress();
				syncProgress[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
