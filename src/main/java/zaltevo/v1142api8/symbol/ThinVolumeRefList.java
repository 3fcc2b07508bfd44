/*
 * Wraps an array of thin-volume references and serializes it as a length-prefixed XDR block. The
 * block holds an element count followed by each reference. Decoding builds a new array of that
 * count and fills it with freshly decoded references.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeRefList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeRefList() {
    }

    /**
     * The array itself is shared, so edits to its elements affect both lists.
     */
    public ThinVolumeRefList(ThinVolumeRefList original) {
        thinRef = original.thinRef;
    }

    private ThinVolumeRef[] thinRef;

    public ThinVolumeRef[] getThinRef() {
        return thinRef;
    }

    public void setThinRef(ThinVolumeRef[] _x) {
        this.thinRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0, so it decodes back as an empty array rather than
        // null.
        int _cnt = (thinRef == null ? 0 : thinRef.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            thinRef[_i].xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty block leaves thinRef untouched, which is null on a new instance.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Rejects a negative count, or one larger than the bytes left in the block, before
            // allocating the array. For example, a count of 1000 with 12 bytes remaining throws
            // here.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            thinRef = new ThinVolumeRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                thinRef[_i] = new ThinVolumeRef();
                thinRef[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeRefList.java
