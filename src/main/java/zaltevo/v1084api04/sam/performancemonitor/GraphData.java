package zaltevo.v1084api04.sam.performancemonitor;

/**
 * Class to hold the volume stats for a particular device. Used for graphs.
 */

public class GraphData

{
    //the value for each field
    protected long         m_TotalIOs             = 0;
    protected double       m_ReadPercentage       = 0;  //(total read requests*100)/total I/O
    protected double       m_ReadCacheHitPercentage = 0;			//(read cache hits*100)/total reads
    protected double       m_WriteCacheHitPercentage = 0; 		//(write cache hits*100)/total writes
    protected double       m_FlashReadCacheHitPercentage = 0;	//(flash cache hits*100)/total reads
    protected double       m_CurrentMBperSecond   = 0;
    protected double       m_MaximumMBperSecond   = 0;
    protected double       m_CurrentIOsPerSecond  = 0;
    protected double       m_MaximumIOsPerSecond  = 0;
    protected final int ONE_MEGABYTE = 1048576;
	protected long m_TotalMB;

      	
    public long getTotalIOs()
    {
        return m_TotalIOs;
    }
    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }
    public double getReadCacheHitPercentage()
    {
        return m_ReadCacheHitPercentage;
    }
    public double getWriteCacheHitPercentage()
    {
        return m_WriteCacheHitPercentage;
    }
    public double getFlashReadCacheHitPercentage()
    {
        return m_FlashReadCacheHitPercentage;
    }

    public double getCurrentMBperSecond()
    {
        return m_CurrentMBperSecond;
    }
    public double getMaximumMBperSecond()
    {
        return m_MaximumMBperSecond;
    }
    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }
    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }

}
