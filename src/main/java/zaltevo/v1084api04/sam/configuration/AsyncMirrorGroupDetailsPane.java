/*
 * Shows the details of one asynchronous mirror group as three stacked panes: a properties panel, a
 * table of mirror pairs, and a table of repository volumes for the selected pair. The refresh task
 * loads the pair list and repository capacities into two shared fields, and refreshPane then
 * pushes both into the member table model. The properties panel adds a sync progress bar when the
 * local role value is 1, and fills it from a background task that reports back through property
 * change events. Each incomplete pair gets a hyperlink that loads volume candidates in the
 * background and then opens a completion wizard.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.AsyncMirrorGroupNode;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.mirror.CompleteAsyncMirrorGroupMemberWizard;
import zaltevo.v1084api04.sam.volume.mirror.MirrorGroupSyncProgressViewerDialog;
import zaltevo.v1084api04.sam.volume.mirror.MirrorGroupUnsyncDataViewerDialog;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.StackedPanel;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.Hyperlink;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectTableManager;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupSyncProgress;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Split pane bound to one mirror group; it holds only the group's ref and looks up fresh group
 * info through the facade each time it needs it.
 */
public class AsyncMirrorGroupDetailsPane extends SelectableDetailsSplitPane
{
    /**
     * Points added to the label's current font size for the title; a 12-point label font gives a
     * 19-point bold serif title.
     */
    private final     static int                         HEADING_INCREMENT_SIZE          = 7;
    /**
     * Weight passed to addPane for the mirror pair table panel; the properties panel is added with
     * no weight.
     */
    private final     static float                       MEMBER_VOLUME_PANE_WEIGHT       = 0.65f;
    private final     static float                       REPOSITORY_PANE_WEIGHT          = 0.85f;
    /**
     * Shared trace channel used by the inner classes to log failures while fetching sync progress
     * and volume candidates.
     */
    private final     static TraceComponent              TRACE_COMPONENT                 = Trace.getComponent(122);

    private Window m_Parent;
    private ObjectJTable m_AsyncMemberVolumesTable;
    private ObjectJTable m_RepositoryVolumesTable;
    private PropertiesPanel m_PropertiesPanel;
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private AsyncMirrorGroupMemberTableModel m_AsyncMirrorGroupMemberTableModel;
    /**
     * Remaining repository capacity per mirror pair, matched to m_MirrorPairs by list index; the
     * refresh task writes it and refreshPane reads it.
     */
    private List<Long> m_mirrorPairCapacities;
    /**
     * Mirror pairs from the last refresh task run, with complete members first and incomplete
     * members after them.
     */
    private List<AsyncMirrorGroupMirrorMemberInfo> m_MirrorPairs;

    /**
     * Only the group ref is kept from asyncMirrorGroup, so later lookups see the array's current
     * state, not this snapshot.
     */
    public AsyncMirrorGroupDetailsPane(Window  parent,
                                       AsyncMirrorGroupNode   node,
                                       AsyncMirrorGroupInfo   asyncMirrorGroup,
                                       LogicalView            view,
                                       StorageArrayFacade     facade,
                                       HelpBroker             helpBroker)
    {
        super(node,view);
        m_Parent = parent;
        m_AsyncMirrorGroupRef = asyncMirrorGroup.getGroupRef();
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The fields above are assigned before initialize() runs, so any pane building it triggers
        // can already use the facade, ref and help broker.
        initialize();
    }

