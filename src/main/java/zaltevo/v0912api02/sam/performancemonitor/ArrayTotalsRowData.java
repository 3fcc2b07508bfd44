package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;

class ArrayTotalsRowData extends RowData
{
  // Constructor.
  public ArrayTotalsRowData( ControllerSpecifier[] p_Specifiers )
  {
    // The DeviceName represents the label of this row.
    m_DeviceName = new String( Resource.getString ( "ARRAY_TOTALS_LABEL" ) );

    // Save the array of specifiers and compute the total number of volumes.
    this.m_Specifiers = p_Specifiers;

    if ( this.m_Specifiers != null )
    {
      for ( int tmp = 0; tmp < this.m_Specifiers.length; tmp++ )
      {
        this.m_TotalVolumes += this.m_Specifiers[tmp].getVolumeInfoCount();
      }
    }

    // Create and clear the arrays that will track data by controller.
    this.m_TotalIOsByController = new long[this.m_Specifiers.length];
    this.m_TotalKbByController = new long[this.m_Specifiers.length];

    zeroData();

  }

  // Compute the "latest" data for this device.
  public void computeData()
  {
    // Define some work accumulators.
    int tmpInt = 0;
    int tmpInt0 = 0;
    int tmpInt1 = 0;
    long totalRequests = 0;
    long totalRequestsThisInterval = 0;
    long totalReadRequests = 0;
    long totalCacheReadHits = 0;
    long totalCacheReadChecks = 0;
    long totalKb = 0;

    // Reset the accummulators for current throughput (to avoid doing it on
    // every iteration in the upcoming for loop).
    this.m_CurrentIOsPerSecond = 0;

    // Compute throughput data.
    for ( int index = 0; index < this.m_Specifiers.length; index++ )
    {
      final long sampleInterval = this.m_Specifiers[index].getSampleInterval();
      long totalRequestsThisController = 0;

      // Compute total I/O requests for this controller.
      for ( int innerIndex = 0; innerIndex < this.m_Specifiers[index]
        .getVolumeInfoCount(); innerIndex++ )
      {
        totalRequestsThisController += this.m_Specifiers[index]
          .getTotalRequests( innerIndex );
        totalRequests += this.m_Specifiers[index]
          .getTotalRequests( innerIndex );
      }
      // Compute the current throughput for this controller, if the
      // sample time was not zero.
      if ( sampleInterval != 0 )
      {
        // Compute IOs/sec.
        this.m_CurrentIOsPerSecond += (double)( totalRequestsThisController - this.m_TotalIOsByController[index] )
          / this.m_Specifiers[index].getSampleInterval();
      }

      // Save the total as of this sample for use with the next sample.
      this.m_TotalIOsByController[index] = totalRequestsThisController;
    }

    // See if this measurement of current throughput is the greatest seen
    // to date.
    if ( this.m_CurrentIOsPerSecond > this.m_MaximumIOsPerSecond )
    {
      this.m_MaximumIOsPerSecond = this.m_CurrentIOsPerSecond;
    }
    // Save the array total throughput.
    this.m_TotalIOs = totalRequests;

    // Compute read percentage.
    for ( int index = 0; index < this.m_Specifiers.length; index++ )
    {
      for ( int innerIndex = 0; innerIndex < this.m_Specifiers[index]
        .getVolumeInfoCount(); innerIndex++ )
      {
        totalReadRequests += this.m_Specifiers[index]
          .getTotalReadRequests( innerIndex );
      }
    }

    // Compute array total read percentage.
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
    for ( int index = 0; index < this.m_Specifiers.length; index++ )
    {
      for ( int innerIndex = 0; innerIndex < this.m_Specifiers[index]
        .getVolumeInfoCount(); innerIndex++ )
      {
        totalCacheReadHits += this.m_Specifiers[index]
          .getTotalCacheReadHits( innerIndex );
        totalCacheReadChecks += this.m_Specifiers[index]
          .getTotalCacheReadChecks( innerIndex );
      }
    }

    // Compute array total cache hit percentage.
    if ( totalCacheReadChecks != 0 )
    {
      this.m_CacheHitPercentage = (double)totalCacheReadHits
        / totalCacheReadChecks * 100;
    }
    else
    {
      this.m_CacheHitPercentage = 0;
    }

    // Reset the accummulators for current kilobytes/sec (to avoid doing it
    // on every iteration in the upcoming for loop).
    this.m_CurrentKBperSecond = 0;
    this.m_TotalKB = 0;

    // Compute Kilobytes Second data.
    for ( int index = 0; index < this.m_Specifiers.length; index++ )
    {
      final long sampleInterval = this.m_Specifiers[index].getSampleInterval();
      long totalKbThisController = 0;

      // Compute total Kilobytes for this controller.
      for ( int innerIndex = 0; innerIndex < this.m_Specifiers[index]
        .getVolumeInfoCount(); innerIndex++ )
      {
        // Determine from the VolumeInterface object returned from
        // getVolumeAtIndex whether the volume is a standard volume or a
        // snapshot volume (type 3). A snapshot takes its block size from
        // its base volume.
        VolumeInterface volumeInterface = this.m_Specifiers[index]
          .getVolumeInfoAtIndex( innerIndex );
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
        totalKbThisController += this.m_Specifiers[index].getTotalBlocks( innerIndex ) * (double)
          ( blockSizeInBytes / 1024.0 );
      }
      // Compute the current KB per second for this controller, if the
      // non-zero sample interval.
      if ( sampleInterval != 0 )
      {
        // Compute total current throughput.
        this.m_CurrentKBperSecond += (double)( totalKbThisController - this.m_TotalKbByController[index] ) /
          this.m_Specifiers[index].getSampleInterval();
      }
      // Save the total as of this sample for use with the next sample.
      this.m_TotalKbByController[index] = totalKbThisController;
      this.m_TotalKB += totalKbThisController;
    }

    // See if this measurement of max throughput is the greatest seen to date.
    if ( this.m_CurrentKBperSecond > this.m_MaximumKBperSecond )
    {
      this.m_MaximumKBperSecond = this.m_CurrentKBperSecond;
    }
    displayComputationTraceData( totalReadRequests,
                                 totalCacheReadHits,
                                 totalCacheReadChecks);

  } // End of computeData().

