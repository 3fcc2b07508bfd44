/*
 * Pairs a volume reference with a set of changeable volume settings and moves them as one
 * length-prefixed XDR record, reference first. Decoding reads in the same order and stops at the
 * recorded end, so a short record leaves later fields unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumePropertiesUpdateDescriptor()
    {
    }
    
    /**
     * Copies references only, so both objects share the same VolumeRef and settings instances.
     */
    public VolumePropertiesUpdateDescriptor(VolumePropertiesUpdateDescriptor original)
    {
        volumeRef = original.volumeRef;
        settings = original.settings;
    }
    
    private VolumeRef volumeRef = new VolumeRef();
    
    public VolumeRef getVolumeRef()
    {
        return volumeRef;
    }
    
    public VolumePropertiesUpdateDescriptor setVolumeRef(final VolumeRef _x)
    {
        volumeRef = _x;
        return this;
    }
    
    private VolumeChangeableProperties settings = new VolumeChangeableProperties();
    
    public VolumeChangeableProperties getSettings()
    {
        return settings;
    }
    
    public VolumePropertiesUpdateDescriptor setSettings(final VolumeChangeableProperties _x)
    {
        settings = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        volumeRef.xdrEncode(xdrs);
        settings.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is where this record ends: a length of 20, read when the position is then 104,
        // gives 124, and fields are read only while the position stays below it.
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last) { volumeRef.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { settings.xdrDecode(xdrs); }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
