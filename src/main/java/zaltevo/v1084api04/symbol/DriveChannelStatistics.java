package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelStatistics implements XDRType, SYMbolAPIConstants {
	/**
	 * Serial version UID.
	 */
	  private static final long serialVersionUID = 1L;

	public DriveChannelStatistics() {
	}

	/** Copy Constructor. 
	 * @param src <code>DriveChannelStatistics</code>
	 */
	public DriveChannelStatistics( DriveChannelStatistics src ) {
		startTimeStamp = src.startTimeStamp;
		endTimeStamp = src.endTimeStamp;
		totalIoCount = src.totalIoCount;
		totalIoErrorCount = src.totalIoErrorCount;
		linkStatus= src.linkStatus;
		errorCounts = src.errorCounts;
	}
	
	/** Return the channel  timeStamp that begins the sampling period of the channel statistics */
	public long getStartTimeStamp() {
		return startTimeStamp;
	}
	/** Set the timeStamp that begins the sampling period of the channel statistics */
	public void setStartTimeStamp( long startTimeStamp ) {
		this.startTimeStamp = startTimeStamp;
	}
	private long startTimeStamp;


	/** Return the channel timeStamp that concludes the sampling period of the channel statistics */
	public long getEndTimeStamp() {
		return endTimeStamp;
	}
	/** Set the timeStamp that concludes the sampling period of the channel statistics */
	public void setEndTimeStamp( long endTimeStamp ) {
		this.endTimeStamp = endTimeStamp;
	}
	private long endTimeStamp;

	/** Return total number of I/O's sent on the channel */
	public int getTotalIoCount() {
		return totalIoCount;
	}
	/** Set total number of I/O's sent on the channel */
	public void setTotalIoCount( int totalIoCount ) {
		this.totalIoCount = totalIoCount;
	}
	private int totalIoCount;

	/** Return total number of I/O errors */
	public int getTotalIoErrorCount() {
		return totalIoErrorCount;
	}
	/** Set total number of I/O errors */
	public void setTotalIoErrorCount( int totalIoErrorCount ) {
		this.totalIoErrorCount = totalIoErrorCount;
	}
    private int totalIoErrorCount;

    /** Return link status associated with this channel on the Link object */
    public LinkStatus getLinkStatus() {
    	return linkStatus;
    }
    /** Set link status associated with this channel on the Link object */
    public void setLinkStatus( LinkStatus linkStatus ) {
    	this.linkStatus = linkStatus;
    }
	private LinkStatus linkStatus = new LinkStatus();

	/** Return channel error counts */
	public DriveChannelErrorCounts getErrorCounts() {
		return errorCounts;
	}
	/** Set channel error counts */
	public void setErrorCounts( DriveChannelErrorCounts errorCounts ) {
		this.errorCounts = errorCounts;
	}
	private DriveChannelErrorCounts errorCounts = new DriveChannelErrorCounts();

	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		xdr.putLong(startTimeStamp);
		xdr.putLong(endTimeStamp);
		xdr.putInt( totalIoCount );
		xdr.putInt( totalIoErrorCount );
		linkStatus.xdrEncode( xdr );
		errorCounts.xdrEncode( xdr );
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
			startTimeStamp = xdr.getLong();
		}
		if( xdr.getPosition() < dataLen ) {
			endTimeStamp = xdr.getLong();
		}
		if( xdr.getPosition() < dataLen ) {
			totalIoCount = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			totalIoErrorCount = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			linkStatus.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			errorCounts.xdrDecode( xdr );
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}
}
