/*
 * Holds one sample of per-channel drive statistics (two long timestamps, two int counters, and
 * nested link-status and error-count records) and moves it to and from an XDR stream. xdrEncode
 * writes the fields inside a length-prefixed block. xdrDecode reads them back in the same order
 * and stops at the block's end, so encodings that are shorter or longer than this class expects
 * still decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveChannelStatistics implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public DriveChannelStatistics() {
	}

	/**
	 * Copies field by field; the LinkStatus and DriveChannelErrorCounts references are assigned,
	 * not cloned, so the copy and the original share those nested objects.
	 */
	public DriveChannelStatistics(DriveChannelStatistics original) {
		startTimeStamp = original.startTimeStamp;
		endTimeStamp = original.endTimeStamp;
		totalIoCount = original.totalIoCount;
		totalIoErrorCount = original.totalIoErrorCount;
		linkStatus = original.linkStatus;
		errorCounts = original.errorCounts;
	}

	private long startTimeStamp;

	public long getStartTimeStamp() {
		return startTimeStamp;
	}

	public DriveChannelStatistics setStartTimeStamp(long _x) {
		startTimeStamp = _x;
		return this;
	}

	private long endTimeStamp;

	public long getEndTimeStamp() {
		return endTimeStamp;
	}

	public DriveChannelStatistics setEndTimeStamp(long _x) {
		endTimeStamp = _x;
		return this;
	}

	private int totalIoCount;

	public int getTotalIoCount() {
		return totalIoCount;
	}

	public DriveChannelStatistics setTotalIoCount(int _x) {
		totalIoCount = _x;
		return this;
	}

	private int totalIoErrorCount;

	public int getTotalIoErrorCount() {
		return totalIoErrorCount;
	}

	public DriveChannelStatistics setTotalIoErrorCount(int _x) {
		totalIoErrorCount = _x;
		return this;
	}

	/**
	 * Starts non-null because xdrDecode decodes into this existing instance; a null set here makes
	 * xdrEncode throw NullPointerException.
	 */
	private LinkStatus linkStatus = new LinkStatus();

	public LinkStatus getLinkStatus() {
		return linkStatus;
	}

	public DriveChannelStatistics setLinkStatus(LinkStatus _x) {
		linkStatus = _x;
		return this;
	}

	private DriveChannelErrorCounts errorCounts = new DriveChannelErrorCounts();

	public DriveChannelErrorCounts getErrorCounts() {
		return errorCounts;
	}

	public DriveChannelStatistics setErrorCounts(DriveChannelErrorCounts _x) {
		errorCounts = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putLong(startTimeStamp);
		xdrs.putLong(endTimeStamp);
		xdrs.putInt(totalIoCount);
		xdrs.putInt(totalIoErrorCount);
		linkStatus.xdrEncode(xdrs);
		errorCounts.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The leading int is measured from just after itself, so adding the position gives the
		// block's end offset; each field below is read only while the position is still before
		// that end.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			startTimeStamp = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			endTimeStamp = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			totalIoCount = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			totalIoErrorCount = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			linkStatus.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			errorCounts.xdrDecode(xdrs);
		// Discards whatever the block holds beyond the known fields, leaving the stream at the
		// block's end; fields a short block did not reach keep their previous values.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
