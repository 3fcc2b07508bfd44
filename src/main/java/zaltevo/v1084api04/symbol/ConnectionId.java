/*
 * Wraps an int connection identifier and writes or reads it as one bare XDR int with no length
 * frame, so encode and decode each move exactly one int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Connection identifier.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConnectionId implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConnectionId() {
	}

	/**
	 * Copy constructor.
	 */
	public ConnectionId(ConnectionId other) {
		// Copies the int, so the new identifier is independent of other.
		this.value = other.value;
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int val) {
		this.value = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putInt(value);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		value = is.getInt();
	}
}
