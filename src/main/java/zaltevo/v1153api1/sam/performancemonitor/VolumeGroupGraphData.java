/*
 * Aggregates per-volume samples into totals for one volume group and derives rates and percentages
 * from them, storing the results in fields inherited from GraphData. computeData scans every
 * graph-data object, sums counters only for volumes whose group reference matches
 * m_VolumeGroupRef, then computes IO rate, read share, cache-hit shares and MB per second.
 * m_TotalIOs carries the cumulative request count from one call to the next, so the IO rate covers
 * only requests since the previous call.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

public class VolumeGroupGraphData extends GraphData
{

  /**
   * Compared with equals against each volume's group reference to decide which volumes are summed.
   */
  private ManagementObjectReference m_VolumeGroupRef = null;

  VolumeGroupGraphData(ManagementObjectReference volGroupRef)
  {
    super();
    m_VolumeGroupRef = volGroupRef;
  }

  public ManagementObjectReference getVolGroupRef()
  {
    return m_VolumeGroupRef;
  }

  //Compute the runtime values for VolumeGroupGraphData

  public void computeData(GraphData[] volumes)
  {
    long sampleInterval = 0;
    long totalVolumeGroupRequests = 0;
    long currentIOs = 0;
    long totalVolumeGroupWriteRequests = 0;
    long totalVolumeGroupReadRequests = 0;
    long totalVolumeGroupReadCacheHits = 0;
    long totalVolumeGroupWriteCacheHits = 0;
    long totalVolumeGroupFlashReadCacheHits = 0;
    double totalVolumeGroupMB = 0;

    VolumeGroupInfo volGroupInfo = null;

    // m_TotalMB is reset here but not recomputed in this method.
    m_CurrentIOsPerSecond = 0;
    m_CurrentMBperSecond = 0;
    m_TotalMB = 0;

    // Looks for volume graph data objects that belong to this vol group by checking volume's vol group reference
    for (int j = 0;j < volumes.length;j++)
    {
      // Entries of any other GraphData subtype are skipped.
      if (volumes[j] instanceof VolumeGraphData)
      {
        // The interval is taken from every VolumeGraphData, whether or not it belongs to this
        // group, so the value that remains comes from the last one in the array.
        sampleInterval = ((VolumeGraphData)volumes[j]).getSampleInterval();

        VolumeInterface volumeInterface = ((VolumeGraphData)volumes[j]).getVolumeInterface();

        volGroupInfo = volumeInterface.getVolumeGroupInfo();

        // If this is a volume with the same volume group reference
        if (volGroupInfo.getReference().equals(m_VolumeGroupRef))
        {
          totalVolumeGroupRequests +=
            ((VolumeGraphData)volumes[j]).getTotalRequests();

          totalVolumeGroupReadRequests +=
            ((VolumeGraphData)volumes[j]).getTotalReadRequests();

          totalVolumeGroupWriteRequests +=
            ((VolumeGraphData)volumes[j]).getTotalWriteRequests();

          totalVolumeGroupReadCacheHits +=
            ((VolumeGraphData)volumes[j]).getTotalReadCacheHits();

          totalVolumeGroupWriteCacheHits +=
            ((VolumeGraphData)volumes[j]).getTotalWriteCacheHits();

          totalVolumeGroupFlashReadCacheHits +=
            ((VolumeGraphData)volumes[j]).getTotalFlashReadCacheHits();

          // Group MB per second is the sum of the members' current rates, not a delta divided by
          // the interval.
          totalVolumeGroupMB += ((VolumeGraphData)volumes[j]).getCurrentMBperSecond();
        }
      }
    }

    // Current IOs per second Calculation
    currentIOs = totalVolumeGroupRequests - m_TotalIOs;

    // A zero interval, for example when no VolumeGraphData was found, yields a rate of 0 instead
    // of dividing by zero; with a previous total of 1000, a new total of 1600 and an interval of
    // 60, the rate is 600 / 60 = 10.
    if (sampleInterval != 0)
    {
      m_CurrentIOsPerSecond = (double)currentIOs / (double)sampleInterval;
    }
    else
    {
      m_CurrentIOsPerSecond = 0;
    }

    // The maximum only ever rises and is never reset here.
    if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
    {
      m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
    }

    // Stored after the rate is computed, so the next call measures the delta from this total.
    m_TotalIOs = totalVolumeGroupRequests;

    // Read Percntage Calculation

    if (totalVolumeGroupRequests != 0)
    {
      // For example, 300 reads out of 1200 requests gives 25.0.
      m_ReadPercentage = (double)totalVolumeGroupReadRequests / totalVolumeGroupRequests * 100.0;
    }
    else
    {
      m_ReadPercentage = 0;
    }

    // Read Cache Hit Percentage Calculation

    if (totalVolumeGroupReadRequests != 0)
    {
      m_ReadCacheHitPercentage = (double)totalVolumeGroupReadCacheHits / totalVolumeGroupReadRequests * 100.0;
    }
    else
    {
      m_ReadCacheHitPercentage = 0;
    }

    // Write Cache Hit Percentage Calculation

    if (totalVolumeGroupWriteRequests != 0)
    {
      m_WriteCacheHitPercentage = (double)totalVolumeGroupWriteCacheHits / totalVolumeGroupWriteRequests * 100.0;
    }
    else
    {
      m_WriteCacheHitPercentage = 0;
    }

    // Flash Read Cache Hit Percentage Calculation

    if (totalVolumeGroupReadRequests != 0)
    {
      // Flash hits are measured against all read requests, the same denominator used for read
      // cache hits.
      m_FlashReadCacheHitPercentage = (double)totalVolumeGroupFlashReadCacheHits / totalVolumeGroupReadRequests * 100.0;
    }
    else
    {
      m_FlashReadCacheHitPercentage = 0;
    }

    // MBs per second Calculation

    if (sampleInterval != 0)
    {
      // MB per second is reported only when an interval is known; otherwise it is 0.
      m_CurrentMBperSecond = totalVolumeGroupMB;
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
