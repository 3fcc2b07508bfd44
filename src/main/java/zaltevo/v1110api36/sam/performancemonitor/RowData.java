/*
 * Holds one row of performance figures (I/O totals, read share, cache hit rates, current and
 * maximum throughput) for a device, with subclasses filling the fields in computeData. Two static
 * builders turn an array of ControllerSpecifier entries into a flat row array. In that array each
 * controller row is followed by its volume rows, and one array totals row comes last. zeroData
 * clears the figures, and the computed flag is set and read separately from the figures.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ConcatVolumeInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.jal.VolumeInterface;

import java.util.ArrayList;

/**
 * The base class for the rows of performance data.
 */
abstract class RowData
{
  protected String m_DeviceName;
  protected long   m_TotalIOs;
  protected double m_ReadPercentage;
  protected double m_ReadCacheHitPercentage;
  protected double m_WriteCacheHitPercentage;
  protected double m_FlashReadCacheHitPercentage;
  protected double m_CurrentMBperSecond;
  protected double m_MaximumMBperSecond;
  protected double m_CurrentIOsPerSecond;
  protected double m_MaximumIOsPerSecond;
  protected long   m_TotalMB;
  protected final int ONE_MEGABYTE = 1024 * 1024;

  /**
   * Each concrete row type fills the protected figures from its own source.
   */
  public abstract void computeData();

  /**
   * Starts false; it is also readable and writable directly, besides setComputed and isComputed.
   */
  public boolean m_IsComputed = false;

