/*
 * Names a volume and the new segment size to apply to it, sent as a length-prefixed XDR record
 * holding the volume reference followed by one int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeSegmentSizingDescriptor implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeSegmentSizingDescriptor()
    {
    }
    
    /**
     * Shares the AbstractVolRef object with the source; only the int size is copied by value.
     */
    public VolumeSegmentSizingDescriptor( VolumeSegmentSizingDescriptor that )
    {
        this.volumeRef=that.volumeRef;
        this.newSegmentSize=that.newSegmentSize;
    }
    
    private AbstractVolRef volumeRef = new AbstractVolRef();

    public AbstractVolRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef( AbstractVolRef _x )
    {
        this.volumeRef = _x;
    }

    private int newSegmentSize;

    public int getNewSegmentSize()
    {
        return this.newSegmentSize;
    }

    public void setNewSegmentSize( int _x )
    {
        this.newSegmentSize = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.volumeRef.xdrEncode( xdrs );
        xdrs.putInt( this.newSegmentSize );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.volumeRef.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.newSegmentSize = xdrs.getInt();
        xdrs.skip(_last-xdrs.getPosition()); }
}
