/*
 * Static helpers for storage-array management code. They cover volume change detection between two
 * StorageArrayInfo snapshots, grouping of unreadable sectors, mirror ping statistics, building
 * drive references, tray-loss checks, mapping return codes to message text, choosing premium
 * feature states, CRU slot lookup, IP address conversion and a drive-tray connections table. The
 * only shared state is three capability priority lists, filled once by the static initializer and
 * read by the feature-state methods through FeatureStateComparator. Error text flows from
 * getErrorString or getEnglishErrorString through getValidationErrorString to getKeyString and
 * then Resource. The connections table flows from getConnectionsTablePrinter through
 * areNoExternalConnections, getConnectionsHeaders and getConnectionsInfo.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.shared.BaseResource;
import zaltevo.v1015api00.shared.TextTablePrinter;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.ComponentType;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.DriveRefList;
import zaltevo.v1015api00.symbol.FeatureState;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;
import zaltevo.v1015api00.symbol.IpV4Address;
import zaltevo.v1015api00.symbol.IpV6Address;
import zaltevo.v1015api00.symbol.RTRAttributes;
import zaltevo.v1015api00.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1015api00.symbol.UnreadableSectorTableEntry;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

/**
 * JALUtil is a collection of routines that do not manifest itself as
 * a method on any one particular object.
 *
 */
public class JALUtil {

    /**
     * Partition counts that getPartitionFeatures assigns to capability values 8, 2, 7, 11 and 10
     * in that order. Capability 9 takes the array's maximum partition count from its feature
     * parameters instead of one of these constants.
     */
    public static final int TWO_PARTITIONS = 2;
    public static final int FOUR_PARTITIONS = 4;
    public static final int EIGHT_PARTITIONS = 8;
    public static final int SIXTEEN_PARTITIONS = 16;
    public static final int SIXTY_FOUR_PARTITIONS = 64;

    /* Locations of a component's customer-replaceable unit within a support canister,
     * as returned by getSupportCRUComponentSlot().
     */
    public static final int LOCATION_LEFT_COMPONENT = 20;
    /**
     * Paired with LOCATION_LEFT_COMPONENT. getSupportCRUComponentSlot returns one of these two
     * values or -1, so callers must treat -1 as an unknown slot rather than as a location.
     */
    public static final int LOCATION_RIGHT_COMPONENT = 21;

    private static final int CONVERT_FROM_MICROSECONDS = 1000;

    // Separators used by getHostChannelPortsString and getDriveChannelPortsString.
    private static final String COMMA = Resource.getString("COMMA");
    /**
     * Both separators are read from Resource once, when the class initializes, so a later change
     * in what Resource returns for these keys does not reach the port-name strings.
     */
    private static final String COMMA_SPACE = Resource.getString("COMMA_SPACE");

    /** Column layout of the connections table.
     */
    private static final int CONNECTIONS_NUMBER_OF_COLUMNS = 9;
    /**
     * Used twice in getConnectionsInfo: as the index of the ESM whose port fills the left side,
     * and as the first left column, so the left columns are 0, 1 and 2.
     */
    private static final int CONNECTIONS_LEFT_INDEX = 0;
    /**
     * Index of the second ESM in a tray. As a column base, RIGHT_INDEX plus 5, 6 and 7 gives
     * columns 6, 7 and 8, the right connection, channel and port.
     */
    private static final int CONNECTIONS_RIGHT_INDEX = 1;

    /**
     * Partition capability values in priority order. getSortedFeatureStatesFor uses the list both
     * as a filter, keeping only states whose capability appears in it, and as the ranking passed
     * to FeatureStateComparator.
     */
    private static final List m_OrderedPartitionCapabilities = new ArrayList();
    /**
     * Remote mirror capability values in priority order, used by getRVMFeatureState and
     * getRVMFeatureStates in the same filter-and-rank way as the partition list.
     */
    private static final List m_OrderedRVMCapabilities = new ArrayList();
    /**
     * Snapshots-per-volume capability values in priority order, used by getSnapshotFeatureState
     * and getSnapshotFeatureStates.
     */
    private static final List m_OrderedSnapshotCapabilities = new ArrayList();

    /**
     * Orders FeatureState objects by the position of their capability value in a given priority
     * list, lowest index first. A capability absent from the list would get -1 from indexOf and
     * sort ahead of all listed ones, but getSortedFeatureStatesFor filters those out before it
     * sorts.
     */
    private static class FeatureStateComparator implements Comparator
    {
        /**
         * Holds the caller's list by reference, not as a copy, so the list must not change while a
         * sort using this comparator runs.
         */
        private List m_CapabilityOrderList = null;

        public FeatureStateComparator(List capabilityOrderList)
        {
            m_CapabilityOrderList = capabilityOrderList;
        }

        public int compare(Object o1, Object o2)
        {
            FeatureState state1 = (FeatureState) o1;
            FeatureState state2 = (FeatureState) o2;

            // Boxing the capability value lets indexOf match the Integer entries by equals.
            // Example with the partition list: capability 10 is at index 6 and capability 7 at
            // index 9, so compare returns -1 and the state for 10 sorts first.
            int state1PriorityOrder = m_CapabilityOrderList.indexOf(new Integer(state1.getCapability().getValue()));
            int state2PriorityOrder = m_CapabilityOrderList.indexOf(new Integer(state2.getCapability().getValue()));

            // Returns only -1, 0 or 1. Equal positions give 0, and Collections.sort is stable, so
            // states with the same capability keep the order sai supplied.
            if(state1PriorityOrder < state2PriorityOrder)
            {
                return -1;
            }
            else if(state1PriorityOrder > state2PriorityOrder)
            {
                return 1;
            }

            return 0;
        }
    }

    /**
     * Runs once when the class loads, before any feature-state method can read the lists. No other
     * code in this class adds to or removes from them, so their order is fixed for the life of the
     * class.
     */
    static
    {
        // The order of capabilities in these lists is the priority of each capability.
        // The capabilities at the start of the lists have higher priority than those later in the lists.

        m_OrderedPartitionCapabilities.add(new Integer(9));   // storage pools up to max
        m_OrderedPartitionCapabilities.add(new Integer(27));  // up to 512
        m_OrderedPartitionCapabilities.add(new Integer(21));  // up to 256
        m_OrderedPartitionCapabilities.add(new Integer(26));  // up to 192
        m_OrderedPartitionCapabilities.add(new Integer(20));  // up to 128
        m_OrderedPartitionCapabilities.add(new Integer(25));  // up to 96
        m_OrderedPartitionCapabilities.add(new Integer(10));  // up to 64
        m_OrderedPartitionCapabilities.add(new Integer(24));  // up to 32
        m_OrderedPartitionCapabilities.add(new Integer(11));  // up to 16
        m_OrderedPartitionCapabilities.add(new Integer(7));   // up to 8
        m_OrderedPartitionCapabilities.add(new Integer(2));   // up to 4
        m_OrderedPartitionCapabilities.add(new Integer(8));   // up to 2

        // The mirror list runs from the largest limit down, so capability 31 outranks 28 when
        // getRVMFeatureState picks a state.
        m_OrderedRVMCapabilities.add(new Integer(31));  // remote mirrors up to 128
        m_OrderedRVMCapabilities.add(new Integer(30));  // up to 64
        m_OrderedRVMCapabilities.add(new Integer(29));  // up to 32
        m_OrderedRVMCapabilities.add(new Integer(28));  // up to 16

        // The order is not numeric. Capability 35 comes last, so it has the lowest snapshot
        // priority even though its value is the highest in the list.
        m_OrderedSnapshotCapabilities.add(new Integer(34));  // snapshots per volume up to 16
        m_OrderedSnapshotCapabilities.add(new Integer(33));  // up to 8
        m_OrderedSnapshotCapabilities.add(new Integer(32));  // up to 4
        m_OrderedSnapshotCapabilities.add(new Integer(35));  // up to 2
    }

    /**
     * Default constructor (private so that it cannot be instantiated).
     */
    private JALUtil() {
    }

    /**
     * Compares the passed in list of volumes with the current list of volumes and then get the list of
     * volumes that are new, modified or deleted.
     */
    public static VolumeModification[] buildModifiedVolumeList(
            StorageArrayInfo newStorageArrayInfo,
            StorageArrayInfo oldStorageArrayInfo)
    {
        // Collects VolumeModification entries in two passes: first over the new volumes, giving
        // additions and modifications in new-array order, then over the old volumes, giving
        // deletions in old-array order. Example: old {A, B} and new {B2, C}, where B2 has B's
        // reference but is unequal, gives [B2 type 3, C type 1, A type 2].
        ArrayList modifiedVolumeList = new ArrayList();

        VolumeInfo[] newVolumes = newStorageArrayInfo.getVolumeInfos();
        VolumeInfo[] oldVolumes = oldStorageArrayInfo.getVolumeInfos();

        // Volumes are matched by reference through these maps, not by array position, so an array
        // that is only reordered yields no entries unless a role rule below applies.
        HashMap oldVolumeReferenceHashMap = oldStorageArrayInfo.getVolumeReferenceHashMap();
        HashMap newVolumeReferenceHashMap = newStorageArrayInfo.getVolumeReferenceHashMap();

        // Check all the volumes in the new list to see if volumes have been modified
        for (int i = 0; i < newVolumes.length; i++) {
            VolumeInfo oldVolume = (VolumeInfo)oldVolumeReferenceHashMap.get(newVolumes[i].getReference());

            // A reference missing from the old map means the volume is new. It is recorded with
            // type 1, and continue skips the modification test for it.
            if (oldVolume == null) {
                modifiedVolumeList.add(
                        new VolumeModification(1, newVolumes[i])
                );
                // Traces are guarded by isTracing so the display label is only built when level 1
                // is on.
                if (Trace.isTracing(1)) {
                    Trace.println(1, "JALUtil:buildModifiedVolumeList: Adding volume - " + newVolumes[i].getDisplayLabel());
                }
                continue;
            }

            // Reported with type 3 when the new copy is unequal to the old one, or whenever the
            // new volume has any of roles 0, 5, 1, 3 or 4. Volumes with those roles therefore
            // appear on every call even when nothing about them differs.
            if (!newVolumes[i].equals(oldVolume) ||
                newVolumes[i].hasVolumeRole(0) ||
                newVolumes[i].hasVolumeRole(5) ||
                newVolumes[i].hasVolumeRole(1) ||
                newVolumes[i].hasVolumeRole(3) ||
                newVolumes[i].hasVolumeRole(4)
            )
            {
                modifiedVolumeList.add(
                        new VolumeModification(3, newVolumes[i])
                );
                if (Trace.isTracing(1)) {
                    Trace.println(1, "JALUtil:buildModifiedVolumeList: Modifying volume - " + newVolumes[i].getDisplayLabel());
                }
                continue;
            }
        }

        // Check the old volume list to see if any volumes have been deleted.
        for (int i = 0; i < oldVolumes.length; i++) {
            // A reference present in the old array but absent from the new map is a deletion. The
            // old VolumeInfo is carried in the type 2 entry because no new one exists.
            VolumeInfo newVolume = (VolumeInfo)newVolumeReferenceHashMap.get(oldVolumes[i].getReference());

            if (newVolume == null) {
                modifiedVolumeList.add(
                        new VolumeModification(2, oldVolumes[i])
                );
                if (Trace.isTracing(1)) {
                    Trace.println(1, "JALUtil:buildModifiedVolumeList: Deleting volume - " + oldVolumes[i].getDisplayLabel());
                }
            }
        }

        // The logged size is the total across all three kinds of entry.
        if (Trace.isTracing(1)) {
            Trace.println(1, "JALUtil:buildModifiedVolumeList: Modified volume list size - " + modifiedVolumeList.size());
        }

        // Sizing the array exactly lets toArray fill it in place. An empty result gives a
        // zero-length array, never null.
        VolumeModification[] modifiedVolumes = new VolumeModification[modifiedVolumeList.size()];
        modifiedVolumeList.toArray(modifiedVolumes);
        return modifiedVolumes;
    }

