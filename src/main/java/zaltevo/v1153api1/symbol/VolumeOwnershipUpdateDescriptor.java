/*
 * Pairs a volume reference with a controller reference and encodes them in that order inside a
 * length-prefixed body. Decoding reads the same order into the existing nested objects.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeOwnershipUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeOwnershipUpdateDescriptor( )
    {
    }

    /**
     * Both references are shared with the original rather than duplicated.
     */
    public VolumeOwnershipUpdateDescriptor(VolumeOwnershipUpdateDescriptor orig)
    {
                volumeRef = orig.volumeRef;
                manager = orig.manager;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef( );

    public AbstractVolRef getVolumeRef( )
    {
        return volumeRef;
    }

    public VolumeOwnershipUpdateDescriptor setVolumeRef(AbstractVolRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    private ControllerRef manager = new ControllerRef( );

    public ControllerRef getManager( )
    {
        return manager;
    }

    public VolumeOwnershipUpdateDescriptor setManager(ControllerRef _x)
    {
        this.manager = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        volumeRef.xdrEncode(xdrs);
        manager.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the declared length ends after volumeRef, manager is not read and keeps its prior
        // value. Leftover body bytes are skipped, so the next read starts after this structure.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            manager.xdrDecode(xdrs);


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
