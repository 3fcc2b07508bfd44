/*
 * Carries a volume reference, an array of drive references and a new capacity, and converts them
 * to and from the length-prefixed XDR record of the jrpc layer. Encoding writes the reference,
 * then a count followed by each drive reference, then the capacity. Decoding reads the same
 * sequence, checks the count against the bytes left in the record and builds a fresh array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/** 
* Volume Expansion Descriptor
*/
public class VolumeExpansionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
    * Public constructor for VolumeExpansionDescriptor
    */
    public VolumeExpansionDescriptor()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeExpansionDescriptor
    */
    public VolumeExpansionDescriptor(VolumeExpansionDescriptor srcVolumeExpansionDescriptor)
    {
        // Shares the source's drive array and volume reference rather than copying them.
        volumeRef = srcVolumeExpansionDescriptor.volumeRef;
        driveRef = srcVolumeExpansionDescriptor.driveRef;
        newCapacity = srcVolumeExpansionDescriptor.newCapacity;
    }

    private LegacyVolRef volumeRef = new LegacyVolRef();
    /**
     * Starts as null, unlike the other reference fields, so getDriveRef returns null until the
     * array is set or decoded.
     */
    private DriveRef[] driveRef;
    private long newCapacity;

    /**
    * Getter for LegacyVolRef
    */
    public LegacyVolRef getVolumeRef()
    {
        return volumeRef;
    }

    /**
    * Setter for LegacyVolRef
    */
    public VolumeExpansionDescriptor setVolumeRef(LegacyVolRef _x)
    {
        volumeRef = _x;
        return this;
    }

    /** 
    * Getter for DriveRef
    */
    public DriveRef[] getDriveRef()
    {
        return driveRef;
    }

    /**
    * Setter for DriveRef
    */
    public VolumeExpansionDescriptor setDriveRef(DriveRef[] _x)
    {
        driveRef = _x;
        return this;
    }

    /**
    * Getter for long
    */
    public long getNewCapacity()
    {
        return newCapacity;
    }

    /**
    * Setter for long
    */
    public VolumeExpansionDescriptor setNewCapacity(long _x)
    {
        newCapacity = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);

        // A null array is sent as a count of zero, so the receiver cannot tell it apart from an
        // empty array.
        int _cnt = (driveRef == null ? 0 : driveRef.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            // Elements are written in array order, each in its own nested encoding, and decoding
            // rebuilds them in the same order.
            driveRef[_i].xdrEncode(xdrs);
        }
        xdrs.putLong(newCapacity);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            volumeRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Rejects negative counts and counts larger than the bytes left before _last, so a
            // corrupt count cannot drive a runaway loop; with 16 bytes left, a count of 20 throws.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
            {
                throw new IllegalArgumentException("Invalid DriveRef array length: " + _cnt);
            }
            List<DriveRef> _list = new ArrayList<DriveRef>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                DriveRef _ref = new DriveRef();
                _ref.xdrDecode(xdrs);
                _list.add(_ref);
            }
            // driveRef becomes a new array, which is empty rather than null when the count was 0.
            driveRef = _list.toArray(new DriveRef[_list.size()]);
        }
        if (xdrs.getPosition() < _last)
        {
            newCapacity = xdrs.getLong();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
