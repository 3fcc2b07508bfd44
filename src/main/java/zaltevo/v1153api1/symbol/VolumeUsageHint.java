/*
 * Combines a usage hint with a segment size and a read-ahead value, encoded as one length-prefixed
 * XDR record in that order. xdrDecode fills the fields in the same order while the recorded length
 * allows, leaving later ones untouched when the record is short.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeUsageHint implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeUsageHint()
    {
    }
    
    /**
     * The usage hint object is shared with the original; the two ints are copied.
     */
    public VolumeUsageHint(VolumeUsageHint original)
    {
        usageHint = original.usageHint;
        segmentSize = original.segmentSize;
        readAhead = original.readAhead;
    }
    
    private VolumeUsage usageHint = new VolumeUsage();
    private int segmentSize;
    private int readAhead;
    
    public VolumeUsage getUsageHint()
    {
        return usageHint;
    }
    
    public VolumeUsageHint setUsageHint(final VolumeUsage _x)
    {
        usageHint = _x;
        return this;
    }
    
    public int getSegmentSize()
    {
        return segmentSize;
    }
    
    public VolumeUsageHint setSegmentSize(int _x)
    {
        segmentSize = _x;
        return this;
    }
    
    public int getReadAhead()
    {
        return readAhead;
    }
    
    public VolumeUsageHint setReadAhead(int _x)
    {
        readAhead = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        usageHint.xdrEncode(xdrs);
        xdrs.putInt(segmentSize);
        xdrs.putInt(readAhead);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // With a recorded length of 8, the hint's int and segmentSize use all of it, so the third
        // check fails and readAhead keeps its prior value.
        if (xdrs.getPosition() < _last) { usageHint.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { segmentSize = xdrs.getInt(); }
        if (xdrs.getPosition() < _last) { readAhead = xdrs.getInt(); }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
