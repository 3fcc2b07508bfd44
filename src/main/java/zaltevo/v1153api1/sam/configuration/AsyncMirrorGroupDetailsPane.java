/*
 * Shows one asynchronous mirror group as a split pane of three stacked parts: a properties panel
 * with a title, a properties document and sync-progress controls; a table of the group's mirror
 * pairs, both complete and incomplete; and a table of repository volumes for the pair selected
 * above it. The refresh task's doTask fills m_MirrorPairs and m_mirrorPairCapacities from the
 * facade, and refreshPane pushes those two fields into the member table model and refreshes the
 * properties panel, so the two lists must come from the same pass to stay index-aligned.
 * Incomplete pairs get a hyperlink whose action fetches volume candidates in a background busy
 * task and then opens a completion wizard. When the local role is primary, the properties panel
 * runs a background task that fetches the group's sync progress and sets the progress bar once
 * that task is done.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AsyncMirrorGroupNode;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.mirror.CompleteAsyncMirrorGroupMemberWizard;
import zaltevo.v1153api1.sam.volume.mirror.MirrorGroupSyncProgressViewerDialog;
import zaltevo.v1153api1.sam.volume.mirror.MirrorGroupUnsyncDataViewerDialog;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.StackedPanel;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.Hyperlink;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectTableManager;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncActivity;

import java.awt.Component;
import java.awt.Dimension;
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
 * Class for the Async Mirror Group properties section.
 * 
 */

public class AsyncMirrorGroupDetailsPane extends SelectableDetailsSplitPane
{
    //------------------------------------------------------------------------------------------------------------------
    //                                            Private Constants
    //------------------------------------------------------------------------------------------------------------------
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    
    /**
     * Points added to the title label's current font size in createTitlePanel; for example, a
     * 12-point default becomes a 19-point bold serif heading.
     */
    private static final int HEADING_INCREMENT_SIZE = 7;
    /**
     * Weight handed to addPane together with the member table panel; the properties panel is added
     * with no weight.
     */
    private static final float MEMBER_VOLUME_PANE_WEIGHT = 0.65f;
    /**
     * Weight handed to addPane together with the repository table panel.
     */
    private static final float REPOSITORY_PANE_WEIGHT = 0.85f;
    
    //------------------------------------------------------------------------------------------------------------------
    //                                          Inner-class Definitions
    //------------------------------------------------------------------------------------------------------------------
    
    /**
     * A Table model for the asynchronous mirror group members table.
     */
    public static class AsyncMirrorGroupMemberTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupMirrorMemberInfo>
    {
        /**
         * Model column indices. getColumnClass and getColumnAt switch on them, and
         * buildAsyncMirrorGroupMemberTable uses the two status indices to attach renderers. Their
         * order must match the order in which the constructor adds the header strings.
         */
        private static final int COLUMN_PRIMARY_VOLUME = 0;
        private static final int COLUMN_SECONDARY_VOLUME = 1;
        private static final int COLUMN_MIRROR_PAIR_STATUS = 2;
        private static final int COLUMN_TOTAL_REPOSITORY_CAPACITY = 3;
        private static final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 4;
        private static final int COLUMN_REPOSITORY_STATUS = 5;

        /**
         * available capacities from each mirror group repository
         */
        private List<Long> mi_mirrorPairCapacities = new ArrayList<Long>();

        /** storage array facade.*/
        private final StorageArrayFacade mi_Facade;
        
        /** The parent window. */
        private final Window mi_Parent;
        
        /** The help manager. */
        private HelpBroker mi_HelpBroker;
        
        /** displays Hyperlink, if set to true */
        private boolean mi_DisplayHyperLink = true;
        
