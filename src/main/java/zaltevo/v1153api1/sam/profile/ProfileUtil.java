package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.CacheFlushModifier;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.ScheduleMethod;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacity;
import zaltevo.v1153api1.symbol.TrayType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.table.TableModel;

/**
 * ProfileUtil
 * 
 * This class contains a set of utility methods that have some specific dependency on the Storage Array Manager profile package
 */
public class ProfileUtil
{
    private static final String COLON                   = ":";

    private static final int DETAIL_TABLE_NUMBER_COLUMNS         = 2;
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS        = { 60, 40 };
    private static final int MILLISECONDS_PER_SECOND             = 1000;
    private static final int MINUTES_PER_HOUR                    = 60;
    private static final int MINUTES_PER_DAY                     = 24 * MINUTES_PER_HOUR;
    private static final int REPOSITORY_UTILIZATION_WARNING_DISABLED = 100;



    /**
     * Determines whether the volume group contains any drives that are in a Wembley Tray
     *
     * @param      sainfo   represents the storage array that the specified drive belongs, or
     *             will be added.
     * @param      volGroup represents the volume group for which we want to examine.
     *
     * @return    returns true if a Wembley drive is found in the volume group, otherwise false
     */
    public static boolean hasWembleyDrivesInVG( StorageArrayInfo sainfo, VolumeGroupInfo volGroup)
    {
        DriveInfo[] driveInfo = sainfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
        boolean hasWembleyDrive = false;

        // look through each drive to see if it is a Wembley drive (tray types 16, 23, 30 or a tray with drawers)
        for ( int i = 0; i < driveInfo.length; i++)
        {
            int trayTypeValue = sainfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef()).getType().getValue();
            if ( trayTypeValue == 16
                || trayTypeValue == 23
                || trayTypeValue == 30
                || sainfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef()).getNumDrawers() > 0 )
            {
                hasWembleyDrive = true;
                break;
            }
        }

        return hasWembleyDrive;
    }

    /**
     * Determines whether Wembley trays are in the array.
     *
     * @param saInfo represents the storage array
     * @return    returns true if a Wembley tray is found, otherwise false
     */
    public static boolean hasWembleyTrayInArray(StorageArrayInfo saInfo)
    {
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        boolean hasWembley = false;
        // look through each tray to see if it is Wembley tray
        for ( int i = 0; i < trayInfos.length; i++)
        {
            if ( trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_FC6900
                || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE6600
                || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE460C
                || trayInfos[i].getNumDrawers() > 0 )
            {
                hasWembley = true;
                break;
            }
        }

        return hasWembley;
    }

    /**
     * getDriveMediaTypeValueToString - Gets the text string associated with the passed
     * drive type value.
     * 
     * @param mediaType
     *            drive type value.
     * @return drive type string.
     */
    public static String getDriveMediaTypeValueToString(int mediaType)
    {
        String returnValue;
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

    /**
     * getSupportedDriveMediaTypes - Gets the supported media types string for
     * all the drives.
     * This expands to either the SSD count, the hard disk count,
     * or the SSD count followed by the hard disk count.
     * @param driveInfo
     *            drive information
     * @return supported media type string.
     */
    static String getSupportedDriveMediaTypes(DriveInfo[] driveInfo)
    {
        int numSSD = 0;
        int numHDD = 0;
        String supportedMediaTypes = null;

        for (int i=0; i<driveInfo.length; i++)
        {
            switch (driveInfo[i].getDriveMediaType().getValue())
            {
                case DriveMediaType.DRIVE_MEDIA_HDD:
                    numHDD++;
                    break;
                case DriveMediaType.DRIVE_MEDIA_SSD:
                    numSSD++;
                    break;
                default:
                    break;
            }
        }

        if ((numSSD>0) && (0==numHDD))
        {
            supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"),
                                                   Integer.valueOf(numSSD));
        }
        else if ((numHDD>0) && (0==numSSD))
        {
            supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"),
                                                   Integer.valueOf(numHDD));
        }
        else if ((numSSD>0) && (numHDD>0))
        {
              supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"),
                                                     Integer.valueOf(numSSD)) +
                                    Resource.getString("SPECIAL_CHAR_COMMA") +
                                    MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"),
                                                     Integer.valueOf(numHDD));
        }
        else
        {
            supportedMediaTypes = Resource.getString("UNKNOWN");
        }
        return supportedMediaTypes;
    }
    
    static URL getMediaTypeURLFor(int mediaType)
    {
        try
        {
            switch (mediaType)
            {
                case 2:
                    return Resource.getIconURL("ICON_HARD_DISK_DRIVE");
                case 3:
                    return Resource.getIconURL("ICON_SOLID_STATE_DISK");
                default:
                    return null;
            }
        }
        catch (Exception e)
        {
            Trace.getComponent(56).println(Level.SEVERE, "Failed to get icon image file: " + e.toString());
            Trace.getComponent(56).printStackTrace(Level.SEVERE, e);
            return null;
        }
    }

    /**
     * Quickly determines that the specified DriveInfo object represents a Wembley Drive. Wembley drives represent drives
     * that exist in Wembley trays, including trays with Wembley Drawers. Note that this method does not specifically
     * determine that a tray is a Wembley tray, just that the drive exists within a Wembley tray.
     *
     * @param driveInfo the DriveInfo that needs to be checked
     *
     * @return true if the specified DriveInfo represents a Wembley drive, otherwise false
     *
     * @deprecated Moved this method to a utility common with non-profile code.
     *
     * @see SamUtilities
     */
    @Deprecated
    public static boolean isDriveInWembleyTray(DriveInfo driveInfo)
    {
        return SamUtilities.isDriveInWembleyTray(driveInfo);
    }

    /**
     * Determines if PI information is supported for the specified storage array. First determine if the T10 PI feature
     * is supported for this array. If it is, then check and see if there are any PI capable drives.
     *
     * @param saInfo The StorageArrayInfo object for which we want to determine if PI is supported
     *
     * @return true if DA is fully supported otherwise, false
     */
    public static boolean isPIFeatureSupported(StorageArrayInfo saInfo)
    {
        boolean piFeatureSupported = false;
        if (VolumeUtils.isFeatureSupported(saInfo, 22) && VolumeUtils.isPiDriveExist(saInfo))
        {
            // The existence of DA capable drives means we will show the DA information
            piFeatureSupported = true;
        }

        return piFeatureSupported;
    }

    /**
     * Determines the number of drives in the specified list that are FDE enabled.
     *
     * @param driveInfo A list of DriveInfo objects
     *
     * @return The number of drives that are FDE enabled but not FIPS certified from the specified list. Drives that are
     * FIPS certified are considered to be a subset of FDE enabled drives.
     */
    public static int getNumberOfFDEDrives(DriveInfo[] driveInfo)
    {
        int count = 0;
        for (DriveInfo drive : driveInfo)
        {
            if (!drive.getFipsCapable() && drive.getFdeCapable())
            {
                // Since all FIPS drives are also FDE enabled, we must exclude FIPS certified drives
                count++;
            }
        }

        return count;
    }

    /**
     * Determines the number of drives in the specified list that are FIPS certified.
     *
     * @param drives List of {@link DriveInfo} objects
     *
     * @return The number of drives that are FIPS certified from the specified list. Drives that are
     * FIPS certified are considered to be a subset of FDE enabled drives.
     */
    public static int getNumberOfFIPSDrives(DriveInfo[] drives)
    {
        int count = 0;
        for (DriveInfo drive : drives)
        {
            if (drive.getFipsCapable())
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Determines the number of drives in the specified list that are DA capable.
     *
     * @param driveInfo A list of DriveInfo objects
     *
     * @return The number of drives that are DA capable from the specified list.
     */
    public static int getNumberOfDADrives(DriveInfo[] driveInfo)
    {
        int count = 0;
        for (DriveInfo drive : driveInfo)
        {
            // DA Drives
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) && drive.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                count++;
            }

        }

        return count;
    }

    /**
     * Sorts an array of DriveInfo objects using a DriveInfoComparator.
     *
     * @param driveInfos the DriveInfo array to be sorted
     * 
     * @return a new array of DriveInfo objects containing the sorted result
     */
    public static DriveInfo[] sortDrives(DriveInfo[] driveInfos)
    {
        // Create a copy of the drives so that we can sort an array without altering the invoking objects order
        DriveInfo[] sortedDrives = new DriveInfo[driveInfos.length];
        System.arraycopy(driveInfos, 0, sortedDrives, 0, driveInfos.length);

        // Sort the drives
        Arrays.sort(sortedDrives, new DriveInfoComparator());

        return sortedDrives;
    }

    /**
     * buildScheduleProfileFor - Adds the profile for the specified ScheduleInfo to the specified document.
     * 
     * @param schedule The schedule information to construct a profile for.
     * @param document Document to be modified by adding profile information for the specified schedule.
     * @param includeHeader true if a section header line is to be added to the document, otherwise false.
     */
    public static void buildScheduleProfileFor(ScheduleInstanceInfo schedule, DocumentWrapper document, boolean includeHeader)
    {
        java.util.List<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        java.util.List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        ScheduleInstanceInfo scheduleInfo = schedule;
        String valueString = null;
        Object[] args = new Object[1];
        Object[] twoArgs = null;
        String months = null;

        // nothing to profile without a schedule
        if(scheduleInfo == null)
        {
            return;
        }
        else
        {
            // header names the schedule's target object
            if (includeHeader)
            {
                if(schedule.getTargetObjectInfo() instanceof SnapshotVolumeInfo)
                {
                    args[0] = ((SnapshotVolumeInfo)schedule.getTargetObjectInfo()).getDisplayLabel();
                    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SNAPSHOT"), args));
                }
                else if(schedule.getTargetObjectInfo() instanceof PITGroupInfo)
                {
                    args[0] = ((PITGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
                    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PITGROUP"), args));
                }
                else if(schedule.getTargetObjectInfo() instanceof PITConsistencyGroupInfo)
                {
                    args[0] = ((PITConsistencyGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
                    document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONSISTENCY_GROUP"), args));
                }
                document.indent();
            }

            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_STATE")));
            values.add(new DocumentTableCell(scheduleInfo.getStatusString()));
            
            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_LAST_RUN_TIME")));
            valueString = scheduleInfo.getScheduleLastRunTime();
            values.add(new DocumentTableCell(valueString));
        
            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_NEXT_RUN_TIME")));
            valueString = scheduleInfo.getScheduleNextRunTime();
            values.add(new DocumentTableCell(valueString));
            
            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_START_DATE")));
            valueString = scheduleInfo.getScheduleStartDate();
            values.add(new DocumentTableCell(valueString));
        
            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_END_DATE")));
            valueString = scheduleInfo.getScheduleEndDate();
            values.add(new DocumentTableCell(valueString));
            
            if(schedule.getSchedule().getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_WEEKLY)
            {
                attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_DAYS")));
                values.add(new DocumentTableCell(scheduleInfo.getDays()));
            }
            // monthly schedule by dates
            else if(schedule.getSchedule().getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE)
            {            
                months = SamUtilities.convertMonths(schedule.getSchedule().getCalendar().getMonthlyByDate().getMonthsOfYear() ,false);
                if(months == null)
                {
                    args[0] = SamUtilities.convertDates(schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
                    String[] keyValue = MessageFormat.format(Resource.getString("SCHEDULE_DATES_ALL_MONTHS"), args).split(COLON);
                    attributes.add(new DocumentTableCell(keyValue[0]));
                    values.add(new DocumentTableCell(keyValue[1]));
                }
                else
                {
                    twoArgs = new Object[2];
                    twoArgs[0] = SamUtilities.convertDates(schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
                    twoArgs[1] = months;
                    String[] keyValue = MessageFormat.format(Resource.getString("SCHEDULE_DATES"), twoArgs).split(COLON);
                    attributes.add(new DocumentTableCell(keyValue[0]));
                    values.add(new DocumentTableCell(keyValue[1]));
                }
            }

            attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_CREATION_TIMES")));
            valueString = scheduleInfo.getScheduleCreationTimes();
            values.add(new DocumentTableCell(valueString));

            DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
            for (int index = 0; index < attributes.size(); index++)
            {
                table[index][0] = attributes.get(index);
                table[index][1] = values.get(index);
            }
            document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
            if (includeHeader)
            {
                document.unindent();
            }
        }
    }

    /**
     * Build a Map of thin volume capacity statistics.
     * @param facade
     * @param thinVolumes
     * @return the consumed capacity of each thin volume
     */
    public static Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> buildThinVolumeConsumedCapacityMap(
                StorageArrayFacade facade, ThinVolumeInfo... thinVolumes)
            throws ManagementOperationFailedException
    {
        Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap = new HashMap<ThinVolumeInfo, ThinVolumeConsumedCapacity>();
        if (thinVolumes.length == 0)
        {
            return consumedCapacityMap;
        }
        Map<ManagementObjectReference, ThinVolumeInfo> thinVolumeRefMap = new HashMap<ManagementObjectReference, ThinVolumeInfo>();
        for (ThinVolumeInfo thinVolume : thinVolumes)
        {
            thinVolumeRefMap.put(thinVolume.getReference(), thinVolume);
        }

        ThinVolumeConsumedCapacity[] consumedCapacities = facade.getThinVolumeConsumedCapacity(thinVolumes);
        for (ThinVolumeConsumedCapacity consumedCapacity : consumedCapacities)
        {
            consumedCapacityMap.put(thinVolumeRefMap.get(new ManagementObjectReference(
                        consumedCapacity.getVolumeRef())), consumedCapacity);
        }

        return consumedCapacityMap;
    }

    public static ThinVolumeInfo[] getThinVolumesFor(VolumeGroupInfo volumeGroup, StorageArrayInfo saInfo)
    {
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
        java.util.List<ThinVolumeInfo> thinVolumes = new ArrayList<ThinVolumeInfo>();

        for (VolumeInfo volume : volumes)
        {
            // volume type 4 is a thin volume
            if (volume.getVolumeType() == VolumeType.VOLTYPE_THIN_VOLUME)
            {
                thinVolumes.add((ThinVolumeInfo) volume);
            }
        }

        return thinVolumes.toArray(new ThinVolumeInfo[thinVolumes.size()]);
    }

    /**
     * Creates a table to use in a document
     * 
     * @param attributes The attribute names
     * @param values The attribute values
     * @return The table of rows
     */
    public static DocumentTableCell[][] getTable(Vector<DocumentTableCell> attributes,
            Vector<DocumentTableCell> values)
    {
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }
        return table;
    }

    public static long calcVolumeGroupCapacity(VolumeGroupInfo group, StorageArrayInfo saInfo)
    {
        VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
        FreeExtentInfo[] freeExtents = saInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());
        long capacity = 0;

        for (VolumeInfo volume : volumes)
        {
            capacity += volume.getCapacity();
            if (volume.isDVEInProgress())
            {
                capacity += volume.getGrowingBy();
            }
        }

        for (FreeExtentInfo freeExtent : freeExtents)
        {
            capacity += freeExtent.getRawCapacity();
        }

        return capacity;
    }

    public static String getAccessibleByInfo(VolumeInterface volume, StorageArrayInfo saInfo)
    {
        String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        LunMappingInfo[] mappings = saInfo.getLunMappingInfoFor(volume.getSymbolReference());
        if (mappings.length == 0)
        {
            accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_NA");
        }
        else
        {
            LunMappingInfo mappingInfo = mappings[0];
            TopologyElement topology = mappingInfo.getTopologyElement();
            if (null == topology)
            {
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
            }

            // mapping type: 3 = host, 4 = host group, 8 = default group
            switch (mappingInfo.getType().getValue())
            {
            case LUNMappingType.LUMTYPE_HOST:
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " "
                            + ((HostInfo) topology).getHostLabel();
                break;
            case LUNMappingType.LUMTYPE_CLUSTER:
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " "
                            + ((ClusterInfo) topology).getClusterLabel();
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
     * Builds a 2-column header row using the specified text.
     * @param headerText the header text string
     * @return the header row
     */
    public static DocumentTableCell[] buildHeaderRow(String headerText)
    {
        DocumentTableCell headerCell = new DocumentTableCell(headerText);
        headerCell.setAttributes(1);

        return new DocumentTableCell[] { headerCell, new DocumentTableCell() };
    }

    /**
     * Builds a 2-column blank row.
     * @return the blank row
     */
    public static DocumentTableCell[] buildBlankRow()
    {
        return new DocumentTableCell[] { new DocumentTableCell(), new DocumentTableCell() };
    }

    public static void addDocumentTable(DocumentWrapper document, int columnCount,
                List<DocumentTableCell[]> rows)
    {
        int[] maxWidths = new int[columnCount];
        DocumentTableCell[][] table = new DocumentTableCell[rows.size()][columnCount];
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++)
        {
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++)
            {
                DocumentTableCell cell = rows.get(rowIndex)[columnIndex];
                table[rowIndex][columnIndex] = cell;
                maxWidths[columnIndex] = Math.max(maxWidths[columnIndex], cell.getText().length());
            }
        }
        if (document instanceof TextDocumentWrapper)
        {
            ((TextDocumentWrapper) document).setStartWithNewLine(false);
        }
        document.addTable(table, maxWidths, true);
    }

    /**
     * Adds a table to the document.
     * @param document
     * @param tableModel
     */
    public static void addDocumentTable(DocumentWrapper document, TableModel tableModel)
    {
        int[] maxWidths = new int[tableModel.getColumnCount()];
        for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++)
        {
            String columnHeading = tableModel.getColumnName(columnIndex);
            maxWidths[columnIndex] = columnHeading.length();
        }

        for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++)
        {
            for (int columnIndex = 0; columnIndex < tableModel.getColumnCount(); columnIndex++)
            {
                Object value = tableModel.getValueAt(rowIndex, columnIndex);
                if (value != null)
                {
                    maxWidths[columnIndex] = Math.max(maxWidths[columnIndex], value.toString().length());
                }
            }
        }

        document.addTable(tableModel, maxWidths, true);
    }

    /**
     * Get the formatted threshold duration from minutes
     * 
     * @param totalMinutes
     * @return the duration as days, hours and minutes
     */
    public static String getFormattedThresholdDuration(int totalMinutes)
    {
        if (totalMinutes == 0)
        {
            // 0 is disabled
            return Resource.getString("DISABLED");
        }

        int dayCount = totalMinutes / MINUTES_PER_DAY;
        int hourCount = (totalMinutes % MINUTES_PER_DAY) / MINUTES_PER_HOUR;
        int minuteCount = totalMinutes % MINUTES_PER_HOUR;

        return MessageFormat.format(Resource.getString("DURATION_FORMAT"),
                    Integer.valueOf(dayCount),
                    Integer.valueOf(hourCount),
                    Integer.valueOf(minuteCount));
    }
 
    /**
     * Get the formatted threshold percentage
     * 
     * @param percent
     * @return the formatted percentage
     */
    public static String getFormattedThresholdPercent(int percent)
    {

        if (percent == REPOSITORY_UTILIZATION_WARNING_DISABLED)
        {
            return Resource.getString("DISABLED");
        }

        return MessageFormat.format(Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_PERCENTAGE"),
                Integer.valueOf(percent));
    }

    /**
     * Get the CacheFlushModifier string based on the CacheFlushModifier object passed in.
     * @param modifier the CacheFlushModifier object to return the string for.
     * @return the string that goes with the CacheFlushModifier.
     */
    public static String getCacheFlushModifierString(CacheFlushModifier modifier)
    {
        switch (modifier.getValue())
        {
            case CacheFlushModifier.CACHE_FLUSH_IMMEDIATE :
                return Resource.getString("PROFILE_CACHE_FLUSH_IMMEDIATE");

            case CacheFlushModifier.CACHE_FLUSH_250_MSEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_250_MSEC");

            case CacheFlushModifier.CACHE_FLUSH_500_MSEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_500_MSEC");

            case CacheFlushModifier.CACHE_FLUSH_750_MSEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_750_MSEC");

            case CacheFlushModifier.CACHE_FLUSH_1_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_1_SEC");

            case CacheFlushModifier.CACHE_FLUSH_1500_MSEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_1500_MSEC");

            case CacheFlushModifier.CACHE_FLUSH_2_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_2_SEC");

            case CacheFlushModifier.CACHE_FLUSH_5_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_5_SEC");

            case CacheFlushModifier.CACHE_FLUSH_10_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_10_SEC");

            case CacheFlushModifier.CACHE_FLUSH_20_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_20_SEC");

            case CacheFlushModifier.CACHE_FLUSH_60_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_60_SEC");

            case CacheFlushModifier.CACHE_FLUSH_120_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_120_SEC");

            case CacheFlushModifier.CACHE_FLUSH_300_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_300_SEC");

            case CacheFlushModifier.CACHE_FLUSH_1200_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_1200_SEC");

            case CacheFlushModifier.CACHE_FLUSH_3600_SEC :
                return Resource.getString("PROFILE_CACHE_FLUSH_3600_SEC");

            case CacheFlushModifier.CACHE_FLUSH_INFINITE :
                return Resource.getString("PROFILE_VOL_PROP_NO_LIMIT");

            default :
                Trace.getComponent(56).println(Level.WARNING,
                      "Unsupported CacheFlushModifier: {0}", modifier.getValue());
                assert (false) : modifier.getValue();
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Convenience method to convert the specified byte array to a String of hex values. The delimiter between each hex
     * value is a colon ':'.
     *
     * @param bytes the byte array to be converted
     *
     * @return a String of hex values delimited by colon values.
     */
    public static String toHexString(byte[] bytes)
    {
        if (null != bytes && 0 != bytes.length)
        {
            return Convert.toHexWithColonSeparator(bytes);
        }
        else
        {
            return Resource.getString("NOT_APPLICABLE");
        }
    }


    /**
     * getNvsramVersionString
     *
     * Given a ControllerInfo, returns a String representing the NVSRAM version.   If unable to retrieve
     * the SAData, NVSRAM version is not available.
     *
     * @param controller - ControllerInfo of interest
     * @param facade - facade used to fetch the SAData
     * @return - String of NVSRAM version.
     */
    public static String getNvsramVersionString(ControllerInfo controller, StorageArrayFacade facade)
    {
        String nvsramVersion = Resource.getString("NOT_AVAILABLE");

        try
        {
            SAData saData = facade.fetchSAData(controller);
            nvsramVersion = saData.getNvsramVersion();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.getComponent(56).println(Level.WARNING,
                    "Unable to retrieve SAData from {0}", controller.getName());
            Trace.getComponent(56).printStackTrace(Level.WARNING, e);
        }
        return nvsramVersion;
    }
}
