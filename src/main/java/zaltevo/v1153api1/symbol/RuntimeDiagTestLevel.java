/*
 * Wraps the int level of a runtime diagnostic test, 0 for internal and 1 for external, and sends
 * it as one bare int with no length prefix. RuntimeDiagTestResults embeds it, and any int is
 * accepted on set and on decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RuntimeDiagTestLevel
 */

public class RuntimeDiagTestLevel implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RuntimeDiagTestLevel() {
	}
	
	public RuntimeDiagTestLevel(RuntimeDiagTestLevel that) {
		this.value = that.value;
	}
	
	public RuntimeDiagTestLevel(int value) {
		this.value = value;
	}
	
	// Constants defined
 	public static final int DIAG_LEVEL_INTERNAL = 0; 
 	public static final int DIAG_LEVEL_EXTERNAL = 1; 
 	
 	/**
 	 * Defaults to 0, which is DIAG_LEVEL_INTERNAL, until it is set or decoded.
 	 */
 	private int value; 
 	public int getValue() {
 		return value;
 	}
 	
 	public RuntimeDiagTestLevel setValue(int _x) {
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
