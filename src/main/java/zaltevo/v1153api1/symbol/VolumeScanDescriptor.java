/*
 * Describes a scan over a volume: which volume, the LBA range, whether media and parity errors are
 * to be repaired, a priority and a timeout. xdrEncode writes these seven fields in a fixed order
 * behind a length prefix, and xdrDecode reads them in that same order, each one only while bytes
 * of the record remain. Fields beyond a short record keep their previous values, and extra
 * trailing bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeScanDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeScanDescriptor()
    {
    }
    
    /**
     * Primitive fields are copied by value, while volumeRef and priority are shared with the
     * original.
     */
    public VolumeScanDescriptor(VolumeScanDescriptor original)
    {
        volumeRef = original.volumeRef;
        startingLBA = original.startingLBA;
        endingLBA = original.endingLBA;
        repairMedia = original.repairMedia;
        repairParity = original.repairParity;
        priority = original.priority;
        timeout = original.timeout;
    }
    
    /**
     * The start and end of the range are stored independently; nothing here checks that
     * startingLBA is not above endingLBA.
     */
    private AbstractVolRef volumeRef = new AbstractVolRef();
    private long startingLBA;
    private long endingLBA;
    private boolean repairMedia;
    private boolean repairParity;
    
    public AbstractVolRef getVolumeRef()
    {
        return volumeRef;
    }
    
    public VolumeScanDescriptor setVolumeRef(final AbstractVolRef _x)
    {
        volumeRef = _x;
        return this;
    }
    
    public long getStartingLBA()
    {
        return startingLBA;
    }
    
    public VolumeScanDescriptor setStartingLBA(long _x)
    {
        startingLBA = _x;
        return this;
    }
    
    public long getEndingLBA()
    {
        return endingLBA;
    }
    
    public VolumeScanDescriptor setEndingLBA(long _x)
    {
        endingLBA = _x;
        return this;
    }
    
    public boolean getRepairMedia()
    {
        return repairMedia;
    }
    
    public VolumeScanDescriptor setRepairMedia(boolean _x)
    {
        repairMedia = _x;
        return this;
    }
    
    public boolean getRepairParity()
    {
        return repairParity;
    }
    
    public VolumeScanDescriptor setRepairParity(boolean _x)
    {
        repairParity = _x;
        return this;
    }
    
    private VolumeScanPriority priority = new VolumeScanPriority();
    private int timeout;
    
    public VolumeScanPriority getPriority()
    {
        return priority;
    }
    
    public VolumeScanDescriptor setPriority(final VolumeScanPriority _x)
    {
        priority = _x;
        return this;
    }
    
    public int getTimeout()
    {
        return timeout;
    }
    
    public VolumeScanDescriptor setTimeout(int _x)
    {
        timeout = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Field order here is the wire order and must stay identical to xdrDecode; reordering any
        // two lines would make each side read the other's bytes as the wrong field.
        int _base = xdrs.prepareLength();
        
        volumeRef.xdrEncode(xdrs);
        xdrs.putLong(startingLBA);
        xdrs.putLong(endingLBA);
        xdrs.putBoolean(repairMedia);
        xdrs.putBoolean(repairParity);
        priority.xdrEncode(xdrs);
        xdrs.putInt(timeout);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // A peer that sends only volumeRef and the two LBAs records a length that ends right after
        // endingLBA, so the boolean, priority and timeout checks all fail and those fields keep
        // the values they held before decoding.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last) { volumeRef.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { startingLBA = xdrs.getLong(); }
        if (xdrs.getPosition() < _last) { endingLBA = xdrs.getLong(); }
        if (xdrs.getPosition() < _last) { repairMedia = xdrs.getBoolean(); }
        if (xdrs.getPosition() < _last) { repairParity = xdrs.getBoolean(); }
        if (xdrs.getPosition() < _last) { priority.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { timeout = xdrs.getInt(); }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
