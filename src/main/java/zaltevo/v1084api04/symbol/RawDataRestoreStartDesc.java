package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  used to specify the data to be restored<br>
 *  **and the controller that it should be sent to**<br>
 *  
 */
public class RawDataRestoreStartDesc implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRestoreStartDesc() {}
	public RawDataRestoreStartDesc(RawDataRestoreStartDesc that) {
		this.details       = that.details;
		this.controllerRef = that.controllerRef;
	}
 /** 
  * specify the data to be restored 
  */	
	private RawDataRestoreStartDetails details = new RawDataRestoreStartDetails();
	public  RawDataRestoreStartDetails getDetails() { return details; }	
	public  void setDetails(RawDataRestoreStartDetails details) { this.details = details; }
 /** 
  * the controller that it will be restored on 
  */
	private ControllerRef controllerRef = new ControllerRef();
	public  ControllerRef getControllerRef() { return controllerRef; }	
	public  void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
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
		if (xdr.getPosition() < Length) details.xdrDecode(xdr);
		if (xdr.getPosition() < Length) controllerRef.xdrDecode(xdr);
	    xdr.skip(Length - xdr.getPosition() );
	}
}