    /**
     * Returns the distinct volume refs named by the sector table, in first-seen order, and an
     * empty Vector for a null table. Each ref token is wrapped in a ManagementObjectReference so
     * repeats are found through that class's equals. Example: entries for volumes X, Y, X give [X,
     * Y], keeping the ref object from the first X entry.
     */
    public static Vector getVolumesForUnreadableSectors (UnreadableSectorTableEntry[] unreadableSectorTable) {
        Vector volumes = new Vector(0);
        Vector volumeRefs = new Vector(0);
        if (null != unreadableSectorTable) {
            for (int i = 0; i < unreadableSectorTable.length; i++) {
                // Each table entry names one volume, and several entries may name the same volume,
                // which is why the result is deduplicated.
                AbstractVolRef volRef = unreadableSectorTable[i].getVolumeRef();
                byte[] rawVolRef = volRef.getRefToken();
                if (!volumeRefs.contains(new ManagementObjectReference(rawVolRef))) {
                    volumes.add(volRef);
                }
                volumeRefs.add(new ManagementObjectReference(rawVolRef));
            }
        }
        return volumes;
    }

    /**
     * Returns the table entries whose volume ref matches volRef by ManagementObjectReference
     * comparison, keeping table order. There is no null check here, unlike
     * getVolumesForUnreadableSectors, so the table must be non-null. No match gives an empty
     * Vector.
     */
    public static Vector getUnreadableSectorsForVolume (AbstractVolRef volRef, UnreadableSectorTableEntry[] unreadableSectorTable) {
        Vector sectors = new Vector(0);
        for (int i = 0; i < unreadableSectorTable.length; i++) {
            AbstractVolRef sectorVolRef = unreadableSectorTable[i].getVolumeRef();
            // Both tokens are wrapped so that the match goes through
            // ManagementObjectReference.equals and not through byte-array identity, which would
            // never match two separately fetched tokens.
            if ((new ManagementObjectReference(volRef.getRefToken()))
                    .equals(new ManagementObjectReference(sectorVolRef.getRefToken()))) {
                sectors.add(unreadableSectorTable[i]);
            }
        }
        return sectors;
    }

    /**
     * Averages only the non-negative samples; negative samples count as timeouts and are left out
     * of both the sum and the count. Example: samples {10, -1, 20, 31} give count 3, sum 61 and
     * result 20 after integer division. No usable samples, including an empty array, give -1.
     * mirrorVolumeInfo is read only for the trace message.
     */
    public static int getAverageMirrorPingTime(MirrorProxyVolumeInfo mirrorVolumeInfo,
                                               RemoteCommunicationCheckSampleList timeoutList) {
        // Summed as a long so that many large int samples cannot overflow before the division.
        long averageMirrorPingTime = 0;
        int[] communicationCheckSamples = timeoutList.getRemoteCommunicationCheckSamples();
        int numSamples = 0;
        StringBuffer b = null;
        //Print out a trace string with all the ping times
        if (Trace.isTracing(52)) {
            Trace.println(52,
                    "Mirror Ping Test for for mirror with local volume " +
                            ((VolumeInterface) mirrorVolumeInfo.getBaseVolumeInfo()).getDisplayLabel() +
                            " returned samples:");
            b = new StringBuffer();
        }
        for (int i = 0; i < communicationCheckSamples.length; i++) {
            // Zero counts as a valid sample; only values below zero are dropped.
            if (0 <= communicationCheckSamples[i]) {
                numSamples++;
                averageMirrorPingTime += (long) communicationCheckSamples[i];
                if (Trace.isTracing(52)) {
                    b.append(Integer.toString(communicationCheckSamples[i]) + " ");
                }
            }
        }
        if (0 == numSamples) {
            averageMirrorPingTime = -1;  // Return a negative number to indicate
            // all pings timed out
        } else {
            // Integer division truncates toward zero, so the average is rounded down for these
            // non-negative sums.
            averageMirrorPingTime /= numSamples;
        }
        if (Trace.isTracing(52)) {
            Trace.println(52, b.toString());
            Trace.println(52, "Average ping time: " + averageMirrorPingTime);
        }

        // The average of int samples cannot exceed the largest sample, so the narrowing cast loses
        // nothing.
        return (int)averageMirrorPingTime;
    }

    /**
     * Finds the smallest non-negative sample, starting from Integer.MAX_VALUE so that any real
     * sample replaces it. Example: {10, -1, 7} gives 7, while {-1, -1} or an empty array gives -1
     * rather than MAX_VALUE.
     */
    public static int getShortestMirrorPingTime(RemoteCommunicationCheckSampleList timeoutList) {
        int shortestMirrorPingTime = java.lang.Integer.MAX_VALUE;
        int[] communicationCheckSamples = timeoutList.getRemoteCommunicationCheckSamples();
        int numSamples = 0;

        for (int i = 0; i < communicationCheckSamples.length; i++) {
            if (0 <= communicationCheckSamples[i]) {
                numSamples++;
                if (shortestMirrorPingTime > communicationCheckSamples[i]) {
                    shortestMirrorPingTime = communicationCheckSamples[i];
                }
            }
        }
        // The sample count, not the running minimum, decides the timeout case, so the -1 result
        // does not depend on the MAX_VALUE starting point.
        if (0 == numSamples) {
            shortestMirrorPingTime = -1;  // Return a negative number to indicate
            // all pings timed out
        }
        if (Trace.isTracing(52)) {
            Trace.println(52, "Shortest ping time: " + shortestMirrorPingTime + " Timeout: " + timeoutList);
        }
        return shortestMirrorPingTime;
    }

    /**
     * Builds a DriveRefList from each DriveInfo's DriveRef and stamps each ref's token with the
     * raw bytes of that DriveInfo's reference. A null array leaves the list without a ref array.
     * An empty array sets a zero-length one, unlike the Vector overload, which treats empty like
     * null.
     */
    public static DriveRefList createDriveRefList(DriveInfo[] driveInfos) {
        DriveRefList refList = new DriveRefList();
        DriveRef[] driveRefs = null;

        // Logged at level 0 on every call, with no isTracing guard, unlike most traces in this
        // class.
        Trace.println(0, "createDriveRefList.");

        if (null != driveInfos) {
            driveRefs = new DriveRef[driveInfos.length];
            refList.setDriveRef(driveRefs);
            for (int i = 0; i < driveInfos.length; i++) {
                driveRefs[i] = driveInfos[i].getDriveRef();
                // setRefToken changes the DriveRef object the DriveInfo returned, so the new token
                // is seen wherever else that same object is held.
                driveRefs[i].setRefToken(driveInfos[i].getReference().getRawRef());
            }
        }

        return refList;
    }

    /**
     * Same as the array overload except that elements are cast to DriveInfo, so a Vector holding
     * any other type throws ClassCastException. A null or empty Vector returns a list with no ref
     * array set.
     */
    public static DriveRefList createDriveRefList(Vector driveInfos) {
        DriveRefList refList = new DriveRefList();
        DriveRef[] driveRefs = null;

        DriveInfo driveInfo = null;

        Trace.println(0, "createDriveRefList.");

        // The size test makes an empty Vector behave like null here.
        if ((driveInfos != null) && driveInfos.size() > 0) {
            driveRefs = new DriveRef[driveInfos.size()];
            refList.setDriveRef(driveRefs);

            for (int i = 0; i < driveInfos.size(); i++) {
                driveInfo = (DriveInfo) driveInfos.elementAt(i);
                driveRefs[i] = driveInfo.getDriveRef();
                driveRefs[i].setRefToken(driveInfo.getReference().getRawRef());
            }
        }

        return refList;
    }

    /**
     * Returns the stamped DriveRef objects directly. A null input returns null rather than an
     * empty array, so callers must check for null before reading its length.
     */
    public static DriveRef[] createDriveRefArray(DriveInfo[] driveInfos) {
        DriveRef[] driveRefs = null;

        Trace.println(0, "createDriveRefArray.");

        if (null != driveInfos) {
            driveRefs = new DriveRef[driveInfos.length];
            for (int i = 0; i < driveInfos.length; i++) {
                driveRefs[i] = driveInfos[i].getDriveRef();
                driveRefs[i].setRefToken(driveInfos[i].getReference().getRawRef());
            }
        }

        return driveRefs;
    }


    /**
     * Checks whether a time_t- style long value contains a sensible date.
     *
     * @param   value   date value to be checked
     *
     * @returns whether a date value is recognized as a valid date.
     */
    public static boolean isValidDate(long value) {
        // Obviously bogus dates are omitted.
        return (value >= 1000L);
    }


    /**
     * Checks whether a String reference contains a String.
     *
     * @param   value   String value to be checked
     *
     * @returns whether a valid String is referenced.
     */
    public static boolean isValidString(String value) {
        // Null and zero-length strings fail. A string of only spaces passes because the length is
        // not trimmed.
        return ((value != null) && (value.length() > 0));
    }


    /**
     * Converts a long value in seconds to a date string.
     *
     * Pass in a long value in seconds for the date and returns the date as a string.
     *
     * @param   value   value representing a date in seconds
     *
     * @returns a date string or a not available string
     */
    public static String getDateString(long value) {
        // Starts from the NOT_AVAILABLE resource text and replaces it only for values accepted by
        // isValidDate, so any value below 1000 seconds, including 0 and negatives, gives that
        // text.
        String s = Resource.getString("NOT_AVAILABLE");
        if (isValidDate(value)) {
            // The long date style follows the default locale, but the time zone is fixed to GMT,
            // so the same seconds value gives the same calendar day on every machine.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Seconds are scaled to the milliseconds Date expects. Example: 86400 becomes 86400000
            // ms, which formats as January 2, 1970 in GMT in an English long style.
            Date date = new Date(value * 1000);
            s = dateFormat.format(date);
        }

        return s;
    }

    /**
     * This is a helper function that helps determine what is required
     * to achieve tray loss protection.
     * It returns false if the group does not have tray loss protection,
     * it requires more drives in order to be protected or the raid level
     * does not support tray protection.
     *
     * @param volumeGroupInfo                      volume group that needs to be checked.
     * @param storageArrayInfo                     the storage array
     * @param driveInfosAsDisplayedInAutomaticMode drives to be added to the group
     * @return        boolean value representing whether a particular drive setup
     *         provides tray loss protection.
     */
    public static boolean calculateTrayLossProtection(VolumeGroupInfo volumeGroupInfo,
                                                      StorageArrayInfo storageArrayInfo,
                                                      DriveInfo[] driveInfosAsDisplayedInAutomaticMode) {
        // Maps each tray reference to the list of drives already in the group, then checks the
        // candidate drives by raid level value. Level 1 needs exactly two candidates in different
        // trays. Levels 3 and 5 need every candidate in a tray holding no group drive and no other
        // candidate. Level 6 allows at most two drives per tray, counting both. Any other level
        // gives false.
        boolean isTrayLossProtected = false;
        int raidLevelValue = volumeGroupInfo.getRaidLevel().getValue();
        Hashtable trayToDrivesHashtable = new Hashtable();
        ArrayList driveList = null;
        DriveInfo[] tempDriveInfos = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        // return false if the drive requires tray loss protection and does not give it with the addition of new drives.
        if (!volumeGroupInfo.getTrayLossProtection())
            return false;

        // build a hashtable of tray to a list of drives in that tray for the existing configuration in the volume
        for (int i = 0; i < tempDriveInfos.length; i++) {
            // Groups the existing drives by tray. The map key is the tray's reference object, so
            // two drives share a list only when those references are equal under equals and
            // hashCode.
            if (!trayToDrivesHashtable.containsKey(tempDriveInfos[i].getLocationInfo().getTrayInfo().getReference())) {
                driveList = new ArrayList();
                driveList.add(tempDriveInfos[i]);
            } else {
                driveList = new ArrayList();
                driveList = (ArrayList) trayToDrivesHashtable.get(tempDriveInfos[i].getLocationInfo().getTrayInfo().getReference());
                driveList.add(tempDriveInfos[i]);
            }
            // The put runs in both branches. For a known tray it stores the same list again; for a
            // new tray it stores the fresh one-element list.
            trayToDrivesHashtable.put(tempDriveInfos[i].getLocationInfo().getTrayInfo().getReference(), driveList);
        }

        // This branch ignores the map of existing drives and compares tray IDs rather than tray
        // references. Example: candidates in trays 0 and 1 give true, while both in tray 1, or any
        // number of candidates other than two, give false.
        if (raidLevelValue == 1) {
            if (driveInfosAsDisplayedInAutomaticMode.length == 2) {
                if (driveInfosAsDisplayedInAutomaticMode[0].getLocationInfo().getTrayInfo().getTrayId() !=
                        driveInfosAsDisplayedInAutomaticMode[1].getLocationInfo().getTrayInfo().getTrayId()) {
                    isTrayLossProtected = true;
                } else {
                    isTrayLossProtected = false;
                }
            } else {
                isTrayLossProtected = false;
            }
        } else if ((raidLevelValue == 3) || (raidLevelValue == 5)) {
            for (int i = 0; i < driveInfosAsDisplayedInAutomaticMode.length; i++) {
                // A candidate whose tray already holds a group drive or an earlier candidate ends
                // the check at once with false. Example: group drives in trays 1 and 2 with
                // candidates in trays 3 and 4 give true; candidates in trays 3 and 3 fail on the
                // second one.
                if (trayToDrivesHashtable.containsKey(driveInfosAsDisplayedInAutomaticMode[i].getLocationInfo().getTrayInfo().getReference())) {
                    isTrayLossProtected = false;
                    return isTrayLossProtected;
                }
                // Candidates are stored as a bare DriveInfo rather than a list, which is enough
                // here because this branch only tests containsKey.
                trayToDrivesHashtable.put(driveInfosAsDisplayedInAutomaticMode[i].getLocationInfo().getTrayInfo().getReference(), driveInfosAsDisplayedInAutomaticMode[i]);
                // Set inside the loop, so an empty candidate array leaves the result false.
                isTrayLossProtected = true;
            }
        } else if (raidLevelValue == 6) {

            for (int i = 0; i < driveInfosAsDisplayedInAutomaticMode.length; i++) {
                // Each candidate is accepted while its tray holds fewer than two drives, counting
                // earlier candidates, and is then added to that tray's list. Example: tray 1 has
                // one group drive; the first candidate there makes two and passes, and a second
                // candidate in tray 1 fails.
                if (isLessThanTwoDrivesInTray(trayToDrivesHashtable, driveInfosAsDisplayedInAutomaticMode[i])) {
                    if (!trayToDrivesHashtable.containsKey(driveInfosAsDisplayedInAutomaticMode[i].getLocationInfo().getTrayInfo().getReference())) {
                        driveList = new ArrayList();
                    } else {
                        driveList = new ArrayList();
                        // The list taken from the map is the one changed next, so the map already
                        // sees the new drive, and the put below only stores it again.
                        driveList = (ArrayList) trayToDrivesHashtable.get(driveInfosAsDisplayedInAutomaticMode[i].getLocationInfo().getTrayInfo().getReference());
                    }
                    driveList.add(driveInfosAsDisplayedInAutomaticMode[i]);
                    trayToDrivesHashtable.put(driveInfosAsDisplayedInAutomaticMode[i].getLocationInfo().getTrayInfo().getReference(), driveList);
                    // Like the level 3 and 5 branch, the result becomes true only once at least
                    // one candidate passes, so no candidates means false.
                    isTrayLossProtected = true;
                } else {
                    isTrayLossProtected = false;
                    return isTrayLossProtected;
                }
            }
        } else {
            isTrayLossProtected = false;
        }

        return isTrayLossProtected;
    }

