/*
 * Renders the standard-volume part of a storage array profile into a DocumentWrapper, as headings,
 * text lines and two-column or six-column tables. The public constructor stores a StorageArrayInfo
 * and keeps a sorted array of its volumes, without repository volumes or volumes having role 2.
 * addVolumeReport uses that array: it writes either a zero-count notice, or a summary table
 * followed by one detail block per volume built by addVolumeReportFor. Each volume's group and
 * drives are looked up through the shared StorageArrayInfo while the report is written.
 * ProfileResource turns status, priority and drive-type codes into localized text and icon URLs.
 * buildVolumeSummarySection renders only the summary, as plain text.
 */
package zaltevo.v0970api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.TextDocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/***********************************************************************************************
** VolumeProfile
**/
public class VolumeProfile {

    /**
     * Flush-delay labels indexed directly by the cache flush modifier value, so entry i is shown
     * for modifier i: modifier 8 shows "10.00" and modifier 15 shows the localized no-limit text.
     * The modifier must stay within 0..15. The last entry is looked up when the class is
     * initialized, so ProfileResource must be usable by then.
     */
    final static String[] m_WriteCacheAfter = {
        "0.00", "0.25", "0.50", "0.75", "1.00",                  // 0,1,2,3,4
        "1.50", "2.00", "5.00", "10.00", "20.00",                // 5,6,7,8,9
        "60.00", "120.00", "300.00", "1200.00", "3600.00",       // 10,11,12,13,14
        ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT")   // 15
    };

    final static int[] COLUMN_WIDTH_SUMMARY_TABLE = { 30, 25, 15, 15 , 15 };

    /**
     * Column widths for the label/value tables written by addBasePropertiesReport; one width per
     * column of NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE.
     */
    final static int[] COLUMN_WIDTH_DETAIL_TABLE = { 40, 90 };

    /**
     * Column widths for the cache and media scan tables in addAdditionalPropertiesReportFor.
     */
    final static int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = { 60, 40 };

    /**
     * Every property table has a label column at index 0 and a value column at index 1.
     */
    final static int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;
    /**
     * The summary table is built with this count plus one, giving six columns, indexed 0 to 5 in
     * addVolumeSummaryTable.
     */
    final static int NUMBER_COLUMNS_SUMMARY_TABLE = 5;

    final static String SPACE = " ";
    /**
     * Prefixed to the labels of the cache rows that are listed under the write cache row, so they
     * read as sub-items of it.
     */
    final static String TABLE_INDENT = "   ";

    /**
     * Attribute values passed through to DocumentWrapper text calls and to
     * DocumentTableCell.setAttributes; how they are rendered is left to the document.
     */
    final static int BOLD = 1;
    final static int STRONG = 8;

    final static int UNINITIALIZED_PROPERTY_OFFSET = -1;

/***********************************************************************************************
** Protected fields.
**/
    protected StorageArrayInfo m_StorageArrayInfo;

/***********************************************************************************************
** Private fields.
**/
    private VolumeInfo[] m_VolumeInfos;


/***********************************************************************************************
** Constructors
**/
    protected VolumeProfile() {}

