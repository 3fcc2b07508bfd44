/*
 * Wraps the int code that identifies which controllable function a request targets, with 0 meaning
 * unknown, and encodes or decodes it as one XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FunctionID implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int FUNCTION_UNKNOWN = 0;
	public static final int FUNCTION_VAAI = 1;
	public static final int FUNCTION_ODX = 2;
	private int value;
	
	public FunctionID() {}	
	/**
	 * Takes only the int, so later changes to either instance do not affect the other.
	 */
	public FunctionID(FunctionID original) {value = original.value;}	
	public FunctionID(int initialValue) {value = initialValue;}	
	public int getValue() {return value;}	
	public FunctionID setValue(int _x){ value = _x; return this;}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }	
}
