/*
 * Wraps a single int naming which controller port a reservation applies to, with constants for the
 * listed choices. It is written and read as a bare XDR int with no length prefix, so it sits
 * inline inside whatever structure encodes it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReservedPortID implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Sits just below RES_PORT_ALL: the values run -2, -1, then 0 to 3 for the four controller
	 * channels.
	 */
	public static final int RES_PORT_NONE = -2;

	/***********************************************************************
	 * All controller ports shall honor the reservation.
	 **********************************************************************/
	public static final int RES_PORT_ALL = -1;

	/***********************************************************************
	 * Controller A, Channel 0.
	 **********************************************************************/
	public static final int RES_PORT_A0 = 0;

	/***********************************************************************
	 * Controller A, Channel 1.
	 **********************************************************************/
	public static final int RES_PORT_A1 = 1;

	/***********************************************************************
	 * Controller B, Channel 0.
	 **********************************************************************/
	public static final int RES_PORT_B0 = 2;

	/***********************************************************************
	 * Controller B, Channel 1.
	 **********************************************************************/
	public static final int RES_PORT_B1 = 3;

	/**
	 * Defaults to 0, the same as RES_PORT_A0, when the no-argument constructor is used. setValue
	 * and the int constructor accept any int, which is encoded unchanged.
	 */
	private int value;

	public ReservedPortID() {
	}

	public ReservedPortID(int initialValue) {
		value = initialValue;
	}

	public ReservedPortID(ReservedPortID original) {
		value = original.value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	/**
	 * Any int read is kept as is, including values outside the listed constants.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

};
