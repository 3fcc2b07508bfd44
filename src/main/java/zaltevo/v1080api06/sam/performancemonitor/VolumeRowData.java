/*
 * Computes one volume's performance row from a controller specifier and the volume's index in that
 * specifier's volume list. Each computeData call subtracts the totals kept from the previous call
 * from the specifier's cumulative counters, divides by the sample interval to get rates, and then
 * stores the new totals. The rates therefore describe the traffic between two successive calls.
 * Two rows are equal when the volumes at their indexes have the same reference.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

class VolumeRowData extends RowData
   {
   private ControllerSpecifier m_Specifier;
   /**
    * Position of this volume in the specifier's volume list; every counter lookup uses it.
    */
   private int m_VolumeIndex;

   public VolumeRowData(ControllerSpecifier specifier,
                        int volumeIndex,
                        String deviceName)
      {
      m_DeviceName = deviceName;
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

   public void computeData()
      {
      long newKBCount = 0;
      long newIOCount = 0;
      int blockSize = 0;
      long sampleInterval = m_Specifier.getSampleInterval();

      // m_TotalIOs still holds the previous call's cumulative count here, so this is the delta; it
      // must come before that field is overwritten below.
      newIOCount = m_Specifier.getTotalRequests(m_VolumeIndex) - m_TotalIOs;

      if (sampleInterval != 0)
         {
         // e.g. 600 new requests over an interval of 20 give 30 IOs per second.
         m_CurrentIOsPerSecond = newIOCount/(double)sampleInterval;
         }
      else
         {
         m_CurrentIOsPerSecond = 0;
         }

      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         {
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
         }

      m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);

      if (m_TotalIOs != 0)
         {
         // Read and cache percentages use the cumulative counters, not just this interval's
         // traffic.
         m_ReadPercentage = (double)m_Specifier.getTotalReadRequests(m_VolumeIndex)/(double)m_Specifier.getTotalRequests(m_VolumeIndex)*100;
         }
      else
         {
         m_ReadPercentage = 0.0;
         }

      if (m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0)
         {
         m_CacheHitPercentage = (double)m_Specifier.getTotalCacheReadHits(m_VolumeIndex)/(double)m_Specifier.getTotalCacheReadChecks(m_VolumeIndex)*100;
         }
      else
         {
         m_CacheHitPercentage = 0.0;
         }

      VolumeInterface volumeInfo = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
      // volume type 1 is a snapshot volume; its block size comes from the base volume
      if (volumeInfo.getVolumeType() == 1)
         {
         blockSize = ((VolumeInfo)((SnapshotVolumeInfo)volumeInfo).getBaseVolumeInfo()).getBlkSize();
         }
      else
         {
         blockSize = ((VolumeInfo)volumeInfo).getBlkSize();
         }
      // newKBCount is still 0, so this is the volume's cumulative KB: blocks times block size over
      // 1024, truncated.
      newKBCount = (long)(newKBCount + m_Specifier.getTotalBlocks(m_VolumeIndex)*((double)blockSize/1024));

      // Turns the cumulative KB into this interval's KB; e.g. 5000 now and 4000 stored gives 1000,
      // and m_TotalKB becomes 5000.
      newKBCount = newKBCount - m_TotalKB;
      m_TotalKB = m_TotalKB + newKBCount;
      if (sampleInterval != 0)
         {
         m_CurrentKBperSecond = newKBCount/(double)sampleInterval;
         }
      else
         {
         m_CurrentKBperSecond = 0;
         }

      if (m_CurrentKBperSecond > m_MaximumKBperSecond)
         {
         m_MaximumKBperSecond = m_CurrentKBperSecond;
         }

      displayComputationTraceData(newIOCount, newKBCount);
      }

   public boolean equals(Object o)
      {
      ManagementObjectReference otherVolumeRef = null;
      ManagementObjectReference thisVolumeRef = null;
      VolumeRowData otherVolumeRowData = null;
      boolean result = false;

      if (o instanceof VolumeRowData)
         {
         otherVolumeRowData = (VolumeRowData)o;
         // Compares the references of the volumes at each row's own index, not the specifiers
         // themselves.
         otherVolumeRef = otherVolumeRowData.getSpecifier().getVolumeInfoAtIndex(otherVolumeRowData.getVolumeIndex()).getReference();
         thisVolumeRef = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getReference();
         if (thisVolumeRef.equals(otherVolumeRef))
            {
            result = true;
            }
         }
      return result;
      }

    private void displayComputationTraceData(long newIOCount, long newKBCount)
      {
      Trace.println(13, m_DeviceName + " computations:");
      Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
      Trace.println(13, "  Requests in this interval: " + newIOCount);
      Trace.println(13, "  KB in this interval: " + newKBCount);
      return;
      }
   }
