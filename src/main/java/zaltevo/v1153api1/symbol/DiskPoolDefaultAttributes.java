/*
 * Holds the default disk pool settings: two utilization thresholds, three operation priorities,
 * size limits in megabytes, drive-count limits, a repository granularity and a minimum drive
 * count. Callers fill the object through setters or xdrDecode and send it with xdrEncode. Both
 * methods handle the twelve fields in one fixed order. Encoding wraps them in a length frame
 * opened by prepareLength and closed by setLength(_base). Decoding reads that length and takes
 * each field only while the frame has bytes left. Fields beyond a short frame keep their current
 * values, and unread trailing bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Configuration entry for disk pool attributes.
 */

public class DiskPoolDefaultAttributes implements XDRType, SYMbolAPIConstants {


    /**
     * A new object has every int and long field at 0 and holds three fresh
     * DiskPoolOperationPriority objects, so encoding it right away never meets a null priority.
     */
    public DiskPoolDefaultAttributes() {
    }

    private static final long serialVersionUID = 1;

    /**
     * Shallow copy: the three priority objects are shared with the original, so changing one
     * through either object shows in both. The nine numeric fields are copied by value.
     */
    public DiskPoolDefaultAttributes(DiskPoolDefaultAttributes original) {
        this.poolUtilizationWarningThreshold = original.poolUtilizationWarningThreshold;
        this.poolUtilizationCriticalThreshold = original.poolUtilizationCriticalThreshold;
        this.degradedReconstructPriority = original.degradedReconstructPriority;
        this.criticalReconstructPriority = original.criticalReconstructPriority;
        this.backgroundOperationPriority = original.backgroundOperationPriority;
        this.maxVolumeSizeInMegabytes = original.maxVolumeSizeInMegabytes;
        this.maxDCEDriveCount = original.maxDCEDriveCount;
        this.reposGranularity = original.reposGranularity;
        this.maxTotalDiskPoolSupportInMegabytes = original.maxTotalDiskPoolSupportInMegabytes;
        this.maxVolumeSynchronousCreationInMegabytes = original.maxVolumeSynchronousCreationInMegabytes;
        this.maxDCRDriveCount = original.maxDCRDriveCount;
        this.minimumDriveCount = original.minimumDriveCount;
    }

    //
    // Warning threshold for pool utilization.
    //
    private int poolUtilizationWarningThreshold;

    public int getPoolUtilizationWarningThreshold() {
        return this.poolUtilizationWarningThreshold;
    }

    /**
     * This setter stores any int. Nothing here checks it against poolUtilizationCriticalThreshold
     * or limits it to a range.
     */
    public void setPoolUtilizationWarningThreshold(int _x) {
        this.poolUtilizationWarningThreshold = _x;
    }

    //
    // Critical threshold for pool utilization.
    //
    private int poolUtilizationCriticalThreshold;

    public int getPoolUtilizationCriticalThreshold() {
        return this.poolUtilizationCriticalThreshold;
    }

    public void setPoolUtilizationCriticalThreshold(int _x) {
        this.poolUtilizationCriticalThreshold = _x;
    }

    //
    // Reconstruction priority used when a volume group is in a degraded state.
    //
    private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getDegradedReconstructPriority() {
        return this.degradedReconstructPriority;
    }

    /**
     * This setter keeps the given object itself rather than a copy, so later changes to that
     * object show up in the next encode.
     */
    public void setDegradedReconstructPriority(DiskPoolOperationPriority _x) {
        this.degradedReconstructPriority = _x;
    }

    //
    // Reconstruction priority used when a volume is in a critical state.
    //
    private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getCriticalReconstructPriority() {
        return this.criticalReconstructPriority;
    }

    public void setCriticalReconstructPriority(DiskPoolOperationPriority _x) {
        this.criticalReconstructPriority = _x;
    }

    //
    // Priority of other background tasks.
    //
    private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getBackgroundOperationPriority() {
        return this.backgroundOperationPriority;
    }

    public void setBackgroundOperationPriority(DiskPoolOperationPriority _x) {
        this.backgroundOperationPriority = _x;
    }

    //
    // Maximum volume size in megabytes.
    //
    private long maxVolumeSizeInMegabytes;

    public long getMaxVolumeSizeInMegabytes() {
        return this.maxVolumeSizeInMegabytes;
    }

