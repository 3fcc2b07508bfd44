package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

import java.util.logging.Level;

/**
 * The privately stored data for a volume group in the table.
 */
public class VolumeGroupRowData extends RowData
{
   /** The controller type and reference this table row. */
   private ControllerSpecifier m_VolumeGroup = null;

   /** A reference to the array of controllers. */
   private ControllerSpecifier [] m_DeviceList = null;

   /** 
    * An array to keep track of the total I/O requests for each controller in
    * m_DeviceList. Needed to average requests per second for all controllers.
    */
   private long [] m_TotalIOsByController = null;

   /** 
    * An array to keep track of the total megabytes for each controller in
    * m_DeviceList. Needed to average megabytes per second for all controllers.
    */
   private long [] m_TotalMbByController = null;

   /** 
    * Constructor: Save the device list and volume group for the monitor command.
    * Also save the label for this row.
    */
   public VolumeGroupRowData(ControllerSpecifier [] deviceList, 
         ControllerSpecifier volumeGroup, String deviceName)
   {
      m_VolumeGroup = volumeGroup;
      m_DeviceList = deviceList;
      m_DeviceName = deviceName;
      m_TotalIOsByController = new long[m_DeviceList.length];
      m_TotalMbByController = new long[m_DeviceList.length];

      zeroData();
   }

   /** 
    * Accessor to return the volume group boolean to make column 1
    * show a check box for a Disk Pool and nothing for other volume groups.
    */
   public boolean isDiskPool()
   {
      return m_VolumeGroup.getVolumeGroupInfo().isDiskPool();
   }

   /** Accessor: Gets the m_VolumeGroup for this volume group. */
   public ControllerSpecifier getSpecifier()
   {
      return m_VolumeGroup;
   }

   /**
    * Provides the most recent real-time sampled volume group data.
    */
   @Override
   public void computeData()
   {
      // Fields for the derived volume group data.
      long sampleInterval = 0;  
      int blockSize = 0;
      long volumeRequests = 0;
      long totalIOs = 0;
      long controllerIOs = 0;
      long controllerMb = 0;
      long totalReadRequests = 0;
      long totalWriteRequests = 0;
      long totalReadCacheHits = 0;
      long totalWriteCacheHits = 0;
      long totalFlashReadCacheHits = 0;

      // Retrieve the volume data from each storage controller.
      m_CurrentIOsPerSecond = 0;
      m_CurrentMBperSecond = 0;
      m_TotalMB = 0;

      // Retrieve the volume group data from each storage controller.
      for (int i = 0; i < m_DeviceList.length; i++)
      {
         // Information on this controller may not have returned 
         // from the storage array in performance monitor. If we
         // see this, we skip this controller.
         if (m_DeviceList[i].getControllerInfo() != null)
         {
            // Get the sample interval of this controller.
            sampleInterval = m_DeviceList[i].getSampleInterval();
            // Retrieve the volume data from each volume on this storage controller.
            controllerIOs = 0;
            controllerMb = 0;
            for (int j = 0; j < m_DeviceList[i].getVolumeInfoCount(); j++)
            {
               // If this volume is a member of this volume group, add the
               // currently derived volume requests to a total that will be
               // updated for this controller.
               if (m_DeviceList[i].getVolumeInfoAtIndex(j).getVolumeGroupInfo().getReference()
                     .equals(m_VolumeGroup.getVolumeGroupInfo().getReference()))
               {
                  volumeRequests = m_DeviceList[i].getTotalRequests(j);
                  controllerIOs += volumeRequests;
                  totalIOs += volumeRequests;
                  totalReadRequests += m_DeviceList[i].getTotalReadRequests(j);
                  totalWriteRequests += m_DeviceList[i].getTotalWriteRequests(j);
                  totalReadCacheHits += m_DeviceList[i].getTotalCacheReadHits(j);
                  totalWriteCacheHits += m_DeviceList[i].getTotalCacheWriteHits(j);
                  totalFlashReadCacheHits += m_DeviceList[i].getTotalFlashReadCacheHits(j);
                  blockSize = PerfMonUtils.getBlockSize(m_DeviceList[i].getVolumeInfoAtIndex(j));
                  // MB = total blocks * block size.
                  controllerMb += m_DeviceList[i].getTotalBlocks(j) *
                     (blockSize / 1048576.0);
               }
            }
            // For I/Os per second, get the newly retrieved total I/Os
            // minus the old total I/Os, dividing by the sampled interval.
            if (sampleInterval != 0)
            {
               m_CurrentIOsPerSecond += 
                  (double)(controllerIOs - m_TotalIOsByController[i]) /
                  m_DeviceList[i].getSampleInterval();
            }
            // Store the total I/Os in this controller's storage array data.
            m_TotalIOsByController[i] = controllerIOs;
            // For megabytes per second, get the newly retrieved total
            // megabytes minus the old total megabytes, dividing by the
            // sampled interval.
            if (sampleInterval != 0)
            {
               m_CurrentMBperSecond += 
                  (double)(controllerMb - m_TotalMbByController[i]) /
                  m_DeviceList[i].getSampleInterval();
            }
            // Store the total Mb in this controller's storage array data.
            m_TotalMbByController[i] = controllerMb;
            m_TotalMB += controllerMb;
         }
      }

      // If the current sample is the greatest so far, save the current
      // value as the maximum value in m_MaximumIOsPerSecond.
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
      {
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
      }

      // Store the total I/Os for the entire volume group.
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
      // Flash Read cache hit percentage = (total flash read cache hits / total read requests) * 100.
      if (totalReadRequests != 0)
      {
         m_FlashReadCacheHitPercentage = ((double)totalFlashReadCacheHits / totalReadRequests) * 100;
      }
      else
      {
         m_FlashReadCacheHitPercentage = 0;
      }

      // If the current sample is the greatest so far, save the current
      // value as the maximum value in m_MaximumMBperSecond.
      if (m_CurrentMBperSecond > m_MaximumMBperSecond)
      {
         m_MaximumMBperSecond = m_CurrentMBperSecond;
      }

      // Display storage array computation information in the
      // performance monitor trace component.
      displayComputationTraceData(totalReadRequests, totalReadCacheHits, totalWriteCacheHits);
   }

