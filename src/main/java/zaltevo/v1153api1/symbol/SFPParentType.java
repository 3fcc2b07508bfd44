/*
 * Stores one int code for the device an SFP sits on and encodes or decodes it as a single XDR int
 * with no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SFPParentType
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero is also the default of value, so a new instance reports SFP_PARENT_TYPE_UNKNOWN until
	 * set or decoded.
	 */
	public static final int SFP_PARENT_TYPE_UNKNOWN = 0; // undefined SFP parent device
	public static final int SFP_PARENT_TYPE_ESM = 1; // SFP resides on ESM
	public static final int SFP_PARENT_TYPE_MINIHUB = 2; // SFP resides on an FC MiniHub
	public static final int SFP_PARENT_TYPE_CONTROLLER = 3; // SFP resides on a Controller

	public SFPParentType() {}


	public SFPParentType(SFPParentType other) {
        value = other.value;
	}

	public SFPParentType(int value) {
		setValue(value);
	}

	private int value;
	public  int getValue() {
		return value;
	}
	/**
	 * No validation is done; any int, listed or not, is stored and later encoded unchanged.
	 */
	public SFPParentType setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
			throws RPCError {

		stream.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
			throws RPCError {

		// Reads exactly one int, so an unlisted code is kept and must be handled by callers
		// comparing against the constants.
		value = stream.getInt ();
	}
}
