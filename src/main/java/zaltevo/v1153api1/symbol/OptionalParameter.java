/*
 * Wraps a flag, PARAMETER_ABSENT or PARAMETER_PRESENT, that is written and read as one bare XDR
 * int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OptionalParameter implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	/** This specifies the omission of the optional parameter */
	public static final int PARAMETER_ABSENT = 0;

	/** This specifies the inclusion of the optional parameters */
	public static final int PARAMETER_PRESENT = 1;

	public OptionalParameter() {
	}

	public OptionalParameter(int v) {
		this.value = v;
	}

	public OptionalParameter(OptionalParameter o) {
		this.value = o.value;
		
	}
	
	/**
	 * Nothing limits value to the two constants; any int is stored and sent as is.
	 */
	private int value;
	
	public int getValue() {
		return value;
	}
	
	public OptionalParameter setValue(int value) {
		this.value = value;
		return this;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// No length prefix surrounds it, unlike the record types beside it, so decoding reads
		// exactly one int.
		xdrs.putInt(value);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
