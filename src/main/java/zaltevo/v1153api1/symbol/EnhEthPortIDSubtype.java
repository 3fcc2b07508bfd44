/*
 * Wraps one int naming the kind of port identifier, with constants for the known kinds from 0 to
 * 7. It is sent as a single XDR int with no length prefix, so decode must run at exactly the
 * position where the value starts.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhEthPortIDSubtype implements XDRType, SYMbolAPIConstants {

	public final static int ENH_ETH_PORTID_SUBTYPE_UNK = 0;

	public final static int ENH_ETH_PORTID_SUBTYPE_INTF_ALIAS = 1;

	public final static int ENH_ETH_PORTID_SUBTYPE_PORT_COMP = 2;

	public final static int ENH_ETH_PORTID_SUBTYPE_MAC_ADDR = 3;

	public final static int ENH_ETH_PORTID_SUBTYPE_NTWK_ADDR = 4;

	public final static int ENH_ETH_PORTID_SUBTYPE_INTF_NAME = 5;

	public final static int ENH_ETH_PORTID_SUBTYPE_AGENT_CIRCUIT = 6;

	public final static int ENH_ETH_PORTID_SUBTYPE_LOCAL = 7;

	public EnhEthPortIDSubtype() {
	}

	public EnhEthPortIDSubtype(final EnhEthPortIDSubtype original) {
		this.value = original.value;
	}

	public EnhEthPortIDSubtype(final int initialValue) {
		value = initialValue;
	}

	/**
	 * Starts at 0, the value of ENH_ETH_PORTID_SUBTYPE_UNK; values outside 0 to 7 pass through
	 * setValue and decode unchanged.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public EnhEthPortIDSubtype setValue(int __x) {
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
