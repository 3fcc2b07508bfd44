/*
 * Writes a profile of point-in-time consistency groups into a DocumentWrapper: a summary section,
 * a per-group details section, and a separate schedule section. The constructor takes one snapshot
 * of every consistency group on the array, and the overloads without a group array report on that
 * snapshot. Most helpers write to the shared m_document field and read the shared
 * m_PITConsistencyGroupInfo field, so a public entry method must set them before any helper runs.
 * For each group, addConsistencyGroupProfileReportFor writes the title, then the status and
 * counts, then the PiT images, then the repository details, in that order.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ConsistencyGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * The ConsistencyGroupProfile class is used to create profile for the provided
 * consistencyGroup information.
 */

public class ConsistencyGroupProfile
{
    //-------------------------------------------------------------
    //-------------Static Fields-----------------------------------
    private static final int[] TITLE_COLUMN_WIDTHS = { 0 };
    //-----------Private Member Variables--------------------------
    private StorageArrayFacade m_Facade;
    /**
     * The group currently being profiled. It is set only by addConsistencyGroupProfileReportFor,
     * and every private per-group helper and getStatusIconURLFor read it, so they need a group to
     * have been set first.
     */
    private PITConsistencyGroupInfo m_PITConsistencyGroupInfo;
    /**
     * Snapshot taken once in the constructor; groups created or deleted afterwards do not appear
     * in the no-argument reports.
     */
    private PITConsistencyGroupInfo[] m_PITConsistencyGroupInfos;
    /**
     * Shared target for the helpers. It is overwritten by each public method that writes, so the
     * most recent caller's document is the one the helpers use.
     */
    private DocumentWrapper m_document;
    /**
     * Width rows for the tables: row 0 gives the two-column key/value tables and row 3 gives the
     * seven-column summary table.
     */
    private final int[][] TABLE_COLUMN_WIDTHS =
    {
        { 30, 100 },
        { 30, 50, 30 },
        { 30, 50, 30, 30 },
        { 30, 30, 30, 30, 30, 30, 30 }
    };

