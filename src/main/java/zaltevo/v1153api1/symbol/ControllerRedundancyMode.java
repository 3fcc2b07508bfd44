package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Controller redundancy mode type.  This enumerated type identifies the
 * mode Duplex or Simplex in which the controllers are operating.
 *
 */

public class ControllerRedundancyMode implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//XDR constants
	public static final int CTLR_REDUNDANCY_MODE_UNKNOWN = 0;
	public static final int CTLR_REDUNDANCY_MODE_DUPLEX = 1;
	public static final int CTLR_REDUNDANCY_MODE_SIMPLEX = 2;
	
	//XDR value; 
	private int value;
	
	//Default constructor
	public ControllerRedundancyMode() {
	}
	
	//Copy constructor
	public ControllerRedundancyMode(ControllerRedundancyMode init) {
		value = init.value;
	}
	
	//Constructor from an initial value
	public ControllerRedundancyMode(int init) {
		value = init;
	}
	
	//Field accessor for value 
	public int getValue() {
		return value;
	}
	
	//Field mutator for value 
	public ControllerRedundancyMode setValue(int value) {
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
