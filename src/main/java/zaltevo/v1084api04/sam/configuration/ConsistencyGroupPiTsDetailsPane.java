/*
 * Shows a consistency group's points in time in two linked tables. The upper table lists the
 * group's consistency-group PiTs, and the lower table lists the member-volume PiTs of the row
 * selected above. refreshPane reloads the upper table from the storage array info, using the
 * stored group reference. A selection listener on the upper table turns the chosen row into member
 * PiTs. The lower model's one-argument setObjectList then starts a background busy task that
 * computes repository usage for PiTs reporting zero, and afterwards installs the list together
 * with those computed values. Building the tables follows a fixed order, because the member table
 * attaches its listener to the upper table.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.logicalviewtree.ConsistencyGroupPiTsNode;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.ObjectTableManager;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.table.SystemStringCellRenderer;
import zaltevo.v1084api04.shared.table.Timestamp;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.symbol.PITConsistencyGroupRef;
import zaltevo.versioned.sam.jal.PITInfo;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class ConsistencyGroupPiTsDetailsPane extends SelectableDetailsSplitPane
{

    private StorageArrayFacade m_Facade;
    /**
     * Only the reference is kept, and it is resolved against the storage array info on every
     * refresh, so a group that no longer resolves yields an empty table.
     */
    private PITConsistencyGroupRef m_PitConsistencyGroupRef;
    private ObjectJTable m_ConsistencyGroupPiTsTable;
    private ConsistencyGroupPitTableModel m_ConsistencyGroupPitsTableModel;
    private MemberPitTableModel m_MemberPitTableModel;
    private ObjectJTable m_MemberPitTable;
    /**
     * Owner window for the background busy task that the member table model starts.
     */
    private Window m_Parent;


    public ConsistencyGroupPiTsDetailsPane(ConsistencyGroupPiTsNode node, PITConsistencyGroupInfo masterNode, LogicalView logicalTree,
        StorageArrayFacade facade)
    {
        super(node, logicalTree, facade);
        m_Facade = facade;
        m_Parent = logicalTree.m_Parent;
        // Only the group reference is taken from masterNode, not the info object itself, so each
        // refresh reads current data.
        m_PitConsistencyGroupRef = masterNode.getCgRef();
        initialize();
    }

    protected void buildPane()
    {
        // This must run before buildMemberPitsTable, which registers its selection listener on
        // m_ConsistencyGroupPiTsTable and would otherwise find it null.
        m_ConsistencyGroupPiTsTable = buildConsistencyGroupPitsTable();
        JPanel consistencyGroupPiTsPanel = buildSelectableTablePanel(m_ConsistencyGroupPiTsTable, Resource.getString("CONSISTENCY_GROUP_PIT_PANE_GROUP_TABLE_LABEL"),
            Resource.getChar("CONSISTENCY_GROUP_PIT_PANE_GROUP_TABLE_MNEMONIC"));
        // The upper table is passed in together with the select-from-above label, which ties this
        // panel to that table's selection.
        JPanel memberPiTsPanel = buildSelectableTablePanel(buildMemberPitsTable(), Resource.getString("CONSISTENCY_GROUP_PIT_PANE_PIT_TABLE_LABEL"),
            Resource.getChar("CONSISTENCY_GROUP_PIT_PANE_PIT_TABLE_MNEMONIC"), Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"), m_ConsistencyGroupPiTsTable);
        addPane(consistencyGroupPiTsPanel);
        addPane(memberPiTsPanel);
    }


    protected void refreshPane()
    {
        // A group that no longer resolves gives an empty list, which clears the table instead of
        // failing.
        List<ConsistencyGroupPITInfo> consistencyGroupPiTsList = getConsistencyGroupPitInfoObjects();
        ((ConsistencyGroupPiTsDetailsPane.ConsistencyGroupPitTableModel)(m_ConsistencyGroupPitsTableModel)).setObjectList(consistencyGroupPiTsList);
        // Resizing after the data change makes rows and columns fit the new content.
        m_ConsistencyGroupPiTsTable.setTableRowAndColumnSizes();
    }

    private ObjectJTable buildConsistencyGroupPitsTable()
    {
        ConsistencyGroupPitTableModel consistencyGroupTableModel = new ConsistencyGroupPitTableModel();
        ObjectJTable consistencyPitTable = new ObjectJTable(consistencyGroupTableModel);
        // Model indexes 1 and 2 are COLUMN_STATUS and COLUMN_CREATION_METHOD; looking columns up
        // by model index keeps the renderers on the right data when the view reorders or sorts.
        TableColumn statusColumn = consistencyPitTable.getColumnForModelIndex(1);
        StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
        statusColumn.setCellRenderer(statusCellRenderer);
        TableColumn creationMethodColumn = consistencyPitTable.getColumnForModelIndex(2);
        SystemStringCellRenderer systemStringCellRenderer = new SystemStringCellRenderer();
        creationMethodColumn.setCellRenderer(systemStringCellRenderer);
        // Single selection ties the member table to exactly one consistency-group PiT.
        consistencyPitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        consistencyPitTable.setAutoCreateRowSorter(true);
        // Kept so refreshPane can push new rows into the same model this table displays.
        m_ConsistencyGroupPitsTableModel = consistencyGroupTableModel;
        return consistencyPitTable;
    }

    private ObjectJTable buildMemberPitsTable()
    {
        m_MemberPitTableModel = new MemberPitTableModel();
        m_MemberPitTable = new ObjectJTable(m_MemberPitTableModel);
        // Index 2 is COLUMN_MEMBER_PIT_STATUS and index 4 is COLUMN_CREATION_METHOD in
        // MemberPitTableModel.
        TableColumn statusColumn = m_MemberPitTable.getColumnForModelIndex(2);
        StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
        statusColumn.setCellRenderer(statusCellRenderer);
        TableColumn creationMethodColumn = m_MemberPitTable.getColumnForModelIndex(4);
        SystemStringCellRenderer systemStringCellRenderer = new SystemStringCellRenderer();
        creationMethodColumn.setCellRenderer(systemStringCellRenderer);
        m_MemberPitTable.setAutoCreateRowSorter(true);
        m_MemberPitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        MemberPiTsTableManager memberPiTsTableManager = new MemberPiTsTableManager(m_MemberPitTableModel);
        // Links the two tables: a selection in the upper table is turned into a member PiT list by
        // the manager's updateData.
        m_ConsistencyGroupPiTsTable.addObjectSelectionListener(memberPiTsTableManager);
        return m_MemberPitTable;
    }


    private List<ConsistencyGroupPITInfo> getConsistencyGroupPitInfoObjects()
    {
        ArrayList<ConsistencyGroupPITInfo> consistencyGroupPitInfoList = new ArrayList<ConsistencyGroupPITInfo>();
        PITConsistencyGroupInfo pitConsistencyGroupInfo = m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(m_PitConsistencyGroupRef);
        if(pitConsistencyGroupInfo != null)
        {
            // The group's consistency-group PiTs are copied one by one into a growable list.
            ConsistencyGroupPITInfo[] consistencyGroupPitInfoArr = pitConsistencyGroupInfo.getAssociatedConsistencyGroupPITInfos();
            for(ConsistencyGroupPITInfo item : consistencyGroupPitInfoArr)
                consistencyGroupPitInfoList.add(item);
        }
        return consistencyGroupPitInfoList;
    }

      private class MemberPiTsTableManager extends ObjectTableManager<zaltevo.v1084api04.sam.jal.PITInfo>
        {
            public MemberPiTsTableManager(AbstractObjectsTableModel<zaltevo.v1084api04.sam.jal.PITInfo> temp)
            {
                super(temp);
            }

            /**
             * A null selection gives an empty list. Otherwise each selected row replaces the list
             * with its own member PiTs, so with the single-selection upper table the result is the
             * PiTs of the one selected row. Arrays.asList returns a fixed-size view backed by the
             * returned array.
             */
            public List<zaltevo.v1084api04.sam.jal.PITInfo> updateData(EventObject objEvt, List<Object> selectedObjects)
            {
                List<zaltevo.v1084api04.sam.jal.PITInfo> objectListToReturn = new ArrayList<zaltevo.v1084api04.sam.jal.PITInfo>();
                if(selectedObjects != null)
                {
                    // The raw cast assumes every selected object is a ConsistencyGroupPITInfo, the
                    // row type of the upper table's model.
                    for ( ConsistencyGroupPITInfo selectedObject : (List<ConsistencyGroupPITInfo>)(List)selectedObjects)
                        objectListToReturn = Arrays.asList(selectedObject.getAssociatedPITInfos());
                }
                return objectListToReturn;
            }

        }


   /**
    * Each row is a consistency-group PiT. Timestamp and creation method come from the row's first
    * member PiT, and status comes from the row itself.
    */
   public static class ConsistencyGroupPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo>
    {
        public static final int COLUMN_PIT_TIMESTAMP = 0;
        public static final int COLUMN_STATUS = 1;
        public static final int COLUMN_CREATION_METHOD = 2;

        public ConsistencyGroupPitTableModel()
        {
            final List<String> columnNameList = new ArrayList<String>();
            columnNameList.add(Resource.getString("TIMESTAMP_HEADER"));
            columnNameList.add(Resource.getString("STATUS_HEADER"));
            columnNameList.add(Resource.getString("CREATION_METHOD_HEADER"));
            setColumnNames(columnNameList);
        }

        public Class<?> getColumnClass (int column)
        {
            Class columnClass;
            switch (column)
            {
                case COLUMN_PIT_TIMESTAMP:
                    columnClass = Timestamp.class;
                    break;
                case COLUMN_STATUS:
                case COLUMN_CREATION_METHOD:
                    columnClass = String.class;
                    break;
                default:
                    // An unknown column trips the assertion when assertions are enabled, and
                    // otherwise falls back to String.
                    assert false : column;
                    columnClass = String.class;
            }
            return columnClass;
        }

        protected Object getColumnAt(ConsistencyGroupPITInfo row, int col)
        {
            Object columnAt =  "";
            zaltevo.v1084api04.sam.jal.PITInfo[] memberPiTInfos = row.getAssociatedPITInfos();
            zaltevo.v1084api04.sam.jal.PITInfo memberPITInfo = null;
            // Only the first member PiT is consulted; an empty member array leaves memberPITInfo
            // null.
            if(memberPiTInfos.length > 0)
                memberPITInfo = memberPiTInfos[0];
            switch (col)
            {
                case COLUMN_PIT_TIMESTAMP:
                    // With no member PiT, the cell holds the Integer 0 instead of a Timestamp.
                    if(memberPITInfo != null)
                        columnAt = new Timestamp((long) memberPITInfo.getPitTimestamp());
                    else
                        columnAt = 0;
                    break;
                case COLUMN_STATUS:
                    if(row != null)
                        columnAt = row.getStatusString();
                    break;
                case COLUMN_CREATION_METHOD:
                    // With no member PiT, the creation method cell is empty text.
                    if(memberPITInfo != null)
                        columnAt = memberPITInfo.getCreationMethodString();
                    else
                        columnAt = "";
                    break;
                default:
                    assert false : col;
            }
            return columnAt;
        }
    }

    /**
     * Each row is a member-volume PiT. mi_LatestPitInfoCapacity holds the computed repository
     * usage for PiTs whose own utilization reads zero, and the whole map is replaced on each load.
     */
    private class MemberPitTableModel extends AbstractObjectsTableModel<zaltevo.v1084api04.sam.jal.PITInfo>
    {

        private Map<zaltevo.v1084api04.sam.jal.PITInfo, Long> mi_LatestPitInfoCapacity = new HashMap<zaltevo.v1084api04.sam.jal.PITInfo, Long>();
        public static final int COLUMN_PIT_TIMESTAMP = 0;
        public static final int COLUMN_MEMBER_NAME = 1;
        public static final int COLUMN_MEMBER_PIT_STATUS = 2;
        public static final int COLUMN_REPOSITORY_USAGE = 3;
        public static final int COLUMN_CREATION_METHOD = 4;

        MemberPitTableModel()
        {
            final List<String> columnNameList = new ArrayList<String>();
            // TWOLINE_HEADER is a MessageFormat pattern wrapped around four of the header texts;
            // the status header is used as it stands.
            columnNameList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("TIMESTAMP_HEADER")));
            columnNameList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("MEMBER_NAME_HEADER")));
            columnNameList.add(Resource.getString("MEMBER_PIT_STATUS_HEADER"));
            columnNameList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("REPOSITORY_USAGE_HEADER")));
            columnNameList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("CREATION_METHOD_HEADER")));
            setColumnNames(columnNameList);
        }

        public Class<?> getColumnClass (int tableColumn)
        {
            Class columnClass;
            switch (tableColumn)
            {
                case COLUMN_PIT_TIMESTAMP:
                    columnClass = Timestamp.class;
                    break;
                case COLUMN_MEMBER_NAME:
                case COLUMN_MEMBER_PIT_STATUS:
                case COLUMN_CREATION_METHOD:
                    columnClass = String.class;
                    break;
                case COLUMN_REPOSITORY_USAGE:
                    columnClass = Capacity.class;
                    break;
                default:
                    assert false : tableColumn;
                    columnClass = String.class;
            }
            return columnClass;
        }

        /**
         * Create and run a background task that computes the repository usage of the given PiTs and then updates
         * the table data in the model.
         */
        public void setObjectList(List<? extends PITInfo> pitInfoList)
        {
            // The task is given the outer m_MemberPitTableModel rather than this, so its results
            // land in the model the member table was built with.
            CGPitRepositoryUsageTask computeReposUsageTask = new CGPitRepositoryUsageTask(pitInfoList,
                m_MemberPitTableModel, m_Facade);
            TaskFactory.createBackgroundBusyTask(computeReposUsageTask, m_Parent).run();
        }

        public void setObjectList(List<? extends PITInfo> objects, Map<PITInfo, Long> latestPitInfoCapacity)
        {
            // The raw casts bridge the versioned PITInfo key type to this package's PITInfo. The
            // map is stored before the rows are set, so it is already in place when the new rows
            // are read.
            mi_LatestPitInfoCapacity = (Map<zaltevo.v1084api04.sam.jal.PITInfo, Long>) (Map) latestPitInfoCapacity;
            super.setObjectList((List) objects);
        }


        protected Object getColumnAt(zaltevo.v1084api04.sam.jal.PITInfo row, int col)
        {
            Object columnAt;
            switch (col)
            {
                case COLUMN_PIT_TIMESTAMP:
                    columnAt = new Timestamp((long) row.getPitTimestamp());
                    break;
                case COLUMN_MEMBER_NAME:
                    columnAt = row.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                case COLUMN_MEMBER_PIT_STATUS:
                    columnAt = row.getStatusString();
                    break;
                case COLUMN_REPOSITORY_USAGE:
                    // A utilization of zero means the value comes from the computed map; otherwise
                    // the PiT's own figure is used. Example: a PiT reporting 0 with a map entry of
                    // 4096 shows Capacity(4096), while a PiT reporting 2048 shows Capacity(2048)
                    // and the map is not read.
                    if (row.getRepositoryCapacityUtilization() == 0)
                    {
                        Long capacityValue = mi_LatestPitInfoCapacity.get(row);
                        columnAt = new Capacity(capacityValue.longValue());
                    }
                    else
                    {
                        columnAt = new Capacity(row.getRepositoryCapacityUtilization());
                    }
                    break;
                case COLUMN_CREATION_METHOD:
                    columnAt = row.getCreationMethodString();
                    break;
                default:
                    columnAt = "";
                    assert false : col;
            }
            return columnAt;
        }
    }

    /**
     * Runs as a background busy task. It computes repository usage for the PiTs reporting zero,
     * then hands the full PiT list and the computed values to the member model.
     */
    private class CGPitRepositoryUsageTask extends AbstractTask<Void>
    {
        private List<? extends PITInfo> mi_PITs;
        private List<PITGroupInfo> mi_PITGroups;
        private StorageArrayFacade mi_Facade;
        private MemberPitTableModel mi_MemberPitTableModel;
        /**
         * A new map for each task, filled by doTask and passed on by done.
         */
        private Map<zaltevo.v1084api04.sam.jal.PITInfo, Long> mi_LatestPitInfoCapacity = new HashMap<zaltevo.v1084api04.sam.jal.PITInfo, Long>();

        public CGPitRepositoryUsageTask(List<? extends PITInfo> pitInfoList, MemberPitTableModel memberPitTableModel,
            StorageArrayFacade facade)
        {
            mi_PITs = pitInfoList;
            mi_MemberPitTableModel = memberPitTableModel;
            mi_Facade = facade;
        }

        @Override
        protected Void doTask(boolean silent, boolean interrupt) throws Exception
        {
            List<zaltevo.v1084api04.sam.jal.PITInfo> newPitInfoList = new ArrayList<zaltevo.v1084api04.sam.jal.PITInfo>();

            // Only PiTs reporting zero utilization are sent for computation, since the others
            // already carry a figure.
            for (zaltevo.v1084api04.sam.jal.PITInfo pit : (List<zaltevo.v1084api04.sam.jal.PITInfo>) (List) mi_PITs)
            {
                if (pit.getRepositoryCapacityUtilization() == 0)
                {
                    newPitInfoList.add(pit);
                }

            }
            // The computation call is skipped entirely when the list is empty or every PiT already
            // has a figure.
            if (newPitInfoList.size() != 0)
            {
                List<Long> capacityUtilizations = PiTUtils.computePITSReposUsage(newPitInfoList, mi_Facade);
                // Results are paired by position, so computePITSReposUsage must return one value
                // per input PiT, in input order. Example: inputs [a, b] with results [100, 200]
                // map a to 100 and b to 200.
                for (int i = 0; i < newPitInfoList.size(); i++)
                {
                    mi_LatestPitInfoCapacity.put(newPitInfoList.get(i), capacityUtilizations.get(i));
                }
            }
            return null;
        }

        @Override
        protected void done()
        {
            try
            {
                // All PiTs are passed in, not just the recomputed ones; the map covers only those
                // that reported zero.
                mi_MemberPitTableModel.setObjectList(mi_PITs, (Map) mi_LatestPitInfoCapacity);
                m_MemberPitTable.setTableRowAndColumnSizes();
            }
            catch (Exception ex)
            {
                // Failures while updating the model are logged as warnings with their stack trace
                // and are not rethrown.
                Trace.getComponent(119).println(Level.WARNING,
                    "Exception while updating the model for the CG pit.");
                Trace.getComponent(119).printStackTrace(Level.WARNING, ex);
            }
        }

    }
}
