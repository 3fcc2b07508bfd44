/*
 * Shows the point-in-time groups of one base volume in an upper table, and the repository volumes
 * of the selected group in a lower table. The refresh task re-reads the volume's groups from the
 * facade and computes each group's available repository capacity. Its done() step then hands both
 * lists to PitGroupTableModel, which matches them up by position. Selecting a row in the group
 * table notifies RepositoryTableManager, which fills the lower table. The Scheduled column holds a
 * hyperlink whose EditScheduleAction opens the schedule dialog for that row's group.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.PiTGroupNode;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.Hyperlink;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.ScheduleStatus;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Details panel for PiT group.
 *
 */
@SuppressWarnings("serial")
public class PiTGroupDetailsPane extends SelectableDetailsSplitPane
{
    /**
     * Trace channel used only to log warnings when the refresh task cannot update the group model.
     */
    private final static TraceComponent
        TRACE_COMPONENT = Trace.getComponent( 119 );

    /**
     * Kept as a reference rather than the VolumeInfo itself, so each refresh looks the volume up
     * again in the facade's current array info.
     */
    private VolumeRef m_VolumeRef;
    private StorageArrayFacade m_Facade;
    /**
     * Must be built before the repository table, because that table's panel and selection listener
     * both attach to it.
     */
    private ObjectJTable m_PiTGroupTable;
    /**
     * Kept as the concrete type so the refresh task can pass the capacity list along with the
     * groups.
     */
    private PitGroupTableModel m_PitGroupTableModel;
    /**
     * Read by RepositoryTableManager to resize the table after each selection change.
     */
    private ObjectJTable m_RepositoryTable;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * Constructor
     *
     * @param detailsNode       LogicalViewTree node that requires its details to be shown
     * @param volumeInfo        The base volume whose PiT groups are shown : VolumeInfo
     * @param logicalView       The parent that uses this table for display data :
     *                          LogicalView
     * @param facade            The impacted array : StorageArrayFacade
     * @param helpBroker        The help browser
     */
    public PiTGroupDetailsPane( PiTGroupNode detailsNode,
                                VolumeInfo volumeInfo,
                                LogicalView logicalView,
                                StorageArrayFacade facade,
                                HelpBroker helpBroker )
    {
        super( detailsNode, logicalView, facade );

        // Parent window used as the owner of the schedule dialogs opened from the Scheduled
        // column.
        m_Parent = logicalView.m_Parent;
        m_VolumeRef = volumeInfo.getVolumeRef();
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Every field is assigned before initialize() runs, so any code it reaches can use the
        // facade, parent window, help broker and volume reference.
        initialize();
    }


    /**
     * Builds the two tables and the refresh task. buildPitGroupTable must run before
     * buildRepositoryTable, which reads m_PiTGroupTable; otherwise that field would still be null.
     */
    protected void buildPane()
    {
        // Create the pit group table.
        m_PiTGroupTable = buildPitGroupTable();
        // Wraps the group table in a panel with a localized label and mnemonic.
        JPanel pitGroupPanel = buildSelectableTablePanel(
            m_PiTGroupTable,
            Resource.getString( "PIT_GROUP_TABLE_LABEL" ),
            Resource.getChar( "PIT_GROUP_TABLE_MNEMONIC" )
        );

        // Create the repository table.
        m_RepositoryTable = buildRepositoryTable();
        // This variant also takes a resource string and the group table, which tie the repository
        // panel to the upper table's selection.
        JPanel repositoryPanel = buildSelectableTablePanel(
            m_RepositoryTable,
            Resource.getString( "PIT_GROUP_REPOSITORY_TABLE_LABEL" ),
            Resource.getChar( "PIT_GROUP_REPOSITORY_TABLE_MNEMONIC" ),
            Resource.getString( "TABLE_SELECT_FROM_ABOVE_LABEL" ),

            m_PiTGroupTable
        );

        // Panes are added in this order: groups first, then repositories.
        addPane( pitGroupPanel );
        addPane( repositoryPanel );

        // Create the refresh task for PiT group properties.
        setRefreshTask( new AbstractTask<Void>()
        {
            // Holds one capacity per group, at the same index as mi_PitGroups, so the two lists
            // must stay parallel.
            private List<Long> mi_pitGrpAvblCapacities;
            private List<PITGroupInfo> mi_PitGroups;

            // Reads the groups first, because the capacity computation needs that same list; the
            // result travels in the fields, so it returns null.
            protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
            {
                mi_PitGroups = getPitGroupInfoObjects();
                mi_pitGrpAvblCapacities = PiTUtils.computePITGrpAvblCap( mi_PitGroups, m_Facade );
                return null;
            }

            protected void done()
            {
                // Update the table according to the new data read.
                try
                {
                    // Sets both lists together, so the capacity column looks up values that match
                    // the new groups.
                    m_PitGroupTableModel.setObjectList( mi_PitGroups, mi_pitGrpAvblCapacities );
                    // Resizes rows and columns to fit the new contents.
                    m_PiTGroupTable.setTableRowAndColumnSizes();
                }
                catch ( Exception ex )
                {
                    // A failed update is only logged, and done() returns normally.
                    TRACE_COMPONENT.println( Level.WARNING, "Exception while updating the model for the pitGroup." );
                    TRACE_COMPONENT.printStackTrace( Level.WARNING, ex );
                }
            }
        } );
    }


