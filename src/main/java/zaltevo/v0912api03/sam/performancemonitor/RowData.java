package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.symbol.Location;

/**
 * Abstract class which contains the data needed to populate a single row
 * in the main data table of Perfomance Monitor for the Storage Array
 * (i.e. what you see in the main table)
 */
abstract class RowData
{
  /**
   * name of the device for the row in the data table
   */
  protected String m_DeviceName;

  /**
   * total IO's for the device
   */
  protected long m_TotalIOs;

  /**
   * the % of all IO's which were READ
   */
  protected double m_ReadPercentage;

  /**
   * the % of READS which occurred in the cache
   */
  protected double m_CacheHitPercentage;

  /**
   * the current KB per second throughput
   */
  protected double m_CurrentKBperSecond;

  /**
   * the maximum KB per second thoughput
   */
  protected double m_MaximumKBperSecond;

  /**
   * the current IO's per second throughput
   */
  protected double m_CurrentIOsPerSecond;

  /**
   * the maximum IO's per second throughput
   */
  protected double m_MaximumIOsPerSecond;

  /**
   * total number of KB transfered
   */
  protected long m_TotalKB;

  /**
   * KB are referenced in terms of 1024 bytes instead of 1000 bytes.
   */
  protected final int ONE_KILOBYTE = 1024;

  /**
   * Abstract method that must be implemented
   */
  public abstract void computeData();

  /**
   * Build the RowData array for all the controllers in the list and their volumes.
   * The array totals row will be last
   */
  static RowData[] buildDefaultRowData(ControllerSpecifier[] controllerList)
  {
    RowData[] rowData = null;
    int slot = 0;

    if (controllerList != null)
    {
      // 1 row for each controller, 1 row for each volume and 1 row for the array totals
      int rowDataLength = controllerList.length+1;
      for (int i=0; i<controllerList.length; i++)
      {
        rowDataLength += controllerList[i].getVolumeInfoCount();
      }
      rowData = new RowData[rowDataLength];

      int arrayRowDataIndex = 0;

      // go through each controller in the list of controllers on
      // the array
      for (int i=0; i<controllerList.length; i++)
      {
        // get the slot info for this controller
        Location l = controllerList[i].getControllerInfo().getPhysicalLocation();
        if (l != null)
        {
          slot = l.getSlot();
        }

        // build the label for the controller from the controller label
        // and the label for its slot
        String labelText = new String(Resource.getString("CONTROLLER_LABEL"));
        String s = new StringBuffer().append(labelText).append(Resource.getString("CONTROLLER_SLOT_" + slot + "_LABEL")).toString();

        // fill out the row data for this controller
        rowData[arrayRowDataIndex] = new ControllerRowData(
                                           controllerList[i],
                                           s);

        arrayRowDataIndex++;

        // do the controller's volumes
        for (int j=0; j < controllerList[i].getVolumeInfoCount(); j++)
        {
          VolumeInterface volInfo = controllerList[i].getVolumeInfoAtIndex(j);

          s = new String(new StringBuffer().append(Resource.getString("VOLUME_LABEL")).append(volInfo.getDisplayLabel()).toString());

          rowData[arrayRowDataIndex] = new VolumeRowData(
                                              controllerList[i],
                                              j,
                                              s);

          arrayRowDataIndex++;
        }
      }

      // last row added will be the array totals for the controllers done
      // on the array (it has to be done over all the controllers on the
      // array)
      rowData[arrayRowDataIndex] = new ArrayTotalsRowData(controllerList);
    }
    return rowData;
  }

  /**
   * zero out the fields of the data arrays
   */
  public void zeroData()
  {
    m_TotalIOs = 0;
    m_ReadPercentage = 0.0;
    m_CacheHitPercentage = 0.0;
    m_CurrentKBperSecond = 0.0;
    m_MaximumKBperSecond = 0.0;
    m_CurrentIOsPerSecond = 0.0;
    m_MaximumIOsPerSecond = 0.0;
    m_TotalKB = 0;
  }

  /**
   * @return m_DeviceName
   */
  public String getDeviceName()
  {
    return m_DeviceName;
  }
  /**
   * @return m_TotalIOs
   */
  public long getTotalIOs()
  {
    return m_TotalIOs;
  }
  /**
   * @return m_ReadPercentage
   */
  public double getReadPercentage()
  {
    return m_ReadPercentage;
  }
  /**
   * @return m_CacheHitPercentage
   */
  public double getCacheHitPercentage()
  {
    return m_CacheHitPercentage;
  }
  /**
   * @return m_CurrentKBperSecond
   */
  public double getCurrentKBperSecond()
  {
    return m_CurrentKBperSecond;
  }
  /**
   * @return m_MaximumKBperSecond
   */
  public double getMaximumKBperSecond()
  {
    return m_MaximumKBperSecond;
  }
  /**
   * @return m_CurrentIOsPerSecond
   */
  public double getCurrentIOsPerSecond()
  {
    return m_CurrentIOsPerSecond;
  }
  /**
   * @return m_MaximumIOsPerSecond
   */
  public double getMaximumIOsPerSecond()
  {
    return m_MaximumIOsPerSecond;
  }
}
