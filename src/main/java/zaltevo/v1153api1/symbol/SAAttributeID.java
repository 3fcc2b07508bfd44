/*
 * Wraps an int naming an SA attribute, with named codes 0 through 8, and sends it as one bare int
 * with no length prefix. Neither setValue nor xdrDecode checks the value against those codes, so
 * unlisted numbers pass through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for SAAttributeID
 */

public class SAAttributeID implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public SAAttributeID() {
	}
	
	public SAAttributeID(SAAttributeID that) {
		this.value = that.value;
	}
	
	public SAAttributeID(int value) {
		this.value = value;
	}
	
	// Constants defined
 	public static final int UNUSED = 0; 
 	public static final int OEM_SPECIFIC_ARRAY_TYPE = 1;
 	public static final int MGMT_APPLICATION_TYPE = 2;
 	public static final int CONTROLLER_LOCKED_DOWN = 3;
 	public static final int DATABASE_RECOVERY_MODE = 4;
 	public static final int T10_PI_ANALYSIS_LOCKDOWN = 5;
 	public static final int VEOS_ARRAY = 6;
 	public static final int SYMBOL_AUTH_HMAC256_SUPPORT = 7;
 	public static final int CONTROLLER_LOCKDOWN_CAUSE = 8;
 	
 	/**
 	 * Defaults to 0, the UNUSED code, until it is set or decoded.
 	 */
 	private int value; 
 	public int getValue() {
 		return value;
 	}
 	
 	public SAAttributeID setValue(int _x) {
 		value = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		xdrs.putInt((Integer) value);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		value =  xdrs.getInt();
	}
}
