package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.volume.LongRunOperationUtilities;
import zaltevo.v1084api04.sam.volume.NameIconTreeTableCellRenderer;
import zaltevo.v1084api04.sam.volume.NameIconTreeTableNode;
import zaltevo.v1084api04.shared.HighlightJXTreeTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.NumericTableObject;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1084api04.symbol.SYMbolRef;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * A dialog which is used to display the amount of unsynchronized data for a particular mirror
 * group and its members.  The dialog also updates the information every 30 seconds as long as this dialog opened.
 */
public class MirrorGroupUnsyncDataViewerDialog extends ParentModalDialogV2 {

    /**
     * Tracer used to log all messages about general view manager operation.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    /**
     * The amount of rows to be displayed at once.
     */
    private static final int VISIBLE_ROW_COUNT = 12;

    /**
     * A task which gets the latest unsynced data progress every 30 seconds.
     */
    private class UnsyncDataGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress>
    {
        /**
         * {@inheritDoc}
         */
        @Override
        protected AsyncMirrorGroupSyncProgress doTask(boolean isTestEnv, boolean shouldLogProgress) throws ManagementOperationFailedException
        {
            final AsyncMirrorGroupRef[] asyncMgRefs = {m_AsyncMirrorGroupRef};

            // Call the API to get sync progress info.
            final AsyncMirrorGroupSyncProgress[] groupSyncProg =
                m_Facade.getAsyncMirrorGroupSyncProgress( asyncMgRefs );
            return groupSyncProg[0];
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void done()
        {
            if( !hasErrorOccurred() )
            {
                AsyncMirrorGroupSyncProgress mirrorGroupProgress = null;
                try
                {
                    mirrorGroupProgress = get();
                }
                catch ( Exception e )
                {
                    TRACE_COMPONENT.println( Level.SEVERE, "Unable to extract the sync progress data." );
                }

                if( null != mirrorGroupProgress )
                {
                    processUnsyncData( mirrorGroupProgress );
                }
                else
                {
                    TRACE_COMPONENT.println( Level.SEVERE, "Null reference while extracting sync progress data." );
                }
            }
        }

        /**
         * Processes the sync progress data and populates data in the tree table model.
         *
         * @param syncProgress information about data to be synced.
         */
        private void processUnsyncData( AsyncMirrorGroupSyncProgress syncProgress )
        {
            if( null != m_MirrorGroupNode )
            {
                updateExistingNode( m_MirrorGroupNode, syncProgress );
            }
            else
            {
                createNewNode( syncProgress );
            }
        }

        /**
         * Creates a new node for the primary mirror group with the unsynchronized data.
         *
         * @param syncProgress amount of data to be synced.
         */
        private void createNewNode( final AsyncMirrorGroupSyncProgress syncProgress )
        {
            final StorageArrayInfo primaryStorageArrayInfo = m_Facade.getStorageArrayInfo();
            if( null != primaryStorageArrayInfo.getAsyncMirrorGroupInfoFor( m_AsyncMirrorGroupRef ) )
            {
                final long groupUnsyncData = syncProgress.getGroupSyncBytes() + syncProgress.getGroupTrackingBytes();
                final UnsyncDataTreeTableNode newNode = new UnsyncDataTreeTableNode( syncProgress.getGroupRef(),
                    groupUnsyncData );
                m_TreeTableModel.addGroupNode( newNode );

                // Add this node's children.
                for( AsyncMirrorGroupMemberSyncProgress memberSyncProgress : syncProgress.getMemberProgress() )
                {
                    final AsyncMirrorGroupMemberRef mirrorMemberRef = memberSyncProgress.getMirrorRef();
                    if( null != primaryStorageArrayInfo.getAsyncMirrorGroupMemberInfoFor( mirrorMemberRef ) )
                    {
                        final long memberUnsyncedData =
                            memberSyncProgress.getSyncBytes() + memberSyncProgress.getTrackingBytes();
                        UnsyncDataTreeTableNode childNode =
                            new UnsyncDataTreeTableNode( memberSyncProgress.getMirrorRef(),
                                memberUnsyncedData );
                        newNode.add( childNode );
                    }
                }

                m_MirrorGroupNode = newNode;
            }
        }

        /**
         * Update members with the latest amount of unsynced data.
         *
         * @param groupNode primary mirror group node to be updated.
         * @param syncProgress amount of data to be synced.
         */
        private void updateExistingNode( UnsyncDataTreeTableNode groupNode,
                                         final AsyncMirrorGroupSyncProgress syncProgress )
        {
            TRACE_COMPONENT.println( Level.INFO, "Updating the unsync data amount for the mirror group and members." );

            final long groupUnsyncData = syncProgress.getGroupSyncBytes() + syncProgress.getGroupTrackingBytes();

            // Update the unsync data, name and icon.
            m_TreeTableModel.updateRow( groupNode, groupUnsyncData );
            groupNode.setName( LongRunOperationUtilities.getLogicalDeviceName( m_Facade.getStorageArrayInfo(),
                groupNode.getSYMbolRef() ) );

            groupNode.setIcon( MirrorUtils.getAsyncMirrorGroupIcon(
                m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor( m_AsyncMirrorGroupRef ) ) );

            // Update members.
            AsyncMirrorGroupMemberSyncProgress[] members = syncProgress.getMemberProgress();

            // Get all children nodes under this group.
            List<UnsyncDataTreeTableNode> children = groupNode.getChildren();
            for( AsyncMirrorGroupMemberSyncProgress memberSync : members )
            {
                boolean matchFound = false;

                // See if there already is a node that matches this mirror member ref.  If that is the case, we
                // simply update the node.
                for( UnsyncDataTreeTableNode childNode : children )
                {
                    if( Arrays.equals( memberSync.getMirrorRef().getRefToken(),
                        childNode.getSYMbolRef().getRefToken() ) )
                    {
                        // Update this member.
                        final long memberUnsyncedData = memberSync.getSyncBytes() + memberSync.getTrackingBytes();
                        m_TreeTableModel.updateRow( childNode, memberUnsyncedData );
                        matchFound = true;
                    }
                }

                // If no match was found then this is a new node that needs to be added.
                if( !matchFound )
                {
                    final long memberUnsyncedData = memberSync.getSyncBytes() + memberSync.getTrackingBytes();
                    UnsyncDataTreeTableNode newChild = new UnsyncDataTreeTableNode( memberSync.getMirrorRef(),
                        memberUnsyncedData );
                    groupNode.add( newChild );
                }
            }
        }
    }

