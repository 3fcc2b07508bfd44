package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;

/**
 * ControllerRowData is a class that manages the performance statistics for a 
 * single controller within a Storage Array.
 * 
 * Consult {@link RowData} for descriptions of the types of statistics that
 * can be handled by this class.
 * 
 */
class ControllerRowData extends RowData
{

   /** The ControllerSpecifier object used to report statistics. */
   private ControllerSpecifier m_Specifier;

   /**
    * Construct the ControllerRowData object and initialize information used to
    * generate statistics.
    * 
    * @param Specifier a ControllerSpecifier object used to generate performance statistics.
    * @param DeviceName a user-friendly name for the controller represented by this object.
    */
   public ControllerRowData(ControllerSpecifier Specifier, String DeviceName)
   {
      m_Specifier = Specifier;
      m_DeviceName = DeviceName;
      zeroData();
   }

   /**
    * Get the ControllerSpecifier object being used to generate statistics.
    * 
    * @return a ControllerSpecifier object.
    */
   public ControllerSpecifier getSpecifier()
   {
      return m_Specifier;
   }

   /**
    * Compute performance statistics for the controller represented by this object and store the values 
    * in the appropriate member variables.
    * 
    * Upon invocation, this method uses the information in the ControllerSpecifier object passed
    * into the constructor to populate the member variables.
    * 
    */
   public void computeData()
   {

      int i = 0;
      int k = 0;
      long elapsedTime = 0;
      long requestsSinceLastRefresh = 0;
      long requestsForAllVolumes = 0;
      long totalReadRequests = 0;
      long totalCacheReadHits = 0;
      long totalCacheReadChecks = 0;
      long kbSinceLastRefresh = 0;
      long kbThisVolume = 0;
      long totalKbAllVolumes = 0;
      VolumeInterface voli = null;
      int blkSize = 0;

      elapsedTime = m_Specifier.getSampleInterval(); // get time between refreshes

      // compute requests
      for (i = 0; i < m_Specifier.getVolumeInfoCount(); i++)
         requestsForAllVolumes += m_Specifier.getTotalRequests(i);
      requestsSinceLastRefresh = requestsForAllVolumes - m_TotalIOs;

      // div by 0 check: the sample interval may be 0
      if (elapsedTime != 0)
         m_CurrentIOsPerSecond = (double)requestsSinceLastRefresh / elapsedTime;
      else
         m_CurrentIOsPerSecond = (double)0.0;

      // test for new maximum
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
      m_TotalIOs = requestsForAllVolumes;

      // calculate read percentage
      for (k = 0; k < m_Specifier.getVolumeInfoCount(); k++)
         totalReadRequests += m_Specifier.getTotalReadRequests(k);
      if (requestsForAllVolumes != 0)
         m_ReadPercentage = ((double)totalReadRequests / (double)requestsForAllVolumes) * 100.0;
      else
         m_ReadPercentage = 0.0;

      // calculate cache hit percentage
      for (i = 0; i < m_Specifier.getVolumeInfoCount(); i++)
      {
         totalCacheReadHits += m_Specifier.getTotalCacheReadHits(i);
         totalCacheReadChecks += m_Specifier.getTotalCacheReadChecks(i);
      }
      if (totalCacheReadChecks != 0)
         m_CacheHitPercentage = ((double)totalCacheReadHits / (double)totalCacheReadChecks) * 100.0;
      else
         m_CacheHitPercentage = 0.0;

      // compute KB
      for (i = 0; i < m_Specifier.getVolumeInfoCount(); i++)
      {
         voli = m_Specifier.getVolumeInfoAtIndex(i);
         // volume type 3 is a snapshot, which takes the block size of its base volume
         if (voli.getVolumeType() == 3)
            blkSize = ((VolumeInfo)(((SnapshotVolumeInfo)voli).getBaseVolumeInfo())).getBlkSize();
        else
            blkSize = ((VolumeInfo)voli).getBlkSize();
        kbThisVolume += ((m_Specifier.getTotalBlocks(i)) * ((double)blkSize / (double)1024));
      }

      kbSinceLastRefresh = kbThisVolume - m_TotalKB;
      m_TotalKB = kbThisVolume;

      if (elapsedTime != 0)
         m_CurrentKBperSecond = (double)kbSinceLastRefresh / elapsedTime;
      else
         m_CurrentKBperSecond = (double)0.0;

      // test for new maximum
      if (m_CurrentKBperSecond > m_MaximumKBperSecond)
         m_MaximumKBperSecond = m_CurrentKBperSecond;

      displayComputationTraceData(requestsSinceLastRefresh, totalReadRequests, totalCacheReadChecks, totalCacheReadHits, kbSinceLastRefresh);

   }

   /**
    * Reports whether two ControllerRowData objects are the same.
    * 
    * Controller row data objects are the same only if their specifiers
    * refer to the same controller.
    * 
    * @param Other the object to be compared.
    * @return true if other is an instance of ControllerRowData and its controller
    *  reference equals this object's controller reference; otherwise, false.
    */
   public boolean equals(Object Other)
   {
      ControllerSpecifier otherSpecifier = null;
      ManagementObjectReference thisRef = null;
      ManagementObjectReference thatRef = null;
      boolean retHeyBlue = false;
      if (Other instanceof ControllerRowData)
      {
         String finderString;
         otherSpecifier = ((ControllerRowData)Other).getSpecifier();
         thatRef = otherSpecifier.getControllerInfo().getReference();
         thisRef = m_Specifier.getControllerInfo().getReference();
         if (thisRef.equals(thatRef))
            retHeyBlue = true;
      }
      return retHeyBlue;
   }

   /**
   * Output computational statistics to the trace file at the 13th trace level.
   *
   * The statements output to the trace file look like this:
   * <PRE>
   *  (device name) computations:
   *  Sample interval: 0 
   *  Requests in this interval: 0
   *  Requests: 0
   *  Read requests: 0
   *  Cache checks: 0
   *  Cache hits: 0
   *  KB in this interval: 0
   *  KB: 0
   *  </PRE>
   */
   private void displayComputationTraceData(long requestsSinceLastRefresh, long totalReadRequests, long totalCacheReadChecks, long
         totalCacheReadHits, long kbSinceLastRefresh)
   {
      Trace.println(13, m_DeviceName + " computations:");
      Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
      Trace.println(13, "  Requests in this interval: " + requestsSinceLastRefresh);
      Trace.println(13, "  Requests: " + m_TotalIOs);
      Trace.println(13, "  Read requests: " + totalReadRequests);
      Trace.println(13, "  Cache checks: " + totalCacheReadChecks);
      Trace.println(13, "  Cache hits: " + totalCacheReadHits);
      Trace.println(13, "  KB in this interval: " + kbSinceLastRefresh);
      Trace.println(13, "  KB: " + m_TotalKB);
   }
}
