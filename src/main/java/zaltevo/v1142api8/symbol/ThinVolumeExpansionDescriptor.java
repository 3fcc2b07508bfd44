/*
 * Pairs a thin-volume reference with a capacity value and writes both, reference first, into one
 * length-prefixed XDR block. xdrDecode reads them back in the same order, taking each only while
 * the block has bytes left, and then skips any remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeExpansionDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeExpansionDescriptor() {
    }

    /**
     * Shares the volumeRef object with the original; only capacity is copied as a value.
     */
    public ThinVolumeExpansionDescriptor(ThinVolumeExpansionDescriptor original) {
        volumeRef = original.volumeRef;
        capacity = original.capacity;
    }

    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    public ThinVolumeRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(ThinVolumeRef _x) {
        this.volumeRef = _x;
    }

    private long capacity;

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long _x) {
        this.capacity = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        xdrs.putLong(capacity);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the block ends right after the reference, capacity keeps its prior value, which is 0
        // on a new instance.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            capacity = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeExpansionDescriptor.java