    /**
     * A table model which is used to populate all data for primary and secondary mirror groups.
     */
    private class UnsyncDataTreeTableModel extends DefaultTreeTableModel
    {
        /**
         * Indicate the unsync data column in the table.
         */
        private final static int UNSYNC_DATA_COLUMN = 1;

        /**
         * Indicate the device name column in the table.
         */
        private final static int DEVICE_NAME_COLUMN = 0;

        /**
         * Create the mirror group unsynchronized data table model.
         * @param columnNames names of the columns in the table.
         */
        public UnsyncDataTreeTableModel( String[] columnNames )
        {
            super( new UnsyncDataTreeTableNode(), Arrays.asList( columnNames ) );
        }

        /**
         * Get the class for each column.
         * @param column representing column index.
         * @return type of the cell value for the given column.
         */
        @Override
        public Class<?> getColumnClass( int column )
        {
            Class<?> retValue = null;

            switch( column )
            {
                case DEVICE_NAME_COLUMN:
                    retValue = SYMbolRef.class;
                    break;
                case UNSYNC_DATA_COLUMN:
                    retValue = Capacity.class;
                    break;
                default:
                    TRACE_COMPONENT.println( Level.WARNING, "Unexpected column index obtained." );
                    retValue = String.class;
                    break;
            }

            return( retValue );
        }

        /**
         * Get the value of the table cell.
         * @param node representing the row.
         * @param column representing the column index.
         * @return the value associated with the row, column pair.
         */
        public Object getValueAt( Object node, int column )
        {
            Object retValue = "";

            if( node instanceof UnsyncDataTreeTableNode )
            {
                final UnsyncDataTreeTableNode unsycnNode = (UnsyncDataTreeTableNode) node;
                if( null != unsycnNode )
                {
                    switch( column )
                    {
                        case DEVICE_NAME_COLUMN:
                            retValue = unsycnNode.getSYMbolRef();
                            break;
                        case UNSYNC_DATA_COLUMN:
                            retValue = unsycnNode.getUnsyncDataAmount();
                            break;
                        default:
                            TRACE_COMPONENT.println( Level.WARNING, "Unexpected column index obtained." );
                            break;
                    }
                }
            }

            return( retValue );
        }

