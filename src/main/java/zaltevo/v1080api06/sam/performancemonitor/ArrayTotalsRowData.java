package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

/**
 * Provides the storage array totals row in the device table. The work of getting the data is delegated to the ControllerSpecifier objects provided at construction time. This class sums and retains the results.
 * <p>
 * The class provides for the following results.
 * <ol>
 *   <li>The total number of IOs across all volumes on the array/controller for which it has monitored information.</li>
 *   <li>The read percentage.</li>
 *   <li>The cache hit percentage.</li>
 *   <li>The current KB/second across all volumes for the monitored controller(s).</li>
 *   <li>The maximum KB/second across all volumes for the monitored controller(s). This value is historical.</li>
 *   <li>The current IOs/second across all volumes for the monitored controller(s).</li>
 *   <li>The maximum IOs/second across all volumes for the monitored controller(s). This value is historical.</li>
 * </ol>
 * </p>
 *
 * @see zaltevo.v1080api06.sam.performancemonitor.RowData
 * @see zaltevo.v1080api06.sam.performancemonitor.ControllerSpecifier
 */
class ArrayTotalsRowData extends RowData
{
    /** The number of volumes across all controller specifiers that are being sampled. */
    private int m_TotalVolumes = 0;
   /**
    * Array of controller specifier objects that are used to provide the data for this object.
    * @see zaltevo.v1080api06.sam.performancemonitor.ControllerSpecifier
    */
    private ControllerSpecifier[] m_Specifiers;
   /** Array used to hold the total IOs for a controller across all cycles. Used to determine IOs since last cycle.*/
    private long[] m_TotalIOsByController;
   /** Array used to hold the total KB for a controller across all cycles. Used to determine KB since last cycle. */
    private long[] m_TotalKbByController;

   /** Construct a single array totals object for a given storage array. */
    public ArrayTotalsRowData(ControllerSpecifier[] ctrlSpecifiers)
  {
      m_DeviceName =new String(Resource.getString("ARRAY_TOTALS_LABEL"));
      m_Specifiers =ctrlSpecifiers;
      if (m_Specifiers != null)
          for (int i = 0; i < m_Specifiers.length; i++)
              m_TotalVolumes += m_Specifiers[i].getVolumeInfoCount();

      m_TotalIOsByController = new long[m_Specifiers.length];
      m_TotalKbByController = new long[m_Specifiers.length];
      zeroData();
  }

