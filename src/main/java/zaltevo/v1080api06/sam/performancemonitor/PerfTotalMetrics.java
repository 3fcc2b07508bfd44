package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;

import java.util.HashMap;

/**
 * This class is used to keep track of RunningTotals
 *
 * This class encapsulates the running total metrics for a particular
 * ManagementObjectReference (mo_ref). This differs from PerfDelta class
 * in that PerfDelta class keeps the difference between metrics of
 * two consecutive collections whereas this class keeps running totals of
 * values. This is a convenience to keep track of information associated
 * with a particular mo_ref.
 *****************************************************************************/

public class PerfTotalMetrics
{

/******************************************************************************
 Accessor to get the instance of the object associated with mo_ref.
 from the map or create a new instance associated with the mo_ref
 and add it to the map. When an object is created it is automatically
 added to the map.
 *****************************************************************************/
static public PerfTotalMetrics getPerfTotalMetricsObject(ManagementObjectReference mo_ref, HashMap map)
{
    PerfTotalMetrics perfTotalMetrics = null;

    // If a PerfTotalMetrics object is not available for 'mo_ref',
    // get a new one
    perfTotalMetrics = (PerfTotalMetrics)map.get(mo_ref);
    if ( perfTotalMetrics == null )
    {
        perfTotalMetrics = new PerfTotalMetrics();
        map.put(mo_ref, perfTotalMetrics);
    }
    return perfTotalMetrics;
}

/******************************************************************************
 The following are the idividual counters
 *****************************************************************************/
    // Keep track of total requests performed
    private long m_TotalRequests;

    // Keep track of Read requests
    private long m_TotalReadRequests;

    // Keep track of cache read hits
    private long m_TotalCacheReadHits;

    // Keep track of cache read checks
    private long m_TotalCacheReadChecks;

    //---------------------------------------------------------------------
    /**
     * Used to update the totals given the latest data.
     */
    public void updateTotalMetrics(PerfDelta deltaTotals)
    {
    	// Update the total request
    	setTotalRequests(getTotalRequests()+deltaTotals.getIODelta());
    	setTotalReadRequests(getTotalReadRequests() + deltaTotals.getReadDelta());
    	setTotalCacheReadChecks(getTotalCacheReadChecks() +
    			deltaTotals.getCacheReadCheckDelta());
    	setTotalCacheReadHits(getTotalCacheReadHits() +
    			deltaTotals.getCacheReadCheckHitsDelta());
    }

    //---------------------------------------------------------------------
    /**
     * Used to set the value to the total number of requests performed
     */
    public void setTotalRequests( long value )
    {
        m_TotalRequests = value;
    }

    //---------------------------------------------------------------------
    /**
     * Gets the total number of requests performed since the time the 'mo_ref'
     * was seen for the first time.
     */
    public long getTotalRequests()
    {
        return m_TotalRequests;
    }

    //---------------------------------------------------------------------
    /**
     * Used to set the value to the total number of Read requests performed
     */
    public void setTotalReadRequests( long value )
    {
        m_TotalReadRequests = value;
    }

    //---------------------------------------------------------------------
    /**
     * Gets the total number of Read requests performed since the time the 'mo_ref'
     * was seen for the first time.
     */
    public long getTotalReadRequests()
    {
        return m_TotalReadRequests;
    }

    //---------------------------------------------------------------------
    /**
     * Used to set the value to the total number of cache read hits
     */
    public void setTotalCacheReadHits( long value )
    {
        m_TotalCacheReadHits = value;
    }

    //---------------------------------------------------------------------
    /**
     * Used to get the value to the total number of cache read hits
     * since the time the mo_ref was seen for the first time
     */
    public long getTotalCacheReadHits()
    {
        return m_TotalCacheReadHits;
    }

    //---------------------------------------------------------------------
    /**
     * Used to Set the value to the total number of cache read checks
     */
    public void setTotalCacheReadChecks( long value )
    {
        m_TotalCacheReadChecks = value;
    }

    //---------------------------------------------------------------------
    /**
     * Used to get the value to the total number of cache read checks
     * since the time the mo_ref was seen for the first time
     */
    public long getTotalCacheReadChecks()
    {
        return m_TotalCacheReadChecks;
    }
}
