/*
 * Carries the parameters for updating a snapshot (its reference, a warning threshold, an extent
 * start and size, a repository-full policy and a rollback priority) and serializes them as one
 * length-prefixed XDR body. xdrEncode and xdrDecode walk the six fields in the same order.
 * xdrDecode stops reading fields once the body's declared end is reached, then skips whatever is
 * left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * The two object fields have no initializers, so this constructor must create them; encoding
	 * or decoding an instance whose snapRef or repFullPolicy is null throws a
	 * NullPointerException.
	 */
	public SnapshotParamsUpdateDescriptor(){
		super();
		snapRef = new SnapshotRef();
		repFullPolicy = new RepositoryFullPolicy();
	}
	/**
	 * Shares the snapRef and repFullPolicy objects with _n rather than copying them; the four
	 * primitive fields are copied by value.
	 */
	public SnapshotParamsUpdateDescriptor(SnapshotParamsUpdateDescriptor _n){
		super();
		snapRef = _n.snapRef;
		warnThreshold = _n.warnThreshold;
		extentStart = _n.extentStart;
		extentSize = _n.extentSize;
		repFullPolicy = _n.repFullPolicy;
		rollbackPriority = _n.rollbackPriority;
	}
	private SnapshotRef snapRef;
	private int warnThreshold;
	private long extentStart;
	private long extentSize;
	public SnapshotRef getSnapRef(){ return snapRef; }
	public void setSnapRef(SnapshotRef _x){ snapRef = _x; }
	public int getWarnThreshold(){ return warnThreshold; }
	public void setWarnThreshold(int _x){ warnThreshold = _x; }
	public long getExtentStart(){ return extentStart; }
	public void setExtentStart(long _x){ extentStart = _x; }
	public long getExtentSize(){ return extentSize; }
	public void setExtentSize(long _x){ extentSize = _x; }
	private RepositoryFullPolicy repFullPolicy;
	private int rollbackPriority;
	public RepositoryFullPolicy getRepFullPolicy(){ return repFullPolicy; }
	public void setRepFullPolicy(RepositoryFullPolicy _x){ repFullPolicy = _x; }
	public int getRollbackPriority(){ return rollbackPriority; }
	public void setRollbackPriority(int _x){ rollbackPriority = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// Fields carry no tags, so the order of the writes below must match the reads in xdrDecode
		// exactly; moving one shifts every later field for the decoder.
		int _base = xdrs.prepareLength();
		snapRef.xdrEncode(xdrs);
		xdrs.putInt(warnThreshold);
		xdrs.putLong(extentStart);
		xdrs.putLong(extentSize);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(rollbackPriority);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// Absolute end of the body; each check below reads a field only while the position is
		// still before it, so a body that stops after extentSize leaves repFullPolicy and
		// rollbackPriority unchanged.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last)
			snapRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			warnThreshold = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			extentStart = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			extentSize = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			repFullPolicy.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			rollbackPriority = xdrs.getInt();
		// Skips bytes past the last known field: if the six fields consumed 4 fewer bytes than the
		// declared length, those 4 are skipped.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
