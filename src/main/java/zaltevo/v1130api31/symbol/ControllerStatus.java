/*
 * Carries a controller status code, named by the constants below, as one int and encodes it as a
 * bare XDR int with no length prefix.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public static final int CONT_STAT_UNKNOWN = 0;
	public static final int CONT_STAT_OPTIMAL = 1;
	public static final int CONT_STAT_FAILED = 2;
	public static final int CONT_STAT_REMOVED = 3;
	public static final int CONT_STAT_RPA_PAR_ERR = 4;
	public static final int CONT_STAT_SERVICE_MODE = 5;
	public static final int CONT_STAT_SUSPENDED = 6;
	/**
	 * CONT_STAT_DEGRADED and CONT_STAT_NEEDS_ATTENTION share the value 7, so a decoded 7 matches
	 * both and getValue() cannot tell them apart.
	 */
	public static final int CONT_STAT_DEGRADED = 7;
	public static final int CONT_STAT_NEEDS_ATTENTION = 7;

	public ControllerStatus() {

	}

	public ControllerStatus(ControllerStatus original) {
		this.value = original.value;
	}

	public ControllerStatus(int initialValue) {
		this.value = initialValue;
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		this.value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	/**
	 * Overwrites value with whatever int is read, and codes outside the constants are kept
	 * unchanged.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
