package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

import java.util.logging.Level;

/**************************************************************************************************
 * Controller implementation Row data  
 *
 */
class ControllerRowData extends RowData
{
  /***********************************************************************************************
   * Data
   */
  private ControllerSpecifier m_Specifier;

  /***********************************************************************************************
   * ControllerRowData - Constructor.
   * 
   * @param specifier The specifier for the controller the data belongs to. 
   * @param key The key for this row's data
   * 
   */
  public ControllerRowData(ControllerSpecifier specifier, String key)
  {
    m_Specifier = specifier;
    m_DeviceName = key;
    zeroData();
  }
  
  /***********************************************************************************************
   * getSpecifier returns the ControllerSpecifier for this ControllerRowData
   * 
   */
  public ControllerSpecifier getSpecifier()
  {
    return m_Specifier;
  }

  /***********************************************************************************************
   * computeData computes the data this class is managing based on the information in it's 
   * specifier - Compute the controller's performance data for all volumes owned by the controller
   * 
   */
  public void computeData()
  {
    int blockSize = 0;
    int index = 0;
    long sampleInterval = 0;
    long totalControllerRequests = 0;
    long currentIOs = 0;
    long totalControllerReadRequests = 0;
    long totalControllerWriteRequests = 0;
    long totalControllerReadCacheHits = 0;
    long totalControllerWriteCacheHits = 0;
	long totalControllerFlashReadCacheHits = 0;
    long totalControllerMB = 0;
    long currentMB = 0;
    
    sampleInterval = m_Specifier.getSampleInterval();
    
    for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
    {
      totalControllerRequests = totalControllerRequests + 
        m_Specifier.getTotalRequests(index);
    }
    
    // Should we account for when rollover occurs?  We are tracking unsigned longs:  a long
    // actually contains an unsigned long and we can tell when it rolls over using primative 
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
    
    for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
    {
      totalControllerReadRequests = totalControllerReadRequests +
          m_Specifier.getTotalReadRequests(index);
      totalControllerWriteRequests = totalControllerWriteRequests +
      m_Specifier.getTotalWriteRequests(index);
      totalControllerReadCacheHits = totalControllerReadCacheHits +
          m_Specifier.getTotalCacheReadHits(index);
      totalControllerWriteCacheHits = totalControllerWriteCacheHits +
          m_Specifier.getTotalCacheWriteHits(index);
      totalControllerFlashReadCacheHits = totalControllerFlashReadCacheHits +
          m_Specifier.getTotalFlashReadCacheHits(index);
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
    
    if (totalControllerReadRequests != 0)
    {
      m_ReadCacheHitPercentage = ((double)totalControllerReadCacheHits /
          (double)totalControllerReadRequests) * 100d;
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
    
    if (totalControllerReadRequests != 0)
    {
      m_FlashReadCacheHitPercentage = ((double)totalControllerFlashReadCacheHits /
          (double)totalControllerReadRequests) * 100d;
    }
    else
    {
      m_FlashReadCacheHitPercentage = 0d;
    }
    
    for (index = 0; index < m_Specifier.getVolumeInfoCount(); index++)
    {
      VolumeInterface volumeInterface = m_Specifier.getVolumeInfoAtIndex(index);     
      blockSize = PerfMonUtils.getBlockSize(volumeInterface);
    
      // Convert blocks to megabytes (1 MB = 1048576 bytes)
      totalControllerMB += m_Specifier.getTotalBlocks(index) * 
                           (blockSize / 1048576d);
    }
    
    /**
     * Should we account for when rollover occurs?  We are tracking unsigned longs:  a long
     * actually contains an unsigned long and we can tell when it rolls over using primitive 
     * arithmetic.  So, to compute the difference between the last read for the VolumeGrahData 
     * and the current read, we just subtract one from the other and java will handle the rollover
     * for us.  All we need to do is cast the result of the subtraction to a long.
     * 
     * On the other hand there are certain circumstances where this will not give us the correct
     * result.  If we miss a sampling period for this device we will no longer be able to tell
     * if the counters rolled over in that interval.
     * 
     * We don't need to do this for bytes per second, because we always provide an accurate 
     * total, so let's just compute the difference between the current totalBlocks and the 
     * stored one.
     */
    currentMB = totalControllerMB - m_TotalMB;
    
    m_TotalMB = totalControllerMB;
    
    // Just in case sampleInterval could be zero.
    if (sampleInterval != 0)
    {
      m_CurrentMBperSecond = 
          currentMB / (double)sampleInterval;
    }
    else
    {
      m_CurrentMBperSecond = 0d;
    }
    
    if (m_CurrentMBperSecond > m_MaximumMBperSecond)
    {
      m_MaximumMBperSecond = m_CurrentMBperSecond;
    }
    
    // Put a data dump into the trace
    displayComputationTraceData(
        currentIOs, 
        totalControllerReadRequests,
        totalControllerReadCacheHits,
        totalControllerWriteCacheHits,
        currentMB);
  } // end computeData()
  
  public boolean equals(Object compareObject)
  {
    ControllerRowData compareRowData = null;
    ControllerInfo myControllerInfo = null;
    ManagementObjectReference compareRowsControllerReference = null;
    ManagementObjectReference myControllerReference = null;
    boolean returnCompare = false;
    
    if (compareObject instanceof ControllerRowData)
    {
      compareRowData = (ControllerRowData)compareObject;
      
      ControllerInfo compareRowsControllerInfo = 
        compareRowData.getSpecifier().getControllerInfo();
      
      compareRowsControllerReference = compareRowsControllerInfo.getReference();
      
      myControllerInfo = m_Specifier.getControllerInfo();
      
      myControllerReference = myControllerInfo.getReference();
      
      if(myControllerReference.equals(compareRowsControllerReference))
      {
        returnCompare = true;
      }
    }
    else
    {
      returnCompare = false;
    }
      
    return returnCompare;
  }
  
  /**********************************************************************
   * displayComputationTraceData - Display data dump of some of the 
   *                               computations
   * 
   **********************************************************************/
  private void displayComputationTraceData(
      long intervalIOs, 
      long reads, 
      long readCacheHits, 
      long writeCacheHits,
      long intervalMB)
  {
      Trace.getComponent(13).println(
          Level.INFO, m_DeviceName + " computations:");
      Trace.getComponent(13).println(
          Level.INFO, "  Sample interval: " + m_Specifier.getSampleInterval());
      Trace.getComponent(13).println(
          Level.INFO, "  Requests in this interval: " + intervalIOs);
      Trace.getComponent(13).println(
          Level.INFO, "  Requests: " + m_TotalIOs);
      Trace.getComponent(13).println(
          Level.INFO, "  Read requests: " + reads);
      Trace.getComponent(13).println(
          Level.INFO, "  Read Cache hits: " + readCacheHits);
      Trace.getComponent(13).println(
          Level.INFO, "  Write Cache hits: " + writeCacheHits);
      Trace.getComponent(13).println(
          Level.INFO, "  MB in this interval: " + intervalMB);
      Trace.getComponent(13).println(
          Level.INFO, "  MB: " + m_TotalMB);
  } // end displayComputationTraceData(..)
  
}
