package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Controller NTP error details.
 *
 */

public class ControllerNtpErrorDetails implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	//Default constructor
	public ControllerNtpErrorDetails() {
	}
	
	//Copy constructor
	public ControllerNtpErrorDetails(ControllerNtpErrorDetails init) {
		ntpErrorController = init.ntpErrorController;
		domainName = init.domainName;
	}
	
	//XDR field ntpErrorController
	private ControllerRef ntpErrorController = new ControllerRef();
	
	//Field accessor for ntpErrorController 
	public ControllerRef getNtpErrorController() {
		return ntpErrorController;
	}
	
	//Field mutator for ntpErrorController 
	public ControllerNtpErrorDetails setNtpErrorController(ControllerRef ntpErrorController) {
		this.ntpErrorController = ntpErrorController;
		return this;
	}
	
	//XDR field domainName
	private byte[]  domainName;
	
	//Field accessor for domainName 
	public byte[] getDomainName() {
		return domainName;
	}
	
	//Field mutator for domainName 
	public ControllerNtpErrorDetails setDomainName(byte[] domainName) {
		this.domainName = domainName;
		return this;
	}
	 
	
	//Method required by XDRType 
	public void xdrEncode(XDROutputStream xdrs)
        	throws RPCError {
		int _base = xdrs.prepareLength();
		ntpErrorController.xdrEncode(xdrs);
		xdrs.putFixedOpaque(domainName,80);
		xdrs.setLength(_base);
	}
	
	//Method required by XDRType 
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		        ntpErrorController.xdrDecode(xdrs);
		} 
		if (xdrs.getPosition() < _last) {
		         domainName= xdrs.getFixedOpaque(80);
		} 
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
