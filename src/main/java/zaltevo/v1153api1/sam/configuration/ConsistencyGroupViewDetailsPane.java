/*
 * Shows the views of one consistency group as three stacked tables linked by selection: the
 * group's views, the member views of the selected group view, and the repository volumes of the
 * selected member view. Each lower table's manager listens to the table above it. The manager's
 * updateData builds the lower rows from the upper selection. refreshPane looks the group up again
 * by its reference and reloads only the top table. Choosing a group view also starts a background
 * task that computes available capacities. When the task finishes, they are stored in the member
 * view model and matched to rows by index.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.ConsistencyGroupViewsNode;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;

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
import javax.swing.table.TableColumn;

/**
 * 
 * Details pane for the views of a consistency group, made of three linked tables:
 * (1) Consistency Group Views (2) Member Views of the selected CG view (3) Repositories of the
 * selected member view
 * 
 * 
 */
@SuppressWarnings("serial")
public class ConsistencyGroupViewDetailsPane extends SelectableDetailsSplitPane
{
    /**
     * Used to log an exception thrown while reading the background capacity task's result.
     */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(119);

    /**
     * Used to look the group up again on refresh and to compute available capacities.
     */
    private final StorageArrayFacade m_Facade;

    /**
     * Replaced on every refreshPane by fresh info looked up through its getCgRef, so it must be
     * non-null when the pane is built.
     */
    private PITConsistencyGroupInfo m_PitConsistencygroupInfo;

    /**
     * Must be assigned before buildMemberViewsTable runs, because that method registers a
     * selection listener on this table.
     */
    private ObjectJTable m_ConsistencyGroupViewTable;

    /**
     * Kept so refreshPane can replace the top table's rows.
     */
    private ConsistencyGroupViewsTableModel m_CGViewTableModel;
    /**
     * Kept so the capacity task's listener can hand its result to the model.
     */
    private MemberViewsTableModel m_MemberViewsTableModel;
    /**
     * Resized by MemberViewsTableManager after each selection change.
     */
    private ObjectJTable m_MemberViewsTable;
    /**
     * Resized by MemberViewReposTableManager after each selection change.
     */
    private ObjectJTable m_MemberViewsReposTable;

    public ConsistencyGroupViewDetailsPane( ConsistencyGroupViewsNode node,
                                            PITConsistencyGroupInfo groupInfo, LogicalView logicalView,
                                            StorageArrayFacade facade )
    {
        // The superclass receives the node and logical view first. m_LogicalView.m_Parent is later
        // used as the owner of the background capacity task.
        super( node, logicalView );

        m_Facade = facade;
        m_PitConsistencygroupInfo = groupInfo;

        initialize();
    }

    /**
     * This method builds the Consistency Group Views Pane
     */
    @Override
    protected void buildPane()
    {
        // Build CG Views table
        m_ConsistencyGroupViewTable = buildCGViewsTable();

        // Build CG View details panels
        JPanel cgViewPanel = buildSelectableTablePanel
            (
                m_ConsistencyGroupViewTable,
                Resource.getString( "CONSISTENCY_GROUP_VIEW_PANE_CG_TABLE_LABEL" ),
                Resource.getChar( "VIEW_TABLE_MNEMONIC" )
            );

        // Built after the group views table is assigned, since it attaches its manager to that
        // table.
        ObjectJTable memberViewsTable = buildMemberViewsTable();

        // Build Member View Detials
        JPanel memberViewPanel = buildSelectableTablePanel
            (
                memberViewsTable,
                Resource.getString( "CONSISTENCY_GROUP_VIEW_PANE_VIEW_TABLE_LABEL" ),
                Resource.getChar( "CONSISTENCY_GROUP_VIEW_PANE_MEMBERS_TABLE_MNEMONIC" ),
                Resource.getString( "TABLE_SELECT_FROM_ABOVE_LABEL" ),
                m_ConsistencyGroupViewTable
                     
            ); 
  
        // Built from the member views table so its manager can listen to that table's selection.
        ObjectJTable memberViewsRepoTable = buildMemberViewsRepoTable( memberViewsTable );
      
        // Build Details Panel for Member View Repository Table
        JPanel memberViewRepoPanel = buildSelectableTablePanel
            (
                memberViewsRepoTable,
                Resource.getString( "CONSISTENCY_GROUP_VIEW_PANE_REPO_TABLE_LABEL" ),
                Resource.getChar("VIEW_REPOSITORY_TABLE_MNEMONIC" ),
                Resource.getString( "TABLE_SELECT_FROM_ABOVE_LABEL" ),
                memberViewsTable              
            );

        // Put all panels into details pane
        addPane( cgViewPanel );
        // The panels are added in the same order as the selection chain, with each table's source
        // table above it.
        addPane( memberViewPanel );                 
        addPane( memberViewRepoPanel );      
            
    }

