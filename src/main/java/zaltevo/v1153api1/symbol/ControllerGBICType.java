package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Controller GBIC types.
 *
 */

public class ControllerGBICType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//XDR constants
	public static final int CONTROLLER_GBIC_TYPE_HOSTSIDE = 1;
	public static final int CONTROLLER_GBIC_TYPE_DRIVESIDE = 2;
	
	//XDR value; 
	private int value;
	
	//Default constructor
	public ControllerGBICType() {
	}
	
	//Copy constructor
	public ControllerGBICType(ControllerGBICType init) {
		value = init.value;
	}
	
	//Constructor from an initial value
	public ControllerGBICType(int init) {
		value = init;
	}
	
	//Field accessor for value 
	public int getValue() {
		return value;
	}
	
	//Field mutator for value 
	public ControllerGBICType setValue(int value) {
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
