/*
 * Describes one controller SFP (its type, parent controller reference, channel and two reserved
 * byte fields) and converts it to and from a length-prefixed XDR record. xdrEncode writes the
 * nested type and controller reference, then the scalar and opaque fields. xdrDecode reads them
 * back in the same order and stops once the record's declared length is used up.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerSFP implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ControllerSFP() {

	}

	/**
	 * Copies field references, so the copy shares the nested type, controller reference and byte
	 * arrays with the original.
	 */
	public ControllerSFP(ControllerSFP original) {
		this.controllerSFPType = original.controllerSFPType;
		this.parentController = original.parentController;
		this.channel = original.channel;
		this.reserved1 = original.reserved1;
		this.reserved2 = original.reserved2;
	}

	private ControllerSFPType controllerSFPType = new ControllerSFPType();

	public ControllerSFPType getControllerSFPType() {
		return controllerSFPType;
	}

	public void setControllerSFPType(ControllerSFPType _x) {
		this.controllerSFPType = _x;
	}

	private ControllerRef parentController = new ControllerRef();
	private int channel;
	private byte[] reserved1;
	private byte[] reserved2;

	public ControllerRef getParentController() {
		return parentController;
	}

	public void setParentController(ControllerRef _x) {
		this.parentController = _x;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int _x) {
		this.channel = _x;
	}

	public byte[] getReserved1() {
		return reserved1;
	}

	public void setReserved1(byte[] _x) {
		this.reserved1 = _x;
	}

	public byte[] getReserved2() {
		return reserved2;
	}

	public void setReserved2(byte[] _x) {
		this.reserved2 = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		controllerSFPType.xdrEncode(xdrs);
		parentController.xdrEncode(xdrs);
		xdrs.putInt(channel);
		// reserved1 is always written as a 12-byte fixed opaque, matching getFixedOpaque(12) in
		// xdrDecode.
		xdrs.putFixedOpaque(reserved1, 12);
		xdrs.putVariableOpaque(reserved2);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the record's end offset: the leading int is its byte count, measured from the
		// position just after that int.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			controllerSFPType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			parentController.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			channel = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			reserved1 = xdrs.getFixedOpaque(12);
		if (xdrs.getPosition() < _last)
			reserved2 = xdrs.getVariableOpaque();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
