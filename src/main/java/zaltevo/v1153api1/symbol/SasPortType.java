package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPortType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SasPortType() {
		super();
	}

	public SasPortType(SasPortType copy) {
		super();
		this.value = copy.value;
	}

    public static final int SAS_PORT_TYPE_END_DEVICE = 1;
    public static final int SAS_PORT_TYPE_EXPANDER = 2;

	private int value;

	/**
	 * Construct an attribute with an enumerated type
	 * @param x enum
	 */
	public SasPortType(int x) {
		value = x;
	}

	/**
	 * Return the enumerated attribute value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Set the attribute value
	 * @param x enum to set
	 * @return reference to this object
	 */
	public SasPortType setValue(int x) {
		this.value = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

}
