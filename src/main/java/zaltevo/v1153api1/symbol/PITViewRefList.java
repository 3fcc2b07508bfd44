/*
 * Carries a variable-length array of PITViewRef items to and from an XDR stream inside a length
 * frame. Encoding writes an element count and then each item in order. Decoding reads the count,
 * checks it against the bytes left in the frame, and builds a fresh item for each slot before
 * decoding into it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRefList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRefList() {
    }
    
    /**
     * Copies only the array reference, so the copy and the original share one array and the same
     * element objects.
     */
    public PITViewRefList(PITViewRefList original) {
        this.pitViewRef = original.pitViewRef;
    }
    
    // Properties
    
    private PITViewRef[] pitViewRef;
    
    public PITViewRef[] getPitViewRef() {
        return this.pitViewRef;
    }
    
    public PITViewRefList setPitViewRef(PITViewRef[] _x) {
        this.pitViewRef = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength(), _cnt = 0;

        // A null array goes out as count 0, and decoding that gives back an empty array rather
        // than null. Every element must be non-null, because each one is encoded in turn.
        _cnt = this.pitViewRef == null ? 0 : this.pitViewRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.pitViewRef[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the end of this record: the length prefix read here plus the position just
        // after it.
        int _last = xdrs.getInt() + xdrs.getPosition(), _cnt = 0;

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            // Each element takes at least one byte, so a count larger than the bytes left cannot
            // be valid; with 12 bytes left, a count of 20 is rejected, and so is any negative
            // count.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            this.pitViewRef = new PITViewRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.pitViewRef[_i] = new PITViewRef();
                this.pitViewRef[_i].xdrDecode(xdrs);
            }
        }

        // Moves past any bytes in the frame that were not read, so the stream ends exactly at
        // _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
