/*
 * Turns per-volume counters from several controllers into one performance row for a volume group.
 * computeData walks each controller in the device list and sums request, read, cache and block
 * counts for the volumes whose group reference matches this row's group. It then converts the
 * change since the previous call into IO and KB per second rates. Each controller's totals from
 * the previous call are kept in two arrays that share the device list's index, and zeroData clears
 * them together with the inherited statistics. Two rows are equal when their volume group
 * references match.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

public class VolumeGroupRowData extends RowData
   {
   private ControllerSpecifier m_VolumeGroup;
   private ControllerSpecifier[] m_DeviceList;
   /**
    * Request total for this group seen on each controller at the previous computeData, at the same
    * index as m_DeviceList; it is the baseline for that controller's next rate.
    */
   private long[] m_TotalIOsByController;
   /**
    * Cumulative KB for this group per controller at the previous computeData, used the same way as
    * the request baselines.
    */
   private long[] m_TotalKbByController;

   public VolumeGroupRowData(ControllerSpecifier[] devices,
                             ControllerSpecifier volumeGroup,
                             String deviceName)
      {
      m_VolumeGroup = volumeGroup;
      m_DeviceList = devices;
      m_DeviceName = deviceName;
      // Both arrays must exist before zeroData runs, because it loops over their length.
      m_TotalIOsByController = new long[m_DeviceList.length];
      m_TotalKbByController = new long[m_DeviceList.length];
      zeroData();
      }

   public ControllerSpecifier getSpecifier()
      {
      return m_VolumeGroup;
      }

   /**
    * Rates and total KB are rebuilt from zero on each call. Controllers whose controller info is
    * null add nothing, and their stored baselines stay unchanged.
    */
   public void computeData()
      {
      int blockSize = 0;
      long newIOCount = 0;
      long newKBCount = 0;
      long totalRequests = 0;
      long read = 0;
      long cacheHits = 0;
      long cacheChecks = 0;
      long sampleInterval = 0;
      m_CurrentIOsPerSecond = 0;
      m_CurrentKBperSecond = 0;
      m_TotalKB = 0;

      for (int i = 0; i < m_DeviceList.length; i++)
         {
         if (m_DeviceList[i].getControllerInfo() != null)
            {
            // A zero interval still lets this controller's baselines update, but it adds nothing
            // to the rates.
            sampleInterval = m_DeviceList[i].getSampleInterval();
            newIOCount = 0;
            newKBCount = 0;
            for (int j = 0 ; j < m_DeviceList[i].getVolumeInfoCount(); j++)
               {
               // Only volumes whose group reference matches this row's group are counted; every
               // other volume on the controller is ignored.
               if (m_DeviceList[i].getVolumeInfoAtIndex(j).getVolumeGroupInfo().getReference().equals(m_VolumeGroup.getVolumeGroupInfo().getReference()))
                  {
                  // newIOCount is this controller's share, used for its rate, while totalRequests
                  // accumulates across all controllers.
                  newIOCount = newIOCount + m_DeviceList[i].getTotalRequests(j);

                  totalRequests = totalRequests + m_DeviceList[i].getTotalRequests(j);
                  read = read + m_DeviceList[i].getTotalReadRequests(j);
                  cacheHits = cacheHits + m_DeviceList[i].getTotalCacheReadHits(j);
                  cacheChecks = cacheChecks + m_DeviceList[i].getTotalCacheReadChecks(j);

                  VolumeInterface volumeInfo = m_DeviceList[i].getVolumeInfoAtIndex(j);
                  // volume type 1 is a snapshot volume; its block size comes from the base volume
                  if (volumeInfo.getVolumeType() == 1)
                     {
                     blockSize = ((VolumeInfo)((SnapshotVolumeInfo)volumeInfo).getBaseVolumeInfo()).getBlkSize();
                     }
                  else
                     {
                     blockSize = ((VolumeInfo)volumeInfo).getBlkSize();
                     }
                  // Blocks times block size over 1024 gives KB, truncated to a whole number after
                  // each volume is added; e.g. 2048 blocks of 512 bytes add 2048 * 0.5 = 1024 KB.
                  newKBCount = (long)(newKBCount + m_DeviceList[i].getTotalBlocks(j)*((double)blockSize/1024));
                  }
               }

            if (sampleInterval != 0)
               {
               // The rate is the growth since the last call over this controller's interval; e.g.
               // 1500 requests now, 1000 before and an interval of 10 add 50 IOs per second.
               m_CurrentIOsPerSecond += (double)(newIOCount - m_TotalIOsByController[i])/m_DeviceList[i].getSampleInterval();
               }

            // The baseline is stored even when the interval was zero, so the next call measures
            // from this sample.
            m_TotalIOsByController[i] = newIOCount;

            if (sampleInterval != 0)
               {
               m_CurrentKBperSecond += (double)(newKBCount - m_TotalKbByController[i])/m_DeviceList[i].getSampleInterval();
               }
            m_TotalKbByController[i] = newKBCount;
            // m_TotalKB is the sum of current cumulative KB across controllers, not a per-interval
            // amount.
            m_TotalKB += newKBCount;
            }
         }

      // The peak is kept across calls and only replaced by a higher combined rate.
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         {
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
         }

      m_TotalIOs = totalRequests;

      if (totalRequests != 0)
         {
         // Computed from cumulative counts; e.g. 300 reads out of 1200 requests give 25.0.
         m_ReadPercentage = (double)read/(double)totalRequests*100;
         }
      else
         {
         m_ReadPercentage = 0.0;
         }

      if (cacheChecks != 0)
         {
         m_CacheHitPercentage = (double)cacheHits/(double)cacheChecks*100;
         }
      else
         {
         m_CacheHitPercentage = 0.0;
         }

      if (m_CurrentKBperSecond > m_MaximumKBperSecond)
         {
         m_MaximumKBperSecond = m_CurrentKBperSecond;
         }

      displayComputationTraceData(read, cacheHits, cacheChecks);
      }

   /**
    * Clearing the baselines makes the next computeData count each controller's whole cumulative
    * total as new traffic.
    */
   public void zeroData()
      {
      int i = 0;
      super.zeroData();
      for(i = 0 ; i < m_TotalIOsByController.length; i++)
         {
         m_TotalIOsByController[i] = 0;
         m_TotalKbByController[i] = 0;
         }
      return;
      }

   public boolean equals(Object o)
      {
      ManagementObjectReference otherVolumeGroupRef = null;
      boolean result = false;

      if (o instanceof VolumeGroupRowData)
         {
         otherVolumeGroupRef = ((VolumeGroupRowData)o).getSpecifier().getVolumeGroupInfo().getReference();
         if (m_VolumeGroup.getVolumeGroupInfo().getReference().equals(otherVolumeGroupRef))
            {
            result = true;
            }
         }
      return result;
      }

    /**
     * Written at trace level 13, after computeData has stored the new baselines, so the
     * per-controller values shown are the current totals.
     */
    private void displayComputationTraceData(long read, long cacheHits, long cacheChecks)
      {
      int controllerSlot = 0;

      Trace.println(13, "Storage array computations: ");
      for (int i = 0; i < m_DeviceList.length; i++)
         {
         if (m_DeviceList[i].getControllerInfo() != null)
            {
            controllerSlot = m_DeviceList[i].getControllerInfo().getPhysicalLocation().getSlot();
            Trace.println(13, "  Requests for controller in slot " + controllerSlot +
                          ": " + m_TotalIOsByController[i]);
            Trace.println(13, "  KB for controller in slot " + controllerSlot +
                          ": " + m_TotalKbByController[i]);
            Trace.println(13, "  Sample interval for controller in slot " + controllerSlot +
                          ": " + m_DeviceList[i].getSampleInterval());
            }
         }
      Trace.println(13, "  Storage array requests: " + m_TotalIOs);
      Trace.println(13, "  Storage array KB: " + m_TotalKB);
      Trace.println(13, "  Read requests: " + read);
      Trace.println(13, "  Cache checks: " + cacheChecks);
      Trace.println(13, "  Cache hits: " + cacheHits);
      return;
      }
   }
