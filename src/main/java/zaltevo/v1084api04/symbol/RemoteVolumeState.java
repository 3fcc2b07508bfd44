/*
 * Wraps a remote-volume state code as a bare XDR int, with named constants for the codes 0 through
 * 5.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RemoteVolumeState implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A new instance holds 0 and so reads as REMOTE_VOL_OPTIMAL until a value is set or decoded.
	 */
	public static final int	REMOTE_VOL_OPTIMAL = 0;
	public static final int REMOTE_VOL_NO_LUN = 1;
	public static final int	REMOTE_VOL_NO_ARRAY = 2;
	public static final int	REMOTE_VOL_NO_FABRIC = 3;
	public static final int	REMOTE_VOL_INITIALIZING = 4;
	public static final int	REMOTE_VOL_WWN_CHANGE_FAILED = 5;
	
	public RemoteVolumeState() {}
	
	public RemoteVolumeState(RemoteVolumeState source) {
		value = source.value;
	}
	
	private int value;
	
	/**
	 * Any int is stored; nothing checks that it is one of the constants above.
	 */
	public RemoteVolumeState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void xdrEncode(XDROutputStream output) throws RPCError {
		// Written as four bytes with no length prefix, unlike the struct types that bracket their
		// bodies.
		output.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		value = input.getInt();
	}
}
