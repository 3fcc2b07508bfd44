/*
 * Wraps one reserved-port code as an int, encoded and decoded as a single XDR int without a length
 * prefix. The constants run from -2 to 3, and values outside that range still round-trip
 * unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReservedPortID implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	public static final int RES_PORT_NONE = -2;
    public static final int RES_PORT_ALL  = -1;
    public static final int RES_PORT_A0   = 0;
    public static final int RES_PORT_A1   = 1;
    public static final int RES_PORT_B0   = 2;
    public static final int RES_PORT_B1   = 3;

    /**
     * Defaults to 0, the same as RES_PORT_A0, until set or decoded.
     */
    private int value;

	public ReservedPortID() { }

	/**
	 * Copies the int, leaving the two instances independent.
	 */
	public ReservedPortID(ReservedPortID that) {
		this.value = that.value;
	}

	public ReservedPortID(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public ReservedPortID setValue(int value) {
		this.value = value;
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
