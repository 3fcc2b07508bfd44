/*
 * Wraps a single controller reference in a length-prefixed XDR record.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerWithDirtyCacheDetails implements XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ControllerWithDirtyCacheDetails() {

	}

	/**
	 * The copy shares the same ControllerRef object, so a change made through one instance is
	 * visible through the other.
	 */
	public ControllerWithDirtyCacheDetails(ControllerWithDirtyCacheDetails original) {
		this.controllerRef = original.controllerRef;
	}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public void setControllerRef(ControllerRef _x) {
		this.controllerRef = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		controllerRef.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			controllerRef.xdrDecode(xdrs);
		// If the record is empty the reference is left as it was, and skip moves past any bytes
		// beyond the reference.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
