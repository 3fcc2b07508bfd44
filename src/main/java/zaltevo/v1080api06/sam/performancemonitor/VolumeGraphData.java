/*
 * Turns successive VolumePerformance snapshots for one volume, reported by up to two controllers,
 * into running totals and per-interval rates. initializeDataCounters must run first for each
 * controller: the first caller is bound to slot A, later callers to slot B, and each slot's raw
 * counters are seeded so later deltas start from that snapshot. Each Compute call refreshes only
 * the slot matching the given controller and adds its counter increases to combined running
 * totals. It then derives an IO rate, read and cache-hit percentages and a block transfer rate
 * into inherited fields. The total accessors are what VolumeGroupGraphData.computeData sums per
 * volume group.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.symbol.VolumePerformance;

/**
 * Acquires performance data for a VolumeInfo and calculates IOs/sec, read and cache hit percentages and KB/sec
 *
 */
public class VolumeGraphData extends GraphData {
    //============================================================================
    //  CONSTANTS
    //============================================================================
    
    private static final long OVERFLOW_ADJUSTMENT = (long) Math.pow(2,32);

    //============================================================================
    //  MEMBER VARIABLES
    //============================================================================

    VolumeInterface m_VolumeInterface = null;
    
    protected long m_TotalKB = 0;

    /**
     * Raw counters per controller slot (A or B): Current holds the value from that controller's
     * latest snapshot and Last the value already counted, so Current minus Last is what the next
     * Compute adds. m_TotalRequests is the combined running total since initialization, and
     * m_LastTotalRequests is its value after the previous Compute. The blocks, cache-check,
     * cache-hit and read-request groups below follow the same scheme.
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
    
    private long m_LastTotalCacheReadHitsA = 0;
    private long m_LastTotalCacheReadHitsB = 0;
    private long m_CurrentTotalCacheReadHitsA = 0;
    private long m_CurrentTotalCacheReadHitsB = 0;
    private long m_TotalCacheReadHits = 0;
    private long m_LastTotalCacheReadHits = 0;

    private long m_CurrentTotalReadRequestsA = 0;
    private long m_CurrentTotalReadRequestsB = 0;
    private long m_LastTotalReadRequestsA = 0;
    private long m_LastTotalReadRequestsB = 0;
    private long m_LastTotalReadRequests = 0;
    private long m_TotalReadRequests = 0;
    /**
     * Times of the previous and latest snapshots, in whatever units VolumePerformance.getTime
     * reports; their difference is the divisor for both rates.
     */
    private long m_OldTimeStamp;
    private long m_NewTimeStamp;

    long delta = 0;
    
    // used for initializaton
    boolean m_IsInitialized = false;

    // all volumes default to click = true
    boolean m_isVolumeMapped = true;

    // datasets under thread control fo one of the controllers
    private ManagementObjectReference m_controllerRefA = null;
    /**
     * Slot B takes the controller of any initializeDataCounters call made once slot A is filled,
     * so a later distinct controller replaces it, though slot B's counters are not reseeded.
     */
    private ManagementObjectReference m_controllerRefB = null;

    // per controller initilzation flags
    boolean m_CtrlAInitialized = false;
    /**
     * Each flag is set once its slot's counters have been seeded; m_IsInitialized becomes true
     * only after both are.
     */
    boolean m_CtrlBInitialized = false;

    //============================================================================
    //  METHODS
    //============================================================================

    /**
     * Class is used to store VolumeInfo data and make it persistent
     *
     */
    VolumeGraphData( VolumeInterface _VolumeInterface )
    {
        // The volume must be non-null, since initializeDataCounters and Compute both call
        // getVolumeType on it.
        m_VolumeInterface = _VolumeInterface;
    }
    
    public VolumeInterface getVolumeInterface()
    {
        return m_VolumeInterface;
    }

    /**
     * Sets whether the volume is mapped
     * @param isVolumeMapped
     */
    public void setVolumeMapped( boolean isVolumeMapped )
    {
        m_isVolumeMapped = isVolumeMapped;
    }

