/*
 * Computes a controller's performance figures from the cumulative statistics of all volumes its
 * specifier lists. Each computeData call sums the per-volume counters, turns the change in total
 * requests and megabytes since the last call into per-second rates, keeps the peak of each rate,
 * and derives read and cache-hit percentages. The running totals m_TotalIOs and m_TotalMB, which
 * come from RowData, carry state from one call to the next, so each call measures against the one
 * before it. equals matches rows by the controller's management reference.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

import java.util.logging.Level;

/**
 * Concrete class that represents performance data for a controller.
 */
class ControllerRowData extends RowData
{

    /**
     * Constructor creates a ControllerRowData for the specified Controller.
     *
     * @param newSpecifier ControllerSpecifier identifying the controller.
     * @param deviceName Name to display for the controller.
     */
    public ControllerRowData( ControllerSpecifier newSpecifier,
                              String deviceName )
    {
        super();
        m_Specifier  = newSpecifier;
        m_DeviceName = deviceName;
        // The first computeData measures its deltas against whatever totals this leaves in the
        // inherited fields.
        zeroData();
    }

    /**
     * Gets the specifier for this controller.
     * @return A ControllerSpecifier that identifies this controller.
     */
    public ControllerSpecifier getSpecifier()
    {
        return m_Specifier;
    }

    /**
     * Does computation for all the data based on new returned Statistics.
     */
    public void computeData()
    {
        long                currentTotalRequests = 0;
        long                currentReadRequests  = 0;
        long                currentWriteRequests = 0;
        long                currentReadHits      = 0;
        long                currentWriteHits     = 0;
        long                currentFlashReadCacheHits = 0;
        long                currentMegabytes;
        long                requestDelta = 0;
        int                 i;
        long                sampleInterval;
        long                deltaMegabytes;

        // The same interval divides both the request delta and the megabyte delta. For example,
        // totals of 3000 then 4500 requests over an interval of 5 give 300 I/Os per second.
        sampleInterval = m_Specifier.getSampleInterval();
        currentMegabytes = 0;

        for( i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
            currentTotalRequests += m_Specifier.getTotalRequests( i );
        }

        // This uses the previous call's total, so it must run before m_TotalIOs is overwritten
        // below. If the cumulative counters drop, the delta and the rate go negative.
        requestDelta = currentTotalRequests - m_TotalIOs;

        // Double division by zero would give Infinity or NaN rather than an exception, so a zero
        // interval is mapped to a rate of 0.
        if( sampleInterval != 0 )
        {
            m_CurrentIOsPerSecond = (double)requestDelta / (double)sampleInterval;
        }
        else
        {
            m_CurrentIOsPerSecond = 0;
        }
        // The peak is only ever raised, never lowered, here.
        if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        // update total I/O's
        m_TotalIOs = currentTotalRequests;

        // update read ratio
        for( i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
            currentReadRequests += m_Specifier.getTotalReadRequests( i );
            currentWriteRequests += m_Specifier.getTotalWriteRequests( i );
            currentReadHits += m_Specifier.getTotalCacheReadHits( i );
            currentWriteHits += m_Specifier.getTotalCacheWriteHits( i );
            currentFlashReadCacheHits += m_Specifier.getTotalFlashReadCacheHits( i );
        }

        // The percentages come from the cumulative totals, not from this interval's deltas. For
        // example, 600 reads out of 1000 requests gives 60.0.
        if( currentTotalRequests != 0 )
        {
            m_ReadPercentage = ((double)currentReadRequests / (double)currentTotalRequests) * 100;
        }
        else
        {
            m_ReadPercentage = 0;
        }

        if( currentReadRequests != 0 )
        {
            m_ReadCacheHitPercentage = ((double)currentReadHits / (double)currentReadRequests) * 100;
        }
        else
        {
            m_ReadCacheHitPercentage = 0;
        }

        if( currentWriteRequests != 0 )
        {
            m_WriteCacheHitPercentage = ((double)currentWriteHits / (double)currentWriteRequests) * 100;
        }
        else
        {
            m_WriteCacheHitPercentage = 0;
        }

        // flash read cache hit ratio
        if( currentReadRequests != 0 )
        {
            // Flash hits share the read-request denominator with the read cache hits.
            m_FlashReadCacheHitPercentage = ((double)currentFlashReadCacheHits / (double)currentReadRequests) * 100;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0;
        }

        // update total MB's
        int blksize;
        double blksizeMB;
        // Each volume adds its block count times its own block size in megabytes. For example,
        // 2,097,152 blocks of 512 bytes add 1024 MB. Because currentMegabytes is a long, the
        // compound += truncates each volume's share to whole megabytes.
        for( i = 0; i < m_Specifier.getVolumeInfoCount(); i++ )
        {
            blksize = PerfMonUtils.getBlockSize( m_Specifier.getVolumeInfoAtIndex( i ) );
            blksizeMB = (double)blksize / (1024 * 1024);
            currentMegabytes += (m_Specifier.getTotalBlocks( i ) * blksizeMB);
        }

        // Both values are whole megabytes, so the rate is whole megabytes divided by the interval.
        deltaMegabytes = currentMegabytes - m_TotalMB;
        m_TotalMB = currentMegabytes;
        if( sampleInterval != 0 )
        {
            m_CurrentMBperSecond = ((double)deltaMegabytes / (double)sampleInterval);
        }
        else
        {
            m_CurrentMBperSecond = 0;
        }
        if( m_CurrentMBperSecond > m_MaximumMBperSecond )
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }

