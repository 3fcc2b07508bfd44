/*
 * Holds an eight-byte opaque value and writes or reads it as XDR fixed-length opaque data, with no
 * length word in front, unlike the descriptor types that wrap their fields in one.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPortName implements XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;
	private byte			value[];

	public HostPortName() {}

	/**
	 * Shares the source's array instead of copying it, so changes to its bytes show in both
	 * objects.
	 */
	public HostPortName( HostPortName source ) {
		this.value = source.value;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue( byte[] value ) {
		this.value = value;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		_xdrOut.putFixedOpaque( value, 8 );
	}

	/**
	 * Replaces the reference with the eight bytes read, so arrays handed out earlier by getValue
	 * are no longer this object's value.
	 */
	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		value = _xdrIn.getFixedOpaque( 8 );
	}
}
