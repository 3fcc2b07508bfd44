/*
 * Tracks cumulative I/O counters for one volume, reported by up to two controllers, and turns them
 * into graph values: request and block totals, I/Os per second, MB per second with their maxima,
 * and read, write-cache and flash-read-cache hit percentages. initializeDataCounters must run
 * first for each controller to record its starting readings; the first reference seen becomes
 * controller A and the next becomes controller B. Each later Compute call refreshes the counters
 * of the controller that sent the sample and adds that controller's increase to a combined running
 * total. It then derives rates from the change in those totals over the time between consecutive
 * samples. Negative raw readings are lifted by 2^32, a counter that drops below its previous
 * reading is treated as restarting from zero, and volumes of type 1 skip the cache counters.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.symbol.VolumePerformance;

/**
 * Volume Graph Data class. This class is responsible for keeping and calculating the values for the metrics is needs, depending on what window you have opened.
 */
public class VolumeGraphData extends GraphData
{
    /**
     * 2^32 = 4294967296, added to any negative raw reading so that it reads as the unsigned 32-bit
     * value; for example a reading of -1 becomes 4294967295.
     */
    private static final long OVERFLOW_ADJUSTMENT = (long) Math.pow(2.00, 32.00);
    /**
     * Source of the volume type and block size used by the calculations; set once by the
     * constructor and never replaced.
     */
    private VolumeInterface m_VolumeInterface = null;

    /**
     * Each metric group uses the same layout. Current*A/B hold the latest adjusted reading from
     * each controller, and Last*A/B the reading already folded into the total. Total* is the
     * combined running total, and LastTotal* is that total as of the previous Compute call.
     */
    private long m_CurrentTotalRequestsA = 0;
    private long m_CurrentTotalRequestsB = 0;
    private long m_LastTotalRequestsA = 0;
    private long m_LastTotalRequestsB = 0;
    private long m_TotalRequests = 0;
    private long m_LastTotalRequests = 0;

    private long m_CurrentTotalBlocksA = 0;
    private long m_CurrentTotalBlocksB = 0;
    private long m_LastTotalBlocksA = 0;
    private long m_LastTotalBlocksB = 0;
    private long m_TotalBlocks = 0;
    private long m_LastTotalBlocks = 0;

    private long m_LastTotalCacheReadChecksA = 0;
    private long m_LastTotalCacheReadChecksB = 0;
    private long m_CurrentTotalCacheReadChecksA = 0;
    private long m_CurrentTotalCacheReadChecksB = 0;
    private long m_TotalCacheReadChecks = 0;
    private long m_LastTotalCacheReadChecks = 0;

    /**
     * Read, write and flash read cache hit counters are refreshed only when the volume type is not
     * 1; for type 1 volumes Compute leaves them as they were.
     */
    private long m_LastTotalReadCacheHitsA = 0;
    private long m_LastTotalReadCacheHitsB = 0;
    private long m_LastTotalWriteCacheHitsA = 0;
    private long m_LastTotalWriteCacheHitsB = 0;
    private long m_LastTotalFlashReadCacheHitsA = 0;
    private long m_LastTotalFlashReadCacheHitsB = 0;
    private long m_CurrentTotalReadCacheHitsA = 0;
    private long m_CurrentTotalReadCacheHitsB = 0;
    private long m_CurrentTotalWriteCacheHitsA = 0;
    private long m_CurrentTotalWriteCacheHitsB = 0;
    private long m_CurrentTotalFlashReadCacheHitsA = 0;
    private long m_CurrentTotalFlashReadCacheHitsB = 0;
    private long m_TotalReadCacheHits = 0;
    private long m_LastTotalReadCacheHits = 0;
    private long m_TotalWriteCacheHits = 0;
    private long m_LastTotalWriteCacheHits = 0;
    private long m_TotalFlashReadCacheHits = 0;
    private long m_LastTotalFlashReadCacheHits = 0;

    private long m_CurrentTotalReadRequestsA = 0;
    private long m_CurrentTotalReadRequestsB = 0;
    private long m_LastTotalReadRequestsA = 0;
    private long m_LastTotalReadRequestsB = 0;
    private long m_LastTotalReadRequests = 0;
    private long m_TotalReadRequests = 0;