  public boolean equals( Object arrayRowDataToCompare )
  {

    boolean isEqual = false;

    // The array totals row is unique, so all that we have to do is
    // to make sure that we are being compared to another ArrayTotalsRowData
    // object.

    if ( arrayRowDataToCompare instanceof ArrayTotalsRowData )
    {
      // We're equal.
      isEqual = true;
    }

    return isEqual;
  }

  public void zeroData()
  {
    int tmpInt = 0;

    super.zeroData();

    // Zero the private working arrays.
    for ( int index = 0; index < m_TotalIOsByController.length; index++ )
    {
      this.m_TotalIOsByController[index] = 0;
      this.m_TotalKbByController[index] = 0;
    }

  }

  private void displayComputationTraceData( long totalReadRequests, long totalCacheReadHits, long totalCacheReadChecks )
  {
    Trace.println( 13, "Storage array computations: " );
    for ( int index = 0; index < this.m_Specifiers.length; index++ )
    {
      final int controllerSlot;
      controllerSlot = this.m_Specifiers[index].getControllerInfo().getPhysicalLocation().getSlot();
      Trace.println( 13, "  Requests for controller in slot " + controllerSlot + ": " + m_TotalIOsByController[index] );
      Trace.println( 13, "  KB for controller in slot " + controllerSlot + ": " + m_TotalKbByController[index] );
      Trace.println( 13, "  Sample interval for controller in slot " + controllerSlot + ": " + this.m_Specifiers[index].getSampleInterval() );
    }

    Trace.println( 13, "  Storage array requests: " + m_TotalIOs);
    Trace.println( 13, "  Storage array KB: " + m_TotalKB);
    Trace.println( 13, "  Read requests: " + totalReadRequests );
    Trace.println( 13, "  Cache checks: " + totalCacheReadChecks );
    Trace.println( 13, "  Cache hits: " + totalCacheReadHits );
  }

  // Private Variables
  private ControllerSpecifier[] m_Specifiers;
  private int m_TotalVolumes;
  private long[] m_TotalIOsByController;
  private long[] m_TotalKbByController;
}