    /**
     * True when the drive's tray has no entry, or its list holds zero or one drive. The values
     * must be ArrayLists, so this helper only works on maps built as in the level 6 branch, never
     * on the bare DriveInfo values the level 3 and 5 branch stores.
     */
    private static boolean isLessThanTwoDrivesInTray(Hashtable trayToDrivesHashtable, DriveInfo driveInfo) {
        boolean isLessThanTwoDrivesInSpecifiedTray = false;
        ArrayList tempList = null;

        if (!trayToDrivesHashtable.containsKey(driveInfo.getLocationInfo().getTrayInfo().getReference())) {
            isLessThanTwoDrivesInSpecifiedTray = true;
        } else {
            tempList = new ArrayList();
            tempList = (ArrayList) trayToDrivesHashtable.get(driveInfo.getLocationInfo().getTrayInfo().getReference());
            if (tempList.size() < 2)
                isLessThanTwoDrivesInSpecifiedTray = true;
            else
                isLessThanTwoDrivesInSpecifiedTray = false;
        }
        return isLessThanTwoDrivesInSpecifiedTray;
    }


    /**
     * Determines whether an object is currently a generic VolumeInfo, i.e.
     * not a sub-type of volume (e.g. ReplicatedVolumeInfo, HotSpareInfo, etc.)
     * and is not a ghost.
     *
     * @param   object  proposedVolume object
     * @returns boolean identifier
     */
    public static boolean isVolumeInfo(Object object) {
        // Any exception turns into false, including ClassCastException for objects that are not
        // volumes and NullPointerException when object is null, because the cast lets null through
        // and the first call fails. True needs volume type 0 and no role 7.
        boolean isVolume = false;

        try {
            // The cast fails for objects that are not volumes.
            VolumeInterface volumeInfo = (VolumeInterface) object;

            if (volumeInfo.getVolumeType() == 0 &&
                    !volumeInfo.hasVolumeRole(7)) {
                // This IS a volume.
                isVolume = true;
            }
        } catch (Exception e) {
            // If any error occurs, assume the object is not a volume
            isVolume = false;
        }

        return isVolume;
    }

    /**
     * Determines whether an object is currently a generic VolumeInfo, i.e.
     * not a sub-type of volume (e.g. ReplicatedVolumeInfo, HotSpareInfo, etc.)
     * and is a ghost.
     *
     * @param   object  proposedVolume object
     * @returns boolean identifier
     */
    public static boolean isGhostVolumeInfo(Object object) {
        // Applies the same test as isVolumeInfo but requires role 7 instead of excluding it, so
        // for any object at most one of the two methods returns true.
        boolean isGhost = false;

        try {
            // The cast fails for objects that are not volumes.
            VolumeInterface volumeInfo = (VolumeInterface)object;

            if (volumeInfo.getVolumeType() == 0 &&
                volumeInfo.hasVolumeRole(7)) {
                // This IS a ghost volume.
                isGhost = true;
            }
        } catch (Exception e) {
            // If any error occurs, assume the object is not a GhostVolumeInfo
            isGhost = false;
        }

        return isGhost;
    }

    /**
     * Returns the names of the host channel ports for the channel of the given host IO interface.
     *
     * @param hostInterface a reference of a host IO interface from this controller
     * @param sai the storage array interface object associated with this controller.
     * @param useSpaces whether a space follows each comma separator.
     * @return the port names separated by commas, or an empty string.
     */
    public static String getHostChannelPortsString(IOInterfaceTypeData hostInterface,
                                                   StorageArrayInfo sai, boolean useSpaces) {
        // Only interface type values 2 and 4 yield a channel, read through getFibre and getSas
        // respectively. Any other type leaves channelPorts null and returns an empty string after
        // an optional trace.
        ChannelPortInfo[] channelPorts = null;
        String hostChannelPortString = "";

        if ((hostInterface.getInterfaceType().getValue() == 2)) {
            int channel = hostInterface.getFibre().getChannel();

            // Each branch looks ports up by channel number only, so two interfaces on the same
            // channel give the same string.
            channelPorts =  sai.getChannelPortInfosForHostChannel(channel);
        }
        else if ((hostInterface.getInterfaceType().getValue() == 4)) {
            int channel = hostInterface.getSas().getChannel();

            channelPorts = sai.getChannelPortInfosForHostChannel(channel);
        }

        if (null != channelPorts) {
            // Joins the port names with the chosen separator between them and none after the last.
            // Example: ports P1, P2 and P3 with useSpaces false give P1, COMMA, P2, COMMA, P3 run
            // together. An empty array gives an empty string.
            if (channelPorts.length == 1) {
                hostChannelPortString = channelPorts[0].getPortName();
            } else if (channelPorts.length > 1) {
                // The loop stops one short so that the final name is appended without a trailing
                // separator.
                for (int j = 0; j < (channelPorts.length - 1); j++) {
                    hostChannelPortString += channelPorts[j].getPortName()
                            + (useSpaces ? COMMA_SPACE : COMMA);
                }
                hostChannelPortString += channelPorts[channelPorts.length - 1].getPortName();
            }
        } else if (Trace.isTracing(0)) {
            Trace.println(0, "JALUtil:getHostChannelPortsString: null channelPorts object for given IOInterfaceTypeData.");
        }
        return hostChannelPortString;
    }

    /**
     * Returns the names of the drive channel ports for the channel of the given drive IO interface.
     *
     * @param driveInterface a reference of a drive IO interface from this controller
     * @param sai the storage array interface object associated with this controller.
     * @param useSpaces whether a space follows each comma separator.
     * @return the port names separated by commas, or an empty string.
     */
    public static String getDriveChannelPortsString(IOInterfaceTypeData driveInterface,
                                                    StorageArrayInfo sai, boolean useSpaces) {
        // Mirrors getHostChannelPortsString, but looks the ports up through the drive-channel
        // query of StorageArrayInfo. The two methods share the same join rules, so a change to one
        // usually needs the same change in the other.
        ChannelPortInfo[] channelPorts = null;
        String driveChannelPortString = "";

        if ((driveInterface.getInterfaceType().getValue() == 2)) {
            int channel = driveInterface.getFibre().getChannel();

            channelPorts =  sai.getChannelPortInfosForDriveChannel(channel);
        }
        else if ((driveInterface.getInterfaceType().getValue() == 4)) {
            int channel = driveInterface.getSas().getChannel();

            channelPorts = sai.getChannelPortInfosForDriveChannel(channel);
        }

        // A null array from sai is handled the same way as an unsupported interface type: an empty
        // string and a level 0 trace.
        if (null != channelPorts) {
            if (channelPorts.length == 1) {
                driveChannelPortString = channelPorts[0].getPortName();
            } else if (channelPorts.length > 1) {
                for (int j = 0; j < (channelPorts.length - 1); j++) {
                    driveChannelPortString += channelPorts[j].getPortName()
                            + (useSpaces ? COMMA_SPACE : COMMA);
                }
                driveChannelPortString += channelPorts[channelPorts.length - 1].getPortName();
            }
        } else if (Trace.isTracing(0)) {
            Trace.println(0, "JALUtil:getDriveChannelPortsString: null channelPorts object for given IOInterfaceTypeData.");
        }
        return driveChannelPortString;
    }

    /**
     * A getter method that returns the associated drive channel name of the SAI's DriveInterface
     * object.
     * @param driveInterfaceIndex  drive interface index value
     * @param sai storage array interface object
     * @return String name of the drive channel
     */
    public static String getDriveChannelName(int driveInterfaceIndex, StorageArrayInfo sai)
    {
        // Returns the channel number as a decimal string, so channel 3 gives "3". It returns null
        // when no interface exists for the index, or when the interface type value is neither 2
        // nor 4.
        IOInterfaceTypeData driveInterface = sai.getDriveInterfaceForChannel(driveInterfaceIndex);
        String channelName = null;

        if(driveInterface == null)
        {
            // The empty branch keeps channelName null without reading a missing interface.
            ;
        }
        else if ((driveInterface.getInterfaceType().getValue() == 2))
        {
            channelName = String.valueOf(driveInterface.getFibre().getChannel());
        }
        else if ((driveInterface.getInterfaceType().getValue() == 4))
        {
            channelName = String.valueOf(driveInterface.getSas().getChannel());
        }
        return channelName;
    }

    /**
     * This is a helper function to get the current partition features from the storage array
     */
    public static PremiumFeatureInfo[] getPartitionFeatures(StorageArrayInfo storageArrayCache, boolean onlyFullyCompliant) {
        // always get the premium feature information from the
        // PremiumFeatureInfos obtained from the StorageArrayCache

        Vector partFeatures = new Vector();
        // Wraps each partition-capability feature in a PartitionFeature carrying its partition
        // count, optionally keeps only the compliant and enabled ones, sorts them with
        // PartitionFeatureSorter and returns them as a PremiumFeatureInfo array.
        PremiumFeatureInfo allFeatures[] = storageArrayCache.getPremiumFeatureInfos();
        // Read once before the loop. Only capability 9 uses it, as its partition count.
        int maxNumberOfPartitions = storageArrayCache.getFeatureParameters().getMaxPartitionCount();

        int numberPartitions;
        for (int i = 0; i < allFeatures.length; i++) {
            numberPartitions = 0;
            // Capability values other than 8, 2, 7, 11, 10 and 9 skip the feature through continue
            // and never reach the result.
            switch (allFeatures[i].getCapability().getValue()) {
                case 8:
                    numberPartitions = TWO_PARTITIONS;
                    break;
                case 2:
                    numberPartitions = FOUR_PARTITIONS;
                    break;
                case 7:
                    numberPartitions = EIGHT_PARTITIONS;
                    break;
                case 11:
                    numberPartitions = SIXTEEN_PARTITIONS;
                    break;
                case 10:
                    numberPartitions = SIXTY_FOUR_PARTITIONS;
                    break;
                case 9:
                    numberPartitions = maxNumberOfPartitions;
                    break;
                default:
                    continue;
            }
            // if only fully compliant and available are wanted, then use the list of fully compliant and available

            if (onlyFullyCompliant) {
                // Both flags must hold, so a feature that is compliant but disabled is dropped in
                // this mode.
                if (allFeatures[i].getIsCompliant() && allFeatures[i].getIsEnabled()) {
                    partFeatures.add(new PartitionFeature(allFeatures[i], numberPartitions, storageArrayCache));
                }
            } else {
                partFeatures.add(new PartitionFeature(allFeatures[i], numberPartitions, storageArrayCache));
            }

        }
        // The final order is whatever PartitionFeatureSorter defines, not the order of the
        // features returned by the array.
        Collections.sort(partFeatures, new PartitionFeatureSorter());
        PremiumFeatureInfo[] returnFeatures = new PremiumFeatureInfo[partFeatures.size()];
        for (int i = 0; i < partFeatures.size(); i++) {
            // The cast to PartitionFeature is checked at run time. Storing the result in a
            // PremiumFeatureInfo array compiles because PartitionFeature is assignable to that
            // type.
            returnFeatures[i] = (PartitionFeature) partFeatures.elementAt(i);
        }
        return returnFeatures;
    }

