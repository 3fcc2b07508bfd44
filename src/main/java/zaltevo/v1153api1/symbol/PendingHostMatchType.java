/*
 * Encodes how a pending host is matched (by name, by ports, or both) as a bare int with no length
 * prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PendingHostMatchType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Values start at 1, so the 0 held by a default-constructed instance matches none of these;
	 * setValue and the int constructor accept any int unchecked.
	 */
	public static final int PENDING_HOST_MATCH_NAME_ONLY = 1;
	public static final int PENDING_HOST_MATCH_PORTS_ONLY = 2;
	public static final int PENDING_HOST_MATCH_NAME_AND_PORTS = 3;

	public PendingHostMatchType() { }
	
	public PendingHostMatchType(PendingHostMatchType original) {
		value = original.value;
	}

	public PendingHostMatchType(int initialValue) {
		this.value = initialValue;
	}

	private int value;

	public int getValue() {
		return value;
	}
	
	public PendingHostMatchType setValue(int newValue) {
		value = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt( value );
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
		
	}
	
	
	
}
