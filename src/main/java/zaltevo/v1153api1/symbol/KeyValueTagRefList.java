/*
 * Holds an array of key-value tag references and encodes it as one length-prefixed XDR record made
 * of a count and then each reference. Decoding validates the count, allocates the array, and
 * decodes each element into a new KeyValueTagRef.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyValueTagRefList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagRef[] keyValueTagRef;

    public KeyValueTagRefList() {
    }

    public KeyValueTagRefList(KeyValueTagRefList original) {
        this.keyValueTagRef = original.keyValueTagRef;
    }

    /**
     * Returns keyValueTagRef
     * 
     * @return KeyValueTagRef[]
     */
    public KeyValueTagRef[] getKeyValueTagRef() {
        return keyValueTagRef;
    }

    /**
     * Sets keyValueTagRef
     * 
     * @param keyValueTagRef
     * @return KeyValueTagRefList Instance with updated keyValueTagRef
     */
    public KeyValueTagRefList setKeyValueTagRef(final KeyValueTagRef[] keyValueTagRef) {
        this.keyValueTagRef = keyValueTagRef;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        // A null array is written as a count of zero, so it decodes as an empty array rather than
        // null; elements must be non-null.
        int _cnt = (keyValueTagRef == null) ? 0 : keyValueTagRef.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            keyValueTagRef[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            // Rejects a negative count, or one above the bytes left after the count; with 40 bytes
            // remaining, 41 throws while 40 is accepted.
            if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            keyValueTagRef = new KeyValueTagRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                keyValueTagRef[_i] = new KeyValueTagRef();
                keyValueTagRef[_i].xdrDecode(_xdrs);
            }
        }
        // An empty body leaves the array unchanged; any unread tail is skipped so the stream ends
        // at this record's boundary.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
