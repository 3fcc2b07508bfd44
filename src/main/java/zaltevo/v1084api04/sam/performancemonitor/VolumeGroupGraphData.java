package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/** 
 * The privately stored data for a single element in the table. Each instance
 * extends GraphData to retrieve performance table data associated with a
 * specified volume group from the volume data in a specified array of
 * graph data objects reflecting all volumes in the entire storage array
 * for display in a real-time graph or generate summary data for display
 * in the table or archival in the log.
 */
public class VolumeGroupGraphData extends GraphData
{
   /** The volume group for this graph. */
   private ManagementObjectReference m_VolumeGroupRef = null;

   /** Constructor: sets the reference of the volume group for this graph. */
   VolumeGroupGraphData(ManagementObjectReference volumeGroupRef)
   {
      m_VolumeGroupRef = volumeGroupRef;
   }

   /** Returns the reference of the volume group for this graph. */
   public ManagementObjectReference getVolGroupRef()
   { 
      return m_VolumeGroupRef;
   }

   /** 
    * Retrieves the most recent real-time sample data for this volume group
    * graph data based on all of the volume data in an array of volume graph
    * data objects reflecting all volumes in the storage array.
    * @param volumeData An array containing volume graph data objects
    * reflecting all volumes in the storage array.
    */
   public void computeData(GraphData[] volumeData)
   {
      // Fields for the derived volume data.
      long sampleInterval = 0;  
      long totalIOs = 0;
      long totalMB = 0;
      long totalReadRequests = 0;
      long totalWriteRequests = 0;
      long totalReadCacheHits = 0;
      long totalWriteCacheHits = 0;
      long totalFlashReadCacheHits = 0;
      double currentMBperSecond = 0;

      // Set the current data fields to zero before computing.
      m_CurrentIOsPerSecond = 0;
      m_CurrentMBperSecond = 0;
      m_TotalMB = 0;

      // Retrieve the volume data from each storage volume.
      for (int volumeIndex = 0; volumeIndex < volumeData.length; volumeIndex++)
      {
         if (volumeData[volumeIndex] instanceof VolumeGraphData)
         {
            // Use the volume sample interval for the volume group.
            sampleInterval = 
               ((VolumeGraphData)volumeData[volumeIndex]).getSampleInterval();

            // If this volume is a member of this volume group, add
            // this volume's data to the volume group's totals.
            if (((VolumeGraphData)volumeData[volumeIndex])
                  .getVolumeInterface().getVolumeGroupInfo().getReference()
                  .equals(m_VolumeGroupRef))
            {
               totalIOs += 
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalRequests();
               totalReadRequests += 
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalReadRequests();
               totalWriteRequests += 
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalWriteRequests();
               totalReadCacheHits +=
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalReadCacheHits();
               totalWriteCacheHits +=
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalWriteCacheHits();
               totalFlashReadCacheHits +=
                  ((VolumeGraphData)volumeData[volumeIndex]).getTotalFlashReadCacheHits();
               currentMBperSecond += ((VolumeGraphData)volumeData[volumeIndex]).
                  getCurrentMBperSecond();
            }
         }
      }

      // For I/Os per second, take the difference between the newly retrieved
      // total I/Os and the old total I/Os, and divide by the sample interval.
      long currentTotalIOs = totalIOs - m_TotalIOs;
      if (sampleInterval != 0)
      {
         m_CurrentIOsPerSecond =
            (double)currentTotalIOs / sampleInterval;
      }
      else
      {
         m_CurrentIOsPerSecond = 0;
      }

      // If the current sample is the greatest so far, save the current
      // value as the maximum value in m_MaximumIOsPerSecond.
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
      {
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
      }

      // Total IOs = total IOs. This value will be stored periodically.
      m_TotalIOs = totalIOs;

      // Read percentage = (total read requests / total requests) * 100.
      if (totalIOs != 0)
      {
         m_ReadPercentage = ((double)totalReadRequests / totalIOs) * 100;
      }
      else
      {
         m_ReadPercentage = 0;
      }
      // Read cache hit percentage = (total read cache hits / total read requests) * 100.
      if (totalReadRequests != 0)
      {
         m_ReadCacheHitPercentage = ((double)totalReadCacheHits / totalReadRequests) * 100;
      }
      else
      {
         m_ReadCacheHitPercentage = 0;
      }
      // Write cache hit percentage = (total write cache hits / total write requests) * 100.
      if (totalWriteRequests != 0)
      {
         m_WriteCacheHitPercentage = ((double)totalWriteCacheHits / totalWriteRequests) * 100;
      }
      else
      {
         m_WriteCacheHitPercentage = 0;
      }
      // Flash cache hit percentage = (total flash cache hits / total read requests) * 100.
      if (totalReadRequests != 0)
      {
         m_FlashReadCacheHitPercentage = ((double)totalFlashReadCacheHits / totalReadRequests) * 100;
      }
      else
      {
         m_FlashReadCacheHitPercentage = 0;
      }

      if (sampleInterval != 0)
      {
         m_CurrentMBperSecond = (double)currentMBperSecond;
      }
      else
      {
         m_CurrentMBperSecond = 0;
      }

      if (m_CurrentMBperSecond > m_MaximumMBperSecond)
      {
         m_MaximumMBperSecond = m_CurrentMBperSecond;
      }
   }
}
