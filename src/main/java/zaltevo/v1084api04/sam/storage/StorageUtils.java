package zaltevo.v1084api04.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JDialog;

/**
 * This class provide the static methods with functionality like accepting
 * a Volume Group Info and Storage Array Info as parameters and gives the total
 * capacity of the volumes present in the Volume Group; The number of
 * Volumes present in the Volume Group; Free Capacity etc...
 * Some of the uses of this class is to get the total capacity of the
 * volumes present in a Volume Group etc; Obtain the correct icon based on the
 * Volume Group State etc.
 */
public class StorageUtils
{
    public static final int NO_SECURITY = 0;
    public static final int SECURITY = 1;

    public static final int NO_DA = 0;
    public static final int DA = 1;

    private static final int DRIVE_TYPE_MULTIPLIER = 100;

    /**
     * This method accepts the state of the VolumeGroup and returns the Icon
     * associated with the state. If none matches with the list it logs the
     * message and returns {@code null}.
     *
     * @param volumeGroupState Volume Group State
     */
    public static Icon getVolumeGroupStatusIcon(int volumeGroupState)
    {
        Icon icon = null;
        switch (volumeGroupState)
        {
            case 1:
            {
                icon = Resource.getIcon("ICON_OPTIMAL");
                break;
            }
            case 4:
            {
                icon = Resource.getIcon("ICON_GHOST_VOLUME_GROUP");
                break;
            }
            case 5:
            {
                icon = Resource.getIcon("ICON_PROPS_DEGRADED");
                break;
            }
            case 6:
            {
                icon = Resource.getIcon("ICON_PROPS_FAILED");
                break;
            }
            default:
            {
                Trace.getComponent(120)
                        .println(Level.WARNING, "Unexpected Disk Pool State : " +
                                "{0}",
                                 new Object[] {volumeGroupState});
                break;
            }
        }

        return icon;

    }

    /**
     * Returns the total capacity of Volumes inside the given Volume Group.
     *
     * @param volGrpInfo the Volume Group Info of a Volume Group
     * @param storageArrayInfo the Storage Array Info an array
     * @return long the Total Capacity of Volumes present in the Volume Group
     * accepted from user
     */
    public static long getTotalCapacityOfVolumes(VolumeGroupInfo volGrpInfo,
                                                 StorageArrayInfo storageArrayInfo)
    {
        VolumeInfo[] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        long totalCapacity = 0L;
        for (VolumeInfo volInfo : volInfos)
        {
            if (!volInfo.isRepositoryVolumeInUse())
            {
                totalCapacity = totalCapacity + volInfo.getCapacity();
            }
        }
        return totalCapacity;

    }

    /**
     * Returns the total capacity of repository volumes in use inside the given Volume Group.
     *
     * @param volGrpInfo the Volume Group Info of a Volume Group
     * @return long the Total Capacity of repository volumes present in the Volume Group
     * accepted from user
     */
    public static long getTotalCapacityOfRepositoryVolumesinGroup(final VolumeGroupInfo volGrpInfo, final StorageArrayInfo storageArrayInfo) {
        final VolumeInfo[] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        long totalCapacity = 0L;
        for (VolumeInfo volInfo : volInfos)
        {
            if (volInfo.isRepositoryVolumeInUse())
            {
                totalCapacity = totalCapacity + volInfo.getCapacity();
            }
        }
        return totalCapacity;
    }

    /**
     * Returns the total number of Volumes inside the given Volume Group.
     *
     * @param volGrpInfo the Volume Group Info of a Volume Group
     * @param storageArrayInfo the Storage Array Info an array
     * @return int the TotalNumber of Volumes present in the Volume Group
     * accepted from user
     */
    public static int getTotalNumberOfVolumesInGroup(VolumeGroupInfo volGrpInfo,
                                                     StorageArrayInfo storageArrayInfo)
    {
        VolumeInfo[] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        int totVol = 0;
        for (VolumeInfo volInfo : volInfos)
        {
            if (!volInfo.isRepositoryVolumeInUse() && !volInfo.isRepositoryVolume() && !volInfo.isRepository())
            {
                totVol++;
            }
        }
        return totVol;
    }