    /**
     * Formats the localized message for rc with MessageFormat, where {0} is the return code number
     * and {1} and {2} are the names of controller slots 1 and 2.
     */
    public static String getErrorString(JALReturnCode rc) {
        Object[] errorCodes = new Object[] {
                Integer.toString(rc.getValue()),
                ControllerInfo.getControllerSlotName(1),
                ControllerInfo.getControllerSlotName(2),
        };
        // The code is passed as a String, not an Integer, so MessageFormat inserts it without
        // locale digit grouping. For example, 1005 stays "1005" rather than "1,005".
        return MessageFormat.format(getValidationErrorString(rc), errorCodes);
    }


    public static String getValidationErrorString(JALReturnCode rc) {
        // Returns the unformatted pattern. The empty check maps an empty key to
        // JAL_RETCODE_DEFAULT, the same key getKeyString uses for unknown codes.
        String err = getKeyString(rc);
        if (err.length() == 0) {
            err = "JAL_RETCODE_DEFAULT";
        }
        return Resource.getString(err);
    }

    public static String getEnglishErrorString(JALReturnCode rc) {
        // Locks resources to English before both the slot names and the pattern are built, so all
        // three come out in English. Unlock happens before formatting, which needs no resource
        // access. lockForEnglish and unlock must stay paired, or later lookups stay locked to
        // English.
        BaseResource.lockForEnglish();

        Object[] errorCodes = new Object[] {
                Integer.toString(rc.getValue()),
                ControllerInfo.getControllerSlotName(1),
                ControllerInfo.getControllerSlotName(2),
        };

        // The pattern is fetched while the lock is held; moving this call below unlock would give
        // a localized pattern with English slot names.
        String pattern = getValidationErrorString(rc);

        BaseResource.unlock();

        return MessageFormat.format(pattern, errorCodes);
    }


