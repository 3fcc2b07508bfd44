/*
 * Groups a metadata volume type, ctl0Label and ctl1Label, a volume candidate, a volume group label
 * and a protection type, and serializes them as a length-framed XDR record. Every field is a
 * nested XDRType held as a non-null instance. xdrEncode asks each field to encode itself in
 * declaration order, and xdrDecode decodes into the same instances in that order, stopping at the
 * framed end. The two methods must list the fields identically.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MetadataVolCreationDescriptor implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MetadataVolCreationDescriptor() {}
    /**
     * Shallow copy: all six nested objects are shared with original, so decoding into either
     * object rewrites them for both.
     */
    public MetadataVolCreationDescriptor(MetadataVolCreationDescriptor original) {
        metadataVolType = original.metadataVolType;
        ctl0Label = original.ctl0Label;
        ctl1Label = original.ctl1Label;
        candidate = original.candidate;
        volumeGroupLabel = original.volumeGroupLabel;
        protectionType = original.protectionType;
    }
    private MetadataVolType metadataVolType = new MetadataVolType();
    public MetadataVolType getMetadataVolType() { return metadataVolType; }
    public void setMetadataVolType(MetadataVolType value) { metadataVolType = value; }

    /**
     * ctl0Label, ctl1Label and volumeGroupLabel are separate instances of the same type. In the
     * encoded record they are told apart only by position, so swapping their order in one method
     * alone would swap their values.
     */
    private UserAssignedLabel ctl0Label = new UserAssignedLabel();
    public UserAssignedLabel getCtl0Label() { return ctl0Label; }
    public void setCtl0Label(UserAssignedLabel value) { ctl0Label = value; }

    private UserAssignedLabel ctl1Label = new UserAssignedLabel();
    public UserAssignedLabel getCtl1Label() { return ctl1Label; }
    public void setCtl1Label(UserAssignedLabel value) { ctl1Label = value; }

    private VolumeCandidate candidate = new VolumeCandidate();
    public VolumeCandidate getCandidate() { return candidate; }
    public void setCandidate(VolumeCandidate value) { candidate = value; }

    private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();
    public UserAssignedLabel getVolumeGroupLabel() { return volumeGroupLabel; }
    public void setVolumeGroupLabel(UserAssignedLabel value) { volumeGroupLabel = value; }

    private ProtectionType protectionType = new ProtectionType();
    public ProtectionType getProtectionType() { return protectionType; }
    public void setProtectionType(ProtectionType value) { protectionType = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        int _base = xdrs.prepareLength();
        // This order is the wire layout: type, ctl0Label, ctl1Label, candidate, volumeGroupLabel,
        // protectionType.
        metadataVolType.xdrEncode(xdrs);
        ctl0Label.xdrEncode(xdrs);
        ctl1Label.xdrEncode(xdrs);
        candidate.xdrEncode(xdrs);
        volumeGroupLabel.xdrEncode(xdrs);
        protectionType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A record that ends after candidate, for example, leaves volumeGroupLabel and
        // protectionType with their prior values.
        if (xdrs.getPosition() < _last) { {
            metadataVolType.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            ctl0Label.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            ctl1Label.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            candidate.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            volumeGroupLabel.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            protectionType.xdrDecode(xdrs);
        } }
        // Jumps to the framed end so that trailing bytes this class does not read are consumed.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
