/*
 * Wraps one int status code, with four named values from 1 to 4, and encodes it as a bare XDR int
 * with no length prefix or range check.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MinihubStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public static final int MINIHUB_STAT_OPTIMAL = 1;
	public static final int MINIHUB_STAT_FAILED = 2;
	public static final int MINIHUB_STAT_UNSUPPORTED = 3;
	public static final int MINIHUB_STAT_UNKNOWN = 4;

	/**
	 * Leaves value at 0, which matches none of the named status constants.
	 */
	public MinihubStatus() {};
	
	public MinihubStatus(MinihubStatus other) {
		this.value = other.value;
	}
	
	private int value;
	
	public MinihubStatus(int _value) {
		value = _value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		_xdr_out.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError {
		// Any int is accepted here, so callers must handle values outside 1 to 4.
		value = _xdr_in.getInt();
	}

}