    /** This is a helper function that returns the resource key for the
     * given return code.
     */
    public static String getKeyString(JALReturnCode rc) {
        // Maps a return code value to a resource key name. Values 0 and 2 share JAL_RETCODE_ERROR.
        // Gaps in the numbering, such as 109, 110, 112, 263, 282, 304 to 399, 411 and 466 to 999,
        // plus any negative value or any value over 1028, fall to JAL_RETCODE_DEFAULT.
        String key = null;

        switch (rc.getValue()) {
            // In places the cases are not in numeric order, for example 73 before 57 and 94 before
            // 91. Matching is by value, so the order has no effect on the result.
            case 1:
                key = "JAL_RETCODE_OK";
                break;
            case 2:
                key = "JAL_RETCODE_ERROR";
                break;
            case 20:
                key = "JAL_RETCODE_ICON_FAILURE";
                break;
            case 0:
                key = "JAL_RETCODE_ERROR";
                break;
            case 3:
                key = "JAL_RETCODE_BUSY";
                break;
            case 4:
                key = "JAL_RETCODE_ILLEGAL_PARAM";
                break;
            case 5:
                key = "JAL_RETCODE_NO_HEAP";
                break;
            case 6:
                key = "JAL_RETCODE_DRIVE_NOT_EXIST";
                break;
            case 7:
                key = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
                break;
            case 8:
                key = "JAL_RETCODE_NO_SPARES_ASSIGNED";
                break;
            case 9:
                key = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
                break;
            case 55:
                key = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
                break;
            case 56:
                key = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
                break;
            case 87:
                key = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
                break;
            case 88:
                key = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
                break;
            case 10:
                key = "JAL_RETCODE_VOLUME_NOT_EXIST";
                break;
            case 11:
                key = "JAL_RETCODE_VOLUME_RECONFIGURING";
                break;
            case 12:
                key = "JAL_RETCODE_NOT_DUAL_ACTIVE";
                break;
            case 13:
                key = "JAL_RETCODE_TRY_ALTERNATE";
                break;
            case 14:
                key = "JAL_RETCODE_BACKGROUND";
                break;
            case 15:
                key = "JAL_RETCODE_NOT_IMPLEMENTED";
                break;
            case 16:
                key = "JAL_RETCODE_RESERVATION_CONFLICT";
                break;
            case 17:
                key = "JAL_RETCODE_VOLUME_DEAD";
                break;
            case 18:
                key = "JAL_RETCODE_INTERNAL_ERROR";
                break;
            case 19:
                key = "JAL_RETCODE_INVALID_REQUEST";
                break;
            case 21:
                key = "JAL_RETCODE_VOLUME_FORMATTING";
                break;
            case 22:
                key = "JAL_RETCODE_ALT_REMOVED";
                break;
            case 23:
                key = "JAL_RETCODE_CACHE_SYNC_FAILURE";
                break;
            case 24:
                key = "JAL_RETCODE_INVALID_FILE";
                break;
            case 25:
                key = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
                break;
            case 26:
                key = "JAL_RETCODE_RECONFIG_FAILURE";
                break;
            case 27:
                key = "JAL_RETCODE_NVRAM_ERROR";
                break;
            case 28:
                key = "JAL_RETCODE_FLASH_ERROR";
                break;
            case 29:
                key = "JAL_RETCODE_AUTH_FAIL_PARAM";
                break;
            case 30:
                key = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
                break;
            case 31:
                key = "JAL_RETCODE_MEM_PARITY_ERROR";
                break;
            case 32:
                key = "JAL_RETCODE_INVALID_CONTROLLERREF";
                break;
            case 33:
                key = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
                break;
            case 34:
                key = "JAL_RETCODE_INVALID_VOLUMEREF";
                break;
            case 35:
                key = "JAL_RETCODE_INVALID_DRIVEREF";
                break;
            case 36:
                key = "JAL_RETCODE_INVALID_FREEEXTENTREF";
                break;
            case 37:
                key = "JAL_RETCODE_VOLUME_OFFLINE";
                break;
            case 38:
                key = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
                break;
            case 39:
                key = "JAL_RETCODE_MODESENSE_ERROR";
                break;
            case 40:
                key = "JAL_RETCODE_INVALID_SEGMENTSIZE";
                break;
            case 41:
                key = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
                break;
            case 42:
                key = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
                break;
            case 43:
                key = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
                break;
            case 44:
                key = "JAL_RETCODE_INVALID_LABEL";
                break;
            case 45:
                key = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
                break;
            case 46:
                key = "JAL_RETCODE_INVALID_READAHEAD";
                break;
            case 47:
                key = "JAL_RETCODE_INVALID_RECONPRIORITY";
                break;
            case 48:
                key = "JAL_RETCODE_INVALID_SCANPERIOD";
                break;
            case 49:
                key = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
                break;
            case 50:
                key = "JAL_RETCODE_INVALID_REGIONID";
                break;
            case 51:
                key = "JAL_RETCODE_INVALID_FIBREID";
                break;
            case 52:
                key = "JAL_RETCODE_INVALID_ENCRYPTION";
                break;
            case 53:
                key = "JAL_RETCODE_INVALID_RAIDLEVEL";
                break;
            case 54:
                key = "JAL_RETCODE_INVALID_EXPANSION_LIST";
                break;
            case 73:
                key = "JAL_RETCODE_SPAWN_ERROR";
                break;
            case 57:
                key = "JAL_RETCODE_PART_DUP_ID";
                break;
            case 58:
                key = "JAL_RETCODE_PART_LABEL_INVALID";
                break;
            case 59:
                key = "JAL_RETCODE_PART_NODE_NONEXISTENT";
                break;
            case 60:
                key = "JAL_RETCODE_PART_PORT_ID_INVALID";
                break;
            case 61:
                key = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
                break;
            case 62:
                key = "JAL_RETCODE_PART_LUN_COLLISION";
                break;
            case 63:
                key = "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED";
                break;
            case 64:
                key = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
                break;
            case 65:
                key = "JAL_RETCODE_PART_NO_HOSTPORTS";
                break;
            case 66:
                key = "JAL_RETCODE_IMAGE_TRANSFERRED";
                break;
            case 67:
                key = "JAL_RETCODE_FILE_TOO_LARGE";
                break;
            case 68:
                key = "JAL_RETCODE_INVALID_OFFSET";
                break;
            case 69:
                key = "JAL_RETCODE_OVERRUN";
                break;
            case 70:
                key = "JAL_RETCODE_INVALID_CHUNKSIZE";
                break;
            case 71:
                key = "JAL_RETCODE_INVALID_TOTALSIZE";
                break;
            case 72:
                key = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
                break;
            case 75:
                key = "JAL_RETCODE_INVALID_DLSTATE";
                break;
            case 74:
                key = "JAL_RETCODE_VOLTRANSFER_ERROR";
                break;
            case 76:
                key = "JAL_RETCODE_CACHECONFIG_ERROR";
                break;
            case 77:
                key = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
                break;
            case 78:
                key = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
                break;
            case 79:
                key = "JAL_RETCODE_DRIVE_REMOVED";
                break;
            case 80:
                key = "JAL_RETCODE_DUPLICATE_DRIVES";
                break;
            case 81:
                key = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
                break;
            case 82:
                key = "JAL_RETCODE_NUMDRIVES_GROUP";
                break;
            case 83:
                key = "JAL_RETCODE_DRIVE_TOO_SMALL";
                break;
            case 84:
                key = "JAL_RETCODE_CAPACITY_CONSTRAINED";
                break;
            case 85:
                key = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
                break;
            case 86:
                key = "JAL_RETCODE_PART_IS_UTM_LUN";
                break;
            case 89:
                key = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
                break;
            case 90:
                key = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
                break;
            case 94:
                key = "JAL_RETCODE_INVALID_SAFE_VERSION";
                break;
            case 93:
                key = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
                break;
            case 92:
                key = "JAL_RETCODE_INVALID_SAFE_KEY";
                break;
            case 91:
                key = "JAL_RETCODE_INVALID_SAFE_ID";
                break;
            case 95:
                key = "JAL_RETCODE_PARTITIONS_DISABLED";
                break;
            case 96:
                key = "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED";
                break;
            case 97:
                key = "JAL_RETCODE_ESM_DOWNLOAD_FAILED";
                break;
            case 98:
                key = "JAL_RETCODE_ESM_PARTIAL_UPDATE";
                break;
            case 99:
                key = "JAL_RETCODE_UTM_CONFLICT";
                break;
            case 100:
                key = "JAL_RETCODE_NO_VOLUMES";
                break;
            case 101:
                key = "JAL_RETCODE_AUTH_FAIL_READPASSWORD";
                break;
            case 102:
                key = "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL";
                break;
            case 103:
                key = "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";
                break;
            case 104:
                key = "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";
                break;
            case 105:
                key = "JAL_RETCODE_FAIL_VOLUME_VISIBLE";
                break;
            case 106:
                key = "JAL_RETCODE_NO_DELETE_UTM_IN_USE";
                break;
            case 107:
                key = "JAL_RETCODE_INVALID_LUN";
                break;
            case 108:
                key = "JAL_RETCODE_UTM_TOO_MANY_MAPS";
                break;
            case 111:
                key = "JAL_RETCODE_DIAG_WRITE_FAILURE";
                break;
            case 113:
                key = "JAL_RETCODE_DIAG_TIMEOUT";
                break;
            case 114:
                key = "JAL_RETCODE_DIAG_IN_PROGRESS";
                break;
            case 115:
                key = "JAL_RETCODE_DIAG_NO_ALT";
                break;
            case 116:
                key = "JAL_RETCODE_DIAG_ICON_SEND_ERR";
                break;
            case 117:
                key = "JAL_RETCODE_DIAG_INIT_ERR";
                break;
            case 118:
                key = "JAL_RETCODE_DIAG_MODE_ERR";
                break;
            case 119:
                key = "JAL_RETCODE_DIAG_INVALID_TEST_ID";
                break;
            case 120:
                key = "JAL_RETCODE_DIAG_DRIVE_ERR";
                break;
            case 121:
                key = "JAL_RETCODE_DIAG_LOCK_ERR";
                break;
            case 122:
                key = "JAL_RETCODE_DIAG_CONFIG_ERR";
                break;
            case 123:
                key = "JAL_RETCODE_DIAG_NO_CACHE_MEM";
                break;
            case 124:
                key = "JAL_RETCODE_DIAG_NOT_QUIESCED";
                break;
            case 125:
                key = "JAL_RETCODE_DIAG_UTM_NOT_ENABLED";
                break;
            case 126:
                key = "JAL_RETCODE_INVALID_MODE_SWITCH";
                break;
            case 127:
                key = "JAL_RETCODE_INVALID_PORTNAME";
                break;
            case 128:
                key = "JAL_RETCODE_DUPLICATE_VOL_MAPPING";
                break;
            case 129:
                key = "JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
                break;
            case 130:
                key = "JAL_RETCODE_MAX_SNAPS_EXCEEDED";
                break;
            case 131:
                key = "JAL_RETCODE_INVALID_BASEVOL";
                break;
            case 132:
                key = "JAL_RETCODE_SNAP_NOT_AVAILABLE";
                break;
            case 133:
                key = "JAL_RETCODE_NOT_DISABLED";
                break;
            case 134:
                key = "JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED";
                break;
            case 135:
                key = "JAL_RETCODE_REPOSITORY_OFFLINE";
                break;
            case 136:
                key = "JAL_RETCODE_REPOSITORY_RECONFIGURING";
                break;
            case 137:
                key = "JAL_RETCODE_ROLLBACK_IN_PROGRESS";
                break;
            case 138:
                key = "JAL_RETCODE_NUM_VOLUMES_GROUP";
                break;
            case 139:
                key = "JAL_RETCODE_GHOST_VOLUME";
                break;
            case 140:
                key = "JAL_RETCODE_REPOSITORY_MISSING";
                break;
            case 141:
                key = "JAL_RETCODE_INVALID_REPOSITORY_LABEL";
                break;
            case 142:
                key = "JAL_RETCODE_INVALID_SNAP_LABEL";
                break;
            case 143:
                key = "JAL_RETCODE_INVALID_ROLLBACK_PRIORITY";
                break;
            case 144:
                key = "JAL_RETCODE_INVALID_WARN_THRESHOLD";
                break;
            case 145:
                key = "JAL_RETCODE_CANNOT_MAP_VOLUME";
                break;
            case 146:
                key = "JAL_RETCODE_CANNOT_FORMAT_VOLUME";
                break;
            case 147:
                key = "JAL_RETCODE_DST_NOT_FIBRE";
                break;
            case 148:
                key = "JAL_RETCODE_REPOSITORY_TOO_SMALL";
                break;
            case 149:
                key = "JAL_RETCODE_REPOSITORY_FAILED";
                break;
            case 150:
                key = "JAL_RETCODE_BASE_VOLUME_FAILED";
                break;
            case 151:
                key = "JAL_RETCODE_BASE_VOLUME_OFFLINE";
                break;
            case 152:
                key = "JAL_RETCODE_BASE_VOLUME_FORMATTING";
                break;
            case 153:
                key = "JAL_RETCODE_METADATA_VOL_NONEXISTENT";
                break;
            case 154:
                key = "JAL_RETCODE_RVM_FEATURE_DISABLED";
                break;
            case 155:
                key = "JAL_RETCODE_MIRRORS_PRESENT";
                break;
            case 156:
                key = "JAL_RETCODE_RVM_FEATURE_DEACTIVATED";
                break;
            case 157:
                key = "JAL_RETCODE_MAX_MIRRORS_EXCEEDED";
                break;
            case 158:
                key = "JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
                break;
            case 159:
                key = "JAL_RETCODE_INVALID_MIRRORVOL";
                break;
            case 160:
                key = "JAL_RETCODE_METADATA_ALREADY_EXISTS";
                break;
            case 161:
                key = "JAL_RETCODE_METADATA_MISSING";
                break;
            case 162:
                key = "JAL_RETCODE_METADATA_OFFLINE";
                break;
            case 163:
                key = "JAL_RETCODE_METADATA_RECONFIGURING";
                break;
            case 164:
                key = "JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED";
                break;
            case 165:
                key = "JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED";
                break;
            case 166:
                key = "JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
                break;
            case 167:
                key = "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED";
                break;
            case 168:
                key = "JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE";
                break;
            case 169:
                key = "JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
                break;
            case 170:
                key = "JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED";
                break;
            case 171:
                key = "JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
                break;
            case 172:
                key = "JAL_RETCODE_NOT_REGISTERED";
                break;
            case 173:
                key = "JAL_RETCODE_REMOTE_INVALID_CFG_GEN";
                break;
            case 174:
                key = "JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
                break;
            case 175:
                key = "JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
                break;
            case 176:
                key = "JAL_RETCODE_RVM_SPM_ERROR";
                break;
            case 177:
                key = "JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
                break;
            case 178:
                key = "JAL_RETCODE_RVM_VERSION_MISMATCH";
                break;
            case 179:
                key = "JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR";
                break;
            case 180:
                key = "JAL_RETCODE_RVM_COMMUNICATION_ERROR";
                break;
            case 181:
                key = "JAL_RETCODE_RVM_FIBRE_ERROR";
                break;
            case 182:
                key = "JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY";
                break;
            case 183:
                key = "JAL_RETCODE_SEC_NOT_PROMOTEABLE";
                break;
            case 184:
                key = "JAL_RETCODE_PRI_NOT_DEMOTEABLE";
                break;
            case 185:
                key = "JAL_RETCODE_METADATA_CHILD_DELETION";
                break;
            case 186:
                key = "JAL_RETCODE_RMTVOL_ORPHAN_DELETION";
                break;
            case 187:
                key = "JAL_RETCODE_RVM_ACTIVATE_DISALLOWED";
                break;
            case 188:
                key = "JAL_RETCODE_INVALID_TRAYREF";
                break;
            case 189:
                key = "JAL_RETCODE_PARTIAL_DELETION";
                break;
            case 190:
                key = "JAL_RETCODE_DEFAULT_UTM_COLLISION";
                break;
            case 191:
                key = "JAL_RETCODE_INVALID_COPY_PRIORITY";
                break;
            case 192:
                key = "JAL_RETCODE_INVALID_VOLUMECOPYREF";
                break;
            case 193:
                key = "JAL_RETCODE_COPY_CHANGE_FAILED";
                break;
            case 194:
                key = "JAL_RETCODE_COPY_ACTIVE";
                break;
            case 195:
                key = "JAL_RETCODE_COPY_INACTIVE";
                break;
            case 196:
                key = "JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE";
                break;
            case 197:
                key = "JAL_RETCODE_COPY_INCOMPATIBLE_TARGET";
                break;
            case 198:
                key = "JAL_RETCODE_COPY_GHOST_SOURCE";
                break;
            case 199:
                key = "JAL_RETCODE_COPY_GHOST_TARGET";
                break;
            case 200:
                key = "JAL_RETCODE_COPY_INVALID_SOURCE_REF";
                break;
            case 201:
                key = "JAL_RETCODE_COPY_INVALID_TARGET_REF";
                break;
            case 202:
                key = "JAL_RETCODE_COPY_INVALID_SOURCE_STATE";
                break;
            case 203:
                key = "JAL_RETCODE_COPY_INVALID_TARGET_STATE";
                break;
            case 204:
                key = "JAL_RETCODE_COPY_SOURCE_RECONFIG";
                break;
            case 205:
                key = "JAL_RETCODE_COPY_TARGET_RECONFIG";
                break;
            case 206:
                key = "JAL_RETCODE_COPY_TARGET_TOO_SMALL";
                break;
            case 207:
                key = "JAL_RETCODE_COPY_TARGET_LIMIT";
                break;
            case 208:
                key = "JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
                break;
            case 209:
                key = "JAL_RETCODE_COPY_SOURCE_RESERVATION";
                break;
            case 210:
                key = "JAL_RETCODE_COPY_TARGET_RESERVATION";
                break;
            case 211:
                key = "JAL_RETCODE_COPY_SOURCE_FORMAT";
                break;
            case 212:
                key = "JAL_RETCODE_COPY_TARGET_FORMAT";
                break;
            case 213:
                key = "JAL_RETCODE_COPY_START_FAILED";
                break;
            case 214:
                key = "JAL_RETCODE_COPY_STOP_FAILED";
                break;
            case 215:
                key = "JAL_RETCODE_VOLCOPY_FEATURE_DISABLED";
                break;
            case 216:
                key = "JAL_RETCODE_WRITE_LOCK";
                break;
            case 217:
                key = "JAL_RETCODE_CANNOT_RECONFIGURE";
                break;
            case 218:
                key = "JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT";
                break;
            case 219:
                key = "JAL_RETCODE_PR_RESERVATION_CONFLICT";
                break;
            case 220:
                key = "JAL_RETCODE_REG_DELETE_FAILED";
                break;
            case 221:
                key = "JAL_RETCODE_BATTERY_NOT_IN_CONFIG";
                break;
            case 222:
                key = "JAL_RETCODE_BATTERY_MISSING";
                break;
            case 223:
                key = "JAL_RETCODE_NO_CHANNEL";
                break;
            case 224:
                key = "JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC";
                break;
            case 225:
                key = "JAL_RETCODE_DATA_REDUNDANCY_REQUIRED";
                break;
            case 226:
                key = "JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY";
                break;
            case 227:
                key = "JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
                break;
            case 228:
                key = "JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING";
                break;
            case 229:
                key = "JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
                break;
            case 230:
                key = "JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT";
                break;
            case 231:
                key = "JAL_RETCODE_FW_INCOMPATIBLE";
                break;
            case 232:
                key = "JAL_RETCODE_MIRROR_ALREADY_SUSPENDED";
                break;
            case 233:
                key = "JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES";
                break;
            case 234:
                key = "JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES";
                break;
            case 235:
                key = "JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS";
                break;
            case 236:
                key = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT";
                break;
            case 237:
                key = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY";
                break;
            case 238:
                key = "JAL_RETCODE_RVM_COMM_STAT_NOT_READY";
                break;
            case 239:
                key = "JAL_RETCODE_RVM_COMM_STAT_TIMEOUT";
                break;
            case 240:
                key = "JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";
                break;
            case 241:
                key = "JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";
                break;
            case 242:
                key = "JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";
                break;
            case 243:
                key = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";
                break;
            case 244:
                key = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";
                break;
            case 245:
                key = "JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD";
                break;
            case 246:
                key = "JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";
                break;
            case 247:
                key = "JAL_RETCODE_RVM_INVALID_REMOTEVOL";
                break;
            case 248:
                key = "JAL_RETCODE_SOD_IN_PROGRESS";
                break;
            case 249:
                key = "JAL_RETCODE_INVALID_DRIVES";
                break;
            case 250:
                key = "JAL_RETCODE_PDFD_INVALID_SETID";
                break;
            case 251:
                key = "JAL_RETCODE_PDFD_INVALID_SETSIZE";
                break;
            case 252:
                key = "JAL_RETCODE_PDFD_MISSING_DATA";
                break;
            case 253:
                key = "JAL_RETCODE_PDFD_QUIESCENCE_FAILED";
                break;
            case 254:
                key = "JAL_RETCODE_PDFD_VALIDATION_ERROR";
                break;
            case 255:
                key = "JAL_RETCODE_PDFD_DOWNLOAD_HALTED";
                break;
            case 256:
                key = "JAL_RETCODE_PDFD_ALL_FAILED";
                break;
            case 257:
                key = "JAL_RETCODE_PDFD_PARTIAL_OK";
                break;
            case 258:
                key = "JAL_RETCODE_PDFD_OBSOLETE";
                break;
            case 259:
                key = "JAL_RETCODE_USM_CLEAR_FAILED";
                break;
            case 260:
                key = "JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE";
                break;
            case 261:
                key = "JAL_RETCODE_INVALID_DRIVE";
                break;
            case 262:
                key = "JAL_RETCODE_DATABASE_ERROR";
                break;
            case 264:
                key = "JAL_RETCODE_AUTOCFG_INPROGRESS";
                break;
            case 265:
                key = "JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM";
                break;
            case 266:
                key = "JAL_RETCODE_PARITY_SCAN_FAILED";
                break;
            case 267:
                key = "JAL_RETCODE_PARITY_REPAIR_FAILED";
                break;
            case 268:
                key = "JAL_RETCODE_MEDIA_REPAIR_FAILED";
                break;
            case 269:
                key = "JAL_RETCODE_MIRROR_DEGRADED";
                break;
            case 270:
                key = "JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS";
                break;
            case 271:
                key = "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC";
                break;
            case 272:
                key = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY";
                break;
            case 273:
                key = "JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE";
                break;
            case 274:
                key = "JAL_RETCODE_ALARM_NOT_PRESENT";
                break;
            case 275:
                key = "JAL_RETCODE_DLT_NOT_COMPLETED";
                break;
            case 276:
                key = "JAL_RETCODE_DEPENDANCY_ERROR";
                break;
            case 277:
                key = "JAL_RETCODE_CDM_DATABASE_FULL";
                break;
            case 278:
                key = "JAL_RETCODE_REQUIRED_CONDITION_NOT_PRESENT";
                break;
            case 279:
                key = "JAL_RETCODE_DDC_UNAVAIL";
                break;
            case 280:
                key = "JAL_RETCODE_DDC_ILLEGAL_PARAM";
                break;
            case 281:
                key = "JAL_RETCODE_INVALID_DDC_TAG";
                break;
            case 283:
                key = "JAL_RETCODE_HOSTTYPE_CONFLICT";
                break;
            case 284:
                key = "JAL_RETCODE_PORT_CONFLICT";
                break;
            case 285:
                key = "JAL_RETCODE_INVALID_HOSTTYPE_STRING";
                break;
            case 286:
                key = "JAL_RETCODE_INVALID_PROTOCOL";
                break;
            case 287:
                key = "JAL_RETCODE_PORT_REMOVED";
                break;
            case 288:
                key = "JAL_RETCODE_DISABLE_NOT_PERMITTED";
                break;
            case 289:
                key = "JAL_RETCODE_PROHIBITED_BY_DRIVE_TRAY_LIMIT";
                break;
            case 290:
                key = "JAL_RETCODE_INVALID_ESMREF";
                break;
            case 291:
                key = "JAL_RETCODE_INVALID_BUNDLE_MIGRATION";
                break;
            case 292:
                key = "JAL_RETCODE_INVALID_BUNDLE_KEY";
                break;
            case 293:
                key = "JAL_RETCODE_NO_SPARES_NEEDED";
                break;
            case 294:
                key = "JAL_RETCODE_PROHIBITED_BY_FEATURE_BUNDLE_VIOLATION";
                break;
            case 295:
                key = "JAL_RETCODE_INVALID_AUTH_METHOD";
                break;
            case 296:
                key = "JAL_RETCODE_INVALID_SECRET";
                break;
            case 297:
                key = "JAL_RETCODE_SECRET_ALREADY_IN_USE";
                break;
            case 298:
                key = "JAL_RETCODE_MANUAL_CONFIG_MODE_SET";
                break;
            case 299:
                key = "JAL_RETCODE_NO_ISCSI_SESSIONS";
                break;
            case 300:
                key = "JAL_RETCODE_INVALID_INTERFACEREF";
                break;
            case 301:
                key = "JAL_RETCODE_INITIATOR_CONFLICT";
                break;
            case 302:
                key = "JAL_RETCODE_INITIATOR_REMOVED";
                break;
            case 303:
                key = "JAL_RETCODE_BASEVOL_SIZE_CHANGED";
                break;
            case 400:
                key = "JAL_RETCODE_VOLUME_GROUP_NOT_EXIST";
                break;
            case 401:
                key = "JAL_RETCODE_VOLUME_GROUP_NOT_ONLINE";
                break;
            case 402:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_HOTSPARE";
                break;
            case 403:
                key = "JAL_RETCODE_VOLUME_GROUP_RECONFIGURING";
                break;
            case 404:
                key = "JAL_RETCODE_VOLUME_GROUP_STATE_NOT_VALID";
                break;
            case 405:
                key = "JAL_RETCODE_CONTROLLER_NOT_OPTIMAL";
                break;
            case 406:
                key = "JAL_RETCODE_INSUFFICIENT_CAPACITY";
                break;
            case 407:
                key = "JAL_RETCODE_VOLUME_GROUP_EXPORTED";
                break;
            case 408:
                key = "JAL_RETCODE_VOLUME_NOT_CONFIGURABLE";
                break;
            case 409:
                key = "JAL_RETCODE_VOLUME_GROUP_NOT_CONFIGURABLE";
                break;
            case 410:
                key = "JAL_RETCODE_INVALID_DRIVE_STATE";
                break;
            case 412:
                key = "JAL_RETCODE_VOLUME_GROUP_RECONSTRUCTING";
                break;
            case 413:
                key = "JAL_RETCODE_VOLUME_GROUP_UNDERGOING_COPYBACK";
                break;
            case 414:
                key = "JAL_RETCODE_VOLUME_GROUP_NOT_COMPLETE";
                break;
            case 415:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_FAILED_DRIVES";
                break;
            case 416:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_NON_OPTIMAL_VOLS";
                break;
            case 417:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_MIRROR_RELATIONSHIP";
                break;
            case 418:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_VOLCOPY_RELATIONSHIP";
                break;
            case 419:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_MIRRORING_METADATA";
                break;
            case 420:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_MAPPED_VOLS";
                break;
            case 421:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_RESERVATIONS";
                break;
            case 422:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_INCOMPATIBLE_DACSTORES";
                break;
            case 423:
                key = "JAL_RETCODE_VOLUME_LIMIT_EXCEEDED";
                break;
            case 424:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_UNKNOWN_RAID_LEVEL";
                break;
            case 425:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_UNSUPPORTED_RAID_LEVEL";
                break;
            case 426:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_CLONE_OPPORTUNITY";
                break;
            case 427:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_INSUFFICIENT_DRIVES";
                break;
            case 428:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_FAILED_VOLS";
                break;
            case 429:
                key = "JAL_RETCODE_PERF_TIER_SAFE_UPGRADE_DISABLED";
                break;
            case 430:
                key = "JAL_RETCODE_RAID6_FEATURE_UNSUPPORTED";
                break;
            case 431:
                key = "JAL_RETCODE_RAID6_FEATURE_DISABLED";
                break;
            case 432:
                key = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_RAID6";
                break;
            case 433:
                key = "JAL_RETCODE_VOLUME_GROUP_NOT_CONTINGENT";
                break;
            case 434:
                key = "JAL_RETCODE_CHANNEL_DIAGS_RUNNING";
                break;
            case 435:
                key = "JAL_RETCODE_CHANNEL_DIAGS_RESULTS_PARTIAL";
                break;
            case 436:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_SNAPSHOT_RELATIONSHIP";
                break;
            case 437:
                key = "JAL_RETCODE_PROHIBITED_BY_SAFE_VIOLATION";
                break;
            case 438:
                key = "JAL_RETCODE_LEGACY_VG";
                break;
            case 439:
                key = "JAL_RETCODE_VG_NOT_FORCEABLE";
                break;
            case 440:
                key = "JAL_RETCODE_CHANNEL_DIAGS_LOCK_ERR";
                break;
            case 441:
                key = "JAL_RETCODE_CHANNEL_DIAGS_NOT_QUIESCED";
                break;
            case 442:
                key = "JAL_RETCODE_CHANNEL_DIAGS_ALT_COMM_FAILED";
                break;
            case 443:
                key = "JAL_RETCODE_CHANNEL_DIAGS_CHAN_SETUP_FAILED";
                break;
            case 444:
                key = "JAL_RETCODE_CHANNEL_DIAGS_DEVICE_BYPASS_FAILED";
                break;
            case 445:
                key = "JAL_RETCODE_CHANNEL_DIAGS_RESULTS_NOT_AVAILABLE";
                break;
            case 446:
                key = "JAL_RETCODE_DRIVE_SPIN_UP_ERROR";
                break;
            case 447:
                key = "JAL_RETCODE_DRIVE_TYPE_MISMATCH";
                break;
            case 448:
                key = "JAL_RETCODE_LOCAL_REMOTE_ARRAY_HAS_SAME_WWN";
                break;
            case 449:
                key = "JAL_RETCODE_VOLUME_GROUP_HAS_INCOMPATIBLE_DRIVE";
                break;
            case 450:
                key = "JAL_RETCODE_VOLUME_GROUP_VOLUME_ENCROACHES_ON_DACSTORE";
                break;
            case 451:
                key = "JAL_RETCODE_VOLUME_GROUP_IMPORT_IN_PROGRESS";
                break;
            case 452:
                key = "JAL_RETCODE_DRIVES_NEED_TO_BE_SPUN_UP";
                break;
            case 453:
                key = "JAL_RETCODE_NO_NATIVE_SSTOR";
                break;
            case 454:
                key = "JAL_RETCODE_NO_SUCH_DEBUG_CHUNK";
                break;
            case 455:
                key = "JAL_RETCODE_DEBUG_INFO_CONFIG_CHANGED";
                break;
            case 456:
                key = "JAL_RETCODE_LOCKDOWN";
                break;
            case 457:
                key = "JAL_RETCODE_DRIVES_DACSTORES_OVERLAP";
                break;
            case 458:
                key = "JAL_RETCODE_VOLUME_HAS_ASYNC_MIRROR";
                break;
            case 459:
                key = "JAL_RETCODE_RECONFIG_LOG_SPACE_ERROR";
                break;
            case 460:
                key = "JAL_RETCODE_VOLUME_GROUP_INACCESSIBLE";
                break;
            case 461:
                key = "JAL_RETCODE_VOLUME_INITIALIZING";
                break;
            case 462:
                key = "JAL_RETCODE_INSUFFICIENT_CACHE";
                break;
            case 463:
                key = "JAL_RETCODE_VOLUME_INACCESSIBLE";
                break;
            case 464:
                key = "JAL_RETCODE_NO_DRIVES_ADOPTED";
                break;
            case 465:
                key = "JAL_RETCODE_SOME_DRIVES_ADOPTED";
                break;
            // Codes from 1005 onward mostly come in consecutive pairs whose keys differ only by
            // controller suffix, such as 1005 and 1006 or 1018 and 1019.
            case 1000:
                key = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
                break;
            case 1001:
                key = "JAL_RETCODE_INVALID_REFERENCE";
                break;
            case 1002:
                key = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
                break;
            case 1003:
                key = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
                break;
            case 1004:
                key = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
                break;
            case 1005:
                key = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
                break;
            case 1006:
                key = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
                break;
            case 1007:
                key = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
                break;
            case 1008:
                key = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
                break;
            case 1009:
                key = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
                break;
            case 1010:
                key = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
                break;
            case 1011:
                key = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
                break;
            case 1012:
                key = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
                break;
            case 1013:
                key = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
                break;
            case 1014:
                key = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
                break;
            case 1015:
                key = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
                break;
            case 1016:
                key = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
                break;
            case 1017:
                key = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
                break;
            case 1018:
                key = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1";
                break;
            case 1019:
                key = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2";
                break;
            case 1020:
                key = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1";
                break;
            case 1021:
                key = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2";
                break;
            case 1022:
                key = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1";
                break;
            case 1023:
                key = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2";
                break;
            case 1024:
                key = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1";
                break;
            case 1025:
                key = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2";
                break;
            case 1026:
                key = "JAL_RETCODE_PROC_UNAVAILABLE";
                break;
            case 1027:
                key = "JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW";
                break;
            case 1028:
                key = "JAL_RETCODE_UNSUPPORTED_ENCODING";
                break;
            default:
                key = "JAL_RETCODE_DEFAULT";
        }
        return key;
    }

