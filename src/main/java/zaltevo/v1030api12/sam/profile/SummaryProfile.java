/*
 * Writes the summary section of a storage array profile into a DocumentWrapper as text lines and
 * two-column tables. addSummaryReport is the entry point: it takes one StorageArrayInfo from the
 * facade, prints a header, optional notes on uncertified trays and drives, then indented blocks on
 * controllers, feature states, volumes, optional features, drives, trays, host access, firmware,
 * caching and identifiers, and finally an iSCSI block when any target exists. Private helpers
 * count drives and trays and turn feature and authentication data into display strings. The facade
 * and the cached header text are the only state, so every later report from the same object reuses
 * the first header's label and date.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.v1030api12.factory.SoftwareComponentID;
import zaltevo.v1030api12.factory.VariationFactory;
import zaltevo.v1030api12.sam.VersionStamp;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.Feature;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TargetInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.util.UtilDate;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.symbol.AuthMethodTypeData;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.FeatureState;
import zaltevo.v1030api12.symbol.SACache;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Report builder bound to one facade; all data is read from that facade when addSummaryReport
 * runs, not when the object is constructed.
 */
class SummaryProfile {

    /**
     * Style codes passed as the second argument of addTextLine; what each value means is decided
     * by DocumentWrapper, not here.
     */
    private static final int BOLD = 1;
    private static final int STRONG = 8;
    /**
     * Alarm status value that the switch in addSummaryReport groups with 0 and any unrecognized
     * value, all of which print the unknown string.
     */
    private static final int ALARM_STAT_MISSING_OR_REMOVED = 5;

    /**
     * Every table here has a label column and a value column, so each cell array is sized rows by
     * 2.
     */
    private static final int NUMBER_COLUMNS = 2;

    /**
     * Width pairs passed to addTable, one entry per column; this pair is also reused for the
     * snapshot, mirror, copy and partition tables.
     */
    private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = new int[]{ 40, 40 };
    private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = new int[]{ 40, 40 };
    private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = new int[]{ 30, 60 };
    /**
     * Fixed row counts must match the rows each fixed-size table fills: the firmware table uses
     * indices 0 to 10, hence 11.
     */
    private static final int NUMBER_ROWS_FIRMWARE_TABLE = 11;
    private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE = new int[]{ 40, 40 };
    /**
     * The caching table fills indices 0, 2, 3 and 4, so five rows are allocated.
     */
    private static final int NUMBER_ROWS_CACHING_TABLE = 5;
    private static final int[] COLUMN_WIDTHS_CACHING_TABLE = new int[]{ 50, 40 };
    private static final int NUMBER_ROWS_DRIVE_TRAY_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_DRIVE_TRAY_TABLE = new int[]{ 50, 40 };
    private static final int NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE = new int[]{ 14, 76 };
    /**
     * Upper bound for the iSCSI discovery table: nine rows with the IPv6 component present, eight
     * without it because the IPv6 address row is skipped.
     */
    private static final int NUMBER_ROWS_TARGET_DISCOVERY_TABLE = 9;
    private static final int[] COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE = new int[]{ 24, 66 };
    
    /**
     * Prefixed to a label to show it as a sub-row of the heading row above; the discovery table
     * uses two copies for a second nesting level.
     */
    private static final String TABLE_CELL_INDENT = "   ";

    /**
     * Source of all storage array data; several steps call getStorageArrayInfo() on it again
     * rather than reusing the local saInfo.
     */
    StorageArrayFacade m_Facade;
    /**
     * Empty until the first getHeaderText call; the empty length is the sign that the header has
     * not yet been built.
     */
    String m_HeaderText = "";

