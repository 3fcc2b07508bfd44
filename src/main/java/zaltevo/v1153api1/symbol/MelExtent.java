/*
 * Holds a starting and ending sequence number as two 64-bit values and writes them in that order
 * inside a length-prefixed XDR record; xdrDecode reads each only while the record still has bytes
 * and skips any extra ones.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MelExtent implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MelExtent() {}

	public MelExtent(MelExtent original) {
		startingSeqNum = original.startingSeqNum;
		endingSeqNum = original.endingSeqNum;
	}

	private long startingSeqNum;
	private long endingSeqNum;
	public long getStartingSeqNum() {
		return startingSeqNum;
	}
	public MelExtent setStartingSeqNum(long _x) {
		this.startingSeqNum = _x;
		return this;
	}
	public long getEndingSeqNum() {
		return endingSeqNum;
	}
	public MelExtent setEndingSeqNum(long _x) {
		this.endingSeqNum = _x;
		return this;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();

		// Both values are written as given; nothing here orders or compares them.
		xdrs.putLong(startingSeqNum);
		xdrs.putLong(endingSeqNum);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) {
			startingSeqNum = xdrs.getLong();
		}

		// If the record holds only the first value, endingSeqNum keeps its prior value, 0 for a
		// new object.
		if(xdrs.getPosition() < _last) {
			endingSeqNum = xdrs.getLong();
		}

		// Skip unknown fields
		xdrs.skip(_last - xdrs.getPosition());
	}

}
