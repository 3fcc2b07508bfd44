package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

/**************************************************************************************************
 * ControllerGraphData provides a representation of data collected at the controller level.
 */
public class ControllerGraphData extends GraphData
{
  /***********************************************************************************************
   * Data
   */
  private ManagementObjectReference m_ControllerRef = null;
  private int m_Status = 1;


  /***********************************************************************************************
   * ControllerGraphData - Constructor.
   *
   * @param ctrlRef   The JAL controller reference.
   */
  ControllerGraphData(ManagementObjectReference ctrlRef)
  {
    m_ControllerRef = ctrlRef;
  }

  
  /***********************************************************************************************
   * getControllerRef - Returns the reference of the controller this data belongs to.
   */
  public ManagementObjectReference getControllerRef()
  {
    return m_ControllerRef;
  }
  

  /***********************************************************************************************
   * Set the controller status.  
   * 
   * @param status The status of the controller managing this volume.
   * 
   */
  public void setControllerStatus(int status) 
  {
    m_Status = status;
  }
  
  
  /***********************************************************************************************
   * isControllerOptimal - Returns true if the controller status is optimal.
   */
  public boolean isControllerOptimal() 
  {
    if (m_Status == 1) return true;
    return false;
  }
  

  /***********************************************************************************************
   * computeData - Compute data - Propagate the information from the volumes to the controllers
   */
  public void computeData(GraphData[] volumes)
  {
    long sampleInterval = 0;
    long totalControllerRequests = 0;
    long currentIOs = 0;
    long totalControllerWriteRequests = 0;
    long totalControllerReadRequests = 0;
    long totalControllerReadCacheHits = 0;
    long totalControllerWriteCacheHits = 0;
    long totalControllerFlashReadCacheHits = 0;
    long totalControllerReadWrites = 0;
    long totalControllerCacheChecks = 0;
    double totalControllerMB = 0d;
    ControllerInfo ctrlInfo = null;
   
    for (int j = 0; j < volumes.length; j++)
    {
      if (volumes[j] instanceof VolumeGraphData)
      {
        sampleInterval = ((VolumeGraphData)volumes[j]).getSampleInterval();
        
        VolumeInterface volumeInterface = ((VolumeGraphData)volumes[j]).getVolumeInterface();
        ctrlInfo = PerfMonUtils.getCurrentManager(volumeInterface);
        
        // The controller could be null in the middle of a front-end delete operation.
        if((ctrlInfo == null) || !ctrlInfo.getReference().equals(m_ControllerRef))
        {
          // This is not the volume on this controller, continue with the next volume 
          continue;
        }
        
        totalControllerRequests += 
          ((VolumeGraphData)volumes[j]).getTotalRequests();
        totalControllerWriteRequests += 
          ((VolumeGraphData)volumes[j]).getTotalWriteRequests();
        totalControllerReadRequests += 
          ((VolumeGraphData)volumes[j]).getTotalReadRequests();
        totalControllerReadCacheHits += 
          ((VolumeGraphData)volumes[j]).getTotalReadCacheHits();
        totalControllerWriteCacheHits += 
          ((VolumeGraphData)volumes[j]).getTotalWriteCacheHits();
        totalControllerFlashReadCacheHits += 
            ((VolumeGraphData)volumes[j]).getTotalFlashReadCacheHits();
        totalControllerCacheChecks += 
          ((VolumeGraphData)volumes[j]).getTotalCacheReadChecks();
        totalControllerMB += 
          ((VolumeGraphData)volumes[j]).getCurrentMBperSecond();
      }
    }
    
    // Should we account for when rollover occurs?  We are tracking unsigned longs:  a long
    // actually contains an unsigned long and we can tell when it rolls over using primitive 
    // arithmetic.  So, to compute the difference between the last read for the VolumeGrahData 
    // and the current read, we just subtract one from the other and java will handle the rollover
    // for us.  All we need to do is cast the result of the subtraction to a long.
    // On the other hand there are certain circumstances where this will not give us the correct
    // result.  If we miss a sampling period for this device we will no longer be able to tell
    // if the counters rolled over in that interval.
    currentIOs = totalControllerRequests - m_TotalIOs;

    // Just in case sampleInterval could be zero.
    if (sampleInterval != 0)
    {
      m_CurrentIOsPerSecond = 
          (double)currentIOs / (double)sampleInterval;
    }
    else
    {
      m_CurrentIOsPerSecond = 0d;
    }
    
    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
    {
      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
    }
    m_TotalIOs = totalControllerRequests;
    
    if (totalControllerRequests != 0)
    {
      m_ReadPercentage = (((double)totalControllerWriteRequests /
          (double)totalControllerRequests) * 100d);
    }
    else
    {
      m_ReadPercentage = 0d;
    }

    if (totalControllerRequests != 0)
    {
      m_ReadPercentage = (((double)totalControllerReadRequests /
          (double)totalControllerRequests) * 100d);
    }
    else
    {
      m_ReadPercentage = 0d;
    }
    
    if (totalControllerCacheChecks != 0)
    {
      m_ReadCacheHitPercentage = ((double)totalControllerReadCacheHits /
          (double)totalControllerCacheChecks) * 100d;
    }
    else
    {
      m_ReadCacheHitPercentage = 0d;
    }
    
    if (totalControllerWriteRequests != 0)
    {
      m_WriteCacheHitPercentage = ((double)totalControllerWriteCacheHits /
          (double)totalControllerWriteRequests) * 100d;
    }
    else
    {
      m_WriteCacheHitPercentage = 0d;
    }
    
    if (totalControllerCacheChecks != 0)
    {
      m_FlashReadCacheHitPercentage = ((double)totalControllerFlashReadCacheHits /
    	          (double)totalControllerCacheChecks) * 100d;
    }
    else
    {
      m_FlashReadCacheHitPercentage = 0d;
    }
	
    if (sampleInterval != 0)
    {
      m_CurrentMBperSecond = totalControllerMB; 
    }
    else
    {
      m_CurrentMBperSecond = 0d;
    }
    
    if (m_CurrentMBperSecond > m_MaximumMBperSecond)
    {
      m_MaximumMBperSecond = m_CurrentMBperSecond;
    }
  }
}
