/*
 * Carries a consistency group reference and an array of PIT sequence numbers, encoded as a
 * length-prefixed XDR body: the reference, then a count, then each number as a long. Decoding
 * follows the same order, reads each part only while the body has bytes left, and skips whatever
 * remains unread.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Definition of the data structure passed into pitConsistencyGroupDeletePIT function.
 *
 * @field cgRef Reference to the consistency group for which a list of PITs are to be
 *              deleted.
 * @field pitSequenceNumber Sequence number array of PITs that are to be deleted.
 */
public class PITConsistencyGroupPITDeletionDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroupPITDeletionDescriptor() {}
	/**
	 * Shares the original's reference object and sequence-number array, so changes to either show
	 * through both descriptors.
	 */
	public PITConsistencyGroupPITDeletionDescriptor(PITConsistencyGroupPITDeletionDescriptor original) {
		cgRef = original.cgRef;
		pitSequenceNumber = original.pitSequenceNumber;
;
	}
	
	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	private long[] pitSequenceNumber;
	
	/**
	 * @return non-null PITConsistencyGroupRef
	 */
	public PITConsistencyGroupRef getCgRef() {
		return cgRef;
	}
	
	public PITConsistencyGroupPITDeletionDescriptor setCgRef(PITConsistencyGroupRef _x) {
		this.cgRef = _x;
		return this;
	}
	
	public long[] getPitSequenceNumber() {
		return pitSequenceNumber;
	}
	
	public PITConsistencyGroupPITDeletionDescriptor setPitSequenceNumber(long[] _x) {
		this.pitSequenceNumber = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		cgRef.xdrEncode(xdrs);
		// A null array is sent as an empty one.
		int _cnt = pitSequenceNumber == null ? 0 : pitSequenceNumber.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putLong(this.pitSequenceNumber[_i]);
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A body that ends early leaves cgRef and the array at their previous values instead of
		// failing.
		if (xdrs.getPosition() < _last) {
			cgRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each long takes eight bytes, so with 16 bytes left a count of 2 passes and a count
			// of 3 throws.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 8) {
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			}
			this.pitSequenceNumber = new long[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.pitSequenceNumber[_i] = xdrs.getLong();
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
