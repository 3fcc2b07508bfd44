/*
 * Builds the snapshot-volume sections of a storage array profile in two forms: structured reports
 * written through a DocumentWrapper (headings, icons, tables) and plain-text strings assembled
 * from ProfileResource templates and TextTablePrinter. The constructor reads the array's snapshot
 * list once through the facade and keeps a sorted copy, which becomes the list for every report
 * method that gets no list or a null one. addSnapshotReport drives the structured path: a heading,
 * then the summary from addSnapshotSummaryReport, then one detail block per volume from
 * addSnapshotReportFor. The text helpers either render a structured report into a
 * TextDocumentWrapper and return its contents, or format single-volume rows and profiles directly.
 * Status values are mapped to text and icons by integer switches in three methods.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.shared.TextTablePrinter;

import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SnapshotProfile
{
    
    /**
     * Style code passed to addText and addTextLine; here it marks subsection headings, labels and
     * values, while STRONG marks section headings and the volume-name label.
     */
    private static final int BOLD   = 1;

    private static final int STRONG = 8;
    /**
     * Separates the volume-name label from the name, since addText leaves both on the same line.
     */
    private static final String SPACE = " ";

    /**
     * Sets the column count for the document summary table and also for the text header and row
     * arrays, so all of them stay the same width.
     */
    private static final int SUMMARY_TABLE_NUMBER_COLUMNS     = 3;
    private static final int DETAIL_TABLE_NUMBER_COLUMNS      = 2;

    /**
     * Each width array has one entry per column of the table it is passed with; how the numbers
     * are applied is up to DocumentWrapper.addTable.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS    = { 45, 30, 40 };
    private static final int[] DETAIL_TABLE_1_COLUMN_WIDTHS   = { 60, 40 };
    private static final int[] DETAIL_TABLE_2_COLUMN_WIDTHS   = { 20, 80 };
    private static final int[] DETAIL_TABLE_3_COLUMN_WIDTHS   = { 30, 70 };

    /**
     * Kept after construction only for the capability check in addSnapshotReport.
     */
    private StorageArrayFacade      m_Facade;
    /**
     * Sorted copy taken once at construction, so snapshots added to the array later do not appear
     * in reports from this instance.
     */
    private SnapshotVolumeInfo[]    m_SnapshotVolumes;

    /**
     * Constructor for the profile data object
     */
    public SnapshotProfile(StorageArrayFacade facade)
    {
        super();
        
        m_Facade            =   facade;
        // Must come after the facade assignment, because buildSnapshotVolumes reads the list
        // through m_Facade.
        m_SnapshotVolumes   =   buildSnapshotVolumes();
    }

    /**
     * Snapshot Summary for all Snapshot Volumes
     *
     * @param doc
     */
    public void addSnapshotReport(DocumentWrapper doc)
    {
        // Uses the sorted list built at construction.
        addSnapshotReport(doc, m_SnapshotVolumes);
    }
    
    /**
     * Generate a report on the Snapshot volumes for the specified volume list
     *
     * @param doc
     * @param volumeList
     */
    public void addSnapshotReport(DocumentWrapper doc, SnapshotVolumeInfo[] volumeList)
    {
        // A null list means the whole array, so callers can pass null instead of fetching the list
        // themselves.
        if(volumeList == null)
        {
            volumeList = m_SnapshotVolumes;
        }
        
        // The section is skipped only when capability 12 is off and there are no volumes; with the
        // capability on and zero volumes, the heading and a zero-count line are still written.
        if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) &&
           volumeList.length == 0)
        {
            return;
        }

        doc.addTextLine(ProfileResource.getString("PROFILE_SNAPSHOTS"), STRONG);
        doc.addNewLine();

        addSnapshotSummaryReport(doc, volumeList);
        doc.addNewLine();

        // The summary has already written the count, so an empty list adds no details subsection.
        if (volumeList.length > 0)
        {
            doc.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
            doc.addNewLine();

            // Nests every detail block one level deeper; the unindent afterwards restores the
            // level for whatever the caller writes next.
            doc.indent();
            for (int i = 0; i < volumeList.length; i++)
            {
                addSnapshotReportFor(doc, volumeList[i]);
                doc.addNewLine();
            }
            doc.unindent();
        }
    }

    /**
     * Display a summary of the Snapshot volumes in the array
     *
     * @param doc
     * @param volumeList
     */
    public void addSnapshotSummaryReport(DocumentWrapper doc, SnapshotVolumeInfo[] volumeList)
    {
        Object[] params         =   new Object[1];
        // The count is passed as the first MessageFormat argument, so for three volumes the
        // template's first placeholder is filled with 3.
        params[0]               =   new Integer(volumeList.length);
        String numSnapshots     =   MessageFormat.format(ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"), params);

        // An empty list produces only the indented count line, with no summary heading and no
        // table, and returns before the table arrays are built.
        if (volumeList.length == 0)
        {
            doc.indent();
            doc.addTextLine(numSnapshots, BOLD);
            doc.unindent();
            return;
        }
        doc.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
        doc.addNewLine();

        doc.indent();
        doc.addTextLine(numSnapshots, BOLD);
        doc.addNewLine();

        // One row per volume, written in list order, which is the sorted order when the default
        // list is used.
        DocumentTableCell[][]   table   =   new DocumentTableCell[volumeList.length][SUMMARY_TABLE_NUMBER_COLUMNS];
        DocumentTableCell[]     headers =   new DocumentTableCell[SUMMARY_TABLE_NUMBER_COLUMNS];

        headers[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"));
        headers[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"));
        headers[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3"));

        for (int i = 0; i < volumeList.length; i++)
        {
            table[i][0] = new DocumentTableCell(volumeList[i].getUserAssignedLabel());
            table[i][1] = new DocumentTableCell(volumeList[i].getStatusString());
            // The status cell carries the same icon as the status line of the detail block,
            // because both come from getStatusIconURLFor.
            table[i][1].setIconURL(getStatusIconURLFor(volumeList[i]));
            table[i][2] = new DocumentTableCell(volumeList[i].getSnapshotTimeString());
        }

        // Headers go separately, so the table array holds data rows only.
        doc.addTable(headers, table, SUMMARY_TABLE_COLUMN_WIDTHS);
        doc.unindent();
    }

    /**
     * Generate a report for the specified volume
     *
     * @param doc
     * @param volumeInfo
     */
    public void addSnapshotReportFor(DocumentWrapper doc, SnapshotVolumeInfo volumeInfo)
    {
        doc.addText(ProfileResource.getString("SNAPSHOT_VOLUME_NAME"), STRONG);

        String volumeName = volumeInfo.getUserAssignedLabel();
        // An empty label is shown as the UNNAMED text here, while the summary table prints the
        // label exactly as it is.
        if (volumeName.length() == 0)
        {
            doc.addTextLine(SPACE + ProfileResource.getString("UNNAMED"), BOLD);
        }
        else
        {
            doc.addTextLine(SPACE + volumeName, BOLD);
        }
        doc.addNewLine();

        doc.indent();

        doc.addText(ProfileResource.getString("SNAPSHOT_STATUS"), BOLD);
        // Label, icon and status text share one line; addTextLine ends it.
        doc.addIcon(getStatusIconURLFor(volumeInfo));
        doc.addTextLine(volumeInfo.getStatusString());
        doc.addNewLine();

        // The details are split into three two-column label/value tables so that each can use its
        // own column widths.
        DocumentTableCell[][] volumeInformationTable = new DocumentTableCell[3][DETAIL_TABLE_NUMBER_COLUMNS];

        volumeInformationTable[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_TIMESTAMP"));
        volumeInformationTable[0][1] = new DocumentTableCell(volumeInfo.getSnapshotTimeString());

        volumeInformationTable[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
        volumeInformationTable[1][1] = new DocumentTableCell(volumeInfo.getBaseVolumeName());

        // The repository info is cast to VolumeInterface to read its display label for the third
        // row.
        VolumeInterface repositoryInfo = (VolumeInterface) volumeInfo.getRepositoryVolumeInfo();
        volumeInformationTable[2][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_ASSOCIATED_REPOSITORY"));
        volumeInformationTable[2][1] = new DocumentTableCell(repositoryInfo.getDisplayLabel());

        doc.addTable(volumeInformationTable, DETAIL_TABLE_1_COLUMN_WIDTHS);
        doc.addNewLine();

        DocumentTableCell[][] identificationTable = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];

        identificationTable[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_WW_NAME"));
        identificationTable[0][1] = new DocumentTableCell(volumeInfo.getWorldWideNameString());

        identificationTable[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_CAPACITY"));
        // The raw extent size is turned into readable capacity text by
        // SamResource.createCapacityString.
        identificationTable[1][1] = new DocumentTableCell(SamResource.createCapacityString(volumeInfo.getExtentSize()));

        doc.addTable(identificationTable, DETAIL_TABLE_2_COLUMN_WIDTHS);
        doc.addNewLine();

        DocumentTableCell[][] ownershipTable = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];

        ownershipTable[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_PREFERRED_OWNER"));
        ownershipTable[0][1] = new DocumentTableCell(volumeInfo.getPreferredOwnerString());

        ownershipTable[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_CURRENT_OWNER"));
        ownershipTable[1][1] = new DocumentTableCell(volumeInfo.getCurrentOwnerString());

        doc.addTable(ownershipTable, DETAIL_TABLE_3_COLUMN_WIDTHS);

        // Matches the indent made after the volume-name line.
        doc.unindent();
    }

    
    /**
     * Provide access to a String representation of the Snapshot report.
     * 
     * @param text the stringbuffer to append the snapshot report to.
     */
    void buildSnapshotSection(StringBuffer text)
    {
        // Renders the full structured report, including its capability check and default list, as
        // plain text and appends it to the caller's buffer.
        TextDocumentWrapper document = new TextDocumentWrapper();
        addSnapshotReport(document);
        text.append(document.getContents().toString());
    }

    /**
     * Provide access to a String representation of a Snapshot Summary
     * report.
     *
     * @param snapshotVolumes    list of snapshots to represent in the summary data.
     *                           if snapshotVolumes is null use the full list of
     *                           snapshot volumes in the storage array.
     */
    String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVolumes)
    {
        TextDocumentWrapper document = new TextDocumentWrapper();

        // A null argument falls back to the sorted array list; unlike addSnapshotReport, this adds
        // no section heading and makes no capability check.
        if(snapshotVolumes == null)
        {
            addSnapshotSummaryReport(document, m_SnapshotVolumes);
        }
        else
        {
            addSnapshotSummaryReport(document, snapshotVolumes);
        }

        return document.getContents().toString();
    }

    /**
     * Snapshot volume detail data
     */
    static String buildSnapshotProfileFor(SnapshotVolumeInfo volInfo)
    {
        // Each attribute is filled into one template argument and appended by
        // Profile.appendIndentedString, with level 1 for the name line and level 2 for every
        // attribute under it.
        StringBuffer strbuf=    new StringBuffer("");
        Object[] params     =   new Object[1];

        params[0] = volInfo.getUserAssignedLabel();
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT"), params, 1);

        //
        // Add World Wide Identifier
        //
        params[0] = volInfo.getWorldWideNameString();
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_WW_NAME"), params, 2);

        //
        // Add Snapshot date time
        //
        SimpleDateFormat dateformatter = new SimpleDateFormat();  //TODO - not hard code this
        // getSnapshotTime is in seconds; multiplying by 1000L converts to milliseconds as a long,
        // so 1,500 seconds becomes 1,500,000 ms, and formatting uses the default pattern of
        // SimpleDateFormat.
        Date snapshotDate = new Date(volInfo.getSnapshotTime() * 1000L); //converting from secs to millisecs
        params[0] = dateformatter.format(snapshotDate);
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), params, 2);

        //
        // Add Snapshot capacity
        //
        params[0] = SamResource.createCapacityString(volInfo.getExtentSize());
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_CAPACITY"), params, 2);

        //
        // Add Snapshot Status
        //
        params = new Object[2];
        // Values 1 to 4 select the optimal, failed, disabled and offline texts; any other value
        // prints the not-available text.
        switch(volInfo.getStatus().getValue())
        {
        case 1:
            params[0] = ProfileResource.getString("OPTIMAL");
            break;
        case 2:
            params[0] = ProfileResource.getString("FAILED");
            break;
        case 3:
            params[0] = ProfileResource.getString("DISABLED");
            break;
        case 4:
            params[0] = ProfileResource.getString("OFFLINE");
            break;
        default:
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // The status template takes a second argument, so an empty string fills that slot.
        params[1] = "";   //no controller drive number
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_STATUS"), params, 2);


        //
        // Add Current Snapshot Preferred and Currents Owner
        //
        params = new Object[1];
        // Owners are read from the base volume: when it has role 7, the preferred owner is printed
        // as fixed not-available text with no arguments; otherwise the base volume is cast to
        // VolumeInfo to read its preferred manager's slot name.
        VolumeInterface baseVol = (VolumeInterface)volInfo.getBaseVolumeInfo();
        if (baseVol.hasVolumeRole(7))
        {
            //show current owner only
            Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
        }
        else 
        {
            params[0] = ((VolumeInfo)baseVol).getPreferredManagerInfo().getControllerSlotName();
            Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), params, 2);
        }

        // The current owner comes from the snapshot's own current manager, not from the base
        // volume.
        params[0] = volInfo.getCurrentManagerInfo().getControllerSlotName();
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_OWNER"), params, 2);

        //
        // Add the base snapshot volume name
        //
        params[0] = baseVol.getDisplayLabel();
        // params still holds one slot, so it is reused for the base volume's display label.
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), params, 2);

        //
        // Add the base snapshot repository volume name
        //
        VolumeInterface repVol = (VolumeInterface)volInfo.getRepositoryVolumeInfo();
        params[0] = repVol.getDisplayLabel();
        Profile.appendIndentedString(strbuf, ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), params, 2);

        return strbuf.toString();
    }

    /**
     * String representation of Snapshot Volume row
     *
     * @return String list of Snapshot volumes header
     */
    String buildSnapshotVolumeSummaryHeader()
    {
        StringBuffer strBuff = new StringBuffer();

        // The header and the rows are built by separate printers with the same headers, column
        // widths and indentation of 3, so the columns line up when the strings are joined.
        TextTablePrinter  snapTable = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        snapTable.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        snapTable.setIndentation(3);

        strBuff.append(snapTable.getColHeader());

        return strBuff.toString();
    }

    /**
     * String representation of Snapshot Volume row
     *
     * @return String list of Snapshot volume details
     */
    String buildSnapshotSummaryFor(SnapshotVolumeInfo volInfo)
    {
        StringBuffer strBuff = new StringBuffer();

        TextTablePrinter snapTable = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        snapTable.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);

        //
        //  Snapshot Volume Summary table
        //
        snapTable.setIndentation(3);
        snapTable.addRowData(getSnapshotSummaryTableRow(volInfo));
        // The leading newline starts each row on its own line when rows are appended after the
        // header or after each other.
        strBuff.append(Profile.m_NewLine);
        strBuff.append(snapTable.getTableData());

        return strBuff.toString();
    }

    /**
     * Uses the same resource keys as the document summary headers, so both forms show the same
     * column titles.
     */
    private String[] getSnapshotSummaryTableHeaders()
    {
        String[] sHeaderList = new String[SUMMARY_TABLE_NUMBER_COLUMNS];

        //
        // store snapshot summary headers
        //
        sHeaderList[0] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1");
        sHeaderList[1] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2");
        sHeaderList[2] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3");

        return sHeaderList;
    }

    private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo volInfo)
    {
        String[] sDetailList = new String[SUMMARY_TABLE_NUMBER_COLUMNS];

        //
        // store snapshot summary detail records
        //
        sDetailList[0] = volInfo.getUserAssignedLabel();

        // Same status-to-text mapping as in buildSnapshotProfileFor, with any unlisted value
        // giving the not-available text.
        switch(volInfo.getStatus().getValue())
        {
        case 1:
            sDetailList[1] = ProfileResource.getString("OPTIMAL");
            break;
        case 2:
            sDetailList[1] = ProfileResource.getString("FAILED");
            break;
        case 3:
            sDetailList[1] = ProfileResource.getString("DISABLED");
            break;
        case 4:
            sDetailList[1] = ProfileResource.getString("OFFLINE");
            break;
        default:
            sDetailList[1] = ProfileResource.getString("NOT_AVAILABLE");
        }

        // Same seconds-to-milliseconds conversion and default formatter as the detailed text
        // profile.
        SimpleDateFormat dateformatter = new SimpleDateFormat();  //TODO - not hard code this
        Date snapshotDate = new Date(volInfo.getSnapshotTime() * 1000L); //converting from secs to millisecs
        sDetailList[2] = dateformatter.format(snapshotDate);

        return sDetailList;
    }

    private SnapshotVolumeInfo[] buildSnapshotVolumes()
    {
        SnapshotVolumeInfo[] snapInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
    
        // Sized to match the facade's array, so arraycopy copies every element.
        SnapshotVolumeInfo[] snapInfoCopy = new SnapshotVolumeInfo[snapInfo.length];
    
        //sort a copy so the array's own list stays untouched
        System.arraycopy(snapInfo, 0, snapInfoCopy, 0, snapInfo.length);
    
        // Sorts by the natural ordering of SnapshotVolumeInfo, which Arrays.sort requires the
        // elements to provide.
        Arrays.sort(snapInfoCopy);
        return snapInfoCopy;
    }

    private URL getStatusIconURLFor(SnapshotVolumeInfo info)
    {
        // Values 2 and 4 share the failed icon; any unknown value is written to trace channel 79
        // and gets the needs-attention icon.
        switch (info.getStatus().getValue())
        {
        case 1:
            return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
        case 2:
        case 4:
            return ProfileResource.getIconURL(getClass(), "ICON_PROPS_FAILED");
        case 3:
            return ProfileResource.getIconURL(getClass(), "ICON_SNAPSHOT_DISABLED");
        default:
            Trace.println(79, "Unknown snapshot status of : " + info.getStatus().getValue());
            return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }
}
