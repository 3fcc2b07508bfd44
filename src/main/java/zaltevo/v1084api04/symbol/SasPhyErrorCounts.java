/*
 * Holds four int error counters for a phy and moves them through a length-prefixed XDR record.
 * Encoding writes the four ints in a fixed order between prepareLength and setLength. Decoding
 * reads the length, works out the end offset and reads each counter only while the position is
 * still before it, then skips to the end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasPhyErrorCounts implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasPhyErrorCounts() {}

	/**
	 * Plain field copy; all four fields are ints, so the copy shares nothing with the source.
	 */
	public SasPhyErrorCounts(SasPhyErrorCounts sasPhyErrorCounts) {
		invalidDwordCount = sasPhyErrorCounts.invalidDwordCount;

		runningDisparityErrorCount = sasPhyErrorCounts.runningDisparityErrorCount;

		lossOfDwordSyncCount = sasPhyErrorCounts.lossOfDwordSyncCount;

		resetProblemCount = sasPhyErrorCounts.resetProblemCount;

	}

	private int invalidDwordCount;

	private int runningDisparityErrorCount;

	public int getInvalidDwordCount() {
		return invalidDwordCount;
	}

	public void setInvalidDwordCount(int invalidDwordCount) {
		this.invalidDwordCount = invalidDwordCount;
	}

	public int getRunningDisparityErrorCount() {
		return runningDisparityErrorCount;
	}

	public void setRunningDisparityErrorCount(int runningDisparityErrorCount) {
		this.runningDisparityErrorCount = runningDisparityErrorCount;
	}

	private int lossOfDwordSyncCount;

	private int resetProblemCount;

	public int getLossOfDwordSyncCount() {
		return lossOfDwordSyncCount;
	}

	public void setLossOfDwordSyncCount(int lossOfDwordSyncCount) {
		this.lossOfDwordSyncCount = lossOfDwordSyncCount;
	}

	public int getResetProblemCount() {
		return resetProblemCount;
	}

	public void setResetProblemCount(int resetProblemCount) {
		this.resetProblemCount = resetProblemCount;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int blen = xdrs.prepareLength();

		xdrs.putInt(this.invalidDwordCount);

		xdrs.putInt(this.runningDisparityErrorCount);

		xdrs.putInt(this.lossOfDwordSyncCount);

		xdrs.putInt(this.resetProblemCount);

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		// Example with 4-byte XDR ints: a prefix of 8 read when the position is then 20 gives end
		// 28. invalidDwordCount and runningDisparityErrorCount are read, the other two keep their
		// prior values, and skip(0) follows.
		i += xdrs.getPosition();

		if (xdrs.getPosition() < i) {
			this.invalidDwordCount = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.runningDisparityErrorCount = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.lossOfDwordSyncCount = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.resetProblemCount = xdrs.getInt();
		}

		// With a longer record, for example a prefix of 24, this skip moves past the 8 extra bytes
		// after the four counters.
		xdrs.skip(i - xdrs.getPosition());
	}
}
