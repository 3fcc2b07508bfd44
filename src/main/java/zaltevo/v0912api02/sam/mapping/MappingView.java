package zaltevo.v0912api02.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.FindCriteria;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.MappableVolumeKey;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeModification;
import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.main.MappingsPopupMenu;
import zaltevo.v0912api02.sam.util.LaunchPopupEvent;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A class to display all of the information used in the Configure Mappings
 * window of the Storage Manager.  Contains the mapping tree and the mapping
 * table, together with the handler and popup menu for mapping actions.
 */

public class MappingView extends JPanel
{

	/**
	 * Column designators for the Mapping Table
	 */
	static final int VOLUME_NAME_COLUMN = 0;
	static final int SCOPE_COLUMN = 1;
	static final int LUN_COLUMN = 2;
	static final int VOLUME_CAPACITY_COLUMN = 3;
	static final int VOLUME_TYPE_COLUMN = 4;
	static final int COLUMN_COUNT = 5;

	static final int CONVERT_TO_MS = 1000;

	public static final int ONE_MAPPING_LEFT = 1;
	
	public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;
	public static final int NO_SELECTION_ROW = -1;

    // The MappingView has been notified once since launching the dialog.
    private boolean isNotified = false;
    
    // The maximum number of mappings per volume allowed via the GUI.
    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;
    
	public boolean getNotified()
	{
		return isNotified;
	}
	
	public void setNotified(boolean notified)
	{
		isNotified = notified;
	}
	
	// Partition modes.
	public final static int STORAGE_PARTITION_MODE = 1;
	
	public final static int VIEW_PARTITION_MODE = 2;

	/**
	 * Parameters forwarded during instantiation from <code>MainFrame</code>
	 */
	private MainFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SaInfo;
	private HelpBroker m_HelpBroker;

	private int m_DirectedDialogMode = 0; //used to indicate if this is being
	//called as part of a directed dialog or not.

    
	// A reference to the mapping tree root node
	private MappingTreeNode m_RootNode;
	private MappingTreeNode m_MappableVolumes;

	// The list of selected mappings in a table.
	private Vector m_SelectedMappings;
	
	// The component, tree or table, that last handled a selection.
	private JComponent m_LastFocusedComponent = null;
	/**
	 * GUI objects for mapping tree and table
	 */
	private JTree m_ClientTree;
	private DefaultTreeModel m_MappingTreeModel;
	private SortEnabledJTable m_MappingTable;
	private MappingTableModel m_MappingTableModel;
	private final String[] m_ColumnHeadings = new String[]{
		Resource.getString("MAPPING_HEADER_VOLUMENAME"),
		Resource.getString("MAPPING_HEADER_SCOPE"),
		Resource.getString("MAPPING_HEADER_LUN"),
		Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
		Resource.getString(
			"MAPPING_HEADER_VOLUMETYPE")};
	
	MappingsMenuHandler m_MappingsHandler;
	private JLabel m_MappingTableLabel;
	private JSplitPane m_SplitPane;
	private FindCriteria m_FindCriteria;
	private MappingTreeNode m_SelectedTreeNode;
	// This variable is updated as the table rows are clicked.
	private int m_SelectedTableRow = 0;
	
	// This variable is initialized in the constructor and updated in handleClientSelection().
	private TreePath m_SelectedTreePath;
	// The context sensitive popup menu
	public MappingsPopupMenu m_MappingsPopupMenu;

	private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

	// A collection of all the SelectionListener objects that have registered
	// their interest in receiving events when a Tree Node is selected.
	private Vector m_SelectionListeners = new Vector(1);

	// The last selection posted to the listeners.
	SelectionEvent m_CurrentSelection = null;

	// A collection of all the LaunchPopupListener objects that have registered
	// their interest in receiving events indicating a popup menu launch should occur.
	Vector m_LaunchPopupListeners = new Vector(1);

	// Icons for accessible and inaccessible volume mappings
	private Icon m_MappingIcon = Resource.getIcon(getClass(),"ICON_MAPPED_VOLUME_NODE");
	private Icon m_RestrictedMappingIcon = Resource.getIcon(getClass(),"ICON_INACCESSIBLE_VOLUME_MAPPING");

	// This frame is initialized if no hosts or clusters have been defined.
	private MappingStartUpHelp m_MappingInformationFrame = null;
	
	// This flag is updated when the user closes the
	// m_MappingInformationFrame window.
	private boolean m_DoNotDisplayMappingInfoFrame = false;

	// Cached data for the host side notify
	private VolumeModification[] m_ModifiedVolumes = null;

	// A Vector that contains Volume names of Volumes that should be flagged
	// in the Task Card as having mappings that cannot be accessed through
	// the preferred RAID controller because of a change in the host
	// connectivity.
	private Vector m_InaccessibleVolumes = new Vector();

    // The viewport used to recalculate the table size when adding a new
    // row.
    private JViewport m_TableViewPort = null;
    
    // A variable to keep track of the number of mappable volumes . 
    private int m_NumMappableVolumes = 0;
    
	/**
	 * Constructor for <code>MappingView</code>
	 *
	 * @param parent				the parent window, <code>MainFrame</code>
	 * @param facade				the Storage Array facade
	 * @param helpBroker			the help system broker
	 * @param directed_dialog_mode	the directed dialog mode
	 */
	public MappingView(
		StorageArrayFacade facade,
		MainFrame parent,
		HelpBroker helpBroker,
		int directed_dialog_mode)
	{
		m_Parent = parent;

		m_Facade = facade;
		m_SaInfo = m_Facade.getStorageArrayInfo();
		m_SelectedMappings = new Vector();
		m_HelpBroker = helpBroker;

		m_DirectedDialogMode = directed_dialog_mode;

		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpKey(
				this,
				"spool_main_screen",
				null);
		}

