package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* This structure represents a single SAS port (wide port) on a storage array.
* A storage array port is comparable with a Fibre Channel Host Port for Fibre
* Channel, or a controller NIC (combined with the IPs) for iSCSI.
*/
public class SAPort implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SAPort() {
	}
	/// Clones an existing SAPort.
	public SAPort(SAPort original) {
		saPortRef = original.saPortRef;
		saPortGroupRef = original.saPortGroupRef;
		controllerRef = original.controllerRef;
		portId = original.portId;
	}
	private SAPortRef saPortRef = new SAPortRef();
	public SAPortRef getSaPortRef() {
		return saPortRef;
	}
	public void setSaPortRef(SAPortRef _x) {
		saPortRef = _x;
	}
	private SAPortGroupRef saPortGroupRef = new SAPortGroupRef();
	public SAPortGroupRef getSaPortGroupRef() {
		return saPortGroupRef;
	}
	public void setSaPortGroupRef(SAPortGroupRef _x) {
		saPortGroupRef = _x;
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
		saPortRef.xdrEncode(xdrs);
		saPortGroupRef.xdrEncode(xdrs);
		controllerRef.xdrEncode(xdrs);
		xdrs.putInt(portId);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			saPortRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			saPortGroupRef.xdrDecode(xdrs);
		}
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
