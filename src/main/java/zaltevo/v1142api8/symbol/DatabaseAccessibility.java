/*
 * Holds a database accessibility code as a bare int that encodes to and decodes from XDR as
 * exactly one int, with no length prefix; the five constants name the codes 0 through 4.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DatabaseAccessibility implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DatabaseAccessibility() {}

	public DatabaseAccessibility(DatabaseAccessibility _o) {
		value = _o.value;
	}
	
	public DatabaseAccessibility(int tmp) {
		value = tmp;
	}

	/**
	 * Any int is accepted here, including ones outside 0 to 4, so callers comparing against the
	 * constants need a fallback case.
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
		value = xdrs.getInt();
	}

	// Value DATABASE_ACC_UNKNOWN
	public static final int DATABASE_ACC_UNKNOWN=0;
	// Value DATABASE_ACC_OFFLINE
	public static final int DATABASE_ACC_OFFLINE=1;
	// Value DATABASE_ACC_READ_ONLY
	public static final int DATABASE_ACC_READ_ONLY=2;
	// Value DATABASE_ACC_READ_WRITE
	public static final int DATABASE_ACC_READ_WRITE=3;
	// Value DATABASE_ACC_RECOVERY_MODE
	public static final int DATABASE_ACC_RECOVERY_MODE=4;
}