   /** Zero out a volume group's table data. */
   @Override
   public void zeroData()
   {
      int i = 0;

      super.zeroData();
      for (i = 0; i < m_TotalIOsByController.length; i++)
      {
         m_TotalIOsByController[i] = (long)0;
         m_TotalMbByController[i] = (long)0;
      }
   }

   /** Compares objects for equality with this volume group. */
   @Override
   public boolean equals(Object object)
   {
      ManagementObjectReference controllerDataRef = null;
      boolean equal = false;

      if (object instanceof VolumeGroupRowData)
      {
         VolumeGroupRowData volumeGroupData = (VolumeGroupRowData)object;

         // Use the reference to the volume group's m_VolumeGroup for comparison.
         controllerDataRef = volumeGroupData.getSpecifier().getVolumeGroupInfo().getReference();

         if (m_VolumeGroup.getVolumeGroupInfo().getReference().equals(controllerDataRef))
         {
            equal = true;
         }
      }

      return equal;
   }

   /** Displays stored volume data for this volume group in the log. */
   private void displayComputationTraceData(long readRequests, long readCacheHits, 
        long writeCacheHits)
   {
      int slot = 0;
      int i = 0;

      Trace.getComponent(13).println(Level.INFO, 
         "Storage array computations: ", new Object[0]);

      // Display the stored data for each controller that is part of this volume group.
      for (i = 0; i < m_DeviceList.length; i++)
      {
         if (m_DeviceList[i].getControllerInfo() != null)
         {
            slot = m_DeviceList[i].getControllerInfo().getPhysicalLocation().getSlot();
            Trace.getComponent(13).println(Level.INFO, 
                  "  Requests for controller in slot " + slot + ": " + m_TotalIOsByController[i],
                  new Object[0]);
            Trace.getComponent(13).println(Level.INFO, 
               "  MB for controller in slot " + slot + ": " + m_TotalMbByController[i],
               new Object[0]);
            Trace.getComponent(13).println(Level.INFO, 
                  "  Sample interval for controller in slot " + slot + ": "
                  + m_DeviceList[i].getSampleInterval(), new Object[0]);
         }
      }

      Trace.getComponent(13).println(Level.INFO, 
         "  Storage array requests: " + m_TotalIOs, new Object[0]);
      Trace.getComponent(13).println(Level.INFO, 
         "  Storage array MB: " + m_TotalMB, new Object[0]);
      Trace.getComponent(13).println(Level.INFO, 
         "  Read requests: " + readRequests, new Object[0]);
      Trace.getComponent(13).println(Level.INFO, 
         "  Read Cache hits: " + readCacheHits, new Object[0]);
      Trace.getComponent(13).println(Level.INFO, 
         "  Write Cache hits: " + writeCacheHits, new Object[0]);
   }
}
