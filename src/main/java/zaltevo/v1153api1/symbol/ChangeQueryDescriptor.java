package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChangeQueryDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ChangeQueryDescriptor() {
	}

	public ChangeQueryDescriptor(final ChangeQueryDescriptor original) {
		this.maxWait =  original.maxWait;
		this.lastKnown =  original.lastKnown;
	}

	private int maxWait;

	public int getMaxWait() {
		return maxWait;
	}

	/**
	 * Set the maxWait and return the object reference
	 */
	public ChangeQueryDescriptor setMaxWait(final int _x) {
		this.maxWait = _x;
		return this;
	}

	private ChangeState lastKnown = new ChangeState();
	
	public ChangeState getLastKnown() {
		return lastKnown;
	}

	/**
	 * Set the lastKnown and return the object reference
	 */
	public ChangeQueryDescriptor setLastKnown(final ChangeState _x) {
		this.lastKnown = _x;
		return this;
	}

	// /////////////////////////////////////
	// XDR Encode/Decode
	//
	/**
	 * Encode this object to an XDR stream
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		xdrs.putInt(maxWait);
		lastKnown.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			maxWait = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			lastKnown.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
