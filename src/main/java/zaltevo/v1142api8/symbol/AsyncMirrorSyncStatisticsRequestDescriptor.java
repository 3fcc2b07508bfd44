/*
 * Describes a statistics request: a request type, a member list and a sample limit, written in
 * that order inside one length-prefixed record. The request type goes out as a bare int, the
 * member list through its own encoder, and the limit as an int. Decoding reads each field only
 * while the record has bytes left, so a short record leaves the later fields at their current
 * values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsRequestDescriptor implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncStatisticsRequestDescriptor() {
		super();
	}
	
	public AsyncMirrorSyncStatisticsRequestDescriptor(AsyncMirrorSyncStatisticsRequestDescriptor original) {
		super();
		// statsRequestType and memberList are shared with the original by reference, while
		// sampleLimit is copied as a plain int.
		this.statsRequestType = original.statsRequestType;
		this.memberList = original.memberList;
		this.sampleLimit = original.sampleLimit;
	}

	public AsyncMirrorSyncStatisticsRequestType getStatsRequestType()
	{
		return statsRequestType;
	}
	public void setStatsRequestType(AsyncMirrorSyncStatisticsRequestType _x)
	{
		statsRequestType = _x;
	}
	private AsyncMirrorSyncStatisticsRequestType statsRequestType = new AsyncMirrorSyncStatisticsRequestType();

	public AsyncMirrorGroupMemberRefList getMemberList()
	{
		return memberList;
	}
	public void setMemberList(AsyncMirrorGroupMemberRefList _x)
	{
		memberList = _x;
	}
	/**
	 * Starts as a fresh object so xdrEncode can call into it without a null check.
	 */
	private AsyncMirrorGroupMemberRefList memberList = new AsyncMirrorGroupMemberRefList();

	public int getSampleLimit()
	{
		return sampleLimit;
	}
	public void setSampleLimit(int _x)
	{
		sampleLimit = _x;
	}
	/**
	 * Defaults to 0 until set or decoded.
	 */
	private int sampleLimit;

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        statsRequestType.xdrEncode(xdrs);
        memberList.xdrEncode(xdrs);
        xdrs.putInt( sampleLimit );
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// For example, if the record ends right after memberList, sampleLimit is not read and
		// stays 0 on a new object.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			statsRequestType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			memberList.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			sampleLimit = (int) xdrs.getInt();
		// Skips any trailing bytes past the three known fields.
		xdrs.skip(_last-xdrs.getPosition());
	}
}
