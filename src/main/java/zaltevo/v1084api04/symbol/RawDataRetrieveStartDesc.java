/*
 * Request for starting a raw data retrieve: a details object chosen by data type plus the
 * controller to read from, framed by a length on the XDR stream. The details are written before
 * controllerRef, and decode expects the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * controller raw data components<br>
 * <br>
 */
public class RawDataRetrieveStartDesc implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRetrieveStartDesc() {}
	/**
	 * The copy shares both nested objects with that instead of duplicating them.
	 */
	public RawDataRetrieveStartDesc(RawDataRetrieveStartDesc that) {
		this.details       = that.details;
		this.controllerRef = that.controllerRef;
	}

/**
 * What kind of data? Selected by data type
 */
	private RawDataRetrieveStartDetails details = new RawDataRetrieveStartDetails();
	public  RawDataRetrieveStartDetails getDetails() { return details; }	
	public  void setDetails(RawDataRetrieveStartDetails details) { this.details = details; }

/**
 * the controller the data should come from 
 */
	private ControllerRef controllerRef = new ControllerRef();
	public  ControllerRef getControllerRef() { return controllerRef; }	
	public  void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    // The value from prepareLength is handed back to setLength after both nested objects are
	    // written.
	    int Length = xdr.prepareLength();
	    details.xdrEncode(xdr);
	    controllerRef.xdrEncode(xdr);
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    int Length = xdr.getInt() + xdr.getPosition();
		// If the frame ends after details, controllerRef keeps its current value; any extra
		// trailing bytes are skipped afterwards.
		if (xdr.getPosition() < Length) details.xdrDecode(xdr);
		if (xdr.getPosition() < Length) controllerRef.xdrDecode(xdr);
	    xdr.skip(Length - xdr.getPosition() );
	}
}
