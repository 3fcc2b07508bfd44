/*
 * Holds an int made of bit flags for management client application types and converts it as a bare
 * XDR int. The flags are powers of two, so one value can carry several of them at once, and
 * decoding keeps any combination without checking it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// MGMT Client application type enum
public class MgmtApplicationType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MgmtApplicationType() {
	}

	public MgmtApplicationType(MgmtApplicationType original) {
		this.value = original.value;
	}
  
	public MgmtApplicationType(int _x) { value = _x; }
	public int getValue() { return value; }
	public MgmtApplicationType setValue(int _x) { value = _x; return this; }
	/**
	 * MGMT_APP_NONE is 0, meaning no bits are set. The other flags are 1, 2 and 4, and the
	 * combined constant is 1 | 2 = 3. Testing value & MGMT_APP_SANTRICITY_OR_SIMPLICITY != 0
	 * matches either of its two bits.
	 */
	public static final int MGMT_APP_NONE                     = 0x00;
	public static final int MGMT_APP_SANTRICITY               = 0x1<<0;
	public static final int MGMT_APP_SIMPLICITY               = 0x1<<1;
	public static final int MGMT_APP_SANTRICITY_OR_SIMPLICITY = MGMT_APP_SANTRICITY | MGMT_APP_SIMPLICITY;
	public static final int MGMT_APP_UMW                      = 0x1<<2;

	private int value;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