    public static FeatureState getPartitioningFeatureState(StorageArrayInfo sai)
    {
        // Picks one partition FeatureState by the priority rule in getFeatureStateFor, or returns
        // null when sai reports no partition capability.
        return getFeatureStateFor(m_OrderedPartitionCapabilities, sai);
    }

    public static FeatureState getRVMFeatureState(StorageArrayInfo sai)
    {
        // Same selection over the remote mirror capabilities 31, 30, 29 and 28.
        return getFeatureStateFor(m_OrderedRVMCapabilities, sai);
    }

    public static FeatureState getSnapshotFeatureState(StorageArrayInfo sai)
    {
        // Same selection over the snapshot capabilities 34, 33, 32 and 35.
        return getFeatureStateFor(m_OrderedSnapshotCapabilities, sai);
    }

    private static FeatureState getFeatureStateFor(List orderedCapabilities, StorageArrayInfo sai)
    {
        // Defaults to the highest-priority state, then scans in priority order for the first state
        // that is enabled or not compliant. Example with partition states for capabilities 10 and
        // 7, sorted as [10, 7]: if 10 is disabled and compliant but 7 is enabled, 7 is returned;
        // if both are disabled and compliant, 10 is returned. No matching state gives null.
        FeatureState featureState = null;

        // Get only the feature states for the feature specified by orderedCapabilities
        FeatureState[] featureStates = getSortedFeatureStatesFor(orderedCapabilities, sai);

        if((featureStates != null) && (featureStates.length > 0))
        {
            featureState = featureStates[0];

            // In priority order return the first feature state that is enabled or not compliant.
            // If there is none, the highest priority feature state is used.
            for(int i=0; i < featureStates.length; i++)
            {
                // A state that is not compliant wins even when it is disabled, so a compliance
                // problem on a higher-priority capability is returned before an enabled lower one.
                if(featureStates[i].getIsEnabled() || !featureStates[i].getIsCompliant())
                {
                    featureState = featureStates[i];
                    break;
                }
            }
        }

        return featureState;
    }

