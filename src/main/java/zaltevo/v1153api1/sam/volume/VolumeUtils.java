package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.CandidateSelectionType;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionHistoryData;
import zaltevo.v1153api1.symbol.ThinVolumeStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeGroupState;
import zaltevo.v1153api1.symbol.VolumeStatus;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;

public class VolumeUtils {

    private static final boolean IS_READ_AHEAD_DEFAULT = false;
    private static final long POLL_DELAY = 3000L; // 3 seconds
    private static final long MAX_POLL_TIME = 60000L; // 1 minute

    private static final long MILLIS_PER_SECOND = 1000L;

    private static final Icon ICON_NEEDATT = Resource.getIcon("ICON_NEEDATT");
    private static final Icon ICON_UNKNOWN = Resource.getIcon("ICON_UNKNOWN");
    private static final Icon ICON_FAILED = Resource.getIcon("ICON_FAILED");
    private static final Icon ICON_OVER_THRESHOLD = Resource.getIcon("ICON_OVER_THRESHOLD");
    private static final Icon ICON_STOPPED = Resource.getIcon("ICON_STOPPED");
    private static final Icon ICON_PROPS_FAILED = Resource.getIcon("ICON_PROPS_FAILED");
    private static final Icon ICON_PROPS_DEGRADED = Resource.getIcon("ICON_PROPS_DEGRADED");
    private static final Icon ICON_VOLUME_OPTIMAL = Resource.getIcon("ICON_VOLUME_OPTIMAL");
    private static final Icon ICON_PIT_VOLUME = Resource.getIcon("ICON_PIT_VOLUME");
    private static final Icon ICON_SNAPSHOT_OPTIMAL = Resource.getIcon("ICON_SNAPSHOT_OPTIMAL");
    private static final Icon ICON_THIN_OPTIMAL = Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL");
    private static final int SSD_ONLY_SUPPORTED_SEGMENT_SIZE = 4096;

    private VolumeUtils() {
    };


