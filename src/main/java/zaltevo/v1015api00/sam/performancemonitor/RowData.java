package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.sam.jal.VolumeInterface;

/**
 * An instance of this class represents performance monitor data that can be
 * shown in a table of information.
 */
abstract class RowData
{
    /** The name of the device (e.g., volume, controller). */
    protected String m_DeviceName;

    /** The number of reads or writes. */
    protected long m_TotalIOs;

    /** The percentage of IOs that are reads. */
    protected double m_ReadPercentage;

    /** The percentage of IOs that are cache hits. */
    protected double m_CacheHitPercentage;

    /** The amount of data transfer made recently. */
    protected double m_CurrentKBperSecond;

    /** The maximum amount of data transfer made. */
    protected double m_MaximumKBperSecond;

    /** The number of IOs per second made recently. */
    protected double m_CurrentIOsPerSecond;

    /** The maximum number of IOs per second made. */
    protected double m_MaximumIOsPerSecond;

    /** The total amount of data transferred. */
    protected long m_TotalKB;

    /** Performance data is computed using values in kilobytes, and this constant
     *  can be used to compute kilobytes-to-bytes and so on.
     */
    protected final int ONE_KILOBYTE = 1024;

    /** Each subclass needs to know how to compute performance data. 
     */
    public abstract void computeData();

    /** Provides a place to build RowData objects with a reasonable set of
     *  defaults.
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllerList)
    {
        RowData[] rowDataList = null;
        int rowIndex, controllerIndex, volumeIndex;
        String overallLabel = null;
        String deviceName = null, fullVolumeName = null;
        VolumeInterface volume = null;

        // This array needs to be large enough for our needs.
        if (controllerList != null)
        {
            // We need room for the list of controllers, their volumes, and the
            // array totals line.
            rowIndex = controllerList.length + 1;
            
            // Compute how many volumes we have.
            for (controllerIndex = 0; controllerIndex < controllerList.length; controllerIndex++)
            {
                rowIndex += controllerList[controllerIndex].getVolumeInfoCount();
            }

            // Create the row data array that will be used to show rows of
            // controller and volume statistics.
            rowDataList = new RowData[rowIndex];
            rowIndex = 0;
            
            // Loop through each controller and its volumes to build the list
            // of data objects.
            for (controllerIndex = 0; controllerIndex < controllerList.length; controllerIndex++)
            {
                // Create a row item for the controller.
                overallLabel = new String(Resource.getString("CONTROLLER_LABEL"));                
                deviceName = new StringBuffer().append(overallLabel)
                                               .append(controllerList[controllerIndex].getControllerInfo().getControllerSlotName())
                                               .toString();
                
                rowDataList[rowIndex] = new ControllerRowData(controllerList[controllerIndex], deviceName);
                rowIndex++;
                
                // For each volume in the current controller, create a row item for it.
                for (volumeIndex = 0; volumeIndex < controllerList[controllerIndex].getVolumeInfoCount(); volumeIndex++)
                {
                    volume = controllerList[controllerIndex].getVolumeInfoAtIndex(volumeIndex);
                    
                    // Create the full name for this volume, including the volume label.
                    overallLabel = new String(Resource.getString("VOLUME_LABEL"));
                    fullVolumeName = new String(new StringBuffer().append(overallLabel)
                                                                  .append(volume.getDisplayLabel())
                                                                  .toString());
                    rowDataList[rowIndex] = new VolumeRowData(controllerList[controllerIndex], volumeIndex, fullVolumeName);
                    rowIndex++;
                }
            }
            
            // Create RowData objects for the array totals line.  The job of this
            // object is to keep track of array-wide totals, not individual volume statistics.
            rowDataList[rowIndex] = new ArrayTotalsRowData(controllerList);
        }

        return rowDataList;
    }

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

    /** Returns the name of this data row's device.
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }

    /** Returns the total number of I/Os performed with the device.
     */
    public long getTotalIOs()
    {
        return m_TotalIOs;
    }

    /** Returns the percentage of I/Os that are reads.
     */
    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }

    /** Returns the percentage of I/Os that are cache hits.
     */
    public double getCacheHitPercentage()
    {
        return m_CacheHitPercentage;
    }

    /** Returns the current kilobytes-per-second statistic.
     */
    public double getCurrentKBperSecond()
    {
        return m_CurrentKBperSecond;
    }

    /** Returns the maximum kilobytes-per-second statistic.
     */
    public double getMaximumKBperSecond()
    {
        return m_MaximumKBperSecond;
    }

    /** Returns the current number of I/Os per second.
     */
    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }

    /** Returns the maximum number of I/Os per second.
     */
    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }

} // class RowData
