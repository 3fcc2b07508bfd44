/*
 * Encodes a ports reference as a tagged union: the ref-type code, followed by the HIC reference
 * for the HIC code, the base-board reference for the base-board code, or nothing for any other
 * code. The record is length-framed so decode can skip whatever it does not read. Only the
 * reference chosen by the code crosses the wire; the other field is neither written nor
 * overwritten.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PortsRefTypeData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PortsRefTypeData() {}

	/**
	 * Shares the three nested objects with _other, so changing one instance's reference changes
	 * both.
	 */
	public PortsRefTypeData(PortsRefTypeData _other) {
		this.portRefType = _other.portRefType;
		this.hicRef = _other.hicRef;
		this.baseBoardRef = _other.baseBoardRef;
	}

	private PortsRefType portRefType = new PortsRefType();
	public PortsRefType getPortRefType() {
		return this.portRefType;
	}
	public PortsRefTypeData setPortRefType(PortsRefType portRefType) {
		this.portRefType = portRefType;
		return this;
	}

	private ComponentRef hicRef = new ComponentRef();
	public ComponentRef getHicRef() {
		return this.hicRef;
	}
	public PortsRefTypeData setHicRef(ComponentRef hicRef) {
		this.hicRef = hicRef;
		return this;
	}

	private ComponentRef baseBoardRef = new ComponentRef();
	public ComponentRef getBaseBoardRef() {
		return this.baseBoardRef;
	}
	public PortsRefTypeData setBaseBoardRef(ComponentRef baseBoardRef) {
		this.baseBoardRef = baseBoardRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		this.portRefType.xdrEncode(_os);
		switch (this.portRefType.getValue()) {
			case PortsRefType.PORTS_REF_TYPE_HIC:
				this.hicRef.xdrEncode(_os);
				break;
			case PortsRefType.PORTS_REF_TYPE_BASE_BOARD:
				this.baseBoardRef.xdrEncode(_os);
				break;
			default:
				break;
		}
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		// End offset is the length word plus the position after it. For code UNKNOWN (0), whose
		// body is just the 4-byte code, the skip below moves by zero.
		int _len1 = _is.getInt() + _is.getPosition();
		this.portRefType.xdrDecode(_is);
		switch (this.portRefType.getValue()) {
			case PortsRefType.PORTS_REF_TYPE_HIC:
				this.hicRef.xdrDecode(_is);
				break;
			case PortsRefType.PORTS_REF_TYPE_BASE_BOARD:
				this.baseBoardRef.xdrDecode(_is);
				break;
			default:
				break;
		}
		_is.skip(_len1 - _is.getPosition());
	}

}
