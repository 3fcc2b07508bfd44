/*
 * Encodes a mirror group reference followed by a RecoveryFailureType inside a length prefix.
 * Decoding restores the two fields in that order, each only while the stream is still inside the
 * declared length. It then skips to the record's end so the next read starts aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupFaultIndicationClearDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupFaultIndicationClearDescriptor() {
	}
	/**
	 * Both fields are object references, so the copy shares mirrorGroup and indication with the
	 * source instance.
	 */
	public AsyncMirrorGroupFaultIndicationClearDescriptor(
		final AsyncMirrorGroupFaultIndicationClearDescriptor that) {
		this.mirrorGroup = that.mirrorGroup;
		this.indication = that.indication;
	}
	private AsyncMirrorGroupRef mirrorGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getMirrorGroup() {
		return this.mirrorGroup;
	}
	public AsyncMirrorGroupFaultIndicationClearDescriptor setMirrorGroup(final AsyncMirrorGroupRef _x) {
		this.mirrorGroup = _x;
		return this;
	}
	private RecoveryFailureType indication = new RecoveryFailureType();
	public RecoveryFailureType getIndication() {
		return this.indication;
	}
	public AsyncMirrorGroupFaultIndicationClearDescriptor setIndication(final RecoveryFailureType _x) {
		this.indication = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		mirrorGroup.xdrEncode(xdrs);
		// indication must stay after mirrorGroup here, because xdrDecode expects that order.
		indication.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			mirrorGroup.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			// If the declared length covers only mirrorGroup, indication is left as it was, a
			// fresh RecoveryFailureType on a new instance.
			indication.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
