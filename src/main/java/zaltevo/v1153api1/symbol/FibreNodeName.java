/*
 * Holds an 8-byte node name and writes or reads it as a fixed-length XDR opaque, so both ends must
 * use that same length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibreNodeName implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	private byte[] value;

	public FibreNodeName() {
	}

	public FibreNodeName( FibreNodeName source) {
		// Shares the source's array instead of copying it, so changing the bytes through either
		// object shows in both.
		this.value = source.value;
	}

	public byte[] getValue() {
		return value;
	}

	public FibreNodeName setValue(final byte[] value) {
		this.value = value;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putFixedOpaque(value, 8);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		value = is.getFixedOpaque(8);
	}

}
