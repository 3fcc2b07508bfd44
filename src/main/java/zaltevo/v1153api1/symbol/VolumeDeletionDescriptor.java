/*
 * Holds a volume reference and a boolean flag and turns them into and out of the length-prefixed
 * XDR record of the jrpc layer. Both directions handle the reference first and the flag second,
 * and decoding stops at the recorded length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
* VolumeDeletionDescriptor
*/
public class VolumeDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
    * Public constructor for VolumeDeletionDescriptor
    */
    public VolumeDeletionDescriptor()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeDeletionDescriptor
    */
    public VolumeDeletionDescriptor(VolumeDeletionDescriptor srcVolumeDeletionDescriptor)
    {
        // Shallow copy: the AbstractVolRef instance is shared with the source.
        volumeRef = srcVolumeDeletionDescriptor.volumeRef;
        deleteGroupOnLastVolDeletion = srcVolumeDeletionDescriptor.deleteGroupOnLastVolDeletion;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();
    private boolean deleteGroupOnLastVolDeletion;

    /**
    * Getter for AbstractVolRef
    */
    public AbstractVolRef getVolumeRef()
    {
        return volumeRef;
    }

    /**
    * Setter for AbstractVolRef
    */
    public VolumeDeletionDescriptor setVolumeRef(AbstractVolRef _x)
    {
        volumeRef = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getDeleteGroupOnLastVolDeletion()
    {
        return deleteGroupOnLastVolDeletion;
    }

    /**
    * Setter for boolean
    */
    public VolumeDeletionDescriptor setDeleteGroupOnLastVolDeletion(boolean _x)
    {
        deleteGroupOnLastVolDeletion = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The reference goes first and the boolean second; xdrDecode depends on this order.
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        xdrs.putBoolean(deleteGroupOnLastVolDeletion);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // End offset taken from the length prefix. A record holding only the reference leaves
        // deleteGroupOnLastVolDeletion unchanged, which is false on a new object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            volumeRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            deleteGroupOnLastVolDeletion = xdrs.getBoolean();
        }
        // Discards any bytes past the two known fields so the stream lines up with the next
        // record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
