/*
 * Wraps a view access mode code as an int, sent as one bare XDR int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITViewAccessMode implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITViewAccessMode() {}

	public PITViewAccessMode(PITViewAccessMode original) {
		value= original.value;
	}

	public PITViewAccessMode(int initialValue) {
		value= initialValue;
	}

	public static final int VIEW_MODE_UNKNOWN = 0;
	public static final int VIEW_READ_WRITE = 1;
	public static final int VIEW_READ_ONLY = 2;
	/**
	 * Starts at 0, matching VIEW_MODE_UNKNOWN, so a newly built PITView reports an unknown mode
	 * until its accessMode is set or decoded.
	 */
	private int value;

	public int getValue() { return this.value; }
	public void setValue(int _x) { this.value = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value= xdrs.getInt();
	}

}
