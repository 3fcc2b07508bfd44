/*
 * Pairs a thin volume reference with a new capacity quota and encodes them, reference first, as a
 * length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Provides capacity quota to be updated for a thin volume
 */
@SuppressWarnings("unused")
public class ThinVolumeCapacityQuotaUpdateDescriptor implements
									 XDRType,
									 SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeCapacityQuotaUpdateDescriptor()
    {
    }

    /**
     * Shallow copy: the volume reference object is shared with the original, while the quota long
     * is copied by value.
     */
    public ThinVolumeCapacityQuotaUpdateDescriptor(
	    final ThinVolumeCapacityQuotaUpdateDescriptor original)
    {
        this.volumeRef = original.volumeRef;
        this.quota = original.quota;
    }

    /*
     * A reference to the thin volume that identifies it uniquely on the system.
     */
    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /*
     * New capacity quota of the thin volume in device units.
     */
    private long quota;

    public ThinVolumeRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
    }

    public long getQuota()
    {
        return this.quota;
    }

    public void setQuota(final long _x)
    {
        this.quota = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        // The value returned here goes back to setLength after both fields, so the length prefix
        // spans the reference and the quota.
        final int _base = xdrs.prepareLength();

        this.volumeRef.xdrEncode(xdrs);

        xdrs.putLong(this.quota);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
            this.volumeRef.xdrDecode(xdrs);

        // Skipped when the reference alone used up the record, leaving quota at its earlier value.
        if (xdrs.getPosition() < _last)
            this.quota = xdrs.getLong();

        // Skips unread trailing bytes, so a longer record from a newer encoder still leaves the
        // stream at the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
