/*
 * Holds two arrays of volume settings and moves them over an XDR stream as counted lists inside a
 * length-prefixed body. Encoding writes each array as a count followed by its elements. Decoding
 * reads them back in the same order and checks each count against the bytes left in the body
 * through checkCount before allocating the array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeChangeableProperties implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeChangeableProperties () {}

    /**
     * Copy constructor.
     */
    public VolumeChangeableProperties (VolumeChangeableProperties from) {

        // Array references are shared, not cloned, so writing an element through either object
        // affects both.
        this.reconPriority = from.reconPriority;
        this.preReadRedundancyCheckEnabled = from.preReadRedundancyCheckEnabled;
    }
    private int [] reconPriority;
    public int [] getReconPriority() {
        return reconPriority;
    }


    public void setReconPriority(int [] _x) {
        this.reconPriority = _x;
    }

    private boolean [] preReadRedundancyCheckEnabled;
    public boolean [] getPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }


    public void setPreReadRedundancyCheckEnabled(boolean [] _x) {
        this.preReadRedundancyCheckEnabled = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        int _cnt;
        int _i;
        // A null array is sent as count 0, so after a round trip the field becomes an empty array
        // rather than null.
        _cnt = (reconPriority == null) ? 0 : reconPriority.length;
        _xdr.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            _xdr.putInt(reconPriority[_i]);
        }
        _cnt = (preReadRedundancyCheckEnabled == null) ? 0 : preReadRedundancyCheckEnabled.length;
        _xdr.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            _xdr.putBoolean(preReadRedundancyCheckEnabled[_i]);
        }
        _xdr.setLength(_base);
    }

    /**
     * Decode from the given stream to this object.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _cnt;
        int _i;
        int _last;
        _last = _xdr.getInt() + _xdr.getPosition();
        if (_xdr.getPosition() < _last) {
            // The count is checked after it has been read, so the limit is the bytes still left in
            // the body: with 12 bytes left up to 3 ints are allowed, and a count of 4 throws
            // IllegalArgumentException.
            _cnt = checkCount(_xdr.getInt(), _last - _xdr.getPosition());
            reconPriority = new int [ _cnt ];
            for (_i = 0; _i < _cnt; _i++) {
                reconPriority[_i] = _xdr.getInt();
            }
        }
        if (_xdr.getPosition() < _last) {
            _cnt = checkCount(_xdr.getInt(), _last - _xdr.getPosition());
            // The array is replaced rather than filled, so earlier contents are dropped even when
            // the new count is 0.
            preReadRedundancyCheckEnabled = new boolean [ _cnt ];
            for (_i = 0; _i < _cnt; _i++) {
                preReadRedundancyCheckEnabled[_i] = _xdr.getBoolean();
            }
        }
        _xdr.skip(_last - _xdr.getPosition());
    }

    /**
     * Returns the element count if each element, taking at least four bytes,
     * fits into the remaining bytes of this structure.
     */
    private static int checkCount(int _cnt, int _remaining) {
        // Comparing with _remaining / 4 rather than computing _cnt * 4 keeps the check free of int
        // overflow; because the division truncates, 10 bytes left allows at most 2 elements.
        if (_cnt < 0 || _cnt > _remaining / 4) {
            throw new IllegalArgumentException("Invalid array count: " + _cnt);
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