    private long m_CurrentTotalWriteRequestsA = 0;
    private long m_CurrentTotalWriteRequestsB = 0;
    private long m_LastTotalWriteRequestsA = 0;
    private long m_LastTotalWriteRequestsB = 0;
    private long m_LastTotalWriteRequests = 0;
    private long m_TotalWriteRequests = 0;

    /**
     * Times of the previous and latest samples, whichever controller sent them; getSampleInterval
     * returns their difference.
     */
    private long m_OldTimeStamp;
    private long m_NewTimeStamp;
    /**
     * Becomes true only once both controller A and controller B have had their starting counters
     * recorded.
     */
    private boolean m_IsInitialized = false;

    /**
     * Defaults to true and changes only through setVolumeMapped; the calculations in this class
     * never read it.
     */
    private boolean m_isVolumeMapped = true;

    /**
     * Compute matches incoming references against these with equals to decide which set of A or B
     * counters a sample updates.
     */
    private ManagementObjectReference m_controllerRefA = null;
    private ManagementObjectReference m_controllerRefB = null;
    /**
     * These flags make sure each controller's starting counters are recorded only on its first
     * initialization.
     */
    private boolean m_CtrlAInitialized = false;
    private boolean m_CtrlBInitialized = false;

    /**
     * Constructor
     * @param volumeInterface Contains the metrics data for the volume.
     */
    VolumeGraphData(VolumeInterface volumeInterface)
    {
        m_VolumeInterface = volumeInterface;
    }

    public VolumeInterface getVolumeInterface()
    {
        return m_VolumeInterface;
    }

    /**
     * Sets the mapped status.
     * @param isMapped set to true if the volume is mapped, false otherwise
     */
    public void setVolumeMapped(boolean isMapped)
    {
        // Only stores the flag; it has no effect on Compute or the totals.
        m_isVolumeMapped = isMapped;
    }

    public boolean isMapped()
    {
        return m_isVolumeMapped;
    }

