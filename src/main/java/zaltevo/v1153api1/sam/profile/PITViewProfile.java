/*
 * Writes the point-in-time view part of a storage array profile into a DocumentWrapper as
 * headings, text lines and tables. The full report prints a heading and a summary table, then, for
 * each view, a title cell and a detail table. The detail table can be followed by flash cache,
 * repository and host access tables. Consistency group PiT volumes get their own title and a
 * shorter detail table through a separate pair of methods. Every section reads array state through
 * the facade given to the constructor. Each section's indent is matched by an unindent so later
 * output keeps its nesting.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ViewSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.ViewsPanel;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.RepositoryCapacityPair;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.symbol.ConcatVolumeStatus;
import zaltevo.v1153api1.symbol.FlashCacheStatus;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class PITViewProfile
{
    /**
     * Source of all array state: the view list, LUN mappings, feature flags, volume copies and
     * capacity calculations all come through it.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Views read once in the constructor; the overloads without an array report this list, not a
     * later one.
     */
    private PITViewInfo [] m_PiTViewInfos = null;

    /**
     * Attribute value passed with a text line or title cell to make it bold; the document decides
     * how it is drawn.
     */
    private static final int BOLD = 1;
    /**
     * Attribute used only for the top section heading.
     */
    private static final int STRONG = 8;
    /**
     * Every detail table has two columns, attribute text at index 0 and value at index 1.
     */
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

    /**
     * Single-column layout for the one-cell title tables made by the header methods.
     */
    private static final int[] TITLE_COLUMN_WIDTHS = {0};
    /**
     * Nine widths for the summary table, used when the type condition below is false; ten column
     * names are added in either case.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Ten widths, picked when the feature check or the volume copy count puts the type condition
     * in play.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_TYPE = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Widths for the attribute and value columns of every detail table.
     */
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60, 40};
    /**
     * Prefixes for attribute labels. Indexes 0 and 1 are empty and each level after adds three
     * spaces, so index 2 gives 3 spaces and index 3 gives 6. The base rows use 2 and nested rows
     * use 3.
     */
    private static final String[] INDENT_LEVEL = {"", "", "   ", "      ", "         ", "            ", "               ", "                  "};

    /**
     * Fetches the view array from the facade right away, so the facade must already return storage
     * array info.
     */
    public PITViewProfile(StorageArrayFacade facade)
    {
        this.m_Facade = facade;
        // Taken once here; views added to the array later are not seen by the no-argument report
        // methods.
        this.m_PiTViewInfos = m_Facade.getStorageArrayInfo().getAllPITViews();
    }

    public void addPiTViewReport(DocumentWrapper document)
    {
        addPiTViewReport(document, m_PiTViewInfos);
    }

    /**
     * Full report: top heading, then the summary, then a detail block for each view in the order
     * given.
     */
    public void addPiTViewReport(DocumentWrapper document, PITViewInfo [] pitViewInfoList)
    {
        // Returns only when the PiT feature is unsupported and the list is also empty. With the
        // feature supported, an empty array still prints the heading and a summary that reports a
        // count of zero.
        if ((PiTUtils.isPITFeatureSupported(m_Facade.getStorageArrayInfo()) == false) && ((pitViewInfoList == null) || (pitViewInfoList.length == 0))) return;
        document.addTextLine(Resource.getString("PROFILE_VIEWS"), STRONG);
        document.addNewLine();

        addPiTViewSummaryReport(document, pitViewInfoList);
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        document.addNewLine();
        // Indents the detail blocks under the details subheading; the unindent after the loop
        // restores the level.
        document.indent();
        for (PITViewInfo viewInfo : pitViewInfoList)
        {
            addPiTViewReportFor(document, viewInfo);
            document.addNewLine();
        }
        document.unindent();
    }

    public void addPiTViewSummaryReport(DocumentWrapper document)
    {
        addPiTViewSummaryReport(document, m_PiTViewInfos);
    }

    /**
     * Prints the summary text lines and one table row per view. It opens an indent after the
     * summary subheading and closes it at the end.
     */
    public void addPiTViewSummaryReport(DocumentWrapper document, PITViewInfo [] pitViewInfoList)
    {
        // Starts with the nine-width layout; it may be switched to ten widths before the table is
        // added.
        int[] col = SUMMARY_TABLE_COLUMN_WIDTHS;
        List<String> columnNames = new ArrayList<String>();
        // Null or empty input prints only the zero-count line and returns, without building a
        // table.
        if ((pitViewInfoList == null) || (pitViewInfoList.length == 0))
        {
            document.indent();
            // MessageFormat fills the count placeholder with 0.
            document.addTextLine(MessageFormat.format(Resource.getString("ALL_SNAPSHOT_VOLUMES"),0), BOLD);
            document.unindent();
            document.unindent();
            return;
        }
        // Summary strings come from the view pane model. Blank ones are skipped below so no empty
        // lines are printed.
        String[] summaryDataStrings = ViewSummaryPaneModel.fetchSummaryData(Arrays.asList(pitViewInfoList));

        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
        document.addNewLine();
        document.indent();

        for(String summaryDataStr: summaryDataStrings)
        {
            if(!summaryDataStr.equals(""))
                document.addTextLine(summaryDataStr);
        }

        // Available capacity for each view, passed to the table model together with the same view
        // list.
        List<Long> availableCapacity = PiTUtils.computePITVolumeAvblCap(Arrays.asList(pitViewInfoList), m_Facade);

        ViewsPanel.ViewTableModel tableModel = new ViewsPanel.ViewTableModel(m_Facade);
        columnNames.add(Resource.getString("PROFILE_NAME_HEADER"));
        columnNames.add(Resource.getString("TYPE_HEADER"));
        // Same condition the detail report uses to add its copy type row, so the summary and the
        // details agree on when the type is shown.
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) || m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
            col = SUMMARY_TABLE_COLUMN_WIDTHS_TYPE;
        columnNames.add(Resource.getString("STATUS_HEADER"));
        columnNames.add(Resource.getString("CAPACITY_HEADER"));
        columnNames.add(Resource.getString("PROFILE_ASSOCIATED_BASE_VOLUME_HEADER"));
        columnNames.add(Resource.getString("PROFILE_VIEW_TIMESTAMP_HEADER"));
        columnNames.add(Resource.getString("PROFILE_PIT_TIMESTAMP_HEADER"));
        columnNames.add(Resource.getString("PROFILE_MODE_HEADER"));
        columnNames.add(Resource.getString("PROFILE_TOTAL_REPOSITORY_CAPACITY_HEADER"));
        columnNames.add(Resource.getString("PROFILE_AVAILABLE_REPOSITORY_CAPACITY_HEADER"));
        // Ten names in this order: name, type, status, capacity, base volume, view time, PiT time,
        // mode, total repository, available repository.
        tableModel.setColumnNames(columnNames);
        tableModel.setObjectList(Arrays.asList(pitViewInfoList), availableCapacity);
        // The third argument is passed as true here and for every detail table in this class.
        document.addTable(tableModel, col, true);

        document.unindent();
    }

    /**
     * Writes a view's title cell and then its detail sections; the title must come first so the
     * tables sit under it.
     */
    public void addPiTViewReportFor(DocumentWrapper document, PITViewInfo viewInfo)
    {
        addPiTViewHeaderFor(document, viewInfo);
        addPiTViewBaseReportFor(document, viewInfo);
    }

    /**
     * Consistency group counterpart of addPiTViewReportFor, with the same title-then-details
     * order.
     */
    public void addCGPitVolumeReportFor(DocumentWrapper document, PITConsistencyGroupViewInfo cgPitVolumeInfo)
    {
        this.addCGPitVolumeHeaderFor(document,cgPitVolumeInfo);
        this.addCGPitVolumeBaseReportFor(document,cgPitVolumeInfo);
    }

    /**
     * An empty label is replaced with the unnamed text before it goes into the header pattern. The
     * label must not be null, since length() is called on it.
     */
    public void addPiTViewHeaderFor(DocumentWrapper document, PITViewInfo viewInfo)
    {
        String name = viewInfo.getUserAssignedLabel();
        if (name.length() == 0) name = Resource.getString("UNNAMED");

        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("PIT_VIEW_HEADER"),name));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_VOLUME"));
        cell.setAttributes(BOLD);
        // Makes the title one step larger than body text on top of the bold attribute.
        cell.setFontSizeIncrement(1);

        // Added as a one-by-one table so the icon can sit next to the title text.
        document.addTable(new DocumentTableCell[][] { {cell} }, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
    }

    /**
     * Same layout as the view header, with the consistency group header pattern and icon.
     */
    public void addCGPitVolumeHeaderFor(DocumentWrapper document, PITConsistencyGroupViewInfo cgPitVolumeInfo)
    {
        String name = cgPitVolumeInfo.getUserAssignedLabel();
        if (name.length() == 0) name = Resource.getString("UNNAMED");

        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("CG_PIT_VOLUME_HEADER"),name));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_CG_PIT_VOLUME"));
        cell.setAttributes(BOLD);
        cell.setFontSizeIncrement(1);

        document.addTable(new DocumentTableCell[][] { {cell} }, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
    }

    /**
     * Builds five rows: status, view time, PiT time, member count and repository volume count. The
     * attribute and value vectors are filled in step so that row i pairs attributes[i] with
     * values[i].
     */
    public void addCGPitVolumeBaseReportFor(DocumentWrapper document, PITConsistencyGroupViewInfo cgPitVolume)
    {
        PITViewInfo [] associatedPitVolumes = null;
        boolean viewStopped = false;

        // status 2 = stopped, 0 = unknown
        if ((cgPitVolume.getStatus() == 2) || (cgPitVolume.getStatus() == 0))
            viewStopped = true;

        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        Trace.getComponent(56).println(Level.INFO, "addCGPitVolumeBaseReportFor :add the Consistency Group Pit Volume"
                + "detailed section to pit volume profile");
        // status
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_STATUS")));
        DocumentTableCell cell = new DocumentTableCell(cgPitVolume.getStatusString());
        cell.setIconURL(getStatusIconURLFor(cgPitVolume));
        values.add(cell);
        // View time-stamp
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_VOLUME_TIMESTAMP")));
        values.add(new DocumentTableCell(DateTimeUtils.getDateTimeString(cgPitVolume.getViewTime()).toString()));
        // PiT time stamp
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_TIMESTAMP")));
        // For the two statuses above, the PiT time shows the not-applicable text instead of a
        // timestamp.
        if (viewStopped)
            values.add(new DocumentTableCell(Resource.getString("PIT_VIEW_NOT_APPLICABLE")));
        else
            values.add(new DocumentTableCell(DateTimeUtils.getDateTimeString(cgPitVolume.getPitTime()).toString()));
        // Total number of member Volumes
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_VOLUME_TOTAL_MEMBER_VOLS")));
        // A null result means the member list is not known, which is shown as unknown rather than
        // as zero.
        associatedPitVolumes = cgPitVolume.getAssociatedViewInfos();
        if (associatedPitVolumes != null)
            values.add(new DocumentTableCell(new Integer(cgPitVolume.getAssociatedViewInfos().length).toString()));
        else
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        // Number of repository volumes
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_NUMBER_OF_REPOSITORY_VOLS")));
        // Repository volume total is computed by PiTUtils from the whole consistency group volume.
        values.add(new DocumentTableCell(new Integer(PiTUtils.getTotalRepositoryVolumes(cgPitVolume)).toString()));

        // Rows equal the number of attributes, which is always five here.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

        // Copies each attribute/value pair into a row; the vectors must have the same length or
        // the lookup into values fails.
        for(int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }

        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);

    }

    /**
     * Writes the main detail table, then the optional flash cache section, the repository section
     * for writable views and always the host access section. readOnlyView decides both whether the
     * repository appears and which mode text the host section shows.
     */
    public void addPiTViewBaseReportFor(DocumentWrapper document, PITViewInfo viewInfo)
    {
        String baseVol = null;
        String timestampString = null;
        long totalCapacity = 0;

        boolean viewStopped = false;
        boolean readOnlyView = false;

        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        // access mode 2 = read only, status 2 = stopped
        readOnlyView = (viewInfo.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY);
        viewStopped = (viewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED);
        // Kept so the flash cache feature check and that section use the same array info object.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        Trace.getComponent(56).println(Level.INFO, "addPiTViewBaseReportFor :add the pit volume detailed section"
                + " to pit volume profile: " + viewInfo.getUserAssignedLabel());
        
        // status
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_STATUS")));
        DocumentTableCell cell = new DocumentTableCell(viewInfo.getStatusString());
        cell.setIconURL(getStatusIconURLFor(viewInfo));
        values.add(cell);

        // Snapshot volume type

        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) || m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
        {
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PROFILE_PIT_VOLUME_COPY_TYPE")));
            values.add(new DocumentTableCell(viewInfo.getVolumeCopyType()));
        }

        // pit capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PIT_CAPACITY")));
        totalCapacity = viewInfo.getCapacity();
        // Capacity goes through DisplayCapacity in the same way as the repository sizes below.
        values.add(new DocumentTableCell(DisplayCapacity.format(totalCapacity, true).toString()));

        // View time-stamp
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_TIMESTAMP")));
        timestampString = DateTimeUtils.getDateTimeString(viewInfo.getViewTime());
        values.add(new DocumentTableCell(timestampString));

        // PiT time stamp
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PIT_TIMESTAMP")));
        // A timestamp is shown only for a view that is not stopped and has base PiT info; either
        // failing gives the not-applicable text.
        if (viewStopped == false && viewInfo.getBasePITInfo() != null)
        {
            timestampString = DateTimeUtils.getDateTimeString(viewInfo.getBasePITInfo().getPitTimestamp());
            values.add(new DocumentTableCell(timestampString));
        }
        else
            values.add(new DocumentTableCell(Resource.getString("PIT_VIEW_NOT_APPLICABLE")));

        // baseVol is left null when the view has no base volume info, and that value is passed to
        // the cell as is.
        if(viewInfo.getBaseVolumeInfo() != null)
          baseVol =  viewInfo.getBaseVolumeInfo().getUserAssignedLabel();

        // Associated Base Volume
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PITGROUP_ASSOCIATED_BASE_VOL")));
        values.add(new DocumentTableCell(baseVol));

        // WWN
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_WWN")));
        values.add(new DocumentTableCell(viewInfo.getWorldWideNameString()));

        // Volume EUI
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("VOLUME_EUI")));
        // The extended unique identifier is shown as hex text made by ProfileUtil.
        values.add(new DocumentTableCell(ProfileUtil.toHexString(viewInfo.getExtendedUniqueIdentifier())));

        // preferred owner
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PREFERRED_OWNER")));
        // The controller slot name is put into the CONTROLLER pattern; the preferred and current
        // owners both need manager info present.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER"), viewInfo.getPreferredManagerInfo().getControllerSlotName())));

        // current owner
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_CURRENT_OWNER")));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER"), viewInfo.getCurrentManagerInfo().getControllerSlotName())));

        // With the copy type row the table is 10 by 2, otherwise 9 by 2.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

        for(int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }

        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);

        attributes.clear();
        values.clear();

        // The flash cache table is added only when the array reports feature 47 enabled.
        if(VolumeUtils.isFeatureEnabled(saInfo, 47))
        {
            addFlashCacheSection(document, viewInfo, saInfo);
        }

        // Read-only views get no repository section.
        if(readOnlyView == false)
        {
            addRepositorySection(document, viewInfo);
        }

        addHostAccessSection(document, viewInfo, readOnlyView);
    }

    /**
     * Always adds an enabled or disabled row. Name and type rows follow only when the view has
     * flash cache info whose base status is not the suspended value, so the table has 1 or 3 rows.
     */
    private void addFlashCacheSection(DocumentWrapper document, PITViewInfo viewInfo, StorageArrayInfo saInfo)
    {
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        DocumentTableCell[][] table = null;
        FlashCacheInfo flashCacheInfo = viewInfo.getFlashCacheInfo();
        String msg;

        Trace.getComponent(56).println(Level.INFO, "addFlashCacheSection :add the FRC details"
                + " to pit volume profile:" + viewInfo.getUserAssignedLabel());

        document.addNewLine();
        msg = Resource.getString("UNKNOWN");
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("FLASH_CACHE")));

        if(viewInfo.isFlashCacheEnabled())
        {
            msg = Resource.getString("FRC_STATUS_ENABLED");
        }
        else
        {
            msg = Resource.getString("FRC_STATUS_DISABLED");
        }

        // msg always holds either the enabled or the disabled text by this point.
        values.add(new DocumentTableCell(msg));

        // base status 4 means the flash cache base is gone
        if(flashCacheInfo != null && flashCacheInfo.getFlashCacheBase().getStatus().getValue() != FlashCacheStatus.FC_STATUS_SUSPENDED)
        {
            // name
            attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FLASH_CACHE_NAME")));
            values.add(new DocumentTableCell(flashCacheInfo.getUserAssignedLabel()));

            // FlashCache type
            attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FLASH_CACHE_TYPE")));
            // Type is always shown as the read text; no other cache type is read from the info.
            values.add(new DocumentTableCell(Resource.getString("READ")));
        }

        if(attributes.size() > 0)
        {
            table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

            for(int index = 0; index < attributes.size(); index++)
            {
                table[index][0] = attributes.get(index);
                table[index][1] = values.get(index);
            }

            document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
        }
    }

    /**
     * Adds a bold host access heading, then a three-row table: mapping target, LUN, and mode. The
     * mode text depends only on readOnlyView.
     */
    private void addHostAccessSection(DocumentWrapper document, PITViewInfo viewInfo, boolean readOnlyView)
    {
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        DocumentTableCell[][] table = null;

        document.addNewLine();
        document.addTextLine(INDENT_LEVEL[2]+Resource.getString("HOST_ACCESS"), BOLD);

        Trace.getComponent(56).println(Level.INFO, "addHostAccessSection :add the host details"
                + " to pit volume profile:" + viewInfo.getUserAssignedLabel());
        // storage partitioning
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_MAPPED_WITH")));
        // Mapping target and LUN come from the first LUN mapping found for the view; see the two
        // helpers below.
        values.add(new DocumentTableCell(getAccessibleByInfo(viewInfo)));

        // LUN

        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_LUN_ID")));
        values.add(new DocumentTableCell(getLUNId(viewInfo)));
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("MODE")));

        if(readOnlyView)
            values.add(new DocumentTableCell(Resource.getString("READ_MODE")));
        else
            values.add(new DocumentTableCell(Resource.getString("READ_WRITE_MODE")));

        table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

        for(int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }

        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
    }

    /**
     * Adds a bold repository heading and a six-row table. The view's concat volume info must be
     * present, since each row reads it.
     */
    private void addRepositorySection(DocumentWrapper document, PITViewInfo viewInfo)
    {
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        DocumentTableCell[][] table = null;

        document.addNewLine();
        document.addTextLine(INDENT_LEVEL[2]+Resource.getString("REPOSITORY"), BOLD);

        Trace.getComponent(56).println(Level.INFO, "addRepositorySection :add the repository volume details"
                + " to pit volume profile:" + viewInfo.getUserAssignedLabel());
        // number of volumes
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_NUMBER_OF_REPOSITORY_VOLS")));
        // Member count of the concat volume backing the repository, shown as a decimal string.
        values.add(new DocumentTableCell(new Integer(viewInfo.getConcatVolumeInfo().getMemberCount()).toString()));

        // status
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_STATUS")));
        DocumentTableCell cell = new DocumentTableCell(viewInfo.getConcatVolumeInfo().getStatusString());
        // Icon comes from the concat volume overload, which knows only optimal, failed and
        // degraded.
        cell.setIconURL(getStatusIconURLFor(viewInfo.getConcatVolumeInfo()));
        values.add(cell);

        // capacity

        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_CAPACITY")));
        values.add(new DocumentTableCell(DisplayCapacity.format(viewInfo.getConcatVolumeInfo().getAggregateCapacity(), true).toString()));

        // Wraps the one view in a list so the shared capacity helper can be reused. get(0) below
        // is therefore this view's pair.
        List<RepositoryCapacityPair> pitViewRepoCapacityPair = PiTUtils.computePITViewCapacityPair(Arrays.asList(new PITViewInfo[] {viewInfo}), m_Facade);

        // used capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_USED_CAPACITY")));
        // AvailableCapacity gets the used value together with the aggregate capacity, so the text
        // is formed against the repository total.
        values.add(new DocumentTableCell(new AvailableCapacity(pitViewRepoCapacityPair.get(0).getUsedCapacity().longValue(), viewInfo.getConcatVolumeInfo().getAggregateCapacity()).toString()));

        // available capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_AVAILABLE_CAPACITY")));
        // Same format for the available value, again against the aggregate capacity.
        values.add(new DocumentTableCell(new AvailableCapacity(pitViewRepoCapacityPair.get(0).getAvailableCapacity().longValue(), viewInfo.getConcatVolumeInfo().getAggregateCapacity()).toString()));
        
        
        // repository full alert
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PITGROUP_RPOSITORY_FULL_ALERT")));
        // Threshold number followed by the percentage text; for example 75 gives "75" plus that
        // text.
        values.add(new DocumentTableCell(new Integer(viewInfo.getFullWarnThreshold()).toString() + Resource.getString("PERCENTAGE")));

        table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];

        for(int index = 0; index < attributes.size(); index++)
        {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }

        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);

        attributes.clear();
        values.clear();
    }

    /**
     * An offline view always gets the failed-properties icon, whatever its status. Otherwise the
     * status picks an icon, and an unlisted status is logged as severe and gets the
     * needs-attention icon.
     */
    private URL getStatusIconURLFor(PITViewInfo viewInfo)
    {
        if (viewInfo.getOffline())
            return Resource.getIconURL("ICON_PROPS_FAILED");

        switch (viewInfo.getStatus().getValue())
        {
        case PITViewStatus.PIT_VIEW_STATUS_STOPPED:
            return Resource.getIconURL("ICON_STOPPED");

        case PITViewStatus.PIT_VIEW_STATUS_OPTIMAL:
            return Resource.getIconURL("ICON_OPTIMAL");

        case PITViewStatus.PIT_VIEW_STATUS_UNKNOWN:
            return Resource.getIconURL("ICON_UNKNOWN");

        case PITViewStatus.PIT_VIEW_STATUS_FULL:
            // The full status shares the failed icon, while the failed status itself uses the
            // properties variant.
            return Resource.getIconURL("ICON_FAILED");

        case PITViewStatus.PIT_VIEW_STATUS_OVER_THRESHOLD:
            return Resource.getIconURL("ICON_OVER_THRESHOLD");

        case PITViewStatus.PIT_VIEW_STATUS_FAILED:
            return Resource.getIconURL("ICON_PROPS_FAILED");

        default:
            Trace.getComponent(56).println(Level.SEVERE, "Unknown PiT View status of : " + viewInfo.getStatus().getValue());
            return Resource.getIconURL("ICON_NEEDATT");
        }
    }

    /**
     * Maps the numeric consistency group status to an icon after the offline check. Unlisted
     * values are logged and fall back to the needs-attention icon.
     */
    private URL getStatusIconURLFor(PITConsistencyGroupViewInfo cgPitVolume)
    {
        Trace.getComponent(56).println(Level.INFO, "getStatusIconURLFor :Get the status icon of Consistency Group PiT volume to profile");
        if (cgPitVolume.getOffline())
            return Resource.getIconURL("ICON_PROPS_FAILED");

        switch (cgPitVolume.getStatus())
        {
        // The two negative values have their own icons that the single-view overload does not
        // have.
        case -2:
            return Resource.getIconURL("ICON_MIXED");

        case -1:
            return Resource.getIconURL("ICON_EMPTY");

        case 2:
            return Resource.getIconURL("ICON_STOPPED");

        case 1:
            return Resource.getIconURL("ICON_OPTIMAL");

        case 0:
            return Resource.getIconURL("ICON_UNKNOWN");

        case 5:
            return Resource.getIconURL("ICON_FAILED");

        case 4:
            return Resource.getIconURL("ICON_OVER_THRESHOLD");

        case 3:
            return Resource.getIconURL("ICON_PROPS_FAILED");

        default:
            Trace.getComponent(56).println(Level.SEVERE, "Unknown CG PiT Volume status of : " + cgPitVolume.getStatus());
            return Resource.getIconURL("ICON_NEEDATT");
        }
    }

    /**
     * Only the optimal, failed and degraded statuses have icons; any other value is logged as
     * severe and gets the needs-attention icon.
     */
    private URL getStatusIconURLFor(ConcatVolumeInfo concatVolInfo)
    {
        switch (concatVolInfo.getStatus().getValue())
        {
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_OPTIMAL:
            return Resource.getIconURL("ICON_OPTIMAL");

        case ConcatVolumeStatus.CONCAT_VOL_STATUS_FAILED:
            return Resource.getIconURL("ICON_PROPS_FAILED");

        case ConcatVolumeStatus.CONCAT_VOL_STATUS_DEGRADED:
            return Resource.getIconURL("ICON_PROPS_DEGRADED");

        default:
            Trace.getComponent(56).println(Level.SEVERE, "Unknown Concat Volume Member status of : " + concatVolInfo.getStatus().getValue());
            return Resource.getIconURL("ICON_NEEDATT");
        }
    }

    /**
     * Describes what the view is mapped to from the first LUN mapping only. No mappings gives the
     * none text. A host or cluster mapping gives a prefix, a space and that label, and any other
     * type keeps the default-group text.
     */
    private String getAccessibleByInfo(PITViewInfo view)
    {
        String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
        // The view's symbol reference is used to find its mappings in the array info.
        LunMappingInfo[] mappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(view.getSymbolReference());

        if (mappings.length == 0)
            accessibleBy = Resource.getString("PIT_VIEW_NONE");
        else
        {
            // When there are several mappings, only index 0 is used, the same one getLUNId reads.
            LunMappingInfo mappingInfo = mappings[0];
            TopologyElement topology = mappingInfo.getTopologyElement();
            if(topology == null)
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");

            // mapping type 3 = host, 4 = host group, 8 = default group
            switch (mappingInfo.getType().getValue())
            {
            case LUNMappingType.LUMTYPE_HOST:
                // Casts the topology element to the type the mapping reports, so it relies on the
                // mapping type matching the element class.
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME")+" " + ((HostInfo) topology).getHostLabel();
                break;

            case LUNMappingType.LUMTYPE_CLUSTER:
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_GROUP")+" " + ((ClusterInfo) topology).getClusterLabel();
                break;

            case LUNMappingType.LUMTYPE_ALL:
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
                break;
            }
        }


        return accessibleBy;
    }

    /**
     * No mappings gives the not-applicable text. Otherwise it returns the first mapping's LUN in
     * decimal; for example LUN 3 gives "3".
     */
    private String getLUNId(PITViewInfo view)
    {
        LunMappingInfo[] mappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(view.getSymbolReference());
        String lunId;

        if (mappings.length == 0)
            lunId = Resource.getString("NOT_APPLICABLE");
        else
            lunId = new Integer(mappings[0].getLun()).toString();

        return lunId;
    }
}
