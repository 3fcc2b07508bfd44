package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasRoutingType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SasRoutingType() {
		super();
	}

	public SasRoutingType(SasRoutingType copy) {
		super();
		this.value = copy.value;
	}

    public static final int SAS_ROUTING_DIRECT = 1;
    public static final int SAS_ROUTING_TABLE = 2;
    public static final int SAS_ROUTING_SUBTRACTIVE = 3;

	private int value;

	/**
	 * Construct an attribute with an enumerated type
	 * @param x enum
	 */
	public SasRoutingType(int x) {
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
	public SasRoutingType setValue(int x) {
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
