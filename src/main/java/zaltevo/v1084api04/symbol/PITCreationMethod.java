/*
 * Wraps an int code that has three named PIT_CREATION_METHOD constants and writes it as a bare XDR
 * int, with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITCreationMethod implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITCreationMethod() {
		super();
	}

	public PITCreationMethod(PITCreationMethod old) {
		super();
		this.value = old.value;
	}

	public PITCreationMethod(int value) {
		super();
		this.value = value;
	}

	public static final int PIT_CREATION_METHOD_UNKNOWN = 0;
	public static final int PIT_CREATION_METHOD_USER = 1;
	public static final int PIT_CREATION_METHOD_SCHEDULE = 2;

	/**
	 * Starts at 0, which equals PIT_CREATION_METHOD_UNKNOWN. xdrDecode stores any int it reads
	 * without checking it against the constants.
	 */
	private int value;

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putInt(this.value);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		this.value = is.getInt();
	}

}
