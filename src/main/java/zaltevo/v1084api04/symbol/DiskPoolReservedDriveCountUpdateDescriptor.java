/*
 * Describes a request to set a disk pool's reserved drive count: a volume group reference and the
 * new count. It is written as a length-prefixed XDR body. Decode reads each field only if the
 * declared length still has room, then skips to the end of the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolReservedDriveCountUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolReservedDriveCountUpdateDescriptor()
    {        
    }
    
    /**
     * volumeGroupRef is shared with x, not cloned. newDriveCount is copied by value.
     */
    public DiskPoolReservedDriveCountUpdateDescriptor(DiskPoolReservedDriveCountUpdateDescriptor x)
    {
        volumeGroupRef = x.volumeGroupRef;
        newDriveCount = x.newDriveCount;
    }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return volumeGroupRef;
    }

    public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef)
    {
        this.volumeGroupRef = volumeGroupRef;
    }

		/**
		 * Sent as a signed 32-bit int, and no range check is made here.
		 */
		private int newDriveCount;

    public int getNewDriveCount()
    {
        return newDriveCount;
    }

    public void setNewDriveCount(int newDriveCount)
    {
        this.newDriveCount = newDriveCount;
    }

    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int saved_len = out.prepareLength();
        volumeGroupRef.xdrEncode(out);
        // Written after the volume group reference, matching the order that xdrDecode reads.
        out.putInt(newDriveCount);
        out.setLength(saved_len);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // The declared length counts the bytes that follow the length int, so adding the current
        // position gives the absolute end.
        int end_of_struct = in.getInt() + in.getPosition();
        if (in.getPosition() < end_of_struct)
        {
            volumeGroupRef.xdrDecode(in);
        }
        // If the body ends right after the volume group reference, newDriveCount keeps its prior
        // value.
        if (in.getPosition() < end_of_struct)
        {
            newDriveCount = in.getInt();
        }
        // Absorbs any extra trailing bytes so that the next read starts after this structure.
        in.skip(end_of_struct - in.getPosition());
    }
}
