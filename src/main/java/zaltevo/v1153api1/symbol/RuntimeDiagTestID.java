/*
 * Wraps the int code choosing a runtime diagnostic test, from 0 (all tests) through 3 (write), and
 * sends it as one bare int with no length prefix. RuntimeDiagDescriptor and RuntimeDiagTestResults
 * embed it inside their length-prefixed layouts. Values outside the constants are neither rejected
 * nor changed.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RuntimeDiagTestID
 */

public class RuntimeDiagTestID implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RuntimeDiagTestID() {
	}
	
	public RuntimeDiagTestID(RuntimeDiagTestID that) {
		this.value = that.value;
	}
	
	public RuntimeDiagTestID(int value) {
		this.value = value;
	}
	
	// Constants defined
 	public static final int RUNTIME_DIAG_TEST_ALL = 0; 
 	public static final int RUNTIME_DIAG_TEST_READ = 1; 
 	public static final int RUNTIME_DIAG_TEST_LOOPBACK_DATA = 2; 
 	public static final int RUNTIME_DIAG_TEST_WRITE = 3; 
 	
 	/**
 	 * Defaults to 0, which is RUNTIME_DIAG_TEST_ALL.
 	 */
 	private int value; 
 	public int getValue() {
 		return value;
 	}
 	
 	public RuntimeDiagTestID setValue(int _x) {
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
