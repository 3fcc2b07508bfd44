/*
 * Wraps one int battery-type code for XDR transfer, with two sets of named constants for its
 * values. The value is written and read as a bare int with no length prefix, so this type cannot
 * carry trailing fields. The int is never checked against the constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BatteryType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	// Two naming schemes share the same numeric values.
	public static final int BATTERY_TYPE_SINGLE_SHARED_CRU = 1;
	public static final int BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS = 2;
	public static final int BATTERY_TYPE_DUAL_SHARED_CRUS = 3;
	public static final int BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS = 4;
	public static final int BATTERY_TYPE_CONTROLLER_TRAY = 1;
	public static final int BATTERY_TYPE_CONTROLLER = 2;
	public static final int BATTERY_TYPE_PACK_ICC = 3;

	/**
	 * A new instance holds 0, which none of the constants here use.
	 */
	private int value;

	public BatteryType() {
	}

	public BatteryType(BatteryType original) {
		this.value = original.value;
	}

	public BatteryType(int initialValue) {
		value = initialValue;
	}

	public int getValue() {
		return value;
	}

	public BatteryType setValue(int _x) {
		this.value = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Exactly one int goes out and xdrDecode reads exactly one back, so a struct that holds
		// this type stays aligned only while both sides keep that fixed size.
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

}