    public static FeatureState[] getPartitionFeatureStates(StorageArrayInfo sai)
    {
        // Returns every matching partition state in priority order, or null rather than an empty
        // array when none match.
        return getSortedFeatureStatesFor(m_OrderedPartitionCapabilities, sai);
    }

    public static FeatureState[] getRVMFeatureStates(StorageArrayInfo sai)
    {
        // Returns the mirror states ordered 31, 30, 29, 28, or null when none match.
        return getSortedFeatureStatesFor(m_OrderedRVMCapabilities, sai);
    }

    public static FeatureState[] getSnapshotFeatureStates(StorageArrayInfo sai)
    {
        // Returns the snapshot states ordered 34, 33, 32, 35, or null when none match.
        return getSortedFeatureStatesFor(m_OrderedSnapshotCapabilities, sai);
    }

    private static FeatureState[] getSortedFeatureStatesFor(List requestedCapabilities, StorageArrayInfo sai)
    {
        // Get all feature states
        FeatureState[] allFeatureStates = sai.getFeatureState();
        FeatureState[] featureStates = null;

        // Filter through all the feature states looking for only the feature states that correspond with the
        // capabilities specified in requestedCapabilities
        ArrayList filteredFeatureStates = new ArrayList();
        // Keeps the states whose capability value is in the requested list. Each check is a linear
        // indexOf over that list, which holds four to twelve entries here.
        for(int i=0; i < allFeatureStates.length; i++)
        {
            int capability = allFeatureStates[i].getCapability().getValue();

            if(requestedCapabilities.indexOf(new Integer(capability)) != -1)
            {
                filteredFeatureStates.add(allFeatureStates[i]);
            }
        }

        // Sort the list and convert it to an array
        if(filteredFeatureStates.size() > 0)
        {
            // Sorted by list position through FeatureStateComparator. Collections.sort is stable,
            // so two states with the same capability keep sai's order.
            Collections.sort(filteredFeatureStates, new FeatureStateComparator(requestedCapabilities));
            featureStates = new FeatureState[filteredFeatureStates.size()];
            filteredFeatureStates.toArray(featureStates);
        }

        // Stays null when nothing matched, so callers of the public wrappers must check for null
        // before reading length.
        return featureStates;
    }

    /**
     * Every capability value from 1 to 35 has its own resource key. Any other value, such as 0 or
     * 36, keeps the unknown string that is read first.
     */
    public static String getCapabilityDisplayString(int capability)
    {
        // If a capability that does not have an associated display string is requested then the
        // unknown string shown below is returned.
        String capabilityString = Resource.getString("CAPABILITY_UNKNOWN_STRING");

        switch(capability)
        {
            case 1:
            {
                capabilityString = Resource.getString("CAPABILITY_SHARED_VOLUME_STRING");
                break;
            }

            case 8:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");
                break;
            }

            case 3:
            {
                capabilityString = Resource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");
                break;
            }

            case 4:
            {
                capabilityString = Resource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");
                break;
            }

            case 5:
            {
                capabilityString = Resource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");
                break;
            }

            case 6:
            {
                capabilityString = Resource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");
                break;
            }

            case 7:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");
                break;
            }