    /**
     * m_StorageArrayInfo must be assigned before buildVolumes runs, because buildVolumes reads the
     * volume list from it. The protected no-argument constructor leaves both fields null.
     */
    public VolumeProfile(StorageArrayInfo storageArrayInfo) {
        m_StorageArrayInfo = storageArrayInfo;
        m_VolumeInfos      = buildVolumes();
    }

/***********************************************************************************************
** Public routines
**/
    public void addVolumeReport(DocumentWrapper document) {

        // args has one slot for the count placeholder. volumeGroupPossible is fixed to true here,
        // so every detail block includes its volume group row.
        Object[] args = new Object[1];
        boolean volumeGroupPossible = true;

        //General text
        document.addTextLine(ProfileResource.getString("PROFILE_STANDARD_VOLUMES"), BOLD);
        document.addNewLine();

        // With no volumes, only the count (which formats as "0") and the info line are written,
        // and no tables are built.
        if(m_VolumeInfos.length == 0) {
            document.indent();

            args[0] = Integer.toString(m_VolumeInfos.length);
            document.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args), BOLD);
            document.addTextLine(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD);
        }else {
            //Summary table.
            document.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
            document.addNewLine();
            document.indent();
            // The summary is indented one level and unindented before the Details heading, so both
            // subsections start at the same level.
            addVolumeSummary(document, m_VolumeInfos);
            document.addNewLine();
            document.unindent();

            //Detail listing
            document.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
            document.addNewLine();
            document.indent();

            // Volumes appear in the sorted order produced by buildVolumes, each followed by a
            // blank line.
            for(int i = 0; i < m_VolumeInfos.length; i++) {
                addVolumeReportFor(document, m_VolumeInfos[i], volumeGroupPossible);
                document.addNewLine();
            }

            document.unindent();
        }
    }

    public void addVolumeReportFor(DocumentWrapper document,
                                   VolumeInfo volumeInfo, boolean volumeGroupPossible) {

        // An empty label is replaced by the localized UNNAMED text. The summary table applies the
        // same rule, so a volume is named the same way in both places.
        String name = volumeInfo.getUserAssignedLabel();

        if(name.length() == 0)
            name = ProfileResource.getString("UNNAMED");

        document.addText(ProfileResource.getString("VOLUME_NAME"), STRONG);
        document.addTextLine(SPACE + name, BOLD);
        document.addNewLine();

        document.indent();

        // The status line is built as label, then icon, then the status text, all on one line. The
        // icon is chosen by getStatusIconURLFor, so offline volumes get the failed icon whatever
        // their status code.
        document.addText(ProfileResource.getString("VOLUME_STATUS"));
        document.addIcon(getStatusIconURLFor(volumeInfo));
        document.addTextLine(SPACE + volumeInfo.getStatusString());
        document.addNewLine();

        //Add the base and additional property report for the volume.
        addBasePropertiesReport(document, volumeInfo, volumeGroupPossible);
        document.addNewLine();
        addAdditionalPropertiesReportFor(document, volumeInfo);

        document.unindent();
    }

    public void addBasePropertiesReport(DocumentWrapper document, VolumeInfo volumeInfo,
                                        boolean volumeGroupPossible) {

        // args fills single-placeholder messages. argsCap fills VOLUME_CAPACITY_DETAIL, which
        // receives both the formatted capacity and the raw byte count.
        Object[] args    = new Object[1];
        Object[] argsCap = new Object[2];

        // labels and values are parallel lists. Each label added must be matched by exactly one
        // value before the table is built, because row i pairs labels.get(i) with values.get(i).
        Vector labels = new Vector();
        Vector values = new Vector();

        // First section of basic information
        labels.add(new DocumentTableCell(ProfileResource.getString("VOLUME_CAPACITY")));

        //Set the capacity
        argsCap[0] = ProfileResource.createCapacityString(volumeInfo.getCapacity());
        // The raw capacity is boxed as a Long, so MessageFormat formats it as a number at
        // placeholder {1}, next to the human-readable string at {0}.
        argsCap[1] = new Long(volumeInfo.getCapacity());
        values.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CAPACITY_DETAIL"), argsCap)));

        //Volume unique indentifier.
        labels.add(new DocumentTableCell(ProfileResource.getString("VOLUME_ID")));
        values.add(new DocumentTableCell(volumeInfo.getWorldWideNameString()));

        // Set the Volume sequenceNumber
        labels.add(new DocumentTableCell(ProfileResource.getString("VOLUME_SSID")));
        values.add( new DocumentTableCell(Integer.toString(volumeInfo.getVolumeHandle())));

        // Add the volume Group info
        if(volumeGroupPossible) {
            // The volume group sequence number is read from the VolumeInfo's own group object. The
            // drive-type section below looks the group up again through the storage array.
            labels.add(new DocumentTableCell(ProfileResource.getString("ASSOCIATED_VOLUME_GROUP")));
            values.add(new DocumentTableCell(Integer.toString(volumeInfo.getVolumeGroupInfo().getSequenceNum())));
        }

        // Base Raid Level
        labels.add(new DocumentTableCell(ProfileResource.getString("BASE_RAID_LEVEL")));

        // The RAID level is shown as its numeric value. Extreme protection appends a suffix to the
        // same cell instead of adding a row, for example "5 " followed by the localized
        // EXTREME_PROTECTION text.
        DocumentTableCell raidLevelCell =
            new DocumentTableCell(Integer.toString(volumeInfo.getRaidLevel().getValue()));

        if(volumeInfo.getExtremeProtection()) {
            raidLevelCell.setText(raidLevelCell.getText() + SPACE + ProfileResource.getString("EXTREME_PROTECTION"));
        }

        values.add(raidLevelCell);

        //Build the layed out table.
        DocumentTableCell[][] table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        // This copies the parallel lists into a rows-by-two array. The same pattern is repeated
        // after each section below, each time producing a separate table.
        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE);

        // The lists are cleared so that the next table starts at row 0. table is reassigned below,
        // so tables already passed to the document are not overwritten.
        document.addNewLine();
        labels.clear();
        values.clear();

        // Drive Type information.
        labels.add(new DocumentTableCell(ProfileResource.getString("VOLUME_DRIVE_TYPE")));

        // The group is resolved from the volume's group reference, and its drives are then fetched
        // by the group's own reference. Both the drive type and the tray loss row depend on this
        // lookup.
        VolumeGroupInfo volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());

        DriveInfo[] driveInfos =
            m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

        DocumentTableCell driveTypeCell;

        // The drive type of the first drive in the group stands for the whole group. With no
        // drives the cell reads UNKNOWN and has no icon. getDriveTypeURLFor may also return null
        // for an unlisted type.
        if(driveInfos.length > 0) {

            driveTypeCell =
                new DocumentTableCell(SamUtilities.driveTypeValueToLongFormatString(driveInfos[0].getPhyDriveType().getValue()));

            driveTypeCell.setIconURL(getDriveTypeURLFor(driveInfos[0]));
        }else {
            driveTypeCell = new DocumentTableCell(ProfileResource.getString("UNKNOWN"));
            driveTypeCell.setIconURL(null);
        }

        values.add(driveTypeCell);

        //Tray Loss Protection
        labels.add(new DocumentTableCell(ProfileResource.getString("TRAY_LOSS_PROTECTION")));

        // Tray loss protection is a property of the volume group, not of the volume, so every
        // volume in one group shows the same answer.
        if(volumeGroupInfo.getTrayLossProtection()) {
            values.add(new DocumentTableCell(ProfileResource.getString("YES")));
        }else {
            values.add(new DocumentTableCell(ProfileResource.getString("NO")));
        }

        //Build the layed out table.
        table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE);

        document.addNewLine();
        labels.clear();
        values.clear();

        // Owning controller
        labels.add(new DocumentTableCell(ProfileResource.getString("PREFERRED_OWNER")));
        // The preferred and current owners use the same message pattern. Only the controller slot
        // name differs, so args is overwritten between the two format calls.
        args[0] = volumeInfo.getPreferredManagerInfo().getControllerSlotName();
        values.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), args)));

        labels.add(new DocumentTableCell(ProfileResource.getString("CURRENT_OWNER")));
        args[0] = volumeInfo.getCurrentManagerInfo().getControllerSlotName();
        values.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), args)));

        //Build the layed out table.
        table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE);

        document.addNewLine();
        labels.clear();
        values.clear();

        args = new Object[1];

        // Set the Volume Segment Size
        args[0] = Integer.toString(volumeInfo.getSegmentSize() / 1024);
        // The segment size is divided by 1024 with integer division before formatting into the KB
        // message: 131072 gives 128, and 1536 gives 1.
        labels.add(new DocumentTableCell(ProfileResource.getString("SEGMENT_SIZE")));
        values.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("SEGMENT_SIZE_IN_KB"), args)));

        // Set the Modification Priority
        labels.add(new DocumentTableCell(ProfileResource.getString("MODIFICATION_PRIORITY")));

        // The priority text comes from the volume. The icon comes from getModificationPriorityURL,
        // which maps the recon priority value.
        DocumentTableCell cell =
            new DocumentTableCell(volumeInfo.getModificationPriorityString());

        cell.setIconURL(getModificationPriorityURL(volumeInfo));
        values.add(cell);

        //Build the layed out table.
        table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE);
    }

    public void addAdditionalPropertiesReportFor(DocumentWrapper document,
                                                 VolumeInfo volumeInfo) {

        // These localized Enabled/Disabled strings serve as the yes/no values for every row in
        // both tables of this method.
        String yes         = ProfileResource.getString("ENABLED");
        String no          = ProfileResource.getString("DISABLED");
        String enabledSusp = ProfileResource.getString("ENABLED_SUSPENDED");

        Vector labels = new Vector();
        Vector values = new Vector();

        labels.add(new DocumentTableCell(ProfileResource.getString("READ_CACHE")));
        // This is a three-state result: disabled when read cache is not enabled, enabled-suspended
        // when it is enabled but not active, and enabled otherwise. The write cache row below uses
        // the same rule.
        if(!volumeInfo.getCache().getReadCacheEnable()) {
            values.add(new DocumentTableCell(no));
        }else if(!volumeInfo.getCache().getReadCacheActive()) {
            values.add(new DocumentTableCell(enabledSusp));
        }else {
            values.add(new DocumentTableCell(yes));
        }

        // The write cache row is added only when a battery is part of the configuration. The first
        // table therefore has 5 or 6 rows, which the sized array below allows for.
        if(m_StorageArrayInfo.isBatteryPartOfConfig()) {
            labels.add(new DocumentTableCell(ProfileResource.getString("WRITE_CACHE")));
            if(!(volumeInfo.getCache().getWriteCacheEnable())) {
                values.add(new DocumentTableCell(no));
            }else if(!volumeInfo.getCache().getWriteCacheActive()) {
                values.add(new DocumentTableCell(enabledSusp));
            }else {
                values.add(new DocumentTableCell(yes));
            }
        }

        // cache without battery.
        labels.add(new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_WO_BATTERY")));
        // Cache-without-battery is a plain flag, with no suspended state.
        if(volumeInfo.getCache().getCwob()) {
            values.add(new DocumentTableCell(yes));
        }else {
            values.add(new DocumentTableCell(no));
        }

        // cache with mirror
        labels.add(new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_W_MIRROR")));
        // Mirroring counts only when both mirror and write cache are enabled; otherwise the row
        // reads disabled. Inside this branch the outcome depends only on getMirrorActive: inactive
        // gives enabled-suspended.
        if(volumeInfo.getCache().getMirrorEnable() &&
           volumeInfo.getCache().getWriteCacheEnable()) {

            if(volumeInfo.getCache().getMirrorEnable() &&
               !volumeInfo.getCache().getMirrorActive())
            {
                values.add(new DocumentTableCell(enabledSusp));
            }else {
                values.add(new DocumentTableCell(yes));
            }
        }else {
            values.add(new DocumentTableCell(no));
        }

        // cache flush modifier.
        labels.add(new DocumentTableCell(ProfileResource.getString("FLUSH_WRITE_CACHE_AFTER")));
        // The flush modifier's value is used as an index into m_WriteCacheAfter. For example,
        // modifier 4 displays "1.00".
        values.add(new DocumentTableCell(m_WriteCacheAfter[volumeInfo.getCache().getCacheFlushModifier().getValue()]));

        //Cach read ahead multiplier.

        labels.add(new DocumentTableCell(ProfileResource.getString("CACHE_READ_AHEAD_PREFETCH")));
        // Any multiplier above zero shows as enabled. Zero or a negative value shows as disabled.
        if(volumeInfo.getCache().getReadAheadMultiplier() > 0) {
            values.add(new DocumentTableCell(yes));
        }else {
            values.add(new DocumentTableCell(no));
        }

        //Build the layed out table.
        DocumentTableCell[][] table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE);

        document.addNewLine();
        labels.clear();
        values.clear();

        // Media Scan Enabled
        labels.add(new DocumentTableCell(ProfileResource.getString("ENABLE_BACKGROUND_MEDIA_SCAN")));
        // Media scan settings are placed in a second table with the same column widths, separated
        // from the cache table by a blank line.
        if(volumeInfo.getMediaScan().getEnable()) {
            values.add(new DocumentTableCell(yes));
        }else {
            values.add(new DocumentTableCell(no));
        }

        // Parity Enabled
        labels.add(new DocumentTableCell(ProfileResource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));
        if(volumeInfo.getMediaScan().getParityValidationEnable()) {
            values.add(new DocumentTableCell(yes));
        }else {
            values.add(new DocumentTableCell(no));
        }

        //Build the layed out table.
        table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for(int i = 0; i < labels.size(); i++) {
            table[i][0] = (DocumentTableCell) labels.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }

        document.addTable(table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE);
    }

    public void addVolumeSummary(DocumentWrapper document,
                                 VolumeInfo[] volumeInfos) {
        Object[] args = new Object[1];

        // The count is formatted as a String, so MessageFormat inserts it with no number grouping.
        args[0] = Integer.toString(volumeInfos.length);

        // With no volumes, only the count line is written, after an indent, and no table is built.
        // addVolumeReport reaches this method only when the array is non-empty.
        if(volumeInfos.length == 0) {
            document.indent();
            document.addTextLine(
                MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args),
                BOLD);
        }else {
            document.addTextLine(
                MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args),
                BOLD);

            document.addNewLine();
            document.addTextLine(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD);
            document.addNewLine();

            addVolumeSummaryTable(document, volumeInfos);
        }
    }

    public void addVolumeSummaryTable(DocumentWrapper document,
                                      VolumeInfo[] volumeInfos) {

        Object[] args = new Object[1];
        // Six header cells are built, one per summary column: name, status, capacity, RAID level,
        // volume group and drive type.
        DocumentTableCell[] iconHeader =  new DocumentTableCell[NUMBER_COLUMNS_SUMMARY_TABLE + 1];

        iconHeader[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"));
        iconHeader[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"));
        iconHeader[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));
        iconHeader[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));
        iconHeader[4] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));
        iconHeader[5] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_6"));

        DocumentTableCell[][] table = new DocumentTableCell[volumeInfos.length][NUMBER_COLUMNS_SUMMARY_TABLE + 1];

        // There is one row per volume, in the order of the given array; an empty array yields a
        // table with a header only.
        for(int i = 0; i < volumeInfos.length; i++) {

            VolumeInfo volumeInfo = volumeInfos[i];
            String volumeName     =  volumeInfo.getUserAssignedLabel();

            if(volumeName.length() == 0)
                volumeName = ProfileResource.getString("UNNAMED");

            table[i][0] = new DocumentTableCell(volumeName);

            table[i][1] = new DocumentTableCell(volumeInfo.getStatusString());
            // The status cell is bold and carries the same icon as the detail block's status line,
            // using the same offline-first rule.
            table[i][1].setAttributes(BOLD);
            table[i][1].setIconURL(getStatusIconURLFor(volumeInfo));

            table[i][2] =
                new DocumentTableCell(ProfileResource.createCapacityString(volumeInfo.getCapacity()));

            // args is shared across rows; its slot is overwritten each iteration before the format
            // call, so no value carries over between rows.
            args[0] = Integer.toString(volumeInfo.getRaidLevel().getValue());
            table[i][3] =
                new DocumentTableCell(MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), args));

            table[i][4] =
                new DocumentTableCell(Integer.toString(volumeInfo.getVolumeGroupInfo().getSequenceNum()));

            // This follows the same group-then-drives lookup as the detail report, but uses the
            // short drive-type string, and this cell has no icon.
            VolumeGroupInfo volumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());

            DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

            if(driveInfos.length > 0) {
                table[i][5] =
                    new DocumentTableCell(SamUtilities.driveTypeValueToString(driveInfos[0].getPhyDriveType().getValue()));
            }else {
                table[i][5] = new DocumentTableCell(ProfileResource.getString("UNKNOWN"));
            }
        }

        // Column widths come from Profile rather than from this class's constants.
        document.addTable(iconHeader, table, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
    }

    //SUMMARY maintainablity section

    String buildVolumeSummarySection(VolumeInfo[] volumeInfos) {
        // Rendering into a TextDocumentWrapper lets the same table code write plain text, which is
        // returned below.
        TextDocumentWrapper document = new TextDocumentWrapper();
        Object[] args = new Object[1];

        // A null argument means the caller has no list, so volumes are rebuilt from the storage
        // array with the same filter and sort as the constructor.
        if(volumeInfos == null) {
            volumeInfos = buildVolumes();
        }

        args[0] = Integer.toString(volumeInfos.length);
        document.addTextLine(
            MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args),
            BOLD);

        document.addNewLine();
        addVolumeSummaryTable(document, volumeInfos);
        document.addNewLine();

        // Unlike addVolumeSummary, this writes no info line and handles an empty list by producing
        // the count line and an empty table.
        return document.getContents().toString();
    }