    /**
     * Create the table for the PiT Group list.
     *
     * @return  ObjectJTable
     */
    private ObjectJTable buildPitGroupTable()
    {
        // The list of properties to be displayed in the table.
        List<Integer> columnOrder = new ArrayList<Integer>();
        // Unlike the model's default order, this omits the associated base volume column. Every
        // row in this pane belongs to the same volume.
        columnOrder.add( PitGroupTableModel.COLUMN_PITGROUP_NAME );
        // The Type column appears only when VolumeUtils reports feature 5 enabled on the array, or
        // when the array has at least one volume copy.
        if ( VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 5 ) ||
                m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
        {
            columnOrder.add( PitGroupTableModel.COLUMN_TYPE );
        }
        columnOrder.add( PitGroupTableModel.COLUMN_STATUS );
        columnOrder.add( PitGroupTableModel.COLUMN_TOTAL_REPOSITORY_CAPACITY );
        columnOrder.add( PitGroupTableModel.COLUMN_AVAILABLE_REPOSITORY_CAPACITY );
        columnOrder.add( PitGroupTableModel.COLUMN_PIT_LIMIT );
        columnOrder.add( PitGroupTableModel.COLUMN_PIT_COUNT );
        columnOrder.add( PitGroupTableModel.COLUMN_SCHEDULED );

        // Uses this column order with the default column names, indexed by column id.
        PitGroupTableModel tableModel = new PitGroupTableModel( m_Parent, m_Facade, m_HelpBroker, columnOrder );
        ObjectJTable pitGroupTable = new ObjectJTable( tableModel );

        // Renderers are found by model index, so this lookup works whichever columns appear in the
        // view.
        pitGroupTable.getColumnForModelIndex( PitGroupTableModel.COLUMN_STATUS ).
                setCellRenderer( new StatusCellRenderer() );
        pitGroupTable.getColumnForModelIndex( PitGroupTableModel.COLUMN_PIT_LIMIT ).
                setCellRenderer( new PitLimitCellRenderer() );
        // Single selection means the repository table only ever shows the volumes of one group.
        pitGroupTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // The user can sort rows, so view rows may differ in order from the model's object list.
        pitGroupTable.setAutoCreateRowSorter( true );

        // Stored for the refresh task, which replaces the model's data on each refresh.
        m_PitGroupTableModel = tableModel;

        return pitGroupTable;
    }


