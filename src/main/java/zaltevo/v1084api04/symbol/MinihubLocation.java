/*
 * Locates a minihub by its type and three ints, channel, controllerSlot and tray, encoded as one
 * length-prefixed XDR structure. The type goes first as a bare int from MinihubType, then the
 * three ints in declaration order. xdrDecode reads them back in that order and stops at the
 * declared body end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** 
 * This structure is used to hold the location of a minihub.
 */
public class MinihubLocation implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public MinihubLocation() {}
	
	/**
	 * Copies the int fields by value but shares the MinihubType object with other, so setValue on
	 * one changes both.
	 */
	public MinihubLocation(MinihubLocation other) {
		this.minihubType = other.minihubType;
		this.channel = other.channel;
		this.controllerSlot = other.controllerSlot;
		this.tray = other.tray;
	}

	private MinihubType	minihubType = new MinihubType();
	
	public MinihubType getMinihubType() {
		return minihubType;
	}

	/* tag = 1 */
	public void setMinihubType(MinihubType minihubType) {
		this.minihubType = minihubType;
	}

	private int	channel;
	
	public int getChannel() {
		return channel;
	}

	/* tag = 2 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	private int	controllerSlot;
	
	public int getControllerSlot() {
		return controllerSlot;
	}

	/* tag = 3 */
	public void setControllerSlot(int controllerSlot) {
		this.controllerSlot = controllerSlot;
	}

	private int	tray;
	
	public int getTray() {
		return tray;
	}

	/* tag = 4 */
	public void setTray(int tray) {
		this.tray = tray;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		int _len_ = _xdr_out.prepareLength();		
		minihubType.xdrEncode(_xdr_out);
		_xdr_out.putInt(channel);
		_xdr_out.putInt(controllerSlot);
		_xdr_out.putInt(tray);
		_xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError  {
		int _len_ = _xdr_in.getInt();		
		// Example: a body length of 8 holds the type and channel only, so controllerSlot and tray
		// are left untouched.
		int _pos_ = _xdr_in.getPosition() + _len_;
		if (_xdr_in.getPosition() < _pos_)
			minihubType.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			channel = _xdr_in.getInt();
		if (_xdr_in.getPosition() < _pos_)
			controllerSlot = _xdr_in.getInt();
		if (_xdr_in.getPosition() < _pos_)
			tray = _xdr_in.getInt();
		// Skips any fields a longer body adds after tray.
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