    /**
     * Records the starting counter values for a controller. The first controller
     * seen becomes controller A, any later one controller B.
     */
    public void initializeDataCounters(VolumePerformance vStats, ManagementObjectReference controllerRef)
    {
        // rFlag is set for volumes of type 1; for those, cache counters are not read from the
        // sample, and their baselines are zeroed instead.
        boolean rFlag = false;
        // Any call made once controller A is set assigns controller B, even if the same reference
        // is passed again. A third call replaces the B reference, but because B is already marked
        // initialized, it records no new counters.
        if (m_controllerRefA == null) {
            m_controllerRefA = controllerRef;
        }
        else {
            m_controllerRefB = controllerRef;
        }

        if (m_VolumeInterface.getVolumeType() == 1) {
            rFlag = true;
        }

        // Both timestamps start at this sample's time, so the first Compute measures its interval
        // from here.
        m_OldTimeStamp = vStats.getTime();
        m_NewTimeStamp = vStats.getTime();

        // Each starting reading is copied into both the current and the last slot, so the first
        // Compute adds only what the counter has moved since this reading.
        if ((m_controllerRefA != null) && (m_CtrlAInitialized != true)) {
            m_CurrentTotalRequestsA = vStats.getTotalRequestsServiced();
            // A negative reading is lifted by 2^32 exactly as Compute does, keeping baselines and
            // later readings on the same scale.
            if (m_CurrentTotalRequestsA  < 0) {
                m_CurrentTotalRequestsA += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalRequestsA = m_CurrentTotalRequestsA;

            m_CurrentTotalBlocksA = vStats.getTotalBlocksRequested();
            if (m_CurrentTotalBlocksA < 0) {
                m_CurrentTotalBlocksA += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalBlocksA = m_CurrentTotalBlocksA;

            m_CurrentTotalReadRequestsA = vStats.getTotalReadRequests();
            if (m_CurrentTotalReadRequestsA  < 0) {
                m_CurrentTotalReadRequestsA += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;

            m_CurrentTotalWriteRequestsA = vStats.getTotalWriteRequests();
            if (m_CurrentTotalWriteRequestsA  < 0) {
                m_CurrentTotalWriteRequestsA += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalWriteRequestsA = m_CurrentTotalWriteRequestsA;

            // For type 1 volumes no cache counters are read from the sample; the baselines are set
            // to zero instead.
            if (rFlag) {
                m_LastTotalCacheReadChecksA = 0;
                m_TotalReadCacheHits = 0;
            } else {
                m_CurrentTotalCacheReadChecksA = vStats.getTotalCacheReadChecks();
                if (m_CurrentTotalCacheReadChecksA  < 0) {
                    m_CurrentTotalCacheReadChecksA += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
            }

            if (rFlag) {
                m_LastTotalReadCacheHitsA = 0;
                m_TotalCacheReadChecks = 0;
            } else {
                m_CurrentTotalReadCacheHitsA = vStats.getTotalCacheReadCheckHits();
                if (m_CurrentTotalReadCacheHitsA  < 0) {
                    m_CurrentTotalReadCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA;
            }

            if (rFlag) {
                m_LastTotalWriteCacheHitsA = 0;
            } else {
                m_CurrentTotalWriteCacheHitsA = vStats.getTotalCacheWriteHits();
                if (m_CurrentTotalWriteCacheHitsA  < 0) {
                    m_CurrentTotalWriteCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA;
            }

            if (rFlag) {
                m_LastTotalFlashReadCacheHitsA = 0;
            } else {
                m_CurrentTotalFlashReadCacheHitsA = vStats.getTotalFlashCacheReadHits();
                if (m_CurrentTotalFlashReadCacheHitsA  < 0) {
                    m_CurrentTotalFlashReadCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA;
            }
            // Marking A done keeps later calls from overwriting its baselines, so those calls can
            // only reach the B block.
            m_CtrlAInitialized = true;
        }
        // On the very first call this block is skipped, because only A has been set; it runs on
        // the call that first sets controller B.
        if ((m_controllerRefB != null) && (m_CtrlBInitialized != true)) {
            m_CurrentTotalRequestsB = vStats.getTotalRequestsServiced();
            if (m_CurrentTotalRequestsB  < 0) {
                m_CurrentTotalRequestsB += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalRequestsB = m_CurrentTotalRequestsB;

            m_CurrentTotalBlocksB = vStats.getTotalBlocksRequested();
            if (m_CurrentTotalBlocksB < 0) {
                m_CurrentTotalBlocksB += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalBlocksB = m_CurrentTotalBlocksB;

            m_CurrentTotalReadRequestsB = vStats.getTotalReadRequests();
            if (m_CurrentTotalReadRequestsB  < 0) {
                m_CurrentTotalReadRequestsB += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;

            m_CurrentTotalWriteRequestsB = vStats.getTotalWriteRequests();
            if (m_CurrentTotalWriteRequestsB  < 0) {
                m_CurrentTotalWriteRequestsB += OVERFLOW_ADJUSTMENT;
            }
            m_LastTotalWriteRequestsB = m_CurrentTotalWriteRequestsB;
            if (rFlag)
            {
                m_LastTotalCacheReadChecksB = 0;
                m_TotalReadCacheHits = 0;
            } else {
                m_CurrentTotalCacheReadChecksB = vStats.getTotalCacheReadChecks();
                if (m_CurrentTotalCacheReadChecksB  < 0) {
                    m_CurrentTotalCacheReadChecksB += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;
            }

            if (rFlag)
            {
                m_LastTotalReadCacheHitsB = 0;
                m_TotalCacheReadChecks = 0;
            } else {
                m_CurrentTotalReadCacheHitsB = vStats.getTotalCacheReadCheckHits();
                if (m_CurrentTotalReadCacheHitsB  < 0) {
                    m_CurrentTotalReadCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB;
            }

            if (rFlag) {
                m_LastTotalWriteCacheHitsB = 0;
            } else {
                m_CurrentTotalWriteCacheHitsB = vStats.getTotalCacheWriteHits();
                if (m_CurrentTotalWriteCacheHitsB  < 0) {
                    m_CurrentTotalWriteCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB;
            }

            if (rFlag) {
                m_LastTotalFlashReadCacheHitsB = 0;
            } else {
                m_CurrentTotalFlashReadCacheHitsB = vStats.getTotalFlashCacheReadHits();
                if (m_CurrentTotalFlashReadCacheHitsB  < 0) {
                    m_CurrentTotalFlashReadCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                m_LastTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB;
            }
            m_CtrlBInitialized = true;
        }
        // A volume that has seen only one initialization call keeps this false.
        if (m_CtrlAInitialized && m_CtrlBInitialized)
        {
            m_IsInitialized = true;
        }
    }

    /**
     *
     * @return a boolean if the data has already been initialized
     */
    public boolean isInitialized() {
        return m_IsInitialized;
    }

    /**
     * @return the time delta, or sample interval, between two time stamps
     */
    public long getSampleInterval() {
        // Difference between the latest two sample times, in whatever unit getTime reports. A
        // negative difference is clamped to 0, which makes Compute report zero rates for that
        // call.
        long timeDelta = m_NewTimeStamp - m_OldTimeStamp;

        if (timeDelta < 0)
        {
            timeDelta = 0;
        }
        return timeDelta;
    }

    /**
     * Folds a new sample from the given controller into the running totals and
     * recomputes the rates and percentages.
     */
    public void Compute(VolumePerformance vStats, ManagementObjectReference controllerRef)
    {
        boolean rFlag = false;
        long sampleInterval = 0;
        int blockSize = 0;
        int x = 0;
        double blockDelta = 0.00;

        // The previous sample time moves to the old slot before the new one is read. The interval
        // therefore spans the gap since the last sample from either controller, not from this
        // controller alone.
        m_OldTimeStamp = m_NewTimeStamp;
        m_NewTimeStamp = vStats.getTime();

        if (m_VolumeInterface.getVolumeType() == 1) {
            rFlag = true;
        }

        // Only the sending controller's counters are refreshed. A reference matching neither A nor
        // B leaves every counter unchanged, so the totals below add nothing, although the
        // timestamps still advance.
        if (controllerRef.equals(m_controllerRefA))
        {
            m_CurrentTotalRequestsA = vStats.getTotalRequestsServiced();
            if (m_CurrentTotalRequestsA  < 0) {
                m_CurrentTotalRequestsA += OVERFLOW_ADJUSTMENT;
            }
            // A reading below the last one is taken as a counter restart. Zeroing the baseline
            // makes the whole new reading count as the increase; for example, last 900 and current
            // 100 add 100 rather than -800.
            if (m_CurrentTotalRequestsA < m_LastTotalRequestsA)
            {
                m_LastTotalRequestsA = 0;
            }

            m_CurrentTotalReadRequestsA = vStats.getTotalReadRequests();
            if (m_CurrentTotalReadRequestsA  < 0) {
                m_CurrentTotalReadRequestsA += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalReadRequestsA < m_LastTotalReadRequestsA)
            {
                m_LastTotalReadRequestsA = 0;
            }

            m_CurrentTotalWriteRequestsA = vStats.getTotalWriteRequests();
            if (m_CurrentTotalWriteRequestsA  < 0) {
                m_CurrentTotalWriteRequestsA += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalWriteRequestsA < m_LastTotalWriteRequestsA)
            {
                m_LastTotalWriteRequestsA = 0;
            }

            m_CurrentTotalBlocksA = vStats.getTotalBlocksRequested();
            if (m_CurrentTotalBlocksA  < 0) {
                m_CurrentTotalBlocksA += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalBlocksA < m_LastTotalBlocksA)
            {
                m_LastTotalBlocksA = 0;
            }

            // Cache counters are refreshed only for volumes whose type is not 1; otherwise their
            // current and last values stay equal and contribute nothing.
            if (!rFlag) {
                m_CurrentTotalCacheReadChecksA = vStats.getTotalCacheReadChecks();
                if (m_CurrentTotalCacheReadChecksA  < 0) {
                    m_CurrentTotalCacheReadChecksA += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalCacheReadChecksA < m_LastTotalCacheReadChecksA)
                {
                    m_LastTotalCacheReadChecksA = 0;
                }

                m_CurrentTotalReadCacheHitsA = vStats.getTotalCacheReadCheckHits();
                if (m_CurrentTotalReadCacheHitsA  < 0) {
                    m_CurrentTotalReadCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalReadCacheHitsA < m_LastTotalReadCacheHitsA)
                {
                    m_LastTotalReadCacheHitsA = 0;
                }

                m_CurrentTotalWriteCacheHitsA = vStats.getTotalCacheWriteHits();
                if (m_CurrentTotalWriteCacheHitsA  < 0) {
                    m_CurrentTotalWriteCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalWriteCacheHitsA < m_LastTotalWriteCacheHitsA)
                {
                    m_LastTotalWriteCacheHitsA = 0;
                }

                m_CurrentTotalFlashReadCacheHitsA = vStats.getTotalFlashCacheReadHits();
                if (m_CurrentTotalFlashReadCacheHitsA  < 0) {
                    m_CurrentTotalFlashReadCacheHitsA += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalFlashReadCacheHitsA < m_LastTotalFlashReadCacheHitsA)
                {
                    m_LastTotalFlashReadCacheHitsA = 0;
                }
            }
        }
        else if (controllerRef.equals(m_controllerRefB))
        {
            // The B counters get the same refresh, 2^32 adjustment and restart handling as the
            // controller A counters above.
            m_CurrentTotalRequestsB = vStats.getTotalRequestsServiced();
            if (m_CurrentTotalRequestsB  < 0) {
                m_CurrentTotalRequestsB += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalRequestsB < m_LastTotalRequestsB)
            {
                m_LastTotalRequestsB = 0;
            }

            m_CurrentTotalReadRequestsB = vStats.getTotalReadRequests();
            if (m_CurrentTotalReadRequestsB  < 0) {
                m_CurrentTotalReadRequestsB += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalReadRequestsB < m_LastTotalReadRequestsB)
            {
                m_LastTotalReadRequestsB = 0;
            }

            m_CurrentTotalWriteRequestsB = vStats.getTotalWriteRequests();
            if (m_CurrentTotalWriteRequestsB  < 0) {
                m_CurrentTotalWriteRequestsB += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalWriteRequestsB < m_LastTotalWriteRequestsB)
            {
                m_LastTotalWriteRequestsB = 0;
            }

            m_CurrentTotalBlocksB = vStats.getTotalBlocksRequested();
            if (m_CurrentTotalBlocksB  < 0) {
                m_CurrentTotalBlocksB += OVERFLOW_ADJUSTMENT;
            }
            if (m_CurrentTotalBlocksB < m_LastTotalBlocksB)
            {
                m_LastTotalBlocksB = 0;
            }

            if (!rFlag) {
                m_CurrentTotalCacheReadChecksB = vStats.getTotalCacheReadChecks();
                if (m_CurrentTotalCacheReadChecksB  < 0) {
                    m_CurrentTotalCacheReadChecksB += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalCacheReadChecksB < m_LastTotalCacheReadChecksB)
                {
                    m_LastTotalCacheReadChecksB = 0;
                }

                m_CurrentTotalReadCacheHitsB = vStats.getTotalCacheReadCheckHits();
                if (m_CurrentTotalReadCacheHitsB  < 0) {
                    m_CurrentTotalReadCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalReadCacheHitsB < m_LastTotalReadCacheHitsB)
                {
                    m_LastTotalReadCacheHitsB = 0;
                }

                m_CurrentTotalWriteCacheHitsB = vStats.getTotalCacheWriteHits();
                if (m_CurrentTotalWriteCacheHitsB  < 0) {
                    m_CurrentTotalWriteCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalWriteCacheHitsB < m_LastTotalWriteCacheHitsB)
                {
                    m_LastTotalWriteCacheHitsB = 0;
                }

                m_CurrentTotalFlashReadCacheHitsB = vStats.getTotalFlashCacheReadHits();
                if (m_CurrentTotalFlashReadCacheHitsB  < 0) {
                    m_CurrentTotalFlashReadCacheHitsB += OVERFLOW_ADJUSTMENT;
                }
                if (m_CurrentTotalFlashReadCacheHitsB < m_LastTotalFlashReadCacheHitsB)
                {
                    m_LastTotalFlashReadCacheHitsB = 0;
                }
            }
        }

        // Each total grows by the increase of both controllers since their last folded readings.
        // The controller that did not send this sample has current equal to last, because the
        // lines after each sum copy current into last, so it adds zero. For example, a previous
        // total of 1000 with A going from 400 to 450 gives 1050.
        m_TotalRequests = m_LastTotalRequests + (m_CurrentTotalRequestsA - m_LastTotalRequestsA + (m_CurrentTotalRequestsB - m_LastTotalRequestsB));
        // Moving the baselines up right after each sum stops the same increase from being counted
        // again on the next call.
        m_LastTotalRequestsA = m_CurrentTotalRequestsA;
        m_LastTotalRequestsB = m_CurrentTotalRequestsB;
        m_TotalReadRequests = m_LastTotalReadRequests + (m_CurrentTotalReadRequestsA - m_LastTotalReadRequestsA + (m_CurrentTotalReadRequestsB - m_LastTotalReadRequestsB));
        m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;
        m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;
        m_TotalWriteRequests = m_LastTotalWriteRequests + (m_CurrentTotalWriteRequestsA - m_LastTotalWriteRequestsA + (m_CurrentTotalWriteRequestsB - m_LastTotalWriteRequestsB));
        m_LastTotalWriteRequestsA = m_CurrentTotalWriteRequestsA;
        m_LastTotalWriteRequestsB = m_CurrentTotalWriteRequestsB;
        m_TotalBlocks = m_LastTotalBlocks + (m_CurrentTotalBlocksA - m_LastTotalBlocksA + (m_CurrentTotalBlocksB - m_LastTotalBlocksB));
        m_LastTotalBlocksA = m_CurrentTotalBlocksA;
        m_LastTotalBlocksB = m_CurrentTotalBlocksB;

        // For type 1 volumes the cache totals are not recomputed and keep their earlier values.
        if (!rFlag)
        {
            m_TotalCacheReadChecks = m_LastTotalCacheReadChecks + (m_CurrentTotalCacheReadChecksA - m_LastTotalCacheReadChecksA + (m_CurrentTotalCacheReadChecksB - m_LastTotalCacheReadChecksB));
            m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
            m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;
            m_TotalReadCacheHits = m_LastTotalReadCacheHits + (m_CurrentTotalReadCacheHitsA - m_LastTotalReadCacheHitsA + (m_CurrentTotalReadCacheHitsB - m_LastTotalReadCacheHitsB));
            m_LastTotalReadCacheHitsA = m_CurrentTotalReadCacheHitsA;
            m_LastTotalReadCacheHitsB = m_CurrentTotalReadCacheHitsB;
            m_TotalWriteCacheHits = m_LastTotalWriteCacheHits + (m_CurrentTotalWriteCacheHitsA - m_LastTotalWriteCacheHitsA + (m_CurrentTotalWriteCacheHitsB - m_LastTotalWriteCacheHitsB));
            m_LastTotalWriteCacheHitsA = m_CurrentTotalWriteCacheHitsA;
            m_LastTotalWriteCacheHitsB = m_CurrentTotalWriteCacheHitsB;
            m_TotalFlashReadCacheHits = m_LastTotalFlashReadCacheHits + (m_CurrentTotalFlashReadCacheHitsA - m_LastTotalFlashReadCacheHitsA + (m_CurrentTotalFlashReadCacheHitsB - m_LastTotalFlashReadCacheHitsB));
            m_LastTotalFlashReadCacheHitsA = m_CurrentTotalFlashReadCacheHitsA;
            m_LastTotalFlashReadCacheHitsB = m_CurrentTotalFlashReadCacheHitsB;
        }

        sampleInterval = this.getSampleInterval();

        //Update the current and maximum MB/seconds and IOs/seconds and the total IO count
        m_TotalIOs = m_TotalRequests;
        // m_LastTotalRequests still holds the previous call's total here, because it is only
        // updated at the end of the method. IOdelta is therefore the change in the combined total;
        // for example, 500 over an interval of 10 gives 50.0.
        long IOdelta = m_TotalRequests - m_LastTotalRequests;
        if (sampleInterval!=0) {
             m_CurrentIOsPerSecond = IOdelta / (double)sampleInterval;
        }
        else {
             m_CurrentIOsPerSecond = 0.00;
        }

        // Compute only ever raises this maximum and never lowers it.
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
             m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        //Compute the Read % to Total IO %.
        if (m_TotalIOs != 0)
        {
            // Cumulative reads over cumulative requests since initialization, not just this
            // interval; for example, 300 of 400 gives 75.0. The guard tests m_TotalIOs, which was
            // set equal to m_TotalRequests just above.
            m_ReadPercentage = (double)m_TotalReadRequests/(double)m_TotalRequests * 100;
        }
        else
        {
            m_ReadPercentage = 0;
        }

        //Compute the Read Cache Hit %
        if (m_TotalReadRequests != 0)
        {
            // Read cache hits as a share of read requests, both cumulative; 0 when no reads have
            // been counted yet.
            m_ReadCacheHitPercentage = (double)m_TotalReadCacheHits/(double)m_TotalReadRequests * 100;
        }
        else
        {
            m_ReadCacheHitPercentage = 0;
        }

        //Compute the Write Cache Hit %
        if (m_TotalWriteRequests != 0)
        {
            // Write cache hits over write requests, both cumulative; for example, 30 hits in 120
            // writes gives 25.0.
            m_WriteCacheHitPercentage = (double)m_TotalWriteCacheHits/(double)m_TotalWriteRequests * 100;
        }
        else
        {
            m_WriteCacheHitPercentage = 0;
        }

        //Compute the Flash Read Cache Hit %
        if (m_TotalReadRequests != 0)
        {
            // Flash read hits also use read requests as the denominator, so the read and flash hit
            // percentages share the same base.
            m_FlashReadCacheHitPercentage = (double)m_TotalFlashReadCacheHits/(double)m_TotalReadRequests * 100;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0;
        }

        blockSize = PerfMonUtils.getBlockSize(m_VolumeInterface);

        // m_LastTotalBlocks still holds the previous call's block total at this point, so the
        // difference covers only this sample.
        blockDelta = ((double)m_TotalBlocks - m_LastTotalBlocks);

        if (sampleInterval!=0) {
            // The block delta times the block size, divided by 1,048,576 (2^20) times the
            // interval; for example, 2048 blocks of size 512 over an interval of 1 gives 1.0.
            m_CurrentMBperSecond = blockDelta * blockSize/(1.048576E06*sampleInterval);
        }
        else {
            m_CurrentMBperSecond = 0.00;
        }

        if (m_CurrentMBperSecond > m_MaximumMBperSecond) {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }

        // Saving the totals last keeps every delta above based on the previous call. For type 1
        // volumes the cache lines simply carry unchanged totals forward.
        m_LastTotalRequests = m_TotalRequests;
        m_LastTotalBlocks = m_TotalBlocks;
        m_LastTotalReadRequests = m_TotalReadRequests;
        m_LastTotalWriteRequests = m_TotalWriteRequests;
        m_LastTotalCacheReadChecks = m_TotalCacheReadChecks;
        m_LastTotalReadCacheHits = m_TotalReadCacheHits;
        m_LastTotalWriteCacheHits = m_TotalWriteCacheHits;
        m_LastTotalFlashReadCacheHits = m_TotalFlashReadCacheHits;
    }

    /**
     * @return the total read and write requests
     */
    public long getTotalRequests() {
        // Combined increase from both controllers since their starting readings, as of the last
        // Compute call; 0 before any Compute.
        return m_TotalRequests;
    }

    /**
     * @return the total write requests
     */
    public long getTotalWriteRequests() {
        // Write requests accumulated by Compute from both controllers, counting restarts as fresh
        // increases.
        return m_TotalWriteRequests;
    }

    /**
     * @return the total read requests
     */
    public long getTotalReadRequests() {
        // Read requests accumulated by Compute from both controllers; this is the denominator for
        // both read hit percentages.
        return m_TotalReadRequests;
    }

    /**
     * @return the total read cache hits
     */
    public long getTotalReadCacheHits() {
        // Compute does not update this value for volumes of type 1.
        return m_TotalReadCacheHits;
    }

    /**
     * @return the total write cache hits
     */
    public long getTotalWriteCacheHits() {
        return m_TotalWriteCacheHits;
    }

    /**
     * @return the total flash read cache hits
     */
    public long getTotalFlashReadCacheHits() {
        // Accumulated only for volumes not of type 1, like the other cache totals.
        return m_TotalFlashReadCacheHits;
    }

    /**
     * @return the total cache read checks
     */
    public long getTotalCacheReadChecks() {
        // Accumulated cache read checks, updated by Compute only for volumes not of type 1; none
        // of the percentages in this class use it.
        return m_TotalCacheReadChecks;
    }



}
