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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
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

public class MirrorGroupSyncProgressViewerDialog extends ParentModalDialogV2 {

    private static final int VISIBLE_ROW_COUNT = 12;

    private static final String COLON = ":";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

    private StorageArrayFacade m_Facade;

    private SyncOperationProgressTreeTableModel m_TreeTableModel;

    private HighlightJXTreeTable m_InProgressOperationTable;

    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;

    private SyncDataTreeTableNode m_MirrorGroupNode;

    /**
     * Create a new MirrorGroupSyncProgressViewerDialog.
     * 
     * @param theParent -
     *            the dialogs parent.
     * @param facade -
     *            the StorageArrayFacade.
     * @param asyncMirrorGroupRef -
     *            the mirror group whose sync progress is to be displayed.
     */
    public MirrorGroupSyncProgressViewerDialog(Window theParent, StorageArrayFacade facade,
            AsyncMirrorGroupRef asyncMirrorGroupRef) {
        super(theParent, DialogPanel.ButtonOption.CLOSE, new ContentPanel());

        this.m_Facade = facade;
        this.m_AsyncMirrorGroupRef = asyncMirrorGroupRef;

        // Initialize the components.
        initializeComponents();

        /*
         * Start the long running operation. Ongoing long running operations
         * should be cancelled from this dialog only if the dialog is disposed
         * or cancelled.
         */
        RunnableFuture runnableFuture = TaskFactory.createFixedDelayScheduledTask(new SyncProgressGatherTask(), 0, 30,
                TimeUnit.SECONDS);
        // Start the task
        runnableFuture.run();

        // Listen for the dialog closing
        addDialogPanelListener(new DialogPanelListener() {

            public void panelClosed(DialogPanelEvent panelEvent) {
                runnableFuture.cancel(true);
            }

        });
    }

    /**
     * Internal convenience method to setup the SyncOperationProgressTable.
     */
    private void initializeComponents() {
        // Create the components
        JLabel progressTableCaptionTitle = new JLabel();
        JScrollPane tableItemsScrollPane = new JScrollPane();
        final String[] columnHeadingKeyArray = new String[] {
                Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_DEVICE_COLUMN"),
                Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_STATUS_COLUMN"),
                Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TIME_REMAIN_COLUMN") };

        // Set the dialog title.
        setTitle(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_VIEWER_DLG_TITLE"));

        // Create the progress table caption title.
        StorageArrayInfo storageArrayInfo = this.m_Facade.getStorageArrayInfo();
        String progressTypeString = MirrorUtils.getMirrorGroupSyncType(storageArrayInfo
                .getAsyncMirrorGroupInfoFor(this.m_AsyncMirrorGroupRef));
        progressTableCaptionTitle.setText(progressTypeString + COLON);
        progressTableCaptionTitle.setDisplayedMnemonic(Resource
                .getChar("MIRROR_GROUP_SYNC_PROGRESS_TABLE_CAPTION_MNEMONIC"));

        // Create the table model and the table.
        this.m_TreeTableModel = new SyncOperationProgressTreeTableModel(columnHeadingKeyArray);
        this.m_InProgressOperationTable = new HighlightJXTreeTable(this.m_TreeTableModel);
        progressTableCaptionTitle.setLabelFor(this.m_InProgressOperationTable);
        this.m_InProgressOperationTable.setColumnControlVisible(false);
        this.m_InProgressOperationTable.setTreeCellRenderer(new NameIconTreeTableCellRenderer());
        this.m_InProgressOperationTable.setDefaultRenderer(Integer.class, new ProgressCellRenderer());
        this.m_InProgressOperationTable.setPreferredScrollableViewportSize(new Dimension(this.m_InProgressOperationTable
                .getRowHeight()
                * VISIBLE_ROW_COUNT * 2, this.m_InProgressOperationTable.getRowHeight() * VISIBLE_ROW_COUNT));
        tableItemsScrollPane.setViewportView(this.m_InProgressOperationTable);

        // Instantiate the two groups.
        GroupLayout layout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(layout);

        // Setup horizontal layout of the dialog
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(progressTableCaptionTitle).addComponent(
                tableItemsScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));

        // Setup vertical layout of the dialog
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(progressTableCaptionTitle).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(tableItemsScrollPane));
    }

