/*
 * Holds a presence flag as a bare int, written and read with no length prefix, saying whether an
 * optional value follows. A new instance holds 0, PARAMETER_ABSENT. Any other int is stored as
 * given, and where compared with PARAMETER_PRESENT, every value but 1 counts as absent.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class OptionalParameter implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public static final int PARAMETER_ABSENT = 0;
	public static final int PARAMETER_PRESENT = 1;

	public OptionalParameter() {
	
	}

	public OptionalParameter(OptionalParameter opp) {
		this.value = opp.value;
	}

	public OptionalParameter(int value) {
		this.value = value;
	}

	private int value;	// This objects value.
	public int getValue() {
		return value;
	}
	public void setValue( int value ) {
		this.value = value;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		xdrOutputStream.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		value = xdrInputStream.getInt();
	}
}
