/*
 * Holds the code that says which kind of component a ports reference points at, written as one int
 * with no length prefix; PortsRefTypeData switches on it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PortsRefType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public static final int PORTS_REF_TYPE_UNKNOWN = 0;
	public static final int PORTS_REF_TYPE_HIC = 1;
	public static final int PORTS_REF_TYPE_BASE_BOARD = 2;
	/**
	 * Defaults to 0, PORTS_REF_TYPE_UNKNOWN, for which PortsRefTypeData writes no reference.
	 */
	private int value;

	public PortsRefType() {}

	public PortsRefType(PortsRefType _other) {
		this.value = _other.value;
	}

	public PortsRefType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public PortsRefType setValue(int value) {
		this.value = value;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		_os.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		this.value = _is.getInt();
	}

}
