/*
 * Turns the volume copy pairs of one storage array into report content in two forms: entries added
 * to a DocumentWrapper (titles, indented label/value tables, status and priority icons, progress
 * bars) and plain formatted strings for text profiles and property panels. The constructor fetches
 * and sorts the array's copies once through the facade, and addVolumeCopyReport walks that cached
 * array to emit a summary table followed by one detail table per pair. The per-volume methods
 * instead take a volume and a copy, decide whether the volume plays the source or the target role
 * by comparing management references, and emit only the rows that fit that role. Shared static
 * helpers derive the source and target display names and format completion times, so the document
 * tables and the string lines show the same names for a pair.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 *			VolumeCopyProfile
 *			-----------------
 *
 *  Creates formatted strings for display in profile and document reports.
 *  The profile routines all return String data suitable for use in Profile
 *  and use the print methods in this file.
 *
 *  addVolumeCopyReport()
 *  addVolumeCopyReportFor()
 *  addVolumeCopyReportPropertiesFor()
 *
 *  The document report routines add the volume copy section to the base file.
 *
 */
public class VolumeCopyProfile
{
    // Constant definitions
    private static final int SUMMARY_VOLUME_COPY_COLUMNS          = 4;
    /**
     * Widths of the four summary columns (pair, status, last completion, copy type) in column
     * order; both the document summary table and the text table printer use it, so its length has
     * to stay equal to SUMMARY_VOLUME_COPY_COLUMNS.
     */
    private static final int [] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH =
        { 80, 30, 30, 50 };

    /**
     * Detail tables are label/value pairs: column 0 holds the label cell and column 1 the value
     * cell, with widths 30 and 80 taken from the array below.
     */
    private static final int DETAIL_VOLUME_COPY_COLUMNS           = 2;
    private static final int [] DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH = { 30, 80 };
    /**
     * Fixed row count of the per-pair detail table in addVolumeCopyReportFor, which fills indices
     * 0 and 2 through 10 and leaves index 1 empty as a spacer; adding a row there means raising
     * this count, or the new index is out of bounds.
     */
    private static final int DETAIL_VOLUME_COPY_ROWS              = 11;

    /**
     * Column count for the role-dependent tables built by the addSingleVolumeCopyReport overloads;
     * their row counts vary with the role, so rows are taken from the collected cells instead of a
     * constant.
     */
    private static final int SINGLE_VOLUME_COPY_COLUMNS                     = 2;
    private static final int [] SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH = { 30, 80 };

    /**
     * Attribute value passed to addTextLine and setAttributes to render a title line or a table
     * cell in bold.
     */
    private static final int BOLD = 1;
    private static final String SPACE = " ";
    /**
     * Prefixed to labels of rows that describe the volume named in the row above (its volume ID,
     * its read-only flag), so those rows appear nested under it.
     */
    private static final String TABLE_INDENT = "    ";

    /**
     * Source of the storage array info that supplies the copy lists, the maximum copy count,
     * feature views and capabilities.
     */
    private StorageArrayFacade    m_Facade;
    /**
     * Sorted copies fetched once by the constructor; only addVolumeCopyReport reads them, so a
     * report built later still shows the copies as they were when this object was made.
     */
    private VolumeCopyInfo []     m_VolumeCopies;                // Set in constructor
      /*************************************************************************************/
     //
    //          VolumeCopy handling
   //
  /*************************************************************************************/

    /**
     *  Creates a new VolumeCopyProfile
     */
    public VolumeCopyProfile(StorageArrayFacade facade)
    {
        // The facade has to be stored before buildVolumeCopies runs, because that method reads it
        // to fetch the copies.
        m_Facade = facade;
        m_VolumeCopies = buildVolumeCopies();
    }

