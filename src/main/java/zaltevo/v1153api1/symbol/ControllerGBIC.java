package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Summary information for GBICs associated with a controller.
 *
 */

public class ControllerGBIC implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerGBIC() {
	}
	
	//Copy constructor
	public ControllerGBIC(ControllerGBIC init) {
		controllerGBICType = init.controllerGBICType;
		parentController = init.parentController;
		channel = init.channel;
		reserved1 = init.reserved1;
		reserved2 = init.reserved2;
	}
	
	//XDR field controllerGBICType
	private ControllerGBICType  controllerGBICType = new ControllerGBICType();
	
	//Field accessor for controllerGBICType 
	public ControllerGBICType  getControllerGBICType () {
		return controllerGBICType;
	}
	
	//Field mutator for controllerGBICType 
	public ControllerGBIC setControllerGBICType(ControllerGBICType  controllerGBICType) {
		this.controllerGBICType = controllerGBICType;
		return this;
	}
	
	//XDR field parentController
	private ControllerRef parentController = new ControllerRef();
	
	//Field accessor for parentController 
	public ControllerRef getParentController() {
		return parentController;
	}
	
	//Field mutator for parentController 
	public ControllerGBIC setParentController(ControllerRef parentController) {
		this.parentController = parentController;
		return this;
	}
	
	//XDR field channel
	private int channel;
	
	//Field accessor for channel 
	public int getChannel() {
		return channel;
	}
	
	//Field mutator for channel 
	public ControllerGBIC setChannel(int channel) {
		this.channel = channel;
		return this;
	}
	
	
	//XDR field reserved1
	private byte[]  reserved1;
	
	//Field accessor for reserved1 
	public byte[] getReserved1() {
		return reserved1;
	}
	
	//Field mutator for reserved1 
	public ControllerGBIC setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
		return this;
	}
	 
	
	//XDR field reserved2
	private byte[]  reserved2;
	
	//Field accessor for reserved2 
	public byte[] getReserved2() {
		return reserved2;
	}
	
	//Field mutator for reserved2 
	public ControllerGBIC setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
		return this;
	}
	 
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		controllerGBICType.xdrEncode(xdrs);
		parentController.xdrEncode(xdrs);
		xdrs.putInt(channel);
		xdrs.putFixedOpaque(reserved1,8);
		xdrs.putVariableOpaque(reserved2);
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
                controllerGBICType.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        parentController.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        channel = xdrs.getInt();
		} 
		if (xdrs.getPosition() < _last) {
		         reserved1= xdrs.getFixedOpaque(8);
		} 
		if (xdrs.getPosition() < _last) {
		         reserved2= xdrs.getVariableOpaque();
		} 
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