    /**
     * Constructor
     * @param facade the storage array facade
     */
    public ConsistencyGroupProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // Done eagerly, so the facade must already hold storage array info when the profile is
        // built.
        m_PITConsistencyGroupInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
    }

    /**
     * Add Consistency Group profile for all consistency groups in the system.
     *
     * @param document where the information is to be inserted
     */
    public void addConsistencyGroupsReport(DocumentWrapper document)
    {
        // Delegates to the array overload using the snapshot from construction.
        addConsistencyGroupsReport(document, m_PITConsistencyGroupInfos);
    }

    /**
     * Add Consistency Group profile for specified consistency groups.
     *
     * @param document where the information is to be inserted
     * @param pitConsistencyGroupInfo infos for consistency groups for which to generate report
     */
    public void addConsistencyGroupsReport(DocumentWrapper document, PITConsistencyGroupInfo[] pitConsistencyGroupInfo)
    {
        // The section is skipped only when both conditions hold: the PiT feature is off and there
        // are no groups. If the feature is on and the array is empty, the heading is still
        // written, the summary shows a count of 0, and the details loop writes nothing.
        if (!PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) &&
            ( pitConsistencyGroupInfo == null || pitConsistencyGroupInfo.length == 0 ))
        {
            return;
        }

        // Top heading for the whole section; it uses a larger style argument than the subsection
        // headings, which pass 1.
        document.addTextLine(Resource.getString("PROFILE_CONSISTENCY_GROUPS"), 8);
        document.addNewLine();

        // This call also sets m_document, which the per-group calls below set again to the same
        // document.
        addConsistencyGroupsSummaryReport(document, pitConsistencyGroupInfo);
        document.addNewLine();

        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        document.addNewLine();
        for (PITConsistencyGroupInfo pgInfo : pitConsistencyGroupInfo)
        {
            // Each group's details are indented one level and followed by a blank line, so
            // consecutive groups stay visually separated.
            document.indent();
            addConsistencyGroupProfileReportFor(document, pgInfo);
            document.unindent();
            document.addNewLine();
        }
    }

    /**
     * Add consistency Group summary for all consistency groups
     * @param document where the information is to be inserted
     */
    public void addConsistencyGroupsSummaryReport(DocumentWrapper document)
    {
        addConsistencyGroupsSummaryReport(document, m_PITConsistencyGroupInfos);
    }

    /**
     * Add consistency Group summary for specified consistency groups
     * @param document where the information is to be inserted
     * @param pitConsistencyGroupInfo infos for consistency groups to summarize
     */
    public void addConsistencyGroupsSummaryReport(DocumentWrapper document, PITConsistencyGroupInfo[] pitConsistencyGroupInfo)

    {
        List<DocumentTableCell> keys = new ArrayList<DocumentTableCell>();
        List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        // Set before any branch so that buildAndAddTableToDocument and addSubHeading write to this
        // document.
        m_document = document;
        // With no groups, a one-row table with the count key and the value "0" is written in place
        // of the summary heading, summary lines and group table.
        if (pitConsistencyGroupInfo == null || pitConsistencyGroupInfo.length == 0)
        {
            keys.add(new DocumentTableCell(Resource.getString("ALL_CONSISTENCY_GROUPS_COUNT")));
            values.add(new DocumentTableCell("0"));
            buildAndAddTableToDocument(keys, values);
            return;
        }

        // The summary model turns the group list into display lines. Lines that are empty strings
        // are dropped below, so no blank lines appear in the profile.
        String[] summaryDataStrings = ConsistencyGroupSummaryPaneModel.fetchSummaryData(Arrays.asList(pitConsistencyGroupInfo));
        addSubHeading(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
        m_document.addNewLine();
        m_document.indent();

        for (String summaryDataStr : summaryDataStrings)
        {
            if (!summaryDataStr.equals(""))
            {
                m_document.addTextLine(summaryDataStr);
            }
        }

        ConsistencyGroupSummaryPaneModel.ConsistencyGroupTableModel tableModel =
            new ConsistencyGroupSummaryPaneModel.ConsistencyGroupTableModel();
        // The table model is loaded with the same group list, and one row is written per group
        // using the seven-column widths.
        tableModel.setObjectList(Arrays.asList(pitConsistencyGroupInfo));
        m_document.addTable(tableModel, TABLE_COLUMN_WIDTHS[3], true);
        // Balances the indent above, so the caller's indentation level is unchanged.
        m_document.unindent();
    }

    /**
     * Creates a consistency group schedule profile for each consistency
     * Group in the given list.
     *
     * @param document which to add the schedule profile(s).
     * @param pitConsistencyGroupInfoList list of consistency group information
     */
    public void addScheduleProfile(DocumentWrapper document,
                                   PITConsistencyGroupInfo[] pitConsistencyGroupInfoList)
    {
        m_document = document;
        // Wraps the whole schedule section in one extra indent level, which is balanced by the
        // unindent after the loop.
        m_document.indent();
        m_document.addTextLine(Resource.getString("PROFILE_CONSISTENCY_GROUPS"), 1);
        m_document.addNewLine();

        for (PITConsistencyGroupInfo pitCGInfo : pitConsistencyGroupInfoList)
        {
            m_document.indent();
            // A group without a schedule gets a line with its label followed by an indented
            // empty-schedule message. A group with a schedule is handed to ProfileUtil, which
            // writes its schedule profile into the same document.
            if (pitCGInfo.getScheduleInstanceInfo() == null)
            {
                // MessageFormat takes an Object array; the label fills placeholder {0} of the
                // PROFILE_CONSISTENCY_GROUP pattern.
                Object[] args = new String[1];
                args[0] = pitCGInfo.getUserAssignedLabel();
                document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONSISTENCY_GROUP"), args));
                document.indent();
                document.addTextLine(Resource.getString("SCHEDULE_LIST_EMPTY"));
                document.unindent();
            }
            else
            {
                ProfileUtil.buildScheduleProfileFor(pitCGInfo.getScheduleInstanceInfo(), m_document, true);
            }

            // Per-group indent and unindent are paired in both branches, so each group starts at
            // the same level.
            m_document.unindent();
            m_document.addNewLine();
        }
        m_document.unindent();
    }

    /**
     * Creates a consistency group schedule profile for all consistency
     * Groups in the storage array.
     *
     * @param document to add the profile to.
     */
    public void addScheduleProfile(DocumentWrapper document)
    {
        // Uses the construction-time snapshot; the array overload iterates it directly.
        addScheduleProfile(document, m_PITConsistencyGroupInfos);
    }

    /**
     * Adds the given consistency group profile.
     *
     * @param document document to which to add profile.
     * @param pitCGInfo The pit consistency group info of the node to build profile.
     */
    public void addConsistencyGroupProfileReportFor(DocumentWrapper document, PITConsistencyGroupInfo pitCGInfo)
    {
        // Both shared fields are set here, and the order below fixes the order of the blocks in
        // the output: title, counts, PiT images, repository.
        m_PITConsistencyGroupInfo = pitCGInfo;
        m_document = document;

        addConsistencyGroupNodeTitleAndIcon();
        m_document.addNewLine();

        m_document.indent();
        addStatusMemberAndPitVolumeCount();
        // add some extra blank space
        m_document.addNewLine();

        addPiTImageDetails();
        m_document.addNewLine();

        addRepositoryDetails();
        // Balances the indent opened after the title, so only the title sits at the caller's
        // level.
        m_document.unindent();
    }

    private void addConsistencyGroupNodeTitleAndIcon()
    {
        String name = m_PITConsistencyGroupInfo.getUserAssignedLabel();
        // An empty label is shown as the localized unnamed text, so the title never renders an
        // empty name.
        if ( name.length() == 0 )
        {
            name = Resource.getString("UNNAMED");
        }

        DocumentTableCell cell =
            new DocumentTableCell(MessageFormat.format(Resource.getString("CG_PROFILE_NAME_PROPERTIES_TITLE"), name));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_CONSISTENCY_GROUP"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);

        // The title is laid out as a one-cell table so that it can carry the icon and the styling
        // set above.
        m_document.addTable(new DocumentTableCell[][] { { cell }}, TITLE_COLUMN_WIDTHS );
    }

    private void addStatusMemberAndPitVolumeCount()
    {
        List<DocumentTableCell> keys = new ArrayList<DocumentTableCell>();
        List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_STATUS")));
        // The status text comes from the group, while the icon is chosen by getStatusIconURLFor
        // from the numeric status of the same group.
        DocumentTableCell doc = new DocumentTableCell(m_PITConsistencyGroupInfo.getStatusString());
        doc.setIconURL(getStatusIconURLFor());
        values.add(doc);

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_MEMBER_VOLUMES")));
        // Both counts are array lengths; for example, a group with 4 member volumes and 2 PiT
        // volumes shows "4" and "2".
        values.add(new DocumentTableCell(new Integer(m_PITConsistencyGroupInfo.
                                                     getAssociatedConsistencyGroupMemberInfos().length).toString()));

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_PIT_VOLUMES")));
        values.add(new DocumentTableCell(new Integer(m_PITConsistencyGroupInfo.
                                                     getAssociatedConsistencyGroupViewInfos().length).toString()));

        buildAndAddTableToDocument(keys, values);
    }

    private void addRepositoryDetails()
    {
        addSubHeading(Resource.getString("CG_PROFILE_REPOSITORY"));
        m_document.indent();

        List<DocumentTableCell> keys = new ArrayList<DocumentTableCell>();
        List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_REPO_VOLUMES")));
        values.add(new DocumentTableCell(getTotalRepositoryVolumes()));

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_REPO_FULL_POLICY")));
        // The repository full policy is written as the group's own display string, with no mapping
        // done here.
        values.add(new DocumentTableCell(m_PITConsistencyGroupInfo.getRepoFullPolicyString()));

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_UTILIZATION_ALERT_THRESHOLD")));
        // The threshold is placed into the PROFILE_PERCENTAGE pattern, so how the percent sign and
        // number look is decided by that resource.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"),
                                                              m_PITConsistencyGroupInfo.getFullWarnThreshold())));
        buildAndAddTableToDocument(keys, values);
        m_document.unindent();
    }

    private void addPiTImageDetails()
    {
        //Heading
        addSubHeading(Resource.getString("CG_PROFILE_PIT_IMAGES"));

        // add the table data
        List<DocumentTableCell> keys = new ArrayList<DocumentTableCell>();
        // The keys and values lists grow in step, one value per key, because
        // buildAndAddTableToDocument pairs them by index.
        List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        m_document.indent();


        // a PiT image creation is still pending
        if ( m_PITConsistencyGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING ||
             m_PITConsistencyGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED )
        {
            // When creation is waiting or has failed, a note row is added first with an empty
            // value cell, so the note takes up a key cell and keeps both lists aligned.
            keys.add(new DocumentTableCell(Resource.getString("PIT_PENDING_NOTE")));
            values.add(new DocumentTableCell(new String()));
        }
        // data
        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_TOTAL_PIT_IMAGES")));
        values.add(new DocumentTableCell(new Integer(m_PITConsistencyGroupInfo.
                                                     getAssociatedConsistencyGroupPITInfos().length).toString()));

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_AUTO_DELETE_PIT_IMAGE")));
        values.add(new DocumentTableCell(m_PITConsistencyGroupInfo.getPiTImageAutoDeleteStatusString()));

        // The limit row appears only when a nonzero limit is set. The three leading spaces indent
        // it under the auto-delete row as a sub-item.
        if (m_PITConsistencyGroupInfo.getAutoDeleteLimit() != 0)
        {
            keys.add(new DocumentTableCell("   " + Resource.getString("CG_PROFILE_PIT_IMAGE_LIMIT")));
            values.add(new DocumentTableCell(new Integer(m_PITConsistencyGroupInfo.getAutoDeleteLimit()).toString()));
        }

        keys.add(new DocumentTableCell(Resource.getString("CG_PROFILE_PIT_IMAGE_SCHEDULE")));
        // The schedule row is always written: it shows the schedule status when a schedule exists
        // and "not applicable" otherwise.
        if (m_PITConsistencyGroupInfo.getScheduleInstanceInfo() != null)
        {
            values.add(new DocumentTableCell(m_PITConsistencyGroupInfo.getScheduleInstanceInfo().getStatusString()));
        }
        else
        {
            values.add(new DocumentTableCell(Resource.getString("NOT_APPLICABLE")));
        }

        // Attributes are added only for a valid schedule, which is a separate check from the
        // schedule merely existing. This branch reads the schedule instance without a null check,
        // so it relies on hasValidSchedule being true only when one exists.
        if (m_PITConsistencyGroupInfo.hasValidSchedule())
        {
            keys.add(new DocumentTableCell("   " + Resource.getString("CG_PROFILE_PIT_IMAGE_SCHEDULE_ATTRIBUTES")));
            values.add(new DocumentTableCell(SamUtilities.getScheduleInfo(m_PITConsistencyGroupInfo.getScheduleInstanceInfo().getSchedule())));
        }
        buildAndAddTableToDocument(keys, values);
        m_document.unindent();
    }

    /**
     * Gets the icon used to identify the current consistency Group in relation to its status.
     * @return The icon url.
     */
    public URL getStatusIconURLFor()
    {
        // Maps the current group's numeric status to an icon key. For example, a status of 4
        // selects ICON_OVER_THRESHOLD and a status of -1 selects ICON_EMPTY.
        URL statusIconURL = null;
        switch ( m_PITConsistencyGroupInfo.getStatus())
        {
            case( 1 ):
            {
                statusIconURL = Resource.getIconURL("ICON_OPTIMAL");
                break;
            }

            case( 0 ):
            {
                statusIconURL = Resource.getIconURL("ICON_UNKNOWN");
                break;
            }

            case( -2 ):
            {
                statusIconURL = Resource.getIconURL("ICON_MIXED");
                break;
            }

            case( -1 ):
            {
                statusIconURL = Resource.getIconURL("ICON_EMPTY");
                break;
            }

            case( 2 ):
            {
                statusIconURL = Resource.getIconURL("ICON_FAILED");
                break;
            }

            case( 3 ):
            {
                statusIconURL = Resource.getIconURL("ICON_PROPS_FAILED");
                break;
            }

            case( 4 ):
            {
                statusIconURL = Resource.getIconURL("ICON_OVER_THRESHOLD");
                break;
            }

            default:
            {
                // Any status not listed above is logged at SEVERE and still gets the
                // needs-attention icon, so the method returns an icon URL rather than failing.
                Trace.getComponent(56).println(Level.SEVERE, "Unknown PITConsistencyGroupInfo status of : "+m_PITConsistencyGroupInfo.getStatus());
                statusIconURL = Resource.getIconURL("ICON_NEEDATT");
                break;
            }
        }

        return statusIconURL;
    }

    private void addSubHeading(String heading)
    {
        // Subheadings use the same style argument 1 as the details and schedule section headings.
        m_document.addTextLine(heading, 1);
    }

    private String getTotalRepositoryVolumes()
    {
        // Sums the repository volumes across every PiT group in the consistency group. For
        // example, PiT groups with 2 and 3 repository volumes give "5", and a group with no PiT
        // groups gives "0".
        int repositoryVolumeCount = 0;
        /** loop through the PiT groups to gather count of repos **/
        for (PITGroupInfo pitGrpInfo : m_PITConsistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos())
        {
            repositoryVolumeCount += pitGrpInfo.getConcatVolumeInfo().getRepositoryVolumeInfos().length;
        }
        return Integer.toString(repositoryVolumeCount);
    }

    /*
     * Builds a two column table from the given lists of document
     * table cells to keys and values then adds this table to the
     * document.
     *
     * @param keys list of table cell keys
     * @param values list of table cell values
     */
    private void buildAndAddTableToDocument(List<DocumentTableCell> keys, List<DocumentTableCell> values)
    {
        // One row per key, each row holding a key cell and a value cell. For example, 3 keys give
        // a 3×2 table, and values must have at least as many entries as keys.
        DocumentTableCell[][] table = new DocumentTableCell[keys.size()][2];
        for ( int rowIndex = 0; rowIndex < keys.size(); rowIndex++ )
        {
            table[rowIndex][0] = keys.get(rowIndex);
            table[rowIndex][1] = values.get(rowIndex);
        }

        // Every key/value table shares the widths in row 0, so all these tables line up in the
        // profile.
        m_document.addTable(table, TABLE_COLUMN_WIDTHS[0], true);
    }
}