		// Set up the table
		m_MappingTableModel = new MappingTableModel(this);
		m_MappingTable = new SortEnabledJTable(m_MappingTableModel);
		setInitialTableWidths();
		m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight() + 2);
		m_MappingTable.setBackground(UIManager.getColor("window"));
		m_MappingTable.setShowGrid(false);
		m_MappingTable.setDefaultRenderer(Object.class,
				new MappingTableRenderer(this));

		//One selection of a row at once.
		m_MappingTable
		.getSelectionModel()
		.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Setup tree and tree model
		m_RootNode = new MappingTreeNode("");

		m_RootNode.setType(0); // storage array

		m_MappingTreeModel = new DefaultTreeModel(m_RootNode);

		m_ClientTree = new JTree(m_MappingTreeModel);
		m_ClientTree.setBackground(UIManager.getColor("window"));

		m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
		
		m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
		m_ClientTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());
		m_ClientTree.addFocusListener(new MappingTreeFocusHandler());
		m_ClientTree.addMouseListener(new MappingTreeMouseListener(this));
		m_ClientTree.setEditable(false);
		m_ClientTree.setShowsRootHandles(false);

		//Set row height
		m_ClientTree.setRowHeight(25);
		m_ClientTree.setLargeModel(true);
		ToolTipManager.sharedInstance().registerComponent(m_ClientTree);
  
		// Add action listeners and keyboard actions
		ActionListener expand = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				TreePath selected_path = m_ClientTree.getSelectionPath();
				if (selected_path != null)
				{
					m_ClientTree.expandPath(selected_path);
				}
			}
		};
		m_ClientTree.registerKeyboardAction(expand,
			KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ActionListener collapse = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				TreePath selected_path = m_ClientTree.getSelectionPath();
				if (selected_path != null)
				{
					m_ClientTree.collapsePath(selected_path);
				}
			}
		};
		m_ClientTree.registerKeyboardAction(collapse,
			KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		/**
		 * The enter key is no-op on the tree
		 */
		ActionListener no_op_listener = new ActionListener() 
			{
			public void actionPerformed(ActionEvent e)
				{
					// no op
				}
			};

		m_ClientTree.registerKeyboardAction(no_op_listener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				JComponent.WHEN_FOCUSED);
		
		//Set up table listeners and containers
		m_MappingTable.getSelectionModel().addListSelectionListener(
			new MappingTableListener());

		m_MappingTable.addMouseListener(new MappingTableMouseListener(this));

		m_MappingTable.addFocusListener(new MappingTableFocusHandler());

		JPanel tablePanel = new JPanel();

		tablePanel.setLayout(new BorderLayout());

		m_MappingTableLabel = new WorkaroundJLabel();
		updateMappingTableLabel(m_SaInfo);
		m_MappingTableLabel.setOpaque(true);
		m_MappingTableLabel.setBorder(new EmptyBorder(0, 2, 0, 0));

		tablePanel.add(m_MappingTableLabel, BorderLayout.NORTH);

		JScrollPane tableScrollPane = new JScrollPane(m_MappingTable);
		JViewport viewPort = tableScrollPane.getViewport();
		viewPort.setBackground(m_MappingTable.getBackground());
		viewPort.setOpaque(true);
		m_TableViewPort = viewPort;
		
		tablePanel.add(
			tableScrollPane,
			BorderLayout.CENTER);

		// Match the panel background to the table background.
		tablePanel.setBackground(m_MappingTable.getBackground());

		// Add the tree panel
		JPanel treePanel = new JPanel();
		treePanel.setLayout(new BorderLayout());

		JComponent treeLabel = new WorkaroundJLabel(
			Resource.getString("MAPPING_TREE_LABEL"));
		treeLabel.setOpaque(true);
		treeLabel.setBorder(new EmptyBorder(0, 2, 0, 0));

		treePanel.add(treeLabel, BorderLayout.NORTH);
		treePanel.add(new JScrollPane(m_ClientTree), BorderLayout.CENTER);

		setLayout(new BorderLayout());
		m_SplitPane = new JSplitPane(
			JSplitPane.HORIZONTAL_SPLIT,
			treePanel,
			tablePanel);

		// Add the split pane 
		add(m_SplitPane, BorderLayout.CENTER);

		registerKeyboardAction(new DeleteListener(),
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false),
			JComponent.WHEN_IN_FOCUSED_WINDOW);
						
		// This goes here so notify() will have root nodes set up
		createRootNode();

		// Set the default selection
		m_ClientTree.setSelectionRow(0);// default select the root

		m_SelectedTreePath = m_ClientTree.getSelectionPath();

		m_MappingsHandler = new MappingsMenuHandler(
			m_Facade,
			m_Parent,
			m_HelpBroker,
			m_ClientTree);

		m_MappingsPopupMenu = new MappingsPopupMenu(
			m_ActionHandlerRedirector,
			m_Parent,
			m_Facade,
			m_HelpBroker,
			m_ClientTree);
	}

    public void dispose() {
    	//remove the listener
    	unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
    	unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));    	
    	m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    	m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    	m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
    	m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
    	closeMappingStartUpHelp();
    }

	/**
	 * Find the next element that matches the find criteria previously
	 * set up in the dialog.  The search starts after the current selection
	 * and wraps around to the start of the tree.
	 *
	 * @param  fda_workaround_window	the workaround for FDA focus problems
	 */
	public void find(Window fda_workaround_window)
	{
		// The next selection method selects the next object.
		boolean node_found = false;

		MappingTreeNode node = (MappingTreeNode) m_MappingTreeModel.getRoot();
		Enumeration tree_enum = node.preorderEnumeration();
		TreePath selection_path = m_ClientTree.getSelectionPath();
		MappingTreeNode current_node = node;
		Object[] path_objects;
		Vector visited_nodes = new Vector();

		if (selection_path != null)
		{
			path_objects = selection_path.getPath();
		}
		else
		{
			path_objects = new TreePath(node).getPath();
		}

		MappingTreeNode last_selected = (MappingTreeNode) path_objects[path_objects.length - 1];

		try
		{
			current_node =
				(MappingTreeNode) tree_enum.nextElement(); // root
			
        	while (tree_enum.hasMoreElements() 
					&& current_node != last_selected)
			{
				// Run through the tree until the last selected node is
				// returned.
				visited_nodes.addElement(current_node);
				current_node = (MappingTreeNode) tree_enum.nextElement();
			}
			// Add the current node that now contains the last selected
			// node to the visited nodes.
			visited_nodes.addElement(current_node);
			// Now at the location of the last match, the next iteration
			// of the while statement will return the next element in
			// the tree.
			while (tree_enum.hasMoreElements())
			{
				current_node =
					(MappingTreeNode) tree_enum.nextElement();
				if (matchesCriteria(current_node))
				{
					// We have found a valid node.  Skip out.
					node_found = true;
					break;
				}
			}
		}
		catch (Exception e)
		{

		}

		// If nothing was found after the last selected node, wrap around
		// and search the nodes from the start of the tree up to and
		// including the last selected node.
		int i;

		for (i = 0; i < visited_nodes.size() && !node_found; i++)
		{
			current_node =
				(MappingTreeNode) visited_nodes.elementAt(i);
			if (matchesCriteria(current_node))
			{
				// We have found a valid node.  Skip out.
				node_found = true;

				break;
			}
		}
		if (!node_found)
		{
			MessageBox mb =
				new MessageBox(
					fda_workaround_window,
					Resource.getString(
						"MB_NO_NODE_FOUND_TITLE"),
					Resource.getString("MB_NO_NODE_FOUND_TEXT"),
					2,
					4,
					10);
			mb.setVisible(true);
		}
		else
		{
			// We have a valid node so select it.
			m_ClientTree.setSelectionPath(new TreePath(current_node.getPath()));
			m_ClientTree.scrollPathToVisible(new TreePath(current_node.getPath()));
		}
	}

	/**
	 * Save the find criteria specifics that are not saved in the
	 * find criteria.
	 *
	 * @param  find_criteria	the FindCriteria object set up in the dialog
	 */
	public void setFindCriteria(FindCriteria find_criteria)
	{
		m_FindCriteria = find_criteria;
	}

	/**
	 * Accessor method to get the find criteria.
	 *
	 * @return    the FindCriteria object constructed in the dialog
	 */
	public FindCriteria getFindCriteria()
	{
		return m_FindCriteria;
	}

	/**
	 * Compare the specific criteria with the find criteria of the
	 * input node.  This checks node type specific parts _and_ a case
	 * insensitive substring "find" search against the node label.
	 *
	 * @param	compare_node_object	the tree node being compared
	 * @return	true if node satisfies criteria, otherwise false
	 */
	private boolean matchesCriteria(MappingTreeNode compare_node_object)
	{
		boolean is_find_match = false;
		boolean is_raid_match = false;
		boolean is_capacity_match = false;
		long compare_capacity = -1;
		
		int capacity_measure = m_FindCriteria.getCapacityOperator();

		Object compare_node = compare_node_object.getInfoObject() ;
		// Collect the criteria settings
		RAIDLevel raid_criteria = m_FindCriteria.getRaidLevel();
		RAIDLevel compare_raid_level = null;

		String label_criteria = m_FindCriteria.getUserLabel();
		String compare_user_label = null;

		long capacity_criteria = m_FindCriteria.getVolumeCapacity();

		switch (compare_node_object.getType())
		{
			case 1: // cluster
				
				compare_user_label = ((ClusterInfo)compare_node).getClusterLabel().toLowerCase();
				break;
			case 2: // host
				compare_user_label = ((HostInfo)compare_node).getHostLabel().toLowerCase();
				break;
			case 3: // host port
				compare_user_label = ((HostPortInfo)compare_node).getHostPortLabel().toLowerCase();
				break;
			case 20: // standard volume
				compare_capacity = ((VolumeInfo)compare_node).getCapacity();
				compare_raid_level = ((VolumeInfo) compare_node).getRaidLevel();
				compare_user_label = ((VolumeInfo) compare_node).getUserAssignedLabel().toLowerCase();
				break;
			case 21: // snapshot volume
				Object base = ( (SnapshotVolumeInfo) compare_node).getBaseVolumeInfo();

				if (base instanceof VolumeInfo)
				{
					compare_capacity = ((VolumeInfo) base).getCapacity();
					compare_raid_level = ((VolumeInfo) base).getRaidLevel();
				}

				compare_user_label = ((SnapshotVolumeInfo) compare_node).getUserAssignedLabel().toLowerCase();
				break;
			case 22: // access volume
				compare_user_label = Resource.getString("ACCESS_VOLUME").toLowerCase();
				break;
			default:
				break;
        }

		// See if the user label should match
		if (label_criteria != null
			&& compare_user_label != null
			&& compare_user_label.indexOf(
				label_criteria.toLowerCase())
				>= 0)
		{
			is_find_match = true;
		}
		// See if the RAID level should match
		if (raid_criteria != null
			&& compare_raid_level != null
			&& raid_criteria.getValue() == compare_raid_level.getValue())
		{
			is_raid_match = true;
		}
		// See if the capacity should match

		if (capacity_criteria >= 0 && compare_capacity >= 0)
		{
			switch(capacity_measure)
			{
				case 0: // less than
					is_capacity_match = compare_capacity < capacity_criteria; 
					break;
				case 1: // greater than
					is_capacity_match = compare_capacity > capacity_criteria; 
					break;
				default:
					break;
			}
		}
		// See if all searchable details match (they've searched for
		// at least one search field)
		if (
			(label_criteria != null
				&& is_find_match
				&& raid_criteria == null
				&& capacity_criteria < 0)
				|| (label_criteria != null
					&& is_find_match
					&& raid_criteria != null
					&& is_raid_match
					&& capacity_criteria < 0)
				|| (label_criteria != null
					&& is_find_match
					&& raid_criteria == null
					&& capacity_criteria >= 0
					&& is_capacity_match)
				|| (label_criteria == null
					&& raid_criteria != null
					&& is_raid_match
					&& capacity_criteria < 0)
				|| (label_criteria == null
					&& raid_criteria == null
					&& capacity_criteria >= 0
					&& is_capacity_match
				)
			)
		{
			return true;
		}
		return false;
	}

	/**
	 * Set up the widths for the columns in the mapping table.
	 */
	private void setInitialTableWidths()
	{
		TableColumn current_column;
		TableCellRenderer renderer =
			m_MappingTable.getDefaultRenderer(Object.class);

		// Volume Name
		current_column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_NAME_COLUMN]);
		current_column.setPreferredWidth(
			renderer.getTableCellRendererComponent(
				m_MappingTable,
				m_ColumnHeadings[VOLUME_NAME_COLUMN],
				false,
				false,
				0,
				0).getPreferredSize().width);
		current_column.sizeWidthToFit();

		// Scope
		current_column = m_MappingTable.getColumn(m_ColumnHeadings[SCOPE_COLUMN]);
		current_column.setPreferredWidth(
			renderer.getTableCellRendererComponent(
				m_MappingTable,
				Resource.getString("TREE_DEFAULT_CLUSTER"),
				false,
				false,
				0,
				0).getPreferredSize().width);
		current_column.sizeWidthToFit();

		// LUN
		current_column = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);
		current_column.setPreferredWidth(
			renderer.getTableCellRendererComponent(
				m_MappingTable,
				m_ColumnHeadings[LUN_COLUMN],
				false,
				false,
				0,
				0).getPreferredSize().width);
		current_column.sizeWidthToFit();

		// Capacity
		current_column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);
		current_column.setPreferredWidth(
			renderer.getTableCellRendererComponent(
				m_MappingTable,
				m_ColumnHeadings[VOLUME_CAPACITY_COLUMN],
				false,
				false,
				0,
				0).getPreferredSize().width);
		current_column.sizeWidthToFit();

		// Volume type
		current_column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);
		current_column.setPreferredWidth(
			renderer.getTableCellRendererComponent(
				m_MappingTable,
				m_ColumnHeadings[VOLUME_TYPE_COLUMN],
				false,
				false,
				0,
				0).getPreferredSize().width);
		current_column.sizeWidthToFit();
	}

	/**
	 * Update the storage partition label.
	 */
	private void updateMappingTableLabel(StorageArrayInfo sa_info)
	{
		//Get the maximum and defined numbers of partitions for the table label
		int max_partitions = sa_info.getFeatureParameters().getMaxPartitionCount() ;
		int defined_partitions = sa_info.getDefinedPartitionCount();	   

		Object[] i = new Object[] { new Integer(max_partitions), new Integer(defined_partitions)};
		m_MappingTableLabel.setText(MessageFormat.format(Resource.getString(
				"MAPPING_TABLE_LABEL"), i));
	}
	/*
	 * Set up anything that needs to be before the frame can be made visible.
	 * Things like the focus and the split pane are set up here.
	 */
	public void doThisBeforeVisible() {
	    // Ensure focus is in the Client Tree Panel.
	    m_ClientTree.requestFocus();

	    // Set the divider location.
	    m_SplitPane.setDividerLocation(300);
	    m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
	}

	public JTree getClientTree()
	{
		return m_ClientTree;
	}

	/**
	 * Get the MappingsMenuHandler for this MappingsView instance.
	 *
	 * @return the MappingsMenuHandler for this MappingsView instance.
	 */	
	public MappingsMenuHandler getMappingsHandler()
	{
		return m_MappingsHandler;
	}
	
	public void addSelectionListener(SelectionListener listener)
	{
		if (!m_SelectionListeners.contains(listener))
		{
			m_SelectionListeners.addElement(listener);
		}
	}
	
	
	public void addLaunchPopupListener(LaunchPopupListener listener)
	{
		if (!m_LaunchPopupListeners.contains(listener))
		{
			m_LaunchPopupListeners.addElement(listener);
		}
	}
	
	
	private void postLaunchPopupEvent(LaunchPopupEvent e)
	{
		for (int i = 0; i < m_LaunchPopupListeners.size(); i++)
		{
			((LaunchPopupListener) m_LaunchPopupListeners.elementAt(i)).performPopup(e);
		}
	}
	
	
	public void removeSelectionListener(SelectionListener listener)
	{
		m_SelectionListeners.removeElement(listener);
	}
	
	
	public void postCurrentSelection()
	{
		if (m_LastFocusedComponent == m_ClientTree)
		{
			// post tree selection
			handleClientSelection(
					new TreeSelectionEvent(
							m_ClientTree,
							m_ClientTree.getSelectionPath(),
							true, // is new
							m_ClientTree.getLeadSelectionPath(),
							m_ClientTree.getLeadSelectionPath()));
		}
		else if (m_LastFocusedComponent == m_MappingTable)
		{
			// post table selection
			handleMappingSelection(
					new ListSelectionEvent(
							m_MappingTable,
							m_MappingTable.getSelectedRow(),
							m_MappingTable.getSelectedRow(),
							false));
		}
	}

	/**
	 * Show the mapping start-up help window if no hosts or clusters are
	 * defined and a partitions feature is enabled.
	 *
	 * @param parentFrame the frame to center the help window over
	 */
	public void validateTopologyExists(Frame parentFrame)
	{
	    // If no hosts or clusters have been defined, inform the user,
	    // unless the user has selected the Do Not Display this Window
	    // again box (set in closeMappingStartUpHelp())
	    if (!m_DoNotDisplayMappingInfoFrame
	            && ((m_SaInfo.getHostInfos().length == 0)
	            && (m_SaInfo.getClusterInfos().length == 0))
	            && m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled()) {
	        

	        // Inform the user that there are no hosts defined.
	        m_MappingInformationFrame =
	            new MappingStartUpHelp(
	        		new WorkaroundImageIcon(((ImageIcon) SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE")).getImage()),
	                    Resource.getString("DIALOG_MAPPING_INFORMATION"),
	                    Resource.getString("PARTITION_WIZARD_NO_HOSTS"));
	        
	        
	        // Open the mapping frame over the current frame.
	        m_MappingInformationFrame.centerOverWindow(parentFrame);
	        m_MappingInformationFrame.setVisible(true);
	    }
	}
	/**
	 * Check whether a topology exists without showing any window.
	 *
	 * @return false if no hosts or clusters are defined and a partitions
	 * feature is enabled, otherwise true
	 */
	public boolean validateTopologyExists()
	{
	    // See validateTopologyExists( Frame ) for comments
	    if (((m_SaInfo.getHostInfos().length == 0))
		  && (m_SaInfo.getClusterInfos().length == 0))
		{
	        if (m_Facade.getStorageArrayInfo()
	                .isAnyPartitionsFeatureEnabled())
	        {
	            return false;
	        }
		}
	    return true;
	}
	/*
	 * This notify is used when the caller has volumes that have been modified.
	 * We cache the volume modifications before calling the non-customized
	 * notify.
	 */
	public void notify(StorageArrayInfo new_sa_info, VolumeModification[] m_ModifiedVolumes)
	{
		this.m_ModifiedVolumes = m_ModifiedVolumes;
		notify(new_sa_info);
	}
	
	public void notify(StorageArrayInfo new_sa_info)
	{
		m_SaInfo = new_sa_info;

		//Update tree Modal and table modal
		populateTree();
		
		if (m_LastFocusedComponent == m_ClientTree &&
		         null ==  m_ClientTree.getSelectionPath())
		{
			// set a selection of default cluster on a notify from remote
			// side
			m_ClientTree.setSelectionRow(1);			
		}

		m_MappingTableModel.showAssociatedMappings(
			(MappingTreeNode) m_SelectedTreePath.getLastPathComponent());

		updateMappingTableLabel(m_SaInfo);
		
		//Sets up the selection if anything happened.
		if (m_LastFocusedComponent != m_ClientTree)
		{
			if (m_MappingTable.hasFocus())
			{
				if (m_SelectedTableRow >= 0
						&& m_MappingTable.getRowCount() > m_SelectedTableRow)
				{
					m_MappingTable.setRowSelectionInterval(
						m_SelectedTableRow,
						m_SelectedTableRow);
				} else
				{
					m_MappingTable.clearSelection();
				}
			} else
			{
				//Sets up the focus
				m_MappingTable.requestFocus();
			}
		}
	}

	/**
	 * Handle a selection of a row in the mapping table view.
	 *
	 * @param  e	the ListSelectionEvent to handle
	 */
	public void handleMappingSelection(ListSelectionEvent e)
	{
		// This handles table row selections only.  A table row is
		// selected when the user clicks on a mapping or moves through
		// a mapping by using the arrow keys.  This is the final
		// result of a selection -- the last row viewed.
		if (e.getValueIsAdjusting())
		{
			return;
		}
		if(m_MappingTable.getSelectionModel().getMinSelectionIndex() != -1)
		{
			// Clear the tree selection when the table takes over the selection
			if (m_LastFocusedComponent != m_MappingTable)
			{
				m_ClientTree.clearSelection();
			}

			m_LastFocusedComponent = m_MappingTable;

			LunMappingInfo mapping =
				(LunMappingInfo) (m_MappingTable.getSelectedObjects())[0];

			postSelectionEvent(
				new SelectionEvent(
					m_MappingTable,
					mapping));
		}
	}
	
	/**
	 * Close the mapping start up helper window and remember the state of the 
	 * Do Not Display This Window Again checkbox for future use.  This method
	 * is called internally when the window is closed by the user or this
	 * method can be called from external classes, to close the window. 
	 */
	public void closeMappingStartUpHelp()
	{
		// First update the flag.
		
		if (m_MappingInformationFrame != null)
		{
			// Update this flag so next time the MappingView panel
			// is notified about changes to the sa_info object it
			// knows the user is not interested in mapping defined
			// guide.
			m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
			m_MappingInformationFrame.dispose();
			m_MappingInformationFrame = null;
		}
	}

	/**
	 * Post the current selection as an event for those listening
	 *
	 * @param e the SelectionEvent representing the object selected
	 */
	private void postSelectionEvent(SelectionEvent e)
	{
		// Save this info
		m_CurrentSelection = e;

		for (int i = 0; i < m_SelectionListeners.size(); i++)
		{
			((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(e);
		}
	}
	/**
	 * Creates only the root node which is later refilled.
	 */
	private void createRootNode()
	{
		// Root Node format Resource depends on storage array there is
		Object[] i = new Object[1];

		i[0] = m_SaInfo.getUserAssignedLabel();

		if (((String) i[0]).length() < 1)
		{
			i[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
		}

		MappingTreeNode node = new MappingTreeNode(MessageFormat.format(Resource.getString(
			"ROOT_NODE_STORAGE_ARRAY"), i));

		node.setType(0); // storage array
		// Update the existing root node with the new label
		MappingTreeNode oldRoot = (MappingTreeNode) m_MappingTreeModel.getRoot();
		oldRoot.update(node);
		m_MappingTreeModel.nodeChanged(oldRoot);
	}

	/**
	 * Rebuild the mapping tree from the current storage array info,
	 * reusing existing nodes where possible.
	 */
	private void populateTree()
	{
		// Root Node format Resource depends on storage array there is
		Object[] i = new Object[1];
		
		MappingTreeNode newRoot = null;
		
		MappingTreeNode oldRoot = (MappingTreeNode) m_MappingTreeModel.getRoot();

		setChildNodesInactive(null);


		i[0] = m_SaInfo.getUserAssignedLabel();

		if (((String) i[0]).length() < 1)
		{
			i[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
		}
		newRoot = new MappingTreeNode(MessageFormat.format(Resource.getString(
			"ROOT_NODE_STORAGE_ARRAY"), i));
		newRoot.setType(0); // storage array
		
		oldRoot.update(newRoot);
		m_MappingTreeModel.nodeChanged(oldRoot);
		addMappableVolumes(oldRoot);//FIRST GET THE MAPPABLE VOLUMES ATTACHED

		//Add the default cluster node by itself, then add the LUN mappings
		MappingTreeNode defNode = new MappingTreeNode(Resource.getString("TREE_DEFAULT_CLUSTER"));
		defNode.setType(4); // default group

		defNode = addNodeToDataModel(oldRoot, defNode);
		
		//Add the default mappings to the default cluster
		Thread.yield();
		addVolumesToNode(defNode);

		//Get information here because it will be used a lot below.
		HostInfo[] hostInfos = m_SaInfo.getHostInfos();
		ClusterInfo[] clusterInfos = m_SaInfo.getClusterInfos();

		//First add the SA controlled clusters directly under the default cluster
		int cl = 0;
		MappingTreeNode clusterNode;
		MappingTreeNode addedClusterNode;
		String currentClusterLabel = null;
        for (cl = 0; cl < clusterInfos.length; cl++)
		{
			if (clusterInfos[cl].getIsSAControlled())
			{
				i[0] = clusterInfos[cl].getClusterLabel();
				currentClusterLabel = MessageFormat.format(Resource.getString(
					"CLUSTER_NODE_LABEL"), i);
				clusterNode= new MappingTreeNode(currentClusterLabel);
				clusterNode.setType(1); // cluster
				clusterNode.setInfoObject(clusterInfos[cl]);
				
				addedClusterNode = addNodeToDataModel(defNode, clusterNode);
				if (addedClusterNode.equals(clusterNode))
				{
					m_ClientTree.scrollPathToVisible(new TreePath(clusterNode.getPath()));
				}
					
				// Add the volumes to the node.
				addVolumesToNode(addedClusterNode);
				//Then add the hosts
				
				addHostsToHostGroup(addedClusterNode, hostInfos);		
			}
		}

		Thread.yield();

        //Add the Default Hosts (SA Controlled) to default cluster
		addHostsToHostGroup(defNode, hostInfos);

		// Add the Cluster subtrees that are not SA Controlled to the root
		for (cl = 0; cl < clusterInfos.length; cl++)
		{
			if (!clusterInfos[cl].getIsSAControlled())
			{
				i[0] = clusterInfos[cl].getClusterLabel();
				currentClusterLabel =  MessageFormat.format(Resource.getString(
					"CLUSTER_NODE_LABEL"), i);
				clusterNode = new MappingTreeNode(currentClusterLabel);
				clusterNode.setType(1); // cluster
				clusterNode.setInfoObject(clusterInfos[cl]);
				clusterNode = addNodeToDataModel(oldRoot, clusterNode);
				
				addVolumesToNode(clusterNode);
				
				// Then add the hosts
				addHostsToHostGroup(clusterNode, hostInfos);		
			}
		}
		
		Thread.yield();

		// Add the hosts that are not SA Controlled to the root
		addHostsToHostGroup(oldRoot, hostInfos);

		Thread.yield();
        // Remove nodes that may have become inactive during the previous
        // phase of getting the changes.
        removeInactiveChildNodes( null );

		//Expand the root node
		if (!m_ClientTree.isExpanded(0))
		{
			m_ClientTree.expandRow(0);
		}
	}

	/**
	 * Below are the methods that fill in the mapping tree.
	 */
	private void addVolumesToNode(MappingTreeNode parentNode)
	{
		// Determine association type & use appropriate LunMappings
		// collection. Collect Default mappings
		LunMappingInfo[] inheritedLunMapInfos = null;
		LunMappingInfo[] localLunMapInfos = null;
		Vector temp = null;
		
		inheritedLunMapInfos = new LunMappingInfo[0];
		temp = new Vector();

		//Start the parent node off as false, it'll be set TRUE below if there's going to be
		//a partition set under this node
		parentNode.setPartitionNode(false);
		switch (parentNode.getType())
		{
			// Clusters and their children inherit Default and Cluster mappings
			case 1: // cluster
			{
				ClusterInfo clInfo = (ClusterInfo) parentNode.getInfoObject();
				if (clInfo.getIsSAControlled())
				{
					MappingTreeNode defNode = (MappingTreeNode) ( parentNode.getParent());
					inheritedLunMapInfos = defNode.getLunMappings();
				}
				localLunMapInfos = clInfo.getMappings(m_SaInfo);

			}
				break;
				// Hosts inherit Default, Cluster, and Host mappings
			case 2: // host
				HostInfo hInfo = (HostInfo) parentNode.getInfoObject();
				localLunMapInfos = hInfo.getMappings(m_SaInfo);

				MappingTreeNode iNode = (MappingTreeNode) parentNode.getParent();
				while (iNode.getType() != 0)
				{
					LunMappingInfo[] tempLunMapInfos = iNode.getLunMappings();
					for (int tmpmp = 0; tmpmp < tempLunMapInfos.length; tmpmp++)
					{
						if (!temp.contains(tempLunMapInfos[tmpmp]))
						{
							temp.addElement(tempLunMapInfos[tmpmp]);
						}
					}
					iNode = (MappingTreeNode) iNode.getParent();
				}

				inheritedLunMapInfos = new LunMappingInfo[temp.size()];
				temp.copyInto(inheritedLunMapInfos);
				break;
			case 4: // default group
				// Handle default cluster specially
				localLunMapInfos = LunMappingInfo.getDefaultMappings( m_SaInfo );

				break;
			default:
				// Do nothing
				return ;
		}

		//set the partition flag.
		boolean foundPartition = false;
		
		int mpi = 0;
		for (; mpi < inheritedLunMapInfos.length; mpi++)
		{
			parentNode.addMappedVolume(inheritedLunMapInfos[mpi]);
		}
		
		for (mpi = 0; mpi < localLunMapInfos.length; mpi++)
		{
			//determine if this is a partition set
			if (!foundPartition)
			{
				//The default group is never a partition node
				if (parentNode.getType() != 4)
				{
					/*
					 * A parent node is only set as partition node if
					 * it has more than one mapping or exactly one mapping
					 * that is not an access volume mapping.
					 */
					if ( localLunMapInfos.length > ONE_MAPPING_LEFT  ||
						(localLunMapInfos.length == ONE_MAPPING_LEFT &&
						 localLunMapInfos[mpi].getMappingType() != 2)) // access mapping
					{
						foundPartition = true;
						parentNode.setPartitionNode(foundPartition);
					}
				}
			}
			
			parentNode.addMappedVolume(localLunMapInfos[mpi]);
			
		}
	}

	private void addHostPortsToHosts(MappingTreeNode hostNode)
	{
		// Add a host port group node with the host's ports under the host node.

		//Get the mappings on the host
		LunMappingInfo[] lunMaps = hostNode.getLunMappings();

		int i = 0;
		Object[] obj = new Object[1];

		Vector tempHostPortsNodes = new Vector();

		String currentHostPortLabel = null;

		ManagementObjectReference mor = ((HostInfo) hostNode.getInfoObject()).getReference();
		//Add the nodes if the object reference that they're representing matches it to the
		//host in question
		HostPortInfo[] hi = m_SaInfo.getHostPortInfos();
		for (i = 0; i < hi.length; i++)
		{
			if (mor.equals(hi[i].getHostRef()))
			{
				//Set up the label for the host port
				obj[0] = hi[i].getHostPortLabel();
				currentHostPortLabel = MessageFormat.format(Resource.getString(
					"PORT_NODE_LABEL"), obj);
				MappingTreeNode portNode = new MappingTreeNode(currentHostPortLabel);
				portNode.setType(3); // host port
				portNode.setInfoObject(hi[i]);
				tempHostPortsNodes.addElement(portNode);
			}
		}

		// Add only if host ports exist
		if (tempHostPortsNodes.size() > 0)
		{
			//Set up the type as Host Port group
			MappingTreeNode hostPortGroupNode = new MappingTreeNode(Resource.getString(
				"NODE_HOST_PORT_GROUP"));
			hostPortGroupNode.setType(9); // host port group
			hostPortGroupNode.setHostOnHostPortGroup((HostInfo) hostNode.getInfoObject());
			hostPortGroupNode = addNodeToDataModel(hostNode, hostPortGroupNode);

			//Copy the host's mappings to the group
			for (int lG = 0; lG < lunMaps.length; lG++)
			{
				hostPortGroupNode.addMappedVolume(lunMaps[lG]);
			}

			MappingTreeNode[] tempHost = new MappingTreeNode[tempHostPortsNodes.size()];
			tempHostPortsNodes.copyInto(tempHost);
			for (int hST = 0; hST < tempHost.length; hST++)
			{
				if ( addNodeToDataModel(hostPortGroupNode,
					tempHost[hST]).equals(tempHost[hST]) )
				{
					m_ClientTree.scrollPathToVisible(new TreePath(tempHost[hST].getPath()));
				}

			}
		}
	}
	private void addHostsToHostGroup(MappingTreeNode nodeToAddToo, HostInfo[] hosts)
	{
		Object[] i = new Object[1];
		int hsi = 0;
		HostInfo h1 = null;
		ClusterInfo cl = null;
		MappingTreeNode tempHostNode = null;
		MappingTreeNode addedHostNode = null;

		String currentHostLabel = null;

		//For further specification of group that we're filling
		if (nodeToAddToo.getType() == 1) // cluster
		{
			cl = (ClusterInfo) ((MappingTreeNode) nodeToAddToo).getInfoObject();
		}

		for (hsi = 0; hsi < hosts.length; hsi++)
		{
			h1 = hosts[hsi];
			//The host belongs here if it is attached to the same cluster as
			//this node and either:
			// 1. this node is a cluster
			// 2. this node is the default group and the host is SA controlled
			// 3. this node is the root and the host is not SA controlled
			boolean belongsToNode = (cl == h1.getClusterInfo())
				&& (nodeToAddToo.getType() == 1
					|| (nodeToAddToo.getType() == 4 && h1.getIsSAControlled())
					|| (nodeToAddToo.getType() == 0 && !h1.getIsSAControlled()));
			if (belongsToNode)
			{

				//Set up the container right and add the tempNodes
				i[0] = hosts[hsi].getHostLabel();
				currentHostLabel =  MessageFormat.format(Resource.getString(
					"HOST_NODE_LABEL"), i);
				tempHostNode = new MappingTreeNode(currentHostLabel);
				tempHostNode.setType(2); // host
				tempHostNode.setInfoObject(h1);
				addedHostNode = addNodeToDataModel(nodeToAddToo, tempHostNode);
				if( addedHostNode.equals(tempHostNode) )
				{
					m_ClientTree.scrollPathToVisible(new TreePath(tempHostNode.getPath()));
				}
				addVolumesToNode(addedHostNode);
				addHostPortsToHosts(addedHostNode);
			}
		}
	}
  
	private void addMappableVolumes(MappingTreeNode oldRoot)
	{
		Object[] i = new Object[3];
		
		String currentVolumeLabel = null;
		
		MappingTreeNode tempVolumeNode = null;

		//Get the sorted mappable volumes from the parent frame
		TreeMap mappableVolumes = m_Parent.getSortedMappableVolumes();

		//Add a subtree for mappable volumes
		m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
		m_MappableVolumes.setType(5); // mappable volumes
		m_MappableVolumes = addNodeToDataModel(oldRoot, m_MappableVolumes);
        
        // Keep a count of the number of mappable volumes
        m_NumMappableVolumes = mappableVolumes.size();

        // Add a node for each mappable volume in key order.
		Set keys = mappableVolumes.keySet();
		Iterator mi = keys.iterator();
		while( mi.hasNext() )
		{
		    MappableVolumeKey key = (MappableVolumeKey)mi.next();
		    
			i[0] = key.getUserLabel();
            
	        currentVolumeLabel = MessageFormat.format(Resource.getString(
	        	"NODE_VOLUME_SINGLE_MAPPING"), i);
	        tempVolumeNode = new MappingTreeNode(currentVolumeLabel);

	        if (key.getType() == 0)
	        {
	            tempVolumeNode.setType(20); // standard volume
	        } else {
	            tempVolumeNode.setType(21); // snapshot volume
	        }
	        
	        tempVolumeNode.setInfoObject(key.getInfoObject());
			//Add these to the mappable volume node, so if they get mapped later, the information of the parent still comes with them
			addNodeToDataModel(m_MappableVolumes, tempVolumeNode); 
		}
	} 

	private MappingTreeNode addNodeToDataModel(MappingTreeNode parent, 
											   MappingTreeNode newNode)
	{
		boolean addNode = true;
		MappingTreeNode tempNode = null;
		int size = parent.getChildCount();
		for (int a = 0; a < size; a++)
		{
			tempNode = (MappingTreeNode) parent.getChildAt(a);
			if (!tempNode.isActive() && tempNode.equals(newNode))
			{
				addNode = false;
				break;
			}
		}
		

		if (addNode)
		{
			m_MappingTreeModel.insertNodeInto(
				newNode,
				parent,
				parent.getChildCount());
			tempNode = newNode;			
		}
		else
		{
			//If it does get updated, send the model news!
			tempNode.update(newNode);
			//If it's been deactivated, make it active because its in use now
			tempNode.setActive(true);
			if (tempNode.isDifferent(newNode))
			{
				
				m_MappingTreeModel.nodeChanged(tempNode);
			}
		}

		return tempNode;

	}
    // Mark all child nodes as inactive.  These will become active as they
    // are found during notify.
    private void setChildNodesInactive(MappingTreeNode node)
    {
    	MappingTreeNode child = null;
        if (null == node)
        {
            // Start with the root node.
            node = (MappingTreeNode) m_MappingTreeModel.getRoot();
            
        }
        // Set this node to inactive -- caller is responsible for marking
        // the top node for a subtree as active if that is desired.
        node.setActive(false);
        
        // Process all children
        for (int i = 0; i < node.getChildCount(); ++i)
        {
            child = (MappingTreeNode) node.getChildAt(i);
            setChildNodesInactive((MappingTreeNode)child);
        }
    }
	// Check the children of the given node in the tree model.
	// If they are active nodes, then they should still appear in the tree.
	// Otherwise the subtree starting at the inactive node is removed.
	private void removeInactiveChildNodes(MappingTreeNode node)
	{
		TreePath tempPath = null;
		MappingTreeNode tempNode = node;
		TreeNode tempParent = null;
		int newRow = 0;
		if (null == node)
		{
		    // Start with the children of the root.
		    tempNode = (MappingTreeNode) m_MappingTreeModel.getRoot();

		    for( int i = m_MappingTreeModel.getChildCount( tempNode )-1; i > -1; --i )
			{
		        // Don't use tempNode here as it represents the root.
		        removeInactiveChildNodes((MappingTreeNode)
		                m_MappingTreeModel.getChild(tempNode, i));
			}
		}
		else if (tempNode.isActive())
		{
			for( int i = m_MappingTreeModel.getChildCount( tempNode )-1; i > -1; --i )
			{
				removeInactiveChildNodes((MappingTreeNode)
												m_MappingTreeModel.getChild(tempNode, i));
			}
		}
		else
		{
			if (m_SelectedTreePath != null)
			{
				//If the node is selected
				if (tempNode == m_SelectedTreeNode)
				{
					tempPath = m_SelectedTreePath.getParentPath();
					newRow = m_ClientTree.getRowForPath(tempPath);
					tempParent = tempNode.getParent();
					removeVolumeNode(tempNode);

					//Select the row after the parent's remaining children
					newRow = newRow +(tempParent.getChildCount());
					if ( newRow < m_ClientTree.getRowCount())
					{
						m_ClientTree.setSelectionRow(newRow);
					}
					else
					{
						m_ClientTree.setSelectionPath(tempPath);
					}
				}
				else
				{
					//It's inactive, but the node still isn't selected
					removeVolumeNode(tempNode);
				}
			}
		}
	}
	
	void removeVolumeNode(MappingTreeNode node)
	{
		m_MappingTreeModel.removeNodeFromParent(node);
	}
	
	/**
	 * Handle the selection of a particular node in the main tree view.
	 * This gets updates that don't in of themselves have to do with the table.
	 *
	 * @param  e  the TreeSelectionEvent to handle
	 */
	public void handleClientSelection(TreeSelectionEvent e)
	{
		SelectionEvent currentSelection = null;

		TreePath path = e.getPath();

		// If this is not the same object as the stored selected object
		// then we return the selected row to zero again.
		if (m_LastFocusedComponent != m_MappingTable)
		{
			m_SelectedTableRow = 0;
		}

		if (path != null && !m_ClientTree.isSelectionEmpty())
		{
			m_SelectedTreeNode = (MappingTreeNode)  path.getLastPathComponent();
	
			if (m_LastFocusedComponent != m_ClientTree ||
			        m_SelectedTreePath == null || 
			        m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent())
			{
				m_MappingTable.clearSelection();
				m_LastFocusedComponent = m_ClientTree;
			}
			// Save the new selection path and setup the table.
			m_SelectedTreePath = path;
			m_MappingTableModel.showAssociatedMappings(m_SelectedTreeNode);
		}

		//Now take care of our part
		if (path == null)
		{
			return;
		}

		m_SelectedTreeNode = (MappingTreeNode) path.getLastPathComponent();

		Object compare_node = m_SelectedTreeNode.getInfoObject();

		switch (m_SelectedTreeNode.getType())
		{
			case 2: // host
				currentSelection = new SelectionEvent(m_ClientTree,
					(HostInfo) compare_node);
				break;
			case 9: // host port group
				HostInfo tempHInfo = (( MappingTreeNode) m_SelectedTreeNode).
														getHostOnHostPortGroup();

				currentSelection = new SelectionEvent(m_ClientTree,
					tempHInfo, 24, 100);
				break;
			case 3: // host port
				currentSelection = new SelectionEvent(m_ClientTree,
					(HostPortInfo) compare_node);
				break;
			case 0: // storage array
					currentSelection = new SelectionEvent(m_ClientTree,
							8, 100);				
				 break;
			case 20: // standard volume
				currentSelection = new SelectionEvent(m_ClientTree,
                           17,
                           (VolumeInfo) compare_node,
                           100);
				break;
			case 22: // access volume
				currentSelection = new SelectionEvent(m_ClientTree,
                                                      18,
                                                      (AccessVolumeInfo) compare_node,
                                                      100);				
				break;
			case 21: // snapshot volume
				currentSelection = new SelectionEvent(m_ClientTree,
                                                      19,
                                                      (SnapshotVolumeInfo) compare_node,
                                                      100);
				break;
			case 5: // mappable volumes
				currentSelection = new SelectionEvent(m_ClientTree,
						20, 100);				
				 break;	
			case 4: // default group
				currentSelection = new SelectionEvent(m_ClientTree,
						13, 100);				
				 break;	
			case 1: // cluster
				currentSelection = new SelectionEvent(m_ClientTree,
						(ClusterInfo)compare_node);				
				 break;	
			default:
				break;
		}
		if (null ==  currentSelection)
		{
				currentSelection = new SelectionEvent( m_ClientTree,
							1000, 100);		
		}
		postSelectionEvent(currentSelection);
		
	}

	/**
	 * Get the number of mappable volumes.
	 * 
	 * @return number of mappable volumes
	 */
	public int getNumMappableVolumes()
    {
        return m_NumMappableVolumes;
    }
	
	/**
	 * Determine if mappings can be defined.
	 * 
	 * @return Return true if mappings can be defined.
     * Mappings can be defined if there are mappable volumes or if an
	 * access volume mapping can still be created.
	 */
	public boolean canDefineMappings()
    {
        HostPortInfo[] hostPortInfos = 
            m_Facade.getStorageArrayInfo().getHostPortInfos();
        boolean canMapVolume = m_NumMappableVolumes > 0;
        
        // If no mappable volumes, can a mapping to a access volume be 
        // created?
        if( !canMapVolume )
        {
            canMapVolume = canMapAccessVolume( null );
            int i = 0;
            while ( (!canMapVolume) && (i < hostPortInfos.length))
            {
                canMapVolume = canMapAccessVolume( hostPortInfos[i] );
                i++;
            }
        }
        return canMapVolume;
    }
    
    private boolean canMapAccessVolume( HostPortInfo nodeToUse )
    {
        boolean alreadyContainsMapping = false;
        boolean hasDefaultGroupUTMMapping = 
            LunMappingInfo.hasDefaultGroupUTMMapping(
                    m_Facade.getStorageArrayInfo() );

        // If this is for the default group, only allow a mapping if no mapping
        // exists on the default group.
        if( nodeToUse == null )
        {
            alreadyContainsMapping = hasDefaultGroupUTMMapping;
        } else
        {
            if (nodeToUse.getHostInfo().getClusterInfo() != null)
            {
	            ClusterInfo clInfo = nodeToUse.getHostInfo().getClusterInfo();
		            
                for( int i = 0; 
                     i < clInfo.getChildCount( m_Facade.getStorageArrayInfo() );
                     ++i )
                {
                    if( clInfo.getChild( m_Facade.getStorageArrayInfo(), i ).hasUTMMapping( m_Facade.getStorageArrayInfo() ) )
                    {
                    	//Here, stop as soon as a host under the cluster has a mapping
                        alreadyContainsMapping = true;
                        break;
                    }
                }

                //Or if there aren't any hosts that have a mapping, check for a mapping on the cluster
                if( !alreadyContainsMapping )
                {
                    alreadyContainsMapping = clInfo.hasUTMMapping( m_Facade.getStorageArrayInfo() );
                    
                    if( !alreadyContainsMapping )
                    {
                    	//or the default cluster
	                    alreadyContainsMapping = 
	                        hasDefaultGroupUTMMapping && clInfo.getIsSAControlled();
                    }
                }
		            
            } else {

                alreadyContainsMapping = nodeToUse.getHostInfo().hasUTMMapping( m_Facade.getStorageArrayInfo() );

                if( !alreadyContainsMapping )
                {
                    alreadyContainsMapping = hasDefaultGroupUTMMapping
                    && nodeToUse.getHostInfo().getIsSAControlled();
                }
            }
        }

        // If no mapping exists, then allow a mapping to be created.
        return !alreadyContainsMapping;
	}

    private boolean canCreateMappings( HostPortInfo nodeToUse )
    {
        boolean aVolumeUnmapped = false;

        AbstractVolRef ref = null;
        for( int i = 0; i < m_MappableVolumes.getChildCount(); ++i )
        {
            MappingTreeNode node = (MappingTreeNode)
            	m_MappableVolumes.getChildAt( i );

            Object info = node.getInfoObject();

            // In this simple case (when node does not contain any mappings
            // at all don't bother checking each node, just allow a
            // mapping to be defined.
            if( (info instanceof VolumeInfo)
                    && (((VolumeInfo)info).getNumMappings() == 0 ) ||
                    (info instanceof SnapshotVolumeInfo)
                    && (((SnapshotVolumeInfo)info).getNumMappings() == 0 ) )
            {
                aVolumeUnmapped = true;
                break;
            }

            // This is a more complicated check.  Make sure that there is 
            // at least one volume that does not exist on the node of 
            // interest and on its parent.  A mappings does not have to 
            // exist here -- the volume could be defined on a parent 
            // somewhere.  We need to make sure the whole path of any volume 
            // is clear before saying a mapping can be created.
            if( info instanceof VolumeInfo )
             {
                 ref = ((VolumeInfo)info).getVolumeRef();
             } else if (info instanceof SnapshotVolumeInfo ){
                 ref = ((SnapshotVolumeInfo)info).getSnapshotRef();
             }

             if( nodeToUse != null )
             {
                 if( !nodeToUse.hasVolumeMapping(
                 				m_Facade.getStorageArrayInfo(), 
                                ref)
                     &&
                     ( (nodeToUse.getHostInfo().getClusterInfo() == null) ||
                     	((nodeToUse.getHostInfo().getClusterInfo() != null) && 
                         	!nodeToUse.getHostInfo().getClusterInfo().
                         		hasVolumeMapping(
                         				m_Facade.getStorageArrayInfo(), 
                         				ref)) ) )
                 {
                     //Here, the volume is mapped neither on the host level nor
                     //the cluster level.
                     aVolumeUnmapped = true;
                     break;
                 }
             } else {

                 // For the default group, check the default group mappings.
                 if( !LunMappingInfo.hasDefaultGroupVolumeMapping( 
                                     m_Facade.getStorageArrayInfo(), 
                                     ref ) )
                 {
                     aVolumeUnmapped = true;
                     break;
                 }
    		} 
        }
        return aVolumeUnmapped;
    }

    /**
     * The GUI will only allow one mapping per volume.
     * 
     * @return maximum number of mappings allowed via the GUI.
     */
    public static int getMaxGUIMappingsPerVolume()
    {
        return MAX_GUI_MAPPINGS_PER_VOLUME;
    }

    /* =============================================================*
     *                Inner Classes below this line					*
     * =============================================================*/
	class MappingTreeFocusHandler implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			// Return the selection back to the one last viewed.	
			if (m_SelectedTreePath != null)
			{
				m_ClientTree.setSelectionPath(m_SelectedTreePath);
			}
			else
			{
				m_ClientTree.setSelectionRow(0);
			}
		}
		public void focusLost(FocusEvent e)
		{
			// Save the state of the tree
			TreePath current_path =
				m_ClientTree.getSelectionPath();
				
			if (current_path != null)
			{
				m_SelectedTreePath = current_path;
			}
		}
	}
    /**
     * Restore the selection to the last selected row in the table when
     * the table gains focus, and remember it when the focus is lost.
     */
	class MappingTableFocusHandler implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			// Return the selection back to the last row viewed.
			if (m_SelectedTableRow > 0 
					&& m_MappingTable.getRowCount() > 0 
					&& m_MappingTable.getRowCount() > m_SelectedTableRow)
			{
				m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, 
													   m_SelectedTableRow);
			}
		}
		public void focusLost(FocusEvent e)
		{
			// Save the state of the table
			m_SelectedTableRow = m_MappingTable.getSelectedRow();
		}
	}

	/**
	 * Listener class to watch for mapping selections in the mapping table.
	 */
	class MappingTableListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			handleMappingSelection(e);
		}
	}

	/**
	 * Listener class to watch for Node Client Tree selections
	 */
	class MappingTreeSelectionListener implements TreeSelectionListener
	{		
		public void valueChanged(TreeSelectionEvent e)
		{
			handleClientSelection(e);

			if (m_MappingsPopupMenu != null)
			{
				m_MappingsPopupMenu.setVisible(false);
			}
		}
	}
	
	/**
	 * Listener class to watch for Node MappingTree MouseEvents
	 */
	static class MappingTreeMouseListener extends MouseAdapter
	{
        private final MappingView mappingView;

		MappingTreeMouseListener(MappingView mappingView) {
		    this.mappingView = mappingView;
		}
		public void mousePressed(MouseEvent e)
		{
			if (!e.isPopupTrigger())
			{
				return;				
			}
			
			mappingView.m_ClientTree.requestFocus();

			TreePath path = mappingView.m_ClientTree.getPathForLocation(e.getX(), e.getY());

			if (path != null)
			{
				mappingView.m_ClientTree.setSelectionPath(path);

				LaunchPopupEvent lpe = null;

				switch (((MappingTreeNode) ( path.getLastPathComponent())).getType())
				{	
					// display the Button Popup for only those types
					// specified below.
					case 0: // storage array
						lpe = new LaunchPopupEvent(
									mappingView.m_ClientTree, 
									e.getX(),
									e.getY(), 
									9);
						break;
						
					case 1: // cluster
					case 2: // host
					case 3: // host port
					case 9: // host port group
					case 5: // mappable volumes
					case 20: // standard volume
					case 21: // snapshot volume
					case 4: // default group
					    // Show the mappings popup menu.
					    mappingView.m_MappingsPopupMenu.getPopupMenu().show(
					        mappingView.m_ClientTree, 
							e.getX(), 
							e.getY());
					    break;
                    default:
                        // Do nothing if not a managed type.
                        break;
				}
				
				if ( lpe != null )
				{
					mappingView.postLaunchPopupEvent(lpe);
				}
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			mousePressed(e);
		}
	}

	/**
	 * Listener class to watch for mapping MouseEvents
	 */
	static class MappingTableMouseListener extends MouseAdapter
	{

	    private final MappingView mappingView;
	    
		MappingTableMouseListener(MappingView mappingView) {
		    this.mappingView = mappingView;
		}
		
		public void mousePressed(MouseEvent e)
		{
			if (!e.isPopupTrigger())
			{
				return;				
			}
			
			mappingView.m_MappingTable.requestFocus();
			int row = mappingView.m_MappingTable.rowAtPoint(e.getPoint());

			// Only act when the trigger point is on a row.
			if (row >= 0)
			{
				// Select the row at the trigger point.
				mappingView.m_MappingTable.setRowSelectionInterval(row, row);
				mappingView.m_MappingsPopupMenu.getPopupMenu().show(
					mappingView.m_MappingTable, 
					e.getX(), 
					e.getY());
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			mousePressed(e);
		}
	}
	
	/**
	 * Renderer for the mapping table cells.
	 */
	static class MappingTableRenderer extends DefaultTableCellRenderer
	{
        private final MappingView mappingView;

		MappingTableRenderer(MappingView mappingView) {
		    this.mappingView = mappingView;
		}
		
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			// Let the default renderer do ALL the work
			super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				false, // no focus
				row,
				column);
				
			if (column == 0)
			{
				// Name column, also has an icon.
				String volume_name = (String) value;

				// Highlight the icon differently depending on whether or
				// not the mapping is accessible via the preferred RAID controller.
				if ( mappingView.m_InaccessibleVolumes.contains(volume_name))
				{
					this.setIcon(mappingView.m_RestrictedMappingIcon);
				}
				else
				{
					// set the default mapping icon
					this.setIcon(mappingView.m_MappingIcon);
				}
				this.setHorizontalAlignment(SwingConstants.LEFT);

			}
			else
			{
				// Reset the icon if necessary.
				this.setIcon(null);

				this.setHorizontalAlignment(SwingConstants.CENTER);
			}
			
			if (isSelected)
			{
				this.setBackground(UIManager.getColor("textHighlight"));
				this.setForeground(UIManager.getColor("textHighlightText"));
			}
			else
			{ 
				this.setBackground(UIManager.getColor("window"));
				this.setForeground(UIManager.getColor("texttext"));
			}
			
			return this;
		}
	}

	static class MappingTableModel extends SortEnabledTableModel
	{

        private final MappingView mappingView;
        
		MappingTableModel(MappingView mappingView) {
		    this.mappingView = mappingView;
		}

		public int getColumnCount()
		{
			return COLUMN_COUNT;
		}

		public String getColumnName(int column)
		{
			switch (column)
			{
				case VOLUME_NAME_COLUMN :
					return Resource.getString(
				"MAPPING_HEADER_VOLUMENAME");
				case SCOPE_COLUMN :
					return Resource.getString("MAPPING_HEADER_SCOPE");
				case LUN_COLUMN :
					return Resource.getString("MAPPING_HEADER_LUN");
				case VOLUME_CAPACITY_COLUMN :
					return Resource.getString(
						"MAPPING_HEADER_VOLUMECAPACITY");
				case VOLUME_TYPE_COLUMN :
					return Resource.getString(
						"MAPPING_HEADER_VOLUMETYPE");
			}
			return "";
		}
		
		public Class getColumnClass(int column)
		{
			if( column == LUN_COLUMN)
			 return Integer.class;
			return String.class;
		}

		protected Object getColumnAt(Object data_object, int column)
		{
			LunMappingInfo mapping = (LunMappingInfo) data_object;

			TopologyElement scope = mapping.getTopologyElement();

			Object[] i = new Object[1];

			switch (column)
			{
				case VOLUME_NAME_COLUMN :
						// This will set up the access volume too.
						switch(mapping.getMappingType())
						{
							case 0: // ghostvolume
							    return mapping.getGhostVolumeInfo().getWorldWideNameString();						
        					case 1: // volume
							if (mapping.getVolumeInfo() != null)
							{
								return mapping.getVolumeInfo().getUserAssignedLabel();
							}
							// fall through
							case 2: // access
						       return Resource.getString("ACCESS_VOLUME");
							case 3: // snapshot
								if (mapping.getSnapshotVolumeInfo() != null)
								{
	       		             	return mapping.getSnapshotVolumeInfo().getUserAssignedLabel();
								}
						}
						return null;
				case SCOPE_COLUMN :
					if (scope instanceof ClusterInfo)
					{
						i[0] = ( (ClusterInfo) scope).getClusterLabel();
						return MessageFormat.format(Resource.getString(
							"MAPPING_SCOPE_CLUSTER"), i);
					}
					else if (scope instanceof HostInfo)
					{
						i[0] = ( (HostInfo) scope).getHostLabel();
						return MessageFormat.format(Resource.getString(
							"MAPPING_SCOPE_HOST"), i);
					}
					else if (scope == null)
					{
						return Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER");
					}
					break;
				case LUN_COLUMN:
					return new Integer(mapping.getLun());
				case VOLUME_CAPACITY_COLUMN :
				{					
						// Access Volumes or other volumes might
						// not have a VolumeInfo object associated with them.
					switch(mapping.getMappingType())
					{
						case 1: { // volume
							if (mapping.getVolumeInfo() != null)
							{															
								return Resource.createCapacityString(mapping.getVolumeInfo().getCapacity());
							}//drop thru one way or the other.
						}
						case 0: { // ghost volume
							if(mapping.getGhostVolumeInfo() != null)
							{
								return Resource.getString("UNKNOWN");
							}
						}
						case 3: { // snapshot
								if (mapping.getSnapshotVolumeInfo() != null)
								{
       		             			return Resource.createCapacityString(mapping.getSnapshotVolumeInfo().getExtentSize());
								}
							}
							default: return "";
					}
				}

				case VOLUME_TYPE_COLUMN :								
					switch(mapping.getMappingType())
					{
						case 0: // ghost volume
							return Resource.getString("GHOST_VOLUME");
						case 1: // volume
						   return Resource.getString("STANDARD_VOLUME");
						case 3: // snapshot
						if ((mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()
      		                    instanceof GhostVolumeInfo) ||
      		                    (mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo()
      		                     instanceof GhostVolumeInfo)) {

      		                    return Resource.getString(
      		                    					"MISSING_SNAPSHOT_VOLUME");
      		                } 
       		             	else 
       		             	{
      		             		return Resource.getString(
      		              		  						"SNAPSHOT_VOLUME");
       		             	}
						
    
						case 2: // access volume
						   return Resource.getString("ACCESS_VOLUME"); 
						default: return "";
					}
			}
			return null;
		}

		/**
		 * Show the mappings associated with the newly selected tree node
		 * in the table.
		 *
		 * @param  tree_object	the newly selected node
		 */
		public void showAssociatedMappings(MappingTreeNode tree_object)
		{		
			LunMappingInfo[] current_mappings = null;
			
			boolean contains_restricted_mapping_nodes = false;
			boolean is_sa_controlled = false;
			Object tempData;
			String new_restricted_volume_label = null;

			// Clear any highlighted Mappings.
			mappingView.m_SelectedMappings.removeAllElements();
			// Recalculate the labels of all volumes with inaccessible
			// mappings.
			mappingView.m_InaccessibleVolumes.removeAllElements();
			if (tree_object != null)
			{
				// Collect the mappings for the selected node.
				switch ( tree_object.getType() )
				{
					case 0: // storage array
						current_mappings = mappingView.m_SaInfo.getLunMappingInfos();
						break;

					case 1: // cluster
						current_mappings = tree_object.getLunMappings();
						is_sa_controlled = ((ClusterInfo) tree_object.getInfoObject()).getIsSAControlled();
						break;

					case 2: // host
						current_mappings = tree_object.getLunMappings();
						is_sa_controlled = ((HostInfo) tree_object.getInfoObject()).getIsSAControlled();
						break;

					case 3: // host port
						current_mappings = ((MappingTreeNode) tree_object.getParent()).getLunMappings();
						is_sa_controlled = ((HostPortInfo) tree_object.getInfoObject()).getIsSAControlled();
						break;

					case 4: // default group
						current_mappings = tree_object.getLunMappings();
						contains_restricted_mapping_nodes = 
							MappingUtil.hasRestrictedHostPorts(mappingView.m_SaInfo, 
								tree_object);
						break;

					case 9: // host port group
						current_mappings = tree_object.getLunMappings();
						is_sa_controlled = tree_object.getHostOnHostPortGroup().getIsSAControlled();
						break;

					default:
						// Nothing to display
						break;
				}

				if (current_mappings != null)
				{
					if( is_sa_controlled )
					{
						contains_restricted_mapping_nodes = 
						 	MappingUtil.hasRestrictedHostPorts(
						 		mappingView.m_SaInfo, 
						 		tree_object);
					}
					
					if (!contains_restricted_mapping_nodes)
					{
						// No restricted host ports, show all mappings.
						for (int mpi = 0; mpi < current_mappings.length; mpi++)
						{
							mappingView.m_SelectedMappings.addElement(current_mappings[mpi]);
						}				
					}
					else
					{
						for (int mpi = 0; mpi < current_mappings.length; mpi++)
						{
							boolean is_default_group = tree_object.getType() == 4;
							if(is_default_group)
							{
								mappingView.m_SelectedMappings.addElement(current_mappings[mpi]);
									
								// Flag the volume if the mapping is in the restricted LUN space.
								if (current_mappings[mpi].getLun() >= 32)
								{
								    switch (current_mappings[mpi].getMappingType())
								    {
										case 2: // access
											new_restricted_volume_label = Resource.getString("ACCESS_VOLUME");
											break;
										case 0: // ghost volume
									        new_restricted_volume_label = 
									            current_mappings[mpi].getGhostVolumeInfo().getDisplayLabel();
											break;
										case 3: // snapshot
											new_restricted_volume_label = 
											    current_mappings[mpi].getSnapshotVolumeInfo().getDisplayLabel();
											break;
										case 1: // volume
											new_restricted_volume_label = 
												current_mappings[mpi].getVolumeInfo().getDisplayLabel();
									    	break;
										default:
											// this is unexpected
											Trace.println( 79, "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table." );
											break;
								    }

								    mappingView.m_InaccessibleVolumes.addElement( new_restricted_volume_label );
								
								}
								
							}
							else
							{	
								// For all other nodes, only mappings outside the restricted LUN space are displayed.
								if (current_mappings[mpi].getLun() < 32)
								{
									mappingView.m_SelectedMappings.addElement(current_mappings[mpi]);
								}		
							}
						}
					}
				}
				//Need to replace the old info and default mappings info always
				tempData = mappingView.m_SelectedMappings.toArray();
				
				setData(tempData);

				if(mappingView.m_SelectedMappings.size() == 0)
				{
					//Move focus if the mapping  table is empty
					mappingView.m_ClientTree.requestFocus();
				}
			}

			mappingView.m_TableViewPort.revalidate();
			// sort the table by scope if the array node was selected
			if ( tree_object != null && tree_object.getType() == 0 )
				mappingView.m_MappingTable.setSortOnColumn(SCOPE_COLUMN, true);
		}
	}

	/**
	 * This inner class is used to handle the deletions by pressing
	 * the "Delete" key.
	 */
	class DeleteListener implements ActionListener{
		public void actionPerformed(ActionEvent ae) {			
			((AbstractActionMenuHandler) m_MappingsHandler).setCurrentSelectionEvent(m_CurrentSelection);
			((AbstractActionMenuHandler) m_MappingsHandler).saveSelectionEvent();				
			m_MappingsHandler.deleteSelectedNode();	
		}
		
	}
}
