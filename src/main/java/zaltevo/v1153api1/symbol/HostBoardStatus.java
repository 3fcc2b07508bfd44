/*
 * Wraps one status code that is sent as a bare XDR int, with no length prefix, unlike the record
 * classes, and names the codes 0 through 6 as constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostBoardStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int HB_STAT_UNKNOWN = 0; ///< statusValue 0 - state unknown
    public static final int HB_STAT_OPTIMAL = 1; ///< statusValue 1 - optimal state 
    public static final int HB_STAT_NEEDS_ATTENTION = 2; ///< statusValue 2 - needs attention
    public static final int HB_STAT_NOT_PRESENT = 3; ///< statusValue 3 - not present
    public static final int HB_STAT_DEGRADED = 4; ///< statusValue 4 - degraded
    public static final int HB_STAT_FAILED = 5; ///< statusValue 5 - failed
    public static final int HB_STAT_DIAG_IN_PROGRESS = 6; ///< statusValue 6 - diagnostics in progress



	/**
	 * The value is never checked against the constants, so any int is stored, encoded and decoded
	 * unchanged. The default of 0 equals HB_STAT_UNKNOWN.
	 */
	private int value;
	public HostBoardStatus() {}
	public HostBoardStatus(HostBoardStatus copyFrom) {
		this.value = copyFrom.value;
	}
	public HostBoardStatus(int initVal) {
		this.value = initVal;
	}
	public int getValue() {
		return value;
	}
	public HostBoardStatus setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Reads a single four-byte XDR int; with no length prefix here, the enclosing record's
		// guard is the only bound on this read.
		value = xdrs.getInt();
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

}
