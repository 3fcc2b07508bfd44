/*
 * Carries the progress of a snapshot rollback (the target snapshot, a pending flag, percent
 * complete and time to completion) and serializes it as a length-prefixed XDR record. Decoding
 * reads each field only while the position is before the record's end, so a shorter record leaves
 * the remaining fields at their current values. Unread trailing bytes are then skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SnapshotRollbackOperation implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SnapshotRollbackOperation(){
		super();
		// Created up front because both encode and decode call into snapshotRef without a null
		// check.
		snapshotRef = new SnapshotRef();
	}
	public SnapshotRollbackOperation(SnapshotRollbackOperation _n){
		super();
		// Shares the SnapshotRef instance, and decoding fills it in place, so decoding either
		// object changes the other's snapshotRef.
		snapshotRef = _n.snapshotRef;
		pending = _n.pending;
		percentComplete = _n.percentComplete;
		timeToCompletion = _n.timeToCompletion;
	}
	private SnapshotRef snapshotRef;
	private boolean pending;
	private int percentComplete;
	private int timeToCompletion;
	public SnapshotRef getSnapshotRef(){ return snapshotRef; }
	public void setSnapshotRef(SnapshotRef _x){ snapshotRef = _x; }
	public boolean getPending(){ return pending; }
	public void setPending(boolean _x){ pending = _x; }
	public int getPercentComplete(){ return percentComplete; }
	public void setPercentComplete(int _x){ percentComplete = _x; }
	public int getTimeToCompletion(){ return timeToCompletion; }
	public void setTimeToCompletion(int _x){ timeToCompletion = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		snapshotRef.xdrEncode(xdrs);
		xdrs.putBoolean(pending);
		xdrs.putInt(percentComplete);
		xdrs.putInt(timeToCompletion);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last)
			snapshotRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			pending = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			percentComplete = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			timeToCompletion = xdrs.getInt();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
