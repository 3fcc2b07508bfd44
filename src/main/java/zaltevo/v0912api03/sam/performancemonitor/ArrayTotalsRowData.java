package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;

//------------------------------------------------------------------------------
// Class ArrayTotalsRowData
//------------------------------------------------------------------------------
class ArrayTotalsRowData extends RowData
{
  private ControllerSpecifier[] m_Specifiers; // this array of specifiers is all there ever will be
  private int m_TotalVolumes; // total number of volumes on array
  private long[] m_TotalIOsByController; // request counts of the controllers
  private long[] m_TotalKbByController; // KB counts of the controllers
  
  public ArrayTotalsRowData(ControllerSpecifier[] inControllerSpecifiers)
  {
    super();
    
    m_DeviceName = new String(Resource.getString("ARRAY_TOTALS_LABEL"));
    
    m_Specifiers = inControllerSpecifiers;
    
    // count the number of volumes on the array
    if (m_Specifiers != null)
    {
      for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
        ++controllerIndex)
      {
        m_TotalVolumes += m_Specifiers[controllerIndex].getVolumeInfoCount();
      }
    }

    m_TotalIOsByController = new long[m_Specifiers.length];
    m_TotalKbByController = new long[m_Specifiers.length];
    
    zeroData();
  }
  
  @Override
  public void computeData()
  {
    // count of requests for the current controller
    long currentTotalIOsOfControllers = 0;
    long currentVolumeRequests = 0;
    
    long totalIOs = 0; // total IOs on the array
    long totalReadRequests = 0; // total reads on the array
    long totalCacheReadHits = 0; // total cache hits on the array
    long totalCacheReadChecks = 0; // total cache checks on the array
    long totalBlocksOfAllVolumes = 0; // from all the volumes
    
    m_CurrentIOsPerSecond = 0.0;
    
    // sum totals over all controllers in storage array
    for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
          ++controllerIndex)
    {
      // compute total IOs for all the volumes on this controller 
      // (that is, the totalIOs value for this ControllerSpecifier)

      long sampleInterval = m_Specifiers[controllerIndex].getSampleInterval();
      currentTotalIOsOfControllers = 0;
      for (int volumeIndex = 0; volumeIndex < 
        m_Specifiers[controllerIndex].getVolumeInfoCount(); volumeIndex++)
      {
        currentVolumeRequests = m_Specifiers[controllerIndex].getTotalRequests(volumeIndex);

        currentTotalIOsOfControllers += currentVolumeRequests;
        totalIOs += currentVolumeRequests;
      }

      if (sampleInterval != 0)
      {
        m_CurrentIOsPerSecond += (double) (currentTotalIOsOfControllers - 
          m_TotalIOsByController[controllerIndex]) / 
          m_Specifiers[controllerIndex].getSampleInterval();
      }

      m_TotalIOsByController[controllerIndex] = currentTotalIOsOfControllers;
    }
    
    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
    {
      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
    }
    
    m_TotalIOs = totalIOs; // set the storage array's totalIOs value

    // now compute the total reads for the controllers on the array
    
    for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
          ++controllerIndex)
    {
      for (int volumeIndex = 0; volumeIndex < 
        m_Specifiers[controllerIndex].getVolumeInfoCount(); volumeIndex++)
      {
        totalReadRequests += m_Specifiers[controllerIndex].getTotalReadRequests(volumeIndex);
      }
    }
    
    if (totalIOs != 0)
    {
      m_ReadPercentage = ((double) totalReadRequests / (double) totalIOs) 
        * 100.0;
    }
    else
    {
      m_ReadPercentage = 0.0;
    }
    
    // compute the current percentage of cache hits for volumes on the array
    
    for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
          ++controllerIndex)
    {
      for (int volumeIndex = 0; volumeIndex < 
        m_Specifiers[controllerIndex].getVolumeInfoCount(); volumeIndex++)
      {
        totalCacheReadHits += m_Specifiers[controllerIndex].getTotalCacheReadHits(volumeIndex);
        totalCacheReadChecks += m_Specifiers[controllerIndex].getTotalCacheReadChecks(volumeIndex);
      }
    }
    
    if (totalCacheReadChecks != 0)
    {
      m_CacheHitPercentage = 
        ((double) totalCacheReadHits / (double) totalCacheReadChecks) * 100.0;
    }
    else
    {
      m_CacheHitPercentage = 0.0;
    }
    
    m_CurrentKBperSecond = 0.0;
    m_TotalKB = 0;
    
    // sum up the KB of all volumes, controller by controller
    for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
          ++controllerIndex)
    {
      long sampleInterval = m_Specifiers[controllerIndex].getSampleInterval();
      totalBlocksOfAllVolumes = 0L;
      for (int volumeIndex = 0; volumeIndex < 
            m_Specifiers[controllerIndex].getVolumeInfoCount(); volumeIndex++)
      {
        double volumeBlockSize;
        int blkSize;
        
        VolumeInterface volumeInfo =
          m_Specifiers[controllerIndex].getVolumeInfoAtIndex(volumeIndex);
        
        // snapshot volumes take the block size of their base volume
        if (volumeInfo.getVolumeType() == 3)
        {
          blkSize = ((VolumeInfo) (((SnapshotVolumeInfo)
          volumeInfo).getBaseVolumeInfo())).getBlkSize();
        }
        else
        {
          blkSize = ((VolumeInfo) volumeInfo).getBlkSize();
        }

        
        volumeBlockSize = ((double) blkSize / 1024);
        totalBlocksOfAllVolumes = (long) (totalBlocksOfAllVolumes
          + m_Specifiers[controllerIndex].getTotalBlocks(volumeIndex) * volumeBlockSize);
      }
      
      if (sampleInterval != 0)
      {
        m_CurrentKBperSecond += (double) (totalBlocksOfAllVolumes - 
          m_TotalKbByController[controllerIndex]) / (double)
          m_Specifiers[controllerIndex].getSampleInterval();
      }

      m_TotalKbByController[controllerIndex] = totalBlocksOfAllVolumes;
      
      m_TotalKB += totalBlocksOfAllVolumes;
      
    } 
    
    if (m_CurrentKBperSecond > m_MaximumKBperSecond)
    {
      m_MaximumKBperSecond = m_CurrentKBperSecond;
    }
    
    // trace the computed totals
    displayComputationTraceData(totalReadRequests, totalCacheReadHits, 
      totalCacheReadChecks);
  }
  
  @Override
  public boolean equals(Object inRowObject)
  {
    boolean isReallyEqual = false;
    
    if (inRowObject instanceof ArrayTotalsRowData)
    {
      isReallyEqual = true;
    }
    
    return isReallyEqual;
  }
  
  @Override
  public void zeroData()
  {
    super.zeroData();
    for (int controllerIndex = 0; controllerIndex < 
          m_TotalIOsByController.length; ++controllerIndex)
    {
      m_TotalIOsByController[controllerIndex] = 0;
      m_TotalKbByController[controllerIndex] = 0;
    }
  }
  
  private void displayComputationTraceData(long totalReadRequests, 
    long totalCacheReadHits, long totalCacheReadChecks)
  {
    Trace.println(13, "Storage array computations: ");

    int slot = 0;
    for (int inc = 0; inc < m_Specifiers.length; inc++)
    {
      slot = m_Specifiers[inc].getControllerInfo().getPhysicalLocation().getSlot();
      Trace.println(13, "  Requests for controller in slot "
        + slot + ": " + m_TotalIOsByController[inc]);
      Trace.println(13, "  KB for controller in slot "
        + slot + ": " + m_TotalKbByController[inc]);

      Trace.println(13, "  Sample interval for controller in slot "
        + slot + ": " + m_Specifiers[inc].getSampleInterval());
    }
    
    Trace.println(13, "  Storage array requests: " + m_TotalIOs);
    Trace.println(13, "  Storage array KB: " + m_TotalKB);
    Trace.println(13, "  Read requests: " + totalReadRequests);
    Trace.println(13, "  Cache checks: " + totalCacheReadChecks);
    Trace.println(13, "  Cache hits: " + totalCacheReadHits);
  }

}
