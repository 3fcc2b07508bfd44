/*
 * Shows one consistency group's point-in-time images in two stacked tables: the top table lists
 * the group's consistency group PITs, read from the facade's storage array info by the stored
 * group reference on each refresh, and the bottom table lists the member PITs of the selected top
 * row. A selection listener on the top table turns the selected entry into its member PIT list.
 * Filling the member model is indirect: its one-argument setObjectList starts a background busy
 * task that computes repository usage for members reporting zero utilization. When the task
 * completes, it hands the list and the computed map to the two-argument overload and resizes the
 * member table. The top table must be built before the member table, because building the member
 * table registers a listener on it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.ConsistencyGroupPiTsNode;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;

/**
 * Overview of a Consistency Group Pit
 */
public class ConsistencyGroupPiTsDetailsPane extends SelectableDetailsSplitPane
{
    /**
     * Reference to the StorageArrayFacade object.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Reference to the PITConsistencyGroup object.
     */
    private PITConsistencyGroupRef m_PitConsistencyGroupRef;
    
    /**
     * ObjectTable containing ConsistencyGroupPitInfo objects
     */
    private ObjectJTable m_ConsistencyGroupPiTsTable;

    /**
     * Model behind the top table; created in buildConsistencyGroupPitsTable and refilled by
     * refreshPane.
     */
    private ConsistencyGroupPitTableModel m_ConsistencyGroupPitsTableModel;
    
    /**
     * Model behind the bottom table; the one-argument setObjectList override passes this outer
     * field to the usage task, which later fills it.
     */
    private MemberPitTableModel           m_MemberPitTableModel;
    
    /**
     * Member table kept as a field so the usage task can resize its rows and columns after new
     * data arrives.
     */
    private ObjectJTable m_MemberPitTable;

    /**
     * Window that owns the busy dialog shown while repository usage is computed.
     */
    private Window  m_Parent;    
    
    /**
     * Constructor
     * @param node
     * @param groupInfo
     * @param view
     * @param facade
     */
    public ConsistencyGroupPiTsDetailsPane(ConsistencyGroupPiTsNode node, PITConsistencyGroupInfo groupInfo,
    		               LogicalView view, StorageArrayFacade facade)
    {
        // The facade and group reference are stored before initialize(), since refreshPane reads
        // both through getConsistencyGroupPitInfoObjects.
        super(node, view, facade);
        m_Facade = facade;
        m_Parent = view.m_Parent;
        m_PitConsistencyGroupRef = groupInfo.getCgRef();
        initialize();
    }// constructor

    /**
     * Build the Pane
     */
	@Override
	protected void buildPane()
	{
        // Create top pane with ConsistencyGroup PiTs
        m_ConsistencyGroupPiTsTable    = buildConsistencyGroupPitsTable();
        // Top panel gets only a label and mnemonic; it has no source table of its own.
        JPanel consistencyGroupPitsPanel = buildSelectableTablePanel(m_ConsistencyGroupPiTsTable,
                Resource.getString("CONSISTENCY_GROUP_PIT_PANE_GROUP_TABLE_LABEL"),
                Resource.getChar("CONSISTENCY_GROUP_PIT_PANE_GROUP_TABLE_MNEMONIC"));
        
        // Create bottom pane with member pits.
        ObjectJTable memberPitsTable = buildMemberPitsTable();
        // The bottom panel is tied to the top table and carries a "select from above" label for
        // the state where nothing is selected there.
        JPanel memberPitsPanel = buildSelectableTablePanel(memberPitsTable,
                Resource.getString("CONSISTENCY_GROUP_PIT_PANE_PIT_TABLE_LABEL"),
                Resource.getChar("CONSISTENCY_GROUP_PIT_PANE_PIT_TABLE_MNEMONIC"),
                Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"),
                m_ConsistencyGroupPiTsTable);

        // Added top first, then bottom, so the group list sits above its members.
        addPane(consistencyGroupPitsPanel);
        addPane(memberPitsPanel);
	} // buildPane

