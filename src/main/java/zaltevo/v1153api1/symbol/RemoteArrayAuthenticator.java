/*
 * Pairs a cfgGen value with a digest and writes them back to back with no length prefix: the long
 * first, then the digest as a fixed 20-byte opaque with no length field of its own.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteArrayAuthenticator implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteArrayAuthenticator() {
	}
	
	public RemoteArrayAuthenticator(final RemoteArrayAuthenticator _fm) {
		this.cfgGen = _fm.cfgGen;
		this.digest = _fm.digest;
	}
	
    private long cfgGen;
    public long getCfgGen() {
    	return this.cfgGen;
    }
    public RemoteArrayAuthenticator setCfgGen(long _x) {
    	this.cfgGen = _x;
    	return this;
    }

    private byte[] digest;
    public byte[] getDigest() {
    	return this.digest;
    }
    public RemoteArrayAuthenticator setDigest(byte[] _x) {
    	this.digest = _x;
    	return this;
    }
    
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putLong(this.cfgGen);
		xdrs.putFixedOpaque(digest, 20);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.cfgGen = xdrs.getLong();
		// Decoding reads exactly 20 bytes for the digest, so reader and writer must agree on that
		// size for anything after this record to line up.
		this.digest = xdrs.getFixedOpaque(20);
	}
	
}
