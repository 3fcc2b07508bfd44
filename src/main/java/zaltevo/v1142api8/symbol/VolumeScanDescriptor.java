/*
 * Describes a scan over a range of logical block addresses on one volume: the volume reference,
 * the starting and ending LBA, two repair flags, a scan priority and a timeout. It travels as a
 * length-prefixed XDR record. Its seven fields are written and read in the same fixed order, and
 * each nested type encodes itself into the same stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeScanDescriptor implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeScanDescriptor()
    {
    }
    
    /**
     * The volume reference and priority objects are shared with the source rather than duplicated;
     * the primitive fields are copied by value.
     */
    public VolumeScanDescriptor( VolumeScanDescriptor that )
    {
        this.volumeRef=that.volumeRef;
        this.startingLBA=that.startingLBA;
        this.endingLBA=that.endingLBA;
        this.repairMedia=that.repairMedia;
        this.repairParity=that.repairParity;
        this.priority=that.priority;
        this.timeout=that.timeout;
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

    private long startingLBA;

    public long getStartingLBA()
    {
        return this.startingLBA;
    }

    public void setStartingLBA( long _x )
    {
        this.startingLBA = _x;
    }

    private long endingLBA;

    public long getEndingLBA()
    {
        return this.endingLBA;
    }

    public void setEndingLBA( long _x )
    {
        this.endingLBA = _x;
    }

    private boolean repairMedia;

    public boolean getRepairMedia()
    {
        return this.repairMedia;
    }

    public void setRepairMedia( boolean _x )
    {
        this.repairMedia = _x;
    }

    private boolean repairParity;

    public boolean getRepairParity()
    {
        return this.repairParity;
    }

    public void setRepairParity( boolean _x )
    {
        this.repairParity = _x;
    }

    private VolumeScanPriority priority = new VolumeScanPriority();

    public VolumeScanPriority getPriority()
    {
        return this.priority;
    }

    public void setPriority( VolumeScanPriority _x )
    {
        this.priority = _x;
    }

    private int timeout;

    public int getTimeout()
    {
        return this.timeout;
    }

    public void setTimeout( int _x )
    {
        this.timeout = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.volumeRef.xdrEncode( xdrs );
        xdrs.putLong( this.startingLBA );
        xdrs.putLong( this.endingLBA );
        xdrs.putBoolean( this.repairMedia );
        xdrs.putBoolean( this.repairParity );
        this.priority.xdrEncode( xdrs );
        xdrs.putInt( this.timeout );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.volumeRef.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.startingLBA = xdrs.getLong();
        if (xdrs.getPosition()<_last) this.endingLBA = xdrs.getLong();
        if (xdrs.getPosition()<_last) this.repairMedia = xdrs.getBoolean();
        if (xdrs.getPosition()<_last) this.repairParity = xdrs.getBoolean();
        if (xdrs.getPosition()<_last) this.priority.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.timeout = xdrs.getInt();
        // Consumes whatever lies between the last field read and the record's end, which keeps the
        // stream aligned for the next item.
        xdrs.skip(_last-xdrs.getPosition()); }
}
