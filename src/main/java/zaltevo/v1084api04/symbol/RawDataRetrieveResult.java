/*
 * Response to a raw data retrieve call: a return code followed, in the XDR form, by either the
 * chunk information or a bare sequence number. The return code's value chooses the branch on both
 * encode and decode, so only one of info and thisSequenceNumber travels for a given result.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  result of captured data
 */
public class RawDataRetrieveResult implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRetrieveResult() {}
	/**
	 * Shares returnCode and info with that; thisSequenceNumber is copied by value.
	 */
	public RawDataRetrieveResult(RawDataRetrieveResult that) {
		this.returnCode         = that.returnCode;
		this.info               = that.info;
		this.thisSequenceNumber = that.thisSequenceNumber;
	}

/**
 * result of operation
 */
	private ReturnCode returnCode = new ReturnCode();
	public  ReturnCode getReturnCode() { return returnCode; }	
	public  void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }

/**
 * result data
 */
	private RawDataRetrieveInfo info = new RawDataRetrieveInfo();
	public  RawDataRetrieveInfo getInfo() { return info;}	
	public  void setInfo(RawDataRetrieveInfo info) {this.info = info; }

/**
 * in case of failure
 */
	private int thisSequenceNumber;
	public  int getThisSequenceNumber() { return thisSequenceNumber; }	
	public  void setThisSequenceNumber(int thisSequenceNumber) { this.thisSequenceNumber = thisSequenceNumber; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    int Length = xdr.prepareLength();
	    returnCode.xdrEncode(xdr);
	    // Only code value 1 sends info; every other value, including unlisted ones, sends just
	    // thisSequenceNumber.
	    switch (returnCode.getValue()) {
	    	case 1  : info.xdrEncode(xdr); break;
	    	default : xdr.putInt(thisSequenceNumber); break;
	    }
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    // Unlike the guarded decoders in the sibling classes, these reads have no position checks,
	    // so the frame must hold the full branch that the return code selects.
	    int Length = xdr.getInt() + xdr.getPosition();
		returnCode.xdrDecode(xdr);
	    switch (returnCode.getValue()) {
			case 1  : info.xdrDecode(xdr); break;
			default : thisSequenceNumber = xdr.getInt(); break;
	    }
	    // Realigns the stream to the frame end after whichever branch was read.
	    xdr.skip(Length - xdr.getPosition() );
	}
}