    private ObjectJTable buildRepositoryTable()
    {
        // Model column ids of RepositoryTableModel, shown in this order.
        Integer[] columnOrder = { 1, 2, 3, 4 };

        RepositoryTableModel repoTableModel = new RepositoryTableModel(
            Arrays.asList( columnOrder ),
            1,
            Resource.getString( "ASSOCIATED_PIT_GROUP_HEADER" ) );

        // Turns selection events from the group table into rows of VolumeInfo for this model.
        RepositoryTableManager repoManager = new RepositoryTableManager( repoTableModel );

        ObjectJTable repositoryTable = new ObjectJTable( repoTableModel );
        repositoryTable.setAutoCreateRowSorter( true );
        repositoryTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // Model column 3 uses the same status renderer as the group table's status column.
        repositoryTable.getColumnForModelIndex( 3 ).
            setCellRenderer( new StatusCellRenderer() );

        // From now on, every selection change in the group table refills the repository table
        // through repoManager.
        m_PiTGroupTable.addObjectSelectionListener( repoManager );

        return repositoryTable;
    }


    /**
     * Retrieves all the PiT group info objects from the volume info.
     * @return The list of PITGroupInfo objects from the volume info object
     */
    private List<PITGroupInfo> getPitGroupInfoObjects()
    {
        // Returns an empty list when the volume is no longer in the array info. The table then
        // shows no groups rather than failing.
        ArrayList<PITGroupInfo> pitGroupList = new ArrayList<PITGroupInfo>();
        VolumeInfo volume = m_Facade.getStorageArrayInfo().getVolumeInfoFor( m_VolumeRef );

        if( volume != null )
        {
            // Copies the volume's associated groups into a mutable list in their array order,
            // which sets the order of the capacity list.
            PITGroupInfo[] pitGroupInfos = volume.getAssociatedPITGroupInfos();
            for( PITGroupInfo pitGroupInfo : pitGroupInfos )
            {
                pitGroupList.add( pitGroupInfo );
            }
        }

        return pitGroupList;
    }


    /**
     * Renders the auto-delete limit column, showing a limit of 0 as not applicable.
     */
    private class PitLimitCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(
            JTable           table,
            Object           value,
            boolean          isSelected,
            boolean          hasFocus,
            int              row,
            int              column
        )
        {
            JLabel component = new JLabel();
            // A limit of 0 is shown as not applicable.
            value = value.equals( Integer.valueOf( 0 ) ) ?
                    Resource.getString( "NOT_APPLICABLE_PREFERRED_ID" ) : String.valueOf( value );
            // The default renderer returns itself as a JLabel, set up with the text, selection
            // colors and focus state.
            component = (JLabel)super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column );

            // Right alignment lines this column up with the other numeric columns.
            component.setHorizontalAlignment( SwingConstants.RIGHT );