    /**
     * Returns whether the volume is mapped
     *
     * @return
     */
    public boolean isMapped()
    {
        return m_isVolumeMapped;
    }


    /**
     * Sets initial values of performance data for this volume from originating controller
     *
     * @param _controllerRef  The controller initiating reset/initialization
     * @param _performance    Current performance snapshot
     */
    public void initializeDataCounters( VolumePerformance _performance,
            ManagementObjectReference _controllerRef )
    {

    	// The first call claims slot A; every later call, even one from the same controller, lands
    	// in slot B. The slot is picked before seeding so that this same call seeds it below.
    	if( m_controllerRefA == null ){     		
    		m_controllerRefA = _controllerRef;
    	} else {
    		m_controllerRefB = _controllerRef;
    	}  	
    	
        // volume type 1 is a snapshot volume
        boolean isSnapshot = m_VolumeInterface.getVolumeType() == 1;

        // Both timestamps get the same value, so getSampleInterval returns 0 until Compute
        // advances them.
        m_OldTimeStamp = _performance.getTime();
        m_NewTimeStamp = _performance.getTime();
         
        // ------------------------------------ Controller A ----------------------------------------------
        if( ( m_controllerRefA != null ) && ( !m_CtrlAInitialized ) ) {

            m_CurrentTotalRequestsA = _performance.getTotalRequestsServiced();
            // A negative counter is shifted up by 2^32, so -1 becomes 4294967295 and -2147483648
            // becomes 2147483648; every counter read in this class gets the same adjustment.
            if( m_CurrentTotalRequestsA < 0 )
                m_CurrentTotalRequestsA += OVERFLOW_ADJUSTMENT;
            // Last equals Current after seeding, so the first Compute for this slot counts only
            // what accrued after this snapshot.
            m_LastTotalRequestsA = m_CurrentTotalRequestsA;

            m_CurrentTotalBlocksA = _performance.getTotalBlocksRequested();
            if( m_CurrentTotalBlocksA < 0 )
                m_CurrentTotalBlocksA += OVERFLOW_ADJUSTMENT;
            m_LastTotalBlocksA = m_CurrentTotalBlocksA;

            m_CurrentTotalReadRequestsA = _performance.getTotalReadRequests();
            if( m_CurrentTotalReadRequestsA < 0 )
            	m_CurrentTotalReadRequestsA += OVERFLOW_ADJUSTMENT;
            m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;
            
            // For a snapshot volume the cache counters are not taken from the snapshot; zeros are
            // stored instead.
            if( isSnapshot ) {
            	m_LastTotalCacheReadChecksA = 0;
            	m_TotalCacheReadHits = 0;
            } else {
            	m_CurrentTotalCacheReadChecksA = _performance.getTotalCacheReadChecks();
            	if( m_CurrentTotalCacheReadChecksA < 0 )
            		m_CurrentTotalCacheReadChecksA += OVERFLOW_ADJUSTMENT;
            	m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
            }

            if( isSnapshot ) {
            	m_LastTotalCacheReadHitsA = 0;
            	m_TotalCacheReadChecks = 0;
            } else {
            	m_CurrentTotalCacheReadHitsA = _performance.getTotalCacheReadCheckHits();
            	if( m_CurrentTotalCacheReadHitsA < 0 )
            		m_CurrentTotalCacheReadHitsA += OVERFLOW_ADJUSTMENT;
            	m_LastTotalCacheReadHitsA = m_CurrentTotalCacheReadHitsA;
            }
            
            // The flag stops later calls from reseeding slot A.
            m_CtrlAInitialized = true;
        }
        
        // ------------------------------------ Controller B ----------------------------------------------
        if( ( m_controllerRefB != null ) && ( !m_CtrlBInitialized ) ) {
        	
            // Slot B is seeded the same way, from whichever call first fills m_controllerRefB.
            m_CurrentTotalRequestsB = _performance.getTotalRequestsServiced();
            if( m_CurrentTotalRequestsB < 0 )
                m_CurrentTotalRequestsB += OVERFLOW_ADJUSTMENT;
            m_LastTotalRequestsB = m_CurrentTotalRequestsB;

            m_CurrentTotalBlocksB = _performance.getTotalBlocksRequested();
            if( m_CurrentTotalBlocksB < 0 )
                m_CurrentTotalBlocksB += OVERFLOW_ADJUSTMENT;
            m_LastTotalBlocksB = m_CurrentTotalBlocksB;

            m_CurrentTotalReadRequestsB = _performance.getTotalReadRequests();
            if( m_CurrentTotalReadRequestsB < 0 )
            	m_CurrentTotalReadRequestsB += OVERFLOW_ADJUSTMENT;
            m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;
            
            if( isSnapshot ) {
            	m_LastTotalCacheReadChecksB = 0;
            	m_TotalCacheReadHits = 0;
            } else {
            	m_CurrentTotalCacheReadChecksB = _performance.getTotalCacheReadChecks();
            	if( m_CurrentTotalCacheReadChecksB < 0 )
            		m_CurrentTotalCacheReadChecksB += OVERFLOW_ADJUSTMENT;
            	m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;
            }

            if( isSnapshot ) {
            	m_LastTotalCacheReadHitsB = 0;
            	m_TotalCacheReadChecks = 0;
            } else {
            	m_CurrentTotalCacheReadHitsB = _performance.getTotalCacheReadCheckHits();
            	if( m_CurrentTotalCacheReadHitsB < 0 )
            		m_CurrentTotalCacheReadHitsB += OVERFLOW_ADJUSTMENT;
            	m_LastTotalCacheReadHitsB = m_CurrentTotalCacheReadHitsB;
            }
            
            m_CtrlBInitialized = true;
        }

        // Only when both slots are seeded does isInitialized report true; a volume seen through a
        // single initializeDataCounters call stays uninitialized here.
        if(( m_CtrlAInitialized ) && ( m_CtrlBInitialized )){
        	m_IsInitialized = true;
        }
        
    }

