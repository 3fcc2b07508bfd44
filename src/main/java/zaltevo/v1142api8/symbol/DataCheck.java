/*
 * Wraps one int result code for a data verification check and moves it to and from an XDR stream
 * as a single int, with the constants below naming the three known codes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// enum type to indicate the result of a data verification check
public class DataCheck implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DataCheck() {}

	public DataCheck(DataCheck _o) {
		value = _o.value;
	}
	
	public DataCheck(int tmp) {
		value = tmp;
	}

	/**
	 * Never checked against the constants; any int passed in, set or decoded is kept as is.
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

	// Value DATACHECK_SKIPPED
	public static final int DATACHECK_SKIPPED=0;
	// Value DATACHECK_PASSED
	public static final int DATACHECK_PASSED=1;
	// Value DATACHECK_FAILED
	public static final int DATACHECK_FAILED=2;
}
