package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.ControllerStatus;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Used for objects, such as volume, controller, drive groups, etc., that are
 * displayed in the performance monitor object selector.
 *
 */
public class DeviceListData implements Comparable<DeviceListData>, Serializable
{
    // The proxy object reference.
    private ManagementObjectReference m_DeviceReference;
    // The human readable volume name.
    private String m_DeviceName;
    // the name that is used to diaplay the name.
    private String m_DisplayName;

    /**
     * Creates a DeviceListData object.
     *
     * @param deviceReference
     *            the object reference of the device.
     * @param deviceName
     *            the name of the device.
     * @param displayName
     *            the name used to display the device.
     */
    protected DeviceListData(ManagementObjectReference deviceReference,
                             String deviceName, String displayName)
    {
        m_DeviceReference = deviceReference;
        m_DeviceName = deviceName;
        m_DisplayName = displayName;
    }

    /**
     * Builds a sorted vector of DeviceListData objects containing only
     * objects with mappings.
     *
     * @param facade the storage array JAL facade.
     * @param isRealTime the real-time capability.
     * @pre No storage array requests currently in progress
     * @return a sorted vector of DeviceListData objects.
     */
    public static Vector<DeviceListData> buildList(StorageArrayFacade facade,
                                     boolean isRealTime)
    {
        return buildList(facade, isRealTime, null, false);
    }

