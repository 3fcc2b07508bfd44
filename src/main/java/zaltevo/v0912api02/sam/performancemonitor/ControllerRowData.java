package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;

class ControllerRowData extends RowData
{

    // Constructor.
  public ControllerRowData( ControllerSpecifier p_Specifier, String p_DeviceName )
  {
    this.m_Specifier = p_Specifier;

    // The DeviceName represents the label of this row.
    this.m_DeviceName = p_DeviceName;

    this.zeroData();
  }

  // getSpecifier
  public ControllerSpecifier getSpecifier()
  {
    return this.m_Specifier;
  }

  // Compute the "latest" data for a controller.
  public void computeData()
  {
    // Define some work accumulators.
    int tmpInt1 = 0;
    int tmpInt = 0;
    long totalRequests = 0;
    long totalRequestsThisInterval = 0;
    long totalReadRequests = 0;
    long totalCacheReadHits = 0;
    long totalCacheReadChecks = 0;
    long totalKb = 0;
    long totalKbThisInterval = 0;

    final long sampleInterval = m_Specifier.getSampleInterval();

    // Compute total I/O requests.
    for ( int index = 0; index < m_Specifier.getVolumeInfoCount(); index++ )
    {
      totalRequests += this.m_Specifier.getTotalRequests( index );
    }
    // Compute requests in this interval.
    totalRequestsThisInterval = totalRequests - m_TotalIOs;

    // Compute current throughput, if the sample interval was not zero.
    if ( sampleInterval != 0 )
    {
      this.m_CurrentIOsPerSecond = (double) totalRequestsThisInterval
        / sampleInterval;
    }
    else
    {
      this.m_CurrentIOsPerSecond = 0f;
    }

    // See if this measurement of max throughput is the greatest seen to date.
    if ( this.m_CurrentIOsPerSecond > this.m_MaximumIOsPerSecond )
    {
      this.m_MaximumIOsPerSecond = this.m_CurrentIOsPerSecond;
    }
    // Save the controller total throughput.
    this.m_TotalIOs = totalRequests;

    // Compute read percentage.
    for ( int index = 0; index < m_Specifier.getVolumeInfoCount(); index++ )
    {
      totalReadRequests += this.m_Specifier.getTotalReadRequests( index );
    }

    // Compute controller read percentage.
    if ( totalRequests != 0 )
    {
      this.m_ReadPercentage = (double)totalReadRequests
        / totalRequests * 100;
    }
    else
    {
      this.m_ReadPercentage = 0;
    }

    // Compute cache hit percentage.
    for ( int index = 0; index < this.m_Specifier.getVolumeInfoCount(); index++ )
    {
      totalCacheReadHits += this.m_Specifier.getTotalCacheReadHits( index );
      totalCacheReadChecks += this.m_Specifier.getTotalCacheReadChecks( index );
    }
    // Compute controller cache hit percentage.
    if ( totalCacheReadChecks != 0 )
    {
      this.m_CacheHitPercentage = (double)totalCacheReadHits
        / totalCacheReadChecks * 100;
    }
    else
    {
      this.m_CacheHitPercentage = 0;
    }

    // Compute Kilobytes Second data.
    for ( int index = 0; index < this.m_Specifier.getVolumeInfoCount(); index++ )
    {
      // Determine from the VolumeInterface object returned from
      // getVolumeAtIndex whether the volume is a standard volume or a
      // snapshot volume (type 3). A snapshot takes its block size from
      // its base volume.
      VolumeInterface volumeInterface =
        this.m_Specifier.getVolumeInfoAtIndex( index );
      int blockSizeInBytes = 0;

      if ( volumeInterface.getVolumeType() == 3 )
      {
        VolumeInfo volInfo = (VolumeInfo)((SnapshotVolumeInfo)volumeInterface)
          .getBaseVolumeInfo();
        blockSizeInBytes = volInfo.getBlkSize();
      }
      else
      {
        VolumeInfo volInfo = (VolumeInfo)volumeInterface;
        blockSizeInBytes = volInfo.getBlkSize();
      }
      // Since we record the KB count as a long, there is potential for
      // loss of precision in the conversion.
      totalKb += this.m_Specifier.getTotalBlocks( index ) * (double)
        ( blockSizeInBytes / 1024.0 );
    }
    // Compute throughput for this interval.
    totalKbThisInterval = totalKb - this.m_TotalKB;

    // Save the controller total KB.
    this.m_TotalKB = totalKb;

    // Compute current throughput, if the sample time was not zero.
    if ( sampleInterval != 0 )
    {
      this.m_CurrentKBperSecond = (double)totalKbThisInterval
        / sampleInterval;
    }
    else
    {
      this.m_CurrentKBperSecond = 0f;
    }

    // See if this measurement of max throughput is the greatest seen to date.
    if ( this.m_CurrentKBperSecond > this.m_MaximumKBperSecond )
    {
      this.m_MaximumKBperSecond = this.m_CurrentKBperSecond;
    }
    displayComputationTraceData( totalRequestsThisInterval, totalReadRequests, totalCacheReadHits, totalCacheReadChecks, totalKbThisInterval );

  } // End of computeData().

  public boolean equals( Object contRowDataToCompare )
  {
    Object paramCTLR = null;
    Object tmpMORef = null;
    Object tmpVSC = null;
    Object tmpCI = null;
    boolean isEqual = false;

    if ( contRowDataToCompare instanceof ControllerRowData )
    {
      // Two controller rows are equal when their controllers have the same
      // reference.
      ManagementObjectReference paramReference = ((ControllerRowData)contRowDataToCompare).getSpecifier().getControllerInfo().getReference();

      if ( this.m_Specifier.getControllerInfo().getReference().equals( paramReference ) )
      {
        isEqual = true;
      }

    }

   return isEqual;

  }

  private void displayComputationTraceData( long totalRequestsThisInterval, long totalReadRequests, long totalCacheReadHits, long totalCacheReadChecks, long totalKbThisInterval )
  {
    Trace.println( 13, m_DeviceName + " computations:");
    Trace.println( 13, "  Sample interval: " + m_Specifier.getSampleInterval() );
    Trace.println( 13, "  Requests in this interval: " + totalRequestsThisInterval );
    Trace.println( 13, "  Requests: " + m_TotalIOs );
    Trace.println( 13, "  Read requests: " + totalReadRequests );
    Trace.println( 13, "  Cache checks: " + totalCacheReadChecks );
    Trace.println( 13, "  Cache hits: " + totalCacheReadHits );
    Trace.println( 13, "  KB in this interval: " + totalKbThisInterval );
    Trace.println( 13, "  KB: " + m_TotalKB );

  }

  // Private Variables
  // The specifier for this device row.
  private ControllerSpecifier m_Specifier;

}
