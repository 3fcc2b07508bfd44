/*
 * Holds a disk pool's settings and counters and moves them to and from an XDR stream. Values come
 * in through the constructors or the chained setters, and xdrEncode writes twelve fields in one
 * fixed order between a prepareLength and setLength pair. xdrDecode reads a leading length and
 * works out where the record ends. It then reads the same fields in the same order while the
 * stream position stays below that end, and skips whatever is left. The utilization state and the
 * three priority objects encode and decode themselves through their own xdrEncode and xdrDecode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolData implements XDRType, SYMbolAPIConstants {
    /*
     *  Disk pool configuration data.
     *
     *  reconstructionReservedDriveCount               : Number of drives reserved for reconstruction.
     *
     *  reconstructionReservedAmt                      : Number of bytes reserved for reconstruction.
     *
     *  reconstructionReservedDriveCountCurrent        : Number of drives currently being used for preservation.
     *
     *  poolUtilizationWarningThreshold                : Threshold for raising disk pool utilization warning.
     *
     *  poolUtilizationCriticalThreshold               : Threshold for raising disk pool utilization critical alert.
     *
     *  poolUtilizationState                           : Current state of the disk pool utilization.
     *
     *  unusableCapacity                               : Amount of disk pool space that is not usable due to capacity
     *                                                   being reserved for reconstruction.
     *
     *  degradedReconstructPriority                    : Priority for reconstructing segments for degraded volume groups
     *                                                   in the disk pool.
     *
     *  criticalReconstructPriority                    : Priority for reconstructing segments for critical volume groups
     *                                                   in the disk pool.
     *
     *  backgroundOperationPriority                    : Priority for background operations on volume groups in the disk pool.
     *
     *  allocGranularity                               : Minimum size allocation to a volume in the disk pool.  Volumes are
     *                                                   allocated in multiples of allocGranularity.
     *
     *  minimumDriveCount                              : Minimum number of drives required in the disk pool.
     */

    private static final long serialVersionUID = 1L;

    /**
     * Numeric fields start at zero, while the utilization state and the three priority fields
     * start as new objects from their initializers, so xdrDecode can decode straight into them.
     */
    public                          DiskPoolData() {}

    /**
     * The numbers are copied, but the utilization state and the three priority objects are
     * assigned by reference. The copy and the original therefore share them, and a later xdrDecode
     * on either one changes both.
     */
    public                          DiskPoolData(                        DiskPoolData original) {
        reconstructionReservedDriveCount          = original.reconstructionReservedDriveCount        ;
        reconstructionReservedAmt                 = original.reconstructionReservedAmt               ;
        reconstructionReservedDriveCountCurrent   = original.reconstructionReservedDriveCountCurrent ;
        poolUtilizationWarningThreshold           = original.poolUtilizationWarningThreshold         ;
        poolUtilizationCriticalThreshold          = original.poolUtilizationCriticalThreshold        ;
        poolUtilizationState                      = original.poolUtilizationState                    ;
        unusableCapacity                          = original.unusableCapacity                        ;
        degradedReconstructPriority               = original.degradedReconstructPriority             ;
        criticalReconstructPriority               = original.criticalReconstructPriority             ;
        backgroundOperationPriority               = original.backgroundOperationPriority             ;
        allocGranularity                          = original.allocGranularity                        ;
        minimumDriveCount                         = original.minimumDriveCount                       ;
    }

    private int                     reconstructionReservedDriveCount         ;
    public  int                     getReconstructionReservedDriveCount   () {return reconstructionReservedDriveCount       ;}
    /**
     * Each setter stores its argument as given, with no range check, and returns this so calls can
     * be chained, e.g. new DiskPoolData().setMinimumDriveCount(11).setAllocGranularity(4).
     */
    public  DiskPoolData            setReconstructionReservedDriveCount   (      int _x) {reconstructionReservedDriveCount   = _x; return this; }

    private long                    reconstructionReservedAmt                ;
    public  long                    getReconstructionReservedAmt          () {return reconstructionReservedAmt              ;}
    public  DiskPoolData            setReconstructionReservedAmt          (     long _x) {reconstructionReservedAmt          = _x; return this; }

    private int                     reconstructionReservedDriveCountCurrent  ;
    public  int                     getReconstructionReservedDriveCountCurrent() {return reconstructionReservedDriveCountCurrent   ;}
    public  DiskPoolData            setReconstructionReservedDriveCountCurrent(  int _x) {reconstructionReservedDriveCountCurrent= _x; return this; }

    private int                     poolUtilizationWarningThreshold          ;
    public  int                     getPoolUtilizationWarningThreshold    () {return poolUtilizationWarningThreshold        ;}
    public  DiskPoolData            setPoolUtilizationWarningThreshold    (      int _x) {poolUtilizationWarningThreshold    = _x; return this; }

    private int                     poolUtilizationCriticalThreshold         ;
    public  int                     getPoolUtilizationCriticalThreshold   () {return poolUtilizationCriticalThreshold       ;}
    public  DiskPoolData            setPoolUtilizationCriticalThreshold   (      int _x) {poolUtilizationCriticalThreshold   = _x; return this; }

    /**
     * xdrDecode decodes into this object in place rather than replacing it, so an object passed to
     * setPoolUtilizationState is the one that receives decoded data.
     */
    private DiskPoolUtilizationState poolUtilizationState                    = new DiskPoolUtilizationState();
    public  DiskPoolUtilizationState getPoolUtilizationState              () {return poolUtilizationState                   ;}
    public  DiskPoolData            setPoolUtilizationState               ( DiskPoolUtilizationState _x) {poolUtilizationState       = _x; return this; }

    private long                    unusableCapacity                         ;
    public  long                    getUnusableCapacity                   () {return unusableCapacity                       ;}
    public  DiskPoolData            setUnusableCapacity                   (     long _x) {unusableCapacity                  = _x; return this; }

    private DiskPoolOperationPriority degradedReconstructPriority            = new DiskPoolOperationPriority();
    public  DiskPoolOperationPriority getDegradedReconstructPriority      () {return degradedReconstructPriority            ;}
    public  DiskPoolData            setDegradedReconstructPriority        ( DiskPoolOperationPriority _x) {degradedReconstructPriority = _x; return this; }

    private DiskPoolOperationPriority criticalReconstructPriority            = new DiskPoolOperationPriority();
    public  DiskPoolOperationPriority getCriticalReconstructPriority      () {return criticalReconstructPriority            ;}
    public  DiskPoolData            setCriticalReconstructPriority        ( DiskPoolOperationPriority _x) {criticalReconstructPriority = _x; return this; }

    private DiskPoolOperationPriority backgroundOperationPriority            = new DiskPoolOperationPriority();
    private long                    allocGranularity                         ;
    private int                     minimumDriveCount                        ;
    public  DiskPoolOperationPriority getBackgroundOperationPriority      () {return backgroundOperationPriority            ;}
    public  DiskPoolData            setBackgroundOperationPriority        ( DiskPoolOperationPriority _x) {backgroundOperationPriority = _x; return this; }
    public  long                    getAllocGranularity                   () {return allocGranularity                       ;}
    public  DiskPoolData            setAllocGranularity                   (     long _x) {allocGranularity                  = _x; return this; }
    public  int                     getMinimumDriveCount                  () {return minimumDriveCount                      ;}
    public  DiskPoolData            setMinimumDriveCount                  (      int _x) {minimumDriveCount                 = _x; return this; }

    /**
     * Field order here must match the order xdrDecode reads in. Everything written between
     * prepareLength and setLength(_base), nested objects included, falls inside the record that
     * setLength closes.
     */
    public  void                    xdrEncode(XDROutputStream xdrs)  throws RPCError {
            int _base                                     = xdrs.prepareLength();
                                                            xdrs.putInt (reconstructionReservedDriveCount        );
                                                            xdrs.putLong(reconstructionReservedAmt               );
                                                            xdrs.putInt (reconstructionReservedDriveCountCurrent );
                                                            xdrs.putInt (poolUtilizationWarningThreshold         );
                                                            xdrs.putInt (poolUtilizationCriticalThreshold        );
                                                         // Nested values are written by their own encoders at
                                                         // this point in the sequence, so how much they add
                                                         // depends on those types and not on this class.
                                                         poolUtilizationState                     .xdrEncode(xdrs);
                                                            xdrs.putLong(unusableCapacity                        );
                                                      // The three priorities share one type and are
                                                      // written as degraded, critical, then background.
                                                      // Swapping two of these calls would swap their
                                                      // values for the reader without raising any error.
                                                      degradedReconstructPriority           .xdrEncode(xdrs);
                                                     criticalReconstructPriority            .xdrEncode(xdrs);
                                                     backgroundOperationPriority            .xdrEncode(xdrs);
                                                            xdrs.putLong(allocGranularity                        );
                                                            xdrs.putInt (minimumDriveCount                       );
                                                         // Called only after the last field, so the record it
                                                         // closes includes minimumDriveCount.
                                                         xdrs.setLength(_base);
    }

    public  void                    xdrDecode(XDRInputStream xdrs) throws RPCError {
            // _last is the stream position where this record ends: the length read here plus the
            // position just after reading it. Example: a length of 12, read when the position
            // becomes 100, gives _last = 112.
            int _last = xdrs.getInt() + xdrs.getPosition();
            // Each field is read only while the position is below _last, so a shorter record from
            // a sender with fewer fields still decodes. Continuing the example with XDR's 4-byte
            // int and 8-byte hyper, the drive count moves the position to 104 and the reserved
            // amount to 112. Every later test then fails, so those fields keep the values they
            // held before the call.
            if (xdrs.getPosition() < _last) reconstructionReservedDriveCount = xdrs.getInt();
            if (xdrs.getPosition() < _last) reconstructionReservedAmt = xdrs.getLong();
            if (xdrs.getPosition() < _last) reconstructionReservedDriveCountCurrent = xdrs.getInt();
            if (xdrs.getPosition() < _last) poolUtilizationWarningThreshold = xdrs.getInt();
            if (xdrs.getPosition() < _last) poolUtilizationCriticalThreshold = xdrs.getInt();
            if (xdrs.getPosition() < _last) poolUtilizationState.xdrDecode(xdrs);
            if (xdrs.getPosition() < _last) unusableCapacity = xdrs.getLong();
            if (xdrs.getPosition() < _last) degradedReconstructPriority.xdrDecode(xdrs);
            if (xdrs.getPosition() < _last) criticalReconstructPriority.xdrDecode(xdrs);
            if (xdrs.getPosition() < _last) backgroundOperationPriority.xdrDecode(xdrs);
            if (xdrs.getPosition() < _last) allocGranularity = xdrs.getLong();
            if (xdrs.getPosition() < _last) minimumDriveCount = xdrs.getInt();
            // Skips any bytes left between the position and _last, such as fields written after
            // minimumDriveCount, so the next read starts after this record; in the example above
            // the skip is 0.
            xdrs.skip(_last + -xdrs.getPosition());
    }

}