    private class SyncProgressGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress> {

        @Override
        protected AsyncMirrorGroupSyncProgress doTask(boolean unusedFlag, boolean isUserTask)
                throws ManagementOperationFailedException {
            AsyncMirrorGroupRef[] symbolRefs = new AsyncMirrorGroupRef[] { MirrorGroupSyncProgressViewerDialog.this.m_AsyncMirrorGroupRef };

            // Get the synchronization progress operation from the facade.
            AsyncMirrorGroupSyncProgress[] progress = MirrorGroupSyncProgressViewerDialog.this.m_Facade
                    .getAsyncMirrorGroupSyncProgress(symbolRefs);

            return progress[0];
        }

        @Override
        protected void done() {
            boolean hasErrorOccurred = hasErrorOccurred();

            if (!hasErrorOccurred) {
                AsyncMirrorGroupSyncProgress progress = null;

                // Get the result of the completed task.
                try {
                    progress = this.get();
                } catch (Exception e) {
                    TRACE_COMPONENT.println(Level.SEVERE, "Unable to extract the sync progress data.");
                }

                if (progress != null) {
                    processSyncData(progress);
                } else {
                    TRACE_COMPONENT.println(Level.SEVERE, "Null reference while extracting sync progress data.");
                }
            }
        }

        /**
         * Actual process the synchronization data extracting the relevant
         * synchronization data.
         * 
         * @param progress -
         *            the completed long running operation.
         */
        private void processSyncData(AsyncMirrorGroupSyncProgress progress) {
            if (null != MirrorGroupSyncProgressViewerDialog.this.m_MirrorGroupNode)
                updateExistingNode(MirrorGroupSyncProgressViewerDialog.this.m_MirrorGroupNode, progress);
            else
                createNewNode(progress);
        }

        /**
         * Updates the group node with the new sync progress, then updates the
         * mirror pair nodes already attached to the group node or adds new
         * nodes for mirror pairs not yet attached.
         */
        @SuppressWarnings("unchecked")
        private void updateExistingNode(SyncDataTreeTableNode currentTreeNode, AsyncMirrorGroupSyncProgress progress) {
            TRACE_COMPONENT.println(Level.INFO, "Updating the sync progress for the mirror group and its members.");

            // Update the group node.
            if (MirrorGroupSyncProgressViewerDialog.this.isNoSynchronizationInProgress(progress
                    .getGroupPercentComplete())) {
                MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.updateCompletedRow(currentTreeNode);
            } else {
                MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.updateRow(currentTreeNode, progress
                        .getGroupPercentComplete(), progress.getGroupTimeToCompletion());
            }

            // Update the children (mirror pairs).
            AsyncMirrorGroupMemberSyncProgress[] memberSyncProgress = progress.getMemberProgress();
            List<SyncDataTreeTableNode> treeNodeList = currentTreeNode.getChildren();
            SyncDataTreeTableNode syncDataTreeTableNode = null;

            // Iterate over the mirror pairs.
            for (AsyncMirrorGroupMemberSyncProgress aSyncProgressDataItem : memberSyncProgress) {
                boolean isMirrorPairInTree = false;
                // Iterate over the tree nodes to see if the mirror pair node is
                // already attached.
                for (SyncDataTreeTableNode aSyncDataTreeTableNode : treeNodeList) {
                    if (Arrays.equals(aSyncProgressDataItem.getMirrorRef().getRefToken(), aSyncDataTreeTableNode
                            .getSYMbolRef().getRefToken())) {
                        // Modify the existing mirror pair node.
                        MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.updateRow(aSyncDataTreeTableNode,
                                aSyncProgressDataItem.getPercentComplete(), aSyncProgressDataItem
                                        .getTimeToCompletion());
                        syncDataTreeTableNode = aSyncDataTreeTableNode;
                        isMirrorPairInTree = true;
                    }
                }

                if (!isMirrorPairInTree) {
                    // Add a new mirror pair node to the existing group node.
                    SyncDataTreeTableNode newMirrorGroupMemberTreeNode = new SyncDataTreeTableNode(
                            aSyncProgressDataItem.getPercentComplete(), aSyncProgressDataItem.getTimeToCompletion(),
                            aSyncProgressDataItem.getMirrorRef());
                    syncDataTreeTableNode = newMirrorGroupMemberTreeNode;
                    MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.insertNodeInto(
                            newMirrorGroupMemberTreeNode, currentTreeNode, currentTreeNode.getChildCount());
                }

                if (MirrorGroupSyncProgressViewerDialog.this.isNoSynchronizationInProgress(aSyncProgressDataItem
                        .getPercentComplete()))
                    MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.updateCompletedRow(syncDataTreeTableNode);
            }
        }