    /**
     * Only stores the facade; nothing is queried until a report is requested.
     */
    SummaryProfile(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * Builds the header from the array's user label and the current date on the first call, stores
     * it in m_HeaderText and returns it; every later call returns the stored text unchanged, even
     * for a different saInfo. For example, a second report an hour later still shows the first
     * call's date.
     */
    String getHeaderText(StorageArrayInfo saInfo) {
        StringBuffer headerText = new StringBuffer("");
        Object[] headerData = new Object[2];
        int indentLevel = 0;
        if (m_HeaderText.length() == 0) {
            headerData[0] = saInfo.getUserAssignedLabel();
            headerData[1] = (new UtilDate()).toString();
	    Profile.appendIndentedString(headerText, Resource.getString("PROFILE_TEXT_HEADER"), headerData, indentLevel);
            m_HeaderText = headerText.toString();
            return m_HeaderText;
        }
        return m_HeaderText;
    }

    /**
     * Emits the whole summary in a fixed order, opening one indent level after the summary heading
     * and closing it before the iSCSI block. Two parallel Vectors gather label and value cells for
     * the tables whose row count varies; they are copied into an array for addTable and then
     * cleared so the next table starts empty.
     */
    public void addSummaryReport(DocumentWrapper document) {
        int numControllers = 0, numVolumes = 0;
        int numVolumeGroups = 0;
        // Divisor applied to the failover alert delay further down; integer division, so 150
        // becomes 2.
        int boundAltPreference = 60;
        int hotDrivesNotInUse = 0, hotDrivesInUse = 0;
        int standardVolumeCount = 0, accessVolumeCount = 0;
        int numSnapshotPairs = 0;
        int mirrorRepositoryVolumeCount = 0;
        int numUsableDrives = 0;
        int driveTrayCount = 0;
        Object[] miscArgs = new Object[1];
        Object[] numControllersOption = new Object[2];
        Vector columnLabel = new Vector();
        Vector columnValue = new Vector();

        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        document.addTextLine(getHeaderText(saInfo), BOLD);
        document.addNewLine();

        // Computed once and reused both for the notes block below and for the
        // certified/uncertified rows of the drive table.
        int uncertifiedTrayCount = getUncertifiedTrayCount();
        int uncertifiedDriveCount = getUncertifiedDriveCount();

        // The notes heading appears only when at least one tray or drive is uncertified; singular
        // or plural text is chosen per count, so 1 tray gives the singular line and 3 the plural
        // one.
        if ((uncertifiedDriveCount > 0) || (uncertifiedTrayCount > 0)) {
            document.addTextLine(Resource.getString("PROFILE_NOTES"), STRONG);
            document.indent();
            if (uncertifiedTrayCount > 1) {
                document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAYS"));
            } else if (uncertifiedTrayCount == 1) {
                document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAY"));
            }
            if (uncertifiedDriveCount > 1) {
                document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
            } else if (uncertifiedDriveCount == 1) {
                document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
            }
            document.unindent();
        }

        document.addTextLine(Resource.getString("PROFILE_SUMMARY"), STRONG);

        document.addNewLine();

        document.indent();

        ControllerInfo controllerInfos[] = saInfo.getControllerInfos();
        // Redundancy mode 2 is simplex; only controllers not in status 3 are counted then
        if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2) {
            document.addTextLine(Resource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE"));
            for (int controllerNum = 0; controllerNum < controllerInfos.length; controllerNum++) {
                // With two controllers, one of them in status 3, the printed count is 1; outside
                // this mode every entry of the array is counted.
                if ((controllerInfos[controllerNum].getStatus().getValue() != 3)) {
                    numControllers++;
                }
            }
        } else {
            numControllers = controllerInfos.length;
        }

        miscArgs[0] = Integer.toString(numControllers);

        // The literal 1 is the same style value as BOLD.
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_CONTROLLERS"), miscArgs), 1);
        document.addNewLine();

        FeatureState featureStates[] = m_Facade.getStorageArrayInfo().getFeatureState();
        // A line is printed for each feature state with id 12, so none are printed when no such
        // state exists, yet the blank line after the loop is always added. Enabled takes
        // precedence: an enabled but non-compliant feature still prints the enabled text.
        for (int x = 0; x < featureStates.length; x++) {
            if (featureStates[x].getFeatureId().getValue() == 12) {
                if (featureStates[x].getIsEnabled()) {
                    miscArgs[0] = Resource.getString("ENABLED");
                } else if (!(featureStates[x].getIsCompliant())) {
                    miscArgs[0] = Resource.getString("OUT_OF_COMPLIANCE");
                } else {
                    miscArgs[0] = Resource.getString("DISABLED");
                }
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HIGH_PERFORMANCE_TIER_FORMAT"), miscArgs));
            }
        }
        document.addNewLine();
        
        miscArgs[0] = Integer.toString(saInfo.getVolumeGroupInfos().length);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_GROUPS"), miscArgs), 1);
        document.addNewLine();
        
        // The feature states are fetched again and scanned for id 18 with the same enabled,
        // out-of-compliance, disabled precedence as above.
        featureStates = m_Facade.getStorageArrayInfo().getFeatureState();
        for (int x = 0; x < featureStates.length; x++) {
            if (featureStates[x].getFeatureId().getValue() == 18) {
                if (featureStates[x].getIsEnabled()) {
                    miscArgs[0] = Resource.getString("ENABLED");
                } else if (!(featureStates[x].getIsCompliant())) {
                    miscArgs[0] = Resource.getString("OUT_OF_COMPLIANCE");
                } else {
                    miscArgs[0] = Resource.getString("DISABLED");
                }
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_RAID_6_FORMAT"), miscArgs));
            }
        }
        document.addNewLine();

        VolumeInfo[] volumeInfos = saInfo.getVolumeInfos();
        
        // The access volume count is fixed at 1 and is added into the total without being derived
        // from volumeInfos.
        accessVolumeCount = 1;
        // Each volume lands in exactly one bucket, checked in order: a repository volume is never
        // tested for role 2, and anything matching neither goes to the standard count.
        for (int i = 0; i < volumeInfos.length; i++) {
            if (volumeInfos[i].isRepository()) {
                numSnapshotPairs++;
            } else if (volumeInfos[i].hasVolumeRole(2)) {
                mirrorRepositoryVolumeCount++;
            } else {
                standardVolumeCount++;
            }
        }
        
        columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_TOTAL_VOLUMES")));
        // Total = standard + repositories + mirror repositories + access; with 3 standard, 2
        // repository and 0 mirror volumes it prints 3 + 2 + 0 + 1 = 6.
        columnValue.add(new DocumentTableCell(Integer.toString(standardVolumeCount + numSnapshotPairs + mirrorRepositoryVolumeCount + accessVolumeCount)));
        columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_STANDARD_VOLUMES")));
        columnValue.add(new DocumentTableCell(Integer.toString(standardVolumeCount)));
        columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES")));
        columnValue.add(new DocumentTableCell(Integer.toString(accessVolumeCount)));
        // The repository and mirror repository rows are added only when nonzero, which is why this
        // table is gathered in Vectors rather than a fixed array.
        if (numSnapshotPairs > 0) {
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_REPOSITORIES")));
            columnValue.add(new DocumentTableCell(Integer.toString(numSnapshotPairs)));
        }
        if (mirrorRepositoryVolumeCount > 0) {
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY")));
            columnValue.add(new DocumentTableCell(Integer.toString(mirrorRepositoryVolumeCount)));
        }
	// The allowed-volumes row shows the current limit of feature 2.
	columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_VOLUMES_ALLOWED")));
	columnValue.add(new DocumentTableCell(Integer.toString(saInfo.getFeature(2).getCurrentLimit())));

        // Each row pairs the label and value added at the same Vector index, so the two Vectors
        // must always grow together.
        DocumentTableCell volumeTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
        for (int i = 0; i < columnLabel.size(); i++) {
            volumeTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
            volumeTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
        }
        document.addTable(volumeTable, COLUMN_WIDTHS_VOLUMES_TABLE);
        document.addNewLine();

        // The missing-volumes line is printed only when ghost volumes exist, but the following
        // blank line is always added.
        if (saInfo.getGhostVolumeInfos().length > 0) {
            miscArgs[0] = Integer.toString(saInfo.getGhostVolumeInfos().length);
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), miscArgs));
        }
        document.addNewLine();
        
        // Clearing here keeps the volume rows from reappearing at the top of the next table.
        columnLabel.clear();
        columnValue.clear();

        // The snapshot table appears only if feature 4 is supported; its allowed total comes from
        // the view of feature 13, while the per-base limit is feature 4's own current limit.
        Feature pitFeature = saInfo.getFeature(4);
        if (pitFeature.isSupported()) {
            columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOTS")));
            columnValue.add(new DocumentTableCell(getFeatureStatusString(pitFeature)));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS")));
            columnValue.add(new DocumentTableCell(Integer.toString(pitFeature.getNumberOfDefinedElements())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED")));
            columnValue.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureView(13).getCurrentLimit())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE")));
            columnValue.add(new DocumentTableCell(Integer.toString(pitFeature.getCurrentLimit())));
            DocumentTableCell pitTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
            for (int i = 0; i < columnLabel.size(); i++) {
                pitTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
                pitTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
            }
            document.addTable(pitTable, COLUMN_WIDTHS_VOLUMES_TABLE);
            document.addNewLine();
            columnLabel.clear();
            columnValue.clear();
        }

        // The mirroring table appears only if feature 6 is supported; its status cell also carries
        // the activation suffix from getFeatureStatusString.
        Feature rvmFeature = saInfo.getFeature(6);
        if (rvmFeature.isSupported()) {
            columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_RVM")));
            columnValue.add(new DocumentTableCell(getFeatureStatusString(rvmFeature)));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS")));
            columnValue.add(new DocumentTableCell(Integer.toString(rvmFeature.getNumberOfDefinedElements())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED")));
            columnValue.add(new DocumentTableCell(Integer.toString(rvmFeature.getCurrentLimit())));
            DocumentTableCell rvmTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
            for (int i = 0; i < columnLabel.size(); i++) {
                rvmTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
                rvmTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
            }
            document.addTable(rvmTable, COLUMN_WIDTHS_VOLUMES_TABLE);
            document.addNewLine();
            columnLabel.clear();
            columnValue.clear();
        }
        
        // The copy table appears only if feature 5 is supported, showing defined pairs against the
        // feature's current limit.
        Feature volumeCopyFeature = saInfo.getFeature(5);
        if (volumeCopyFeature.isSupported()) {
            columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY")));
            columnValue.add(new DocumentTableCell(getFeatureStatusString(volumeCopyFeature)));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS")));
            columnValue.add(new DocumentTableCell(Integer.toString(volumeCopyFeature.getNumberOfDefinedElements())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED")));
            columnValue.add(new DocumentTableCell(Integer.toString(volumeCopyFeature.getCurrentLimit())));
            DocumentTableCell copyTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
            for (int i = 0; i < columnLabel.size(); i++) {
                copyTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
                copyTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
            }
            document.addTable(copyTable, COLUMN_WIDTHS_VOLUMES_TABLE);
            document.addNewLine();
            columnLabel.clear();
            columnValue.clear();
        }

        // Only drives in status 6 are left out of this count, so it can exceed the certified plus
        // uncertified total, which also skips statuses 4 and 5 and drives with invalid data.
        DriveInfo driveInfos[] = saInfo.getDriveInfos();
        for (int currentDrive = 0; currentDrive < driveInfos.length; currentDrive++) {
            if (driveInfos[currentDrive].getStatus().getValue() != 6) {
                numUsableDrives++;
            }
        }
        columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_DRIVES")));
        columnValue.add(new DocumentTableCell(Integer.toString(numUsableDrives)));
        
        // The certified and uncertified sub-rows are added only when at least one uncertified
        // drive exists.
        if (uncertifiedDriveCount > 0) {
            miscArgs[0] = Integer.toString(getCertifiedDriveCount());
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES")));
            columnValue.add(new DocumentTableCell(Integer.toString(getCertifiedDriveCount())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES")));
            columnValue.add(new DocumentTableCell(Integer.toString(uncertifiedDriveCount)));
        }
        // The mixed-drive-type row appears only if feature 8 is supported; the
        // supported-drive-types row is always added, its value taken from DriveProfile.
        Feature mixedDriveFeature = saInfo.getFeature(8);
        if (mixedDriveFeature.isSupported()) {
            columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_MIXED_DRIVE_TYPES")));
            columnValue.add(new DocumentTableCell(getFeatureStatusString(mixedDriveFeature)));
        }
        columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES")));
        columnValue.add(new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(driveInfos)));
        // A hot spare with a non-null spared-for drive counts as in use, any other hot spare as
        // standby; the total row is their sum.
        for (int currentDrive = 0; currentDrive < driveInfos.length; currentDrive++) {
            if (driveInfos[currentDrive].getHotSpare()) {
                if (!(driveInfos[currentDrive].getSparedForDriveInfo() == null)) {
                    hotDrivesInUse++;
                } else {
                    hotDrivesNotInUse++;
                }
            }
        }
        columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES")));
        columnValue.add(new DocumentTableCell(Integer.toString(hotDrivesInUse + hotDrivesNotInUse)));
        columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY")));
        columnValue.add(new DocumentTableCell(Integer.toString(hotDrivesNotInUse)));
        columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE")));
        columnValue.add(new DocumentTableCell(Integer.toString(hotDrivesInUse)));
        DocumentTableCell driveTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
        for (int i = 0; i < columnLabel.size(); i++) {
            driveTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
            driveTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
        }
        document.addTable(driveTable, COLUMN_WIDTHS_DRIVES_TABLE);
        document.addNewLine();
        columnLabel.clear();
        columnValue.clear();
                
        // Only trays with no controller slots and at least one drive slot count, so a tray holding
        // controllers and drives is excluded.
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        for (int i = 0; i < trayInfos.length; i++) {
            if ((trayInfos[i].getNumControllerSlots() == 0) && (trayInfos[i].getNumDriveSlots() > 0)) {
                driveTrayCount++;
            }
        }

        // The allowed-trays row uses the shipped limit of feature 7, not its current limit.
        Feature driveTrayFeature = saInfo.getFeature(7);
        DocumentTableCell driveTrayTable[][] = new DocumentTableCell[NUMBER_ROWS_DRIVE_TRAY_TABLE][NUMBER_COLUMNS];
        driveTrayTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS"));
        driveTrayTable[0][1] = new DocumentTableCell(Integer.toString(driveTrayCount));
        driveTrayTable[1][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS_ALLOWED"));
        driveTrayTable[1][1] = new DocumentTableCell(Integer.toString(driveTrayFeature.getShippedLimit()));
        document.addTable(driveTrayTable, COLUMN_WIDTHS_DRIVE_TRAY_TABLE);
        
        document.addNewLine();

        // The partition table appears only if feature 3 is supported; unlike the tables above, no
        // blank line follows it.
        Feature partitionFeature = saInfo.getFeature(3);
        if (partitionFeature.isSupported()) {
            columnLabel.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_PARTITIONING")));
            columnValue.add(new DocumentTableCell(getFeatureStatusString(partitionFeature)));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NUM_PARTITIONS")));
            columnValue.add(new DocumentTableCell(Integer.toString(partitionFeature.getNumberOfDefinedElements())));
            columnLabel.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NUM_PARTITIONS_ALLOWED")));
            columnValue.add(new DocumentTableCell(Integer.toString(partitionFeature.getCurrentLimit())));
            DocumentTableCell partitionTable[][] = new DocumentTableCell[columnLabel.size()][NUMBER_COLUMNS];
            for (int i = 0; i < columnLabel.size(); i++) {
                partitionTable[i][0] = (DocumentTableCell)columnLabel.elementAt(i);
                partitionTable[i][1] = (DocumentTableCell)columnValue.elementAt(i);
            }
            document.addTable(partitionTable, COLUMN_WIDTHS_VOLUMES_TABLE);
            columnLabel.clear();
            columnValue.clear();
        }
        
        Feature volumesPerPartitionFeature = saInfo.getFeature(1);
        // Always printed: the shipped limit of feature 1, boxed as an Integer for MessageFormat.
        String partString = MessageFormat.format(Resource.getString("PROFILE_NUM_VOLUMES_PER_PARTITION"), new Object[]{ new Integer(volumesPerPartitionFeature.getShippedLimit()) });
        document.addTextLine(partString);
        document.addNewLine();
        
        DocumentTableCell accessTable[][] = new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE][NUMBER_COLUMNS];
        accessTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME"));
        LunMappingInfo lunMappingInfos[] = saInfo.getLunMappingInfos();
        StringBuffer accessDetailBuffer = new StringBuffer();
        Vector accessVector = new Vector();
        // Collects the LUN of each mapping that has an access volume, in mapping order.
        for (int i = 0; i < lunMappingInfos.length; i++) {
            if (!(lunMappingInfos[i].getAccessVolumeInfo() == null)) {
                accessVector.addElement(new Integer(lunMappingInfos[i].getLun()));
            }
        }
        // Joins the LUNs with the separator string, placing none after the last; LUNs 7 and 31
        // become 7, separator, 31. With no mappings the none-mapped text is used instead.
        if (accessVector.size() > 0) {
            for (int i = 0; i < (accessVector.size() - 1); i++) {
                accessDetailBuffer.append(((Integer)accessVector.elementAt(i)).intValue());
                accessDetailBuffer.append(Resource.getString("LIST_SEPERATOR"));
            }
            accessDetailBuffer.append(((Integer)accessVector.elementAt(accessVector.size() - 1)).intValue());
            miscArgs[0] = accessDetailBuffer;
            accessTable[0][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"), miscArgs));
        } else {
            accessTable[0][1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NONE_MAPPED"));
        }

        accessTable[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS"));
        // A missing default host value prints the not-available text; the second argument is
        // always the default host port type index.
        if(saInfo.getDefaultHostValue() == null) {
            numControllersOption[0] = Resource.getString("NOT_AVAILABLE");
        } else {
            numControllersOption[0] = saInfo.getDefaultHostValue().getHostTypeName();
        }
            
        numControllersOption[1] = new Integer(saInfo.getDefaultHostPortTypeIndex());
        accessTable[1][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"), numControllersOption));
        document.addTable(accessTable, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE);
        document.addNewLine();


        // Rows 0 to 4 describe the current configuration and rows 5 to 9 the pending one; each
        // heading row gets a single-space value cell. Row 10 is filled only when the alarm checks
        // below pass.
        DocumentTableCell firmwareTable[][] = new DocumentTableCell[NUMBER_ROWS_FIRMWARE_TABLE][NUMBER_COLUMNS];

        firmwareTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_CONFIGURATION"));
        firmwareTable[0][1] = new DocumentTableCell(" ");
        StringBuffer firmwareBuffer = new StringBuffer();
        firmwareBuffer.append(Convert.toVersionString(saInfo.getSaData().getFwVersion()));
        firmwareTable[1][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        firmwareTable[1][1] = new DocumentTableCell(firmwareBuffer.toString());
        firmwareTable[2][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));

       	StringBuffer nvsramBuffer;
	nvsramBuffer = new StringBuffer(saInfo.getSaData().getNvsramVersion());
	// An empty NVSRAM version string is replaced by the not-available text.
	if(nvsramBuffer.length()<=0) {
	    nvsramBuffer = new StringBuffer(Resource.getString("NOT_AVAILABLE")); 
	}

        firmwareTable[2][1] = new DocumentTableCell(nvsramBuffer.toString());
	firmwareTable[3][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_EMW_VERSION"));
        // The two version rows both show VersionStamp.getVersion().
        firmwareTable[3][1] = new DocumentTableCell(VersionStamp.getVersion());
	firmwareTable[4][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_AMW_VERSION"));
        firmwareTable[4][1] = new DocumentTableCell(VersionStamp.getVersion());

        
        firmwareTable[5][0] = new DocumentTableCell(Resource.getString("PROFILE_PENDING_CONFIGURATION"));
        firmwareTable[5][1] = new DocumentTableCell(" ");
        firmwareTable[6][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED"));
        if (saInfo.isStagedDownloadSupported()) {
            firmwareTable[6][1] = new DocumentTableCell(Resource.getString("YES"));
        } else {
            firmwareTable[6][1] = new DocumentTableCell(Resource.getString("NO"));
        }
        firmwareTable[7][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        StringBuffer stagedBuffer;
        // The three pending rows follow one rule: the staged value when the staged area is valid,
        // otherwise the staged-none text if staged download is supported and not-applicable if it
        // is not.
        if (saInfo.isStagedAreaValid()) {
            stagedBuffer = new StringBuffer(Convert.toVersionString(saInfo.getStagedFirmware().getAppVersion()));
        } else {
            if (saInfo.isStagedDownloadSupported()) {
                stagedBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
            } else {
                stagedBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
            }
        }
        firmwareTable[7][1] = new DocumentTableCell(stagedBuffer.toString());
        firmwareTable[8][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));
        StringBuffer stagedNvsramBuffer;
        // The pending NVSRAM version additionally requires SamUtilities.stagedNVSRAMValid; its
        // bytes are trimmed by SamUtilities.trimByteArray before printing.
        if ((saInfo.isStagedAreaValid()) && (SamUtilities.stagedNVSRAMValid(saInfo))) {
            stagedNvsramBuffer = new StringBuffer(SamUtilities.trimByteArray( saInfo.getStagedFirmware().getNvsramVersion() ));
        } else {
            if (saInfo.isStagedDownloadSupported()) {
                stagedNvsramBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
            } else {
                stagedNvsramBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
            }
        }
        firmwareTable[8][1] = new DocumentTableCell(stagedNvsramBuffer.toString());
        firmwareTable[9][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"));
        StringBuffer stagedDateBuffer;
        if (saInfo.isStagedAreaValid()) {
            // The staged timestamp is multiplied by 1000 because Date takes milliseconds since the
            // epoch; the long literal forces long arithmetic, so a large int timestamp cannot
            // overflow.
            stagedDateBuffer = new StringBuffer(new Date(saInfo.getStagedFirmware().getTimeStamp() * 1000L).toString());
        } else {
            if (saInfo.isStagedDownloadSupported()) {
                stagedDateBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
            } else {
                stagedDateBuffer = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
            }
        }
        firmwareTable[9][1] = new DocumentTableCell(stagedDateBuffer.toString());
        
        //If an alarm exists, handle displaying it.
        //An alarm is required for this information to be displayed in the summary.
        if(controllerInfos[0] != null){
            // The alarm is looked up through the tray of the first controller, and the same lookup
            // is repeated for each check and for the status read.
            if (saInfo.getAlarmInfoForTray(controllerInfos[0].getLocationInfo().getTrayInfo()) != null){
                if (saInfo.getAlarmInfoForTray(controllerInfos[0].getLocationInfo().getTrayInfo()).supportsAlarmManagement()){
                    firmwareTable[10][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_CONTROLLER_TRAY_AUDIBLE_ALARM"));
                    StringBuffer audibleAlarm;
                    // Status 1, 3 and 4 print the enabled text, 2 prints disabled, and 0, 5 or any
                    // other value print unknown.
                    switch (saInfo.getAlarmInfoForTray(controllerInfos[0].getLocationInfo().getTrayInfo()).getStatus().getValue()){
                        case 1:
                        case 3:
                        case 4:
                            audibleAlarm = new StringBuffer(Resource.getString("ENABLED"));
                        break;
                        case 2:
                            audibleAlarm = new StringBuffer(Resource.getString("DISABLED"));
                        break;
                        case 0:
                        case ALARM_STAT_MISSING_OR_REMOVED:
                        default:
                            audibleAlarm = new StringBuffer(Resource.getString("UNKNOWN"));
                        break;
                    }
                firmwareTable[10][1] = new DocumentTableCell(audibleAlarm.toString());
                }
            }
        }             
        document.addTable(firmwareTable, COLUMN_WIDTHS_FIRMWARE_TABLE);
        document.addNewLine();

        // Row 0 shows the battery setting and rows 2 to 4 the cache values.
        DocumentTableCell cachingTable[][] = new DocumentTableCell[NUMBER_ROWS_CACHING_TABLE][NUMBER_COLUMNS];
        cachingTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_BATTERY_CONFIG"));

        // The flag is inverted for display: true prints NO and false prints YES.
        if (saInfo.getFeatureParameters().getBattery_not_in_configuration()) {
            cachingTable[0][1] = new DocumentTableCell(Resource.getString("NO"));
        } else {
            cachingTable[0][1] = new DocumentTableCell(Resource.getString("YES"));
        }

        SACache cache = saInfo.getCache();
        cachingTable[2][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_START_CACHE_FLUSH"));
        cachingTable[2][1] = new DocumentTableCell(Integer.toString(cache.getDemandFlushThreshold()));
        cachingTable[3][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_STOP_CACHE_FLUSH"));
        cachingTable[3][1] = new DocumentTableCell(Integer.toString(cache.getDemandFlushAmount()));
        cachingTable[4][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE"));
        // The cache block size is divided by 1024 with integer division, so 16384 prints as 16.
        cachingTable[4][1] = new DocumentTableCell(Integer.toString(cache.getCacheBlkSize() / 1024));
        document.addTable(cachingTable, COLUMN_WIDTHS_CACHING_TABLE);
        document.addNewLine();

        // A media scan period of 0 prints the disabled text; any other value is printed as its
        // number.
        if (saInfo.getMediaScanPeriod() == 0) {
            miscArgs[0] = Resource.getString("DISABLED");
        } else {
            miscArgs[0] = Integer.toString(saInfo.getMediaScanPeriod());
        }
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SA_MEDIA_SCAN_DURATION"), miscArgs));
        document.addNewLine();

        miscArgs[0] = new Integer(saInfo.getVolXferAlertDelayPeriod() / boundAltPreference);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY"), miscArgs));
        document.addNewLine();

        // Both world-wide names are rendered by SamUtilities.byteToString with its flag set to
        // false.
        miscArgs[0] = SamUtilities.byteToString(saInfo.getSafeId().getWorldWideName(), false);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SAFE_ID"), miscArgs));
        document.addNewLine();

        // The feature pack name and submodel id are printed on consecutive lines without a blank
        // line between them.
        miscArgs[0] = m_Facade.getStorageArrayInfo().getFeatureBundle().getName();
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_FEATURE_PACK_NAME"), miscArgs));

        miscArgs[0] = m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId();
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_FEATURE_PACK_SUBMODEL_ID"), miscArgs));
        document.addNewLine();
        
        miscArgs[0] = SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SA_WWN_ID"), miscArgs));
        document.addNewLine();

        // Closes the indent opened after the summary heading, so the iSCSI block starts at the
        // outer level.
        document.unindent();

        // The first non-null target is used; when every entry is null or the array is empty, the
        // iSCSI block is skipped.
        TargetInfo targetInfos[] = m_Facade.getStorageArrayInfo().getTargetInfos();
        TargetInfo iscsiTargetInfo = null;
        for (int i = 0; i < targetInfos.length; i++) {
            if (targetInfos[i] != null) {
                iscsiTargetInfo = targetInfos[i];
                break;
            }
        }

        if (iscsiTargetInfo != null) {
            document.addTextLine(Resource.getString("ISCSI_ISCSI_SETTINGS"));
            document.indent();

            DocumentTableCell targetNameAndAlias[][] = new DocumentTableCell[NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE][NUMBER_COLUMNS];

            targetNameAndAlias[0][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_NAME"));
            targetNameAndAlias[0][1] = new DocumentTableCell(iscsiTargetInfo.getNodeNameAsString());
            targetNameAndAlias[1][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_ALIAS"));
            // The alias arrives as UTF-8 encoded bytes and is decoded by Utilities before display.
            targetNameAndAlias[1][1] = new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(iscsiTargetInfo.
                                                                                                                            getAlias().
                                                                                                                            getIscsiAlias().
                                                                                                                            getValue()));
            document.addTable(targetNameAndAlias, COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE);
            document.addNewLine();
            
            // The array size must match the rows written below: with the IPv6 row, TCP port lands
            // at index 8 of 9; without it, at index 7 of 8.
            DocumentTableCell targetDiscoveryTable[][];
            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)) {
                targetDiscoveryTable = new DocumentTableCell[NUMBER_ROWS_TARGET_DISCOVERY_TABLE][NUMBER_COLUMNS];
            } else {
                targetDiscoveryTable = new DocumentTableCell[NUMBER_ROWS_TARGET_DISCOVERY_TABLE-1][NUMBER_COLUMNS];
            }
            int row = 0;
            targetDiscoveryTable[row][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_AUTHENTICATION"));
            targetDiscoveryTable[row][1] = new DocumentTableCell(getTargetAuthentication(iscsiTargetInfo.getConfiguredAuthMethods().getAuthMethodData()));
            row++;
            
            targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_CHAP_SECRET_DEFINED"));
            targetDiscoveryTable[row][1] = new DocumentTableCell(getIsChapSecretDefined(iscsiTargetInfo));
            row++;
            // A row with only an empty label cell separates the authentication rows from the
            // discovery rows.
            targetDiscoveryTable[row][0] = new DocumentTableCell();
            row++;
            
            targetDiscoveryTable[row][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_DISCOVERY"));
            targetDiscoveryTable[row][1] = new DocumentTableCell();
            row++;
            
            targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_SERVER_REGISTRATION"));
            // iSNS registration is read from the facade's StorageArrayInfo, while the rows after
            // it read from saInfo.
            if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIsnsServerRegistrationEnabled()) {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("ENABLED"));
            } else {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("DISABLED"));
            }
            row++;
            targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_CONFIGURATION"));            
            
            // Config method 0 is DHCP, 1 is static
            if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0) {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("ISCSI_DHCP"));
            } else if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 1) {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("ISCSI_STATIC"));
            } else {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("NONE"));
            }
            row++;
            
            targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_IP_ADDRESS"));
            if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddress() != null) {
                targetDiscoveryTable[row][1] = new DocumentTableCell(JALUtil.getJavaIPv4Address(saInfo.getIscsiEntityData().getIpv4IsnsServerAddress()).getHostAddress());
            } else {
                targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("Unknown"));
            }
            // The same component check as the sizing above decides whether the IPv6 row is
            // written, keeping the row index inside the array.
            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)) {
                row++;
                targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV6_IP_ADDRESS"));
                if (saInfo.getIscsiEntityData().getIpv6IsnsServerAddress() != null) {
                    targetDiscoveryTable[row][1] = new DocumentTableCell(JALUtil.getJavaIPv6Address(saInfo.getIscsiEntityData().getIpv6IsnsServerAddress()).getHostAddress());
                } else {
                    targetDiscoveryTable[row][1] = new DocumentTableCell(Resource.getString("UNKNOWN"));
                }
            }
            // This increment runs in both cases, moving from the last address row to the port row.
            row++;
            targetDiscoveryTable[row][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_TCP_LISTENING_PORT"));
            targetDiscoveryTable[row][1] = new DocumentTableCell(String.valueOf(saInfo.getIscsiEntityData().getIsnsServerTcpListenPort()));
            document.addTable(targetDiscoveryTable, COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE);

			Object[] disallowDiscoverySession = new Object[1];
			// The answer is inverted: with unnamed discovery sessions enabled, disallow prints NO.
			if (saInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled()) {
					disallowDiscoverySession[0] = Resource.getString("NO");
			} else {                
					disallowDiscoverySession[0] = Resource.getString("YES");
        	}
				
			// The indent string is placed in the pattern itself, so it passes through
			// MessageFormat unchanged.
			document.addTextLine(MessageFormat.format(TABLE_CELL_INDENT + Resource.getString("ISCSI_DISALLOW_DISCOVERY_SESSIONS"), 
															disallowDiscoverySession));

            document.addNewLine();
            
        }
    }

    /**
     * Counts drives not in status 4, 5 or 6 whose data is valid and that are marked uncertified.
     */
    private int getUncertifiedDriveCount() {
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        int uncertifiedDrives = 0;

        for (int currentDrive = 0; currentDrive < driveInfos.length; currentDrive++) {
            int status = driveInfos[currentDrive].getStatus().getValue();
            // Drives in status 6, 4 or 5 are not counted
            if (
                (status != 6) &&
                (status != 4) &&
                (status != 5)
            ) {
                // Drives with invalid data are skipped, so their uncertified flag is never
                // consulted.
                if ( !(driveInfos[currentDrive].getInvalidDriveData()) ) {
                    if (driveInfos[currentDrive].getUncertified()) {
                        uncertifiedDrives++;
                    }
                }
            }
        }
        return uncertifiedDrives;
    }

    /**
     * Counts every tray flagged uncertified, with no status filter.
     */
    private int getUncertifiedTrayCount() {
        TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
        int uncertifiedTrays = 0;

        for (int currentTray = 0; currentTray < trayInfos.length; currentTray++) {
            if (trayInfos[currentTray].getUncertifiedTray()) {
                uncertifiedTrays++;
            }
        }
        return uncertifiedTrays;
    }

    /**
     * Uses the same status and valid-data filter as getUncertifiedDriveCount, so each drive that
     * passes is counted by exactly one of the two methods.
     */
    private int getCertifiedDriveCount() {
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
        int certifiedDrives = 0;

        for (int currentDrive = 0; currentDrive < driveInfos.length; currentDrive++) {
            int status = driveInfos[currentDrive].getStatus().getValue();
            // Drives in status 6, 4 or 5 are not counted
            if (
                (status != 6) && (status != 4)
                && (status != 5)
            ) {
                if (!(driveInfos[currentDrive].getInvalidDriveData())) {
                    if (!(driveInfos[currentDrive].getUncertified())) {
                        certifiedDrives++;
                    }
                }
            }
        }
        return certifiedDrives;
    }

    /**
     * Returns the enabled or disabled text for the feature; feature id 6 also gets an activated or
     * deactivated suffix appended.
     */
    private String getFeatureStatusString(Feature feature) {

        String featureStatusString;

        if(feature.isEnabled()) {
            featureStatusString = Resource.getString("ENABLED");
        } else {
            featureStatusString =  Resource.getString("DISABLED");
        }

        // Feature id 6 is remote volume mirroring
        if (feature.getFeatureId().getValue() == 6) {
            if (m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) {
                featureStatusString += Resource.getString("PROFILE_SUMMARY_RVM_ACTIVATED");
            } else {
                featureStatusString += Resource.getString("PROFILE_SUMMARY_RVM_DEACTIVATED");
            }
        }
        return featureStatusString;
    }

  /**
   * Returns YES when any configured authentication method has value 4 and NO otherwise, including
   * for a null target or a null or empty method array.
   */
  private String getIsChapSecretDefined( TargetInfo targetInfo ) {
    String isChapSecretDefined = null;

    boolean chapSecretDefined = false;
    if( (targetInfo != null ) &&
        ( targetInfo.getConfiguredAuthMethods().getAuthMethodData() != null ) &&
        ( targetInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0 ) ) {

      AuthMethodTypeData[] imtdArray = targetInfo.getConfiguredAuthMethods().getAuthMethodData();
      // The loop stops at the first matching entry because the flag becomes part of the loop
      // condition.
      for( int i = 0; i < imtdArray.length && !chapSecretDefined; i++ ) {
        // Auth method 4 is CHAP
        if( imtdArray[i].getAuthMethod().getValue() == 4 ) {
          isChapSecretDefined = Resource.getString( "YES" );
          chapSecretDefined = true;
        }
      }
    }

    if( !chapSecretDefined ) {
      isChapSecretDefined = Resource.getString( "NO" );
    }
    return isChapSecretDefined;
  }

    /**
     * Maps the configured methods to one of four strings; values other than 4 and 2 are ignored.
     */
    private String getTargetAuthentication(AuthMethodTypeData[] imtdArray) {
        boolean noneEnabled = false;
        boolean chapEnabled = false;
        
        // A null array yields the unknown text; an empty array also ends in unknown, since neither
        // flag gets set.
        if(imtdArray == null) {
            return Resource.getString("UNKNOWN");
        }
        
        // Auth method 4 is CHAP, 2 is none
        for(int i=0; i < imtdArray.length; i++) {
            if(imtdArray[i].getAuthMethod().getValue() == 4) {
                chapEnabled = true;
            } else if (imtdArray[i].getAuthMethod().getValue() == 2) {
                noneEnabled = true;
            }
        }
        
        // The three branches cover both methods, only 2 and only 4; e.g. [4, 2] gives the combined
        // text and [2] gives the none text.
        if(chapEnabled && noneEnabled) {
            return Resource.getString("ISCSI_CHAP_AND_NONE");
        } else if(noneEnabled && !chapEnabled) {
            return Resource.getString("NONE");
        } else if(!noneEnabled && chapEnabled) {
            return Resource.getString("ISCSI_CHAP");
        }
        
        return Resource.getString("UNKNOWN");
    }
}
