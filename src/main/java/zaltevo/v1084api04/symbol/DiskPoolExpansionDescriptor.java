/*
 * Describes a disk pool expansion request: one volume group reference plus a list of drive
 * references. It converts to and from a length-prefixed XDR body. The drive list is written as a
 * count followed by each element, and it is rebuilt on decode within the struct's byte limit.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/** Used by RPC. */
public class DiskPoolExpansionDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolExpansionDescriptor()
    {        
    }
    
    /**
     * Shares references rather than cloning. Both objects point at the same VolumeGroupRef and the
     * same DriveRef array.
     */
    public DiskPoolExpansionDescriptor(DiskPoolExpansionDescriptor x)
    {
        volumeGroupRef = x.volumeGroupRef;
        driveRef = x.driveRef;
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
     * Starts as null. Encode treats null as an empty list, and decode leaves it null if the list
     * field is absent from the payload.
     */
    private DriveRef[] driveRef;
    
    public DriveRef[] getDriveRef()
    {
        return driveRef;
    }

    public void setDriveRef(DriveRef[] driveRef)
    {
        this.driveRef = driveRef;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int saved_len = out.prepareLength();
        volumeGroupRef.xdrEncode(out);
        // A null array and an empty array both encode as a count of 0 with no elements, so after a
        // round trip a null array comes back as an empty one.
        int n_driveRef = driveRef == null ? 0 : driveRef.length;
        out.putInt(n_driveRef);
        for (int i = 0; i < n_driveRef; i++)
        {
            driveRef[i].xdrEncode(out);
        }
        out.setLength(saved_len);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int end_of_struct = in.getInt() + in.getPosition();
        if (in.getPosition() < end_of_struct)
        {
            volumeGroupRef.xdrDecode(in);
        }
        if (in.getPosition() < end_of_struct)
        {
            int n_driveRef = in.getInt();
            List<DriveRef> decoded = new ArrayList<DriveRef>();
            // The loop stops at the declared count or at the struct end, whichever comes first. A
            // count of 5 with bytes for only 2 entries yields a 2-element array, and a negative
            // count yields an empty one.
            for (int i = 0; i < n_driveRef && in.getPosition() < end_of_struct; i++)
            {
                DriveRef ref = new DriveRef();
                ref.xdrDecode(in);
                decoded.add(ref);
            }
            // Replaces any previous array with a new array of exactly the entries that were
            // decoded.
            driveRef = decoded.toArray(new DriveRef[decoded.size()]);
        }
        in.skip(end_of_struct - in.getPosition());
    }
}
