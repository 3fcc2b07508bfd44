/*
 * Wraps one int rollback-priority code and sends it as a single bare int with no length prefix, so
 * the enclosing structure must place its encode and decode calls at matching points. The five
 * constants run from 0 (highest) to 4 (lowest). Neither setValue nor xdrDecode checks that a value
 * falls in that range.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RollbackPriority
 */

public class RollbackPriority implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RollbackPriority() {
	}
	
	public RollbackPriority(RollbackPriority that) {
		this.value = that.value;
	}
	
	public RollbackPriority(int value) {
		this.value = value;
	}
	
	// Constants defined
 	public static final int ROLLBACK_PRIORITY_HIGHEST = 0; 
 	public static final int ROLLBACK_PRIORITY_HIGH = 1; 
 	public static final int ROLLBACK_PRIORITY_MEDIUM = 2; 
 	public static final int ROLLBACK_PRIORITY_LOW = 3; 
 	public static final int ROLLBACK_PRIORITY_LOWEST = 4; 
 	
 	/**
 	 * Defaults to 0, which is ROLLBACK_PRIORITY_HIGHEST, until it is set or decoded.
 	 */
 	private int value; 
 	public int getValue() {
 		return value;
 	}
 	
 	public RollbackPriority setValue(int _x) {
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
