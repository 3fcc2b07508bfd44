/*
 * Describes a change to one disk pool threshold: the volume group, which threshold (warning or
 * critical), and its new int value. These are encoded in that order inside a length-prefixed XDR
 * body. Decode reads each field only while bytes remain before the declared end, then skips to
 * that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolThresholdUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolThresholdUpdateDescriptor()
    {        
    }
    
    /**
     * Object fields are shared with x by reference, and newThresholdValue is copied by value.
     */
    public DiskPoolThresholdUpdateDescriptor(DiskPoolThresholdUpdateDescriptor x)
    {
        volumeGroupRef = x.volumeGroupRef;
        thresholdType = x.thresholdType;
        newThresholdValue = x.newThresholdValue;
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
     * Created up front so decode can fill it in place. Until then its value is 0, the invalid
     * constant.
     */
    private DiskPoolThresholdType thresholdType = new DiskPoolThresholdType();

    public DiskPoolThresholdType getThresholdType()
    {
        return thresholdType;
    }

    public void setThresholdType(DiskPoolThresholdType thresholdType)
    {
        this.thresholdType = thresholdType;
    }

		/**
		 * A plain int sent as-is. This class does not check it against any range.
		 */
		private int newThresholdValue;

    public int getNewThresholdValue()
    {
        return newThresholdValue;
    }

    public void setNewThresholdValue(int newThresholdValue)
    {
        this.newThresholdValue = newThresholdValue;
    }

    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // The body is the volume group reference, then 4 bytes of threshold type, then 4 bytes of
        // the new value. Decode reads them back in this order.
        int saved_len = out.prepareLength();
        volumeGroupRef.xdrEncode(out);
        thresholdType.xdrEncode(out);
        out.putInt(newThresholdValue);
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
            thresholdType.xdrDecode(in);
        }
        // If the payload stops after the threshold type, the previous newThresholdValue is kept.
        if (in.getPosition() < end_of_struct)
        {
            newThresholdValue = in.getInt();
        }
        // Leaves the stream at end_of_struct, dropping any fields that this class does not read.
        in.skip(end_of_struct - in.getPosition());
    }
}
