/*
 * Reports how much repository capacity is provisioned and how much is consumed for one thin
 * volume, and encodes the reference and both longs as a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Provides consumed capacity for a thin volume
 */
@SuppressWarnings("unused")
public class ThinVolumeConsumedCapacity implements XDRType,
                                                   SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeConsumedCapacity()
    {
    }

    /**
     * The volume reference is shared between the copy and the original; the two longs are copied
     * by value.
     */
    public ThinVolumeConsumedCapacity(final ThinVolumeConsumedCapacity original)
    {
        this.volumeRef = original.volumeRef;
        this.repositoryProvisionedCapacity =
	    original.repositoryProvisionedCapacity;
        this.repositoryConsumedCapacity = original.repositoryConsumedCapacity;
    }

    /*
     * A reference to the thin volume that identifies it uniquely on the system.
     */
    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /*
     * Repository provisioned capacity may exceed the capacity quota
     * settings for a thin volume
     */
    private long repositoryProvisionedCapacity;

    /*
     * Actual repository consumption
     */
    private long repositoryConsumedCapacity;

    public ThinVolumeRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
    }

    public long getRepositoryProvisionedCapacity()
    {
        return this.repositoryProvisionedCapacity;
    }

    public void setRepositoryProvisionedCapacity(final long _x)
    {
        this.repositoryProvisionedCapacity = _x;
    }

    public long getRepositoryConsumedCapacity()
    {
        return this.repositoryConsumedCapacity;
    }

    public void setRepositoryConsumedCapacity(final long _x)
    {
        this.repositoryConsumedCapacity = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();

        // The reference is written before the two capacity values, the same order in which
        // xdrDecode reads them.
        this.volumeRef.xdrEncode(xdrs);

        // Written as is; this class never compares the provisioned and consumed values.
        xdrs.putLong(this.repositoryProvisionedCapacity);

        xdrs.putLong(this.repositoryConsumedCapacity);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        // The length prefix becomes an absolute end position, so a short record leaves the later
        // capacity fields unchanged instead of reading past its end.
        final int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
            this.volumeRef.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.repositoryProvisionedCapacity = xdrs.getLong();

        // Without this check, a record holding only the reference and one long would consume bytes
        // belonging to the next record.
        if (xdrs.getPosition() < _last)
            this.repositoryConsumedCapacity = xdrs.getLong();

        // Skips whatever remains, so this decode never leaves the stream in the middle of its
        // record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
