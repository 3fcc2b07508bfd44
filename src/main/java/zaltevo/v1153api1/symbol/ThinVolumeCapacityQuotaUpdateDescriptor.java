/*
 * Pairs a thin volume reference with a new capacity quota as a length-prefixed XDR record, written
 * in the order reference then quota and read back in that same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeCapacityQuotaUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThinVolumeCapacityQuotaUpdateDescriptor() {}

    /**
     * Copies the quota but shares the reference object with original.
     */
    public ThinVolumeCapacityQuotaUpdateDescriptor(ThinVolumeCapacityQuotaUpdateDescriptor original)
    {
        this.volumeRef = original.volumeRef;
        this.quota = original.quota;
    }

    public ThinVolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    public ThinVolumeCapacityQuotaUpdateDescriptor setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    public long getQuota()
    {
        return quota;
    }

    public ThinVolumeCapacityQuotaUpdateDescriptor setQuota(final long _x)
    {
        this.quota = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The reference goes first; decode expects it before quota.
        volumeRef.xdrEncode(xdrs);
        xdrs.putLong(quota);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        // Read only if bytes remain; a record that ends after the reference leaves quota
        // unchanged.
        if (xdrs.getPosition() < _last)
            quota = xdrs.getLong();
        // Discards any bytes past the known fields so the stream ends at the record boundary.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private ThinVolumeRef volumeRef = new ThinVolumeRef();
    private long quota;
}
