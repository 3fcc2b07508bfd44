/*
 * Turns the cumulative per-volume counters held by a ControllerSpecifier into per-sample rates and
 * percentages for one performance monitor row. The constructor stores the specifier and volume
 * index and calls zeroData. Each computeData call subtracts the totals stored on the previous call
 * from the controller's current totals, so the calls must follow the sample order. Equality is
 * decided by the volumes' management references rather than by row state.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

import java.util.logging.Level;

class VolumeRowData extends RowData
{
   public VolumeRowData(ControllerSpecifier specifier, int volumeIndex, String volumeName)
   {
      m_DeviceName = volumeName;

      m_Specifier = specifier;
      m_VolumeIndex = volumeIndex;
      zeroData();
   }
   
   public ControllerSpecifier getSpecifier()
   {
      return m_Specifier;
   }

   public int getVolumeIndex()
   {
      return m_VolumeIndex;
   }

   /**
    * Rates come from differences between successive calls, while the percentages use lifetime
    * totals, so the read and cache-hit figures are cumulative rather than per interval.
    */
   public void computeData()
   {
      int blockSize = 0;
      long totalMegabytes = 0;
      long megabytesUsedInThisInterval = 0;
      long requestsInThisInterval = 0;
      long sampleInterval = 0;
      long oldMegabytes = 0;
      
      // the sample interval
      sampleInterval = m_Specifier.getSampleInterval();
      
      // the requests for this volume since the last sample
      requestsInThisInterval = m_Specifier.getTotalRequests(m_VolumeIndex) 
         - m_TotalIOs;

      // A zero interval yields zero rather than dividing by zero; for example, 600 new requests
      // over an interval of 60 gives 10 IOs per second.
      if (sampleInterval != 0)
         m_CurrentIOsPerSecond = (double) requestsInThisInterval / sampleInterval;
      else
         m_CurrentIOsPerSecond = 0;
      // The maximum only ever rises, so it keeps the peak over every call since the row was
      // created.
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
      
      // calculate the total number of IO's
      m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);
      
      // calculate the read percentage
      if(m_TotalIOs != 0)
         m_ReadPercentage = (double) m_Specifier.getTotalReadRequests(m_VolumeIndex) /
            (double) (m_Specifier.getTotalRequests(m_VolumeIndex)) * 100;
      else
         m_ReadPercentage = 0;
      
      // calculate the read cache hit percentage
      if(m_Specifier.getTotalReadRequests(m_VolumeIndex) != 0)
         m_ReadCacheHitPercentage = (double) m_Specifier.getTotalCacheReadHits(m_VolumeIndex)
            / (double) m_Specifier.getTotalReadRequests(m_VolumeIndex) * 100;
      else
         m_ReadCacheHitPercentage = 0;
      
      // calculate the write cache hit percentage
      if(m_Specifier.getTotalWriteRequests(m_VolumeIndex) != 0)
      
         m_WriteCacheHitPercentage = (double) m_Specifier.getTotalCacheWriteHits(m_VolumeIndex)
            / (double) m_Specifier.getTotalWriteRequests(m_VolumeIndex) * 100;
      else
         m_WriteCacheHitPercentage = 0;
      
      // calculate the flash read cache hit percentage
      if(m_Specifier.getTotalReadRequests(m_VolumeIndex) != 0)
         m_FlashReadCacheHitPercentage = (double) m_Specifier.getTotalFlashReadCacheHits(m_VolumeIndex)
            / (double) m_Specifier.getTotalReadRequests(m_VolumeIndex) * 100;
      else
         m_FlashReadCacheHitPercentage = 0;

      // calculate the total Megabytes
      blockSize = PerfMonUtils.getBlockSize(m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex));
      // convert the blocks into bytes and then megabytes
      totalMegabytes = (long) (oldMegabytes + m_Specifier.getTotalBlocks(m_VolumeIndex) *
         (blockSize / 1048576.0));

      // The total is truncated to whole megabytes before the difference is taken; for example,
      // 3,000 blocks of 512 bytes is 1,536,000 bytes, about 1.46 MB, which is stored as 1.
      megabytesUsedInThisInterval = totalMegabytes - m_TotalMB;
      // set the total megabytes
      m_TotalMB = totalMegabytes;
   
      if (sampleInterval != 0)
         m_CurrentMBperSecond = megabytesUsedInThisInterval / (double) sampleInterval;
      else
         m_CurrentMBperSecond = 0;
      
      if (m_CurrentMBperSecond > m_MaximumMBperSecond)
         m_MaximumMBperSecond = m_CurrentMBperSecond;

      displayComputationTraceData(requestsInThisInterval, megabytesUsedInThisInterval);
   }

   /**
    * Any object that is not a VolumeRowData, including null, gives false through instanceof.
    * Otherwise both rows' volumes are looked up again and their management references are
    * compared, so rows built from different specifiers can still be equal.
    */
   public boolean equals(Object obj)
   {
      ManagementObjectReference otherRef = null;
      ManagementObjectReference thisRef = null;
      VolumeRowData otherVolumeRow = null;
      boolean returnValue = false;
 
      if (obj instanceof VolumeRowData)
      {
         otherVolumeRow = (VolumeRowData)obj;
         
         otherRef = otherVolumeRow.getSpecifier().getVolumeInfoAtIndex
            (otherVolumeRow.getVolumeIndex()).getReference();
         

         thisRef = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getReference();
         if (thisRef.equals(otherRef))
            returnValue = true;
      }
      
      return returnValue;  
   }

   /**
    * Writes at INFO level to trace component 13, using the interval deltas already computed by
    * computeData.
    */
   private void displayComputationTraceData(long requestsInThisInterval, long megabytesUsedInThisInterval)
   {
      Trace.getComponent(13).println(Level.INFO, 
         m_DeviceName + " computations:");
      Trace.getComponent(13).println(Level.INFO,  
         "  Sample interval: "  + m_Specifier.getSampleInterval());
      Trace.getComponent(13).println(Level.INFO,  
         "  Requests in this interval: "  + requestsInThisInterval);
      Trace.getComponent(13).println(Level.INFO,  
         "  MB in this interval: "  + megabytesUsedInThisInterval);
   }
   
   /**
    * Returns null when the row has no specifier; otherwise the volume is fetched again at the
    * stored index.
    */
   public VolumeInterface getVolumeInfo()
   {
      if (m_Specifier != null)
         return m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
      else
         return null;
   }
   
   private ControllerSpecifier m_Specifier;
   /**
    * Position of this volume within the specifier's per-volume data, used for every counter
    * lookup.
    */
   private int m_VolumeIndex;    
}