    /**
     * Returns flag indicating whether or not this volume graph data has been initialized
     *
     * @return
     */
    public boolean isInitialized()
    {
        return m_IsInitialized;
    }

    /**
     * Returns the sampling interval between samples.
     *
     * @return
     */
    public long getSampleInterval()
    {
        // Elapsed time between the two most recent snapshots. A new time earlier than the old one
        // yields 0 instead of a negative interval, and the rate calculations then report 0.
        long sampleInterval = m_NewTimeStamp - m_OldTimeStamp;
        if( sampleInterval < 0 )
            sampleInterval = 0;
        return sampleInterval;
    }

    /**
     * Accumulates measures,calculates computed measures
     * 
     * @param _performance
     * @param _controllerRef
     */
    public void Compute( VolumePerformance _performance, ManagementObjectReference _controllerRef )
    {
        long totalBlocks    = 0;
        long totalBlkA      = 0;
        long totalBlkB      = 0;
        double readPercentage = 0.0;
        int blocksize       = 0;
        double sampleBlocks = 0;
        double blocksizeFl  = 0.0;
        
        // The previous snapshot time becomes the old timestamp before the new one is read, so the
        // interval covers the time since the last snapshot this object handled, from either
        // controller.
        m_OldTimeStamp = m_NewTimeStamp;
        m_NewTimeStamp = _performance.getTime();

        // volume type 1 is a snapshot volume
        boolean isSnapshot = m_VolumeInterface.getVolumeType() == 1;

        // determine which controller data set it is and overwrite that respective currentTotalRequestData
        // if the controller has undergone a reset, set the previous value as 0.
        if( _controllerRef.equals( m_controllerRefA ) ) {

            // Only the slot whose controller equals _controllerRef is refreshed; the other slot
            // keeps Current equal to Last and adds nothing this time. A reference matching neither
            // slot refreshes no counters, and _controllerRef must be non-null because equals is
            // called on it.
            m_CurrentTotalRequestsA = _performance.getTotalRequestsServiced();
            if( m_CurrentTotalRequestsA < 0 )
                m_CurrentTotalRequestsA += OVERFLOW_ADJUSTMENT;
            // A counter smaller than the value already counted is treated as a controller reset:
            // Last drops to 0, so the whole new value is counted. Example: Last 900 and Current 50
            // give a delta of 50 instead of -850.
            if( m_CurrentTotalRequestsA < m_LastTotalRequestsA ) {
                m_LastTotalRequestsA = 0;
            }
            
            m_CurrentTotalReadRequestsA = _performance.getTotalReadRequests();
            if( m_CurrentTotalReadRequestsA < 0 )
            	m_CurrentTotalReadRequestsA += OVERFLOW_ADJUSTMENT;
            if( m_CurrentTotalReadRequestsA < m_LastTotalReadRequestsA ) {
                m_LastTotalReadRequestsA = 0;
            }

            // see if the controller has undergone a reset
            m_CurrentTotalBlocksA = _performance.getTotalBlocksRequested();
            if( m_CurrentTotalBlocksA < 0 )
                m_CurrentTotalBlocksA += OVERFLOW_ADJUSTMENT;
            if( m_CurrentTotalBlocksA < m_LastTotalBlocksA ) {
                m_LastTotalBlocksA = 0;
            }

            // Cache counters are refreshed only for non-snapshot volumes; for snapshots their
            // Current and Last values stay as seeded.
            if( !isSnapshot ) {
            	// see if the controller has undergone a reset
            	m_CurrentTotalCacheReadChecksA = _performance.getTotalCacheReadChecks();
            	if( m_CurrentTotalCacheReadChecksA < 0 )
            		m_CurrentTotalCacheReadChecksA += OVERFLOW_ADJUSTMENT;
            	if( m_CurrentTotalCacheReadChecksA < m_LastTotalCacheReadChecksA ) {
            		m_LastTotalCacheReadChecksA = 0;
            	}

            	// see if the controller has undergone a reset
            	m_CurrentTotalCacheReadHitsA = _performance.getTotalCacheReadCheckHits();
            	if( m_CurrentTotalCacheReadHitsA < 0 )
            		m_CurrentTotalCacheReadHitsA += OVERFLOW_ADJUSTMENT;
            	if( m_CurrentTotalCacheReadHitsA < m_LastTotalCacheReadHitsA ) {
            		m_LastTotalCacheReadHitsA = 0;
            	}
            }
        } else if ( _controllerRef.equals( m_controllerRefB ) ){

            m_CurrentTotalRequestsB = _performance.getTotalRequestsServiced();
            if( m_CurrentTotalRequestsB < 0 )
                m_CurrentTotalRequestsB += OVERFLOW_ADJUSTMENT;
            // Same reset handling as slot A, applied to each slot B counter below.
            if( m_CurrentTotalRequestsB < m_LastTotalRequestsB ) {
                m_LastTotalRequestsB = 0;
            }
            
            m_CurrentTotalReadRequestsB = _performance.getTotalReadRequests();
            if( m_CurrentTotalReadRequestsB < 0 )
            	m_CurrentTotalReadRequestsB += OVERFLOW_ADJUSTMENT;
            if( m_CurrentTotalReadRequestsB < m_LastTotalReadRequestsB ) {
                m_LastTotalReadRequestsB = 0;
            }

            // see if the controller has undergone a reset
            m_CurrentTotalBlocksB = _performance.getTotalBlocksRequested();
            if( m_CurrentTotalBlocksB < 0 )
                m_CurrentTotalBlocksB += OVERFLOW_ADJUSTMENT;
            if( m_CurrentTotalBlocksB < m_LastTotalBlocksB ) {
                m_LastTotalBlocksB = 0;
            }

            if( !isSnapshot ) {
            	// see if the controller has undergone a reset
            	m_CurrentTotalCacheReadChecksB = _performance.getTotalCacheReadChecks();
            	if( m_CurrentTotalCacheReadChecksB < 0 )
            		m_CurrentTotalCacheReadChecksB += OVERFLOW_ADJUSTMENT;
            	if( m_CurrentTotalCacheReadChecksB < m_LastTotalCacheReadChecksB ) {
            		m_LastTotalCacheReadChecksB = 0;
            	}

            	// see if the controller has undergone a reset
            	m_CurrentTotalCacheReadHitsB = _performance.getTotalCacheReadCheckHits();
            	if( m_CurrentTotalCacheReadHitsB < 0 )
            		m_CurrentTotalCacheReadHitsB += OVERFLOW_ADJUSTMENT;
            	if( m_CurrentTotalCacheReadHitsB < m_LastTotalCacheReadHitsB ) {
            		m_LastTotalCacheReadHitsB = 0;
            	}
            }
        }

        // New combined total = previous combined total plus each slot's uncounted increase.
        // Example: previous total 1000, slot A went from 400 to 460 and slot B is unchanged, so
        // the total becomes 1060.
        m_TotalRequests = m_LastTotalRequests + 
        	( ( m_CurrentTotalRequestsA - m_LastTotalRequestsA ) +
        		( m_CurrentTotalRequestsB - m_LastTotalRequestsB ) );
        
        // update LastTotalRequest
        m_LastTotalRequestsA = m_CurrentTotalRequestsA;
        // Last must be updated after the sum above; otherwise the next call would add this
        // interval's increase again.
        m_LastTotalRequestsB = m_CurrentTotalRequestsB;

        m_TotalReadRequests = m_LastTotalReadRequests + 
    		( ( m_CurrentTotalReadRequestsA - m_LastTotalReadRequestsA ) +
    			( m_CurrentTotalReadRequestsB - m_LastTotalReadRequestsB ) );
    
        // update LastTotalRequest
        m_LastTotalReadRequestsA = m_CurrentTotalReadRequestsA;
        m_LastTotalReadRequestsB = m_CurrentTotalReadRequestsB;

        m_TotalBlocks = m_LastTotalBlocks + 
        	( ( m_CurrentTotalBlocksA - m_LastTotalBlocksA ) +
        		( m_CurrentTotalBlocksB - m_LastTotalBlocksB ) );

        // update LastTotalBlocks
        m_LastTotalBlocksA = m_CurrentTotalBlocksA;
        m_LastTotalBlocksB = m_CurrentTotalBlocksB;
    
        // For snapshot volumes the cache totals are left at the zeros set during initialization,
        // so the cache hit percentage below comes out 0.
        if( !isSnapshot ) {
        	m_TotalCacheReadChecks = m_LastTotalCacheReadChecks + 
        	( ( m_CurrentTotalCacheReadChecksA - m_LastTotalCacheReadChecksA ) +
        			( m_CurrentTotalCacheReadChecksB - m_LastTotalCacheReadChecksB ) );

        	// update LastTotalCacheReadChecks
        	m_LastTotalCacheReadChecksA = m_CurrentTotalCacheReadChecksA;
        	m_LastTotalCacheReadChecksB = m_CurrentTotalCacheReadChecksB;

        	m_TotalCacheReadHits = m_LastTotalCacheReadHits + 
        	( ( m_CurrentTotalCacheReadHitsA - m_LastTotalCacheReadHitsA ) +
        			( m_CurrentTotalCacheReadHitsB - m_LastTotalCacheReadHitsB ) );

        	// update LastTotalCacheReadHits
        	m_LastTotalCacheReadHitsA = m_CurrentTotalCacheReadHitsA;
        	m_LastTotalCacheReadHitsB = m_CurrentTotalCacheReadHitsB;
        }
        
        // Sample Interval
        long sampleInterval = getSampleInterval();

        /* Compute Current IOs Per Second based on average volume requests */

        m_TotalIOs = m_TotalRequests;

        // Increase of the combined total during this interval; dividing by the interval gives the
        // rate, e.g. 60 requests over an interval of 5 gives 12.0.
        long totalRequest = m_TotalRequests - m_LastTotalRequests;

        if( sampleInterval != 0 )
            m_CurrentIOsPerSecond = totalRequest / ( double ) sampleInterval;
        else
            m_CurrentIOsPerSecond = 0.0;

        // The maximum only ever rises in this class. The read and cache hit percentages that
        // follow use running totals since initialization, not this interval's deltas; e.g. 300
        // reads out of 1200 requests gives 25.0.
        if( m_CurrentIOsPerSecond > m_MaximumIOsPerSecond )
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

        /* Compute Read Percentage */

        if( m_TotalIOs != 0 )
            m_ReadPercentage = ( ( double ) m_TotalReadRequests / ( double ) m_TotalRequests ) * 100;
        else
            m_ReadPercentage = 0.0;

        /* Compute Cache Hit Percentage */

        if( m_TotalCacheReadChecks != 0 )
        	m_CacheHitPercentage = ( ( double ) m_TotalCacheReadHits / ( double ) m_TotalCacheReadChecks ) * 100;
        else
        	m_CacheHitPercentage = 0.0;

        /* Compute Current KB Per Second for transfer rate based on block transfer rate */

        if( isSnapshot )
            blocksize = ( ( VolumeInfo ) ( ( SnapshotVolumeInfo ) m_VolumeInterface ).getBaseVolumeInfo() )
            .getBlkSize();
        else
            blocksize = ( ( VolumeInfo ) m_VolumeInterface ).getBlkSize();
        
        // Blocks moved this interval. For a snapshot volume the block size above comes from its
        // base volume, which relies on type 1 volumes being SnapshotVolumeInfo.
        totalBlocks = m_TotalBlocks - m_LastTotalBlocks;
        sampleBlocks = ( double ) totalBlocks;
        blocksizeFl = ( double ) blocksize;
        if( sampleInterval != 0 ){
        	// Blocks times block size, divided by 1024*1024 and by the interval. Example: 2048
        	// blocks of size 512 over an interval of 1 gives 1048576 / 1048576 = 1.0.
        	m_CurrentKBperSecond = ( sampleBlocks * blocksizeFl ) / ( 1024.0 * 1024.0 * sampleInterval );
        }
        else
            m_CurrentKBperSecond = 0.0;
        // Like the IO maximum, this peak is only raised, never lowered.
        if( m_CurrentKBperSecond > m_MaximumKBperSecond )
            m_MaximumKBperSecond = m_CurrentKBperSecond;

        // last request required for differentials

        m_LastTotalRequests = m_TotalRequests;
        // Storing the combined totals as the baseline makes the next Compute's deltas and rates
        // cover only the next interval.
        m_LastTotalBlocks = m_TotalBlocks;
        m_LastTotalReadRequests = m_TotalReadRequests;
        m_LastTotalCacheReadChecks = m_TotalCacheReadChecks;
        m_LastTotalCacheReadHits = m_TotalCacheReadHits;
        return;
    }

    // Accessors

    public long getTotalRequests()
    {
    	// The total accessors return running totals since initialization;
    	// VolumeGroupGraphData.computeData adds them up across a group's volumes.
    	return m_TotalRequests;
    }
    
    public long getTotalReadRequests()
    {
    	return m_TotalReadRequests;
    }

    public long getTotalCacheReadHits()
    {
    	return m_TotalCacheReadHits;
    }
    
    public long getTotalCacheReadChecks()
    {
    	return m_TotalCacheReadChecks;
    }
    
    public long getTotalBlocks()
    {
    	return m_TotalBlocks;
    }
}
