/*
 * Pairs two long time values labelled for controllers A and B and round-trips them as a
 * length-prefixed XDR record.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerTime implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ControllerTime() {

	}

	/**
	 * Both fields are primitives, so the copy is fully independent of the original.
	 */
	public ControllerTime(ControllerTime original) {
		this.controllerATime = original.controllerATime;
		this.controllerBTime = original.controllerBTime;
	}

	private long controllerATime;
	private long controllerBTime;

	public long getControllerATime() {
		return controllerATime;
	}

	public void setControllerATime(long _x) {
		this.controllerATime = _x;
	}

	public long getControllerBTime() {
		return controllerBTime;
	}

	public void setControllerBTime(long _x) {
		this.controllerBTime = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		xdrs.putLong(controllerATime);
		xdrs.putLong(controllerBTime);

		xdrs.setLength(_base);
	}

	/**
	 * Reads are gated on the record's end. If the declared length covers only the first long,
	 * controllerBTime is not read and keeps its prior value, and skip is passed zero.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			controllerATime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			controllerBTime = xdrs.getLong();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
