/*
 * Wraps a single set of host port mutable properties in a length-prefixed XDR frame. Encode nests
 * the settings' own encoding. Decode fills the existing settings object only if the frame is
 * non-empty, then skips any leftover bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostPortCreateDescriptor implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostPortCreateDescriptor() {
	}
	
	/**
	 * The settings object is shared with the original, not duplicated.
	 */
	public HostPortCreateDescriptor(HostPortCreateDescriptor orig) {
		this.settings = orig.settings;
	}
	
	private HostPortMutableProperties settings = new HostPortMutableProperties();
	public HostPortMutableProperties getSettings() {
		return settings;
	}
	public HostPortCreateDescriptor setSettings(HostPortMutableProperties settings) {
		this.settings = settings;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		settings.xdrEncode(xdrs);
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// An empty frame leaves the settings as they were.
		if (xdrs.getPosition() < len) {
			settings.xdrDecode(xdrs);
		}
		
		xdrs.skip(len - xdrs.getPosition());
	}
}
