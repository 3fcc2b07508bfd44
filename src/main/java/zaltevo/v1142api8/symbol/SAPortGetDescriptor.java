package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* Identifies a single storage array SAS port by its owning controller
* and port id.
*/
public class SAPortGetDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SAPortGetDescriptor() {
	}
	/// Clones an existing SAPortGetDescriptor.
	public SAPortGetDescriptor(SAPortGetDescriptor original) {
		controllerRef = original.controllerRef;
		portId = original.portId;
	}
	private ControllerRef controllerRef = new ControllerRef();
	/**
	* All SAS ports are bound to a controller, even though they may connect
	* through a drive channel to ports on other controllers
	*/
	public ControllerRef getControllerRef() {
		return controllerRef;
	}
	public void setControllerRef(ControllerRef _x) {
		controllerRef = _x;
	}
	private int portId;
	/// The controller assigned SAS address.
	public int getPortId() {
		return portId;
	}
	public void setPortId(int _x) {
		portId = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode(xdrs);
		xdrs.putInt(portId);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			controllerRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			portId = xdrs.getInt();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