            case 2:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");
                break;
            }

            case 9:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");
                break;
            }

            case 10:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING");
                break;
            }

            case 20:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_128_STRING");
                break;
            }

            case 11:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING");
                break;
            }

            case 12:
            {
                capabilityString = Resource.getString("CAPABILITY_SNAPSHOTS_STRING");
                break;
            }

            case 13:
            {
                capabilityString = Resource.getString("CAPABILITY_REMOTE_MIRRORING_STRING");
                break;
            }

            case 14:
            {
                capabilityString = Resource.getString("CAPABILITY_VOLUME_COPY_STRING");
                break;
            }

            case 15:
            {
                capabilityString = Resource.getString("CAPABILITY_STAGED_DOWNLOAD_STRING");
                break;
            }

            case 16:
            {
                capabilityString = Resource.getString("CAPABILITY_MIXED_DRIVE_TYPES");
                break;
            }

            case 17:
            {
                capabilityString = Resource.getString("CAPABILITY_GOLD_KEY");
                break;
            }

            case 18:
            {
                capabilityString = Resource.getString("CAPABILITY_DRIVE_TRAY_EXPANSION_STRING");
                break;
            }

            case 19:
            {
                capabilityString = Resource.getString("CAPABILITY_BUNDLE_MIGRATION_STRING");
                break;
            }

            case 21:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_256_STRING");
                break;
            }

            case 22:
            {
                capabilityString = Resource.getString("CAPABILITY_RAID6_STRING");
                break;
            }

            case 23:
            {
                capabilityString = Resource.getString("CAPABILITY_PERFORMANCE_TIER_STRING");
                break;
            }
            
            case 24:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_32_STRING");
                break;
            }

            case 25:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_96_STRING");
                break;
            }

            case 26:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_192_STRING");
                break;
            }

            case 27:
            {
                capabilityString = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_512_STRING");
                break;
            }

            case 28:
            {
                capabilityString = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_16_STRING");
                break;
            }

            case 29:
            {
                capabilityString = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_32_STRING");
                break;
            }

            case 30:
            {
                capabilityString = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_64_STRING");
                break;
            }

            case 31:
            {
                capabilityString = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_128_STRING");
                break;
            }

            case 32:
            {
                capabilityString = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_4_STRING");
                break;
            }

            case 33:
            {
                capabilityString = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_8_STRING");
                break;
            }

            case 34:
            {
                capabilityString = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_16_STRING");
                break;
            }

            case 35:
            {
                capabilityString = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_2_STRING");
                break;
            }
        }

        return capabilityString;
    }

    /**
     * Returns the flags of the first view whose state has the given capability. Views without a
     * state are skipped, and no match gives false. Example: a view for capability 12 that is fully
     * compliant but disabled gives false.
     */
    public static boolean isFeatureEnabledAndFullyCompliant(int capability, StorageArrayInfo sai)
    {
        // Get all feature views for the specified StorageArrayInfo
        FeatureView[] featureViews = sai.getFeatureViews(false);

        // Find the feature view for the requested capability and look at the feature associated with it
        for(int i=0; i < featureViews.length; i++)
        {
            // The null check must come first, because the capability is read from the state in the
            // same condition.
            if((featureViews[i].getFeatureState() != null) &&
               ((featureViews[i].getFeatureState().getCapability().getValue() == capability)))
            {
                return (featureViews[i].isFullyCompliant() && featureViews[i].isEnabled());
            }
        }

        return false;
    }

    /**
     * Returns the slot within the tray where the specified component's CRU is located.
     * @param trayInfo The TrayInfo where the component is located
     * @param componentLocation The one-based location of the component within the tray
     * @param componentType The ComponentType value of the component being queried
     * @return LOCATION_LEFT_COMPONENT, LOCATION_RIGHT_COMPONENT, or -1 if the location is not known.
     */
    public static int getSupportCRUComponentSlot (TrayInfo trayInfo, int componentLocation, ComponentType componentType)
    {
        // Maps a one-based component location to a left or right CRU slot by tray type value.
        // Component type 1 in tray type 13 puts 1 and 2 on the left and 3 and 4 on the right; tray
        // type 9 reverses 1 and 2; all other cases put 1 left and 2 right. Example: tray type 9
        // with location 1 gives LOCATION_RIGHT_COMPONENT, which is 21.
        int componentLoc = -1;
        int defaultLoc = 5;
        if (trayInfo != null)
        {
            int trayType = trayInfo.getType().getValue();
            // Tray type 13 with any other component type falls through to the final branch, so
            // only locations 1 and 2 resolve there.
            if (componentType.getValue() == 1 && trayType == 13)
            {
                // Locations 1 and 2 are on the left side, 3 and 4 on the right side.
                switch (componentLocation)
                {
                    case 1:
                    case 2: componentLoc = LOCATION_LEFT_COMPONENT; break;
                    case 3:
                    case 4: componentLoc = LOCATION_RIGHT_COMPONENT; break;
                }
            }
            else if (trayType == 9)
            {
                // 1 is always the right component CRU, and 2 is always the left side CRU.
                switch (componentLocation)
                {
                    case 1: componentLoc = LOCATION_RIGHT_COMPONENT; break;
                    case 2: componentLoc = LOCATION_LEFT_COMPONENT; break;
                }
            }
            else
            {
                // 1 is the left component, and 2 is the right component.
                switch (componentLocation)
                {
                    case 1: componentLoc = LOCATION_LEFT_COMPONENT; break;
                    case 2: componentLoc = LOCATION_RIGHT_COMPONENT; break;
                }
            }
        }
        // Stays -1 for a null tray or for any location that no case matches, such as 0 or 5.
        return componentLoc;
    }

    /**
     *
     * @param trayInfo the tray info of which we want to check the ability to replace CRUs
     * @return true if the trayInfo passed in is one of the tray types that can have CRUs.
     */
    static boolean isWithinSupportCanister (TrayInfo trayInfo) 
    {
        // True only for tray type values 10 and 9. It is package-private, and trayInfo must be
        // non-null because its type is read directly.
        boolean retval = false;
        int trayType = trayInfo.getType().getValue();
        if (    trayType == 10 || 
                trayType == 9)
        {
            retval = true;
        }
        
        return retval;
    }

    // Return true if the component has an LED CRU type and a ready-to-remove indicator.
    public static boolean hasRtrLED(RTRAttributes rtrAttrs) {
    	// Reads the ready-to-remove flag only for CRU type value 2. Any other CRU type returns
    	// false without reading the attribute data.
    	boolean hasLed = false;
    	if ( rtrAttrs.getCruType().getValue() == 2)
    	{
    		hasLed = rtrAttrs.getRtrAttributeData().getHasReadyToRemoveIndicator();
    	}
		return hasLed;
	}
    /**
     * Arrays.equals gives true for two nulls or for arrays of the same length with equal bytes,
     * and false when only one is null.
     */
    public static boolean areByteArraysEqual (byte[] a1, byte[] a2) {
        return Arrays.equals(a1, a2);
    }
    /**
     * Unwraps the symbol address bytes and delegates to the byte-array overload.
     */
    public static Inet4Address getJavaIPv4Address (IpV4Address sym_addr) {
        return getJavaIPv4Address(sym_addr.getValue());
    }
    /**
     * InetAddress.getByAddress does no name lookup. A 4-byte array yields an Inet4Address. An
     * array of illegal length throws UnknownHostException, which is traced at level 79 and turns
     * into a null return.
     */
    public static Inet4Address getJavaIPv4Address (byte [] ipaddr) {
        Inet4Address addr = null;
        try {
           addr =  (Inet4Address)InetAddress.getByAddress(ipaddr);
        } catch (UnknownHostException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Could not convert byte array to Java Inet4Address: " + e.toString());
            }
        }
        return addr;
    }
    /**
     * Unwraps the symbol address bytes and delegates to the IPv6 byte-array overload.
     */
    public static Inet6Address getJavaIPv6Address (IpV6Address sym_addr) {
        return getJavaIPv6Address(sym_addr.getValue());
    }
    /**
     * Expects a 16-byte array. As with the IPv4 overload, an array of illegal length gives null
     * after an optional level 79 trace.
     */
    public static Inet6Address getJavaIPv6Address (byte [] ipaddr) {
        Inet6Address addr = null;
        try {
            addr = (Inet6Address)InetAddress.getByAddress(ipaddr);
        } catch (UnknownHostException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Could not convert byte array to Java Inet6Address: " + e.toString());
            }
        }
        return addr;
    }
    /**
     * getAddress returns the raw address bytes in network order, four bytes for IPv4, which become
     * the symbol value.
     */
    public static IpV4Address getSYMbolIPv4Address (Inet4Address jav_addr) {
        IpV4Address symbol_addr = new IpV4Address();
        symbol_addr.setValue(jav_addr.getAddress());
        return symbol_addr;
    }
    /**
     * The same conversion for IPv6, giving the sixteen raw address bytes.
     */
    public static IpV6Address getSYMbolIPv6Address (Inet6Address jav_addr) {
        IpV6Address symbol_addr = new IpV6Address();
        symbol_addr.setValue(jav_addr.getAddress());
        return symbol_addr;
    }



    /**
     * Returns a TextTablePrinter object with data pertaining to the physical info for currently
     * connected drive channels, if any.
     *
     * This method does not itself print the table to the console.
     * @param sai The StorageArrayInfo object for the array we are connecting to.
     * @return The TextTablePrinter object with the connections data, or a TextTablePrinter with a
     * warning message that no connections to drive trays are currently active;
     */
    public static TextTablePrinter getConnectionsTablePrinter(StorageArrayInfo sai)
    {
        // Column widths are in the order in which a connection in a drive tray lies from left to right.
        int cWidths[] = { 15,
                          15, 15, 20,
                          15,
                          20, 15, 15,
                          15 };

        // When no tray has any ESM, a one-column printer whose only header is the no-connections
        // message is returned, and the width settings below are never applied.
        if (areNoExternalConnections(sai)) {
            String sa[] = new String[1];
            sa[0] = Resource.getString("TOPOLOGY_NO_CONNECTIONS");
            return new TextTablePrinter(sa);
        }

        // Otherwise it builds a nine-column printer with headers from getConnectionsHeaders, caps
        // the column widths and adds one row for each tray that has ESMs.
        String[] columnHeaders = getConnectionsHeaders();
        ArrayList rowData = getConnectionsInfo(sai);
        TextTablePrinter tPrinter = new TextTablePrinter(columnHeaders);
        // The nine widths line up with the CONNECTIONS_NUMBER_OF_COLUMNS headers. The ESM columns
        // 3 and 5 get 20 and the rest get 15.
        tPrinter.setMaxColWidths(cWidths);

        String rowA[];
        Iterator iter = rowData.iterator();
        while (iter.hasNext()) {
            rowA = new String[columnHeaders.length];
            // Each element is a nine-entry String array built by getConnectionsInfo, passed to the
            // printer as it is.
            rowA = (String[])iter.next();
            tPrinter.addRowData(rowA);
        }
        return tPrinter;
    }

    /**
     * Returns an array of Strings with column header names for a channels to storage array connections table.
     * @return The String array of column headers;
     */
    public static String[] getConnectionsHeaders() {
        // The headers mirror a tray's physical layout: left port, channel, connection and ESM,
        // then the tray ID in column 4, then the right side in reverse order, ending with the
        // right port. getConnectionsInfo fills its rows in this same column order.
        String[] columnHeaders = new String[CONNECTIONS_NUMBER_OF_COLUMNS];
        columnHeaders[0]= Resource.getString("TOPOLOGY_COLUMN_LEFT_PORT");
        columnHeaders[1]= Resource.getString("TOPOLOGY_COLUMN_LEFT_CHANNEL");
        columnHeaders[2]= Resource.getString("TOPOLOGY_COLUMN_LEFT_CONNECTION");
        columnHeaders[3]= Resource.getString("TOPOLOGY_COLUMN_LEFT_ESM");
        columnHeaders[4]= Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID");
        columnHeaders[5]= Resource.getString("TOPOLOGY_COLUMN_RIGHT_ESM");
        columnHeaders[6]= Resource.getString("TOPOLOGY_COLUMN_RIGHT_CONNECTION");
        columnHeaders[7]= Resource.getString("TOPOLOGY_COLUMN_RIGHT_CHANNEL");
        columnHeaders[8]= Resource.getString("TOPOLOGY_COLUMN_RIGHT_PORT");
        return columnHeaders;
    }

    /**
     * Returns true if no tray of the storage array has ESMs, or false if at least one has.
     * @param sai The StorageArrayInfo object of the storage array we are testing for connections to.
     * @return true if no tray has ESMs; false if there is at least one.
     */
    public static boolean areNoExternalConnections(StorageArrayInfo sai) {
        // Stops at the first tray with at least one ESM. A storage array with no trays at all
        // returns true.
        TrayInfo[] trays = sai.getTrayInfos();
        EsmInfo[] esms;

        for (int i=0; i<trays.length; i++ ) {
            esms = sai.getEsmInfosForTray(trays[i]);
            if (0 < esms.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an ArrayList of String[]s with each string array containing the data for a single row in the connections table.
     * @param sai The StorageArrayInfo object for the array we are connecting to.
     * @return An ArrayList of String[]s, with each String array containing one row of column data for one
     * tray that has ESMs.
     */
    public static ArrayList getConnectionsInfo(StorageArrayInfo sai) {
        // First keeps only the trays with at least one ESM, so esms[0] exists in the main loop. It
        // then builds one nine-column row for each kept tray. localChannels is read only by the
        // trace output.
        ChannelPortInfo[] localChannels = sai.getChannelPortInfos();
        TrayInfo[] tmpTrays = sai.getTrayInfos();
        EsmInfo[] esms;
        ArrayList trays = new ArrayList();
        ArrayList connectionsInfo = new ArrayList();

        for (int i=0; i<tmpTrays.length; i++) {
            // ESMs are queried again for each tray in the main loop, so this filter relies on sai
            // returning the same non-empty array both times.
            if (0 < sai.getEsmInfosForTray(tmpTrays[i]).length) {
                trays.add(tmpTrays[i]);
            }

        }
        TrayInfo[] trayInfos = new TrayInfo[trays.size()];
        for (int i = 0; i<trayInfos.length; i++) {
            trayInfos[i] = (TrayInfo)trays.get(i);
        }

        ChannelPortInfo leftPort;
        ChannelPortInfo rightPort;
        for (int trayIndex = 0; trayIndex < trayInfos.length; trayIndex++) {

            esms = sai.getEsmInfosForTray(trayInfos[trayIndex]);
            // ESM 0 supplies the left columns and ESM 1, when present, the right ones. A tray with
            // only one ESM gets not-available text on the right side.
            leftPort = esms[CONNECTIONS_LEFT_INDEX].getEsmChannelPort();
            rightPort = (esms.length > CONNECTIONS_RIGHT_INDEX) ? esms[CONNECTIONS_RIGHT_INDEX].getEsmChannelPort() : null;
            String[] rowStrings = new String[CONNECTIONS_NUMBER_OF_COLUMNS];

            // Set the storage array parts: channel# and port#, then the physical location:
            if (null != leftPort) {
                // Columns 0 to 2 hold the port name, its channel number in decimal and the
                // parent's physical location, from left to right.
                rowStrings[CONNECTIONS_LEFT_INDEX] = leftPort.getPortName();
                rowStrings[CONNECTIONS_LEFT_INDEX+1] = Integer.toString(leftPort.getChannel());
                rowStrings[CONNECTIONS_LEFT_INDEX+2] = leftPort.getChannelPortParentInfo().getPhysicalLocationString();
            } else {
                if (Trace.isTracing(79)) {
                    // Tracing at level 79 dumps every drive channel port ref. For interface type
                    // value 2 it also dumps the port ref recorded in the ESM's fibre attributes,
                    // so a missing match can be compared by hand.
                    int ioIfType = esms[CONNECTIONS_LEFT_INDEX].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                    for (int ix = 0; ix < localChannels.length; ix++) {
                        Trace.println(79, "Drive channel port ref # " + ix +
                                " ref " + Trace.bytesToString(localChannels[ix].getReference().getRawRef()));
                    }
                    if (ioIfType == 2)
                    {
                        Trace.println(79, "Left Port for esm # 0 no info, null ");
                        if (new ManagementObjectReference(esms[CONNECTIONS_LEFT_INDEX].getEsmInterfaceAttributes().
                               getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef()
                                    .getRefToken()) != null) {
                            Trace.println(79, "From  ESM record, ref for drive channel port " +
                                    Trace.bytesToString(esms[CONNECTIONS_LEFT_INDEX].getEsmInterfaceAttributes().
                                    getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().
                                    getRefToken()));
                        }
                    }
                    else
                    {
                        Trace.println(79, "ESM for left index 0 interface type: " + ioIfType);
                    }
                }
                // Without a port, all three left columns get the not-available text, so these
                // cells never hold null.
                rowStrings[CONNECTIONS_LEFT_INDEX] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                rowStrings[CONNECTIONS_LEFT_INDEX+1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                rowStrings[CONNECTIONS_LEFT_INDEX+2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");

            }
            // Column 3 is the left ESM's own location, filled even when its port is unknown.
            rowStrings[3] = esms[CONNECTIONS_LEFT_INDEX].getPhysicalLocationString();

            // The tray ID goes in the middle of the table.
            rowStrings[4] = Integer.toString(trayInfos[trayIndex].getTrayId());

            // Column 5 is the second ESM's location, or the not-available text when the tray has
            // only one ESM.
            rowStrings[5] = (esms.length > CONNECTIONS_RIGHT_INDEX) ? esms[CONNECTIONS_RIGHT_INDEX].getPhysicalLocationString()
                    : Resource.getString("TOPOLOGY_NOT_AVAILABLE");
            if (null != rightPort) {
                // RIGHT_INDEX of 1 plus 5, 6 and 7 gives columns 6, 7 and 8: parent location,
                // channel and port name, the reverse of the left-side order so that they match the
                // headers.
                rowStrings[CONNECTIONS_RIGHT_INDEX+5] = rightPort.getChannelPortParentInfo().getPhysicalLocationString();
                rowStrings[CONNECTIONS_RIGHT_INDEX+6] = Integer.toString(rightPort.getChannel());
                rowStrings[CONNECTIONS_RIGHT_INDEX+7] = rightPort.getPortName();
            } else {
                // The length check keeps the trace from indexing a second ESM that does not exist.
                if (Trace.isTracing(79) && esms.length > CONNECTIONS_RIGHT_INDEX) {
                    int ioIfType = esms[CONNECTIONS_RIGHT_INDEX].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                    for (int ix = 0; ix < localChannels.length; ix++) {
                        Trace.println(79, "Drive channel port ref # " + ix +
                                " ref " + Trace.bytesToString(localChannels[ix].getReference().getRawRef()));
                    }
                    if (ioIfType == 2)
                    {
                        Trace.println(79, "Right Port for esm #1 no info, null ");
                        if (new ManagementObjectReference(esms[CONNECTIONS_RIGHT_INDEX].getEsmInterfaceAttributes().
                                getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef()
                                     .getRefToken()) != null) {
                            Trace.println(79, "From ESM record, ref for drive channel port " +
                                    Trace.bytesToString(esms[CONNECTIONS_RIGHT_INDEX].getEsmInterfaceAttributes().
                                    getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef()
                                    .getRefToken()));
                        }
                    }
                    else
                    {
                        Trace.println(79, "ESM for right index 1 interface type: " + ioIfType);
                    }
                }
                // The same not-available fill as on the left side, for columns 6 to 8.
                rowStrings[CONNECTIONS_RIGHT_INDEX+5] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                rowStrings[CONNECTIONS_RIGHT_INDEX+6] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                rowStrings[CONNECTIONS_RIGHT_INDEX+7] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
            }
            // Rows come out in the order sai returned the trays.
            connectionsInfo.add(rowStrings);
        }
        // Empty when no tray has ESMs. getConnectionsTablePrinter returns before calling this
        // method in that case.
        return connectionsInfo;
    }

}
