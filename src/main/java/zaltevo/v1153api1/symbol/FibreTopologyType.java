/*
 * Wraps an int topology code, meant to be one of the FIBRE_TOPOLOGY_ constants, and sends it as a
 * single XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibreTopologyType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	// Enum Constants
	public static final int FIBRE_TOPOLOGY_UNKNOWN = 0;
	public static final int FIBRE_TOPOLOGY_PTP = 1;
	public static final int FIBRE_TOPOLOGY_FABRIC = 2;
	public static final int FIBRE_TOPOLOGY_ARB_LOOP = 3;
	public static final int FIBRE_TOPOLOGY_FAB_LOOP = 4;

	/**
	 * Starts at 0, which is FIBRE_TOPOLOGY_UNKNOWN, when the no-argument constructor is used.
	 */
	private int value;

	public FibreTopologyType() {
	}

	public FibreTopologyType( FibreTopologyType source) {
		this.value = source.value;
	}

	public FibreTopologyType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Accepts any int without checking it against the constants, and returns this so calls can be
	 * chained.
	 */
	public FibreTopologyType setValue(final int value) {
		this.value = value;
		return this;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putInt(value);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		// The int read is stored as it arrives, so callers may see codes outside 0 to 4.
		value = is.getInt();
	}

}
