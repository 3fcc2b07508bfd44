/*
 * Wraps an int code naming what kind of component an expander sits under, written to XDR as a bare
 * int with no length prefix. The constants list the known codes; a new instance holds 0, which
 * matches none of them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasExpanderParentType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int SAS_EXPANDER_PARENT_UNKNOWN = 1;

	public static final int SAS_EXPANDER_PARENT_CONTROLLER = 2;

	public static final int SAS_EXPANDER_PARENT_ESM = 3;

	public static final int SAS_EXPANDER_PARENT_DRAWER = 4;

	public SasExpanderParentType() {}

	public SasExpanderParentType(SasExpanderParentType sasExpanderParentType) {
		value = sasExpanderParentType.value;
	}

	public SasExpanderParentType(int sasExpanderParentType) {
		this.value = sasExpanderParentType;
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(this.value);
	}

	/**
	 * Any int is accepted here; an unlisted code simply selects no reference in SasExpanderParent.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.value = xdrs.getInt();
	}
}
