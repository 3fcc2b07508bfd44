package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.VolumeInterface;

public class ControllerGraphData extends GraphData
{
    private ManagementObjectReference    m_ControllerRef = null;
    private int                          m_Status = 1;

    ControllerGraphData(ManagementObjectReference  ctrlRef)
    {
        m_ControllerRef = ctrlRef;
    }
    
    public ManagementObjectReference getControllerRef()
    {
        return m_ControllerRef;
    }

    /**
     * Sets the controller status.
     * @param status the controller status
     */
    public void setControllerStatus(int status)
    {
        m_Status = status;
    }
        
    /**
     * Returns true if the controller is optimal.
     * @return true if the controller is optimal
     */
    public boolean isControllerOptimal()
    {
        if (m_Status == 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }  

    /**
     * Compute the Performance Quality Data based on the performance data's
     * absolute counts.
     * @param volumes an array of GraphData objects that represent volumes on a controller
     */    
    public void computeData(GraphData[] volumes)
    {
        long  sampleInterval = 0;          //time between samples
        long  totalControllerRequests = 0; //cumulative total of the given counters for each device
        long  currentIOs = 0;              //difference between current ios and last ios
        long  totalControllerWriteRequests   = 0;
        long  totalControllerReadRequests   = 0;
        long  totalControllerReadCacheHits = 0;
        long  totalControllerWriteCacheHits = 0;
        long  totalControllerFlashReadCacheHits = 0;        
        long  totalControllerReadWrites = 0;
        long  totalControllerCacheChecks = 0; //number of hits and misses
        double  totalControllerMB = 0.0;
        ControllerInfo ctrlInfo = null;
     
        for (int j=0; j < volumes.length; j++)
        {   
            if (volumes[j] instanceof VolumeGraphData)
            {
                sampleInterval = ((VolumeGraphData)volumes[j]).getSampleInterval();

                // Only count volumes currently owned by this controller
                VolumeInterface volumeInterface = ((VolumeGraphData)volumes[j]).getVolumeInterface();
                ctrlInfo = PerfMonUtils.getCurrentManager(volumeInterface);
                if (ctrlInfo != null && ctrlInfo.getReference().equals(m_ControllerRef))
                {
                    totalControllerRequests += ((VolumeGraphData)volumes[j]).getTotalRequests();

                    totalControllerWriteRequests += ((VolumeGraphData)volumes[j]).getTotalWriteRequests();

                    totalControllerReadRequests  += ((VolumeGraphData)volumes[j]).getTotalReadRequests();

                    totalControllerReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalReadCacheHits();

                    totalControllerWriteCacheHits += ((VolumeGraphData)volumes[j]).getTotalWriteCacheHits();
                    
                    totalControllerFlashReadCacheHits += ((VolumeGraphData)volumes[j]).getTotalFlashReadCacheHits();

                    totalControllerCacheChecks += ((VolumeGraphData)volumes[j]).getTotalCacheReadChecks();

                    totalControllerMB += ((VolumeGraphData)volumes[j]).getCurrentMBperSecond();
                }
            }
        }

        //Compute requests/second
        currentIOs = totalControllerRequests - m_TotalIOs;
        
        if (sampleInterval != 0)
        {
            m_CurrentIOsPerSecond = ((double)currentIOs)/sampleInterval;
        }
        else
        {
            m_CurrentIOsPerSecond = 0.0;
        }

        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        //Set total IOs
        m_TotalIOs = totalControllerRequests;
        
        //Compute percentages below
        //Calculate read percentage
        if (totalControllerRequests != 0.0)
        {
            m_ReadPercentage = ( ((double)totalControllerWriteRequests)/totalControllerRequests) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0.0;
        }
        
        //Calculate read percentage
        if (totalControllerRequests != 0.0)
        {
            m_ReadPercentage = ( ((double)totalControllerReadRequests)/totalControllerRequests) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0.0;
        }

        //Calculate read cache hit percentage
        if (totalControllerCacheChecks != 0.0)
        {
            m_ReadCacheHitPercentage = ( ((double)totalControllerReadCacheHits)/totalControllerCacheChecks) * 100.0;
        }
        else
        {
            m_ReadCacheHitPercentage = 0.0;
        }        
               
        //Calculate write cache hit percentage
        if (totalControllerCacheChecks != 0.0)
        {
            m_WriteCacheHitPercentage = ( ((double)totalControllerWriteCacheHits)/totalControllerCacheChecks) * 100.0;
        }
        else
        {
            m_WriteCacheHitPercentage = 0.0;
        }
	      
        //Calculate flash read cache hit percentage
        if (totalControllerCacheChecks != 0.0)
        {
            m_FlashReadCacheHitPercentage = ( ((double)totalControllerFlashReadCacheHits)/totalControllerCacheChecks) * 100.0;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0.0;
        }
                
        //Compute MB/second
        if (sampleInterval != 0)
        {
            m_CurrentMBperSecond = (totalControllerMB);
        }
        else
        {
            m_CurrentMBperSecond = 0.0;
        }

        if (m_CurrentMBperSecond > m_MaximumMBperSecond)
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
    }
}