        displayComputationTraceData( requestDelta, currentReadRequests,
          currentReadHits, currentWriteHits, deltaMegabytes );
    }

    /**
     * Any object that is not a ControllerRowData is unequal. Otherwise rows are equal when their
     * specifiers' controller infos hold equal references, whatever their device names or data.
     */
    public boolean equals( Object anObject )
    {
        ControllerSpecifier   specifier;
        ManagementObjectReference     refToCompare, controllerRef = null;
        boolean               equalityFlag = false;
        if( anObject instanceof ControllerRowData )
        {
            specifier = ((ControllerRowData)anObject).getSpecifier();
            refToCompare = specifier.getControllerInfo().getReference();
            controllerRef = m_Specifier.getControllerInfo().getReference();
            if( controllerRef.equals(refToCompare) )
            {
                equalityFlag = true;
            }
        }
        return( equalityFlag );
    }

    /**
     * Logs the interval figures at INFO level. It runs after computeData has stored the new
     * totals, so the totals printed are the current ones.
     */
    private void displayComputationTraceData( long requestDelta,
                                              long currentReadRequests,
                                              long currentReadHits,
                                              long currentWriteHits,
                                              long deltaMegabytes )
    {
        Trace.getComponent(13).println( Level.INFO,
                                                   m_DeviceName +
                                                   " computations:",
                                                   new Object[0] );
        Trace.getComponent(13).println( Level.INFO,
                   "  Sample interval: " + m_Specifier.getSampleInterval(),
                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  Requests in this interval: "
                                                   + requestDelta,
                                                   new Object[0] );

        // m_TotalIOs already holds this call's total, unlike requestDelta, which is the difference
        // from the previous total.
        Trace.getComponent(13).println( Level.INFO,
                                                   "  Requests: " + m_TotalIOs,
                                                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  Read requests: "
                                                   + currentReadRequests,
                                                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  Read Cache hits: "
                                                   + currentReadHits,
                                                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  Write Cache hits: "
                                                   + currentWriteHits,
                                                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  MB in this interval: "
                                                   + deltaMegabytes,
                                                   new Object[0] );

        Trace.getComponent(13).println( Level.INFO,
                                                   "  MB: " + m_TotalMB,
                                                   new Object[0] );
    }

    /**
     * Identifies the controller and supplies its statistics.
     */
    private ControllerSpecifier    m_Specifier;

}
