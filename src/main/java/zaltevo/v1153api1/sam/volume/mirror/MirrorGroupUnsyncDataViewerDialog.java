package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.LongRunOperationUtilities;
import zaltevo.v1153api1.sam.volume.NameIconTreeTableCellRenderer;
import zaltevo.v1153api1.sam.volume.NameIconTreeTableNode;
import zaltevo.v1153api1.shared.HighlightJXTreeTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.NumericTableObject;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * This is the dialog that shows the unsynchronized data information for a mirror group and its members.
 *
 */
public class MirrorGroupUnsyncDataViewerDialog extends ParentModalDialogV2 {

    /**
     * The standard trace component.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );

    /**
     * Default row count for the table.
     */
    private static final int VISIBLE_ROW_COUNT = 12;

    /**
     * The table model.
     */
    private UnsyncDataTreeTableModel m_TreeTableModel;

    /**
     * The table to render the sync progress data.
     */
    private HighlightJXTreeTable m_UnsyncDataTable;

    /**
     * The storage array facade.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The mirror group reference for which the information is needed.
     */
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;

    private UnsyncDataTreeTableNode m_MirrorGroupNode;

    /**
     * Creates the dialog and displays it for the caller.
     * @param parent            the parent window.
     * @param facade            the facade object.
     * @param mirrorGroupRef    the mirror group from which to extract the unsynchronized information.
     */
    public MirrorGroupUnsyncDataViewerDialog( Window parent, StorageArrayFacade facade,
                                              AsyncMirrorGroupRef mirrorGroupRef )
    {
        // Let the super class create the dialog.
        super( parent, DialogPanel.ButtonOption.CLOSE, new ContentPanel() );

        // Save the internal objects.
        m_Facade = facade;
        m_AsyncMirrorGroupRef = mirrorGroupRef;

        // Initialize the controls.
        initializeComponents();

        // Every 30 seconds, run the data gather task
        RunnableFuture<?> runnableFuture =
                TaskFactory.createFixedDelayScheduledTask( new UnsyncDataGatherTask(), 0, 30,
                                                           TimeUnit.SECONDS);
        runnableFuture.run();

        addDialogPanelListener( new DialogPanelListener() {
            /**
             * Someone closed us. Be sure to cleanup the periodic task.
             * {@inheritDoc}
             */
            public void panelClosed( DialogPanelEvent dialogPanelEvent )
            {
                runnableFuture.cancel( true );
            }
        });
    }

    private void initializeComponents()
    {
        JLabel tableCaption = new JLabel();
        JScrollPane tableScrollPane = new JScrollPane();

        // Data table setup
        String[] tableColumnNames = new String[] {
            Resource.getString( "MIRROR_GROUP_SYNC_PROGRESS_DEVICE_COLUMN" ),
            Resource.getString( "MIRROR_GROUP_UNSCYNC_DATA_COLUMN" ),
        };

        // Set the dialog title.
        setTitle( Resource.getString( "MIRROR_GROUP_UNSYNC_DATA_VIEWER_DLG_TITLE" ) );

        // Table caption setup
        tableCaption.setText( Resource.getString( "MIRROR_GROUP_UNSYNC_DATA_TABLE_CAPTION" ) );
        tableCaption.setDisplayedMnemonic(
            Resource.getChar( "MIRROR_GROUP_UNSYNC_DATA_TABLE_CAPTION_MNEMONIC" ) );
        final QuickHelpLabel unsyncDataQuickHelp = new QuickHelpLabel( Resource.getString(
                "MIRROR_GROUP_UNSYNC_DATA_QUICK_HELP_TEXT" ) );

        // Create the model.
        m_TreeTableModel = new UnsyncDataTreeTableModel( tableColumnNames );

        // Create the table.
        m_UnsyncDataTable = new HighlightJXTreeTable( m_TreeTableModel ); // backing model
        m_UnsyncDataTable.setColumnControlVisible( false );

        tableCaption.setLabelFor( m_UnsyncDataTable );

        // Set the icon + text renderer for the correct column.
        m_UnsyncDataTable.setTreeCellRenderer( new NameIconTreeTableCellRenderer() );

        // Set the renderer for the numeric data type.
        m_UnsyncDataTable.setDefaultRenderer( NumericTableObject.class, new NumericCellRenderer() );

        m_UnsyncDataTable.setPreferredScrollableViewportSize( new Dimension( m_UnsyncDataTable.getRowHeight() *
                                                                             VISIBLE_ROW_COUNT * 2, m_UnsyncDataTable.getRowHeight() * VISIBLE_ROW_COUNT ) );

        // Set the view port.
        tableScrollPane.setViewportView( m_UnsyncDataTable );

        // Calculate positions and layout of various components.
        GroupLayout layout = new GroupLayout( getContentPanel() );
        getContentPanel().setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(
                    GroupLayout.Alignment.LEADING,
                    layout.createSequentialGroup()
                        .addComponent( tableCaption )
                        .addGap( 6 )
                        .addComponent( unsyncDataQuickHelp )
                ).addComponent(
                    tableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                )
        );

