package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;

import java.util.ArrayList;

/**
 * This abstract class represents each row of data in the table
 *
 */
abstract class RowData
{

    // these attributes are associated with each row of data in the table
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

    // not in the table
    protected long m_TotalMB;
    protected final int ONE_MEGABYTE = 1024 * 1024;

    public boolean m_IsComputed = false;

    /**
     * This method gets called when the data needs to be re-computed.
     * Its implementation will depend on the subclass that extends the RowData class.
     */
    public abstract void computeData();

    /**
     * This static method basically builds the array of rows of data for
     * VG and Volumes.  This array represents the entire table.
     * Each row is in the order of ControllerRowData, VolumeRowData..VolumeRowData, etc.
     * Strategy for this method will be to:
     *          1.  Determine how many objects there will be in the array via the newsize
     *          2.  Loop through and create the objects with the display values
     *          3.  Do not update the data values. That is done across all instances of RowData.
     *          4.  Finally, create the ArrayTotalsRowData object and put it at the end of array.
     *	Note: This Array is based on Volume Groups
     * @param sas the controller and volume group specifiers
     * @return the rows of the table, or null if sas is null
     */
    static RowData[] buildRowData(ControllerSpecifier[] sas)
    {
        RowData[] array = null;
        ControllerRowData crd = null;
        VolumeRowData vrd = null;
        String deviceName = null;

        if (sas != null)
        {
            // determine the size of the array passed in
            int newsize = sas.length + 1;
            for (int i = 0; i < sas.length; i++)
            {
                if (sas[i].getControllerInfo() != null) // controller volume specifiers
                {
                    newsize += sas[i].getVolumeInfoCount();
                }
            }

            // set the array to the new size
            array = new RowData[newsize];
            int arrayIndex = 0;
            ControllerInfo setControllerInfo;
            VolumeInterface setVi;

            // loop through the specifiers to create the RowData objects to return
            for (int j = 0; j < sas.length; j++)
            {
                if (sas[j].getControllerInfo() != null) // controller volume specifiers
                {

                    // determine the device name, set the values and create an object
                    setControllerInfo = sas[j].getControllerInfo();
                    deviceName = PerfMonUtils.getTableControllerDisplayName(setControllerInfo.getControllerSlotName());

                    crd = new ControllerRowData(sas[j], deviceName);

                    // set the returned array
                    array[arrayIndex] = crd;
                    arrayIndex++;

                    // loop through the volume objects and creating the VolumeRowData objects
                    for (int k = 0; k < sas[j].getVolumeInfoCount(); k++)
                    {

                        // determine the device name, set the values and create an object
                        setVi = sas[j].getVolumeInfoAtIndex(k);
                        deviceName = PerfMonUtils.getVolumeDisplayName(setVi.getVolumeType(), setVi.getDisplayLabel());

                        // assign the Object to the array
                        vrd = new VolumeRowData(sas[j], k, deviceName);
                        array[arrayIndex] = vrd;
                        arrayIndex++;
                    } // for volume

                } // if controller specifiers
                else
                {
                    // create the Volume Group display name
                    String vgDisplayName = PerfMonUtils.getVolumeGroupDisplayName(
                            sas[j].getVolumeGroupInfo().getUserAssignedLabel(),
                            sas[j].getVolumeGroupInfo().isDiskPool());

                    VolumeGroupRowData vgrd = new VolumeGroupRowData(sas, sas[j], vgDisplayName);
                    array[arrayIndex] = vgrd;
                    arrayIndex++;
                } // else if Volume Group Specifiers

            } // for controller specifiers

            ArrayTotalsRowData atrd = new ArrayTotalsRowData(sas);
            array[arrayIndex] = atrd;

        } // if ControllerSpecifiers is not null

        // returns the array of rows so that this table can be created
        return array;
    }

