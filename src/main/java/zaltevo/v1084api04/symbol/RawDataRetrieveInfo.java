/*
 * Describes one retrieved chunk: its transfer type, whether it is the last, its sequence number,
 * the chunk payload and a progress figure. The five fields go on the wire in that fixed order
 * inside a length frame. RawDataRetrieveResult carries this object when its return code selects
 * it. The payload picks its own branch from its own tag, separately from the type field here.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  contains a chunk of the captured data and information about<br>
 *  the chunk.<br>
 *  <br>
 */
public class RawDataRetrieveInfo implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRetrieveInfo() {}
	/**
	 * Shares the type and details objects with that rather than copying them; the boolean and int
	 * fields are copied by value.
	 */
	public RawDataRetrieveInfo(RawDataRetrieveInfo that) {
		this.type                = that.type;
		this.lastChunk           = that.lastChunk;
		this.thisSequenceNumber  = that.thisSequenceNumber;
		this.details             = that.details;
		this.percentComplete     = that.percentComplete;
	}

/**
 * Data type 
 */
	private RawDataTransferType type = new RawDataTransferType();
	public  RawDataTransferType getType() { return type; }	
	public  void setType(RawDataTransferType type) { this.type = type; }

/**
 * final chunk 
 */
	private boolean lastChunk;
	public  boolean getLastChunk() { return lastChunk; }	
	public  void setLastChunk(boolean lastChunk) { this.lastChunk = lastChunk; }

/**
 * this chunk's sequence number 
 */
	private int thisSequenceNumber;
	public  int getThisSequenceNumber() { return thisSequenceNumber; }	
	public  void setThisSequenceNumber(int thisSequenceNumber) { this.thisSequenceNumber = thisSequenceNumber; }

/**
 * the captured data 
 */
	private RawDataRetrieveChunkDetails details = new RawDataRetrieveChunkDetails();
	public  RawDataRetrieveChunkDetails getDetails() { return details; }	
	public  void setDetails(RawDataRetrieveChunkDetails details) { this.details = details; }

/**
 * progress of the operation 
 */
	private int percentComplete;
	public  int getPercentComplete() { return percentComplete; }	
	public  void setPercentComplete(int percentComplete) { this.percentComplete = percentComplete; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    int Length = xdr.prepareLength();
	    type.xdrEncode(xdr);
	    // Field order here must match the guarded reads in xdrDecode, because decode tells fields
	    // apart only by position.
	    xdr.putBoolean( lastChunk);
	    xdr.putInt(thisSequenceNumber);
	    details.xdrEncode(xdr);
	    xdr.putInt(percentComplete);
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    int Length = xdr.getInt() + xdr.getPosition();
		// Fields are read only while the position is before the end, so a shorter record leaves
		// later fields such as percentComplete unchanged.
		if (xdr.getPosition() < Length) type.xdrDecode(xdr);
		if (xdr.getPosition() < Length) lastChunk = xdr.getBoolean();
		if (xdr.getPosition() < Length) thisSequenceNumber = xdr.getInt();
		if (xdr.getPosition() < Length) details.xdrDecode(xdr);
		if (xdr.getPosition() < Length) percentComplete = xdr.getInt();
	    // Any unread remainder of the frame is skipped, so the caller's next read starts after
	    // this record.
	    xdr.skip(Length - xdr.getPosition() );
	}
}