    /**
     * Wraps complete and incomplete members into one list type so a single table can show both;
     * returns an empty list when the facade no longer knows the group ref.
     */
    public static List<AsyncMirrorGroupMirrorMemberInfo> getAsyncMirrorGroupMemberInfos(StorageArrayFacade facade, AsyncMirrorGroupRef asyncMirrorGroupRef)
    {
        ArrayList<AsyncMirrorGroupMirrorMemberInfo> asyncMirrorGroupMemberInfos = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
        AsyncMirrorGroupInfo asyncMirrorGroup =  facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(asyncMirrorGroupRef);
        if (asyncMirrorGroup != null)
        {
            // Complete members are added first; this order fixes each row's index, which the
            // capacity list is matched against.
            for (AsyncMirrorGroupMemberInfo memberInfo : asyncMirrorGroup.getAssociatedMembers())
            {
                asyncMirrorGroupMemberInfos.add(new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
            }
            // Incomplete members follow the complete ones and are marked incomplete, which turns
            // their secondary volume cell into a completion link and leaves them out of the
            // repository table.
            for (AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo : asyncMirrorGroup.getAssociatedIncompleteMembers())
            {
                asyncMirrorGroupMemberInfos.add(new AsyncMirrorGroupMirrorMemberInfo(incompleteMemberInfo));
            }
        }
        return asyncMirrorGroupMemberInfos;
    }

    /*
     * Build the details pane
     */
    @Override
    protected void buildPane()
    {
        m_PropertiesPanel = new PropertiesPanel();
        // The member table has to exist before buildRepositoryTable runs, because that method
        // registers a selection listener on it.
        m_AsyncMemberVolumesTable = buildAsyncMirrorGroupMemberTable();
        m_AsyncMemberVolumesTable.setTableRowAndColumnSizes();
        JPanel asyncMemberVolumePanel = buildSelectableTablePanel(m_AsyncMemberVolumesTable,
                                                                  Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_TABLE_LABEL"),
                                                                  Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC"));
        asyncMemberVolumePanel.setPreferredSize(asyncMemberVolumePanel.getMinimumSize());

        m_RepositoryVolumesTable = buildRepositoryTable();
        m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        JPanel repositoryVolumesPanel = buildSelectableTablePanel(m_RepositoryVolumesTable,
                                                                  Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_LABEL"),
                                                                  Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_MNEMONIC"),
                                                                  Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"),
                                                                  m_AsyncMemberVolumesTable);
        repositoryVolumesPanel.setPreferredSize(repositoryVolumesPanel.getMinimumSize());

        addPane(m_PropertiesPanel);
        // The properties panel comes first, then the member table, then the repository table,
        // which follows the member table's selection.
        addPane(asyncMemberVolumePanel, MEMBER_VOLUME_PANE_WEIGHT);
        addPane(repositoryVolumesPanel, REPOSITORY_PANE_WEIGHT);

        // The task only gathers data into m_MirrorPairs and m_mirrorPairCapacities; the Swing
        // components are not touched until refreshPane copies the data into the table model.
        setRefreshTask(new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean testOnly, boolean logExecMsg) throws Exception
            {
                 m_MirrorPairs = getAsyncMirrorGroupMirrorMemberInfos();
                 // The capacities are computed from the same list that was just stored, so index i
                 // in both lists refers to the same mirror pair.
                 m_mirrorPairCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(m_MirrorPairs, m_Facade);
                 return null;
            }
        });
    }

    @Override
    protected void refreshPane()
    {
        // Both lists are set together, so the available capacity column reads capacities that
        // match the rows now shown.
        m_AsyncMirrorGroupMemberTableModel.setObjectList(m_MirrorPairs, m_mirrorPairCapacities);
        m_AsyncMemberVolumesTable.setTableRowAndColumnSizes();
        // The repository table gets its sizes recalculated too, since its rows depend on which
        // member is selected.
        m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        // The properties panel looks up its own group info rather than using the refreshed pair
        // list.
        m_PropertiesPanel.refresh();
    }

    private ObjectJTable buildAsyncMirrorGroupMemberTable()
    {
        // Passing true makes incomplete members show a completion hyperlink in the secondary
        // volume column.
        AsyncMirrorGroupMemberTableModel asyncMemberTableModel = new AsyncMirrorGroupMemberTableModel(m_Facade, m_Parent, m_HelpBroker, true);
        ObjectJTable table = new ObjectJTable(asyncMemberTableModel);
        table.setAutoCreateRowSorter(true);
        // Both status columns are looked up by model index, so they keep the status renderer when
        // the user re-sorts or moves columns.
        table.getColumnForModelIndex(AsyncMirrorGroupMemberTableModel.COLUMN_REPOSITORY_STATUS).setCellRenderer(new StatusCellRenderer());
        table.getColumnForModelIndex(AsyncMirrorGroupMemberTableModel.COLUMN_MIRROR_PAIR_STATUS).setCellRenderer(new StatusCellRenderer());
        // With single selection, the repository table shows the repository volumes of at most one
        // mirror pair.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Kept in a field so refreshPane can call the two-list setObjectList on it directly.
        m_AsyncMirrorGroupMemberTableModel = asyncMemberTableModel;
        return table;
    }

