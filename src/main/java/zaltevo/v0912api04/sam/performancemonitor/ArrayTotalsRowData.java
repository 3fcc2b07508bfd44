/*
 * Builds one array-wide statistics row by adding up the per-volume counters of every controller in
 * the specifier array. computeData reads each controller's cumulative request, read, cache and
 * block counters. It keeps each controller's previous cumulative requests and KB in two arrays
 * parallel to the specifiers, so each rate is the growth since the last call divided by that
 * controller's sample interval, summed across controllers. Read and cache-hit percentages come
 * from the cumulative totals. zeroData clears the inherited figures and the per-controller
 * baselines.
 */
package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;

class ArrayTotalsRowData extends RowData
{

    /**
     * Controllers whose volumes are summed; both tracking arrays below use the same index as this
     * array.
     */
    private ControllerSpecifier[] m_Specifiers = null;
    /**
     * Sum of the volume counts of all specifiers, taken once at construction.
     */
    private int m_TotalVolumes = 0;
    /**
     * Each controller's cumulative request count from the previous computeData call, used as the
     * baseline for the next interval.
     */
    private long[] m_TotalIOsByController = null;
    /**
     * Each controller's cumulative KB from the previous computeData call, the KB counterpart of
     * m_TotalIOsByController.
     */
    private long[] m_TotalKbByController = null;

    public ArrayTotalsRowData( ControllerSpecifier[] specifiers )
    {
        m_DeviceName = new String( Resource.getString( "ARRAY_TOTALS_LABEL" ) );
        m_Specifiers = specifiers;
        if ( m_Specifiers != null )
        {
            for ( int totalVolumesIndex = 0; totalVolumesIndex < m_Specifiers.length; totalVolumesIndex++ )
            {
                m_TotalVolumes += m_Specifiers[ totalVolumesIndex ].getVolumeInfoCount( );
            }
        }
        // The arrays are sized here, before zeroData runs, because zeroData loops over them.
        m_TotalIOsByController = new long[ m_Specifiers.length ];
        m_TotalKbByController = new long[ m_Specifiers.length ];
        zeroData( );
    }

    public void computeData( )
    {
        long readRequests = 0L;
        long cacheCheckReadHits = 0L;
        long cacheCheckReads = 0L;
        long cumulativeBlocks = 0L;
        long cumulativeRequests = 0L;
        long sampleInterval = 0L;

        // Reset because the loop below adds one rate per controller rather than assigning a single
        // value.
        m_CurrentIOsPerSecond = 0.0;
        
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            sampleInterval = m_Specifiers[ controllerIndex ].getSampleInterval( );
            long controllerIOsInThisInterval = 0L;
                        
            for ( int volumeIndex = 0; volumeIndex < m_Specifiers[ controllerIndex ].getVolumeInfoCount( ); volumeIndex++ )
            {
                controllerIOsInThisInterval += m_Specifiers[ controllerIndex ].getTotalRequests( volumeIndex );
                cumulativeRequests += m_Specifiers[ controllerIndex ].getTotalRequests( volumeIndex );
            }
            
            // A controller with a zero interval adds no rate, but its total is still stored below
            // as the next baseline.
            if (sampleInterval != 0)
            {
                // Example: a baseline of 1000, a new total of 1600 and an interval of 60 add 10
                // I/Os per second. Right after zeroData the baseline is 0, so the whole cumulative
                // count counts as this interval's traffic.
                m_CurrentIOsPerSecond += (double)( controllerIOsInThisInterval - m_TotalIOsByController[ controllerIndex ] ) / m_Specifiers[ controllerIndex ].getSampleInterval( );
            }
            
            m_TotalIOsByController[ controllerIndex ] = controllerIOsInThisInterval;           
        }
                        
        // The maximum only rises, so it holds the highest summed rate computed so far.
        if ( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }
        