        /**
         * Determine if the desired mirror group is known to the storage array.
         * If it is, add a node for the group and nodes for its known members
         * using the data in the AsyncMirrorGroupSyncProgress; otherwise, add
         * nothing.
         */
        private void createNewNode(AsyncMirrorGroupSyncProgress progress) {
            StorageArrayInfo storageArrayInfo = MirrorGroupSyncProgressViewerDialog.this.m_Facade
                    .getStorageArrayInfo();
            // Is the group in line with the desired group.
            if (storageArrayInfo.getAsyncMirrorGroupInfoFor(MirrorGroupSyncProgressViewerDialog.this.m_AsyncMirrorGroupRef) != null) {
                // Add the group to the tree
                SyncDataTreeTableNode rootTreeTableNode = new SyncDataTreeTableNode(progress
                        .getGroupPercentComplete(), progress.getGroupTimeToCompletion(), progress.getGroupRef());
                MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel.addGroupNodeRow(rootTreeTableNode);

                AsyncMirrorGroupMemberSyncProgress[] memberProgress = progress.getMemberProgress();
                for (AsyncMirrorGroupMemberSyncProgress aMemberProgress : memberProgress) {
                    // Is the mirror pair in line with the current group.
                    if (storageArrayInfo.getAsyncMirrorGroupMemberInfoFor(aMemberProgress.getMirrorRef()) != null) {
                        // Add the mirror pair to the tree
                        SyncDataTreeTableNode newMirrorGroupMemberTreeNode = new SyncDataTreeTableNode(aMemberProgress
                                .getPercentComplete(), aMemberProgress.getTimeToCompletion(), aMemberProgress
                                .getMirrorRef());
                        rootTreeTableNode.add(newMirrorGroupMemberTreeNode);

                        if (MirrorGroupSyncProgressViewerDialog.this.isNoSynchronizationInProgress(aMemberProgress
                                .getPercentComplete())) {
                            MirrorGroupSyncProgressViewerDialog.this.m_TreeTableModel
                                    .updateCompletedRow(newMirrorGroupMemberTreeNode);
                        }
                    }
                }

                m_MirrorGroupNode = rootTreeTableNode;
            }
        }
    }

    /**
     * Utility method to determine whether or not the current synchronization
     * operation progress data item needs to show a progress bar or should show
     * a text status.
     * 
     * @param percent_complete
     *            the percentage complete to be checked.
     * @return true when the percentage complete is equal to 100 or -1.
     */
    private boolean isNoSynchronizationInProgress(int percent_complete) {
        /*
         * The percentage complete has been obtained. Hence, 100 and -1(NOT YET
         * PROVIDED) imply that no synchronization is in progress.
         */
        return (percent_complete == 100 || percent_complete == -1);
    }

    /*
     * Tree table model holding the data pertaining to each in progress
     * synchronization operation.
     */
    private class SyncOperationProgressTreeTableModel extends DefaultTreeTableModel {

        private static final int DEVICE_NAME_COLUMN = 0;

        private static final int PERCENTAGE_COMPLETE_COLUMN = 1;

        private static final int TIME_TO_COMPLETE_COLUMN = 2;

