/*
 * Holds a consistency group view reference and a point-in-time sequence number, and encodes them
 * as a length-prefixed XDR record with the reference first.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupViewRestartDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupViewRestartDescriptor() {
		super();
	}

	/**
	 * Shares cgViewRef with old. pitSequenceNumber is copied by value.
	 */
	public PITConsistencyGroupViewRestartDescriptor(PITConsistencyGroupViewRestartDescriptor old) {
		super();
		this.cgViewRef = old.cgViewRef;
		this.pitSequenceNumber = old.pitSequenceNumber;
	}

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef() {
		return this.cgViewRef;
	}

	/**
	 * Null is accepted here, but a later xdrEncode would then throw NullPointerException at the
	 * cgViewRef.xdrEncode call.
	 */
	public void setCgViewRef(PITConsistencyGroupViewRef cgViewRef) {
		this.cgViewRef = cgViewRef;
	}

	private long pitSequenceNumber;

	public long getPitSequenceNumber() {
		return this.pitSequenceNumber;
	}

	public void setPitSequenceNumber(long pitSequenceNumber) {
		this.pitSequenceNumber = pitSequenceNumber;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		final int start = os.prepareLength();
		this.cgViewRef.xdrEncode(os);
		os.putLong(this.pitSequenceNumber);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		if (is.getPosition() < end)
			this.cgViewRef.xdrDecode(is);
		// The sequence number is read as a 64-bit long only if bytes remain after the reference.
		// Otherwise it keeps its earlier value.
		if (is.getPosition() < end)
			this.pitSequenceNumber = is.getLong();
		is.skip(end-is.getPosition());
	}

}
