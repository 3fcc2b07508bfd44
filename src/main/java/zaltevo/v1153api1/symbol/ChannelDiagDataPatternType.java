package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelDiagDataPatternType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	public static final int CHANNEL_DIAG_DATA_PATTERN_FIXED = 0;
	public static final int CHANNEL_DIAG_DATA_PATTERN_RANDOM = 1;
	private int value;

	public ChannelDiagDataPatternType() {
	}

	public ChannelDiagDataPatternType(final ChannelDiagDataPatternType original) {
		this.value = original.value;
	}

	public ChannelDiagDataPatternType(final int initialValue) {
		this.value = initialValue;
	}

	/**
	 * Return the value for this enumeration
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Set the enumeration value and return the object reference
	 */
	public ChannelDiagDataPatternType setValue(final int _x) {
		this.value = _x;
		return this;
	}

	// /////////////////////////////////////
	// XDR Encode/Decode
	//
	/**
	 * Encode this object to an XDR stream
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
