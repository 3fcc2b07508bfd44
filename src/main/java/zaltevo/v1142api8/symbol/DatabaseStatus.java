/*
 * Wraps a database status code as one int and moves it to and from XDR as exactly that int; the
 * seven constants name codes 0 through 6.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DatabaseStatus implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DatabaseStatus() {}

	public DatabaseStatus(DatabaseStatus _o) {
		value = _o.value;
	}
	
	public DatabaseStatus(int tmp) {
		value = tmp;
	}

	/**
	 * Not validated: a decoded 7 or a negative number is stored unchanged, so code reading it
	 * should handle values none of the constants name.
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
		// No length prefix is written, so a reader must know the next int is this status.
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		value = xdrs.getInt();
	}

	// Value DATABASE_STATUS_UNKNOWN
	public static final int DATABASE_STATUS_UNKNOWN=0;
	// Value DATABASE_STATUS_OPTIMAL
	public static final int DATABASE_STATUS_OPTIMAL=1;
	// Value DATABASE_STATUS_STALE
	public static final int DATABASE_STATUS_STALE=2;
	// Value DATABASE_STATUS_MISMATCH
	public static final int DATABASE_STATUS_MISMATCH=3;
	// Value DATABASE_STATUS_INVALID
	public static final int DATABASE_STATUS_INVALID=4;
	// Value DATABASE_STATUS_FROZEN
	public static final int DATABASE_STATUS_FROZEN=5;
	// Value DATABASE_STATUS_EMPTY
	public static final int DATABASE_STATUS_EMPTY=6;
}
