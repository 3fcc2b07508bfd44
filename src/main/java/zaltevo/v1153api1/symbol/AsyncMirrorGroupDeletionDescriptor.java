/*
 * Encodes a request naming a mirror group by reference, together with a boolean force flag, inside
 * a length prefix. Decoding reads each field only while it is inside the declared length, then
 * skips any remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupDeletionDescriptor() {
	}
	/**
	 * groupRef is shared with the source rather than duplicated, while force is copied by value.
	 */
	public AsyncMirrorGroupDeletionDescriptor(
		final AsyncMirrorGroupDeletionDescriptor that) {
		this.groupRef = that.groupRef;
		this.force = that.force;
	}
	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
	private boolean force;
	public AsyncMirrorGroupRef getGroupRef() {
		return this.groupRef;
	}
	public AsyncMirrorGroupDeletionDescriptor setGroupRef(final AsyncMirrorGroupRef _x) {
		this.groupRef = _x;
		return this;
	}
	public boolean getForce() {
		return this.force;
	}
	public AsyncMirrorGroupDeletionDescriptor setForce(final boolean _x) {
		this.force = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		groupRef.xdrEncode(xdrs);
		// force follows groupRef on the wire, and xdrDecode reads them in that order.
		xdrs.putBoolean(force);
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			groupRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			// If the record ends right after groupRef, force keeps its prior value, which is false
			// on a freshly constructed descriptor.
			force = xdrs.getBoolean();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
