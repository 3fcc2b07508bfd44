/*
 * Asks for a new segment size on a volume, carrying the volume reference and the size as an int
 * inside one length-prefixed XDR record. Encoding writes the reference before the size, and
 * decoding reads them in that order, keeping any field the record is too short to hold.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeSegmentSizingDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeSegmentSizingDescriptor()
    {
    }
    
    /**
     * Shares the original's volume reference object; only the size is an independent copy.
     */
    public VolumeSegmentSizingDescriptor(VolumeSegmentSizingDescriptor original)
    {
        volumeRef = original.volumeRef;
        newSegmentSize = original.newSegmentSize;
    }
    
    private AbstractVolRef volumeRef = new AbstractVolRef();
    private int newSegmentSize;
    
    public AbstractVolRef getVolumeRef()
    {
        return volumeRef;
    }
    
    public VolumeSegmentSizingDescriptor setVolumeRef(final AbstractVolRef _x)
    {
        volumeRef = _x;
        return this;
    }
    
    public int getNewSegmentSize()
    {
        return newSegmentSize;
    }
    
    public VolumeSegmentSizingDescriptor setNewSegmentSize(int _x)
    {
        newSegmentSize = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        volumeRef.xdrEncode(xdrs);
        xdrs.putInt(newSegmentSize);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last) { volumeRef.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { newSegmentSize = xdrs.getInt(); }
        
        // Whatever lies between the current position and _last, such as fields sent by a newer
        // peer, is passed over so the next item starts at the right place.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
