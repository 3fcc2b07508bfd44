/*
 * Pairs a domain with its status and encodes them in that order inside a length-prefixed record.
 * Decoding reads each part only while the record's declared length has room, so a short record
 * leaves the remaining part at its current value. The final skip discards any trailing bytes the
 * sender appended.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DirectoryServicesStatusDesc implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public DirectoryServicesStatusDesc() {	}

	/**
	 * Copies references only, so the copy and the source share the same domain and status objects.
	 */
	public DirectoryServicesStatusDesc(DirectoryServicesStatusDesc copyFrom) {
		this.domain = copyFrom.domain;
		this.status = copyFrom.status;
	}

	/**
	 *DirectoryServicesDomain
	 */
	private DirectoryServicesDomain domain = new DirectoryServicesDomain();
	
	public DirectoryServicesDomain getDomain() {
		return domain;
	}

	public void setDomain(DirectoryServicesDomain domain) {
		this.domain = domain;
	}

	/**
	 *DirectoryServicesStatus
	 */
	private DirectoryServicesStatus status = new DirectoryServicesStatus();

	public DirectoryServicesStatus getStatus() {
		return status;
	}

	public void setStatus(DirectoryServicesStatus status) {
		this.status = status;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		domain.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			domain.xdrDecode(xdrs); } /* DirectoryServicesDomain */
		// Status is checked against the end again because the domain's own decode may already have
		// consumed the rest of the record.
		if (xdrs.getPosition() < _last) { 
			status.xdrDecode(xdrs); } /* DirectoryServicesStatus */
		
		xdrs.skip(_last - xdrs.getPosition());
	}

}
