/*
 * Static helpers for the volume and volume-group screens. They classify volumes and volume groups
 * by numeric action, state and status codes, and pick segment size and read-ahead defaults from
 * the array's usage hints. They also gather volume candidates and filter them by security type and
 * protection-information capability, and turn drive and candidate attributes into resource display
 * strings. Most methods only read the StorageArrayInfo or StorageArrayFacade passed in, but
 * buildDriveList writes its arguments and result into static fields that each later call
 * overwrites. Feature id 22 is special-cased against the global NO_T10PI_SUPPORT flag, and the
 * column and candidate filters build on isFeatureSupported, isFeatureEnabled and the drive scans
 * lower down.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FeatureView;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.DriveRef;
import zaltevo.v1080api06.symbol.ExpansionCandidatesReturned;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.SecurityType;
import zaltevo.v1080api06.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class has the utility methods
 */
public class VolumeUtils {
    private VolumeUtils() {
        // never instantiate.
    }

    /**
     * check if the volume is supported for a reconstruction action.
     * 
     * @param volumeInfo the <code>VolumeInfo</code> to check for.
     * @return <code>boolean</code> if the vol is in a re-construction.
     */

    public static boolean isVolumeInAReconfigurationOperation(VolumeInfo volumeInfo) {
        // Any action value in the contiguous range 5 through 10 counts here, and every other value
        // returns false. Values 2 and 4 are excluded here because the copy-back check below tests
        // them.
        if (volumeInfo.getAction().getValue() == 5
                || volumeInfo.getAction().getValue() == 6
                || volumeInfo.getAction().getValue() == 7
                || volumeInfo.getAction().getValue() == 8
                || volumeInfo.getAction().getValue() == 9
                || volumeInfo.getAction().getValue() == 10) {
            return true;
        }
        return false;
    }

    /**
     * check if the volume is in Copy back state.
     * 
     * @param volumeInfo the <code>VolumeInfo</code> to check for.
     * @return true if the vol is in a Copy back operation.
     */

    public static boolean isVolumeInACopyBackReconstructOperation(VolumeInfo volumeInfo) {
        // Only action values 2 and 4 qualify. This set and the 5 to 10 set above do not overlap,
        // so one volume can satisfy at most one of the two checks.
        if (volumeInfo.getAction().getValue() == 2
                || volumeInfo.getAction().getValue() == 4) {
            return true;
        }
        return false;
    }

    /**
     * find out if there is at least one HotSpare in the
     * VolumeGroup for a Selected FreeExtent
     * 
     * @param selectedFreeExtentInfo a <code>FreeExtentInfo</code> for submenu
     * @param storageArrayInfo a <code>StorageArrayInfo</code> for underlying
     *            device
     * @return boolean true if there is HotSpare available
     */
    public static boolean volumeGroupForFreeExtentHasAHotSpare(FreeExtentInfo selectedFreeExtentInfo,
            StorageArrayInfo storageArrayInfo) {
        boolean hasHotSpare = false;
        // Scans the drives the array info reports for the free extent's volume group and stops at
        // the first hot spare. A group with no drives yields false.
        DriveInfo[] allDrivesInVolGroup = storageArrayInfo.getDriveInfosInVolGroup(selectedFreeExtentInfo
                .getVolumeGroupRef());
        for (int i = 0; i < allDrivesInVolGroup.length; i++) {
            if (allDrivesInVolGroup[i].getHotSpare()) {
                hasHotSpare = true;
                break;
            }
        }
        return hasHotSpare;
    }

    /**
     * find out if there is at least one offline drive in the
     * VolumeGroup for a Selected FreeExtent
     * 
     * @param selectedFreeExtentInfo a <code>FreeExtentInfo</code> for submenu
     * @param storageArrayInfo a <code>StorageArrayInfo</code> for underlying
     *            device
     * @return boolean true if there is an offline drive
     */
    public static boolean volumeGroupForFreeExtentHasAnOfflineDrive(FreeExtentInfo selectedFreeExtentInfo,
            StorageArrayInfo storageArrayInfo) {
        boolean hasOfflineDrive = false;
        // Same scan as the hot-spare check, stopping at the first drive whose getOffline is true.
        // An empty drive list yields false.
        DriveInfo[] allDrivesInVolGroup = storageArrayInfo.getDriveInfosInVolGroup(selectedFreeExtentInfo
                .getVolumeGroupRef());
        for (int i = 0; i < allDrivesInVolGroup.length; i++) {
            if (allDrivesInVolGroup[i].getOffline()) {
                hasOfflineDrive = true;
                break;
            }
        }
        return hasOfflineDrive;
    }

    /**
     * Given the associated <code>RaidLevel</code>, get the
     * <code>VolumeUsage</code> associated with this volume
     * 
     * @return the <code>VolumeUsage</code>
     */

    public static int getVolumeUsageForRAIDLevel(int raidLevel) {
        // RAID level 3 maps to usage value 1, and every other level maps to usage value 3,
        // including ones the array does not have. For example, raidLevel 5 gives 3. The result can
        // be passed as volumeUsage to the two hint lookups below.
        int volumeUsage;
        if (raidLevel == 3) {
            volumeUsage = 1;
        } else {
            volumeUsage = 3;
        }
        return volumeUsage;
    }