        /**
         * Add a node to the group.
         * @param unsyncGroupNode a node representing unsync data for a mirror group.
         */
        public void addGroupNode( UnsyncDataTreeTableNode unsyncGroupNode )
        {
            // Since this is the first time the data for the group is being added then we will be
            // updating the root.
            final UnsyncDataTreeTableNode root = (UnsyncDataTreeTableNode) getRoot();
            root.add( unsyncGroupNode );
            super.modelSupport.fireTreeStructureChanged( new TreePath( getPathToRoot( root ) ) );
        }

        /**
         * Update a row.  This will notify the listeners.
         * @param unsyncDataNode representing a node.
         * @param unsyncData amount of unsynced data in bytes.
         */
        public void updateRow( UnsyncDataTreeTableNode unsyncDataNode, long unsyncData )
        {
            unsyncDataNode.setUnsyncDataAmount( unsyncData );
            int[] modifiedRows = {getIndexOfChild( unsyncDataNode.getParent(), unsyncDataNode )};

            // Notify the listeners that this child of its parent has changed.
            super.modelSupport.fireChildChanged( new TreePath( getPathToRoot( unsyncDataNode.getParent() ) ),
                modifiedRows[0], unsyncDataNode );
        }
    }

    /**
     * A class which holds the data for each group and its members.
     */
    private class UnsyncDataTreeTableNode extends NameIconTreeTableNode
    {
        /**
         * Symbol reference for the mirror group or the mirror member,
         */
        private SYMbolRef mi_SymbolRef;

        /**
         * Holds the amount of unsynced data for the group or member.
         */
        private long mi_UnsyncDataAmonut;

        /**
         * A constructor.
         */
        UnsyncDataTreeTableNode()
        {

        }

        /**
         * Creates a new tree table node.
         * @param ref either a symbol reference for the group or a member reference.
         * @param unsyncDataAmount amount of unsynced data.
         */
        UnsyncDataTreeTableNode( SYMbolRef ref, long unsyncDataAmount )
        {
            mi_SymbolRef = ref;
            mi_UnsyncDataAmonut = unsyncDataAmount;
            initialize();
        }

        /**
         * Get symbol reference for the group or member.
         * @return symbol reference for the group or member.
         */
        public  SYMbolRef getSYMbolRef()
        {
            return( mi_SymbolRef );
        }

        /**
         * Get unsynced data in bytes.
         * @return unsynced data in bytes.
         */
        public Capacity getUnsyncDataAmount()
        {
            return( new Capacity( mi_UnsyncDataAmonut ) );
        }

        /**
         * Set the amount of unsynced data for this node.
         * @param unsyncDataAmount actual amount of the unsynced data.
         */
        public void setUnsyncDataAmount( long unsyncDataAmount )
        {
            mi_UnsyncDataAmonut = unsyncDataAmount;
        }

        /**
         * Get all child nodes under this node.
         * @return children nodes of this one.
         */
        public List<UnsyncDataTreeTableNode> getChildren()
        {
            return( Collections.list( children() ) );
        }

        /**
         * Initialize this object.
         */
        private void initialize()
        {
            String nodeName = "";
            ImageIcon nodeIcon = null;

            if( mi_SymbolRef instanceof AsyncMirrorGroupRef )
            {
                // Group node.
                AsyncMirrorGroupRef groupRef = (AsyncMirrorGroupRef) mi_SymbolRef;
                nodeName = LongRunOperationUtilities.getLogicalDeviceName( m_Facade.getStorageArrayInfo(), groupRef );
                nodeIcon = Resource.getIcon( "ICON_ARVM_MIRROR_GROUP_PRIMARY" );
            }
            else if( mi_SymbolRef instanceof AsyncMirrorGroupMemberRef )
            {
                // Mirror pair node.
                AsyncMirrorGroupMemberRef memberRef = (AsyncMirrorGroupMemberRef) mi_SymbolRef;
                nodeName = LongRunOperationUtilities.getLogicalDeviceName( m_Facade.getStorageArrayInfo(), memberRef );
                nodeIcon = Resource.getIcon( "ICON_ARVM_MIRROR_PAIR" );
            }
            else
            {
                TRACE_COMPONENT.println( Level.WARNING, "Invalid symbol refernce found" );
                return;
            }

            setName( nodeName );
            setIcon( nodeIcon );
        }
    }

    /**
     * Storage array facade used to do various ops on mirror group.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The primary mirror group ref used to get current unsynced data information.
     */
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;

    /**
     * The model used for the tree table.
     */
    private UnsyncDataTreeTableModel m_TreeTableModel;

