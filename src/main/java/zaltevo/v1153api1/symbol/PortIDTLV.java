/*
 * Encodes a port-ID entry inside a length-framed body as a subtype code followed by a
 * variable-length opaque port ID. Encode and decode pass the same 0xff bound for the opaque field,
 * so the two calls must change together. Decode stops at the end of the frame, leaving any field
 * it did not reach unchanged, and skips any bytes beyond the last field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PortIDTLV implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PortIDTLV() {}

	public PortIDTLV(PortIDTLV _other) {
		this.subtype = _other.subtype;
		this.portID = _other.portID;
	}

	private EnhEthPortIDSubtype subtype = new EnhEthPortIDSubtype();
	/**
	 * Null until set or decoded; the copy constructor shares this array rather than copying it.
	 */
	private byte[] portID;
	public EnhEthPortIDSubtype getSubtype() {
		return this.subtype;
	}
	public PortIDTLV setSubtype(EnhEthPortIDSubtype subtype) {
		this.subtype = subtype;
		return this;
	}
	public byte[] getPortID() {
		return this.portID;
	}
	public PortIDTLV setPortID(byte[] portID) {
		this.portID = portID;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		this.subtype.xdrEncode(_os);
		_os.putVariableOpaque(this.portID, 0xff);
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		int _len1 = _is.getInt() + _is.getPosition();
		if (_is.getPosition() < _len1) this.subtype.xdrDecode(_is);
		if (_is.getPosition() < _len1) this.portID = _is.getVariableOpaque(0xff);
		_is.skip(_len1 - _is.getPosition());
	}

}
