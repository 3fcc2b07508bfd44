package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *  This class defines a volume group entry for the main hot spare coverage
 *  table.
 */
class HotSpareCoverageVolumeGroupEntry
{
    /**
     * Constant to indicate that there is no RAID level defined. Returned for
     * the extra entry that means all volume groups.
     */
    static final int NO_RAID_LEVEL = Integer.MIN_VALUE;

    /**
     * Constant to indicate that there is no volume group number defined.
     * Returned for the extra entry that means all volume groups.
     */
    static final int NO_VOLUME_GROUP = Integer.MIN_VALUE + 1;

    /**
     * The number of standby drives associated with this volume group.
     */
    private int m_NumberStandbyDrives = 0;

    /**
     * The number of in-use drives associated with this volume group.
     */
    private int m_NumberInUseDrives = 0;


    /**
     * The volume group represented by this entry.
     */
    private VolumeGroupInfo m_VolumeGroup;

    /**
     * The StorageArrayFacade instance for this object.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * A list indicating which drives are associated with this volume group.
     */
    private ArrayList m_AssociatedHotSpareDrives = null;

    /**
     * A table recording whether each associated drive is in use.
     */
    private Hashtable m_DriveInUseMap = null;

    /**
     * The array used to get elements of the ArrayList...we just convert the
     * ArrayList to an array using this object.
     */
    private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];

    /**
     * Whether this entry stands for all volume groups.
     */
    private boolean m_AllVolumeGroups = false;


    /**
     * The new line character for this platform.
     */
    private final static String m_NewLine = System.getProperty("line.separator");

    /**
     * This entry defines one line in the hot spare coverage table.
     */
    HotSpareCoverageVolumeGroupEntry(StorageArrayFacade facade, VolumeGroupInfo volumeGroup)
    {
        m_StorageArrayFacade = facade;
        if (volumeGroup == null)
            {
                m_AllVolumeGroups = true;
            }
        m_VolumeGroup = volumeGroup;
        m_AssociatedHotSpareDrives = new ArrayList();
        m_DriveInUseMap = new Hashtable();
    }

    /**
     * Return the drive information for this HotSpareCoverageVolumeGroupEntry.
     * This method converts the ArrayList contained in this instance to an
     * array and returns it.
     *
     * @return DriveInfo[] - the DriveInfos.
     */
    DriveInfo[] getAssociatedHotSpareDrives()
    {
        return (DriveInfo[]) m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
    }

    /**
     * Return the VolumeGroupInfo for this HotSpareCoverageVolumeGroupEntry.
     *
     * @return VolumeGroupInfo - the volume group info.
     */
    VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroup;

    }


    /**
     * Return the DriveInUseMap for this HotSpareCoverageVolumeGroupEntry.
     *
     * @return Hashtable - the Drive In Use Map.
     */
    Hashtable getDriveInUseMap()
    {
        return m_DriveInUseMap;

    }

    /**
     * Add a drive to this entry.
     * @param driveInfo the DriveInfo object to add to this entry.
     * @param inUse     indicates if the drive is in use.
     */
    void addDrive(DriveInfo driveInfo, boolean inUse)
    {
        m_AssociatedHotSpareDrives.add(driveInfo);
        if (inUse)
            {
                m_DriveInUseMap.put(driveInfo, Boolean.TRUE);
                m_NumberInUseDrives++;
            }
        else
            {
                m_DriveInUseMap.put(driveInfo, Boolean.FALSE);
                m_NumberStandbyDrives++;
            }
    }

    /**
     * Return the number of standby drives.
     * @return int
     */
    int getNumberStandbyDrives()
    {
        return m_NumberStandbyDrives;
    }


    /**
     * Return the number of in-use drives.
     * @return int
     */
    int getNumberInUseDrives()
    {
        return m_NumberInUseDrives;
    }


    /**
     * Get the RAID level for this entry. If this entry represents the
     * cumulative coverage entry (i.e., it represents all volume groups) then
     * this method returns NO_RAID_LEVEL.
     *
     * @returns  int - the RAID level.
     */
    int getRAIDLevel()
    {
        if (m_VolumeGroup != null)
            {
                return m_VolumeGroup.getRaidLevel().getValue();
            }
        return NO_RAID_LEVEL;
    }

    /**
     * Get the volume group number for this entry. If this entry represents
     * the cumulative coverage entry (i.e., it represents all volume groups)
     * then this method returns NO_VOLUME_GROUP.
     *
     * @returns  int - the volume group number.
     */
    int getVolumeGroupNumber()
    {
        if (m_VolumeGroup != null)
            {
                return m_VolumeGroup.getSequenceNum();
            }
        return NO_VOLUME_GROUP;
    }


    /**
     * Construct the detail information about this volume group. This string is
     * displayed in the pane below the main hot spare coverage table.
     *
     * @return String
     */
    String buildDetails()
    {
        if (m_AllVolumeGroups)
            {
                return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
            }
        StringBuffer details = new StringBuffer();
        Object[] messageFormatArguments = new Object[4];

        /**
         * For volume groups with RAID level 0, put along the warning message
         * that the volume group has no redundancy.
         */
        if (m_VolumeGroup.getRaidLevel().getValue() == 0)
            {
                messageFormatArguments[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
                details.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),
                                                    messageFormatArguments));
            }
        else
            {
                /**
                 * For all volume groups besides RAID 0, indicate to the user
                 * how the volume group is protected.
                 */
                if (m_NumberStandbyDrives > 0)
                    {
                        messageFormatArguments[0] = Resource.getString("YES");
                    }
                else if (m_NumberInUseDrives == 0)
                    {
                        messageFormatArguments[0] = Resource.getString("NO");
                    }
                else if (m_NumberInUseDrives == 1)
                    {
                        messageFormatArguments[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
                    }
                else
                    {
                        messageFormatArguments[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
                    }

                details.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),
                                                    messageFormatArguments));
            }
        /**
         * Finally, indicate the volumes in this volume group.
         */
        details.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
        VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(
                                                                                                       m_VolumeGroup.getVolumeGroupRef());
        for (int i = 0; i < volumeInfos.length - 1; i++)
            {
                details.append(volumeInfos[i].getUserAssignedLabel());
                details.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
            }
        if (volumeInfos.length > 0)
            {
                details.append(volumeInfos[volumeInfos.length - 1].getUserAssignedLabel());
            }
        details.append(m_NewLine);

        /**
         * If any of the drives are in use to fill in for another drive, list
         * them here.
         */
        if (m_NumberInUseDrives > 0)
            {
                Iterator iterator = m_AssociatedHotSpareDrives.iterator();
                while (iterator.hasNext())
                    {
                        DriveInfo driveInfo = (DriveInfo) iterator.next();
                        if (m_DriveInUseMap.get(driveInfo) == Boolean.TRUE)
                            {
                                DriveInfo foreignDrive = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(
                                                                                                                    driveInfo.getSparedForDriveRef());
                                messageFormatArguments[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                                messageFormatArguments[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
                                messageFormatArguments[2] = Integer.toString(foreignDrive.getLocationInfo().getTrayInfo().getTrayId());
                                messageFormatArguments[3] = Integer.toString(foreignDrive.getLocationInfo().getSlot());
                                details.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"),
                                                                    messageFormatArguments));
                            }

                    }
            }


        return details.toString();
    }
}
