/*
 * Pairs a volume candidate with a label and converts them to and from the length-prefixed XDR
 * record of the jrpc layer. Encoding and decoding both handle the candidate first and the label
 * second.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
* VolumeGroupCreationDescriptor
*/
public class VolumeGroupCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
    * Public constructor for VolumeGroupCreationDescriptor
    */
    public VolumeGroupCreationDescriptor()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeGroupCreationDescriptor
    */
    public VolumeGroupCreationDescriptor(VolumeGroupCreationDescriptor srcVolumeGroupCreationDescriptor)
    {
        // Shallow copy: the candidate and label instances are shared with the source.
        candidate = srcVolumeGroupCreationDescriptor.candidate;
        label = srcVolumeGroupCreationDescriptor.label;
    }

    private VolumeCandidate candidate = new VolumeCandidate();
    /**
    * Getter for VolumeCandidate
    */
    public VolumeCandidate getCandidate()
    {
        return candidate;
    }

    /**
    * Setter for VolumeCandidate
    */
    public VolumeGroupCreationDescriptor setCandidate(VolumeCandidate _x)
    {
        candidate = _x;
        return this;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    /**
    * Getter for UserAssignedLabel
    */
    public UserAssignedLabel getLabel()
    {
        return label;
    }

    /**
    * Setter for UserAssignedLabel
    */
    public VolumeGroupCreationDescriptor setLabel(UserAssignedLabel _x)
    {
        label = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // setLength fills the length slot reserved here once both nested records have been
        // written.
        int _base = xdrs.prepareLength();
        candidate.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the record ends right after the candidate, the label is not read and keeps its
        // earlier value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            candidate.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            label.xdrDecode(xdrs);
        }
        // Skips anything after the two known fields so the stream lines up with the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
