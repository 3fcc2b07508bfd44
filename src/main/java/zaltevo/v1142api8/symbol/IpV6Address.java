/*
 * Wraps a sixteen-byte IPv6 address as raw bytes and moves it to and from the stream as
 * fixed-length XDR opaque data, with no length prefix of its own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpV6Address implements XDRType, SYMbolAPIConstants {

	public IpV6Address() {}

	public IpV6Address(IpV6Address original) {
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
		// Always written as exactly sixteen opaque bytes, four times the width used by
		// IpV4Address.
		xdrs.putFixedOpaque(this.value, 16);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Replaces the array with a newly read sixteen-byte value rather than filling the existing
		// one.
		this.value = xdrs.getFixedOpaque(16);
	}
}
