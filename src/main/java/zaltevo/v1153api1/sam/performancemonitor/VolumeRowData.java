/*
 * Holds one volume's row of performance figures, read through a ControllerSpecifier at a fixed
 * volume index. computeData turns the specifier's cumulative counters into per-interval rates by
 * subtracting the totals it stored on its previous call, so each call should cover exactly one new
 * sample. It also derives read and cache-hit percentages from the cumulative totals and keeps the
 * peak rates seen. Equality is decided by the volume reference behind the index.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

import java.util.logging.Level;

class VolumeRowData
  extends RowData
{
  private ControllerSpecifier m_Specifier;
  private int m_VolumeIndex;
  
  public VolumeRowData(ControllerSpecifier specifier, int volumeIndex, String deviceName)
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
  
  /**
   * Recomputes every figure for the latest sample; the rates depend on m_TotalIOs and m_TotalMB
   * left by the previous call.
   */
  public void computeData()
  {
    int blockSize = 0;
    long sampleInterval = 0L;
    long currentIOs = 0L;
    long totalVolumeMB = 0L;
    long currentMB = 0L;
    
    sampleInterval = m_Specifier.getSampleInterval();
    

    // Interval requests are the cumulative total minus the stored one: total 1500, stored 1000,
    // interval 10 gives 500 requests and 50 IO/s.
    currentIOs = m_Specifier.getTotalRequests(m_VolumeIndex) - m_TotalIOs;
    if (sampleInterval != 0L) {
      m_CurrentIOsPerSecond = ((double) currentIOs / sampleInterval);
    } else {
      m_CurrentIOsPerSecond = 0.0D;
    }
    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
    }
    // Stores the new cumulative total as the baseline for the next call.
    m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);
    

    // Percentages use cumulative totals, not the interval: 300 reads of 1500 requests gives 20%.
    if (m_TotalIOs != 0L) {
      m_ReadPercentage = ((double) m_Specifier.getTotalReadRequests(m_VolumeIndex) / m_Specifier.getTotalRequests(m_VolumeIndex) * 100.0D);
    } else {
      m_ReadPercentage = 0.0D;
    }
    // Read cache hits are taken over read requests only, not all requests.
    if (m_Specifier.getTotalReadRequests(m_VolumeIndex) != 0L) {
      m_ReadCacheHitPercentage = ((double) m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / m_Specifier.getTotalReadRequests(m_VolumeIndex) * 100.0D);
    } else {
      m_ReadCacheHitPercentage = 0.0D;
    }
    if (m_Specifier.getTotalWriteRequests(m_VolumeIndex) != 0L) {
      m_WriteCacheHitPercentage = ((double) m_Specifier.getTotalCacheWriteHits(m_VolumeIndex) / m_Specifier.getTotalWriteRequests(m_VolumeIndex) * 100.0D);
    } else {
      m_WriteCacheHitPercentage = 0.0D;
    }
    // Flash read cache hits also use read requests as the denominator, so this and the read cache
    // figure share a base.
    if (m_Specifier.getTotalReadRequests(m_VolumeIndex) != 0L) {
      m_FlashReadCacheHitPercentage = ((double) m_Specifier.getTotalFlashReadCacheHits(m_VolumeIndex) / m_Specifier.getTotalReadRequests(m_VolumeIndex) * 100.0D);
    } else {
      m_FlashReadCacheHitPercentage = 0.0D;
    }
    VolumeInterface volumeInterface = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
    blockSize = PerfMonUtils.getBlockSize(volumeInterface);
    // Blocks convert to MB by blockSize/1048576 and the cast truncates: 4096 blocks of 512 bytes
    // give exactly 2 MB, but 3000 such blocks give 1 MB, not 1.46.
    totalVolumeMB = (long)(totalVolumeMB + m_Specifier.getTotalBlocks(m_VolumeIndex) * (blockSize / 1048576.0D));
    

    // The MB delta uses the same previous-total baseline as the request delta, so m_TotalMB must
    // only be changed here.
    currentMB = totalVolumeMB - m_TotalMB;
    m_TotalMB = totalVolumeMB;
    if (sampleInterval != 0L) {
      m_CurrentMBperSecond = ((double) currentMB / sampleInterval);
    } else {
      m_CurrentMBperSecond = 0.0D;
    }
    if (m_CurrentMBperSecond > m_MaximumMBperSecond) {
      m_MaximumMBperSecond = m_CurrentMBperSecond;
    }
    displayComputationTraceData(currentIOs, currentMB);
  }
  
  /**
   * Two rows are equal when their specifiers resolve their indexes to equal volume references,
   * even when the specifiers or indexes differ.
   */
  public boolean equals(Object compareObject)
  {
    VolumeRowData compareRowData = null;
    VolumeInterface compareRowsVolumeInfo = null;
    VolumeInterface myVolumeInfo = null;
    ManagementObjectReference myVolumeReference = null;
    ManagementObjectReference compareRowsVolumeReference = null;
    boolean returnCompare = false;
    // A null or non-VolumeRowData argument fails this test and yields false.
    if ((compareObject instanceof VolumeRowData))
    {
      compareRowData = (VolumeRowData)compareObject;
      compareRowsVolumeInfo = compareRowData.getSpecifier().getVolumeInfoAtIndex(compareRowData.getVolumeIndex());
      compareRowsVolumeReference = compareRowsVolumeInfo.getReference();
      myVolumeInfo = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
      myVolumeReference = myVolumeInfo.getReference();
      if (myVolumeReference.equals(compareRowsVolumeReference)) {
        returnCompare = true;
      }
    }
    return returnCompare;
  }
  
  private void displayComputationTraceData(long intervalIOs, long intervalMB)
  {
    Trace.getComponent(13).println(Level.INFO, m_DeviceName + " computations:");
    Trace.getComponent(13).println(Level.INFO, "  Sample interval: " + m_Specifier.getSampleInterval());
    Trace.getComponent(13).println(Level.INFO, "  Requests in this interval: " + intervalIOs);
    Trace.getComponent(13).println(Level.INFO, "  MB in this interval: " + intervalMB);
  }
  
  /**
   * Returns null when no specifier is set instead of failing on the lookup.
   */
  public VolumeInterface getVolumeInfo()
  {
    if (m_Specifier != null) {
      return m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);
    }
    return null;
  }
}
