/*
 * Wraps the SFP type code, named by the two constants here, in a single int and encodes it as a
 * bare XDR int with no length prefix, unlike the records that embed it.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerSFPType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public static final int CONTROLLER_SFP_TYPE_HOSTSIDE = 1;
	public static final int CONTROLLER_SFP_TYPE_DRIVESIDE = 2;

	public ControllerSFPType() {

	}

	public ControllerSFPType(ControllerSFPType original) {
		this.value = original.value;
	}

	public ControllerSFPType(int initialValue) {
		this.value = initialValue;
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		this.value = _x;
	}

	/**
	 * A value outside the two constants is still written as-is, since nothing checks the range.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