    /**
     * Returns a segment size for a given VolumeUsage
     * 
     * @param sai StorageArrayFacade
     * @return segSize
     */

    public static int getSegmentSizeForVolumeUsage(StorageArrayFacade sai, int volumeUsage) {
        // Hints are read once and matched on their usage value. If the array reports no hints, the
        // loop does nothing and the fallback path below runs.
        VolumeUsageHint[] vuhArray = sai.getStorageArrayInfo().getUsageHints();

        // finds the appropriate SegSize for the given VolumeUsage for the given
        // Array

        int segSize = sai.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];

        // The fallback segment size is the first supported segment size, so an empty supported
        // list throws ArrayIndexOutOfBoundsException before the loop. The first hint whose usage
        // value equals volumeUsage returns its segment size at once, so later hints with the same
        // value are ignored.
        for (int i = 0; i < vuhArray.length; i++) {
            if (volumeUsage == vuhArray[i].getUsageHint().getValue()) {
                segSize = vuhArray[i].getSegmentSize();
                return segSize;
            }
        }
        // Reached only when no hint matched. Both warnings are traced, and the first supported
        // segment size is returned unchanged.
        Trace.println(79, Level.WARNING, "Could not find VolumeUsageHint for VolumeUsage: "
                + volumeUsage);
        Trace.println(79, Level.WARNING, "SegmentSize set to: " + segSize);
        return segSize;
    }

    /**
     * Result used when no hint matches and when the matching hint's read-ahead multiplier is zero
     * or negative.
     */
    private static final boolean IS_READ_AHEAD_DEFAULT = false;

    public static boolean getCacheReadAheadForVolumeUsage(StorageArrayFacade sai, int volumeUsage) {
        VolumeUsageHint[] vuhArray = sai.getStorageArrayInfo().getUsageHints();

        int readAheadMultiplier = 0;
        boolean cacheReadAhead = IS_READ_AHEAD_DEFAULT;

        // The first matching hint decides: a multiplier above zero turns read-ahead on. For
        // example, a multiplier of 1 gives true, while 0 or -1 gives false. The method returns at
        // that first match either way.
        for (int i = 0; i < vuhArray.length; i++) {
            if (volumeUsage == vuhArray[i].getUsageHint().getValue()) {
                readAheadMultiplier = vuhArray[i].getReadAhead();
                if (readAheadMultiplier > 0) {
                    cacheReadAhead = true;
                }
                return cacheReadAhead;
            }
        }

        // Only reached when no hint's usage value equals volumeUsage. The warnings are logged and
        // the default false is returned.
        Trace.println(79, Level.WARNING, "Could not find VolumeUsageHint for VolumeUsage: "
                + volumeUsage);
        Trace.println(79, Level.WARNING, "CacheReadAhead set to: " + cacheReadAhead);
        return cacheReadAhead;
    }

    /**
     * Static state written on every buildDriveList call. Each call replaces all six values, and
     * they keep the latest call's arguments and result until the next call.
     */
    private static StorageArrayFacade m_StorageArrayFacade;
    private static DriveRef[] m_DriveRefs;
    private static DriveInfo[] m_DriveInfos;
    private static VolumeGroupInfo m_VolumeGroupInfo;
    private static StorageArrayInfo m_StorageArrayInfo;
    private static Window m_Parent;

    /**
     * Asks the facade for the group's expansion candidates and concatenates every candidate's
     * drive references in candidate order. Each reference is then resolved to a DriveInfo through
     * the array info. A drive listed by two candidates appears twice in the result. Facade
     * failures propagate as ManagementOperationFailedException after the fields have already been
     * set.
     */
    public static DriveInfo[] buildDriveList(Window parent, StorageArrayFacade sai, VolumeGroupInfo vgFE,
            StorageArrayInfo sainfo) throws ManagementOperationFailedException {
        // The fields are assigned before any facade call, so they hold this call's arguments even
        // if the expansion query throws.
        m_StorageArrayFacade = sai;
        m_VolumeGroupInfo = vgFE;
        m_StorageArrayInfo = sainfo;
        m_Parent = parent;
        Vector driveRefs = new Vector();

        ExpansionCandidatesReturned ecr = m_StorageArrayFacade.getVolumeGroupExpansionCandidates(m_VolumeGroupInfo);
        for (int i = 0; i < ecr.getCandidates().length; i++) {
            // m_DriveRefs keeps only the drives of the last candidate visited. The full
            // accumulation lives in the local driveRefs vector.
            m_DriveRefs = ecr.getCandidates()[i].getDrives();
            driveRefs.addAll(Arrays.asList(m_DriveRefs));
        }

        // Sized to the total reference count across candidates. For example, candidates with 3 and
        // 4 drives give a length of 7.
        m_DriveInfos = new DriveInfo[driveRefs.size()];
        for (int i = 0; i < driveRefs.size(); i++) {
            // Each element comes from getDriveInfoFor on the stored array info. The returned array
            // is the same object stored in m_DriveInfos.
            m_DriveInfos[i] = m_StorageArrayInfo.getDriveInfoFor((DriveRef) driveRefs.elementAt(i));
        }
        return m_DriveInfos;
    }

    /**
     * Returns the VolumeGroups with state 4 whose volumes all have status 1.
     * 
     * @param storageArrayInfo
     * @return
     */
    public static VolumeGroupInfo[] getOptimalVolumeGroups(StorageArrayInfo storageArrayInfo) {
        // A null group list from the array info produces an empty array here, never null.
        VolumeGroupInfo[] resultStride = storageArrayInfo.getVolumeGroupInfos();
        ArrayList volGroupList = new ArrayList();

        if (resultStride != null) {
            for (int i = 0; i < resultStride.length; i++) {
                boolean hasNonOptimalVolume = false;
                // Only state-4 groups are examined. A group qualifies when every one of its
                // volumes has status 1, so a state-4 group with no volumes is included.
                if (resultStride[i].getState().getValue() == 4) {
                    VolumeInfo[] stripes = storageArrayInfo.getVolumeInfosInVolGroup(resultStride[i]
                            .getVolumeGroupRef());
                    for (int s = 0; s < stripes.length; s++) {
                        if (stripes[s].getStatus().getValue() != 1) {
                            hasNonOptimalVolume = true;
                            break;
                        }
                    }

                    if (!hasNonOptimalVolume) {
                        // The flag is reset for each group, so one group's non-matching volume
                        // does not affect the next group.
                        volGroupList.add(resultStride[i]);
                    }
                }
            }
        }
        // Copies the matches into a typed array of exactly the matched count, in the array info's
        // group order.
        VolumeGroupInfo[] itsVolumeGroups = new VolumeGroupInfo[volGroupList.size()];
        volGroupList.toArray(itsVolumeGroups);

        return itsVolumeGroups;

    }

    /**
     * Returns the VolumeGroups with state 4
     * 
     * @param storageArrayInfo
     * @return
     */
    public static VolumeGroupInfo[] getExportableVolumeGroups(StorageArrayInfo storageArrayInfo) {

        ArrayList volGroupList = new ArrayList();

        Trace.println(96, Level.INFO, "[Enter]:VolumeUtils:getExportableVolumeGroups");

        // Same state-4 test as getOptimalVolumeGroups without the volume-status check. For
        // unchanged array info, its result therefore contains every group that method returns.
        VolumeGroupInfo[] resultStride = storageArrayInfo.getVolumeGroupInfos();

        // A null group list skips the total trace and falls through to an empty result.
        if (resultStride != null) {
            Trace.println(96, Level.INFO,
                    "getExportableVolumeGroups:Total Volume Groups: " + resultStride.length);
            for (int i = 0; i < resultStride.length; i++) {
                if (resultStride[i].getState().getValue() == 4) {
                    volGroupList.add(resultStride[i]);
                }
            }

        }

        VolumeGroupInfo[] itsVolumeGroups = new VolumeGroupInfo[volGroupList.size()];
        volGroupList.toArray(itsVolumeGroups);

        Trace.println(96, Level.INFO, "[Exit]:VolumeUtils:getExportableVolumeGroups:");
        return itsVolumeGroups;

    }

    /**
     * Returns the VolumeGroups with state 2, 1 or 3
     * 
     * @param storageArrayInfo
     * @return
     */
    public static VolumeGroupInfo[] getImportableVolumeGroups(StorageArrayInfo storageArrayInfo) {

        ArrayList volGroupList = new ArrayList();
        Trace.println(95, Level.INFO, "[Enter]: VolumeUtils : getImportableVolumeGroups");

        // Same shape as the exportable lookup, but it accepts states 1, 2 and 3.
        VolumeGroupInfo[] resultStride = storageArrayInfo.getVolumeGroupInfos();

        if (resultStride != null) {
            Trace.println(95, Level.INFO, "getImportableVolumeGroups:Total Volume Groups: "
                    + resultStride.length);
            for (int i = 0; i < resultStride.length; i++) {
                if (resultStride[i].getState().getValue() == 2
                        || resultStride[i].getState().getValue() == 1
                        || resultStride[i].getState().getValue() == 3) {
                    // State 4 is not accepted here, so for unchanged array info no group is both
                    // exportable and importable.
                    volGroupList.add(resultStride[i]);
                }
            }

        }

        VolumeGroupInfo[] itsVolumeGroups = new VolumeGroupInfo[volGroupList.size()];
        volGroupList.toArray(itsVolumeGroups);

        Trace.println(95, Level.INFO, "[Exit]:VolumeUtils : Importable Volume Groups: "
                + itsVolumeGroups.length);
        return itsVolumeGroups;

    }

    /**
     * Uses the default toolkit's full screen size and the window's current size, so call it after
     * the window is sized. For example, a 400x300 dialog on a 1920x1080 screen lands at (760,
     * 390). A window larger than the screen gets a negative origin.
     */
    public static void centerDialog(Window dlg) {
        Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
        int width = dlg.getSize().width;
        int height = dlg.getSize().height;
        dlg.setLocation((ss.width - width) / 2, (ss.height - height) / 2);
    }

    /**
     * Formats the ARRAYNAME_TITLESTRING resource pattern with the array's user-assigned label as
     * argument 0 and the given title as argument 1.
     */
    public static String getArrayNamedTitle(StorageArrayInfo arrayInfo, String title) {
        return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), arrayInfo.getUserAssignedLabel(),
                title);
    }

    /**
     * Get all volume candidates for the specified security types. Returns a list
     * of candidates that eventually needs to be displayed in the create volume
     * wizard. When more than one security type is requested, candidates of
     * security type 1 whose drives are all security capable are left out.
     * 
     * @param volumeGroupRaidLevel The raid level for the candidates.
     * @param storageArrayFacade View of the underlying array.
     * @param driveType The drive type for the candidates.
     * @param security The security type for the candidates.
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel volumeGroupRaidLevel,
            StorageArrayFacade storageArrayFacade, int driveType, int volumeSize, SecurityType[] security)
            throws ManagementOperationFailedException {
        // The drive type value is wrapped once and reused for every security type queried.
        DriveMediaType driveTypeSymbol = new DriveMediaType(driveType);
        VolumeCandidateInfo primaryCandidates[] = null;

        // list of candidate volume objects
        ArrayList volumeCandidateList = new ArrayList();

        for (int i = 0; i < security.length; i++) {
            // Each security type is queried in the order given, by drive count, with the third
            // argument false. Facade failures propagate immediately and discard partial results.
            primaryCandidates = storageArrayFacade.getVolumeCandidatesByDriveCount(volumeGroupRaidLevel, volumeSize, false,
                    security[i], driveTypeSymbol);
            // With a single requested type 1, every candidate is kept. The all-security-capable
            // filter only runs when at least two types are requested.
            if ((security[i].getValue() == 1) && (security.length > 1)) {
                for (int j = 0; j < primaryCandidates.length; j++) {
                    DriveInfo[] drives = primaryCandidates[j].getDriveInfos();
                    boolean allFDE = areAllDrivesSecurityCapable(drives);
                    if (!allFDE) {
                        volumeCandidateList.add(primaryCandidates[j]);
                    }
                }
            } else {
                // Results for other types are appended as returned, with no removal of candidates
                // that also appeared under another type.
                for (int j = 0; j < primaryCandidates.length; j++) {
                    volumeCandidateList.add(primaryCandidates[j]);
                }
            }
        }
        // An empty security array skips the loop and yields an empty array without any facade
        // call.
        VolumeCandidateInfo allVolumeCandidates[] = new VolumeCandidateInfo[volumeCandidateList.size()];
        volumeCandidateList.toArray(allVolumeCandidates);
        return allVolumeCandidates;

    }

    /**
     * Get all volume candidates for the specified security types. Returns a list
     * of candidates that eventually needs to be displayed in the create volume
     * wizard. When more than one security type is requested, candidates of
     * security type 1 whose drives are all security capable are left out.
     * 
     * @param volumeGroupRaidLevel The raid level for the candidates.
     * @param storageArrayFacade View of the underlying array.
     * @param driveType The drive type for the candidates.
     * @param security The security type for the candidates.
     * @param protInfoEnabled The T10PI protection information type for the
     *            creation.
     * @throws ManagementOperationFailedException
     */
    public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel volumeGroupRaidLevel,
            StorageArrayFacade storageArrayFacade, int driveTypeValue, int volumeSize, SecurityType[] security,
            boolean protInfoEnabled) throws ManagementOperationFailedException {
        VolumeCandidateInfo primaryCandidates[] = null;
        // Same gathering and type-1 filtering as the overload above, except that the protection
        // flag is passed through to the facade query.
        DriveMediaType driveType = new DriveMediaType(driveTypeValue);

        // list of candidate volume objects
        ArrayList volumeCandidateList = new ArrayList();

        for (int i = 0; i < security.length; i++) {
            primaryCandidates = storageArrayFacade.getVolumeCandidatesByDriveCount(volumeGroupRaidLevel, volumeSize,
                    false, security[i], driveType, protInfoEnabled);
            if ((security[i].getValue() == 1) && (security.length > 1)) {
                for (int j = 0; j < primaryCandidates.length; j++) {
                    DriveInfo[] drives = primaryCandidates[j].getDriveInfos();
                    boolean allFDE = areAllDrivesSecurityCapable(drives);
                    if (!allFDE) {
                        volumeCandidateList.add(primaryCandidates[j]);
                    }
                }
            } else {
                for (int j = 0; j < primaryCandidates.length; j++) {
                    volumeCandidateList.add(primaryCandidates[j]);
                }
            }

            // When protection is not requested, this round's protection-capable candidates are
            // taken out of the list again, but only if feature 22 is supported. The support check
            // is re-evaluated for each candidate.
            if (!protInfoEnabled) {
                Trace.println(110, Level.INFO, "isProtected = " + protInfoEnabled);
                for (int k = 0; k < primaryCandidates.length; k++) {

                    if (isFeatureSupported(storageArrayFacade.getStorageArrayInfo(), 22)
                            && primaryCandidates[k].getProtectionInformationCapabilities()
                                    .getProtectionInformationCapable()) {
                        // ArrayList.remove drops the first list entry equal to this candidate. A
                        // candidate already left out by the type-1 filter is simply not found.
                        volumeCandidateList.remove(primaryCandidates[k]);
                    }
                }
            }
        }

        // The list spans all security rounds, so a round's removals can only affect entries equal
        // to that round's candidates.
        VolumeCandidateInfo allVolumeCandidates[] = new VolumeCandidateInfo[volumeCandidateList.size()];
        volumeCandidateList.toArray(allVolumeCandidates);
        Trace.println(110, Level.WARNING, "util volumeCandidateList.size() = " + volumeCandidateList.size());
        return allVolumeCandidates;

    }

    /**
     * Get all freeExtent-based volume-candidates that satisfy the specified
     * RAIDLevel. Security types 3 and 1 are queried when feature 21 is enabled
     * and the security lock key is set, otherwise only security type 1.
     * 
     * @param volumeGroupRaidLevel The raid level for the candidates.
     * @param storageArrayFacade View of the underlying array.
     * @param protInfoEnabled The protection information setting for the
     *            candidates.
     * @throws ManagementOperationFailedException for
     *             getAllFreeExtentVolumeCandidates
     */
    public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel volumeGroupRaidLevel,
            StorageArrayFacade storageArrayFacade, boolean protInfoEnabled) throws ManagementOperationFailedException {
        SecurityType[] security = null;
        // Feature 21 must be enabled, not merely supported, and the security lock key must be set.
        // In that case type 3 is queried before type 1, so type-3 candidates come first in the
        // result.
        if (VolumeUtils.isFeatureEnabled(storageArrayFacade.getStorageArrayInfo(), 21)
                && storageArrayFacade.getStorageArrayInfo().isSecurityLockKeySet()) {
            security = new SecurityType[2];
            security[0] = new SecurityType(3);
            security[1] = new SecurityType(1);
        } else {
            security = new SecurityType[1];
            security[0] = new SecurityType(1);
        }
        return getAllFreeExtentVolumeCandidates(volumeGroupRaidLevel, storageArrayFacade, security, protInfoEnabled);
    }

    /**
     * Keeps the candidates whose free extent's volume group reports protection-information
     * capability, in input order. The result is an empty array, never null, when the input is null
     * or PI is not supported.
     */
    public static VolumeCandidateInfo[] getPiCapableFreeExtentVolumeCandidates(VolumeCandidateInfo[] volumeCandidates,
            StorageArrayFacade storageArrayFacade) {
        VolumeCandidateInfo[] allPiCapableVolumeCandidates = null;
        ArrayList piCanidateList = new ArrayList();

        // isPIFeatureSupported requires the NO_T10PI_SUPPORT flag off, feature 22 supported, and
        // at least one protection-capable drive in the array.
        if (isPIFeatureSupported(storageArrayFacade.getStorageArrayInfo()) && volumeCandidates != null) {

            for (int i = 0; i < volumeCandidates.length; i++) {
                if (volumeCandidates[i].getFreeExtentInfo().getVolumeGroupInfo().getProtectionInformationCapabilities()
                        .getProtectionInformationCapable()) {

                    piCanidateList.add(volumeCandidates[i]);
                }
            }

        }

        allPiCapableVolumeCandidates = new VolumeCandidateInfo[piCanidateList.size()];
        piCanidateList.toArray(allPiCapableVolumeCandidates);
        return allPiCapableVolumeCandidates;
    }

    /**
     * Get all freeExtent-based volume-candidates that satisfy the specified
     * RAIDLevel and security characteristics. Returns a list of free extent
     * candidates that eventually needs to be displayed in the create volume
     * wizard.
     * 
     * @param raidLevelEnum The raid level for the candidates.
     * @param facade View of the underlying array.
     * @param security The security type for the candidates.
     * @param isProtected The protection information setting for the
     *            candidates.
     * @throws ManagementOperationFailedException for
     *             getAllFreeExtentVolumeCandidates
     */
    public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevelEnum,
            StorageArrayFacade facade, SecurityType[] security, boolean isProtected)
            throws ManagementOperationFailedException {

        VolumeCandidateInfo[] fecVolumeCandidates = null;

        // ArrayList of the free extend candidates
        ArrayList fecVolumeCandidateList = new ArrayList();
        fecVolumeCandidates = null;

        for (int i = 0; i < security.length; i++) {
            // Each security type is queried in order with drive media type 0 and the protection
            // flag. Results are appended unfiltered, so 2 type-3 and 5 type-1 candidates give 7
            // entries with the type-3 ones first.
            fecVolumeCandidates = facade.getFreeExtentVolumeCandidates(raidLevelEnum, isProtected, security[i],
                    new DriveMediaType(0));
            for (int j = 0; j < fecVolumeCandidates.length; j++) {
                fecVolumeCandidateList.add(fecVolumeCandidates[j]);
            }
        }

        VolumeCandidateInfo allVolumeCandidates[] = new VolumeCandidateInfo[fecVolumeCandidateList.size()];
        fecVolumeCandidateList.toArray(allVolumeCandidates);
        return allVolumeCandidates;
    }

    /**
     * Stops at the first drive whose getFdeCapable is false. An empty drive array returns true
     * because no drive fails the test.
     */
    public static boolean areAllDrivesSecurityCapable(DriveInfo[] drives) {
        boolean allFDE = true;
        for (DriveInfo drive : drives) {
            if (!drive.getFdeCapable()) {
                allFDE = false;
                break;
            }
        }
        return allFDE;
    }

    /**
     * Same all-or-nothing test on drive protection capability. An empty drive array returns true.
     */
    public static boolean areAllDrivesProtectionCapable(DriveInfo[] drives) {
        boolean allProtCapable = true;
        for (DriveInfo drive : drives) {
            if (!drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                allProtCapable = false;
                break;
            }

        }

        return allProtCapable;
    }

    /**
     * Same all-or-nothing test applied to candidates rather than drives. An empty candidate array
     * returns true.
     */
    public static boolean areAllCandidatesProtectionCapable(VolumeCandidateInfo[] candidates) {
        boolean allProtCapable = true;
        for (VolumeCandidateInfo candidate : candidates) {
            if (!candidate.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                allProtCapable = false;
                break;
            }

        }

        return allProtCapable;
    }

    /**
     * A drawer location of -1 is shown as the DASH resource string. Any other value, including 0,
     * is shown as its decimal number.
     */
    public static String getDrawerColumnString(DriveInfo driveInfo) {
        String value = null;
        if (driveInfo.getDrawerLocation() != -1) {
            value = Integer.toString(driveInfo.getDrawerLocation());
        } else {
            value = Resource.getString("DASH");
        }
        return value;
    }

    /**
     * Formats one location per drive from the tray id and position name, inserting the drawer
     * column from getDrawerColumnString when inDrawer is true. An empty drive array gives an empty
     * string because the trim below needs at least two characters.
     */
    public static String buildDriveLocationString(boolean inDrawer, DriveInfo[] drives) {
        StringBuffer drivesBuffer = new StringBuffer();
        for (DriveInfo info : drives) {
            if (inDrawer) {
                drivesBuffer
                        .append(MessageFormat.format(Resource.getString("LOCATION_BRACKETS_WITH_DRAWER"), new Object[] {
                                info.getLocationInfo().getTrayInfo().getTrayId(), getDrawerColumnString(info),
                                info.getPositionName() }));
            } else {
                drivesBuffer
                        .append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), new Object[] {
                                info.getLocationInfo().getTrayInfo().getTrayId(), info.getPositionName() }));
            }

        }
        // drop the trailing separator
        if (drivesBuffer.length() >= 2) {
            drivesBuffer.setLength(drivesBuffer.length() - 2);
        }
        return drivesBuffer.toString();
    }

    /**
     * Yes or No resource text chosen solely from the drive's FDE capability flag.
     */
    public static String getDriveSecurityCapableString(DriveInfo drive) {
        String isCapable = null;

        if (drive.getFdeCapable()) {
            isCapable = Resource.getString("YES_TEXT_STRING");
        } else {
            isCapable = Resource.getString("NO_TEXT_STRING");
        }
        return isCapable;
    }

    /**
     * Defaults to No and switches to Yes only when the drive reports protection-information
     * capability.
     */
    public static String getDriveProtectionCapableString(DriveInfo drive) {
        String isCapable = Resource.getString("NO_TEXT_STRING");

        if (drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            isCapable = Resource.getString("YES_TEXT_STRING");
        }
        return isCapable;
    }

    /**
     * Type-1 candidates show Yes only when every drive is FDE capable, and an empty drive list
     * also gives Yes. Every other security type shows Yes without looking at the drives.
     */
    public static String getVolumeCandidateSecurityCapableString(VolumeCandidateInfo volume) {
        String isCapable = null;
        if (volume.getSecurityType().getValue() == 1) {
            if (areAllDrivesSecurityCapable(volume.getDriveInfos())) {
                isCapable = Resource.getString("YES_TEXT_STRING");
            } else {
                isCapable = Resource.getString("NO_TEXT_STRING");
            }
        } else {
            isCapable = Resource.getString("YES_TEXT_STRING");
        }
        return isCapable;
    }

    /**
     * Defaults to No and uses only the candidate's own protection capability, not its drives.
     */
    public static String getVolumeCandidateProtectionCapableString(VolumeCandidateInfo volume) {
        String isCapable = Resource.getString("NO_TEXT_STRING");

        if (volume.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            isCapable = Resource.getString("YES_TEXT_STRING");
        }
        return isCapable;
    }

    /**
     * The security column is hidden only when feature 21 is not enabled and no drive in the array
     * is FDE capable. Either condition alone keeps the column.
     */
    public static boolean removeSecurityCapableColumn(StorageArrayInfo storageArrayInfo) {
        boolean value = false;

        if (!isFeatureEnabled(storageArrayInfo, 21)
                && !isSecurityCapableDriveExist(storageArrayInfo)) {
            value = true;
        }
        return value;
    }

    /**
     * Starts from hiding the column and shows it only when feature 22 is supported and a
     * protection-capable drive exists. isPiDriveExist performs its own support check as well.
     */
    public static boolean removeProtectionCapableColumn(StorageArrayInfo storageArrayInfo) {

        boolean value = true;
        if (isFeatureSupported(storageArrayInfo, 22) && isPiDriveExist(storageArrayInfo)) {
            value = false;
        }
        return value;
    }

    /**
     * True only when the global NO_T10PI_SUPPORT flag is off and the protection column would be
     * shown, which means feature 22 is supported and a protection-capable drive exists.
     */
    public static boolean isPIFeatureSupported(StorageArrayInfo storageArrayInfo) {
        boolean value = false;
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)
                && !removeProtectionCapableColumn(storageArrayInfo))

        {
            value = true;
        }
        return value;
    }

    /**
     * Looks the feature view up by id. For id 22, a set NO_T10PI_SUPPORT flag forces false
     * whatever the array reports, and a missing view gives false with no trace. For any other id,
     * a missing view gives false with a warning.
     */
    public static boolean isFeatureEnabled(StorageArrayInfo storageArrayInfo, int featureType) {
        boolean enabledValue = false;

        FeatureView feature = storageArrayInfo.getFeatureView(featureType);
        if (featureType == 22) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && feature != null) {
                enabledValue = feature.isEnabled();
            }
        } else {

            if (feature != null) {
                enabledValue = feature.isEnabled();
            } else {
                Trace.println(79, Level.WARNING, "Feature is not available");
            }
        }
        return enabledValue;
    }

    /**
     * Same structure as isFeatureEnabled but reads isSupported. The warning for a missing view
     * includes the feature id.
     */
    public static boolean isFeatureSupported(StorageArrayInfo storageArrayInfo, int featureType) {
        boolean supportedValue = false;

        FeatureView feature = storageArrayInfo.getFeatureView(featureType);
        if (featureType == 22) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && feature != null) {
                supportedValue = feature.isSupported();
            }
        } else {
            if (feature != null) {
                supportedValue = feature.isSupported();
            } else {
                Trace.println(79, Level.WARNING, " The Feature - id : " + featureType
                        + " is not supported in this array.");
            }
        }
        return supportedValue;
    }

    /**
     * Considers every drive the array reports, assigned or not, and stops at the first FDE-capable
     * one. An array with no drives gives false.
     */
    public static boolean isSecurityCapableDriveExist(StorageArrayInfo storageArrayInfo) {

        boolean value = false;
        DriveInfo[] driveArray = storageArrayInfo.getDriveInfos();
        for (int i = 0; i < driveArray.length; i++) {

            if (driveArray[i].getFdeCapable()) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * Narrower than isSecurityCapableDriveExist: only drives whose getAvailable is true are
     * counted.
     */
    public static boolean isSecurityCapableCandidateExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveArray = storageArrayInfo.getDriveInfos();
        boolean value = false;
        for (int i = 0; i < driveArray.length; i++) {
            if (driveArray[i].getAvailable()) {
                if (driveArray[i].getFdeCapable()) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Returns false without scanning drives when feature 22 is not supported. Otherwise it looks
     * for a drive that is both available and protection capable.
     */
    public static boolean isProtectionCapableVGCandidateExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveArray = storageArrayInfo.getDriveInfos();
        boolean value = false;
        if (isFeatureSupported(storageArrayInfo, 22)) {
            for (int i = 0; i < driveArray.length; i++) {
                if (driveArray[i].getAvailable()
                        && driveArray[i].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    value = true;
                    break;
                }
            }
        }

        return value;

    }

    /**
     * Like the check above but without the availability test, so assigned drives count too.
     */
    public static boolean isPiDriveExist(StorageArrayInfo storageArrayInfo) {
        DriveInfo[] driveArray = storageArrayInfo.getDriveInfos();
        boolean value = false;
        if (isFeatureSupported(storageArrayInfo, 22)) {
            for (int i = 0; i < driveArray.length; i++) {
                if (driveArray[i].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    value = true;
                    break;
                }

            }
        }

        return value;

    }

    /**
     * Needs a protection-capable drive, which already implies feature 22 is supported, and then
     * feature 22 enabled. isFeatureEnabled is not called when no such drive exists.
     */
    public static boolean isPICriteriaMet(StorageArrayInfo storageArrayInfo) {
        boolean isCriteriaMet = false;

        if (isPiDriveExist(storageArrayInfo)) {
            if (isFeatureEnabled(storageArrayInfo, 22)) {
                isCriteriaMet = true;

            }
        }

        return isCriteriaMet;
    }

    /**
     * True when any volume in the group has protection type 1. A group with no volumes gives
     * false.
     */
    public static boolean isPiEnabledVolumeExistInVg(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo) {
        VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        boolean value = false;
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i].getProtectionType().getValue() == 1) {
                value = true;
            }
        }

        return value;
    }

    /*
     * Returns true if there exist an unassigned FDE-Capable drive that is
     * inserted in the array
     */
    public static boolean isUnassignedFDEDriveAvailable(StorageArrayInfo storageArrayInfo) {

        boolean value = false;
        // A drive counts only when it is FDE capable and also passes isDriveAvailable's status,
        // availability and tray checks.
        DriveInfo[] driveArray = storageArrayInfo.getDriveInfos();
        for (int i = 0; i < driveArray.length; i++) {

            if (driveArray[i].getFdeCapable() && isDriveAvailable(driveArray[i])) {
                value = true;
                break;
            }
        }
        return value;
    }

    public static boolean isDriveAvailable(DriveInfo drive) {

        boolean value = false;
        // Available means a status value other than 6, getAvailable true, and a tray present in
        // the drive's location info. All three must hold.
        if (drive.getStatus().getValue() != 6 && drive.getAvailable()
                && drive.getLocationInfo().getTrayInfo() != null) {
            value = true;
        }

        return value;
    }

    public static DriveInfo[] getFilteredOnSecurity(DriveInfo[] driveInfos, SecurityType[] security) {
        // Each requested security type becomes an expected pair of FDE capable and FDE enabled
        // flags, stored at the same index in the two arrays.
        boolean[] isFde = new boolean[security.length];
        boolean[] fdeEnabled = new boolean[security.length];
        ArrayList driveInfoList = new ArrayList();

        for (int i = 0; i < security.length; i++) {
            switch (security[i].getValue()) {
            // Type 1 expects (false, false), type 2 expects (true, false), and type 3 expects
            // (true, true).
            case 1:
                isFde[i] = false;
                fdeEnabled[i] = false;
                break;
            case 2:
                isFde[i] = true;
                fdeEnabled[i] = false;
                break;
            case 3:
                isFde[i] = true;
                fdeEnabled[i] = true;
                break;
            // An unknown type keeps the array defaults (false, false), so it matches the same
            // drives as type 1 after the warning.
            default:
                Trace.println(79, Level.WARNING,
                        "VolumeUtils:Invalid security type.");
                break;
            }
        }

        // A drive is kept once if it matches any requested pair, in input order, and the break
        // stops a second add when two types share a pair. For example, with types {1, 3}, a drive
        // that is FDE capable but not enabled matches neither pair and is dropped.
        for (DriveInfo info : driveInfos) {
            for (int k = 0; k < isFde.length; k++) {
                if ((info.getFdeCapable() == isFde[k]) && (info.getFdeEnabled()) == fdeEnabled[k]) {
                    driveInfoList.add(info);
                    break;
                }
            }

        }
        DriveInfo[] filteredDrives = new DriveInfo[driveInfoList.size()];
        driveInfoList.toArray(filteredDrives);
        return filteredDrives;
    }

    /**
     * Compares the group's security type value with field and gives Yes only on an exact match.
     */
    public static String getVolumeGroupSecurityString(VolumeGroupInfo volumeGroup, int field) {
        String isCapable;
        if (volumeGroup.getSecurityType().getValue() == field) {
            isCapable = Resource.getString("YES_TEXT_STRING");
        } else {
            isCapable = Resource.getString("NO_TEXT_STRING");
        }
        return isCapable;

    }

    /**
     * True when at least one tray reports more than zero drawers. An empty tray array gives false.
     */
    public static boolean isWembleyTrayExists(TrayInfo[] trays) {
        boolean value = false;
        for (int i = 0; i < trays.length; i++) {
            if (trays[i].getNumDrawers() > 0) {
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * Media type 2 maps to the HDD label and 3 to the SSD label. Any other value yields an empty
     * string without a trace.
     */
    public static String driveMediaTypeValueToString(int aMediaType) {
        String retVal;
        switch (aMediaType) {
        case 2:
            retVal = Resource.getString("HDD_DRIVE_LABEL");
            break;
        case 3:
            retVal = Resource.getString("SSD_DRIVE_LABEL");
            break;
        default:
            retVal = "";
        }

        return retVal;
    }

    /**
     * Get Full Name of drive media type.
     * 
     * @param aMediaTypeValue
     * @return Name of drive media type
     */
    public static String getDriveMediaTypeFullString(int aMediaTypeValue) {
        // Same media mapping as driveMediaTypeValueToString but to the full-name resources. An
        // unknown value is traced as a warning before an empty string is returned.
        String retVal;
        switch (aMediaTypeValue) {
        case 2:
            retVal = Resource.getString("HDD_FULL_NAME");
            break;
        case 3:
            retVal = Resource.getString("SSD_FULL_NAME");
            break;
        default:
            retVal = new String();
            Trace.println(89, Level.WARNING,
                    "getDriveMediaTypeFullString. Unknown drive media Type");
        }
        return retVal;
    }

    /**
     * Get Full Name of drive interface type.
     * 
     * @param aInterfaceTypeValue
     * @return Name of drive interface type
     */
    public static String getDriveInterfaceTypeFullString(int aInterfaceTypeValue) {
        // Interface types 2 and 5 share the fibre full name, while 3, 4 and 6 each have their own
        // resource. Anything else returns an empty string after a warning.
        String retVal;
        switch (aInterfaceTypeValue) {
        case 2:
        case 5:
            retVal = Resource.getString("FIBRE_FULL_NAME");
            break;
        case 3:
            retVal = Resource.getString("SATA_FULL_NAME");
            break;
        case 4:
            retVal = Resource.getString("PATA_FULL_NAME");
            break;
        case 6:
            retVal = Resource.getString("SAS_FULL_NAME");
            break;
        default:
            retVal = new String();
            Trace.println(89, Level.WARNING,
                    "getDriveInterfaceTypeFullString. Unknown Drive Type");
        }
        return retVal;
    }
}
