package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains details about the state of a drive channel.
 *
 */
public class DriveChannelStateDescriptor implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	public DriveChannelStateDescriptor() {
	}

	/** Copy Constructor. 
	 * @param src <code>DriveChannelStateDescriptor</code>
	 */
	public DriveChannelStateDescriptor( DriveChannelStateDescriptor src ) {
		channel = src.channel;
		state = src.state;
	}

	 /** Return  channel */
	public int getChannel() {
		return channel;
	}
	/** Set  channel */
	public void setChannel( int channel ) {
		this.channel = channel;
	}
	private int channel;

	 /** Return  state */
	public DriveChannelState getState() {
		return state;
	}
	/** Set  state */
	public void setState( DriveChannelState state ) {
		this.state = state;
	}
	private DriveChannelState state = new DriveChannelState();

	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		xdr.putInt( channel );
		state.xdrEncode( xdr );
		xdr.setLength(prepareLen);	//setting the length
	}
	/**
	 * XDR decoder for this object.
	 * @param xdr <code>XDRInputStream</code> to decode this complex object.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		int dataLen = xdr.getInt();	// reading length
		dataLen += xdr.getPosition();
		if( xdr.getPosition() < dataLen ) {
			channel = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			state.xdrDecode( xdr );
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}
}
