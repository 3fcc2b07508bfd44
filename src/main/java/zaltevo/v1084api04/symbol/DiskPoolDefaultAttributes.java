/*
 * Holds the default settings reported for a disk pool (two utilization thresholds, three operation
 * priorities, and several size and count limits) and converts them to and from an XDR stream.
 * xdrEncode writes a length-prefixed body in a fixed field order, and xdrDecode reads the same
 * order back. Each field is read only while the declared length still has bytes left, so a shorter
 * payload leaves the later fields at their current values and a longer one has its extra bytes
 * skipped. The three priority fields are separate DiskPoolOperationPriority objects that are
 * encoded inline.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolDefaultAttributes
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolDefaultAttributes()
    {        
    }
    
    /**
     * Copies field by field. The three priority fields copy references, so the copy and x share
     * the same DiskPoolOperationPriority objects, and a later setValue or xdrDecode on one is seen
     * through the other.
     */
    public DiskPoolDefaultAttributes(DiskPoolDefaultAttributes x)
    {
        poolUtilizationWarningThreshold = x.poolUtilizationWarningThreshold;
        poolUtilizationCriticalThreshold = x.poolUtilizationCriticalThreshold;
        degradedReconstructPriority = x.degradedReconstructPriority;
        criticalReconstructPriority = x.criticalReconstructPriority;
        backgroundOperationPriority = x.backgroundOperationPriority;
        maxVolumeSizeInMegabytes = x.maxVolumeSizeInMegabytes;
        maxDCEDriveCount = x.maxDCEDriveCount;
        reposGranularity = x.reposGranularity;
        maxTotalDiskPoolSupportInMegabytes = x.maxTotalDiskPoolSupportInMegabytes;
    }
    
    private int poolUtilizationWarningThreshold;
    
    public int getPoolUtilizationWarningThreshold()
    {
        return poolUtilizationWarningThreshold;
    }

    public void setPoolUtilizationWarningThreshold(int poolUtilizationWarningThreshold)
    {
        this.poolUtilizationWarningThreshold = poolUtilizationWarningThreshold;
    }
    
    private int poolUtilizationCriticalThreshold;
    
    public int getPoolUtilizationCriticalThreshold()
    {
        return poolUtilizationCriticalThreshold;
    }

    public void setPoolUtilizationCriticalThreshold(int poolUtilizationCriticalThreshold)
    {
        this.poolUtilizationCriticalThreshold = poolUtilizationCriticalThreshold;
    }
    
    /**
     * The priority fields are created up front because xdrDecode fills the existing object in
     * place rather than making a new one, and xdrEncode calls it without a null check.
     */
    private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority();
    
    public DiskPoolOperationPriority getDegradedReconstructPriority()
    {
        return degradedReconstructPriority;
    }

    public void setDegradedReconstructPriority(DiskPoolOperationPriority degradedReconstructPriority)
    {
        this.degradedReconstructPriority = degradedReconstructPriority;
    }
    
    private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority();
    
    public DiskPoolOperationPriority getCriticalReconstructPriority()
    {
        return criticalReconstructPriority;
    }

    public void setCriticalReconstructPriority(DiskPoolOperationPriority criticalReconstructPriority)
    {
        this.criticalReconstructPriority = criticalReconstructPriority;
    }
    
    private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();
    
    public DiskPoolOperationPriority getBackgroundOperationPriority()
    {
        return backgroundOperationPriority;
    }

    public void setBackgroundOperationPriority(DiskPoolOperationPriority backgroundOperationPriority)
    {
        this.backgroundOperationPriority = backgroundOperationPriority;
    }
    
    private long maxVolumeSizeInMegabytes;
    
    public long getMaxVolumeSizeInMegabytes()
    {
        return maxVolumeSizeInMegabytes;
    }

    public void setMaxVolumeSizeInMegabytes(long maxVolumeSizeInMegabytes)
    {
        this.maxVolumeSizeInMegabytes = maxVolumeSizeInMegabytes;
    }
    
    private int maxDCEDriveCount;
    
    public int getMaxDCEDriveCount()
    {
        return maxDCEDriveCount;
    }

    public void setMaxDCEDriveCount(int maxDCEDriveCount)
    {
        this.maxDCEDriveCount = maxDCEDriveCount;
    }
    
    private long reposGranularity;
    
    public long getReposGranularity()
    {
        return reposGranularity;
    }

    public void setReposGranularity(long reposGranularity)
    {
        this.reposGranularity = reposGranularity;
    }
    
    private long maxTotalDiskPoolSupportInMegabytes;
    
    public long getMaxTotalDiskPoolSupportInMegabytes()
    {
        return maxTotalDiskPoolSupportInMegabytes;
    }

    public void setMaxTotalDiskPoolSupportInMegabytes(long maxTotalDiskPoolSupportInMegabytes)
    {
        this.maxTotalDiskPoolSupportInMegabytes = maxTotalDiskPoolSupportInMegabytes;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // saved_len comes from prepareLength and must be handed back to setLength after the last
        // field, so that the decoder's leading byte count covers the whole body. Any new field has
        // to go between these two calls, in the same position as in xdrDecode.
        int saved_len = out.prepareLength();
        out.putInt(poolUtilizationWarningThreshold);
        out.putInt(poolUtilizationCriticalThreshold);
        // Each priority writes one bare int with no length prefix of its own, so it takes 4 bytes
        // here.
        degradedReconstructPriority.xdrEncode(out);
        criticalReconstructPriority.xdrEncode(out);
        backgroundOperationPriority.xdrEncode(out);
        // The size limits and reposGranularity are written with putLong, and drive counts and
        // thresholds with putInt. Decode must use the same widths, or every later field shifts.
        out.putLong(maxVolumeSizeInMegabytes);
        out.putInt(maxDCEDriveCount);
        out.putLong(reposGranularity);
        out.putLong(maxTotalDiskPoolSupportInMegabytes);
        out.setLength(saved_len);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // The leading int is the body's byte count, measured from just after that int. Adding the
        // current position turns it into an absolute end offset that every guard below compares
        // against.
        int end_of_struct = in.getInt() + in.getPosition();
        // Each guard checks only where the field starts. For example, with a length prefix of 8,
        // the two 4-byte thresholds are read, the position then equals end_of_struct, and all
        // seven later fields keep whatever values they had before decoding.
        if (in.getPosition() < end_of_struct)
        {
            poolUtilizationWarningThreshold = in.getInt();
        }
        if (in.getPosition() < end_of_struct)
        {
            poolUtilizationCriticalThreshold = in.getInt();
        }
        if (in.getPosition() < end_of_struct)
        {
            degradedReconstructPriority.xdrDecode(in);
        }
        if (in.getPosition() < end_of_struct)
        {
            criticalReconstructPriority.xdrDecode(in);
        }
        if (in.getPosition() < end_of_struct)
        {
            backgroundOperationPriority.xdrDecode(in);
        }
        if (in.getPosition() < end_of_struct)
        {
            maxVolumeSizeInMegabytes = in.getLong();
        }
        if (in.getPosition() < end_of_struct)
        {
            maxDCEDriveCount = in.getInt();
        }
        if (in.getPosition() < end_of_struct)
        {
            reposGranularity = in.getLong();
        }
        if (in.getPosition() < end_of_struct)
        {
            maxTotalDiskPoolSupportInMegabytes = in.getLong();
        }
        // Moves the position to end_of_struct. This discards any trailing fields this class does
        // not know about, and leaves the stream at the start of whatever follows this structure.
        in.skip(end_of_struct - in.getPosition());
    }
}
