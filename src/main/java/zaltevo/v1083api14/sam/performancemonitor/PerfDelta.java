package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.v1083api14.sam.jal.ManagementObjectReference;
import zaltevo.v1083api14.sam.jal.VolumeInterface;
import zaltevo.v1083api14.symbol.VolumePerformance;

import java.util.HashMap;

/**
 * This helper class is used to keep track of the delta between 2 immediate
 * VolumePerformance objects.
 * 
 */
public class PerfDelta {
    private static final long OVERFLOW_ADJUSTMENT = (long) Math.pow(2, 32);

    private static final int ONE_MEGA_BYTE = 1048576; // 1024 * 1024

    private long m_IODelta = 0L;
    private long m_ReadDelta = 0L;
    private long m_BlockDelta = 0L;
    private long m_CacheReadCheckDelta = 0L;
    private long m_CacheReadCheckHitsDelta = 0L;
    private float m_IOsPerSecDelta = 0;
    private float m_MBsPerSecDelta = 0;

    private ManagementObjectReference m_ObjectReference;

    public PerfDelta(final ManagementObjectReference objRef, final long ioDelta,
            final long readDelta, final long blockDelta,
            final long cacheReadCheckDelta, final long cacheReadCheckHitsDelta,
            final float ioPerSecDelta, final float mbPerSecDelta) {
        m_ObjectReference = objRef;
        m_IODelta = ioDelta;
        m_ReadDelta = readDelta;
        m_BlockDelta = blockDelta;
        m_CacheReadCheckDelta = cacheReadCheckDelta;
        m_CacheReadCheckHitsDelta = cacheReadCheckHitsDelta;
        m_IOsPerSecDelta = ioPerSecDelta;
        m_MBsPerSecDelta = mbPerSecDelta;
    }

    public PerfDelta(final ManagementObjectReference objRef) {
        m_ObjectReference = objRef;
        m_IODelta = 0L;
        m_ReadDelta = 0L;
        m_BlockDelta = 0L;
        m_CacheReadCheckDelta = 0L;
        m_CacheReadCheckHitsDelta = 0L;
        m_IOsPerSecDelta = 0;
        m_MBsPerSecDelta = 0;
    }

    /**
     * This method will update the accumulator PerfDelta variable with the
     * specified PerfDelta data. The method will sum the delta
     * information and update the proper variable.
     * 
     * @param perfDelta
     *            The second PerfDelta object which includes the instance
     *            data which is to be added to the current object.
     */
    public void updateValues(final PerfDelta perfDelta) {
        m_IODelta += perfDelta.getIODelta();
        m_ReadDelta += perfDelta.getReadDelta();
        m_BlockDelta += perfDelta.getBlockDelta();
        m_CacheReadCheckDelta += perfDelta.getCacheReadCheckDelta();
        m_CacheReadCheckHitsDelta += perfDelta.getCacheReadCheckHitsDelta();
        m_IOsPerSecDelta += (perfDelta.getIOsPerSecDelta());
        m_MBsPerSecDelta += (perfDelta.getMBsPerSecDelta());
    }

