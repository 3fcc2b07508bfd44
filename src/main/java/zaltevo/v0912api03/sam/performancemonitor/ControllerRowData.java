/*
 * Aggregates one controller's statistics by summing per-volume counters from its
 * ControllerSpecifier. computeData turns these sums into total I/Os, read and cache-hit
 * percentages, and current and peak I/O and KB rates. The rates are differences from the totals
 * kept by the previous computeData call, divided by the specifier's sample interval, so the order
 * of calls matters. Two rows are equal when their specifiers refer to equal controller references.
 */
package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;

//------------------------------------------------------------------------------
// Class ControllerRowData
//------------------------------------------------------------------------------
class ControllerRowData extends RowData
{
  private ControllerSpecifier m_Specifier; // specifies which controller represented by this class

  public ControllerRowData(ControllerSpecifier inSpecifier, String inDeviceName)
  {
    super();
    m_Specifier = inSpecifier;
    m_DeviceName = inDeviceName;
    zeroData();
  }

  public ControllerSpecifier getSpecifier()
  {
    return m_Specifier;
  }

  /**
   * Each call overwrites the stored totals, so the next call measures only what happened since
   * this one.
   */
  public void computeData() 
  {
    long diffIOs = 0;
    long newRequests = 0;
    long sampleInterval = m_Specifier.getSampleInterval();
  
    long currentRequests = 0; // reading just the volumes on the controller
    long currentReadRequests = 0; // reading just the volumes on the controller
    long currentCacheReadHits = 0; // reading just the volumes on the controller
    long currentCacheReadChecks = 0; // reading just the volumes on the controller
    long currentBlocksOfThisController = 0;
    
    double volumeBlockSize;
    int blkSize;

    // sum requests for controller
    for (int volumeIndex = 0; volumeIndex < 
          m_Specifier.getVolumeInfoCount(); volumeIndex++)
    {
      currentRequests += 
        m_Specifier.getTotalRequests(volumeIndex);
    }
    // For example, a previous total of 1000 and a current sum of 1600 with a sample interval of 30
    // give 600 / 30 = 20.0.
    diffIOs = currentRequests - m_TotalIOs;

    // a zero sample interval would divide by zero
    if (sampleInterval != 0)
    {
      m_CurrentIOsPerSecond = (double) diffIOs / (double) sampleInterval;
    }
    else
    {
      m_CurrentIOsPerSecond = 0.0;
    }

    // Peaks only grow; nothing here lowers them.
    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
    {
      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
    }
    m_TotalIOs = currentRequests;

    // sum total read requests for controller
    for (int volumeIndex = 0; volumeIndex < 
      m_Specifier.getVolumeInfoCount(); volumeIndex++)
    {
      currentReadRequests += 
        m_Specifier.getTotalReadRequests(volumeIndex);
    }

    // Uses cumulative totals rather than the interval's change: 300 reads out of 1200 requests
    // give 25.0.
    if (currentRequests != 0)
    {
      m_ReadPercentage = ((double) currentReadRequests / 
        (double) currentRequests) * 100;
    }
    else
    {
      m_ReadPercentage = 0; // no requests so no reads
    }

    // sum total cache hits and calculate percentage
    for (int volumeIndex = 0; volumeIndex < 
      m_Specifier.getVolumeInfoCount(); volumeIndex++)
    {
      currentCacheReadHits +=  
        m_Specifier.getTotalCacheReadHits(volumeIndex);
      currentCacheReadChecks += 
        m_Specifier.getTotalCacheReadChecks(volumeIndex);
    }

    // Also uses cumulative counters; with no cache checks the percentage is 0.
    if (currentCacheReadChecks != 0)
    {
      m_CacheHitPercentage = ((double) currentCacheReadHits / 
        (double) currentCacheReadChecks) * 100;
    
    } 
    else
    {
      m_CacheHitPercentage = 0; // no requests so no cache checks
    }

    for (int volumeIndex = 0; volumeIndex < 
            m_Specifier.getVolumeInfoCount(); volumeIndex++)
    {
      VolumeInterface volumeInfo =
        m_Specifier.getVolumeInfoAtIndex(volumeIndex);

      // snapshot volumes take the block size of their base volume
      if (volumeInfo.getVolumeType() == 3)
      {
        blkSize =  ((VolumeInfo)
                    (((SnapshotVolumeInfo)volumeInfo).getBaseVolumeInfo())).getBlkSize();
      }
      else
      {
        blkSize = ((VolumeInfo) volumeInfo).getBlkSize();
      }

      // Converts the block size to KB, so 2048 blocks of 512 bytes add 1024 KB. The running sum is
      // truncated to a long after each volume, which drops fractional KB.
      volumeBlockSize = ((double) blkSize/ 1024);
      currentBlocksOfThisController = (long)(currentBlocksOfThisController +
        m_Specifier.getTotalBlocks(volumeIndex) * volumeBlockSize);
    }

    // Despite its name, this holds the KB transferred since the previous call.
    newRequests = currentBlocksOfThisController - m_TotalKB;
    m_TotalKB = currentBlocksOfThisController;

    // a zero sample interval would divide by zero
    if (sampleInterval != 0)
    {
      m_CurrentKBperSecond = (double) newRequests / (double) sampleInterval;
    }
    else
    {
      m_CurrentKBperSecond = 0.0;
    }

    if (m_CurrentKBperSecond > m_MaximumKBperSecond)
    {
      m_MaximumKBperSecond = m_CurrentKBperSecond;
    }

    // The I/O delta goes into the parameter named newRequests, and the KB delta into newBlocks.
    displayComputationTraceData(diffIOs, currentReadRequests,  
      currentCacheReadChecks, currentCacheReadHits, newRequests);
  }
  
  @Override
  public boolean equals(Object inRowObject)
  {
    ManagementObjectReference currentRef = null;
    ManagementObjectReference rowRef = null;
    ControllerSpecifier currentSpecifier = null;
    ControllerSpecifier rowSpecifier = null;
    
    boolean isReallyEqual = false;
    
    if (inRowObject instanceof ControllerRowData)
    {
      rowSpecifier = ((ControllerRowData) inRowObject).getSpecifier();
      rowRef = (rowSpecifier.getControllerInfo()).getReference();
      currentSpecifier = m_Specifier;
      currentRef = currentSpecifier.getControllerInfo().getReference();
      if (currentRef.equals(rowRef) == true)
      {
        isReallyEqual = true;
      }
    }
    
    return isReallyEqual;
  }
  
  private void displayComputationTraceData(long newRequests, 
                                           long currentReadRequests, 
                                           long currentCacheReadChecks,
                                           long currentCacheReadHits, 
                                           long newBlocks) 
  {
    // These lines go to trace level 13 without an isTracing check.
    Trace.println(13, m_DeviceName + " computations:");
    Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
    Trace.println(13, "  Requests in this interval: " + newRequests);
    Trace.println(13, "  Requests: " + m_TotalIOs);
    Trace.println(13, "  Read requests: " + currentReadRequests);
    Trace.println(13, "  Cache checks: " + currentCacheReadChecks);
    Trace.println(13, "  Cache hits: " + currentCacheReadHits);
    Trace.println(13, "  KB in this interval: " + newBlocks);
    Trace.println(13, "  KB: " + m_TotalKB);
    
  }
}
