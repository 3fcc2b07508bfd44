/*
 * Holds one row of performance statistics for a controller, volume, volume group, ERV or the array
 * total, and builds the row arrays that a table shows. Both static builders first count the rows,
 * then allocate an array of exactly that size and fill it in the same order, always ending with
 * one ArrayTotalsRowData; a null input yields null. Subclasses fill the protected fields in
 * computeData and record completion through the computed flag.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

import java.util.ArrayList;

abstract class RowData
{
    protected String m_DeviceName;
    protected long m_TotalIOs;
    protected double m_ReadPercentage;
    protected double m_ReadCacheHitPercentage;
    protected double m_WriteCacheHitPercentage;
    protected double m_FlashReadCacheHitPercentage;
    protected double m_CurrentMBperSecond;
    protected double m_MaximumMBperSecond;
    protected double m_CurrentIOsPerSecond;
    protected double m_MaximumIOsPerSecond;
    protected long m_TotalMB;
    /**
     * 2^20 bytes, one binary megabyte.
     */
    protected final int ONE_MEGABYTE = 1048576;
    /**
     * Starts false for every new row; zeroData does not reset it, so only setComputed changes it.
     */
    public boolean m_IsComputed = false;

    public abstract void computeData();

    /**
     * Counts the rows, then fills them. The count is controllers.length, plus one for the totals
     * row, plus each controller's volumes, minus repository volumes, plus each distinct
     * displayable concat volume that has a repository volume in use. Example: controller A with
     * three volumes, one an in-use repository of displayable concat C, and controller B with two
     * volumes give 2 + 1 + 3 - 1 + 2 + 1 = 8 rows: A, two volumes, C's ERV row, B, two volumes,
     * totals.
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] controllers)
    {
        RowData[] returnData = null;
        VolumeInterface currentVolume = null;
        String deviceName = null;
        int numDataItems;
        int ctlrIndex;
        int volumeIndex;
        int returnDataIndex;
        ArrayList<ConcatVolumeInfo> concatVolumesList = new ArrayList<ConcatVolumeInfo>();

        if (controllers != null)
        {
            numDataItems = controllers.length + 1;
            for (ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++)
            {
                /*
                 * find the other volumes (container type will remain as a controller)
                 */
                numDataItems += controllers[ctlrIndex].getVolumeInfoCount();
                for (volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
                {
                    currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);

                    // Any volume that is a RepositoryVolume will not be added as an entry to the list or
                    // counted in the numDataItems.
                    if (currentVolume instanceof VolumeInfo)
                    {
                        // Repository volumes never get their own row. An in-use one instead
                        // contributes its concat volume, which the contains check adds only once
                        // and only when its type is displayable.
                        if (((VolumeInfo) currentVolume).isRepositoryVolume() || ((VolumeInfo) currentVolume).isRepositoryVolumeInUse())
                        {
                            numDataItems--;
                            if (((VolumeInfo) currentVolume).isRepositoryVolumeInUse())
                            {
                                ConcatVolumeInfo concatVolume = ((VolumeInfo) currentVolume).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                                if (PerfMonUtils.isDisplayable(concatVolume.getType()) && !concatVolumesList.contains(concatVolume))
                                {
                                    concatVolumesList.add(concatVolume);
                                }
                            }
                        }
                    }
                }

            }
            // for each ConcatVolume that has a Volume In Use, add the
            // ERV to the controller collection
            numDataItems += concatVolumesList.size();

            returnData = new RowData[numDataItems];
            returnDataIndex = 0;
            for (ctlrIndex = 0; ctlrIndex < controllers.length; ctlrIndex++)
            {
                deviceName = PerfMonUtils.getTableControllerDisplayName(controllers[ctlrIndex].getControllerInfo().getControllerSlotName());
                returnData[returnDataIndex] = new ControllerRowData(controllers[ctlrIndex], deviceName);
                returnDataIndex++;
                for (volumeIndex = 0; volumeIndex < controllers[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
                {
                    currentVolume = controllers[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);

                    // Any volume that is a RepositoryVolume will not be added as an entry to the list
                    if (!(currentVolume instanceof VolumeInfo)
                            || (!((VolumeInfo) currentVolume).isRepositoryVolume() && !((VolumeInfo) currentVolume).isRepositoryVolumeInUse()))
                    {
                        // Volumes that are not VolumeInfo always reach this point. The exclusion
                        // test here must match the counting pass exactly, or the array size would
                        // differ from the number of rows written.
                        deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());
                        returnData[returnDataIndex] = new VolumeRowData(controllers[ctlrIndex], volumeIndex, deviceName);
                        returnDataIndex++;
                    }
                }

                for (ConcatVolumeInfo concatVolume : concatVolumesList)
                {
                    // An ERV row is placed under the controller whose reference equals the current
                    // manager of the concat volume's first repository volume, so the row follows
                    // that controller's volumes.
                    if (concatVolume.getRepositoryVolumeInfos()[0].getCurrentManagerInfo().getReference().equals(controllers[ctlrIndex].getControllerInfo()
                            .getReference()))
                    {
                        returnData[returnDataIndex] = new ERVRowData(controllers,
                                PerfMonUtils.getERVDisplayName(concatVolume.getType(), concatVolume.getAssociatedEntityName()), concatVolume);
                        returnDataIndex++;
                    }
                }
            }
            // returnDataIndex now points at the last slot, which the + 1 in the count reserved.
            returnData[returnDataIndex] = new ArrayTotalsRowData(controllers);
        }

        return returnData;
    }

    /**
     * An entry with controller info produces a controller row followed by all of its volumes, with
     * no repository filtering. An entry without controller info is treated as a volume group: it
     * gets a single row and its volumes are not counted. Example: one controller with two volumes
     * plus one volume group give 2 + 1 + 2 = 5 rows: controller, two volumes, group, totals.
     */
    static RowData[] buildRowData(ControllerSpecifier[] device)
    {
        RowData[] returnData = null;
        VolumeInterface currentVolume = null;
        String deviceName = null;
        int numDataItems;
        int ctlrIndex;
        int volumeIndex;
        int returnDataIndex;

        if (device != null)
        {
            numDataItems = device.length + 1;
            for (ctlrIndex = 0; ctlrIndex < device.length; ctlrIndex++)
            {
                // The same null test is used in both passes, which keeps the count and the fill in
                // step.
                if (device[ctlrIndex].getControllerInfo() != null)/* safety check */
                {
                    numDataItems += device[ctlrIndex].getVolumeInfoCount();
                }
            }

            returnData = new RowData[numDataItems];
            returnDataIndex = 0;
            for (ctlrIndex = 0; ctlrIndex < device.length; ctlrIndex++)
            {
                if (device[ctlrIndex].getControllerInfo() != null)/* safety check */
                {
                    deviceName = PerfMonUtils.getTableControllerDisplayName(device[ctlrIndex].getControllerInfo().getControllerSlotName());
                    returnData[returnDataIndex] = new ControllerRowData(device[ctlrIndex], deviceName);
                    returnDataIndex++;
                    for (volumeIndex = 0; volumeIndex < device[ctlrIndex].getVolumeInfoCount(); volumeIndex++)
                    {
                        currentVolume = device[ctlrIndex].getVolumeInfoAtIndex(volumeIndex);
                        deviceName = PerfMonUtils.getVolumeDisplayName(currentVolume.getVolumeType(), currentVolume.getDisplayLabel());
                        returnData[returnDataIndex] = new VolumeRowData(device[ctlrIndex], volumeIndex, deviceName);
                        returnDataIndex++;
                    }
                }
                else
                {// volume group
                    deviceName = PerfMonUtils.getVolumeGroupDisplayName(device[ctlrIndex].getVolumeGroupInfo().getUserAssignedLabel(), device[ctlrIndex]
                            .getVolumeGroupInfo().isDiskPool());
                    // Each group row receives the whole device array as well as its own entry.
                    returnData[returnDataIndex] = new VolumeGroupRowData(device, device[ctlrIndex], deviceName);
                    returnDataIndex++;
                }
            }
            returnData[returnDataIndex] = new ArrayTotalsRowData(device);
        }
        return returnData;
    }

    /**
     * Resets every statistic, including both maximum rates and the long totals, to zero; the
     * device name is kept.
     */
    public void zeroData()
    {
        m_TotalIOs = 0;
        m_ReadPercentage = 0d;
        m_ReadCacheHitPercentage = 0d;
        m_WriteCacheHitPercentage = 0d;
        m_FlashReadCacheHitPercentage = 0d;
        m_CurrentMBperSecond = 0d;
        m_MaximumMBperSecond = 0d;
        m_CurrentIOsPerSecond = 0d;
        m_MaximumIOsPerSecond = 0d;
        m_TotalMB = 0;
    }

    public String getDeviceName()
    {
        return m_DeviceName;
    }

    public long getTotalIOs()
    {
        return m_TotalIOs;
    }

    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }

    public double getReadCacheHitPercentage()
    {
        return m_ReadCacheHitPercentage;
    }

    public double getWriteCacheHitPercentage()
    {
        return m_WriteCacheHitPercentage;
    }

    public double getFlashReadCacheHitPercentage()
    {
        return m_FlashReadCacheHitPercentage;
    }

    public double getCurrentMBperSecond()
    {
        return m_CurrentMBperSecond;
    }

    public double getMaximumMBperSecond()
    {
        return m_MaximumMBperSecond;
    }

    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }

    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }

    public void setComputed(boolean flag)
    {
        m_IsComputed = flag;
    }

    public boolean isComputed()
    {
        return m_IsComputed;
    }
}
