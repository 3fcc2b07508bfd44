/*
 * Serializes a tagged union whose testType tag decides which one of two results objects follows it
 * on the wire. Encoding writes the tag and the chosen arm inside a length-prefixed block. Decoding
 * reads the prefix, the tag and the matching arm, then skips to the end the prefix marked, so any
 * unread data in the record is consumed.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupConnectivityTestResults implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupConnectivityTestResults() {
	}
	/**
	 * The copy shares the three nested objects with the source, because only references are
	 * assigned, so a change made through either instance shows in both.
	 */
	public AsyncMirrorGroupConnectivityTestResults(
		final AsyncMirrorGroupConnectivityTestResults that) {
		this.testType = that.testType;
		this.linkTestResults = that.linkTestResults;
		this.bandwidthTestResults = that.bandwidthTestResults;
	}
	private AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
	public AsyncMirrorGroupConnectivityTestType getTestType() {
		return this.testType;
	}
	public AsyncMirrorGroupConnectivityTestResults setTestType(final AsyncMirrorGroupConnectivityTestType _x) {
		this.testType = _x;
		return this;
	}
	private AsyncMirrorGroupLinkLatencyTestResults linkTestResults = new AsyncMirrorGroupLinkLatencyTestResults();
	public AsyncMirrorGroupLinkLatencyTestResults getLinkTestResults() {
		return this.linkTestResults;
	}
	public AsyncMirrorGroupConnectivityTestResults setLinkTestResults(final AsyncMirrorGroupLinkLatencyTestResults _x) {
		this.linkTestResults = _x;
		return this;
	}
	private AsyncMirrorGroupLinkBandwidthTestResults bandwidthTestResults = new AsyncMirrorGroupLinkBandwidthTestResults();
	public AsyncMirrorGroupLinkBandwidthTestResults getBandwidthTestResults() {
		return this.bandwidthTestResults;
	}
	public AsyncMirrorGroupConnectivityTestResults setBandwidthTestResults(final AsyncMirrorGroupLinkBandwidthTestResults _x) {
		this.bandwidthTestResults = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		// _base is the marker that setLength takes at the end, so the tag and the arm must all be
		// written between these two calls.
		final int _base = xdrs.prepareLength();
		testType.xdrEncode(xdrs);
		switch (this.testType.getValue()) {
		case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST:
			linkTestResults.xdrEncode(xdrs);
			break;
		case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST:
			bandwidthTestResults.xdrEncode(xdrs);
			break;
		// Tag values 0 and 1 and any value not listed write only the tag, so both arm objects are
		// ignored on the wire.
		default:
			break;
		}
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so _last is the position just after the length word plus
		// that length, which is where this record ends.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		testType.xdrDecode(xdrs);
		switch (this.testType.getValue()) {
		case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST:
			linkTestResults.xdrDecode(xdrs);
			break;
		case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST:
			bandwidthTestResults.xdrDecode(xdrs);
			break;
		// When the tag selects no arm, nothing more is read here, and both arm fields keep
		// whatever they held before this call.
		default:
			break;
		}
		// This consumes whatever the record holds past the decoded part. For example, a length of
		// 20 with 12 bytes read so far skips 8.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
