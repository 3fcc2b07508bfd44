/*
 * Computes one controller's statistics row from the per-volume counters of its specifier. Each
 * computeData call sums the cumulative request, read, cache and block counters over the
 * controller's volumes. It then uses the inherited m_TotalIOs and m_TotalKB as the previous call's
 * baselines to get this interval's growth, and divides that growth by the sample interval to get
 * the current rates. The per-second maxima only ever rise. Two rows are equal when their
 * specifiers refer to the same controller.
 */
package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;

class ControllerRowData extends RowData
{
    /**
     * Source of the counters and the sample interval, and the identity used by equals.
     */
    private ControllerSpecifier m_Specifier = null;

    /**
     * The label becomes the row's device name. zeroData starts the figures and baselines from
     * zero.
     */
    public ControllerRowData( ControllerSpecifier specifier, String label )
    {
        m_Specifier = specifier;
        m_DeviceName = label;
        zeroData( );
    }

    public ControllerSpecifier getSpecifier( )
    {
        return m_Specifier;
    }

    public void computeData( )
    {
        long cumulativeRequests = 0L;
        // Despite its name, this holds a count of read requests, not a percentage.
        long readRequestsPercentage = 0L;
        long cacheCheckReadHits = 0L;
        long cacheCheckReads = 0L;
        long cumulativeBlocks = 0L;
        long totalIOsInThisInterval = 0L;
        long totalKbInThisInterval = 0L;
        long sampleInterval = 0L;
        
        // Get the sample interval
        
        sampleInterval = m_Specifier.getSampleInterval( );

        // read percentage and total I/Os are computed together

        for ( int index = 0; index < m_Specifier.getVolumeInfoCount( ); index++ )
        {

            // Counters are cumulative, so their sum grows from call to call.
            cumulativeRequests += m_Specifier.getTotalRequests( index );
        }

        //Determine the number of requests in this iterval

        totalIOsInThisInterval = cumulativeRequests - m_TotalIOs;
        
        //Determine the IOPS for this interval

        if ( sampleInterval != 0 )
        {
            // m_TotalIOs still holds the previous call's total at this point. Example: a total
            // that goes from 5000 to 5600 over an interval of 30 gives 20 I/Os per second.
            m_CurrentIOsPerSecond = (double) ( totalIOsInThisInterval ) / sampleInterval;
        }
        else
        {
            m_CurrentIOsPerSecond = 0.0;
        }

        //Determine if the max IOs / Sec should be reset

        if ( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }
        
        //Remember the cumulative request count

        m_TotalIOs = cumulativeRequests;

        // Read percentage calculation

        for ( int index = 0; index < m_Specifier.getVolumeInfoCount( ); index++ )
        {
            readRequestsPercentage += m_Specifier.getTotalReadRequests( index );
        }
        // Read and cache-hit percentages use cumulative counters, not this interval's growth, and
        // are 0 when nothing has been counted.
        if ( cumulativeRequests != 0 )
        {
            m_ReadPercentage = ( (double) readRequestsPercentage / cumulativeRequests ) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0.0;
        }
        // cache hit percentage calculation
        for ( int index = 0; index < m_Specifier.getVolumeInfoCount( ); index++ )
        {
            cacheCheckReadHits += m_Specifier.getTotalCacheReadHits( index );
            cacheCheckReads += m_Specifier.getTotalCacheReadChecks( index );
        }
        if ( cacheCheckReads != 0 )
        {
            m_CacheHitPercentage = ( (double) cacheCheckReadHits / cacheCheckReads ) * 100.0;
        }
        else
        {
            m_CacheHitPercentage = 0.0;
        }

        // The total KB calculation

        for ( int index = 0; index < m_Specifier.getVolumeInfoCount( ); index++ )
        {
            VolumeInterface volumeInfo = m_Specifier.getVolumeInfoAtIndex( index );
            int blkSize;
            // volume type 3 is a snapshot volume, which takes its block size from the base volume
            if ( volumeInfo.getVolumeType( ) == 3 )
            {
                blkSize = ( (VolumeInfo) ( (SnapshotVolumeInfo) volumeInfo ).getBaseVolumeInfo( ) ).getBlkSize( );
            }
            else
            {
                blkSize = ( (VolumeInfo) volumeInfo ).getBlkSize( );
            }
            // The long accumulator drops the fraction at each step. For example, 3 blocks of 512
            // bytes add 1.5 KB, which is kept as 1.
            cumulativeBlocks += ( m_Specifier.getTotalBlocks( index ) * ( blkSize / 1024.0 ) );
        }

        // This must come before m_TotalKB is overwritten, because m_TotalKB is still the previous
        // baseline here.
        totalKbInThisInterval = cumulativeBlocks - m_TotalKB;
        m_TotalKB = cumulativeBlocks;

        if ( sampleInterval != 0 )
        {
            m_CurrentKBperSecond = (double) ( totalKbInThisInterval ) / sampleInterval;
        }
        else
        {
            m_CurrentKBperSecond = 0.0;
        }

        if ( m_CurrentKBperSecond > m_MaximumKBperSecond )
        {
            m_MaximumKBperSecond = m_CurrentKBperSecond;
        }

        // Passes this interval's growth in requests and KB, while the cumulative totals are read
        // from the fields.
        displayComputationTraceData( totalIOsInThisInterval,
                                     readRequestsPercentage,
                                     cacheCheckReads,
                                     cacheCheckReadHits,
                                     totalKbInThisInterval );
    }

    //Rows are equal when they belong to the same controller.
    public boolean equals( Object rhsRowData )
    {
        boolean isEqual = false;
        ManagementObjectReference rhsRowObject = null;
        ManagementObjectReference lhsRowObject = null;
        if ( rhsRowData instanceof ControllerRowData )
        {
            // Controller references are compared with equals. This needs getControllerInfo and
            // getReference to return non-null values on this row.
            rhsRowObject = ( (ControllerRowData) rhsRowData ).getSpecifier( ).getControllerInfo( ).getReference( );
            lhsRowObject = m_Specifier.getControllerInfo( ).getReference( );

            if ( lhsRowObject.equals( rhsRowObject ) )
            {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Writes this controller's interval and cumulative figures at trace level 13, prefixed with
     * its device name.
     */
    private void displayComputationTraceData( long totalIOs,
                                              long totalReadRequests,
                                              long totalCacheReads,
                                              long totalCacheReadHits,
                                              long totalKbInThisInterval )
    {
        Trace.println( 13, m_DeviceName + " computations:" );
        Trace.println( 13, "  Sample interval: " + m_Specifier.getSampleInterval( ) );
        Trace.println( 13, "  Requests in this interval: " + totalIOs );
        Trace.println( 13, "  Requests: " + m_TotalIOs );
        Trace.println( 13, "  Read requests: " + totalReadRequests );
        Trace.println( 13, "  Cache checks: " + totalCacheReads );
        Trace.println( 13, "  Cache hits: " + totalCacheReadHits );
        Trace.println( 13, "  KB in this interval: " + totalKbInThisInterval );
        Trace.println( 13, "  KB: " + m_TotalKB );
    }
}
