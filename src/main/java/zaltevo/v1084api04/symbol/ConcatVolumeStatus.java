/*
 * Wraps a concat volume status code as an int that is encoded and decoded as a single XDR int,
 * with no length frame around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * value & Enumerated Value Description
 * 
 * 0 - CONCAT_VOL_STATUS_UNKNOWN Status not known
 * 
 * 1 - CONCAT_VOL_STATUS_OPTIMAL Status is optimal
 * 
 * 2 - CONCAT_VOL_STATUS_DEGRADED Status is degraded
 * 
 * 3 - CONCAT_VOL_STATUS_FAILED Status is failed
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeStatus implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeStatus() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeStatus(ConcatVolumeStatus other) {
		this.value = other.value;
	}

	public ConcatVolumeStatus(int val) {
		this.value = val;
	}

	public static final int CONCAT_VOL_STATUS_UNKNOWN = 0;
	public static final int CONCAT_VOL_STATUS_OPTIMAL = 1;
	public static final int CONCAT_VOL_STATUS_DEGRADED = 2;
	public static final int CONCAT_VOL_STATUS_FAILED = 3;

	/**
	 * Not limited to the four constants: setValue, the int constructor and xdrDecode all accept
	 * any int, so callers comparing against the constants should expect other values too.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int val) {
		this.value = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		// There is no length prefix, so encode and decode must stay symmetric, moving exactly one
		// int each way.
		os.putInt(value);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		value = is.getInt();
	}
}
