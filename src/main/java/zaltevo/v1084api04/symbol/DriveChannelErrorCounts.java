package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelErrorCounts implements XDRType, SYMbolAPIConstants  {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public DriveChannelErrorCounts() {
	}
	
	/** Copy Constructor. 
	 * @param src <code>DriveChannelErrorCounts</code>
	 */
	public DriveChannelErrorCounts( DriveChannelErrorCounts src ) {
		nonChannelErrors = src.nonChannelErrors;
		timeoutErrors = src.timeoutErrors;
		controllerDetectedErrors = src.controllerDetectedErrors;
		driveDetectedErrors = src.driveDetectedErrors;
		linkDownErrors = src.linkDownErrors;
	}
	
	/** Return the number of data transfer errors not caused by hardware anomalies with the associated channel.*/
	public int getNonChannelErrors() {
		return nonChannelErrors;
	}
	/** Set the number of data transfer errors not caused by hardware anomalies with the associated channel.*/
	public void setNonChannelErrors( int nonChannelErrors ) {
		this.nonChannelErrors = nonChannelErrors;
	}
	private int nonChannelErrors;

	/** Return number of times command timeout retries have been issued because of channel failure */
	public int getTimeoutErrors() {
		return timeoutErrors;
	}
	/** Set number of times command timeout retries have been issued because of channel failure */
	public void setTimeoutErrors( int timeoutErrors ) {
		this.timeoutErrors = timeoutErrors;
	}
	private int timeoutErrors;


	/** Return number of channel data transfer errors detected by the controller with the drive. */
	public int getControllerDetectedErrors() {
		return controllerDetectedErrors;
	}
	/** Set number of channel data transfer errors detected by the controller with the drive. */
	public void setControllerDetectedErrors( int controllerDetectedErrors ) {
		this.controllerDetectedErrors = controllerDetectedErrors;
	}
	private int controllerDetectedErrors;


	/** Return number of channel data transfer errors detected by the drive */
	public int getDriveDetectedErrors() {
		return driveDetectedErrors;
	}
	/** Set number of channel data transfer errors detected by the drive */
	public void setDriveDetectedErrors( int driveDetectedErrors ) {
		this.driveDetectedErrors = driveDetectedErrors;
	}
	private int driveDetectedErrors;


	/** Return number of times the associated channel experienced a down link operation failure */
	public int getLinkDownErrors() {
		return linkDownErrors;
	}
	/** Set number of times the associated channel experienced a down link operation failure */
	public void setLinkDownErrors( int linkDownErrors ) {
		this.linkDownErrors = linkDownErrors;
	}
	private int linkDownErrors;

	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		xdr.putInt( nonChannelErrors );
		xdr.putInt( timeoutErrors );
		xdr.putInt( controllerDetectedErrors );
		xdr.putInt( driveDetectedErrors );
		xdr.putInt( linkDownErrors );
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
			nonChannelErrors = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			timeoutErrors = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			controllerDetectedErrors = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			driveDetectedErrors = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			linkDownErrors = xdr.getInt();
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}
}
