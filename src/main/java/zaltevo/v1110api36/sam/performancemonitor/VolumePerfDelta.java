package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.symbol.VolumeCounterGroup;

/**
 * This is the object used to hold values that are needed from the statistics
 * of a prior observation if 'rate per second' values are to be computed.
 *
 */
public class VolumePerfDelta
    implements PerfDelta
{

    public static final long ONE_SEC_TIME_IN_MILLISECOND = 1000L;

    private static final int ONE_MEGA_BYTE = 1048576;
    /**
     * Delta of the IO metric
     */
    private long m_IODelta;
    /**
     * Block delta between last sample
     */
    private long m_BlockDelta;
    /**
     * IOs per second delta between last sample
     */
    private long m_IOsPerSecDelta;
    /**
     * Write delta between last sample
     */
    private long m_WriteDelta;
    /**
     * Read delta between last sample
     */
    private long m_ReadDelta;
    /**
     * Read cache hits between last sample
     */
    private long m_ReadCacheHitsDelta;
    /**
     * Write cache hits between last sample
     */
    private long m_WriteCacheHitsDelta;
    /**
     * Flash read cache hits between last sample
     */
    private long m_FlashReadCacheHitsDelta;
    /**
     * Latency delta
     */
    private double m_LatencyDelta;
    /**
     * MB per second delta
     */
    private double m_MBsPerSecDelta;
    /**
     * The identifier of the volume.
     */
    private zaltevo.v1110api36.sam.jal.ManagementObjectReference m_ObjectReference;

    /**
     * Constructor for volume delta
     *
     * @param objectReference the volume
     */
     public VolumePerfDelta(ManagementObjectReference objectReference)
    {
        m_ObjectReference = objectReference;
    }

     @Override
     public void addDeltaValues(PerfDelta perfDeltaValue) {

        if (perfDeltaValue instanceof VolumePerfDelta) {
            VolumePerfDelta perfDelta = (VolumePerfDelta) perfDeltaValue;
            m_IODelta += perfDelta.getIODelta();
            m_WriteDelta += perfDelta.getWriteDelta();
            m_ReadDelta += perfDelta.getReadDelta();
            m_BlockDelta += perfDelta.getBlockDelta();
            m_ReadCacheHitsDelta += perfDelta.getReadCacheHitsDelta();
            m_WriteCacheHitsDelta += perfDelta.getWriteCacheHitsDelta();
            m_FlashReadCacheHitsDelta += perfDelta.getFlashReadCacheHitsDelta();
            m_LatencyDelta += perfDelta.getLatencyDelta();
            m_IOsPerSecDelta += perfDelta.getIOsPerSecDelta();
            m_MBsPerSecDelta += perfDelta.getMBsPerSecDelta();

        }
    }


    /**
     * Computes the deltas between the previous and the current volume counters.
     *
     * @param volumeInterface         the volume
     * @param previousCounterGroup    the counters of the previous observation
     * @param currentCounterGroup     the counters of the current observation
     * @param previousObservationTime the time of the previous observation
     * @param observationTime         the time of the current observation
     */
    @Override
    public void computeDeltaValues(Object volumeInterface, Object previousCounterGroup,
                                   Object currentCounterGroup, long previousObservationTime, long observationTime) {

        if (currentCounterGroup instanceof VolumeCounterGroup && previousCounterGroup instanceof VolumeCounterGroup) {
            VolumeCounterGroup currentVolumeCounterGroup = (VolumeCounterGroup) currentCounterGroup;
            VolumeCounterGroup previousVolCounterGroup = (VolumeCounterGroup) previousCounterGroup;
            long currentCount = 0;
            long readWriteTimeTotal = 0;
            long previousCount = 0;
            long delta = 0;
            long timeInterval = 0;
            double blockDeltaInMB = 0;

            // Compute Current Time Interval
            timeInterval = observationTime - previousObservationTime;

            if ((observationTime == 0) || (timeInterval == 0)) {
                return;
            }

            // Volume Metrics
            //Write Delta
            currentCount = currentVolumeCounterGroup.getWriteOps();
            previousCount = previousVolCounterGroup.getWriteOps();
            if (currentCount != 0) {
                this.m_WriteDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            //Read Delta
            currentCount = currentVolumeCounterGroup.getReadOps();
            previousCount = previousVolCounterGroup.getReadOps();
            if (currentCount != 0) {
                this.m_ReadDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            //Total IO Count Delta
            this.m_IODelta = m_ReadDelta + m_WriteDelta;

            //Total IO Count Per Sec Delta
            this.m_IOsPerSecDelta = m_IODelta / timeInterval;


            //Read And Write Block Delta
            currentCount = currentVolumeCounterGroup.getReadBytes();
            previousCount = previousVolCounterGroup.getReadBytes();
            if (currentCount != 0) {
                delta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            currentCount = currentVolumeCounterGroup.getWriteBytes();
            previousCount = previousVolCounterGroup.getWriteBytes();
            if (currentCount != 0) {
                delta += PerfMonUtils.getDelta(currentCount, previousCount);
            }

            this.m_BlockDelta = delta;

            //Total MBs Delta
            blockDeltaInMB = (double) this.m_BlockDelta / ONE_MEGA_BYTE;
            this.m_MBsPerSecDelta = blockDeltaInMB / timeInterval;

            //Read Cache Hits Delta
            currentCount = currentVolumeCounterGroup.getReadHitOps();
            previousCount = previousVolCounterGroup.getReadHitOps();
            if (currentCount != 0) {
                this.m_ReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            //Write Cache Hits Delta
            currentCount = currentVolumeCounterGroup.getWriteHitOps();
            previousCount = previousVolCounterGroup.getWriteHitOps();
            if (currentCount != 0) {
                this.m_WriteCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            //Flash Cache Read Hits Delta
            currentCount = currentVolumeCounterGroup.getFlashCacheReadHitOps();
            previousCount = previousVolCounterGroup.getFlashCacheReadHitOps();
            if (currentCount != 0) {
                this.m_FlashReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }


            //Latency Delta
            currentCount = currentVolumeCounterGroup.getReadTimeTotal();
            previousCount = previousVolCounterGroup.getReadTimeTotal();

            delta = 0;
            if (currentCount != 0) {
                delta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            currentCount = currentVolumeCounterGroup.getWriteTimeTotal();
            previousCount = previousVolCounterGroup.getWriteTimeTotal();

            if (currentCount != 0) {
                delta += PerfMonUtils.getDelta(currentCount, previousCount);
            }

            readWriteTimeTotal = delta;


            // Average read/write time per IO
            if (this.m_IODelta != 0) {
                this.m_LatencyDelta = ((double) readWriteTimeTotal / (this.m_IODelta
                        * (double) ONE_SEC_TIME_IN_MILLISECOND));
            }
        }

    }

     /**
     * Accessors.
     */

    public long getBlockDelta() {
        return this.m_BlockDelta;
    }

    public long getFlashReadCacheHitsDelta() {
        return this.m_FlashReadCacheHitsDelta;
    }

    public long getIODelta() {
        return this.m_IODelta;
    }

    public long getIOsPerSecDelta() {
        return this.m_IOsPerSecDelta;
    }

    public double getLatencyDelta() {
        return this.m_LatencyDelta;
    }

    public double getMBsPerSecDelta() {
        return this.m_MBsPerSecDelta;
    }

    public ManagementObjectReference getObjectReference() {
        return this.m_ObjectReference;
    }

    public long getReadCacheHitsDelta() {
        return this.m_ReadCacheHitsDelta;
    }

    public long getReadDelta() {
        return this.m_ReadDelta;
    }

    public long getWriteCacheHitsDelta() {
        return this.m_WriteCacheHitsDelta;
    }

    public long getWriteDelta() {
        return this.m_WriteDelta;
    }

    /**
     * Setters
     */

    public void setBlockDelta(long blockDelta) {
        m_BlockDelta = blockDelta;
    }

    public void setFlashReadCacheHitsDelta(long flashReadCacheHitsDelta) {
        m_FlashReadCacheHitsDelta = flashReadCacheHitsDelta;
    }

    public void setIODelta(long ioDelta) {
        m_IODelta = ioDelta;
    }

    public void setIOsPerSecDelta(long iOsPerSecDelta) {
        m_IOsPerSecDelta = iOsPerSecDelta;
    }

    public void setLatencyDelta(float latencyDelta) {
        m_LatencyDelta = latencyDelta;
    }

    public void setMBsPerSecDelta(long mbPerSecDelta) {
        m_MBsPerSecDelta = mbPerSecDelta;
    }

    public void setObjectReference(ManagementObjectReference objectReference) {
        m_ObjectReference = objectReference;
    }

    public void setReadCacheHitsDelta(long readCacheHitsDelta) {
        m_ReadCacheHitsDelta = readCacheHitsDelta;
    }

    public void setReadDelta(long readDelta) {
        m_ReadDelta = readDelta;
    }

    public void setWriteCacheHitsDelta(long writeCacheHitsDelta) {
        m_WriteCacheHitsDelta = writeCacheHitsDelta;
    }

    public void setWriteDelta(long writeDelta) {
        m_WriteDelta = writeDelta;
    }

}
