/*
 * Carries seven on/off flags for Ethernet feature state and moves them through a length-prefixed
 * XDR record. The flags are written in a fixed order, and decode reads them back in that same
 * order, taking each only while bytes of the record remain. Reordering or inserting fields
 * therefore changes which flag each received value lands in.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhEthFeaturesState implements XDRType, SYMbolAPIConstants {

	public EnhEthFeaturesState() {
	}

	/**
	 * Copies all seven flags by value, so later changes to either object do not affect the other.
	 */
	public EnhEthFeaturesState(final EnhEthFeaturesState original) {
		this.fipOperational = original.fipOperational;
		this.fcoeOperational = original.fcoeOperational;
		this.pfcOperational = original.pfcOperational;
		this.pgOperational = original.pgOperational;
		this.fcoeBandwidth = original.fcoeBandwidth;
		this.iscsiOperational = original.iscsiOperational;
		this.fcoeFipMismatch = original.fcoeFipMismatch;
	}

	private boolean fipOperational;

	public boolean getFipOperational() {
		return fipOperational;
	}

	public EnhEthFeaturesState setFipOperational(boolean __x) {
		fipOperational = __x;
		return this;
	}

	private boolean fcoeOperational;

	public boolean getFcoeOperational() {
		return fcoeOperational;
	}

	public EnhEthFeaturesState setFcoeOperational(boolean __x) {
		fcoeOperational = __x;
		return this;
	}

	private boolean pfcOperational;

	public boolean getPfcOperational() {
		return pfcOperational;
	}

	public EnhEthFeaturesState setPfcOperational(boolean __x) {
		pfcOperational = __x;
		return this;
	}

	private boolean pgOperational;

	public boolean getPgOperational() {
		return pgOperational;
	}

	public EnhEthFeaturesState setPgOperational(boolean __x) {
		pgOperational = __x;
		return this;
	}

	private boolean fcoeBandwidth;

	public boolean getFcoeBandwidth() {
		return fcoeBandwidth;
	}

	public EnhEthFeaturesState setFcoeBandwidth(boolean __x) {
		fcoeBandwidth = __x;
		return this;
	}

	private boolean iscsiOperational;

	public boolean getIscsiOperational() {
		return iscsiOperational;
	}

	public EnhEthFeaturesState setIscsiOperational(boolean __x) {
		iscsiOperational = __x;
		return this;
	}

	private boolean fcoeFipMismatch;

	public boolean getFcoeFipMismatch() {
		return fcoeFipMismatch;
	}

	public EnhEthFeaturesState setFcoeFipMismatch(boolean __x) {
		fcoeFipMismatch = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		// The length slot reserved here is filled in by setLength once all seven flags are
		// written, so the prefix covers exactly these values.
		final int __base = __xdrs.prepareLength();
		__xdrs.putBoolean(fipOperational);
		__xdrs.putBoolean(fcoeOperational);
		__xdrs.putBoolean(pfcOperational);
		__xdrs.putBoolean(pgOperational);
		__xdrs.putBoolean(fcoeBandwidth);
		__xdrs.putBoolean(iscsiOperational);
		__xdrs.putBoolean(fcoeFipMismatch);
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		// If the sender's length covers only the first three flags, those three are read, the
		// later checks fail, and the remaining four keep their current values, which are false on
		// a freshly built object.
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		if (__xdrs.getPosition() < __last) {
			fipOperational = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			fcoeOperational = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			pfcOperational = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			pgOperational = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			fcoeBandwidth = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			iscsiOperational = __xdrs.getBoolean();
		}

		if (__xdrs.getPosition() < __last) {
			fcoeFipMismatch = __xdrs.getBoolean();
		}

		// Any bytes past the seventh flag are skipped, so a longer record still leaves the stream
		// at the start of whatever follows it.
		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
