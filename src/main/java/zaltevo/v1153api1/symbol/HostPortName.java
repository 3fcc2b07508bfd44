package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Name of a host port, carried as a fixed 8-byte opaque value.
 *
 *
 */
public class HostPortName
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortName(
		final HostPortName o
	) {
		value = o.value;
	}

	/**
	 * Requires a Byte Array of size: 8
	 */
	private byte[] value;

	/**
	 * Requires a Byte Array of size: 8
	 */
	public byte[] getValue(
	) {
		return value;
	}

	/**
	 * Requires a Byte Array of size: 8
	 */
	public HostPortName setValue(
		final byte[] value_
	) {
		value = value_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortName(
	) {
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		_xdrs.putFixedOpaque(value, 8);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		value = _xdrs.getFixedOpaque(8);
	}
}

// End of HostPortName.java
