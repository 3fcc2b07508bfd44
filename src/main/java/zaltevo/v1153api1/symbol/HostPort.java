/*
 * Describes one host port: its reference, name, label, owning host reference, type index, three
 * flags and initiator port id. Encode writes these nine fields in a fixed order inside a
 * length-prefixed frame. Nested types write their own encodings, and primitives are written
 * directly. Decode reads them back in the same order, each guarded by a check that the frame has
 * bytes left. A frame that stops early therefore fills only the leading fields and leaves the rest
 * at their previous values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostPort implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostPort() {
	}
	
	/**
	 * Primitive fields are copied by value, while the object fields are shared with the original.
	 */
	public HostPort(HostPort orig) {
		this.hostPortRef = orig.hostPortRef;
		this.hostPortName = orig.hostPortName;
		this.label = orig.label;
		this.hostRef = orig.hostRef;
		this.hostPortTypeIndex = orig.hostPortTypeIndex;
		this.isSAControlled = orig.isSAControlled;
		this.confirmLUNMappingCreation = orig.confirmLUNMappingCreation;
		this.portId = orig.portId;
		this.portInactive = orig.portInactive;
	}
	
	/**
	 * Each object field starts as a fresh instance, so encode and in-place decode work on a new
	 * HostPort without null checks.
	 */
	private HostPortRef hostPortRef = new HostPortRef();
	public HostPortRef getHostPortRef() {
		return hostPortRef;
	}
	public HostPort setHostPortRef(HostPortRef hostPortRef) {
		this.hostPortRef = hostPortRef;
		return this;
	}
	
	private HostPortName hostPortName = new HostPortName();
	public HostPortName getHostPortName() {
		return hostPortName;
	}
	public HostPort setHostPortName(HostPortName hostPortName) {
		this.hostPortName = hostPortName;
		return this;
	}
	
	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() {
		return label;
	}
	public HostPort setLabel(UserAssignedLabel label) {
		this.label = label;
		return this;
	}
	
	private HostRef hostRef = new HostRef();
	public HostRef getHostRef() {
		return hostRef;
	}
	public HostPort setHostRef(HostRef hostRef) {
		this.hostRef = hostRef;
		return this;
	}
	
	private int hostPortTypeIndex;
	public int getHostPortTypeIndex() {
		return hostPortTypeIndex;
	}
	public HostPort setHostPortTypeIndex(int hostPortTypeIndex) {
		this.hostPortTypeIndex = hostPortTypeIndex;
		return this;
	}
	
	private boolean isSAControlled;
	public boolean getIsSAControlled() {
		return isSAControlled;
	}
	public HostPort setIsSAControlled(boolean isSAControlled) {
		this.isSAControlled = isSAControlled;
		return this;
	}
	
	private boolean confirmLUNMappingCreation;
	public boolean getConfirmLUNMappingCreation() {
		return confirmLUNMappingCreation;
	}
	public HostPort setConfirmLUNMappingCreation(boolean confirmLUNMappingCreation) {
		this.confirmLUNMappingCreation = confirmLUNMappingCreation;
		return this;
	}
	
	private SCSIInitiatorPortId portId = new SCSIInitiatorPortId();
	public SCSIInitiatorPortId getPortId() {
		return portId;
	}
	public HostPort setPortId(SCSIInitiatorPortId portId) {
		this.portId = portId;
		return this;
	}
	
	private boolean portInactive;
	public boolean getPortInactive() {
		return portInactive;
	}
	public HostPort setPortInactive(boolean portInactive) {
		this.portInactive = portInactive;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		hostPortRef.xdrEncode(xdrs);
		hostPortName.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		hostRef.xdrEncode(xdrs);
		// Primitives sit between nested objects in the frame, so reordering any of these lines
		// changes the wire layout and breaks decode.
		xdrs.putInt(hostPortTypeIndex);
		xdrs.putBoolean(isSAControlled);
		xdrs.putBoolean(confirmLUNMappingCreation);
		portId.xdrEncode(xdrs);
		xdrs.putBoolean(portInactive);
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// Nested objects decode into the existing instances in place rather than being replaced.
		if (xdrs.getPosition() < len) {
			hostPortRef.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			hostPortName.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			label.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			hostRef.xdrDecode(xdrs);
		}
		
		// If the frame ends right after hostRef, this check and every later one fail. The type
		// index, the flags and the port id then keep the values they had.
		if (xdrs.getPosition() < len) {
			hostPortTypeIndex = xdrs.getInt();
		}
		
		if (xdrs.getPosition() < len) {
			isSAControlled = xdrs.getBoolean();
		}
		
		if (xdrs.getPosition() < len) {
			confirmLUNMappingCreation = xdrs.getBoolean();
		}
		
		if (xdrs.getPosition() < len) {
			portId.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			portInactive = xdrs.getBoolean();
		}
		
		// Skips frame bytes beyond portInactive.
		xdrs.skip(len - xdrs.getPosition());
	}
}
