/*
 * Pairs a volume reference with a flash cache reference and converts the pair to and from the
 * length-prefixed XDR record of the jrpc layer. Both directions handle the volume reference first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
* VolumeFlashCacheDescriptor
*/
public class VolumeFlashCacheDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
    * Public constructor for VolumeFlashCacheDescriptor
    */
    public VolumeFlashCacheDescriptor()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeFlashCacheDescriptor
    */
    public VolumeFlashCacheDescriptor(VolumeFlashCacheDescriptor srcVolumeFlashCacheDescriptor)
    {
        // Both references are shared with the source, not cloned.
        volumeRef = srcVolumeFlashCacheDescriptor.volumeRef;
        flashCacheRef = srcVolumeFlashCacheDescriptor.flashCacheRef;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();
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
    public VolumeFlashCacheDescriptor setVolumeRef(AbstractVolRef _x)
    {
        volumeRef = _x;
        return this;
    }

    private FlashCacheRef flashCacheRef = new FlashCacheRef();
    /**
    * Getter for FlashCacheRef
    */
    public FlashCacheRef getFlashCacheRef()
    {
        return flashCacheRef;
    }

    /**
    * Setter for FlashCacheRef
    */
    public VolumeFlashCacheDescriptor setFlashCacheRef(FlashCacheRef _x)
    {
        flashCacheRef = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Writes volume reference then flash cache reference, matching xdrDecode, inside the
        // length slot that setLength fills after both are written.
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        flashCacheRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A record length of zero leaves both default references untouched; no field is read, and
        // the skip below moves by zero.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            volumeRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            flashCacheRef.xdrDecode(xdrs);
        }
        // Skips any bytes after the known fields so that reading resumes at the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