/***********************************************************************************************
** Protected routines
**/
    static String getVolumeStatusName(VolumeInfo volumeInfo) {

        String volumeStatus = "";

        // Offline takes precedence over the status code, so an offline volume is named OFFLINE
        // even when its status is 1.
        if(volumeInfo.getOffline()) {
            volumeStatus = ProfileResource.getString("OFFLINE");
        }else {
            switch(volumeInfo.getStatus().getValue()) {
                case 1:
                    volumeStatus = ProfileResource.getString("OPTIMAL");
                    break;
                case 2:
                    volumeStatus = ProfileResource.getString("DEGRADED");
                    break;
                case 3:
                    volumeStatus = ProfileResource.getString("FAILED");
                    break;
                case 4:
                    volumeStatus = ProfileResource.getString("IMPAIRED");
                    break;
                // Status values other than 1 to 4 map to the localized NOT_AVAILABLE text, so the
                // method never returns the initial empty string.
                default:
                    volumeStatus = ProfileResource.getString("NOT_AVAILABLE");
            }
        }

        return volumeStatus;
    }

    // Priority values 0 (highest) to 4 (lowest); unknown values fall back to the highest icon.
    protected URL getModificationPriorityURL(VolumeInfo volumeInfo) {
        switch(volumeInfo.getReconPriority()) {
            case 0:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGHEST");
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGH");
            case 2:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_MEDIUM");
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_LOW");
            case 4:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_LOWEST");
            default:
                // An unrecognized priority is written to the trace with its raw value before the
                // fallback icon is returned.
                Trace.println(79,
                              "Unknown modification priority : " + volumeInfo.getReconPriority());
                return ProfileResource.getIconURL(this.getClass(), "ICON_PRIORITY_HIGHEST");
        }
    }

    protected URL getStatusIconURLFor(VolumeInfo volumeInfo) {
        // As in getVolumeStatusName, the offline check comes before the status switch.
        if(volumeInfo.getOffline())
            return ProfileResource.getIconURL(this.getClass(), "ICON_PROPS_FAILED");

        switch(volumeInfo.getStatus().getValue()) {
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "ICON_OPTIMAL");
            // Statuses 2 and 4, which getVolumeStatusName names DEGRADED and IMPAIRED, share the
            // degraded icon.
            case 2:
            case 4:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PROPS_DEGRADED");
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "ICON_PROPS_FAILED");
            // Any other status is traced and shown with the needs-attention icon rather than
            // failing.
            default:
                Trace.println(79,
                              "Unknown volume status : " + volumeInfo.getStatus().getValue());
                return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
        }
    }

    protected URL getDriveTypeURLFor(DriveInfo driveInfo) {
        // Types 2 and 5 share the fibre icon. Unlisted types return null, and the caller then sets
        // a cell with no icon.
        switch(driveInfo.getPhyDriveType().getValue()) {
            case 2:
            case 5:
                return ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_FIBRE");
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_SATA");
            case 4:
                return ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_PATA");
            case 6:
                return ProfileResource.getIconURL(this.getClass(), "ICON_DRIVE_SAS");
            default:
                return null;
        }
    }

/***********************************************************************************************
** Private routines
**/
    private VolumeInfo[] buildVolumes() {
        // The list is read from the storage array each time, so each call reflects its current
        // contents.
        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
        Vector referenceFilteredVolumes = new Vector();

        // Skip repository volumes and volumes having role 2.
        for (int idx = 0; idx < volumes.length; idx++) {
            // A volume is kept only if it is neither a repository volume nor holds role 2.
            if(!volumes[idx].isRepository() && !volumes[idx].hasVolumeRole(2)) {
                referenceFilteredVolumes.addElement(volumes[idx]);
            }
        }

        volumes = new VolumeInfo[referenceFilteredVolumes.size()];

        referenceFilteredVolumes.copyInto(volumes);

        // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo must be Comparable, and
        // that ordering decides report order; a filtered-empty input gives an empty array.
        Arrays.sort(volumes);

        return volumes;
    }
}
