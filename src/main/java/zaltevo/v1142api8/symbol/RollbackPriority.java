/*
 * Wraps an int rollback priority, with constants from 0 for the highest to 4 for the lowest, and
 * carries it as a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RollbackPriority implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public static final int ROLLBACK_PRIORITY_HIGHEST = 0;

	public static final int ROLLBACK_PRIORITY_HIGH = 1;

	public static final int ROLLBACK_PRIORITY_MEDIUM = 2;

	public static final int ROLLBACK_PRIORITY_LOW = 3;

	public static final int ROLLBACK_PRIORITY_LOWEST = 4;

	/**
	 * Defaults to 0, ROLLBACK_PRIORITY_HIGHEST, if not set. Any int is stored and encoded without
	 * a check that it lies in 0 to 4.
	 */
	private int value;

	public RollbackPriority() {
	}

	public RollbackPriority(int initialValue) {
		value = initialValue;
	}

	public RollbackPriority(RollbackPriority original) {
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

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

};
