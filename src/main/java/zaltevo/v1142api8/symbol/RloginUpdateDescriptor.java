/*
 * Carries a request to turn rlogin on or off for one controller interface and channel. xdrEncode
 * writes the controller reference, interface name, channel and flag in that order inside a
 * length-prefixed body. xdrDecode reads them back in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RloginUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public RloginUpdateDescriptor() {
	}

	/**
	 * Copies the controllerRef reference itself, so both descriptors point at one ControllerRef.
	 */
	public RloginUpdateDescriptor(RloginUpdateDescriptor original) {
		controllerRef = original.controllerRef;
		interfaceName = original.interfaceName;
		channel = original.channel;
		enableRlogin = original.enableRlogin;
	}

	private ControllerRef controllerRef = new ControllerRef();
	private String interfaceName;
	private int channel;
	private boolean enableRlogin;

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public void setControllerRef(ControllerRef _x) {
		controllerRef = _x;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String _x) {
		interfaceName = _x;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int _x) {
		channel = _x;
	}

	public boolean getEnableRlogin() {
		return enableRlogin;
	}

	public void setEnableRlogin(boolean _x) {
		enableRlogin = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode(xdrs);
		xdrs.putString(interfaceName);
		xdrs.putInt(channel);
		xdrs.putBoolean(enableRlogin);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Each field is read only while the body has bytes left, so a body ending after the
		// channel leaves enableRlogin at its prior value. Reordering the steps in either method
		// would misalign every later field.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			controllerRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			interfaceName = xdrs.getString();
		}
		if (xdrs.getPosition() < _last) {
			channel = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			enableRlogin = xdrs.getBoolean();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
