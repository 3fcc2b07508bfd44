/*
 * Holds a directory-services domain as raw bytes and reads or writes it as a length-prefixed XDR
 * record whose only field is a variable-length opaque.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DirectoryServicesDomain implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 *SMstring
	 */
	private byte[] domain;
	
	public DirectoryServicesDomain() {	}

	/**
	 * Shares the source's byte array rather than copying it.
	 */
	public DirectoryServicesDomain(DirectoryServicesDomain copyFrom) {
		this.domain = copyFrom.domain;
	}

	public byte[] getDomain() {
		return domain;
	}

	public void setDomain(byte[] domain) {
		this.domain = domain;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putVariableOpaque(domain);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// A declared length of zero leaves domain unchanged, and skip then passes over any bytes
		// after the opaque up to the record end.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			this.domain = xdrs.getVariableOpaque();  } /* SMstring */
		
		xdrs.skip(_last - xdrs.getPosition());
	}

}
