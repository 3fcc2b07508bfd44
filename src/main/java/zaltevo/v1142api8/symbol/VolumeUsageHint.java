/*
 * Bundles a usage hint with a segment size and a read-ahead setting into one length-prefixed XDR
 * record, written and read in the order hint, segment size, read-ahead. Inside this record the
 * hint object encodes itself as a bare int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeUsageHint implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeUsageHint()
    {
    }
    
    /**
     * The VolumeUsage object is shared with the source, while the two int settings are copied.
     */
    public VolumeUsageHint( VolumeUsageHint that )
    {
        this.usageHint=that.usageHint;
        this.segmentSize=that.segmentSize;
        this.readAhead=that.readAhead;
    }
    
    private VolumeUsage usageHint = new VolumeUsage();

    public VolumeUsage getUsageHint()
    {
        return this.usageHint;
    }

    public void setUsageHint( VolumeUsage _x )
    {
        this.usageHint = _x;
    }

    private int segmentSize;

    public int getSegmentSize()
    {
        return this.segmentSize;
    }

    public void setSegmentSize( int _x )
    {
        this.segmentSize = _x;
    }

    private int readAhead;

    public int getReadAhead()
    {
        return this.readAhead;
    }

    public void setReadAhead( int _x )
    {
        this.readAhead = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.usageHint.xdrEncode( xdrs );
        xdrs.putInt( this.segmentSize );
        xdrs.putInt( this.readAhead );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.usageHint.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.segmentSize = xdrs.getInt();
        if (xdrs.getPosition()<_last) this.readAhead = xdrs.getInt();
        xdrs.skip(_last-xdrs.getPosition()); }
}