    private ObjectJTable buildMemberViewsRepoTable( ObjectJTable memberViewsTable )
    {
        // This column order, the 0 and the member name header are handed to RepositoryTableModel
        // as they stand.
        Integer[] columnOrder = {6, 0, 2, 3, 4};
        RepositoryTableModel tableModel =
            new RepositoryTableModel( Arrays.asList( columnOrder ), 0, 
                Resource.getString( "MEMBER_NAME_HEADER" ) );
                            

        m_MemberViewsReposTable = new ObjectJTable( tableModel );
        
        final MemberViewReposTableManager tableManager = new MemberViewReposTableManager( tableModel );
        
        // The column is looked up by model index, so the status renderer stays on that model
        // column whatever order the view shows.
        TableColumn columnForModelIndex =
            m_MemberViewsReposTable.getColumnForModelIndex( 3 );
        columnForModelIndex.setCellRenderer( new StatusCellRenderer() );
        
        // Single selection limits the repository list to one member view at a time, even though
        // updateData can merge several.
        m_MemberViewsReposTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_MemberViewsReposTable.setAutoCreateRowSorter( true );
        
        // From now on, each selection in the member views table rebuilds the repository rows
        // through the manager.
        memberViewsTable.addObjectSelectionListener( tableManager );      
     
        return m_MemberViewsReposTable; 
    }
    
    /**
     * Both the model and the table are stored in fields because the capacity task listener and the
     * manager use them after this method returns.
     */
    private ObjectJTable buildMemberViewsTable()
    {
        m_MemberViewsTableModel = new MemberViewsTableModel();
        
        final MemberViewsTableManager memberViewsTableManager = new MemberViewsTableManager( m_MemberViewsTableModel );
        
        m_MemberViewsTable = new ObjectJTable( m_MemberViewsTableModel );

        TableColumn columnForModelIndex =
            m_MemberViewsTable.getColumnForModelIndex( MemberViewsTableModel.STATUS );
        columnForModelIndex.setCellRenderer( new StatusCellRenderer() );

        m_MemberViewsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_MemberViewsTable.setAutoCreateRowSorter( true );
        
        // Needs m_ConsistencyGroupViewTable to be non-null, so buildPane builds the group views
        // table first.
        m_ConsistencyGroupViewTable.addObjectSelectionListener( memberViewsTableManager );
        
        return m_MemberViewsTable;
    }
    
    
    private ObjectJTable buildCGViewsTable()
    {
        ConsistencyGroupViewsTableModel tableModel = new ConsistencyGroupViewsTableModel();
        ObjectJTable ConsistencyGroupViewsTable = new ObjectJTable( tableModel );
        
        // Model column 1 is STATUS in ConsistencyGroupViewsTableModel, so the status renderer goes
        // there.
        TableColumn columnForModelIndex = ConsistencyGroupViewsTable.getColumnForModelIndex( 1 );
        columnForModelIndex.setCellRenderer( new StatusCellRenderer() );
     
        // Stored so refreshPane can push a new list of views into this model.
        m_CGViewTableModel = tableModel;
        
        ConsistencyGroupViewsTable.setAutoCreateRowSorter( true );
        ConsistencyGroupViewsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        
        return ConsistencyGroupViewsTable; 
    }

    /**
     * Only the top table is reloaded here. The lower tables are rebuilt only when their managers
     * react to a selection change.
     */
    @Override
    protected void refreshPane()
    {
        // Get refreshed PiT group object info
        m_PitConsistencygroupInfo =
            m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(
                                                                          m_PitConsistencygroupInfo
                                                                              .getCgRef() );

        // Update CG view list
        List<PITConsistencyGroupViewInfo> cgViewMemberList =
            Arrays.asList( m_PitConsistencygroupInfo.getAssociatedConsistencyGroupViewInfos() );

        // Replaces all rows with the views of the freshly looked up group.
        m_CGViewTableModel.setObjectList( cgViewMemberList );
        
        // Resizes rows and columns to fit the new contents.
        m_ConsistencyGroupViewTable.setTableRowAndColumnSizes();
    }

    /**
     * @brief Consistency Group View Table Model
     */
    public static class ConsistencyGroupViewsTableModel extends AbstractObjectsTableModel<PITConsistencyGroupViewInfo>
    {
        /**
         * The indices follow the order in which the constructor adds headers.
         */
        private static final int NAME = 0;
        private static final int STATUS = 1;
        private static final int CG_VIEW_TIMESTAMP = 2;
        private static final int CG_PIT_TIMESTAMP = 3;        