   /**
    * Computes the summation of information for the array totals. The per-second rates are computed for each controller
    * using that controller's own sample interval and are then summed.
    */
    public void computeData()
 {
     long currentTotalVolIO = 0;
     long totalIO = 0;
     long totalReadDemand = 0;
     long cacheRead =0;
     long availCacheRead =0;
     long IoPerInterval = 0;
     double klbPerInterval = 0;

     m_CurrentIOsPerSecond = 0;

    for (int i =0; i < m_Specifiers.length;i++)
    {
        long interval = m_Specifiers[i].getSampleInterval();
        currentTotalVolIO =0;
        for (int j=0; j < m_Specifiers[i].getVolumeInfoCount(); j++)
        {
            currentTotalVolIO += m_Specifiers[i].getTotalRequests(j);
            totalIO  += m_Specifiers[i].getTotalRequests(j);
        }

        //Only include calculations with a valid sample interval....
      if (interval != 0)
      {
            IoPerInterval = currentTotalVolIO - m_TotalIOsByController[i];
            m_CurrentIOsPerSecond += (double) IoPerInterval / (double) m_Specifiers[i].getSampleInterval();;
      }

      m_TotalIOsByController[i] = currentTotalVolIO;
    }

    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
         m_MaximumIOsPerSecond = (double) m_CurrentIOsPerSecond;
    m_TotalIOs = totalIO;

    for (int i =0; i < m_Specifiers.length;i++)
     for (int j=0; j < m_Specifiers[i].getVolumeInfoCount(); j++)
     totalReadDemand += m_Specifiers[i].getTotalReadRequests(j);

    if (totalIO != 0)
        m_ReadPercentage = ((double) totalReadDemand / (double) totalIO) * 100;
    else
        m_ReadPercentage = 0;

    for (int i =0; i < m_Specifiers.length;i++)
 {
        for (int j=0; j < m_Specifiers[i].getVolumeInfoCount(); j++)
        {
            cacheRead += m_Specifiers[i].getTotalCacheReadHits(j);
            availCacheRead  += m_Specifiers[i].getTotalCacheReadChecks(j);
        }
 }
    //The Cache Miss should be the read checks minus the read hits...
    if (availCacheRead != 0)
        m_CacheHitPercentage = ((double) cacheRead / (double) availCacheRead) * 100;
    else
        m_CacheHitPercentage = 0;

    m_CurrentKBperSecond = 0;
    m_TotalKB =0;

    for (int i =0; i < m_Specifiers.length;i++)
    {
        long interval = m_Specifiers[i].getSampleInterval();
        long totalVolKB = 0;
        //With volumes currently, we have to retrieve the block size directly from the volume. Note that it is not happening from the m_Specifiers.

        for (int j=0; j < m_Specifiers[i].getVolumeInfoCount(); j++)
        {
            int blockSize = 0;
            //It is either a snapshot volume or a regular volume. In either case, it is possible to get the
            //block size.

            VolumeInterface volume = m_Specifiers[i].getVolumeInfoAtIndex(j);

            // Volume type 1 is a snapshot volume; its block size comes from the base volume.
            if (volume.getVolumeType() == 1)
             blockSize = ((VolumeInfo) ((SnapshotVolumeInfo) volume).getBaseVolumeInfo()).getBlkSize();
            else
             blockSize = ((VolumeInfo) volume).getBlkSize();

            long blockCount = m_Specifiers[i].getTotalBlocks(j);
            double intSize = ( (double) blockSize / (double) 1024);
            totalVolKB += ((double) blockCount * intSize);
        }

  //Only add in data that is accurate...
  if (interval != 0)
  {
         //We'll get KB per interval. We need to divide by seconds....
         klbPerInterval =(double) (totalVolKB - m_TotalKbByController[i]) / (double) m_Specifiers[i].getSampleInterval();
         m_CurrentKBperSecond  += klbPerInterval;
  }

    //Store the Total KB....
    m_TotalKbByController[i] = totalVolKB;
    m_TotalKB += totalVolKB;
    }

    if (m_CurrentKBperSecond > m_MaximumKBperSecond)
        m_MaximumKBperSecond = m_CurrentKBperSecond;

    displayComputationTraceData( totalReadDemand,  cacheRead,  availCacheRead);
 }

     /**
    * Determines whether the object passed is equivalent to this object. Any array totals object is equivalent to this object.
    * @param obj The object that is being tested for equivalence.
    * @return <code>true</code> if the objects are equivalent; <code>false</code> otherwise
    */
   public boolean equals(Object obj )
   {
     boolean ret =false;

     if (obj instanceof ArrayTotalsRowData)
       ret =true;

     return ret;
   }

     /**
     *   Resets the counts and references for the row data in the device table.
     */
    public void zeroData()
    {
        super.zeroData();
        for (int i=0; i < m_TotalIOsByController.length; i++)
  {
            m_TotalIOsByController[i] = 0;
            m_TotalKbByController[i] = 0;
  }
    }

    private void displayComputationTraceData(long totalReadRequests, long totalCacheReadHits, long totalCacheReadChecks)
    {
    Trace.println(13, "Storage array computations: ");
    for (int i =0; i < m_Specifiers.length;i++)
    {
        //Check for a null controller reference.
        if (m_Specifiers[i].getControllerInfo() != null)
        {
            int slot = m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot();
            Trace.println(13,"  Requests for controller in slot " + slot + ": " + m_TotalIOsByController[i]);
            Trace.println(13,"  KB for controller in slot " + slot + ": " + m_TotalKbByController[i]);
            Trace.println(13,"  Sample interval for controller in slot " + slot + ": " + m_Specifiers[i].getSampleInterval());
        }
    }

    Trace.println(13,"  Storage array requests: " + m_TotalIOs);
    Trace.println(13,"  Storage array KB: " + m_TotalKB);
    Trace.println(13,"  Read requests: " + totalReadRequests);
    Trace.println(13,"  Cache checks: " + totalCacheReadChecks);
    Trace.println(13,"  Cache hits: " + totalCacheReadHits);
    }
}
