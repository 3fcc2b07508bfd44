/*
 * Wraps a single int registration state and encodes it as one bare XDR int with no length frame,
 * so unlike the framed records here it cannot carry extra fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IsnsRegistrationState implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public IsnsRegistrationState() {
	}

	public IsnsRegistrationState(IsnsRegistrationState original) {
		value = original.value;
	}

	public IsnsRegistrationState(int initialValue) {
		value = initialValue;
	}

	/**
	 * The four states run from 1 to 4. A default-constructed instance holds 0, which matches none
	 * of them, and neither setValue nor xdrDecode checks the range.
	 */
	static public final int ISNS_REGISTRATION_DISABLED          =1; // iSNS is disabled.

	static public final int ISNS_REGISTRATION_LOCATING_SERVER   =2; // Locating iSNS server.

	static public final int ISNS_REGISTRATION_CONNECTING_TO_SERVER = 3; // iSNS server is located; connection in progress.

	static public final int ISNS_REGISTRATION_COMPLETED         = 4; // Registration complete.

	private int value;
	public int getValue() { return value; }
	public void setValue(int _x) { value = _x; }
		
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    	xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
	}
}
