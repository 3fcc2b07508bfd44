/*
 * Bundles an array identifier, a cfgGen long and a variable-length operationIdentifier byte array
 * for the wire. Unlike the length-prefixed records, it writes and reads its three fields back to
 * back with no prefix and no bounds checks, so the decoder must see exactly the field order the
 * encoder wrote.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteArrayAuthentication implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteArrayAuthentication() {
	}
	
	/**
	 * The copy shares the identifier object and the byte array with the source, so changing a byte
	 * through one is visible in the other.
	 */
	public RemoteArrayAuthentication(final RemoteArrayAuthentication _fm) {
		this.arrayId = _fm.arrayId;
		this.cfgGen = _fm.cfgGen;
		this.operationIdentifier = _fm.operationIdentifier;
	}
	
    private SAIdentifier arrayId = new SAIdentifier();
    public SAIdentifier getArrayId() {
    	return this.arrayId;
    }
    public RemoteArrayAuthentication setArrayId(SAIdentifier _x) {
    	this.arrayId = _x;
    	return this;
    }

    private long cfgGen;
    public long getCfgGen() {
    	return this.cfgGen;
    }
    public RemoteArrayAuthentication setCfgGen(long _x) {
    	this.cfgGen = _x;
    	return this;
    }

    private byte[] operationIdentifier;
    public byte[] getOperationIdentifier() {
    	return this.operationIdentifier;
    }
    public RemoteArrayAuthentication setOperationIdentifier(byte[] _x) {
    	this.operationIdentifier = _x;
    	return this;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		this.arrayId.xdrEncode(xdrs);
		xdrs.putLong(this.cfgGen);
		xdrs.putVariableOpaque(this.operationIdentifier);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.arrayId.xdrDecode(xdrs);
		this.cfgGen = xdrs.getLong();
		this.operationIdentifier = xdrs.getVariableOpaque();
	}
	
}
