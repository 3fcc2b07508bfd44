/*
 * Builds the drive part of a storage array profile report from a StorageArrayFacade: a summary
 * with counts and tables, hot spare coverage, and a details block for each drive. buildDrives or
 * buildDrivesByMediaType filters the array's drive list, sorts it by tray and slot, and adds to
 * the instance's certified and uncertified counters. buildDriveSection then feeds that list
 * through addDriveSummary, appendHotSpareCoverage and addDrivePropertiesFor. Each writer appends
 * lines and attribute/value tables to a DocumentWrapper, and the text-only entry points render
 * into a temporary TextDocumentWrapper and return or append its contents. The counters must be
 * filled by a list-building call before the summary text that prints them, and m_MultiDriveContext
 * changes how each details block balances its indentation.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.physicalview.PhysicalDrive;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DriveStatusCause;
import zaltevo.v1084api04.symbol.FibreDriveAddress;
import zaltevo.v1084api04.symbol.HotSpareCoverage;
import zaltevo.v1084api04.symbol.HotSpareCoverageList;
import zaltevo.v1084api04.symbol.Interposer;
import zaltevo.v1084api04.symbol.SasDrivePortAddress;
import zaltevo.v1084api04.symbol.ScsiToAtaTranslatorData;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class DriveProfile
{
    /**
     * Threshold in seconds since the Unix epoch. Any manufacture date below it prints as the
     * not-available text in the drive details instead of a formatted date.
     */
    static private final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600L;

    static private final int TWO_COLUMNS = 2;  // used for table
    static private final int ATTRIBUTE_COLUMN = 0;  // used for table
    static private final int VALUE_COLUMN = 1;   // used for table
    /**
     * Widths for every two-column attribute/value table built here. The two entries line up with
     * ATTRIBUTE_COLUMN and VALUE_COLUMN.
     */
    static final private int[] ATTRIBUTE_VALUE_COLUMN_WIDTHS = { 45, 30 };

    static private final int THREE_COLUMNS = 3;  // used for table
    static private final int PORT_COLUMN = 0;  // used for table
    static private final int CHANNEL_COLUMN = 1;   // used for table
    static private final int ID_COLUMN = 2;    // used for table
    /**
     * Widths for the fibre port table, which has a port, channel and loop ID column, indexed by
     * PORT_COLUMN, CHANNEL_COLUMN and ID_COLUMN.
     */
    static final private int[] PORT_CHANNEL_ID_COLUMN_WIDTHS = { 20, 20, 20 };
    /**
     * Widths for the SAS port table, which has only the port and channel columns.
     */
    static final private int[] PORT_CHANNEL_COLUMN_WIDTHS = { 20, 20 };

    /**
     * Widths for the two-row standby/in-use table written by appendHotSpareDrivesSummary.
     */
    static final private int[] HOT_SPARE_COLUMN_WIDTHS = { 10, 10};

    /**
     * Shared row of three single spaces. getDriveChannelSummaryTableRow returns this same array
     * for interface types 1 and 3, so the channel table still gets a row of the expected width.
     */
    static final private String[] ROW_DATA_SPACES = {" ", " ", " "};

    static final private String DASH_CHARACTER = "-";

    /**
     * Source of the array snapshot and of the bundle. Every method that builds drive lists, hot
     * spare text, firmware versions or lock key IDs reads through it.
     */
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Running tallies of drives with valid data. buildDrives and buildDrivesByMediaType add to
     * them on every call, and the uncertified note and the summary count lines read them, so they
     * cover every drive collected by this instance so far.
     */
    private int m_UncertifiedDriveCount = 0;
    private int m_CertifiedDriveCount = 0;
    /**
     * Set to true by buildDriveSection before its per-drive loop. When true, addDrivePropertiesFor
     * removes its own indent at the end, so consecutive drive blocks start at the same level.
     */
    private boolean m_MultiDriveContext = false;
    /**
     * Computed once in the facade constructor. When true, the summary headers and location columns
     * switch to the format that includes a drawer for every drive row.
     */
    private boolean m_HasWembleyTray = false;

    /**
     * Picks a status icon by comparing the drive's displayed status text against localized
     * resource strings, so matching follows whatever language Resource returns. Several texts
     * share the needs-attention icon. Any text not listed gives a null URL, and the cell then
     * shows text only.
     */
    private static URL getDriveStatusIconURL(DriveInfo drv)
    {
        URL imageURL;
        String driveStatusIcon = null;
        String driveStatusString = getCalculatedDriveStatusString(drv);

        if (driveStatusString.equals(Resource.getString("OPTIMAL"))) {
            driveStatusIcon = "ICON_OPTIMAL";
        }
        else if (driveStatusString.equals(Resource.getString("FAILED"))) {
            driveStatusIcon = "ICON_PROPS_FAILED";
        }
        else if (driveStatusString.equals(Resource.getString("BYPASSED")) ||
                driveStatusString.equals(Resource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE")) ||
                driveStatusString.equals(Resource.getString("IMPENDING_FAILURE_REPORTED_BY_CONTROLLER")) ||
                driveStatusString.equals(Resource.getString("IMPENDING_FAILURE")) ||
                driveStatusString.equals(Resource.getString("REMOVED"))) {

            driveStatusIcon = "ICON_PROPS_NEEDATT";
        }
        else if (driveStatusString.equals(Resource.getString("INCOMPATIBLE"))) {
            driveStatusIcon = "ICON_NEEDATT";
        }
        else if (driveStatusString.equals(Resource.getString("REPLACED"))) {
            driveStatusIcon = "ICON_PROPS_REPLACED";
        }
        else if (driveStatusString.equals(Resource.getString("PATH_REDUNDANCY_LOST_STATUS"))) {
            driveStatusIcon = "ICON_DRIVE_PATH_REDUNDANCY_LOST";
        }
        else {
            driveStatusIcon = null;
        }

        // The icon is looked up only when a key was chosen. A lookup that throws is traced, the
        // method returns null, and the profile build goes on.
        if (driveStatusIcon != null) {
            try {
                imageURL = Resource.getIconURL(driveStatusIcon);
            } catch (Exception e) {
                imageURL = null;
                Trace.println(79, Level.SEVERE,
                        "Failed to get icon image file: " + driveStatusIcon + " Exception: " + e.toString());
            }
        }
        else {
            imageURL = null;
        }

        return imageURL;
    }

    /**
     * Pairs the two lists index by index into an n×2 grid. The row count comes from attributes, so
     * values must have at least as many entries. Callers add to both lists in lockstep to keep
     * each label beside its value; for example, three labels and three values give a 3×2 table.
     */
    static private DocumentTableCell[][] createAttrValueTable(List<DocumentTableCell> attributes, List<DocumentTableCell> values)
    {
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][2];
        for (int x = 0; x < attributes.size(); x++) {
            table[x][0] = attributes.get(x);
            table[x][1] = values.get(x);
        }

        return table;
    }

    /**
     * Caches the array info for the feature checks and the Wembley flag. Other methods still call
     * m_Facade.getStorageArrayInfo() themselves rather than reading m_StorageArrayInfo.
     */
    public DriveProfile(StorageArrayFacade m_Facade)
    {
        this.m_Facade = m_Facade;
        m_StorageArrayInfo = this.m_Facade.getStorageArrayInfo();
        // The Wembley flag is fixed here for the life of the instance. The no-argument constructor
        // leaves it false.
        this.m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo);
    }

    /**
     * Leaves the facade and the cached array info null. Any method that reaches m_Facade or
     * m_StorageArrayInfo would throw NullPointerException on an instance built this way.
     */
    public DriveProfile()
    {
        this.m_Facade = null;
        this.m_MultiDriveContext = false;
    }

    /**
     * Text-only entry point. It renders the full section for one physical drive type into a
     * temporary wrapper and appends the result. When no drive matches, it appends only a formatted
     * message naming the type instead of an empty section.
     */
    void buildDriveSection(StringBuffer doc, int driveType)
    {
        // A driveType of 0 turns off the type filter in buildDrives. This call also adds to the
        // certified counters that the section's note and summary print.
        Vector drives = buildDrives(driveType);

        TextDocumentWrapper subDoc = new TextDocumentWrapper();
        if (drives.size() > 0) {
            buildDriveSection(subDoc, drives);
            doc.append(subDoc.getContents().toString());
        }
        else {
            Object args[] = new Object[1];
            args[0] = SamUtilities.driveTypeValueToString(driveType);
            // The type name comes from SamUtilities, so the message shows the same short type text
            // as the summary table.
            doc.append(MessageFormat.format(Resource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"), args));
        }
    }

    /**
     * Wrapper variant of the typed section. Unlike the StringBuffer variant, it writes the section
     * headings even when the filtered list is empty.
     */
    void buildDriveSection(DocumentWrapper doc, int driveType)
    {
        buildDriveSection(doc, buildDrives(driveType));
    }

    void buildDriveSection(DocumentWrapper doc)
    {
        // Passing 0 disables the type filter, so the section covers every drive that has tray info
        // and a status value other than 6.
        buildDriveSection(doc, buildDrives(0));
    }

    /**
     * Lays out the section in order: title, optional uncertified-drive note, summary tables, hot
     * spare coverage, then a details block per drive. The indentation level is saved on entry and
     * restored on exit, so indents left open inside the per-drive details do not carry into later
     * sections.
     */
    void buildDriveSection(DocumentWrapper doc, Vector<DriveInfo> drives)
    {
        int IndentLevel = doc.getIndentationLevel();

        // add the section title
        doc.addTextLine(Resource.getString("PROFILE_DRIVES"));
        doc.addNewLine();

        // The note appears only when the counters, filled earlier by buildDrives, report
        // uncertified drives. The singular wording is used for exactly one drive and the plural
        // wording for more.
        if (m_UncertifiedDriveCount > 0) {
            doc.addTextLine(Resource.getString("PROFILE_NOTES"));
            doc.indent();
            if (m_UncertifiedDriveCount > 1) {
                doc.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
            }
            else {
                doc.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
            }
            doc.addNewLine();
            doc.unindent();
        }

        addDriveSummary(drives, doc);
        doc.addNewLine();

        doc.addTextLine(Resource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"));
        // Hot spare coverage covers the whole array, not just the drives in this list; it reads
        // the facade directly.
        appendHotSpareCoverage(doc);
        doc.addNewLine();

        // add the details subsection title
        doc.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"));

        // This must be set before the loop so that each addDrivePropertiesFor call removes its own
        // indent after its last table.
        m_MultiDriveContext = true;
        for (int x = 0; x < drives.size(); x++) {
            addDrivePropertiesFor(drives.elementAt(x), doc);
            doc.addNewLine();
        }

        // Restores the level saved at entry, whatever the nested writers left behind.
        doc.setIndentationLevel(IndentLevel);
    }

    /**
     * Plain-text summary subsection for drives of one physical type, with 0 meaning all types.
     * Building the list also adds to the counters the summary prints.
     */
    String buildDriveSummary(int driveType)
    {
        Vector<DriveInfo> drives = buildDrives(driveType);

        TextDocumentWrapper doc = new TextDocumentWrapper();
        addDriveSummary(drives, doc);

        return doc.getContents().toString();
    }

    /**
     * Uses the caller's vector in its given order. A null vector makes addDriveSummary fall back
     * to every drive.
     */
    String buildDriveSummary(Vector<DriveInfo> drives)
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();

        addDriveSummary(drives, doc);

        return doc.getContents().toString();
    }


    /**
     * Same as the type variant, but the filter compares media type, and 0 again means no filter.
     */
    String buildDriveSummaryByMediaType(int mediaType)
    {
        Vector<DriveInfo> drives = buildDrivesByMediaType(mediaType);

        TextDocumentWrapper doc = new TextDocumentWrapper();
        addDriveSummary(drives, doc);

        return doc.getContents().toString();
    }


    /**
     * Writes the drive count, the media and interface type lists, capability counts, and then two
     * tables with one row per drive in the vector's order. The vector is copied to an array once,
     * so the ProfileUtil helpers and the channel check can index it. The indentation level is
     * captured at entry and restored at the end.
     */
    private void addDriveSummary(Vector<DriveInfo> drives, DocumentWrapper doc)
    {
        DocumentTableCell[][] names = null;
        DocumentTableCell[] headers = null;
        int Indentation = doc.getIndentationLevel();
        boolean channelControllerNeeded = false;
        DriveInfo[] driveInfos = null;

        // A null vector means all drives. That path runs buildDrives, which adds to the counters
        // just before they are printed below.
        if (drives == null) drives = buildDrives(0);
        driveInfos = new DriveInfo[drives.size()];
        drives.toArray(driveInfos);

        // add the section title
        doc.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
        doc.indent();

        doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_DRIVES"), new Object[] { drives.size() }));

        // The certified/uncertified breakdown is printed only when at least one uncertified drive
        // has been counted.
        if (m_UncertifiedDriveCount > 0) {
            doc.indent();
            doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_CERTIFIED_DRIVES"), new Object[] {m_CertifiedDriveCount} ));
            doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_UNCERFIED_DRIVES"), new Object[] {m_UncertifiedDriveCount} ));
            doc.unindent();
        }

        doc.indent();

        // Media types and interface types are both derived from the same array, so the two lines
        // always describe the same drives.
        String supportedMediaTypes = ProfileUtil.getSupportedDriveMediaTypes(driveInfos);
        doc.addTextLine(MessageFormat.format(Resource.getString("CURRENT_DRIVE_MEDIA_TYPES"),
                                             new Object[]{supportedMediaTypes}));

        /* list all drive types present */
        doc.addTextLine(MessageFormat.format(Resource.getString("SUPPORTED_DRIVE_TYPES"),
                new Object[]{getSupportedDriveTypesInArray(driveInfos)}));

        addDriveCapabilitySummary(doc, driveInfos);

        doc.unindent();
        doc.addNewLine();

        /* create table for drive basic data */
        doc.addTextLine(Resource.getString("PROFILE_DRIVES_BASIC"));

        headers = stringsToTableCells(getDriveSummaryTableHeaders());
        // One row per drive, with as many columns as there are headers (nine). Each row array
        // built from getDriveSummaryTableRow replaces the preallocated row.
        names = new DocumentTableCell[drives.size()][headers.length];

        for (int x = 0; x < drives.size(); x++) {
            names[x] = stringsToTableCells(getDriveSummaryTableRow(drives.elementAt(x)));
        }

        doc.indent();
        doc.addTable(headers, names, Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        doc.unindent();

        doc.addNewLine();

        // If any drive has interface type value 4, the channel heading includes the controller
        // slot name from the array's controller connection. The loop stops at the first such
        // drive.
        for (int x = 0; x < drives.size(); x++) {
            if (driveInfos[x].getInterfaceType().getDriveType().getValue() == 4) {
                channelControllerNeeded = true;
                break;
            }
        }


        /* create table for drive channel data */
        if (channelControllerNeeded) {
            Object[] args = new Object[1];
            args[0] = m_Facade.getStorageArrayInfo().getControllerConnection().getControllerSlotName();
            doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNELS_WITH_CONTROLLER_NAME"), args));
        } else {
            doc.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNELS"));
        }

        headers = stringsToTableCells(getDriveChannelSummaryTableHeaders());
        // Channel rows come from getDriveChannelSummaryTableRow. Each has three cells, matching
        // the three channel headers.
        names = new DocumentTableCell[drives.size()][headers.length];

        for (int x = 0; x < drives.size(); x++) {
            names[x] = stringsToTableCells(getDriveChannelSummaryTableRow(drives.elementAt(x)));
        }

        doc.indent();
        doc.addTable(headers, names, Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
        doc.unindent();
        doc.addNewLine();

        doc.setIndentationLevel(Indentation);
    }

    /**
     * Counts the drives with each capability through ProfileUtil and picks one of three messages:
     * both counts, DA only, or FDE only. When both counts are zero, no line is written. For
     * example, 4 DA drives and 0 FDE drives select the DA-only text with the number 4.
     */
    private void addDriveCapabilitySummary(DocumentWrapper doc, DriveInfo[] driveInfos)
    {
        String capabilityText = null;

        int numberOfDADrives = ProfileUtil.getNumberOfDADrives(driveInfos);
        int numberOfFDEDrives = ProfileUtil.getNumberOfFDEDrives(driveInfos);

        if (numberOfDADrives > 0 && numberOfFDEDrives > 0) {
            capabilityText = MessageFormat.format(Resource.getString("DRIVE_CAPABILITY_SUMMARY_DA_AND_FDE"),
                                                  new Object[] { numberOfDADrives,
                                                                 numberOfFDEDrives });
        }
        else if (numberOfDADrives > 0) {
            capabilityText = MessageFormat.format(Resource.getString("DRIVE_CAPABILITY_SUMMARY_DA"),
                                                  new Object[]{numberOfDADrives});
        }
        else if (numberOfFDEDrives > 0) {
            capabilityText =MessageFormat.format(Resource.getString("DRIVE_CAPABILITY_SUMMARY_FDE"),
                                                 new Object[]{numberOfFDEDrives});
        }

        if (capabilityText != null) {
            doc.addTextLine(capabilityText);
        }
    }

    /**
     * Builds a one-row text table for a single drive, with the same headers and column limits as
     * the summary table, indented by three.
     */
    String buildDriveSummaryProfileFor(DriveInfo drive)
    {
        StringBuffer profile = new StringBuffer();

        TextTablePrinter ttp = new TextTablePrinter(getDriveSummaryTableHeaders());

        ttp.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        ttp.setIndentation(3);

        ttp.addRowData(getDriveSummaryTableRow(drive));
        profile.append(ttp.getTableData());

        return profile.toString();
    }

    /**
     * Collects the drives whose status value is not 6, that have tray info and, unless driveType
     * is 0, whose physical type equals driveType. Matching drives with valid data are counted as
     * certified or uncertified. The result stays sorted by tray ID and then slot, because each
     * drive is inserted before the first entry with a higher tray, or the same tray and a higher
     * slot.
     */
    private Vector<DriveInfo> buildDrives(int driveType)
    {
        DriveInfo[] drives =  m_Facade.getStorageArrayInfo().getDriveInfos();
        Vector<DriveInfo> vDrives = new Vector<DriveInfo>();

        for (int count = 0; count < drives.length; count++) {
            if ((drives[count].getStatus().getValue() != 6) &&
                (drives[count].getLocationInfo().getTrayInfo() != null) &&
                  (driveType == 0 ||
                   drives[count].getPhyDriveType().getValue() == driveType)) {

                // count the drives (certified/uncertifed) so we can add it to the report
                if (!drives[count].getInvalidDriveData()) {
                    if (drives[count].getUncertified()) {
                        m_UncertifiedDriveCount++;
                    }
                    else {
                        m_CertifiedDriveCount++;
                    }
                }

                // place the drive based on tray and slot #
                int x = drives[count].getLocationInfo().getTrayInfo().getTrayId();
                int y = 0;
                // The comparison is strict, so a drive with the same tray and slot as an existing
                // entry goes after it, and duplicates keep their array order. When no entry is
                // larger, the loop ends with y equal to the size, and the drive is appended after
                // the loop.
                for (y = 0; y < vDrives.size(); y++) {
                    int z =  vDrives.elementAt(y).getLocationInfo().getTrayInfo().getTrayId();
                    if ((x < z) ||
                        (x == z && drives[count].getLocationInfo().getSlot() <
                        vDrives.elementAt(y).getLocationInfo().getSlot())) {
                        vDrives.insertElementAt(drives[count], y);
                        break;
                    }
                }

                // add to end of vector if not yet added
                if (y == vDrives.size()) {
                    // didn't find anything - just add to the end
                    vDrives.addElement(drives[count]);
                }
            }
        }
        return vDrives;
    }

    /**
     * Uses the same filtering, counting and tray/slot ordering as buildDrives, except that the
     * optional filter compares media type instead of physical drive type. The counters are shared
     * with buildDrives, so each call adds to the same totals.
     */
    private Vector<DriveInfo> buildDrivesByMediaType(int mediaType)
    {
        DriveInfo[] drives =  m_Facade.getStorageArrayInfo().getDriveInfos();
        Vector<DriveInfo> vDrives = new Vector<DriveInfo>();

        for (int count = 0; count < drives.length; count++) {
            if ((drives[count].getStatus().getValue() != 6) &&
                (drives[count].getLocationInfo().getTrayInfo() != null) &&     
                  (mediaType == 0 ||
                   drives[count].getDriveMediaType().getValue() == mediaType)) {
                
                // count the drives (certified/uncertifed) so we can add it to the report
                if (!drives[count].getInvalidDriveData()) {
                    if (drives[count].getUncertified()) {
                        m_UncertifiedDriveCount++;
                    }
                    else {
                        m_CertifiedDriveCount++;
                    }
                }
                
                // place the drive based on tray and slot #
                int x = drives[count].getLocationInfo().getTrayInfo().getTrayId();
                int y = 0;
                for (y = 0; y < vDrives.size(); y++) {
                    int z =  vDrives.elementAt(y).getLocationInfo().getTrayInfo().getTrayId();
                    if ((x < z) ||
                        (x == z && drives[count].getLocationInfo().getSlot() <
                        vDrives.elementAt(y).getLocationInfo().getSlot())) {
                        vDrives.insertElementAt(drives[count], y);
                        break;
                    }
                }

                // add to end of vector if not yet added
                if (y == vDrives.size()) {
                    // didn't find anything - just add to the end
                    vDrives.addElement(drives[count]);
                }
            }
        }
        return vDrives;
    }

    /**
     * Returns the text of one drive's details followed by a blank line. m_MultiDriveContext is
     * left as it is, so the final unindent happens only if buildDriveSection has already run on
     * this instance.
     */
    String buildDriveProfileFor(DriveInfo drive)
    {
        TextDocumentWrapper profile = new TextDocumentWrapper();
        addDrivePropertiesFor(drive, profile);
        profile.addNewLine();

        return profile.getContents().toString();
    }

    /**
     * Writes a heading with the tray and position, then up to three blocks: a status, mode and
     * capacity table; a port table chosen by interface type; and a long attribute table covering
     * media, path, security, versions, dates and interposers. A drive without tray info produces
     * nothing. A drive with invalid data gets only its status rows, and a drive with status value
     * 6 stops after the first table.
     */
    public void addDrivePropertiesFor(DriveInfo drive, DocumentWrapper doc)
    {
        int x;
        // Holds MessageFormat arguments and is reused for several lines. Some interface branches
        // below replace it with a new array of a different length.
        Object tmpStr[] = new Object[3];
        int status = 0;
        Vector vAttrStrings = null;
        Vector vValueStrings = null;
        boolean invalidDriveData = false;
        byte[] bb;
        String rev = null;
        String vendorID = null;
        String interposerType = null;
        String interposerBoard = null;
        String interposerFirmware = null;
        String lockStatus = null;
        String lockKeyID = null;

        status = drive.getStatus().getValue();
        invalidDriveData = drive.getInvalidDriveData();

        // skip drives without tray info
        if (drive.getLocationInfo().getTrayInfo() == null) {
            return;
        }
        tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());

        doc.incrementFontSize();
        // A drive in a Wembley tray adds a drawer argument, and a negative drawer location prints
        // as a dash. For example, tray 2 with drawer location -1 gives the arguments "2", "-" and
        // the position name.
        if (ProfileUtil.isDriveInWembleyTray(drive)) {
            tmpStr[1] =  drive.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(drive.getDrawerLocation()) : "-";
            tmpStr[2] = drive.getPositionName();
            doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_WEMBLEY_DRIVE_AT"), tmpStr), 1);
        }
        else {
            tmpStr[1] = drive.getPositionName();
            doc.addTextLine(MessageFormat.format((String)Resource.getString("PROFILE_DRIVE_AT"), (Object[])tmpStr), 1);
        }
        doc.decrementFontSize();
        doc.addTextLine(" ");
        doc.indent();

        //Table in which to display info
        vAttrStrings = new Vector();
        vValueStrings = new Vector();

        addDriveStatusFor(drive,vAttrStrings,vValueStrings);

        // Status value 7 adds a cause row whose text comes from getStatusCause.
        if (status == 7) {
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_STATUS_CAUSE")));
            DriveStatusCause drvStatusCause = drive.getCause();
            vValueStrings.addElement(new DocumentTableCell(getStatusCause(drvStatusCause)));
        }

        boolean absentFlag = (status == 6);
        // With invalid data, only the status rows are shown, and the indent from the heading is
        // removed before returning. A drive with status value 6 continues past this point even if
        // its data is flagged invalid.
        if (invalidDriveData && !absentFlag) {
            doc.addTable(createAttrValueTable(vAttrStrings, vValueStrings), ATTRIBUTE_VALUE_COLUMN_WIDTHS, true);
            doc.unindent();
            return;
        }

        // The same empty cell is added to both lists, which makes a blank spacer row between the
        // status rows and the mode row.
        DocumentTableCell driveCustomData = new DocumentTableCell();
        vAttrStrings.add(driveCustomData);
        vValueStrings.add(driveCustomData);

        addDriveModeFor(drive, vAttrStrings, vValueStrings);

        // Capacities, the world wide name and the group assignment are skipped for status value 6.
        // That drive's first table then holds only the status, spacer and mode rows.
        if(!absentFlag) {
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_RAW_CAPACITY")));
            vValueStrings.addElement(new DocumentTableCell(DisplayCapacity.format(drive.getRawCapacity(), true).toString()));

            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_USABLE_CAPACITY")));
            vValueStrings.addElement(new DocumentTableCell(DisplayCapacity.format(drive.getUsableCapacity(), true).toString()));

            // World Wide Name
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_WW_NAME")));
            // For WW Name Cell
            DocumentTableCell wwName = new DocumentTableCell();

            bb = drive.getWorldWideName();
            // A null or empty name shows the not-available text. Otherwise the bytes become
            // colon-separated hex through Convert.
            if (bb != null && bb.length != 0) {
                wwName.setText(Convert.toHexWithColonSeparator(bb));
            }
            else {
                wwName.setText(Resource.getString("NOT_AVAILABLE"));
            }
            vValueStrings.addElement(wwName);

            // A drive in a group is labeled with the group or disk pool name. Only drives with no
            // group are checked for flash cache, and only when the array has feature value 47
            // enabled according to VolumeUtils.
            if (drive.getVolumeGroupInfo() != null) {  // If assigned, need to add group or disk pool to drive profile.
                 if (drive.getVolumeGroupInfo().isDiskPool()) {
                    vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_DISK_POOL")));
                    vValueStrings.addElement(new DocumentTableCell(drive.getVolumeGroupInfo().getUserAssignedLabel()));
                 }
                 else {
                    vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_GROUP")));
                    vValueStrings.addElement(new DocumentTableCell(drive.getVolumeGroupInfo().getUserAssignedLabel()));
                 }
            }
            else if (drive.getFlashCacheInfo() != null && VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 47)) {
                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_ASSOCIATED_FLASH_CACHE")));
                vValueStrings.addElement(new DocumentTableCell(drive.getFlashCacheInfo().getUserAssignedLabel()));
            }
        }

        doc.addTable(createAttrValueTable(vAttrStrings, vValueStrings), ATTRIBUTE_VALUE_COLUMN_WIDTHS, true);

        // Bail if drive is absent
        if(absentFlag) {
            return;
        }

        // createAttrValueTable copied the cells into its own array, so clearing the lists does not
        // change the table already added.
        vAttrStrings.clear();
        vValueStrings.clear();

        // Interface type 1 prints one line with the channel and ID. Type 2 prints a port table
        // with loop IDs, type 4 prints a port/channel table, and any other value prints nothing
        // here.
        switch(drive.getInterfaceType().getDriveType().getValue()) {
            case 1:
                tmpStr[0] = Integer.toString(drive.getInterfaceType().getScsi().getChannel());
                tmpStr[1] = Integer.toString(drive.getInterfaceType().getScsi().getId());
                doc.addTextLine(MessageFormat.format((String) Resource.getString("PROFILE_DRIVE_CHANNEL_ID"), tmpStr));
                break;

            case 2:
                tmpStr = new Object[4];
                FibreDriveAddress[] fibdr = drive.getInterfaceType().getFibre();
                String loopID = null;
                // One header row plus one row per fibre address. For example, two addresses give a
                // 3×3 grid with ports numbered 0 and 1 in array order.
                DocumentTableCell table[][] = new DocumentTableCell[fibdr.length+1][THREE_COLUMNS];
                int rowNumber = 0;
                int channel = 0;
                table[rowNumber][PORT_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_PORT"));
                table[rowNumber][PORT_COLUMN].setAttributes(1);
                table[rowNumber][CHANNEL_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_CHANNEL"));
                table[rowNumber][CHANNEL_COLUMN].setAttributes(1);
                table[rowNumber][ID_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_ID"));
                table[rowNumber][ID_COLUMN].setAttributes(1);
                rowNumber++;
                for (int portCount = 0; portCount < fibdr.length; portCount++) {
                    channel = fibdr[portCount].getChannel();
                    loopID = SamUtilities.idToString(fibdr[portCount].getLoopID());
                    table[rowNumber][PORT_COLUMN] = new DocumentTableCell(Integer.toString(portCount));
                    table[rowNumber][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString(channel));
                    table[rowNumber][ID_COLUMN] = new DocumentTableCell(loopID);
                    rowNumber++;
                }
                doc.addNewLine();
                doc.addTable(table, PORT_CHANNEL_ID_COLUMN_WIDTHS, true);
                doc.addNewLine();
                break;

            case 4:
                tmpStr = new Object[2];
                SasDrivePortAddress[] sasDrv = drive.getInterfaceType().getSas().getDrivePortAddresses();

                DocumentTableCell header[] = new DocumentTableCell[TWO_COLUMNS];
                header[PORT_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_PORT"));
                header[CHANNEL_COLUMN] = new DocumentTableCell(Resource.getString("DRIVE_CHANNEL"));
                // The header array itself becomes row 0, and later rows are filled by port index.
                // A drive with two SAS port addresses yields three rows.
                DocumentTableCell sasTable[][] = new DocumentTableCell[sasDrv.length+1][TWO_COLUMNS];
                sasTable[0] = header;
                rowNumber = 0;
                int portCount = 0;
                rowNumber++;
                for (portCount = 0; portCount < sasDrv.length; portCount++) {
                    channel = sasDrv[portCount].getChannel();
                    sasTable[rowNumber][PORT_COLUMN] = new DocumentTableCell(Integer.toString(portCount));
                    sasTable[rowNumber][CHANNEL_COLUMN] = new DocumentTableCell(Integer.toString(channel));
                    rowNumber++;
                }
                doc.addNewLine();
                doc.addTable(sasTable, PORT_CHANNEL_COLUMN_WIDTHS, true);
                doc.addNewLine();
                break;

            default:
                break;
        }

        vAttrStrings = new Vector();
        vValueStrings = new Vector();

        // Media type value 3 is treated as SSD in this method. It adds the wear-life rows and the
        // FPGA version, and it leaves out spindle speed.
        final int mediaType = drive.getDriveMediaType().getValue();
        final boolean ssd = (mediaType == 3);

        // Media Type
        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("MEDIYA_TYPE")));

        // For Media Type Cell
        DocumentTableCell mediaTypeCell = new DocumentTableCell();
        mediaTypeCell.setText(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
        mediaTypeCell.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
        vValueStrings.addElement(mediaTypeCell);


        // physical type
        String physicalType = SamUtilities.driveTypeValueToLongFormatString(drive.getPhyDriveType().getValue());
        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_PHYSICAL_TYPE")));

        // For Physical Type Cell
        DocumentTableCell physicalTypeCell = new DocumentTableCell();
        physicalTypeCell.setText(physicalType);

        // Physical types 2 and 5 share the fibre icon, and unlisted types get a null URL. A lookup
        // that throws is traced, and the cell keeps only its text.
        try {
            URL photoURL;

            switch (drive.getPhyDriveType().getValue()) {
                case 2:
                case 5:
                    photoURL = Resource.getIconURL("ICON_DRIVE_FIBRE");
                    break;
                case 3:
                    photoURL = Resource.getIconURL("ICON_DRIVE_SATA");
                    break;
                case 4:
                    photoURL = Resource.getIconURL("ICON_DRIVE_PATA");
                    break;
                case 6:
                    photoURL = Resource.getIconURL("ICON_DRIVE_SAS");
                    break;
                default:
                    photoURL = null;
                    break;
            }

            physicalTypeCell.setIconURL(photoURL);
        } catch (Exception e) {
            Trace.println(79, Level.SEVERE,
                    "Failed to get icon image file: " + (String)null + " Exception: " + e.toString());
        }
        vValueStrings.addElement(physicalTypeCell);
        
        // Path redundancy counts as lost if either the drive or its tray reports non-redundant
        // access.
        final boolean pathRedundancyIsLost = ((drive.getNonRedundantAccess()) || (drive.getLocationInfo().getTrayInfo().getNonRedundantAccess()));
        String descStr = null;

        DocumentTableCell pathRedundancyCell = new DocumentTableCell();
        pathRedundancyCell.setAttributes(1);

        // There are four outcomes: lost and degraded, lost only, degraded only, or OK. Only OK
        // resets the cell attribute to 0; the others keep the attribute 1 set above.
        if (pathRedundancyIsLost && drive.getHasDegradedChannel()) {
            descStr = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
        } else if (pathRedundancyIsLost) {
            descStr = Resource.getString("PATH_REDUNDANCY_LOST");
        } else if (drive.getHasDegradedChannel()) {
            descStr = Resource.getString("DEGRADED");
        } else {
            descStr = Resource.getString("OK");
            pathRedundancyCell.setAttributes(0);
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_PATH_REDUNDANCY")));

        // For Path Redundancy Cell
        pathRedundancyCell.setText(descStr);
        // The redundancy-lost icon is attached only when redundancy is lost. A degraded channel
        // alone gets no icon.
        if (pathRedundancyIsLost) {
            try {
                pathRedundancyCell.setIconURL(Resource.getIconURL("ICON_DRIVE_PATH_REDUNDANCY_LOST"));
            } catch (Exception e) {
                Trace.println(79, Level.SEVERE,
                        "Failed to get icon image file: " + (String)null + " Exception:"+ e.toString());
            }
        }
        vValueStrings.addElement(pathRedundancyCell);

        // SSD rows follow a spacer. The three wear-life rows are added only when monitoring is
        // supported, and each percentage is formatted through PROFILE_PERCENTAGE.
        if (ssd) {
            vAttrStrings.addElement(new DocumentTableCell(" "));
            vValueStrings.addElement(new DocumentTableCell(" "));
            if (drive.getSsdWearLife().getIsWearLifeMonitoringSupported()) {
                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("SSD_WEAR_LIFE_MONITORING")));
                vValueStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_ENABLED")));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("SSD_AVERAGE_ERASE_COUNT")));
                final int averageEraseCountPercent = drive.getSsdWearLife().getAverageEraseCountPercent();
                vValueStrings.addElement(new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"),
                                                                                    new Object[]{averageEraseCountPercent})));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("SSD_SPARE_BLOCKS_REMAINING")));
                final int spareBlocksRemainingPercent = drive.getSsdWearLife().getSpareBlocksRemainingPercent();
                vValueStrings.addElement(new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"),
                                                                            new Object[]{spareBlocksRemainingPercent})));
            }
        }

        vAttrStrings.addElement(new DocumentTableCell(" "));
        vValueStrings.addElement(new DocumentTableCell(" "));

        String capabilities = null;

        // DA needs T10PI support not to be globally disabled and the drive to be PI capable. FDE
        // is appended after a comma and space, so a drive with both capabilities shows the DA text
        // followed by the FDE text. When neither applies, capabilities stays null and the row is
        // left out.
        if (!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) &&
            drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            capabilities = Resource.getString("DRIVE_CAPABILITY_DA");
        }
        if (drive.getFdeCapable()) {
            if (capabilities != null) {
                capabilities += ", " + Resource.getString("DRIVE_CAPABILITY_FDE");
            }
            else {
                capabilities = Resource.getString("DRIVE_CAPABILITY_FDE");
            }
        }

        if (capabilities != null) {
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_CAPABILITY")));
            vValueStrings.addElement(new DocumentTableCell(capabilities));
        }

        vAttrStrings.addElement(new DocumentTableCell(" "));
        vValueStrings.addElement(new DocumentTableCell(" "));

        // rev is reused for several yes/no style values. Both security rows use the
        // FDE_SECURITY_EXISTS text for true and PROFILE_NO for false.
        rev = drive.getFdeCapable() ? Resource.getString("FDE_SECURITY_EXISTS") : Resource.getString("PROFILE_NO");
        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_SECURITY_CAPABLE")));
        vValueStrings.addElement(new DocumentTableCell(rev));

        rev = drive.getFdeEnabled() ? Resource.getString("FDE_SECURITY_EXISTS") : Resource.getString("PROFILE_NO");
        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_SECURITY_SECURE")));
        vValueStrings.addElement(new DocumentTableCell(rev));

        lockStatus = drive.getFdeLocked() ? Resource.getString("DRIVE_SECURITY_LOCKED") :
            Resource.getString("DRIVE_SECURITY_UNLOCKED");
        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_SECURITY_READ_WRITE_ACCESSIBLE")));
        vValueStrings.addElement(new DocumentTableCell(lockStatus));

        // A drive that is not FDE capable shows the not-applicable text, and a capable drive that
        // is not enabled shows the none text. An enabled drive searches the bundle's lock key
        // entries for one whose reference token matches the drive's byte for byte, and uses the
        // trimmed key ID of the first match. With no match, the unknown-key text includes the
        // drive's token converted to a string.
        if (drive.getFdeCapable()) {
            if (drive.getFdeEnabled()) {
                for (x = 0; x < m_Facade.getBundle().getLockKeyIDs().length; x++) {
                    if (Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[x].getLockKeyIDRef().getRefToken(), drive.getLockKeyID().getRefToken())) {
                        lockKeyID = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[x].getLockKeyID());
                        break;
                    }
                }
                if (null == lockKeyID) {
                    lockKeyID = MessageFormat.format(Resource.getString("UNKNOWN_KEY_ID"), new Object[] {SamUtilities.byteToString(drive.getLockKeyID().getRefToken(), false)});
                }
            } else {
                lockKeyID =  Resource.getString("DRIVE_SECURITY_KEY_NONE");
            }
        } else {
            lockKeyID = Resource.getString("DRIVE_SECURITY_KEY_NOT_APPLICABLE");
        }

        // Only the first element fills the label format. Depending on the interface branch above,
        // the array may be the three-, four- or two-element one, and MessageFormat ignores the
        // extra arguments.
        tmpStr[0] = " ";
        vAttrStrings.addElement(new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SECURITY_KEY_IDENTIFIER"), (Object[])tmpStr)));
        vValueStrings.addElement(new DocumentTableCell(lockKeyID));

        // The PI-capable row depends on the array-level PI check in ProfileUtil, not on the global
        // T10PI flag used for the capability row.
        if (ProfileUtil.isPIFeatureSupported(m_StorageArrayInfo)) {
            vAttrStrings.addElement(new DocumentTableCell(" "));
            vValueStrings.addElement(new DocumentTableCell(" "));

            rev = drive.getProtectionInformationCapabilities().getProtectionInformationCapable() ?
                    Resource.getString("PROFILE_YES") : Resource.getString("PROFILE_NO");
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("INFO_PI_CAPABLE")));
            vValueStrings.add(new DocumentTableCell(rev));
        }


        vAttrStrings.addElement(new DocumentTableCell(" "));
        vValueStrings.addElement(new DocumentTableCell(" "));

        if (!ssd) {
            final String spindleSpeedStr;
            final int spindleSpeed = drive.getSpindleSpeed();
            // A spindle speed of -1 shows the unknown text. Any other value is formatted through
            // DRIVE_SPEED_RPM.
            if (spindleSpeed == -1) {
                spindleSpeedStr = Resource.getString("UNKNOWN");
            } else {
                spindleSpeedStr = MessageFormat.format(Resource.getString("DRIVE_SPEED_RPM"), new Object[]{spindleSpeed});
            }

            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_SPINDLE_SPEED")));
            vValueStrings.addElement(new DocumentTableCell(spindleSpeedStr));
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_CURRENT_DATA_RATE")));
        vValueStrings.addElement(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(drive.getCurrentSpeed().getValue())));

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_PRODUCT_ID")));
        vValueStrings.addElement(new DocumentTableCell(drive.getProductID()));

        // The package version is always shown for physical type 3. For other types it appears only
        // when an interposer is present, and it uses a different label key.
        if (drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3) {
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_PACKAGE_VERSION")));
            vValueStrings.addElement(new DocumentTableCell(drive.getSoftwareVersion()));
        } else {
            if (drive.getInterposerPresent()) {
                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_PACKAGE_VERSION")));
                vValueStrings.addElement(new DocumentTableCell(drive.getSoftwareVersion()));
            }
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_FIRMWARE_VERSION")));
        vValueStrings.addElement(new DocumentTableCell(SamUtilities.getDriveFirmwareVersion(drive, m_Facade)));

        if (ssd) {
            vAttrStrings.addElement(new DocumentTableCell(Resource.getString("SSD_FPGA_VERSION")));
            vValueStrings.addElement(new DocumentTableCell(drive.getFpgaVersion()));
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_SERIAL_NUMBER")));
        // The serial number is trimmed, so an all-whitespace value shows not-available. The
        // manufacturer is not trimmed, so only an empty string does.
        String serialNumber = drive.getSerialNumber().trim();
        if (serialNumber.length() > 0) {
            vValueStrings.addElement(new DocumentTableCell(serialNumber));
        }
        else {
            vValueStrings.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_MANUFACTURER")));
        String manufacturer = drive.getManufacturer();
        if (manufacturer.length() > 0) {
            vValueStrings.addElement(new DocumentTableCell(manufacturer));
        } else {
            vValueStrings.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
        }

        vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_DATE_CODE")));

        // The manufacture date is in seconds. Multiplying by 1000L gives the milliseconds that
        // Date expects, in long arithmetic. The date is formatted as a long date in GMT, so the
        // output does not depend on the local time zone.
        if ( drive.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985) {
            vValueStrings.addElement(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));
        }
        else {
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            TimeZone tz = TimeZone.getTimeZone("GMT");
            df.setTimeZone(tz);
            vValueStrings.addElement(new DocumentTableCell(df.format(new Date(drive.getManufacturerDate()*1000L))));
        }

        // The four interposer fields default to the unknown text and are matched by reference
        // token. Only interposer type value 1 fills the board, vendor and firmware. The loop does
        // not stop at the first match, so a later matching entry overwrites the values. If the
        // bundle returns null or an empty array, the whole interposer block is left out.
        if (drive.getInterposerPresent()) {
            Interposer[] interposers = m_Facade.getBundle().getInterposer();
            interposerType = Resource.getString("UNKNOWN");
            interposerBoard = Resource.getString("UNKNOWN");
            vendorID = Resource.getString("UNKNOWN");
            interposerFirmware = Resource.getString("UNKNOWN");
            if ((interposers != null) && (interposers.length > 0)) {
                for (x = 0; x < interposers.length; x++) {
                    if (Arrays.equals(drive.getInterposerRef().getRefToken(), interposers[x].getInterposerRef().getRefToken())) {
                        switch (interposers[x].getInterposerTypeData().getInterposerType().getValue()) {
                            case 1:
                                interposerType = Resource.getString("DRIVE_INTERPOSER_FCTOSAS_TYPE");
                                interposerBoard = interposers[x].getInterposerTypeData().getFcSasInterposer().getProductID();
                                vendorID = interposers[x].getInterposerTypeData().getFcSasInterposer().getVendorID();
                                interposerFirmware = interposers[x].getInterposerTypeData().getFcSasInterposer().getRevision();
                                break;

                            default:
                                break;
                        }
                    }
                }

                vAttrStrings.addElement(new DocumentTableCell(" "));
                vValueStrings.addElement(new DocumentTableCell(" "));

                final DocumentTableCell interposerHeaderCell = new DocumentTableCell();
                interposerHeaderCell.setText(Resource.getString("DRIVE_INTERPOSER"));
                interposerHeaderCell.setAttributes(1);
                vAttrStrings.addElement(interposerHeaderCell);
                vValueStrings.addElement(new DocumentTableCell(" "));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_INTERPOSER_TYPE")));
                vValueStrings.add(new DocumentTableCell(interposerType));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_INTERPOSER_BOARD")));
                vValueStrings.add(new DocumentTableCell(interposerBoard));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_INTERPOSER_VENDOR")));
                vValueStrings.add(new DocumentTableCell(vendorID));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("DRIVE_INTERPOSER_FW")));
                vValueStrings.add(new DocumentTableCell(interposerFirmware));
            }

        }

        // The SATA translator block applies to physical type 3 or to any drive in a Wembley tray.
        // A satType value of 0 adds nothing. Values 1, 2 and 3 pick a location text, and any other
        // value shows not-available.
        boolean addSATAInterposerInfo = ProfileUtil.isDriveInWembleyTray(drive);
        if (drive.getPhyDriveTypeData().getPhyDriveType().getValue() == 3
            || addSATAInterposerInfo) {
            ScsiToAtaTranslatorData satInfo = drive.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();
            if(satInfo.getSatType().getValue() != 0) {
                vAttrStrings.addElement(new DocumentTableCell(" "));
                vValueStrings.addElement(new DocumentTableCell(" "));

                DocumentTableCell cTmp = new DocumentTableCell();
                cTmp.setText(Resource.getString("PROFILE_INTERPOSER"));
                cTmp.setAttributes(1);
                vAttrStrings.addElement(cTmp);
                vValueStrings.addElement(new DocumentTableCell(" "));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_BOARD_ID")));
                vValueStrings.addElement(new DocumentTableCell(satInfo.getProductId()));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_VENDOR")));
                vValueStrings.addElement(new DocumentTableCell(satInfo.getVendorId()));

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_FIRMWARE")));
                vValueStrings.addElement(new DocumentTableCell(satInfo.getProductRevLevel()));

                String location;
                switch(satInfo.getSatType().getValue()) {
                    case 1:
                        location = Resource.getString("PROFILE_INTERPOSER_DRIVE_CRU_LOCATION");
                        break;

                    case 2:             
                        location = Resource.getString("PROFILE_INTERPOSER_CONTROLLER_LOCATION");
                        break;
                    case 3:             
                        location = Resource.getString("PROFILE_INTERPOSER_ENCLOSURE_LOCATION");
                        break;
                    default:
                        location = Resource.getString("NOT_AVAILABLE");
                        break;
                }

                vAttrStrings.addElement(new DocumentTableCell(Resource.getString("PROFILE_INTERPOSER_LOCATION")));
                vValueStrings.addElement(new DocumentTableCell(location));
            }
        }

        doc.addTable(createAttrValueTable(vAttrStrings, vValueStrings), ATTRIBUTE_VALUE_COLUMN_WIDTHS, true);
        // Removes the heading's indent only in multi-drive context. Callers outside
        // buildDriveSection are left one level deeper and rely on their own indentation handling.
        if (m_MultiDriveContext) {
            doc.unindent();
        }
    }

    /**
     * Maps each listed cause value to a localized description. Any value without a case, including
     * the gaps in the sequence, returns the unsupported text.
     */
    private String getStatusCause(DriveStatusCause statusCause)
    {
        switch(statusCause.getValue()) {
            case 8:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_UPREV_DACSTORE");

            case 9:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_DOWNREV_DACSTORE");

            case 10:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_INTERNAL_ERROR");

            case 11:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_SECTOR_SIZE_MISMATCH");

            case 23:
                return Resource.getString("DRIVE_CAUSE_LOCKED");

            case 12:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE");

            case 13:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_VG_REFERS_TO_NATIVE_DRIVE");

            case 14:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF");

            case 15:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_VG_CLONED");

            case 16:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_INCONSISTENT");

            case 17:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS");

            case 18:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE");

            case 19:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_VG_DRIVE_PART_OF_MULTIPLE_VGS");

            case 20:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_FAILED_LEGACY_DRIVE");

            case 21:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_DDF_OTHER_VENDOR");

            case 22:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_DB_ADOPTION_FAILURE");

            case 30:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_PI_TYPE");

            case 31:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_DATABASE_VALIDATION_FAILURE");

            case 33:
                return Resource.getString("DRIVE_CAUSE_INCOMPATIBLE_SATA_DRIVE_SCT_UNSUPPORTED");

            default:
                return Resource.getString("UNSUPPORTED");
        }
    }

    /**
     * When drive info is present, this delegates to the DriveInfo overload. Otherwise it prints an
     * empty-slot line with the tray, drawer and slot position names for a drawer slot, or the tray
     * and slot alone otherwise.
     */
    public void addDrivePropertiesFor(PhysicalDrive drive, DocumentWrapper doc)
    {
        if (drive.getDriveInfo() != null) {
            addDrivePropertiesFor(drive.getDriveInfo(),doc);
        } else {
            if (drive.isInDrawer()) {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_EMPTY_WEMBLEY_DRIVE_SELECTED_PROPERTY_TEXT"),
                             new Object[]{
                               drive.getTrayID(),
                               JALUtil.getPositionName(drive.getDrawer(),"DRAWER_LOCATION"),
                               JALUtil.getPositionName(drive.getDriveSlot(), "DRIVE_LOCATION")}), 1);
            } else {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_EMPTY_DRIVE_SELECTED_PROPERTY_TEXT"), 
                                   new Object[]{drive.getTrayID(),
                                   JALUtil.getPositionName(drive.getDriveSlot(), "DRIVE_LOCATION")}), 1);
            }
            doc.addNewLine();
        }
    }

    /**
     * Both the icon choice and the table text go through this method, so the string compared in
     * getDriveStatusIconURL is the same one that is displayed.
     */
    public static String getCalculatedDriveStatusString(DriveInfo drv)
    {
        String driveStatusString = null;
        driveStatusString = SamUtilities.getDriveStatusString(drv);
        return driveStatusString;
    }

    /**
     * Adds one status row with attribute 1 on both cells and the status icon when one is found.
     * Without tray info, nothing is added to either list, which keeps the two lists the same
     * length.
     */
    private static void addDriveStatusFor(DriveInfo drive,List<DocumentTableCell> attrs, List<DocumentTableCell> vals)
    {
        String statusString = Resource.getString("PROFILE_DRIVE_STATUS");
        URL imageURL = null;


        DocumentTableCell attrCell = new DocumentTableCell();

        // No status info without tray info
        if(drive.getLocationInfo().getTrayInfo() == null)
            return;



        attrCell.setText(statusString);
        attrCell.setAttributes(1);
        attrs.add(attrCell);

        DocumentTableCell valueCell = new DocumentTableCell();
        valueCell.setAttributes(1);
        valueCell.setText(getCalculatedDriveStatusString(drive));
        imageURL = getDriveStatusIconURL(drive);
        if (imageURL != null) {
            valueCell.setIconURL(imageURL);
        }
        vals.add(valueCell);

    }

    /**
     * Status value 4 adds nothing to either list, so the rows stay paired. The mode text and icon
     * key come from calculateDriveModeAndIcon. Icons are left out for drives in Mercury trays, and
     * a failed lookup is traced with text only shown.
     */
    private static void addDriveModeFor(DriveInfo drive, List<DocumentTableCell> attrs, List<DocumentTableCell> vals)
    {
        String driveMode = null;
        String driveModeIcon = null;
        URL imageURL = null;

        int status = drive.getStatus().getValue();

        DocumentTableCell attrCell = new DocumentTableCell();

        if (status == 4)
            return;

        attrCell.setText(Resource.getString("PROFILE_DRIVE_MODE"));
        attrCell.setAttributes(1);
        attrs.add(attrCell);

        DocumentTableCell valueCell = new DocumentTableCell();
        valueCell.setAttributes(1);

        String[] driveModeAndIcon = calculateDriveModeAndIcon(drive);

        driveModeIcon = driveModeAndIcon[1];
        driveMode = driveModeAndIcon[0];
        valueCell.setText(driveMode);

        // no icons for drives in Mercury trays
        if (!drive.getLocationInfo().getTrayInfo().isMercuryTray()) {
            if (driveModeIcon != null) {
                try {
                    imageURL = Resource.getIconURL(driveModeIcon);
                } catch (Exception e) {
                    imageURL = null;
                    Trace.println(79, Level.SEVERE,
                            "Failed to get icon image file: " + driveModeIcon + " Exception: " + e.toString());
                }
            }
            if (imageURL != null) {
                valueCell.setIconURL(imageURL);
            }
        }
        vals.add(valueCell);
    }

    /**
     * Returns a two-element array with the mode text at index 0 and the icon key at index 1, both
     * chosen by the value from SamUtilities.calculateDriveStatus. When the PFA flag is set, a
     * smaller table with impending-failure icons is used. Unlisted values give a single-space mode
     * and a null icon. For example, PFA clear with status value 3 gives the hot-spare-standby text
     * and the standby-optimal icon.
     */
    public static String[] calculateDriveModeAndIcon(DriveInfo drive)
    {
        int status = 0;
        String driveModeString = null;
        String driveModeIcon = null;
        String retArray[] = new String[2];

        if (drive.getPfa()) {
            // Impending failure icons when the PFA indicator is set
            status = SamUtilities.calculateDriveStatus(drive);

            switch (status) {
                case 1:
                    driveModeString = Resource.getString("UNASSIGNED");
                    driveModeIcon = "ICON_DRIVE_UNASSIGNED_IMPENDING_FAILURE";
                    break;

                case 3:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
                    driveModeIcon = "ICON_DRIVE_HOTSPARE_STDBY_IMPENDING_FAILURE";
                    break;

                // PFA status values 5 and 8 share the assigned text and the assigned
                // impending-failure icon.
                case 5:
                case 8:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_IMPENDING_FAILURE";
                    break;

                case 7:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_INUSE");
                    driveModeIcon = "ICON_DRIVE_HOTSPARE_INUSE_IMPENDING_FAILURE";
                    break;

                default:
                    driveModeString = " ";
                    driveModeIcon = null;
            }
        }

        else

        {
            status = SamUtilities.calculateDriveStatus(drive);
            switch (status) {
                case 0:
                case 32:
                    driveModeString = Resource.getString("UNASSIGNED");
                    driveModeIcon = "ICON_DRIVE_UNASSIGNED_FAILED";
                    break;

                case 1:
                    driveModeString = Resource.getString("UNASSIGNED");
                    driveModeIcon = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
                    break;

                case 2:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
                    break;

                case 3:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
                    break;

                case 4:
                case 36:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_FAILED";
                    break;

                case 5:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_OPTIMAL";
                    break;

                case 6:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_INUSE");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
                    break;

                case 7:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_INUSE");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                    break;

                // Status value 8 without PFA shows the assigned text with no icon.
                case 8:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = null;
                    break;

                case 16:
                    driveModeString = Resource.getString("UNASSIGNED");
                    driveModeIcon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    break;

                case 18:
                    driveModeString = Resource.getString("UNASSIGNED");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    break;

                case 20:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    break;

                case 22:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    break;

                case 66:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_STANDBY");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    break;

                case 68:
                    driveModeString = Resource.getString("ASSIGNED");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    break;

                case 70:
                    driveModeString = Resource.getString("PROFILE_HOT_SPARE_INUSE");
                    driveModeIcon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    break;

                case 128:
                    driveModeString = Resource.getString("INCOMPATIBLE");
                    driveModeIcon = "ICON_DRIVE_UNASSIGNED_BYPASSED";
                    break;

                case 130:
                    driveModeString = Resource.getString("INCOMPATIBLE");
                    driveModeIcon = "ICON_DRIVE_HOTSPARE_STDBY_BYPASSED";
                    break;

                case 132:
                    driveModeString = Resource.getString("INCOMPATIBLE");
                    driveModeIcon = "ICON_DRIVE_ASSIGNED_BYPASSED";
                    break;

                case 134:
                    driveModeString = Resource.getString("INCOMPATIBLE");
                    driveModeIcon = "ICON_DRIVE_HOTSPARE_INUSE_BYPASSED";
                    break;

                default:
                    driveModeString = " ";
                    driveModeIcon = null;
            }
        }

        retArray[0] = driveModeString;
        retArray[1] = driveModeIcon;

        return retArray;
    }

    /**
     * Nine headers that must match the nine cells of getDriveSummaryTableRow. Only the first
     * header changes with the Wembley flag.
     */
    private String[] getDriveSummaryTableHeaders()
    {
        String[] strHeader = new String[9];

        if (m_HasWembleyTray) {
            strHeader[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1_WEMBLEY");
        }
        else {
            strHeader[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
        }
        strHeader[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
        strHeader[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
        strHeader[3] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
        strHeader[4] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
        strHeader[5] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
        strHeader[6] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_7");
        strHeader[7] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_8");
        strHeader[8] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_9");

        return strHeader;
    }


    /**
     * Three headers that must match the three cells of each channel row.
     */
    private String[] getDriveChannelSummaryTableHeaders()
    {
        String[] strHeader = new String[3];

        if (m_HasWembleyTray) {
            strHeader[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1_WEMBLEY");
        }
        else {
            strHeader[0] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
        }
        strHeader[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
        strHeader[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");

        return strHeader;
    }


    /**
     * Wraps each string in its own cell, keeping the order and the length.
     */
    private DocumentTableCell[] stringsToTableCells(String[] strings)
    {
        DocumentTableCell[] retArray = new DocumentTableCell[strings.length];

        for (int i = 0; i < strings.length; i++) {
            retArray[i] = new DocumentTableCell(strings[i]);
        }

        return retArray;
    }

    /**
     * Builds the location, the status and seven data cells. The location format follows the
     * array-wide Wembley flag rather than this drive's tray. If calculateDriveStatus returns 20 or
     * 16, or the drive data is invalid, the data cells are single spaces.
     */
    private String[] getDriveSummaryTableRow(DriveInfo drive)
    {
        String tmpStr;
        String[] strRow = new String[9];
        int driveStatus;

        boolean invalidData = drive.getInvalidDriveData();
        int driveMediaType = drive.getDriveMediaType().getValue();

        if (m_HasWembleyTray) {
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(drive.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = drive.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(drive.getDrawerLocation()) : "-";
            args[2] = drive.getPositionName();
            tmpStr = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_WEMBLEY_LOCATION"), args);
        }
        else {
            Object[] args = new Object[2];
            args[0] = Integer.valueOf(drive.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = drive.getPositionName();
            tmpStr = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);
        }
        strRow[0] = tmpStr;
        strRow[1] = getCalculatedDriveStatusString(drive);

        // leave the remaining columns blank for drives needing attention
        // or with invalid data
        driveStatus = SamUtilities.calculateDriveStatus(drive);

        if ((driveStatus == 20)
             || (driveStatus == 16)
             || invalidData) {
            strRow[2] = " ";
            strRow[3] = " ";
            strRow[4] = " ";
            strRow[5] = " ";
            strRow[6] = " ";
            strRow[7] = " ";
            strRow[8] = " ";

            return strRow;
        } else {
            // Capacity here uses the three-argument DisplayCapacity form, unlike the two-argument
            // form in the details table.
            strRow[2] = DisplayCapacity.format(drive.getRawCapacity(), true, 0).toString();
            strRow[3] = ProfileUtil.getDriveMediaTypeValueToString(driveMediaType);
            strRow[4] = SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue());
            strRow[5] = SamUtilities.getInterfaceSpeedString(drive.getCurrentSpeed().getValue());
            strRow[6] = drive.getProductID();
            strRow[7] = SamUtilities.getDriveFirmwareVersion(drive, m_Facade);
            strRow[8] = getDriveCapabilityString(drive);
        }

        return strRow;
    }

    /**
     * Uses the same DA and FDE rules as the details capability row, but returns one combined
     * resource string. A drive with neither capability gets a single space.
     */
    private String getDriveCapabilityString(DriveInfo drive) {
        String capabilityString = null;
        if (!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) &&
            drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
            if (drive.getFdeCapable()) {
                capabilityString = Resource.getString("DA_AND_FDE_STRING");
            }
            else {
                capabilityString = Resource.getString("DA_STRING");
            }
        }
        else if (drive.getFdeCapable()) {
            capabilityString = Resource.getString("FDE_STRING");
        }
        else {
            capabilityString = " ";
        }

        return capabilityString;
    }

    /**
     * Interface types 1 and 3 are traced and return the shared blank row. Type 2 uses the fibre
     * row and type 4 the SAS row, and any other value goes to handleInvalidDriveType.
     */
    private String[] getDriveChannelSummaryTableRow(DriveInfo drive)
    {
        String[] strRow = ROW_DATA_SPACES;

        switch (drive.getInterfaceType().getDriveType().getValue()) {
            case 1:
            case 3:
            {
                Trace.println(79, Level.SEVERE,
                           "Unhandled drive type returned by CFW.  Type returned = " + drive.getInterfaceType().getDriveType().getValue() +
                           "Tray = " + drive.getLocationInfo().getTrayInfo().getTrayId() + "Slot = " + drive.getPositionName());
                break;
            }

            case 2:
            {
                strRow = getFibreRowData(drive);
                break;
            }

            case 4:
            {
                strRow = getSasRowData(drive);
                break;
            }

            default:
            {
                strRow = handleInvalidDriveType(drive);
            }
        }

        return strRow;
    }

    /**
     * Puts the location in the first cell. With more than one fibre address, it shows the first
     * two channels. With exactly one, it shows that channel and, when redundancy is lost or a
     * channel is degraded, a formatted path note in the third cell. With none, both channel cells
     * stay null.
     */
    private String[] getFibreRowData(DriveInfo drive)
    {
        String[] strRow = new String[3];
        String str = null;
        Object[] tmpStr = new Object[3];
        int x = 0;
        FibreDriveAddress[] fibdr = drive.getInterfaceType().getFibre();

        if (m_HasWembleyTray) {
            tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
            tmpStr[1] =  drive.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(drive.getDrawerLocation()) : "-";
            tmpStr[2] = drive.getPositionName();
            str = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_WEMBLEY_LOCATION"), tmpStr);
        }
        else {
            tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
            tmpStr[1] = drive.getPositionName();
            str = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), tmpStr);
        }
        strRow[0] = str;

        x = 0;   // start at beginning of arraylist

        if (fibdr.length > 1) {

            strRow[1] = Integer.toString(fibdr[x].getChannel());
            strRow[2] = Integer.toString(fibdr[x + 1].getChannel());
        } else if (fibdr.length == 1) {
            // single path drive

            strRow[1] = Integer.toString(fibdr[x].getChannel());

            final boolean pathRedundancyLost = ((drive.getNonRedundantAccess()) || (drive.getLocationInfo().getTrayInfo().getNonRedundantAccess()));
            // tmpStr is reused here. Resetting slot 0 to null marks that no path problem was
            // found, so the third cell is left unset.
            tmpStr[0] = null;

            if (pathRedundancyLost && drive.getHasDegradedChannel()) {
                tmpStr[0] = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
            } else if (pathRedundancyLost) {
                tmpStr[0] = Resource.getString("PATH_REDUNDANCY_LOST");
            } else if (drive.getHasDegradedChannel()) {
               tmpStr[0] = Resource.getString("DEGRADED");
            }

            if (tmpStr[0] != null) {
               strRow[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), tmpStr);
            }
        }

        return strRow;
    }

    /**
     * Same layout rules as getFibreRowData, applied to the SAS drive port addresses.
     */
    private String[] getSasRowData(DriveInfo drive)
    {
        String[] strRow = new String[3];
        Object[] tmpStr = new Object[3];
        String str = null;
        int x = 0;

        if (m_HasWembleyTray) {
            tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
            tmpStr[1] =  drive.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(drive.getDrawerLocation()) : "-";
            tmpStr[2] = drive.getPositionName();
            str = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_WEMBLEY_LOCATION"), tmpStr);
        }
        else {
            tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
            tmpStr[1] = drive.getPositionName();
            str = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), tmpStr);
        }
        strRow[0] = str;

        x = 0;   // start at beginning of arraylist

        SasDrivePortAddress[] sasDrv = drive.getInterfaceType().getSas().getDrivePortAddresses();

        if (sasDrv.length > 1) {
            strRow[1] = Integer.toString(sasDrv[x].getChannel());
            strRow[2] = Integer.toString(sasDrv[x + 1].getChannel());
        } else if (sasDrv.length == 1) {
            // single path drive

            strRow[1] = Integer.toString(sasDrv[x].getChannel());

            final boolean pathRedundancyLost = ((drive.getNonRedundantAccess()) || (drive.getLocationInfo().getTrayInfo().getNonRedundantAccess()));
            tmpStr[0] = null;

            if (pathRedundancyLost && drive.getHasDegradedChannel()) {
                tmpStr[0] = Resource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
            } else if (pathRedundancyLost) {
                tmpStr[0] = Resource.getString("PATH_REDUNDANCY_LOST");
            } else if (drive.getHasDegradedChannel()) {
               tmpStr[0] = Resource.getString("DEGRADED");
            }

            if (tmpStr[0] != null) {
               strRow[2] = MessageFormat.format(Resource.getString("DRIVE_PATH_REDUNDANCY_PARM"), tmpStr);
            }
        }

        return strRow;
    }


    /**
     * Always uses the non-Wembley location format and puts the unknown-channel text in both
     * channel cells. It also traces the unexpected interface type with the tray and slot.
     */
    private String[] handleInvalidDriveType(DriveInfo drive)
    {
        String[] strRow = new String[3];

        Object[] tmpStr = new Object[2];
        tmpStr[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
        tmpStr[1] = drive.getPositionName();

        strRow[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), (Object[])tmpStr);

        strRow[1] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");
        strRow[2] = Resource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_UNKNOWN");

        // Log the unexpected drive type
        Trace.println(79, Level.SEVERE,
                   "Unhandled drive type returned by CFW: Type returned = " + drive.getInterfaceType().getDriveType().getValue() + ", Tray = " +
                   drive.getLocationInfo().getTrayInfo().getTrayId() + ", Slot = " + drive.getPositionName());

        return strRow;
    }


    /**
     * Text-only entry point that renders the coverage into a temporary wrapper and appends it.
     */
    void appendHotSpareCoverage(StringBuffer doc)
    {
        TextDocumentWrapper text = new TextDocumentWrapper();
        appendHotSpareCoverage(text);
        doc.append(text.getContents().toString());
    }


    /**
     * Lists the volume groups that no hot spare covers, the standby/in-use totals, and then one
     * entry per coverage record naming the spare, its state and the groups it protects. If
     * fetching the coverage fails or returns null, nothing is written.
     */
    void appendHotSpareCoverage(DocumentWrapper doc)
    {
        HotSpareCoverageList hotSpareCoverageList = null;
        HotSpareCoverage[] hotSpareCoverages = null;

        HashMap<VolumeGroupRef, VolumeGroupInfo> volumeGroupInfos = null;
        VolumeGroupInfo[] allVolumeGroupInfos = null;
        Iterator volumeGroupInfoIterator = null;
        VolumeGroupInfo volumeGroupInfo = null;
        StringBuffer notProtected = null;
        boolean isFirst = true;

        DriveInfo sparingDriveInfo = null;
        DriveInfo sparedForDriveInfo = null;
        VolumeGroupRef[] volumeGroupRefs = null;
        VolumeGroupInfo vgInfo = null;
        StringBuffer volumeGroupNames = null;
        boolean isFirstVG = true;
        boolean sparingInWembleyTray = false;
        boolean spareForInWembleyTray = false;

        Object tmpStr[] = new Object[5];
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        allVolumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();

        // Get hot spare coverage info
        try {
            // The exception is traced and the method returns before any indent, so the caller's
            // layout is unchanged.
            hotSpareCoverageList = m_Facade.getHotSpareCoverage();
        } catch (ManagementOperationFailedException ex) {
            Trace.println(79, Level.SEVERE, "Error retrieving hot spare coverage list in profile. Exception: " + ex.toString());
            return;
        }

        if (hotSpareCoverageList == null) {
            return;
        }

        hotSpareCoverages = hotSpareCoverageList.getHotSpareCoverage();

        // HashMap of all VG's, used to determine which are left.
        volumeGroupInfos = new HashMap<VolumeGroupRef, VolumeGroupInfo>();
        // Every group starts in the map keyed by its reference. Coverage entries then blank out
        // the groups they protect, so what remains non-null is unprotected.
        for (int x = 0; x < allVolumeGroupInfos.length; x++) {
            volumeGroupInfos.put(allVolumeGroupInfos[x].getReference(), allVolumeGroupInfos[x]);
        }

        for (int x = 0; x < hotSpareCoverages.length; x++) {
            volumeGroupRefs = hotSpareCoverages[x].getVolumeGroupRefList().getVolumeGroupRef();

            // Null out the list entries belonging to VGs in the coverage.
            for (int y = 0; y < volumeGroupRefs.length; y++) {
                vgInfo = storageArrayInfo.getVolumeGroupInfoFor(volumeGroupRefs[y]);
                volumeGroupInfos.put(vgInfo.getReference(), null);
            }
        }

        // Names follow HashMap iteration order, not array order. For example, with groups A, B and
        // C and only B covered, the list is A and C joined by the comma resource, in whichever
        // order the map yields them.
        volumeGroupInfoIterator = volumeGroupInfos.keySet().iterator();
        notProtected = new StringBuffer();

        // Iterate through the volumeGroupInfos array looking for unprotected VG's
        // (null entries indicate a VG that was in one of the hot spare coverage
        // entries created above).  Add all unprotected VG's to the notProtected list.
        while (volumeGroupInfoIterator.hasNext()) {

            // Add this VG name to string if unprotected
            volumeGroupInfo = volumeGroupInfos.get(volumeGroupInfoIterator.next());
            if (volumeGroupInfo != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    notProtected.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                }

                notProtected.append(volumeGroupInfo.getUserAssignedLabel());
            }
        }

        // If isFirst is still true, no unprotected group was found, and the all-protected text is
        // used instead of an empty list.
        if (isFirst == true) {
            tmpStr[0] = Resource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
        } else {
            tmpStr[0] = notProtected.toString();
        }

        // This indent stays in effect for the totals and the per-spare lines below.
        doc.indent();
        doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"), (Object[])tmpStr));

        appendHotSpareDrivesSummary(doc, storageArrayInfo);
        doc.addNewLine();

        // Each coverage record names a spare drive. A spare without tray info is skipped. The
        // spare is shown as in use when it has a spared-for drive, and as standby otherwise.
        for (int x = 0; x < hotSpareCoverages.length; x++) {
            sparedForDriveInfo = null;
            spareForInWembleyTray = false;

            sparingDriveInfo = storageArrayInfo.getDriveInfoFor(hotSpareCoverages[x].getDriveRef());
            // Holds whether the spare drive itself is in a Wembley tray, which picks the
            // five-argument drive line format.
            spareForInWembleyTray = ProfileUtil.isDriveInWembleyTray(sparingDriveInfo);
            volumeGroupRefs = hotSpareCoverages[x].getVolumeGroupRefList().getVolumeGroupRef();

            if (sparingDriveInfo.getLocationInfo().getTrayInfo() == null) {
                continue;
            }

            sparedForDriveInfo = sparingDriveInfo.getSparedForDriveInfo();

            // Argument layout: the Wembley format uses tray, drawer, position, type and capacity;
            // the other uses tray, position, type and capacity.
            tmpStr[0] = Integer.toString(sparingDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
            if (spareForInWembleyTray) {
                tmpStr[1] =  sparingDriveInfo.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(sparingDriveInfo.getDrawerLocation()) : "-";
                tmpStr[2] = sparingDriveInfo.getPositionName();
                tmpStr[3] = SamUtilities.driveTypeValueToString(sparingDriveInfo.getPhyDriveType().getValue());
                tmpStr[4] = DisplayCapacity.format(sparingDriveInfo.getRawCapacity(), true, 0).toString();
            }
            else {
                tmpStr[1] = sparingDriveInfo.getPositionName();
                tmpStr[2] = SamUtilities.driveTypeValueToString(sparingDriveInfo.getPhyDriveType().getValue());
                tmpStr[3] = DisplayCapacity.format(sparingDriveInfo.getRawCapacity(), true, 0).toString();
            }

            // Determine if hot spare is in use
            if (sparedForDriveInfo != null) {
                if (spareForInWembleyTray) {
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_WEMBLEY_IN_USE_DETAILS"), (Object[])tmpStr));
                }
                else {
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_IN_USE_DETAILS"), (Object[])tmpStr));
                }
                // Holds whether the drive being replaced is in a Wembley tray, which picks the
                // location format for the replaced drive below.
                sparingInWembleyTray = ProfileUtil.isDriveInWembleyTray(sparedForDriveInfo);

                // Add the VG's that are protected by this sparing drive to the volumeGroupNames list
                isFirstVG = true;
                volumeGroupNames = new StringBuffer();
                for (int y = 0; y < volumeGroupRefs.length; y++) {
                    vgInfo = storageArrayInfo.getVolumeGroupInfoFor(volumeGroupRefs[y]);

                    if (isFirstVG) {
                        isFirstVG = false;
                    } else {
                        volumeGroupNames.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                    }
                    volumeGroupNames.append(vgInfo.getUserAssignedLabel());
                }

                doc.indent();
                // The drive line is already formatted, so overwriting slot 0 with the group names
                // only affects the next line. Slot 0 is then overwritten again with the replaced
                // drive's tray.
                tmpStr[0] = volumeGroupNames.toString();
                doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), (Object[])tmpStr));

                tmpStr[0] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());

                // Add the location of the failed drive that this spare is servicing
                if (sparingInWembleyTray) {
                    tmpStr[1] =  sparedForDriveInfo.getDrawerLocation() >= 0 ? (Object)Integer.valueOf(sparedForDriveInfo.getDrawerLocation()) : "-";
                    tmpStr[2] = sparedForDriveInfo.getPositionName();
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_WEMBLEY_IN_USE_SPARING_DETAILS"), (Object[])tmpStr));
                }
                else {
                    tmpStr[1] = sparedForDriveInfo.getPositionName();
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"), (Object[])tmpStr));
                }
                doc.addNewLine();
                doc.unindent();
            }
            else {  // hot spare is standby mode
                if (spareForInWembleyTray) {
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_WEMBLEY_STANDBY_DETAILS"), (Object[])tmpStr));
                }
                else {
                    doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_STANDBY_DETAILS"), (Object[])tmpStr));
                }

                // Add the VG's that are protected by this sparing drive to the volumeGroupNames list
                isFirstVG = true;
                volumeGroupNames = new StringBuffer();
                for (int y = 0; y < volumeGroupRefs.length; y++) {
                    vgInfo = storageArrayInfo.getVolumeGroupInfoFor(volumeGroupRefs[y]);

                    if (isFirstVG) {
                        isFirstVG = false;
                    } else {
                        volumeGroupNames.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                    }
                    volumeGroupNames.append(vgInfo.getUserAssignedLabel());
                }

                // Standby spares list the same comma-joined group names but have no replaced-drive
                // line.
                tmpStr[0] = volumeGroupNames.toString();
                doc.indent();
                doc.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), (Object[])tmpStr));
                doc.addNewLine();
                doc.unindent();
            }
        }
    }

    /**
     * Add the total number of inuse and standy hot spares to the TextDocWrapper
     *
     * @param wrapper  TextDocWrapper for building the array profile string
     * @param storageArrayInfo
     */
    static void appendHotSpareDrivesSummary(DocumentWrapper wrapper, StorageArrayInfo storageArrayInfo)
    {
        // Counts over every drive the array reports, with no tray or status filter. A spare with a
        // spared-for drive is in use, and the rest are standby. For example, three spares with one
        // in use give a total of 3, standby 2 and in use 1.
        DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();

        int totalCount = 0;

        int numStandbyHotSpares = 0;
        int numInUseHotSpares = 0;

        for (int x = 0; x < driveInfos.length; x++) {
            if ((driveInfos[x].getHotSpare()) == true) {
                if (driveInfos[x].getSparedForDriveInfo() != null) {

                    numInUseHotSpares++;
                } else {
                    numStandbyHotSpares++;
                }
            }
        }

        totalCount = numStandbyHotSpares + numInUseHotSpares;
        wrapper.addTextLine(MessageFormat.format(Resource.getString("HOT_SPARE_TOTAL_DRIVES"), (Object[])
                new Object[]{totalCount}));

        wrapper.indent();
        DocumentTableCell[][] summaryCell = new DocumentTableCell[2][2];
        summaryCell[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY"));
        summaryCell[0][1] = new DocumentTableCell(Integer.toString(numStandbyHotSpares));
        summaryCell[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE"));
        summaryCell[1][1] = new DocumentTableCell(Integer.toString(numInUseHotSpares));
        wrapper.addTable(summaryCell, HOT_SPARE_COLUMN_WIDTHS);
        wrapper.unindent();
    }

    /**
     * Counts drives by physical type value 1 to 6, each in its own counter, and traces any other
     * value without counting it. Builds a list in a fixed order (fibre, SATA, PATA, SCSI, SAS,
     * fibre520) that includes only the nonzero counts.
     */
    static String getSupportedDriveTypesInArray(DriveInfo[] drives) {
        int fibreDriveCount = 0;
        int sataDriveCount = 0;
        int pataDriveCount = 0;
        int scsiDriveCount = 0;
        int fibre520DriveCount = 0;
        int sasDriveCount = 0;
        StringBuffer typeList = new StringBuffer();

        for (int x = 0; x < drives.length; x++) {
            switch (drives[x].getPhyDriveType().getValue()) {
                case 3:
                    ++sataDriveCount;
                    break;
                case 2:
                    ++fibreDriveCount;
                    break;
                case 4:
                    ++pataDriveCount;
                    break;
                case 1:
                    ++scsiDriveCount;
                    break;
                case 5:
                    ++fibre520DriveCount;
                    break;
                case 6:
                    ++sasDriveCount;
                    break;
                default:
                    Trace.println(79, Level.SEVERE, "Unknown driveType:" + drives[x].getPhyDriveType().getValue());
                    break;
            }
        }

        // A comma follows an entry only if some later type in the order has a nonzero count. For
        // example, 2 fibre and 1 SAS give the fibre text, a comma, and then the SAS text, with no
        // trailing comma.
        if (fibreDriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), new Object[]{fibreDriveCount}));
            if (sataDriveCount > 0 || pataDriveCount > 0 || scsiDriveCount > 0 || sasDriveCount > 0 || fibre520DriveCount > 0) {
                typeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }
        }

        if (sataDriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SATA"), new Object[]{sataDriveCount}));
            if (pataDriveCount > 0 || scsiDriveCount > 0 || sasDriveCount > 0 || fibre520DriveCount > 0) {
                typeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }
        }

        if (pataDriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_PATA"), new Object[]{pataDriveCount}));
            if (scsiDriveCount > 0 || sasDriveCount > 0 || fibre520DriveCount > 0) {
                typeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }
        }

        if (scsiDriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"), new Object[]{scsiDriveCount}));
            if (sasDriveCount > 0 || fibre520DriveCount > 0) {
                typeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }
        }

        if (sasDriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_SAS"), new Object[]{sasDriveCount}));
            if (fibre520DriveCount > 0) {
                typeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
            }
        }

        if (fibre520DriveCount > 0) {
            typeList.append(MessageFormat.format(Resource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE520"), new Object[]{fibre520DriveCount}));
        }

        return typeList.toString();
    }
}
