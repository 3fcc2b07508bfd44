/*
 * Carries a long configuration generation value and a digest of 20 bytes, written as plain XDR
 * fields with no size prefix. The field order and the digest width must match between encode and
 * decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteMirrorAuthenticator implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteMirrorAuthenticator() {
    }

    /**
     * Copy constructor
     */
    public RemoteMirrorAuthenticator(RemoteMirrorAuthenticator original) {
        // The copy shares the digest byte array with the original.
        cfgGen = original.cfgGen;
        digest = original.digest;
    }

    /*
     * long cfgGen
     */
    private long cfgGen;
    public long getCfgGen() {
        return cfgGen;
    }
    public void setCfgGen(long _x) {
        cfgGen = _x;
    }

    /*
     * byte[] digest
     */
    private byte[] digest;
    public byte[] getDigest() {
        return digest;
    }
    public void setDigest(byte[] _x) {
        digest = _x;
    }
    /**
     * The digest is written as fixed opaque data with the length 20 passed here and not sent on
     * the wire, so xdrDecode must pass the same 20.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        /*
         * long cfgGen
         */
        xdrs.putLong(cfgGen);

        /*
         * byte[] digest
         */
        xdrs.putFixedOpaque(digest, 20);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        /*
         * long cfgGen
         */
        cfgGen = xdrs.getLong();

        /*
         * byte[] digest
         */
        digest = xdrs.getFixedOpaque(20);
    }}
