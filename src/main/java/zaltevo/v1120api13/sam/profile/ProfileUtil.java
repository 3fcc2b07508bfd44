/*
 * Builds pieces of a storage-array profile report. It offers tests over trays and drives that key
 * on tray type values and drawer counts, counters and a sorted copy of drive arrays, and localized
 * strings and icon URLs for drive media codes. It also sums volume-group capacity and describes
 * volume mappings. Several helpers read a StorageArrayInfo or StorageArrayFacade and turn the data
 * into parallel label/value DocumentTableCell lists, which a DocumentWrapper renders as a
 * two-column table. Labels come from the package's Resource bundle. The methods are static and
 * share only the constant fields below.
 */
package zaltevo.v1120api13.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ClusterInfo;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.FreeExtentInfo;
import zaltevo.v1120api13.sam.jal.HostInfo;
import zaltevo.v1120api13.sam.jal.LunMappingInfo;
import zaltevo.v1120api13.sam.jal.ManagementObjectReference;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1120api13.sam.jal.PITGroupInfo;
import zaltevo.v1120api13.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1120api13.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.ThinVolumeInfo;
import zaltevo.v1120api13.sam.jal.TopologyElement;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.jal.VolumeInterface;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.DocumentTableCell;
import zaltevo.v1120api13.shared.DocumentWrapper;
import zaltevo.v1120api13.shared.GlobalFeatureState;
import zaltevo.v1120api13.symbol.ThinVolumeConsumedCapacity;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class ProfileUtil
{
    /**
     * Separator used to split a formatted schedule-dates message into the attribute label (before
     * the colon) and its value (after it).
     */
    private static final String COLON = ":";
    /**
     * Every detail table built here has two columns: index 0 holds the attribute label and index 1
     * its value.
     */
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
    /**
     * Widths passed to DocumentWrapper.addTable, one entry per detail-table column, in
     * label-then-value order.
     */
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60, 40};

    /** Determine whether or not a volume group contains any Wembley drives.
    * @param sainfo The StorageArrayInfo object containing this volume group
    * @param volGroup The volume group to be checked for Wembley drives
    * @return true if this volume group contains any Wembley drives, false otherwise
    */
    public static boolean hasWembleyDrivesInVG(StorageArrayInfo sainfo, VolumeGroupInfo volGroup)
    {
        // Drives are found through the volume group's reference; each drive's physical location
        // gives a tray reference that is looked up again in sainfo.
        DriveInfo[] driveInfo = sainfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
        boolean hasWembleyDrive = false;
        for (int i = 0; i < driveInfo.length; i++)
        {
            // A drive counts when its tray's type value is 16 or 23, or when that tray reports at
            // least one drawer. The tray is looked up afresh for each of the three tests, and the
            // loop stops at the first match. An empty drive array returns false.
            if (sainfo.getTrayInfoFor(((DriveInfo)driveInfo[i]).getPhysicalLocation().getTrayRef())
                .getType().getValue() == 16 ||
                sainfo.getTrayInfoFor(((DriveInfo)driveInfo[i]).getPhysicalLocation().getTrayRef())
                .getType().getValue() == 23 ||
                (sainfo.getTrayInfoFor(((DriveInfo)driveInfo[i]).getPhysicalLocation().getTrayRef())
                .getNumDrawers() > 0))
            {
                hasWembleyDrive = true;
                break;
            }
        }
        return hasWembleyDrive;
    }

    /** Determine whether or not the storage array contains any Wembley trays.
    * @param saInfo The storage array to be checked for Wembley trays
    * @return true if this storage array contains any Wembley trays, false otherwise
    */
    public static boolean hasWembleyTrayInArray(StorageArrayInfo saInfo)
    {
        // Same tray test as hasWembleyDrivesInVG, but applied to every tray in the array rather
        // than only to trays holding a group's drives; returns false when there are no trays.
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        boolean hasWembley = false;
        for (int i = 0; i < trayInfos.length; i++)
        {
            if ( (trayInfos[i].getType().getValue() ==
                16 ) ||
                (trayInfos[i].getType().getValue() ==
                23) ||
                (trayInfos[i].getNumDrawers() > 0) )
            {
                hasWembley = true;
                break;
            }
        }
        return hasWembley;
    }

    /** Converts drive media type value to a string for display purposes.
    * @param mediaType The actual media type value
    * @return the media type string
    */
    public static String getDriveMediaTypeValueToString(int mediaType)
    {
        // Only codes 0, 2 and 3 have their own strings; any other code, negative ones included,
        // maps to the UNKNOWN resource.
        String returnValue = null;
        switch (mediaType)
        {
            case 0:
                returnValue = Resource.getString("PROFILE_ANY");
                break;
            case 2:
                returnValue = Resource.getString("HARD_DISK_DRIVE");
                break;
            case 3:
                returnValue = Resource.getString("SOLID_STATE_DISK");
                break;
            default:
                returnValue = Resource.getString("UNKNOWN");
                break;
        }
        return returnValue;
    }

    /** Figure out which type of drives are supported by the current configuration
     * @param driveInfo The drives that exist on the storage array
     * @return WILL NEVER BE NULL what media types are supported
     */
    static String getSupportedDriveMediaTypes(DriveInfo[] driveInfo)
    {
        // Counts drives per media code and ignores codes other than 2 and 3, then picks one of
        // four messages. Example: 3 drives with code 3 and 5 with code 2 give the SSD message
        // formatted with 3, the comma string, then the HDD message formatted with 5. An empty
        // array, or one with only other codes, falls to UNKNOWN, so every branch assigns a
        // resource string.
        int numSSD = 0;
        int numHDD = 0;
        String supportedMediaTypes = null;
        for(int i = 0; i < driveInfo.length; i++)
        {
            switch (driveInfo[i].getDriveMediaType().getValue())
            {
                case 2:
                    numHDD++;
                    break;
                case 3:
                    numSSD++;
                    break;
                default:
                    break;
            }
        }
        if (numSSD > 0 && 0 == numHDD)
        {
            supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"),
                Integer.valueOf(numSSD));
        }
        else if (numHDD > 0 && 0 == numSSD)
        {
            supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"),
                Integer.valueOf(numHDD));
        }
        else if (numSSD > 0 && numHDD > 0)
        {
            supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"),
                    Integer.valueOf(numSSD))
                + Resource.getString("SPECIAL_CHAR_COMMA")
                + MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"),
                    Integer.valueOf(numHDD));
        }
        else
        {
            supportedMediaTypes = Resource.getString("UNKNOWN");
        }
        return supportedMediaTypes;
    }

    /** Returns the URL icon for the specified media type.
    * @param mediaType The desired media type
    * @return the URL icon for the specified media type or null if none is found
    */
    static URL getMediaTypeURLFor(int mediaType)
    {
        // Only codes 2 and 3 lead to an icon lookup; other codes return null. Any exception from
        // the lookup is logged at SEVERE with its stack trace, and the method returns null instead
        // of throwing.
        try
        {
            URL iconURL = null;
            switch (mediaType)
            {
                case 2:
                    iconURL = Resource.getIconURL("ICON_HARD_DISK_DRIVE");
                    break;
                case 3:
                    iconURL = Resource.getIconURL("ICON_SOLID_STATE_DISK");
                    break;
                default:
                    iconURL = null;
                    break;
            }
            return iconURL;
        }
        catch (Exception e)
        {
            Trace.getComponent(56).println(Level.SEVERE,
                "Failed to get icon image file: " + e.toString(), new Object[0]);
            Trace.getComponent(56).printStackTrace(Level.SEVERE, e);
            return null;
        }
    }


    /** Check whether a drive is located in a Wembley tray.
    * @param driveInfo The drive to check
    * @return true if this drive is in a Wembley tray, false otherwise
    */
    public static boolean isDriveInWembleyTray(DriveInfo driveInfo)
    {
        // Unlike the array-level checks, this one accepts a drive whose location has no tray info
        // and returns false for it. Otherwise it applies the same type 16 or 23, or drawers, test.
        boolean hasWembley = false;
        if ( driveInfo.getLocationInfo().getTrayInfo() != null &&
            ((driveInfo.getLocationInfo().getTrayInfo().getType().getValue() ==
            16 ) ||
            (driveInfo.getLocationInfo().getTrayInfo().getType().getValue() ==
            23) ||
            (driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0) ) )
        {
            hasWembley = true;
        }
        return hasWembley;
    }

    /**
     * True only when VolumeUtils reports the feature supported and at least one PI drive exists.
     * The feature check runs first, so the drive check is skipped when it fails.
     */
    public static boolean isPIFeatureSupported(StorageArrayInfo saInfo) {
        boolean piFeatureSupported = false;
        if (VolumeUtils.isFeatureSupported(saInfo, 22) && VolumeUtils.isPiDriveExist(saInfo)) {
            piFeatureSupported = true;
        }
        return piFeatureSupported;
    }

    /**
     * Counts drives flagged FDE capable; an empty array gives 0.
     */
    public static int getNumberOfFDEDrives(DriveInfo[] driveInfo) {
        int count = 0;
        for (DriveInfo drive : driveInfo) {
            if (drive.getFdeCapable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * While the global NO_T10PI_SUPPORT state is set, every drive fails the test and the count is
     * 0. Otherwise it counts drives whose protection information capabilities report capable. The
     * flag is read once per drive.
     */
    public static int getNumberOfDADrives(DriveInfo[] driveInfo) {
        int count = 0;
        for (DriveInfo drive : driveInfo) {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sorts a copy, so the caller's array keeps its order; the copy is shallow, so both arrays
     * hold the same DriveInfo objects, ordered here by DriveInfoComparator.
     */
    public static DriveInfo[] sortDrives(DriveInfo[] driveInfos) {
        DriveInfo[] sortedDrives = new DriveInfo[driveInfos.length];
        System.arraycopy(driveInfos, 0,sortedDrives,0, driveInfos.length);
        Arrays.sort(sortedDrives, new DriveInfoComparator());
        return sortedDrives;
    }

    /**
     * Appends one schedule's details to the document as a label/value table. With includeHeader, a
     * title line naming the target snapshot volume, PIT group or consistency group is written
     * first and the table is indented. The indent is undone at the end, so the document's
     * indentation stays balanced.
     */
    public static void buildScheduleProfileFor(ScheduleInstanceInfo schedule,
        DocumentWrapper document, boolean includeHeader)
    {
        List<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();

        ScheduleInstanceInfo scheduleInfo = schedule;
        String valueString = null;
        // Single-argument array reused for MessageFormat; twoArgs is allocated only for the
        // monthly case with specific months.
        Object[] args = new Object[1];
        Object[] twoArgs = null;
        String months = null;

        // Checked before any output, so a null schedule leaves the document unchanged and opens no
        // indent.
        if (scheduleInfo == null)
        {
            return;
        }

        if (includeHeader)
        {
            // Header
            if (schedule.getTargetObjectInfo() instanceof SnapshotVolumeInfo)
            {
                args[0] = ((SnapshotVolumeInfo)schedule.getTargetObjectInfo()).getDisplayLabel();
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SNAPSHOT"), args));
            }
            else if (schedule.getTargetObjectInfo() instanceof PITGroupInfo)
            {
                args[0] = ((PITGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PITGROUP"), args));
            }
            else if (schedule.getTargetObjectInfo() instanceof PITConsistencyGroupInfo)
            {
            	args[0] = ((PITConsistencyGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONSISTENCY_GROUP"), args));
            }

            // Indents whenever a header was requested, even if the target matched none of the
            // three types and no title line was written; the final unindent depends on the same
            // flag.
            document.indent();
        }

        // State
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_STATE")));
        // attributes and values are filled in lockstep: table row i pairs attributes[i] with
        // values[i], so each add to one list needs a matching add to the other.
        values.add(new DocumentTableCell(scheduleInfo.getStatusString()));

        // Last Run Time
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_LAST_RUN_TIME")));
        valueString = scheduleInfo.getScheduleLastRunTime();
        values.add(new DocumentTableCell(valueString));

        // Next Run Time
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_NEXT_RUN_TIME")));
        valueString = scheduleInfo.getScheduleNextRunTime();
        values.add(new DocumentTableCell(valueString));

        // Start Date
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_START_DATE")));
        valueString = scheduleInfo.getScheduleStartDate();
        values.add(new DocumentTableCell(valueString));

        // End Date
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_END_DATE")));
        valueString = scheduleInfo.getScheduleEndDate();
        values.add(new DocumentTableCell(valueString));

        // Days / Dates
        if(schedule.getSchedule().
            getCalendar().getScheduleMethod().getValue() == 2)
        {
            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_DAYS")));
            values.add(new DocumentTableCell(scheduleInfo.getDays()));
        }
        else if(schedule.getSchedule().
            getCalendar().getScheduleMethod().getValue() == 3)
{
    // Schedule method value 2 adds the days row and value 3 adds a dates row; any other value adds
    // neither. A null months string selects SCHEDULE_DATES_ALL_MONTHS, which takes only the dates;
    // otherwise SCHEDULE_DATES takes the dates and the months.
    months = SamUtilities.convertMonths(
        schedule.getSchedule().getCalendar().getMonthlyByDate().getMonthsOfYear(), false);
    if (months == null)
    {
        args[0] = SamUtilities.convertDates(
        schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
        // The formatted message holds both label and value, split at the colon: element 0 becomes
        // the attribute and element 1 the value. Example: "Dates: 1, 15" gives "Dates" and " 1,
        // 15". If there are further colons, only the first two pieces are used.
        String[] keyValue = (MessageFormat.format(
        Resource.getString("SCHEDULE_DATES_ALL_MONTHS"), args).split(ProfileUtil.COLON));

        attributes.add(new DocumentTableCell(keyValue[0]));
        values.add(new DocumentTableCell(keyValue[1]));
    }
    else
    {
        twoArgs = new Object[2];
        twoArgs[0] = SamUtilities.convertDates(
        schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
        twoArgs[1] = months;
        String[] keyValue = (MessageFormat.format(
        Resource.getString("SCHEDULE_DATES"), twoArgs).split(ProfileUtil.COLON));

        attributes.add(new DocumentTableCell(keyValue[0]));
        values.add(new DocumentTableCell(keyValue[1]));
    }
}

        // Schedule Creation Times
        attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_CREATION_TIMES")));
        valueString = scheduleInfo.getScheduleCreationTimes();
        values.add(new DocumentTableCell(valueString));

        // Details table
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][ProfileUtil.DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }
        document.addTable(table, ProfileUtil.DETAIL_TABLE_COLUMN_WIDTHS, true);

        if (includeHeader)
        {
            document.unindent();
        }
    }

    /**
     * Maps each requested thin volume to its consumed capacity with a single facade call. Each
     * result carries only a volume ref, so a reference-to-volume map is built first, and each
     * result is matched back by wrapping its ref in a new ManagementObjectReference. That lookup
     * relies on ManagementObjectReference equals and hashCode matching the references from
     * getReference. An empty argument list returns an empty map without calling the facade; the
     * facade's exception propagates.
     */
    public static Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> buildThinVolumeConsumedCapacityMap(StorageArrayFacade facade, ThinVolumeInfo... thinVolumes) throws ManagementOperationFailedException {
        Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap = new HashMap<ThinVolumeInfo, ThinVolumeConsumedCapacity>();
        if (thinVolumes.length == 0) return consumedCapacityMap;
        Map<ManagementObjectReference, ThinVolumeInfo> thinVolumeRefMap = new HashMap<ManagementObjectReference, ThinVolumeInfo>();
        for (ThinVolumeInfo thinVolume : thinVolumes) {
            thinVolumeRefMap.put(thinVolume.getReference(), thinVolume);
        }
        ThinVolumeConsumedCapacity[] consumedCapacities = facade.getThinVolumeConsumedCapacity(thinVolumes);
        for (ThinVolumeConsumedCapacity consumedCapacity : consumedCapacities) {
            consumedCapacityMap.put(thinVolumeRefMap.get(new ManagementObjectReference(consumedCapacity.getVolumeRef())), consumedCapacity);
        }
        return consumedCapacityMap;
    }

    public static ThinVolumeInfo[] getThinVolumesFor(VolumeGroupInfo volumeGroup, StorageArrayInfo saInfo) {
        // Keeps only the group's volumes whose type value is 4 and casts them to ThinVolumeInfo.
        // The result may be empty, but it is never null.
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
        List<ThinVolumeInfo> thinVolumes = new ArrayList<ThinVolumeInfo>();
        for (VolumeInfo volume : volumes) {
            if (volume.getVolumeType() == 4) thinVolumes.add((ThinVolumeInfo) volume);
        }
        return thinVolumes.toArray(new ThinVolumeInfo[thinVolumes.size()]);
    }

    public static DocumentTableCell[][] getTable(
            Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values) {
        // Same pairing as the schedule table: row i holds attributes[i] and values[i], so values
        // must hold at least as many entries as attributes.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][ProfileUtil.DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index = 0; index < attributes.size(); index++) {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }
        return table;
    }

    /**
     * Adds each volume's capacity, plus its growing-by amount while a DVE is in progress, and then
     * the raw capacity of each free extent. Example: volumes of 100 and 200, the second growing by
     * 50, plus a free extent of 30, give 380.
     */
    public static long calcVolumeGroupCapacity(VolumeGroupInfo group, StorageArrayInfo saInfo) {
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
        FreeExtentInfo[] freeExtents = saInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());

        long capacity = 0L;
        for (VolumeInfo volume : volumes) {
            capacity += volume.getCapacity();
            if (volume.isDVEInProgress()) {
                capacity += volume.getGrowingBy();
            }
        }
        for (FreeExtentInfo freeExtent : freeExtents) {
            capacity += freeExtent.getRawCapacity();
        }

        return capacity;
    }

    public static String getAccessibleByInfo(VolumeInterface volume, StorageArrayInfo saInfo) {
        // Starts from the default-cluster text. No mappings gives the N/A text; otherwise only the
        // first mapping decides. Mapping type 3 casts the topology to HostInfo and shows its host
        // label, type 4 casts it to ClusterInfo and shows its cluster label, and type 8 or any
        // other type keeps the default-cluster text.
        String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        LunMappingInfo[] mappings = saInfo.getLunMappingInfoFor(volume.getSymbolReference());
        if (mappings.length == 0) {
            accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_NA");
        } else {
            LunMappingInfo mappingInfo = mappings[0];
            TopologyElement topology = mappingInfo.getTopologyElement();
            if (topology == null) {
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
            }
            switch (mappingInfo.getType().getValue()) {
                case 3 :
                    accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " + ((HostInfo)topology).getHostLabel();
                    break;
                case 4 :
                    accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " + ((ClusterInfo)topology).getClusterLabel();
                    break;
                case 8:
                    accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
                    break;
                default:
                    break;
            }
        }
        return accessibleBy;
    }
}
