/*
 * Wraps one int naming the kind of chassis identifier, with constants for the known kinds from 0
 * to 7, and writes it as a bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhEthChassisIDSubtype implements XDRType, SYMbolAPIConstants {

	public final static int ENH_ETH_CHASSISID_SUBTYPE_UNK = 0;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_COMPONENT = 1;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_INTF_ALIAS = 2;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_PORT_COMP = 3;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_MAC_ADDR = 4;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_NTWK_ADDR = 5;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_INTF_NAME = 6;

	public final static int ENH_ETH_CHASSISID_SUBTYPE_LOCAL = 7;

	public EnhEthChassisIDSubtype() {
	}

	public EnhEthChassisIDSubtype(final EnhEthChassisIDSubtype original) {
		this.value = original.value;
	}

	public EnhEthChassisIDSubtype(final int initialValue) {
		value = initialValue;
	}

	/**
	 * Defaults to 0, which is ENH_ETH_CHASSISID_SUBTYPE_UNK when the no-argument constructor is
	 * used; decode and setValue accept any int, including values outside 0 to 7.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public EnhEthChassisIDSubtype setValue(int __x) {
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
