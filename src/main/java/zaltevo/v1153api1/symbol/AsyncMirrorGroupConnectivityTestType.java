/*
 * Wraps one int tag that names the kind of connectivity test.
 * AsyncMirrorGroupConnectivityTestResults switches on these four constants. Unlike the record
 * classes, this type goes on the wire as a bare int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupConnectivityTestType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int ASYNC_MIRROR_GROUP_CONNECTIVITY_TEST_UNKNOWN = 0;
	public static final int ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST = 1;
	public static final int ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST = 2;
	public static final int ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST = 3;
	private int value;
	public AsyncMirrorGroupConnectivityTestType() {
	}
	public AsyncMirrorGroupConnectivityTestType(
		final AsyncMirrorGroupConnectivityTestType that) {
		this.value = that.value;
	}
	/**
	 * Any int is stored as given, including values outside 0 to 3, and such values take the
	 * default branch in the results union.
	 */
	public AsyncMirrorGroupConnectivityTestType(final int initialValue) {
		this.value = initialValue;
	}
	public int getValue() {
		return this.value;
	}
	public AsyncMirrorGroupConnectivityTestType setValue(final int _x) {
		this.value = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(this.value);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// The whole value is a single int, so decoding just overwrites it. The enclosing record's
		// length covers it.
		this.value = xdrs.getInt();
	}
}
