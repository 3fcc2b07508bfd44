package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;

/**
 * ArrayTotalsRowData computes and stores performance statistics that summarize
 * the total activity for a storage array.
 * 
 * ArrayTotalsRowData is a subclass of the abstract RowData class. For information
 * about the suite of performance statistics offered by RowData, please refer to the
 * RowData class description.
 * 
 * The ArrayTotalsRowData class uses the array of ControllerSpecifier objects
 * passed into its constructor to compute the storage array totals. Before returning
 * storage array totals, however, computeData must first be invoked; the consequent
 * computations yield the desired values.
 * 
 */
class ArrayTotalsRowData extends RowData
{

   /** ControllerSpecifier objects providing statistics for the controllers within the storage array. */
   private ControllerSpecifier[] m_Specifiers;
  
   /** The array used to store previous, and any given, total number of requests per controller. */
   private long[] m_TotalIOsByController;
   
   /** The array used to store previous, and any given, number of kilobytes per controller. */
   private long[] m_TotalKbByController;
   
   /** The total number of volumes within the entire storage array.  */
   private int m_TotalVolumes = 0; 

   /**
    * Calculates the total volumes across all controllers and initializes class member variables.
    * 
    * @param Specifiers an array of ControllerSpecifier objects providing statistics regarding the
    *                   controllers in a storage array.
    */
   public ArrayTotalsRowData(ControllerSpecifier[] Specifiers)
   {
      m_DeviceName = new String(Resource.getString("ARRAY_TOTALS_LABEL"));
      m_Specifiers = Specifiers;
      int j;
      if (m_Specifiers != null)
         for (j = 0; j < m_Specifiers.length; j++)
            m_TotalVolumes += m_Specifiers[j].getVolumeInfoCount();
      m_TotalIOsByController = new long[m_Specifiers.length];
      m_TotalKbByController = new long[m_Specifiers.length];
      zeroData();
   }

   /**
    * Reports whether two ArrayTotalsRowData objects are the same.  Because there is only one
    * storage array total per storage array, this method merely reports whether other is an instance
    * of ArrayTotalsRowData.
    * 
    * @param Other the object to be compared.
    * @return true if other is an instance of ArrayTotalsRowData or false otherwise.
    */
   public boolean equals(Object Other)
   {
      boolean retHeyBlue = false;
      if (Other instanceof ArrayTotalsRowData)
      {
         retHeyBlue = true;
      }
      return retHeyBlue;
   }

