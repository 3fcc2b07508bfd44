/*
 * Carries a volume reference and a set of changeable volume properties as one length-prefixed
 * record. xdrEncode writes both nested records between prepareLength and setLength. xdrDecode
 * reads the leading length back and uses it to bound how far it may read, so a record with fewer
 * or extra fields still decodes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumePropertiesUpdateDescriptor() {
    }

    /**
     * Copies references only, so the new descriptor shares the same VolumeRef and
     * VolumeChangeableProperties objects with that, and a change made through either descriptor is
     * seen by both.
     */
    public VolumePropertiesUpdateDescriptor(VolumePropertiesUpdateDescriptor that) {
        this.volumeRef = that.volumeRef;
        this.settings = that.settings;
    }

    private VolumeRef volumeRef = new VolumeRef();
    
    public VolumeRef getVolumeRef() {
        return volumeRef;
    }
    
    public void setVolumeRef(VolumeRef volumeRef) {
        this.volumeRef = volumeRef;
    }
    
    private VolumeChangeableProperties settings = new VolumeChangeableProperties();
    
    public VolumeChangeableProperties getSettings() {
        return settings;
    }
    
    public void setSettings(VolumeChangeableProperties settings) {
        this.settings = settings;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // pos marks where the length was reserved, and setLength(pos) below fills it once both
        // fields are written.
        int pos = out.prepareLength();
        // encode volumeRef
        volumeRef.xdrEncode( out );
        // encode settings
        settings.xdrEncode( out );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int vlen = in.getInt();
        int startPos = in.getPosition();
        // endPos is where this record ends; for example, vlen 20 read when the position is then 4
        // gives endPos 24.
        int endPos = vlen + startPos;
        // decode volumeRef
        if (in.getPosition() < endPos) {
        volumeRef.xdrDecode( in );
        }
        // decode settings
        if (in.getPosition() < endPos) {
        settings.xdrDecode( in );
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