        /**
         * ConsistencyGroupViewsTableModel constructor
         */
        public ConsistencyGroupViewsTableModel()
        {
            List<String> columnNames = new ArrayList<String>();

            // Each header built from TWOLINE_HEADER is run through MessageFormat with the single
            // header text. The view timestamp header is used as it is.
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "NAME_HEADER" ) ) );            
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "STATUS_HEADER" ) ) );
            columnNames.add( Resource.getString( "CG_VIEW_TIMESTAMP_HEADER" ) );        
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                      Resource.getString( "CG_PIT_TIMESTAMP_HEADER" ) ) );

            setColumnNames( columnNames );
        }


        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt()
         */
        @Override
        protected Object getColumnAt( PITConsistencyGroupViewInfo pitConsistencyGroupInfo,
                                          int columnNumber )
        {
            // Starts as an empty string, so a case that sets nothing still returns a non-null
            // value.
            Object value = "";

            switch ( columnNumber )
            {
                case NAME:
                    value = pitConsistencyGroupInfo.getUserAssignedLabel();
                    break;
                case STATUS:
                    value = pitConsistencyGroupInfo.getStatusString();
                    break;
                case CG_VIEW_TIMESTAMP:
                    // Wrapped in Timestamp to match Timestamp.class in getColumnClass, so the
                    // column sorts and renders as a time.
                    value = new Timestamp( pitConsistencyGroupInfo.getViewTime() );
                    break;
                case CG_PIT_TIMESTAMP:
                    value = new Timestamp( pitConsistencyGroupInfo.getPitTime() );
                    break;
                default:
                    assert false : columnNumber;
                    value = "";
                    break;
            }
           
            return value;
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass()
         */
        @Override
        public Class<?> getColumnClass( int column )
        {
            Class<?> value;

            // Name and status are strings, and both time columns are Timestamp.
            switch ( column )
            {
                case NAME:
                    value = String.class;
                    break;
                case STATUS:
                    value = String.class;
                    break;
                case CG_VIEW_TIMESTAMP:
                    value = Timestamp.class;
                    break;
                case CG_PIT_TIMESTAMP:
                    value = Timestamp.class;
                    break;
                default:
                    assert false : column;
                    value = String.class;
                    break;
            }

            return value;
        }
        
    }
    
    /**
     * @brief      CG View Member Table Model
     */
    public class MemberViewsTableModel extends AbstractObjectsTableModel<PITViewInfo>
    {
        /**
         * The indices follow the six headers added in the constructor, in the same order.
         */
        private static final int CG_VIEW_NAME = 0;
        private static final int NAME = 1;
        private static final int STATUS = 2;
        private static final int TOTAL_REPO_CAPACITY = 3;
        private static final int AVAILABLE_REPO_CAPACITY = 4;
        private static final int MODE = 5;
        /**
         * Available capacity for each row, matched by position in the object list. It stays empty
         * until a capacity task completes.
         */
        private List<Long> mi_availableCapacityList = new ArrayList<Long>();

/**
 * Constructor for table model
 */
        public MemberViewsTableModel()
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "CG_VIEW_NAME_HEADER" ) ) );
            
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                       Resource.getString( "NAME_HEADER" ) ) );
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "STATUS_HEADER" ) ) );
            columnNames.add( Resource.getString( "TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER" ) );
            columnNames.add( Resource.getString( "AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER" ) );
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "MODE_HEADER" ) ) );

            setColumnNames( columnNames );
        }

