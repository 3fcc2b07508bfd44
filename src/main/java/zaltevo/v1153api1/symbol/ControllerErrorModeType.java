package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type definitions for each of the possible controller error modes.
 */

public class ControllerErrorModeType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//XDR constants
	public static final int CONTROLLER_ERROR_MODE_NOT_IN_ERROR_MODE = 0;
	public static final int CONTROLLER_ERROR_MODE_UNKNOWN = 1;
	public static final int CONTROLLER_ERROR_MODE_T10_PI_SERVICE_MODE = 2;
	public static final int CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN = 3;
	
	//XDR value; 
	private int value;
	
	//Default constructor
	public ControllerErrorModeType() {
	}
	
	//Copy constructor
	public ControllerErrorModeType(ControllerErrorModeType init) {
		value = init.value;
	}
	
	//Constructor from an initial value
	public ControllerErrorModeType(int init) {
		value = init;
	}
	
	//Field accessor for value 
	public int getValue() {
		return value;
	}
	
	//Field mutator for value 
	public ControllerErrorModeType setValue(int value) {
		this.value = value;
		return this;
	}
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		xdrs.putInt(value);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		value = xdrs.getInt();
	}
	
}
