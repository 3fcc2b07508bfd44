/*
 * Holds the change in one volume's counters between two observations, plus values derived from it.
 * computeDeltaValues fills the fields from a previous and a current VolumeCounterGroup. Read and
 * write operation changes sum into the IO delta, read and write byte changes into the block delta
 * and its megabyte form, and read and write time changes into a total used to derive latency per
 * IO. addDeltaValues folds another volume delta into this one, summing counts but taking timing
 * fields from the added delta.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.symbol.VolumeCounterGroup;

public class VolumePerfDelta implements PerfDelta {

    public static final long ONE_SEC_TIME_IN_MILLISECOND = 1000;
    private static final int ONE_MEGA_BYTE = 1048576;
    /**
     * Sum of the read-byte and write-byte changes; the megabyte delta is derived from it.
     */
    private long m_BlockDelta;
    private long m_FlashReadCacheHitsDelta;
    private long m_IODelta;
    private double m_LatencyDelta;
    private double m_MBDelta;
    private ManagementObjectReference m_ObjectReference;
    private long m_ReadCacheHitsDelta;
    private long m_ReadDelta;
    private long m_WriteCacheHitsDelta;
    /**
     * Difference between the two observation times, stored as passed without any unit conversion.
     */
    private long m_TimeIntervalInSec;
    private long m_ObservationTimeInSec;
    /**
     * Sum of the read-time and write-time changes, the numerator of the latency per IO.
     */
    private long m_ReadWriteTimeTotal;
    private long m_WriteDelta;

    public VolumePerfDelta(ManagementObjectReference objectReference) {
        m_ObjectReference = objectReference;
    }
    
    
    /**
     * Arguments that are not a VolumePerfDelta are ignored. Counts, latency and megabytes
     * accumulate, while the interval, observation time and read/write time total are replaced by
     * the added delta's values, so after merging these reflect only the last delta added.
     */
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
            m_MBDelta += perfDelta.getMBDelta();
            
            m_TimeIntervalInSec = perfDelta.getTimeIntervalInSec();
            m_ObservationTimeInSec = perfDelta.getObservationTimeInSec();
            
            m_ReadWriteTimeTotal = perfDelta.getReadWriteTimeTotal();

        }
    }

    /**
     * Does nothing unless both counter groups are VolumeCounterGroup instances.
     */
    @Override
    public void computeDeltaValues(Object volumeInterface, Object previousCounterGroup, Object currentCounterGroup, long previousObservationTime, long observationTime) {   
        if (currentCounterGroup instanceof  VolumeCounterGroup && previousCounterGroup instanceof VolumeCounterGroup) {
            VolumeCounterGroup currentVolumeCounterGroup = (VolumeCounterGroup) currentCounterGroup;
            VolumeCounterGroup previousVolCounterGroup = (VolumeCounterGroup) previousCounterGroup;
            long currentCount = 0;
            long readWriteTimeTotal = 0;
            long previousCount = 0;
            long delta = 0;  
            long timeInterval = 0;
            
            
            timeInterval = observationTime - previousObservationTime;
            
            
           
            // Interval and observation time are stored before the early return, so they are
            // updated even when nothing else is.
            m_TimeIntervalInSec = timeInterval;
            m_ObservationTimeInSec = observationTime;
            
            // With a zero observation time or no elapsed time, every counter field keeps its
            // earlier value.
            if (observationTime == 0 || timeInterval == 0)
                     return;        
            
            currentCount = currentVolumeCounterGroup.getWriteOps();
            previousCount = previousVolCounterGroup.getWriteOps();
            // Each counter is updated only when its current reading is nonzero, otherwise the
            // field keeps its earlier value; the change itself comes from PerfMonUtils.getDelta.
            if (currentCount != 0) {
                m_WriteDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }        

            currentCount = currentVolumeCounterGroup.getReadOps();
            previousCount = previousVolCounterGroup.getReadOps();
            if (currentCount != 0) {
                m_ReadDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }
            // Recomputed from both fields even when one was not updated above; 30 reads and 20
            // writes give 50.
            m_IODelta = m_ReadDelta + m_WriteDelta;

            //read and write byte deltas are summed into the block delta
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
            // For example, 3,145,728 bytes across reads and writes give an MB delta of 3.0.
            m_BlockDelta = delta;
            m_MBDelta = m_BlockDelta/(double) ONE_MEGA_BYTE;

            currentCount = currentVolumeCounterGroup.getReadHitOps();
            previousCount = previousVolCounterGroup.getReadHitOps();
            if (currentCount != 0) {
                m_ReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            currentCount = currentVolumeCounterGroup.getWriteHitOps();
            previousCount = previousVolCounterGroup.getWriteHitOps();
            if (currentCount != 0) {
                m_WriteCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }
            currentCount = currentVolumeCounterGroup.getFlashCacheReadHitOps();
            previousCount = previousVolCounterGroup.getFlashCacheReadHitOps();
            if (currentCount != 0) {
                m_FlashReadCacheHitsDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            currentCount = currentVolumeCounterGroup.getReadTimeTotal();
            previousCount = previousVolCounterGroup.getReadTimeTotal();                
            // The shared local is reset before the timing totals are summed so that byte changes
            // do not carry into them.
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
            
            m_ReadWriteTimeTotal = readWriteTimeTotal;
            
                if (m_IODelta != 0)
                   {
                        // Latency per IO is the time change over the IO count times 1000, so a
                        // time change of 40,000 over 20 IOs gives 2.0; with no IOs the previous
                        // latency is kept.
                        m_LatencyDelta = ((double) readWriteTimeTotal) / (m_IODelta * (double) ONE_SEC_TIME_IN_MILLISECOND);
                   }

        }
    }

    public long getBlockDelta() {
        return m_BlockDelta;
    }

    public long getFlashReadCacheHitsDelta() {
        return m_FlashReadCacheHitsDelta;
    }

    public long getIODelta() {
        return m_IODelta;
    }

    public double getLatencyDelta() {
        return m_LatencyDelta;
    }

    public double getMBDelta() {
        return m_MBDelta;
    }

    public ManagementObjectReference getObjectReference() {
        return m_ObjectReference;
    }

    public long getReadCacheHitsDelta() {
        return m_ReadCacheHitsDelta;
    }

    public long getReadDelta() {
        return m_ReadDelta;
    }

    public long getWriteCacheHitsDelta() {
        return m_WriteCacheHitsDelta;
    }

    public long getWriteDelta() {
        return m_WriteDelta;
    }

     public long getTimeIntervalInSec() {
        return m_TimeIntervalInSec;
    }

    public long getObservationTimeInSec() {
        return m_ObservationTimeInSec;
    }
    
    public long getReadWriteTimeTotal() {
        return m_ReadWriteTimeTotal;
    }
    
    public void setBlockDelta(long blockDelta) {
        this.m_BlockDelta = blockDelta;
    }

    public void setFlashReadCacheHitsDelta(long flashReadCacheHitsDelta) {
        this.m_FlashReadCacheHitsDelta = flashReadCacheHitsDelta;
    }

    public void setIODelta(long ioDelta) {
        this.m_IODelta = ioDelta;
    }

    /**
     * Takes a float, which is widened into the double field.
     */
    public void setLatencyDelta(float latencyDelta) {
        this.m_LatencyDelta = latencyDelta;
    }

    /**
     * Takes a whole number, so a fractional megabyte delta cannot be set through this setter.
     */
    public void setMBDelta(long mbDelta) {
        this.m_MBDelta = mbDelta;
    }

    public void setObjectReference(ManagementObjectReference objectReference) {
        this.m_ObjectReference = objectReference;
    }

    public void setReadCacheHitsDelta(long readCacheHitsDelta) {
        this.m_ReadCacheHitsDelta = readCacheHitsDelta;
    }

    public void setReadDelta(long readDelta) {
        this.m_ReadDelta = readDelta;
    }

    public void setWriteCacheHitsDelta(long writeCacheHitsDelta) {
        this.m_WriteCacheHitsDelta = writeCacheHitsDelta;
    }

    public void setWriteDelta(long writeDelta) {
        this.m_WriteDelta = writeDelta;
    }
    
    
    public void setTimeIntervalInSec(long timeIntervalInSec) {
        this.m_TimeIntervalInSec = timeIntervalInSec;
    }

    public void setObservationTimeInSec(long observationTimeInSec) {
        this.m_ObservationTimeInSec = observationTimeInSec;
    }    
    
    public void setReadWriteTimeTotal(long readWriteTimeTotal) {
        this.m_ReadWriteTimeTotal = readWriteTimeTotal;
    } 
    
}
