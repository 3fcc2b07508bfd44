/*
 * Rolls per-volume VolumeGraphData results up into volume group figures. computeData scans an
 * array of GraphData and keeps only the VolumeGraphData entries whose volume's group reference
 * equals this group's. It sums their running totals and current transfer rates, then derives group
 * rates and percentages into inherited fields. The group IO rate comes from the growth of the
 * summed request total since the previous computeData call, so each call's rate depends on the
 * total stored by the call before it.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

/**
 * Accumulates performance data of the volumes of a volume group and calculates IOs/sec, read and cache hit percentages and KB/sec
 *
 */
public class VolumeGroupGraphData extends GraphData {
    //============================================================================
    //  MEMBER VARIABLES
    //============================================================================

 
    VolumeGroupInfo  m_VolumeGroupInfo    = null;
    /**
     * Identity of the group; computeData compares each volume's group reference against it with
     * equals.
     */
    ManagementObjectReference  m_VolumeGroupRef    = null;

    //============================================================================
    //  METHODS
    //============================================================================

    /**
     * Class is used to accumulate data for a VolumeInfo list
     *
     */
    VolumeGroupGraphData( ManagementObjectReference _VolumeGroupRef )
    {
    	m_VolumeGroupRef = _VolumeGroupRef;
    }

 
    public ManagementObjectReference getVolGroupRef()
    {
        return m_VolumeGroupRef;
    }
    
    /**
     * Aggregates the graph data of the volumes belonging to this volume group
     *
     * @param dataobjects
     */
    public void computeData( GraphData[] dataobjects )
    {

        // Sums of member running totals, each counted since that volume's own initialization.
        long totalRequests = 0;
        long totalReads = 0;
        long totalBlocks = 0;
        long totalReadHits = 0;
        long totalReadChecks = 0;
        long totalKBperSecond = 0;

        // Holds the interval of the last VolumeGraphData in the array, whether or not that volume
        // belongs to this group; it gates and divides the rates below.
        long sampleInterval = 0;

        VolumeInterface volume = null;

        // STARTING FROM BEGINNING TO AVOID DOUBLE COUNTING

        m_CurrentIOsPerSecond = 0;
        m_CurrentKBperSecond = 0;
        
        m_TotalKB = 0;

        // Entries that are not VolumeGraphData are skipped. An empty array leaves every sum at 0,
        // so rates and percentages come out 0 and m_TotalIOs is reset to 0.
        for( int nServiceIndex = 0; nServiceIndex < dataobjects.length; nServiceIndex++ ) {
            if( dataobjects[ nServiceIndex ] instanceof VolumeGraphData ) {

                sampleInterval = ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] ).getSampleInterval();
                volume = ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] ).getVolumeInterface();

                // volume type 1 is a snapshot volume
                if( volume.getVolumeType() == 1 ) {

                    // A snapshot volume is matched through the group of the SnapshotVolumeInfo
                    // itself.
                    if( ( ( SnapshotVolumeInfo ) volume ).getVolumeGroupInfo().getReference().equals( m_VolumeGroupRef )) {

                        totalRequests += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalRequests();
                        
                        totalReads += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalReadRequests();
                      
                        totalReadHits += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalCacheReadHits();
                        
                        totalReadChecks += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalCacheReadChecks();
                        
                        totalKBperSecond += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                                .getCurrentKBperSecond();

                    }
                }

                else {

                    sampleInterval = ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] ).getSampleInterval();

                    // Any volume type other than 1 is cast to VolumeInfo here, so it must be one.
                    if( ( ( VolumeInfo ) volume ).getVolumeGroupInfo().getReference().equals( m_VolumeGroupRef )) {

                        totalRequests += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalRequests();
                        
                        totalReads += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalReadRequests();
                        
                        totalReadHits += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalCacheReadHits();
                        
                        totalReadChecks += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getTotalCacheReadChecks();

                        totalKBperSecond += ( ( VolumeGraphData ) dataobjects[ nServiceIndex ] )
                        .getCurrentKBperSecond();
                    }
                }
            }
        }

        /* Compute Current IOs Per Second based on average volume requests */

        double diffRequest = ( totalRequests - m_TotalIOs );
        // The group rate is the growth of the summed request total since the previous call divided
        // by the interval; e.g. previous 5000, now 5300 and interval 10 give 30.0.
        if( sampleInterval != 0 )
            m_CurrentIOsPerSecond = diffRequest / ( double ) sampleInterval;

        else
            m_CurrentIOsPerSecond = 0.0;

        if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        // Stored after the rate is computed, so the next call measures growth from this point.
        m_TotalIOs = totalRequests;
        
        
        /* Compute Read Percentage */

        if( totalRequests != 0 )
            m_ReadPercentage = ( ( double ) totalReads / ( double ) totalRequests ) * 100;
        else
            m_ReadPercentage = 0.0;
       
        /* Compute Cache Hit Percentage */

        if( totalReadChecks != 0 )
            m_CacheHitPercentage = ( ( double ) totalReadHits / ( double ) totalReadChecks ) * 100;
        else
            m_CacheHitPercentage = 0.0;

        /* Compute Current KB Per Second for transfer rate based on block transfer rate */

        if( sampleInterval != 0 ) 
        	m_CurrentKBperSecond = totalKBperSecond;
        else {
            // The group transfer rate is the sum of the members' current rates, not recomputed
            // from blocks; a zero interval forces it to 0.
            m_CurrentKBperSecond = 0.0;
        }
        
        // Both group maximums only ever rise.
        if( m_CurrentKBperSecond > m_MaximumKBperSecond )
            m_MaximumKBperSecond  = m_CurrentKBperSecond;

    }
}