        // A cumulative count, not a per-interval delta.
        m_TotalIOs = cumulativeRequests;
                
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            for ( int volumeIndex = 0; volumeIndex < m_Specifiers[ controllerIndex ].getVolumeInfoCount( ); volumeIndex++ )
            {
                readRequests += m_Specifiers[ controllerIndex ].getTotalReadRequests( volumeIndex );
            }
        }
        
        // Both percentages use cumulative counters rather than this interval's growth, and fall
        // back to 0 when nothing has been counted, avoiding a division by zero.
        if ( cumulativeRequests != 0 )
        {
            m_ReadPercentage = ( (double) readRequests / cumulativeRequests ) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0.0;
        }
        
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            for ( int volumeIndex = 0; volumeIndex < m_Specifiers[ controllerIndex ].getVolumeInfoCount( ); volumeIndex++ )
            {
                cacheCheckReadHits += m_Specifiers[ controllerIndex ].getTotalCacheReadHits( volumeIndex );
                cacheCheckReads += m_Specifiers[ controllerIndex ].getTotalCacheReadChecks( volumeIndex );
            }
        }
        
        if ( cacheCheckReads != 0 )
        {
            m_CacheHitPercentage = ( (double) cacheCheckReadHits / cacheCheckReads ) * 100.0;
        }
        else
        {
            m_CacheHitPercentage = 0.0;
        }
                
        // Both KB figures are rebuilt from scratch on each call: the rate is summed per controller
        // and the total is summed below.
        m_CurrentKBperSecond = 0.0;
        m_TotalKB = 0L;
        
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            // Reset for each controller because the sum is compared with that controller's own KB
            // baseline.
            cumulativeBlocks = 0L;
            sampleInterval = m_Specifiers[ controllerIndex ].getSampleInterval( );
            
            for ( int volumeIndex = 0; volumeIndex < m_Specifiers[ controllerIndex ].getVolumeInfoCount( ); volumeIndex++ )
            {
                VolumeInterface volumeInfo = m_Specifiers[ controllerIndex ].getVolumeInfoAtIndex( volumeIndex );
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
                
                // Because cumulativeBlocks is a long, the compound assignment converts each
                // running sum back to long and drops any fraction. For example, 3 blocks of 512
                // bytes add 1.5, which leaves 1.
                cumulativeBlocks += m_Specifiers[ controllerIndex ].getTotalBlocks( volumeIndex ) * ( blkSize / 1024.0 );
            }
            
            if ( sampleInterval != 0 )
            {
                m_CurrentKBperSecond += (double)( cumulativeBlocks - m_TotalKbByController[ controllerIndex ] ) / m_Specifiers[ controllerIndex ].getSampleInterval( );
            }
            
            m_TotalKbByController[ controllerIndex ] = cumulativeBlocks;
            m_TotalKB += cumulativeBlocks;
        }
        
        if ( m_CurrentKBperSecond > m_MaximumKBperSecond )
        {
            m_MaximumKBperSecond = m_CurrentKBperSecond;
        }
        
        displayComputationTraceData( readRequests, cacheCheckReadHits, cacheCheckReads );
    }

    /**
     * Every ArrayTotalsRowData equals every other one, whatever its specifiers or figures.
     */
    public boolean equals( Object rhsRowData )
    {
        boolean isEqual = false;
        
        if ( rhsRowData instanceof ArrayTotalsRowData )
        {
            isEqual = true;
        }
        
        return isEqual;
    }

    /**
     * Clears the inherited figures and every controller baseline, so the next computeData measures
     * from zero.
     */
    public void zeroData( )
    {
        super.zeroData( );
        for ( int trackingIndex = 0; trackingIndex < m_TotalIOsByController.length; trackingIndex++ )
        {
            m_TotalIOsByController[ trackingIndex ] = 0L;
            m_TotalKbByController[ trackingIndex ] = 0L;
        }
    }

    /**
     * Writes the per-controller baselines just stored and the array-wide totals at trace level 13.
     * Each controller is labelled by its physical slot.
     */
    private void displayComputationTraceData( long totalReadRequests, long totalCacheReadHits, long totalCacheReadChecks )
    {
        Trace.println( 13, "Storage array computations: " );
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            int slot = m_Specifiers[ controllerIndex ].getControllerInfo( ).getPhysicalLocation( ).getSlot( );
            Trace.println( 13, "  Requests for controller in slot " + slot + ": " + m_TotalIOsByController[ controllerIndex ] );
            Trace.println( 13, "  KB for controller in slot " + slot + ": " + m_TotalKbByController[ controllerIndex ] );
            Trace.println( 13, "  Sample interval for controller in slot " + slot + ": "
                    + m_Specifiers[ controllerIndex ].getSampleInterval( ) );
        }

        Trace.println( 13, "  Storage array requests: " + m_TotalIOs );
        Trace.println( 13, "  Storage array KB: " + m_TotalKB );
        Trace.println( 13, "  Read requests: " + totalReadRequests );
        Trace.println( 13, "  Cache checks: " + totalCacheReadChecks );
        Trace.println( 13, "  Cache hits: " + totalCacheReadHits );
    }

}
