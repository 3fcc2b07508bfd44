/*
 * Pairs a volume reference with a VolumeMediaScanParams and encodes them in that order inside a
 * length-prefixed body. newParams writes its own length prefix, so its two flags sit in a nested
 * body within this one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeMediaScanParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeMediaScanParamsUpdateDescriptor( )
    {
    }

    /**
     * Both fields are assigned by reference, so changing the flags on the copy's newParams also
     * changes them on the original's.
     */
    public VolumeMediaScanParamsUpdateDescriptor(VolumeMediaScanParamsUpdateDescriptor orig)
    {
                volumeRef = orig.volumeRef;
                newParams = orig.newParams;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef( );

    public AbstractVolRef getVolumeRef( )
    {
        return volumeRef;
    }

    public VolumeMediaScanParamsUpdateDescriptor setVolumeRef(AbstractVolRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    private VolumeMediaScanParams newParams = new VolumeMediaScanParams( );

    public VolumeMediaScanParams getNewParams( )
    {
        return newParams;
    }

    public VolumeMediaScanParamsUpdateDescriptor setNewParams(VolumeMediaScanParams _x)
    {
        this.newParams = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        volumeRef.xdrEncode(xdrs);
        newParams.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Each nested object is decoded only while the outer body has bytes left. newParams then
        // bounds itself by its own inner length, and whatever remains of the outer body is
        // skipped.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            newParams.xdrDecode(xdrs);


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
