/*
 * Wraps a four-byte IPv4 address as raw bytes and moves it to and from the stream as fixed-length
 * XDR opaque data, with no length prefix of its own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpV4Address implements XDRType, SYMbolAPIConstants {

	public IpV4Address() {}

	public IpV4Address(IpV4Address original) {
		this.value = original.value;
	}

	private static final long serialVersionUID = 1L;
	private byte[] value;

	public byte[] getValue() {
		return this.value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Always written as exactly four opaque bytes. The layout has no room for a different
		// width.
		xdrs.putFixedOpaque(this.value, 4);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Replaces the array with a newly read four-byte value and does not reuse the previous
		// array.
		this.value = xdrs.getFixedOpaque(4);
	}
}
