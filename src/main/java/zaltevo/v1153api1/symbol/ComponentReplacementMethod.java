/*
 * Wraps an integer replacement-method code as a single XDR int with no length prefix. setValue and
 * the int constructor accept any value, and decoding stores whatever int arrives.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentReplacementMethod implements XDRType, SYMbolAPIConstants {

	private int value;

	public ComponentReplacementMethod() {
	}

	public ComponentReplacementMethod(ComponentReplacementMethod original) {
		this.value = original.value;
	}

	public ComponentReplacementMethod(int initialValue) {
		this.value = initialValue;
	}

	public int getValue() {
		return this.value;
	}

	public ComponentReplacementMethod setValue(int _x) {
		this.value = _x;
		return this;
	}

	private static final long serialVersionUID = 1L;

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		xdrs.putInt(this.value);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		this.value = xdrs.getInt();
	}

	/**
	 * Only the codes 1 and 2 are named; an instance built with the no-argument constructor holds
	 * 0, which matches neither.
	 */
	public static final int COMP_RPLC_METHOD_REPLACE_PARENT = 1;
	public static final int COMP_RPLC_METHOD_REPLACE_SELF = 2;

}
