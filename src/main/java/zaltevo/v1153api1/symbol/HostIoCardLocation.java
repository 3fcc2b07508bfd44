/*
 * Records a host I/O card's position as three integers (controller tray, controller slot and the
 * card's slot on the controller) in a length-prefixed XDR frame. Encode always writes all three.
 * Decode reads each integer only if the frame still has room, then skips any remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostIoCardLocation implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostIoCardLocation() {
	}
	
	public HostIoCardLocation(HostIoCardLocation orig) {
		this.controllerTray = orig.controllerTray;
		this.controllerSlot = orig.controllerSlot;
		this.hostIoCardControllerSlot = orig.hostIoCardControllerSlot;
	}
	
	private int controllerTray;
	public int getControllerTray() {
		return controllerTray;
	}
	public HostIoCardLocation setControllerTray(int controllerTray) {
		this.controllerTray = controllerTray;
		return this;
	}
	
	private int controllerSlot;
	public int getControllerSlot() {
		return controllerSlot;
	}
	public HostIoCardLocation setControllerSlot(int controllerSlot) {
		this.controllerSlot = controllerSlot;
		return this;
	}
	
	private int hostIoCardControllerSlot;
	public int getHostIoCardControllerSlot() {
		return hostIoCardControllerSlot;
	}
	public HostIoCardLocation setHostIoCardControllerSlot(int hostIoCardControllerSlot) {
		this.hostIoCardControllerSlot = hostIoCardControllerSlot;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		// The write order (tray, then slot, then card slot) is the order decode expects.
		xdrs.putInt(controllerTray);
		xdrs.putInt(controllerSlot);
		xdrs.putInt(hostIoCardControllerSlot);
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// A frame shorter than three integers leaves the later fields unchanged: a length of 4
		// fills only controllerTray.
		if (xdrs.getPosition() < len) {
			controllerTray = xdrs.getInt();
		}
		
		if (xdrs.getPosition() < len) {
			controllerSlot = xdrs.getInt();
		}
		
		if (xdrs.getPosition() < len) {
			hostIoCardControllerSlot = xdrs.getInt();
		}
		
		// Skips any bytes a longer frame carries past the third integer.
		xdrs.skip(len - xdrs.getPosition());
	}
}
