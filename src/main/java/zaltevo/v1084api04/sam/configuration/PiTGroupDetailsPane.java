package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.PiTGroupNode;
import zaltevo.v1084api04.sam.volume.SchedulableObject;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.CreateEditPiTScheduleDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.Hyperlink;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectTableManager;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.VolumeRef;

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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel for viewing the details of a PiT Group. Physical Components:
 * Selectable Table Panel with the PiT groups of the volume,
 * selectable table panel with the repository volumes of the selected PiT group.
 */
public class PiTGroupDetailsPane extends SelectableDetailsSplitPane {

    private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);

    // private members that keeps track of the volumeRef/facade
    private VolumeRef    m_VolumeRef;
    private StorageArrayFacade m_Facade;

    // Parent window for the dialogs opened from this pane.
    private Window               m_Parent;

    private ObjectJTable              m_PiTGroupTable;
    private ObjectJTable              m_RepositoryTable;

    private PitGroupTableModel m_PitGroupTableModel;

    private HelpBroker                m_HelpBroker;
    /**
     * Constructor
     *
     * @param node selected PiTGroupNode object.
     *
     * @param referenceVolume reference volume for this PiT group.
     *
     * @param tree container for various nodes
     *
     * @param facade  storage array facade
     *
     * @param hb  Help broker providing access to online help
     */
    public PiTGroupDetailsPane( PiTGroupNode node,
                                VolumeInfo referenceVolume,
                                LogicalView tree,
                                StorageArrayFacade facade,
                                HelpBroker hb )
    {
        super( node, tree, facade );

        m_Parent = tree.m_Parent;

        m_VolumeRef = referenceVolume.getVolumeRef();

        m_Facade = facade;

        m_HelpBroker = hb;

        initialize();
    }

    /**
     * Build the initial view of the panel.
     */
    @Override
    protected void buildPane()
    {
        m_PiTGroupTable = buildPitGroupTable();

        JPanel pitGroupTablePanel = buildSelectableTablePanel( m_PiTGroupTable,
                                                               Resource.getString("PIT_GROUP_TABLE_LABEL"),
                                                               Resource.getChar( "PIT_GROUP_TABLE_MNEMONIC" ));


        m_RepositoryTable = buildRepositoryTable();

        JPanel repositoryTablePanel = buildSelectableTablePanel( m_RepositoryTable,
                                                                 Resource.getString("PIT_GROUP_REPOSITORY_TABLE_LABEL"),
                                                                 Resource.getChar( "PIT_GROUP_REPOSITORY_TABLE_MNEMONIC" ),
                                                                 Resource.getString( "TABLE_SELECT_FROM_ABOVE_LABEL" ),
                                                                 m_PiTGroupTable );

        addPane( pitGroupTablePanel );
        addPane( repositoryTablePanel );

        // refresh task for this volume's PiT groups
        setRefreshTask( new AbstractTask<Void>(){

            private List<Long> mi_alist;
            private List<PITGroupInfo> mi_PitGroupSet;


            @Override
            protected Void doTask( boolean restartable,
                                   boolean scheduled ) throws Exception
            {

                mi_PitGroupSet = getPitGroupInfoObjects();
                mi_alist = PiTUtils.computePITGrpAvblCap(mi_PitGroupSet,m_Facade);
                return null;
            }


            @Override
            protected void done()
            {
                try
                {

                    m_PitGroupTableModel.setObjectList( mi_PitGroupSet, mi_alist );
                    m_PiTGroupTable.setTableRowAndColumnSizes();
                }
                catch (Exception e)
                {
                    TRACE_COMPONENT.println( Level.WARNING,
                                             "Exception while updating the model for the pitGroup." );
                    TRACE_COMPONENT.printStackTrace( Level.WARNING, e );
                }

            }
        });

    }


    /**
     * Static inner class for the basic PitGroupTableModel
     */
    public static class PitGroupTableModel extends AbstractObjectsTableModel<PITGroupInfo>
    {

        public static final int COLUMN_PITGROUP_NAME                = 0;
        public static final int COLUMN_TYPE                         = 1;
        public static final int COLUMN_STATUS                       = 2;
        public static final int COLUMN_ASSOCIATED_BASE_VOLUME       = 3;
        public static final int COLUMN_TOTAL_REPOSITORY_CAPACITY    = 4;
        public static final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 5;
        public static final int COLUMN_PIT_LIMIT                    = 6;
        public static final int COLUMN_PIT_COUNT                    = 7;
        public static final int COLUMN_SCHEDULED                     =8;

        private List<Long>  mi_availableCapacityList;

        private Window                   mi_Parent;

        private StorageArrayFacade       mi_Facade;

        private HelpBroker                mi_HelpBroker;


        /**
         * Basic constructor. Initializes an empty table
         *
         */
        public PitGroupTableModel( Window parent, StorageArrayFacade Facade , HelpBroker hb)
        {
            this( parent, Facade, hb, null );
        }


        /**
         * Constructor providing an enabled set of columns
         *
         *
         * @param columnIndices list of indices to the default column list delimiting those columns to be enabled
         *
         * @param parent    parent window for the dialogs opened from the table
         */
        public PitGroupTableModel( Window parent, StorageArrayFacade Facade , HelpBroker hb, List<Integer> columnIndices)
        {
            this( parent, Facade, hb, columnIndices, null );
        }


        /**
         *
         * Constructor providing an enabled set of columns and an ordered list of column names for all columns
         *
         * @param columnIndices list of indices to the default column list delimiting those columns to be enabled
         *
         * @param columnNames list of String objects representing the names of all the columns
         *
         * @param parent    parent window for the dialogs opened from the table
         */
        public PitGroupTableModel( Window parent, StorageArrayFacade Facade, HelpBroker hb, List<Integer> columnIndices, List<String> columnNames )
        {
            super();

            mi_availableCapacityList = new ArrayList<Long>();
            mi_Parent = parent;
            mi_Facade = Facade;
            mi_HelpBroker = hb;

            // If columnNames is not specified, use the default
            if ( columnNames == null )
            {
                columnNames = getAllDefaultColumnNames();
            }

            setColumnNames( columnNames );

            // If columnIndices is not specified, use the default columns
            if ( columnIndices == null )
            {
                columnIndices = new ArrayList<Integer>();

                // Always add the group name column
                columnIndices.add( Integer.valueOf( COLUMN_PITGROUP_NAME ));

                // Add the type column if the feature is enabled or volume copies exist.
                if (VolumeUtils.isFeatureEnabled(Facade.getStorageArrayInfo(), 5)
                    ||Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
                {
                    columnIndices.add( Integer.valueOf( COLUMN_TYPE ));
                }
                columnIndices.add( Integer.valueOf( COLUMN_STATUS ));
                columnIndices.add( Integer.valueOf( COLUMN_ASSOCIATED_BASE_VOLUME ));
                columnIndices.add( Integer.valueOf( COLUMN_TOTAL_REPOSITORY_CAPACITY ));
                columnIndices.add( Integer.valueOf( COLUMN_AVAILABLE_REPOSITORY_CAPACITY ));
                columnIndices.add( Integer.valueOf( COLUMN_PIT_LIMIT ));
                columnIndices.add( Integer.valueOf( COLUMN_PIT_COUNT ));
                columnIndices.add( Integer.valueOf( COLUMN_SCHEDULED ));

            }

            setColumnOrder( columnIndices );
        }


        public void setObjectList( List<PITGroupInfo> objects,
                                   List<Long> alist)
        {
            super.setObjectList(objects);
            mi_availableCapacityList = alist;
        }



        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            Class<?> columnClass;

            switch ( columnIndex )
            {
                case COLUMN_PITGROUP_NAME:
                    columnClass = String.class;
                    break;

                case COLUMN_PIT_COUNT:
                    columnClass = Integer.class;
                    break;

                case COLUMN_PIT_LIMIT:
                    columnClass = Integer.class;
                    break;

                case COLUMN_STATUS:
                    columnClass = String.class;
                    break;

                case COLUMN_TYPE:
                    columnClass = String.class;
                    break;

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    columnClass = Capacity.class;
                    break;

                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    columnClass = AvailableCapacity.class;
                    break;

                case COLUMN_ASSOCIATED_BASE_VOLUME:
                    columnClass = String.class;
                    break;

                case COLUMN_SCHEDULED:
                      columnClass = Hyperlink.class;
                      break;

                default:
                    assert false : columnIndex;
                    columnClass = String.class;
                    break;

            }
            return columnClass;
        }

        public static List<String> getAllDefaultColumnNames()
        {
            List<String> columnNames;
            columnNames = new ArrayList<String>();
            columnNames.add(MessageFormat.format( Resource.getString("TWOLINE_HEADER"),Resource.getString("NAME_HEADER")) );
            columnNames.add(MessageFormat.format( Resource.getString("TWOLINE_HEADER"),Resource.getString("TYPE_HEADER")) );
            columnNames.add(MessageFormat.format( Resource.getString("TWOLINE_HEADER"),Resource.getString("STATUS_HEADER")) );
            columnNames.add(Resource.getString("ASSOCIATED_BASE_VOLUME_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("PIT_LIMIT_MULTILINE_HEADER"));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("PIT_COUNT_MULTILINE_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),Resource.getString("SCHEDULED_HEADER")) );

            return columnNames;
        }

        @Override
        protected Object getColumnAt( PITGroupInfo group, int columnIndex )
        {
            Object objectAtCol = null;
            Long tempAvblCap;
            switch ( columnIndex )
            {

                case COLUMN_PITGROUP_NAME:
                    objectAtCol = group.getUserAssignedLabel();
                    break;

                case COLUMN_PIT_COUNT:
                    objectAtCol = group.getAssociatedPITInfos().length;
                    break;

                case COLUMN_PIT_LIMIT:
                    objectAtCol = group.getAutoDeleteLimit();
                    break;

                case COLUMN_STATUS:
                    objectAtCol = group.getStatusString();
                    break;

                case COLUMN_TYPE:
                    objectAtCol = group.getVolumeCopyType();
                    break;

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    objectAtCol = new Capacity(group.getTotalRepositoryCapacity());
                    break;

               case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                   tempAvblCap = null;

                   for (PITGroupInfo pGrpInfo: this.getObjectList())
                   {
                       if (pGrpInfo.equals(group))
                           if (this.getObjectList().indexOf(pGrpInfo) != -1 && this.getObjectList().indexOf(pGrpInfo) < mi_availableCapacityList.size())
                               tempAvblCap = mi_availableCapacityList.get(this.getObjectList().indexOf(pGrpInfo));
                   }

                   if (tempAvblCap == null)
                       objectAtCol = new AvailableCapacity(-2L, -2L);
                   else
                       objectAtCol = new AvailableCapacity(tempAvblCap,group.getTotalRepositoryCapacity());
                   break;

               case COLUMN_ASSOCIATED_BASE_VOLUME:
                   objectAtCol = group.getBaseVolumeInfo().getUserAssignedLabel();
                   break;

               case COLUMN_SCHEDULED:
                objectAtCol = getScheduledColumnValue(group);
                break;

                default:
                    assert false : columnIndex;
                    objectAtCol = "";
                    break;

            }
            return objectAtCol;
        }

        private Hyperlink getScheduledColumnValue(PITGroupInfo pitGroup)
        {
          Hyperlink hyperlinkObject;
          EditScheduleAction action;

          if (pitGroup.getScheduleInstanceInfo() != null)
          {
            if(pitGroup.getScheduleInstanceInfo().getScheduleStatus().getValue() == 1)
            {
              // PiT group is associated with the schedule and is currently scheduled
              action = new EditScheduleAction(pitGroup, Resource.getString("YES_ENABLED"), mi_Parent, mi_Facade, mi_HelpBroker);
              hyperlinkObject = new Hyperlink(action);
            }
            else if(pitGroup.getScheduleInstanceInfo().getScheduleStatus().getValue() == 2)
            {
              // PiT group is associated with the schedule and is suspended
              action = new EditScheduleAction(pitGroup, Resource.getString("YES_DISABLED"), mi_Parent, mi_Facade, mi_HelpBroker);
              hyperlinkObject = new Hyperlink(action);
            }
            else
            {
              // PiT group is associated with the schedule in any other state
              action = new EditScheduleAction(pitGroup, Resource.getString("YES"), mi_Parent, mi_Facade, mi_HelpBroker);
              hyperlinkObject = new Hyperlink(action);
            }
          }
          else
          {
            // PiT group is not associated with any schedule
            hyperlinkObject = new Hyperlink(Resource.getString("NO"));
          }
          return hyperlinkObject;
        }
    }

    private static class EditScheduleAction extends AbstractAction
    {
      private final PITGroupInfo mi_PitGroup;
      /** Parent of the dialog. */
      private Window mi_Parent;
      /** The facade that provides access to the API. */
      private StorageArrayFacade mi_Facade;
      /** Help broker providing access to online help. */
      private HelpBroker                mi_HelpBroker;

      EditScheduleAction(PITGroupInfo pitGroup, String label, Window parent, StorageArrayFacade facade,
                         HelpBroker hb)
      {
        super(label);
        mi_PitGroup = pitGroup;
        mi_Parent = parent;
        mi_Facade = facade;
        mi_HelpBroker = hb;
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
        new CreateEditPiTScheduleDialog(mi_Parent, mi_Facade,
                                        new SchedulableObject(SchedulableObject.ScheduleObjectType.PITGROUP, mi_PitGroup),
                                        mi_HelpBroker);
    }

  }

    /**
     * Builds the repository table.
     */
    private ObjectJTable buildRepositoryTable()
    {
        ObjectJTable repositoryTable;
        Integer[] defaultColumns = { 1, 2, 3, 4 };

        RepositoryTableModel tableModel = new RepositoryTableModel( Arrays.asList(defaultColumns),
                1, Resource.getString( "ASSOCIATED_PIT_GROUP_HEADER" ));

        ObjectTableManager<VolumeInfo> tableManager = new RepositoryTableManager( tableModel );

        repositoryTable = new ObjectJTable( tableModel );
        repositoryTable.setAutoCreateRowSorter( true );
        repositoryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Status
        TableColumn column = repositoryTable.getColumnForModelIndex( 3 );
        StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
        column.setCellRenderer( statusCellRenderer );

        // add the managers as listeners
        m_PiTGroupTable.addObjectSelectionListener( tableManager );

        return repositoryTable;

    }

    /**
     * Builds the selectablePiTGroup table.
     */

    private ObjectJTable buildPitGroupTable()
    {
        ObjectJTable pitGroupTable;

        List<Integer> defaultCols = new ArrayList<Integer>();

        // Name column always on
        defaultCols.add(PitGroupTableModel.COLUMN_PITGROUP_NAME);

        // Type column only on if feature enabled or we have Volume Copy
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),5) ||
           m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
        {
            defaultCols.add(PitGroupTableModel.COLUMN_TYPE);
        }
        // Remaining always on
        defaultCols.add(PitGroupTableModel.COLUMN_STATUS);
        defaultCols.add(PitGroupTableModel.COLUMN_TOTAL_REPOSITORY_CAPACITY);
        defaultCols.add(PitGroupTableModel.COLUMN_AVAILABLE_REPOSITORY_CAPACITY);
        defaultCols.add(PitGroupTableModel.COLUMN_PIT_LIMIT);
        defaultCols.add(PitGroupTableModel.COLUMN_PIT_COUNT);
        defaultCols.add(PitGroupTableModel.COLUMN_SCHEDULED);

        PitGroupTableModel pitGroupTableModel = new PitGroupTableModel(m_Parent,m_Facade,m_HelpBroker,defaultCols);

        pitGroupTable = new ObjectJTable(pitGroupTableModel);

        // Status
        TableColumn column = pitGroupTable.getColumnForModelIndex(PitGroupTableModel.COLUMN_STATUS);
        StatusCellRenderer statusCellRenderer = new StatusCellRenderer();
        column.setCellRenderer(statusCellRenderer);

        // PiT Limit Column

        column = pitGroupTable.getColumnForModelIndex(PitGroupTableModel.COLUMN_PIT_LIMIT);
        PitLimitCellRenderer limitCellRenderer = new PitLimitCellRenderer();
        column.setCellRenderer(limitCellRenderer);


        // Enable single-selection to get the benefit of the radio buttons in the table
        pitGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        pitGroupTable.setAutoCreateRowSorter(true);

        m_PitGroupTableModel = pitGroupTableModel;

        return pitGroupTable;
    }

    /**
     * Renderer for the the Pit Limit column.
     */
    private class PitLimitCellRenderer extends DefaultTableCellRenderer
    {
        public PitLimitCellRenderer()
        {
            super();
        }

        @Override
        public Component getTableCellRendererComponent( JTable table,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row,
                                                        int column )
        {
            JLabel label = new JLabel();
            // a limit of 0 is shown as not applicable
            if (value.equals(Integer.valueOf(0)))
            {
                value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
            }
            else
            {
                value = String.valueOf(value);
            }
            label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            label.setHorizontalAlignment( JLabel.RIGHT);

            return label;
        }

    }


    /** Make API call to get data for this table */
    private List<PITGroupInfo> getPitGroupInfoObjects()
    {
        List<PITGroupInfo> mi_PitList = new ArrayList<PITGroupInfo>();
        VolumeInfo volumeinfo = m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_VolumeRef);
        if (volumeinfo != null)
        {
            PITGroupInfo[] pitGroupInfos = volumeinfo.getAssociatedPITGroupInfos();
            for (PITGroupInfo info : pitGroupInfos )
                mi_PitList.add(info);
        }

        return mi_PitList;
    }

    /**
     * Inner class managing the repository volumes of the selected PiT group.
     */
    private class RepositoryTableManager extends ObjectTableManager<VolumeInfo>
    {

        /**
         * Basic constructor.
         */
        RepositoryTableManager( AbstractObjectsTableModel<VolumeInfo> objectsTableModel )
        {
            super( objectsTableModel );
        }

        @Override
        public void objectSelectionChanged(ObjectSelectionEvent event_)
        {
            super.objectSelectionChanged(event_);
            // Make sure columns are resized specifically to the repository volume table
            m_RepositoryTable.setTableRowAndColumnSizes();
        }

        /**
         * Updates the volumes list based on the selected PiT groups.
         *
         * @param fromObjects
         *            A list of the selected PITGroupInfo objects,
         *            or null if the selection was cleared.
         *
         * @return A list of the repository volumes of the selected
         *         PiT groups, or an empty list if none were selected.
         */
        @Override
        public List<VolumeInfo> updateData(EventObject evt, List<Object> fromObjects)
        {
            List<VolumeInfo> infoList = new ArrayList<VolumeInfo>();

            if ( fromObjects != null )
            {
                List<PITGroupInfo> pitSet = (List<PITGroupInfo>)(List)fromObjects;
                for (PITGroupInfo pitGroup : pitSet )
                {
                    VolumeInfo[] repositories = (pitGroup.getConcatVolumeInfo()).getRepositoryVolumeInfos();
                    for (VolumeInfo vi : repositories )
                        infoList.add(vi);
                }

            }

            return infoList;
        }
    }
}
