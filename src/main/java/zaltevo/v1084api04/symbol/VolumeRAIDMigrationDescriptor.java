/*
 * Bundles a volume group reference with the RAID level it should move to, encoded as a
 * length-prefixed record. xdrDecode expects the order used here, volume group first and RAID level
 * second. Decoding stops at the recorded length, so a field lying past it keeps its current value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeRAIDMigrationDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeRAIDMigrationDescriptor() {
    }

    /**
     * Shallow copy: both descriptors end up holding the same VolumeGroupRef and RAIDLevel
     * instances.
     */
    public VolumeRAIDMigrationDescriptor(VolumeRAIDMigrationDescriptor that) {
        this.volumeGroupRef = that.volumeGroupRef;
        this.newRaidLevel = that.newRaidLevel;
    }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    
    public VolumeGroupRef getVolumeGroupRef() {
        return volumeGroupRef;
    }
    
    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) {
        this.volumeGroupRef = volumeGroupRef;
    }
    
    private RAIDLevel newRaidLevel = new RAIDLevel();
    
    public RAIDLevel getNewRaidLevel() {
        return newRaidLevel;
    }
    
    public void setNewRaidLevel(RAIDLevel newRaidLevel) {
        this.newRaidLevel = newRaidLevel;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // Reserves the length slot before the nested records, since their encoded size is only
        // known after they are written.
        int pos = out.prepareLength();
        // encode volumeGroupRef
        volumeGroupRef.xdrEncode( out );
        // encode newRaidLevel
        newRaidLevel.xdrEncode( out );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int vlen = in.getInt();
        int startPos = in.getPosition();
        int endPos = vlen + startPos;
        // decode volumeGroupRef
        if (in.getPosition() < endPos) {
        volumeGroupRef.xdrDecode( in );
        }
        // decode newRaidLevel
        if (in.getPosition() < endPos) {
        newRaidLevel.xdrDecode( in );
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
