/*
 * Wraps a rollback state code as an int that is written and read as one bare XDR int, with no
 * length frame around it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITRollbackStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITRollbackStatus() {}

	public PITRollbackStatus(PITRollbackStatus original) {
		value= original.value;
	}

	public PITRollbackStatus(int initialValue) {
		value= initialValue;
	}

	public static final int PIT_ROLLBACK_STATUS_UNKNOWN = 0;
	public static final int PIT_ROLLBACK_STATUS_NONE = 1;
	public static final int PIT_ROLLBACK_STATUS_IN_PROGRESS = 2;
	public static final int PIT_ROLLBACK_STATUS_PENDING = 3;
	public static final int PIT_ROLLBACK_STATUS_PAUSED = 4;
	/**
	 * Starts at 0, which equals PIT_ROLLBACK_STATUS_UNKNOWN; the int constructor, setValue and
	 * xdrDecode all store any int without checking it against the listed constants.
	 */
	private int value;

	public int getValue() { return this.value; }
	public void setValue(int _x) { this.value = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value= xdrs.getInt();
	}

}
