/*
 * Identifies a lock key by a typed reference plus a variable-length byte ID, and moves both
 * through XDR as a length-prefixed record. The reference is encoded first through its own
 * xdrEncode, then the ID as variable opaque data. Decoding reads them in the same order while the
 * position stays inside the record, and skips any extra bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockKeyID implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockKeyID() {}

    /**
     * Copies the reference and array references, so the copy shares the LockKeyIDRef object and
     * the ID bytes with the source.
     */
    public LockKeyID( LockKeyID _x ) {
        this.lockKeyIDRef = _x.lockKeyIDRef;
        this.lockKeyID = _x.lockKeyID;
    }

    /**
     * Non-null by default so decoding can fill it in place.
     */
    private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();
    public LockKeyIDRef getLockKeyIDRef() { 
        return lockKeyIDRef; 
    }
    public void setLockKeyIDRef( LockKeyIDRef _x ) { 
        this.lockKeyIDRef = _x; 
    }

    private byte[] lockKeyID;
    public byte[] getLockKeyID() { 
        return lockKeyID; 
    }
    public void setLockKeyID( byte[] _x ) { 
        this.lockKeyID = _x; 
    }

    // encode LockKeyID
    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {

        int _base = xdrs.prepareLength();

        lockKeyIDRef.xdrEncode(xdrs);
        // Variable opaque carries its own length, so the ID may be any size, unlike the fixed
        // 40-byte field in LockKeyBlob.
        xdrs.putVariableOpaque(lockKeyID);

        xdrs.setLength(_base);
    }

    // decode LockKeyID
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        if ( xdrs.getPosition() < _last )
              lockKeyIDRef.xdrDecode(xdrs);

        // Skipped when the record ends after the reference, leaving lockKeyID as it was.
        if ( xdrs.getPosition() < _last )
              lockKeyID = (byte[])xdrs.getVariableOpaque();

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }

}
