/*
 * Carries a volume group reference and the RAID level it should move to as one length-prefixed XDR
 * record, group reference first. xdrDecode fills the two fields in that order and leaves either
 * one as it was when the record ends before reaching it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeRAIDMigrationDescriptor  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeRAIDMigrationDescriptor()
    {
    }
    
    /**
     * Both nested objects are shared with the original, not duplicated.
     */
    public VolumeRAIDMigrationDescriptor(VolumeRAIDMigrationDescriptor original)
    {
        volumeGroupRef = original.volumeGroupRef;
        newRaidLevel = original.newRaidLevel;
    }
    
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    
    public VolumeGroupRef getVolumeGroupRef()
    {
        return volumeGroupRef;
    }
    
    public VolumeRAIDMigrationDescriptor setVolumeGroupRef(final VolumeGroupRef _x)
    {
        volumeGroupRef = _x;
        return this;
    }
    
    private RAIDLevel newRaidLevel = new RAIDLevel();
    
    public RAIDLevel getNewRaidLevel()
    {
        return newRaidLevel;
    }
    
    public VolumeRAIDMigrationDescriptor setNewRaidLevel(final RAIDLevel _x)
    {
        newRaidLevel = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The value from prepareLength is handed to setLength once both fields are written, so the
        // recorded length covers exactly what was put between the two calls.
        int _base = xdrs.prepareLength();
        
        volumeGroupRef.xdrEncode(xdrs);
        newRaidLevel.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last) { volumeGroupRef.xdrDecode(xdrs); }
        if (xdrs.getPosition() < _last) { newRaidLevel.xdrDecode(xdrs); }
        
        // Skipping to _last drops any bytes a longer record holds after the known fields and
        // leaves the stream at the start of whatever follows.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