        public SyncOperationProgressTreeTableModel(String[] columnNames) {
            super(new SyncDataTreeTableNode(), Arrays.asList(columnNames));
        }

        /**
         * Fire a node added command for a group node without affecting the not
         * currently present nodes.
         * 
         * NOTE: DO NOT DEREGISTER EXISTING LISTENERS
         * 
         * FYI: BE AWARE THAT THIS IS TOUCHING THE GUTS OF
         * DEFAULTTREETABLEMODEL BEHAVIOR.
         * 
         * @param mirrorGroupSyncData -
         *            the sync progress data.
         */
        public void addGroupNodeRow(SyncDataTreeTableNode mirrorGroupSyncData) {
            SyncDataTreeTableNode root = (SyncDataTreeTableNode) getRoot();
            root.add(mirrorGroupSyncData);
            modelSupport.fireTreeStructureChanged(new TreePath(this.getPathToRoot(root)));
        }

        /**
         * Set the progress percentage and the time to complete of a node.
         * 
         * @param currentNode
         *            the node to update.
         * @param newPercentage
         *            the new progress percentage to use.
         * @param newTimeToComplete
         *            the new time to complete to use.
         */
        public void updateRow(SyncDataTreeTableNode currentNode, int newPercentage, int newTimeToComplete) {
            currentNode.setPercentageComplete(newPercentage);
            currentNode.setTimeToComplete(newTimeToComplete);
            modelSupport.fireChildChanged(new TreePath(this.getPathToRoot(currentNode.getParent())),
                    getIndexOfChild(currentNode.getParent(), currentNode), currentNode);
        }

        public void updateCompletedRow(SyncDataTreeTableNode currentTreeNode) {
            currentTreeNode.setPercentageComplete(100);
            modelSupport.fireChildChanged(new TreePath(this.getPathToRoot(currentTreeNode.getParent())),
                    getIndexOfChild(currentTreeNode.getParent(), currentTreeNode), currentTreeNode);
        }