    private ObjectJTable buildRepositoryTable()
    {
        // Column indices handed to RepositoryTableModel together with the 1 and the member name
        // header on the next line.
        Integer[] columns = {1, 2, 3, 4};

        RepositoryTableModel repositoryModel = new RepositoryTableModel(Arrays.asList(columns), 1, Resource.getString("MEMBER_NAME_HEADER"));
        RepositoryTableManager tableManager = new RepositoryTableManager(repositoryModel);
        ObjectJTable table = new ObjectJTable(repositoryModel);
        table.setAutoCreateRowSorter(true);
        // Model column 3 of the repository table gets the status renderer.
        table.getColumnForModelIndex(3).setCellRenderer(new StatusCellRenderer());
        // Selecting a row in the member table now rebuilds this table's rows through
        // RepositoryTableManager.updateData.
        m_AsyncMemberVolumesTable.addObjectSelectionListener(tableManager);
        return table;
    }

    private List<AsyncMirrorGroupMirrorMemberInfo> getAsyncMirrorGroupMirrorMemberInfos()
    {
        return getAsyncMirrorGroupMemberInfos(m_Facade, m_AsyncMirrorGroupRef);
    }

    /**
     * Top pane showing the group title, the node's properties document, an unsynchronized-data
     * link and, for local role value 1, a sync progress bar.
     */
    private class PropertiesPanel extends StackedPanel implements PropertyChangeListener
    {
        private JLabel            mi_TitleLabel;
        private JScrollPane       mi_ScrollPane;
        private JLabel            mi_ProgressLabel;
        private JProgressBar      mi_ProgressBar;
        private HyperlinkButton   mi_DetailProgressLink;
        private JPanel            mi_ProgressPanel;
        private HyperlinkButton   mi_UnsyncDataViewerLink;
        /**
         * Most recent progress fetch; a new one starts only after this one has finished, and
         * propertyChange ignores events from any other source.
         */
        private SyncProgressGatherTask mi_SyncProgressGatherTask;

        PropertiesPanel()
        {
            mi_TitleLabel = new JLabel();
            mi_ScrollPane = new JScrollPane();
            mi_ProgressLabel = new JLabel();
            mi_ProgressBar = new JProgressBar();
            mi_DetailProgressLink = new HyperlinkButton();
            setBackground(UIManager.getColor("window"));
            // The title, the scrolling properties document and the unsynchronized-data row are
            // stacked in that order; the progress panel may be appended below them.
            addStackedComponent(createTitlePanel());
            addStackedComponent(mi_ScrollPane);
            // This call creates mi_UnsyncDataViewerLink, which the else branch below needs.
            addStackedComponent(createUnsyncDataViewerPanel());

            // Unlike refresh, this lookup's result is used without a null check.
            AsyncMirrorGroupInfo asyncMirrorGroupInfo = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);
            // the sync progress is shown only for local role value 1
            if (asyncMirrorGroupInfo.getLocalRole().getValue() == 1)
            {
                mi_ProgressPanel = createProgressPanel();
                addStackedComponent(mi_ProgressPanel);
                // Sets the initial mode right away, which may start the first background progress
                // fetch.
                updateSyncProgressIndicator(asyncMirrorGroupInfo);
            }
            else
            {
                // For any other role, the unsynchronized-data link is hidden from the start.
                mi_UnsyncDataViewerLink.setVisible(false);
            }
        }

