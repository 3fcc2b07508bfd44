package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelPort implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	public DriveChannelPort() {
	}

	/** Copy Constructor. 
	 * @param src <code>DriveChannelPort</code>
	 */
	public DriveChannelPort( DriveChannelPort src ) {
		portRef = src.portRef;
		channel = src.channel;
		portType = src.portType;
		parentType = src.parentType;
	}

	 /** Return reference identifier. */
	public DriveChannelPortRef getPortRef() {
		return portRef;
	}
	/** Set reference identifier. */
	public void setPortRef( DriveChannelPortRef portRef ) {
		this.portRef = portRef;
	}
	private DriveChannelPortRef portRef = new DriveChannelPortRef();

	 /** Return channel number. */
	public int getChannel() {
		return channel;
	}
	/** Set channel number. */
	public void setChannel( int channel ) {
		this.channel = channel;
	}
	private int channel;

	/** Return type of the port. */
	 public DriveChannelPortType getPortType() {
		 return portType;
	 }
	 /** Set type of the port. */
	 public void setPortType( DriveChannelPortType portType ) {
		 this.portType = portType;
	 }
	 private DriveChannelPortType portType = new DriveChannelPortType();

	 /** Return channel parent. */
	 public DriveChannelParent getParentType() {
		 return parentType;
	 }
	 /** Set channel parent. */
	 public void setParentType( DriveChannelParent parentType ) {
		 this.parentType = parentType;
	 }
	 private DriveChannelParent parentType = new DriveChannelParent();

	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		portRef.xdrEncode( xdr );
		xdr.putInt( channel );
		portType.xdrEncode( xdr );
		parentType.xdrEncode( xdr );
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
			portRef.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			channel = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			portType.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			parentType.xdrDecode( xdr );
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}

}