/**
 * setter for the list of available capacities
 * @param m_availableCapacityList
 *          list of the available capacities.
 */
        public void setAvailableCapacityList( List<Long> m_availableCapacityList )
        {
            // Keeps the given list itself, not a copy. No change event is fired from here.
            mi_availableCapacityList = m_availableCapacityList;
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass()
         */
        public Class<?> getColumnClass( int columnIndex )
        {
            Class<?> value = null;
            switch ( columnIndex )
            {
                case CG_VIEW_NAME:
                    value = String.class;
                    break;
                case NAME:
                    value = String.class;
                    break;
                case STATUS:
                    value = String.class;
                    break;
                case TOTAL_REPO_CAPACITY:
                    // Total capacity is declared as String because getColumnAt returns it already
                    // formatted as text.
                    value = String.class;
                    break;
                case AVAILABLE_REPO_CAPACITY:
                    value = AvailableCapacity.class;
                    break;
                case MODE:
                    value = String.class;
                    break;    
                default:
                    assert false : columnIndex;
                    value = String.class;
                    break;
            }

            return value;
        }

        /*
         * (non-Javadoc)
         * 
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt()
         */
        @Override
        protected Object getColumnAt( PITViewInfo pitViewInfo, int column )
        {
            Object value = "";

            switch ( column )
            {
                
                case CG_VIEW_NAME:
                    // Shows the label of the group view that this member view belongs to.
                    value = pitViewInfo.getAssociatedConsistencyGroupView().getUserAssignedLabel();
                    break;
                case NAME:
                    value = pitViewInfo.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                case STATUS:
                    value = pitViewInfo.getStatusString();
                    break;
                case TOTAL_REPO_CAPACITY:
                    // The capacity is formatted through DisplayCapacity with true. A view without
                    // a concatenated volume passes -1.
                    value = DisplayCapacity.format(
                                                    getTotalRepositoryCapacity( pitViewInfo ), true )
                        .toString();
                    break;
                case AVAILABLE_REPO_CAPACITY:
                    // Finds the row by equals and uses its position to index the capacity list.
                    // Example: with rows v0, v1, v2 and three capacities, v1 reads entry 1, paired
                    // with v1's total. If the capacity list is shorter, for example before the
                    // task finishes, the cell keeps the empty string.
                    for ( PITViewInfo pitGrpInfo : getObjectList() )
                    {
                        if ( pitGrpInfo.equals( pitViewInfo ) )
                        {
                            if ( getObjectList().indexOf( pitGrpInfo ) != -1
                                && getObjectList().indexOf( pitGrpInfo ) < mi_availableCapacityList
                                    .size() )
                            {
                                value =
                                    new AvailableCapacity( mi_availableCapacityList.get( getObjectList()
                                                                    .indexOf( pitGrpInfo ) ),
                                                           getTotalRepositoryCapacity( pitGrpInfo ) );
                            }
                        }
                    }
                    break;
                case MODE:
                    value = pitViewInfo.getMode();
                    break;
                default:
                    assert false : column;
                    value = "";
                    break;
            }

            return value;
        }

        /**
         * Returns the aggregate capacity of the view's concatenated volume, or -1 when the view
         * has none.
         */
        private long getTotalRepositoryCapacity( PITViewInfo pitViewInfo )
        {
            long value = -1L;

            ConcatVolumeInfo concatVolume = pitViewInfo.getConcatVolumeInfo();

            if ( concatVolume != null )
            {
                value = concatVolume.getAggregateCapacity();
            }

            return value;
        }

    }
    
    /**
     * @brief Using the supplied table model representing arrays, create a specialized selection
     *        manager
     */
    public class MemberViewsTableManager extends ObjectTableManager<PITViewInfo>
    {
 
        /**
         * Member Views Table Manager constructor
         * @param tableModel table model for member views table
         */
        public MemberViewsTableManager( AbstractObjectsTableModel<PITViewInfo> tableModel )
        {
            super( tableModel );
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * zaltevo.v1153api1.shared.table.ObjectTableManager#objectSelectionChanged(zaltevo.v1153api1
         * .shared.table.ObjectSelectionEvent)
         */
        @Override
        public void objectSelectionChanged( ObjectSelectionEvent event )
        {
            // The base class updates the rows first, and the table is then resized to fit them.
            super.objectSelectionChanged( event );

            m_MemberViewsTable
                .setTableRowAndColumnSizes();
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * zaltevo.v1153api1.shared.table.ObjectTableManager#updateData(java.util.EventObject,
         * java.util.List)
         */
        @SuppressWarnings( "hiding" )
        @Override
        public List<PITViewInfo> updateData( EventObject e, List<Object> selectedObjectList )
        {
            // A null selection gives an empty list, which empties the member table and gives the
            // task nothing to compute.
            List<PITViewInfo> pitViewInfos = new ArrayList<PITViewInfo>();

            // Get selected CG view for the current selected CG view table
            if ( selectedObjectList != null )
            {
                for ( Object selectedObject : selectedObjectList )
                {
                    // Items in this selection come from the group views table, so each one is cast
                    // to the group view type.
                    PITConsistencyGroupViewInfo cgPITViewInfo = (PITConsistencyGroupViewInfo) selectedObject;
                    pitViewInfos.addAll( Arrays.asList( cgPITViewInfo.getAssociatedViewInfos() ) );
                }
            }

            // The task gets the same list that becomes the rows, so the capacities it returns can
            // be matched to rows by index.
            final MemberTableDataTask tableUpdateTask = new MemberTableDataTask( pitViewInfos );

            // Add a property change listener to the Task which will update
            // available capacity list
            // for the current selected view after the task returns success
            tableUpdateTask.addPropertyChangeListener( new PropertyChangeListener()
            {
                public void propertyChange( PropertyChangeEvent event )
                {
                    // Reacts only when the task's state property turns DONE. Earlier state changes
                    // are ignored.
                    if ( ( event.getPropertyName() == "state" )
                        && ( event.getNewValue() == Task.State.DONE ) )
                    {
                        // If the task failed or was cancelled, the previous capacity list stays in
                        // place.
                        if ( tableUpdateTask.hasErrorOccurred() || tableUpdateTask.isCancelled() )
                        {
                            return;
                        }

                        // Set the available capacity list for the table based on the result assign
                        // by the task.
                        try
                        {
                            // get() returns the list produced by doTask.
                            @SuppressWarnings( "unchecked" )
                            List<Long> availableCapacityList = tableUpdateTask.get();
                            m_MemberViewsTableModel.setAvailableCapacityList( availableCapacityList );
                        }
                        catch ( Exception e )
                        {
                            // An exception while reading the result is logged at SEVERE level, and
                            // the model is left unchanged.
                            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                        }
                    }
                }
            } );

            // Compute the available capacities in the background
            TaskFactory.createBackgroundBusyTask( tableUpdateTask, m_LogicalView.m_Parent ).run();

            // These are the member view rows. Their available capacities arrive later through the
            // listener above.
            return pitViewInfos;
        }
    }
    
    /**
     * @brief      Table udpate task
     */
    private final class MemberTableDataTask extends AbstractTask<List<Long>>
    {
        /**
         * The views whose capacities are computed, in the same order as the member table rows.
         */
        private List<PITViewInfo> mi_ViewList;

        private MemberTableDataTask( List<PITViewInfo> viewList )
        {
            mi_ViewList = viewList;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean,
         * boolean)
         */
        @Override
        protected List<Long> doTask( boolean canCancel, boolean stopOnFirstError )
            throws Exception
        {
            // Starts as an empty list, so a null view list returns an empty list instead of null.
            List<Long> availableCapacityList = new ArrayList<Long>();
            availableCapacityList = new ArrayList<Long>();

            if ( mi_ViewList != null )
            {
                // PiTUtils computes one available capacity list for all views, using the facade.
                availableCapacityList =
                    PiTUtils.computePITVolumeAvblCap( mi_ViewList, m_Facade );
            }

            return availableCapacityList;
        }
    }
    
    /**
     * @brief Using the supplied table model representing arrays, create a specialized selection
     *        manager
     */
    public class MemberViewReposTableManager extends ObjectTableManager<VolumeInfo>
    {
 
        /**
         * Member Views Repository Table Manager constructor
         * @param table model for member views repository table
         */
        public MemberViewReposTableManager( AbstractObjectsTableModel<VolumeInfo> tableModel )
        {
            super( tableModel );
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * zaltevo.v1153api1.shared.table.ObjectTableManager#objectSelectionChanged(zaltevo.v1153api1
         * .shared.table.ObjectSelectionEvent)
         */
        @Override
        public void objectSelectionChanged( ObjectSelectionEvent event )
        {
            // Rows are updated by the base class first, and then the repository table is resized.
            super.objectSelectionChanged( event );

            m_MemberViewsReposTable
                .setTableRowAndColumnSizes();
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * zaltevo.v1153api1.shared.table.ObjectTableManager#updateData(java.util.EventObject,
         * java.util.List)
         */
        @SuppressWarnings( "hiding" )
        @Override
        public List<VolumeInfo> updateData( EventObject e, List<Object> selectedObjectList )
        {
            // A null or empty selection gives an empty repository table.
            List<VolumeInfo> viewRepoTableObject = new ArrayList<VolumeInfo>();

            if ( selectedObjectList != null )
            {
                for ( Object selectedObject : selectedObjectList )
                {
                    // Items in this selection come from the member views table, so each one is a
                    // PITViewInfo.
                    PITViewInfo pitViewInfo = (PITViewInfo) selectedObject;

                    ConcatVolumeInfo concatVolumeInfo =
                        pitViewInfo.getConcatVolumeInfo();

                    // A view with no concatenated volume adds no repository rows.
                    if ( concatVolumeInfo != null )
                    {
                        VolumeInfo[] repos = concatVolumeInfo.getRepositoryVolumeInfos();

                        for ( VolumeInfo info : repos )
                        {
                            // Repository volumes from every selected view are added to one list,
                            // in selection order.
                            viewRepoTableObject.add( info );
                        }
                    }
                }
            }

            return viewRepoTableObject;
        }
    }
}