    /**
     * This method will compute the delta value of the VolumePerformance objects
     * that are passed to the method. The method will determine the delta values
     * for each of the aspects in the VolumePerformance object and build a new
     * PerfDelta object from these values.
     * 
     * If the performance data retrieved from the controller is overflowing
     * (i.e. The previous value is greater than the current value) then the data
     * will be adjusted to account for the fact that the controller has roll
     * over back to zero.
     * 
     * @param vi
     *            The volume instance to which the performance data summary
     *            applies.
     * @param storedPerf
     *            The previous VolumePerformance instance.
     * @param newPerf
     *            The current VolumePerformance instance.
     * @return PerfDelta instance that has been updated with the delta
     *         data, or null if the current time is zero or unchanged.
     */
    public static PerfDelta computeVolumePerfDelta(final VolumeInterface vi,
            final VolumePerformance storedPerf,
            final VolumePerformance newPerf) {

        long ioDelta = 0L;
        long readDelta = 0L;
        long blockDelta = 0L;
        long cacheReadCheckDelta = 0L;
        long cacheReadCheckHitsDelta = 0L;
        float ioPerSecDelta = 0;
        float mbPerSecDelta = 0;

        long cacheReadCheckCurrent = 0L;
        long cacheReadCheckPrevious = 0L;

        long ioCurrent = 0L;
        long ioPrevious = 0L;

        long blkCurrent = 0L;
        long blkPrevious = 0L;

        int blkSize = 0;

        long cacheReadCheckHitsCurrent = 0L;
        long cacheReadCheckHitsPrevious = 0L;

        final ManagementObjectReference objRef = vi.getReference();

        final long currentTime = newPerf.getTime();
        final long lastTime = storedPerf.getTime();

        final long timeDiff = currentTime - lastTime;

        if (newPerf.getTime() != 0 && timeDiff != 0) {
            // Calculate the IO's per second
            ioCurrent = newPerf.getTotalRequestsServiced();
            ioPrevious = storedPerf.getTotalRequestsServiced();

            if (ioCurrent != 0) {
                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (ioCurrent < 0) {
                    ioCurrent += OVERFLOW_ADJUSTMENT;
                }

                if (ioPrevious < 0) {
                    ioPrevious += OVERFLOW_ADJUSTMENT;
                }

                ioDelta = ioCurrent - ioPrevious;

                // If the delta is less than zero then the counter
                // has wrapped, so adjust it by 2^^32.
                if (ioDelta < 0) {
                    ioDelta += OVERFLOW_ADJUSTMENT;
                }

                // Calc the IO's per second value
                ioPerSecDelta = (float) (ioDelta) / (float) (timeDiff);
            }

            // Calculate readDelta
            final long readCurrent = newPerf.getTotalReadRequests();
            final long readPrevious = storedPerf.getTotalReadRequests();

            if (readCurrent != 0) {

                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                long adjReadCurrent = readCurrent;
                if (readCurrent < 0) {
                    adjReadCurrent += OVERFLOW_ADJUSTMENT;
                }

                long adjReadPrevious = readPrevious;
                if (readPrevious < 0) {
                    adjReadPrevious += OVERFLOW_ADJUSTMENT;
                }

                readDelta = adjReadCurrent - adjReadPrevious;

                // If the delta is less than zero then the counter
                // has wrapped, so adjust it by 2^^32.
                if (readDelta < 0) {
                    readDelta += OVERFLOW_ADJUSTMENT;
                }
            }

            // Calculate the blkDelta
            blkCurrent = newPerf.getTotalBlocksRequested();
            blkPrevious = storedPerf.getTotalBlocksRequested();

            if (blkCurrent != 0) {
                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (blkCurrent < 0) {
                    blkCurrent += OVERFLOW_ADJUSTMENT;
                }

                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (blkPrevious < 0) {
                    blkPrevious += OVERFLOW_ADJUSTMENT;
                }

                blockDelta = blkCurrent - blkPrevious;

                // If the delta is less than zero then the counter
                // has wrapped, so adjust it by 2^^32.
                if (blockDelta < 0) {
                    blockDelta += OVERFLOW_ADJUSTMENT;
                }

                // Get the current block size and calc the mb per second
                // for this block.
                blkSize = PerfMonUtils.getBlockSize(vi);

                // Calculate the Mb per second
                mbPerSecDelta = (float) blockDelta * blkSize
                        / (ONE_MEGA_BYTE * (float) timeDiff);
            }

            // Calculate cacheReadCheckDelta
            cacheReadCheckCurrent = newPerf.getTotalCacheReadChecks();
            cacheReadCheckPrevious = storedPerf.getTotalCacheReadChecks();

            if (cacheReadCheckCurrent != 0) {
                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (cacheReadCheckCurrent < 0) {
                    cacheReadCheckCurrent += OVERFLOW_ADJUSTMENT;
                }

                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (cacheReadCheckPrevious < 0) {
                    cacheReadCheckPrevious += OVERFLOW_ADJUSTMENT;
                }

                cacheReadCheckDelta = cacheReadCheckCurrent
                        - cacheReadCheckPrevious;

                // If the delta is less than zero then the counter
                // has wrapped, so adjust it by 2^^32.
                if (cacheReadCheckDelta < 0) {
                    cacheReadCheckDelta += OVERFLOW_ADJUSTMENT;
                }
            }

            // Calculate cacheReadCheckHitsDelta.
            cacheReadCheckHitsCurrent = newPerf.getTotalCacheReadCheckHits();
            cacheReadCheckHitsPrevious = storedPerf
                    .getTotalCacheReadCheckHits();

            if (cacheReadCheckHitsCurrent != 0) {
                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (cacheReadCheckHitsCurrent < 0) {
                    cacheReadCheckHitsCurrent += OVERFLOW_ADJUSTMENT;
                }

                // If overflowing adjust by adding 2^^32 to accomodate for the
                // buffer.
                if (cacheReadCheckHitsPrevious < 0) {
                    cacheReadCheckHitsPrevious += OVERFLOW_ADJUSTMENT;
                }

                cacheReadCheckHitsDelta = cacheReadCheckHitsCurrent
                        - cacheReadCheckHitsPrevious;

                // If the delta is less than zero then the counter
                // has wrapped, so adjust it by 2^^32.
                if (cacheReadCheckHitsDelta < 0) {
                    cacheReadCheckHitsDelta += OVERFLOW_ADJUSTMENT;
                }
            }

            // Create the new PerfDelta.
            return new PerfDelta(objRef, ioDelta, readDelta, blockDelta,
                    cacheReadCheckDelta, cacheReadCheckHitsDelta, ioPerSecDelta,
                    mbPerSecDelta);
        }
        // The current time is zero or unchanged, so no delta can be computed.
        return null;
    }