	/**
	 * Refresh the Pane
	 */
	@Override
	protected void refreshPane()
	{    
		// A fresh list is built on every refresh; if the group is no longer found, the list is
		// empty and the top table is cleared.
		List<ConsistencyGroupPITInfo> tableObjects = getConsistencyGroupPitInfoObjects();
		m_ConsistencyGroupPitsTableModel.setObjectList(tableObjects);
        // Sizes are recomputed after the data changes so rows and columns fit the new content.
        m_ConsistencyGroupPiTsTable.setTableRowAndColumnSizes();
	} // refreshPane

	/**
	 * ConsistencyGroupPitsTable
	 * @return the consistency group pits table
	 */
	private ObjectJTable buildConsistencyGroupPitsTable()
    {
        ConsistencyGroupPitTableModel tableModel = new ConsistencyGroupPitTableModel();

        ObjectJTable table = new ObjectJTable(tableModel);
        // Renderers are attached by model index, so they follow the right data even when the view
        // reorders or sorts columns.
        table.getColumnForModelIndex(ConsistencyGroupPitTableModel.COLUMN_STATUS).setCellRenderer(new StatusCellRenderer());
        table.getColumnForModelIndex(ConsistencyGroupPitTableModel.COLUMN_CREATION_METHOD).setCellRenderer(new SystemStringCellRenderer());
        // Single selection means updateData receives at most one group entry, so only one entry's
        // members are shown.
        table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        table.setAutoCreateRowSorter(true);
        // Kept so refreshPane can replace the rows later.
        m_ConsistencyGroupPitsTableModel   = tableModel;

        return table;
	}
	
	/**
	 * Build the Member Pits Table
	 */
	private ObjectJTable buildMemberPitsTable()
    {
        m_MemberPitTableModel = new MemberPitTableModel();

        m_MemberPitTable            = new ObjectJTable(m_MemberPitTableModel);
        // Status and creation method columns get the same renderers as in the top table.
        m_MemberPitTable.getColumnForModelIndex(MemberPitTableModel.COLUMN_MEMBER_PIT_STATUS).setCellRenderer(new StatusCellRenderer());
        m_MemberPitTable.getColumnForModelIndex(MemberPitTableModel.COLUMN_CREATION_METHOD).setCellRenderer(new SystemStringCellRenderer());
        m_MemberPitTable.setAutoCreateRowSorter(true);
        m_MemberPitTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // Each selection in the top table is reported to this manager, whose updateData maps the
        // selected group entry to its member PITs for this model.
        MemberPiTsTableManager manager = new MemberPiTsTableManager(m_MemberPitTableModel);
        m_ConsistencyGroupPiTsTable.addObjectSelectionListener(manager);
        return m_MemberPitTable;
    } // buildMemberPitsTable()
    

    
    /**
     * Retrieves the ConsistencyGroupPitInfo objects.
     * 
     * @return a list of ConsistencyGroupPitInfo objects.
     */
    private List<ConsistencyGroupPITInfo> getConsistencyGroupPitInfoObjects()
    {
        List<ConsistencyGroupPITInfo> cgPitMemberList = new ArrayList<ConsistencyGroupPITInfo>();

        // The lookup returns null when the group is not present in the current array info; the
        // method then returns an empty list.
        PITConsistencyGroupInfo  pitCgInfo = m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(m_PitConsistencyGroupRef);
        if (pitCgInfo != null)
        {
            ConsistencyGroupPITInfo[] cgPitInfos = pitCgInfo.getAssociatedConsistencyGroupPITInfos();
            // Copies the array into a mutable ArrayList of the same order.
            for (ConsistencyGroupPITInfo cgPitInfo : cgPitInfos)
            {
            	cgPitMemberList.add(cgPitInfo);
            }
        }

        return cgPitMemberList;
    } // getConsistencyGroupPitInfoObjects()
    
    /**
     * Table manager for the Member Pits within a Consistency Group Pit
     */
    private class MemberPiTsTableManager extends ObjectTableManager<PITInfo>
    {
        