    /**
     * Returns the total number of repository volumes inside the given Volume Group.
     *
     * @param volGrpInfo the Volume Group Info of a Volume Group
     * @return int the TotalNumber of repository volumes present in the Volume Group
     * accepted from user
     */
    public static int getTotalNumberOfRepositoryVolumesInGroup(final VolumeGroupInfo volGrpInfo, final StorageArrayInfo storageArrayInfo) {
        final VolumeInfo[] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        int totVol = 0;
        for (VolumeInfo volInfo : volInfos)
        {
            if (volInfo.isRepositoryVolumeInUse() || volInfo.isRepositoryVolume() || volInfo.isRepository())
            {
                totVol++;
            }
        }
        return totVol;
    }

    /**
     * Returns the total free capacity of free extents inside the given Volume Group.
     *
     * @param volumeGroupInfo the Volume Group Info of a Volume Group
     * @param storageArrayInfo the Storage Array Info an array
     * @return long the free capacity of free extents in the Volume Group accepted from user
     */
    public static long getFreeCapacityForGroup(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo)
    {
        FreeExtentInfo[] freeExtentInfos = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        long freeCapacity = 0;
        for (int i = 0; i < freeExtentInfos.length; i++)
        {
            freeCapacity = freeCapacity + freeExtentInfos[i].getRawCapacity();
        }
        return freeCapacity;
    }

    /**
     * Returns the number of free extents in the given Volume Group.
     *
     * @param volumeGroupInfo the Volume Group Info of a Volume Group
     * @param storageArrayInfo the Storage Array Info an array
     * @return int the number of free extents in the Volume Group
     */
    public static int getNumberOfFreeExtents(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo)
    {
        FreeExtentInfo[] exts = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        return exts.length;
    }

    /**
     * Returns unassigned drives of the given StorageArray.
     *
     * @param storageArrayInfo the given StorageArrayInfo
     * @return a List of unassigned drives
     */
    public static List<DriveInfo> getUnassignedDriveInfos(StorageArrayInfo storageArrayInfo)
    {
        List<DriveInfo> unassignedDriveInfos = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : storageArrayInfo.getDriveInfos())
        {
            if (driveInfo.getVolumeGroupInfo() == null
                    && !driveInfo.getHotSpare()
                    && driveInfo.getStatus().getValue() == 1)
            {
                unassignedDriveInfos.add(driveInfo);
            }
        }

