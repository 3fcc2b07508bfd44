/*
 * Reports, for one thin volume reference, two repository capacity figures as longs, carried as a
 * length-prefixed XDR record. Encode writes reference, provisioned and consumed in that order
 * between prepareLength and setLength; decode reads a length word and fills fields in the same
 * order while inside the record, then skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeConsumedCapacity implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThinVolumeConsumedCapacity() {}

    /**
     * Shallow copy: the two longs are copied, the volume reference object is shared.
     */
    public ThinVolumeConsumedCapacity(ThinVolumeConsumedCapacity original)
    {
        this.volumeRef = original.volumeRef;
        this.repositoryProvisionedCapacity = original.repositoryProvisionedCapacity;
        this.repositoryConsumedCapacity = original.repositoryConsumedCapacity;
    }

    public ThinVolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    public ThinVolumeConsumedCapacity setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    public long getRepositoryProvisionedCapacity()
    {
        return repositoryProvisionedCapacity;
    }

    public ThinVolumeConsumedCapacity setRepositoryProvisionedCapacity(final long _x)
    {
        this.repositoryProvisionedCapacity = _x;
        return this;
    }

    public long getRepositoryConsumedCapacity()
    {
        return repositoryConsumedCapacity;
    }

    public ThinVolumeConsumedCapacity setRepositoryConsumedCapacity(final long _x)
    {
        this.repositoryConsumedCapacity = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // Must be non-null; the field starts as a new instance, so only a null passed to
        // setVolumeRef breaks encoding.
        volumeRef.xdrEncode(xdrs);
        xdrs.putLong(repositoryProvisionedCapacity);
        xdrs.putLong(repositoryConsumedCapacity);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Decodes into the existing reference object rather than replacing it.
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            repositoryProvisionedCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            repositoryConsumedCapacity = xdrs.getLong();
        // Moves to the end of the record, passing over any fields a longer record carries beyond
        // these three.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private ThinVolumeRef volumeRef = new ThinVolumeRef();
    private long repositoryProvisionedCapacity;
    private long repositoryConsumedCapacity;
}
