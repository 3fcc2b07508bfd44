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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

public class MirrorGroupSyncProgressViewerDialog extends ParentModalDialogV2
{   
    //Preferred number of rows to be displayed in the treetable. The dialog size will be computed based on this value.
    private static final int VISIBLE_ROW_COUNT = 12;

    private static final String COLON = ":";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
        
    private StorageArrayFacade m_Facade;
    private SyncOperationProgressTreeTableModel m_TreeTableModel;
    private HighlightJXTreeTable m_InProgressOperationTable;
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;
    private SyncDataTreeTableNode m_MirrorGroupNode;

	/**
	 * Creates a new instance of <code>MirrorGroupSyncProgressViewerDialog</code>
	 * 
     * @param parent The associated parent window for this dialog
     * @param facade The facade to get/set async mirror group related information.
     * @param mirrorGroupRef The reference to the async mirror group whose sync progress is to be displayed.
	 */
    public MirrorGroupSyncProgressViewerDialog(Window parent, StorageArrayFacade facade, 
        AsyncMirrorGroupRef mirrorGroupRef)
    {
        super(parent, DialogPanel.ButtonOption.CLOSE, new ContentPanel());

        m_Facade = facade;
        m_AsyncMirrorGroupRef = mirrorGroupRef;
        
        initializeComponents();       
                    
        // Schedule task to collect background progress every 30 seconds
        RunnableFuture<?> task = TaskFactory.createFixedDelayScheduledTask(new SyncProgressGatherTask(),
                            0L, 
        		            30L, 
        		            TimeUnit.SECONDS);
        task.run();

        // Cancel the scheduled task when the dialog is closed
        addDialogPanelListener(new DialogPanelListener() {
        	public void panelClosed(DialogPanelEvent event) {
        		task.cancel(true);
        	}            
        });        
    }

    /**
     * Initializes all components for this dialog.
     */
    private void initializeComponents()
    {
    	JLabel               tableCaption;
    	JScrollPane          tableScrollPane;
    	String[]             tableColumnNames;
    	GroupLayout          layout;
    	
    	tableCaption = new JLabel();
    	tableScrollPane = new JScrollPane();
    	tableColumnNames = new String[] {Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_DEVICE_COLUMN"),       
            Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_STATUS_COLUMN"),       
            Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TIME_REMAIN_COLUMN")};

        setTitle(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_VIEWER_DLG_TITLE"));

        final String syncType = MirrorUtils.getMirrorGroupSyncType(m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef));

        tableCaption.setText(syncType + COLON);
        tableCaption.setDisplayedMnemonic(Resource.getChar("MIRROR_GROUP_SYNC_PROGRESS_TABLE_CAPTION_MNEMONIC"));
        
        // Set up the tree-table 
        m_TreeTableModel = new SyncOperationProgressTreeTableModel(tableColumnNames);
        
        m_InProgressOperationTable = new HighlightJXTreeTable(m_TreeTableModel);
        m_InProgressOperationTable.setColumnControlVisible(false);
        m_InProgressOperationTable.setTreeCellRenderer(new NameIconTreeTableCellRenderer());
        m_InProgressOperationTable.setDefaultRenderer(Integer.class, new ProgressCellRenderer());
        tableCaption.setLabelFor(m_InProgressOperationTable);
        
        // Set the preferred size to be row height times the desired rows and twice that as the width.
        m_InProgressOperationTable.setPreferredScrollableViewportSize(new Dimension((m_InProgressOperationTable.getRowHeight() * 
            VISIBLE_ROW_COUNT) * 2, m_InProgressOperationTable.getRowHeight() * VISIBLE_ROW_COUNT));

        tableScrollPane.setViewportView(m_InProgressOperationTable);

        // Layout the components
        layout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
        	.addComponent(tableCaption)        	
           	.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup() 
        	.addComponent(tableCaption) 
        	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        	.addComponent(tableScrollPane));
    }
    
    /** 
     * Indicates whether synchronization is in progress or not for the provided sync progress.
     * 
     * @param syncProgressPercentage the sync progress percentage value to indicate if synchronization is in progress or not. 
     * 
     * @return <code>true</code> if the progress is complete or unknown (-1), <code>false</code> if synchronization is in progress.
     */
    private boolean isNoSynchronizationInProgress(final int syncProgressPercentage)
    {
        return (syncProgressPercentage == 100 || 
            syncProgressPercentage == -1);
    }

