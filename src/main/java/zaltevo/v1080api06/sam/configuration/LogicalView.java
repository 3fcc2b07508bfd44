package zaltevo.v1080api06.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DiscoveredController;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeModification;
import zaltevo.v1080api06.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1080api06.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1080api06.sam.logicalviewtree.LogicalViewTreeModel;
import zaltevo.v1080api06.sam.logicalviewtree.StorageArrayRootNode;
import zaltevo.v1080api06.sam.util.FindCriteria;
import zaltevo.v1080api06.sam.util.FindPanelInterface;
import zaltevo.v1080api06.sam.util.LaunchPopupEvent;
import zaltevo.v1080api06.sam.util.LaunchPopupListener;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.SelectionListener;
import zaltevo.v1080api06.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.shared.task.AbstractTask;
import zaltevo.v1080api06.shared.task.Task;
import zaltevo.v1080api06.shared.task.TaskFactory;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class LogicalView extends JPanel implements FindPanelInterface,
		SelectionListener {
	private static final int DIVIDER_POSITION = 30;

	LogicalViewTree m_LogicalViewTree;

	LogicalViewTreeModel m_LogicalViewTreeModel = null;

	JPanel m_LogicalViewPanel;

	PropertiesPanel m_PropertiesPanel = null;

	JPanel m_MiddlePanel;

	JSplitPane m_SplitPane;

	DiscoveredController[] m_ControllerList = null;

	StorageArrayFacade m_StorageArrayFacade = null;

	VolumeInfo m_SelectedVolume = null;

	VolumeGroupInfo m_SelectedVolumeGroup = null;

	boolean m_ComponentsAdjusted = false;

	FindCriteria m_FindCriteria;

	SelectionEvent m_CurrentSelection;

	LogicalViewTreeListener m_LogicalViewTreeListener = null;

	TreePath m_SelectedTreePath;

	AbstractLogicalViewTreeNode m_SelectedTreeNode;

	boolean m_MainFrameDisposed = false;

	boolean m_NoRepaint = false;

	boolean m_WasRefresh = false;

	Window m_Parent = null;

	Vector m_SelectionListeners = new Vector(1);

	Vector m_LaunchPopupListeners = new Vector(1);

	boolean m_IsTreeValueChanged = false;

	// Boolean to be set externally to determine if a storage array has
	// unconfigured capacity.
	public static boolean m_HasUnconfiguredCapacity = false;

	boolean m_IsFirstTimeDisplayingTree = true;

	private boolean m_IsFirstTimePopulateTree = true;

	private boolean m_HasBeenNotified = false;

	private VolumeModification[] m_ModifiedVolumes = null;

	private boolean m_ClearAllInactiveNodes = false;

	private HelpBroker m_HelpBroker;

	public LogicalView(JFrame parent, StorageArrayFacade storageArrayFacade,
			HelpBroker helpBroker) {
		// set up this JPanel
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		m_MainFrameDisposed = false;
		m_NoRepaint = false;

		setLayout(new BorderLayout(0, 0));

		// set up the center of the logical view panel
		m_MiddlePanel = new JPanel();
		m_MiddlePanel.setLayout(new BorderLayout(0, 0));
		add(BorderLayout.CENTER, m_MiddlePanel);

		// set up the left and right panels in the split pane
		createSplitPane();

		validate();
	}

	/******************************************************************************
	 * Returns if this view has been populated from notify ( at app load up)
	 ******************************************************************************/
	public boolean getNotified() {
		return m_HasBeenNotified;
	}

	/******************************************************************************
	 * Set whether this view has been populated yet or not from notify() ( at app
	 * launch)
	 *****************************************************************************/
	public void setNotified(boolean IsNotified) {
		m_HasBeenNotified = IsNotified;
	}

	/******************************************************************************
	 * Method called before logical view is shown
	 ******************************************************************************/
	public void doThisBeforeVisible() {
		// Default selection
		m_LogicalViewTree.setSelectionRow(0);
		m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();

		if (m_SelectedTreePath != null)
			m_SelectedTreeNode = (AbstractLogicalViewTreeNode) m_SelectedTreePath
					.getLastPathComponent();

		// Get the divider location from PreferenceStore
		Integer dividerLocation = (Integer) (PreferenceStore
				.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo()
						.getWorldWideName(),
						"zaltevo.v1080api06.sam.configuration.ConfigurationView_DIVIDER_LOCATION"));

		// Only set the divider loaction if there is a prefernce that denotes it
		if (dividerLocation != null)
			m_SplitPane.setDividerLocation(dividerLocation.intValue());
		else
			// Adjust the JSplitPane dividers to a more reasonable size
			m_SplitPane.setDividerLocation(DIVIDER_POSITION
					+ getLongestNodeLength());

		// scroll the tree to the root node
		if (m_LogicalViewTree.getRowCount() > 0) {
			m_LogicalViewTree.scrollRowToVisible(0);
		}
	}

	public void actionPerformed(SelectionEvent selectionEvent) {
		postSelectionEvent(selectionEvent);
	}

	/***************************************************************************
	 * Used to update the tree with the given modified volumes
	 **************************************************************************/
	public void notify(StorageArrayInfo storageArrayInfo,
			VolumeModification[] modifiedVolumes) {
		m_ModifiedVolumes = modifiedVolumes;
		notify(storageArrayInfo);
	}

	private void notify(StorageArrayInfo storageArrayInfo) {
		m_WasRefresh = true;

		// If we get any exceptions during the display of the tree update, just
		// give up
		try {
			m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade,
					m_StorageArrayFacade.getStorageArrayInfo(),
					m_ClearAllInactiveNodes, m_ModifiedVolumes,
					m_IsFirstTimePopulateTree);

			m_IsFirstTimePopulateTree = false;
			m_ClearAllInactiveNodes = false;

			// This will be called incase the previously selected node has
			// been deleted
			if (m_LogicalViewTreeModel.getPathToRoot(m_SelectedTreeNode) == null) {
				m_LogicalViewTree.setSelectionRow(0);
			}

			if (m_IsFirstTimeDisplayingTree) {
				m_IsFirstTimeDisplayingTree = false;
				expandSavedVolumeGroups();
			} else {
				Vector v = m_LogicalViewTreeModel.getParentsOfNewChildren();
				Iterator itr = v.iterator();
				while (itr.hasNext()) {
					expandNode((AbstractLogicalViewTreeNode) itr.next());
				}
			}

			updateMenusAndTreeViewText(m_LogicalViewTree.getSelectionPath());
		} catch (Exception e) {
			Trace.println(8, "ConfigurationView - "
					+ "Got an exception updating the SAM's main screen");
			Trace.printStackTrace(8, e);
		}
	}

	public void dispose() {
		// save the divider location in PreferenceStore
		PreferenceStore
				.putArrayPreference(
						m_StorageArrayFacade.getStorageArrayInfo()
								.getWorldWideName(),
						"zaltevo.v1080api06.sam.configuration.ConfigurationView_DIVIDER_LOCATION",
						new Integer(m_SplitPane.getDividerLocation()));
		m_LogicalViewTree.dispose();
		m_LogicalViewTree.removeTreeSelectionListener(m_LogicalViewTreeListener);
		m_LogicalViewTreeListener = null;
		m_LogicalViewTree = null;
		m_LogicalViewPanel = null;
		m_MiddlePanel = null;
		m_SplitPane = null;
		m_StorageArrayFacade = null;
		m_SelectionListeners.removeAllElements();
		m_SelectionListeners = null;
		m_LaunchPopupListeners.removeAllElements();
		m_LaunchPopupListeners = null;
	}

	public boolean imageUpdate(Image img, int infoflags, int x, int y,
			int width, int height) {
		if (m_MainFrameDisposed) {
			return false;
		}
		return super.imageUpdate(img, infoflags, x, y, width, height);
	}

	public Image createImage(int width, int height) {
		if (m_NoRepaint) {
			return null;
		}
		return super.createImage(width, height);
	}

	/******************************************************************************
	 * Selects the node of the given volume in the tree
	 ******************************************************************************/
	public void findVolume(AbstractVolRef selectedVolumeRef) {
		FindCriteria m_OldFindCriteria = m_FindCriteria;
		m_FindCriteria = new FindCriteria();
		m_FindCriteria.setVolumeRef(selectedVolumeRef);
		find(m_Parent);
		m_FindCriteria = m_OldFindCriteria;
	}

	public void find(Window parent) {
		boolean foundNode = false;
		AbstractLogicalViewTreeNode findNode = null;

		StorageArrayRootNode rootNode = (StorageArrayRootNode) m_LogicalViewTreeModel
				.getStorageArrayRootNode();
		Enumeration enumeration = rootNode.preorderEnumeration();
		TreePath selectedPath = m_LogicalViewTree.getSelectionPath();
		AbstractLogicalViewTreeNode selectedNode = rootNode;
		Vector nodesBeforeSelected = new Vector();
		Object nodesToSelectedNode[];

		if (selectedPath != null)
			nodesToSelectedNode = selectedPath.getPath();
		else
			// Default selection
			nodesToSelectedNode = new TreePath(rootNode).getPath();

		selectedNode = (AbstractLogicalViewTreeNode) nodesToSelectedNode[nodesToSelectedNode.length - 1];

		try {
			findNode = (AbstractLogicalViewTreeNode) enumeration.nextElement();
			while (enumeration.hasMoreElements() && findNode != selectedNode) {
				nodesBeforeSelected.addElement(findNode);
				findNode = (AbstractLogicalViewTreeNode) enumeration.nextElement();
			}

			nodesBeforeSelected.addElement(findNode);
			while (enumeration.hasMoreElements()) {
				findNode = (AbstractLogicalViewTreeNode) enumeration.nextElement();

				if (findNode.matchesCriteria(m_FindCriteria)) {
					foundNode = true;
					break;
				}
			}
		} catch (Exception e) {
		}

		// If nothing was found after the selection, wrap around to the nodes
		// before it
		for (int i = 0; i < nodesBeforeSelected.size() && foundNode == false; i++) {
			findNode = (AbstractLogicalViewTreeNode) nodesBeforeSelected
					.elementAt(i);

			if (findNode.matchesCriteria(m_FindCriteria)) {
				foundNode = true;
				break;
			}
		}

		if (foundNode == false) {
			MessagePanel errPanel = new MessagePanel(Resource
					.getString("MB_NO_NODE_FOUND_TITLE"), Resource
					.getString("MB_NO_NODE_FOUND_TEXT"), 2,
					3, false);

			errPanel.showDialog(parent, true);
		} else {
			// Select the found node, then use the LogicalViewTree to move the
			// selected node into view

			m_LogicalViewTree.setSelectionPath(new TreePath(findNode.getPath()));
			m_LogicalViewTree.scrollPathToVisible(new TreePath(findNode
					.getPath()));
		}

		return;
	}

	public void setFindCriteria(FindCriteria findCriteria) {
		m_FindCriteria = findCriteria;
	}

	public FindCriteria getFindCriteria() {
		return m_FindCriteria;
	}

	public int getFindPanelType() {
		return 2;
	}

	public void postCurrentSelection() {
		// Post the current selection, if there is one
		if (m_CurrentSelection != null) {
			postSelectionEvent(m_CurrentSelection);
		}
	}

	public void setClearAllInactiveNodes(boolean toClear) {
		m_ClearAllInactiveNodes = toClear;
	}

	public void expandSavedVolumeGroups() {
		String node = null;
		ArrayList trackList = readPreferenceStoreExpandedVolumeGroups();

		if (!m_LogicalViewTree.isExpanded(0)) {
			m_LogicalViewTree.expandRow(0);
		}
		for (int i = 0; i < trackList.size(); i++) {
			node = trackList.get(i).toString();
			expandVolumeGroupNode(node);
		}

	}

	public void addLaunchPopupListener(LaunchPopupListener launchPopupListener) {
		if (!m_LaunchPopupListeners.contains(launchPopupListener))
			m_LaunchPopupListeners.addElement(launchPopupListener);
	}

	public void addSelectionListener(SelectionListener selectionListener) {
		if (!m_SelectionListeners.contains(selectionListener))
			m_SelectionListeners.addElement(selectionListener);
	}

	public void removeSelectionListener(SelectionListener selectionListener) {
		m_SelectionListeners.removeElement(selectionListener);
	}

	public void saveExpandedVolumeGroups() {
		ArrayList trackList = getCurrentExpandedVolumeGroups();
		writePreferenceStoreExpandedVolumeGroups(trackList);
	}

	/******************************************************************************
	 * Initialize the tree object that will be used as the logical view
	 ******************************************************************************/
	private void initializeTree() {
		Object nodeDescriptions[] = new Object[1];

		// Add the root node
		nodeDescriptions[0] = m_StorageArrayFacade.getStorageArrayInfo()
				.getUserAssignedLabel();

		if (((String) nodeDescriptions[0]).length() < 1) {
			nodeDescriptions[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
		}

		m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayFacade,
				m_Parent, m_HelpBroker);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {				
				m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade,
						m_StorageArrayFacade.getStorageArrayInfo(),
						m_ClearAllInactiveNodes, m_ModifiedVolumes,
						m_IsFirstTimePopulateTree);				
				m_IsFirstTimePopulateTree = false;
			}
		});

		m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel,
				m_StorageArrayFacade);

		// Turn this on since the size of the tree view can be very large.
		// This tells the tree to cheat when dealing with the row height of all
		// nodes.
		m_LogicalViewTree.setLargeModel(true);

		m_LogicalViewTree.setBackground(UIManager.getColor("window"));

		// Create a listener that reacts to tree selection changes
		m_LogicalViewTreeListener = new LogicalViewTreeListener();
		m_LogicalViewTree.addTreeSelectionListener(m_LogicalViewTreeListener);
		m_LogicalViewTree.addMouseListener(new TreeMouseListener());
	}

	/******************************************************************************
	 * Creates label for left and right panel of split pane Creates a split pane
	 * with a scroll pane for the left and right panel
	 ******************************************************************************/
	private void createSplitPane() {
		JPanel logicalTopologyPanel = new JPanel();
		JScrollPane scrollPane = new JScrollPane(null);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);

		logicalTopologyPanel.add("Center", scrollPane);

		// Initialize the tree
		initializeTree();

		m_LogicalViewPanel = new JPanel();
		m_LogicalViewPanel.setLayout(new BorderLayout());
		m_LogicalViewPanel.setMinimumSize(new Dimension(50, 100));
		m_LogicalViewPanel.add("Center", new JScrollPane(m_LogicalViewTree));

		// Style the label so it looks pretty
		JLabel label = new WorkaroundJLabel(Resource
				.getString("LOGICAL_VIEW_PANEL_LABEL"));
		label.setLabelFor(m_LogicalViewTree);
		label.setBorder(new EmptyBorder(0, 2, 0, 0));
		label.setOpaque(true);
		label.setBackground(UIManager.getColor("content.bkgColor"));
		m_LogicalViewPanel.add(BorderLayout.NORTH, label);

		m_PropertiesPanel = new PropertiesPanel(this);
		m_PropertiesPanel.setMinimumSize(new Dimension(50, 100));
		addSelectionListener(m_PropertiesPanel);

		label = new WorkaroundJLabel(Resource
				.getString("LOGICAL_PROPERTIES_PANEL_LABEL"));
		label.setBorder(new EmptyBorder(0, 2, 0, 0));
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		label.setOpaque(true);
		label.setBackground(UIManager.getColor("content.bkgColor"));
		m_PropertiesPanel.add(BorderLayout.NORTH, label);

		// setup split panel
		m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				m_LogicalViewPanel, m_PropertiesPanel);
		m_SplitPane.setContinuousLayout(true);
		m_SplitPane.setDividerSize(5);
		// An empty border removes the etch (vertical black line) around
		// the divider that appears when pressed.
		m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
		m_MiddlePanel.add(BorderLayout.CENTER, m_SplitPane);
		m_SplitPane.setResizeWeight(0.0);
	}

	private void updateMenusAndTreeViewText(TreePath selectedPath) {
		SelectionEvent selectionEvent = null;
		String nodeType = " Not a Volume";

		if (selectedPath == null)
			return;

		AbstractLogicalViewTreeNode selectedNode = (AbstractLogicalViewTreeNode) selectedPath
				.getLastPathComponent();

		if (!m_LogicalViewTree.isSelectionEmpty()) {
			selectionEvent = selectedNode.createSelectionEvent(m_LogicalViewTree);
		}

		if (selectionEvent == null && m_LogicalViewTree.isSelectionEmpty()) {
			m_IsTreeValueChanged = false;
			selectionEvent = new SelectionEvent(m_LogicalViewTree,
					1000,
					101);
		}

		if (selectionEvent != null) {
			if (Trace.isTracing(79)) {
				if (selectionEvent.getSelectionType() == 1) {
					nodeType = " VolumeType: "
							+ selectionEvent.getSelectedVolumeType().toString()
							+ " VolumeRoles: "
							+ selectionEvent.getSelectedVolumeRole().toString();
				}
				Trace.println(8, "ConfigurationView - "
						+ "Posting selection event type "
						+ selectionEvent.getSelectionType() + nodeType);
			}

			postSelectionEvent(selectionEvent);
		}

		return;
	}

	public void postSelectionEvent(SelectionEvent selectionEvent) {
		m_CurrentSelection = selectionEvent;
		for (int i = 0; i < m_SelectionListeners.size(); i++) {
			SelectionListener selectionListener = (SelectionListener) m_SelectionListeners
					.elementAt(i);
			selectionListener.actionPerformed(selectionEvent);
		}
	}

	private void postLaunchPopupEvent(LaunchPopupEvent launchPopupEvent) {
		for (int i = 0; i < m_LaunchPopupListeners.size(); i++) {
			LaunchPopupListener launchPopupListener = (LaunchPopupListener) m_LaunchPopupListeners
					.elementAt(i);
			launchPopupListener.performPopup(launchPopupEvent);
		}
	}

	private ArrayList getCurrentExpandedVolumeGroups() {
		ArrayList expandedVolumeGroupsList = new ArrayList();
		// walk through the tree & retrieve what are expanded nodes
		int rowCount = m_LogicalViewTree.getRowCount();
		String volumeGroupName = null;
		AbstractLogicalViewTreeNode node = null;

		for (int i = 0; i < rowCount; i++) {
			node = (AbstractLogicalViewTreeNode) (m_LogicalViewTree
					.getPathForRow(i).getLastPathComponent());

			if (node.isVolumeGroup() && m_LogicalViewTree.isExpanded(i)) {
				// If the volume group node is expanded, save the volumegroup
				// name.

				volumeGroupName = ((VolumeGroupInfo) node.getUserObject())
						.getUserAssignedLabel();
				expandedVolumeGroupsList.add(volumeGroupName);
				if (Trace.isTracing(8))
					Trace.println(8,
							"ConfigurationView - volumegroup is expanded. node="
									+ node + " volumeGroupName="
									+ volumeGroupName);
			}
		}

		return expandedVolumeGroupsList;
	}

	private void writePreferenceStoreExpandedVolumeGroups(
			ArrayList trackingList) {
		PreferenceStore.getInstance();

		PreferenceStore.putArrayPreference(m_StorageArrayFacade
				.getStorageArrayInfo().getWorldWideName(),
				"zaltevo.v1080api06.sam.configuration.ConfigurationView_TREE_STRUCT", trackingList);
	}

	private ArrayList readPreferenceStoreExpandedVolumeGroups() {
		ArrayList value = null;
		PreferenceStore pref_store = PreferenceStore.getInstance();

		// First see if there's an array preference
		value = (ArrayList) (PreferenceStore.getArrayPreference(
				m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
				"zaltevo.v1080api06.sam.configuration.ConfigurationView_TREE_STRUCT"));

		// If there is, return it
		if (value != null) {
			return value;
		}

		// If not, check to see if it's stored with the old key
		String key = SamUtilities.byteToString(m_StorageArrayFacade
				.getStorageArrayInfo().getWorldWideName(), false)
				+ "zaltevo.v1080api06.sam.configuration.ConfigurationView_TREE_STRUCT";
		value = (ArrayList) pref_store.get(key);

		// If it was stored with the old key, remove that entry and return it
		if (value != null) {
			pref_store.remove(key);
			return value;
		}

		// return empty arraylist
		if (Trace.isTracing(8))
			Trace.println(8,
					"ConfigurationView - PreferenceStore Read returns null.");

		return new ArrayList();
	}

	private void expandVolumeGroupNode(String groupName) {
		StorageArrayRootNode rootNode = (StorageArrayRootNode) m_LogicalViewTreeModel
				.getStorageArrayRootNode();
		Enumeration enum1 = rootNode.children();
		AbstractLogicalViewTreeNode node = rootNode;

		while (enum1.hasMoreElements()) {
			node = (AbstractLogicalViewTreeNode) enum1.nextElement();

			if (node.isVolumeGroup()) {
				String name = ((VolumeGroupInfo) node.getUserObject())
						.getUserAssignedLabel();
				if (name.equals(groupName)) {
					expandNode(node);
					return;
				}
			}
		}
		if (Trace.isTracing(8))
			Trace
					.println(8,
							"ConfigurationView - Error. Cannot expand volume group node with Name="
									+ groupName);
	}

	private void expandNode(AbstractLogicalViewTreeNode node) {
		// Expand the storage array root node
		if (!m_LogicalViewTree.isExpanded(0)) {
			m_LogicalViewTree.expandRow(0);
		}

		// make the node visible
		AbstractLogicalViewTreeNode firstChild = (AbstractLogicalViewTreeNode) node
				.getFirstChild();
		if (firstChild != null) {
			if (Trace.isTracing(8))
				Trace.println(8,
						"ConfigurationView - Expanding node: " + node);

			TreePath newVisibleNode = new TreePath(m_LogicalViewTreeModel
					.getPathToRoot(firstChild));
			m_LogicalViewTree.makeVisible(newVisibleNode);
		} else {
			if (Trace.isTracing(8))
				Trace.println(8,
						"ConfigurationView - Cannot expand node (no child): "
								+ node);
		}
	}

	private int getLongestNodeLength() {

		int maxX = -1;
		AbstractLogicalViewTreeNode node = null;
		TreeNode[] path = null;
		TreePath treePath = null;
		Rectangle rc = null;

		// Get the root node
		node = (AbstractLogicalViewTreeNode) m_LogicalViewTreeModel.getRoot();

		// Go through the tree in "reverse" order to make sure the root comes
		// last.
		for (Enumeration e = node.postorderEnumeration(); e.hasMoreElements();) {
			AbstractLogicalViewTreeNode currentNode = (AbstractLogicalViewTreeNode) e
					.nextElement();

			// Get a TreePath that represents where we are in the tree
			path = m_LogicalViewTreeModel.getPathToRoot(currentNode);

			treePath = new TreePath(path);

			// Get a rectangle that bounds this node
			rc = m_LogicalViewTree.getPathBounds(treePath);

			// If the node isn't visible, move along
			if (rc == null) {
				continue;
			}

			// figure out the rightmost x-coordinate of this node
			maxX = Math.max(maxX, (int) (rc.getX() + rc.getWidth()));
		}

		return maxX;
	}

	class PropertyTask extends AbstractTask {
		SelectionEvent mi_SelectionEvent;
		JScrollPane mi_JScrollPane;
		Container mi_Parent;
		AbstractLogicalViewTreeNode mi_Node;

		/**
		 * Create a task that will generate the properties documetn
		 * 
		 * @param event
		 *            The selection event
		 * @param scrollPane
		 *            The scroll pane to set the editor pane as the view port
		 * @param node
		 *            The node whose properties are loaded
		 * @param parent
		 *            The parent, used to create dialog boxes
		 */
		public PropertyTask(SelectionEvent event, JScrollPane scrollPane,
				AbstractLogicalViewTreeNode node, Container parent) {
			mi_SelectionEvent = event;
			mi_JScrollPane = scrollPane;
			mi_Parent = parent;
			mi_Node = node;
		}

		/**
		 * The loading is done here
		 */
		protected HTMLDocumentWrapper doTask(boolean alreadyVisible,
				boolean isScheduled) throws Exception {
			HTMLDocumentWrapper copyWrapper = new HTMLDocumentWrapper();
			HTMLDocumentWrapper wrapper = null;

			// Set the progress
			setProgress(0);

			// Bail if this is an old request
			if (mi_SelectionEvent != m_CurrentSelection) {
				setProgress(100);
				return null;
			}

			// Get the new document
			wrapper = mi_Node.createPropertiesDocument(mi_SelectionEvent,
					m_HelpBroker, m_Parent);

			// Bail if this is an old request
			if (mi_SelectionEvent != m_CurrentSelection) {
				setProgress(100);
				return null;
			}

			// Set this as done
			setProgress(100);

			// Return the document
			return wrapper;
		}

	}

	class PropertiesPanel extends javax.swing.JPanel implements
			SelectionListener, PropertyChangeListener {
		private static final int DEFAULT_DELAY = 200;

		private JScrollPane mi_ScrollPane = new JScrollPane();

		private EditorPaneForHTMLWithButtons mi_CurrentEditorPane;

		private ActionProgressPanel mi_ProgressPanel;

		private ActionProgressPanel mi_OldProgressPanel;

		private Container mi_Parent;

		public PropertiesPanel(Container parent) {
			super();
			mi_Parent = parent;
			setLayout(new BorderLayout());
			add(mi_ScrollPane, BorderLayout.CENTER);
		}

		/**
		 * When the selection has changed do the proper events
		 */
		public void actionPerformed(final SelectionEvent selectionEvent) {
			PropertyTask propertyTask = null;
			AbstractLogicalViewTreeNode node;

			// Test to see if someone else is trying to tell us something
			if (selectionEvent.getSource() != m_LogicalViewTree) {
				return;
			}

			node = (AbstractLogicalViewTreeNode) (m_LogicalViewTree
					.getLastSelectedPathComponent());

			// Handle cases where a null node is selected
			if (node == null) {
				// Show an empty document
				mi_CurrentEditorPane = new HTMLDocumentWrapper()
						.getEditorPane();
				mi_ScrollPane.setViewportView(mi_CurrentEditorPane);

				revalidate();
				repaint();

				mi_Parent.setCursor(Cursor
						.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

				// Remove the progress bar panel
				if (mi_ProgressPanel != null) {
					mi_ProgressPanel.panelClosed(new DialogPanelEvent(this));
					remove(mi_ProgressPanel);
					mi_ProgressPanel = null;
				}
				return;
			}

			// Create the property task
			propertyTask = new PropertyTask(selectionEvent, mi_ScrollPane,
					node, mi_Parent);

			// Remove the old progress bar panel
			if (mi_OldProgressPanel != null) {
				mi_OldProgressPanel.panelClosed(new DialogPanelEvent(this));
				remove(mi_OldProgressPanel);
				mi_OldProgressPanel = null;
			}

			// Replace the old progress bar panel with the new one
			mi_OldProgressPanel = mi_ProgressPanel;
			mi_ProgressPanel = node.createProgressBarPanel(selectionEvent,
					m_HelpBroker, m_Parent);

			// Update the progress bar panel when the properties have been
			// gathered
			propertyTask.addPropertyChangeListener(this);

			// Set the cursor to wait
			mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Create a scheduled task that will kick off unless it is canceled
			TaskFactory.createScheduledTask(propertyTask, DEFAULT_DELAY,
					TimeUnit.MILLISECONDS).run();

			return;
		}

		/**
		 * Look for the finish of the task (or exception)
		 */
		public void propertyChange(PropertyChangeEvent event) {
			int vertValue = 0;
			int horzValue = 0;

			// Handle exceptions and cases where we are done
			if ((event.getPropertyName() == "state")
					&& (event.getNewValue() == Task.State.DONE)) {
				// Just return if we don't have a source
				if (event.getSource() == null) {
					return;
				}

				try {
					// Get the new wrapper
					HTMLDocumentWrapper wrapper = (HTMLDocumentWrapper) ((PropertyTask) event
							.getSource()).get();

					// Return if we don't have a wrapper
					if (wrapper == null) {
						return;
					}

					// Save the vertical and horizontal scroll positions
					vertValue = mi_ScrollPane.getVerticalScrollBar().getValue();
					horzValue = mi_ScrollPane.getHorizontalScrollBar()
							.getValue();

					// Clean up the old editor pane
					if (mi_CurrentEditorPane != null) {
						mi_CurrentEditorPane.dispose();
					}

					// Make the current document the one that we are showing
					mi_CurrentEditorPane = wrapper.getEditorPane();
					mi_ScrollPane.setViewportView(mi_CurrentEditorPane);

					// Remove the old panel
					if (mi_OldProgressPanel != null) {
						mi_OldProgressPanel
								.panelClosed(new DialogPanelEvent(this));
						remove(mi_OldProgressPanel);
						mi_OldProgressPanel = null;
					}

					// Show the new panel
					if (mi_ProgressPanel != null) {
						add(mi_ProgressPanel, BorderLayout.SOUTH);
					}

					// Redisplay the scroll panel
					this.revalidate();
					this.repaint();
					// Replace the view if it was a tree structure change, for
					// example adding a drive
					if (m_WasRefresh) {
						mi_ScrollPane.getVerticalScrollBar().setValue(
								vertValue);
						mi_ScrollPane.getHorizontalScrollBar().setValue(
								horzValue);
						m_WasRefresh = false;
					}
				} catch (ExecutionException e) {
					Trace
							.println(79, Level.INFO, "LogicalView: "
									+ "Failed to excecute selection task");

					return;
				} catch (InterruptedException e) {
					Trace.println(79, Level.INFO, "LogicalView: "
							+ "Excecution of selection task interrupted");

					return;
				} finally {
					// Remove this property listener
					((PropertyTask) event.getSource())
							.removePropertyChangeListener(this);

					// Reset the cursor from wait
					mi_Parent.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			} // Show exceptions
			else if (event.getPropertyName() == "error") {
				((Exception) event.getNewValue()).printStackTrace();

				Trace.println(79, Level.INFO, "LogicalView: "
						+ "An error occured while trying to load the "
						+ "properties");

				if ((event.getSource() != null)
						&& (event.getNewValue() instanceof Exception)) {
					Trace.printStackTrace(79, Level.INFO,
							(Exception) event.getNewValue());
				}
			}
		}
	}

	class LogicalViewTreeListener implements TreeSelectionListener {

		public void valueChanged(TreeSelectionEvent selectionEvent) {
			// remove the status 'Associated' from earlier selected node
			m_WasRefresh = false;
			m_IsTreeValueChanged = true;
			Enumeration enum1 = ((StorageArrayRootNode) m_LogicalViewTreeModel
					.getStorageArrayRootNode()).breadthFirstEnumeration();
			while (enum1.hasMoreElements()) { // go thru find the associate node
				AbstractLogicalViewTreeNode nodeToRemoveAssociate = (AbstractLogicalViewTreeNode) enum1
						.nextElement();
				if (nodeToRemoveAssociate.isAssociated()) {
					nodeToRemoveAssociate.setAssociated(false);
					m_LogicalViewTreeModel
							.nodeChanged(nodeToRemoveAssociate);
					break;
				}
			}
			m_SelectedTreePath = selectionEvent.getPath();

			if (m_SelectedTreePath != null)
				m_SelectedTreeNode = (AbstractLogicalViewTreeNode) m_SelectedTreePath
						.getLastPathComponent();

			updateMenusAndTreeViewText(m_SelectedTreePath);

			postLaunchPopupEvent(new LaunchPopupEvent(m_LogicalViewTree, 0, 0,
					-1));
		}
	}

	/**
	 * This class listens for mouse events on the Logical View.
	 */
	class TreeMouseListener extends MouseAdapter {

		/**
		 * This method is called when one of the mouse buttons are pressed while
		 * the cursor is over the tree.
		 * 
		 * @param e
		 *            the mouse event
		 */
		public void mousePressed(MouseEvent e) {
			TreePath selectedPath = null;
			AbstractLogicalViewTreeNode selectedNode = null;

			if (!e.isPopupTrigger()) {
				return;
			}

			// Get the closest path to the cursor
			selectedPath = m_LogicalViewTree.getPathForLocation(e.getX(), e
					.getY());

			if (selectedPath == null) {
				return;
			}
			m_LogicalViewTree.setSelectionPath(selectedPath);

			selectedNode = (AbstractLogicalViewTreeNode) (selectedPath
					.getLastPathComponent());

			if (selectedNode.getPopupEventType() == -1)
				return;

			// Post the launch popup event
			LaunchPopupEvent launchPopupEvent = new LaunchPopupEvent(
					m_LogicalViewTree, e.getX(), e.getY(), selectedNode
							.getPopupEventType());
			postLaunchPopupEvent(launchPopupEvent);
		}

		public void mouseReleased(MouseEvent e) {
			mousePressed(e);
		}
	}
}
