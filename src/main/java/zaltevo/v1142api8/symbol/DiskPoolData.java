/*
 * Holds the disk pool settings and status of a volume group, and converts them to and from the XDR
 * wire form. Callers fill it through the setters or the copy constructor. xdrEncode then writes
 * every field in a fixed order inside a length-prefixed body, and xdrDecode reads the same order
 * back. The utilization state and the three priorities are nested XDRType objects that encode
 * themselves and decode in place. The order in xdrEncode and xdrDecode must match exactly, because
 * nothing on the wire names a field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * A volume group consolidates segments from a set of disk drives.
 */

public class DiskPoolData implements XDRType, SYMbolAPIConstants {

    public DiskPoolData() {
    }

    private static final long serialVersionUID = 1;

    /**
     * Copies field by field. The four object fields are copied by reference, so the copy and the
     * original share the same poolUtilizationState and priority objects. A later setValue or
     * xdrDecode on one of those objects shows in both.
     */
    public DiskPoolData(DiskPoolData original) {
        this.reconstructionReservedDriveCount = original.reconstructionReservedDriveCount;
        this.reconstructionReservedAmt = original.reconstructionReservedAmt;
        this.reconstructionReservedDriveCountCurrent = original.reconstructionReservedDriveCountCurrent;
        this.poolUtilizationWarningThreshold = original.poolUtilizationWarningThreshold;
        this.poolUtilizationCriticalThreshold = original.poolUtilizationCriticalThreshold;
        this.poolUtilizationState = original.poolUtilizationState;
        this.unusableCapacity = original.unusableCapacity;
        this.degradedReconstructPriority = original.degradedReconstructPriority;
        this.criticalReconstructPriority = original.criticalReconstructPriority;
        this.backgroundOperationPriority = original.backgroundOperationPriority;
        this.allocGranularity = original.allocGranularity;
        this.minimumDriveCount = original.minimumDriveCount;
    }

    //
    // Reconstruction reserved drive count.
    //
    private int reconstructionReservedDriveCount;

    public int getReconstructionReservedDriveCount() {
        return this.reconstructionReservedDriveCount;
    }

    public void setReconstructionReservedDriveCount(int _x) {
        this.reconstructionReservedDriveCount = _x;
    }

    //
    // Reconstruction reserved amount in bytes.
    //
    private long reconstructionReservedAmt;

    public long getReconstructionReservedAmt() {
        return this.reconstructionReservedAmt;
    }

    public void setReconstructionReservedAmt(long _x) {
        this.reconstructionReservedAmt = _x;
    }

    //
    // Current number of drives reserved for reconstruction.
    //
    private int reconstructionReservedDriveCountCurrent;

    public int getReconstructionReservedDriveCountCurrent() {
        return this.reconstructionReservedDriveCountCurrent;
    }

    public void setReconstructionReservedDriveCountCurrent(int _x) {
        this.reconstructionReservedDriveCountCurrent = _x;
    }

    //
    // Warning threshold percentage for pool utilization
    //
    private int poolUtilizationWarningThreshold;

    public int getPoolUtilizationWarningThreshold() {
        return this.poolUtilizationWarningThreshold;
    }

    public void setPoolUtilizationWarningThreshold(int _x) {
        this.poolUtilizationWarningThreshold = _x;
    }

    //
    // Critical threshold percentage for pool utilization.
    //
    private int poolUtilizationCriticalThreshold;

    public int getPoolUtilizationCriticalThreshold() {
        return this.poolUtilizationCriticalThreshold;
    }

    public void setPoolUtilizationCriticalThreshold(int _x) {
        this.poolUtilizationCriticalThreshold = _x;
    }

    //
    // Pool utilization state
    //
    private DiskPoolUtilizationState poolUtilizationState = new DiskPoolUtilizationState();

    public DiskPoolUtilizationState getPoolUtilizationState() {
        return this.poolUtilizationState;
    }

    /**
     * Must not be given null, because xdrEncode and xdrDecode call into this object without a
     * check. The same holds for the three priority setters.
     */
    public void setPoolUtilizationState(DiskPoolUtilizationState _x) {
        this.poolUtilizationState = _x;
    }

    //
    // Number of bytes of unusable capacity
    //
    private long unusableCapacity;

    public long getUnusableCapacity() {
        return this.unusableCapacity;
    }

    public void setUnusableCapacity(long _x) {
        this.unusableCapacity = _x;
    }

    //
    // Reconstruction priority used when a volume group is in a degraded state
    //
    private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getDegradedReconstructPriority() {
        return this.degradedReconstructPriority;
    }

    public void setDegradedReconstructPriority(DiskPoolOperationPriority _x) {
        this.degradedReconstructPriority = _x;
    }

    //
    // Reconstruction priority used when a volume is in a critical state
    //
    private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getCriticalReconstructPriority() {
        return this.criticalReconstructPriority;
    }

    public void setCriticalReconstructPriority(DiskPoolOperationPriority _x) {
        this.criticalReconstructPriority = _x;
    }

    //
    // Priority of other background tasks
    //
    private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();

    public DiskPoolOperationPriority getBackgroundOperationPriority() {
        return this.backgroundOperationPriority;
    }

    public void setBackgroundOperationPriority(DiskPoolOperationPriority _x) {
        this.backgroundOperationPriority = _x;
    }

    //
    // Volume creation/deletion/extension granularity
    //
    private long allocGranularity;

    public long getAllocGranularity() {
        return this.allocGranularity;
    }

    public void setAllocGranularity(long _x) {
        this.allocGranularity = _x;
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

    /**
     * Writes the body between prepareLength and setLength, which bracket it so that its size can
     * be recorded ahead of it. The order here defines the wire layout that xdrDecode mirrors. A
     * new field has to go after minimumDriveCount in both methods, or older readers would misread
     * every field after it.
     */
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.reconstructionReservedDriveCount);
        xdrs.putLong(this.reconstructionReservedAmt);
        xdrs.putInt(this.reconstructionReservedDriveCountCurrent);
        xdrs.putInt(this.poolUtilizationWarningThreshold);
        xdrs.putInt(this.poolUtilizationCriticalThreshold);
        // The nested state and priority objects write their own encoding inline, at this point in
        // the sequence.
        this.poolUtilizationState.xdrEncode(xdrs);
        xdrs.putLong(this.unusableCapacity);
        this.degradedReconstructPriority.xdrEncode(xdrs);
        this.criticalReconstructPriority.xdrEncode(xdrs);
        this.backgroundOperationPriority.xdrEncode(xdrs);
        xdrs.putLong(this.allocGranularity);
        xdrs.putInt(this.minimumDriveCount);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        // _last is the absolute position where this body ends. The leading int gives the body's
        // length, and Java evaluates getInt before getPosition, so the length is added to the
        // position just after the length itself. For example, a length of 56 read so that the
        // stream then sits at 104 gives _last 160.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the body still has bytes left. A shorter body from a
        // sender with fewer fields therefore leaves the remaining fields at their current values.
        // For example, a body of length 4 fills only reconstructionReservedDriveCount.
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedDriveCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedAmt = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.reconstructionReservedDriveCountCurrent = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.poolUtilizationWarningThreshold = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.poolUtilizationCriticalThreshold = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing object rather than a new one. Any DiskPoolData that shares
            // it through the copy constructor sees the new state too.
            this.poolUtilizationState.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.unusableCapacity = xdrs.getLong();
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
            this.allocGranularity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.minimumDriveCount = xdrs.getInt();
        }
        // Skips whatever the body holds beyond the fields known here, such as fields from a sender
        // that appends more. This leaves the stream at _last, ready for the next item.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