        public MemberPiTsTableManager(AbstractObjectsTableModel<PITInfo> tableModel)
        {
            super(tableModel);
        }

        
        // Update the corresponding Member Pits
        @Override
        public List<PITInfo> updateData(EventObject event, List<Object> objectList)
        {
            // Stays empty when objectList is null or has no entries, which clears the member
            // table.
            List<PITInfo> pitMemberList = new ArrayList<PITInfo>();
            
            // The call to updateData is for the selected Consistency Group Pit
            // Set the Member Pits for display.
            if (objectList != null)
            {
                for (Object obj : objectList)
                {
                    // The cast assumes the top table only reports ConsistencyGroupPITInfo objects,
                    // as its model holds; any other type throws ClassCastException.
                    ConsistencyGroupPITInfo cgPITGrpInfo = (ConsistencyGroupPITInfo) obj;
                    PITInfo[]               pitInfos = cgPITGrpInfo.getAssociatedPITInfos();
                    // Arrays.asList gives a fixed-size view over the array; each pass replaces the
                    // list, so with several objects only the last one's members remain.
                    pitMemberList = Arrays.asList(pitInfos);
                }
            }
            return pitMemberList;                
        } // updateData()
    } // MemberPiTsTableManager()

    /**
     * Table model for the Consistency Group Pits
     */
    public static class ConsistencyGroupPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo>
    {

        //column numbers.
        public static final int COLUMN_PIT_TIMESTAMP    = 0;
        /**
         * Column indexes match the order in which the constructor adds the header names.
         */
        public static final int COLUMN_STATUS           = 1;
        public static final int COLUMN_CREATION_METHOD  = 2;

        /**
         * Constructions of data model, setup the column names
         */
        public ConsistencyGroupPitTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            // Header order here defines the column indexes: timestamp 0, status 1, creation method
            // 2.
            columnNames.add(Resource.getString("TIMESTAMP_HEADER"));
            columnNames.add(Resource.getString("STATUS_HEADER"));
            columnNames.add(Resource.getString("CREATION_METHOD_HEADER"));
            setColumnNames(columnNames);
        } // constructor


