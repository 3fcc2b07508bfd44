/*
 * Holds a candidate selection type tag and a drive reference list, and writes them as one
 * length-prefixed XDR record. The list is included only when the tag equals CANDIDATE_SEL_MANUAL.
 * Encoding and decoding both switch on the tag, so the tag must be written and read first. The
 * decoder then skips to the record end given by the prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CandidateSelectionTypeData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public CandidateSelectionTypeData() {
	}

	/**
	 * Assigns the same two object references, so the copy and the original share their tag and
	 * list objects.
	 */
	public CandidateSelectionTypeData(final CandidateSelectionTypeData original) {
		this.candidateSelectionType =  original.candidateSelectionType;
		this.driveRefList =  original.driveRefList;
	}

	private CandidateSelectionType candidateSelectionType = new CandidateSelectionType();

	public CandidateSelectionType getCandidateSelectionType() {
		return candidateSelectionType;
	}

	/**
	 * Set the candidateSelectionType and return the object reference
	 */
	public CandidateSelectionTypeData setCandidateSelectionType(final CandidateSelectionType _x) {
		this.candidateSelectionType = _x;
		return this;
	}

	private DriveRefList driveRefList = new DriveRefList();

	public DriveRefList getDriveRefList() {
		return driveRefList;
	}

	/**
	 * Set the driveRefList and return the object reference
	 */
	public CandidateSelectionTypeData setDriveRefList(final DriveRefList _x) {
		this.driveRefList = _x;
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
		// Reserves the length slot; setLength below fills it once the body size is known.
		final int _base = xdrs.prepareLength();
		this.candidateSelectionType.xdrEncode(xdrs);

		switch (candidateSelectionType.getValue()) {
		case CandidateSelectionType.CANDIDATE_SEL_MANUAL:
			driveRefList.xdrEncode(xdrs);
			break;
		default:
			// not serialized
		}
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so the end offset is measured from just after the length
		// word; e.g. a length of 20 stored at offset 100 leaves the position at 104 and gives
		// _last = 124.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		this.candidateSelectionType.xdrDecode(xdrs);

		// For any tag other than CANDIDATE_SEL_MANUAL, driveRefList is not read and keeps whatever
		// it held before decoding.
		switch (candidateSelectionType.getValue()) {
		case CandidateSelectionType.CANDIDATE_SEL_MANUAL:
			driveRefList.xdrDecode(xdrs);
			break;
		default:
			// not serialized
		}
		// Jumping to _last discards any trailing bytes this class does not read, so the next
		// object starts at the right offset.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
