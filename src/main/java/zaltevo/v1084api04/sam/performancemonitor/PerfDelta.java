/*
 * Computes how far a volume's cumulative performance counters moved between two samples and turns
 * the movement into per-interval counts plus I/O and MB rates. Counters that read as negative or
 * that wrapped past 2^32 are mapped back to non-negative values before subtracting.
 * computeVolumePerfDelta builds one delta per sample pair. getPerfDeltaObject keeps one
 * accumulator per object reference in a caller-owned map, and updateValues adds a delta into that
 * accumulator, so totals can be summed across several deltas for the same reference.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.symbol.VolumePerformance;

import java.util.HashMap;

public class PerfDelta {
    /**
     * Math.pow returns exactly 4294967296.0, so the cast loses nothing. Adding it to a counter
     * that reads as a negative signed 32-bit value gives its unsigned value, and adding it to a
     * negative difference undoes one wrap of the counter.
     */
    private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2, 32);  // 2^32
    /**
     * 1048576 bytes; the divisor that turns a byte rate into megabytes.
     */
    private static final int ONE_MEGA_BYTE = 1024 * 1024;

    /**
     * The fields hold either one interval's differences or, after updateValues, running sums of
     * them. Counts are long and rates are float.
     */
    private long m_IODelta = 0;
    private long m_WriteDelta = 0;
    private long m_ReadDelta = 0;
    private long m_BlockDelta = 0;
    private long m_ReadCacheHitsDelta = 0;
    private long m_WriteCacheHitsDelta = 0;
    private long m_FlashReadCacheHitsDelta = 0;
    private float m_IOsPerSecDelta = 0;
    private float m_MBsPerSecDelta = 0;

    /**
     * Identifies the object the numbers belong to; getPerfDeltaObject uses the same reference as
     * the map key.
     */
    private ManagementObjectReference m_ObjectReference;

    /**
     * The argument order matches the return statement in computeVolumePerfDelta, so reordering
     * parameters here silently swaps counters there.
     */
    public PerfDelta
        (ManagementObjectReference objectReference,
            long iODelta,
            long writeDelta,
            long readDelta,
            long blockDelta,
            long cacheReadChecksDelta,
            long readCacheHitsDelta,
            long writeCacheHitsDelta,
            long flashReadCacheHitsDelta,
            float iOsPerSecDelta,
            float mBsPerSecDelta) {

        m_ObjectReference = objectReference;
        m_IODelta = iODelta;
        m_WriteDelta = writeDelta;
        m_ReadDelta = readDelta;
        m_BlockDelta = blockDelta;
        m_ReadCacheHitsDelta = readCacheHitsDelta;
        m_WriteCacheHitsDelta = writeCacheHitsDelta;
        m_FlashReadCacheHitsDelta = flashReadCacheHitsDelta;
        m_IOsPerSecDelta = iOsPerSecDelta;
        m_MBsPerSecDelta = mBsPerSecDelta;
    }

    /**
     * Creates a zeroed accumulator, the starting point that updateValues adds onto.
     */
    public PerfDelta(ManagementObjectReference objectReference){
        m_ObjectReference = objectReference;
        m_IODelta = 0;
        m_WriteDelta = 0;
        m_ReadDelta = 0;
        m_BlockDelta = 0;
        m_ReadCacheHitsDelta = 0;
        m_WriteCacheHitsDelta = 0;
        m_FlashReadCacheHitsDelta = 0;
        m_IOsPerSecDelta = 0;
        m_MBsPerSecDelta = 0;
    }
    /**
     * Adds every numeric field of diffs into this object and leaves the object reference
     * unchanged; diffs must be non-null. Rates are summed as well, so updates carrying 50 and 30
     * IOs/sec leave 80 here.
     */
    public void updateValues(PerfDelta diffs){
        m_IODelta = m_IODelta + diffs.getIODelta();
        m_WriteDelta = m_WriteDelta + diffs.getWriteDelta();
        m_ReadDelta = m_ReadDelta + diffs.getReadDelta();
        m_BlockDelta = m_BlockDelta + diffs.getBlockDelta();
        m_ReadCacheHitsDelta = m_ReadCacheHitsDelta + diffs.getReadCacheHitsDelta();
        m_WriteCacheHitsDelta = m_WriteCacheHitsDelta + diffs.getWriteCacheHitsDelta();
        m_FlashReadCacheHitsDelta = m_FlashReadCacheHitsDelta + diffs.getFlashReadCacheHitsDelta();
        m_IOsPerSecDelta = m_IOsPerSecDelta + diffs.getIOsPerSecDelta();
        m_MBsPerSecDelta = m_MBsPerSecDelta + diffs.getMBsPerSecDelta();
    }

    /**
     * Reads the same counters from both samples and repeats one pattern per counter: normalise
     * negatives, subtract, then repair a negative result. Only the request counter and the block
     * counter also produce a rate, each divided by the time difference. It returns null instead of
     * a delta when the samples cannot yield a rate.
     */
    public static PerfDelta computeVolumePerfDelta (VolumeInterface volume,
                                                    VolumePerformance previousPerf,
                                                    VolumePerformance currentPerf)
    {
        // Every local starts at zero, so any counter whose branch is skipped contributes 0 to the
        // result.
        ManagementObjectReference objectReference=null;
        long totalRequestDelta=0;
        long totalWriteRequestDelta=0;
        long totalReadRequestDelta=0;
        long totalBlockRequestedDelta=0;
        long totalReadCacheChecksDelta=0;
        long readCacheHitsDelta=0;
        long writeCacheHitsDelta=0;
        long flashReadCacheHitsDelta=0;
        long timeDifference=0;
        long currentTotalRequests=0;
        long currentTotalWriteRequests=0;
        long currentTotalReadRequests=0;
        long currentTotalBlocksRequested=0;
        long currentTotalCacheReadChecks=0;
        long currentTotalCacheReadCheckHits=0;
        long currentTotalCacheWriteHits=0;
        long currentFlashCacheReadHits=0;
        float IOsPerSec=0F;
        float MBsPerSec=0F;
        long previousTotalRequests=0;
        long previousTotalWriteRequests=0;
        long previousTotalReadRequests=0;
        long previousTotalBlocksRequested=0;
        long previousTotalCacheReadChecks=0;
        long previousTotalCacheReadCheckHits=0;
        long previousTotalCacheWriteHits=0;
        long previousFlashCacheReadHits=0;
        float blockSize=0;

        // The reference is read before the time check, so volume must be non-null even when the
        // method ends up returning null.
        objectReference = volume.getReference();

        //Compute Delta values.
        timeDifference = currentPerf.getTime()  - previousPerf.getTime();

        // A current time of zero or two samples with equal times give null. This keeps the rate
        // divisions below from dividing by zero, so callers must handle a null result.
        if(currentPerf.getTime()!=0 && timeDifference!=0){
            currentTotalRequests = currentPerf.getTotalRequestsServiced();
            previousTotalRequests = previousPerf.getTotalRequestsServiced();
            // When the current reading is zero, the delta and IOsPerSec stay 0 even if the
            // previous reading was not zero.
            if(currentTotalRequests!=0){//Overflow adjusted operations to avoid negative values.
                // Example: a reading of -1 becomes -1 + 4294967296 = 4294967295.
                if(currentTotalRequests<0){
                    currentTotalRequests = currentTotalRequests + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalRequests<0){
                   previousTotalRequests = previousTotalRequests + OVERFLOW_ADJUSTMENT;
                }
                totalRequestDelta = currentTotalRequests - previousTotalRequests;
                // Example of a wrap: previous 4294967290, current 10 gives 10 - 4294967290 =
                // -4294967280, and adding 2^32 gives 16 requests.
                if(totalRequestDelta<0){
                    totalRequestDelta = totalRequestDelta + OVERFLOW_ADJUSTMENT;
                }
                // Example: a delta of 500 over a time difference of 10 gives 50.0.
                IOsPerSec = ((float) totalRequestDelta)/timeDifference;
            }

            // Write requests use the same normalise, subtract and repair steps but produce no
            // rate.
            currentTotalWriteRequests = currentPerf.getTotalWriteRequests();
            previousTotalWriteRequests = previousPerf.getTotalWriteRequests();
            if(currentTotalWriteRequests!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalWriteRequests<0){
                    currentTotalWriteRequests = currentTotalWriteRequests + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalWriteRequests<0){
                    previousTotalWriteRequests = previousTotalWriteRequests + OVERFLOW_ADJUSTMENT;
                }
                totalWriteRequestDelta = currentTotalWriteRequests - previousTotalWriteRequests;
                if(totalWriteRequestDelta<0){
                    totalWriteRequestDelta = totalWriteRequestDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            // Read requests follow the same steps, also with no rate.
            currentTotalReadRequests = currentPerf.getTotalReadRequests();
            previousTotalReadRequests = previousPerf.getTotalReadRequests();
            if(currentTotalReadRequests!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalReadRequests<0){
                    currentTotalReadRequests = currentTotalReadRequests + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalReadRequests<0){
                    previousTotalReadRequests = previousTotalReadRequests + OVERFLOW_ADJUSTMENT;
                }
                totalReadRequestDelta = currentTotalReadRequests - previousTotalReadRequests;
                if(totalReadRequestDelta<0){
                    totalReadRequestDelta = totalReadRequestDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            // The block count is the only counter besides requests that feeds a rate, and it is
            // the only one that needs the volume's block size.
            currentTotalBlocksRequested = currentPerf.getTotalBlocksRequested();
            previousTotalBlocksRequested = previousPerf.getTotalBlocksRequested();
            if(currentTotalBlocksRequested!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalBlocksRequested<0){
                    currentTotalBlocksRequested = currentTotalBlocksRequested + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalBlocksRequested<0){
                    previousTotalBlocksRequested = previousTotalBlocksRequested + OVERFLOW_ADJUSTMENT;
                }
                totalBlockRequestedDelta = currentTotalBlocksRequested - previousTotalBlocksRequested;
                if(totalBlockRequestedDelta<0){
                    totalBlockRequestedDelta = totalBlockRequestedDelta + OVERFLOW_ADJUSTMENT;
                }
                //MB/s= (Total Blocks Requested * Block Size)/(Time Period)
                //Block Size is in bytes
                //Divide by one megabyte (2^20 bytes) to convert from bytes to MB;
                blockSize = (PerfMonUtils.getBlockSize(volume));
                // Example: 2048 blocks of 512 bytes over a time difference of 2 gives 1048576 /
                // 2097152 = 0.5. The float cast on ONE_MEGA_BYTE makes the whole denominator
                // float, so the product cannot overflow long.
                MBsPerSec = ((float)totalBlockRequestedDelta*blockSize)/(timeDifference*(float)ONE_MEGA_BYTE);

            }

            // Cache read checks go through the same wrap-adjusted subtraction.
            currentTotalCacheReadChecks = currentPerf.getTotalCacheReadChecks();
            previousTotalCacheReadChecks = previousPerf.getTotalCacheReadChecks();
            if(currentTotalCacheReadChecks!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalCacheReadChecks<0){
                    currentTotalCacheReadChecks = currentTotalCacheReadChecks + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalCacheReadChecks<0){
                    previousTotalCacheReadChecks = previousTotalCacheReadChecks + OVERFLOW_ADJUSTMENT;
                }
                totalReadCacheChecksDelta = currentTotalCacheReadChecks - previousTotalCacheReadChecks;
                if(totalReadCacheChecksDelta<0){
                    totalReadCacheChecksDelta = totalReadCacheChecksDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            // Read cache hits use the same steps; the result becomes readCacheHitsDelta.
            currentTotalCacheReadCheckHits = currentPerf.getTotalCacheReadCheckHits();
            previousTotalCacheReadCheckHits = previousPerf.getTotalCacheReadCheckHits();
            if(currentTotalCacheReadCheckHits!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalCacheReadCheckHits<0){
                    currentTotalCacheReadCheckHits = currentTotalCacheReadCheckHits + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalCacheReadCheckHits<0){
                    previousTotalCacheReadCheckHits = previousTotalCacheReadCheckHits + OVERFLOW_ADJUSTMENT;
                }
                readCacheHitsDelta = currentTotalCacheReadCheckHits - previousTotalCacheReadCheckHits;
                if(readCacheHitsDelta<0){
                    readCacheHitsDelta = readCacheHitsDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            // Write cache hits use the same steps; the result becomes writeCacheHitsDelta.
            currentTotalCacheWriteHits = currentPerf.getTotalCacheWriteHits();
            previousTotalCacheWriteHits = previousPerf.getTotalCacheWriteHits();
            if(currentTotalCacheWriteHits!=0){//Overflow adjusted operations to avoid negative values.
                if(currentTotalCacheWriteHits<0){
                    currentTotalCacheWriteHits = currentTotalCacheWriteHits + OVERFLOW_ADJUSTMENT;
                }
                if(previousTotalCacheWriteHits<0){
                    previousTotalCacheWriteHits = previousTotalCacheWriteHits + OVERFLOW_ADJUSTMENT;
                }
                writeCacheHitsDelta = currentTotalCacheWriteHits - previousTotalCacheWriteHits;
                if(writeCacheHitsDelta<0){
                    writeCacheHitsDelta = writeCacheHitsDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            // Flash cache read hits use the same steps; the result becomes
            // flashReadCacheHitsDelta.
            currentFlashCacheReadHits = currentPerf.getTotalFlashCacheReadHits();
            previousFlashCacheReadHits = previousPerf.getTotalFlashCacheReadHits();
            if(currentFlashCacheReadHits!=0){//Overflow adjusted operations to avoid negative values.
                if(currentFlashCacheReadHits<0){
                    currentFlashCacheReadHits = currentFlashCacheReadHits + OVERFLOW_ADJUSTMENT;
                }
                if(previousFlashCacheReadHits<0){
                    previousFlashCacheReadHits = previousFlashCacheReadHits + OVERFLOW_ADJUSTMENT;
                }
                flashReadCacheHitsDelta = currentFlashCacheReadHits - previousFlashCacheReadHits;
                if(flashReadCacheHitsDelta<0){
                    flashReadCacheHitsDelta = flashReadCacheHitsDelta + OVERFLOW_ADJUSTMENT;
                }
            }

            //Create the new delta object.
             return new PerfDelta(objectReference,
                        totalRequestDelta,
                        totalWriteRequestDelta,
                        totalReadRequestDelta,
                        totalBlockRequestedDelta,
                        totalReadCacheChecksDelta,
                        readCacheHitsDelta,
                        writeCacheHitsDelta,
                        flashReadCacheHitsDelta,
                        IOsPerSec,
                        MBsPerSec);
        }
        // Reached only when the time guard above fails.
        return null;
    }

    /**
     * Get-or-create lookup in a map that the caller owns and that this method changes.
     */
    public static PerfDelta getPerfDeltaObject(ManagementObjectReference objectReference
                                              ,HashMap<ManagementObjectReference,PerfDelta> perfDeltas) {
        PerfDelta perfDeltaObject = null ;
        perfDeltaObject = perfDeltas.get(objectReference);
        // A missing key gets a fresh zeroed object, which is stored before it is returned. Because
        // the map holds the same instance, later updateValues calls on it are visible through the
        // map.
        if(perfDeltaObject==null) {
            perfDeltaObject = new PerfDelta(objectReference);
            perfDeltas.put(objectReference,perfDeltaObject);
        }
        return perfDeltaObject;
    }

    /**
     * Setters overwrite a field outright, unlike updateValues, which adds to it.
     */
    public void setIODelta(long IODelta) {
        this.m_IODelta = IODelta;
    }

    public long getIODelta() {
        return m_IODelta;
    }

    public void setWriteDelta(long WriteDelta) {
        this.m_WriteDelta = WriteDelta;
    }

    public long getWriteDelta() {
        return m_WriteDelta;
    }

    public void setReadDelta(long ReadDelta) {
        this.m_ReadDelta = ReadDelta;
    }

    public long getReadDelta() {
        return m_ReadDelta;
    }

    public void setBlockDelta(long BlockDelta) {
        this.m_BlockDelta = BlockDelta;
    }

    public long getBlockDelta() {
        return m_BlockDelta;
    }

    public void setReadCacheHitsDelta(long ReadCacheHitsDelta) {
        this.m_ReadCacheHitsDelta = ReadCacheHitsDelta;
    }

    public long getReadCacheHitsDelta() {
        return m_ReadCacheHitsDelta;
    }

    public void setWriteCacheHitsDelta(long WriteCacheHitsDelta) {
        this.m_WriteCacheHitsDelta = WriteCacheHitsDelta;
    }

    public long getWriteCacheHitsDelta() {
        return m_WriteCacheHitsDelta;
    }

    public void setFlashReadCacheHitsDelta(long FlashReadCacheHitsDelta) {
        this.m_FlashReadCacheHitsDelta = FlashReadCacheHitsDelta;
    }

    public long getFlashReadCacheHitsDelta() {
        return m_FlashReadCacheHitsDelta;
    }

    public void setObjectReference(ManagementObjectReference ObjectReference) {
        this.m_ObjectReference = ObjectReference;
    }

    public ManagementObjectReference getObjectReference() {
        return m_ObjectReference;
    }

    /**
     * Takes a long, which is widened into the float field.
     */
    public void setIOsPerSecDelta(long IOsPerSecDelta) {
        this.m_IOsPerSecDelta = IOsPerSecDelta;
    }

    public float getIOsPerSecDelta() {
        return m_IOsPerSecDelta;
    }

    public void setMBsPerSecDelta(long MBsPerSecDelta) {
        this.m_MBsPerSecDelta = MBsPerSecDelta;
    }

    public float getMBsPerSecDelta() {
        return m_MBsPerSecDelta;
    }

}
