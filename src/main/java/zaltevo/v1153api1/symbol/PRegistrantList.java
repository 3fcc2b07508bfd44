/*
 * Carries a variable-length array of PRegistrant records inside a length frame. Encoding writes
 * the count and then each registrant in order. Decoding checks the count against the bytes left in
 * the frame, then decodes into a new PRegistrant for each slot.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PRegistrantList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PRegistrantList() {
    }
    
    /**
     * Shares the array reference and its elements with the original.
     */
    public PRegistrantList(PRegistrantList original) {
        this.registrant = original.registrant;
    }
    
    // Properties
    
    private PRegistrant[] registrant;
    
    public PRegistrant[] getRegistrant() {
        return this.registrant;
    }
    
    public PRegistrantList setRegistrant(PRegistrant[] _x) {
        this.registrant = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength(), _cnt = 0;

        // A null array is sent as count 0. Every element must be non-null, because each one is
        // encoded in turn.
        _cnt = this.registrant == null ? 0 : this.registrant.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.registrant[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the end of the frame: the length prefix plus the position after it.
        int _last = xdrs.getInt() + xdrs.getPosition(), _cnt = 0;

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            // A count of 10 with only 6 bytes left fails, since each element needs at least one
            // byte; negative counts fail too.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            // A count of 0 yields an empty array; an empty frame skips this block and leaves the
            // field unchanged.
            this.registrant = new PRegistrant[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.registrant[_i] = new PRegistrant();
                this.registrant[_i].xdrDecode(xdrs);
            }
        }

        // Skips unread bytes so the stream ends exactly at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
