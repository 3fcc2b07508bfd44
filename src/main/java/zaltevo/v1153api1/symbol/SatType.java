package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SatType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SatType() {
		super();
	}

	public SatType(SatType copy) {
		super();
		this.value = copy.value;
	}

    public static final int SAT_TYPE_UNKNOWN = 0;
    public static final int SAT_TYPE_DRIVE_CRU_RESIDENT = 1;
    public static final int SAT_TYPE_CONTROLLER_RESIDENT = 2;
    public static final int SAT_TYPE_ENCLOSURE_SLOT_RESIDENT = 3;

	private int value;

	/**
	 * Construct an attribute with an enumerated type
	 * @param x enum
	 */
	public SatType(int x) {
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
	public SatType setValue(int x) {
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
