/*
 * Holds sync progress for one mirror group and converts it to and from a length-prefixed XDR
 * record. xdrEncode writes two ints, a long, the nested group reference, a counted array of member
 * records and a final long. xdrDecode reads them back in that same order, so the two methods must
 * change together. Nested objects and the array are held by reference and shared through the copy
 * constructor and setters.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupSyncProgress implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupSyncProgress()
	{
	}

	/**
	 * Shallow copy: groupRef and the memberProgress array stay shared with original, so changing
	 * an element through one object shows in the other.
	 */
	public AsyncMirrorGroupSyncProgress(AsyncMirrorGroupSyncProgress original)
	{
		this.groupPercentComplete = original.groupPercentComplete;
		this.groupTimeToCompletion = original.groupTimeToCompletion;
		this.groupSyncBytes = original.groupSyncBytes;
		this.groupRef = original.groupRef;
		this.memberProgress = original.memberProgress;
		this.groupTrackingBytes = original.groupTrackingBytes;
	}

	private int groupPercentComplete;

	public int getGroupPercentComplete()
	{
		return groupPercentComplete;
	}

	public void setGroupPercentComplete(int _x)
	{
		groupPercentComplete = _x;
	}

	private int groupTimeToCompletion;

	public int getGroupTimeToCompletion()
	{
		return groupTimeToCompletion;
	}

	public void setGroupTimeToCompletion(int _x)
	{
		groupTimeToCompletion = _x;
	}

	private long groupSyncBytes;

	public long getGroupSyncBytes()
	{
		return groupSyncBytes;
	}

	public void setGroupSyncBytes(long _x)
	{
		groupSyncBytes = _x;
	}

	/**
	 * Starts non-null because xdrEncode calls groupRef.xdrEncode without a check.
	 */
	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

	public AsyncMirrorGroupRef getGroupRef()
	{
		return groupRef;
	}

	public void setGroupRef(AsyncMirrorGroupRef _x)
	{
		groupRef = _x;
	}

	private AsyncMirrorGroupMemberSyncProgress[] memberProgress;

	public AsyncMirrorGroupMemberSyncProgress[] getMemberProgress()
	{
		return memberProgress;
	}

	public void setMemberProgress(AsyncMirrorGroupMemberSyncProgress[] _x)
	{
		memberProgress = _x;
	}

	private long groupTrackingBytes;

	public long getGroupTrackingBytes()
	{
		return groupTrackingBytes;
	}

	public void setGroupTrackingBytes(long _x)
	{
		groupTrackingBytes = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putInt(groupPercentComplete);
		xdrs.putInt(groupTimeToCompletion);
		xdrs.putLong(groupSyncBytes);
		groupRef.xdrEncode(xdrs);
		// A null array goes out as count 0, which decodes to an empty array rather than null.
		int _cnt = (memberProgress == null) ? 0 : memberProgress.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)
			memberProgress[_i].xdrEncode(xdrs);
		xdrs.putLong(groupTrackingBytes);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// _last is the absolute position where this record's body ends, and each guarded read is
		// skipped once the body is used up. A shorter body leaves later fields at their current
		// values: a 16-byte body fills only the two ints and groupSyncBytes, since the position
		// then equals _last.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			groupPercentComplete = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			groupTimeToCompletion = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			groupSyncBytes = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			groupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			// Caps the count at the remaining body bytes divided by 4 before allocating. With 40
			// bytes left, a count of 10 passes, while 11 or a negative count throws
			// IllegalArgumentException.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
				throw new IllegalArgumentException("invalid array count: " + _cnt);
			// Each decoded element is a new object, so any array set earlier is replaced, not
			// merged.
			memberProgress = new AsyncMirrorGroupMemberSyncProgress[_cnt];
			for (int _i = 0; _i < _cnt; _i++)
			{
				memberProgress[_i] = new AsyncMirrorGroupMemberSyncProgress();
				memberProgress[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last)
			groupTrackingBytes = xdrs.getLong();
		// Skipping to _last drops trailing bytes this class does not read, leaving the stream at
		// the next record.
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