    /**
     * This method will retrieve the PerfDelta object that corresponds to the
     * ManagementObjectReference passed. If no PerfDelta object exists in the
     * HashMap for that reference then a new one will be put into the
     * HashMap and returned after this method call.
     * 
     * @param mor
     *            ManagementObjectReference to which we need to retrieve the
     *            proper PerfDelta instance.
     * @param refMap
     *            HashMap which keeps a mapping of all References to their
     *            corresponding PerfDeltas.
     */
    public static PerfDelta getPerfDeltaObject(
            final ManagementObjectReference mor,
            final HashMap<ManagementObjectReference, PerfDelta> refMap) {

        // If a pair object does not currently exists in the map then one needs
        // to be created.
        PerfDelta perfDelta = refMap.get(mor);
        if (perfDelta == null) {
            perfDelta = new PerfDelta(mor);
            refMap.put(mor, perfDelta);
        }

        return perfDelta;
    }

    // ---------------------- Setters and Getters ----------------------

    public void setIODelta(final long ioDelta) {
        m_IODelta = ioDelta;
    }

    public long getIODelta() {
        return m_IODelta;
    }

    public void setReadDelta(final long readDelta) {
        m_ReadDelta = readDelta;
    }

    public long getReadDelta() {
        return m_ReadDelta;
    }

    public void setBlockDelta(final long blockDelta) {
        m_BlockDelta = blockDelta;
    }

    public long getBlockDelta() {
        return m_BlockDelta;
    }

    public void setCacheReadCheckDelta(final long cacheRCDelta) {
        m_CacheReadCheckDelta = cacheRCDelta;
    }

    public long getCacheReadCheckDelta() {
        return m_CacheReadCheckDelta;
    }

    public void setCacheReadCheckHitsDelta(final long cacheRCHDelta) {
        m_CacheReadCheckHitsDelta = cacheRCHDelta;
    }

    public long getCacheReadCheckHitsDelta() {
        return m_CacheReadCheckHitsDelta;
    }

    public void setObjectReference(final ManagementObjectReference objRef) {
        m_ObjectReference = objRef;
    }

    public ManagementObjectReference getObjectReference() {
        return m_ObjectReference;
    }

    public void setIOsPerSecDelta(final long ioPerSec) {
        m_IOsPerSecDelta = ioPerSec;
    }

    public float getIOsPerSecDelta() {
        return m_IOsPerSecDelta;
    }

    public void setMBsPerSecDelta(final long mbPerSec) {
        m_MBsPerSecDelta = mbPerSec;
    }

    public float getMBsPerSecDelta() {
        return m_MBsPerSecDelta;
    }
}