    /**
     * The tree table component that is used to display the mirror group and member information.
     */
    private HighlightJXTreeTable m_UnsyncDataTable;

    /**
     * The unsync data node (representing the mirror group)
     */
    private UnsyncDataTreeTableNode m_MirrorGroupNode;

    /**
     * Constructor.
     * @param owner parent window.
     * @param storageArrayFacade storage array facade.
     * @param asycnMirrorGroupRef mirror group reference.
     */
    public MirrorGroupUnsyncDataViewerDialog( Window owner, StorageArrayFacade storageArrayFacade,
                                       AsyncMirrorGroupRef asycnMirrorGroupRef )
    {
        super( owner, DialogPanel.ButtonOption.CLOSE, new ContentPanel() );

        // Save the facade and the mirror group ref.
        m_Facade = storageArrayFacade;
        m_AsyncMirrorGroupRef = asycnMirrorGroupRef;

        // Create and layout contained views.
        initializeComponents();

        // Initiate the task that will gather unsynced data information from the storage array every 30 seconds.
        final RunnableFuture future = TaskFactory.createFixedDelayScheduledTask( new UnsyncDataGatherTask(), 0L,
            30, TimeUnit.SECONDS );
        future.run();

        // Make sure we cancel the task when the dialog is closed.
        addDialogPanelListener( new DialogPanelListener() {
            @Override
            public void panelClosed( DialogPanelEvent dialogPanelEvent )
            {
                future.cancel( true );
            }
        });
    }

    /**
     * Create and layout all components in this dialog.
     */
    private void initializeComponents()
    {
        // This label provides caption for the table.
        JLabel unsyncDataTableCaptionLabel = new JLabel();

        // The scroll pane used to house the table.
        JScrollPane unsyncDataScrollPane = new JScrollPane();

        // Set the column names.
        String[] columnNames = new String[2];
        columnNames[0] = Resource.getString( "MIRROR_GROUP_SYNC_PROGRESS_DEVICE_COLUMN" );
        columnNames[1] = Resource.getString( "MIRROR_GROUP_UNSCYNC_DATA_COLUMN" );

        // Set the title and the table caption.
        setTitle( Resource.getString( "MIRROR_GROUP_UNSYNC_DATA_VIEWER_DLG_TITLE" ) );
        unsyncDataTableCaptionLabel.setText( Resource.getString( "MIRROR_GROUP_UNSYNC_DATA_TABLE_CAPTION" ) );
        unsyncDataTableCaptionLabel.setDisplayedMnemonic( Resource.getChar(
            "MIRROR_GROUP_UNSYNC_DATA_TABLE_CAPTION_MNEMONIC" ) );
        QuickHelpLabel unsyncDataTableCaptionQuickHelpLabel =
                new QuickHelpLabel( Resource.getString( "MIRROR_GROUP_UNSYNC_DATA_QUICK_HELP_TEXT" ) );

        // Create the model and the actual table.
        m_TreeTableModel = new UnsyncDataTreeTableModel( columnNames );
        m_UnsyncDataTable = new HighlightJXTreeTable( m_TreeTableModel );
        unsyncDataTableCaptionLabel.setLabelFor( m_UnsyncDataTable );
        m_UnsyncDataTable.setColumnControlVisible( false );
        m_UnsyncDataTable.setTreeCellRenderer( new NameIconTreeTableCellRenderer() );
        m_UnsyncDataTable.setDefaultRenderer( NumericTableObject.class, new NumericCellRenderer() );

        // Let's set the preferred size of the viewport so we can open the dialog wide enough.  The height is just
        // the number of rows that we want to be visible.
        m_UnsyncDataTable.setPreferredScrollableViewportSize( new Dimension( 2 * m_UnsyncDataTable.getRowHeight() *
            VISIBLE_ROW_COUNT, m_UnsyncDataTable.getRowHeight() * VISIBLE_ROW_COUNT ) );
        unsyncDataScrollPane.setViewportView( m_UnsyncDataTable );

        // Layout the components.
        GroupLayout layout = new GroupLayout( getContentPanel() );
        getContentPanel().setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                    .addComponent( unsyncDataTableCaptionLabel )
                    .addGap( 6 )
                    .addComponent( unsyncDataTableCaptionQuickHelpLabel ) )
                 .addComponent(unsyncDataScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE) );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent( unsyncDataTableCaptionLabel )
                    .addComponent( unsyncDataTableCaptionQuickHelpLabel ) )
                .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( unsyncDataScrollPane )
        );
    }
}
