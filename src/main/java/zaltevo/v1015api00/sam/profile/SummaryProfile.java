/*
 * Builds the summary section of a storage array profile report, writing styled text lines and
 * two-column tables into a DocumentWrapper. A SummaryProfile is built around a StorageArrayFacade.
 * addSummaryReport reads the StorageArrayInfo from it and writes the sections in a fixed order:
 * the header and certification notes, controller and feature lines, then volume, copy-service,
 * drive, tray and partition tables. After those come the firmware and cache tables, the array
 * identifiers, and the iSCSI target settings when a target exists. Most tables are made by
 * appending label and value cells to two parallel Vectors, copying them into an N-by-2 cell array,
 * and clearing the Vectors for the next section. The private helpers count drives and trays by
 * certification and turn feature and authentication states into resource strings, and the cached
 * header text is the only state kept between calls.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.v1015api00.factory.SoftwareComponentID;
import zaltevo.v1015api00.factory.VariationFactory;
import zaltevo.v1015api00.sam.VersionStamp;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.Feature;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TargetInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.UtilDate;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.AuthMethodTypeData;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.FeatureState;
import zaltevo.v1015api00.symbol.SACache;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps the facade for the array being reported on and the header text once it has been built;
 * addSummaryReport is the method that writes the report.
 */
class SummaryProfile
{

    /**
     * Style codes passed unchanged to DocumentWrapper.addTextLine: BOLD marks the header and the
     * controller and group counts, and STRONG marks the notes and summary titles.
     */
    private static final int BOLD = 1;
    private static final int STRONG = 8;

    /**
     * Alarm status value grouped with 0 in the alarm switch of addSummaryReport; both are shown as
     * UNKNOWN.
     */
    private static final int ALARM_STAT_MISSING_OR_REMOVED = 5;

    // Indexes for table setup.
    private static final int NUMBER_COLUMNS = 2;

    // volumes table
    private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = {40, 40};
    // drives table
    private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = {40, 40};

    // Configuration table
    private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 2;
    /**
     * Each width array has NUMBER_COLUMNS entries, one per cell of a row, and is passed to
     * addTable together with its table; the label column here is narrower than the value column
     * and the two add up to 90.
     */
    private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = {30, 60};

    // Firmware table
    private static final int NUMBER_ROWS_FIRMWARE_TABLE = 11;
    /**
     * Rows 0 to 10 are filled in addSummaryReport, and the last row only when the first
     * controller's tray reports alarm management support.
     */
    private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE = {40, 40};

    // Caching table
    private static final int NUMBER_ROWS_CACHING_TABLE = 5;
    /**
     * Used with a five-row caching table: the battery configuration is in row 0 and the cache
     * flush and block size values are in rows 2 to 4.
     */
    private static final int[] COLUMN_WIDTHS_CACHING_TABLE= {50, 40};

    // Drive Tray table
    private static final int NUMBER_ROWS_DRIVE_TRAY_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_DRIVE_TRAY_TABLE = {50, 40};

    // Target Name and Alias table
    private static final int NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE = 2;
    /**
     * Like the access volume and target discovery widths, these add up to 90, giving a short label
     * column and a long column for the target name or alias.
     */
    private static final int[] COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE= {14, 76};

    // Target Discovery
    private static final int NUMBER_ROWS_TARGET_DISCOVERY_TABLE = 9;
    /**
     * Nine rows apply only when the iSCSI IPv6 component is present; otherwise addSummaryReport
     * sizes the table at 8 and leaves out the IPv6 address row.
     */
    private static final int[] COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE= {24, 66};

    /**
     * Prefixed once or twice to a label so that it reads as a sub-item of the row above it.
     */
    private static final String TABLE_CELL_INDENT = "   ";

    // Data members
    StorageArrayFacade m_Facade;

    /**
     * Empty until getHeaderText first builds it; after that it holds the same header for the life
     * of this object.
     */
    String m_HeaderText = "";

