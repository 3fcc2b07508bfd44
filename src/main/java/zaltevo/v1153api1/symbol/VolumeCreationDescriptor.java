/*
 * Carries the settings for creating a volume and converts them to and from the length-prefixed XDR
 * record used by the jrpc layer. Callers fill it through the chaining setters. xdrEncode then
 * writes every field in a fixed order inside a length slot. xdrDecode reads that same order back
 * until the recorded end, so a shorter record leaves the later fields unchanged and a longer one
 * has its extra bytes skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
* VolumeCreationDescriptor
*/
public class VolumeCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
    * Public constructor for VolumeCreationDescriptor
    */
    public VolumeCreationDescriptor()
    {
        /* nothing */
    }

    /**
    * Public copy constructor for VolumeCreationDescriptor
    */
    public VolumeCreationDescriptor(VolumeCreationDescriptor srcVolumeCreationDescriptor)
    {
        // Copies references only, so the nested candidate, labels, controller reference and
        // protection type are shared with the source. Editing or decoding into one of them shows
        // in both objects, while the primitive fields are independent copies.
        candidate = srcVolumeCreationDescriptor.candidate;
        label = srcVolumeCreationDescriptor.label;
        manager = srcVolumeCreationDescriptor.manager;
        capacity = srcVolumeCreationDescriptor.capacity;
        segmentSize = srcVolumeCreationDescriptor.segmentSize;
        readAhead = srcVolumeCreationDescriptor.readAhead;
        writeZeros = srcVolumeCreationDescriptor.writeZeros;
        noMapping = srcVolumeCreationDescriptor.noMapping;
        volumeGroupLabel = srcVolumeCreationDescriptor.volumeGroupLabel;
        protectionType = srcVolumeCreationDescriptor.protectionType;
    }

    /**
     * Starts as a default instance so encoding works without calling the setter; it must not be
     * null when xdrEncode runs, because it is dereferenced there.
     */
    private VolumeCandidate candidate = new VolumeCandidate();
    /**
    * Getter for VolumeCandidate
    */
    public VolumeCandidate getCandidate()
    {
        // Returns the live instance, so changes made through it alter what xdrEncode later sends.
        return candidate;
    }

    /**
    * Setter for VolumeCandidate
    */
    public VolumeCreationDescriptor setCandidate(VolumeCandidate _x)
    {
        // Stores the reference as given and returns this, so setters can be chained in one
        // expression.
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
    public VolumeCreationDescriptor setLabel(UserAssignedLabel _x)
    {
        label = _x;
        return this;
    }

    private ControllerRef manager = new ControllerRef();
    private long capacity;
    private int segmentSize;
    private int readAhead;
    /**
     * The two flags are written in the order writeZeros then noMapping; swapping them on one side
     * would silently exchange their meanings on the other.
     */
    private boolean writeZeros;
    private boolean noMapping;

    /**
    * Getter for ControllerRef
    */
    public ControllerRef getManager()
    {
        return manager;
    }

    /**
    * Setter for ControllerRef
    */
    public VolumeCreationDescriptor setManager(ControllerRef _x)
    {
        manager = _x;
        return this;
    }

    /**
    * Getter for long
    */
    public long getCapacity()
    {
        return capacity;
    }

    /**
    * Setter for long
    */
    public VolumeCreationDescriptor setCapacity(long _x)
    {
        capacity = _x;
        return this;
    }

    /**
    * Getter for int
    */
    public int getSegmentSize()
    {
        return segmentSize;
    }

    /**
    * Setter for int
    */
    public VolumeCreationDescriptor setSegmentSize(int _x)
    {
        segmentSize = _x;
        return this;
    }

    /**
    * Getter for int
    */
    public int getReadAhead()
    {
        return readAhead;
    }

    /**
    * Setter for int
    */
    public VolumeCreationDescriptor setReadAhead(int _x)
    {
        readAhead = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getWriteZeros()
    {
        return writeZeros;
    }

    /**
    * Setter for boolean
    */
    public VolumeCreationDescriptor setWriteZeros(boolean _x)
    {
        writeZeros = _x;
        return this;
    }

    /**
    * Getter for boolean
    */
    public boolean getNoMapping()
    {
        return noMapping;
    }

    /**
    * Setter for boolean
    */
    public VolumeCreationDescriptor setNoMapping(boolean _x)
    {
        noMapping = _x;
        return this;
    }

    private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();
    /**
    * Getter for UserAssignedLabel
    */
    public UserAssignedLabel getVolumeGroupLabel()
    {
        return volumeGroupLabel;
    }

    /**
    * Setter for UserAssignedLabel
    */
    public VolumeCreationDescriptor setVolumeGroupLabel(UserAssignedLabel _x)
    {
        volumeGroupLabel = _x;
        return this;
    }

    private ProtectionType protectionType = new ProtectionType();
    /**
    * Getter for ProtectionType
    */
    public ProtectionType getProtectionType()
    {
        return protectionType;
    }

    /**
    * Setter for ProtectionType
    */
    public VolumeCreationDescriptor setProtectionType(ProtectionType _x)
    {
        protectionType = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Keeps the position from prepareLength and hands it to setLength once every field is
        // written, so the length prefix that xdrDecode reads covers the whole body.
        int _base = xdrs.prepareLength();
        // The order of these writes is the wire format and must match xdrDecode field for field;
        // fields added at the end are skipped by a reader that does not know them.
        candidate.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        manager.xdrEncode(xdrs);
        xdrs.putLong(capacity);
        xdrs.putInt(segmentSize);
        xdrs.putInt(readAhead);
        xdrs.putBoolean(writeZeros);
        xdrs.putBoolean(noMapping);
        volumeGroupLabel.xdrEncode(xdrs);
        protectionType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The first int is the body length, and adding the position after reading it gives the end
        // offset; for example, a length of 48 read with the position then at 200 gives _last =
        // 248.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is before _last, so a record that ends early
        // leaves the remaining fields at their earlier values, which are the defaults on a new
        // object.
        if (xdrs.getPosition() < _last)
        {
            // Decodes into the instance already held, so a copy that shares it sees the new
            // values.
            candidate.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            manager.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            capacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            segmentSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            readAhead = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            writeZeros = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            noMapping = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            volumeGroupLabel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            protectionType.xdrDecode(xdrs);
        }
        // Moves past any bytes left in the record, such as trailing fields from a newer sender, so
        // the next read starts after this record; the count is zero when the known fields fill it
        // exactly.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
