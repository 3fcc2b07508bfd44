/*
 * Carries one int battery status code that is written to or read from an XDR stream as a single
 * int, with named constants for known codes; any int is stored unchecked.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BatteryStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

    /**
     * Known codes for value; nothing in this class limits value to them.
     */
    public  static final int BATTERY_STAT_OPTIMAL = 1;
    public  static final int BATTERY_STAT_CHARGING = 2;
    public  static final int BATTERY_STAT_FULL_CHARGING = 2;
    public  static final int BATTERY_STAT_NEAR_EXPIRATION = 3;
    public  static final int BATTERY_STAT_FAILED = 4;
    public  static final int BATTERY_STAT_REMOVED = 5;
    public  static final int BATTERY_STAT_UNKNOWN = 6;
    public  static final int BATTERY_STAT_NOT_IN_CONFIG = 7;
    public  static final int BATTERY_STAT_CONFIG_MISMATCH = 8;
    public  static final int BATTERY_STAT_LEARNING = 9;
    public  static final int BATTERY_STAT_OVERTEMP = 10;
    public  static final int BATTERY_STAT_EXPIRED = 11;
    public  static final int BATTERY_STAT_MAINTENANCE_CHARGING = 13;
    public  static final int BATTERY_STAT_REPLACEMENT_REQUIRED = 14;

	/**
	 * Stays 0, which matches no constant, when the no-argument constructor is used.
	 */
	private int value;

	public BatteryStatus() {
	}

	/**
	 * Copy constructor
	 */
	public BatteryStatus(BatteryStatus original) {
        // Copies just the int; a null original throws NullPointerException.
        this.value = original.value;
	}

	/**
	 * Enumeration constructor
	 * @param value
	 */
	public BatteryStatus(int value) {
		this.value = value;
	}

	/**
	 * Returns the value for this {@link BatteryStatus}
	 * @return The value
	 */
	public int getValue() { return value; }

	/**
	 * @@setter
	 */
	public BatteryStatus setValue(int __x) {
		this.value = __x;
		// Returning this lets setter calls be chained.
		return this;
	}

	/**
	 * encode this {@link BatteryStatus} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		// Writes one int, the same single field that xdrDecode reads back.
		xdrs.putInt(value);
	}

	/**
	 * decode this {@link BatteryStatus} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

		// Overwrites value with the stream's next int.
		value = xdrs.getInt();
	}
}
