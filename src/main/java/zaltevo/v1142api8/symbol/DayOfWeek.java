/*
 * Holds a day-of-week value as one int, encoded to and decoded from XDR as that int alone.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DayOfWeek implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DayOfWeek() {}

	public DayOfWeek(DayOfWeek _o) {
		value = _o.value;
	}
	
	public DayOfWeek(int tmp) {
		value = tmp;
	}

	/**
	 * Each day constant is a distinct bit, so a combination can be stored here: Monday and Friday
	 * give 2|32 = 34, and value & 32 being nonzero tests for Friday; 0 means not specified.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Decoding accepts any int, including bits above 64 that no constant names.
		value = xdrs.getInt();
	}

	// Value DAY_OF_WEEK_NOT_SPECIFIED
	public static final int DAY_OF_WEEK_NOT_SPECIFIED=0;
	// Value DAY_OF_WEEK_SUNDAY
	public static final int DAY_OF_WEEK_SUNDAY=1;
	// Value DAY_OF_WEEK_MONDAY
	public static final int DAY_OF_WEEK_MONDAY=2;
	// Value DAY_OF_WEEK_TUESDAY
	public static final int DAY_OF_WEEK_TUESDAY=4;
	// Value DAY_OF_WEEK_WEDNESDAY
	public static final int DAY_OF_WEEK_WEDNESDAY=8;
	// Value DAY_OF_WEEK_THURSDAY
	public static final int DAY_OF_WEEK_THURSDAY=16;
	// Value DAY_OF_WEEK_FRIDAY
	public static final int DAY_OF_WEEK_FRIDAY=32;
	// Value DAY_OF_WEEK_SATURDAY
	public static final int DAY_OF_WEEK_SATURDAY=64;
}