        /**
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass(int)
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            switch (column)
            {
                case COLUMN_PIT_TIMESTAMP:
                    // Declaring Timestamp lets the row sorter order this column by time rather
                    // than as text.
                    value   = Timestamp.class;
                    break;
                case COLUMN_STATUS:                                
                case COLUMN_CREATION_METHOD:
                    value   = String.class;
                    break;
                default:
                    // The assert fires only with assertions enabled; otherwise unknown columns
                    // fall back to String.
                    assert (false) : column;
                    value   = String.class;            
                    break;
            } // switch

            return value;
        } // getColumnClass

        /**
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
         */
        @Override
        protected Object getColumnAt(ConsistencyGroupPITInfo consistencyGroupPITInfoEntry, int column)
        {
            Object value = "";
            // A group entry has no timestamp or creation method of its own here, so both are taken
            // from its first member PIT.
            PITInfo pitInfos[] = consistencyGroupPITInfoEntry.getAssociatedPITInfos();
            PITInfo referencePit = null;
            if (pitInfos.length > 0) {
                referencePit = pitInfos[0];
            }

            switch (column)
            {
                case COLUMN_PIT_TIMESTAMP:
                	if (referencePit != null)
                	{
                    value = new Timestamp(referencePit.getPitTimestamp());
                	}
                	else
                	{
                		// With no member PITs, the timestamp cell holds the integer 0 instead of a
                		// Timestamp.
                		value = 0;
                	}
                    break;
                case COLUMN_STATUS:
                	if (consistencyGroupPITInfoEntry != null)
                	{
                		// Status comes from the group entry itself, not from the reference member.
                		value = consistencyGroupPITInfoEntry.getStatusString();
                	}
                    break;
                case COLUMN_CREATION_METHOD:
                	if (referencePit != null)
                	{
                		value = referencePit.getCreationMethodString();
                	}
                	else
                	{
                		// With no member PITs the creation method shows as empty text.
                		value = "";
                	}
                	break;
                default:
                    assert (false): column;
                    value = "";
            } // switch

            return value;
        } // getColumnAt

    } // ConsistencyGroupPitTableModel
    
    /**
     * Table model for pit members
     */
    private class MemberPitTableModel extends AbstractObjectsTableModel<PITInfo>
    {
        /**
         * Usage computed by the background task for PITs whose own utilization is zero; the whole
         * map is replaced by the two-argument setObjectList.
         */
        private Map<PITInfo, Long> mi_LatestPitInfoCapacity = new HashMap<PITInfo, Long>();
        //column numbers
        public static final int COLUMN_PIT_TIMESTAMP    = 0;
        /**
         * Indexes follow the order in which the constructor adds the five headers.
         */
        public static final int COLUMN_MEMBER_NAME      = 1;
        public static final int COLUMN_MEMBER_PIT_STATUS= 2;
        public static final int COLUMN_REPOSITORY_USAGE = 3;
        public static final int COLUMN_CREATION_METHOD  = 4;

        /**
         * Constructions of data model, setup the column names
         */
        MemberPitTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            // Most headers are passed through the TWOLINE_HEADER pattern; the status header is
            // used as is.
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("TIMESTAMP_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("MEMBER_NAME_HEADER")));
            columnNames.add(Resource.getString("MEMBER_PIT_STATUS_HEADER"));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("REPOSITORY_USAGE_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("CREATION_METHOD_HEADER")));
            setColumnNames(columnNames);
        } // MemberPitTableModel
        

        /**
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass(int)
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            switch (column)
            {
                case COLUMN_PIT_TIMESTAMP:
                    value   = Timestamp.class;
                    break;
                case COLUMN_MEMBER_NAME:                                
                case COLUMN_MEMBER_PIT_STATUS:
                case COLUMN_CREATION_METHOD:
                    value   = String.class;
                    break;
                case COLUMN_REPOSITORY_USAGE:
                    // Declaring Capacity lets the sorter compare usage as a size rather than as
                    // text.
                    value   = Capacity.class;
                    break;
                default:
                    assert (false) : column;
                    value   = String.class;            
                    break;
            } // switch

            return value;
        } // getColumnClass

        /**
         * Does not store the list itself: it only launches the usage task, whose done() supplies
         * the rows through the two-argument overload.
         */
        @Override
        public void setObjectList(List<? extends PITInfo> pitInfoEntries) {        
            
            //kick a background task to compute the repository usage for the pits
            CGPitRepositoryUsageTask tmporaryCancellabletask = new CGPitRepositoryUsageTask(pitInfoEntries, 
                                                                                           m_MemberPitTableModel,
                                                                                           m_Facade);            
            // start the computation in a background task with a busy dialog box
            TaskFactory.createBackgroundBusyTask(tmporaryCancellabletask, m_Parent).run();
        }
        
        /** 
         * @see AbstractObjectsTableModel#setObjectList(List) 
         * Uses the mapping from PITInfo objects to capacities over the overloaded method to set the objectlist 
         **/
        public void setObjectList(List<? extends PITInfo> pitInfoEntries, Map<PITInfo, Long> capacityUsage) {
            // The map is replaced before super.setObjectList so any cell read during the refresh
            // sees usage values matching the new rows.
            mi_LatestPitInfoCapacity = capacityUsage;
            super.setObjectList(pitInfoEntries);
        }
                
        @Override
        
        /**
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
         */
        
        protected Object getColumnAt(PITInfo pit, int column)
        {
            Object value;

            switch (column)
            {
                case COLUMN_PIT_TIMESTAMP:
                    value   = new Timestamp(pit.getPitTimestamp());
                    break;
                case COLUMN_MEMBER_NAME:
                    // Member name is the user label of the PIT's base volume.
                    value   = pit.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                case COLUMN_MEMBER_PIT_STATUS:
                    value   = pit.getStatusString();
                    break;
                case COLUMN_REPOSITORY_USAGE:                    
                    // Zero utilization marks a PIT whose usage was computed by the task; for
                    // example, if PIT A reports 0 and PIT B reports 5000, A's cell comes from the
                    // map and B's cell shows 5000 directly.
                    if (pit.getRepositoryCapacityUtilization() == 0L) {
                        //use the repository capacity computed previously and set into the mapping
                        value = new Capacity(mi_LatestPitInfoCapacity.get(pit).longValue()); 
                    }
                    else {
                        //retrieve the repository usage from the pitInfo obj
                        value = new Capacity(pit.getRepositoryCapacityUtilization()); 
                    }
                    break;
                case COLUMN_CREATION_METHOD:
                    value   = pit.getCreationMethodString();
                    break;

                default:
                    assert (false): column;
                    value = "";
            } // switch

            return value;
        } // getColumnAt

    }//class MemberPitTableModel
    
    /**
     * Runs the repository usage computation away from the table model and then installs the
     * results, so the member table is filled only after the usage values exist.
     */
    private class CGPitRepositoryUsageTask extends AbstractTask<Void> {
        
        /**
         * Full member list to show, including PITs whose utilization is already known.
         */
        private List<? extends PITInfo> mi_PITs;
        private List<PITGroupInfo> mi_PITGroups;
        private StorageArrayFacade mi_Facade;
        private MemberPitTableModel mi_MemberPitTableModel;
        
        /**
         * Results of doTask, keyed by PIT; handed to the model whole in done().
         */
        private Map<PITInfo, Long> mi_LatestPitInfoCapacity = new HashMap<PITInfo, Long>();
        
        public CGPitRepositoryUsageTask(List<? extends PITInfo> pitInfoObjectList, 
                                   MemberPitTableModel memberPitTableModel, 
                                   StorageArrayFacade facade) {
            
            mi_PITs = pitInfoObjectList;
            mi_MemberPitTableModel = memberPitTableModel;
            mi_Facade = facade;
            
        }
        
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception {
            // determine which Pits statistics need to be collected
            List<PITInfo> pitInfos = new ArrayList<PITInfo>();
            for (PITInfo pitInfo : mi_PITs)
            {
                // Only PITs reporting zero utilization need computation; the others already carry
                // a usable value.
                if (pitInfo.getRepositoryCapacityUtilization() == 0) {
                    pitInfos.add(pitInfo); 
                }
            }  

            // Skips the computation call when every PIT already has a nonzero utilization, leaving
            // the map empty.
            if(pitInfos.size() != 0) {
                // The returned list is read by position, so its element i is taken as the usage of
                // pitInfos element i: for inputs [A, C] the results [a, c] become the entries A to
                // a and C to c.
                List<Long> capacityUsage = PiTUtils.computePITSReposUsage(pitInfos, mi_Facade);
                for (int i = 0; i<pitInfos.size(); i++) {
                    mi_LatestPitInfoCapacity.put(pitInfos.get(i), capacityUsage.get(i));
                }
            }            
            // Returns null as required for a Void result; the task's output is the filled map.
            return (null); 
        }
        
        @Override
        protected void done() {
            try {
                // Installs the full PIT list together with the computed usage map, which lets
                // getColumnAt resolve zero-utilization PITs.
                mi_MemberPitTableModel.setObjectList(mi_PITs, mi_LatestPitInfoCapacity);
                // Resized after the rows change so the columns fit the new values.
                m_MemberPitTable.setTableRowAndColumnSizes();
            }
            catch (Exception e)
            {
                // Failures while updating the model are logged as warnings and not rethrown, so
                // the member table keeps its previous content.
                Trace.getComponent(119).println(Level.WARNING, "Exception while updating the model for the CG pit.");
                Trace.getComponent(119).printStackTrace(Level.WARNING, e);
            }
        }
    }
    
} // ConsistencyGroupPiTsDetailsPane
