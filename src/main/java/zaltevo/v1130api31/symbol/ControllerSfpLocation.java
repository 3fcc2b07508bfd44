/*
 * Holds where an SFP sits on a controller (channel type, channel, SFP port and controller slot)
 * and round-trips it as a length-prefixed XDR record. xdrEncode fixes the field order and
 * xdrDecode mirrors it.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

public class ControllerSfpLocation implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ControllerSfpLocation() {

	}

	public ControllerSfpLocation(ControllerSfpLocation original) {
		this.channelType = original.channelType;
		this.channel = original.channel;
		this.sfpPort = original.sfpPort;
		this.controllerSlot = original.controllerSlot;
	}

	private ChannelType channelType = new ChannelType();
	private int channel;
	private int sfpPort;
	private int controllerSlot;

	public ChannelType getChannelType() {
		return channelType;
	}

	public void setChannelType(ChannelType _x) {
		this.channelType = _x;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int _x) {
		this.channel = _x;
	}

	public int getSfpPort() {
		return sfpPort;
	}

	public void setSfpPort(int _x) {
		this.sfpPort = _x;
	}

	public int getControllerSlot() {
		return controllerSlot;
	}

	public void setControllerSlot(int _x) {
		this.controllerSlot = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		channelType.xdrEncode(xdrs);
		xdrs.putInt(channel);
		xdrs.putInt(sfpPort);
		xdrs.putInt(controllerSlot);

		xdrs.setLength(_base);
	}

	/**
	 * Each field is read only while bytes remain in the record, so a shorter record leaves the
	 * later fields at their current values. The final skip jumps past any trailing fields a longer
	 * record carries. For example, if the record ends right after sfpPort, controllerSlot keeps
	 * its prior value and skip receives zero.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			channelType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			channel = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			sfpPort = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			controllerSlot = xdrs.getInt();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
