package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor for updates to controller properties
 *
 */

public class ControllerPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerPropertiesUpdateDescriptor() {
	}
	
	//Copy constructor
	public ControllerPropertiesUpdateDescriptor(ControllerPropertiesUpdateDescriptor init) {
		controller = init.controller;
		settings = init.settings;
	}
	
	//XDR field controller
	private ControllerRef controller = new ControllerRef();
	
	//Field accessor for controller 
	public ControllerRef getController() {
		return controller;
	}
	
	//Field mutator for controller 
	public ControllerPropertiesUpdateDescriptor setController(ControllerRef controller) {
		this.controller = controller;
		return this;
	}
	
	//XDR field settings
	private ControllerChangeableProperties settings = new ControllerChangeableProperties();
	
	//Field accessor for settings 
	public ControllerChangeableProperties getSettings() {
		return settings;
	}
	
	//Field mutator for settings 
	public ControllerPropertiesUpdateDescriptor setSettings(ControllerChangeableProperties settings) {
		this.settings = settings;
		return this;
	}
	
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		controller.xdrEncode(xdrs);
		settings.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		        controller.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		        settings.xdrDecode(xdrs);
		} 
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