    /**
     * This static method basically builds the array of rows of data.
     * This array represents the entire table.  Each row is in the order of
     * ControllerRowData, VolumeRowData..VolumeRowData, etc.
     * Strategy for this method will be to:
     *          1.  Determine how many objects there will be in the array via the newsize
     *          2.  Loop through and create the objects with the display values
     *          3.  Do not update the data values. That is done across all instances of RowData.
     *          4.  Finally, create the ArrayTotalsRowData object and put it at the end of array.
     * Repository volumes are not listed themselves; displayable ERVs in use get
     * their own row after the volumes of their current controller.
     *
     * @param sas the controller specifiers
     * @return the rows of the table, or null if sas is null
     */
    static RowData[] buildDefaultRowData(ControllerSpecifier[] sas)
    {
        RowData[] array = null;
        ControllerRowData crd = null;
        VolumeRowData vrd = null;
        ERVRowData ervrd = null;
        String deviceName = null;
        ArrayList<ConcatVolumeInfo> ervsList = null;
        if (sas != null)
        {
            // initialize the ERV's array
            ervsList = new ArrayList<ConcatVolumeInfo>();

            // determine the size of the array passed in
            int newsize = sas.length + 1;
            for (int i = 0; i < sas.length; i++)
            {
                newsize += sas[i].getVolumeInfoCount();

                for (int j = 0; j < sas[i].getVolumeInfoCount(); j++)
                {
                    VolumeInterface vi = (VolumeInterface) sas[i].getVolumeInfoAtIndex(j);
                    if (vi instanceof VolumeInfo)
                    {
                        if (((VolumeInfo) vi).isRepositoryVolume()
                                || ((VolumeInfo) vi).isRepositoryVolumeInUse())
                        {
                            newsize--;

                            if (((VolumeInfo) vi).isRepositoryVolumeInUse())
                            {
                                ConcatVolumeInfo concolumeinfo = ((VolumeInfo) vi).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                                if (PerfMonUtils.isDisplayable(concolumeinfo.getType()))
                                {
                                    if (!ervsList.contains(concolumeinfo))
                                    {
                                        ervsList.add(concolumeinfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // set the array to the new size
            array = new RowData[newsize + ervsList.size()];
            int arrayIndex = 0;
            ControllerInfo setControllerInfo;
            VolumeInterface vi;

            // loop through the specifiers to create the RowData objects to return
            for (int j = 0; j < sas.length; j++)
            {

                // determine the device name, set the values and create an object
                setControllerInfo = sas[j].getControllerInfo();
                deviceName = PerfMonUtils.getTableControllerDisplayName(setControllerInfo.getControllerSlotName());

                crd = new ControllerRowData(sas[j], deviceName);

                // set the returned array
                array[arrayIndex] = crd;
                arrayIndex++;

                // loop through the volume objects and creating the VolumeRowData objects
                for (int k = 0; k < sas[j].getVolumeInfoCount(); k++)
                {

                    // determine the device name, set the values and create an object
                    vi = sas[j].getVolumeInfoAtIndex(k);

                    if (vi instanceof VolumeInfo && (((VolumeInfo) vi).isRepositoryVolume()
                            || ((VolumeInfo) vi).isRepositoryVolumeInUse()))
                    {
                        // repository volumes get no row of their own
                        continue;
                    }

                    deviceName = PerfMonUtils.getVolumeDisplayName(vi.getVolumeType(), vi.getDisplayLabel());

                    // assign the Object to the array
                    vrd = new VolumeRowData(sas[j], k, deviceName);
                    array[arrayIndex] = vrd;
                    arrayIndex++;
                } // for volume
                for (ConcatVolumeInfo erv : ervsList)
                {
                    ManagementObjectReference AssociatedControllerRef = erv.getRepositoryVolumeInfos()[0].getCurrentManagerInfo().getReference();
                    if (AssociatedControllerRef.equals(sas[j].getControllerInfo().getReference()))
                    {
                        deviceName = PerfMonUtils.getERVDisplayName(erv.getType(), erv.getAssociatedEntityName());
                        ervrd = new ERVRowData(sas, deviceName, erv);
                        array[arrayIndex] = ervrd;
                        arrayIndex++;
                    }
                }
            } // for specifier 

            ArrayTotalsRowData atrd = new ArrayTotalsRowData(sas);
            array[arrayIndex] = atrd;

        } // if ControllerSpecifiers is not null

        // returns the array of rows so that this table can be created
        return array;
    }

    /**
     * Sets all values to 0
     */
    public void zeroData()
    {

        m_TotalIOs = 0L;
        m_ReadPercentage = 0.0;
        m_ReadCacheHitPercentage = 0.0;
        m_WriteCacheHitPercentage = 0.0;
        m_FlashReadCacheHitPercentage = 0.0;
        m_CurrentMBperSecond = 0.0;
        m_MaximumMBperSecond = 0.0;
        m_CurrentIOsPerSecond = 0.0;
        m_MaximumIOsPerSecond = 0.0;

        // not in the table
        m_TotalMB = 0L;

    }

    /**
     * Gets the name of the Controller or Volume.
     *
     * @return name of the device
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }

    /**
     * Gets the totalIOs for the Controller or Volume.
     *
     * @return totalIOs
     */
    public long getTotalIOs()
    {
        return m_TotalIOs;
    }

    /**
     * Gets the read percentage for the Controller or Volume.
     *
     * @return read percentage
     */
    public double getReadPercentage()
    {
        return m_ReadPercentage;
    }

    /**
     * Gets the read cache hit percentage for the Controller or Volume.
     *
     * @return read cache hit percentage
     */
    public double getReadCacheHitPercentage()
    {
        return m_ReadCacheHitPercentage;
    }

    /**
     * Gets the write cache hit percentage for the Controller or Volume.
     *
     * @return write cache hit percentage
     */
    public double getWriteCacheHitPercentage()
    {
        return m_WriteCacheHitPercentage;
    }

    /**
     * Gets the flash read cache hit percentage for the Controller or Volume.
     *
     * @return flash read cache hit percentage
     */
    public double getFlashReadCacheHitPercentage()
    {
        return m_FlashReadCacheHitPercentage;
    }

    /**
     * Gets the current MB per second for the Controller or Volume.
     *
     * @return current MB per second
     */
    public double getCurrentMBperSecond()
    {
        return m_CurrentMBperSecond;
    }

    /**
     * Gets the maximum MB per second for the Controller or Volume.
     *
     * @return maximum MB per second
     */
    public double getMaximumMBperSecond()
    {
        return m_MaximumMBperSecond;
    }

    /**
     * Gets the current i/o per second for the Controller or Volume.
     *
     * @return current i/o per second
     */
    public double getCurrentIOsPerSecond()
    {
        return m_CurrentIOsPerSecond;
    }

    /**
     * Gets the maximum i/o per second percentage for the Controller or Volume.
     *
     * @return maximum i/o per second
     */
    public double getMaximumIOsPerSecond()
    {
        return m_MaximumIOsPerSecond;
    }

    public void setComputed(boolean computed)
    {
        this.m_IsComputed = computed;
    }

    public boolean isComputed()
    {
        return m_IsComputed;
    }

} // RowData
