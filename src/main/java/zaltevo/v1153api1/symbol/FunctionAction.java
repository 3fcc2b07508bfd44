/*
 * Wraps the int code of an operation requested on a controllable function (unknown, get value,
 * enable, disable or set to default) and carries it as a single XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Operations allowed for Function State Descriptor
 */
public class FunctionAction implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int FUNCTION_ACTION_UNKNOWN = 0;
	public static final int FUNCTION_ACTION_GET_VALUE = 1;
	public static final int FUNCTION_ACTION_ENABLE_FUNCTION = 2;
	public static final int FUNCTION_ACTION_DISABLE_FUNCTION = 3;
	public static final int FUNCTION_ACTION_SET_DEFAULT = 4;
	/**
	 * Defaults to 0, which is FUNCTION_ACTION_UNKNOWN. Both setValue and the decoder store any int
	 * without checking it against the constants.
	 */
	private int value;
	
	public FunctionAction() {}	
	public FunctionAction(FunctionAction original) {value = original.value;}	
	public FunctionAction(int initialValue) {value = initialValue;}	
	public int getValue() {return value;}	
	public FunctionAction setValue(int _x){ value = _x; return this;}	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
