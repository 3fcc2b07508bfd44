/*
 * Bundles a ControllerRef, an interface name, a channel number and an rlogin enable flag, encoded
 * in that order inside one length-prefixed XDR record. Decoding must read them in the same order.
 * Each field is read only while the position is before the record end, and the rest of the record
 * is skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RloginUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public RloginUpdateDescriptor() { }

	public RloginUpdateDescriptor(RloginUpdateDescriptor that) {
		// The copy shares the ControllerRef instance; the other three fields are immutable or
		// primitive and copy by value.
		this.controllerRef = that.controllerRef;
		this.interfaceName = that.interfaceName;
		this.channel = that.channel;
		this.enableRlogin = that.enableRlogin;
	}

	private ControllerRef controllerRef = new ControllerRef();
	private String interfaceName;
	private int channel;
	private boolean enableRlogin;
	
	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public RloginUpdateDescriptor setControllerRef(ControllerRef controllerRef) {
		this.controllerRef = controllerRef;
		return this;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public RloginUpdateDescriptor setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
		return this;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public RloginUpdateDescriptor setChannel(int channel) {
		this.channel = channel;
		return this;
	}
	
	public boolean getEnableRlogin() {
		return enableRlogin;
	}
	
	public RloginUpdateDescriptor setEnableRlogin(boolean enableRlogin) {
		this.enableRlogin = enableRlogin;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode(xdrs);
		xdrs.putString(interfaceName);
		xdrs.putInt(channel);
		xdrs.putBoolean(enableRlogin);
		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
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
		// If the record ends after channel, enableRlogin keeps its current value, which is false
		// on a fresh instance.
		if (xdrs.getPosition() < _last) {
			enableRlogin = xdrs.getBoolean();
		}
		// Skipping to _last keeps the stream aligned for whatever follows this record, even when
		// the record holds more bytes than are read here.
		xdrs.skip(_last - xdrs.getPosition());
    }
}
