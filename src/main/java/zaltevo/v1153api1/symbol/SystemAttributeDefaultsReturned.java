/*
 * Wraps a reply holding a return code and, depending on that code's value, the system attribute
 * defaults, all in one length-prefixed XDR body. Encode and decode both branch on the same value,
 * so they agree on whether the defaults are present.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SystemAttributeDefaultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public SystemAttributeDefaultsReturned() {
		super();
	}

	/**
	 * Shares the returnCode and defaults objects with original.
	 */
	public SystemAttributeDefaultsReturned(SystemAttributeDefaultsReturned original) {
		super();
		returnCode = original.returnCode;
		defaults = original.defaults;
	}


	private ReturnCode returnCode = new ReturnCode();

	/**
	 * Get the ReturnCode Object for this reply.
	 */
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	/**
	 * Set the ReturnCode Object for this reply
	 * to the value of ReturnCode provided.
	 */
	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	private SystemAttributeDefaults defaults = new SystemAttributeDefaults();

	public SystemAttributeDefaults getDefaults() {
		return defaults;
	}

	public void setDefaults(SystemAttributeDefaults _x) {
		defaults = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		// The return code is always written first, because the decoder needs its value to know
		// whether a defaults structure follows.
		returnCode.xdrEncode(xdrs);
		// the defaults are only present on a successful return code
		switch(returnCode.getValue()) {
			case 1:
				defaults.xdrEncode(xdrs);
				break;
			default:
				break;
		}

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();

		returnCode.xdrDecode(xdrs);
		// Unlike the guarded reads elsewhere, returnCode is decoded without a check against _last,
		// and defaults is read only for value 1; for any other value defaults keeps what it held,
		// a fresh empty instance on a new object.
		switch(returnCode.getValue()) {
			case 1:
				defaults.xdrDecode(xdrs);
				break;
			default:
				break;
		}

		// Skips the rest of the body, which for any value other than 1 is everything after the
		// return code.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
