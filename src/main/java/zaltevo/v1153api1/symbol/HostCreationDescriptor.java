/*
 * Groups a label, a cluster reference and a set of changeable host properties into one
 * length-prefixed frame, encoded in that order. Decode reads them back in the same order, each
 * only while the frame has bytes left. A frame that ends early therefore leaves the remaining
 * parts as they were. Each part writes and reads its own nested encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostCreationDescriptor implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostCreationDescriptor() {
	}
	
	/**
	 * Shares the three component objects with the original, so a change made through either
	 * instance shows in both.
	 */
	public HostCreationDescriptor(HostCreationDescriptor orig) {
		this.label = orig.label;
		this.clusterRef = orig.clusterRef;
		this.settings = orig.settings;
	}
	
	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() {
		return label;
	}
	public HostCreationDescriptor setLabel(UserAssignedLabel label) {
		this.label = label;
		return this;
	}
	
	private ClusterRef clusterRef = new ClusterRef();
	public ClusterRef getClusterRef() {
		return clusterRef;
	}
	public HostCreationDescriptor setClusterRef(ClusterRef clusterRef) {
		this.clusterRef = clusterRef;
		return this;
	}
	
	private HostChangeableProperties settings = new HostChangeableProperties();
	public HostChangeableProperties getSettings() {
		return settings;
	}
	public HostCreationDescriptor setSettings(HostChangeableProperties settings) {
		this.settings = settings;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		// This order must match the decode order below, since the frame has no field tags.
		label.xdrEncode(xdrs);
		clusterRef.xdrEncode(xdrs);
		settings.xdrEncode(xdrs);
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		if (xdrs.getPosition() < len) {
			label.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			clusterRef.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < len) {
			// Decodes into the existing settings object in place, and any list it reads replaces
			// the one it held.
			settings.xdrDecode(xdrs);
		}
		
		// Skips frame bytes left over after the three parts.
		xdrs.skip(len - xdrs.getPosition());
	}
}
