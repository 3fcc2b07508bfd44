/*
 * Wraps an int code for a kind of SAS miswire, written to XDR as a bare int with no length prefix.
 * 0 means none and is also the value of a new instance.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasMiswireType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int SAS_MISWIRE_NONE = 0;

	public static final int SAS_MISWIRE_TOPOLOGY = 1;

	public static final int SAS_MISWIRE_CTLR_HOST_PORT = 2;

	public static final int SAS_MISWIRE_CTLR_DRIVE_PORT = 3;

	/**
	 * Shares the value 3 with SAS_MISWIRE_CTLR_DRIVE_PORT, so a decoded 3 matches both names and
	 * comparisons cannot tell them apart.
	 */
	public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_HOST = 3;

	public static final int SAS_MISWIRE_ESM = 4;

	public static final int SAS_MISWIRE_CTLR_DRIVE_PORT_TO_END_DEVICE = 5;

	public SasMiswireType() {}

	public SasMiswireType(SasMiswireType sasMiswireType) {
		value = sasMiswireType.value;
	}

	public SasMiswireType(int sasMiswireType) {
		this.value = sasMiswireType;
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
	 * Any int is stored as read, including codes that no constant names.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.value = xdrs.getInt();
	}
}
