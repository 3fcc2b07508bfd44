package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief MelExtent descriptor. */
public class MelExtent implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** The sequence number of the first event in a Storage Systems MEL. */
	private long startingSeqNum;
	/** The sequence number of the last event in a Storage Systems MEL. */
	private long endingSeqNum;

	/** Object constructor. */
	public MelExtent() {
	}

	/** Performs a copy of an MelExtent structure. */
	public MelExtent(MelExtent src) {
		startingSeqNum = src.startingSeqNum;
		endingSeqNum = src.endingSeqNum;
	}

	/**
	 * @return The sequence number of the first event in a Storage Systems MEL
	 */
	public long getStartingSeqNum() {
		return startingSeqNum;
	}

	/**
	 * @param startingSeqNum
	 *            - The sequence number of the first event in a Storage Systems
	 *            MEL
	 */
	public void setStartingSeqNum(long startingSeqNum) {
		this.startingSeqNum = startingSeqNum;
	}

	/**
	 * @return The sequence number of the last event in a Storage Systems MEL
	 */
	public long getEndingSeqNum() {
		return endingSeqNum;
	}

	/**
	 * @param endingSeqNum
	 *            - The sequence number of the last event in a Storage Systems
	 *            MEL
	 */
	public void setEndingSeqNum(long endingSeqNum) {
		this.endingSeqNum = endingSeqNum;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int total_sz = stream.prepareLength();
		stream.putLong(startingSeqNum);
		stream.putLong(endingSeqNum);
		stream.setLength(total_sz);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int end = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < end) {
			startingSeqNum = stream.getLong();
		}
		if (stream.getPosition() < end) {
			endingSeqNum = stream.getLong();
		}
		stream.skip(end - stream.getPosition());
	}
}
