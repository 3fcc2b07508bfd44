/*
 * Holds a long generation value and a 20-byte digest and writes them as a bare XDR long followed
 * by 20 fixed opaque bytes. Unlike the length-prefixed records beside it, there is no length word,
 * so xdrDecode must read exactly these two fields in this order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RemoteMirrorAuthenticator implements XDRType, SYMbolAPIConstants {
    public RemoteMirrorAuthenticator() {}

    /**
     * Copies field by field, so the digest array is shared with the original rather than
     * duplicated.
     */
    public RemoteMirrorAuthenticator(RemoteMirrorAuthenticator original) {
	cfgGen = original.cfgGen;
	digest = original.digest;
    }

    //member variables
    private long cfgGen;
    private byte[] digest;
    
    //accessors
    public long getCfgGen() { return cfgGen; }
    public RemoteMirrorAuthenticator setCfgGen(long _x) { cfgGen = _x; return this; }
    public byte[] getDigest() { return digest; }
    public RemoteMirrorAuthenticator setDigest(byte[] _x) { digest = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	
	xdrs.putLong(cfgGen);
	xdrs.putFixedOpaque(digest, 20);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	
	cfgGen = xdrs.getLong();
	digest = xdrs.getFixedOpaque(20);
    }

    private static final long serialVersionUID = 1L;
}
