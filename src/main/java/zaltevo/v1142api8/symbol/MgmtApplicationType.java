/*
 * Wraps one int code for a management application kind and writes it to XDR as a bare int with no
 * length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MgmtApplicationType
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public static final int MGMT_APP_NONE = 0x00000000;
	public static final int MGMT_APP_SANTRICITY = 0x00000001;
	public static final int MGMT_APP_SIMPLICITY = 0x00000002;
	/**
	 * 0x00000003 equals the bitwise OR of 0x00000001 and 0x00000002; every other nonzero code here
	 * is a single bit. Nothing checks that a value set or decoded is one of these constants.
	 */
	public static final int MGMT_APP_SANTRICITY_OR_SIMPLICITY = 0x00000003;
	public static final int MGMT_APP_UMW = 0x00000004;
	
	public MgmtApplicationType() {
	}
	
	public MgmtApplicationType(MgmtApplicationType original) {
		value = original.value;
	}
	
	private int value;
	
	public MgmtApplicationType(int initialValue) {
		value = initialValue;
	}	
	
	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		value = xdrs.getInt();
	}
}
