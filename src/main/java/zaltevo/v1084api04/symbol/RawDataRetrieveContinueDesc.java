/*
 * Request parameters for continuing a raw data retrieve: which transfer type, which chunk number
 * and which controller, written to and read from XDR in that fixed order. Decoding tolerates
 * shorter records by reading each field only while the position is still before the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  return parameters of a chunk of raw data<br>
 *  
 */
public class RawDataRetrieveContinueDesc implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRetrieveContinueDesc() {}
	public RawDataRetrieveContinueDesc(RawDataRetrieveContinueDesc that) {
		this.type           = that.type;
		this.sequenceNumber = that.sequenceNumber;
		this.controllerRef  = that.controllerRef;
	}
 /** 
  * type of data to be captured 
  */	
	private RawDataTransferType type = new RawDataTransferType();
	public  RawDataTransferType getType() { return type; }	
	public  void setType(RawDataTransferType type) { this.type = type; }

 /** 
  * Chunk number 
  */
	private int sequenceNumber;
	public  int getSequenceNumber() { return sequenceNumber; }	
	public  void setSequenceNumber(int sequenceNumber) { this.sequenceNumber = sequenceNumber; }
	
	private ControllerRef controllerRef = new ControllerRef();
	public  ControllerRef getControllerRef() { return controllerRef; }	
	public  void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    // The value from prepareLength goes back to setLength once the three fields are written.
	    int Length = xdr.prepareLength();
	    type.xdrEncode(xdr);
	    xdr.putInt(sequenceNumber);
	    controllerRef.xdrEncode(xdr);
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    int Length = xdr.getInt() + xdr.getPosition();
		// Each guard stops reading once the end is reached, so a record holding only the type
		// leaves sequenceNumber and controllerRef at their current values.
		if (xdr.getPosition() < Length) type.xdrDecode(xdr);
		if (xdr.getPosition() < Length) sequenceNumber = xdr.getInt();
		if (xdr.getPosition() < Length) controllerRef.xdrDecode(xdr);
	    // Steps past any fields beyond controllerRef that a longer record may append.
	    xdr.skip(Length - xdr.getPosition() );
	}
}