    /**
     * Checks if dynamic synchronization information is current, or needs to be updated. 
     */
    private class SyncProgressGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress>
    {
        protected AsyncMirrorGroupSyncProgress doTask(boolean canCancel, boolean stopOnFirstError)
            throws ManagementOperationFailedException
        {
            AsyncMirrorGroupRef[] mirrorGroupRefs = new AsyncMirrorGroupRef[] { m_AsyncMirrorGroupRef };
            
            return m_Facade.getAsyncMirrorGroupSyncProgress(mirrorGroupRefs)[0];
        }

        protected void done()
        {
            if(!hasErrorOccurred())
            {
                AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress = null;

                try
                {
                    mirrorGroupSyncProgress = get();                     
                }
                catch(Exception e)
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "Unable to extract the sync progress data.");
                }

                // If no progress data was obtained, just log an error message; the task runs again
                // at the next scheduled refresh.
                if (mirrorGroupSyncProgress != null)
                {
                    processSyncData(mirrorGroupSyncProgress);
                }                   
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "Null reference while extracting sync progress data.");
                }
            }
        }

        /**
         * Process the reply to the mirror group sync progress.
         * 
         * @param mirrorGroupSyncProgress mirror group sync progress data object.
         */
        private void processSyncData(final AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress)
        {
            if (null != m_MirrorGroupNode)
            {
                updateExistingNode(m_MirrorGroupNode, mirrorGroupSyncProgress);
            }
            else
            {
                createNewNode(mirrorGroupSyncProgress);
            }
        }

        /**
         * Update the progress information to the mirror group members.
         * 
         * @param existingGroupNode existing mirror group node to be updated.
         * @param groupSyncProgressData groups sync data needed to update the table.
         */
        private void updateExistingNode(final SyncDataTreeTableNode existingGroupNode, 
            final AsyncMirrorGroupSyncProgress groupSyncProgressData)
        {
            TRACE_COMPONENT.println(Level.INFO, "Updating the sync progress for the mirror group and its members.");

            // Update the progress information.
            if(isNoSynchronizationInProgress(groupSyncProgressData.getGroupPercentComplete()))
            {
                m_TreeTableModel.updateCompletedRow(existingGroupNode);
            }
            else
            {
                m_TreeTableModel.updateRow(existingGroupNode, groupSyncProgressData.getGroupPercentComplete(), 
                    groupSyncProgressData.getGroupTimeToCompletion());
            }

            final AsyncMirrorGroupMemberSyncProgress[] memberProgressDataList = groupSyncProgressData.getMemberProgress();
            final List<SyncDataTreeTableNode> existingMemberNodes = existingGroupNode.getChildren();
            SyncDataTreeTableNode associatedMemberNode = null;

            // Loop through all the mirror group members
            for (final AsyncMirrorGroupMemberSyncProgress memberProgressData : memberProgressDataList)
            {
                boolean memberExists = false;
                // Check if the mirror group member node exists in the tree.
                for (final SyncDataTreeTableNode existingMemberNode : existingMemberNodes)
                {
                    if (Arrays.equals(memberProgressData.getMirrorRef().getRefToken(), existingMemberNode.getSYMbolRef().getRefToken()))
                    {
                        // Members are matched by reference, so the order in which they are reported does not matter.
                        m_TreeTableModel.updateRow(existingMemberNode, memberProgressData.getPercentComplete(), 
                            memberProgressData.getTimeToCompletion());
                        associatedMemberNode = existingMemberNode;
                        memberExists = true;
                    }
                }

                // Add the new member node, if it does not exist in the tree.
                if (!memberExists)
                {
                    final SyncDataTreeTableNode newMemberNode = new SyncDataTreeTableNode(memberProgressData.getPercentComplete(),
                        memberProgressData.getTimeToCompletion(), memberProgressData.getMirrorRef());

                    associatedMemberNode = newMemberNode;                        
                    m_TreeTableModel.insertNodeInto(newMemberNode, existingGroupNode, existingGroupNode.getChildCount());
                }

                // Show members that are not synchronizing as completed.
                if(isNoSynchronizationInProgress(memberProgressData.getPercentComplete()))
                {
                    m_TreeTableModel.updateCompletedRow(associatedMemberNode);
                }
            }
        }

        /**
         * Create the mirror group node in the tree (during the initial load).
         * 
         * @param mirrorGroupSyncProgress mirror group sync progress reference passed in to create the tree.
         */
        private void createNewNode(final AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress)
        {
            final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
            final AsyncMirrorGroupInfo asyncMirrorGroupInfo = storageArrayInfo.getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);

            if (asyncMirrorGroupInfo != null)
            {
                // Create a new group node
                final SyncDataTreeTableNode groupNode = new SyncDataTreeTableNode(
                    mirrorGroupSyncProgress.getGroupPercentComplete(), mirrorGroupSyncProgress.getGroupTimeToCompletion(),
                    mirrorGroupSyncProgress.getGroupRef());

                m_TreeTableModel.addGroupNodeRow(groupNode);

                final AsyncMirrorGroupMemberSyncProgress[] memberGroupProgress = mirrorGroupSyncProgress.getMemberProgress();

                // Loop through all the mirror group members
                for (final AsyncMirrorGroupMemberSyncProgress memberProgressData : memberGroupProgress)
                {
                    final AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = storageArrayInfo
                        .getAsyncMirrorGroupMemberInfoFor(memberProgressData.getMirrorRef());

                    if (asyncMirrorGroupMemberInfo != null)
                    {
                        final SyncDataTreeTableNode memberNode = new SyncDataTreeTableNode(
                            memberProgressData.getPercentComplete(), memberProgressData.getTimeToCompletion(),
                            memberProgressData.getMirrorRef());

                        groupNode.add(memberNode);

                        if (isNoSynchronizationInProgress(memberProgressData.getPercentComplete()))
                        {
                            m_TreeTableModel.updateCompletedRow(memberNode);
                        }
                    }
                }

                m_MirrorGroupNode = groupNode;
            }
        }
    }

    /**
     * A <code>TreeTableModel</code> that directly manages/tracks the rows of an operation table's data. This table model
     * consists of multiple <code>SyncDataTreeTableNode</code> objects. <code>SyncOperationProgressTreeTableModel</code>
     * is aware of the column ordering and content of each column so <code>NameIconTreeTableCellRenderer</code> can be
     * used to render everything properly.
     */
    private class SyncOperationProgressTreeTableModel extends DefaultTreeTableModel
    {
        private static final int DEVICE_NAME_COLUMN = 0;
        private static final int PERCENTAGE_COMPLETE_COLUMN = 1;
        private static final int TIME_TO_COMPLETE_COLUMN = 2;

        /**
         * Constructs the Operation TreeTableModel with the column names.
         * 
         * @param columnNames column names to display in the table.
         */
        public SyncOperationProgressTreeTableModel(final String[] columnNames)
        {
            super(new SyncDataTreeTableNode(), Arrays.asList(columnNames));
        }        

        /**
         * Adds a completely new mirror group node in the tree table.
         * 
         * @param groupNode mirror group node which needs to be added to the tree.
         */
        public void addGroupNodeRow(final SyncDataTreeTableNode groupNode)
        {
            final SyncDataTreeTableNode root = (SyncDataTreeTableNode)getRoot();
            root.add(groupNode);
            super.modelSupport.fireTreeStructureChanged(new TreePath(getPathToRoot(root)));
        }

        /**
         * Updates an individual row in the table.
         * 
         * @param syncDataTreeTableNode the tree table node object to be updated.
         * @param percentComplete percent of completion.
         * @param timeToComplete time required to complete the completion of the task
         */
        public void updateRow(final SyncDataTreeTableNode syncDataTreeTableNode, 
            final int percentComplete, final int timeToComplete)
        {
            syncDataTreeTableNode.setPercentageComplete(percentComplete);
            syncDataTreeTableNode.setTimeToComplete(timeToComplete);
            modelSupport.fireChildChanged(new TreePath(this.getPathToRoot(syncDataTreeTableNode.getParent())), 
                this.getIndexOfChild(syncDataTreeTableNode.getParent(), syncDataTreeTableNode), syncDataTreeTableNode);
        }

        /**
         * Marks an individual row in the table as completed.
         * 
         * @param syncDataTreeTableNode the tree table node object to be updated.
         */
        public void updateCompletedRow(final SyncDataTreeTableNode syncDataTreeTableNode)
        {
            syncDataTreeTableNode.setPercentageComplete(100);
            modelSupport.fireChildChanged(new TreePath(this.getPathToRoot(syncDataTreeTableNode.getParent())),
                this.getIndexOfChild(syncDataTreeTableNode.getParent(), syncDataTreeTableNode), syncDataTreeTableNode);
        }

        /**
         * {@inheritDoc}
         */
        public Class<?> getColumnClass(final int column)
        {
            switch (column)
            {
                case DEVICE_NAME_COLUMN:
                    return SYMbolRef.class;
                case PERCENTAGE_COMPLETE_COLUMN:
                    return Integer.class;
                case TIME_TO_COMPLETE_COLUMN:
                    return String.class;
                default:
                    TRACE_COMPONENT.println(Level.WARNING, "Unexpected column index obtained.");
                    return String.class;
            }
        }

        /**
         * {@inheritDoc}
         */
        public Object getValueAt(final Object node, final int column)
        {
        	Object value;

            value = "";
            
            if (node instanceof SyncDataTreeTableNode)
            {
                final SyncDataTreeTableNode operationNode = (SyncDataTreeTableNode) node;
                
                if (operationNode != null)
            	{
	                switch (column)
	                {
	                    case DEVICE_NAME_COLUMN:
	                        value = operationNode.getSYMbolRef();
	                        break;
	                    case PERCENTAGE_COMPLETE_COLUMN:
	                        value = operationNode.getPercentageComplete();
	                        break;
	                    case TIME_TO_COMPLETE_COLUMN:
	                    	value = operationNode.getTimeToComplete();
	                        break;
	                    default:
	                        TRACE_COMPONENT.println(Level.WARNING, "Unknown column index obtained.");
	                        break;                                
	                }
            	}
            }
            
            return value;
        }
    }    

    /**
     * Represents a row of data in the synchronization progress tree table. Each tree node also represents a row within
     * the tree-table.
     */
    private class SyncDataTreeTableNode extends NameIconTreeTableNode
    {
        private int mi_PercentageComplete;
        private int mi_TimeToComplete;
        private SYMbolRef mi_SymbolRef;

        /**
         * Constructs a <code>SyncDataTreeTableNode</code> with all data set to default/""/null.
         */
        SyncDataTreeTableNode()
        {            
        }        

        /**
         * Constructor of the sync operation data tree table node. Constructs a sync data tree table node with the information passed.
         * 
         * @param percentageComplete completion value in percent of a task done to the entire task.
         * @param timeToComplete time required to complete the task
         * @param ref symbol reference of an object
         */
        SyncDataTreeTableNode(final int percentageComplete, final int timeToComplete, final SYMbolRef ref)
        {
            mi_PercentageComplete = percentageComplete;
            mi_TimeToComplete = timeToComplete;
            mi_SymbolRef = ref;
            initialize();
        }

        /**
         * Returns the symbol reference of an object 
         * 
         * @return symbol reference
         */
        public SYMbolRef getSYMbolRef()
        {
            return mi_SymbolRef;
        }       

        /**
         * Returns how much of the given task has been completed in percent.
         * 
         * @return completion percent value of the given task
         */
        public int getPercentageComplete()
        {            
            return this.mi_PercentageComplete;
        }

        /**
         * Setter for completion value to 'percentageComplete' for the given task
         * 
         * @param percentageComplete
         *            completion value of the given task
         */
        public void setPercentageComplete(final int percentageComplete)
        {            
            this.mi_PercentageComplete = percentageComplete;
        }

        /**
         * Returns the expected time to complete a given task.
         * 
         * @return expected completion time of the given task
         */
        public Object getTimeToComplete()
        {            
            return LongRunOperationUtilities.getTimeLeft(mi_PercentageComplete, mi_TimeToComplete);
        }
        
        /**
         * Sets {@code timeToComplete} to be expected time to complete a given task.
         * 
         * @param timeToComplete expected completion time of the given task
         */
        public void setTimeToComplete(final int timeToComplete)
        {            
            this.mi_TimeToComplete = timeToComplete;
        }

        /**
         * Returns a list containing children SyncDataTreeTableNode
         * 
         * @return List of SyncDataTreeTableNode
         */
        public List<SyncDataTreeTableNode> getChildren()
        {
        	return Collections.list((Enumeration<SyncDataTreeTableNode>) children());
        }

        /**
         * Initialization of the SyncDataTreeTableNode object.
         */
        private void initialize()
        {
        	final String nodeName;
        	final Icon nodeIcon;
        	
            if(mi_SymbolRef instanceof AsyncMirrorGroupRef)
            {                
                final AsyncMirrorGroupRef groupRef = (AsyncMirrorGroupRef)mi_SymbolRef;

                nodeName = LongRunOperationUtilities.getLogicalDeviceName(
                    m_Facade.getStorageArrayInfo(), groupRef);
                nodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");
            }        
            else if(mi_SymbolRef instanceof AsyncMirrorGroupMemberRef)
            {                
                final AsyncMirrorGroupMemberRef memberRef = (AsyncMirrorGroupMemberRef)mi_SymbolRef;

                nodeName = LongRunOperationUtilities.getLogicalDeviceName(
                    m_Facade.getStorageArrayInfo(), memberRef);
                nodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
            }            
            else
            {                
                TRACE_COMPONENT.println(Level.WARNING, "Invalid symbol refernce found");
                return;
            }

            setName(nodeName);
            setIcon(nodeIcon);
        }
    }      

    /**
     * Table Cell Renderer for the status column: shows a progress bar while synchronizing, otherwise the completed status.
     */
    private class ProgressCellRenderer extends DefaultTableCellRenderer
    {
		private final Border m_NoFocusBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
		private final JProgressBar m_ProgressBar = new JProgressBar();

	    public Component getTableCellRendererComponent(
        	JTable table, 
        	Object value,
            boolean isSelected, 
            boolean hasFocus, 
            int row, 
            int column)
    	{
            if (value == null)
            {
               return null;
            }
            
	    	final Integer progressPercentage = (Integer)value;
            if(!isNoSynchronizationInProgress(progressPercentage))
            {
	   	    	    m_ProgressBar.setValue( progressPercentage );
	                m_ProgressBar.setForeground( Color.BLUE );
	                m_ProgressBar.setStringPainted( true );
	                m_ProgressBar.setFont( table.getFont() );
	                m_ProgressBar.setOpaque( false );
	                
	                if( isSelected )
	                {
	                    m_ProgressBar.setBackground( table.getSelectionBackground() );
	                }
	                else
	                {
	                    m_ProgressBar.setBackground( table.getBackground() );
	                }
	                
	                if ( hasFocus )
	                {
	                    m_ProgressBar.setBorder( BorderFactory.createCompoundBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ), m_NoFocusBorder ) );
	                    if ( table.isCellEditable( row, column ) )
	                    {
	                        m_ProgressBar.setForeground( UIManager.getColor( "Table.focusCellForeground" ) );
	                        m_ProgressBar.setBackground( UIManager.getColor( "Table.focusCellBackground" ) );
	                    }
	                }
	                else
	                {
	                    m_ProgressBar.setBorder( m_NoFocusBorder );
	                }

	                // Set the accessibility name for the progress bar.
	                m_ProgressBar.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_PERCENTAGE"), progressPercentage));

	                return m_ProgressBar;
	            }
	            else
	            {
	                if ( isSelected )
	                {
	                    this.setBackground( table.getSelectionBackground() );
	                    this.setForeground( table.getSelectionForeground() );
	                }
	                else
	                {
	                    this.setBackground( table.getBackground() );
	                    this.setForeground( table.getForeground() );
	                }
	                this.setOpaque( true );

	                this.setText( LongRunOperationUtilities.getStatus(100) );
	                return this;
	            }
	    	}
    } 
}
