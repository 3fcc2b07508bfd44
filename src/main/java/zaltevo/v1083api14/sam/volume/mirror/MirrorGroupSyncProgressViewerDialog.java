package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.volume.LongRunOperationNode;
import zaltevo.v1083api14.sam.volume.LongRunOperationTreeTableModel;
import zaltevo.v1083api14.sam.volume.LongRunOperationUtilities;
import zaltevo.v1083api14.shared.HighlightJXTreeTable;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1083api14.symbol.SYMbolRef;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MirrorGroupSyncProgressViewerDialog extends ParentModalDialogV2
{
    /**
     * The initial delay (in seconds) before querying the storage array for
     * synchronization progress data.
     */
    private static final long INITIAL_DELAY_IN_SECONDS = 0;

    /**
     * The delay (in seconds) between queries to the storage array for
     * synchronization progress data.
     */
    private static final long REFRESH_RATE_IN_SECONDS = 30;

    /**
     * Specifies the amount of visible rows on the treetable
     */
    private static final int VISIBLE_ROW_COUNT = 12;

    /**
     * Represents an unknown synchronization progress state.
     */
    private static final int SYNC_PROGRESS_UNKNOWN = -1;

    /**
     * Represents a complete synchronization progress.
     */
    private static final int SYNC_PROGRESS_COMPLETE = 100;

    /**
     * Use to start tracing
     */
    private static final TraceComponent TRACE_COMPONENT =
            Trace.getComponent(122);

    /**
     * Facade object for storage array communication
     */
    private StorageArrayFacade m_Facade;

    /**
     * Model for handling all data
     */
    private SyncOperationProgressTreeTableModel m_TreeTableModel;

    /**
     * Used to display the mirror group synchronization progress
     */
    private HighlightJXTreeTable m_InProgressOperationTable;

    /**
     * The selected asynchronous mirror group for which synchronization progress
     * data is to be displayed.
     */
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;

    /**
     * Reference to the LongRunOperationNode object which represents the
     * AsyncMirrorGroupRef object specified at construction time.
     */
    private LongRunOperationNode m_MirrorGroupNode;

    /**
     * Constructor with the necessary parameters
     *
     * @param parent    for this dialog
     * @param facade    Facade object for storage array communication
     * @param mirrorRef The selected asynchronous mirror group for which
     *                  synchronization progress data is to be displayed.
     */
    public MirrorGroupSyncProgressViewerDialog(
            Window parent,
            StorageArrayFacade facade,
            AsyncMirrorGroupRef mirrorRef)
    {
        // initialize the dialog
        super(parent, DialogPanel.ButtonOption.CLOSE, new ContentPanel());

        // set the necessary values
        m_Facade = facade;
        m_AsyncMirrorGroupRef = mirrorRef;

        // set up the dialog components
        initializeComponents();

        // schedule the task to obtain the synchronization progress
        TaskFactory.createFixedRateScheduledTask(
                new SyncProgressGatherTask(),
                INITIAL_DELAY_IN_SECONDS, REFRESH_RATE_IN_SECONDS,
                TimeUnit.SECONDS).run();
    }

    /**
     * Initializes the components for this dialog
     */
    private void initializeComponents()
    {
        // create the components
        JLabel mirrorGroupTypeLbl = new JLabel();
        JScrollPane inProgressOpScrollPane = new JScrollPane();
        String[] columnNames = new String[]
                {
                    Resource.getString(
                            "MIRROR_GROUP_SYNC_PROGRESS_DEVICE_COLUMN"),
                    Resource.getString(
                            "MIRROR_GROUP_SYNC_PROGRESS_STATUS_COLUMN"),
                    Resource.getString(
                        "MIRROR_GROUP_SYNC_PROGRESS_TIME_REMAIN_COLUMN")
                };

        // Sets the title of the dialog
        setTitle(Resource.getString(
                "MIRROR_GROUP_SYNC_PROGRESS_VIEWER_DLG_TITLE"));

        // set up the tree table caption / label
        String captionValue = MirrorUtils.getMirrorGroupSyncType(
                m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(
                m_AsyncMirrorGroupRef));
        mirrorGroupTypeLbl.setText(captionValue);
        mirrorGroupTypeLbl.setDisplayedMnemonic(Resource.getChar(
                "MIRROR_GROUP_SYNC_PROGRESS_TABLE_CAPTION_MNEMONIC"));

        // set up the treetable
        m_TreeTableModel =
                new SyncOperationProgressTreeTableModel(columnNames);

        m_InProgressOperationTable = new HighlightJXTreeTable(m_TreeTableModel);
        mirrorGroupTypeLbl.setLabelFor(m_InProgressOperationTable);

        m_InProgressOperationTable.setColumnControlVisible(false);
        m_InProgressOperationTable.setTreeCellRenderer(
                new LogicalObjectCellRenderer());
        m_InProgressOperationTable.setDefaultRenderer(
                Integer.class,
                new ProgressCellRenderer());
        m_InProgressOperationTable.setPreferredScrollableViewportSize(
                new Dimension(
                        m_InProgressOperationTable.getRowHeight() *
                                VISIBLE_ROW_COUNT * 2, // width
                        m_InProgressOperationTable.getRowHeight() *
                                VISIBLE_ROW_COUNT //height
                ));
        inProgressOpScrollPane.setViewportView(m_InProgressOperationTable);

        // set up the layout
        GroupLayout layout = new GroupLayout(getContentPanel());

        getContentPanel().setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addComponent(mirrorGroupTypeLbl)
                        .addComponent(
                        inProgressOpScrollPane,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addComponent(mirrorGroupTypeLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(inProgressOpScrollPane)
        );
    }

    /**
     * Processes the given asynchronous mirror group synchronization progress
     * data and updates the GUI if necessary.
     *
     * @param mirrorGroupSyncProgress the synchronization progress data to
     *                                process
     */
    private void processSyncData(
            AsyncMirrorGroupSyncProgress mirrorGroupSyncProgress)
    {
        LongRunOperationNode grouNode = m_MirrorGroupNode;

        if (null != grouNode)
        {
            updateExistingNode(grouNode, mirrorGroupSyncProgress);
        }
        else
        {
            createNewNode(mirrorGroupSyncProgress);
        }
    }

    /**
     * Updates the treetable with the given synchronization progress data for
     * the given long run operation node.
     *
     * @param groupNode          the long run operation node for an
     *                           asynchronous mirror group
     * @param mirrorGroupSyncProg the synchronization progress data for
     *                           the mirror group represented by the given node
     */
    private void updateExistingNode(
            LongRunOperationNode groupNode,
            AsyncMirrorGroupSyncProgress mirrorGroupSyncProg)
    {
        TRACE_COMPONENT.println(
                Level.INFO,
                "Updating the sync progress for the mirror group.",
                new Object[]{});

        if (isSyncProgressCompleted(
            mirrorGroupSyncProg.getGroupPercentComplete()))
        {
            m_TreeTableModel.updateCompletedRow(groupNode);
        }
        else
        {
            m_TreeTableModel.updateRow(
                groupNode,
                mirrorGroupSyncProg.getGroupPercentComplete(),
                mirrorGroupSyncProg.getGroupTimeToCompletion(),
                1);
        }

        // this step is needed to update any newly added members
        AsyncMirrorGroupMemberSyncProgress[] mirrorMemberSyncProgresses =
            mirrorGroupSyncProg.getMemberProgress();
        List nodes = groupNode.getChildren();

        for (AsyncMirrorGroupMemberSyncProgress mirrorMemberSyncProgress :
            mirrorMemberSyncProgresses)
        {
            boolean memberFound = Boolean.FALSE;
            LongRunOperationNode currentMemberNode = null;

            for (Object object : nodes)
            {
                LongRunOperationNode memberNode = (LongRunOperationNode) object;
                SYMbolRef memberRef = memberNode.getSYMbolRef();

                if (Arrays.equals(
                    mirrorMemberSyncProgress.getMirrorRef().getRefToken(),
                    memberRef.getRefToken()))
                {
                    m_TreeTableModel.updateRow(
                        memberNode,
                        mirrorMemberSyncProgress.getPercentComplete(),
                        mirrorMemberSyncProgress.getTimeToCompletion(),
                        1);
                    memberFound = Boolean.TRUE;
                    currentMemberNode = memberNode;
                }
            }

            if (!memberFound)
            {
                LongRunOperationNode newMemberNode = new LongRunOperationNode(
                    mirrorMemberSyncProgress.getPercentComplete(),
                    mirrorMemberSyncProgress.getTimeToCompletion(),
                    1,
                    mirrorMemberSyncProgress.getMirrorRef());
                currentMemberNode = newMemberNode;
                groupNode.add(newMemberNode);
            }
            if (isSyncProgressCompleted(
                mirrorMemberSyncProgress.getPercentComplete()))
            {
                m_TreeTableModel.updateCompletedRow(currentMemberNode);
            }
        }
    }

    /**
     * Creates a new node using the given synchronization progress data.
     *
     * @param mirrorGroupSyncProg the synchronization progress data to process
     */
    private void createNewNode(
            AsyncMirrorGroupSyncProgress mirrorGroupSyncProg)
    {
        StorageArrayInfo info =
            m_Facade.getStorageArrayInfo();

        // before anything, make sure the mirror group exists
        if (info.getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef) != null)
        {
            LongRunOperationNode groupNode =
                new LongRunOperationNode(
                mirrorGroupSyncProg.getGroupPercentComplete(),
                mirrorGroupSyncProg.getGroupTimeToCompletion(),
                1,
                mirrorGroupSyncProg.getGroupRef());
            m_TreeTableModel.addRows(Arrays.asList(groupNode));

            AsyncMirrorGroupMemberSyncProgress[] mirrorMemberSyncProg =
                    mirrorGroupSyncProg.getMemberProgress();

            for (AsyncMirrorGroupMemberSyncProgress sync : mirrorMemberSyncProg)
            {
                // only add the members that exists already in the mirror group
                if (info.getAsyncMirrorGroupMemberInfoFor(
                    sync.getMirrorRef()) != null)
                {
                    LongRunOperationNode memberNode =
                            new LongRunOperationNode(
                            sync.getPercentComplete(),
                            sync.getTimeToCompletion(),
                            1,
                            sync.getMirrorRef());
                    groupNode.add(memberNode);

                    if (isSyncProgressCompleted(sync.getPercentComplete()))
                    {
                        m_TreeTableModel.updateCompletedRow(memberNode);
                    }
                }
            }

            m_MirrorGroupNode = groupNode;
        }
    }

    /**
     * Determines whether or not the synchronization progress is complete based
     * upon the completion percentage.
     *
     * @param syncProgress the current progress
     *
     * @return <code>true</code> if the synchronization progress is complete,
     * <code>false</code> otherwise
     */
    private boolean isSyncProgressCompleted(int syncProgress)
    {
        return (syncProgress == SYNC_PROGRESS_COMPLETE ||
                syncProgress == SYNC_PROGRESS_UNKNOWN);
    }

    /**
     * Represents the task which obtains synchronization progress for an
     * asynchronous mirror group.
     */
    private class SyncProgressGatherTask
            extends AbstractTask<AsyncMirrorGroupSyncProgress>
    {
        protected AsyncMirrorGroupSyncProgress doTask(
                boolean startedManually,
                boolean animationAllowed)
                throws ManagementOperationFailedException
        {
            // build the reference array for the call
            AsyncMirrorGroupRef[] mirrorRefs = new AsyncMirrorGroupRef[]{
                        m_AsyncMirrorGroupRef
                    };

            // do the update
            return m_Facade.getAsyncMirrorGroupSyncProgress(mirrorRefs)[0];
        }

        /**
         * Updates the treetable with the obtained synchronization progress data
         * when the task is completed.
         */
        protected void done()
        {
            if (!hasErrorOccurred())
            {
                AsyncMirrorGroupSyncProgress mirrorGroupSyncProg = null;

                try
                {
                    mirrorGroupSyncProg = get();
                }
                catch (Exception exception)
                {
                    TRACE_COMPONENT.println(
                            Level.SEVERE,
                            "Unable to extract the sync progress data.",
                            new Object[]{});
                }

                if (mirrorGroupSyncProg != null)
                {
                    processSyncData(mirrorGroupSyncProg);
                }
                else
                {
                    TRACE_COMPONENT.println(
                        Level.SEVERE,
                        "Null reference while extracting sync progress data.",
                        new Object[]{});
                }
            }
        }
    }

    /**
     * Extends the LongRunOperationTreeTableModel by providing definitions
     * for the getColumnClass() and getValueAt() methods.
     */
    private class SyncOperationProgressTreeTableModel
            extends LongRunOperationTreeTableModel
    {
        /**
         * Specifies the column which displays the device names
         */
        private final static int DEVICE_NAME_COLUMN = 0;

        /**
         * Specifies the column which displays the sync progress status
         */
        private final static int STATUS_COLUMN = 1;

        /**
         * Specifies the column which displays the remaining time for operation completion
         */
        private final static int TIME_TO_COMPLETE_COLUMN = 2;

        /**
         * Creates a new SyncOperationProgressTreetableModel instance
         *
         * @param columnNames columns to display
         */
        public SyncOperationProgressTreeTableModel(String[] columnNames)
        {
            super(columnNames);
        }

        /**
         * Returns the data type for the specified column.
         *
         * @param columnIndex index of the column
         *
         * @return the expected class
         */
        public Class<?> getColumnClass(int columnIndex)
        {
            Class returnedClass = null;

            switch (columnIndex)
            {
                case DEVICE_NAME_COLUMN:
                    returnedClass = SYMbolRef.class;
                    break;
                case STATUS_COLUMN:
                    returnedClass = Integer.class;
                    break;
                case TIME_TO_COMPLETE_COLUMN:
                    returnedClass = String.class;
                    break;
                default:
                    TRACE_COMPONENT.println(
                            Level.WARNING,
                            "Unexpected column index obtained.",
                            new Object[]{});

                    returnedClass = String.class;
                    break;
            }

            return returnedClass;
        }

        /**
         * Returns the value for a given cell in the tree table
         *
         * @param node       cell's node
         * @param columnName cell's column index
         *
         * @return cell's value
         */
        public Object getValueAt(Object node, int columnName)
        {
            Object returnedValue = null;

            if (node instanceof LongRunOperationNode)
            {
                LongRunOperationNode operationNode =
                    (LongRunOperationNode) node;

                if (operationNode != null)
                {
                    switch (columnName)
                    {
                        case DEVICE_NAME_COLUMN:
                            returnedValue = operationNode.getSYMbolRef();
                            break;
                        case STATUS_COLUMN:
                            returnedValue = operationNode.getOperationStatus();
                            break;
                        case TIME_TO_COMPLETE_COLUMN:
                            returnedValue = operationNode.getTimeToComplete();
                            break;
                        default:
                            TRACE_COMPONENT.println(
                                Level.WARNING,
                                "Unexpected column index obtained.",
                                new Object[]{});
                            break;

                    }
                }
            }

            return returnedValue;
        }
    }

    /**
     * Renders the icon and device name of each node
     */
    @SuppressWarnings("serial")
    private class LogicalObjectCellRenderer extends DefaultTreeCellRenderer
    {

        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean selected, boolean expanded, boolean leaf, int row,
                boolean hasFocus)
        {
            // Use optimization to not render if nothing to render
            if (value == null)
            {
                return null;
            }

            // Force the selection color
            if (!selected)
            {
                setBackground(tree.getBackground());
                setForeground(UIManager.getColor("textText"));
            }
            else
            {
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            }

            // Set the image depending on the children type
            SYMbolRef ref = ((LongRunOperationNode) value).getSYMbolRef();
            if (ref instanceof AsyncMirrorGroupMemberRef)
            {
                setIcon(MirrorUtils.getAsyncMirrorGroupMemberIcon(
                    m_Facade.getStorageArrayInfo().
                    getAsyncMirrorGroupMemberInfoFor(
                    (AsyncMirrorGroupMemberRef)ref),
                    m_Facade));
            }
            else if (ref instanceof AsyncMirrorGroupRef)
            {
                setIcon(MirrorUtils.getAsyncMirrorGroupIcon(
                    m_Facade.getStorageArrayInfo().
                    getAsyncMirrorGroupInfoFor(
                    (AsyncMirrorGroupRef)ref),
                    m_Facade));

            }

            // Set the device name
            setText(LongRunOperationUtilities.
                    getLogicalDeviceName(m_Facade.getStorageArrayInfo(), ref));

            // Ensure the panel is painted
            setOpaque(true);

            // Return this as the component
            return this;
        }
    }

    /**
     * Handles displaying cell progress
     */
    @SuppressWarnings("serial")
    private class ProgressCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * The border to display when a cell does not have the focus.
         */
        private final Border m_NoFocusBorder =
                BorderFactory.createEmptyBorder(2, 2, 2, 2);

        /**
         * ProgressBar to display in the cell
         */
        private final JProgressBar m_ProgressBar;

        /**
         * Constructor which initializes the JProgressBar instead of doing it each
         * time the getTableCellRendererComponent is called
         */
        public ProgressCellRenderer()
        {
            super();

            m_ProgressBar = new JProgressBar();
        }

        /**
         * Either displays the progress, if any, or the completed status
         * otherwise.
         */
        public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
        {
            // Use optimization to not render if nothing to render
            if (value == null)
            {
                return null;
            }

            Component returnedComponent = null;

            // if there is no progress
            Integer percentage = (Integer) value;

            if (percentage == SYNC_PROGRESS_COMPLETE ||
                    percentage == SYNC_PROGRESS_UNKNOWN)
            {
                // Since we need a component, putting default look and feel
                if (isSelected)
                {
                    setBackground(table.getSelectionBackground());
                    setForeground(table.getSelectionForeground());
                }
                else
                {
                    setBackground(table.getBackground());
                }

                // ensure the component is painted
                setOpaque(true);

                // Set the text
                setText(LongRunOperationUtilities.
                                        getStatus(SYNC_PROGRESS_COMPLETE));

                // use this component
                returnedComponent = this;
            }
            else
            {
                // otherwise set the percentage
                m_ProgressBar.setValue(percentage);

                // mimic the look and feel of the table for the non-theme specific part of the progress bar
                m_ProgressBar.setForeground(Color.BLUE);
                m_ProgressBar.setStringPainted(true);
                m_ProgressBar.setFont(table.getFont());
                m_ProgressBar.setOpaque(false);

                if (isSelected)
                {
                    m_ProgressBar.setBackground(table.getSelectionBackground());
                }
                else
                {
                    m_ProgressBar.setBackground(table.getBackground());
                }

                if (hasFocus)
                {
                    m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(
                            UIManager.getBorder("Table.focusCellHighlightBorder"),
                            m_NoFocusBorder));

                    if (table.isCellEditable(row, column))
                    {
                        m_ProgressBar.setForeground(
                                UIManager.getColor("Table.focusCellForeground"));
                        m_ProgressBar.setBackground(
                                UIManager.getColor("Table.focusCellBackground"));
                    }
                }
                else
                {
                    m_ProgressBar.setBorder(m_NoFocusBorder);
                }

                m_ProgressBar.getAccessibleContext().setAccessibleName(
                        MessageFormat.format(
                                Resource.getString(
                                        "MIRROR_GROUP_SYNC_PROGRESS_PERCENTAGE"),
                                percentage));

                // use this component
                returnedComponent = m_ProgressBar;
            }

            // return the component
            return returnedComponent;
        }
    }
}
