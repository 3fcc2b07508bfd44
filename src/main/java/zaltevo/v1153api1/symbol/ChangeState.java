/*
 * Holds two long counters, configGeneration and lastCriticalMelSeqNumber, and serializes them in
 * that order as a length-prefixed XDR record. The decoder reads each counter only if the record
 * still has bytes left, then skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChangeState implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ChangeState() {
	}

	/**
	 * Both fields are primitives, so the copy is independent of the original.
	 */
	public ChangeState(final ChangeState original) {
		this.configGeneration =  original.configGeneration;
		this.lastCriticalMelSeqNumber =  original.lastCriticalMelSeqNumber;
	}

	private long configGeneration;

	public long getConfigGeneration() {
		return configGeneration;
	}

	/**
	 * Set the configGeneration and return the object reference
	 */
	public ChangeState setConfigGeneration(final long _x) {
		this.configGeneration = _x;
		return this;
	}

	private long lastCriticalMelSeqNumber;

	public long getLastCriticalMelSeqNumber() {
		return lastCriticalMelSeqNumber;
	}

	/**
	 * Set the lastCriticalMelSeqNumber and return the object reference
	 */
	public ChangeState setLastCriticalMelSeqNumber(final long _x) {
		this.lastCriticalMelSeqNumber = _x;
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
		// configGeneration must stay first, because the decoder matches fields by position, not by
		// name.
		xdrs.putLong(configGeneration);
		xdrs.putLong(lastCriticalMelSeqNumber);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		// If the record ends right after configGeneration, lastCriticalMelSeqNumber is not read
		// and keeps its prior value, which is zero for a new instance.
		if (xdrs.getPosition() < _last) {
			configGeneration = xdrs.getLong();
		}
		if (xdrs.getPosition() < _last) {
			lastCriticalMelSeqNumber = xdrs.getLong();
		}
		// Skips any bytes past the two counters so the stream ends up at the record end.
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
