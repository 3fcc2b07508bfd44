/*
 * Wraps the int code that reports a function's state, from unknown and inconsistent through
 * enabled, disabled and unavailable, and moves it over XDR as a single int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * State of a controllable function.
 */
public class FunctionState implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int FUNCTION_STATE_UNKNOWN = 0;
	public static final int FUNCTION_STATE_INCONSISTENT = 1;
	public static final int FUNCTION_STATE_ENABLED = 2;
	public static final int FUNCTION_STATE_DISABLED = 3;
	public static final int FUNCTION_STATE_UNAVAILABLE = 4;
	/**
	 * Starts at 0, which is FUNCTION_STATE_UNKNOWN. A fresh FunctionStateReturned whose return
	 * code skips this field therefore reports unknown.
	 */
	private int value;

	public FunctionState() {}	
	public FunctionState(FunctionState original) {value = original.value;}	
	public FunctionState(int initialValue) {value = initialValue;}	
	public int getValue() {return value;}	
	public FunctionState setValue(int _x){ value = _x; return this;}	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
