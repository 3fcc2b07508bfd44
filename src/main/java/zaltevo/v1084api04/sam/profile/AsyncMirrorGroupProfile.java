/*
 * Builds the mirror-group section of a printable report inside a DocumentWrapper. The section has
 * a heading, then a summary block of text lines and a table, then a detail table for each group
 * that can be followed by a table of its member pairs. The constructor takes the group list from
 * the facade once. The no-argument overloads report on that list, and the array overloads report
 * on any subset the caller passes. Every method that indents the wrapper also unindents it, so
 * output nesting ends at the level where it began. A separate method counts roles and states into
 * an ordered caption-to-value map.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.configuration.AsyncMirrorGroupDetailsPane;
import zaltevo.v1084api04.sam.configuration.AsyncMirrorGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncMirrorGroupProfile
{
    /**
     * Two widths for the caption and value columns of the per-group detail table built in
     * addMirrorGroupReportFor.
     */
    private static final int[] COLUMN_WIDTH_DETAIL_TABLE = { 80, 50 };
    /**
     * Six widths, one per column of the summary table model handed to addTable.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = { 80, 50, 30, 30, 30, 30 };
    /**
     * Six equal widths for the member pair table, one for each of the six column names set in
     * addAssociatedMirrorPairsFor.
     */
    private static final int[] MIRROR_TABLE_COLUMN_WIDTHS = { 10, 10, 10, 10, 10, 10 };
    /**
     * Summary strings equal to this are skipped instead of being written as blank lines.
     */
    private static final String EMPTY_STRING = "";

    private StorageArrayFacade m_Facade;
    /**
     * Taken once in the constructor and never refreshed here, so the no-argument report methods
     * show the groups as they were when this profile was built.
     */
    private AsyncMirrorGroupInfo[] m_MirrorGroupInfos;

    /**
     * Constructor
     */
    public AsyncMirrorGroupProfile(StorageArrayFacade facade)
    {
        super();
        m_Facade = facade;

        // initialize the list of MirrorGroups to all MirrorGroups
        m_MirrorGroupInfos = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
    }

    /**
     * Adds a report on all Mirror Groups to the given wrapper.
     */
    public void addMirrorGroupReport(DocumentWrapper wrapper)
    {
        AsyncMirrorGroupInfo[] infos = m_MirrorGroupInfos;

        addMirrorGroupReport(wrapper, infos);
    }

    /**
     * Writes the heading, the summary subsection and then the details subsection, where each group
     * gets its title and a detail table with pairs. An empty array returns before anything is
     * written, so no empty headings appear.
     */
    public void addMirrorGroupReport(DocumentWrapper wrapper, AsyncMirrorGroupInfo[] groupInfos)
    {
        // Do nothing if we have zero infos to report on
        if (groupInfos.length == 0)
        {
            return;
        }

        wrapper.addTextLine(Resource.getString("PROFILE_MIRROR_GROUPS"),
                            8);
        wrapper.addNewLine();
        wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"),
                            1);
        addMirrorGroupSummaryReport(wrapper, groupInfos);
        wrapper.addNewLine();
        wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"),
                            1);

        // indent those details
        wrapper.indent();

        for (int i = 0; i < groupInfos.length; i++)
        {
            // add the group title
            wrapper.addNewLine();
            wrapper.addText(getMirrorGroupTitle(groupInfos[i]));

            // indent those details
            wrapper.indent();
            wrapper.addNewLine();

            // add the mirror group report
            addMirrorGroupReportFor(wrapper, groupInfos[i], true);
            wrapper.addNewLine();
            // unindent those group details
            wrapper.unindent();
        }
        wrapper.unindent();
    }

    public void addMirrorGroupSummaryReport(DocumentWrapper wrapper)
    {
        addMirrorGroupSummaryReport(wrapper, m_MirrorGroupInfos);
    }

    /**
     * Writes the non-empty summary strings and then a table of the given groups, all one indent
     * level deeper than the caller's level.
     */
    public void addMirrorGroupSummaryReport(DocumentWrapper wrapper,
                                            AsyncMirrorGroupInfo[] groupInfos)
    {
        // The summary pane model computes the summary strings from a list view of the same array
        // that fills the table below.
        String[] summaryStrings = AsyncMirrorGroupSummaryPaneModel.fetchSummaryStrings(Arrays.asList(groupInfos));
        wrapper.addNewLine();
        wrapper.indent();
        for (String summary : summaryStrings)
        {
            if (!summary.equals(EMPTY_STRING))
            {
                wrapper.addTextLine(summary);
            }
        }

        // do table

        AsyncMirrorGroupSummaryPaneModel.AsyncMirrorGroupTableModel tableModel = new AsyncMirrorGroupSummaryPaneModel.AsyncMirrorGroupTableModel(m_Facade);
        tableModel.setObjectList(Arrays.asList(groupInfos));

        wrapper.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);

        wrapper.unindent();
    }

    /**
     * Builds a two-column table with a caption on the left and a value on the right, one row per
     * attribute in a fixed order. Caption and value lists are appended in lockstep, so index i in
     * both lists belongs to the same row.
     */
    public void addMirrorGroupReportFor(DocumentWrapper wrapper, AsyncMirrorGroupInfo groupInfo,
                                        boolean includePairs)
    {
        List<DocumentTableCell> captionCells = new ArrayList<DocumentTableCell>();
        List<DocumentTableCell> valueCells = new ArrayList<DocumentTableCell>();

        // The minutes pattern formats the sync interval and both time thresholds; the percentage
        // pattern is used only for the repository utilization threshold.
        String subdecimalOnesFormat = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_MINUTES");
        String subdecimalZeroesFormat = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_PERCENTAGE");
        DocumentTableCell captionTableCell;
        DocumentTableCell valueTableCell;

        // The three leading spaces indent each caption inside its cell.
        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_STATUS_TITLE"));
        captionCells.add(captionTableCell);
        valueTableCell = new DocumentTableCell(groupInfo.getStatusString());
        valueTableCell.setIconURL(groupInfo.getStatusIconURL());

        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_LAST_RECOVERY_POINT_TITLE"));
        captionCells.add(captionTableCell);
        String lastRecoveryPointString = MirrorUtils.getLastKnownRecoveryPoint(groupInfo);
        valueTableCell = new DocumentTableCell(lastRecoveryPointString);
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_ROLE_TITLE"));
        captionCells.add(captionTableCell);
        String localRoleString = groupInfo.getLocalRoleString();
        valueTableCell = new DocumentTableCell(localRoleString);
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_REMOTE_ARRAY_TITLE"));
        captionCells.add(captionTableCell);
        String remoteArrayName;
        // Uses the device name from the remote array's coupler when one is found; when the lookup
        // returns null it falls back to the remote array's world wide number from MirrorUtils.
        DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, groupInfo);
        if (null != coupler)
        {
            // Precondition: the coupler object must implement ServiceBrokerSupport for this cast
            // to succeed.
            remoteArrayName = ((ServiceBrokerSupport)coupler).getDeviceName();
        }
        else
        {
            // retrieve the unique identifier for remote device
            remoteArrayName = MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade, groupInfo);
        }
        valueTableCell = new DocumentTableCell(remoteArrayName);
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("PROFILE_ARVM_CONNECTION_TYPE"));
        captionCells.add(captionTableCell);
        valueTableCell = new DocumentTableCell(groupInfo.getConnectionTypeString());
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_SYNC_INTERVAL_TITLE"));
        captionCells.add(captionTableCell);
        int syncIntervalMinutes = groupInfo.getSyncIntervalMinutes();
        // An interval of zero selects the manual-sync caption instead of "0 minutes"; an interval
        // of 30 instead fills the minutes pattern with 30.
        if (syncIntervalMinutes == 0)
        {
            valueTableCell = new DocumentTableCell(Resource.getString("MANUAL_SYNC_INTERVAL_METHOD_CAPTION"));
        }
        else
        {
            valueTableCell = new DocumentTableCell(MessageFormat.format(subdecimalOnesFormat,
                                                                        syncIntervalMinutes));
        }
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_SYNC_THRESHOLD_TITLE"));
        captionCells.add(captionTableCell);

        // When syncing is manual, both alert thresholds show as disabled whatever values the group
        // holds.
        if (syncIntervalMinutes == 0)
        {
            valueTableCell = new DocumentTableCell(Resource.getString("DISABLED"));
        }
        else
        {
            valueTableCell = new DocumentTableCell(MessageFormat.format(subdecimalOnesFormat,
                                                                        groupInfo.getSyncCompletionTimeAlertThresholdMinutes()));
        }
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_RECOVERY_THRESHOLD_TITLE"));
        captionCells.add(captionTableCell);

        if (syncIntervalMinutes == 0)
        {
            valueTableCell = new DocumentTableCell(Resource.getString("DISABLED"));
        }
        else
        {
            valueTableCell = new DocumentTableCell(MessageFormat.format(subdecimalOnesFormat,
                                                                        groupInfo.getRecoveryPointAgeAlertThresholdMinutes()));
        }
        valueCells.add(valueTableCell);

        captionTableCell = new DocumentTableCell("   "
                                                 + Resource.getString("ASYNC_MIRROR_REPOSITORY_THRESHOLD_TITLE"));
        captionCells.add(captionTableCell);
        // The utilization warning threshold fills the percentage pattern, so a stored threshold of
        // 75 becomes that pattern with 75 inserted.
        String thresholdString = MessageFormat.format(subdecimalZeroesFormat,
                                                      groupInfo.getRepositoryUtilizationWarnThreshold());
        valueTableCell = new DocumentTableCell(thresholdString);
        valueCells.add(valueTableCell);

        // Bidimensionalize the cells
        DocumentTableCell[][] cells = new DocumentTableCell[captionCells.size()][2];
        for (int i = 0; i < captionCells.size(); i++)
        {
            cells[i][0] = captionCells.get(i);
            cells[i][1] = valueCells.get(i);
        }

        // Add them to the document
        wrapper.addTable(cells, COLUMN_WIDTH_DETAIL_TABLE, true);

        // Add the member pair infos, if desired
        if (includePairs)
            addAssociatedMirrorPairsFor(wrapper, groupInfo);

    }

    /**
     * If there are pairs on this group, add them to the document after the
     * group report has been added.
     */
    public void addAssociatedMirrorPairsFor(DocumentWrapper wrapper, AsyncMirrorGroupInfo groupInfo)
    {
        List memberInfos;

        // Make a table model
        AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel pairTableModel = new AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel(m_Facade,
                                                                                                                                                       null,
                                                                                                                                                       null,
                                                                                                                                                       false);

        // get the member info's
        memberInfos = AsyncMirrorGroupDetailsPane.getAsyncMirrorGroupMemberInfos(m_Facade,
                                                                                 groupInfo.getGroupRef());

        // When the lookup returns null or an empty list, nothing is written, so a group without
        // members gets no pairs heading.
        if (memberInfos != null && memberInfos.size() > 0)
        {
            List<String> memberTableColumnNameList = new ArrayList<String>();
            // Six column names from keys 0, 1, 2, 4, 5 and 6, one for each entry in
            // MIRROR_TABLE_COLUMN_WIDTHS.
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_0"));
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_1"));
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_2"));
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_4"));
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_5"));
            memberTableColumnNameList.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_6"));

            // repository utilization of the members
            List reposUtilizationList = MirrorUtils.getAsyncMirrorRepositoryUtilization(memberInfos,
                                                                                        m_Facade);

            pairTableModel.setColumnNames(memberTableColumnNameList);
            pairTableModel.setObjectList(memberInfos, reposUtilizationList);

            wrapper.indent();
            wrapper.addNewLine();
            wrapper.addTextLine(Resource.getString("PROFILE_ARVM_MIRRORED_PAIRS"));
            wrapper.addTable(pairTableModel, MIRROR_TABLE_COLUMN_WIDTHS, true);
            wrapper.unindent();
        }
    }

    /**
     * Counts roles and states over the given array and returns captions mapped to display strings.
     * LinkedHashMap keeps the order total, local, remote, status. Example: three groups, two local
     * and in state 2, one remote in another state, give "3", "2", "1" and the status pattern
     * filled with 2 and 1.
     */
    public Map<String, String> getMirrorGroupSummaryParameters(AsyncMirrorGroupInfo[] mirrorGroupInfoArray)
    {
        int localRoleCtr = 0;
        int remoteRoleCtr = 0;
        int optimalStateCtr = 0;
        int errorStateCtr = 0;

        Map<String, String> parameters = new LinkedHashMap<String, String>();

        // count occurrences of group attributes
        for (AsyncMirrorGroupInfo groupInfo : mirrorGroupInfoArray)
        {
            // determine the role summary
            if (groupInfo.getLocalRole().getValue() == 1)
            {
                localRoleCtr++;
            }
            else
            {
                remoteRoleCtr++;
            }

            // determine the status summary
            if (groupInfo.getGroupState().getValue() == 2)
            {
                optimalStateCtr++;
            }
            else
            {
                errorStateCtr++;
            }
        }

        // populate the parameter list in order/format it is to be displayed
        parameters.put(Resource.getString("TOTAL_MIRROR_GROUP_CAPTION"),
                       "" + mirrorGroupInfoArray.length);
        parameters.put(Resource.getString("TOTAL_LOCAL_MIRROR_GROUPS_CAPTION"), "" + localRoleCtr);
        parameters.put(Resource.getString("TOTAL_REMOTE_MIRROR_GROUPS_CAPTION"), "" + remoteRoleCtr);
        parameters.put(Resource.getString("MIRROR_GROUPS_STATUS_CAPTION"),
                       MessageFormat.format(Resource.getString("STATUS_SUMMARY_PATTERN"),
                                            optimalStateCtr, errorStateCtr));
        return parameters;
    }

    public String getMirrorGroupTitle(AsyncMirrorGroupInfo groupInfo)
    {
        // Puts the group's user label into the titled pattern used as each group's heading in the
        // details subsection.
        return MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_LABELLED_TITLE"),
                                    groupInfo.getUserAssignedLabel());
    }
}