    /**
     * Builds a sorted vector of DeviceListData objects. If passed in, the
     * previousSelectedDeviceListData Vector will be used to add any previously
     * selected objects that no longer exist on the array to the list of
     * available objects so that they can be displayed as selected objects.
     *
     * @param facade the storage array JAL facade.
     * @param isRealTime the real-time capability of the method.
     * @param previousSelectedDeviceList the previously selected device data.
     * @param addAllObjects true to add all objects (even those without mappings),
     * false if only mapped objects should be added.
     * @pre No storage array requests currently in progress
     * @return a sorted vector of DeviceListData objects.
     */
    public static Vector<DeviceListData> buildList(StorageArrayFacade facade,
                        boolean isRealTime, List<DeviceListData> previousSelectedDeviceList,
                        boolean addAllObjects)
    {
        Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
        Vector<DeviceListData> volumeGroupList = new Vector<DeviceListData>();
        Vector<DeviceListData> controllerList = new Vector<DeviceListData>();
        Vector<DeviceListData> volumeList = new Vector<DeviceListData>();
        Vector<DeviceListData> ervList = new Vector<DeviceListData>();
        Vector<DeviceListData> driveList = new Vector<DeviceListData>();
        Set<VolumeGroupInfo> volumeGroup = new HashSet<VolumeGroupInfo>();

        StorageArrayInfo saInfo = null;
        ControllerInfo[] controllerInfos = null;
        LunMappingInfo[] lunMappingInfos = null;
        ConcatVolumeInfo[] concatVolumes = null;
        DriveInfo[] driveInfos = null;
        saInfo = facade.getStorageArrayInfo();
        controllerInfos = saInfo.getControllerInfos();
        lunMappingInfos = saInfo.getLunMappingInfos();
        driveInfos = saInfo.getDriveInfos();

        // If the list shouldn't include only objects that have mappings,
        // add all volumes to the list.
        if (addAllObjects)
        {
            // Collect all the volumes on the array.
            VolumeInfo[] volumeInfos = saInfo.getVolumeInfos(true);
            for (VolumeInfo volume : volumeInfos)
            {
                // Exclude R/R-V volumes since we do not dispaly them in perf mon
                if (!volume.isRepository() && !volume.isRepositoryVolume()
                        && !volume.isRepositoryVolumeInUse())
                {
                    volumeList.add(new VolumeListData(volume.getReference(),
                            volume.getDisplayLabel(),
                            volume.getVolumeType()));
                }
            }
        }
        else
        {
            // For each lunMappingInfo, create a device list data if there isn't
            // one yet.
            for (int i = 0; i < lunMappingInfos.length; i++)
            {
                VolumeInterface volume =
                        PerfMonUtils.getVolumeInterface(lunMappingInfos[i]);
                if (volume != null)
                {
                    volumeList.add(new VolumeListData(volume.getReference(),
                            volume.getDisplayLabel(),
                            volume.getVolumeType()));
                    volumeGroup.add(volume.getVolumeGroupInfo());
                }
            }
        }

        // Add all the displayable concat volumes.
        concatVolumes = saInfo.getAllConcatVolumes();
        for (ConcatVolumeInfo concatVolume : concatVolumes)
        {
            if (PerfMonUtils.isDisplayable(concatVolume.getType()))
            {
                ervList.add(new ERVListData(concatVolume
                        .getReference(), concatVolume.getAssociatedEntityName(),
                        concatVolume.getType()));
                // Add the volume groups of the members of the ERV
                for (VolumeInfo member : concatVolume.getRepositoryVolumeInfos())
                {
                    volumeGroup.add(member.getVolumeGroupInfo());
                }
            }
        }

        // Add all drives to the list.
        for (DriveInfo driveInfo : driveInfos)
        {
            if (addAllObjects)
            {
                driveList.add(new DriveListData(driveInfo.getReference(),
                        PerfMonUtils.getDriveObjectName(driveInfo)));
            }
            else
            {
                if (!driveInfo.getInvalidDriveData())
                {
                	driveList.add(new DriveListData(driveInfo.getReference(),
                			PerfMonUtils.getDriveObjectName(driveInfo)));
                }
            }
        }


        // Add controllers that aren't being removed (0) or controllers
        // that are suspect (2) or failed (3).
        for (ControllerInfo controllerInfo : controllerInfos)
        {
            if (addAllObjects)
            {
                controllerList.add(new ControllerListData(controllerInfo
                        .getReference(), controllerInfo.getControllerSlotName()));
            }
            else
            {
                ControllerStatus status = controllerInfo.getStatus();
                int statusValue = status.getValue();
                // Do not display controllers that are being removed, failed or
                // suspect.
                if (statusValue != 2 && statusValue != 3 && statusValue != 0)
                {
                    if (volumeList.size() > 0 || ervList.size() > 0)
                    {
                        // Add controller only if there are mapped or concat volumes.
                        controllerList.add(new ControllerListData(
                                controllerInfo.getReference(),
                                controllerInfo.getControllerSlotName()));
                    }
                }
            }
        }

        // If objects should be added without being limited to existing mappings,
        // add volume groups to the list unconditionally.
        if (addAllObjects)
        {
            VolumeGroupInfo[] volumeGroupInfos = saInfo.getVolumeGroupInfos(
                    StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
            for (VolumeGroupInfo vgInfo : volumeGroupInfos)
            {
                volumeGroupList.add(new VolumeGroupListData(
                        vgInfo.getReference(), vgInfo.getUserAssignedLabel(),
                        vgInfo.isDiskPool()));
            }
        }
        // Otherwise add only the volume groups of the mapped volumes
        // and of the concat volume members.
        else if (volumeList.size() > 0 || ervList.size() > 0)
        {
            synchronized (volumeGroup)
            {
                for (VolumeGroupInfo vgInfo : volumeGroup)
                {
                    volumeGroupList.add(new VolumeGroupListData(
                            vgInfo.getReference(), vgInfo.getUserAssignedLabel(),
                            vgInfo.isDiskPool()));
                }
            }
        }

        // If this should include all objects, or if there are mapped
        // volumes or concat volumes, add the array totals to the list of devices.
        if (addAllObjects || volumeList.size() > 0 || ervList.size() > 0)
        {
            deviceList.add(new ArrayTotalsListData(new ManagementObjectReference(
                    facade.getSaData().getSaId().getWorldWideName()),
                    saInfo.getUserAssignedLabel()));
        }

        if (previousSelectedDeviceList != null)
        {
            for (DeviceListData data : previousSelectedDeviceList)
            {
                if (data instanceof ControllerListData)
                {
                    addSelectedObject(controllerList, data);
                }
                else if (data instanceof VolumeGroupListData)
                {
                    addSelectedObject(volumeGroupList, data);
                }
                else if (data instanceof VolumeListData)
                {
                    addSelectedObject(volumeList, data);
                }
                else if (data instanceof ERVListData)
                {
                    addSelectedObject(ervList, data);
                }
                else if (data instanceof DriveListData)
                {
                    addSelectedObject(driveList, data);
                }
            }
        }

        Collections.sort(controllerList);
        deviceList.addAll(controllerList);
        Collections.sort(volumeGroupList);
        deviceList.addAll(volumeGroupList);
        Collections.sort(volumeList);
        deviceList.addAll(volumeList);
        Collections.sort(ervList);
        deviceList.addAll(ervList);
        Collections.sort(driveList);
        deviceList.addAll(driveList);

        return deviceList;
    }

    public static Vector<DeviceListData> buildPartialList(StorageArrayFacade facade,
                                     VolumeInterface[] selectedVolumes)
    {

        Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
        Vector<DeviceListData> volumeList = new Vector<DeviceListData>();

        // Represent the selected volumes
        for (int volumeIndex = 0; volumeIndex < selectedVolumes.length; volumeIndex++)
        {
            if (!selectedVolumes[volumeIndex].hasVolumeRole(2))
            {
                volumeList.add(new VolumeListData(selectedVolumes[volumeIndex]
                        .getReference(), selectedVolumes[volumeIndex].getDisplayLabel(),
                        selectedVolumes[volumeIndex].getVolumeType()));
            }
        }
        Collections.sort(volumeList);
        deviceList.addAll(volumeList);
        return deviceList;
    }

    /**
     * Builds a sorted vector of DriveListData objects.
     *
     * @param facade
     *            the JAL facade of the currently selected array.
     * @pre No storage array requests currently in progress
     * @return a sorted vector of DeviceListData objects.
     */
    public static Vector<DeviceListData> buildDriveListData(StorageArrayFacade facade)

    {
        Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
        Vector<DeviceListData> driveList = new Vector<DeviceListData>();
        StorageArrayInfo saInfo = facade.getStorageArrayInfo();
        DriveInfo[] driveInfos = saInfo.getDriveInfos();

        // Add all drives to the list.
        for (DriveInfo driveInfo : driveInfos)
        {
        	// Do not list drives with invalid drive data
        	if (!driveInfo.getInvalidDriveData())
        	{
        		driveList.add(new DriveListData(driveInfo.getReference(),
        				PerfMonUtils.getDriveObjectName(driveInfo)));
        	}
        }

        Collections.sort(driveList);
        deviceList.addAll(driveList);
        return deviceList;
    }


	/**
	 * Builds a sorted vector of DeviceListData objects for the given drives.
	 *
	 * @param facade the JAL facade of the currently selected array.
	 * @param driveInfos the drives to list.
	 * @return a sorted vector of DeviceListData objects.
	 */
	public static Vector<DeviceListData> buildPartialDriveList(StorageArrayFacade facade, DriveInfo[] driveInfos)
	{
        Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
        Vector<DeviceListData> driveList = new Vector<DeviceListData>();

        // List relevant drives to add to the list.
        for (DriveInfo driveInfo : driveInfos)
        {
        	// Do not list drives with invalid drive data
        	if (!driveInfo.getInvalidDriveData())
        	{
        		driveList.add(new DriveListData(driveInfo.getReference(),
        				PerfMonUtils.getDriveObjectName(driveInfo)));
        	}
        }

        Collections.sort(driveList);
        deviceList.addAll(driveList);
        return deviceList;
	}

    private static void addSelectedObject(Vector<DeviceListData> deviceList,
                                          DeviceListData data)
    {
        if (!deviceList.contains(data))
        {
            deviceList.add(data);
        }
    }

    /**
     * Returns whether or not the given object is equal.
     *
     * @param object
     *            the object to compare to this instance.
     * @return true if the given object has the same data. False otherwise.
     */
    @Override
    public final boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (!(object instanceof DeviceListData))
        {
            return false;
        }

        return (((DeviceListData) object).m_DeviceReference
                .equals(m_DeviceReference));
    }

    /**
     * Returns the hash code value for this instance.
     *
     * @return the hash code value for this instance.
     */
    @Override
    public final int hashCode()
    {
        return m_DeviceReference.hashCode();
    }

    /**
     * @return Returns the deviceReference.
     */
    public ManagementObjectReference getDeviceReference()
    {
        return m_DeviceReference;
    }

    /**
     * returns the name of the DeviceList object.
     *
     * @return The name of the device
     */
    public String getDeviceName()
    {
        return m_DeviceName;
    }

    /**
     * @return Returns the displayName.
     */
    public String getDisplayName()
    {
        return m_DisplayName;
    }

    /**
     * @param displayName
     *            The displayName to set.
     */
    public void setDisplayName(String displayName)
    {
        m_DisplayName = displayName;
    }

    /**
     * @param deviceName
     *            The deviceName to set.
     */
    public void setDeviceName(String deviceName)
    {
        m_DeviceName = deviceName;
    }

    /**
     * Compares this object with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * @param device
     *            the object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(DeviceListData device)
    {
        return (getDisplayName().compareTo(device.getDisplayName()));
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     */
    @Override
    public String toString()
    {
        return m_DisplayName;
    }
}
