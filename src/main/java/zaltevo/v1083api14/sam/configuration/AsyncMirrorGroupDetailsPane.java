/*
 * Shows one async mirror group as a stacked details pane with three parts: a properties panel with
 * a sync-progress bar, a table of the group's member pairs, and a table of the repository volumes
 * of the member picked in that table. buildPane creates the panels in a fixed order because the
 * repository table listens to the member table's selection and the refresh task fills the member
 * model. Member rows come from the static getAsyncMirrorGroupMemberTableObjects, and their
 * capacities come from a parallel list matched by index. Sync progress and volume candidates for
 * completing an incomplete pair are fetched in background tasks whose results arrive through
 * property-change listeners.
 */
package zaltevo.v1083api14.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.logicalviewtree.AsyncMirrorGroupNode;
import zaltevo.v1083api14.sam.volume.RepositoryUtils;
import zaltevo.v1083api14.sam.volume.mirror.CompleteAsyncMirrorGroupMemberWizard;
import zaltevo.v1083api14.sam.volume.mirror.MirrorGroupSyncProgressViewerDialog;
import zaltevo.v1083api14.sam.volume.mirror.MirrorUtils;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.HyperlinkButton;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.StackedPanel;
import zaltevo.v1083api14.shared.table.AvailableCapacity;
import zaltevo.v1083api14.shared.table.Capacity;
import zaltevo.v1083api14.shared.table.Hyperlink;
import zaltevo.v1083api14.shared.table.ObjectTableManager;
import zaltevo.v1083api14.shared.table.StatusCellRenderer;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupSyncProgress;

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

public class AsyncMirrorGroupDetailsPane extends SelectableDetailsSplitPane {
	
	/**
	 * Shared trace sink for the warnings logged by the refresh task in this class.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
	
	/**
	 * Sentinel in the per-pair capacity list; an entry equal to it leaves that row's
	 * available-capacity cell empty.
	 */
	private static final Long INCOMPLETE_PAIR_CAPACITY = -1L;
	
	/** Size increment used when enlarging the font of a heading. */
	private static final int HEADING_INCREMENT_SIZE = 7;
	
	/** The parent window. */
	private Window m_Parent;
	
	/** The async mirror group for this details pane. */
	private AsyncMirrorGroupRef m_AsyncMirrorGroupRef;
	/** The storage array facade. */
	private StorageArrayFacade m_Facade;
	/** The help broker. */
	private HelpBroker m_HelpBroker;
	
	/** The member volume table. */
	private ObjectJTable m_AsyncMemberVolumeTable;
	/** The properties panel. */
	private PropertiesPanel m_PropertiesPanel;
	/** The model for the member volume table. */
	private AsyncMirrorGroupMemberTableModel m_AsyncMirrorGroupMemberTableModel;
	
	/**
	 * Fields are set before initialize() is called, because the pane-building code in this class
	 * reads m_Facade, m_Parent, m_HelpBroker and m_AsyncMirrorGroupRef. Only the group reference
	 * is kept from asyncMirrorGroupInfo, so each refresh looks the info up again through the
	 * facade.
	 */
	public AsyncMirrorGroupDetailsPane(Window parent, AsyncMirrorGroupNode node, AsyncMirrorGroupInfo asyncMirrorGroupInfo,
			LogicalView logicalView, StorageArrayFacade facade, HelpBroker broker) {
		super(node, logicalView);
		
		m_Parent = parent;
		m_AsyncMirrorGroupRef = asyncMirrorGroupInfo.getGroupRef();
		m_Facade = facade;
		m_HelpBroker = broker;
		
		initialize();
	}
	
