/*
 * Shows a point-in-time consistency group's member PIT groups in one table and the repository
 * volumes of the selected member in a second table below it. The refresh task looks up the group's
 * PIT group infos through the facade and computes their available repository capacities, storing
 * both lists in fields that refreshPane then hands to the member table model together. Selecting a
 * member row notifies MemberRepositoryTableManager, which rebuilds the repository table from that
 * group's concat volume. buildPane must build the member table before the repository table,
 * because the repository table's manager registers itself as a selection listener on the member
 * table.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.ConsistencyGroupVolumeNode;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class ConsistencyGroupVolumeDetailsPane extends SelectableDetailsSplitPane
{
    
    private static final TraceComponent TRACE_COMPONENT = 
        Trace.getComponent(119);

    /**
     * Used by the refresh task both to look up the consistency group info and to compute available
     * capacities.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Only the reference is kept, so each refresh looks up the current group info through the
     * facade instead of reusing the info passed to the constructor.
     */
    private PITConsistencyGroupRef m_PitConsistencyGroupRef;
    
    private ObjectJTable          m_MemberVolumeTable;
    private MemberVolumeTableModel                      m_MemberVolumeTableModel;
    /**
     * Written by the refresh task and read by refreshPane; the entry at position i pairs with
     * position i of m_AvailableCapacityList.
     */
    private List<PITGroupInfo>                                    m_PitGroupInfos;
    /**
     * Built from m_PitGroupInfos, so its order matches that list;
     * MemberVolumeTableModel.getColumnAt relies on this positional pairing.
     */
    private List<Long>                                  m_AvailableCapacityList;

    /**
     * Contents come only from MemberRepositoryTableManager, driven by the member table's
     * selection.
     */
    private ObjectJTable                  m_MemberRepositoryTable;


    public ConsistencyGroupVolumeDetailsPane(ConsistencyGroupVolumeNode node,
                                            PITConsistencyGroupInfo groupInfo,
                                            LogicalView logicalView,
                                            StorageArrayFacade facade)
    {
        super(node, logicalView);

        
        m_Facade                      = facade;
        m_PitConsistencyGroupRef      = groupInfo.getCgRef();
        
        // The data gathering runs in this task and only stores results in fields; pushing them
        // into the table happens in refreshPane.
        setRefreshTask(new AbstractTask<Void>()
        {
            protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
            {
                // get the pitGroup infos
                m_PitGroupInfos = getPitGroupInfoObjects();
                
                // Computed from the same list just fetched, so both lists describe the same groups
                // in the same order.
                m_AvailableCapacityList = PiTUtils.computePITGrpAvblCap(m_PitGroupInfos,
                                            m_Facade);
                return null;
            }
        }
        );
        
        
        // Called last, after the facade, group reference and refresh task are all set.
        initialize();

    }
    
    protected void buildPane()
    {
        //
        // Build the member volumes table.
        //
        
        m_MemberVolumeTable = buildMemberVolumeTable();
        
        JPanel viewPanel = 
            buildSelectableTablePanel(
                    m_MemberVolumeTable,
                    Resource.getString("CONSISTENCY_GROUP_VOLUME_PANE_MEMBERS_TABLE_LABEL"),
                    Resource.getChar("CONSISTENCY_GROUP_VOLUME_PANE_MEMBERS_TABLE_MNEMONIC"));
    

        // repository table panel   
        m_MemberRepositoryTable = buildRepositoryTable();

        // Unlike the member panel, this one also takes the member table and a select-from-above
        // label, tying its contents to the member selection.
        JPanel repositoryPanel = 
            buildSelectableTablePanel(
                    m_MemberRepositoryTable,
                    Resource.getString("CONSISTENCY_GROUP_VOLUME_PANE_PIT_REPO_TABLE_LABEL"),
                    Resource.getChar("CONSISTENCY_GROUP_VOLUME_PANE_PIT_REPO_TABLE_MNEMONIC"),
                    Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"),
                    m_MemberVolumeTable);

        
        // The member panel is added before the repository panel.
        addPane(viewPanel);
        addPane(repositoryPanel);

    }

    protected void refreshPane()    
    {
        // Both lists are passed in one call so the model never holds PIT group infos paired with
        // capacities from another refresh.
        m_MemberVolumeTableModel.setObjectList(m_PitGroupInfos, m_AvailableCapacityList);
        m_MemberVolumeTable.setTableRowAndColumnSizes();
    }

    //---------------------------------------------------------------------------
    //
    //  Build the table of member volumes within the consistency group
    //
    //---------------------------------------------------------------------------
    private ObjectJTable buildMemberVolumeTable()
    {
    	MemberVolumeTableModel tableModel = new ConsistencyGroupVolumeDetailsPane.MemberVolumeTableModel();
        
        ObjectJTable                 memberVolumeTable  = new ObjectJTable(tableModel);
        
        // The status column is looked up by model index, so it keeps this renderer even if the
        // user sorts or reorders columns.
        memberVolumeTable.getColumnForModelIndex(MemberVolumeTableModel.COLUMN_REPOSITORY_STATUS).
            setCellRenderer(new StatusCellRenderer());
        
        //  Only one member volume can be selected at a time
        memberVolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        //  Allow the table to be sorted by column
        memberVolumeTable.setAutoCreateRowSorter(true);
        
        m_MemberVolumeTableModel = tableModel;
        
        return memberVolumeTable;
    }
    //---------------------------------------------------------------------------
    //
    //  Build the table of repository volumes for the consistency group
    //  members (associated PiT Groups BaseVolumes)
    //
    //---------------------------------------------------------------------------
    private ObjectJTable buildRepositoryTable()
    {
        Integer[] columnsOrder = {1, 2, 3, 4};
        RepositoryTableModel tableModel = 
        	new RepositoryTableModel(Arrays.asList(columnsOrder), 
                               1, 
                               Resource.getString("ASSOCIATED_MEMBER_HEADER"));
        
        // The manager turns member-table selections into repository table rows.
        MemberRepositoryTableManager repoManager = new MemberRepositoryTableManager(tableModel);

        ObjectJTable repositoryTable  =
            new ObjectJTable(tableModel);

        repositoryTable.setAutoCreateRowSorter(true);
        repositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Model column 3 of the repository table gets the status renderer.
        repositoryTable.getColumnForModelIndex(3).
        setCellRenderer(new StatusCellRenderer());

        // Needs m_MemberVolumeTable to be already built; buildPane calls buildMemberVolumeTable
        // first, and reversing that order would pass a null table here.
        m_MemberVolumeTable.addObjectSelectionListener(repoManager);

        return repositoryTable;
    }
    //---------------------------------------------------------------------------
    //
    // Get the infoObjects (m_Pit_Group) that this consistency group contains
    //
    //---------------------------------------------------------------------------
    
    private List<PITGroupInfo> getPitGroupInfoObjects() 
    {   
        // Returned empty when the facade has no info for the group reference, so the member table
        // shows no rows rather than failing.
        List<PITGroupInfo> pitGroupInfoObjects = new ArrayList<PITGroupInfo>();
        
        //  Get consistency group info object
        PITConsistencyGroupInfo pitCgInfo = 
            m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(m_PitConsistencyGroupRef);
        
        if ( pitCgInfo != null )
        {
	        // The array's order becomes the order of the member rows and of the computed capacity
	        // list.
	        PITGroupInfo associatedPITGroupInfos[] = pitCgInfo.getAssociatedConsistencyGroupPITGroupInfos();
	        for (PITGroupInfo pitGroupInfo: associatedPITGroupInfos)
	        {
	        	pitGroupInfoObjects.add(pitGroupInfo);
	        }
        }
        
        return pitGroupInfoObjects;
    }


    //---------------------------------------------------------------------------
    //
    //  Selected member volume table manager class for update the repository volume table
    //
    //---------------------------------------------------------------------------
    private class MemberRepositoryTableManager extends ObjectTableManager<VolumeInfo>
    {
        MemberRepositoryTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
        {
            super(tableModel);
        }

        /**
         * The superclass handles the selection change; afterwards the repository table is resized
         * to fit its new rows.
         */
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {
            super.objectSelectionChanged(event);
            
            m_MemberRepositoryTable.setTableRowAndColumnSizes();
        }


        /**
         * Flattens the repository volumes of every selected PIT group into one list, keeping
         * selection order and then each concat volume's order; a null selection gives an empty
         * list, which clears the table.
         */
        public List<VolumeInfo> updateData(EventObject e,
                                                        List<Object> selectedObjectList)
        {
            List<VolumeInfo> repositoryList = 
                new ArrayList<VolumeInfo>();
            
            if (selectedObjectList != null)
            {
                for (Object selectedObject : selectedObjectList)
                {
                    // The cast holds because the selections come from the member table, whose
                    // model holds PITGroupInfo entries.
                    PITGroupInfo infoObject = (PITGroupInfo) selectedObject;
                    
                    ConcatVolumeInfo concatVolumeInfo = infoObject.getConcatVolumeInfo();
                    VolumeInfo[] repositoryVolumes    = concatVolumeInfo.getRepositoryVolumeInfos();
                    
                    for (VolumeInfo repositoryVolume : repositoryVolumes)
                    {
                        repositoryList.add(repositoryVolume);
                    }
                }
            }
            
            return repositoryList;
            
        }    
    }

    // Table model class for the member configuration table for a consistency group
    public static class MemberVolumeTableModel extends AbstractObjectsTableModel<PITGroupInfo>
    {
    	/**
    	 * Model column indices; the constructor must add header names in this same order, and both
    	 * switch statements below key on these values.
    	 */
    	public final static int COLUMN_NAME                         = 0;
    	public final static int COLUMN_TOTAL_REPOSITORY_CAPACITY    = 1;
    	public final static int COLUMN_AVAILABLE_REPOSITORY_CAPACITY= 2;
    	public final static int COLUMN_REPOSITORY_STATUS            = 3;

        /**
         * Starts empty so that, before setObjectList is called, the bounds check in getColumnAt
         * sends every row to the fallback value.
         */
        private List<Long> m_availableCapList = new ArrayList<Long>();

        public MemberVolumeTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            
            columnNames.add(Resource.getString("NAME_HEADER"));
            columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_HEADER"));
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_HEADER"));
            columnNames.add(Resource.getString("REPOSITORY_STATUS_HEADER"));
            
            setColumnNames(columnNames);
        }
        
        public void setObjectList(List<PITGroupInfo> pitGroupInfoObjects, 
                                    List<Long> availableCapList)
        {
            super.setObjectList(pitGroupInfoObjects);
            // The caller's list is stored as given, and its positions must match the object list
            // set just above.
            m_availableCapList = availableCapList;
        }
        
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            
            switch(column)
            {
                
                case COLUMN_NAME:
                    value = String.class;
                    break;
                case COLUMN_REPOSITORY_STATUS:
                    value = String.class;
                    break;
                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    value = Capacity.class;
                    break;
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    value = AvailableCapacity.class;
                    break;
                default:
                    // Unknown columns trip the assertion when assertions are on; otherwise the
                    // column is treated as String.
                    assert(false): column;
                    value = String.class;
            }
            return value;
        }

        protected Object getColumnAt(PITGroupInfo pitGroupInfoEntry, int column)
        {
            Object value = null;
            
            switch(column)
            {
                case COLUMN_NAME:
                    value = pitGroupInfoEntry.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                    
                case COLUMN_REPOSITORY_STATUS:
                   value = pitGroupInfoEntry.getConcatVolumeInfo().getStatusString();
                   break;
                    
                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    value = new Capacity(pitGroupInfoEntry.getTotalRepositoryCapacity().longValue());
                    break;
                    
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    // The capacity is found by the entry's position in the object list. For
                    // example, an entry at position 2 with a capacity list of size 3 uses element
                    // 2; with a list of size 2 no value is set. Because indexOf returns the first
                    // equal element, equal entries share the first one's capacity.
                    for (PITGroupInfo pitGrpInfo : getObjectList())
                    {
                       if ( pitGrpInfo.equals(pitGroupInfoEntry) &&
                               getObjectList().indexOf(pitGrpInfo) != -1 &&
                               getObjectList().indexOf(pitGrpInfo) < m_availableCapList.size()
                               )
                       {
                           value = new AvailableCapacity(m_availableCapList.get(getObjectList().indexOf(pitGrpInfo)).longValue(),
                                   pitGroupInfoEntry.getTotalRepositoryCapacity().longValue());
                       }
                    }
                    if ( value == null )
                    {
                        // Without a matching capacity the cell gets AvailableCapacity(1, 1), in
                        // the same available-then-total argument order as above, so the cell is
                        // never null.
                        value = new AvailableCapacity(1L,1L);
                    }
                    break;
                    
                    
                default:
                    assert(false): column;
                    // Unknown columns show an empty string when assertions are disabled.
                    value = "";
            }
            return value;
        }
        
    }

    
}
