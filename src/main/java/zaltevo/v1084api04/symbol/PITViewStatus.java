/*
 * Holds one point-in-time image status code and moves it over the wire as a single XDR integer,
 * read and written by the two XDR methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Current status of the Pointin-Time image.
 * <p>Enumerated values for this type are defined as constants in this class of the form PIT_VIEW_STATUS_*.
 */
public class PITViewStatus implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int PIT_VIEW_STATUS_UNKNOWN = 0;
	public static final int PIT_VIEW_STATUS_OPTIMAL = 1;
	public static final int PIT_VIEW_STATUS_STOPPED = 2;
	public static final int PIT_VIEW_STATUS_FAILED = 3;
	public static final int PIT_VIEW_STATUS_OVER_THRESHOLD = 4;
	public static final int PIT_VIEW_STATUS_FULL = 5;
	/**
	 * Any int is accepted here; nothing limits it to the PIT_VIEW_STATUS_* constants.
	 */
	private int value;
	public PITViewStatus() {
	}
	/**
	 * Copies the code from arg, which must not be null.
	 */
	public PITViewStatus(PITViewStatus arg) {
		value = arg.value;
	}
	public PITViewStatus(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		stream.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		// Replaces the current code with the next integer read, unchecked, so unlisted codes
		// survive a decode and re-encode unchanged.
		value = stream.getInt();
	}
}
