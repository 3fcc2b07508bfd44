/*
 * Bundles an array identifier, a cfgGen long and a volWwn byte array, and writes them back to back
 * with no length prefix in the order identifier, cfgGen, then volWwn as a variable-length opaque.
 * The decoder reads the same order unconditionally, so the input must contain exactly these three
 * fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteMirrorAuthentication implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteMirrorAuthentication() {
	}
	
	/**
	 * The copy shares the SAIdentifier object and the volWwn array with the source rather than
	 * duplicating them.
	 */
	public RemoteMirrorAuthentication(final RemoteMirrorAuthentication _fm) {
		this.arrayId = _fm.arrayId;
		this.cfgGen = _fm.cfgGen;
		this.volWwn = _fm.volWwn;
	}
	
    private SAIdentifier arrayId = new SAIdentifier();
    public SAIdentifier getArrayId() {
    	return this.arrayId;
    }
    public RemoteMirrorAuthentication setArrayId(SAIdentifier _x) {
    	this.arrayId = _x;
    	return this;
    }

    private long cfgGen;
    public long getCfgGen() {
    	return this.cfgGen;
    }
    public RemoteMirrorAuthentication setCfgGen(long _x) {
    	this.cfgGen = _x;
    	return this;
    }

    private byte[] volWwn;
    public byte[] getVolWwn() {
    	return this.volWwn;
    }
    public RemoteMirrorAuthentication setVolWwn(byte[] _x) {
    	this.volWwn = _x;
    	return this;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		this.arrayId.xdrEncode(xdrs);
		xdrs.putLong(this.cfgGen);
		xdrs.putVariableOpaque(this.volWwn);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.arrayId.xdrDecode(xdrs);
		this.cfgGen = xdrs.getLong();
		this.volWwn = xdrs.getVariableOpaque();
	}
	
}
