/*
 * Pairs a ReturnCode with a union arm chosen by that code's value. Value 1 carries testResults and
 * 717 carries mismatchMembers. Both directions use the same length-prefixed framing as the other
 * records, so a reader always stops at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupConnectivityTestResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupConnectivityTestResultsReturned() {
	}
	/**
	 * Only references are copied, so the new instance shares its returnCode, testResults and
	 * mismatchMembers objects with the source.
	 */
	public AsyncMirrorGroupConnectivityTestResultsReturned(
		final AsyncMirrorGroupConnectivityTestResultsReturned that) {
		this.returnCode = that.returnCode;
		this.testResults = that.testResults;
		this.mismatchMembers = that.mismatchMembers;
	}
	private ReturnCode returnCode = new ReturnCode();
	@Override
	public ReturnCode getReturnCode() {
		return this.returnCode;
	}
	public AsyncMirrorGroupConnectivityTestResultsReturned setReturnCode(final ReturnCode _x) {
		this.returnCode = _x;
		return this;
	}
	private AsyncMirrorGroupConnectivityTestResults testResults = new AsyncMirrorGroupConnectivityTestResults();
	public AsyncMirrorGroupConnectivityTestResults getTestResults() {
		return this.testResults;
	}
	public AsyncMirrorGroupConnectivityTestResultsReturned setTestResults(final AsyncMirrorGroupConnectivityTestResults _x) {
		this.testResults = _x;
		return this;
	}
	private AsyncMirrorGroupMemberMismatchList mismatchMembers = new AsyncMirrorGroupMemberMismatchList();
	public AsyncMirrorGroupMemberMismatchList getMismatchMembers() {
		return this.mismatchMembers;
	}
	public AsyncMirrorGroupConnectivityTestResultsReturned setMismatchMembers(final AsyncMirrorGroupMemberMismatchList _x) {
		this.mismatchMembers = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		// the return code selects which union arm follows
		switch (this.returnCode.getValue()) {
		case 1:
			testResults.xdrEncode(xdrs);
			break;
		case 717:
			mismatchMembers.xdrEncode(xdrs);
			break;
		// Any other code writes nothing after the code itself, so neither testResults nor
		// mismatchMembers is sent.
		default:
			break;
		}
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		// The decode switch must list the same cases as the encode switch. With any other code,
		// both arm fields keep their earlier contents.
		switch (this.returnCode.getValue()) {
		case 1:
			testResults.xdrDecode(xdrs);
			break;
		case 717:
			mismatchMembers.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		// Trailing bytes inside the declared length are skipped, so the stream lands on the next
		// record even if an arm decoded fewer bytes than were framed.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