        return unassignedDriveInfos;
    }

    /**
     * Based on the parameters passed, returns the Volume Candidates indexed by
     * security ([NO_SECURITY] / [SECURITY]) and data assurance ([NO_DA] / [DA]).
     *
     * @param storageArrayFacade
     * @param diskPoolInterface
     * @param driveMediaType
     * @param raidLevel
     * @param poolVolumeGroupType
     * @return List&lt;VolumeCandidateInfo&gt;[][]
     * @throws ManagementOperationFailedException
     */
    public static List<VolumeCandidateInfo>[][] getVolumeCandidates(StorageArrayFacade storageArrayFacade,
                                                                    PhysicalDriveType diskPoolInterface,
                                                                    DriveMediaType driveMediaType,
                                                                    RAIDLevel raidLevel,
                                                                    VolumeGroupType poolVolumeGroupType)
            throws ManagementOperationFailedException
    {
        List<VolumeCandidateInfo>[][] candidates = new List[2][2];
        SecurityType securityType[];
        if (VolumeUtils.isFeatureEnabled(storageArrayFacade.getStorageArrayInfo(), 21) &&
            storageArrayFacade.getStorageArrayInfo().isSecurityLockKeySet())
        {
            securityType = new SecurityType[] {new SecurityType(1), new SecurityType(2)};
        } else
        {
            securityType = new SecurityType[] {new SecurityType(1)};
        }

        int numberOfDrives = diskPoolInterface.getValue();

        for (SecurityType element : securityType)
        {
            VolumeCandidateInfo[] tempVolumeCandidates;

            // Get all volume candidates
            if (poolVolumeGroupType.getValue() == 2)
            {
                tempVolumeCandidates = storageArrayFacade.getDiskPoolVolumeCandidatesByDriveCount(raidLevel,
                                                                                                  numberOfDrives,
                                                                                                  false,
                                                                                                  element,
                                                                                                  driveMediaType,
                                                                                                  false,
                                                                                                  65535);
            } else
            {
                tempVolumeCandidates = storageArrayFacade.getVolumeCandidatesByDriveCount(raidLevel,
                                                                                          numberOfDrives,
                                                                                          false,
                                                                                          element,
                                                                                          driveMediaType,
                                                                                          false);
            }

            // Get only protection capable volume candidates
            List<VolumeCandidateInfo> daCandidateInfos = new ArrayList<VolumeCandidateInfo>();
            for (VolumeCandidateInfo volCandidate : tempVolumeCandidates)
            {
                if (VolumeUtils.areAllDrivesProtectionCapable(volCandidate.getDriveInfos()))
                {
                    daCandidateInfos.add(volCandidate);
                }
            }
            int secIndex = (element.getValue() == 1 ? 0 : 1);

            candidates[secIndex][NO_DA] = Arrays.asList(tempVolumeCandidates);
            candidates[secIndex][DA] = daCandidateInfos;
        }
        return candidates;
    }

    /**
     * Returns the largest volume candidate (by drive count) for given securityType and disk interface type
     * Returns {@code null} if no candidate found
     *
     * @param storageArrayFacade
     * @param diskPoolInterface
     * @param driveMediaType
     * @param raidLevel
     * @param poolVolumeGroupType
     * @return VolumeCandidateInfo
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo getLargestVolumeCandidate(StorageArrayFacade storageArrayFacade,
                                                                PhysicalDriveType diskPoolInterface,
                                                                DriveMediaType driveMediaType,
                                                                RAIDLevel raidLevel,
                                                                VolumeGroupType poolVolumeGroupType)
            throws ManagementOperationFailedException
    {

        List<VolumeCandidateInfo>[][] candidates = getVolumeCandidates(storageArrayFacade,
                                                                       diskPoolInterface,
                                                                       driveMediaType,
                                                                       raidLevel,
                                                                       poolVolumeGroupType);

        VolumeCandidateInfo candidate = null;

        // Find the largest volume candidate from the given volume candidates
        for (int i = NO_SECURITY; i <= SECURITY; i++)
        {
            for (int j = NO_DA; j <= DA; j++)
            {
                List<VolumeCandidateInfo> availCandidates = candidates[i][j];
                if (availCandidates != null && availCandidates.size() != 0)
                {
                    if (candidate == null)
                    {
                        candidate = availCandidates.get(0);
                    }

                    for (VolumeCandidateInfo availCandidate : availCandidates)
                    {
                        if (availCandidate.getDriveCount() >= candidate.getDriveCount())
                        {
                            candidate = availCandidate;
                        }
                    }
                }
            }
        }
        return candidate;
    }

    public static void changeGroupOwnership(final int preferredOwnerSlot,
                                            StorageArrayFacade storageArrayFacade,
                                            final Window parentComponent,
                                            final VolumeGroupInfo volumeGroupInfo)
    {
        int onA = 0;
        int onB = 0;
        int mismatch = 0;
        boolean includesCopy = false;
        boolean includesSnap = false;

        final StorageArrayInfo storageArrayInfo;
        storageArrayInfo = storageArrayFacade.getStorageArrayInfo();

        final JDialog messageBox;
        final MessagePanel messagePanel;
        String confirmBoxText = null;

        String groupTypeString = null;
        if (volumeGroupInfo.isDiskPool())
        {
            groupTypeString = Resource.getString("DISK_POOL_STRING");
        } else
        {
            groupTypeString = Resource.getString("VOLUME_GROUP_STRING");
        }

        for (VolumeInfo volumeInfo : storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef()))
        {
            // Organize the volume information in the volume array
            // into how many are owned by controller A vs B vs mismatch.
            if (storageArrayInfo.getMirrorProxyVolumeInfoFor(volumeInfo) != null)
            {
                includesCopy = true;
            }
            if (volumeInfo.getSnapshots() != null)
            {
                includesSnap = true;
            }
            int currentControllerSlot = volumeInfo.getCurrentManagerInfo().getPhysicalLocation().getSlot();
            int preferredControllerSlot = volumeInfo.getPreferredManagerInfo().getPhysicalLocation().getSlot();
            if ((currentControllerSlot == 1) && (preferredControllerSlot == 1))
            {
                onA++;
            } else
            {
                if ((currentControllerSlot == 2) && (preferredControllerSlot == 2))
                {
                    onB++;
                } else
                {
                    mismatch++;
                }
            }
        }
        // Even if we have to re-set, we should make sure it's not already
        // set this way.
        if ((mismatch == 0) && (onB == 0) && (onA > 0) && (preferredOwnerSlot == 1))
        {
            return;
        }
        if ((mismatch == 0) && (onA == 0) && (onB > 0) && (preferredOwnerSlot == 2))
        {
            return;
        }

        final ControllerInfo finalPreferredOwner;
        // Since we've made it this far, we need to actually get
        // on with what we came to do.
        ControllerInfo desiredController = null;
        for (ControllerInfo controllerInfo : storageArrayInfo.getControllerInfos())
        {
            if (preferredOwnerSlot == controllerInfo.getPhysicalLocation().getSlot())
            {
                desiredController = controllerInfo;
                break;
            }
        }
        finalPreferredOwner = desiredController;

        String changeOwnershipComment = null;

        if (includesSnap && includesCopy)
        {
            changeOwnershipComment = MessageFormat.format(Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT"),
                                                          new Object[] {groupTypeString});
        } else if (includesCopy)
        {
            changeOwnershipComment = MessageFormat.format(Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT"),
                                                          new Object[] {groupTypeString});
        } else
        {
            changeOwnershipComment = MessageFormat.format(Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"),
                                                          new Object[] {groupTypeString});
        }

        // Create change ownership task Instance
        final ChangeOwnershipTask task = new ChangeOwnershipTask(volumeGroupInfo,
                                                                 finalPreferredOwner,
                                                                 storageArrayFacade);
        messagePanel = new MessagePanel(Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
                                        changeOwnershipComment,
                                        Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"),
                                        DialogPanel.ButtonOption.YES_NO);
        messageBox = messagePanel.createDialog(parentComponent, true);
        messagePanel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, parentComponent));
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e)
            {
                if (("state".equals(e.getPropertyName())) && (e.getNewValue() == Task.State.DONE))
                {
                    //Do Nothing
                } else
                {
                    messagePanel.close();
                }
            }
        });

        messageBox.setVisible(true);
        return;
    }

    /**
     * Returns a set of all unique drive types along with interface type of all drives in the storage array,
     * excluding drives of interface type 7 and of media type 1.
     * 
     * @param storageArrayFacade
     * @return the set of all unique drive types
     */
    public static DriveTypesAndName[] getAllDriveTypesAndName(final StorageArrayFacade storageArrayFacade) {
        final DriveInfo[] drives = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
        final HashMap<Integer, DriveTypesAndName> allDriveTypes = new HashMap<Integer, DriveTypesAndName>();

        for (final DriveInfo driveData : drives) {
            /* Filter by interface type. */
            if (driveData.getPhyDriveType().getValue() == 7) {
                continue;
            }
            /* Filter by media type. */
            if (driveData.getDriveMediaType().getValue() == 1) {
                continue;
            }
            final Integer driveType = StorageUtils.getSynthesizedDriveType(driveData);
            if (!allDriveTypes.containsKey(driveType)) {
                allDriveTypes.put(driveType, new DriveTypesAndName(driveData.getPhyDriveType(), driveData.getDriveMediaType()));
            }
        }

        /* Create a new array of DriveTypesAndNames */
        final DriveTypesAndName[] allDriveTypesAndNameArray = new DriveTypesAndName[allDriveTypes.size()];
        allDriveTypes.values().toArray(allDriveTypesAndNameArray);

        Arrays.sort(allDriveTypesAndNameArray);
        return allDriveTypesAndNameArray;
    }

    public static String getVolumeGroupSpeedString(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        DriveInfo[] volumeGroupDriveInfos;
        volumeGroupDriveInfos = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        if (volumeGroupInfo.getSpindleSpeedMatch())
        {
            return MessageFormat.format(Resource.getString("ALL_SPEED"),
                                        new Object[] {getDriveSpeedString(volumeGroupDriveInfos[0])});
        }

        /*
         *  Create a sorted list of the spindle speeds
         */
        Set<Integer> speedTypeSet = new HashSet<Integer>();
        for (DriveInfo driveData : volumeGroupDriveInfos)
        {
            speedTypeSet.add(new Integer(driveData.getSpindleSpeed()));
        }

        Integer[] speedArray = new Integer[speedTypeSet.size()];
        speedTypeSet.toArray(speedArray);

        Arrays.sort(speedArray);

        /*
         *  Create the speed string
         */
        StringBuffer speedString = new StringBuffer(getDriveSpeedString(speedArray[0].intValue()));
        for (int speedIndex = 1; speedIndex < speedArray.length; speedIndex++)
        {
            speedString.append(MessageFormat.format(Resource.getString("LIST_FORMAT"),
                                                    new Object[] {getDriveSpeedString(speedArray[speedIndex].intValue())}));
        }

        return speedString.toString();
    }

    public static String getDriveSpeedString(DriveInfo[] driveData)
    {
        int testSpeed = new Integer(driveData[0].getSpindleSpeed());
        for (DriveInfo currDrive : driveData)
        {
            if (currDrive.getSpindleSpeed() != testSpeed)
            {
                return Resource.getString("MIXED");
            }
        }

        return getDriveSpeedString(driveData[0]);
    }

    public static String getDriveSpeedString(DriveInfo driveData)
    {
        int speed = driveData.getSpindleSpeed();

        /*
         *  Drives of media type 3 have no spindle speed,
         *  so the speed is reported as not applicable.
         */
        if (driveData.getDriveMediaType().getValue() == 3)
        {
            return Resource.getString("NOT_APPLICABLE");
        }

        return getDriveSpeedString(speed);
    }

    public static String getDriveSpeedString(int speed)
    {
        if (speed == -1)
        {
            return Resource.getString("UNKNOWN");
        }
        return MessageFormat.format("{0}", new Object[] {Integer.valueOf(speed)});
    }

    public static String getDACapableString(DriveInfo[] driveData)
    {
        if (VolumeUtils.areAllDrivesProtectionCapable(driveData))
        {
            {
                return Resource.getString("YES");
            }
        } else if (VolumeUtils.areAnyDrivesProtectionCapable(driveData))
        {
            {
                return Resource.getString("NO_MIXED");
            }
        } else
        {
            return Resource.getString("NO");
        }
    }

    public static String getSecureCapableNoString(DriveInfo[] driveData)
    {
        if (VolumeUtils.areAnyDrivesSecurityCapable(driveData) && !VolumeUtils.areAllDrivesSecurityCapable(driveData))
        {
            return Resource.getString("NO_MIXED");
        }
        return Resource.getString("NO");
    }

    /**
     * Returns a synthesized drive type from the drive info.
     * The following assumes that there won't be a value of 100 or more for either PhysicalDriveType or DriveMediaType.
     * @param drive
     * @return the synthesized drive type
     */
    public static int getSynthesizedDriveType(final DriveInfo drive) {
        return drive.getPhyDriveType().getValue() * DRIVE_TYPE_MULTIPLIER
                + drive.getDriveMediaType().getValue();
    }

    /**
     * Given a synthesized drive type, returns the corresponding PhysicalDriveType value.
     * @param driveType
     * @return the corresponding PhysicalDriveType value
     */
    public static int getPhysicalDriveTypeFromSynthesized(final int driveType) {
        return driveType / DRIVE_TYPE_MULTIPLIER;
    }

    /**
     * Given a synthesized drive type, returns the corresponding DriveMediaType value.
     * @param driveType
     * @return the corresponding DriveMediaType value
     */
    public static int getDriveMediaTypeFromSynthesized(final int driveType) {
        return driveType % DRIVE_TYPE_MULTIPLIER;
    }

    /**
     * Returns the volumes of the storage array that are not repositories.
     *
     * @param  storageArrayInfo StorageArrayInfo
     * @param  extended passed on to {@link StorageArrayInfo#getVolumeInfos(boolean)}
     * @return List list of volumes
     */
    public static List<VolumeInfo> getNonRepositoryVolumes(final StorageArrayInfo storageArrayInfo, final boolean extended) {
        final List<VolumeInfo> volumeList = new ArrayList<VolumeInfo>();
        for (final VolumeInfo volume : storageArrayInfo.getVolumeInfos(extended)) {
            if (volume.isRepositoryVolumeInUse() || volume.isRepositoryVolume() || volume.isRepository() || volume.isLegacyRVMRepository()) {
                continue;
            }

            volumeList.add(volume);
        }

        return volumeList;
    }

    /**
     * Returns the total number of Volumes inside the given Volume Group.
     *
     * @param volumeGroupInfo
     * @param storageArrayInfo
     * @param extended true, if the volumes are looked up in extended mode,
     * false, to use {@link #getTotalNumberOfVolumesInGroup(VolumeGroupInfo, StorageArrayInfo)}
     * @return the Total Number of Volumes present in the Volume Group
     */
    public static int getTotalNumberOfVolumesInGroup(final VolumeGroupInfo volumeGroupInfo, final StorageArrayInfo storageArrayInfo, final boolean extended) {
        if (extended) {
            int numberOfVolumes = 0;
            for (final VolumeInfo volume : storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef(), true)) {
                if (volume.isRepositoryVolumeInUse() || volume.isRepositoryVolume() || volume.isRepository()) {
                    continue;
                }
                numberOfVolumes++;
            }
            return numberOfVolumes;
        }
        return getTotalNumberOfVolumesInGroup(volumeGroupInfo, storageArrayInfo);
    }

    /**
     * Calculates the usable capacity of a DiskPool by summing the capacity of all the volumes on the DiskPool and one or more
     * free extents if any.
     *
     * @param storageArrayInfo
     * @param volumeGroupInfo The DiskPool for which the usable capacity needs to be calculated.
     * @return the usable capacity of the input volume group
     */
    public static long calculateVolumeGroupUsableCapacity(final StorageArrayInfo storageArrayInfo, final VolumeGroupInfo volumeGroupInfo)
    {
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        FreeExtentInfo[] freeExtentInfos = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        long diskPoolCapacity = 0L;
        for (VolumeInfo volume : volumeInfos)
        {
            diskPoolCapacity += volume.getCapacity();
        }

        for (FreeExtentInfo freeExtent : freeExtentInfos)
        {
            diskPoolCapacity += freeExtent.getRawCapacity();
        }
        return diskPoolCapacity;
    }

    /**
     * Calculates the used capacity of a DiskPool by summing the capacity of all the volumes on the DiskPool
     *
     * @param storageArrayInfo
     * @param volumeGroupInfo The DiskPool for which the used capacity needs to be calculated.
     * @return the used capacity of the input volume group
     */
    public static long calculateVolumeGroupUsedCapacity(final StorageArrayInfo storageArrayInfo, final VolumeGroupInfo volumeGroupInfo) {
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        long diskPoolCapacity = 0L;
        for (VolumeInfo volume : volumeInfos)
        {
            diskPoolCapacity += volume.getCapacity();
        }

        return diskPoolCapacity;
    }

    /**
     * Returns the legacy repositories, i.e. repositories that are not pool repositories, in the storage array.
     * @param storageArrayInfo
     * @return the legacy repositories
     */
    public static List<VolumeInfo> getLegacyRepositories(final StorageArrayInfo storageArrayInfo)
    {
        List<VolumeInfo> repositories = new ArrayList<VolumeInfo>();
        for (VolumeInfo volume : storageArrayInfo.getVolumeInfos()) {
            if (volume.isRepository() || volume.isLegacyRVMRepository()) {
                repositories.add(volume);
            }
        }

        return repositories;
    }

    public static ControllerInfo getControllerAtSlot(int slotID, StorageArrayInfo storageArrayInfo) {
        ControllerInfo returnControllerInfo =  null;
        ControllerInfo[] ctrlrsInfo = storageArrayInfo.getControllerInfos();
        String slotName = ControllerInfo.getControllerSlotName(slotID);

        for ( ControllerInfo ci : ctrlrsInfo) {

            if (ci.getControllerSlotName().equalsIgnoreCase(slotName)) {

                returnControllerInfo =  ci;
                break;
            }
        }

        return returnControllerInfo;
    }
}
