/*
 * Describes a change to one disk pool priority: which volume group, which priority type, and the
 * new priority value. It encodes the three parts in that order inside a length-prefixed XDR body.
 * Decode reads them back in the same order, each only while bytes remain, and skips anything past
 * the declared length.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolPriorityUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolPriorityUpdateDescriptor()
    {        
    }
    
    /**
     * All three fields are object references that are shared, not cloned, with x.
     */
    public DiskPoolPriorityUpdateDescriptor(DiskPoolPriorityUpdateDescriptor x)
    {
        volumeGroupRef = x.volumeGroupRef;
        priorityType = x.priorityType;
        newPriorityValue = x.newPriorityValue;
    }
    
    /**
     * Every field is created up front because encode and decode call methods on it directly, and
     * decode fills it in place.
     */
    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    
    public VolumeGroupRef getVolumeGroupRef()
    {
        return volumeGroupRef;
    }

    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef)
    {
        this.volumeGroupRef = volumeGroupRef;
    }
    
    private DiskPoolPriorityType priorityType = new DiskPoolPriorityType();
    
    public DiskPoolPriorityType getPriorityType()
    {
        return priorityType;
    }

    public void setPriorityType(DiskPoolPriorityType priorityType)
    {
        this.priorityType = priorityType;
    }
    
    private DiskPoolOperationPriority newPriorityValue = new DiskPoolOperationPriority();
    
    public DiskPoolOperationPriority getNewPriorityValue()
    {
        return newPriorityValue;
    }

    public void setNewPriorityValue(DiskPoolOperationPriority newPriorityValue)
    {
        this.newPriorityValue = newPriorityValue;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // Both the type and the value encode as bare 4-byte ints, so after the volume group
        // reference the body holds 8 more bytes.
        int saved_len = out.prepareLength();
        volumeGroupRef.xdrEncode(out);
        priorityType.xdrEncode(out);
        newPriorityValue.xdrEncode(out);
        out.setLength(saved_len);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // The end offset is the leading byte count plus the position just after reading it.
        int end_of_struct = in.getInt() + in.getPosition();
        if (in.getPosition() < end_of_struct)
        {
            volumeGroupRef.xdrDecode(in);
        }
        if (in.getPosition() < end_of_struct)
        {
            priorityType.xdrDecode(in);
        }
        // If the payload ends after the priority type, newPriorityValue keeps its existing value,
        // which is 0 (invalid) on a new instance.
        if (in.getPosition() < end_of_struct)
        {
            newPriorityValue.xdrDecode(in);
        }
        // Skips unread trailing bytes so the stream ends up exactly at end_of_struct.
        in.skip(end_of_struct - in.getPosition());
    }
}
