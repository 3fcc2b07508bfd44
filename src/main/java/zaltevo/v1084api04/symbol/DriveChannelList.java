package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelList implements ReturnCodeType, XDRType, SYMbolAPIConstants  {
	/**
	 * Serial version UID.
	 */
   private static final long serialVersionUID = 1L;

	public DriveChannelList() {
	}
	
	  /** Copy Constructor. 
	 * @param src <code>DriveChannelList</code>
	 */
	 public DriveChannelList( DriveChannelList src ) {
		 returnCode = src.returnCode;
		 driveChannels = src.driveChannels;
	 }
	/** Return  ReturnCode*/
	 public ReturnCode getReturnCode() {
		 return returnCode;
	 }
	 /** Set  ReturnCode */
	 public void setReturnCode( ReturnCode returnCode ) {
		 this.returnCode = returnCode;
	 }
	 private ReturnCode returnCode = new ReturnCode();

	/** Return details about drive channels. */
	public DriveChannel[] getDriveChannels() {
		return driveChannels;
	}
	/** Set details about drive channels. */
	public void setDriveChannels( DriveChannel[] driveChannels ) {
		this.driveChannels = driveChannels;
	}
	private DriveChannel[] driveChannels;

	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		returnCode.xdrEncode( xdr );
		int arrLen = driveChannels == null ? 0 : driveChannels.length;
		xdr.putInt(arrLen);	// Length of the Following Array
		for( int i = 0; i < arrLen; i++ ) {
			driveChannels[i].xdrEncode( xdr );
		}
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
			returnCode.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			int arrLen = xdr.getInt();	// Length of the Following Array
			// every encoded element starts with its own 4-byte length
			if( arrLen < 0 || arrLen > (dataLen - xdr.getPosition()) / 4 ) {
				throw new IllegalArgumentException( "Invalid array length: " + arrLen );
			}
			driveChannels = new DriveChannel[arrLen];
			for( int i = 0; i < arrLen; i++ ) {
				driveChannels[i] = new DriveChannel();
				driveChannels[i].xdrDecode( xdr );
			}
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}
}
