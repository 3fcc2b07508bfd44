/*
 * Builds a details pane of three linked tables for one point-in-time consistency group. Selecting
 * a row in the top table (the group's consistency group views) fills the member-views table, and
 * selecting a member view fills the repository-volume table. ObjectTableManager listeners carry
 * each selection down the chain. The member table's available-capacity column is filled later by a
 * background task, which stores one capacity per row in the member table model. refreshPane
 * fetches the group again from the facade by its reference and reloads only the top table.
 * buildCGViewsTable must run before buildMemberViewsTable, because the latter registers a listener
 * on the top table.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.ConsistencyGroupViewsNode;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectTableManager;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.table.Timestamp;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Pane holding the consistency group view, member view and repository tables; the table fields
 * below are assigned while the pane is built and are then used by the inner manager classes.
 */
public class ConsistencyGroupViewDetailsPane extends SelectableDetailsSplitPane
{
    /**
     * Used only to log a severe stack trace when the background capacity result cannot be
     * retrieved.
     */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent( 119 );
    
    /**
     * Used both to fetch the consistency group again on refresh and to compute available
     * capacities inside the background task.
     */
    private final StorageArrayFacade    m_Facade;

    /**
     * Replaced on every refresh; its group reference is the lookup key, so it must be non-null
     * from construction onward.
     */
    private PITConsistencyGroupInfo     m_PitConsistencygroupInfo;

    /**
     * Must be assigned before buildMemberViewsTable runs, since that method adds its selection
     * listener to this table.
     */
    private ObjectJTable                m_ConsistencyGroupViewTable;

    // Table Models
    private ConsistencyGroupViewsTableModel    m_CGViewTableModel;
    /**
     * Kept as a field so the task callback in MemberViewsTableManager can push newly computed
     * capacities into it.
     */
    private MemberViewsTableModel              m_MemberViewsTableModel;
    
    /**
     * Resized by MemberViewsTableManager after each selection change in the top table.
     */
    private ObjectJTable                m_MemberViewsTable;
    /**
     * Resized by MemberViewReposTableManager after each selection change in the member-views
     * table.
     */
    private ObjectJTable                m_MemberViewsReposTable;