        /**
         * Builds the row that holds the shared progress label and the link that opens the
         * unsynchronized-data viewer dialog.
         */
        private Component createUnsyncDataViewerPanel()
        {
            mi_UnsyncDataViewerLink = new HyperlinkButton();
            mi_UnsyncDataViewerLink.setText(Resource.getString("MIRROR_GROUP_UNSYNC_DATA_DETAIL_VIEW_LINK_CAPTION"));
            mi_UnsyncDataViewerLink.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                    new MirrorGroupUnsyncDataViewerDialog(m_Parent, m_Facade, m_AsyncMirrorGroupRef).setVisible(true);
                }
            });
            JPanel viewUnsyncDetailPanel = new JPanel();
            viewUnsyncDetailPanel.setBackground(UIManager.getColor("window"));

            GroupLayout asyncUnsynDataViewerLayout = new GroupLayout(viewUnsyncDetailPanel);
            viewUnsyncDetailPanel.setLayout(asyncUnsynDataViewerLayout);

            // mi_ProgressLabel is placed in this row next to the unsync link; createProgressPanel
            // only ties it to the bar with setLabelFor.
            asyncUnsynDataViewerLayout.setHorizontalGroup(asyncUnsynDataViewerLayout.createSequentialGroup()
                                    .addComponent(mi_ProgressLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(mi_UnsyncDataViewerLink));
            asyncUnsynDataViewerLayout.setVerticalGroup(asyncUnsynDataViewerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mi_ProgressLabel)
                            .addComponent(mi_UnsyncDataViewerLink));
            return viewUnsyncDetailPanel;

        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Reacts only when the current gather task has finished; events from an older task or
            // earlier state changes fall through.
            if (evt.getSource() == mi_SyncProgressGatherTask && mi_SyncProgressGatherTask.isDone())
            {
                if (!mi_SyncProgressGatherTask.hasErrorOccurred())
                {
                    try
                    {
                        // get() is called only after isDone() holds, so the value is already there
                        // when it is read.
                        AsyncMirrorGroupSyncProgress asyncSyncProgress = mi_SyncProgressGatherTask.get();
                        if (null != asyncSyncProgress)
                        {
                            // A null progress result leaves the bar at its previous value.
                            mi_ProgressBar.setValue(asyncSyncProgress.getGroupPercentComplete());
                        }
                    }
                    catch (Exception e)
                    {
                        // A failure to read the result is traced and the bar keeps its old value.
                        TRACE_COMPONENT.println(Level.SEVERE, "Unable to extract the sync progress data.");
                    }
                }
            }
        }

        /**
         * Rereads the group through the facade; the title falls back to an empty name when the
         * group can no longer be found.
         */
        void refresh()
        {
            AsyncMirrorGroupInfo asyncMirrorGroupInfo = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);
            String name = (asyncMirrorGroupInfo == null) ? "" : asyncMirrorGroupInfo.getUserAssignedLabel();
            mi_TitleLabel.setText(MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_TITLE"), name));

            // show the node's properties document
            mi_ScrollPane.setViewportView(m_Node.createPropertiesDocument(null,m_HelpBroker,null).getEditorPane());

            // The role may change between refreshes, so the progress panel is created on first
            // need and is afterwards only shown or hidden, never added twice.
            if (asyncMirrorGroupInfo != null && asyncMirrorGroupInfo.getLocalRole().getValue() == 1)
            {
                if (null == mi_ProgressPanel)
                {
                    mi_ProgressPanel = createProgressPanel();
                    addStackedComponent(mi_ProgressPanel);
                }
                else if (!mi_ProgressBar.isVisible())
                {
                    // If the bar is hidden, all progress components are shown first;
                    // updateSyncProgressIndicator below then sets the final visibility for the
                    // current mode.
                    setProgressComponentsVisible(true);
                }
                updateSyncProgressIndicator(asyncMirrorGroupInfo);
            }
            else if (null != mi_ProgressPanel)
            {
                // When the group is gone or the role is no longer 1, the existing progress
                // controls and the unsync link are hidden but stay in the panel.
                setProgressComponentsVisible(false);
            }
        }

        /**
         * Switches the four progress-related controls together, including the unsync link from the
         * other row.
         */
        private void setProgressComponentsVisible(boolean bShow)
        {
            mi_ProgressLabel.setVisible(bShow);
            mi_ProgressBar.setVisible(bShow);
            mi_DetailProgressLink.setVisible(bShow);
            mi_UnsyncDataViewerLink.setVisible(bShow);
        }

        /**
         * Title row with the mirror group icon beside the enlarged title label, centered
         * vertically.
         */
        private JPanel createTitlePanel() {
            JPanel panel = new JPanel();
            GroupLayout hslayout = new GroupLayout(panel);
            panel.setLayout(hslayout);
            panel.setBackground(getBackground());

            JLabel iconLabel = new JLabel(Resource.getIcon("ICON_PROPERTIES_ARVM_MIRROR_GROUP"));

            Font titleFont = mi_TitleLabel.getFont();
            // Keeps the label's current size as the base, so the title scales with the look and
            // feel's default font.
            mi_TitleLabel.setFont(new Font("Serif", Font.BOLD, titleFont.getSize() + HEADING_INCREMENT_SIZE));

            hslayout.setVerticalGroup(hslayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                              .addComponent(iconLabel)
                                              .addComponent(mi_TitleLabel));

            hslayout.setHorizontalGroup(hslayout.createSequentialGroup()
                                                .addComponent(iconLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(mi_TitleLabel));
            return panel;
        }

        private JPanel createProgressPanel()
        {
            JPanel progressPanel = new JPanel();

            // Ties the progress label to the bar, although the label itself is laid out in the
            // unsynchronized-data row.
            mi_ProgressLabel.setLabelFor(mi_ProgressBar);
            mi_DetailProgressLink.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_DETAIL_VIEW_LINK_CAPTION"));
            progressPanel.setBackground(UIManager.getColor("window"));

            // Each click opens a new detailed sync progress dialog for this group.
            mi_DetailProgressLink.addActionListener( new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    new MirrorGroupSyncProgressViewerDialog(m_Parent, m_Facade, m_AsyncMirrorGroupRef).setVisible(true);
                }
            });
            // The panel starts in no-sync mode; the caller switches it to sync mode when the group
            // is synchronizing.
            setNoSynchronizationMode();

            GroupLayout asyncSynProgressLayout = new GroupLayout(progressPanel);
            progressPanel.setLayout(asyncSynProgressLayout);

            asyncSynProgressLayout.setHorizontalGroup(asyncSynProgressLayout.createSequentialGroup()
                                    .addComponent(mi_ProgressBar)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(mi_DetailProgressLink));
            asyncSynProgressLayout.setVerticalGroup(asyncSynProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mi_ProgressBar)
                            .addComponent(mi_DetailProgressLink));
            return progressPanel;
        }

        /**
         * Picks the display mode: no-sync when the group has no counted member, sync mode only
         * when the sync activity value is 2, and no-sync for every other value.
         */
        private void updateSyncProgressIndicator(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
        {
            if (!hasCompleteMirrorPair(asyncMirrorGroupInfo))
            {
                setNoSynchronizationMode();
                return;
            }

            // sync activity value 2 means a synchronization is running
            if (asyncMirrorGroupInfo.getSyncActivity().getValue() == 2)
            {
                setSynchronizationMode();
            }
            else
            {
                setNoSynchronizationMode();
            }
        }

        /**
         * Returns true when at least one associated member has a state other than 4; members with
         * states [4, 4] give false, and [4, 1] gives true, and an empty member list gives false.
         */
        private boolean hasCompleteMirrorPair(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
        {
            boolean hasCompleteMirrorPair = false;
            for (AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo : asyncMirrorGroupInfo.getAssociatedMembers())
            {
                // members in state 4 are not counted
                if (asyncMirrorGroupMemberInfo.getMemberState().getValue() != 4)
                {
                    hasCompleteMirrorPair = true;
                }
            }
            return hasCompleteMirrorPair;
        }

        private void setSynchronizationMode()
        {
            // The caption is formatted with the sync type of freshly looked-up group info, not the
            // info passed to updateSyncProgressIndicator.
            mi_ProgressLabel.setText(MessageFormat.format(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_CAPTION"),
                                          MirrorUtils.getMirrorGroupSyncType(m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef))));
            mi_ProgressBar.setVisible(true);
            mi_DetailProgressLink.setVisible(true);
            // Repeated refreshes during a sync do not pile up fetches: a new task starts only when
            // none exists or the previous one is done.
            if (null == mi_SyncProgressGatherTask || mi_SyncProgressGatherTask.isDone())
            {
                mi_SyncProgressGatherTask = new SyncProgressGatherTask();
                // The listener is attached before run so that the completion event reaches
                // propertyChange.
                mi_SyncProgressGatherTask.addPropertyChangeListener(this);
                TaskFactory.createBackgroundTaskNoDecorator(mi_SyncProgressGatherTask, m_Parent).run();
            }
            // While a synchronization runs, the unsynchronized-data link is hidden in favor of the
            // progress bar.
            mi_UnsyncDataViewerLink.setVisible(false);
        }

        /**
         * Shows the no-sync caption and the unsynchronized-data link, and hides the bar and the
         * detail link; any running gather task keeps going.
         */
        private void setNoSynchronizationMode()
        {
            mi_ProgressLabel.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_NO_SYNC_CAPTION"));
            mi_ProgressBar.setVisible(false);
            mi_DetailProgressLink.setVisible(false);
            mi_UnsyncDataViewerLink.setVisible(true);
        }
    }

    /**
     * Background fetch of one group's sync progress; the facade takes an array of refs, and this
     * task sends exactly one.
     */
    private class SyncProgressGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress>
    {
        @Override
        protected AsyncMirrorGroupSyncProgress doTask(boolean testOnly, boolean logExecMsg) throws ManagementOperationFailedException
        {
            AsyncMirrorGroupSyncProgress[] progressData = m_Facade.getAsyncMirrorGroupSyncProgress(new AsyncMirrorGroupRef[] {m_AsyncMirrorGroupRef});
            // Uses the first element of the returned array, the one for the only ref sent.
            return progressData[0];
        }
    }

    /**
     * Fills the repository table from the member table's selection.
     */
    private class RepositoryTableManager extends ObjectTableManager<VolumeInfo>
    {
        RepositoryTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
        {
            super(tableModel);
        }

        @Override
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {
            super.objectSelectionChanged(event);
            // After the rows change, the repository table's row and column sizes are recalculated
            // to fit the new content.
            m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        }

        /**
         * Flattens the repository volumes of every selected complete member into one list; a null
         * selection gives an empty list and the table is cleared.
         */
        @Override
        public List<VolumeInfo> updateData(EventObject event, List<Object> data)
        {
            List<VolumeInfo> objectList = new ArrayList<VolumeInfo>();
            if (data != null)
            {
                @SuppressWarnings("unchecked")
                List<AsyncMirrorGroupMirrorMemberInfo> mirrorGroupMemberInfos = (List)data;
                for (AsyncMirrorGroupMirrorMemberInfo mirrorGroupMemberInfo : mirrorGroupMemberInfos)
                {
                    // Incomplete members are skipped, and getRepositoryInfo is called only for
                    // complete members.
                    if (!mirrorGroupMemberInfo.isIncomplete())
                    {
                        for (VolumeInfo volumeInfo : mirrorGroupMemberInfo.getRepositoryInfo().getRepositoryVolumeInfos())
                        {
                            objectList.add(volumeInfo);
                        }
                    }
                }
            }
            return objectList;
        }
    }

    /**
     * Table model for mirror pairs; besides the rows it keeps a parallel list of remaining
     * repository capacities matched to them by index.
     */
    public static class AsyncMirrorGroupMemberTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupMirrorMemberInfo>
    {
        /**
         * These indices must match the order of the column names added in the constructor.
         */
        private static final int     COLUMN_PRIMARY_VOLUME                = 0;
        private static final int     COLUMN_SECONDARY_VOLUME              = 1;
        private static final int     COLUMN_MIRROR_PAIR_STATUS            = 2;
        private static final int     COLUMN_TOTAL_REPOSITORY_CAPACITY     = 3;
        private static final int     COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 4;
        private static final int     COLUMN_REPOSITORY_STATUS             = 5;

        /**
         * Starts empty so the size check in getColumnAt gives an empty cell before the first
         * setObjectList call.
         */
        private List<Long> mi_mirrorPairCapacities = new ArrayList<Long>();
        private final StorageArrayFacade mi_Facade;
        private final Window mi_Parent;
        private HelpBroker mi_HelpBroker;
        /**
         * When false, incomplete members show an empty hyperlink instead of the completion action.
         */
        private boolean mi_DisplayHyperLink = true;

        public AsyncMirrorGroupMemberTableModel(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, boolean displayHyperLink)
        {
            mi_Facade = facade;
            mi_Parent = parent;
            mi_HelpBroker = helpBroker;
            mi_DisplayHyperLink = displayHyperLink;

            List<String> columnNamesList = new ArrayList<String>();
            columnNamesList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("PRIMARY_VOLUME_HEADER")));
            columnNamesList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("SECONDARY_VOLUME_HEADER")));
            columnNamesList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("STATUS_HEADER")));
            columnNamesList.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNamesList.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNamesList.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_STATUS_HEADER")));
            setColumnNames(columnNamesList);
        }

        /**
         * The rows and capacities must be passed together and in the same order, because the
         * available capacity cell for row i reads capacity i.
         */
        public void setObjectList(List<AsyncMirrorGroupMirrorMemberInfo> objects, List<Long> mirrorPairCapacities)
        {
            super.setObjectList(objects);
            mi_mirrorPairCapacities = mirrorPairCapacities;
        }

        /**
         * Gives the cell class for each column index; an unknown index hits the assertion, and
         * with assertions off it falls back to String.
         */
        public Class getColumnClass(int columnIndex)
        {
            Class columnClass = String.class;
            switch (columnIndex)
            {
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    columnClass = AvailableCapacity.class;
                    break;
                case COLUMN_SECONDARY_VOLUME:
                    columnClass = Hyperlink.class;
                    break;
                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    columnClass = Capacity.class;
                    break;
                case COLUMN_PRIMARY_VOLUME:
                case COLUMN_MIRROR_PAIR_STATUS:
                case COLUMN_REPOSITORY_STATUS:
                    columnClass = String.class;
                    break;
                default:
                    assert(false):columnIndex;
            }
            return columnClass;
        }

        @Override
        protected Object getColumnAt(AsyncMirrorGroupMirrorMemberInfo asyncMirrorMemberInfo, int columnIndex)
        {
            // Cells for which the member has no data stay null, so the table shows them empty.
            Object returnValue = null;
            switch (columnIndex)
            {
                case COLUMN_PRIMARY_VOLUME:
                    returnValue = asyncMirrorMemberInfo.getPrimaryVolumeLabel();
                    break;
                case COLUMN_SECONDARY_VOLUME:
                    returnValue = getSecondaryVolumeColumnValue(asyncMirrorMemberInfo);
                    break;
                case COLUMN_MIRROR_PAIR_STATUS:
                    returnValue = asyncMirrorMemberInfo.getStatusString();
                    break;
                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    // A member without a total capacity gets an empty cell instead of a Capacity
                    // value.
                    Long totalCap = asyncMirrorMemberInfo.getTotalRepositoryCapacity();
                    if (null != totalCap)
                    {
                        returnValue = new Capacity(totalCap);
                    }
                    break;
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    // Finds the row's position in the object list by equality; indexOf returns the
                    // first equal entry, so duplicate rows would share one capacity.
                    for (AsyncMirrorGroupMirrorMemberInfo mirrorGroupMemberInfo : getObjectList())
                    {
                        if (mirrorGroupMemberInfo.equals(asyncMirrorMemberInfo))
                        {
                            int index = getObjectList().indexOf(mirrorGroupMemberInfo);
                            // Guards against a capacity list shorter than the row list; for
                            // example, with 3 rows and 2 capacities, row 2 stays empty.
                            if (index != -1 && index < mi_mirrorPairCapacities.size())
                            {
                                long repositoryCapacity = mi_mirrorPairCapacities.get(index);
                                // A capacity of -1 gives an empty cell; with capacities [500, -1],
                                // row 0 shows AvailableCapacity(500, its total) and row 1 shows
                                // nothing.
                                if (repositoryCapacity != -1)
                                {
                                    returnValue = new AvailableCapacity(mi_mirrorPairCapacities.get(index), asyncMirrorMemberInfo.getTotalRepositoryCapacity());

                                }
                            }
                            break;
                        }
                    }
                    break;
                case COLUMN_REPOSITORY_STATUS:
                    returnValue = asyncMirrorMemberInfo.getRepositoryStatusString();
                    break;
                default:
                    assert(false):columnIndex;
                    returnValue = "";
            }
            return returnValue;
        }

        /**
         * Complete members show their secondary volume label; incomplete members show the
         * completion action or an empty link, depending on mi_DisplayHyperLink.
         */
        private Hyperlink getSecondaryVolumeColumnValue(AsyncMirrorGroupMirrorMemberInfo asyncMirrorMemberInfo)
        {
            Hyperlink columnValue;
            if (asyncMirrorMemberInfo.isIncomplete())
            {
                if (mi_DisplayHyperLink)
                {
                    columnValue = new Hyperlink(new AsyncMirrorGroupMemberCompletionAction(asyncMirrorMemberInfo, mi_Facade, mi_Parent, mi_HelpBroker));
                }
                else
                {
                    columnValue = new Hyperlink("");
                }
            }
            else
            {
                columnValue = new Hyperlink(asyncMirrorMemberInfo.getSecondaryVolumeLabel());
            }
            return columnValue;
        }
    }

    /**
     * Hyperlink action for an incomplete member; it loads volume candidates in the background and
     * then opens the wizard that completes the member.
     */
    private static class AsyncMirrorGroupMemberCompletionAction extends AbstractAction
    {
        private final AsyncMirrorGroupMirrorMemberInfo mi_Member;
        private final StorageArrayFacade mi_Facade;
        private final Window mi_Parent;
        private final HelpBroker mi_HelpBroker;

        public AsyncMirrorGroupMemberCompletionAction(AsyncMirrorGroupMirrorMemberInfo member, StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
        {
            super(Resource.getString("ASYNC_MIRROR_GROUP_MIRROR_PAIR_COMPLETION_TEXT"));
            mi_Member = member;
            mi_Facade = facade;
            mi_Parent = parent;
            mi_HelpBroker = helpBroker;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Each click creates a new fetch task, so every wizard gets candidates loaded at the
            // time of that click.
            final AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>()
            {
                @Override
                protected VolumeCandidateInfo[] doTask(boolean testOnly, boolean logExecMsg) throws Exception
                {
                    return RepositoryUtils.getAllVolumeCandidates(mi_Facade);
                }
            };
            candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    // Acts only on the transition to DONE; earlier state events are ignored.
                    if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
                    {
                        VolumeCandidateInfo[] candidateInfos = null;
                        // If the task reports an error, no wizard opens.
                        if (!candidateFetchTask.hasErrorOccurred())
                        {
                            try
                            {
                                candidateInfos = candidateFetchTask.get();
                            }
                            catch( Exception exception )
                            {
                                // If get throws, the failure is only traced, and the wizard below
                                // still opens with null candidates.
                                TRACE_COMPONENT.println( Level.WARNING,
                                    "Error in fetching the volume candidates for building the repository." );
                            }
                            new CompleteAsyncMirrorGroupMemberWizard(mi_Parent, mi_Member.getAsyncMirrorGroupIncompleteMemberInfo(), mi_Facade,
                                                                     candidateInfos, mi_HelpBroker).setVisible(true);
                        }
                    }
                }
            });
            // The busy task wrapper runs the fetch off the event thread; the wizard opens from the
            // listener above once the task is DONE.
            TaskFactory.createBackgroundBusyTask(candidateFetchTask, mi_Parent).run();
        }
    }
}