        /**
         * Construct a new async mirror group member table model.
         *
         * @param   facade             The storage array facade.
         * @param   parent             The parent window.
         * @param   helpBroker         The help broker.
         * @param   displayHyperLink   Whether incomplete members get a completion hyperlink.
         */
        public AsyncMirrorGroupMemberTableModel(StorageArrayFacade facade, Window parent, HelpBroker helpBroker,
                boolean displayHyperLink)
        {
            mi_Facade = facade;
            mi_Parent = parent;
            mi_HelpBroker = helpBroker;
            mi_DisplayHyperLink = displayHyperLink;
            // Headers are added in COLUMN_ index order: primary volume, secondary volume, pair
            // status, total repository capacity, available repository capacity, repository status.
            List<String> columnNames = new ArrayList<String>();
            // Single-word headers are passed as the one argument of the TWOLINE_HEADER pattern.
            // The two capacity headers come from their own multiline resource strings instead.
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                    Resource.getString("PRIMARY_VOLUME_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                    Resource.getString("SECONDARY_VOLUME_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                    Resource.getString("STATUS_HEADER")));
            columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"),
                    Resource.getString("REPOSITORY_STATUS_HEADER")));
            // Installs the six headers in one step. Any header added or removed here needs a
            // matching COLUMN_ constant and switch case.
            setColumnNames(columnNames);

        }

        /**
         * This method sets the mirror group list and their corresponding mirror pair repositories
         * capacities.
         * 
         * @param mirrorPairs The list form which to update the table model data.
         * @param mirrorPairCapacities The list of mirror group repositories available capacities
         * that correspond to the mirror pair found in mirrorPairs.
         */
        public void setObjectList(List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairs, List<Long> mirrorPairCapacities)
        {
            // The object list is set first, then the capacity list is kept by reference.
            // getColumnAt pairs the two by position, so capacity i must belong to pair i in
            // mirrorPairs.
            setObjectList(mirrorPairs);
            mi_mirrorPairCapacities = mirrorPairCapacities;
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass(int column)
        {
            // Reports the class each column's getColumnAt returns. The secondary column is
            // Hyperlink because getSecondaryVolumeColumnValue always returns one. The capacity
            // columns report their wrapper types rather than Long.
            Class<?> value;

            switch(column)
            {

                case COLUMN_PRIMARY_VOLUME:
                    value = String.class;
                    break;

                case COLUMN_SECONDARY_VOLUME:
                    value = Hyperlink.class;
                    break;

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                    value = Capacity.class;
                    break;
                    
                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    value = AvailableCapacity.class;
                    break;

                case COLUMN_MIRROR_PAIR_STATUS:
                case COLUMN_REPOSITORY_STATUS:
                    value = String.class;
                    break;                   
                    
                // An unknown column fails the assertion when assertions are enabled; otherwise it
                // falls back to String.
                default:
                    assert(false) : column;
                    value = String.class;

            } // switch

            return value;
        }

        /* (non-Javadoc)
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
         */
        protected Object getColumnAt(AsyncMirrorGroupMirrorMemberInfo tableEntry, int column)
        {
            // Stays null for columns that have no data, such as a null total capacity or a
            // capacity entry of -1, so those cells are empty.
            Object value = null;

            switch (column)
            {

                case COLUMN_PRIMARY_VOLUME:
                {
                    value = tableEntry.getPrimaryVolumeLabel();
                    break;
                }

                case COLUMN_SECONDARY_VOLUME:
                {
                    value = getSecondaryVolumeColumnValue(tableEntry);
                    break;
                }

                case COLUMN_TOTAL_REPOSITORY_CAPACITY:
                {
                    // A null total capacity leaves the cell null instead of building a Capacity.
                    Long capacity = tableEntry.getTotalRepositoryCapacity();
                    if (null != capacity)
                        value = new Capacity(capacity.longValue());

                    break;
                }

                case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
                    // Finds the entry's position in the model's object list, then reads the
                    // capacity at that same position. For example, with pairs [A, B, C] and
                    // capacities [500, -1, 300], B has index 1 and value -1 so its cell is empty,
                    // while C gets AvailableCapacity(300, C's total).
                    for (AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo : getObjectList())
                    {
                        if (mirrorPairInfo.equals(tableEntry))
                        {
                            int index = getObjectList().indexOf(mirrorPairInfo);

                            // Entries past the end of the capacity list get no value. Until
                            // setObjectList supplies real data, the initial empty list leaves
                            // every cell in this column empty.
                            if (index != -1 && index < mi_mirrorPairCapacities.size())
                            {
                                // A stored value of -1 means no available-capacity figure, so the
                                // cell stays null.
                                if (mi_mirrorPairCapacities.get(index).longValue() != -1)
                                {
                                    value = new AvailableCapacity(mi_mirrorPairCapacities.get(index), tableEntry
                                            .getTotalRepositoryCapacity());
                                }
                                // Leaves the for loop as soon as the matching entry is handled,
                                // whether or not a value was built. The outer break below then
                                // leaves the switch.
                                break;
                            }
                        }
                    }
                    break;

                case COLUMN_MIRROR_PAIR_STATUS:
                {
                    // A status string, drawn by the StatusCellRenderer that
                    // buildAsyncMirrorGroupMemberTable attaches to this column.
                    value = tableEntry.getStatusString();
                    break;
                } 

                case COLUMN_REPOSITORY_STATUS:
                {
                    // A repository status string, also drawn by a StatusCellRenderer.
                    value = tableEntry.getRepositoryStatusString();
                    break;
                }

                default:
                    // Unknown column: fails the assertion when assertions are enabled; otherwise
                    // the cell shows an empty string.
                    assert(false) : column;
                    value = "";

            } // switch

            return value;
        }

        /**
         * Method creates object based on the table column value and entry.
         * @param tableEntry AsyncMirrorGroupMirrorMemberInfo object.
         */
        private Hyperlink getSecondaryVolumeColumnValue(AsyncMirrorGroupMirrorMemberInfo tableEntry)
        {
            Hyperlink value;
            // Handles three cases. An incomplete pair with hyperlinks enabled gets a clickable
            // completion action. An incomplete pair with hyperlinks disabled gets an empty-text
            // Hyperlink. A complete pair gets its secondary volume label. The result is never
            // null, which matches the Hyperlink column class.
            if (tableEntry.isIncomplete())
            {
                if (mi_DisplayHyperLink)
                {
                    // A new action is built on each lookup of this cell. It captures the pair,
                    // facade, parent and help broker that the wizard needs later.
                    value = new Hyperlink(new AsyncMirrorGroupMemberCompletionAction(tableEntry, mi_Facade, mi_Parent,
                            mi_HelpBroker));
                }
                else
                {
                    value = new Hyperlink("");
                }
            }
            else
            {
                value = new Hyperlink(tableEntry.getSecondaryVolumeLabel());
            }
            return value;
        }
       
    }// class AsyncMirrorGroupMemberTableModel
    
    /**
     * Inner class to create Async Mirror Group Complete Action, which shall launch wizard to complete existing
     * Incomplete Async Mirror Group Member.
     */
    private static class AsyncMirrorGroupMemberCompletionAction extends AbstractAction
    {

        /**
         * Set once in the constructor and only read when the action fires.
         */
        private final AsyncMirrorGroupMirrorMemberInfo mi_Member;
        private final StorageArrayFacade mi_Facade;
        private final Window mi_Parent;
        private final HelpBroker mi_HelpBroker;

        public AsyncMirrorGroupMemberCompletionAction(AsyncMirrorGroupMirrorMemberInfo member,
                StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
        {
            // The resource text becomes the action's name through the AbstractAction(String)
            // constructor.
            super(Resource.getString("ASYNC_MIRROR_GROUP_MIRROR_PAIR_COMPLETION_TEXT"));
            mi_Member = member;
            mi_Facade = facade;
            mi_Parent = parent;
            mi_HelpBroker = helpBroker;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent event)
        {
            
            // Candidate volumes for the repository are fetched inside a task. The wizard opens
            // only from the listener below, once the task finishes.
            AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = new AbstractTask<VolumeCandidateInfo[]>()
            {
                @Override
                protected VolumeCandidateInfo[] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
                {
                    return RepositoryUtils.getAllVolumeCandidates(mi_Facade);
                }
            };

            // Other property events are ignored. Only the task's state moving to DONE leads to the
            // wizard.
            candidateFetchTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent event)
                {
                    // Reacts only to a "state" change whose new value is Task.State.DONE.
                    if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                    {
                        VolumeCandidateInfo[] candidates = null;

                        // If the task recorded an error, no wizard appears. If get() itself
                        // throws, a warning is traced and the wizard still opens, with null
                        // candidates.
                        if (!candidateFetchTask.hasErrorOccurred())
                        {
                            try
                            {
                                candidates = candidateFetchTask.get();
                            }
                            catch (Exception e)
                            {
                                TRACE_COMPONENT.println(Level.WARNING,
                                        "Error in fetching the volume candidates for building the repository.");
                            }

                            // The wizard is given the incomplete-member info held by this pair,
                            // not the pair wrapper.
                            CompleteAsyncMirrorGroupMemberWizard wizard = new CompleteAsyncMirrorGroupMemberWizard(
                                    mi_Parent, mi_Member.getAsyncMirrorGroupIncompleteMemberInfo(), mi_Facade,
                                    candidates, mi_HelpBroker);

                            wizard.setVisible(true);

                        } // if (!candidateFetchTask.hasErrorOccurred())

                    } // if
                } // propertyChange
            });

            // The listener is registered before run, so the task's move to DONE reaches it. The
            // busy task is created with the parent window.
            TaskFactory.createBackgroundBusyTask(candidateFetchTask, mi_Parent).run();
        }
    }
    
    //------------------------------------------------------------------------------------------------------------------
    //                                          Higher-level Instance Data
    //------------------------------------------------------------------------------------------------------------------

    /** The parent window. */
    private Window m_Parent;
  
    /** The table for displaying async mirror group members. */
    private ObjectJTable m_AsyncMemberVolumesTable;
    
    /** The table for displaying repository volumes. */
    private ObjectJTable m_RepositoryVolumesTable;
    
    /** The properties panel. */
    private PropertiesPanel m_PropertiesPanel;

    /**
     * Only the group's reference is kept. Every later lookup goes through
     * getAsyncMirrorGroupInfoFor, so each refresh reads the array's current state of the group.
     */
    private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;
    
    /** facade **/
    private StorageArrayFacade m_Facade;

    /** The help broker. */
    private HelpBroker m_HelpBroker;

    /** Async mirror group memeber table model. */
    private AsyncMirrorGroupMemberTableModel m_AsyncMirrorGroupMemberTableModel;
    
    /** Mirror pair capacities list */ 
    private List<Long> m_mirrorPairCapacities;

    /** Mirror pair list */
    private List<AsyncMirrorGroupMirrorMemberInfo> m_MirrorPairs;

    //------------------------------------------------------------------------------------------------------------------
    //                                              Constructor
    //------------------------------------------------------------------------------------------------------------------
    /**
     * Constructor for Async Mirror Group Details Pane.
     *
     * @param   parent           The parent window.
     * @param   node             The node.
     * @param   asyncMirrorGroup The async mirror group.
     * @param   logicalView      The logical view.
     * @param   facade           The storage array facade.
     * @param   helpBroker       The help broker.
     */
    public AsyncMirrorGroupDetailsPane(Window parent, AsyncMirrorGroupNode node, AsyncMirrorGroupInfo asyncMirrorGroup,
            LogicalView logicalView, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // All four fields are set before initialize(). The pane-building code and the inner
        // classes read m_Facade, m_Parent, m_HelpBroker and m_AsyncMirrorGroupRef.
        super(node, logicalView);
        m_Parent = parent;
        // Only the reference is taken from the passed group info; the info object itself is not
        // stored.
        m_AsyncMirrorGroupRef = asyncMirrorGroup.getGroupRef();
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        initialize();
    } // AsyncMirrorGroupDetailsPane(Window, AsyncMirrorGroupNode, AsyncMirrorGroupInfo, LogicalView, StorageArrayFacade, HelpBroker)

    /**
     * Builds the pair list from the array's current data: every complete member first, then every
     * incomplete member, each wrapped in an AsyncMirrorGroupMirrorMemberInfo. If the reference no
     * longer resolves to a group, the list is empty and not null.
     */
    public static List<AsyncMirrorGroupMirrorMemberInfo> getAsyncMirrorGroupMemberInfos(StorageArrayFacade facade,
            AsyncMirrorGroupRef asyncMirrorGroupRef)
    {
        ArrayList<AsyncMirrorGroupMirrorMemberInfo> memberList = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
        // Looks the group up again by reference instead of using a cached info.
        AsyncMirrorGroupInfo asyncMirrorGroup = facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(
                asyncMirrorGroupRef);

        // A group that can't be found yields an empty list.
        if (asyncMirrorGroup != null)
        {
            // Get all members
            AsyncMirrorGroupMemberInfo[] memberInfos = asyncMirrorGroup.getAssociatedMembers();
            // Complete members are added first, so they come before incomplete ones in both the
            // list and any list built from it by position.
            for (AsyncMirrorGroupMemberInfo completeMemberInfo : memberInfos)
            {
                memberList.add(new AsyncMirrorGroupMirrorMemberInfo(completeMemberInfo));
            }
    
            // Get all incomplete Members
            AsyncMirrorGroupIncompleteMemberInfo[] incompleteMemeberInfos = asyncMirrorGroup
                    .getAssociatedIncompleteMembers();
            // Incomplete members are appended after all complete ones.
            for (AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo : incompleteMemeberInfos)
            {
                memberList.add(new AsyncMirrorGroupMirrorMemberInfo(incompleteMemberInfo));
            }
        }
        
        // Callers always receive a list, possibly empty.
        return memberList;

    } // getAsyncMirrorGroupMemberInfos

    //------------------------------------------------------------------------------------------------------------------
    //                                               Framework methods 
    //------------------------------------------------------------------------------------------------------------------

    /**
     * @see zaltevo.v1153api1.sam.configuration.SelectableDetailsSplitPane#buildPane()
     */
    @Override
    protected void buildPane()
    {
        // create panels
        m_PropertiesPanel = new PropertiesPanel();

        // Create table for displaying member volumes and put into a panel.
        m_AsyncMemberVolumesTable = buildAsyncMirrorGroupMemberTable();
        // The member table is built before the repository table because buildRepositoryTable
        // registers a selection listener on it.
        m_AsyncMemberVolumesTable.setTableRowAndColumnSizes();
        JPanel mirrorPairPanel = buildSelectableTablePanel(m_AsyncMemberVolumesTable,
                Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_TABLE_LABEL"),
                Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC"));
        // The panel's preferred size is pinned to its minimum size.
        mirrorPairPanel.setPreferredSize(mirrorPairPanel.getMinimumSize());
        
        // Create secondary Volume repository table and put into a panel
        m_RepositoryVolumesTable = buildRepositoryTable();
        m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        JPanel repositoryPanel = buildSelectableTablePanel(m_RepositoryVolumesTable,
                Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_LABEL"),
                Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_MNEMONIC"),
                Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"), m_AsyncMemberVolumesTable);
        repositoryPanel.setPreferredSize(repositoryPanel.getMinimumSize());

        // attach the panels
        addPane(m_PropertiesPanel);
        // Panes are stacked in this order: properties, members, repository.
        addPane(mirrorPairPanel, MEMBER_VOLUME_PANE_WEIGHT);
        addPane(repositoryPanel, REPOSITORY_PANE_WEIGHT);    
        
        // The refresh task gathers data only and touches no widgets. refreshPane later reads
        // m_MirrorPairs and m_mirrorPairCapacities.
        setRefreshTask(new AbstractTask<Void>() {

            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                m_MirrorPairs = getAsyncMirrorGroupMirrorMemberInfos();
                // Capacities are computed from the same m_MirrorPairs list just built, which keeps
                // capacity i aligned with pair i for getColumnAt.
                m_mirrorPairCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(m_MirrorPairs, m_Facade);
                return null;
            }
        });
    } // buildPane()

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.configuration.SelectableDetailsSplitPane#refreshPane()
     */
    @Override
    protected void refreshPane()
    {
        // Pairs and capacities from the same refresh pass are handed over together so their
        // positions match. Both tables are then resized to fit the new data, and the properties
        // panel rebuilds its title, document and progress state.
        m_AsyncMirrorGroupMemberTableModel.setObjectList(m_MirrorPairs, m_mirrorPairCapacities);
        m_AsyncMemberVolumesTable.setTableRowAndColumnSizes();
        m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        m_PropertiesPanel.refresh();
    }

    //------------------------------------------------------------------------------------------------------------------
    //                                             Private methods 
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Build the async mirror group member table.
     *
     * @return  The table.
     */
    private ObjectJTable buildAsyncMirrorGroupMemberTable()
    {
        // Create the table data.
        AsyncMirrorGroupMemberTableModel tableModel = new AsyncMirrorGroupMemberTableModel(m_Facade, m_Parent,
                m_HelpBroker, true);

        // Create the table.
        ObjectJTable table = new ObjectJTable(tableModel);
        // Row sorting changes only the view; getColumnAt still looks capacities up by model index.
        table.setAutoCreateRowSorter(true);

        // Renderers are bound by model index, so they stay on the right columns even if the view
        // order changes.
        table.getColumnForModelIndex(AsyncMirrorGroupMemberTableModel.COLUMN_REPOSITORY_STATUS).setCellRenderer(
                new StatusCellRenderer());
        table.getColumnForModelIndex(AsyncMirrorGroupMemberTableModel.COLUMN_MIRROR_PAIR_STATUS).setCellRenderer(
                new StatusCellRenderer());

        // Single selection means the repository table shows the volumes of at most one pair at a
        // time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // The model is kept so refreshPane can push new pairs and capacities into it.
        m_AsyncMirrorGroupMemberTableModel = tableModel;

        return table;
    }
    
    /**
     * Build the repository volume table. 
     *
     * @return  The table.
     */
    private ObjectJTable buildRepositoryTable()
    {
        // model indices of the columns shown in the repository table
        Integer[] columnOrder = {1, 2, 3, 4};      
          
        // The list {1, 2, 3, 4} gives the model column indices this table uses; the other two
        // arguments are passed to RepositoryTableModel as they stand.
        RepositoryTableModel repoTableModel = new RepositoryTableModel(
                                                   Arrays.asList(columnOrder),
                                                   1,
                                                   Resource.getString("MEMBER_NAME_HEADER"));
        RepositoryTableManager repoManager = new RepositoryTableManager(repoTableModel);      
        
        ObjectJTable repositoryTable = new ObjectJTable(repoTableModel); 
        repositoryTable.setAutoCreateRowSorter(true);
        // Model column 3 gets the same status renderer used for the member table's status columns.
        repositoryTable.getColumnForModelIndex(3).setCellRenderer(
                                      new StatusCellRenderer());
        
        // Selection changes in the member table reach RepositoryTableManager, which refills this
        // table. m_AsyncMemberVolumesTable must already exist, and buildPane builds it first.
        m_AsyncMemberVolumesTable.addObjectSelectionListener(repoManager);
        
        return repositoryTable;
    }

    /**
     * This method retrieves the async mirror group mirror member information .
     * 
     * @return The list of asynchronous mirror group mirror member information.
     */
    private List<AsyncMirrorGroupMirrorMemberInfo> getAsyncMirrorGroupMirrorMemberInfos()
    {
        // Uses the static helper with this pane's facade and group reference.
        return getAsyncMirrorGroupMemberInfos(m_Facade, m_AsyncMirrorGroupRef);
    }

    //------------------------------------------------------------------------------------------------------------------
    //                                             Private Inner Classes
    //------------------------------------------------------------------------------------------------------------------
    
    /**
     * The stacked panel that shows the properties. 
     */
    private class PropertiesPanel extends StackedPanel implements PropertyChangeListener
    {

        //-------------------------------------------------------------------------------------------------------------
        //                                          Higher-level Instance Data
        //-------------------------------------------------------------------------------------------------------------

        /** The label that gives the name of the table. */
        private JLabel mi_TitleLabel = new JLabel();
        
        /** The scroll pane. */
        private JScrollPane mi_ScrollPane = new JScrollPane();
        
        /** The Mirror group Sync progress panel */
        private JLabel mi_ProgressLabel = new JLabel();
        /**
         * The progress bar, detail link and progress label are shared by the two panel builders,
         * the mode setters and setProgressComponentsVisible. The progress label sits in the
         * unsync-data panel, not in the progress panel.
         */
        private JProgressBar mi_ProgressBar = new JProgressBar();
        private HyperlinkButton mi_DetailProgressLink = new HyperlinkButton();
        /**
         * Remains null until the group is seen with the primary role, either at construction or on
         * a later refresh.
         */
        private JPanel mi_ProgressPanel;

        /**
         * Created in createUnsyncDataViewerPanel. The constructor uses it afterwards, so that
         * panel must be built before the role check.
         */
        private HyperlinkButton mi_UnsyncDataViewerLink;
        
        /** the progress gather thread **/
        private SyncProgressGatherTask mi_SyncProgressGatherTask;
        
        /** Constructor for PropertiesPanel */
        PropertiesPanel()
        {
            // Stacks the title, the scroll pane (filled by refresh) and the unsync-data panel. The
            // progress panel is added only when the local role is primary; otherwise the unsync
            // link is hidden.
            setBackground(UIManager.getColor("window"));
            
            addStackedComponent(createTitlePanel());
            addStackedComponent(mi_ScrollPane);
            addStackedComponent(createUnsyncDataViewerPanel());
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
            AsyncMirrorGroupInfo mirrorGroupInfo = storageArrayInfo.getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);
            if (mirrorGroupInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
            {
                // Build progress panel
                mi_ProgressPanel = createProgressPanel();
                addStackedComponent(mi_ProgressPanel);

                // Sets the first display mode from the group info just read, which may start a
                // progress fetch.
                updateSyncProgressIndicator(mirrorGroupInfo);
            }
            else
            {
                mi_UnsyncDataViewerLink.setVisible(false);
            }
        } // PropertiesPanel()
  
        private Component createUnsyncDataViewerPanel()
        {
            // The link is created here, not at declaration, so it exists only after this call; the
            // constructor's later setVisible calls rely on that order.
            mi_UnsyncDataViewerLink = new HyperlinkButton();
            mi_UnsyncDataViewerLink.setText(Resource.getString("MIRROR_GROUP_UNSYNC_DATA_DETAIL_VIEW_LINK_CAPTION"));
            
            mi_UnsyncDataViewerLink.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // A new dialog is built on each click for this pane's group.
                    MirrorGroupUnsyncDataViewerDialog viewerDialog = new MirrorGroupUnsyncDataViewerDialog(m_Parent,
                            m_Facade, m_AsyncMirrorGroupRef);
                    viewerDialog.setVisible(true);
                }
                
            });
            JPanel progressViewPanel = new JPanel();
            progressViewPanel.setBackground(UIManager.getColor("window"));
            GroupLayout layout = new GroupLayout(progressViewPanel);
            progressViewPanel.setLayout(layout);
            
            // The label and link sit side by side in one row. Both mode setters change the label's
            // text, and the link is shown or hidden with the mode.
            layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(mi_ProgressLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(mi_UnsyncDataViewerLink));
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mi_ProgressLabel).addComponent(mi_UnsyncDataViewerLink));
            
            return progressViewPanel;
        }

        /**
         * Updates the progress bar once the sync progress gather task has finished without error.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Only events from the current gather task count. Events from a task that has since
            // been replaced fail this identity check.
            if (evt.getSource() == mi_SyncProgressGatherTask)
            {
                // Since this runs for every property event, the bar is set only once the task is
                // done and has no recorded error. A null result leaves the bar unchanged.
                if (mi_SyncProgressGatherTask.isDone() && !mi_SyncProgressGatherTask.hasErrorOccurred())
                {
                    try
                    {
                        AsyncMirrorGroupSyncProgress result = mi_SyncProgressGatherTask.get();
                        if (null != result)
                        {
                            // The bar's range is never changed here, so it keeps JProgressBar's
                            // default 0 to 100; a value of 42 fills 42 percent of it.
                            mi_ProgressBar.setValue(result.getGroupPercentComplete());
                        }
                    }
                    catch (Exception e)
                    {
                        TRACE_COMPONENT.println(Level.SEVERE, "Unable to extract the sync progress data.");
                    }
                }
            }

        }

        /**
         * This method refreshes the table with the title and the sync progress panel corresponding to the state
         * of the mirror group.
         */
        void refresh()
        {
            // Refresh label
            AsyncMirrorGroupInfo mirrorGroupInfo = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(
                    m_AsyncMirrorGroupRef);
            
            // If the group can't be found, the title is formatted with an empty label.
            String userLabel = mirrorGroupInfo == null ? "" : mirrorGroupInfo.getUserAssignedLabel();
            mi_TitleLabel.setText(MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_TITLE"), userLabel));

            // Refresh text
            mi_ScrollPane.setViewportView(m_Node.createPropertiesDocument(null, m_HelpBroker, null).getEditorPane());
            // In the primary role, the progress panel is created on first need, for example when
            // the group becomes primary after construction, and the mode is then reset. For any
            // other role, an existing panel has its components hidden, while a panel that was
            // never built stays absent.
            if (mirrorGroupInfo != null && mirrorGroupInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
            {
            
                if (null == mi_ProgressPanel)
                {
                    mi_ProgressPanel = createProgressPanel();
                    addStackedComponent(mi_ProgressPanel);
                }
                else if (!mi_ProgressBar.isVisible())
                {
                    // No-sync mode also hides the bar, so this branch runs then too.
                    // updateSyncProgressIndicator just below may hide the bar and detail link
                    // again.
                    setProgressComponentsVisible(true);
                }
    
                updateSyncProgressIndicator(mirrorGroupInfo);
            }
            else if (null != mi_ProgressPanel)
            {
                // Hides the label, bar, detail link and unsync link; the progress panel itself
                // stays in the stack.
                setProgressComponentsVisible(false);
            }
        }

        /**
         * This method sets the progress bar and the unsync data detail viewer visibility.
         * 
         * @param showProgressBar The flag indicating if the progress bar along with label and
         *            a link to the detail data in progress needs to be set to visible or not.
         */
        private void setProgressComponentsVisible(boolean showProgressBar)
        {
            // Toggles all four components together.
            mi_ProgressLabel.setVisible(showProgressBar);
            mi_ProgressBar.setVisible(showProgressBar);
            mi_DetailProgressLink.setVisible(showProgressBar);
            mi_UnsyncDataViewerLink.setVisible(showProgressBar);
        }

        /**
         * Create the title panel.
         * 
         * @return The title panel.
         */
        private JPanel createTitlePanel()
        {
            JPanel panel = new JPanel();
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            // The panel takes the stacked panel's background, which the constructor sets to the
            // window color.
            panel.setBackground(getBackground());

            JLabel iconLabel = new JLabel(Resource.getIcon("ICON_PROPERTIES_ARVM_MIRROR_GROUP"));

            // make the title larger
            Font titleFont = mi_TitleLabel.getFont();
            // Replaces the label's font with a bold serif that is HEADING_INCREMENT_SIZE points
            // larger than its current size.
            mi_TitleLabel.setFont(new Font("Serif", Font.BOLD, titleFont.getSize() + HEADING_INCREMENT_SIZE));

            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconLabel)
                    .addComponent(mi_TitleLabel));
            
            layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addComponent(iconLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mi_TitleLabel));

            return panel;
        }

        /**
         * This method constructs the progress panel
         *
         */
        private JPanel createProgressPanel()
        {
            JPanel progressPanel = new JPanel();
            // Ties the label to the bar, even though the two sit in different panels.
            mi_ProgressLabel.setLabelFor(mi_ProgressBar);
            mi_DetailProgressLink.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_DETAIL_VIEW_LINK_CAPTION"));
            progressPanel.setBackground(UIManager.getColor("window"));
            // The listener is added only when a progress panel is built, and that happens once
            // because mi_ProgressPanel is non-null afterwards.
            mi_DetailProgressLink.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    MirrorGroupSyncProgressViewerDialog viewerDialog = new MirrorGroupSyncProgressViewerDialog(m_Parent,
                            m_Facade, m_AsyncMirrorGroupRef);
                    viewerDialog.setVisible(true);
                }
                
            });
            // The minimum and preferred sizes keep the bar's preferred width and take their height
            // from a resource string read with Integer.decode, which also accepts hex and octal
            // forms.
            mi_ProgressBar.setMinimumSize(new Dimension(mi_ProgressBar.getPreferredSize().width, 
                    Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT"))));
            mi_ProgressBar.setPreferredSize(new Dimension(mi_ProgressBar.getPreferredSize().width, 
                    Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT"))));
            // The panel starts in no-sync mode until updateSyncProgressIndicator picks the real
            // mode.
            setNoSynchronizationMode();

            GroupLayout layout = new GroupLayout(progressPanel);
            progressPanel.setLayout(layout);
            
            layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(mi_ProgressBar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(mi_DetailProgressLink));
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mi_ProgressBar).addComponent(mi_DetailProgressLink));
            
            return progressPanel;
        }

        /**
         * This method updates the sync progress indicator by setting the indicator mode according to the mirror
         * group info data.
         * 
         * @param asyncMirrorGroup The async mirror group info.
         */
        private void updateSyncProgressIndicator(AsyncMirrorGroupInfo asyncMirrorGroup)
        {

            // The mode is chosen in this order: no complete pair means no sync; otherwise an
            // active sync activity means sync mode; anything else means no sync.
            if (!hasCompleteMirrorPair(asyncMirrorGroup))
            {
                setNoSynchronizationMode();
                return;
            }

            // Only ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE turns on the progress bar and starts a
            // progress fetch.
            if (asyncMirrorGroup.getSyncActivity().getValue() == AsyncMirrorSyncActivity.ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE)
            {
                setSynchronizationMode();
            }
            else
            {
                setNoSynchronizationMode();
            }
        }
        
        /**
         * This method reexamines the mirror group member info to show if it has atleast one complete mirror pair
         * or not.
         * @param asyncMirrorGroupInfo
         * @return The boolean flag indicating if there is at least one complete mirror pair or not.
         */
        private boolean hasCompleteMirrorPair(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
        {
            boolean hasCompleteMirrorPair = false;
            // Scans every member with no early exit. Any member whose state isn't INCOMPLETE makes
            // the result true, and an empty member array gives false.
            for (AsyncMirrorGroupMemberInfo memberInfo : asyncMirrorGroupInfo.getAssociatedMembers())
            {
                if (memberInfo.getMemberState().getValue() != AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE)
                    hasCompleteMirrorPair = true;
            }
            return hasCompleteMirrorPair;
        }

        /**
         * This method sets the progress indicator into the full synchronization mode in which the sync progress
         * data is expected to be shown.
         * 
         */
        private void setSynchronizationMode()
        {
            // The group info is fetched again by reference to format the label with the group's
            // sync type.
            mi_ProgressLabel.setText(MessageFormat.format(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_CAPTION"),
                    MirrorUtils.getMirrorGroupSyncType(m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(
                            m_AsyncMirrorGroupRef))));

            mi_ProgressBar.setVisible(true);
            mi_DetailProgressLink.setVisible(true);

            // A new fetch starts only when none exists or the previous one has finished, so
            // repeated refreshes during a running fetch don't stack tasks. This panel listens to
            // the new task so propertyChange can set the bar.
            if (null == mi_SyncProgressGatherTask || mi_SyncProgressGatherTask.isDone())
            {
                mi_SyncProgressGatherTask = new SyncProgressGatherTask();
                mi_SyncProgressGatherTask.addPropertyChangeListener(this);
                TaskFactory.createBackgroundTaskNoDecorator(mi_SyncProgressGatherTask, m_Parent).run();
            }
            // The unsync-data link is hidden in sync mode and shown again by
            // setNoSynchronizationMode.
            mi_UnsyncDataViewerLink.setVisible(false);
        }

        /**
         * This method sets the progress indicator into the non synchronization mode, in which it displays a 
         * text saying that the mirror group is not in synchronization mode.
         * 
         */
        private void setNoSynchronizationMode()
        {
            // Hides the bar and detail link and shows the unsync-data link with the no-sync
            // caption, which is the opposite of setSynchronizationMode.
            mi_ProgressLabel.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_NO_SYNC_CAPTION"));
            mi_ProgressBar.setVisible(false);
            mi_DetailProgressLink.setVisible(false);
            mi_UnsyncDataViewerLink.setVisible(true);
        }
    } // class PropertiesPanel
    
    /**
     * Table manager that fills the repository volume table from the
     * members selected in the member table.
     */
    private class RepositoryTableManager
    extends ObjectTableManager<VolumeInfo>
    {
        //---------------------------------------------------------------------
        //                    Public operation
        //---------------------------------------------------------------------        
        
        /**
         * Constructor for the repository table manager.
         *
         * @param tableModel    the model for the source table
         */
        RepositoryTableManager(AbstractObjectsTableModel<VolumeInfo> tableModel)
        {
            // The given model is the repository table's model, which this manager fills from the
            // member table's selection.
            super(tableModel);
        }
        
        /* (non-Javadoc)
         * @see zaltevo.v1153api1.shared.table.ObjectTableManager#objectSelectionChanged(zaltevo.v1153api1.shared.table.ObjectSelectionEvent)
         */
        @Override
        public void objectSelectionChanged(ObjectSelectionEvent event)
        {            
            // The superclass handles the selection change first, then the repository table is
            // resized to its new contents.
            super.objectSelectionChanged(event);
            m_RepositoryVolumesTable.setTableRowAndColumnSizes();
        }
        
        /**
         * Updates the data in the destination table. The order is the same as
         * the order of selected objects in the source table.
         *
         * @param  event            The object-table selection-changed event.
         * @param  selectedObjectList A list of Objects selected in the source table.
         *
         * @return  The list of data to be displayed on the destination table.
         */
        public List<VolumeInfo> updateData(EventObject event, List<Object> selectedObjectList)
        {
            // add all selected objects 
            ArrayList<VolumeInfo> repositoryVolList = new ArrayList<VolumeInfo>();
           
            // A null selection gives an empty list, which clears the repository table.
            if (selectedObjectList != null)
            {
                for (Object selectedObject : selectedObjectList)
                {
                    // The cast relies on this manager listening only to the member table, whose
                    // model holds AsyncMirrorGroupMirrorMemberInfo objects.
                    AsyncMirrorGroupMirrorMemberInfo asyncMemeber = (AsyncMirrorGroupMirrorMemberInfo) selectedObject;
                    // Complete members will have the repository information.
                    if (!asyncMemeber.isIncomplete())
                    {
                        // Only complete pairs are expanded into their repository volumes;
                        // selecting an incomplete pair adds nothing.
                        ConcatVolumeInfo concatVolumeInfo = asyncMemeber.getRepositoryInfo();
                        VolumeInfo[] repositoryVolumes = concatVolumeInfo.getRepositoryVolumeInfos();
                        for (VolumeInfo repositoryVolume : repositoryVolumes)
                        {
                            repositoryVolList.add(repositoryVolume);
                        }
                    }
                }
            }
            // Volumes appear in selection order and, within each pair, in the order
            // getRepositoryVolumeInfos returns them.
            return repositoryVolList;        
        } 
    }
    
    /**
     * This is the progress gather thread.
     * 
     */
    private class SyncProgressGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress>
    {

        /**
         * Asks the facade for sync progress with a one-element reference array and returns the
         * first element of the result. A ManagementOperationFailedException propagates out of
         * doTask.
         */
        protected AsyncMirrorGroupSyncProgress doTask(boolean canCancel, boolean stopOnFirstError)
                throws ManagementOperationFailedException
        {
            // Wraps the single group reference in an array for the facade call.
            AsyncMirrorGroupRef[] groupRefs = {m_AsyncMirrorGroupRef};
            return (m_Facade.getAsyncMirrorGroupSyncProgress(groupRefs))[0];
        }

    }
}
