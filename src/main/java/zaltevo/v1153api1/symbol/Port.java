/*
 * Serializes a port record inside a length-framed body as status, type, an 8-byte fixed opaque
 * block and a variable opaque block. Decode reads each field only while bytes remain before the
 * end of the frame. A shorter record therefore leaves later fields at their prior values, and a
 * longer one has its extra bytes skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Port implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public Port() {}

	public Port(Port _other) {
		this.portStatus = _other.portStatus;
		this.portType = _other.portType;
		this.reserved1 = _other.reserved1;
		this.reserved2 = _other.reserved2;
	}

	private PortStatus portStatus = new PortStatus();
	public PortStatus getPortStatus() {
		return this.portStatus;
	}
	public Port setPortStatus(PortStatus portStatus) {
		this.portStatus = portStatus;
		return this;
	}

	private PortType portType = new PortType();
	private byte[] reserved1;
	private byte[] reserved2;
	public PortType getPortType() {
		return this.portType;
	}
	public Port setPortType(PortType portType) {
		this.portType = portType;
		return this;
	}
	public byte[] getReserved1() {
		return this.reserved1;
	}
	public Port setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
		return this;
	}
	public byte[] getReserved2() {
		return this.reserved2;
	}
	public Port setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		this.portStatus.xdrEncode(_os);
		this.portType.xdrEncode(_os);
		// The fixed size 8 must match getFixedOpaque(8) in xdrDecode; reserved2 is written as
		// variable opaque data instead.
		_os.putFixedOpaque(this.reserved1, 8);
		_os.putVariableOpaque(this.reserved2);
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		int _len1 = _is.getInt() + _is.getPosition();
		// Each guard compares the position against the end offset. A body that ends after
		// portStatus still decodes, with portType and both reserved arrays left as they were;
		// arrays that were never set stay null.
		if (_is.getPosition() < _len1) this.portStatus.xdrDecode(_is);
		if (_is.getPosition() < _len1) this.portType.xdrDecode(_is);
		if (_is.getPosition() < _len1) this.reserved1 = _is.getFixedOpaque(8);
		if (_is.getPosition() < _len1) this.reserved2 = _is.getVariableOpaque();
		_is.skip(_len1 - _is.getPosition());
	}

}
