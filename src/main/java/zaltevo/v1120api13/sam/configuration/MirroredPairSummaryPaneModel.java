/*
 * Backs the mirrored-pair summary pane. A background task fetches every async mirror pair and the
 * repository capacity available to each one, and stores both lists in this model's fields.
 * refreshData then hands those two lists to the nested table model, which shows one row per pair
 * across seven columns. fetchSummaryStrings counts the same pair list into four header lines. The
 * pair list and the capacity list are matched by position, so they must come from the same task
 * run, and both fields stay null until that task has run.
 */
package zaltevo.v1120api13.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.mirror.MirrorUtils;
import zaltevo.v1120api13.shared.AbstractObjectsTableModel;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.table.AvailableCapacity;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.StatusCellRenderer;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class MirroredPairSummaryPaneModel implements OrganizerNodeSummaryPaneModel {
    
    /**
     * Trace channel used only to report a row whose capacity entry cannot be found.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    /**
     * Table model with one row per mirror pair; the capacity column reads a second list that is
     * parallel to the row list.
     */
    public static class MirroredPairTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupMirrorMemberInfo> {
        
        // The constants to determine the column index.
        private static final int MIRRORED_PAIR_PRIMARY_VOLUME = 0;
        /**
         * Each index is one past the previous, giving columns 0 to 6; the header list built in the
         * constructor must be added in this same order.
         */
        private static final int MIRRORED_PAIR_SECONDARY_VOLUME = MIRRORED_PAIR_PRIMARY_VOLUME + 1;
        private static final int MIRRORED_PAIR_STATUS = MIRRORED_PAIR_SECONDARY_VOLUME + 1;
        private static final int ASSOCIATED_ASYNCH_MIRROR_GROUP = MIRRORED_PAIR_STATUS + 1;
        private static final int TOTAL_REPO_CAPACITY = ASSOCIATED_ASYNCH_MIRROR_GROUP + 1;
        private static final int AVAILABLE_REPO_CAPACITY = TOTAL_REPO_CAPACITY + 1;
        private static final int REPO_STATUS = AVAILABLE_REPO_CAPACITY + 1;
        /**
         * Available repository capacity per pair, where entry i belongs to row object i; it is
         * null until setObjectList has been called.
         */
        private List<Long> mi_availableCapacityList;

        public MirroredPairTableModel (StorageArrayFacade storageArrayFacade)
        {
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("MIRRORED_PAIR_PRIMARY_VOLUME"));       //0
            columnNames.add(Resource.getString("MIRRORED_PAIR_SECONDARY_VOLUME"));     //1
            columnNames.add(Resource.getString("STATUS_HEADER"));                      //2
            columnNames.add(Resource.getString("ASSOCIATED_ASYNCH_MIRROR_GROUP"));     //3
            columnNames.add(Resource.getString("TOTAL_REPO_CAPACITY"));                //4
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY"));    //5
            columnNames.add(Resource.getString("REPO_STATUS"));                        //6
            // Seven header names, in the same order as the index constants above.
            setColumnNames(columnNames);
        }
        
        @Override
        public Class<?> getColumnClass(int column)
        {
            // Capacity columns report their own value classes so the table can render and sort
            // them as capacities instead of as text.
            Class<?> value = null;
            switch (column)
            {
            case MIRRORED_PAIR_PRIMARY_VOLUME:
            case MIRRORED_PAIR_SECONDARY_VOLUME:
            case MIRRORED_PAIR_STATUS:
            case ASSOCIATED_ASYNCH_MIRROR_GROUP:
            case REPO_STATUS:
                value = String.class;
                break;
            case TOTAL_REPO_CAPACITY:
                value = Capacity.class;
                break;
            case AVAILABLE_REPO_CAPACITY:
                value = AvailableCapacity.class;
                break;
            default:
                // An unknown column trips the assertion when assertions are enabled; otherwise it
                // falls back to String.
                assert false : column;
                value = String.class;
                break;
            }
            return value;
        }
        
        @Override
        public Object getColumnAt (AsyncMirrorGroupMirrorMemberInfo tableEntry, int column)
        {
            // Stays the empty string if a case below sets nothing, as happens in the capacity
            // column when no capacity entry matches.
            Object value = "";
            switch (column)
            {
            case MIRRORED_PAIR_PRIMARY_VOLUME:
                String primaryMember = tableEntry.getPrimaryVolumeLabel();
                // local role 1: the local array holds the primary member
                if (tableEntry.getAsyncMirrorGroupInfo().getLocalRole().getValue() == 1)
                {
                    value = MessageFormat.format(Resource.getString("LOCAL_MEMBER"), primaryMember);
                }
                else
                {
                    value = primaryMember;
                }
                break;
            case MIRRORED_PAIR_SECONDARY_VOLUME:
                String secondaryMember = tableEntry.getSecondaryVolumeLabel();
                // local role 2: the local array holds the secondary member
                if (tableEntry.getAsyncMirrorGroupInfo().getLocalRole().getValue() == 2)
                {
                    value = MessageFormat.format(Resource.getString("LOCAL_MEMBER"), secondaryMember);
                }
                else
                {
                    value = secondaryMember;
                }
                break;
            case MIRRORED_PAIR_STATUS:
                value = tableEntry.getStatusString();
                break;
            case ASSOCIATED_ASYNCH_MIRROR_GROUP:
                value = tableEntry.getAsyncMirrorGroupInfo().getUserAssignedLabel();
                break;
            case TOTAL_REPO_CAPACITY:
                // An incomplete pair gets a Capacity of -1 instead of having its total repository
                // capacity read.
                if(!tableEntry.isIncomplete())
                    value = new Capacity(tableEntry.getTotalRepositoryCapacity().longValue());
                else
                    value = new Capacity(-1);
                break;
            case AVAILABLE_REPO_CAPACITY:
                if(tableEntry.isIncomplete())
                {
                    // Incomplete pairs get -1 for both values and skip the list lookup.
                    value = new AvailableCapacity(-1, -1);
                    break;
                }
                // indexOf matches with equals and returns the first hit, so two equal entries
                // would both take the capacity at the first one's position; for example, the entry
                // in row 2 reads mi_availableCapacityList.get(2).
                int index = this.getObjectList().indexOf(tableEntry);
                // Guards against a missing capacity list, an entry that is not in the row list,
                // and a capacity list shorter than the row list.
                if(null != mi_availableCapacityList && index != -1 &&
                        index < mi_availableCapacityList.size())
                {
                    value = new AvailableCapacity(mi_availableCapacityList.get(index), 
                        tableEntry.getTotalRepositoryCapacity().longValue());
                    break;
                }
                else
                {
                    // In this branch value remains "", so the cell shows empty text instead of an
                    // AvailableCapacity.
                    TRACE_COMPONENT.println(Level.SEVERE, "mirror pair cannot be found in the model.");
                }

            break;
            case REPO_STATUS:
                value = tableEntry.getRepositoryStatusString();
                break;
            default:
                assert false : column;
                value = "";
                break;
            }
            return value;
        }

        /** set the mirror pair details along with it's respective avaialble capacity details
         * 
         * @param mirrorPairInfoList
         * @param availableCapacityList
         */
        public void setObjectList(List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairInfoList, List<Long> availableCapacityList)
        {
            // Capacities are looked up by position in mirrorPairInfoList, so both lists must come
            // from one fetch and keep the same order.
            mi_availableCapacityList = availableCapacityList;
            super.setObjectList(mirrorPairInfoList);
        }
    }

    /**
     * Facade that the refresh task queries for pairs and capacities.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Written by the refresh task and read by refreshData and fetchSummaryStrings.
     */
    private List<AsyncMirrorGroupMirrorMemberInfo> m_MirroredPairs;
    private MirroredPairTableModel m_MirroredPairTableModel;
    /**
     * Written by the refresh task and parallel to m_MirroredPairs.
     */
    private List<Long> m_AvailableCapacities;

    //Constructor
    public MirroredPairSummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_MirroredPairTableModel = new MirroredPairTableModel(facade);
    }

    public String[] fetchSummaryStrings()
    {
        // Reads the pairs from the last task run; a null list here would fail in the loop of
        // fetchSummaryData.
        return fetchSummaryData(m_MirroredPairs);
    }

    /**
     * Returns exactly four strings in this order: total pairs, local primaries, local secondaries,
     * and the optimal/non-optimal status. For example, with 4 pairs of which 2 have local role 1,
     * 1 is complete with another role, and 1 is incomplete with another role, the counts are 4, 2
     * and 1. If 1 of the complete pairs has member state 2, the status line gets 1 and 3.
     */
    public static String[] fetchSummaryData(List<AsyncMirrorGroupMirrorMemberInfo> mirroredPairs)
    {
        int totalLocalPrimaryVolumes = 0;
        int totalLocalSecondaryVolumes = 0;
        int totalOptimalPairs = 0;
        // The pane reads indices 0 to 3 into its four header labels.
        String[] summaryDataStrings = new String[4];

        for (AsyncMirrorGroupMirrorMemberInfo mirrorpair : mirroredPairs)
        {
            // an incomplete mirror pair whose local role is not primary is not counted as a local secondary volume.
            if (mirrorpair.getAsyncMirrorGroupInfo().getLocalRole().getValue() == 1)
            {
                totalLocalPrimaryVolumes++;
            }
            else if(!mirrorpair.isIncomplete())
            {
                totalLocalSecondaryVolumes++;
            }
            
            // a complete mirror pair whose member state is 2 is counted as OPTIMAL.
            if(!mirrorpair.isIncomplete())
            {
                if (mirrorpair.getAsyncMirrorGroupCompleteMemberInfo().getMemberState().getValue() == 2)
                {
                    totalOptimalPairs++;
                }
            }
        }
        summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_MIRRORED_PAIRS"), mirroredPairs.size());
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("TOTAL_LOCAL_PRIMARY_VOLUMES"), totalLocalPrimaryVolumes);
        summaryDataStrings[2] = MessageFormat.format(Resource.getString("TOTAL_LOCAL_SECONDARY_VOLUMES"), totalLocalSecondaryVolumes);
        // Non-optimal is computed as total minus optimal, so incomplete pairs are always counted
        // as non-optimal.
        summaryDataStrings[3] = MessageFormat.format(Resource.getString("STATUS_STRING"), totalOptimalPairs, mirroredPairs.size() - totalOptimalPairs);           
        return summaryDataStrings;
    }
 

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_MIRRORED_PAIR_LARGE");
    }

    public JComponent getTitleComponent()
    {
        // Returns no title component, so the pane gets none from this model.
        return null;
    }

    public String getTableTitle()
    {
        return Resource.getString("MIRRORED_PAIRS_INFO_TABLE_TITLE");
    }

    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        // The row sorter is created for this model; the status renderers are then attached by
        // model column index.
        table.setModel(m_MirroredPairTableModel);
        table.setAutoCreateRowSorter(true);
        table.getColumnForModelIndex(MirroredPairTableModel.REPO_STATUS).setCellRenderer(new StatusCellRenderer());
        table.getColumnForModelIndex(MirroredPairTableModel.MIRRORED_PAIR_STATUS).setCellRenderer(new StatusCellRenderer());
    }

    public void refreshData()
    {
        // Does no fetching itself; it only pushes the lists from the latest task run into the
        // table model.
        this.m_MirroredPairTableModel.setObjectList(m_MirroredPairs, m_AvailableCapacities);
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("MIRRORED_PAIRS_TABLE_MNEMONIC");
    }

    public Task getRefreshTask()
    {
        // Each call returns a new task instance.
        return new AvailableCapacityFinderTask();
    }
    
    /**
     * Fills the shared pair and capacity fields and returns the capacity list as the task result.
     */
    private class AvailableCapacityFinderTask extends AbstractTask<List<Long>>
    {

        @Override
        protected List<Long> doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Fetch the mirror pair details from the facade.
            m_MirroredPairs = Arrays.asList(SamUtilities.getAllAsyncMirrorPairs(m_Facade));

            // Fetch the repository available capacity for the fetched mirror pairs
            m_AvailableCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(m_MirroredPairs, m_Facade);
            // Capacities are computed from the same m_MirroredPairs list, which keeps the two
            // lists aligned by position.
            return m_AvailableCapacities;
        }
    }
}
