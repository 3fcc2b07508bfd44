/*
 * Holds a volume reference and a user-assigned label and carries them over XDR inside a
 * length-prefixed body, volumeRef first and label second. Decoding reads the same order and fills
 * the existing nested objects in place.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeLabelUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeLabelUpdateDescriptor( )
    {
    }

    /**
     * Both fields are assigned by reference, so the copy shares the same AbstractVolRef and
     * UserAssignedLabel objects with the original.
     */
    public VolumeLabelUpdateDescriptor(VolumeLabelUpdateDescriptor orig)
    {
                volumeRef = orig.volumeRef;
                label = orig.label;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef( );

    public AbstractVolRef getVolumeRef( )
    {
        return volumeRef;
    }

    public VolumeLabelUpdateDescriptor setVolumeRef(AbstractVolRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    private UserAssignedLabel label = new UserAssignedLabel( );

    public UserAssignedLabel getLabel( )
    {
        return label;
    }

    public VolumeLabelUpdateDescriptor setLabel(UserAssignedLabel _x)
    {
        this.label = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        volumeRef.xdrEncode(xdrs);
        label.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the declared length ends right after volumeRef, label is not read and keeps its prior
        // value. Bytes beyond the two fields are skipped at the end.
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition( ) < _last)
            label.xdrDecode(xdrs);


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