	protected void buildPane() {

    	// The properties panel.
    	m_PropertiesPanel = new PropertiesPanel();
    	
    	// The volume table.
    	m_AsyncMemberVolumeTable = buildAsyncMirrorGroupMemberTable();
    	// The member table has to exist before buildRepositoryTable runs, because that method
    	// registers a selection listener on m_AsyncMemberVolumeTable.
    	JPanel asuncMemberVolumeTablePan = buildSelectableTablePanel(m_AsyncMemberVolumeTable,
    			Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_TABLE_LABEL"), Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC"));
    	
        // The repository volume table.
    	ObjectJTable repositoryTable = buildRepositoryTable();
    	JPanel repositoryTablePan = buildSelectableTablePanel(repositoryTable,
    			Resource.getString("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_LABEL"), 
        		Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_REPO_TABLE_MNEMONIC"),
    			Resource.getString("TABLE_SELECT_FROM_ABOVE_LABEL"),
    			m_AsyncMemberVolumeTable);
    	
    	addPane(m_PropertiesPanel);
        addPane(asuncMemberVolumeTablePan);
        addPane(repositoryTablePan);
		// The refresh task gathers members and repository utilization inside doTask and only
		// touches the table model in done(), so the model is updated only after the fetch
		// finishes.
		setRefreshTask(
			new AbstractTask<Void>() {
				// Results are held in the task between doTask and done(); the two lists are
				// matched by index, so capacity i belongs to pair i.
				private List<AsyncMirrorGroupMemberTableObject> mi_MirrorPairs;
				private List<Long> mi_mirrorPairCapacities;

				@Override
				protected Void doTask(boolean isVolumeExpanded, boolean track)
						throws Exception {
					mi_MirrorPairs = getAsyncMirrorGroupMemberTableObjects();
					mi_mirrorPairCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(mi_MirrorPairs, m_Facade);
					return null;
				}
				
				@Override
				protected void done() {
					// If the fetch failed, the model keeps its previous rows and capacities.
					if (!hasErrorOccurred()) {
						try {
							m_AsyncMirrorGroupMemberTableModel.setObjectList(mi_MirrorPairs, mi_mirrorPairCapacities);
						} catch (Exception e) {
							// A failure while updating the model is logged and dropped, so the
							// table just keeps its old contents.
							TRACE_COMPONENT.println(Level.WARNING, "Exception while updatingthe model for the mirror group.");
						}
					}
				}
			});
	}
	
	protected void refreshPane() {
		m_PropertiesPanel.refresh();
        // This path replaces only the member rows and leaves the capacity list from the last
        // refresh task in place, so available-capacity cells use whatever capacities the model
        // already holds.
        List<AsyncMirrorGroupMemberTableObject> memberList = getAsyncMirrorGroupMemberTableObjects();
        m_AsyncMirrorGroupMemberTableModel.setObjectList(memberList);
        //Don't need to refresh the repository Table, because the member table selection listener will do
	}
	
	/**
	 * Creates and returns the async mirror group member volume table.
	 * @return A member volume table.
	 */
	private ObjectJTable buildAsyncMirrorGroupMemberTable() {
    	// Passing true for the last argument makes incomplete pairs show a clickable completion
    	// link in the secondary-volume column.
    	AsyncMirrorGroupMemberTableModel model = new AsyncMirrorGroupMemberTableModel(m_Facade, m_Parent, m_HelpBroker, true); 
		ObjectJTable table = new ObjectJTable(model);
		// Set up a custom renderer for the status column of the table.
		table.getColumnForModelIndex(AsyncMirrorGroupMemberTableModel.COLUMN_REPOSITORY_STATUS).setCellRenderer(new StatusCellRenderer());
		// Single selection means the repository table shows the repositories of at most one member
		// pair at a time.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The model is stored in a field so that refreshPane and the refresh task can replace its
		// rows later.
		m_AsyncMirrorGroupMemberTableModel = model;
		return table;
	}

	private ObjectJTable buildRepositoryTable() {
		// Model column indices 1 to 4 get a visible column; the status renderer is put on model
		// column 3 further down.
		Integer[] columns = {1, 2, 3, 4};
		RepositoryTableModel model = new RepositoryTableModel(Arrays.asList(columns), 1,
				Resource.getString("MEMBER_NAME_HEADER"));
		RepositoryTableManager repositoryTableManager = new RepositoryTableManager(model);
    	ObjectJTable table = new ObjectJTable(model);
    	table.setAutoCreateRowSorter(true);
    	table.getColumnForModelIndex(3).setCellRenderer(new StatusCellRenderer());
		// The manager is hooked to the member table, so each change of member selection rebuilds
		// the repository rows through RepositoryTableManager.updateData.
		m_AsyncMemberVolumeTable.addObjectSelectionListener(repositoryTableManager);
		return  table;
	}
	
	/**
	 * Returns the list of async mirror group volume table objects.
	 * @return The async mirror group volume table objects.
	 */
	private List<AsyncMirrorGroupMemberTableObject> getAsyncMirrorGroupMemberTableObjects() {
		return getAsyncMirrorGroupMemberTableObjects(m_Facade, m_AsyncMirrorGroupRef);
	}
	
	/**
	 * A static utility method that will return all of the member pairs part of specified async mirror group.
	 * @param facade Storage facade
	 * @param asyncRef Async mirror group reference.
	 * @return The complete and incomplete member pairs of the group; empty if the group is not found.
	 */
	public static List<AsyncMirrorGroupMemberTableObject> getAsyncMirrorGroupMemberTableObjects(StorageArrayFacade facade, AsyncMirrorGroupRef asyncRef) {
		List<AsyncMirrorGroupMemberTableObject> memberList = new ArrayList<AsyncMirrorGroupMemberTableObject>();
		
		// The info is looked up fresh each time, so a group that has been removed gives null and
		// the method returns an empty list.
		AsyncMirrorGroupInfo asyncMirroInfo = facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(asyncRef);
		if (asyncMirroInfo != null) {
			// Complete members come first and incomplete ones after them. The refresh task's
			// capacity list is matched to this order by index.
			for (AsyncMirrorGroupMemberInfo asyncMirroMemberInfo : asyncMirroInfo.getAssociatedMembers()) {
				memberList.add(new AsyncMirrorGroupMemberTableObject(asyncMirroMemberInfo));
			}
			
			for (AsyncMirrorGroupIncompleteMemberInfo incompleteMemberInfo : asyncMirroInfo.getAssociatedIncompleteMembers()) {
				memberList.add(new AsyncMirrorGroupMemberTableObject(incompleteMemberInfo));
			}
		}
		return memberList;
	}
	
	// Inner Classes
	
	/**
	 * The top component for this class.
	 */
	private class PropertiesPanel extends StackedPanel implements PropertyChangeListener {
		
		private JLabel mi_TitleLabel;
		private JScrollPane mi_ScrollPane;
		private JLabel mi_ProgressLabel;
		private JProgressBar mi_ProgressBar;
		private HyperlinkButton mi_DetailProgressLink;
		private SyncProgressGatherTask mi_SyncProgressGatherTask;
		
		PropertiesPanel() {
			mi_TitleLabel = new JLabel();
			mi_ScrollPane = new JScrollPane();
			mi_ProgressLabel = new JLabel();
			mi_ProgressBar = new JProgressBar();
			mi_DetailProgressLink = new HyperlinkButton();
			// The background is set before createTitlePanel is called because that method copies
			// this panel's background onto the title panel.
			this.setBackground(UIManager.getColor("window"));
			this.addStackedComponent(createTitlePanel());
			this.addStackedComponent(mi_ScrollPane);
			this.addStackedComponent(mi_ProgressLabel);
			
			AsyncMirrorGroupInfo asyncMirrorGroupInfo=
				m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);
			// The sync progress is only shown for local role type 1.
			if (asyncMirrorGroupInfo.getLocalRole().getValue() == 1) { 
				addStackedComponent(createProgressPanel());
				updateSyncProgressIndicator(asyncMirrorGroupInfo);
			}
		}
		
		public void propertyChange(PropertyChangeEvent event) {
			// Only events from the current gather task matter. Events from a task replaced in
			// updateSyncProgressIndicator, or from any other source, are ignored.
			if (event.getSource() != mi_SyncProgressGatherTask) {
				return;
			}
			// The bar is set only after a successful finish; get() then returns right away with
			// the computed progress. A null progress leaves the bar at its old value.
			if (mi_SyncProgressGatherTask.isDone() && !mi_SyncProgressGatherTask.hasErrorOccurred()) {
				try {
					AsyncMirrorGroupSyncProgress syncProgress = mi_SyncProgressGatherTask.get();
					if (null != syncProgress) {
						mi_ProgressBar.setValue(syncProgress.getGroupPercentComplete());
					}
				} catch (Exception exception) {
					Trace.getComponent(122).println(Level.SEVERE, "Unable to extract the sync progress data.");
				}
			}
		}
		
    	void refresh() {
	   		AsyncMirrorGroupInfo asyncMirrorGroupInfo=
				m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef);
			// If the group is no longer found, the title is formatted with an empty label and the
			// progress indicator is left as it is.
			String volumeLabel = asyncMirrorGroupInfo == null ? "" : asyncMirrorGroupInfo.getUserAssignedLabel();
            mi_TitleLabel.setText(MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_TITLE"), volumeLabel));
    		// The properties document is rebuilt from the node on every refresh and replaces the
    		// scroll pane's view.
    		mi_ScrollPane.setViewportView(m_Node.createPropertiesDocument(null, m_HelpBroker, null).getEditorPane());
    		if (asyncMirrorGroupInfo != null && asyncMirrorGroupInfo.getLocalRole().getValue() == 1) {
    			updateSyncProgressIndicator(asyncMirrorGroupInfo);
    		}
    	}    	
    	
    	/**
    	 * This method, {@link #createTitlePanel()}, build and returns the title panel.
    	 * That is, the panel that includes the icon and the large title text.
    	 * @return A title panel.
    	 */
    	private JPanel createTitlePanel() {
    		
    		JPanel titlePan = new JPanel();
    		GroupLayout layout = new GroupLayout(titlePan);
    		titlePan.setLayout(layout);
    		titlePan.setBackground(getBackground());
    		
    		JLabel icon = new JLabel(Resource.getIcon("ICON_PROPERTIES_ARVM_MIRROR_GROUP"));
        	Font titleFont = mi_TitleLabel.getFont();
        	// The title font is Serif bold and HEADING_INCREMENT_SIZE points larger than the
        	// label's default. For example, a 12-point default gives a 19-point title.
        	mi_TitleLabel.setFont(new Font("Serif", Font.BOLD, titleFont.getSize() + HEADING_INCREMENT_SIZE));

        	layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).
				addComponent(icon).
				addComponent(mi_TitleLabel)
				);
        	layout.setHorizontalGroup(layout.createSequentialGroup().
				addComponent(icon).
				addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
				addComponent(mi_TitleLabel)
				);
       		
    		return titlePan;
    	}		
    	
    	private Component createProgressPanel() {
       		JPanel progressPan = new JPanel();
       		// Links the caption label to the bar for accessibility. The label itself was already
       		// added to the stack by the constructor, above the progress panel.
       		mi_ProgressLabel.setLabelFor(mi_ProgressBar);
    		        	
        	mi_DetailProgressLink.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_DETAIL_VIEW_LINK_CAPTION"));
        	mi_DetailProgressLink.setBackground(UIManager.getColor("window"));
    		mi_DetailProgressLink.addActionListener(
    			new ActionListener() {
    				public void actionPerformed(ActionEvent actionEvent) {
    					// Each click opens a new modal-free viewer dialog for this group; nothing
    					// tracks dialogs that are already open.
    					new MirrorGroupSyncProgressViewerDialog(m_Parent, m_Facade, m_AsyncMirrorGroupRef).setVisible(true);
    				}
    		});
    		
    		// The panel starts in no-sync mode, with the bar and link hidden, so that a group with
    		// no complete pair keeps that state when updateSyncProgressIndicator returns early.
    		setNoSynchronizationMode();
    		
    		GroupLayout progressLayout = new GroupLayout(progressPan);
    		progressPan.setLayout(progressLayout);
    		progressLayout.setHorizontalGroup(
    			progressLayout.createSequentialGroup().
    				addComponent(mi_ProgressBar).
    	            addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
    	            addComponent(mi_DetailProgressLink)
    	            );
    		progressLayout.setVerticalGroup(
    				progressLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
    	            addComponent(mi_ProgressBar).
    	            addComponent(mi_DetailProgressLink)
    	        );
        	
    		return progressPan;
    	}

    	    	
    	private void updateSyncProgressIndicator(AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
    		// Returning here leaves the caption, bar and link exactly as they were, not reset to
    		// no-sync mode.
    		if (!hasCompleteMirrorPair(asyncMirrorGroupInfo)) {
    			// If there are no complete pairs present in the group, progress indicator 
    			// won't be displayed
    			return;
    		}
    		
    		// Only a sync activity value of 2 shows the bar. Any other value switches to no-sync
    		// mode.
    		if (asyncMirrorGroupInfo.getSyncActivity().getValue() == 2) {
    			mi_ProgressLabel.setText(MessageFormat.format(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_CAPTION"), 
    					MirrorUtils.getMirrorGroupSyncType(m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(m_AsyncMirrorGroupRef))));
    			mi_ProgressBar.setVisible(true);
    			mi_DetailProgressLink.setVisible(true);
    			
    			// A new gather task is started only when none is running. Refreshes that arrive
    			// while a fetch is still running just update the caption and visibility.
    			if (mi_SyncProgressGatherTask == null || mi_SyncProgressGatherTask.isDone()) {
    				mi_SyncProgressGatherTask = new SyncProgressGatherTask();
    				// The listener is added before run() so that the done-state change cannot be
    				// missed.
    				mi_SyncProgressGatherTask.addPropertyChangeListener(this);
    				TaskFactory.createBackgroundTaskNoDecorator(mi_SyncProgressGatherTask, m_Parent).run();
    			}
    		} else {
    			setNoSynchronizationMode();
    		}
    	}
    	
    	/**
    	 * Returns true if any associated member has a state value other than 4. The loop keeps
    	 * going after a match, but the result does not change. With no associated members the
    	 * result is false. Incomplete members come from a separate list and are not checked.
    	 */
    	private boolean hasCompleteMirrorPair(AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
    		boolean hasCompletePair = false;
    		AsyncMirrorGroupMemberInfo[] asyncMirrorGroupMemberInfos = asyncMirrorGroupInfo.getAssociatedMembers();
    		for (AsyncMirrorGroupMemberInfo mirrorGroupMemberInfo : asyncMirrorGroupMemberInfos) {
    			if (mirrorGroupMemberInfo.getMemberState().getValue() != 4) {
    				hasCompletePair = true;
    			} 
    		}
    		return hasCompletePair;
    	}

    	private void setNoSynchronizationMode() {
			mi_ProgressLabel.setText(Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_NO_SYNC_CAPTION"));
			mi_ProgressBar.setVisible(false);
			mi_DetailProgressLink.setVisible(false);
    	}
	}
	
	/** Manages the list of repositories that is displayed when the user selects members in the member table.*/
	private class RepositoryTableManager extends ObjectTableManager<VolumeInfo> {
		
		RepositoryTableManager(AbstractObjectsTableModel<VolumeInfo> model) {
			super(model);
		}
		
		/**
		 * Builds the repository rows from the current member selection: each selected complete
		 * pair adds all of its repository volumes, and incomplete pairs add nothing. A null
		 * selection gives an empty list.
		 */
		public List<VolumeInfo> updateData(EventObject event, List<Object> selectedObjects) {
			
			List<VolumeInfo> repositoryDetailsList = new ArrayList<VolumeInfo>();
			if (null == selectedObjects) {
				return repositoryDetailsList;
 			}
			
			// The unchecked cast requires every selected object to be an
			// AsyncMirrorGroupMemberTableObject; any other element throws ClassCastException when
			// it is read in the loop.
			for (AsyncMirrorGroupMemberTableObject asyncMirrorGrouptableObject : (List<AsyncMirrorGroupMemberTableObject>)(List)selectedObjects) {
				//For incomplete members, we don't have any repository
				if (asyncMirrorGrouptableObject.isIncomplete()) {
					continue;
				}
				VolumeInfo[] repositoryVolInfos = asyncMirrorGrouptableObject.getRepositoryInfo().getRepositoryVolumeInfos();
				for (VolumeInfo volInfo : repositoryVolInfos) {
					repositoryDetailsList.add(volInfo);
				}
			}
			return repositoryDetailsList;
		}
	}
	
	/**
	 * Wraps async mirror group mirror member info to provide custom implementations for certain methods in the super class.
	 */
	public static class AsyncMirrorGroupMemberTableObject extends AsyncMirrorGroupMirrorMemberInfo {
		AsyncMirrorGroupMemberTableObject(AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo) {
			super(asyncMirrorGroupMemberInfo);
		}
		
		AsyncMirrorGroupMemberTableObject(AsyncMirrorGroupIncompleteMemberInfo incompleteAsyncMirrorGroupMemberInfo) {
			super(incompleteAsyncMirrorGroupMemberInfo);
		}
		
		@Override
		public String getSecondaryVolumeLabel() {
			// An incomplete pair has no secondary volume, so its label is the completion prompt.
			// The completion action also uses this text as its name, so the prompt is what the
			// hyperlink shows.
			return isIncomplete() ? Resource.getString("ASYNC_MIRROR_GROUP_MIRROR_PAIR_COMPLETION_TEXT") : super.getSecondaryVolumeLabel();
		}		
	}

	/** The model for the async mirror group member volume table. */
	@SuppressWarnings("serial")
	public static class AsyncMirrorGroupMemberTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupMemberTableObject> {
		
		/**
		 * These indices must match the order in which the constructor adds the column names below.
		 */
		private static final int COLUMN_PRIMARY_VOLUME = 0;
		private static final int COLUMN_SECONDARY_VOLUME = 1;
		private static final int COLUMN_TOTAL_REPOSITORY_CAPACITY = 2;
		private static final int COLUMN_AVAILABLE_REPOSITORY_CAPACITY = 3;
		private static final int COLUMN_REPOSITORY_STATUS = 4;

		/**
		 * Available capacities matched by index to the object list. The list starts empty, so
		 * until the refresh task supplies values every available-capacity cell is empty.
		 */
		private List<Long> mi_mirrorPairCapacities = new ArrayList<Long>();
		private final StorageArrayFacade mi_Facade;
		private final Window mi_Parent;
		private HelpBroker mi_HelpBroker;
		/**
		 * When false, incomplete pairs show an empty secondary-volume cell instead of a link that
		 * opens the completion wizard.
		 */
		private boolean mi_DisplayHyperLink = true;
		
		public AsyncMirrorGroupMemberTableModel(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, boolean displayHyperLink) {
			super();
			mi_Facade = facade;
			mi_Parent = parent;
			mi_HelpBroker = helpBroker;
			mi_DisplayHyperLink = displayHyperLink;
			
			List<String> columnNames = new ArrayList<String>();
			columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("PRIMARY_VOLUME_HEADER")));
			columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("SECONDARY_VOLUME_HEADER")));
			columnNames.add(Resource.getString("TOTAL_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
			columnNames.add(Resource.getString("AVAILABLE_REPOSITORY_CAPACITY_MULTILINE_HEADER"));
			columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_STATUS_HEADER")));

			setColumnNames(columnNames);
		}

		/**
		 * The rows are replaced first and the capacities after, so both lists describe the same
		 * member order once this method returns.
		 */
		public void setObjectList(List<AsyncMirrorGroupMemberTableObject> list, List<Long> mirrorPairCapacities) {
			setObjectList(list);
			mi_mirrorPairCapacities = mirrorPairCapacities;
		}
		
		public Class<?> getColumnClass(int column) {
			Class<?> columnClass = null;
			switch (column) {
				case COLUMN_PRIMARY_VOLUME:
				case COLUMN_REPOSITORY_STATUS:
					columnClass = String.class;
					break;
				case COLUMN_SECONDARY_VOLUME:
					columnClass = Hyperlink.class;
					break;
				case COLUMN_TOTAL_REPOSITORY_CAPACITY:
					columnClass = Capacity.class;
					break;
				case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
					columnClass = AvailableCapacity.class;
					break;
				default:
					// An unknown column fails the assertion only when assertions are enabled;
					// otherwise it falls back to String.
					assert false : column;
					columnClass = String.class;
					break;
			}
			return columnClass;
		}
		
		/**
		 * 
		 * @see AbstractObjectsTableModel#getColumnAt(Object, int)
		 */
		protected Object getColumnAt(AsyncMirrorGroupMemberTableObject element, int column) {
			Object columnValue = null;
			switch (column) {
				case COLUMN_PRIMARY_VOLUME:
					columnValue = element.getPrimaryVolumeLabel();
					break;
				case COLUMN_SECONDARY_VOLUME:
					columnValue = getSecondaryVolumeColumnValue(element);
					break;
				case COLUMN_TOTAL_REPOSITORY_CAPACITY:
					Long totalRepoCapacity = element.getTotalRepositoryCapacity();
					// A member with no total repository capacity gets an empty cell instead of a
					// Capacity.
					if (null != totalRepoCapacity) {
						columnValue = new Capacity(totalRepoCapacity.longValue());
					}
					break;
				case COLUMN_AVAILABLE_REPOSITORY_CAPACITY:
					// The row index is recovered with equals and indexOf on the object list and
					// then used to look up the matching capacity. For example, with three members
					// and capacities [100, -1], row 0 shows 100 available out of its total, row 1
					// is empty because of the sentinel, and row 2 is empty because index 2 is past
					// the list's size.
					List<AsyncMirrorGroupMemberTableObject> list = getObjectList();
					for(AsyncMirrorGroupMemberTableObject object : list) {
						if (object.equals(element)) {
							int index = getObjectList().indexOf(object);
							if (index != -1 && index < mi_mirrorPairCapacities.size()) {
								if (mi_mirrorPairCapacities.get(index) != INCOMPLETE_PAIR_CAPACITY) {
									columnValue = new AvailableCapacity(mi_mirrorPairCapacities.get(index).longValue(), element.getTotalRepositoryCapacity().longValue());
								}
								// Stops at the first matching row, so duplicate equal elements all
								// show the capacity of the first one.
								break;
							}
						}
					}
					break;
				case COLUMN_REPOSITORY_STATUS:
					columnValue = element.getRepositoryStatusString();
					break;
				default:
					assert false : column;
					columnValue = "";
			}
			return columnValue;
		}
		
		private Hyperlink getSecondaryVolumeColumnValue(AsyncMirrorGroupMemberTableObject element) {
			Hyperlink linkToGroup;
			// An incomplete pair gets either an action link that starts completion or a blank
			// cell, depending on mi_DisplayHyperLink. A complete pair gets a link whose text is
			// its secondary volume label.
			if (element.isIncomplete()) {
				if (mi_DisplayHyperLink) {
					linkToGroup = new Hyperlink(new AsyncMirrorGroupMemberCompletionAction(element, mi_Facade, mi_Parent , mi_HelpBroker));
				} else {
					linkToGroup = new Hyperlink("");
				}
			} else {
				linkToGroup = new Hyperlink(element.getSecondaryVolumeLabel());
			}			
			return linkToGroup;
		}
	}
	
	/**
	 * Hyperlink action for an incomplete pair: it fetches all volume candidates in a busy
	 * background task and then opens the completion wizard for that member.
	 */
	private static class AsyncMirrorGroupMemberCompletionAction extends AbstractAction {
		
		private final AsyncMirrorGroupMemberTableObject mi_Member;
		private final StorageArrayFacade mi_Facade;
		private final Window mi_Parent;
		private final HelpBroker mi_HelpBroker;
		
		public AsyncMirrorGroupMemberCompletionAction(AsyncMirrorGroupMemberTableObject member, StorageArrayFacade facade, Window parent, HelpBroker helpBroker) {
			super(member.getSecondaryVolumeLabel());
			mi_Member = member;
			mi_Facade = facade;
			mi_Parent = parent;
			mi_HelpBroker = helpBroker;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			// Fetch the volume candidate list in a background task.
			final AbstractTask<VolumeCandidateInfo[]> candidateFetchTask = 
				new AbstractTask<VolumeCandidateInfo[]>() {
				protected VolumeCandidateInfo[] doTask(boolean isVolumeExpanded, boolean track) throws Exception {
					return RepositoryUtils.getAllVolumeCandidates(mi_Facade);
				}
			};
			
			candidateFetchTask.addPropertyChangeListener(
					new PropertyChangeListener() {
						/**
						 *
						 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
						 */
						public void propertyChange(PropertyChangeEvent taskEvent) {
							// Only the transition to DONE is handled; earlier state changes and
							// other properties are ignored.
							if (taskEvent.getPropertyName() == "state" && 
									taskEvent.getNewValue() == Task.State.DONE) {
								
								VolumeCandidateInfo[] volumeCandidates = null;
								// If the fetch task reported an error, no wizard is opened at all.
								if (!candidateFetchTask.hasErrorOccurred()) {
									try {
										// If get() throws, the warning is logged and the wizard
										// still opens, with null candidates.
										volumeCandidates = candidateFetchTask.get();
									} catch (Exception exception) {
										Trace.getComponent(122).println(Level.WARNING, "Error in fetching the volume candidates for building the repository.");
									}
									
									new CompleteAsyncMirrorGroupMemberWizard(
										mi_Parent,
										mi_Member.getAsyncMirrorGroupIncompleteMemberInfo(),
										mi_Facade,
										volumeCandidates,
										mi_HelpBroker).setVisible(true);
								}
							}
						}
			});
			
			// The listener is added before the task runs, so the DONE transition is always seen.
			TaskFactory.createBackgroundBusyTask(candidateFetchTask, mi_Parent).run();
		}
	}
	
	/**
	 * Fetches sync progress for this pane's group only. PropertiesPanel.propertyChange picks up
	 * the result when the task finishes.
	 */
	private class SyncProgressGatherTask extends AbstractTask<AsyncMirrorGroupSyncProgress> {

		@Override
		protected AsyncMirrorGroupSyncProgress doTask(boolean isVolumeExpanded, boolean track) throws ManagementOperationFailedException {
			AsyncMirrorGroupRef[] asyncMirrorGroupRefs = {m_AsyncMirrorGroupRef};
			AsyncMirrorGroupSyncProgress[] syncProgressArray = m_Facade.getAsyncMirrorGroupSyncProgress(asyncMirrorGroupRefs);
			// Only the first entry of the returned array is used, and an empty array throws here.
			return syncProgressArray[0];
		}
	}
}
