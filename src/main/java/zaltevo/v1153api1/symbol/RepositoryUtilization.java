/*
 * Pairs a repository usage count with a SnapshotRef and moves them over XDR as one length-prefixed
 * record. Encoding writes the usage, then the snapshot reference, inside a prepareLength/setLength
 * bracket. Decoding reads that length and fills the fields in the same order while bytes remain,
 * then skips whatever is left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RepositoryUtilization implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	private long repositoryUsage;

	public RepositoryUtilization() {
	}

	/**
	 * Copies the reference, so both objects share one SnapshotRef.
	 */
	public RepositoryUtilization(RepositoryUtilization that) {
		this.repositoryUsage = that.repositoryUsage;
		this.snapRef = that.snapRef;
	}

	public long getRepositoryUsage() {
		return repositoryUsage;
	}

	public RepositoryUtilization setRepositoryUsage(long repositoryUsage) {
		this.repositoryUsage = repositoryUsage;
		return this;
	}

	private SnapshotRef snapRef = new SnapshotRef();

	public SnapshotRef getSnapRef() {
		return snapRef;
	}

	public RepositoryUtilization setSnapRef(SnapshotRef snapRef) {
		this.snapRef = snapRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		_xdrs.putLong(repositoryUsage);
		snapRef.xdrEncode(_xdrs);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
		// _last marks the record end; with a length of 8, only repositoryUsage is read and snapRef
		// keeps its current contents.
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			repositoryUsage = _xdrs.getLong();
		}
		if (_xdrs.getPosition() < _last) {
			snapRef.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
