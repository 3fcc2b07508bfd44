/*
 * Carries a consistency group reference and a point-in-time sequence number, encoded as a
 * length-prefixed XDR record whose field order xdrEncode and xdrDecode share.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupRollbackStartDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupRollbackStartDescriptor() {
		super();
	}

	public PITConsistencyGroupRollbackStartDescriptor(PITConsistencyGroupRollbackStartDescriptor old) {
		super();
		this.cgRef = old.cgRef;
		this.pitSequenceNumber = old.pitSequenceNumber;
	}

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

	public PITConsistencyGroupRef getCgRef() {
		return this.cgRef;
	}

	public void setCgRef(PITConsistencyGroupRef cgRef) {
		this.cgRef = cgRef;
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
		this.cgRef.xdrEncode(os);
		os.putLong(this.pitSequenceNumber);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		// length counts the body bytes that follow this int, so end marks where this record stops
		// in the stream.
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		// Each field is read only while bytes remain before end, so a shorter record leaves the
		// later fields unchanged. With a length of 0, nothing is read.
		if (is.getPosition() < end)
			this.cgRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.pitSequenceNumber = is.getLong();
		is.skip(end-is.getPosition());
	}

}