   /**
    * Compute performance statistics for the entire storage array and store the values
    * in the appropriate member variables.  This method must be invoked before the performance
    * values offered by ArrayTotalsRowData are valid.  
    * 
    * Upon invocation, this method uses the information in the ControllerSpecifier objects passed
    * into the constructor to populate the member variables.
    * 
    */
   public void computeData()
   {
      int i = 0;
      int k = 0;
      int ifo = 0;
      long requestsInInterval = 0;
      long requestsForThisController = 0;
      long requestsForAllControllers = 0;
      long totalReadRequests = 0;
      long kbInInterval = 0;
      long kbThisController = 0;
      long totalKbAllControllers = 0;
      long totalCacheReadHits = 0;
      long totalCacheReadChecks = 0;
      long elapsedTime = 0;
      m_CurrentIOsPerSecond = 0.0;
      for (i = 0; i < m_Specifiers.length; i++)
      {
         elapsedTime = m_Specifiers[i].getSampleInterval();
         requestsForThisController = 0;
         for (ifo = 0; ifo < m_Specifiers[i].getVolumeInfoCount(); ifo++)
         {
            requestsForThisController += m_Specifiers[i].getTotalRequests(ifo);
            requestsForAllControllers += m_Specifiers[i].getTotalRequests(ifo);
         }

         // div by 0 check: the sample interval may be 0
         if (elapsedTime != 0)
            m_CurrentIOsPerSecond += (double)(requestsForThisController - (m_TotalIOsByController[i])) / (m_Specifiers[i].getSampleInterval());
         m_TotalIOsByController[i] = requestsForThisController;

      } // for each controller

      // test for new maximum
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;

      // store the new total
      m_TotalIOs = requestsForAllControllers;

      // calculate read percentage
      for (i = 0; i < m_Specifiers.length; i++)
      {
         for (ifo = 0; ifo < m_Specifiers[i].getVolumeInfoCount(); ifo++)
            totalReadRequests += m_Specifiers[i].getTotalReadRequests(ifo);
      }
      if (requestsForAllControllers != 0)
         m_ReadPercentage = ((double)totalReadRequests / (double)requestsForAllControllers) * 100.0;
      else
         m_ReadPercentage = 0.0;

      // calculate cache hit percentage
      for (i = 0; i < m_Specifiers.length; i++)
      {
         for (ifo = 0; ifo < m_Specifiers[i].getVolumeInfoCount(); ifo++)
         {
            totalCacheReadHits += m_Specifiers[i].getTotalCacheReadHits(ifo);
            totalCacheReadChecks += m_Specifiers[i].getTotalCacheReadChecks(ifo);
         }
      }
      if (totalCacheReadChecks != 0)
         m_CacheHitPercentage = ((double)totalCacheReadHits / (double)totalCacheReadChecks) * 100.0;
      else
         m_CacheHitPercentage = 0.0;

      // compute KB
      m_CurrentKBperSecond = 0.0;
      m_TotalKB = 0;
      int blkSize = 0;
      VolumeInterface voli = null;
      for (i = 0; i < m_Specifiers.length; i++)
      {
         elapsedTime = m_Specifiers[i].getSampleInterval();
         kbThisController = 0;
         for (k = 0; k < m_Specifiers[i].getVolumeInfoCount(); k++)
         {
            voli = m_Specifiers[i].getVolumeInfoAtIndex(k);
            // volume type 3 is a snapshot, which takes the block size of its base volume
            if (voli.getVolumeType() == 3)
               blkSize = ((VolumeInfo)(((SnapshotVolumeInfo)voli).getBaseVolumeInfo())).getBlkSize();
            else
               blkSize = ((VolumeInfo)voli).getBlkSize();
            kbThisController += ((m_Specifiers[i].getTotalBlocks(k)) * ((double)blkSize / (double)1024));
         }
         if (elapsedTime != 0)
            m_CurrentKBperSecond += (double)(kbThisController - (m_TotalKbByController[i])) / (m_Specifiers[i].getSampleInterval());

         m_TotalKbByController[i] = kbThisController;
         m_TotalKB += kbThisController;
      }
      // test for new maximum
      if (m_CurrentKBperSecond > m_MaximumKBperSecond)
         m_MaximumKBperSecond = m_CurrentKBperSecond;

      displayComputationTraceData(totalReadRequests, totalCacheReadHits, totalCacheReadChecks);
   }

   /**
    * Turn all of the storage array's performance statistics and supporting
    * data to zero.
    * 
    * Because all of the storage array's performance values are the 
    * cumulative sum of statistics from all of the individual controllers
    * in that array, all per-controller totals must be manually
    * set to zero.
    * 
    */
   public void zeroData()
   {
      int i = 0;
      super.zeroData();
      for (i = 0; i < m_TotalIOsByController.length; i++)
      {
         m_TotalIOsByController[i] = 0;
         m_TotalKbByController[i] = 0;
      }
   }

   /**
   * Output computational statistics to the trace file at the 13th trace level.
   *
   * For each controller, three statements are output: its total requests,
   * its total KB and its sample interval.
   * <PRE>
   *  Requests for controller in slot n: n
   *  KB for controller in slot n: n
   *  Sample interval for controller in slot n: n
   *  </PRE>
   *
   * These are followed by the storage array's totals:
   * <PRE>
   *  Storage array requests:
   *  Storage array KB:
   *  Read requests:
   *  Cache checks:
   *  Cache hits:
   *  </PRE>
   */
   private void displayComputationTraceData(long totalReadRequests, long totalCacheHits, long totalCacheChecks)
   {
      Trace.println(13, "Storage array computations: ");
      for (int i = 0; i < m_Specifiers.length; i++)
      {
         int slot = m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot();
         Trace.println(13, "  Requests for controller in slot " + slot + ": " + m_TotalIOsByController[i]);
         Trace.println(13, "  KB for controller in slot " + slot + ": " + m_TotalKbByController[i]);
         Trace.println(13, "  Sample interval for controller in slot " + slot + ": " + m_Specifiers[i].getSampleInterval());
      }
      Trace.println(13, "  Storage array requests: " + m_TotalIOs);
      Trace.println(13, "  Storage array KB: " + m_TotalKB);
      Trace.println(13, "  Read requests: " + totalReadRequests);
      Trace.println(13, "  Cache checks: " + totalCacheChecks);
      Trace.println(13, "  Cache hits: " + totalCacheHits);
   }
}