    /**
     *
     * returns true if the status of the volume is a reconfiguration state
     */
    public static boolean isVolumeInAReconfigurationOperation(VolumeInfo volume) {
        if ((volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DCE) && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DRM)
                && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DCEDRM) && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DSEG)
                && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DVE) && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_REMAPPING_DCEDVE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     *
     * returns true if volume is being copied backed
     */
    public static boolean isVolumeInACopyBackReconstructOperation(VolumeInfo volume) {
        if ((volume.getAction().getValue() != VolumeAction.VOL_ACTION_COPYBACK) && (volume.getAction().getValue() != VolumeAction.VOL_ACTION_RECONSTRUCTING)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Determine if there is a hot spare in the volume group for the passed FreeExtentInfo
     * 
     * @param freeExtentInfo
     * @param saInfo
     */
    public static boolean volumeGroupForFreeExtentHasAHotSpare(FreeExtentInfo freeExtentInfo, StorageArrayInfo saInfo) {
        boolean volumeGroupHasHotSpare = false;
        VolumeGroupRef volumeGroupRef = freeExtentInfo.getVolumeGroupRef();
        DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(volumeGroupRef);
        for (int i = 0; i < driveInfos.length; ++i) {
            if (driveInfos[i].getHotSpare()) {
                volumeGroupHasHotSpare = true;
                break;
            }
        }
        return volumeGroupHasHotSpare;
    }

    /**
     * Determine if there is an Offline Drive in the volume group for the passed FreeExtentInfo
     * 
     * @param freeExtentInfo
     * @param saInfo
     */
    public static boolean volumeGroupForFreeExtentHasAnOfflineDrive(FreeExtentInfo freeExtentInfo, StorageArrayInfo saInfo) {
        boolean volumeGroupHasAnOfflineDrive = false;
        VolumeGroupRef volumeGroupRef = freeExtentInfo.getVolumeGroupRef();
        DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(volumeGroupRef);
        for (int i = 0; i < driveInfos.length; ++i) {
            if (driveInfos[i].getOffline()) {
                volumeGroupHasAnOfflineDrive = true;
                break;
            }
        }
        return volumeGroupHasAnOfflineDrive;
    }


    /**
     * get the volume usage for a raid level
     */
    public static int getVolumeUsageForRAIDLevel(int raidLevel) {

        int usage;

        if (raidLevel == 3) {
            usage = 1;
        } else {
            usage = 3;
        }

        return usage;
    }

    /**
     * returns the segment size for the volume usage
     */
    public static int getSegmentSizeForVolumeUsage(StorageArrayFacade facade, int usageValue) {
        VolumeUsageHint[] volumeHints = facade.getStorageArrayInfo().getUsageHints();
        int segmentSize = facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];

        for (int i = 0; i < volumeHints.length; i++) {
            if (usageValue == volumeHints[i].getUsageHint().getValue()) {
                return volumeHints[i].getSegmentSize();
            }
        }

        Trace.getComponent(79).println(Level.WARNING, "Could not find VolumeUsageHint for VolumeUsage: " + usageValue);
        Trace.getComponent(79).println(Level.WARNING, "SegmentSize set to: " + segmentSize);

        return segmentSize;
    }

    /**
     * returns the read ahead for the cache for the volume usage
     */
    public static boolean
            getCacheReadAheadForVolumeUsage(StorageArrayFacade facade, int usageValue) {
        VolumeUsageHint[] volumeHints = facade.getStorageArrayInfo().getUsageHints();
        boolean isReadAhead = IS_READ_AHEAD_DEFAULT;
        int intReadAhead = 0;

        for (int i = 0; i < volumeHints.length; i++) {
            if (usageValue == volumeHints[i].getUsageHint().getValue()) {
                intReadAhead = volumeHints[i].getReadAhead();
                isReadAhead = (intReadAhead > 0);
                return isReadAhead;
            }
        }

        Trace.getComponent(79).println(Level.SEVERE, "Could not find VolumeUsageHint for VolumeUsage: " + usageValue);
        Trace.getComponent(79).println(Level.SEVERE, "CacheReadAhead set to: " + isReadAhead);

        return isReadAhead;
    }

    /**
     * builds the drive list from the expansion candidates
     * 
     * @param facade
     * @param volumeGroupInfo
     * @throws ManagementOperationFailedException
     */
    public static DriveInfo[] buildDriveList(StorageArrayFacade facade,
                                             VolumeGroupInfo volumeGroupInfo) throws ManagementOperationFailedException {

        Vector<DriveRef> driveRefVector = new Vector<DriveRef>();

        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();

        ExpansionCandidatesReturned expansionCandidatesReturned =
                                                                  facade.getVolumeGroupExpansionCandidates(volumeGroupInfo);

        for (int i = 0; i < expansionCandidatesReturned.getCandidates().length; i++) {
            DriveRef[] driveRefs = expansionCandidatesReturned.getCandidates()[i].getDrives();
            driveRefVector.addAll(Arrays.asList(driveRefs));
        }

        DriveInfo[] driveInfos = new DriveInfo[driveRefVector.size()];
        for (int i = 0; i < driveRefVector.size(); i++) {
            driveInfos[i] = storageArrayInfo.getDriveInfoFor(driveRefVector.elementAt(i));
        }

        return driveInfos;
    }

    /**
     * builds the drive list of SSD drives only
     * 
     * @param array
     */
    public static DriveInfo[] buildSSDDriveList(StorageArrayInfo array) {

        DriveInfo[] driveInfos = array.getDriveInfos();
        ArrayList<DriveInfo> ssdDriveList = new ArrayList<DriveInfo>();

        for (int i = 0; i < driveInfos.length; i++) {
            if (driveInfos[i].getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {
                ssdDriveList.add(driveInfos[i]);
            }
        }

        DriveInfo[] ssdDriveInfos = new DriveInfo[ssdDriveList.size()];
        ssdDriveList.toArray(ssdDriveInfos);

        return ssdDriveInfos;
    }

    /**
     * returns an array of optimal volume groups and disk pools
     */
    public static VolumeGroupInfo[] getOptimalVolumeGroups(StorageArrayInfo storageArrayInfo) {
        VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        ArrayList<VolumeGroupInfo> volumeGroupList = new ArrayList<VolumeGroupInfo>();
        if (volumeGroupInfos != null) {
            for (int i = 0; i < volumeGroupInfos.length; i++) {
                if (volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_COMPLETE) {
                    VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfos[i]
                            .getVolumeGroupRef());
                    boolean containsNonOptimalVolumes = false;
                    for (int j = 0; j < volumeInfos.length; j++) {
                        if (volumeInfos[j].getStatus().getValue() != VolumeStatus.VOL_STATUS_OPTIMAL) {
                            containsNonOptimalVolumes = true;
                            break;
                        }
                    }
                    if (!containsNonOptimalVolumes) {
                        volumeGroupList.add(volumeGroupInfos[i]);
                    }
                }
            }
        }
        VolumeGroupInfo[] optimalVolumeGroups = new VolumeGroupInfo[volumeGroupList.size()];
        volumeGroupList.toArray(optimalVolumeGroups);
        return optimalVolumeGroups;
    }

    public static VolumeGroupInfo[] getExportableVolumeGroups(StorageArrayInfo storageArrayInfo) {
        ArrayList<VolumeGroupInfo> vgList = new ArrayList<VolumeGroupInfo>();
        Trace.getComponent(96).println(Level.INFO, "[Enter]:VolumeUtils:getExportableVolumeGroups");
        VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
        if (volumeGroupInfos != null) {
            //traverse through the Volume Groups to determine the ones which are not in transitional states
            Trace.getComponent(96).println(Level.INFO,
                                           "getExportableVolumeGroups:Total Volume Groups: " + volumeGroupInfos.length);
            for (int i = 0; i < volumeGroupInfos.length; i++) {
                if (volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_COMPLETE) {
                    vgList.add(volumeGroupInfos[i]);
                }
            }
        }
        VolumeGroupInfo[] exportableVGs = new VolumeGroupInfo[vgList.size()];
        vgList.toArray(exportableVGs);
        Trace.getComponent(96).println(Level.INFO, "[Exit]:VolumeUtils:getExportableVolumeGroups:");
        return exportableVGs;
    }

    /**
     * Can take the passed StorageArrayInfo and returns an array VolumeGroupInfos that are importable
     */
    public static VolumeGroupInfo[] getImportableVolumeGroups(StorageArrayInfo storageArrayInfo) {
        ArrayList<VolumeGroupInfo> volumeGroupList = new ArrayList<VolumeGroupInfo>();
        Trace.getComponent(95).println(Level.INFO, "[Enter]: VolumeUtils : getImportableVolumeGroups");
        VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
        if (volumeGroupInfos != null) {
            //traverse through the Volume Groups to determine the importable ones
            Trace.getComponent(95).println(Level.INFO,
                                           "getImportableVolumeGroups:Total Volume Groups: " + volumeGroupInfos.length);
            for (int i = 0; i < volumeGroupInfos.length; i++) {
                if (volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_EXPORTED
                        || volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_CONTINGENT
                        || volumeGroupInfos[i].getState().getValue() == VolumeGroupState.VG_FORCED) {
                    volumeGroupList.add(volumeGroupInfos[i]);
                }
            }
        }
        VolumeGroupInfo[] importableVGs = new VolumeGroupInfo[volumeGroupList.size()];
        volumeGroupList.toArray(importableVGs);
        Trace.getComponent(95).println(Level.INFO,
                                       "[Exit]:VolumeUtils : Importable Volume Groups: " + importableVGs.length);
        return importableVGs;
    }

    /**
     * centers a window on the screen
     * 
     * @param window
     */
    public static void centerDialog(Window window) {

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = window.getSize().width;
        int h = window.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        window.setLocation(x, y);

    } // centerDialog()

    /**
     * Takes an array name and local title and builds a string
     * 
     * @param storageArrayInfo
     * @param title
     * @return
     */
    public static String getArrayNamedTitle(StorageArrayInfo storageArrayInfo, String title) {
        Object[] dialogTitleText = { storageArrayInfo.getUserAssignedLabel(), title };

        return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), dialogTitleText);
    }

    /**
     * Get the protection information capable volume candidates information.
     * 
     * @param RAIDLevel raidLevel
     * @param StorageArrayFacade storageArrayFacade
     * @param int driveMediaType
     * @param int driveType
     * @return Candidates[]
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel raidLevel,
                                                               StorageArrayFacade storageArrayFacade, int driveMediaType, int driveType, SecurityType[] securityTypes, boolean isProtected)
                                                                                                                                                                             throws ManagementOperationFailedException {

        VolumeCandidateInfo[] candidatesByProtection = null;
        DriveMediaType driveMediaTypeobject = new DriveMediaType(driveMediaType);
        ArrayList<VolumeCandidateInfo> volumeCandidateList = new ArrayList<VolumeCandidateInfo>();

        // getting the candidate list filtered on Security type

        for (int i = 0; i < securityTypes.length; i++) {

            candidatesByProtection = storageArrayFacade.getVolumeCandidatesByDriveCount(raidLevel, driveType, false,
                                                                                        securityTypes[i], driveMediaTypeobject, isProtected);

            // Adding the mixed candidates to the Volume Candidate list
            if ((securityTypes[i].getValue() == SecurityType.SECURITY_TYPE_NONE)
                    && (securityTypes.length > 1)) {

                for (VolumeCandidateInfo volumeCandidateInfo : candidatesByProtection) {

                    if (!(areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos()))) {
                        volumeCandidateList.add(volumeCandidateInfo);

                    }

                }
            } else {

                for (VolumeCandidateInfo volumeCandidateInfo : candidatesByProtection) {
                    volumeCandidateList.add(volumeCandidateInfo);

                }

            }

        }

        VolumeCandidateInfo[] allVolumeCandidates = new VolumeCandidateInfo[volumeCandidateList.size()];
        volumeCandidateList.toArray(allVolumeCandidates);

        Trace.getComponent(110)
                .println(Level.WARNING, "util volumeCandidateList.size() = " + volumeCandidateList.size());

        return allVolumeCandidates;
    }

    /**
     * Get the protection information capable volume candidates information.
     * 
     * @param RAIDLevel raidLevel
     * @param StorageArrayFacade storageArrayFacade
     * @param int driveMediaType
     * @param int driveType
     * @return Candidates[]
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel raidLevel,
                                                               StorageArrayFacade storageArrayFacade, int driveMediaType, int driveType, SecurityType[] securityTypes,
                                                               boolean isProtected, int securityLevel) throws ManagementOperationFailedException {

        VolumeCandidateInfo[] volumeCandidates = null;
        List<VolumeCandidateInfo> volumeCandidateList = new ArrayList<VolumeCandidateInfo>();
        DriveMediaType driveMediaTypeObject = new DriveMediaType(driveMediaType);
        SecurityLevel securityLevelObject = new SecurityLevel(securityLevel);

        // getting the candidate list filtered on Security type
        for (int i = 0; i < securityTypes.length; i++) {
            VolumeCandidateRequest volumeCandidateRequest = new VolumeCandidateRequest();
            volumeCandidateRequest.getCandidateSelectionType().getCandidateSelectionType()
                    .setValue(CandidateSelectionType.CANDIDATE_SEL_COUNT);
            volumeCandidateRequest.setRaidLevel(raidLevel);
            volumeCandidateRequest.getPhyDriveType().setValue(driveType);
            volumeCandidateRequest.setDssPreallocEnabled(false);
            volumeCandidateRequest.setSecurityType(securityTypes[i]);
            volumeCandidateRequest.setDriveMediaType(driveMediaTypeObject);
            volumeCandidateRequest.setOnlyProtectionInformationCapable(isProtected);
            volumeCandidateRequest.setAllocateReservedSpace(true);
            volumeCandidateRequest.setSecurityLevel(securityLevelObject);
            volumeCandidates = storageArrayFacade.getVolumeCandidatesByDriveCount(volumeCandidateRequest);

            if ((securityTypes[i].getValue() == SecurityType.SECURITY_TYPE_NONE)
                    && (securityTypes.length > 1)) {
                for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidates) {
                    if (!(areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos()))) {
                        volumeCandidateList.add(volumeCandidateInfo);
                    }
                }
            } else {
                volumeCandidateList.addAll(Arrays.asList(volumeCandidates));
            }
        }
        return volumeCandidateList.toArray(new VolumeCandidateInfo[volumeCandidateList.size()]);
    }

    /**
     * Get the protection information capable volume candidates information for only the free extents of all security
     * types.
     * 
     * @param RAIDLevel raidLevel
     * @param StorageArrayFacade facade
     * @param boolean dssPreallocEnabled
     * @return Candidates[]
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel,
                                                                         StorageArrayFacade facade, boolean dssPreallocEnabled)
                                                                                                                               throws ManagementOperationFailedException {
        SecurityType[] securityTypes;
        if (VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 21)
                && facade.getStorageArrayInfo().isSecurityLockKeySet()) {
            securityTypes =
                    new SecurityType[] {
                            new SecurityType(SecurityType.SECURITY_TYPE_ENABLED),
                            new SecurityType(SecurityType.SECURITY_TYPE_NONE) };
        } else {
            securityTypes = new SecurityType[] { new SecurityType(SecurityType.SECURITY_TYPE_NONE) };
        }

        VolumeCandidateInfo[] freeExtentCandidates =
                                                     getAllFreeExtentVolumeCandidates(raidLevel, facade,
                                                                                      securityTypes, dssPreallocEnabled);

        return freeExtentCandidates;
    }

    /**
     * Returns all candidates that when applied to free capacity will generate Protection Information capable volumes.
     * 
     * @param freeExtentCandidates
     * @param StorageArrayFacade
     * @return VolumeCandidateInfo[]
     */
    public static VolumeCandidateInfo[] getPiCapableFreeExtentVolumeCandidates(VolumeCandidateInfo[] freeExtentCandidates,
                                                                               StorageArrayFacade facade) {

        VolumeCandidateInfo[] piCapableCandidates = null;
        ArrayList<VolumeCandidateInfo> freeExtentList = new ArrayList<VolumeCandidateInfo>();

        if (isPIFeatureSupported(facade.getStorageArrayInfo())) {

            if (freeExtentCandidates != null) {
                for (int i = 0; i < freeExtentCandidates.length; i++) {
                    if (freeExtentCandidates[i].getFreeExtentInfo().getVolumeGroupInfo()
                            .getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                        freeExtentList.add(freeExtentCandidates[i]);
                    }
                }
            }

        }

        piCapableCandidates = new VolumeCandidateInfo[freeExtentList.size()];
        freeExtentList.toArray(piCapableCandidates);

        return piCapableCandidates;
    }

    /**
     * Get the protection information capable volume candidates information for only the free extents, for each of the
     * given security types.
     * 
     * @param RAIDLevel raidLevel
     * @param StorageArrayFacade facade
     * @param SecurityType[] securityTypes
     * @param boolean dssPreallocEnabled
     * @return Candidates[]
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[]
            getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel, StorageArrayFacade facade, SecurityType[] securityTypes,
                                             boolean dssPreallocEnabled) throws ManagementOperationFailedException {

        ArrayList<VolumeCandidateInfo> volumeCandidateList = new ArrayList<VolumeCandidateInfo>();
        // getting the candidate list filtered on Security type
        for (int i = 0; i < securityTypes.length; i++) {
            VolumeCandidateInfo[] candidatesBySecurity =
                                                         facade.getFreeExtentVolumeCandidates(raidLevel, dssPreallocEnabled,
                                                                                              securityTypes[i],
                                                                                              new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL));
            for (VolumeCandidateInfo volumeCandidateInfo : candidatesBySecurity) {
                volumeCandidateList.add(volumeCandidateInfo);

            }
        }

        VolumeCandidateInfo[] allVolumeCandidates = new VolumeCandidateInfo[volumeCandidateList.size()];
        volumeCandidateList.toArray(allVolumeCandidates);
        return allVolumeCandidates;
    }

    /**
     * If all the drives are security capable.
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAllDrivesSecurityCapable(DriveInfo[] driveInfos) {

        boolean allSecurityCapable = true;

        for (DriveInfo driveInfo : driveInfos) {
            if (!driveInfo.getFdeCapable()) {
                allSecurityCapable = false;
                break;
            }

        }

        return allSecurityCapable;
    }

    /**
     * If the security capability of all the drives are FIPS.
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAllFipsDrives(DriveInfo[] driveInfos) {

        for (DriveInfo driveInfo : driveInfos) {
            if (!driveInfo.getFipsCapable()) {
                return false;
            }

        }

        return true;
    }

    /**
     * If all the drives are SSD drives
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAllDrivesMediaTypeSSD(DriveInfo[] driveInfos) {

        for (DriveInfo driveInfo : driveInfos) {
            if (driveInfo.getDriveMediaType().getValue() != DriveMediaType.DRIVE_MEDIA_SSD) {
                return false;
            }

        }

        return true;
    }

    /**
     * If any of the drives is security capable.
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAnyDrivesSecurityCapable(DriveInfo[] driveInfos) {

        for (DriveInfo driveInfo : driveInfos) {
            if (driveInfo.getFdeCapable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * If all the drives are security enabled.
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAllDrivesSecurityEnable(DriveInfo[] driveInfos) {

        boolean allSecurityEnable = true;

        for (DriveInfo driveInfo : driveInfos) {
            if (!driveInfo.getFdeEnabled()) {
                allSecurityEnable = false;
                break;
            }

        }

        return allSecurityEnable;
    }

    /**
     * If any of the drives is security enabled.
     * 
     * @param DriveInfo[] driveInfos
     * 
     * @return boolean
     */
    public static boolean areAnyDrivesSecurityEnabled(DriveInfo[] driveInfos) {

        for (DriveInfo driveInfo : driveInfos) {
            if (driveInfo.getFdeEnabled()) {
                return true;
            }
        }

        return false;
    }

    public static boolean areAllDrivesProtectionCapable(DriveInfo[] driveInfos) {
        boolean allPiCapable = true;

        for (DriveInfo driveInfo : driveInfos) {
            if (!driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                allPiCapable = false;
                break;
            }
        }

        return allPiCapable;
    }

    public static boolean areAnyDrivesProtectionCapable(DriveInfo[] driveInfos) {

        for (DriveInfo driveInfo : driveInfos) {
            if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                return true;
            }
        }

        return false;
    }

    public static boolean areAllCandidatesProtectionCapable(VolumeCandidateInfo[] volInfos) {
        boolean allPiCapable = true;

        for (VolumeCandidateInfo volInfo : volInfos) {
            if (!volInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                allPiCapable = false;
                break;
            }
        }

        return allPiCapable;
    }

    /**
     * Get the drawer column string
     * 
     * @return String
     */
    public static String getDrawerColumnString(DriveInfo driveInfo) {
        String drawerString;

        if (driveInfo.getDrawerLocation() != -1) {
            drawerString = Integer.toString(driveInfo.getDrawerLocation());

        } else {
            drawerString = Resource.getString("DASH");

        }

        return drawerString;
    }

    public static String buildDriveLocationString(boolean includeDrawer, DriveInfo[] driveInfos) {
        Object[] args;

        StringBuffer stringBuffer = new StringBuffer();

        for (DriveInfo driveInfo : driveInfos) {
            if (includeDrawer) {
                args =
                        new Object[] { driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                                VolumeUtils.getDrawerColumnString(driveInfo), driveInfo.getPositionName() };
                stringBuffer.append(MessageFormat.format(Resource.getString("LOCATION_BRACKETS_WITH_DRAWER"), args[0],
                                                         args[1], args[2]));
            } else {
                args =
                        new Object[] { driveInfo.getLocationInfo().getTrayInfo().getTrayId(),
                                driveInfo.getPositionName() };
                stringBuffer.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), args[0], args[1]));
            }
        }

        if (stringBuffer.length() >= 2) {
            stringBuffer.setLength(stringBuffer.length() - 2);
        }
        return stringBuffer.toString();
    }

    /**
     * Get the security capable string based on security capable status.
     * 
     * @param DriveInfo driveInfo
     * @return String
     */
    public static String getDriveSecurityCapableString(DriveInfo driveInfo) {
        String securityCapable = null;
        if (driveInfo.getFdeCapable()) {
            securityCapable = Resource.getString("YES_TEXT_STRING");
        } else {
            securityCapable = Resource.getString("NO_TEXT_STRING");
        }
        return securityCapable;
    }

    /**
     * Get the security enable string based on security enable status.
     * 
     * @param DriveInfo driveInfo
     * @return String
     */
    public static String getDriveSecurityEnableString(DriveInfo driveInfo) {
        String securityEnable = null;
        if (driveInfo.getFdeEnabled()) {
            securityEnable = Resource.getString("YES_TEXT_STRING");
        } else {
            securityEnable = Resource.getString("NO_TEXT_STRING");
        }
        return securityEnable;
    }

    /**
     * Get the protection capable string based on protection info capable status.
     * 
     * @param DriveInfo driveInfo
     * @return String
     */
    public static String getDriveProtectionCapableString(DriveInfo driveInfo) {
        String piCapable = Resource.getString("NO_TEXT_STRING");
        if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            piCapable = Resource.getString("YES_TEXT_STRING");
        }
        return piCapable;
    }

    /**
     * Get the Security capable string based on security capable status.
     * 
     * @param SecurityType securityType
     * @param SecurityLevel securityLevel
     * @param DriveInfo drives[]
     * @return String
     */
    public static String getSecurityCapablityString(SecurityType securityType, SecurityLevel securityLevel,
                                                    DriveInfo[] drives, boolean fipsDriveExists) {
        String securityCapable = null;

        if (fipsDriveExists) {
            if (securityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS) {
                securityCapable =
                        MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"),
                                             Resource.getString("DRIVE_SECURITY_FIPS"));
            } else if (securityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_FDE) {
                securityCapable =
                        MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"),
                                             Resource.getString("DRIVE_SECURITY_FDE"));
            } else if (securityLevel.getValue() == SecurityLevel.SECURITY_LEVEL_MIXED) {
                securityCapable =
                        MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"),
                                             Resource.getString("DRIVE_SECURITY_MIXED"));
            } else {
                securityCapable = Resource.getString("NO_TEXT_STRING");
            }
        } else {
            if (securityType.getValue() == SecurityType.SECURITY_TYPE_NONE
                    && !VolumeUtils.areAllDrivesSecurityCapable(drives)) {

                securityCapable = Resource.getString("NO_TEXT_STRING");
            } else {
                securityCapable = Resource.getString("YES_TEXT_STRING");
            }
        }
        return securityCapable;
    }

    /**
     * Get the security enable string of a volume candidate.
     * 
     * @param VolumeCandidateInfo volumeCandidate
     * @return String
     */
    public static String getVolumeCandidateSecurityEnableString(VolumeCandidateInfo volumeCandidate) {
        if (volumeCandidate.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) {
            return Resource.getString("YES_TEXT_STRING");
        }
        return Resource.getString("NO_TEXT_STRING");
    }

    /**
     * Get the protection capable string based on protection info capable status.
     * 
     * @param VolumeCandidateInfo volumeCandidate
     * @return String
     */
    public static
            String getVolumeCandidateProtectionCapableString(VolumeCandidateInfo volumeCandidate) {
        String piCapable = Resource.getString("NO_TEXT_STRING");
        if (volumeCandidate.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            piCapable = Resource.getString("YES_TEXT_STRING");
        }
        return piCapable;
    }

    /**
     * Verify on FDE Capable column need to be shown
     * 
     * @param StorageArrayInfo saInfo
     * 
     * @return boolean
     */
    public static boolean removeSecurityCapableColumn(StorageArrayInfo saInfo) {

        boolean removeColumn = false;

        if (!VolumeUtils.isFeatureEnabled(saInfo, 21)
                && !VolumeUtils.isSecurityCapableDriveExist(saInfo)) {

            removeColumn = true;

        }

        return removeColumn;

    }

    public static boolean removeProtectionCapableColumn(StorageArrayInfo saInfo) {

        boolean removeColumn = false;

        if (!VolumeUtils.isFeatureSupported(saInfo, 22) && !isPiDriveExist(saInfo)) {

            removeColumn = true;

        }

        return removeColumn;

    }

    public static boolean isPIFeatureSupported(StorageArrayInfo saInfo) {
        return !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)
               && !removeProtectionCapableColumn(saInfo);
    }

    /**
     * see if the Feature is enabled
     * 
     * @param saInfo
     * @param featureId
     * @return
     */
    public static boolean isFeatureEnabled(StorageArrayInfo saInfo, int featureId) {
        boolean enabled = false;
        FeatureView featureView = saInfo.getFeatureView(featureId);
        if (featureId == 22) {
            // T10PI is only reported when NO_T10PI_SUPPORT is not set
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && (featureView != null)) {
                enabled = featureView.isEnabled();
            }
        } else {
            if (featureView != null) {
                enabled = featureView.isEnabled();
            } else {
                Trace.getComponent(79).println(Level.SEVERE, "Feature is not available");
            }
        }
        return enabled;
    }

    /**
     * Check the feature support on the array.
     * 
     * @param saInfo
     * @param featureId
     * @return
     */
    public static boolean isFeatureSupported(StorageArrayInfo saInfo, int featureId) {
        boolean supported = false;

        FeatureView featureView = saInfo.getFeatureView(featureId);
        // T10PI is only reported when NO_T10PI_SUPPORT is not set
        if (featureId == 22) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && (featureView != null)) {
                supported = featureView.isSupported();
            }
        } else {
            if (featureView != null) {
                supported = featureView.isSupported();
            } else {
                Trace.getComponent(79).println(
                                             Level.SEVERE,
                                             " The Feature - id : " + featureId + " is not supported in this array.");
            }
        }
        return supported;
    }

    /**
     * Verify whether Feature is active on the array or not, a feature may be configured with the intent of enabling it
     * in future. A feature may be active but enable bit of the feature could be set to false.
     * 
     * @param saInfo
     * @param featureId
     * @return
     */
    public static boolean isFeatureActive(StorageArrayInfo saInfo, int featureId) {
        boolean active = false;
        FeatureView featureView = saInfo.getFeatureView(featureId);
        // T10PI is only reported when NO_T10PI_SUPPORT is not set
        if (featureId == 22) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && (featureView != null)) {
                active = featureView.isEnabled() || !featureView.isFullyCompliant();
            }
        } else {
            if (featureView != null) {
                active = (featureView.isEnabled() || !featureView.isFullyCompliant());
            } else {
                Trace.getComponent(79).println(Level.WARNING, " The Feature - id : {0} is not supported in this array.",
                                             featureId);
            }
        }
        return active;
    }

    /**
     * Verify whether any FDE capable Drive exist
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isSecurityCapableDriveExist(StorageArrayInfo storageArrayInfo) {
        boolean fdeDriveExist = false;
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();

        for (int i = 0; i < driveInfos.length; i++) {
            if (driveInfos[i].getFdeCapable()) {
                fdeDriveExist = true;
                break;
            }

        }

        return fdeDriveExist;
    }

    /**
     * Verify whether any unassigned FDE capable Drive exist
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isSecurityCapableCandidateExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        boolean fdeDriveExist = false;

        for (int i = 0; i < driveInfos.length; i++) {
            if (driveInfos[i].getAvailable() && driveInfos[i].getFdeCapable()) {
                fdeDriveExist = true;
                break;
            }
        }

        return fdeDriveExist;
    }

    /**
     * Verify whether any unassigned protection information capable Drive exist.
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isProtectionCapableVGCandidateExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        boolean piDriveExist = false;
        if (isFeatureSupported(storageArrayInfo, 22)) {
            for (int i = 0; i < driveInfos.length; i++) {
                if (driveInfos[i].getAvailable()
                        && driveInfos[i].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    piDriveExist = true;
                    break;
                }
            }
        }
        return piDriveExist;
    }

    /**
     * Verify whether any Protection capable Drive exist
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isPiDriveExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
        boolean piDriveExist = false;
        if (isFeatureSupported(storageArrayInfo, 22)) {
            for (int i = 0; i < driveInfos.length; i++) {
                if (driveInfos[i].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    piDriveExist = true;
                    break;
                }
            }
        }
        return piDriveExist;
    }

    /**
     * Verify the parameters necessary for enabling the option for creating PI Enabled volume:
     * <p>
     * 1. Atleast one PI Capable Hard Drive should be present.<br>
     * 2. Feature key for T10PIEnabled should be set and active.
     * </p>
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isPICriteriaMet(StorageArrayInfo storageArrayInfo) {
        boolean criteriaMet = false;
        if (isPiDriveExist(storageArrayInfo) && isFeatureEnabled(storageArrayInfo, 22)) {

            criteriaMet = true;
        }

        return criteriaMet;
    }

    /**
     * Check for the volume exists in volume group which is pi enabled or not
     * 
     * @param saInfo
     * @param vgInfo
     * @return boolean
     */
    public static boolean isPiEnabledVolumeExistInVg(StorageArrayInfo saInfo, VolumeGroupInfo vgInfo) {

        VolumeInfo[] volumeInfos = saInfo.getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());
        boolean piEnabledVolExist = false;

        for (int i = 0; i < volumeInfos.length; i++) {

            if (volumeInfos[i].getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION) {
                piEnabledVolExist = true;
            }
        }

        return piEnabledVolExist;
    }

    /**
     * Verify whether any unassigned FDE capable Drive exist
     * 
     * @param storageArrayInfo
     * @return boolean
     */
    public static boolean isUnassignedFDEDriveAvailable(StorageArrayInfo storageArrayInfo) {
        boolean fdeDriveExist = false;
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();

        for (int i = 0; i < driveInfos.length; i++) {
            if (driveInfos[i].getFdeCapable() && isDriveAvailable(driveInfos[i])) {
                fdeDriveExist = true;
                break;
            }

        }

        return fdeDriveExist;
    }

    /**
     * Check whether any drive is Available or not .
     * 
     * @param driveInfo
     * @return boolean
     */
    public static boolean isDriveAvailable(DriveInfo driveInfo) {
        boolean driveAvailable = false;

        if (driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED
                && driveInfo.getAvailable() && driveInfo.getLocationInfo().getTrayInfo() != null) {
            driveAvailable = true;
        }

        return driveAvailable;
    }

    /**
     * 
     * @param availableDrives
     * @param securityTypes
     * @return
     */
    public static
            DriveInfo[] getFilteredOnSecurity(DriveInfo[] availableDrives, SecurityType[] securityTypes) {
        boolean[] fdeCapableStatus = new boolean[securityTypes.length];
        boolean[] fdeEnableStatus = new boolean[securityTypes.length];
        ArrayList<DriveInfo> driveList = new ArrayList<DriveInfo>();

        for (int i = 0; i < securityTypes.length; i++) {

            switch (securityTypes[i].getValue()) {

                case SecurityType.SECURITY_TYPE_NONE:
                    fdeCapableStatus[i] = false;
                    fdeEnableStatus[i] = false;
                    break;

                case SecurityType.SECURITY_TYPE_CAPABLE:
                    fdeCapableStatus[i] = true;
                    fdeEnableStatus[i] = false;
                    break;

                case SecurityType.SECURITY_TYPE_ENABLED:
                    fdeCapableStatus[i] = true;
                    fdeEnableStatus[i] = true;
                    break;

                default:

                    Trace.getComponent(79).println(Level.SEVERE, "VolumeUtils:Invalid security type.");
                    break;

            }

        }

        for (DriveInfo driveInfo : availableDrives) {

            for (int i = 0; i < fdeCapableStatus.length; i++) {

                if (driveInfo.getFdeCapable() == fdeCapableStatus[i]
                        && driveInfo.getFdeEnabled() == fdeEnableStatus[i]) {
                    driveList.add(driveInfo);
                    break;
                }

            }

        }

        DriveInfo[] driveInfos = new DriveInfo[driveList.size()];
        driveList.toArray(driveInfos);
        return driveInfos;
    }

    /**
     * Get the Security capable string based on security capable status.
     * 
     * @param VolumeGroupInfo volumeGroup
     * 
     * @param int securityType
     * 
     * @return String
     * 
     */
    public static
            String getVolumeGroupSecurityString(VolumeGroupInfo volumeGroupInfo, int securityType) {

        String securityCapable;

        if (volumeGroupInfo.getSecurityType().getValue() == securityType) {

            securityCapable = Resource.getString("YES_TEXT_STRING");

        } else {
            securityCapable = Resource.getString("NO_TEXT_STRING");
        }

        return securityCapable;

    }

    /**
     * @deprecated Use SamUtilities.doesTrayWithDrawersExist instead. Returns true if there is a tray in the storage
     * array that can have drawers.
     * 
     * @param trayInfos
     * @return
     */
    @Deprecated
    public static boolean isWembleyTrayExists(TrayInfo[] trayInfos) {
        return SamUtilities.doesTrayWithDrawersExist(trayInfos);
    }

    /**
     * This method returns the Media type String to be used on the volume properties property table.
     * 
     * @return Media type as a string
     */
    public static String driveMediaTypeValueToString(int driveMediaType) {
        String returnValue;
        switch (driveMediaType) {
            case 2:
                returnValue = Resource.getString("HDD_DRIVE_LABEL");
                break;

            case 3:
                returnValue = Resource.getString("SSD_DRIVE_LABEL");
                break;

            default:
                returnValue = "";
                break;
        }
        return returnValue;
    }

    /**
     * This method returns the Drive media type String to be used in the messages etc.
     * 
     * @return Media type as a String
     */
    public static String getDriveMediaTypeFullString(int driveMediaType) {
        String fullString;
        switch (driveMediaType) {
            case 3:
                fullString = Resource.getString("SSD_FULL_NAME");
                break;

            case 2:
                fullString = Resource.getString("HDD_FULL_NAME");
                break;

            default:
                fullString = new String();
                Trace.getComponent(89)
                        .println(Level.WARNING, "getDriveMediaTypeFullString. Unknown drive media Type");
                break;

        }

        return fullString;
    }

    /**
     * This method returns the Drive interface type String to be used in the messages etc.
     * 
     * @return Drive type as a String
     */
    public static String getDriveInterfaceTypeFullString(int driveInterfaceType) {
        String fullString;
        switch (driveInterfaceType) {
            case 2:
            case 5:
                fullString = Resource.getString("FIBRE_FULL_NAME");
                break;

            case 3:
                fullString = Resource.getString("SATA_FULL_NAME");
                break;

            case 4:
                fullString = Resource.getString("PATA_FULL_NAME");
                break;

            case 6:
                fullString = Resource.getString("SAS_FULL_NAME");
                break;

            default:
                fullString = new String();
                Trace.getComponent(89)
                        .println(Level.WARNING, "getDriveInterfaceTypeFullString. Unknown Drive Type");
                break;

        }

        return fullString;
    }

    /**
     * 
     * @param saInfo
     * @return
     */
    public static DriveInfo[] getAllSSDFreeDrives(StorageArrayInfo saInfo) {

        ArrayList<DriveInfo> driveCandidateList = new ArrayList<DriveInfo>();
        DriveInfo[] allDrives = saInfo.getAllDriveInfos();

        for (DriveInfo driveCandidateInfo : allDrives) {
            if (driveCandidateInfo.getAvailable()
                    && driveCandidateInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {

                driveCandidateList.add(driveCandidateInfo);
            }
        }

        DriveInfo[] allSSDCandidates = new DriveInfo[driveCandidateList.size()];
        driveCandidateList.toArray(allSSDCandidates);

        return allSSDCandidates;
    }

    /**
     * 
     * @param saInfo
     * @return
     */
    public static DriveInfo[] getAllDaCapableSSDFreeDrives(StorageArrayInfo saInfo) {

        ArrayList<DriveInfo> driveCandidateList = new ArrayList<DriveInfo>();
        DriveInfo[] allSSDFreeDrives = getAllSSDFreeDrives(saInfo);

        for (DriveInfo driveCandidateInfo : allSSDFreeDrives) {
            if (driveCandidateInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {

                driveCandidateList.add(driveCandidateInfo);
            }
        }

        DriveInfo[] allDACapableSSDCandidates = new DriveInfo[driveCandidateList.size()];
        driveCandidateList.toArray(allDACapableSSDCandidates);

        return allDACapableSSDCandidates;
    }

    /**
     * Gets the volume candidate object for the given free extent.
     * 
     * @param freeExtent
     * @param facade
     * @return
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo getVolumeCandidate(FreeExtentInfo freeExtent, StorageArrayFacade facade)
                                                                                                              throws ManagementOperationFailedException {

        VolumeCandidateInfo[] candidates =
                                           getAllFreeExtentVolumeCandidates(new RAIDLevel(freeExtent.getVolumeGroupInfo()
                                                                                                    .getRaidLevel()),
                                                                            facade, true);
        for (VolumeCandidateInfo candidate : candidates) {
            if (candidate.getFreeExtentInfo().getReference().equals(freeExtent.getReference())) {
                // Return the volume candidate that correspond to the free extent
                return candidate;
            }
        }
        // No volume candidate corresponds to the free extent passed in.
        Trace.getComponent("VolumeServices")
             .println(Level.WARNING, "No volume candidate returned matching free extent {0}.", freeExtent);
        return null;
    }

    /**
     * Polls for a volume with the specified name to be discovered until a maximum timeout period of 60 secs.
     * 
     * @param volumeName
     * @param facade
     * @return
     * @throws ManagementOperationFailedException
     */
    public static VolumeInfo pollForVolume(String volumeName, StorageArrayFacade facade)
                                                                                        throws ManagementOperationFailedException {
        long endTime = System.currentTimeMillis() + MAX_POLL_TIME;
        while (System.currentTimeMillis() < endTime) {
            VolumeInfo volume = facade.getStorageArrayInfo().getVolumeInfoByName(volumeName);
            if (volume != null) {
                // Volume exists
                return volume;
            } else {
                try {
                    Thread.sleep(POLL_DELAY);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            facade.refresh();
        }
        return null;
    }

    /**
     * Checks if the drives in the given volume group are of the given drive media type, judged by the first drive.
     * 
     * @param volumeGroup
     * @param driveMediaType
     * @param saInfo
     * @return true if drive list contains the same media type drive
     */
    public static boolean isVolumeGroupOfMediaType(VolumeGroupInfo volumeGroup, int driveMediaType,
                                                   StorageArrayInfo saInfo) {

        DriveInfo drives[] = saInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());

        return (drives[0].getDriveMediaType().getValue() == driveMediaType);
    }


    /**
     * Gets the localized status string for a thin volume.
     * 
     * @param thinVolume thin volume for which status is desired
     * @return localized status string
     */
    public static String getThinVolumeStatusString(ThinVolumeInfo thinVolume) {
        String status;
        switch (thinVolume.getThinStatus().getValue()) {
            case ThinVolumeStatus.THIN_VOL_STATUS_OPTIMAL:
                status = Resource.getString("OPTIMAL");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FULL:
                status = Resource.getString("FULL");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_OVER_THRESH:
                status = Resource.getString("OVER_THRESHOLD");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FAILED:
                status = Resource.getString("FAILED");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_INITIALIZING:
                status = Resource.getString("INITIALIZING");
                break;
            default:
                status = Resource.getString("UNKNOWN");
                break;
        }
        return status;
    }

    public static URL getThinVolumeStatusIconURL(ThinVolumeInfo thinVolume) {
        URL iconURL = null;
        switch (thinVolume.getThinStatus().getValue()) {
            case ThinVolumeStatus.THIN_VOL_STATUS_OPTIMAL:
            case ThinVolumeStatus.THIN_VOL_STATUS_INITIALIZING:
                iconURL = Resource.getIconURL("ICON_OPTIMAL");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FULL:
                iconURL = Resource.getIconURL("ICON_THIN_VOLUME_DEGRADED");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_OVER_THRESH:
                iconURL = Resource.getIconURL("ICON_THIN_VOLUME_OVER_THRESHOLD");
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FAILED:
                iconURL = Resource.getIconURL("ICON_THIN_VOLUME_FAILED");
                break;
            default:
                iconURL = null;
                break;
        }
        return iconURL;
    }

    /**
     * Return true if roll-back on the volume is in progress.
     * 
     * @param volume
     * @return true if roll-back on the volume is in progress.
     */
    public static boolean isPiTRollbackInProgress(VolumeInfo volume) {

        boolean isRollbackInProgress = false;

        ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();
        pitGroups.addAll(Arrays.asList(volume.getAssociatedPITGroupInfos()));
        pitGroups.addAll(Arrays.asList(volume.getAssociatedCGPITGroupInfos()));

        for (PITGroupInfo pitGroup : pitGroups) {
            if (pitGroup.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) {
                isRollbackInProgress = true;
                break;
            }
        }
        return isRollbackInProgress;
    }

    /**
     * Builds a text representation of the repository expansion history to be displayed in a dialog. The history data is
     * represented in a tabular format using a text table printer.
     * 
     * @param thinVolume ThinVolume object
     * @param expansionHistoryData An array of expansion history data objects.
     * @return A localized multi-line string containing a tabular listing of expansion history data.
     * 
     * @see TextTablePrinter
     * @see ThinVolumeRepositoryExpansionHistoryData
     */
    public static String buildRepositoryExpansionHistory(ThinVolumeInfo thinVolume,
                                                         ThinVolumeRepositoryExpansionHistoryData[] expansionHistoryData) {

        String newLine = System.getProperty("line.separator");
        TextTablePrinter table =
                                 new TextTablePrinter(
                                                      new String[] { Resource.getString("LOGGED_TIME"),
                                                              Resource.getString("EXPANSION_TYPE"),
                                                              Resource.getString("START_CAPACITY"),
                                                              Resource.getString("END_CAPACITY") });
        String rowData[] = new String[4];
        StringBuilder expansionHistoryText = new StringBuilder();

        expansionHistoryText.append(MessageFormat.format(Resource.getString("THIN_VOLUME_NAME"),
                                                         thinVolume.getUserAssignedLabel()));

        expansionHistoryText.append(newLine);

        ConcatVolumeMemberInfo[] concatVolumeMembers =
                                                       thinVolume.getRepository().getAssociatedConcatVolumeMemberInfos();
        expansionHistoryText.append(MessageFormat.format(Resource.getString("THIN_REPOSITORY_NAME"),
                                                         concatVolumeMembers[0].getMemberVolumeInfo()
                                                                               .getUserAssignedLabel()));

        expansionHistoryText.append(newLine).append(newLine);

        for (ThinVolumeRepositoryExpansionHistoryData historyEntry : expansionHistoryData) {
            // start time is in seconds
            rowData[0] = DateTimeUtils.getDateTimeString(historyEntry.getStartTime() * MILLIS_PER_SECOND);
            rowData[1] = RepositoryUtils.getExpansionTypeString(historyEntry.getType().getValue());
            rowData[2] = new Capacity(historyEntry.getPreExpansionCapacityInBytes(), true).toString();
            rowData[3] = new Capacity(historyEntry.getPostExpansionCapacityInBytes(), true).toString();
            table.addRowData(rowData);
        }

        expansionHistoryText.append(table.getColHeader());
        expansionHistoryText.append(newLine);
        expansionHistoryText.append(table.getTableData());

        return expansionHistoryText.toString();
    }

    /**
     * Returns status icon for a volume. Method will determine the type of the volume and will call the appropriate
     * method to get the icon.
     * 
     * @param volume volume for which icon is desired.
     * @return Icon The icon for the volume's status.
     */
    public static Icon getVolumeStatusIcon(VolumeInterface volume) {
        if (volume.getVolumeType() == 4) {
            return getStatusIconForThinVolume((ThinVolumeInfo) volume);
        } else if (volume.getVolumeType() == 0) {
            return getStatusIconForStandardVolume((VolumeInfo) volume);
        } else if (volume.getVolumeType() == 2) {
            return getStatusIconForPitVolume((PITViewInfo) volume);
        } else if (volume.getVolumeType() == 1) {
            return getStatusIconForSnapshotVolume((SnapshotVolumeInfo) volume);
        } else {
            assert false; // will return null
        }

        return null;
    }

    /**
     * Return a status icon for a SnapshotVolume.
     * 
     * @param snapshotVolume snapshot volume object
     * @return status icon for the snapshot volume
     */
    private static Icon getStatusIconForSnapshotVolume(SnapshotVolumeInfo snapshotVolume) {
        switch (snapshotVolume.getStatus().getValue()) {
            case SnapshotStatus.SNAP_STATUS_ACTIVE:
                return ICON_SNAPSHOT_OPTIMAL;
            case SnapshotStatus.SNAP_STATUS_FAILED:
            case SnapshotStatus.SNAP_STATUS_OFFLINE:
                return ICON_PROPS_FAILED;
            case SnapshotStatus.SNAP_STATUS_DISABLED:
                return ICON_STOPPED;
            default:
                Trace.getComponent("Utilities").println(
                                                        Level.SEVERE,
                                                        "Unknown Snapshot Volume status of : ",
                                                        snapshotVolume.getStatus().getValue());
                assert false : snapshotVolume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }

    /**
     * Get a status icon for a PiT View
     * 
     * @param pitVolume PiT View that we are wanting the status icon for
     * @return status icon for PiT View
     */
    private static Icon getStatusIconForPitVolume(PITViewInfo pitVolume) {
        if (pitVolume.getOffline()) {
            // The volume is offline!
            return ICON_PROPS_FAILED;
        }

        switch (pitVolume.getStatus().getValue()) {
            case PITViewStatus.PIT_VIEW_STATUS_UNKNOWN:
                return ICON_UNKNOWN;
            case PITViewStatus.PIT_VIEW_STATUS_OPTIMAL:
                return ICON_PIT_VOLUME;
            case PITViewStatus.PIT_VIEW_STATUS_STOPPED:
                return ICON_STOPPED;
            case PITViewStatus.PIT_VIEW_STATUS_FAILED:
                return ICON_PROPS_FAILED;
            case PITViewStatus.PIT_VIEW_STATUS_OVER_THRESHOLD:
                return ICON_OVER_THRESHOLD;
            case PITViewStatus.PIT_VIEW_STATUS_FULL:
                return ICON_FAILED;
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown PiT View status of : ",
                                                        pitVolume.getStatus().getValue());
                assert false : pitVolume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }

    /**
     * Get a status icon for a Standard Volume.
     * 
     * @param volume volume of interested
     * @return status icon for the volume
     */
    private static Icon getStatusIconForStandardVolume(VolumeInfo volume) {
        if (volume.getOffline()) {
            // The volume is offline!
            return ICON_PROPS_FAILED;
        }

        switch (volume.getStatus().getValue()) {
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                return ICON_VOLUME_OPTIMAL;
            case VolumeStatus.VOL_STATUS_DEGRADED:
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                return ICON_PROPS_DEGRADED;
            case VolumeStatus.VOL_STATUS_FAILED:
                return ICON_PROPS_FAILED;
            default:
                Trace.getComponent("Utilities")
                     .println(Level.SEVERE, "Unknown volume status of : ", volume.getStatus().getValue());
                assert false : volume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }

    /**
     * Return a status icon for a ThinVolume.
     * 
     * @param thinVolume thin volume of interested
     * @return status icon for the thin volume
     */
    private static Icon getStatusIconForThinVolume(ThinVolumeInfo thinVolume) {
        int statusValue = thinVolume.getThinStatus().getValue();
        switch (statusValue) {
            case 1:
            case 5:
                return ICON_THIN_OPTIMAL;
            case 2:
                return Resource.getIcon("ICON_THIN_VOLUME_DEGRADED");
            case 3:
                return Resource.getIcon("ICON_THIN_VOLUME_OVER_THRESHOLD");
            case 4:
                return Resource.getIcon("ICON_THIN_VOLUME_FAILED");
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown thin volume status of : ", statusValue);
                assert false : statusValue;
                return ICON_THIN_OPTIMAL;
        }
    }

    /**
     * Returns the accessible by information for a volume - whether the volume is accessible by "All", a host or by a
     * host group(cluster).
     * 
     * @param volume volume for which accessible by info is desired
     * @param facade storage array facade
     * @return accessible by String
     */
    public static String getAccessibleByInfo(VolumeInfo volume, StorageArrayFacade facade) {
        String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        LunMappingInfo mappings[] = facade.getStorageArrayInfo().getLunMappingInfoFor(volume.getVolumeRef());
        // If no mapping is the array, no lun mappings info will be returned
        if (mappings.length == 0) {
            accessibleBy = Resource.getString("NOT_APPLICABLE_TEXT_STRING");
        } else {
            LunMappingInfo mappingInfo = mappings[0];
            TopologyElement topology = mappingInfo.getTopologyElement();

            if (topology == null) {
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
            }
            switch (mappingInfo.getType().getValue()) {
                case LUNMappingType.LUMTYPE_HOST:
                    accessibleBy =
                            MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME"),
                                                 ((HostInfo) topology).getHostLabel());
                    break;
                case LUNMappingType.LUMTYPE_CLUSTER:
                    accessibleBy =
                            MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_GROUP"),
                                                 ((ClusterInfo) topology).getClusterLabel());
                    break;
                case LUNMappingType.LUMTYPE_ALL:
                    accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
                    break;
                default:
                    break;
            }
        }

        return accessibleBy;
    }

    /**
     * Calculates the used capacity of the specified volume group.
     * 
     * @param storageArrayInfo
     * @param volumeGroupInfo
     * @return used capacity of volume group
     * @aside If a volume group has a DVE in progress on a volume, then the planned size of the volume should be used,
     *        as opposed the current size.
     */
    public static long calculateVolumeGroupUsedCapacity(StorageArrayInfo storageArrayInfo,
                                                        VolumeGroupInfo volumeGroupInfo) {
        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        long capacity = 0;
        for (int i = 0; i < volumes.length; i++) {
            long volumeCapacity = volumes[i].getCapacity();
            if (volumes[i].isDVEInProgress()) {
                volumeCapacity += volumes[i].getGrowingBy();
            }

            if (volumeGroupInfo.isDiskPool()) {
                // Capacity of each volume in DP is rounded up to a multiple of the
                // DP allocation granularity
                long freeSpaceGranularity = volumeGroupInfo.getVolumeGroupData().getDiskPoolData().getAllocGranularity();
                if (freeSpaceGranularity != 0) {
                    long modCapacity = volumeCapacity % freeSpaceGranularity;
                    if (modCapacity != 0) {
                        volumeCapacity += (freeSpaceGranularity - modCapacity);
                    }
                }
            }
            capacity += volumeCapacity;
        }
        return capacity;
    }

    /**
     * Gets the free capacity for the specified volume group.
     * 
     * @param storageArrayInfo
     * @param volumeGroupInfo
     * @return free capacity in bytes for the volume group
     */
    public static long calculateVolumeGroupFreeCapacity(StorageArrayInfo storageArrayInfo,
                                                        VolumeGroupInfo volumeGroupInfo) {
        FreeExtentInfo[] freeExtents = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        long capacity = 0;
        for (int i = 0; i < freeExtents.length; i++) {
            capacity += freeExtents[i].getRawCapacity();
        }
        return capacity;
    }

    /**
     * for available free capacity
     * 
     * @param storageArrayFacade
     * @return
     */

    public static List<FreeExtentInfo> getFreeCapacity(StorageArrayFacade storageArrayFacade) {
        VolumeGroupInfo[] volumeGroupInfos = getOptimalVolumeGroups(storageArrayFacade.getStorageArrayInfo());
        List<FreeExtentInfo> list = new ArrayList<FreeExtentInfo>();
        for (int i = 0; i < volumeGroupInfos.length; i++) {
            if (volumeGroupInfos[i].getContainsFreeExtents() && !volumeGroupInfos[i].getOffline()) {
                FreeExtentInfo[] tempExtents =
                                               storageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef());
                list.addAll(Arrays.asList(tempExtents));
            }
        }
        return list;
    }

    /**
     * Gets an icon representing a volume type.
     * 
     * @param volumeType
     * @return
     */
    public static Icon getVolumeIcon(int volumeType) {
        Icon icon;
        switch (volumeType) {
            case 2:
                icon = ICON_PIT_VOLUME;
                break;

            case 1:
                icon = ICON_SNAPSHOT_OPTIMAL;
                break;

            case 4:
                icon = ICON_THIN_OPTIMAL;
                break;

            case 0:
            default:
                icon = ICON_VOLUME_OPTIMAL;
                break;
        }
        return icon;
    }

    /**
     * Appends the volume type and label of the volume.
     * 
     * @param volume volume whose volume type and label is desired
     * @return volume type and label string of the volume
     */
    public static String getVolumeTypeAndName(VolumeInterface volume) {
        return getVolumeTypeAndName(volume.getVolumeType(), volume.getDisplayLabel());
    }

    /**
     * Appends the volume type with volume name
     * 
     * @param volumeType volume type
     * @param userLabel label for the volume
     * @return appended volume and name
     */
    public static String getVolumeTypeAndName(int volumeType, String userLabel) {
        String format;
        switch (volumeType) {
            case 2:
                format = Resource.getString("VIEW_LABEL_FORMAT");
                break;

            case 1:
                format = Resource.getString("SNAPSHOT_LABEL_FORMAT");
                break;

            case 4:
                format = Resource.getString("THIN_VOLUME_LABEL_FORMAT");
                break;

            case 0:
            default:
                format = Resource.getString("VOLUME_LABEL_FORMAT");
                break;
        }
        return MessageFormat.format(format, userLabel);
    }

    /**
     * Appends the disk pool or volume group with volume group's name
     * 
     * @param volumeGroup volume group/disk pool
     * @return appendedString
     */
    public static String getVolumeGroupTypeAndName(VolumeGroupInfo volumeGroup) {
        return getVolumeGroupTypeAndName(volumeGroup.getUserAssignedLabel(), volumeGroup.isDiskPool());
    }

    public static String getVolumeGroupTypeAndName(String userLabel, boolean isDiskPool) {
        String format;
        if (isDiskPool) {
            format = Resource.getString("DISK_POOL_LABEL_FORMAT");
        } else {
            format = Resource.getString("VOLUME_GROUP_LABEL_FORMAT");
        }
        return MessageFormat.format(format, userLabel);
    }

    /**
     * Gets a free extents that can be used to create a volume in the specified volume group. If there are multiple free
     * extents on a volume group, then this method will return the free extent with the largest capacity.
     * 
     * @param volumeGroup volume group to search for a free extent for
     * @param saInfo associated storage array info object
     * @return a free extents that can be used for creating volumes on the volume group
     */
    public static FreeExtentInfo getFreeExtent(VolumeGroupInfo volumeGroup, StorageArrayInfo saInfo) {

        if (!volumeGroup.getContainsFreeExtents()) {
            Trace.getComponent(79)
                    .println(Level.WARNING, "Volume group {0} does not contain free extents.",
                             volumeGroup.getUserAssignedLabel());
            return null;
        }

        FreeExtentInfo[] freeExtents = saInfo.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        Trace.getComponent(79).println(Level.INFO,
                                                                         "Volume group {0} contains {1} free extents",
                                                                         volumeGroup.getUserAssignedLabel(),
                                                                         freeExtents.length);

        // Get free extent with largest raw capacity
        FreeExtentInfo largestFreeExtent = null;
        for (FreeExtentInfo freeExtent : freeExtents) {
            if (largestFreeExtent == null || (freeExtent.getRawCapacity() > largestFreeExtent.getRawCapacity())) {
                largestFreeExtent = freeExtent;
            }
        }

        return largestFreeExtent;
    }


    /**
     * Check if the volume group has reached its maximum volume count limit or not. Disk pools never reach the limit
     * here.
     * 
     * @param volumeGroup
     * @param storageArrayInfo
     * @return
     */
    public static boolean isMaxVolumesOnVolumeGroupAttained(VolumeGroupInfo volumeGroup,
                                                            StorageArrayInfo storageArrayInfo) {
        if (volumeGroup.isDiskPool()) {
            // No per group volume limit is checked for disk pools
            return false;
        }
        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        int maxVolumesPerGroup = storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup();
        if (volumes.length >= maxVolumesPerGroup) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if the volume limit has been reached within a storage array.
     * 
     * @param storageArrayInfo
     * @return true if max volume limit has been reached
     */
    public static boolean isMaxVolumesLimitAttained(StorageArrayInfo storageArrayInfo) {
        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfos();
        if (volumes.length >= storageArrayInfo.getFeatureParameters().getMaxVolumes()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get a localized string for sector type (native or emulated)
     * 
     * @param driveBlockFormat the block format for the drive
     * @return localized string representing the DriveBlockFormat.
     */
    public static String getDriveBlockFormatString(int driveBlockFormat) {
        switch (driveBlockFormat) {
            case 1:
                return Resource.getString("DRIVE_FORMAT_ALL_NATIVE");
            case 2:
                return Resource.getString("DRIVE_FORMAT_ALL_EMULATED");
            case 3:
                return Resource.getString("DRIVE_FORMAT_MIXED");
            default:
                return Resource.getString("DRIVE_FORMAT_UNKNOWN");
        }
    }

    /*
     * Returns true if segment size is only supported segment size for SSD.
     * 
     * @param segmentSize
     * 
     * returns true is segmentSize is only one supported for SSD
     */
    public static boolean isSSDOnlySupportedSegmentSize(int segmentSize) {
        return segmentSize == SSD_ONLY_SUPPORTED_SEGMENT_SIZE;
    }

    /*
     * Returns the available FIPS capable drives from the group.
     * @param DriveInfo[]
     * @return array of the available FIPS capable drives.
     */

    public static DriveInfo[] getAllFreeFipsDrives(DriveInfo[] drives) {

        ArrayList<DriveInfo> fipsDrives = new ArrayList<DriveInfo>();

        for (DriveInfo drive : drives) {

            if (drive.getFipsCapable() && drive.getAvailable()) {

                fipsDrives.add(drive);

            }

        }
        return fipsDrives.toArray(new DriveInfo[fipsDrives.size()]);
    }

    /**
     * Get the security capable string based on security capable status. Returns the fips string if there exists any fips
     * drive.
     * 
     * @param DriveInfo driveInfo
     * @param hasFipsDrive
     * @return String
     */
    public static String getDriveSecurityCapableString(DriveInfo driveInfo, boolean hasFipsDrive) {

        if (hasFipsDrive) {

            if (driveInfo.getFipsCapable()) {

                return MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"),
                                            Resource.getString("DRIVE_SECURITY_FIPS"));
            } else if (driveInfo.getFdeCapable()) {

                return MessageFormat.format(Resource.getString("DRIVE_SECURITY_LEVEL"),
                                            Resource.getString("DRIVE_SECURITY_FDE"));
            } else {

                return Resource.getString("NO_TEXT_STRING");
            }
        } else {
            return getDriveSecurityCapableString(driveInfo);
        }
    }

    /**
     * Checks if the read only volume can be deleted or not. This method is used to validate the enable/disable status
     * of delete action on the Read-only Volumes. A Read-only volume can be deleted in the following two cases.
     * <ol>
     * <li> Failed Read-only volume: If the Read-only volume is in "failed" state.
     * <li> Asynchronous Mirrored volume: If the Read-only volume is in "mirrored" state.
     * </ol>
     * 
     * @param volume Read-only volume
     * @param facade StorageArrayFacade
     * @return true if the read-only volume can be deleted, else false
     */
    public static boolean isReadOnlyVolumeDeletable(VolumeInfo volume, StorageArrayFacade facade) {
        assert (!volume.getPerms().getWritable());

        if (volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED) {
            // Support for deletion of Failed Read-only volumes.
            return true;
        }

        AsyncMirrorGroupMirrorMemberInfo[] mirrorPairs =
                                                         SamUtilities.getMirroredPairsForVolume(volume, facade);
        if (mirrorPairs.length > 0) {
            // Support for deletion of mirrored Asynchronous Read-only volumes.
            return true;
        }

        return false;
    }

    /**
     * Gets if the volume group is a candidate for the replace drive operation
     * 
     * @param facade
     * @param volumeGroupInfo
     * @return Indicates if the volume group is a candidate for the replace drive operation
     */

    public static boolean isReplaceDriveCandidate(StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo) {
        // Get all the drives in this volume group
        DriveInfo[] driveInfos =
                                 facade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        /*
         * A volume group is candidate for the drive replacement if there is atleast one drive in the array that is
         * missing, failed or a hot spare has been used to reconstruct a drive in this volume group.
         */
        DriveInfo[] virtualDriveInfos =
                                          facade.getStorageArrayInfo().getVirtualDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        switch (volumeGroupInfo.getState().getValue()) {
            case VolumeGroupState.VG_COMPLETE:
            case VolumeGroupState.VG_PARTIAL:
                for (int i = 0; i < driveInfos.length; i++) {
                    if (driveInfos[i] == null
                            || driveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED
                            || driveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED
                            || driveInfos[i].getHotSpare()) {
                        return true;
                    }
                }
                for (int i = 0; i < virtualDriveInfos.length; i++) {
                    if (virtualDriveInfos[i].getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED) {
                        return true;
                    }
                }
                break;
            default:
                return false;
        }

        return false;
    }
}