    /**
     * Every section reads array data through this facade, so it has to be non-null before
     * addSummaryReport runs.
     */
    SummaryProfile( StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Get the header text for this report
     */
    String getHeaderText( StorageArrayInfo arrayInfo)
    {
        // Builds the header only once, from the array's user-assigned label and the current date,
        // through PROFILE_TEXT_HEADER, and caches it in m_HeaderText. A later call with a
        // different arrayInfo still returns the first label and timestamp.
        StringBuffer tmp = new StringBuffer("");
        Object[] headerArguments = new Object[2];

        // The cache test is only on length, so a header that formats to an empty string would be
        // rebuilt on every call.
        if (m_HeaderText.length() == 0)
        {
            headerArguments[0] = arrayInfo.getUserAssignedLabel();
            headerArguments[1] = (new UtilDate()).toString();
            Profile.appendIndentedString( tmp, Resource.getString("PROFILE_TEXT_HEADER"), headerArguments, 0);
            m_HeaderText = tmp.toString();
        }
        else
        {
            return m_HeaderText;
        }
        return m_HeaderText;
    }


    /**
     * Writes the whole summary in one pass, and the order of the sections here is the order they
     * have in the report. The wrapper's indent is raised after the summary title and lowered again
     * just before the iSCSI part.
     */
    public void addSummaryReport( DocumentWrapper wrapper)
    {
        Feature volume_feature;
        int numberAccessVolumes = 0;
        int numberStandardVolumes = 0;
        int numberRepositories = 0;
        int numberMirrorRepositories = 0;
        int numberTrays = 0;
        int numberDrives = 0;
        // Divisor used to turn the failover alert delay into the value printed near the end.
        int minutesPerHour = 60;
        // arguments is reused as the single MessageFormat argument by many lines, and each use
        // overwrites index 0 first; arguments1 holds the host type name and port type index for
        // the default host line.
        Object[] arguments = new Object[1];
        Object[] arguments1 = new Object[2];
        DocumentTableCell[][] builtTable;

        // Parallel label and value columns: entry i of each one becomes row i of the next table,
        // so they must grow together and be cleared together.
        Vector builtTableTopColumn = new Vector();
        Vector builtTableSecondColumn = new Vector();

        int numberOfHotSpareDrives = 0;
        int numberOfHotSpareInUse = 0;

        // Fetched once and used for most reads, although some sections call
        // m_Facade.getStorageArrayInfo() again.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        wrapper.addTextLine(getHeaderText( arrayInfo), BOLD);
        wrapper.addNewLine();

        // Audit if any drives/trays are not certified for this release.
        // Display here message for user if found item uncertified.
        int uncertifiedTrays = getUncertifiedTrayCount();
        // Counted up front because these counts decide both the notes block below and whether the
        // drive table gets its certified and uncertified rows.
        int uncertifiedDrives = getUncertifiedDriveCount();

        // The notes block appears only when something is uncertified. Trays and drives each get a
        // plural line for more than one, a singular line for exactly one, and nothing for zero.
        if (uncertifiedDrives > 0 || uncertifiedTrays > 0)
        {
            wrapper.addTextLine(Resource.getString("PROFILE_NOTES"), STRONG);
            wrapper.indent();
            if (uncertifiedTrays > 1)
            {
                wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAYS"));
            }
            else if (uncertifiedTrays == 1)
            {
                wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAY"));
            }
            if (uncertifiedDrives > 1)
            {
                wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
            }
            else if (uncertifiedDrives == 1)
            {
                wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
            }
            wrapper.unindent();
        }
        wrapper.addTextLine( Resource.getString( "PROFILE_SUMMARY"), STRONG);

        wrapper.addNewLine();
        wrapper.indent();

        ControllerInfo[] controllers = arrayInfo.getControllerInfos();
        int numberControllers = controllers.length;
        // A redundancy mode value of 2 adds the simplex line before the controller count; any
        // other value adds nothing.
        if(m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue()== 2)
        {
            wrapper.addTextLine(Resource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE"));
        }
        // The controller count is the length of the controller array and is passed as a String for
        // {0}.
        arguments[0] = Integer.toString( numberControllers);
        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_CONTROLLERS"), arguments), BOLD);
        wrapper.addNewLine();

        // ------------------------------------------------------------
        // High Performance Tier Information
        // ------------------------------------------------------------

        FeatureState[] featureValues = m_Facade.getStorageArrayInfo().getFeatureState();

        // Scans every feature state, and each entry with id 12 prints one line, so no match prints
        // nothing. The enabled check comes first and compliance is tested only for a disabled
        // feature, so an enabled feature that is out of compliance still shows ENABLED.
        for (int index = 0; index < featureValues.length; index++)
        {
            if (featureValues[index].getFeatureId().getValue() == 12)
            {
                if (featureValues[index].getIsEnabled())
                {
                    arguments[0] = Resource.getString("ENABLED");
                }
                else if (!featureValues[index].getIsCompliant())
                {
                    arguments[0] = Resource.getString("OUT_OF_COMPLIANCE");
                }
                else
                {
                    arguments[0] = Resource.getString("DISABLED");
                }
                wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HIGH_PERFORMANCE_TIER_FORMAT"), arguments));
            }
        }

        wrapper.addNewLine();
        // The group count is simply the number of volume group infos.
        arguments[0] = Integer.toString( arrayInfo.getVolumeGroupInfos().length);
        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_GROUPS"), arguments), BOLD);
        wrapper.addNewLine();

        // ------------------------------------------------------------
        // RAID 6 Information
        // ------------------------------------------------------------

        featureValues = m_Facade.getStorageArrayInfo().getFeatureState();

        // Uses the same three-way choice as the previous loop for feature id 18, formatted with
        // the RAID 6 resource.
        for (int index = 0; index < featureValues.length; index++)
        {
            if (featureValues[index].getFeatureId().getValue() == 18)
            {
                if (featureValues[index].getIsEnabled())
                {
                    arguments[0] = Resource.getString("ENABLED");
                }
                else if (!featureValues[index].getIsCompliant())
                {
                    arguments[0] = Resource.getString("OUT_OF_COMPLIANCE");
                }
                else
                {
                    arguments[0] = Resource.getString("DISABLED");
                }
                wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_RAID_6_FORMAT"), arguments));
            }
        }

        // ------------------------------------------------------------
        // Volume Information
        // ------------------------------------------------------------

        wrapper.addNewLine();
        VolumeInfo[] volumes = arrayInfo.getVolumeInfos();
        // Kept at 1: it is added to the total and shown in its own row, and it is never counted
        // from the volume list.
        int acessVolume = 1;
        // Each volume lands in exactly one bucket, tested in order: a repository counts as a
        // repository even if it also has role 2, and only non-repositories are checked for role 2.
        for ( int i = 0; i < volumes.length; i++)
        {
            if ( volumes[i].isRepository())
            {
                numberRepositories++;
            }
            else if (volumes[i].hasVolumeRole(2))
            {
                numberMirrorRepositories++;
            }
            else
            {
                numberStandardVolumes++;
            }
        }

        // Total = standard + repositories + mirror repositories + access volume; for 5 standard, 2
        // repositories and 1 mirror repository the cell shows 9.
        builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_NUM_TOTAL_VOLUMES") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberStandardVolumes +
                numberRepositories +
                numberMirrorRepositories +
                acessVolume)));
        builtTableTopColumn.add( new DocumentTableCell(TABLE_CELL_INDENT +
                Resource.getString( "PROFILE_SUMMARY_NUM_STANDARD_VOLUMES") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberStandardVolumes)));

        builtTableTopColumn.add( new DocumentTableCell(TABLE_CELL_INDENT +
                Resource.getString( "PROFILE_SUMMARY_NUM_ACCESS_VOLUMES") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( acessVolume)));

        // The repository and mirror repository rows are added only when their counts are above
        // zero, so the table height changes with the array.
        if ( numberRepositories > 0) {
            builtTableTopColumn.add( new DocumentTableCell(TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_REPOSITORIES") ));
            builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberRepositories)));
        }
        if ( numberMirrorRepositories > 0) {
            builtTableTopColumn.add( new DocumentTableCell(TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY") ));
            builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberMirrorRepositories)));
        }

        // The allowed volume count is the current limit of feature 2.
        builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_NUM_VOLUMES_ALLOWED") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( arrayInfo.getFeature( 2).getCurrentLimit())));
        // Copies the two columns into an N-by-2 array. The row count comes from the label Vector,
        // which depends on the value Vector having the same size.
        builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
        for ( int index = 0; index < builtTableTopColumn.size(); index ++)
        {
            builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
            builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
        }
        wrapper.addTable( builtTable, COLUMN_WIDTHS_VOLUMES_TABLE);

        wrapper.addNewLine();

        // Display count of missing volume if some are found.
        if ( arrayInfo.getGhostVolumeInfos().length > 0)
        {
            arguments[0] = Integer.toString( arrayInfo.getGhostVolumeInfos().length);
            wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_MISSING_VOLUMES"), arguments));
        }

        wrapper.addNewLine();

        // ------------------------------------------------------------
        // Snapshot Information
        // ------------------------------------------------------------

        // Clear these as don't need first 2 columns again
        builtTableTopColumn.clear();
        builtTableSecondColumn.clear();

        // The snapshot table is written only if feature 4 is supported, and the Vectors are
        // cleared inside the branch, so they stay empty when the feature is unsupported.
        volume_feature = arrayInfo.getFeature( 4);

        if ( volume_feature.isSupported())
        {
            builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_SNAPSHOTS") ));
            builtTableSecondColumn.add( new DocumentTableCell( getFeatureStatusString( volume_feature)));
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS") ));
            builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( volume_feature.getNumberOfDefinedElements())));
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED") ));
            // The overall snapshot limit comes from feature view 13's current limit, while the
            // per-base limit below is feature 4's own current limit.
            builtTableSecondColumn.add( new DocumentTableCell(
                    Integer.toString(arrayInfo.getFeatureView(13).getCurrentLimit())));

            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE") ));

            builtTableSecondColumn.add( new DocumentTableCell(
                    Integer.toString( volume_feature.getCurrentLimit())));

            // Build the table.
            builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
            for ( int index = 0; index < builtTableTopColumn.size(); index ++)
            {
                builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
                builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
            }
            wrapper.addTable( builtTable, COLUMN_WIDTHS_VOLUMES_TABLE);

            wrapper.addNewLine();

            // Clear these as don't need first 2 columns again
            builtTableTopColumn.clear();
            builtTableSecondColumn.clear();
        }

        // ------------------------------------------------------------
        // RVM Information
        // ------------------------------------------------------------

        volume_feature = arrayInfo.getFeature( 6);

        // For feature 6, getFeatureStatusString also appends the activated or deactivated text, so
        // this status cell holds both states.
        if ( volume_feature.isSupported())
        {
            builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_RVM") ));
            builtTableSecondColumn.add( new DocumentTableCell( getFeatureStatusString( volume_feature)));
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_MIRRORS") ));
            builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( volume_feature.getNumberOfDefinedElements())));
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED") ));
            builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( volume_feature.getCurrentLimit())));

            // Build the table.
            builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
            for ( int index = 0; index < builtTableTopColumn.size(); index ++)
            {
                builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
                builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
            }
            wrapper.addTable( builtTable, COLUMN_WIDTHS_VOLUMES_TABLE);

            wrapper.addNewLine();

            // Clear these as don't need first 2 columns again
            builtTableTopColumn.clear();
            builtTableSecondColumn.clear();
        }

        // ------------------------------------------------------------
        // Copy Information
        // ------------------------------------------------------------

        volume_feature = arrayInfo.getFeature( 5);

        // The copy table shows the defined and allowed copy pairs as feature 5's defined elements
        // and current limit.
        if ( volume_feature.isSupported())
        {
            builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOLUME_COPY") ));
            builtTableSecondColumn.add( new DocumentTableCell( getFeatureStatusString( volume_feature)));
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_COPY_PAIRS") ));

            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( volume_feature.getNumberOfDefinedElements())));

            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED") ));
            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( volume_feature.getCurrentLimit())));

            // Build the table.
            builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
            for ( int index = 0; index < builtTableTopColumn.size(); index ++)
            {
                builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
                builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
            }
            wrapper.addTable( builtTable, COLUMN_WIDTHS_VOLUMES_TABLE);

            wrapper.addNewLine();

            // Clear these as don't need first 2 columns again
            builtTableTopColumn.clear();
            builtTableSecondColumn.clear();
        }

        // ------------------------------------------------------------
        // Drive Information
        // ------------------------------------------------------------

        DriveInfo[] drives = arrayInfo.getDriveInfos();
        // This count drops only drives with status 6, while the certification counts also drop
        // statuses 4 and 5 and drives with invalid data, so the two sub-rows below need not add up
        // to this total.
        int filteredNumberDrives = 0;

        // Count every drive that is not missing
        for ( int i = 0; i < drives.length; i++)
        {
            if ( drives[i].getStatus().getValue() != 6)
            {
                filteredNumberDrives++;
            }
        }

        builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_NUM_DRIVES") ));
        builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( filteredNumberDrives)));

        // Display if drives are certified or not.
        if ( uncertifiedDrives > 0)
        {
            arguments[0] = Integer.toString( getCertifiedDriveCount());
            // Both certification sub-rows appear only when at least one drive is uncertified, and
            // getCertifiedDriveCount scans the drives again through the facade.
            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES") ));
            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( getCertifiedDriveCount())));

            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES") ));
            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( uncertifiedDrives)));
        }

        // ------------------------------------------------------------
        // Mixed Drive Information
        // ------------------------------------------------------------

        volume_feature = arrayInfo.getFeature( 8);

        // When feature 8 is supported, its status row joins the same drive table rather than
        // getting its own table.
        if (volume_feature.isSupported())
        {
            builtTableTopColumn.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_MIXED_DRIVE_TYPES")));
            builtTableSecondColumn.add(new DocumentTableCell(getFeatureStatusString(volume_feature)));
        }

        // Display supported drive types
        builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES")));

        // The supported drive types come from DriveProfile, which receives the full drive array,
        // including drives that are missing.
        builtTableSecondColumn.add( new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(drives)));

        // A hot spare that has a drive it is sparing for counts as in use, otherwise as standby,
        // and drives that are not spares are skipped. For 3 hot spares with 1 sparing, the rows
        // read total 3, standby 2, in use 1.
        for ( int i = 0; i < drives.length; i++)
        {
            if ( drives[i].getHotSpare())
            {
                if ( drives[i].getSparedForDriveInfo() != null)
                {
                    numberOfHotSpareInUse++;
                }
                else
                {
                    numberOfHotSpareDrives++;
                }
            }
        }

        builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberOfHotSpareInUse + numberOfHotSpareDrives)));

        builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                Resource.getString( "PROFILE_SUMMARY_HOT_SPARE_STANDBY") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberOfHotSpareDrives)));

        builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                Resource.getString( "PROFILE_SUMMARY_HOT_SPARE_IN_USE") ));
        builtTableSecondColumn.add( new DocumentTableCell( Integer.toString( numberOfHotSpareInUse)));

        // Build the table.
        builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
        for ( int index = 0; index < builtTableTopColumn.size(); index ++)
        {
            builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
            builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
        }
        // The drive table gathers the drive count, the optional certification rows, the mixed-type
        // status, the supported types and the hot spare rows.
        wrapper.addTable( builtTable, COLUMN_WIDTHS_DRIVES_TABLE);

        wrapper.addNewLine();

        // Clear these as don't need first 2 columns again
        builtTableTopColumn.clear();
        builtTableSecondColumn.clear();

        // ------------------------------------------------------------
        // Drive Tray Information
        // ------------------------------------------------------------

        TrayInfo[] trays = arrayInfo.getTrayInfos();

        // A tray counts only if it has no controller slots and at least one drive slot. One
        // controller tray plus three drive-only trays gives 3.
        for ( int index = 0; index < trays.length; index++)
        {
            if ( trays[ index].getNumControllerSlots() == 0 && trays[ index].getNumDriveSlots() > 0)
            {
                numberTrays++;
            }
        }

        // ------------------------------------------------------------
        // Drive Tray Feature Information
        // ------------------------------------------------------------

        volume_feature = arrayInfo.getFeature( 7);

        // A fixed 2-by-2 table: the drive tray count against feature 7's shipped limit, where
        // other sections use a current limit.
        DocumentTableCell[][] builtTable2 = new DocumentTableCell[2][2];
        builtTable2[0][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS"));
        builtTable2[0][1] = new DocumentTableCell(Integer.toString(numberTrays));
        builtTable2[1][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS_ALLOWED"));
        builtTable2[1][1] = new DocumentTableCell(Integer.toString(volume_feature.getShippedLimit()));

        wrapper.addTable( builtTable2, COLUMN_WIDTHS_DRIVE_TRAY_TABLE);

        wrapper.addNewLine();

        Feature partition_feature = arrayInfo.getFeature( 3);

        // The partitioning table is written only when feature 3 is supported, and it shows the
        // status, the defined partitions and the current limit.
        if ( partition_feature.isSupported())
        {
            builtTableTopColumn.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_PARTITIONING") ));
            builtTableSecondColumn.add( new DocumentTableCell(  getFeatureStatusString( partition_feature)));

            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_NUM_PARTITIONS") ));
            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( partition_feature.getNumberOfDefinedElements())));

            builtTableTopColumn.add( new DocumentTableCell( TABLE_CELL_INDENT +
                    Resource.getString( "PROFILE_NUM_PARTITIONS_ALLOWED") ));
            builtTableSecondColumn.add( new DocumentTableCell(  Integer.toString( partition_feature.getCurrentLimit())));

            // Build the table.
            builtTable = new DocumentTableCell[ builtTableTopColumn.size()][ NUMBER_COLUMNS];
            for ( int index = 0; index < builtTableTopColumn.size(); index ++)
            {
                builtTable[ index][ 0] = (DocumentTableCell) builtTableTopColumn.elementAt( index);
                builtTable[ index][ 1] = (DocumentTableCell) builtTableSecondColumn.elementAt( index);
            }
            wrapper.addTable( builtTable, COLUMN_WIDTHS_VOLUMES_TABLE);
            builtTableTopColumn.clear();
            builtTableSecondColumn.clear();
        }

        // The volumes-per-partition value is the shipped limit of feature 1.
        volume_feature = arrayInfo.getFeature( 1);

        // A single Integer passed to MessageFormat.format becomes its only argument {0} through
        // the varargs parameter.
        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_VOLUMES_PER_PARTITION"),
                new Integer(volume_feature.getShippedLimit())));
        wrapper.addNewLine();

        DocumentTableCell[][] builtTable1 = new DocumentTableCell[2][2];
        builtTable1[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME"));

        // The first row of this two-row table lists the LUNs mapped to the access volume, and the
        // second gives the default host type and port type index.
        LunMappingInfo[] luns = arrayInfo.getLunMappingInfos();
        StringBuffer buffer = new StringBuffer();

        // mappedLuns has only the LUN numbers of access volume mappings
        Vector mappedLuns = new Vector();
        // Only mappings that carry an access volume are collected, in the order getLunMappingInfos
        // returns them, and duplicate LUN numbers are kept.
        for ( int index = 0; index < luns.length; index++)
        {
            if (luns[index].getAccessVolumeInfo() != null) {
                mappedLuns.addElement(new Integer(luns[index].getLun()));
            }   // end if
        }   // end for

        if (mappedLuns.size() > 0)
        {
            // Every LUN except the last is followed by LIST_SEPERATOR and the last one is appended
            // alone, so LUNs 7 and 31 give 7, separator, 31, and a single LUN gives no separator.
            for ( int index = 0; index < mappedLuns.size() - 1; ++index)
            {
                buffer.append(((Integer)mappedLuns.elementAt( index)).intValue());
                buffer.append(Resource.getString( "LIST_SEPERATOR"));
            }
            buffer.append(((Integer)mappedLuns.elementAt(mappedLuns.size() - 1)).intValue());

            // The StringBuffer itself is the format argument, and MessageFormat prints it through
            // its toString.
            arguments[0] = buffer;
            builtTable1[0][1] = new DocumentTableCell( MessageFormat.format(
                                                           Resource.getString( "PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"),
                                                           arguments));
        }
        else
        {
            // With no access volume mappings, the cell shows the none-mapped text in place of the
            // LUN list.
            builtTable1[0][1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NONE_MAPPED"));
        }   // end else

        builtTable1[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS"));
        // A missing default host value shows NOT_AVAILABLE as the type name, but the port type
        // index is always printed beside it.
        if (arrayInfo.getDefaultHostValue() == null)
        {
            arguments1[0] = Resource.getString("NOT_AVAILABLE");
        }   // end if
        else
        {
            arguments1[0] = arrayInfo.getDefaultHostValue().getHostTypeName();
        }   // end else

        arguments1[1] = new Integer(arrayInfo.getDefaultHostPortTypeIndex());
        builtTable1[1][1] = new DocumentTableCell(MessageFormat.format(
                                                      Resource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"),
                                                      arguments1));

        wrapper.addTable( builtTable1, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE);

        wrapper.addNewLine();
        // The firmware table has two parts: current configuration in rows 0 to 4 and pending,
        // staged configuration in rows 5 to 9, followed by the optional alarm row 10.
        DocumentTableCell[][] builtTable3 = new DocumentTableCell[NUMBER_ROWS_FIRMWARE_TABLE][2];

        builtTable3[0][0] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_CONFIGURATION"));
        // Heading rows 0 and 5 have a single space as their value cell.
        builtTable3[0][1] = new DocumentTableCell(" ");

        StringBuffer firmValues = new StringBuffer();
        // buffer2 is reused for every computed value cell, and each branch below assigns a new
        // StringBuffer before it is read.
        Object buffer2;

        firmValues.append(Convert.toVersionString(arrayInfo.getSaData().getFwVersion()));
        builtTable3[1][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        builtTable3[1][1] = new DocumentTableCell(firmValues.toString());

        builtTable3[2][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));
        // An empty NVSRAM version string is shown as NOT_AVAILABLE.
        buffer2 = new StringBuffer(arrayInfo.getSaData().getNvsramVersion());
        if (((StringBuffer) buffer2).length() <= 0) {
            buffer2 = new StringBuffer(Resource.getString("NOT_AVAILABLE"));
        }   // end if
        builtTable3[2][1] = new DocumentTableCell(((StringBuffer) buffer2).toString());

        builtTable3[3][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_EMW_VERSION"));
        // Rows 3 and 4 both show VersionStamp.getVersion().
        builtTable3[3][1] = new DocumentTableCell(VersionStamp.getVersion());

        builtTable3[4][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_AMW_VERSION"));
        builtTable3[4][1] = new DocumentTableCell(VersionStamp.getVersion());

        builtTable3[5][0] = new DocumentTableCell(Resource.getString("PROFILE_PENDING_CONFIGURATION"));
        builtTable3[5][1] = new DocumentTableCell(" ");

        builtTable3[6][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED"));
        // Staged download support is shown as YES or NO and also picks the fallback text for rows
        // 7 to 9.
        if (arrayInfo.isStagedDownloadSupported())
        {
            builtTable3[6][1] = new DocumentTableCell(Resource.getString("YES"));
        }   // end if
        else
        {
            builtTable3[6][1] = new DocumentTableCell(Resource.getString("NO"));
        }   // end else

        builtTable3[7][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        // Rows 7 to 9 share one rule: a valid staged area shows the staged value, otherwise arrays
        // that support staged download show the none-staged text, and all others show not
        // applicable.
        if (arrayInfo.isStagedAreaValid())
        {
            buffer2 = new StringBuffer(Convert.toVersionString(arrayInfo.getStagedFirmware().getAppVersion()));
        }   // end if
        else if (arrayInfo.isStagedDownloadSupported())
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        }   // end else if
        else
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        }   // end if
        builtTable3[7][1] = new DocumentTableCell(((StringBuffer) buffer2).toString());

        builtTable3[8][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));
        // Staged NVSRAM also needs SamUtilities.stagedNVSRAMValid, so a valid staged area with
        // invalid NVSRAM falls through to the support test.
        if (arrayInfo.isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(arrayInfo))
        {
            buffer2 = new StringBuffer(SamUtilities.trimByteArray(arrayInfo.getStagedFirmware().getNvsramVersion()));
        }   // end if
        else if (arrayInfo.isStagedDownloadSupported())
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        }    // end else if
        else
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        }    // end else
        builtTable3[8][1] = new DocumentTableCell(((StringBuffer) buffer2).toString());

        builtTable3[9][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"));
        if (arrayInfo.isStagedAreaValid())
        {
            // The timestamp is multiplied by 1000L to turn seconds into the milliseconds
            // java.util.Date expects; the long literal makes this a long multiplication.
            // Date.toString prints it in the JVM's default time zone.
            buffer2 = new StringBuffer((new Date(arrayInfo.getStagedFirmware().getTimeStamp() * 1000L)).toString());
        }   // end if
        else if (arrayInfo.isStagedDownloadSupported())
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        }    // end else if
        else
        {
            buffer2 = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        }    // end else
        builtTable3[9][1] = new DocumentTableCell(((StringBuffer) buffer2).toString());

        // Reads the alarm for the tray that holds the first controller, and row 10 is filled only
        // when that alarm exists and supports alarm management. controllers[0] is indexed
        // directly, so this step expects at least one controller.
        if ((controllers[0] != null) && (arrayInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()) != null) &&
            (arrayInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).supportsAlarmManagement()))
        {
            builtTable3[10][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_CONTROLLER_TRAY_AUDIBLE_ALARM"));
            // Status 0 and ALARM_STAT_MISSING_OR_REMOVED give UNKNOWN, 1, 3 and 4 give ENABLED, 2
            // gives DISABLED, and any other value gives UNKNOWN.
            switch (arrayInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).getStatus().getValue())
            {
                case 0:
                case ALARM_STAT_MISSING_OR_REMOVED:
                    buffer2 = new StringBuffer(Resource.getString("UNKNOWN"));
                    break;

                case 1:
                case 3:
                case 4:
                    buffer2 = new StringBuffer(Resource.getString("ENABLED"));
                    break;

                case 2:
                    buffer2 = new StringBuffer(Resource.getString("DISABLED"));
                    break;

                default:
                buffer2 = new StringBuffer(Resource.getString("UNKNOWN"));
                    break;
            }   // end switch

            builtTable3[10][1] = new DocumentTableCell(((StringBuffer) buffer2).toString());
        }  // end if
        else {
            // The Alarm Flag is not supported. Ignore the Alarm Information.
        }  // end else

        // Build the table.
        wrapper.addTable( builtTable3, COLUMN_WIDTHS_FIRMWARE_TABLE);

        wrapper.addNewLine();

        DocumentTableCell[][] builtTable4 = new DocumentTableCell[NUMBER_ROWS_CACHING_TABLE][2];
        builtTable4[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_BATTERY_CONFIG"));
        // The flag is negative: a battery that is not in the configuration shows NO, and otherwise
        // YES.
        if (((arrayInfo.getFeatureParameters().getBattery_not_in_configuration()) == true))
        {
            builtTable4[0][1] = new DocumentTableCell(Resource.getString("NO"));
        }
        else
        {
            builtTable4[0][1] = new DocumentTableCell(Resource.getString("YES"));
        }
        // The cache settings for rows 2 to 4 all come from this single SACache.
        SACache saCache = arrayInfo.getCache();

        builtTable4[2][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_START_CACHE_FLUSH"));
        builtTable4[2][1] = new DocumentTableCell(Integer.toString(saCache.getDemandFlushThreshold()));

        builtTable4[3][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_STOP_CACHE_FLUSH"));
        builtTable4[3][1] = new DocumentTableCell(Integer.toString(saCache.getDemandFlushAmount()));

        builtTable4[4][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE"));
        // The block size is divided by 1024 using integer division, so 4096 becomes 4 and any
        // value under 1024 becomes 0.
        builtTable4[4][1] = new DocumentTableCell(Integer.toString(saCache.getCacheBlkSize() / 1024));

        // Build the table.
        wrapper.addTable( builtTable4, COLUMN_WIDTHS_CACHING_TABLE);

        wrapper.addNewLine();

        // A media scan period of 0 prints DISABLED, and any other value prints the number as it
        // is.
        if (arrayInfo.getMediaScanPeriod() == 0)
        {
            arguments[0] = Resource.getString("DISABLED");
        }   // end if
        else
        {
            arguments[0] = Integer.toString(arrayInfo.getMediaScanPeriod());
        }   // end else

        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_SA_MEDIA_SCAN_DURATION"), arguments));

        wrapper.addNewLine();

        // Integer division by 60 drops the remainder, so 90 gives 1 and 59 gives 0.
        arguments[0] = new Integer( arrayInfo.getVolXferAlertDelayPeriod() / minutesPerHour);
        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_SA_FAILOVER_ALERT_DELAY"), arguments));

        wrapper.addNewLine();

        // The safe ID's world wide name bytes are turned into text by SamUtilities.byteToString
        // with its flag set to false, the same call used for the array WWN below.
        arguments[0] = SamUtilities.byteToString( arrayInfo.getSafeId().getWorldWideName(), false);

        wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_SAFE_ID"), arguments));

        wrapper.addNewLine();

        // Feature Pack Information
         arguments[ 0] = m_Facade.getStorageArrayInfo().getFeatureBundle().getName();
         // The feature pack name and submodel ID come from the feature bundle, each on its own
         // line.
         wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_FEATURE_PACK_NAME"), arguments));
         arguments[ 0] = m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId();
         wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_FEATURE_PACK_SUBMODEL_ID"), arguments));
         wrapper.addNewLine();
         // SA WWN ID Information
         arguments[ 0] = SamUtilities.byteToString( arrayInfo.getSaData().getSaId().getWorldWideName(), false);
         // The array's WWN is read from the SA data's ID, separately from the safe ID printed
         // above.
         wrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_SA_WWN_ID"), arguments));

        wrapper.addNewLine();

        // Unindenting here puts the iSCSI title back at the outer level, the same level as the
        // summary title.
        wrapper.unindent();

        TargetInfo[] allTargetInfo = m_Facade.getStorageArrayInfo().getTargetInfos();
        TargetInfo targetInfo = null;
        // Takes the first non-null target and ignores any others.
        for (int index=0; index < allTargetInfo.length; index++)
        {
            if (allTargetInfo[index] != null)
            {
                targetInfo = allTargetInfo[index];
                break;
            }
        }

        // The whole iSCSI block, including its title, is left out when there is no non-null
        // target.
        if (targetInfo != null)
        {
            // iSCSI
            wrapper.addTextLine(Resource.getString("ISCSI_ISCSI_SETTINGS"));
            wrapper.indent();
            DocumentTableCell[][] builtTable5 = new DocumentTableCell[NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE][2];
            builtTable5[0][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_NAME"));
            builtTable5[0][1] = new DocumentTableCell(targetInfo.getNodeNameAsString());
            builtTable5[1][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_ALIAS"));
            // The target alias is stored as bytes and is decoded as UTF-8 for display.
            builtTable5[1][1] = new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(targetInfo.getAlias().getIscsiAlias().getValue()));
            wrapper.addTable(builtTable5, COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE);

            wrapper.addNewLine();
            // One row less when there is no IPv6 address row
            int numberRows = 8;
            // Must match the IPv6 branch further down: 9 rows when the component is present, so
            // that rowIndex never goes past the array.
            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
            {
                numberRows = NUMBER_ROWS_TARGET_DISCOVERY_TABLE;
            }
            DocumentTableCell[][] builtTable6 = new DocumentTableCell[numberRows][2];
            int rowIndex = 0;

            builtTable6[rowIndex][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_AUTHENTICATION"));
            // The authentication summary and the CHAP row both read the same configured auth
            // methods from the target.
            builtTable6[rowIndex][1] = new DocumentTableCell(getTargetAuthentication(targetInfo.getConfiguredAuthMethods().getAuthMethodData()));

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_CHAP_SECRET_DEFINED"));
            builtTable6[rowIndex][1] = new DocumentTableCell(getIsChapSecretDefined(targetInfo));

            rowIndex++;
            // A spacer row that gets only a label cell, with no text.
            builtTable6[rowIndex][0] = new DocumentTableCell();

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_DISCOVERY"));
            // A heading row with an empty value cell; the rows under it carry a single or double
            // indent.
            builtTable6[rowIndex][1] = new DocumentTableCell();

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_SERVER_REGISTRATION"));
            // iSNS registration is read through the facade, while the rows below read the same
            // entity data from arrayInfo.
            if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIsnsServerRegistrationEnabled())
            {
                builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString("ENABLED"));
            }
            else
            {
                builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString("DISABLED"));
            }

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_CONFIGURATION"));

            // Config method 0 gives DHCP, 1 gives static, and any other value gives NONE.
            if (arrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() ==  0)
            {
               builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString("ISCSI_DHCP"));
            }
            else if (arrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() ==  1)
            {
               builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString("ISCSI_STATIC"));
            }
            else // must be NONE
            {
               builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString("NONE"));
            }

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_IP_ADDRESS"));

            // A present IPv4 iSNS address is turned into a Java address through JALUtil and
            // printed with getHostAddress.
            if (arrayInfo.getIscsiEntityData().getIpv4IsnsServerAddress() != null)
            {
                builtTable6[rowIndex][1] = new DocumentTableCell(JALUtil.getJavaIPv4Address( arrayInfo.getIscsiEntityData().getIpv4IsnsServerAddress()).getHostAddress());
            }
            else
            {
                builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString( "Unknown"));
            }
            // Show IPv6 info only if IPV6 feature is present
            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
            {
                // rowIndex moves on only inside this branch, which keeps it in step with
                // numberRows: the TCP port lands in row 7 without IPv6 and in row 8 with it.
                rowIndex++;
                builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV6_IP_ADDRESS"));

                if (arrayInfo.getIscsiEntityData().getIpv6IsnsServerAddress() != null)
                {
                    builtTable6[rowIndex][1] = new DocumentTableCell(JALUtil.getJavaIPv6Address( arrayInfo.getIscsiEntityData().getIpv6IsnsServerAddress()).getHostAddress());
                }
                else
                {
                    // Default to "Unknown"
                    builtTable6[rowIndex][1] = new DocumentTableCell(Resource.getString( "UNKNOWN"));
                }
            }

            rowIndex++;
            builtTable6[rowIndex][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_TCP_LISTENING_PORT"));
            // The TCP listening port is printed as a plain number through String.valueOf.
            builtTable6[rowIndex][1] = new DocumentTableCell(String.valueOf(arrayInfo.getIscsiEntityData().getIsnsServerTcpListenPort()));

            wrapper.addTable( builtTable6, COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE);
            Object[] args = new Object[1];
            // The answer is inverted because the line asks whether discovery is disallowed:
            // enabled unnamed discovery sessions give NO, and disabled ones give YES.
            if (arrayInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled())
            {
                args[0] = Resource.getString("NO");
            }
            else
            {
                args[0] = Resource.getString("YES");
            }
            // The indent is added to the pattern before formatting, so the line sits under the
            // discovery table.
            wrapper.addTextLine(MessageFormat.format(TABLE_CELL_INDENT + Resource.getString("ISCSI_DISALLOW_DISCOVERY_SESSIONS"), args));
            wrapper.addNewLine();
        }
    }

    /**
     * Get the total number of drives that are not certified for this release.
     *
     * @return The number of drives that were not certified.
     */
    private int getUncertifiedDriveCount()
    {
        // Reads the drives again from the facade on each call and skips statuses 6, 4 and 5 and
        // drives with invalid drive data, then counts the remaining drives flagged uncertified.
        DriveInfo[] driveArray = m_Facade.getStorageArrayInfo().getDriveInfos();
        int uncertifiedDriveCount = 0;

        for (int index = 0; index < driveArray.length; index++)
        {
            int state = driveArray[index].getStatus().getValue();
            // Count only drives that are present, not failed or removed,
            // have valid drive data and are not certified
            if (state != 6 &&
                state != 4 &&
                state != 5 &&
                !driveArray[index].getInvalidDriveData() &&
                driveArray[index].getUncertified())
            {
                uncertifiedDriveCount++;
            }   // end if
        }   // end for

        return uncertifiedDriveCount;
    }   // end getUncertifiedDriveCount()

    /**
    * Get the total number of drive trays that are not certified for this release.
    *
    * @return The number of trays that were not certified.
    */
    private int getUncertifiedTrayCount()
    {
        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
        int numberMissing = 0;

        // Counts every tray that reports itself uncertified, with no status filter like the one
        // used for drives.
        for (int i = 0; i < trays.length; i++)
        {
            if (trays[i].getUncertifiedTray())
            {
                numberMissing++;
            }
        }

        return numberMissing;
    }

    /**
     * Get the total number of drives that are certified for this release.
     *
     * @return The number of drives that were certified.
     */
    private int getCertifiedDriveCount()
    {
        // Uses the same filter as getUncertifiedDriveCount with the uncertified flag reversed, so
        // the two counts together equal the drives that pass the filter.
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
        int certifiedDriveCount = 0;

        for (int i = 0; i < drives.length; i++)
        {
            int state = drives[i].getStatus().getValue();
            // Count only drives that are present, not failed or removed,
            // have valid drive data and are certified
            if (state != 6 &&
                state != 4 &&
                state != 5 &&
                !drives[i].getInvalidDriveData() &&
                !drives[i].getUncertified())
            {
                certifiedDriveCount++;
            }
        }

        return certifiedDriveCount;
    }

    /**
     * Returns ENABLED or DISABLED from the feature's enabled flag, and for feature id 6 adds the
     * remote mirroring activation text.
     */
    private String getFeatureStatusString( Feature feature_in) {
        String status_string;

        if ( feature_in.isEnabled()) {
            status_string = Resource.getString( "ENABLED");
        } else {
            status_string = Resource.getString( "DISABLED");
        }
        // Remote volume mirroring also reports whether it is activated
        if (feature_in.getFeatureId().getValue() == 6) {
            // The activation text is appended directly after ENABLED or DISABLED with no separator
            // added here, so any spacing has to come from the resource string.
            if (m_Facade.getStorageArrayInfo().getRemoteMirroringActive() == true) {
                status_string += Resource.getString( "PROFILE_SUMMARY_RVM_ACTIVATED");
            } else {
                status_string += Resource.getString( "PROFILE_SUMMARY_RVM_DEACTIVATED");
            }   // end else
        }
        return status_string;
    }

    /**
     * Determine if a CHAP authentication method is configured for the target
     * 
     * @param targetInfo - the target info to check for CHAP settings
     * @return the string "Yes" if CHAP definition is present, otherwise "No"
     */
    private String getIsChapSecretDefined(TargetInfo targetInfo)
    {
        Object methodData = null;

        // Validate array is not null first!
        if (targetInfo != null && targetInfo.getConfiguredAuthMethods().getAuthMethodData() != null &&
            targetInfo.getConfiguredAuthMethods().getAuthMethodData().length > 0)
        {
            // Populate the data a single time...
            AuthMethodTypeData[] methods = targetInfo.getConfiguredAuthMethods().getAuthMethodData();

            // Returns YES at the first auth method with value 4, the same value
            // getTargetAuthentication treats as CHAP. A null target, a null method array or an
            // empty one all give NO.
            for (int i = 0; i < methods.length; i++)
            {
                if (methods[i].getAuthMethod().getValue() == 4)
                {
                    return Resource.getString("YES");
                }
            }
        }
        // Returns the CHAP secret defined or not text...
        return Resource.getString("NO");
    }

    /**
     * Determine what algorithm is used for target authentication
     * 
     * @param modes
     *            the authentication info
     * @return a string representing the algorithm that is being used.
     */
    private String getTargetAuthentication(AuthMethodTypeData[] modes)
    {
        // Records which of the two recognised auth methods are present so the final choice can
        // cover all four combinations.
        boolean chapIsSet = false;
        boolean noAuthenticationIsSet = false;

        if (modes == null)
        {
            return Resource.getString("UNKNOWN");
        }
        else
        {
            // Only values 4 and 2 set a flag and other methods are ignored, so an empty array, or
            // one with neither value, ends as UNKNOWN.
            for (int loop = 0; loop < modes.length; loop++)
            {
                if (modes[loop].getAuthMethod().getValue() == 4)
                {
                    chapIsSet = true;
                }
                else if (modes[loop].getAuthMethod().getValue() == 2)
                {
                    noAuthenticationIsSet = true;
                }
            }
        }

        // Both flags give the CHAP-and-none text, only 2 gives NONE, only 4 gives CHAP, and
        // neither gives UNKNOWN.
        if ((noAuthenticationIsSet) && (chapIsSet))
        {
            return Resource.getString("ISCSI_CHAP_AND_NONE");
        }
        else if ((noAuthenticationIsSet) && (chapIsSet == false))
        {
            return Resource.getString("NONE");
        }
        else if ((noAuthenticationIsSet == false) && (chapIsSet))
        {
            return Resource.getString("ISCSI_CHAP");
        }
        else
        {
            return Resource.getString("UNKNOWN");
        }
    }
}
