/*
 * Holds a port-type code as a single unframed int in the XDR stream.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PortType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public static final int PORT_TYPE_GBIC = 1;
	public static final int PORT_TYPE_DB9 = 2;
	public static final int PORT_TYPE_SFP = 3;
	/**
	 * Starts at 0, which matches none of the three constants; setValue and the int constructor
	 * store any value unchecked, and encode writes it as it is.
	 */
	private int value;

	public PortType() {}

	public PortType(PortType _other) {
		this.value = _other.value;
	}

	public PortType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public PortType setValue(int value) {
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
