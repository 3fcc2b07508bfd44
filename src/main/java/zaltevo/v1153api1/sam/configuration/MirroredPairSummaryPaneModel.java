/*
 * Supplies the mirrored-pairs summary pane with its data. A refresh task fetches every
 * asynchronous mirror pair from the storage array facade, along with each pair's repository
 * utilization, and stores both lists in this model. refreshData hands the two lists to the nested
 * table model, which shows one row per pair and matches each row to its utilization by list
 * position. fetchSummaryStrings derives four headline counts from the same pair list. The refresh
 * task must have run before either call, because the pair list is only assigned there.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class MirroredPairSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;
    /**
     * Set only by the refresh task and null until it has run; fetchSummaryData iterates it without
     * a null check, so summary strings can only be taken after a refresh.
     */
    private List<AsyncMirrorGroupMirrorMemberInfo> m_MirroredPairs;
    private MirroredPairTableModel m_MirroredPairTableModel;
    /**
     * Repository utilization per pair, read by position: entry i must belong to pair i of
     * m_MirroredPairs.
     */
    private List<Long> m_AvailableCapacities;

    public MirroredPairSummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // One table model is created here and kept; each refreshData call swaps its rows instead
        // of installing a new model on the table.
        m_MirroredPairTableModel = new MirroredPairTableModel(facade);
    }

    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_MirroredPairs);
    }

    /**
     * Counts in one pass. A pair whose local role is primary counts as a local primary whether
     * complete or not. Any other pair counts as a local secondary only when complete. A pair
     * counts as optimal only when it is complete and its member state is optimal, so incomplete
     * pairs always fall into the non-optimal part of the status string. Example: 5 pairs, 3 local
     * primary, 2 secondary of which 1 is incomplete, and 2 optimal give totals 5, 3 and 1, and
     * status {2, 3}.
     */
    public static String[] fetchSummaryData(List<AsyncMirrorGroupMirrorMemberInfo> mirroredPairs)
    {
        int totalLocalPrimaryVolumes = 0;
        int totalLocalSecondaryVolumes = 0;
        int totalOptimalPairs = 0;
        // Always four entries, one for each summary label the pane fills.
        String[] summaryDataStrings = new String[4];

        for (AsyncMirrorGroupMirrorMemberInfo mirrorpair : mirroredPairs)
        {
            if (mirrorpair.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
            {
                totalLocalPrimaryVolumes++;
            }
            else
            {
                if (!mirrorpair.isIncomplete())
                {
                    totalLocalSecondaryVolumes++;
                }
            }
            if (!mirrorpair.isIncomplete() &&
                (mirrorpair.getAsyncMirrorGroupCompleteMemberInfo().getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL))
            {
                totalOptimalPairs ++;
            }
        }

        summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_MIRRORED_PAIRS"),
                                           mirroredPairs.size());
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("TOTAL_LOCAL_PRIMARY_VOLUMES"),
                                           totalLocalPrimaryVolumes);
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("TOTAL_LOCAL_SECONDARY_VOLUMES"),
                                           totalLocalSecondaryVolumes);
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("STATUS_STRING"),
                                           new Object[] {totalOptimalPairs, mirroredPairs.size()-totalOptimalPairs});
        return summaryDataStrings;
    }

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_MIRRORED_PAIR_LARGE");
    }

    public JComponent getTitleComponent()
    {
        return null;
    }

    public String getTableTitle()
    {
        return Resource.getString("MIRRORED_PAIRS_INFO_TABLE_TITLE");
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("MIRRORED_PAIRS_TABLE_MNEMONIC");
    }

    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_MirroredPairTableModel);

        // Sorting happens in the view only; cells still come from getColumnAt with the entry
        // object, and its capacity is found by its position in the unsorted model list.
        table.setAutoCreateRowSorter(true);

        // Renderers are attached by model index, so they stay with these columns even if the view
        // reorders them.
        table.getColumnForModelIndex(MirroredPairTableModel.REPO_STATUS).setCellRenderer(
            new StatusCellRenderer());
        table.getColumnForModelIndex(MirroredPairTableModel.MIRRORED_PAIR_STATUS).setCellRenderer(
            new StatusCellRenderer());
    }

    public void refreshData()
    {
        // Pushes the lists the refresh task last stored; before the task has run, both are null.
        m_MirroredPairTableModel.setObjectList(m_MirroredPairs, m_AvailableCapacities);
    }

    public Task getRefreshTask()
    {
        return new AvailableCapacityFinderTask();
    }

    /**
     * Writes its results into the outer model's fields, where refreshData and fetchSummaryStrings
     * read them; the list it returns is the same capacity list.
     */
    private class AvailableCapacityFinderTask extends AbstractTask<List<Long>>
    {
        public AvailableCapacityFinderTask()
        {
            super();
        }

        @Override
        protected List<Long> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            m_MirroredPairs = Arrays.asList(SamUtilities.getAllAsyncMirrorPairs(m_Facade));

            // Computed from the freshly fetched pair list, so both fields describe the same
            // snapshot.
            m_AvailableCapacities =
                MirrorUtils.getAsyncMirrorRepositoryUtilization(m_MirroredPairs, m_Facade);

            return m_AvailableCapacities;
        }
    }

    public static class MirroredPairTableModel
        extends AbstractObjectsTableModel<AsyncMirrorGroupMirrorMemberInfo>
    {
        /**
         * Column indexes; they must match the order in which the constructor adds the column
         * names, 0 through 6.
         */
        private static final int MIRRORED_PAIR_PRIMARY_VOLUME = 0;
        private static final int MIRRORED_PAIR_SECONDARY_VOLUME = 1;
        private static final int MIRRORED_PAIR_STATUS = 2;
        private static final int ASSOCIATED_ASYNCH_MIRROR_GROUP = 3;
        private static final int TOTAL_REPO_CAPACITY = 4;
        private static final int AVAILABLE_REPO_CAPACITY = 5;
        private static final int REPO_STATUS = 6;

        /**
         * Capacities aligned by index with the object list; getColumnAt treats null as no match.
         */
        private List<Long> mi_availableCapacityList;

        public MirroredPairTableModel(StorageArrayFacade facade)
        {
            super();
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("MIRRORED_PAIR_PRIMARY_VOLUME"));
            columnNames.add(Resource.getString("MIRRORED_PAIR_SECONDARY_VOLUME"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("ASSOCIATED_ASYNCH_MIRROR_GROUP"));
            columnNames.add(Resource.getString("TOTAL_REPO_CAPACITY"));
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY"));
            columnNames.add(Resource.getString("REPO_STATUS"));

            setColumnNames(columnNames);
        }

        /**
         * Reports Capacity and AvailableCapacity for the two capacity columns and String for the
         * rest. An unknown index trips the assertion when assertions are enabled and otherwise
         * falls back to String.
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;

            switch (column)
            {
            case MIRRORED_PAIR_PRIMARY_VOLUME:
            case MIRRORED_PAIR_SECONDARY_VOLUME:
            case MIRRORED_PAIR_STATUS:
            case REPO_STATUS:
            case ASSOCIATED_ASYNCH_MIRROR_GROUP:
                value = String.class;
                break;
            case TOTAL_REPO_CAPACITY:
                value = Capacity.class;
                break;
            case AVAILABLE_REPO_CAPACITY:
                value = AvailableCapacity.class;
                break;
            default:
                assert false : column;
                value = String.class;
            }
            return value;
        }

        @Override
        public Object getColumnAt(AsyncMirrorGroupMirrorMemberInfo tableEntry, int column)
        {
            // Stays an empty string when an available-capacity cell cannot be matched to a
            // capacity.
            Object value = "";
            switch (column)
            {
            case MIRRORED_PAIR_PRIMARY_VOLUME:
                {
                    String primaryMember = tableEntry.getPrimaryVolumeLabel();
                    // The volume on this array is marked with the LOCAL_MEMBER pattern: in this
                    // column when the local role is primary, and in the secondary column when it
                    // is secondary.
                    if (tableEntry.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
                    {
                        value = MessageFormat.format(Resource.getString("LOCAL_MEMBER"),
                                               primaryMember);
                    }
                    else
                    {
                        value = primaryMember;
                    }
                }
                break;

            case MIRRORED_PAIR_SECONDARY_VOLUME:
                {
                    String secondaryMember = tableEntry.getSecondaryVolumeLabel();
                    if (tableEntry.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY)
                    {
                        value = MessageFormat.format(Resource.getString("LOCAL_MEMBER"),
                                               secondaryMember);
                    }
                    else
                    {
                        value = secondaryMember;
                    }
                }
                break;
            case MIRRORED_PAIR_STATUS:
                value = tableEntry.getStatusString();
                break;

            case ASSOCIATED_ASYNCH_MIRROR_GROUP:
                value = tableEntry.getAsyncMirrorGroupInfo().getUserAssignedLabel();
                break;
            case TOTAL_REPO_CAPACITY:
                // Incomplete pairs show -1 instead of reading their total repository capacity.
                if (!tableEntry.isIncomplete())
                {
                    value = new Capacity(tableEntry.getTotalRepositoryCapacity().longValue());
                }
                else
                {
                    value = new Capacity(-1L);
                }
                break;
            case AVAILABLE_REPO_CAPACITY:
                if (tableEntry.isIncomplete())
                {
                    value = new AvailableCapacity(-1L, -1L);
                }
                else
                {
                    // indexOf matches by equals and returns the first hit, or -1 if the entry is
                    // absent. For example, an entry at list position 2 is shown with capacity 2
                    // together with its own total.
                    int index = getObjectList().indexOf(tableEntry);
                    if ((null != mi_availableCapacityList) && (index != -1) &&
                        (index < mi_availableCapacityList.size()))
                    {
                        value = new AvailableCapacity(
                             mi_availableCapacityList.get(index).longValue(),
                            tableEntry.getTotalRepositoryCapacity().longValue());
                    }
                    else
                    {
                        // A failed lookup writes a severe trace, and the cell keeps the empty
                        // string.
                        TRACE_COMPONENT.println(Level.SEVERE,
                                                              "mirror pair cannot be found in the model.");
                    }

                }
                break;
            case REPO_STATUS:
                value = tableEntry.getRepositoryStatusString();
                break;
            default:
                assert false : column;
                value = "";
            }
            return value;
        }

        public void setObjectList(List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairInfoList,
                                  List<Long> availableCapacityList)
        {
            // Capacities are stored before the superclass takes the new rows, so any cell read
            // after that call already sees the matching capacity list.
            mi_availableCapacityList = availableCapacityList;
            super.setObjectList(mirrorPairInfoList);
        }
    }
}