    /**
     * This setter stores the value as given, with no unit conversion or range check.
     */
    public void setMaxVolumeSizeInMegabytes(long _x) {
        this.maxVolumeSizeInMegabytes = _x;
    }

    //
    // Maximum drive count for DCE.
    //
    private int maxDCEDriveCount;

    public int getMaxDCEDriveCount() {
        return this.maxDCEDriveCount;
    }

    public void setMaxDCEDriveCount(int _x) {
        this.maxDCEDriveCount = _x;
    }

    //
    // Repository volume increment/decrement granularity.
    //
    private long reposGranularity;

    public long getReposGranularity() {
        return this.reposGranularity;
    }

    /**
     * reposGranularity is a long. It is written with putLong between maxDCEDriveCount and
     * maxTotalDiskPoolSupportInMegabytes, so that position in the layout is fixed.
     */
    public void setReposGranularity(long _x) {
        this.reposGranularity = _x;
    }

    //
    // Maximum pool size in megabytes.
    //
    private long maxTotalDiskPoolSupportInMegabytes;

    public long getMaxTotalDiskPoolSupportInMegabytes() {
        return this.maxTotalDiskPoolSupportInMegabytes;
    }

    public void setMaxTotalDiskPoolSupportInMegabytes(long _x) {
        this.maxTotalDiskPoolSupportInMegabytes = _x;
    }

    //
    // Maximum volume size in megabytes that can be created synchronously.
    //
    private long maxVolumeSynchronousCreationInMegabytes;

    public long getMaxVolumeSynchronousCreationInMegabytes() {
        return this.maxVolumeSynchronousCreationInMegabytes;
    }

    public void setMaxVolumeSynchronousCreationInMegabytes(long _x) {
        this.maxVolumeSynchronousCreationInMegabytes = _x;
    }

    //
    // Maximum drive count for Disk Pool reconstructions reservation
    //
    private int maxDCRDriveCount;

    public int getMaxDCRDriveCount() {
        return this.maxDCRDriveCount;
    }

    public void setMaxDCRDriveCount(int _x) {
        this.maxDCRDriveCount = _x;
    }

    //
    // The minimum number of drives required to build a volume group of this type.
    //

    private int minimumDriveCount;

    public int getMinimumDriveCount() {
        return this.minimumDriveCount;
    }

    public void setMinimumDriveCount(int _x) {
        this.minimumDriveCount = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The order of these calls is the wire layout, and xdrDecode repeats it exactly. A new
        // field belongs after minimumDriveCount. A decoder with fewer fields then stops early and
        // skips the extra bytes, whereas a field inserted mid-list would shift every later field.
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.poolUtilizationWarningThreshold);
        xdrs.putInt(this.poolUtilizationCriticalThreshold);
        this.degradedReconstructPriority.xdrEncode(xdrs);
        this.criticalReconstructPriority.xdrEncode(xdrs);
        this.backgroundOperationPriority.xdrEncode(xdrs);
        xdrs.putLong(this.maxVolumeSizeInMegabytes);
        xdrs.putInt(this.maxDCEDriveCount);
        xdrs.putLong(this.reposGranularity);
        xdrs.putLong(this.maxTotalDiskPoolSupportInMegabytes);
        xdrs.putLong(this.maxVolumeSynchronousCreationInMegabytes);
        xdrs.putInt(this.maxDCRDriveCount);
        xdrs.putInt(this.minimumDriveCount);
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        // _last is measured from the position just after the length int. For example, a length of
        // 16 at position 200 gives _last 216. The two threshold ints and the three priority
        // records are read only while the position stays below 216. Everything after that keeps
        // its prior value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.poolUtilizationWarningThreshold = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.poolUtilizationCriticalThreshold = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.degradedReconstructPriority.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.criticalReconstructPriority.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.backgroundOperationPriority.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.maxVolumeSizeInMegabytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.maxDCEDriveCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.reposGranularity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.maxTotalDiskPoolSupportInMegabytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.maxVolumeSynchronousCreationInMegabytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.maxDCRDriveCount = xdrs.getInt();
        }
        // minimumDriveCount is the last field read. A frame that ends before it leaves the count
        // at its previous value, which is 0 on a new object.
        if (xdrs.getPosition() < _last) {
            this.minimumDriveCount = xdrs.getInt();
        }
        // Moves to _last, skipping any trailing bytes that this class does not know, so the
        // caller's next read starts right after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