        /**
         * {@inheritDoc}
         */
        public Class<?> getColumnClass(int column) {
            switch (column) {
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
        public Object getValueAt(Object node, int column) {
            Object columnValue = "";

            // check the node value is acceptable or not.
            if (node instanceof SyncDataTreeTableNode) {
                SyncDataTreeTableNode dBNode = (SyncDataTreeTableNode) node;
                if (dBNode != null) {
                    switch (column) {
                    case DEVICE_NAME_COLUMN:
                        columnValue = dBNode.getSYMbolRef();
                        break;
                    case PERCENTAGE_COMPLETE_COLUMN:
                        columnValue = dBNode.getPercentageComplete();
                        break;
                    case TIME_TO_COMPLETE_COLUMN:
                        columnValue = dBNode.getTimeToComplete();
                        break;
                    default:
                        TRACE_COMPONENT.println(Level.WARNING, "Unknown column index obtained.");
                    }
                }
            }
            return columnValue;
        }
    }

    private class SyncDataTreeTableNode extends NameIconTreeTableNode {

        private int mi_PercentageComplete;

        private int mi_TimeToComplete;

        private SYMbolRef mi_SymbolRef;

        SyncDataTreeTableNode() {
            super();
        }

        /**
         * Create a new synchronization data tree table node.
         * 
         * @param percentageComplete -
         *            the integer reflecting the percentage completeness.
         * @param timeToComplete -
         *            the integer reflecting the estimated time to completion.
         * @param symbolRef -
         *            the symbol reference of the particular data set.
         */
        SyncDataTreeTableNode(int percentageComplete, int timeToComplete, SYMbolRef symbolRef) {
            super();
            this.mi_PercentageComplete = percentageComplete;
            this.mi_TimeToComplete = timeToComplete;
            this.mi_SymbolRef = symbolRef;

            initialize();
        }

        public SYMbolRef getSYMbolRef() {
            return this.mi_SymbolRef;
        }

        public int getPercentageComplete() {
            return this.mi_PercentageComplete;
        }

        public void setPercentageComplete(int newPercentageComplete) {
            this.mi_PercentageComplete = newPercentageComplete;
        }

        public Object getTimeToComplete() {
            return LongRunOperationUtilities.getTimeLeft(this.mi_PercentageComplete, this.mi_TimeToComplete);
        }

        public void setTimeToComplete(int newTimeToComplete) {
            this.mi_TimeToComplete = newTimeToComplete;
        }

        @SuppressWarnings("unchecked")
        public List<SyncDataTreeTableNode> getChildren() {
            return Collections.list(super.children());
        }

        private void initialize() {
            // Resolve the device name and icon for the mirror group or mirror pair.
            String logicalDeviceName;
            ImageIcon deviceImage;
            if (this.mi_SymbolRef instanceof AsyncMirrorGroupRef) {
                AsyncMirrorGroupRef mirrorGroupRef = (AsyncMirrorGroupRef) this.mi_SymbolRef;
                logicalDeviceName = LongRunOperationUtilities.getLogicalDeviceName(
                        MirrorGroupSyncProgressViewerDialog.this.m_Facade.getStorageArrayInfo(), mirrorGroupRef);

                deviceImage = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");
            } else if (this.mi_SymbolRef instanceof AsyncMirrorGroupMemberRef) {
                AsyncMirrorGroupMemberRef mirrorPairRef = (AsyncMirrorGroupMemberRef) this.mi_SymbolRef;
                logicalDeviceName = LongRunOperationUtilities.getLogicalDeviceName(
                        MirrorGroupSyncProgressViewerDialog.this.m_Facade.getStorageArrayInfo(), mirrorPairRef);

                deviceImage = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
            } else {
                // Something is wrong, bail.
                TRACE_COMPONENT.println(Level.WARNING, "Invalid symbol refernce found");
                return;
            }

            // Set the tree node values
            this.setName(logicalDeviceName);
            this.setIcon(deviceImage);

        }

    }

    private class ProgressCellRenderer extends DefaultTableCellRenderer {

        private final Border m_NoFocusBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);

        private final JProgressBar m_ProgressBar;

        /**
         * Create the renderer and its progress bar.
         */
        public ProgressCellRenderer() {
            super();

            // Create the progress bar.
            m_ProgressBar = new JProgressBar();
        }

        /**
         * Set up the progress bar with the appropriate values - if there is a
         * percent counter value, display the progress bar, otherwise, just
         * display the component.
         * 
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            if (value == null) {
                return null;
            }

            // Extract the progress value from the table cell value.
            Integer progressValue = (Integer) value;

            // If there is a progress value and there is a sync operation.
            if (!isNoSynchronizationInProgress(progressValue)) {
                // Get the value into the progress bar.
                m_ProgressBar.setValue(progressValue.intValue());

                // Set up the progress bar appearance.
                m_ProgressBar.setForeground(Color.BLUE);
                m_ProgressBar.setStringPainted(true);
                m_ProgressBar.setFont(table.getFont());
                m_ProgressBar.setOpaque(false);

                if (isSelected) {
                    m_ProgressBar.setBackground(table.getSelectionBackground());
                } else {
                    m_ProgressBar.setBackground(table.getBackground());
                }

                if (hasFocus) {
                    m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(UIManager
                            .getBorder("Table.focusCellHighlightBorder"), m_NoFocusBorder));

                    if (table.isCellEditable(row, column)) {
                        m_ProgressBar.setForeground(UIManager.getColor("Table.focusCellForeground"));
                        m_ProgressBar.setBackground(UIManager.getColor("Table.focusCellBackground"));
                    }
                } else {
                    m_ProgressBar.setBorder(m_NoFocusBorder);
                }

                m_ProgressBar.getAccessibleContext().setAccessibleName(
                        MessageFormat.format(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_PERCENTAGE"), value));

                return m_ProgressBar;
            } else {
                if (isSelected) {
                    this.setBackground(table.getSelectionBackground());
                    this.setForeground(table.getSelectionForeground());
                } else {
                    this.setBackground(table.getBackground());
                }

                this.setOpaque(true);
                this.setText(LongRunOperationUtilities.getStatus(100));

                return this;
            }
        }
    }
}