    /*****************************************************************************************
     *
     *  routine:    addVolumeCopyReport
     *
     *  description: This function will build the Volume Copy Section of a
     *      profile document.
     *
     *  arguments: document - The document to add the section to.
     *
     *  returns: There is no return value.
     *
     ***************************************************************************************/
    public void addVolumeCopyReport(DocumentWrapper document)
    {
        // Holds the pair count in slot 0 and the array's maximum copy count in slot 1 for the
        // PROFILE_NUM_COPY_PAIRS message; they are boxed as Integer, so unless the pattern sets
        // its own format MessageFormat renders them with the default locale's number format.
        Object [] arguments = new Object [2];

        arguments[0] = new Integer(m_VolumeCopies.length);
        arguments[1] = new Integer(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
        // With no copies, the section is either skipped entirely or reduced to its title and the
        // count line, e.g. arguments 0 and 8 when the array allows eight copies.
        if (m_VolumeCopies.length == 0)
        {
            // Feature view 5 decides the empty case: when it is not enabled the method returns
            // before adding anything, so the document gets no copy section at all.
            if (!m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled())
            {
                return;     // not supported so no section
            }

            document.addTextLine(Resource.getString("PROFILE_COPY_PAIRS"), BOLD);
            document.addNewLine();
            document.indent();

            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_COPY_PAIRS"), arguments), BOLD);
            document.addNewLine();
            // The indent opened above is closed before the early return, so the caller's
            // indentation level is left as it was on entry.
            document.unindent();
            return;
        }

        // With at least one copy the section has a title, a summary subsection and a details
        // subsection, in that order.
        document.addTextLine(Resource.getString("PROFILE_COPY_PAIRS"), BOLD);
        document.addNewLine();

        //  First the summary section
        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
        document.addNewLine();
        document.indent();

        // Same count arguments as the empty case, now shown as the first line under the summary
        // subsection.
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_COPY_PAIRS"), arguments), BOLD);
        document.addNewLine();

        document.addTextLine(Resource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"));
        document.addTextLine(Resource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"));
        document.addNewLine();

        // Run through the volume copies getting all the info and building the table
        DocumentTableCell [][] table = new DocumentTableCell [m_VolumeCopies.length][SUMMARY_VOLUME_COPY_COLUMNS];
        // Header cells must number SUMMARY_VOLUME_COPY_COLUMNS to match the row width and the
        // four-entry width array passed to addTable.
        DocumentTableCell [] header = new DocumentTableCell [SUMMARY_VOLUME_COPY_COLUMNS];
        
        header[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1"));
        header[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2"));
        header[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3")); 
        header[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_4"));
        
        // A fresh array replaces the count arguments; from here slot 0 holds the source name and
        // slot 1 the target name of the current pair, both overwritten on every iteration before
        // the pair text is formatted.
        arguments = new Object[2];

        // One summary row per cached copy, in the order buildVolumeCopies sorted them, so row i
        // and the detail block i below describe the same pair.
        for (int i = 0; i < m_VolumeCopies.length; i++)
        {
            arguments[0] = getVolumeCopySource(m_VolumeCopies[i]);
            arguments[1] = getVolumeCopyTarget(m_VolumeCopies[i]);

            // Col 1 'Source - Target'
            table[i][0] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), arguments));

            // Col 2 'Status'
            table[i][1] = new DocumentTableCell(m_VolumeCopies[i].getStatusString());
            // The status cell gets an icon chosen from the copy's status value; see
            // getStatusIconURLFor for the mapping, including the fallback for unexpected values.
            table[i][1].setIconURL(getStatusIconURLFor(m_VolumeCopies[i]));

            // Col 3 'Last Completion'
            table[i][2] = new DocumentTableCell(m_VolumeCopies[i].getCopyCompleteTimeString());

            // Col 4 'State'
            table[i][3] = new DocumentTableCell(m_VolumeCopies[i].getCopyTypeString());
        }

        document.addTable(header, table, SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
        document.addNewLine();
        // Closes the indent opened for the summary subsection before the details title, so both
        // subsection titles sit at the same level.
        document.unindent();

        //  Then the detail
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        document.addNewLine();

        document.indent();
        // Details follow the same sorted order as the summary rows, one titled table per pair
        // separated by a blank line, all inside one extra indent.
        for (int i = 0; i < m_VolumeCopies.length; i++)
        {
            addVolumeCopyReportFor(document, m_VolumeCopies[i]);
            document.addNewLine();
        }
        document.unindent();
        document.addNewLine();
    }

    /*****************************************************************************************
     *
     *  routine:    addVolumeCopyReportFor
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a profile document.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: There is no return value.
     *
     ***************************************************************************************/
    public void addVolumeCopyReportFor(DocumentWrapper document, VolumeCopyInfo copyInfo)
    {
        // Slot 0 receives the derived source name and slot 1 the derived target name for the
        // VOLUME_COPY_PAIR title, the same names the summary row uses.
        Object [] twoArguments = new Object [2];
        VolumeInfo baseVolumeInfo;

        // A null copy adds nothing, not even a title, and leaves the indentation unchanged because
        // the return comes before indent.
        if (copyInfo == null)
        {
            return;
        }

        // For clone copies the copy's source object is a snapshot or a PIT view rather than a
        // plain volume, so the source rows below report that object's base volume instead of the
        // object itself.
        boolean isCloneCopy = copyInfo.getCloneCopy();

        twoArguments[0] = getVolumeCopySource(copyInfo);
        twoArguments[1] = getVolumeCopyTarget(copyInfo);

        // Header 'Source - Target'
        document.addTextLine(MessageFormat.format(Resource.getString("VOLUME_COPY_PAIR"), twoArguments), BOLD);
        document.addNewLine();
        document.indent();

        // Row 1 is never assigned, so both of its cells stay null and it serves as the spacer; the
        // other ten rows are filled at fixed indices 0 and 2 through 10.
        DocumentTableCell [][] table = new DocumentTableCell [DETAIL_VOLUME_COPY_ROWS][DETAIL_VOLUME_COPY_COLUMNS];

        // Row 1 'Copy Status'
        table[0][0] = new DocumentTableCell(Resource.getString("COPY_STATUS"));
        table[0][0].setAttributes(BOLD);
        table[0][1] = new DocumentTableCell(copyInfo.getStatusString());
        table[0][1].setAttributes(BOLD);
        // Only this status row is bold and only its value cell carries an icon.
        table[0][1].setIconURL(getStatusIconURLFor(copyInfo));

        // Row 2 'SPACER'

        // Row 3 'Copy Start'
        table[2][0] = new DocumentTableCell(Resource.getString("START_TIMESTAMP"));
        table[2][1] = new DocumentTableCell(copyInfo.getCopyStartTimeString());

        // Row 4 'Copy Completion'
        table[3][0] = new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP"));
        table[3][1] = new DocumentTableCell(copyInfo.getCopyCompleteTimeString());

        // Row 5 'Copy Priority'
        table[4][0] = new DocumentTableCell(Resource.getString("COPY_PRIORITY"));
        table[4][1]= new DocumentTableCell(copyInfo.getCopyPriorityString());

        // Row 6 'Volume Copy Type'
        table[5][0] = new DocumentTableCell(Resource.getString("VOLUME_COPY_TYPE"));
        table[5][1] = new DocumentTableCell(copyInfo.getCopyTypeString());

        // Row 7 'Source Volume'
        table[6][0] = new DocumentTableCell(Resource.getString("SOURCE_VOLUME"));
        if (isCloneCopy)
        {
            // The copy's clone type decides the cast: a snapshot-based clone's source must be a
            // SnapshotVolumeInfo, any other clone type is treated as a PITViewInfo, and a source
            // object of the other class throws ClassCastException.
            if (copyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
            {
                table[6][1] = new DocumentTableCell(((SnapshotVolumeInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeName());
            }
            else
            {
                table[6][1] = new DocumentTableCell(((PITViewInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeInfo().getDisplayLabel());
            }
        }
        else
        {
            // Non-clone copies show the source object's own name as reported by the copy.
            table[6][1] = new DocumentTableCell(copyInfo.getSourceObjectName());
        }

        // Row 8 'Source Volume(wwn)''
        table[7][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
        if (isCloneCopy)
        {
            if (copyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
            {
                // The base volume is taken from the same snapshot or PIT view that supplied the
                // name in row 6, so the name and the WWN rows describe one volume.
                baseVolumeInfo = (VolumeInfo) ((SnapshotVolumeInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeInfo();
            }
            else
            {
                baseVolumeInfo = ((PITViewInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeInfo();
            }

            table[7][1] = new DocumentTableCell(baseVolumeInfo.getWorldWideNameString());
        }
        else
        {
            table[7][1] = new DocumentTableCell(copyInfo.getSourceObjectWWN());
        }

        // Row 9 'Target Volume'
        table[8][0] = new DocumentTableCell(Resource.getString("TARGET_VOLUME"));
        // The target rows need no clone handling because the target name, WWN and read-only state
        // are read straight from the copy.
        table[8][1] = new DocumentTableCell(copyInfo.getTargetObjectName());

        // Row 10 'Target Volume(wwn)'
        table[9][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
        table[9][1] = new DocumentTableCell(copyInfo.getTargetObjectWWN());

        // Row 11 'Read Only'
        table[10][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("READONLY"));
        table[10][1] = new DocumentTableCell(copyInfo.getTargetReadOnlyString());

        // This addTable overload gets no header row; each row's first cell acts as its label.
        document.addTable(table, DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
        document.unindent();
    }

    /*****************************************************************************************
     *
     *  routine:    addVolumeCopyReportPropertiesFor
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a FeatureInfo document.
     *
     *
     *  arguments: copyInfos - The Volume Copies in question.
     *
     *  returns: There is no return value.
     *
     ***************************************************************************************/
    public void addVolumeCopyReportPropertiesFor(DocumentWrapper document, VolumeInterface volume, VolumeCopyInfo[] copyInfos)
    {
        // Two nested indents: one for the COPY_HEADER title and one for the copy tables beneath
        // it; both are closed after the loop so the caller's level is restored.
        document.indent();
        document.addTextLine(Resource.getString("COPY_HEADER"), BOLD);
        document.indent();
        // copyInfos must not be null; an empty array leaves only the COPY_HEADER title.
        for (int i=0; i < copyInfos.length; i++)
        {
            // Because volume is declared as VolumeInterface, this calls the overload that decides
            // the role by a plain reference comparison, without the snapshot and PIT view matching
            // of the VolumeInfo overload.
            addSingleVolumeCopyReport(document, volume, copyInfos[i]);
            // In-progress copies get a progress bar
            if (copyInfos[i].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
            {
                // The bar is added after the copy's table and keyed by the copy's reference; only
                // a status equal to COPY_IN_PROGRESS gets one, so pending, halted or complete
                // copies do not.
                document.addProgressBar(copyInfos[i].getVolcopyRef());
            }
            document.addNewLine();
        }
        document.unindent();
        document.unindent();
    }

    /*****************************************************************************************
     *
     *  routine:    addVolumeCopyReportPropertiesFor
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a FeatureInfo document.
     *
     *
     *  arguments: copyInfos - The Volume Copies in question.
     *
     *  returns: There is no return value.
     *
     ***************************************************************************************/
    public void addVolumeCopyReportPropertiesFor(DocumentWrapper document, VolumeInfo volume, VolumeCopyInfo[] copyInfos)
    {
        // Same layout as the VolumeInterface overload; the VolumeInfo type of volume selects the
        // addSingleVolumeCopyReport overload that also treats the volume as source when the copy
        // came from one of its own snapshots or PIT views.
        document.indent();
        document.addTextLine(Resource.getString("COPY_HEADER"), BOLD);
        document.indent();
        for (int i=0; i < copyInfos.length; i++)
        {
            addSingleVolumeCopyReport(document, volume, copyInfos[i]);
            // In-progress copies get a progress bar
            if (copyInfos[i].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
            {
                document.addProgressBar(copyInfos[i].getVolcopyRef());
            }
            document.addNewLine();
        }
        document.unindent();
        document.unindent();
    }

    /*****************************************************************************************
     *
     *  routine:    addSingleVolumeCopyReport
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a profile document.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: There is no return value.
     *
     ***************************************************************************************/
    public void addSingleVolumeCopyReport(DocumentWrapper document, VolumeInterface volume, VolumeCopyInfo copyInfo)
    {
        // The volume defaults to the target role and switches to source only when its reference
        // equals the copy's source reference, so a volume that is neither still gets target-style
        // rows.
        boolean isSource = false;
        // Parallel lists of label cells and value cells; every row step adds exactly one cell to
        // each, which keeps index i of both on the same row when the table is assembled.
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        String role = Resource.getString("VOL_COPY_TARGET");

        ManagementObjectReference thisVolume = volume.getReference();
        // The source object is cast to VolumeInterface to get its reference; a source object of
        // another type throws ClassCastException here.
        ManagementObjectReference sourceVolume = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getReference();
        if (thisVolume.equals(sourceVolume))
        {
            role = Resource.getString("VOL_COPY_SOURCE");
            isSource = true;
        }

        // The role row comes first, ahead of the status, time and priority rows.
        DocumentTableCell cell = new DocumentTableCell(Resource.getString("COPY_ROLE"));
        attributes.add(cell);
        cell = new DocumentTableCell(role);
        values.add(cell);

        // Row 1 'Copy Status'
        cell = new DocumentTableCell(Resource.getString("COPY_STATUS"));
        cell.setAttributes(BOLD);
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getStatusString());
        cell.setAttributes(BOLD);
        cell.setIconURL(getStatusIconURLFor(copyInfo));
        values.add(cell);

        // Row 3 'Copy Start'
        cell = new DocumentTableCell(Resource.getString("START_TIMESTAMP"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyStartTimeString());
        values.add(cell);

        // Row 4 'Copy Completion'
        cell = new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyCompleteTimeString());
        values.add(cell);

        // Row 5 'Copy Priority'
        cell = new DocumentTableCell(Resource.getString("COPY_PRIORITY"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyPriorityString());
        // The priority icon comes from getCopyPriorityURLFor, which gives null for a priority
        // value outside the five known levels.
        cell.setIconURL(getCopyPriorityURLFor(copyInfo));
        values.add(cell);

        // The source view shows where the data goes (target name and WWN) for seven rows in all;
        // the target view adds the read-only flag plus the source name and WWN, for eight rows.
        if (isSource)    // for source (include target volume)
        {
            // Row 6 'Target Volume'
            cell = new DocumentTableCell(Resource.getString("TARGET_VOLUME"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetObjectName());
            values.add(cell);

            // Row 7 'Target Volume(wwn)'
            cell = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetObjectWWN());
            values.add(cell);
        }
        else        // for target (include source volume)
        {
            // Read Only
            cell = new DocumentTableCell(Resource.getString("READONLY"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetReadOnlyString());
            values.add(cell);

            // Row 6 'Source Volume'
            cell = new DocumentTableCell(Resource.getString("SOURCE_VOLUME"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getSourceObjectName());
            values.add(cell);

            // Row 7 'Source Volume(wwn)''
            cell = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
            attributes.add(cell);

            cell = new DocumentTableCell(copyInfo.getSourceObjectWWN());
            values.add(cell);
        }

        // Use the above arraylists in the table
        DocumentTableCell [][] table = new DocumentTableCell [attributes.size()][SINGLE_VOLUME_COPY_COLUMNS];
        // Rows are rebuilt from the two lists by index; e.g. for a target role, index 0 is the
        // role row, 5 the read-only row and 7 the source WWN row.
        for (int i=0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        document.addTable(table, SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
    }

    /**
     * Variant for a VolumeInfo that also handles clone copies: besides a direct reference match,
     * the volume counts as source when the copy's source is one of its own snapshots or PIT views
     * flagged as copy bases. It adds a copy type row that the VolumeInterface overload lacks, and
     * for clone copies the target view's source rows show a base volume.
     */
    public void addSingleVolumeCopyReport(DocumentWrapper document, VolumeInfo volume, VolumeCopyInfo copyInfo)
    {
        boolean isSource = false;
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        String role = Resource.getString("VOL_COPY_TARGET");
        // Starts as a 20-slot array and is replaced by an array sized to the volume's snapshot
        // list when that list is not null; only the first j slots are filled.
        SnapshotVolumeInfo[] cloneSnapshotInfos = new SnapshotVolumeInfo[20];
        ArrayList<PITViewInfo> clonePITVolumeInfos = new ArrayList<PITViewInfo>();
        PITViewInfo clonePITViewInfo;
        SnapshotVolumeInfo[] snapshotInfos;
        // Number of snapshots packed into cloneSnapshotInfos; it bounds the matching loop so
        // unfilled trailing slots are not read.
        int j=0;

        ManagementObjectReference thisVolume = volume.getReference();
        ManagementObjectReference sourceVolume = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getReference();

        ManagementObjectReference thisCloneSnapshot = null;
        ManagementObjectReference thisClonePITVolume = null;
        PITViewInfo[] pitVolumeInfos;

        // Non-clone copies use the same direct reference comparison as the VolumeInterface
        // overload.
        if (copyInfo.getCloneCopy() == false)
        {
            if (thisVolume.equals(sourceVolume))
            {
                role = Resource.getString("VOL_COPY_SOURCE");
                isSource = true;
            }
        }
        else
        {
            if (copyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
            {
                // Collects this volume's snapshots flagged as snapshot-based copy sources, packing
                // them at the front of cloneSnapshotInfos; e.g. snapshots A, B and C with only B
                // and C flagged fill slots 0 and 1 and leave j at 2.
                snapshotInfos = volume.getSnapshots();
                if (snapshotInfos != null)
                {
                    cloneSnapshotInfos = new SnapshotVolumeInfo[snapshotInfos.length];
                    for (int i=0; i<snapshotInfos.length; i++)
                    {
                        if (snapshotInfos[i].isSnapshotBasedVolumeCopy())
                        {
                            cloneSnapshotInfos[j++] = snapshotInfos[i];
                        }
                    }
                }
                if (cloneSnapshotInfos != null)
                {
                    // The first collected snapshot whose reference equals the copy's source marks
                    // this volume as the source and ends the search; with j at 0 the role stays
                    // target.
                    for (int i=0; i < j; i++)
                    {
                        thisCloneSnapshot = cloneSnapshotInfos[i].getReference();
                        if (thisCloneSnapshot.equals(sourceVolume))
                        {
                            role = Resource.getString("VOL_COPY_SOURCE");
                            isSource = true;
                            break;
                        }
                    }
                }
            }
            else
            {
                // The PIT view case mirrors the snapshot case with a list instead of a packed
                // array; a null view list leaves the list empty and the role at target.
                pitVolumeInfos = volume.getAssociatedPITViewInfos();
                if (pitVolumeInfos != null)
                {
                    for (int i=0; i < pitVolumeInfos.length; i++)
                    {
                        if (pitVolumeInfos[i].isPitBasedVolumeCopy())
                        {
                            clonePITVolumeInfos.add(pitVolumeInfos[i]);
                        }
                    }
                }

                for (Iterator iterator = clonePITVolumeInfos.iterator(); iterator.hasNext();)
                {
                    clonePITViewInfo = (PITViewInfo)iterator.next();
                    thisClonePITVolume = clonePITViewInfo.getReference();
                    if (thisClonePITVolume.equals(sourceVolume))
                    {
                        role = Resource.getString("VOL_COPY_SOURCE");
                        isSource = true;
                        break;
                    }
                }
            }
        }

        DocumentTableCell cell = new DocumentTableCell(Resource.getString("COPY_ROLE"));
        attributes.add(cell);
        cell = new DocumentTableCell(role);
        values.add(cell);

        // Row 1 'Copy Status'
        cell = new DocumentTableCell(Resource.getString("COPY_STATUS"));
        cell.setAttributes(BOLD);
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getStatusString());
        cell.setAttributes(BOLD);
        cell.setIconURL(getStatusIconURLFor(copyInfo));
        values.add(cell);

        // Volume Copy Type
        cell = new DocumentTableCell(Resource.getString("VOLUME_COPY_TYPE"));
        // The copy type row is added by this overload only, right after status.
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyTypeString());
        values.add(cell);

        // Row 3 'Copy Start'
        cell = new DocumentTableCell(Resource.getString("START_TIMESTAMP"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyStartTimeString());
        values.add(cell);

        // Row 4 'Copy Completion'
        cell = new DocumentTableCell(Resource.getString("COMPLETION_TIMESTAMP"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyCompleteTimeString());
        values.add(cell);

        // Row 5 'Copy Priority'
        cell = new DocumentTableCell(Resource.getString("COPY_PRIORITY"));
        attributes.add(cell);
        cell = new DocumentTableCell(copyInfo.getCopyPriorityString());
        cell.setIconURL(getCopyPriorityURLFor(copyInfo));
        values.add(cell);

        // The source view gives eight rows, the target view nine, counting the role and copy type
        // rows.
        if (isSource)    // for source (include target volume)
        {
            // Row 6 'Target Volume'
            cell = new DocumentTableCell(Resource.getString("TARGET_VOLUME"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetObjectName());
            values.add(cell);

            // Row 7 'Target Volume(wwn)'
            cell = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetObjectWWN());
            values.add(cell);
        }
        else        // for target (include source volume)
        {
            // Read Only
            cell = new DocumentTableCell(Resource.getString("READONLY"));
            attributes.add(cell);
            cell = new DocumentTableCell(copyInfo.getTargetReadOnlyString());
            values.add(cell);

            // Row 6 'Source Volume'
            cell = new DocumentTableCell(Resource.getString("SOURCE_VOLUME"));
            attributes.add(cell);
            // For clone copies the source name comes from a base volume: the snapshot's base
            // volume name when snapshot-based, otherwise the base volume of the copy's PIT group
            // rather than of the source object itself.
            if (copyInfo.getCloneCopy())
            {
                if (copyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                {
                    cell = new DocumentTableCell(((SnapshotVolumeInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeName());
                }
                else
                {
                    cell = new DocumentTableCell(copyInfo.getPITGroupInfo().getBaseVolumeInfo().getDisplayLabel());
                }
                // Each branch adds exactly one value cell, keeping values level with attributes
                // for the table loop.
                values.add(cell);
            }
            else
            {
                cell = new DocumentTableCell(copyInfo.getSourceObjectName());
                values.add(cell);
            }

            // Row 7 'Source Volume(wwn)''
            cell = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
            attributes.add(cell);
            if (copyInfo.getCloneCopy())
            {
                // The WWN follows the same base-volume choice as the name row above, so both rows
                // describe one volume.
                if (copyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                {
                    cell = new DocumentTableCell(((VolumeInfo)((SnapshotVolumeInfo)copyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).
                                                        getWorldWideNameString());
                }
                else
                {
                    cell = new DocumentTableCell(copyInfo.getPITGroupInfo().getBaseVolumeInfo().getWorldWideNameString());
                }
                values.add(cell);
            }
            else
            {
                cell = new DocumentTableCell(copyInfo.getSourceObjectWWN());
                values.add(cell);
            }
        }

        // Use the above arraylists in the table
        DocumentTableCell [][] table = new DocumentTableCell [attributes.size()][SINGLE_VOLUME_COPY_COLUMNS];
        for (int i=0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        document.addTable(table, SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH, true);
    }

    /*****************************************************************************************
     *
     *  routine:    buildSingleVolumeCopyProfile
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a Properties Dialog.
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: The list of formatted lines.
     *
     ***************************************************************************************/
    public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface volume, VolumeCopyInfo copyInfo)
    {
        // Raw list of String lines, one per attribute, each built by MessageFormat from a resource
        // pattern with a single argument.
        ArrayList list = new ArrayList();

        boolean isSource = false;

        // One-slot argument array reused for every line; each step overwrites slot 0 before
        // formatting, so each assignment has to stay right before its format call.
        Object [] arg1 = new Object [1];

        ManagementObjectReference thisVolume = volume.getReference();
        ManagementObjectReference sourceVolume = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getReference();

        // Role is decided by reference equality only, with no clone handling; any volume that is
        // not the source is reported as the target.
        if (thisVolume.equals(sourceVolume))
        {
            isSource = true;
        }

        arg1[0] = isSource ? Resource.getString("VOL_COPY_SOURCE") :    Resource.getString("VOL_COPY_TARGET");
        list.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"), arg1));

        arg1[0] = SamUtilities.getVolumeCopyStatus(copyInfo.getStatus().getValue());
        list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"), arg1));

        // A start time of 0 means none and is formatted as an empty value, unlike
        // getVolumeCopyCompletionTime, which shows the NONE string.
        if (copyInfo.getCopyStartTime() != 0)
        {
            arg1[0] = new UtilDate(copyInfo.getCopyStartTime()).toString();
        }
        else
        {
            arg1[0] = "";
        }
        list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"), arg1));

        if (copyInfo.getCopyCompleteTime() != 0)
        {
            arg1[0] = new UtilDate(copyInfo.getCopyCompleteTime()).toString();
        }
        else
        {
            arg1[0] = "";
        }
        list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"), arg1));

        arg1[0] = SamUtilities.getVolumeCopyPriority(copyInfo.getCopyPriority().getValue());
        list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"), arg1));

        // The source view yields seven lines (role, status, start, completion, priority, target
        // name, target WWN); the target view yields eight, with read-only, source name and source
        // WWN in place of the target lines. No copy type line is produced here.
        if (isSource)    // for source
        {
            // When the target has volume role 7 its label is replaced by UNKNOWN, while the WWN
            // line below is still read from the target.
            if (!((VolumeInterface)copyInfo.getTargetObjectInfo()).hasVolumeRole(7))
            {
                arg1[0] = ((VolumeInterface)copyInfo.getTargetObjectInfo()).getDisplayLabel();
            }
            else
            {
                arg1[0] = Resource.getString("UNKNOWN");
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TARGET"), arg1));

            arg1[0] = ((VolumeInterface)copyInfo.getTargetObjectInfo()).getWorldWideNameString();
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_TARGET_WWN"), arg1));
        }
        else        // for dest
        {
            // Read-only is shown as the inverse of the target's writable permission: writable
            // gives DISABLED, not writable gives ENABLED, and a target with volume role 7 gives
            // NONE without its permissions being read.
            if (!((VolumeInterface)copyInfo.getTargetObjectInfo()).hasVolumeRole(7))
            {
                if (((VolumeInterface)copyInfo.getTargetObjectInfo()).getPerms().getWritable())
                {
                    arg1[0] = Resource.getString("DISABLED");
                }
                else
                {
                    arg1[0] = Resource.getString("ENABLED");
                }
            }
            else
            {
                arg1[0] = Resource.getString("NONE");
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_READONLY"), arg1));

            // The source name follows the same role-7 rule as the target name, checked on the
            // source object.
            if (!((VolumeInterface)copyInfo.getSourceObjectInfo()).hasVolumeRole(7))
            {
                arg1[0] = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getDisplayLabel();
            }
            else
            {
                arg1[0] = Resource.getString("UNKNOWN");
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_SOURCE"), arg1));

            arg1[0] = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getWorldWideNameString();
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_SOURCE_WWN"), arg1));
        }
        return list;
    }

    /*****************************************************************************************
     *
     *  routine:    buildSingleVolumeCopyProfileForSource
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a FeatureInfo document.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: The list of formatted lines, empty if snap is not the source.
     *
     ***************************************************************************************/
    public static ArrayList<String> buildSingleVolumeCopyProfileForSource(VolumeInterface snap, VolumeCopyInfo copyInfo)
    {
        ArrayList<String> list = new ArrayList<String>();
        Object [] arg1 = new Object [1];

        // Only the source side is matched here; when the reference of snap differs from the copy's
        // source reference, the empty list is returned, which callers can test to tell that snap
        // is not the source.
        ManagementObjectReference thisVolume = snap.getReference();
        ManagementObjectReference sourceVolume = ((VolumeInterface)copyInfo.getSourceObjectInfo()).getReference();

        // When matched, eight lines are produced in a fixed order: role, status, copy type, start,
        // completion, priority, target name and target WWN.
        if (thisVolume.equals(sourceVolume))
        {
            // Role
            arg1[0] = Resource.getString("VOL_COPY_SOURCE");
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"), arg1));

            // Status
            arg1[0] = SamUtilities.getVolumeCopyStatus(copyInfo.getStatus().getValue());
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"), arg1));

            // Volume Copy Type
            arg1[0] = copyInfo.getCopyTypeString();
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TYPE_VALUE"), arg1));

            // Start
            if (copyInfo.getCopyStartTime() != 0)
            {
                // Zero start or completion times are formatted as an empty value rather than NONE.
                arg1[0] = new UtilDate(copyInfo.getCopyStartTime()).toString();
            }
            else
            {
                arg1[0] = "";
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"), arg1));

            // Completion/Last Completion
            if (copyInfo.getCopyCompleteTime() != 0)
            {
                arg1[0] = new UtilDate(copyInfo.getCopyCompleteTime()).toString();
            }
            else
            {
                arg1[0] = "";
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"), arg1));

            // Priority
            arg1[0] = SamUtilities.getVolumeCopyPriority(copyInfo.getCopyPriority().getValue());
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"), arg1));

            // Target - name
            if (!((VolumeInterface)copyInfo.getTargetObjectInfo()).hasVolumeRole(7))
            {
                // The target name uses the same role-7 substitution as
                // buildSingleVolumeCopyProfile.
                arg1[0] = ((VolumeInterface)copyInfo.getTargetObjectInfo()).getDisplayLabel();
            }
            else
            {
                arg1[0] = Resource.getString("UNKNOWN");
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TARGET"), arg1));

            // Target - WWN
            arg1[0] = ((VolumeInterface)copyInfo.getTargetObjectInfo()).getWorldWideNameString();
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_TARGET_WWN"), arg1));
        }
        return list;
    }

    /*****************************************************************************************
     *
     *  routine:    buildSingleVolumeCopyProfileForTarget
     *
     *  description: This function will build the 'Volume Copy Section' for
     *      printing onto a FeatureInfo document.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: The list of formatted lines, empty if volume is not the target.
     *
     ***************************************************************************************/
    public static ArrayList<String> buildSingleVolumeCopyProfileForTarget(VolumeInterface volume, VolumeCopyInfo copyInfo)
    {
        ArrayList<String> list = new ArrayList<String>();

        Object [] arg1 = new Object [1];

        ManagementObjectReference thisVolume = volume.getReference();
        // The target side is matched by reference; any other volume gets an empty list.
        ManagementObjectReference targetVolume = ((VolumeInterface)copyInfo.getTargetObjectInfo()).getReference();

        // When matched, nine lines: role, status, copy type, start, completion, priority,
        // read-only, source name and source WWN.
        if (thisVolume.equals(targetVolume))
        {
            // Role
            arg1[0] = Resource.getString("VOL_COPY_TARGET");
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_ROLE"), arg1));

            // Status
            arg1[0] = SamUtilities.getVolumeCopyStatus(copyInfo.getStatus().getValue());
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_STATUS"), arg1));

            // Volume Copy Type
            arg1[0] = copyInfo.getCopyTypeString();
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_TYPE_VALUE"), arg1));

            // Start
            if (copyInfo.getCopyStartTime() != 0)
            {
                arg1[0] = new UtilDate(copyInfo.getCopyStartTime()).toString();
            }
            else
            {
                arg1[0] = "";
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_START"), arg1));

            // Completion/Last Completion
            if (copyInfo.getCopyCompleteTime() != 0)
            {
                arg1[0] = new UtilDate(copyInfo.getCopyCompleteTime()).toString();
            }
            else
            {
                arg1[0] = "";
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_COMPLETION"), arg1));

            // Priority
            arg1[0] = SamUtilities.getVolumeCopyPriority(copyInfo.getCopyPriority().getValue());
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_PRIORITY"), arg1));

            // Read Only
            if (!((VolumeInterface)copyInfo.getTargetObjectInfo()).hasVolumeRole(7))
            {
                // A writable target shows DISABLED and a non-writable one ENABLED; a target with
                // volume role 7 shows NONE.
                if (((VolumeInterface)copyInfo.getTargetObjectInfo()).getPerms().getWritable())
                {
                    arg1[0] = Resource.getString("DISABLED");
                }
                else
                {
                    arg1[0] = Resource.getString("ENABLED");
                }
            }
            else
            {
                arg1[0] = Resource.getString("NONE");
            }
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_READONLY"), arg1));

            // Source

            arg1[0] = getVolumeCopySource(copyInfo);
            // The source name comes from getVolumeCopySource, so clone copies show their base
            // volume's name and a missing source object gives an empty string.
            list.add(MessageFormat.format(Resource.getString("VOLUME_COPY_SOURCE"), arg1));

            // Source - WWN (type 1 is a snapshot, type 2 a PIT view)
            if (!copyInfo.getCloneCopy())
            {
                // Plain copies report the WWN the copy itself holds for its source.
                arg1[0] = copyInfo.getSourceObjectWWN();
            }
            else if (copyInfo.getSourceObjectInfo() == null)
            {
                // A clone copy without a source object shows UNKNOWN rather than reading through
                // null.
                arg1[0] = Resource.getString("UNKNOWN");
            }
            else if (((VolumeInterface) copyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
            {
                // Clone copies report the WWN of the base volume behind the snapshot or PIT view,
                // matching the base volume named on the line above.
                arg1[0] = ((VolumeInterface) ((SnapshotVolumeInfo) copyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getWorldWideNameString();
            }
            else if (((VolumeInterface) copyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW)
            {
                arg1[0] = ((PITViewInfo) copyInfo.getSourceObjectInfo()).getBaseVolumeInfo().getWorldWideNameString();
            }
            list.add(MessageFormat.format(Resource.getString("VOL_COPY_SOURCE_WWN"), arg1));
        }
        return list;
    }

    /*****************************************************************************************
     *
     *  routine:    getVolumeCopyCompletionTime
     *
     *  description: This function will format a completion time.
     *
     *
     *  arguments: completion - The completion time, 0 if none.
     *
     *  returns: The formatted time, or the 'none' string.
     *
     ***************************************************************************************/
    public static String getVolumeCopyCompletionTime(long completion)
    {
            // Zero is the marker for no completion: e.g. 0 yields the NONE string, and any other
            // value is formatted through UtilDate.
            if (completion != 0)
            {
                return new UtilDate(completion).toString();
            }
            return Resource.getString("NONE");
    }

    /*****************************************************************************************
     *
     *  routine:    getVolumeCopySource
     *
     *  description: This function will build the source name of a volume copy.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: The source name.
     *
     ***************************************************************************************/
    public static String getVolumeCopySource(VolumeCopyInfo copyInfo)
    {
        // Starts empty so that a missing source object returns an empty string rather than
        // UNNAMED.
        String userSourceName = "";
        Object sourceInfo = copyInfo.getSourceObjectInfo();

        if (sourceInfo == null)
        {
            return userSourceName;
        }

        // Clone copies name the base volume instead of the snapshot or PIT view itself, with the
        // source object's volume type picking the cast; the PIT view branch uses the base volume's
        // user-assigned label, where the other branches use the snapshot's base name or the
        // display label.
        if (copyInfo.getCloneCopy())
        {
            // Type 1 is a snapshot, type 2 a PIT view
            if (((VolumeInterface) copyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
            {
                userSourceName = ((SnapshotVolumeInfo) sourceInfo).getBaseVolumeName();
            }
            else if (((VolumeInterface) copyInfo.getSourceObjectInfo()).getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW)
            {
                userSourceName = ((PITViewInfo) sourceInfo).getBaseVolumeInfo().getUserAssignedLabel();
            }
        }
        else
        {
            // Plain copies use the source volume's display label.
            userSourceName = ((VolumeInterface)sourceInfo).getDisplayLabel();
        }

        // An empty name becomes UNNAMED, which also covers a clone whose source is neither type
        // and so kept the initial empty string; a null returned by a getter is passed back as
        // null.
        if (userSourceName != null && userSourceName.length() == 0)
        {
            userSourceName = Resource.getString("UNNAMED");
        }
        return userSourceName;
    }

    /*****************************************************************************************
     *
     *  routine:    getVolumeCopyTarget
     *
     *  description: This function will build the target name of a volume copy.
     *
     *
     *  arguments: copyInfo - The Volume Copy in question.
     *
     *  returns: The target name.
     *
     ***************************************************************************************/
    public static String getVolumeCopyTarget(VolumeCopyInfo copyInfo)
    {
        // Empty when there is no target object, and then returned as is rather than as UNNAMED.
        String userTargetName = "";
            Object targetInfo = copyInfo.getTargetObjectInfo();
            if (targetInfo == null)
            {
                return userTargetName;
            }
            // Only a standard volume with basic roles contributes its display label; any other
            // target keeps the empty name and is shown as UNNAMED.
            if (((VolumeInterface)targetInfo).getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME &&
                ((VolumeInterface)targetInfo).getVolumeRole().hasBasicRoles())
            {
                userTargetName = ((VolumeInterface)targetInfo).getDisplayLabel();
            }
            if ((userTargetName != null) && (userTargetName.length() == 0))
            {
                userTargetName = Resource.getString("UNNAMED");
            }
            return userTargetName;
    }


    /*****************************************************************************
     *
     *  NAME:       buildVolumeCopySummarySection
     *
     *      Number of copy pairs: num
     *      PROFILE_VOLUME_COPY_SOURCE_VOLUME
     *      PROFILE_VOLUME_COPY_TARGET_VOLUME
     *
     *      Summary table: pair, status, last completion, copy type
     *
     *  DESCRIPTION: This formats the VolumeCopy portion of the feature section
     *
     *
     ******************************************************************************/
    String buildVolumeCopySummarySection(VolumeCopyInfo[] allVolumeCopyInfos)
    {
        // Copies the input into a Vector and then into a new array, so the sort below reorders
        // only that new array and leaves the order of the caller's array untouched.
        Vector tempVolumeCopies = new Vector();
        Object [] twoArguments = new Object [2];
        StringBuffer finalString = new StringBuffer();

        // A null argument means the array's current copies, fetched from the facade at call time
        // rather than taken from m_VolumeCopies.
        if (allVolumeCopyInfos == null)
        {
            allVolumeCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        }

        // Create the vector of volume copies
        for (int i=0; i < allVolumeCopyInfos.length; i++)
        {
            tempVolumeCopies.addElement(allVolumeCopyInfos[i]);
        }

        // Returns an empty string when capability 14 is not enabled or there are no copies, so the
        // caller gets no summary text at all in either case.
        if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(14) ||
                        (tempVolumeCopies.size() == 0))
        {
            return finalString.toString();
        }

        // line 1: Number of copy pairs: num
        twoArguments[0] = Integer.toString(allVolumeCopyInfos.length);
        // Counts are passed as strings from Integer.toString, whereas addVolumeCopyReport passes
        // Integer objects to the same message.
        twoArguments[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
        Profile.appendIndentedString(finalString, Resource.getString("PROFILE_NUM_COPY_PAIRS"), twoArguments, 1);

        // Copy the vector into an array and sort it
        VolumeCopyInfo[] volumeCopyInfos = new VolumeCopyInfo [tempVolumeCopies.size()];
        tempVolumeCopies.copyInto(volumeCopyInfos);
        // Arrays.sort on objects uses their natural ordering, so the elements must be Comparable
        // or this throws ClassCastException; summary rows follow this sorted order.
        Arrays.sort(volumeCopyInfos);

        Profile.appendIndentedString(finalString, Resource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);
        Profile.appendIndentedString(finalString, Resource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);
        finalString.append(Profile.m_NewLine);

        // Header and row arrays both have SUMMARY_VOLUME_COPY_COLUMNS entries, matching the width
        // array set next.
        TextTablePrinter summaryTable = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
        summaryTable.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
        summaryTable.setIndentation(3);

        for (int i = 0; i < volumeCopyInfos.length; i++)
        {
            summaryTable.addRowData(getVolumeCopySummaryTableRow(volumeCopyInfos[i]));
        }
        // Header and row data are emitted as separate blocks, each followed by a newline.
        finalString.append(summaryTable.getColHeader());
        finalString.append(Profile.m_NewLine);
        finalString.append(summaryTable.getTableData());
        finalString.append(Profile.m_NewLine);

        return finalString.toString();
    }

    /*****************************************************************************
     *
     *  NAME: getVolumeCopySummaryTableHeaders
     *
     *  DESCRIPTION: Derive strings for the table headers
     *
     *  OUTPUT: string array of header names
     *
     ******************************************************************************/
    private String[] getVolumeCopySummaryTableHeaders()
    {
        // Same four header keys as the document summary table, in the same order, so both report
        // forms label their columns alike.
        String [] headers = new String [SUMMARY_VOLUME_COPY_COLUMNS];

        headers[0] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");
        headers[1] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");
        headers[2] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");
        headers[3] = Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_4");

        return headers;
    }

    /*****************************************************************************
     *
     *  NAME: getVolumeCopySummaryTableRow
     *
     *  DESCRIPTION: Derive strings for row info
     *
     *  INPUT: volumeCopy -- the volume copy of the row
     *
     *  OUTPUT: string array of row data
     *
     ******************************************************************************/
    private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo volumeCopy)
    {
        // Fills the four columns in header order; the completion column goes through
        // getVolumeCopyCompletionTime, so a time of 0 shows NONE here, not the empty value the
        // string profiles use.
        String[] rowData = new String[SUMMARY_VOLUME_COPY_COLUMNS];
        Object [] arguments = new Object [2];
        // Col 1 'Source - Target'
        arguments[0] = getVolumeCopySource(volumeCopy);
        arguments[1] = getVolumeCopyTarget(volumeCopy);        
        // The pair text puts the derived source name in {0} and the target name in {1}, as in the
        // document summary table.
        rowData[0] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), arguments);

        // Col 2 "Status"
        rowData[1] = SamUtilities.getVolumeCopyStatus(volumeCopy.getStatus().getValue());

        // Col 3 "Last Completion"
        rowData[2] = getVolumeCopyCompletionTime(volumeCopy.getCopyCompleteTime());

        // Col 4 "State"
        rowData[3] = volumeCopy.getCopyTypeString();

        return rowData;

    }

    /**
     * Maps a copy status to an icon: complete to optimal, halted or failed to failed, in progress
     * or pending to syncing; any other value is traced and gets the needs-attention icon, so every
     * status leads to an icon lookup.
     */
    private URL getStatusIconURLFor(VolumeCopyInfo volumeCopy)
    {
        switch (volumeCopy.getStatus().getValue())
        {
            case VolumeCopyStatus.COPY_COMPLETE:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");

            case VolumeCopyStatus.COPY_HALTED:
            case VolumeCopyStatus.COPY_FAILED:
                return Resource.getIconURL(getClass(), "ICON_PROPS_FAILED");

            case VolumeCopyStatus.COPY_IN_PROGRESS:
            case VolumeCopyStatus.COPY_PENDING:
                return Resource.getIconURL(getClass(), "ICON_PROPS_SYNCING");

            default:
                // Checking trace level 79 first skips building the message string when that
                // tracing is off.
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Unexpected volume copy status : " + volumeCopy.getStatus().getValue());
                }
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    /**
     * Maps the five priority values 0 to 4 to icons from lowest to highest; an unknown value is
     * traced and yields null.
     */
    private URL getCopyPriorityURLFor(VolumeCopyInfo volumeCopy)
    {
        switch (volumeCopy.getCopyPriority().getValue())
        {
            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_0:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");

            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_1:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOW");

            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_2:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");

            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_3:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");

            case VolumeCopyPriority.VOLUME_COPY_PRIORITY_4:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");

            default:
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Unexpected copy priority :" + volumeCopy.getCopyPriority().getValue());
                }
                // A null URL leaves the priority cell without an icon, while its text still comes
                // from getCopyPriorityString.
                return null;
        }
    }

    /*****************************************************************************
     *
     *  NAME: buildVolumeCopies
     *
     *  DESCRIPTION: This function will return the sorted array of VolumeCopies of
     *               the storage array associated with this profile.
     *
     *  OUTPUT: VolumeCopy array
     *
     ******************************************************************************/
    private VolumeCopyInfo [] buildVolumeCopies()
    {
        // The facade's array is sorted by natural ordering and stored as returned, so the summary
        // and detail sections of addVolumeCopyReport both list copies in this order.
        VolumeCopyInfo [] volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        Arrays.sort(volumeCopies);

        return volumeCopies;
    }
}
