/*
 * Carries a return code and a list of volume copy candidates, moved over XDR as a length-prefixed
 * body. The return code is encoded first, then the candidate count and each candidate in turn
 * through its own xdrEncode. xdrDecode mirrors that order. It checks the count against the bytes
 * left with checkCount and creates a new candidate object for each slot before decoding into it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyCandidateList implements ReturnCodeType, XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCopyCandidateList () {}

    /**
     * Copy constructor.
     */
    public VolumeCopyCandidateList (VolumeCopyCandidateList from) {

        // Shallow copy: the return code object and the candidate array, together with its
        // elements, are shared with from.
        this.returnCode = from.returnCode;
        this.volumeCopyCandidate = from.volumeCopyCandidate;
    }
    private ReturnCode returnCode = new ReturnCode();
    private VolumeCopyCandidate [] volumeCopyCandidate;
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }


    public VolumeCopyCandidate [] getVolumeCopyCandidate() {
        return volumeCopyCandidate;
    }


    public void setVolumeCopyCandidate(VolumeCopyCandidate [] _x) {
        this.volumeCopyCandidate = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        returnCode.xdrEncode(_xdr);
        int _cnt;
        int _i;
        // A null list goes out as count 0, but every element of a non-null array must be non-null,
        // since xdrEncode is called on each one directly.
        _cnt = (volumeCopyCandidate == null) ? 0 : volumeCopyCandidate.length;
        _xdr.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            volumeCopyCandidate[_i].xdrEncode(_xdr);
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
            returnCode.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            // The limit assumes at least four bytes per candidate, so 8 bytes left after the count
            // allows at most 2 candidates.
            _cnt = checkCount(_xdr.getInt(), _last - _xdr.getPosition());
            volumeCopyCandidate = new VolumeCopyCandidate [ _cnt ];
            for (_i = 0; _i < _cnt; _i++) {
                // A fresh object per slot is required because a newly allocated array holds only
                // null elements.
                volumeCopyCandidate[_i] = new VolumeCopyCandidate();
                volumeCopyCandidate[_i].xdrDecode(_xdr);
            }
        }
        _xdr.skip(_last - _xdr.getPosition());
    }

    /**
     * Returns the element count if each element, taking at least four bytes,
     * fits into the remaining bytes of this structure.
     */
    private static int checkCount(int _cnt, int _remaining) {
        // A negative count, or one larger than a quarter of the remaining bytes, throws
        // IllegalArgumentException before any array is allocated.
        if (_cnt < 0 || _cnt > _remaining / 4) {
            throw new IllegalArgumentException("Invalid array count: " + _cnt);
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
