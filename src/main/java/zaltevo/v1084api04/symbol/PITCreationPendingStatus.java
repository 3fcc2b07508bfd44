/*
 * Wraps an int status code that has four named PIT_PENDING_STATUS constants, encoded as a single
 * XDR int without the length framing that the descriptor records use.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITCreationPendingStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITCreationPendingStatus() {
		super();
	}

	public PITCreationPendingStatus(PITCreationPendingStatus old) {
		super();
		this.value = old.value;
	}

	/**
	 * Accepts any int, including values outside the four constants. The same holds for setValue
	 * and xdrDecode.
	 */
	public PITCreationPendingStatus(int value) {
		super();
		this.value = value;
	}

	public static final int PIT_PENDING_STATUS_UNKNOWN = 0;
	public static final int PIT_PENDING_STATUS_NONE = 1;
	public static final int PIT_PENDING_STATUS_WAITING = 2;
	public static final int PIT_PENDING_STATUS_FAILED = 3;

	/**
	 * A new instance defaults to 0, which equals PIT_PENDING_STATUS_UNKNOWN.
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
