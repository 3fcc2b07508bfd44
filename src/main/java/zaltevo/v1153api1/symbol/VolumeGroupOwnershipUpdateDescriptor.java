/*
 * Pairs a volume group reference with a ControllerRef held as manager and exchanges them as one
 * length-prefixed XDR record. xdrEncode writes the group reference and then the controller
 * reference. xdrDecode reads them in that order, but only as far as the prefixed length allows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupOwnershipUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupOwnershipUpdateDescriptor()
    {
    }

    /**
     * Shares both reference objects with original rather than copying them.
     */
    public VolumeGroupOwnershipUpdateDescriptor( VolumeGroupOwnershipUpdateDescriptor original )
    {
        volumeGroupRef = original.volumeGroupRef;
        manager = original.manager;
    }

    private VolumeGroupRef
            volumeGroupRef =
            new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return (volumeGroupRef);
    }

    public VolumeGroupOwnershipUpdateDescriptor setVolumeGroupRef( VolumeGroupRef _x )
    {
        volumeGroupRef = _x;
        return (this);
    }

    /**
     * Created eagerly because encode and decode call into it without checking for null.
     */
    private ControllerRef
            manager =
            new ControllerRef();

    public ControllerRef getManager()
    {
        return (manager);
    }

    public VolumeGroupOwnershipUpdateDescriptor setManager( ControllerRef _x )
    {
        manager = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        int
                _base = xdrs.prepareLength();

        volumeGroupRef.xdrEncode( xdrs );
        manager.xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        if( xdrs.getPosition() < _last )
            volumeGroupRef.xdrDecode( xdrs );
        // A record too short to reach this field leaves manager as it was.
        if( xdrs.getPosition() < _last )
            manager.xdrDecode( xdrs );
        xdrs.skip( _last - xdrs.getPosition());
    }
}
