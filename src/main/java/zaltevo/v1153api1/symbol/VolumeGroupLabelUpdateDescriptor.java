/*
 * Pairs a volume group reference with a UserAssignedLabel and reads and writes them as a single
 * length-prefixed XDR record. Encode and decode use the same field order, reference first and then
 * label, and decoding stops early when the length covers fewer fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupLabelUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupLabelUpdateDescriptor()
    {
    }

    /**
     * Both nested objects are shared with original, not duplicated, so a later xdrDecode into one
     * instance also changes the other.
     */
    public VolumeGroupLabelUpdateDescriptor( VolumeGroupLabelUpdateDescriptor original )
    {
        volumeGroupRef = original.volumeGroupRef;
        label = original.label;
    }

    private VolumeGroupRef
            volumeGroupRef =
            new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return (volumeGroupRef);
    }

    public VolumeGroupLabelUpdateDescriptor setVolumeGroupRef( VolumeGroupRef _x )
    {
        volumeGroupRef = _x;
        return (this);
    }

    private UserAssignedLabel
            label =
            new UserAssignedLabel();

    public UserAssignedLabel getLabel()
    {
        return (label);
    }

    public VolumeGroupLabelUpdateDescriptor setLabel( UserAssignedLabel _x )
    {
        label = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        int
                _base = xdrs.prepareLength();

        // Both fields must be non-null here, because each is dereferenced to encode itself.
        volumeGroupRef.xdrEncode( xdrs );
        label.xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        if( xdrs.getPosition() < _last )
            volumeGroupRef.xdrDecode( xdrs );
        // If the record ends after the reference, the label keeps whatever value it already had.
        if( xdrs.getPosition() < _last )
            label.xdrDecode( xdrs );
        xdrs.skip( _last - xdrs.getPosition());
    }
}
