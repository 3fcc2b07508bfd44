/*
 * Wraps one int identifying an Ethernet protocol type, with constants for unknown, FCoE, FIP and
 * iSCSI, and reads or writes it as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhEthProtocolType implements XDRType, SYMbolAPIConstants {

	public final static int ENH_ETH_PROTOCOLTYPE_UNK = 0;

	public final static int ENH_ETH_PROTOCOLTYPE_FCOE = 1;

	public final static int ENH_ETH_PROTOCOLTYPE_FIP = 2;

	public final static int ENH_ETH_PROTOCOLTYPE_ISCSI = 3;

	public EnhEthProtocolType() {
	}

	public EnhEthProtocolType(final EnhEthProtocolType original) {
		this.value = original.value;
	}

	public EnhEthProtocolType(final int initialValue) {
		value = initialValue;
	}

	/**
	 * Holds 0, which is ENH_ETH_PROTOCOLTYPE_UNK, until set; no check keeps it within the listed
	 * constants.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public EnhEthProtocolType setValue(int __x) {
		value = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		__xdrs.putInt(value);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		value = __xdrs.getInt();
	}

	private static final long serialVersionUID = 1L;
}
