/*
 * Pairs a pass phrase with a wrapped lock key and moves both through XDR as one length-prefixed
 * record. The pass phrase goes as fixed-size opaque data of 40 bytes, followed by the lock key's
 * own encoding. Decoding reads the fields in the same order, each guarded by the record length,
 * and then skips any trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockKeyBlob implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockKeyBlob() {}

    /**
     * Shares the pass phrase array and the WrappedLockKey instance with the source rather than
     * duplicating them.
     */
    public LockKeyBlob( LockKeyBlob _x ) {
        this.passPhrase = _x.passPhrase;
        this.lockKey = _x.lockKey;
    }

    private byte[] passPhrase;
    public byte[] getPassPhrase() { 
        return passPhrase; 
    }
    public void setPassPhrase(byte[] _x) {
        this.passPhrase = _x;
    }

    /**
     * Non-null by default so xdrDecode can decode into it in place.
     */
    private WrappedLockKey lockKey = new WrappedLockKey();
    public WrappedLockKey getLockKey() { 
        return lockKey; 
    }
    public void setLockKey(WrappedLockKey _x) {
        this.lockKey = _x;
    }

    // encode LockKeyBlob
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        // The 40 here must match the 40 passed to getFixedOpaque in xdrDecode, or every later
        // field would be read from the wrong position.
        xdrs.putFixedOpaque(passPhrase, 40);
        lockKey.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    // decode LockKeyBlob
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        if ( xdrs.getPosition() < _last )
            passPhrase = (byte[])xdrs.getFixedOpaque(40);

        // A record that stops after the pass phrase leaves lockKey at its prior state.
        if ( xdrs.getPosition() < _last )
            lockKey.xdrDecode(xdrs);

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }

}