  /**
    * build default data only for the tree display
    */
  static RowData[] buildDefaultRowData(ControllerSpecifier[] controllers)
  {
    // Returns null when controllers is null. The array is sized in a first pass and filled in a
    // second pass, so both passes must skip exactly the same volumes, or the filling overruns the
    // array or leaves empty slots.
    ArrayList<ConcatVolumeInfo> concatVolumesList = new ArrayList<ConcatVolumeInfo>();
    RowData[] returnData = null;
    VolumeInterface currentVolume = null;
    String deviceName = null;

    if (controllers != null)
    {
      // Build an array of ControllerRowData items
      int numDataItems = controllers.length + 1;
      int ctlrIndex;

      // Size = controllers + 1 for the totals row + all volumes − repository volumes + distinct
      // displayable concat volumes. Example: 2 controllers with 3 volumes each, one of them an
      // in-use repository, give 2 + 1 + 6 − 1 + 1 = 9.
      for (ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++)
      {
        numDataItems += controllers[ctlrIndex].getVolumeInfoCount();
        for (int volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
        {
          currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
          // Repository volumes, whether plain or in use, get no row of their own.
          if (currentVolume instanceof VolumeInfo && (((VolumeInfo)currentVolume).isRepositoryVolume() || ((VolumeInfo)currentVolume).isRepositoryVolumeInUse()))
          {
            numDataItems--;
            if (((VolumeInfo)currentVolume).isRepositoryVolumeInUse())
            {
              // An in-use repository adds its concat volume instead, only if the type is
              // displayable, and only once, since the list's contains check uses equals.
              ConcatVolumeInfo concatVolume = ((VolumeInfo)currentVolume).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
              if (PerfMonUtils.isDisplayable(concatVolume.getType()) && !concatVolumesList.contains(concatVolume))
              {
                concatVolumesList.add(concatVolume);
              }
            }
          }
        }
      }
      numDataItems = numDataItems + concatVolumesList.size();
      returnData = new RowData[numDataItems];

      // Build an array of subordinate VolumeRowData items.
      int returnDataIndex = 0;
      for (ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++)
      {
        deviceName = PerfMonUtils.getTableControllerDisplayName(controllers[ctlrIndex].getControllerInfo().getControllerSlotName());
        returnData[returnDataIndex] = new ControllerRowData(controllers[ctlrIndex], deviceName);
        returnDataIndex++;
        for (int volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
        {
          currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
          // This skip test must match the counting test above, because the array size was computed
          // from it.
          if (currentVolume instanceof VolumeInfo && (((VolumeInfo)currentVolume).isRepositoryVolume() ||
                                                      ((VolumeInfo)currentVolume).isRepositoryVolumeInUse()))
          {
            continue;
          }
          deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());
          returnData[returnDataIndex] = new VolumeRowData(controllers[ctlrIndex], volumeIndex, deviceName);
          returnDataIndex++;
        }
        for (ConcatVolumeInfo concatVolume : concatVolumesList)
        {
          // A concat volume's row is placed under the controller whose reference equals the
          // current manager of the concat volume's first repository volume; this requires at least
          // one repository volume.
          if (concatVolume.getRepositoryVolumeInfos()[0].getCurrentManagerInfo().getReference().equals(controllers[ctlrIndex].getControllerInfo().getReference()))
          {
            returnData[returnDataIndex] = new ERVRowData(controllers, PerfMonUtils.getERVDisplayName(concatVolume.getType(), concatVolume.getAssociatedEntityName()), concatVolume);
            returnDataIndex++;
          }
        }
      }
      // The totals row takes the slot after the last row written and receives every controller.
      returnData[returnDataIndex] = new ArrayTotalsRowData(controllers);
    }

    return returnData;

  }  // static RowData[] buildDefaultRowData(ControllerSpecifier[] controllers) ...


  /**
    * build the row data for the tree display
    */
  static RowData[] buildRowData(ControllerSpecifier[] device)
  {
    // Returns null when device is null. Unlike the default builder, this one does not filter
    // repository volumes. Entries without controller info become a single volume group row each.
    // Example: 1 controller with 4 volumes and 2 group entries gives 3 + 1 + 4 = 8 rows.
    RowData[] returnData = null;
    VolumeInterface currentVolume = null;
    String deviceName = null;

    if (device != null)
    {
      // Build an array of ControllerRowData items
      int numDataItems = device.length + 1;
      for(int index=0; index < device.length; index++)
      {
        //Only the DeviceId is available when tree display is triggered from PortRowData.
        if(device[index].getControllerInfo() != null)
        {
          // Only entries that carry controller info add volume rows, matching the filling pass
          // below.
          numDataItems += device[index].getVolumeInfoCount();
        }
      }

      returnData = new RowData[numDataItems];

      // Build an array of subordinate VolumeRowData items.
      int returnDataIndex = 0;
      for (int ctlrIndex = 0; ctlrIndex < device.length; ctlrIndex++)
      {
        //Only the DeviceId is available when tree display is triggered from PortRowData.
        if(device[ctlrIndex].getControllerInfo() != null)
        {
          deviceName = PerfMonUtils.getTableControllerDisplayName(device[ctlrIndex].getControllerInfo().getControllerSlotName());

          returnData[returnDataIndex] = new ControllerRowData(device[ctlrIndex], deviceName);

          returnDataIndex++;

          for (int volumeIndex = 0; volumeIndex < device[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
          {
            currentVolume = device[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
            deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());

            returnData[returnDataIndex] = new VolumeRowData(device[ctlrIndex], volumeIndex, deviceName);
            returnDataIndex++;
          }
        }
        else //When the tree display is triggered from port table, then the controller row is not displayed for volume groups.
        {
          deviceName = PerfMonUtils.getVolumeGroupDisplayName(device[ctlrIndex].getVolumeGroupInfo().getUserAssignedLabel(),
                                                                       device[ctlrIndex].getVolumeGroupInfo().isDiskPool());

          // Each volume group row also receives the whole device array, not just its own entry.
          returnData[returnDataIndex] = new VolumeGroupRowData(device, device[ctlrIndex], deviceName);
          returnDataIndex++;
        }
      }
      returnData[returnDataIndex] = new ArrayTotalsRowData(device);
    }

    return returnData;

  }  // static RowData[] buildRowData(ControllerSpecifier[] device) ...

  /**
   * Sets the metric value to 0.
   */
  public void zeroData()
  {
    // Clears only the numeric figures; the device name and the computed flag are left as they are.
    m_TotalIOs = 0;
    m_ReadPercentage = 0;
    m_ReadCacheHitPercentage = 0;
    m_WriteCacheHitPercentage = 0;
    m_FlashReadCacheHitPercentage = 0;
    m_CurrentMBperSecond = 0;
    m_MaximumMBperSecond = 0;
    m_CurrentIOsPerSecond = 0;
    m_MaximumIOsPerSecond = 0;
    m_TotalMB = 0;
  }

  /**
  * return the name
  */
  public String getDeviceName()
   {
     return m_DeviceName;
   }

  /**
   * return the TotalIOs
   */
 public long getTotalIOs()
  {
    return m_TotalIOs;
  }

 /**
  * return the ReadPercentage
  */
 public double getReadPercentage()
 {
   return m_ReadPercentage;
 }

 /**
  * return the ReadCacheHitPercentage
  */
 public double getReadCacheHitPercentage()
 {
   return m_ReadCacheHitPercentage;
 }

 /**
  * return the WriteCacheHitPercentage
  */
 public double getWriteCacheHitPercentage()
 {
   return m_WriteCacheHitPercentage;
 }

 /**
  * return the FlashReadCacheHitPercentage
  */
 public double getFlashReadCacheHitPercentage()
 {
   return m_FlashReadCacheHitPercentage;
 }

 /**
  * return the CurrentMBperSecond
  */
 public double getCurrentMBperSecond()
 {
   return m_CurrentMBperSecond;
 }

 /**
  * return the MaximumMBperSecond
  */
 public double getMaximumMBperSecond()
 {
   return m_MaximumMBperSecond;
 }

 /**
  * return the CurrentIOsPerSecond
  */
 public double getCurrentIOsPerSecond()
 {
   return m_CurrentIOsPerSecond;
 }

 /**
  * return the MaximumIOsPerSecond
  */
 public double getMaximumIOsPerSecond()
 {
   return m_MaximumIOsPerSecond;
 }

 /**
  * mark the RowData computed
  */
  public void setComputed(boolean value)
  {
    // Tracks only whether this row has been computed; no other code in this class reads or changes
    // the flag.
    m_IsComputed = value;
  }

 /**
  * call to check if the RowData is computed
  */
 public boolean isComputed()
 {
   return m_IsComputed;
 }
}