        layout.setVerticalGroup( layout.createSequentialGroup()
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                        .addComponent( tableCaption )
                        .addComponent( unsyncDataQuickHelp )
                ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( tableScrollPane ) );
    }

    /**
     * Task takes care of obtaining values for the unsynchronized data amount from the storage array.
     *
     */
    private class UnsyncDataGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress> {

        /**
         * {@inheritDoc}
         */
        @Override
        protected AsyncMirrorGroupSyncProgress doTask( boolean canCancel, boolean stopOnFirstError )
            throws ManagementOperationFailedException
        {
            AsyncMirrorGroupRef[] groupRefs = { m_AsyncMirrorGroupRef };

            return m_Facade.getAsyncMirrorGroupSyncProgress( groupRefs )[0];
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void done()
        {
            if ( !hasErrorOccurred() )
            {
                AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress = null;
                try
                {
                    mirrorGroupSyncProgress = get(); // Retrieve from the future.
                }
                catch ( Exception e )
                {
                    TRACE_COMPONENT.println( Level.SEVERE, "Unable to extract the sync progress data." );
                }

                if ( mirrorGroupSyncProgress != null )
                {
                    processUnsyncData( mirrorGroupSyncProgress );
                }
                else
                {
                    TRACE_COMPONENT.println( Level.SEVERE, "Null reference while extracting sync progress data." );
                }
            }

        }

        /**
         * Processes the unsynchronized information.
         * @param mirrorGroupSyncProgress the sync progress data for a mirror group and its members.
         */
        private void processUnsyncData( AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress )
        {
            if ( null != m_MirrorGroupNode )
            {
                updateExistingNode( m_MirrorGroupNode, mirrorGroupSyncProgress );
                return;
            }

            // Create the data nodes for the first time.
            createNewNode( mirrorGroupSyncProgress );
        }

        /**
         * To create a new node as the previous data was invalid or not present, create the display nodes here.
         * @param mirrorGroupSyncProgress the sync progress data for a mirror group and its members.
         */
        private void createNewNode( AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress )
        {
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

            AsyncMirrorGroupInfo asyncMirrorGroupInfo =
                storageArrayInfo.getAsyncMirrorGroupInfoFor( m_AsyncMirrorGroupRef );

            if ( asyncMirrorGroupInfo != null )
            {
                long unsyncGroupDataBytes =
                    mirrorGroupSyncProgress.getGroupSyncBytes() + mirrorGroupSyncProgress.getGroupTrackingBytes();

                UnsyncDataTreeTableNode groupNode = new UnsyncDataTreeTableNode( mirrorGroupSyncProgress.getGroupRef(),
                                                                                 unsyncGroupDataBytes );

                // Add the mirror group node.
                m_TreeTableModel.addGroupNode( groupNode );

                for ( AsyncMirrorGroupMemberSyncProgress memberProgressData :
                    mirrorGroupSyncProgress.getMemberProgress() )
                {
                    AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo =
                        storageArrayInfo.getAsyncMirrorGroupMemberInfoFor(
                            memberProgressData.getMirrorRef() );

                    if ( asyncMirrorGroupMemberInfo != null )
                    {
                        // Since we need only the sum of the values.
                        long unsyncMemberDataBytes =
                            memberProgressData.getSyncBytes() + memberProgressData.getTrackingBytes();

                        UnsyncDataTreeTableNode memberNode =
                            new UnsyncDataTreeTableNode( memberProgressData.getMirrorRef(), unsyncMemberDataBytes );

                        // Add the member node under the group node.
                        groupNode.add( memberNode );
                    }
                }

                m_MirrorGroupNode = groupNode;
            }

        }
        /**
         * We already have the display nodes and we just need to update the values for the data amount.
         * If we do not find a particular member then we go ahead and create another node for it.
         * @param existingGroupNode the mirror group node pre-existing in the table.
         * @param groupSyncProgressData the sync progress data from the storage array.
         */
        private void updateExistingNode( UnsyncDataTreeTableNode existingGroupNode,
                                        AsyncMirrorGroupSyncProgress groupSyncProgressData )
        {
            TRACE_COMPONENT.println( Level.INFO, "Updating the unsync data amount for the mirror group and members." );

            // We have a group node but now we need the sum of all the valid values.
            long unsyncGroupDataBytes =
                groupSyncProgressData.getGroupSyncBytes() + groupSyncProgressData.getGroupTrackingBytes();

            // Update the data amount in the table.
            m_TreeTableModel.updateRow( existingGroupNode, unsyncGroupDataBytes );

            // Refresh the name of the mirror group.
            final String name = LongRunOperationUtilities.getLogicalDeviceName(
                                    m_Facade.getStorageArrayInfo(), existingGroupNode.getSYMbolRef() );

            existingGroupNode.setName( name );

            // Refresh the icon for the mirror group
            existingGroupNode.setIcon( MirrorUtils.getAsyncMirrorGroupIcon(
                m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor( m_AsyncMirrorGroupRef ) ) );


            AsyncMirrorGroupMemberSyncProgress[] memberProgressDataList = groupSyncProgressData.getMemberProgress();
            List<UnsyncDataTreeTableNode> existingMemberNodes = existingGroupNode.getChildren();

            // Match each member's progress data against the existing member nodes.
            for ( AsyncMirrorGroupMemberSyncProgress memberProgressData : memberProgressDataList )
            {
                boolean memberExists = false;
                // Now go through the member list. Ughh.. n squared..
                for ( UnsyncDataTreeTableNode existingMemberNode : existingMemberNodes )
                {
                    if ( Arrays.equals( memberProgressData.getMirrorRef().getRefToken(),
                                        existingMemberNode.getSYMbolRef().getRefToken() ) )
                    {
                        // Since we need only the sum of the values.
                        long unsyncMemberDataBytes =
                            memberProgressData.getSyncBytes() + memberProgressData.getTrackingBytes();

                        m_TreeTableModel.updateRow( existingMemberNode, unsyncMemberDataBytes );
                        memberExists = true;
                    }
                }

                if ( !memberExists )
                {
                    // Since we need only the sum of the values.
                    long unsyncMemberDataBytes =
                        memberProgressData.getSyncBytes() + memberProgressData.getTrackingBytes();

                    UnsyncDataTreeTableNode newMemberNode =
                            new UnsyncDataTreeTableNode( memberProgressData.getMirrorRef(), unsyncMemberDataBytes );

                    existingGroupNode.add( newMemberNode );
                }
            }
        }
    }

    /**
     * The model for the table. This derives from the default tree table model.
     * @see org.jdesktop.swingx.treetable.DefaultTreeTableModel
     *
     */
    @SuppressWarnings( {"PackageVisibleField"} )
    private class UnsyncDataTreeTableModel extends DefaultTreeTableModel {

        /**
         * Column constants for the model.
         */
        private static final int DEVICE_NAME_COLUMN = 0;
        private static final int UNSYNC_DATA_COLUMN = 1;

        /**
         * Standard constructor.
         * @param columnNames list of columns.
         */
        public UnsyncDataTreeTableModel( String[] columnNames )
        {
            // Visible root object.
            super( new UnsyncDataTreeTableNode(), Arrays.asList( columnNames ) );
        }

        /**
         * Returns the class of the data stored for the column format purposes.
         * {@inheritDoc}
         */
        public Class<?> getColumnClass( int column )
        {
            Class<?> klass;

            switch ( column )
            {
                case DEVICE_NAME_COLUMN:
                    klass = SYMbolRef.class;
                    break;

                case UNSYNC_DATA_COLUMN:
                    klass = Capacity.class;
                    break;

                default:
                    TRACE_COMPONENT.println( Level.WARNING, "Unexpected column index obtained." );
                    klass = String.class;
            }

            return klass;
        }

        /**
         * Returns the value for a particular cell.
         * @param node      the node.
         * @param column    the column.
         * @return          the cell value.
         */
        public Object getValueAt( Object node, int column )
        {
            Object value = "";

            if ( node instanceof UnsyncDataTreeTableNode )
            {
                UnsyncDataTreeTableNode operationNode = ( UnsyncDataTreeTableNode ) node;
                if ( operationNode != null )
                {
                    switch ( column )
                    {
                        case DEVICE_NAME_COLUMN:
                            value = operationNode.getSYMbolRef();
                            break;

                        case UNSYNC_DATA_COLUMN:
                            value = operationNode.getUnsyncDataAmount();
                            break;

                        default:
                            TRACE_COMPONENT.println( Level.WARNING, "Unexpected column index obtained." );
                    }
                }
            }

            return value;
        }

        /**
         * Adds a new mirror group node.
         * @param unsyncDataTreeTableNode details of the sync progress.
         */
        public void addGroupNode( UnsyncDataTreeTableNode unsyncDataTreeTableNode )
        {
            UnsyncDataTreeTableNode root = ( UnsyncDataTreeTableNode ) getRoot();
            root.add( unsyncDataTreeTableNode );

            // Let the model know about this new content.
            modelSupport.fireTreeStructureChanged( new TreePath( getPathToRoot( root ) ) );
        }

        /**
         * Updates the data amount for a particular row.
         * @param unsyncDataTreeTableNode the node to update,
         * @param unsyncDataAmount the unsynchronized data amount.
         */
        public void updateRow( UnsyncDataTreeTableNode unsyncDataTreeTableNode, long unsyncDataAmount )
        {
            // Update the reference data
            unsyncDataTreeTableNode.setUnsyncDataAmount( unsyncDataAmount );

            // Let the model know about this change in content.
            super.modelSupport.fireChildChanged( new TreePath( getPathToRoot ( unsyncDataTreeTableNode.getParent() ) ),
                getIndexOfChild( unsyncDataTreeTableNode.getParent(), unsyncDataTreeTableNode ),
                unsyncDataTreeTableNode );
        }

    }

    /**
     * Represents a node for this tree table model.
     */
    private class UnsyncDataTreeTableNode extends NameIconTreeTableNode {

        /**
         * The symbol ref of this node.
         */
        private SYMbolRef mi_SymbolRef;

        /**
         * The amount of unsynchronized data
         */
        private long mi_UnsyncDataAmonut;

        /**
         * Default ctor.
         */
        UnsyncDataTreeTableNode()
        {
            // Used for the root node.
        }

        /**
         * Constructor.
         * @param symbolRef         the symbol reference of the device shown by this node.
         * @param unsyncDataAmonut  the amount of unsynchronized data.
         */
        UnsyncDataTreeTableNode( SYMbolRef symbolRef, long unsyncDataAmonut )
        {
            mi_SymbolRef = symbolRef;
            mi_UnsyncDataAmonut = unsyncDataAmonut;

            initialize();
        }

        /**
         * Returns the symbol reference for this node.
         * @return SYMbolRef
         */
        public SYMbolRef getSYMbolRef()
        {
            return mi_SymbolRef;
        }

        /**
         * Returns the unsynchronized data amount.
         * @return the amount as a Capacity.
         */
        public Capacity getUnsyncDataAmount()
        {
            return new Capacity( mi_UnsyncDataAmonut );
        }

        /**
         * Updates the unsynchronized data amount.
         * @param unsyncDataAmonut the new amount.
         */
        public void setUnsyncDataAmount( long unsyncDataAmonut )
        {
            mi_UnsyncDataAmonut = unsyncDataAmonut;
        }

        public List<UnsyncDataTreeTableNode> getChildren()
        {
            return Collections.list( (Enumeration<UnsyncDataTreeTableNode>) this.children() );
        }

        /**
         * Initializes the internals for display purposes.
         */
        private void initialize()
        {
            String nodeName; // Computed
            Icon nodeIcon; // Computed

            if ( mi_SymbolRef instanceof AsyncMirrorGroupRef )
            {
                // Only one such node.
                AsyncMirrorGroupRef groupRef = ( AsyncMirrorGroupRef )mi_SymbolRef;

                // The name of the group node.
                nodeName = LongRunOperationUtilities.getLogicalDeviceName(
                        m_Facade.getStorageArrayInfo(), groupRef );

                // The group icon
                nodeIcon = Resource.getIcon( "ICON_ARVM_MIRROR_GROUP_PRIMARY" );
            }
            else if ( mi_SymbolRef instanceof AsyncMirrorGroupMemberRef )
            {
                AsyncMirrorGroupMemberRef memberRef = ( AsyncMirrorGroupMemberRef ) mi_SymbolRef;

                nodeName = LongRunOperationUtilities.getLogicalDeviceName(
                        m_Facade.getStorageArrayInfo(), memberRef );

                nodeIcon = Resource.getIcon( "ICON_ARVM_MIRROR_PAIR" );

            }
            else
            {
                TRACE_COMPONENT.println( Level.WARNING, "Invalid symbol refernce found" );
                return;
            }

            // Construct the node with the correct values.
            setName( nodeName );
            setIcon( nodeIcon );
        }
    }

}