            return component;
        }

    }


    /**
     * Table model for PiT Group list.
     *
     */
    public static class PitGroupTableModel extends AbstractObjectsTableModel<PITGroupInfo>
    {
        // Column ids
        public static final int COLUMN_PITGROUP_NAME = 0;
        /**
         * Column ids are model indexes. getAllDefaultColumnNames and getColumnAt both rely on this
         * exact numbering from 0 to 8.
         */
        public static final int COLUMN_TYPE = 1;
        public static final int COLUMN_STATUS = 2;
        public static final int COLUMN_ASSOCIATED_BASE_VOLUME = 3;
        public static final int COLUMN_TOTAL_REPOSITORY_CAPACITY = 4;
        public static final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 5;
        public static final int COLUMN_PIT_LIMIT = 6;
        public static final int COLUMN_PIT_COUNT = 7;
        public static final int COLUMN_SCHEDULED = 8;

        /**
         * Available capacity per group, at the same index as the object list. It starts empty, so
         * until the first setObjectList every row shows the -2 marker.
         */
        private List<Long> mi_availableCapacityList = new ArrayList<Long>();
        private Window mi_Parent;
        private StorageArrayFacade mi_Facade;
        private HelpBroker mi_HelpBroker;

        /**
         * Constructor
         *
         * @param parent                The parent window : Window
         * @param facade                The array : StorageArrayFacade
         * @param helpBroker            The help browser : HelpBroker
         */
        public PitGroupTableModel( Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
        {
            // A null column order means the full default order is built by the main constructor.
            this( parent, facade, helpBroker, null );
        }


        /**
         * Constructor
         *
         * @param parent                The parent window : Window
         * @param facade                The array : StorageArrayFacade
         * @param helpBroker            The help browser : HelpBroker
         * @param columnOrder           The order in which the columns should be displayed : List< Integer >
         */
        public PitGroupTableModel(
            Window parent,
            StorageArrayFacade facade,
            HelpBroker helpBroker,
            List<Integer> columnOrder
        )
        {
            // A null name list means getAllDefaultColumnNames is used.
            this( parent, facade, helpBroker, columnOrder, null );
        }


        /**
         * Constructor
         *
         * @param parent                    The parent window : Window
         * @param facade                    The array : StorageArrayFacade
         * @param helpBroker                The help browser : HelpBroker
         * @param columnOrder               The order in which the columns should be displayed : List< Integer >
         * @param columnNames               The column names : List< String >
         */
        public PitGroupTableModel(
            Window parent,
            StorageArrayFacade facade,
            HelpBroker helpBroker,
            List<Integer> columnOrder, List<String> columnNames
            )
        {
            mi_Parent = parent;
            mi_Facade = facade;
            mi_HelpBroker = helpBroker;

            // Set the column names. Use the default column names if not defined.
            if( columnNames == null )
            {
                // Default names are indexed by column id, so their order must match the constants
                // above.
                columnNames = getAllDefaultColumnNames();
            }
            setColumnNames( columnNames );

            // By default, all columns will be displayed in the order defined below.
            if( columnOrder == null )
            {
                // The default order includes the associated base volume column, which this pane's
                // own table leaves out.
                columnOrder = new ArrayList<Integer>();
                columnOrder.add( COLUMN_PITGROUP_NAME );

                // Same Type-column rule as buildPitGroupTable: feature 5 enabled, or at least one
                // volume copy on the array.
                if ( VolumeUtils.isFeatureEnabled( facade.getStorageArrayInfo(), 5 ) ||
                         facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
                {
                    columnOrder.add( COLUMN_TYPE );
                }
                columnOrder.add( COLUMN_STATUS );
                columnOrder.add( COLUMN_ASSOCIATED_BASE_VOLUME );
                columnOrder.add( COLUMN_TOTAL_REPOSITORY_CAPACITY );
                columnOrder.add( COLUMN_AVAILABLE_REPOSITORY_CAPACITY );
                columnOrder.add( COLUMN_PIT_LIMIT );
                columnOrder.add( COLUMN_PIT_COUNT );
                columnOrder.add( COLUMN_SCHEDULED );
            }

            setColumnOrder( columnOrder );
        }


        /**
         * The two lists must have the same order. When the capacity list is shorter, the rows past
         * its end show the -2 marker instead of a value.
         */
        public void setObjectList( List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList )
        {
            super.setObjectList( pitGrpInfoList );
            mi_availableCapacityList = availableCapacityList;
        }


        /**
         * Column classes let the table pick renderers and sort comparators per column. Capacity
         * and hyperlink columns sort by those types, not as text.
         */
        public Class<?> getColumnClass( int column )
        {
            Class<?> value;

            switch( column )
            {
                case COLUMN_PITGROUP_NAME:
                case COLUMN_TYPE:
                case COLUMN_STATUS:
                case COLUMN_ASSOCIATED_BASE_VOLUME:
                {
                    value = String.class;
                    break;
                }

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                {
                    value = Capacity.class;
                    break;
                }

                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                {
                    value = AvailableCapacity.class;
                    break;
                }

                case COLUMN_PIT_LIMIT:
                case COLUMN_PIT_COUNT:
                {
                    value = Integer.class;
                    break;
                }

                case COLUMN_SCHEDULED:
                {
                    value = Hyperlink.class;
                    break;
                }

                default:
                {
                    // An unknown column id trips the assertion when assertions are enabled;
                    // otherwise the column is treated as String.
                    assert false : column;
                    value = String.class;
                }
            }

            return value;
        }


        /**
         * Return the default column names.
         *
         * @return List<String>
         */
        public static List<String> getAllDefaultColumnNames()
        {
            // Returns nine names, where index n names column id n. Some are passed through the
            // TWOLINE_HEADER pattern with MessageFormat, and the rest are used as they are.
            List<String> columnNames = new ArrayList<String>();

            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "NAME_HEADER" ) ) );
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                                   Resource.getString( "TYPE_HEADER" ) ) );
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                Resource.getString( "STATUS_HEADER" ) ) );
            columnNames.add( Resource.getString( "ASSOCIATED_BASE_VOLUME_MULTILINE_HEADER" ) );
            columnNames.add( Resource.getString( "TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER" ) );
            columnNames.add( Resource.getString( "AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER" ) );
            columnNames.add( Resource.getString( "PIT_LIMIT_MULTILINE_HEADER" ) );

            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                          Resource.getString( "PIT_COUNT_MULTILINE_HEADER" ) ) );
            columnNames.add( MessageFormat.format( Resource.getString( "TWOLINE_HEADER" ),
                                          Resource.getString( "SCHEDULED_HEADER" ) ) );
            return columnNames;
        }


        /**
         * Maps one group and one column id to a cell value; an unknown id yields an empty string
         * after the assertion.
         */
        protected Object getColumnAt( PITGroupInfo pitGroupInfoEntry, int column )
        {
            Object value = null;

            switch( column )
            {
                case COLUMN_PITGROUP_NAME:
                {
                    value = pitGroupInfoEntry.getUserAssignedLabel();
                    break;
                }

                case COLUMN_TYPE:
                {
                    value = pitGroupInfoEntry.getVolumeCopyType();
                    break;
                }

                case COLUMN_STATUS:
                {
                    value = pitGroupInfoEntry.getStatusString();
                    break;
                }

                case COLUMN_ASSOCIATED_BASE_VOLUME:
                {
                    // Reads the label of the group's base volume for the associated base volume
                    // column.
                    value = pitGroupInfoEntry.getBaseVolumeInfo().getUserAssignedLabel();
                    break;
                }

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                {
                    // Wraps the total repository capacity as a Capacity, so the column class and
                    // the value type agree.
                    value = new Capacity( pitGroupInfoEntry.getTotalRepositoryCapacity().longValue() );
                    break;
                }

                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                {
                    // Finds the row's position by equals() and uses it to index the capacity list.
                    // Example: a group at index 2 with 3 capacities gets
                    // AvailableCapacity(capacities[2], total); with only 2 capacities, 2 is not
                    // below 2, so the -2 marker is used. indexOf returns the first equal entry, so
                    // duplicate equal groups all get that entry's capacity.
                    for( PITGroupInfo pitGrpInfo : getObjectList() )
                    {
                        // Use an object's equals() method to determine whether the objects are the
                        // same.
                        if( pitGrpInfo.equals( pitGroupInfoEntry ) )
                        {
                            if( getObjectList().indexOf( pitGrpInfo ) != -1 &&
                                    getObjectList().indexOf( pitGrpInfo ) < mi_availableCapacityList.size() )
                            {
                                value = new AvailableCapacity(
                                    mi_availableCapacityList.get( getObjectList().indexOf( pitGrpInfo ) ).longValue(),
                                    pitGroupInfoEntry.getTotalRepositoryCapacity().longValue() );
                            }
                        }
                    }

                    // No computed capacity for this entry: mark it as not available.
                    if( value == null )
                    {
                        value = new AvailableCapacity( -2L, -2L );
                    }
                    break;
                }

                case COLUMN_PIT_LIMIT:
                {
                    // A limit of 0 is shown as not applicable by PitLimitCellRenderer.
                    value = pitGroupInfoEntry.getAutoDeleteLimit();
                    break;
                }

                case COLUMN_PIT_COUNT:
                {
                    // The count is the number of point-in-time entries currently attached to the
                    // group.
                    value = pitGroupInfoEntry.getAssociatedPITInfos().length;
                    break;
                }

                case COLUMN_SCHEDULED:
                {
                    // Builds a new hyperlink, and with it a new action, each time the cell is
                    // read.
                    value = getScheduledColumnValue( pitGroupInfoEntry );
                    break;
                }

                default:
                {
                    assert false : column;
                    value = "";
                }
            }

            return value;
        }


        /**
         *  Gets the hyper link for the scheduled attribute.
         */
        private Hyperlink getScheduledColumnValue( PITGroupInfo infoEntry )
        {
            // Any schedule gives a clickable link, whose text shows whether the schedule status is
            // active, disabled or something else; without a schedule the link only carries the
            // plain No text.
            Hyperlink value;
            if( infoEntry.getScheduleInstanceInfo() != null )
            {
                if( infoEntry.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE )
                {
                    value = new Hyperlink( new EditScheduleAction(
                        infoEntry, Resource.getString( "YES_ENABLED" ), mi_Parent, mi_Facade, mi_HelpBroker ) );
                }
                else if( infoEntry.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_DISABLED )
                {
                    value = new Hyperlink( new EditScheduleAction(
                        infoEntry, Resource.getString( "YES_DISABLED" ), mi_Parent, mi_Facade, mi_HelpBroker ) );
                }
                else
                {
                    value = new Hyperlink( new EditScheduleAction(
                        infoEntry, Resource.getString( "YES" ), mi_Parent, mi_Facade, mi_HelpBroker ) );
                }
            }
            else
            {
                // No action is attached, so this cell cannot open the schedule dialog.
                value = new Hyperlink( Resource.getString( "NO" ) );
            }

            return value;
        }

    }


    /**
     * Captures the group and the dialog context when the cell value is built, so a click edits the
     * schedule of that exact group object.
     */
    private static class EditScheduleAction extends AbstractAction
    {
        private final PITGroupInfo mi_PitGroup;
        private Window mi_Parent;
        private StorageArrayFacade mi_Facade;
        private HelpBroker mi_HelpBroker;

        /**
         * Constructor
         */
        EditScheduleAction( PITGroupInfo pitGroup, String text, Window parent,
            StorageArrayFacade facade, HelpBroker helpBroker )
        {
            // The text passed to AbstractAction becomes the hyperlink's visible label.
            super( text );
            mi_PitGroup = pitGroup;
            mi_Parent = parent;
            mi_Facade = facade;
            mi_HelpBroker = helpBroker;
        }

        public void actionPerformed( ActionEvent event )
        {
            // Wraps the group as a PITGROUP schedulable object for the create/edit schedule
            // dialog; the dialog instance is not kept.
            new CreateEditPiTScheduleDialog(
                mi_Parent, mi_Facade,
                new SchedulableObject( SchedulableObject.ScheduleObjectType.PITGROUP, mi_PitGroup ),
                mi_HelpBroker
            );
        }

    }


    /**
     * Feeds the repository table from the group table's selection, and resizes it on each change.
     */
    private class RepositoryTableManager extends ObjectTableManager<VolumeInfo>
    {
        RepositoryTableManager( AbstractObjectsTableModel<VolumeInfo> tableModel )
        {
            super( tableModel );
        }


        public void objectSelectionChanged( ObjectSelectionEvent event )
        {
            // The superclass refreshes the rows first; resizing afterwards fits the new contents.
            super.objectSelectionChanged( event );
            m_RepositoryTable.setTableRowAndColumnSizes();
        }


        /**
         * Updates the table data.
         */
        public List<VolumeInfo> updateData( EventObject event, List<Object> selectedObjectList )
        {
            // A null selection gives an empty list, which clears the repository table.
            List<VolumeInfo> repositoryList = new ArrayList<VolumeInfo>();

            if( selectedObjectList != null )
            {
                for( Object selectedObject : selectedObjectList )
                {
                    // The cast relies on selections coming only from the group table, whose rows
                    // are PITGroupInfo.
                    PITGroupInfo infoObject = (PITGroupInfo)selectedObject;
                    // A group's repository volumes are reached through its concatenated volume.
                    // With single selection, the list holds the volumes of at most one group.
                    VolumeInfo[] repositoryVolumes =
                        infoObject.getConcatVolumeInfo().getRepositoryVolumeInfos();

                    for( VolumeInfo repositoryVolume : repositoryVolumes )
                    {
                        repositoryList.add( repositoryVolume );
                    }
                }
            }

            return repositoryList;
        }

    }

}
