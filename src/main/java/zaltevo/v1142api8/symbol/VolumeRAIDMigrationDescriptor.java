/*
 * Carries a volume group reference and a target RAID level as one length-prefixed XDR record.
 * Encoding reserves a length slot, writes the group reference and then the RAID level, and fills
 * in the length afterward. Decoding reads that length first and uses it to bound and finish the
 * record, so both methods must keep the same field order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeRAIDMigrationDescriptor implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeRAIDMigrationDescriptor()
    {
    }
    
    /**
     * The copy shares the same VolumeGroupRef and RAIDLevel objects as the source, so changing one
     * through a getter changes the other.
     */
    public VolumeRAIDMigrationDescriptor( VolumeRAIDMigrationDescriptor that )
    {
        this.volumeGroupRef=that.volumeGroupRef;
        this.newRaidLevel=that.newRaidLevel;
    }
    
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return this.volumeGroupRef;
    }

    public void setVolumeGroupRef( VolumeGroupRef _x )
    {
        this.volumeGroupRef = _x;
    }

    private RAIDLevel newRaidLevel = new RAIDLevel();

    public RAIDLevel getNewRaidLevel()
    {
        return this.newRaidLevel;
    }

    public void setNewRaidLevel( RAIDLevel _x )
    {
        this.newRaidLevel = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.volumeGroupRef.xdrEncode( xdrs );
        this.newRaidLevel.xdrEncode( xdrs );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.volumeGroupRef.xdrDecode( xdrs );
        if (xdrs.getPosition()<_last) this.newRaidLevel.xdrDecode( xdrs );
        xdrs.skip(_last-xdrs.getPosition()); }
}