    public ConsistencyGroupViewDetailsPane( ConsistencyGroupViewsNode pitGroupViewsNode,
        PITConsistencyGroupInfo pitGroupInfo, LogicalView logicalView, StorageArrayFacade storageArrayFacade )
    {
        super( pitGroupViewsNode, logicalView );
        // Both fields are set before initialize() so that any building or refreshing it triggers
        // already sees the facade and group.
        m_Facade = storageArrayFacade;
        m_PitConsistencygroupInfo = pitGroupInfo;
        initialize();
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1084api04.sam.configuration.DetailsPane#buildPane()
     */
    @Override
    protected void buildPane()
    {
        // Built first: the member-views table registers on it and uses it as the selection source
        // of its panel.
        m_ConsistencyGroupViewTable = buildCGViewsTable();
        JPanel panel = buildSelectableTablePanel( m_ConsistencyGroupViewTable, Resource
            .getString("CONSISTENCY_GROUP_VIEW_PANE_CG_TABLE_LABEL") , Resource
            .getChar("VIEW_TABLE_MNEMONIC") );
        
        ObjectJTable viewTable = buildMemberViewsTable();
        // The final argument names the top table as the table whose selection drives this panel,
        // alongside the select-from-above label.
        JPanel memberViewsTablePanel = buildSelectableTablePanel(viewTable, Resource.getString("CONSISTENCY_GROUP_VIEW_PANE_VIEW_TABLE_LABEL"), Resource
                .getChar("CONSISTENCY_GROUP_VIEW_PANE_MEMBERS_TABLE_MNEMONIC"),
            Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"), m_ConsistencyGroupViewTable);
        
        // viewTable is the same object as m_MemberViewsTable, so the repository panel follows the
        // member-view selection.
        JPanel repoViewsTablePanel = buildSelectableTablePanel(buildMemberViewsRepoTable(viewTable), Resource.getString("CONSISTENCY_GROUP_VIEW_PANE_REPO_TABLE_LABEL"), Resource
            .getChar("VIEW_REPOSITORY_TABLE_MNEMONIC"),
        Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"), viewTable);
    
        
        // Panes are added in selection-chain order: groups views, then member views, then
        // repository volumes.
        addPane( panel );
        addPane(memberViewsTablePanel);
        addPane(repoViewsTablePanel);
        
    }
    
    private ObjectJTable buildMemberViewsRepoTable( ObjectJTable  viewTable )
    {
        // Model column indices to show, in display order; model column 3 is the one given the
        // status renderer below.
        Integer[] columnsToDisplay = { 6, 0, 2, 3, 4 };
        RepositoryTableModel tableModel = new RepositoryTableModel( Arrays.asList(columnsToDisplay), 0,
            Resource.getString("MEMBER_NAME_HEADER"));
        m_MemberViewsReposTable = new ObjectJTable( tableModel );
        // Turns the member views selected in viewTable into the repository volumes listed in this
        // table.
        MemberViewReposTableManager pitViewListManager = new MemberViewReposTableManager(tableModel);
        
        // Intialize table
        this.m_MemberViewsReposTable.getColumnForModelIndex(3).setCellRenderer( new StatusCellRenderer() );
        
        m_MemberViewsReposTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_MemberViewsReposTable.setAutoCreateRowSorter( true );
        
        // Links the two tables: each selection change in the member-views table runs this
        // manager's updateData.
        viewTable.addObjectSelectionListener(pitViewListManager);
        
        return m_MemberViewsReposTable;
    }

    private ObjectJTable buildMemberViewsTable()
    {
        // Stored before the manager is created so the manager's asynchronous callback can reach
        // the model.
        m_MemberViewsTableModel = new MemberViewsTableModel();
        MemberViewsTableManager pitViewListManager = new MemberViewsTableManager(m_MemberViewsTableModel);
        m_MemberViewsTable = new ObjectJTable( m_MemberViewsTableModel );
        
        // Intialize table
        this.m_MemberViewsTable.getColumnForModelIndex(MemberViewsTableModel.STATUS).setCellRenderer( new StatusCellRenderer() );
        
        m_MemberViewsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_MemberViewsTable.setAutoCreateRowSorter( true );
        
        // Requires buildCGViewsTable to have run; otherwise m_ConsistencyGroupViewTable is still
        // null here.
        m_ConsistencyGroupViewTable.addObjectSelectionListener(pitViewListManager);
        
        return m_MemberViewsTable;
    }
    /**
     * Generate a new table containing the consistency group views.
     * 
     * @return the new table
     */
    private ObjectJTable buildCGViewsTable()
    {
        ConsistencyGroupViewsTableModel vTM = new ConsistencyGroupViewsTableModel();
        ObjectJTable table = new ObjectJTable( vTM );
        
        // Intialize table
        table.getColumnForModelIndex(ConsistencyGroupViewsTableModel.STATUS).setCellRenderer( new StatusCellRenderer() );        
        // Stored so refreshPane can replace the rows without going through the table.
        m_CGViewTableModel = vTM;
        table.setAutoCreateRowSorter( true );
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        
        return table;
    }

    /*
     * (non-Javadoc)
     * 
     * @see zaltevo.v1084api04.sam.configuration.DetailsPane#refreshPane()
     */
    @Override
    protected void refreshPane()
    {
        // Get a fresh copy of the consistency group
        m_PitConsistencygroupInfo = m_Facade.getStorageArrayInfo()
            .getPITConsistencyGroupInfoFor( m_PitConsistencygroupInfo.getCgRef() );

        // Refresh the table
        List<PITConsistencyGroupViewInfo> viewInfoList =
            Arrays.asList( m_PitConsistencygroupInfo.getAssociatedConsistencyGroupViewInfos() );
        // Rows are the group's associated views from the freshly fetched info; the member and
        // repository tables are not reloaded directly here.
        m_CGViewTableModel.setObjectList( viewInfoList );
        // Row heights and column widths are recomputed after the rows change.
        m_ConsistencyGroupViewTable.setTableRowAndColumnSizes();
    }
    
 
    /**
     * An extension of AbstractObjectsTableModel for managing consistency group views.
     * 
     * This class keeps track of and presents information on a collection of
     * consistency group views and is intended for use with a JTable.
     */
    public static class ConsistencyGroupViewsTableModel extends AbstractObjectsTableModel<PITConsistencyGroupViewInfo>
    {
        /**
         * These indices must match the order in which the constructor adds column names: name,
         * status, view time, PIT time.
         */
        private static final int NAME                  = 0;
        private static final int STATUS         = 1;
        private static final int CG_VIEW_TIMESTAMP   = 2;
        private static final int CG_PIT_TIMESTAMP    = 3;
                
        /**
         * Creates a Consistency Group Views table model.
         */
        public ConsistencyGroupViewsTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            // Each header label is passed as the argument to the TWOLINE_HEADER pattern; the view
            // timestamp header at index 2 is used as it stands.
            columnNames.add( MessageFormat.format( Resource.getString("TWOLINE_HEADER"), Resource.getString("NAME_HEADER") ) );            
            columnNames.add( MessageFormat.format( Resource.getString("TWOLINE_HEADER"), Resource.getString("STATUS_HEADER") ) );
            columnNames.add( Resource.getString("CG_VIEW_TIMESTAMP_HEADER") );
            columnNames.add( MessageFormat.format( Resource.getString("TWOLINE_HEADER"), Resource.getString("CG_PIT_TIMESTAMP_HEADER") ) );
            setColumnNames( columnNames );
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1084api04.shared.AbstractObjectsTableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass( int column )
        {
            // An unknown column fails the assertion when assertions are enabled and otherwise
            // falls back to String.
            Class<?> columnType = String.class;

            switch (column)
            {
                case NAME:
                case STATUS:
                    columnType = String.class;
                    break;
                case CG_VIEW_TIMESTAMP:   
                case CG_PIT_TIMESTAMP:   
                    columnType = Timestamp.class;
                    break;
                default:
                    assert false : column;
            }
            return columnType;
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1084api04.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object,
         * int)
         */
        protected Object getColumnAt( PITConsistencyGroupViewInfo pitConsistencyGroupViewInfo, int col )
        {
            // Stays the empty string for an unknown column when assertions are disabled.
            Object value = "";

            switch (col)
            {
                case NAME:   
                    value = pitConsistencyGroupViewInfo.getUserAssignedLabel();
                    break;
                case STATUS:
                    value = pitConsistencyGroupViewInfo.getStatusString();
                    break;
                case CG_VIEW_TIMESTAMP: 
                    // Wrapped in Timestamp so the value matches the Timestamp class that
                    // getColumnClass reports for both time columns.
                    value = new Timestamp( pitConsistencyGroupViewInfo.getViewTime() );
                    break;
                case CG_PIT_TIMESTAMP:
                    value = new Timestamp( pitConsistencyGroupViewInfo.getPitTime() );
                    break;
                default:
                    assert false : col;
            }
            return value;
        }
    }

    /**
     * One row per member PIT view of the selected consistency group views; the available-capacity
     * column comes from a separate list matched by row position.
     */
    public class MemberViewsTableModel extends AbstractObjectsTableModel<PITViewInfo>
    {
        private static final int CG_VIEW_NAME                    = 0;
        private static final int NAME                            = 1;
        private static final int STATUS                          = 2;
        private static final int TOTAL_REPO_CAPACITY             = 3;
        private static final int AVAILABLE_REPO_CAPACITY         = 4;
        private static final int MODE                            = 5;
        
        /**
         * Starts empty, so available-capacity cells stay blank until the background task delivers
         * a list in the same order as the rows.
         */
        private List<Long> mi_availableCapacityList = new ArrayList<Long>();

        /**
         * Creates a member views table model.
         */
        public MemberViewsTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            columnNames.add( MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                Resource.getString( "CG_VIEW_NAME_HEADER" )) );
            columnNames.add( MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString( "NAME_HEADER")) );
            columnNames.add( MessageFormat.format( Resource.getString("TWOLINE_HEADER"), Resource.getString("STATUS_HEADER") ) );
            columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add( MessageFormat.format( Resource.getString("TWOLINE_HEADER"), Resource.getString("MODE_HEADER")) );
            
            setColumnNames( columnNames );
        }

        /**
         * Sets the available repository capacities, one per row of the object list.
         */
        public void setAvailableCapacityList( List<Long> availableCapacityList )
        {
            // Keeps the caller's list reference; nothing in this method notifies the table of the
            // change.
            this.mi_availableCapacityList = availableCapacityList;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1084api04.shared.AbstractObjectsTableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass( int column )
        {
            // The default branch fails the assertion when assertions are enabled and otherwise
            // falls back to String.
            Class<?> columnType = null;

            switch (column)
            {
                case CG_VIEW_NAME:
                case NAME:
                case STATUS:
                case TOTAL_REPO_CAPACITY: 
                    columnType = String.class;
                    break;
                case AVAILABLE_REPO_CAPACITY: 
                    columnType = AvailableCapacity.class;
                    break;
                case MODE:
                    columnType = String.class;
                    break;
                default:
                    assert false : column;
                    columnType = String.class;
            }
            return columnType;
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1084api04.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object,
         * int)
         */
        protected Object getColumnAt( PITViewInfo pitViewInfo, int col )
        {
            Object value = "";

            switch (col)
            {
                case CG_VIEW_NAME:
                    // Shows the label of the consistency group view that owns this member view.
                    value = pitViewInfo.getAssociatedConsistencyGroupView().getUserAssignedLabel();
                    break;
                case NAME:
                    VolumeInfo baseVolumeInfo = pitViewInfo.getBaseVolumeInfo();
                    value = baseVolumeInfo.getUserAssignedLabel();
                    break;
                case STATUS:
                    value = pitViewInfo.getStatusString();
                    break;
                case TOTAL_REPO_CAPACITY:
                    // The total comes from the view's concat volume, or -1 when the view has none,
                    // and is formatted for display.
                    value = DisplayCapacity.format( getTotalRepositoryCapacity(pitViewInfo), true).toString();
                    break;
                case AVAILABLE_REPO_CAPACITY:
                    // Capacity is looked up by the row's position: indexOf returns the first equal
                    // element, so with duplicates every copy gets the first copy's capacity.
                    for (PITViewInfo viewInfo : this.getObjectList()) {  
                        // The size check keeps stale or empty capacity lists from causing an index
                        // error. For example, with three rows and capacities [100, 200, 300], the
                        // second row has index 1 and shows 200 against its total; with an empty
                        // list the cell stays "".
                        if (viewInfo.equals(pitViewInfo) && this.getObjectList().indexOf(viewInfo) != -1 && this.getObjectList().indexOf(viewInfo) < mi_availableCapacityList.size() ) {
                            value = new AvailableCapacity( mi_availableCapacityList
                                .get( this.getObjectList().indexOf(viewInfo) ).longValue(), getTotalRepositoryCapacity(viewInfo) );
                        }
                    }
                    break;
                case MODE:
                    value = pitViewInfo.getMode();
                    break;
                default:
                    assert false : col;
                    value = "";
            }
            return value;
        }

        /**
         * Shared by the total and available columns so both use the same total.
         */
        private long getTotalRepositoryCapacity(PITViewInfo pitViewInfo) {
            // -1 marks a view with no concat volume.
            long totalRepositoryCapacity = -1;
        
            ConcatVolumeInfo concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
            if (concatVolumeInfo != null) {
                totalRepositoryCapacity = concatVolumeInfo.getAggregateCapacity();
            }
        
            return totalRepositoryCapacity;
        }
    }

    /**
     * Background task that computes the available repository capacity of each view in the list it
     * is given, returning one Long per view.
     */
    private final class MemberTableDataTask extends AbstractTask<List<Long>>
    {
        private List<PITViewInfo> mi_ViewList;

        /**
         * @param viewList
         */
        private MemberTableDataTask( List<PITViewInfo> viewList )
        {
            super();
            this.mi_ViewList = viewList;
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1084api04.shared.task.Task#doTask()
         */
        protected List<Long> doTask(
            boolean isInterrupted, boolean isRefreshNeeded
            ) throws Exception
        {
            List<Long> t_availableCapacityList = new ArrayList<Long>();
            // A null list yields an empty result, which leaves every available-capacity cell
            // blank.
            if (mi_ViewList != null) {
                t_availableCapacityList = 
                    PiTUtils.computePITVolumeAvblCap(mi_ViewList, m_Facade);
            }
            return t_availableCapacityList;
        }
    }
    
    /**
     * A specialized Object Table Manager for managing the member views of the
     * selected consistency group views. This class ensures the table is sized
     * properly when a selection is made.
     */
    public class MemberViewsTableManager extends ObjectTableManager<PITViewInfo>
    {
        
        /**
         * Constructor
         * @param tableModel
         */
        public MemberViewsTableManager( AbstractObjectsTableModel<PITViewInfo> tableModel )
        {
            super(tableModel);
        }
        
        /*
         * (non-Javadoc)
         *
         * @see zaltevo.v1084api04.shared.table.ObjectTableManager#objectSelectionChanged(zaltevo.v1084api04.shared.table.ObjectSelectionEvent)
         */
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {
            
            super.objectSelectionChanged(event);
            m_MemberViewsTable.setTableRowAndColumnSizes();
        }
        
        /*
         * (non-Javadoc)
         * @see zaltevo.v1084api04.shared.table.ObjectTableManager#updateData(java.util.EventObject, java.util.List)
         */
        public List<PITViewInfo> updateData( EventObject source, List<Object> objectList )
        {
            // The returned list becomes the member rows, and the same list is handed to the
            // capacity task, so the capacity indices line up with the rows.
            List<PITViewInfo> selectedViewInfoList = new ArrayList<PITViewInfo>();
            // for each consistency group view, there are multiple pit views that will need
            // to be tracked.

            if (objectList != null)
            {
                // The raw cast works because this manager listens to the top table, whose objects
                // are PITConsistencyGroupViewInfo.
                List<PITConsistencyGroupViewInfo> pitViewNodeList = (List)objectList;
                // Now generate a list of all pit view objects
                for (PITConsistencyGroupViewInfo pitConsistencyGroupViewInfo : pitViewNodeList)
                {
                    // Flattens the member views of every selected group view, in selection order
                    // followed by array order.
                    selectedViewInfoList.addAll(Arrays.asList(pitConsistencyGroupViewInfo.getAssociatedViewInfos()));                    
                }
            }

            // Compute the available repository capacities in the background
            final MemberTableDataTask tableUpdateTask = new MemberTableDataTask ( selectedViewInfoList );
            tableUpdateTask.addPropertyChangeListener( new PropertyChangeListener()
            {
                public void propertyChange( PropertyChangeEvent evt )
                {
                    // Acts only when the state property changes to DONE; earlier state changes are
                    // ignored.
                    if ( evt.getPropertyName() == "state"
                            && evt.getNewValue() == Task.State.DONE )
                    {
                        // if an error occurred, don't update the list. o/w
                        // the table contents will be blank.
                        if ( !tableUpdateTask.hasErrorOccurred()
                                && !tableUpdateTask.isCancelled() )
                        {
                            try
                            {
                                // get() returns the computed capacities; an exception here is
                                // traced and leaves the previous capacity list in place.
                                m_MemberViewsTableModel.setAvailableCapacityList ( tableUpdateTask.get() );
                            }
                            catch ( Exception e )
                            {
                                TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                            }
                        }
                    }
                };
            } );

            // Starts the task through the task factory, with the logical view's parent passed as
            // its parent, and returns without waiting, so the rows can appear before their
            // capacities.
            TaskFactory.createBackgroundBusyTask(tableUpdateTask, m_LogicalView.m_Parent).run();
            return selectedViewInfoList;

        }
    }
    
    
    /**
     * A specialized Object Table Manager for displaying the repository volumes
     * of the selected member views.
     */
    public class MemberViewReposTableManager extends ObjectTableManager<VolumeInfo>
    {     
        /**
         * Constructor
         * @param tableModel
         */
        public MemberViewReposTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
        {
            // The table model passed in is the RepositoryTableModel built in
            // buildMemberViewsRepoTable.
            super(tableModel);
        }
        
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {
            
            super.objectSelectionChanged(event);
            // Resizes after the superclass has processed the event and applied the new rows.
            m_MemberViewsReposTable.setTableRowAndColumnSizes();
        }
        
        /*
         * (non-Javadoc)
         * @see zaltevo.v1084api04.shared.table.ObjectTableManager#updateData(java.util.EventObject, java.util.List)
         */
        public List<VolumeInfo> updateData( EventObject source, List<Object> objectList )
        {
            List<VolumeInfo> volumeInfoList = new ArrayList<VolumeInfo>();
            // for each pit view object, there are multiple volume objects that will need
            // to be tracked.
            if (objectList != null)
            {
                // The raw cast works because this manager listens to the member-views table, whose
                // objects are PITViewInfo.
                List<PITViewInfo> pitViewNodeList = (List)objectList;
                // Now generate a list of all repository volume objects
                for ( PITViewInfo pitViewInfo : pitViewNodeList )
                {
                    // Views without a concat volume add no rows; the others add all of their
                    // repository volumes in array order.
                    ConcatVolumeInfo concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
                    if ( concatVolumeInfo != null )
                    {
                        VolumeInfo[] volumes = concatVolumeInfo.getRepositoryVolumeInfos();
                        for ( VolumeInfo volumeInfo : volumes )
                        {
                            volumeInfoList.add( volumeInfo );
                        }                        
                    }
                }
            }
            // Empty when nothing is selected or objectList is null, which clears the repository
            // table.
            return volumeInfoList;
        }
    }
}
