/*
 * Carries a mirror group reference and a long faultTime in a length-prefixed record. Encoding
 * writes the reference and then the long. Decoding reads them in the same order, guarded by the
 * declared end, and skips any leftover bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupFaultIndication implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupFaultIndication() {
	}
	/**
	 * Only the mirrorGroup reference is shared with the source. faultTime is a primitive and is
	 * copied.
	 */
	public AsyncMirrorGroupFaultIndication(
		final AsyncMirrorGroupFaultIndication that) {
		this.mirrorGroup = that.mirrorGroup;
		this.faultTime = that.faultTime;
	}
	private AsyncMirrorGroupRef mirrorGroup = new AsyncMirrorGroupRef();
	private long faultTime;
	public AsyncMirrorGroupRef getMirrorGroup() {
		return this.mirrorGroup;
	}
	public AsyncMirrorGroupFaultIndication setMirrorGroup(final AsyncMirrorGroupRef _x) {
		this.mirrorGroup = _x;
		return this;
	}
	public long getFaultTime() {
		return this.faultTime;
	}
	public AsyncMirrorGroupFaultIndication setFaultTime(final long _x) {
		this.faultTime = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		mirrorGroup.xdrEncode(xdrs);
		// faultTime is written with putLong rather than putInt, so the reader must use getLong at
		// this position to stay aligned.
		xdrs.putLong(faultTime);
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			mirrorGroup.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			// When the record ends after mirrorGroup, faultTime keeps its earlier value, which is
			// 0 on a new instance.
			faultTime = xdrs.getLong();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
