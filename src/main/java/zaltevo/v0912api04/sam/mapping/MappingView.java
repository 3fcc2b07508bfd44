/*
 * Builds and refreshes a Swing panel that pairs a tree of the storage array's topology with a
 * table of the LUN mappings that belong to the selected tree node. The tree holds the array, its
 * mappable volumes, the default host group, host groups, hosts, host port groups and ports. notify
 * rebuilds the tree from a new StorageArrayInfo in a mark-and-sweep pass: every node is marked
 * inactive, nodes that still exist are reactivated or inserted, and the rest are pruned, so
 * existing nodes and their expansion state carry over. Tree and table selections become
 * SelectionEvents for registered listeners, and m_LastFocusedComponent records which of the two
 * views the current selection came from. The view also runs a wrap-around find over the tree and
 * reports whether new mappings can still be defined.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.FindCriteria;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.MappableVolumeKey;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeModification;
import zaltevo.v0912api04.sam.main.MainFrame;
import zaltevo.v0912api04.sam.main.MappingsPopupMenu;
import zaltevo.v0912api04.sam.util.LaunchPopupEvent;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SelectionListener;
import zaltevo.v0912api04.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.RAIDLevel;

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

public class MappingView extends JPanel
{
	/**
	 * Column indexes of the mapping table. MappingTableModel and MappingTableRenderer switch on
	 * these values, and m_ColumnHeadings must list its headings in this same order, because
	 * setInitialTableWidths looks each column up by its heading text.
	 */
	static final int VOLUME_NAME_COLUMN     = 0;
	static final int SCOPE_COLUMN           = 1;
	static final int LUN_COLUMN             = 2;
	static final int VOLUME_CAPACITY_COLUMN = 3;
	static final int VOLUME_TYPE_COLUMN     = 4;
	static final int COLUMN_COUNT           = 5;

	static final int CONVERT_TO_MS = 1000;

  private boolean m_HasBeenNotified = false;

  public final static int ONE_MAPPING_LEFT=1;
  /**
   * Row that notify selects when the tree was the last focused component but has no selection
   * after a rebuild; row 0 is the storage array root.
   */
  public final static int DEFAULT_CLUSTER_ROW_INDEX = 1;
  /**
   * Matches the -1 that JTable.rowAtPoint returns for a point outside every row, so
   * MappingTableMouseListener can tell a click on empty table space from a click on a row.
   */
  public final static int NO_SELECTION_ROW = -1;
  public final static int STORAGE_PARTITION_MODE = 1;
  public final static int VIEW_PARTITION_MODE = 2;

  /**
   * Exposed only through getMaxGUIMappingsPerVolume.
   */
  private final static int MAX_GUI_MAPPINGS_PER_VOLUME = 1;

  /**
   * Heading text in column order. It must stay identical to MappingTableModel.getColumnName,
   * because JTable.getColumn finds a column by this identifier and throws IllegalArgumentException
   * when no column has it.
   */
  private final String m_ColumnHeadings[] = {
    Resource.getString("MAPPING_HEADER_VOLUMENAME"),
    Resource.getString("MAPPING_HEADER_SCOPE"),
    Resource.getString("MAPPING_HEADER_LUN"),
    Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
    Resource.getString("MAPPING_HEADER_VOLUMETYPE")
  };

  private JTree m_ClientTree;
  private DefaultTreeModel  m_MappingTreeModel;
  private SortEnabledJTable m_MappingTable;
  private MappingTableModel m_MappingTableModel;
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo   m_SaInfo;
  /**
   * Rows currently shown in the table. showAssociatedMappings empties it and refills it for each
   * tree node it is given.
   */
  private Vector             m_SelectedMappings;
  /**
   * Either m_ClientTree or m_MappingTable, whichever produced the latest selection. Several
   * handlers use it to decide whether to clear the other view's selection, and
   * postCurrentSelection uses it to decide which selection to replay.
   */
  private JComponent m_LastFocusedComponent = null;

  private HelpBroker m_HelpBroker;

  private JLabel     m_MappingTableLabel;
  private JSplitPane m_SplitPane;
  private FindCriteria  m_FindCriteria;
  /**
   * Last selected tree path, kept across focus changes so MappingTreeFocusHandler can restore it.
   * notify dereferences it without a null check; the constructor fills it in after it selects row
   * 0.
   */
  private TreePath		m_SelectedTreePath;
  private MappingTreeNode m_SelectedTreeNode;
  /**
   * Table row remembered when the table loses focus and restored when it regains it.
   * handleClientSelection resets it to 0 for any tree selection that does not follow a table
   * selection.
   */
  private int				m_SelectedTableRow=0;
  private int				m_DirectedDialogMode=0;
  /**
   * Number of keys in the sorted mappable-volume map at the last populateTree; canDefineMappings
   * returns true whenever it is positive.
   */
  private int m_NumMappableVolumes=0;

  public MappingsPopupMenu m_MappingsPopupMenu;
  private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();


  private MainFrame    m_Parent;
  private MappingTreeNode m_RootNode;
  /**
   * Node that groups the mappable volumes. It is reassigned on every rebuild to the node that
   * addNodeToDataModel returns, so it always refers to the node actually held in the model;
   * canCreateMappings walks its children.
   */
  private MappingTreeNode m_MappableVolumes;

  /**
   * Listener vectors for selection and popup events. The add methods reject duplicates using
   * equals, and the post methods call listeners in the order they were registered.
   */
  private Vector       m_SelectionListeners = new Vector(1);

  MappingsMenuHandler  m_MappingsHandler;
    /**
     * Last SelectionEvent posted from the tree or the table; DeleteListener passes it to the menu
     * handler before it deletes.
     */
    SelectionEvent m_CurrentSelection = null;

  Vector               m_LaunchPopupListeners = new Vector(1);

  /**
   * The mapping icon's height sets the table row height, and the renderer uses the restricted icon
   * for volumes listed in m_InaccessibleVolumes.
   */
  private Icon m_MappingIcon = Resource.getIcon(getClass(), "ICON_MAPPED_VOLUME_NODE");
  private Icon m_RestrictedMappingIcon =  Resource.getIcon(getClass(), "ICON_INACCESSIBLE_VOLUME_MAPPING");

  private MappingStartUpHelp m_MappingInformationFrame=null;

  /**
   * Copied from the startup help window's checkbox when that window is closed; once true,
   * validateTopologyExists(Frame) no longer opens the help.
   */
  private boolean m_DoNotDisplayMappingInfoFrame = false;

  private VolumeModification[] m_ModifiedVolumes = null;

  private JViewport m_TableViewPort = null;
  /**
   * Display labels of volumes whose mapping has a LUN of 32 or above in a default host group with
   * restricted host ports. MappingTableRenderer compares volume-name cell text against this list.
   */
  private Vector m_InaccessibleVolumes= new Vector();


  /**
   * Builds the table and tree, wires their listeners, and places the tree beside the table in a
   * split pane. Only the root label is set here; the rest of the tree is built by the first
   * notify. The order of steps matters: the table label must exist before updateMappingTableLabel
   * runs, and the viewport must be stored before row 0 is selected, because that selection already
   * runs showAssociatedMappings.
   */
  public MappingView(StorageArrayFacade facade, MainFrame parent, HelpBroker helpBroker, int directedDialogMode)
  {
    m_Parent = parent;
    m_Facade = facade;
    m_SaInfo = m_Facade.getStorageArrayInfo();
    m_SelectedMappings = new Vector();
    m_HelpBroker=helpBroker;
    m_DirectedDialogMode = directedDialogMode;

    // The help key is enabled only when a HelpBroker was supplied; a null broker leaves the panel
    // without context help.
    if(m_HelpBroker !=null)
    	  m_HelpBroker.enableHelpKey(this,"spool_main_screen",null);

    m_MappingTableModel = new MappingTableModel(this);
    m_MappingTable = new SortEnabledJTable(m_MappingTableModel);
    // Widths are measured here, before MappingTableRenderer is installed a few lines below, so
    // they come from the table's stock renderer, which draws no volume icon.
    setInitialTableWidths();
    // Two pixels of padding over the icon: a 16-pixel icon gives rows 18 pixels high.
    m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight() + 2);
    m_MappingTable.setBackground(UIManager.getColor("window"));
    m_MappingTable.setShowGrid(false);
    m_MappingTable.setDefaultRenderer(Object.class, new MappingTableRenderer(this));
    // Single selection lets handleMappingSelection take the first selected object as the one
    // chosen mapping.
    m_MappingTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Placeholder root with an empty label; createRootNode gives it the array's name further down.
    m_RootNode = new MappingTreeNode("");
    m_RootNode.setType(0); // storage array node

    m_MappingTreeModel = new DefaultTreeModel(m_RootNode);
    m_ClientTree = new JTree(m_MappingTreeModel);
    m_ClientTree.setBackground(UIManager.getColor("window"));
    m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
    // The tree allows one selected path at a time, since find, the focus handlers and
    // handleClientSelection each track a single path.
    m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
    m_ClientTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());
    m_ClientTree.addFocusListener(new MappingTreeFocusHandler());
    m_ClientTree.addMouseListener(new MappingTreeMouseListener(this));
    m_ClientTree.setEditable(false);
    m_ClientTree.setShowsRootHandles(false);
    m_ClientTree.setRowHeight(25);
    // The large-model setting depends on the fixed row height set just above; JTree uses it only
    // while the row height is greater than zero.
    m_ClientTree.setLargeModel(true);
    // Registering the tree lets the tooltips supplied by its cell renderer appear.
    ToolTipManager.sharedInstance().registerComponent(m_ClientTree);

	// The numeric keypad plus key expands the selected path and does nothing when nothing is
	// selected.
	ActionListener expandNodes = new ActionListener()
   	{
   		public void actionPerformed(ActionEvent e)
   		{
			TreePath path = m_ClientTree.getSelectionPath();

			if(path!=null)
			{
			  m_ClientTree.expandPath(path);
			}
   		}
   	};
	 ///the + key expands a tree if its collapsed
	 m_ClientTree.registerKeyboardAction(expandNodes,
										KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
										JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	 // The numeric keypad minus key collapses the selected path and does nothing when nothing is
	 // selected.
	 ActionListener collapseNodes = new ActionListener()
   	{
   		public void actionPerformed(ActionEvent e)
   		{
			TreePath path = m_ClientTree.getSelectionPath();
			if(path!=null)
			{
			  m_ClientTree.collapsePath(path);
			}

   		}
   	 };
	 ///the - key collapses an expanded node
	 m_ClientTree.registerKeyboardAction(collapseNodes,
										KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
										JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

	 // An empty action bound to Enter while the tree itself has focus, so pressing Enter in the
	 // tree triggers nothing.
	 ActionListener ignoreAction = new ActionListener()
	 {public void actionPerformed(ActionEvent e){}};

	 m_ClientTree.registerKeyboardAction(ignoreAction,
										KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
										JComponent.WHEN_FOCUSED);

 
	// Table selections are routed through handleMappingSelection, and popup clicks on the table
	// through MappingTableMouseListener.
	m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());
    m_MappingTable.addMouseListener(new MappingTableMouseListener(this));


    m_MappingTable.addFocusListener(new MappingTableFocusHandler());//when the table regains focus,
	//we reselect the row that was selected before

    JPanel mappingTablePanel = new JPanel();
    mappingTablePanel.setLayout(new BorderLayout());

    m_MappingTableLabel = new WorkaroundJLabel();
    // Shows the maximum and defined partition counts. The label must be created before this call,
    // because updateMappingTableLabel writes straight into it.
    updateMappingTableLabel(m_SaInfo);
    m_MappingTableLabel.setOpaque(true);
    m_MappingTableLabel.setBorder(new EmptyBorder(0,2,0,0));
    mappingTablePanel.add(m_MappingTableLabel, BorderLayout.NORTH);
    JScrollPane tableScroller = new JScrollPane(m_MappingTable);
	// Giving the viewport the table's background color makes the empty area below the last row
	// match the rows.
	JViewport vp = tableScroller.getViewport();
	vp.setBackground( m_MappingTable.getBackground() );
	vp.setOpaque(true);
	m_TableViewPort = vp;
    mappingTablePanel.add(tableScroller, BorderLayout.CENTER);
    mappingTablePanel.setBackground(m_MappingTable.getBackground());

    JPanel clientPanel = new JPanel();
    clientPanel.setLayout(new BorderLayout());
    JLabel label = new WorkaroundJLabel(Resource.getString("MAPPING_TREE_LABEL"));
    label.setOpaque(true);
    label.setBorder(new EmptyBorder(0,2,0,0));
    clientPanel.add(label, BorderLayout.NORTH);
    clientPanel.add( new JScrollPane(m_ClientTree), BorderLayout.CENTER );

    setLayout(new BorderLayout());
    m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, clientPanel, mappingTablePanel );
    add( m_SplitPane, BorderLayout.CENTER);

    // Delete is bound with WHEN_IN_FOCUSED_WINDOW, so it reaches DeleteListener from anywhere in
    // the window, not only from the tree or the table.
    registerKeyboardAction(new DeleteListener(),KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false),
			WHEN_IN_FOCUSED_WINDOW);

    // The root gets its array label before the first selection, so the event posted for row 0
    // already refers to the labelled root.
    createRootNode();
    // Selecting row 0 fires MappingTreeSelectionListener at once, which runs
    // handleClientSelection; m_MappingsPopupMenu is still null at that point, which is why that
    // listener checks it for null.
    m_ClientTree.setSelectionRow(0);//Default to the root node
	m_SelectedTreePath = m_ClientTree.getSelectionPath();
	// The menu handler and the popup menu are created last and both receive the tree, so their
	// commands can act on the tree's selection.
	m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
      m_MappingsPopupMenu = new MappingsPopupMenu(m_ActionHandlerRedirector, m_Parent, m_Facade,  m_HelpBroker, m_ClientTree);


  }

  public boolean getNotified()
  {
    return m_HasBeenNotified;
  }

  public void setNotified(boolean hasBeenNotified)
  {
    m_HasBeenNotified=hasBeenNotified;
  }

  /**
   * Removes the keystroke bindings on this panel, the table and the tree, then closes the startup
   * help window, which also saves its checkbox state into m_DoNotDisplayMappingInfoFrame.
   */
  public void dispose()
  {
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
   unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
   m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
   m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
   m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
   m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
   closeMappingStartUpHelp();
  }





  /**
   * Finds the next node in preorder after the current selection that matches m_FindCriteria,
   * wrapping around to the start of the tree. Nodes passed on the way to the selection are saved
   * and searched second, so for a preorder A, B (selected), C, D the search order is C, D, A, B.
   * The selected node itself is checked last. A match is selected and scrolled into view; if
   * nothing matches, a message box is shown over the given window. m_FindCriteria must be set
   * first, since matchesCriteria reads it without a null check.
   */
  public void find(Window window)
  {
	boolean foundNode = false;
	MappingTreeNode root = (MappingTreeNode)m_MappingTreeModel.getRoot();
	Enumeration e =  root.preorderEnumeration();
	TreePath selectedTreePath = m_ClientTree.getSelectionPath();
	Object[] treePathArray;
    MappingTreeNode currentNode=root;

	Vector preparedNodes = new Vector();



	// With no selection the start is the root's own one-element path, so the forward pass begins
	// just after the root and the root is tested last.
	if(selectedTreePath!=null)
	{
	 treePathArray = selectedTreePath.getPath();
	}
	else
	{
	treePathArray = new TreePath(root).getPath();
	}

	MappingTreeNode lastNode= (MappingTreeNode)treePathArray[treePathArray.length-1];


	// If matchesCriteria throws on a node, the forward pass stops there and the nodes after that
	// node are not searched; only the saved nodes are tried next.
	try
	{
		currentNode=(MappingTreeNode) e.nextElement();
		//we've got to skip ahead in the enumerator until we are at
		//the right place to start looking
		while(e.hasMoreElements() && currentNode!=lastNode)
		{
			//make sure all of the nodes that we've gone through on the way to the last node are saved, if the last
			//node is not found, we will search through these again.
			preparedNodes.addElement(currentNode);
			currentNode=(MappingTreeNode) e.nextElement();
		}
		preparedNodes.addElement(currentNode);//don't forget to add the last node, too.


		//search the nodes that come after the selected node
		while(e.hasMoreElements())
		{
			currentNode=(MappingTreeNode) e.nextElement();
			if(matchesCriteria(currentNode))
			{
			foundNode=true;
			break;
			}
		}

	}
	catch (Exception E)
	{
		//don't care what the exception is, as long as we bail out and
		//search the preparedNodes first
	}
	//if we haven't found a node by now, we go back and search through the
	//ones that we should have searched before.
	int i=0;
	// Wrap-around pass over the nodes up to and including the starting node, in their preorder
	// order.
	while(!foundNode && i<preparedNodes.size() )
	{
		currentNode = (MappingTreeNode) preparedNodes.elementAt(i);
		i++;
		if(matchesCriteria(currentNode))
		{
			foundNode=true;
			break;
		}
	}


	if(!foundNode)
	{
	  MessageBox box = new MessageBox(window,Resource.getString("MB_NO_NODE_FOUND_TITLE"), Resource.getString("MB_NO_NODE_FOUND_TEXT"),
    	2, 4, 10);

	  box.setVisible(true);

	}
	else
	{
		m_ClientTree.setSelectionPath(new TreePath(currentNode.getPath()));
		m_ClientTree.scrollPathToVisible(new TreePath(currentNode.getPath()));
	}

  }

  public void setFindCriteria(FindCriteria fc)
  {
	m_FindCriteria = fc;
  }

  public FindCriteria getFindCriteria()
  {
	return m_FindCriteria;
  }

  /**
   * Tests one node against the find criteria. A label criterion matches as a case-insensitive
   * substring, the RAID level compares getValue(), and the capacity uses operator 0 for less-than
   * or 1 for greater-than. A negative capacity criterion means that capacity is not part of the
   * search. For example, with label "db", no RAID level and capacity -1, a volume labelled "Db_01"
   * matches because "db_01" contains "db".
   */
  private boolean matchesCriteria(MappingTreeNode currentNode)
  {
	boolean userIsMatched=false;
	boolean raidIsMatched=false;
	boolean capacityIsMatched= false;

	long volumeCapacity= -1;
	int findCapacityCriteria = m_FindCriteria.getCapacityOperator();

	Object o = currentNode.getInfoObject();
	RAIDLevel volumeRaidLevel = m_FindCriteria.getRaidLevel();
	RAIDLevel currentRaid=null;
	String userLabel = m_FindCriteria.getUserLabel();
	String currentLabel=null;
	long volumeCriteria = m_FindCriteria.getVolumeCapacity();

	// Node types without a case here, such as the storage array, the default host group and the
	// grouping nodes, keep a null label, a null RAID level and capacity -1, so they cannot match
	// any criterion.
	switch(currentNode.getType())
	{
		case 1: // host group
			currentLabel = ( (ClusterInfo) o).getClusterLabel().toLowerCase();
			break;
		case 2: // host
			currentLabel = ( (HostInfo) o).getHostLabel().toLowerCase();
			break;
		case 3: // host port
			currentLabel = ( (HostPortInfo) o).getHostPortLabel().toLowerCase();
			break;
		case 20: // standard volume
			volumeCapacity = ( (VolumeInfo) o).getCapacity(); //VolumeInfo
			currentRaid = ( (VolumeInfo) o).getRaidLevel();
			currentLabel = ( (VolumeInfo) o).getUserAssignedLabel().toLowerCase();
			break;
		// Capacity and RAID level come from the snapshot's base volume, and only when that base is
		// a VolumeInfo; otherwise the snapshot can match on its own label alone.
		case 21: // snapshot volume
			Object base = ( (SnapshotVolumeInfo) o).getBaseVolumeInfo();
			if(base instanceof VolumeInfo)
			{
				volumeCapacity = ( (VolumeInfo) base).getCapacity();
				currentRaid = ( (VolumeInfo) base).getRaidLevel();
			}
			currentLabel = ( (SnapshotVolumeInfo) o).getUserAssignedLabel().toLowerCase();
			break;
		case 22: // access volume
			currentLabel = (Resource.getString("ACCESS_VOLUME").toLowerCase());

	}

	if(userLabel !=null && currentLabel!=null)
	{
		if(currentLabel.indexOf(userLabel.toLowerCase()) >=0)
		{
			userIsMatched=true;
		}
	}

	if(volumeRaidLevel!=null && currentRaid!=null)
	{
		if(volumeRaidLevel.getValue()==currentRaid.getValue())
		{
			raidIsMatched=true;
		}
	}
	// Capacities are compared as raw long values, so the criterion must use the same unit that
	// getCapacity returns.
	if(volumeCriteria>=0 && volumeCapacity>=0)
	{
		switch(findCapacityCriteria)
		{
			case 0: // less than
				if(volumeCapacity < volumeCriteria)
					 capacityIsMatched=true;
				break;
			case 1: // greater than
				if(volumeCapacity > volumeCriteria)
					 capacityIsMatched=true;
				break;

		}

	}


   // Only five combinations count as a match: label alone, label with RAID, label with capacity,
   // RAID alone, or capacity alone. A search that gives both RAID and capacity, with or without a
   // label, returns false for every node, and so does a search with no criteria at all.
   if( (userLabel !=null && userIsMatched && volumeRaidLevel==null && volumeCriteria<0)
		|| (userLabel!=null && userIsMatched && volumeRaidLevel!=null && raidIsMatched && volumeCriteria<0)
		|| (userLabel!=null && userIsMatched && volumeRaidLevel==null && volumeCriteria>=0 && capacityIsMatched)
		|| (userLabel==null && volumeRaidLevel!=null && raidIsMatched && volumeCriteria<0)
		|| (userLabel==null && volumeRaidLevel==null && volumeCriteria>=0 && capacityIsMatched)
	 )
	{
		return true;
	}

	return false;

  }


  /**
   * Sets each column's preferred width to the width the default renderer needs for a sample
   * string, then calls sizeWidthToFit on the column. Columns are found by their heading text, so
   * these lookups depend on m_ColumnHeadings matching the model's column names.
   */
  private void setInitialTableWidths()
  {
	Component component = null;
	TableCellRenderer renderer = m_MappingTable.getDefaultRenderer(Object.class);

	TableColumn volNames = m_MappingTable.getColumn(m_ColumnHeadings[0]);
	component =renderer.getTableCellRendererComponent(
								   m_MappingTable,
								   m_ColumnHeadings[0],
								   false,
								   false,
								   0,
								   0);
	volNames.setPreferredWidth((component.getPreferredSize()).width);
	volNames.sizeWidthToFit();

	TableColumn scope = m_MappingTable.getColumn(m_ColumnHeadings[SCOPE_COLUMN]);

	// The scope column is sized to the default host group's name rather than to its own heading
	// text.
	String defaultCluster = Resource.getString("TREE_DEFAULT_CLUSTER");

    component =renderer.getTableCellRendererComponent(
								   m_MappingTable,
								   defaultCluster,
								   false,
								   false,
								   0,
								   0);
	scope.setPreferredWidth((component.getPreferredSize()).width);
	scope.sizeWidthToFit();

	TableColumn lun = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);

    component =renderer.getTableCellRendererComponent(
								   m_MappingTable,
								   m_ColumnHeadings[LUN_COLUMN],
								   false,
								   false,
								   0,
								   0);
	lun.setPreferredWidth((component.getPreferredSize()).width);
	lun.sizeWidthToFit();


	TableColumn capacity = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);

    component =renderer.getTableCellRendererComponent(
								   m_MappingTable,
								   m_ColumnHeadings[VOLUME_CAPACITY_COLUMN],
								   false,
								   false,
								   0,
								   0);
	capacity.setPreferredWidth((component.getPreferredSize()).width);
	capacity.sizeWidthToFit();


	TableColumn volType = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);

    component =renderer.getTableCellRendererComponent(
								   m_MappingTable,
								   m_ColumnHeadings[VOLUME_TYPE_COLUMN],
								   false,
								   false,
								   0,
								   0);
	volType.setPreferredWidth((component.getPreferredSize()).width);
	volType.sizeWidthToFit();


  }

  /**
   * Fills the two MessageFormat arguments of the table label: {0} is the maximum partition count
   * and {1} the number of defined partitions. For example, a maximum of 64 with 3 defined gives
   * the arguments [64, 3].
   */
  private void updateMappingTableLabel(StorageArrayInfo saInfo)
  {
    Object arguments[] = new Object[2];
    arguments[0] = new Integer(saInfo.getFeatureParameters().getMaxPartitionCount());
    arguments[1] = new Integer(saInfo.getDefinedPartitionCount());
    m_MappingTableLabel.setText(MessageFormat.format(Resource.getString("MAPPING_TABLE_LABEL"), arguments));
  }

  /**
   * Gives the tree focus and a 300-pixel-wide pane on the left of the split, and removes the split
   * pane's border.
   */
  public void doThisBeforeVisible()
  {
    m_ClientTree.requestFocus();
    m_SplitPane.setDividerLocation(300);
    m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );
  }

  public JTree getClientTree()
  {
    return m_ClientTree;
  }

  public MappingsMenuHandler getMappingsHandler()
  {
    return m_MappingsHandler;
  }

  /**
   * A listener that is already registered, by equals, is not added again.
   */
  public void addSelectionListener(SelectionListener listener)
  {
    if( ! m_SelectionListeners.contains(listener) )
      m_SelectionListeners.addElement(listener);
  }

  public void addLaunchPopupListener(LaunchPopupListener listener)
  {
    if( ! m_LaunchPopupListeners.contains(listener) )
      m_LaunchPopupListeners.addElement(listener);
  }

  /**
   * Popup events go to each listener in registration order; MappingTreeMouseListener sends them
   * only for the storage array node.
   */
  private void postLaunchPopupEvent(LaunchPopupEvent event)
  {
    for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
      ((LaunchPopupListener)m_LaunchPopupListeners.elementAt(i)).performPopup(event);
  }

  public void removeSelectionListener(SelectionListener listener)
  {
    m_SelectionListeners.removeElement(listener);
  }

  /**
   * Builds a fresh event from the current selection of whichever component was focused last and
   * runs it through the normal handler, so listeners receive the present selection again without
   * the user changing anything.
   */
  public void postCurrentSelection()
  {
    ListSelectionEvent listEvent = null;
    if(m_LastFocusedComponent == m_ClientTree)
    {
      handleClientSelection(new TreeSelectionEvent(m_ClientTree, m_ClientTree.getSelectionPath(),true, m_ClientTree.getLeadSelectionPath(), m_ClientTree.getLeadSelectionPath()));
    }
    else if(m_LastFocusedComponent == m_MappingTable)
    {
      // If no row is selected, getSelectedRow gives -1 and handleMappingSelection returns early,
      // because the selection model's minimum index is also -1.
      listEvent = new ListSelectionEvent(m_MappingTable,
        m_MappingTable.getSelectedRow(), m_MappingTable.getSelectedRow(), false);
      handleMappingSelection(listEvent);
    }
  }

  /**
   * Opens the startup help only when the user has not turned it off, the array has neither hosts
   * nor host groups, and a partitions feature is enabled. Each call that passes these checks
   * creates and shows a new help window.
   */
  public void validateTopologyExists(Frame parent)
  {
    if(!m_DoNotDisplayMappingInfoFrame && m_SaInfo.getHostInfos().length ==0 && m_SaInfo.getClusterInfos().length==0 &&
		m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
	{
		m_MappingInformationFrame = new MappingStartUpHelp(new WorkaroundImageIcon(((ImageIcon)SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE")).getImage()), Resource.getString("DIALOG_MAPPING_INFORMATION"), Resource.getString("PARTITION_WIZARD_NO_HOSTS"));
    	m_MappingInformationFrame.centerOverWindow(parent);
    	m_MappingInformationFrame.setVisible(true);

	}
  }

  /**
   * Returns false under the same topology condition as the Frame overload, but does not look at
   * the user's opt-out flag.
   */
  public boolean validateTopologyExists()
  {
    if(m_SaInfo.getHostInfos().length ==0 &&
       m_SaInfo.getClusterInfos().length==0 &&
	   m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
      return (false);
    else
      return (true);
  }

  /**
   * Stores the list of modified volumes, then runs the normal refresh.
   */
  public void notify(StorageArrayInfo saInfo,VolumeModification[] modifiedVolumes)
  {
    m_ModifiedVolumes = modifiedVolumes;
    notify(saInfo);
  }


  /**
   * Refreshes the whole view from a new array snapshot. The tree is rebuilt first, then the table
   * is reloaded for m_SelectedTreePath, then the partition label is updated. If the tree was
   * focused last and the rebuild left no selection, DEFAULT_CLUSTER_ROW_INDEX is selected, and
   * that selection updates m_SelectedTreePath before the table is reloaded. If the table was
   * focused last, the remembered row is selected again when it still exists; otherwise the
   * selection is cleared.
   */
  public void notify(StorageArrayInfo saInfo)
  {
    m_SaInfo = saInfo;
    populateTree();
    if(m_LastFocusedComponent == m_ClientTree)
    {
      TreePath path = m_ClientTree.getSelectionPath();
      if(null == path)
        m_ClientTree.setSelectionRow(DEFAULT_CLUSTER_ROW_INDEX);
	}

    m_MappingTableModel.showAssociatedMappings((MappingTreeNode)m_SelectedTreePath.getLastPathComponent());
    updateMappingTableLabel(m_SaInfo);
    // When the table lacks focus it requests it, and MappingTableFocusHandler then restores the
    // remembered row if that row is above 0 and still present.
    if(m_LastFocusedComponent!=m_ClientTree)
    {
		if(m_MappingTable.hasFocus())
		{
			if(m_MappingTable.getRowCount() > m_SelectedTableRow)
			  m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
			else
			  m_MappingTable.clearSelection();
		}
		else
			m_MappingTable.requestFocus();
    }

  }

  /**
   * Turns a settled table selection into a SelectionEvent that carries the chosen LunMappingInfo.
   * Adjusting events and empty selections are ignored, so dragging the selection or clearing it
   * posts nothing.
   */
  public void handleMappingSelection(ListSelectionEvent event)
  {
    if(! event.getValueIsAdjusting())
    {
      if(m_MappingTable.getSelectionModel().getMinSelectionIndex() == -1)
        return;

      // Clearing the tree selection fires handleClientSelection before m_LastFocusedComponent is
      // switched to the table. That call therefore resets m_SelectedTableRow to 0 and posts an
      // event for the node being deselected, and then the mapping event below is posted.
      if(m_LastFocusedComponent != m_MappingTable)
      {
          m_ClientTree.clearSelection();
      }
      m_LastFocusedComponent = m_MappingTable;
      Object[] obj=null;
      obj = m_MappingTable.getSelectedObjects();
      // Single selection mode leaves at most one selected object, and the empty case has already
      // returned, so the first element is the chosen mapping.
      LunMappingInfo selectedMapping = (LunMappingInfo)obj[0];

      SelectionEvent se = new SelectionEvent(m_MappingTable,selectedMapping);
      postSelectionEvent(se);
    }
  }

  /**
   * Saves the checkbox state before disposing the window, then drops the reference, so later calls
   * do nothing until a new help window is opened.
   */
  public void closeMappingStartUpHelp()
  {
		if(m_MappingInformationFrame !=null)
    	{
      		m_DoNotDisplayMappingInfoFrame=m_MappingInformationFrame.isCheckBoxSelected();
      		m_MappingInformationFrame.dispose();
      		m_MappingInformationFrame=null;
    	}

  }

  /**
   * The event is stored as m_CurrentSelection before any listener runs, so DeleteListener works
   * from the latest selection.
   */
  private void postSelectionEvent(SelectionEvent se)
  {
    m_CurrentSelection = se;
    for(int i = 0; i < m_SelectionListeners.size(); i++)
      ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(se);
  }

  /**
   * Gives the root the array's user label, or UNKNOWN_ARRAY_NAME when that label is empty, by
   * copying the values from a fresh node, then tells the model the root changed so the tree
   * repaints it. populateTree repeats these same steps on each refresh.
   */
  private void createRootNode()
  {
    Object args[] = new Object[1];
    args[0] = m_SaInfo.getUserAssignedLabel();
    if(((String)args[0]).length() < 1)
      args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    MappingTreeNode saNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"),args));
    saNode.setType(0); // storage array node

    MappingTreeNode root  = (MappingTreeNode)m_MappingTreeModel.getRoot();
    root.update(saNode);
    m_MappingTreeModel.nodeChanged(root);
  }

  /**
   * Reconciles the tree with m_SaInfo. Nodes are added in this order: the root label, the mappable
   * volumes, the default host group and its mappings, the array-controlled host groups under it
   * with their hosts, the ungrouped array-controlled hosts, the other host groups under the root,
   * and finally the ungrouped hosts that the array does not control. The order matters because
   * each node's mapping list is built from its parent's list.
   */
  private void populateTree()
  {
    Object args[] = new Object[1];
    ///Initially, we set all of the nodes to inactive, that way
    ///addNodeToDataModel can reactivate the nodes that still exist
    ///and the ones left over will be ones that have been deleted
    ///we'll remove them later on
    setChildNodesInactive(null);



    args[0] = m_SaInfo.getUserAssignedLabel();
    if(((String)args[0]).length() < 1)
      args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    MappingTreeNode saNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"),args));
    saNode.setType(0); // storage array node

    MappingTreeNode root  = (MappingTreeNode)m_MappingTreeModel.getRoot();
    root.update(saNode);
    m_MappingTreeModel.nodeChanged(root);


    // Mappable volumes come first, so their node is the root's first child when the tree is built
    // for the first time.
    addMappableVolumes(root);

    String defaultCluster = Resource.getString("TREE_DEFAULT_CLUSTER");
	MappingTreeNode defaultNode = new MappingTreeNode(defaultCluster);
    defaultNode.setType(4); // default host group node
    MappingTreeNode defaultCluster2 = addNodeToDataModel(root, defaultNode);
    Thread.yield();

    // The default group's mappings must be in place before its host groups and hosts are added,
    // because addVolumesToNode copies mappings from a node's ancestors.
    addVolumesToNode(defaultCluster2);

    HostInfo hostInfos[] = m_SaInfo.getHostInfos();
    ClusterInfo clusterInfos[] = m_SaInfo.getClusterInfos();
	for(int i=0;i<clusterInfos.length;i++)
    {
      // Array-controlled host groups go under the default host group, which is how
      // addVolumesToNode finds the default group's mappings through getParent.
      if(clusterInfos[i].getIsSAControlled())
      {
        args[0] = clusterInfos[i].getClusterLabel();
        String clusterLabel = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), args);
        MappingTreeNode cluster = new MappingTreeNode(clusterLabel);
        cluster.setType(1); // host group node
        cluster.setInfoObject( clusterInfos[i] );
		MappingTreeNode cluster2 = addNodeToDataModel(defaultCluster2, cluster);
        if(cluster2.equals(cluster))
          m_ClientTree.scrollPathToVisible(new TreePath(cluster.getPath()));
        addVolumesToNode(cluster2);
        addHostsToHostGroup(cluster2, hostInfos);
      }
    }
    Thread.yield();//force another timeSlice for cleanup events

    // For the default host group, addHostsToHostGroup picks only hosts that have no host group and
    // are array-controlled.
    addHostsToHostGroup(defaultCluster2, hostInfos);

	// Host groups that the array does not control are placed directly under the root, so they
	// inherit no default group mappings.
	for(int i=0;i<clusterInfos.length;i++)
    {
      if(!clusterInfos[i].getIsSAControlled())
      {
        args[0] = clusterInfos[i].getClusterLabel();
        String clusterLabel = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), args);
        MappingTreeNode cluster = new MappingTreeNode(clusterLabel);
        cluster.setType(1); // host group node
        cluster.setInfoObject( clusterInfos[i] );
        MappingTreeNode cluster2 = addNodeToDataModel(root, cluster);
        addVolumesToNode(cluster2);
        addHostsToHostGroup(cluster2, hostInfos);
      }
    }
    Thread.yield();//force another timeSlice for cleanup events

	addHostsToHostGroup(root, hostInfos);

    Thread.yield();//force another timeSlice for cleanup events

   	// Starting from null visits only the root's children, so the root itself is never removed even
   	// though it was marked inactive.
   	removeInactiveChildNodes(null );

   // Row 0 is the root, and expanding it shows the first level of nodes after every refresh.
   if(!m_ClientTree.isExpanded(0))
     m_ClientTree.expandRow(0);

  }

  /**
   * Add volume mappings to a host, a host group or the default host group.
   */
  private void addVolumesToNode(MappingTreeNode parent)
  {
    // Fills a node's mapping list. A host group gets its own mappings, plus the default group's
    // mappings when it is array-controlled. A host gets its own mappings plus the union of every
    // ancestor's list below the root. The default host group gets the array's default mappings.
    // Other node types return without changes. Callers must fill a parent before its children,
    // because the lists are read from ancestors.
    LunMappingInfo[] defaultHostGroupUTMMappings = new LunMappingInfo[0];
    LunMappingInfo[] mappings = null;
    // The partition flag is reset on every rebuild, so a node that has lost its mappings stops
    // being shown as a partition.
    parent.setPartitionNode(false);

    switch(parent.getType())
    {
     case 1: // host group

      ClusterInfo cluster = (ClusterInfo)parent.getInfoObject();

      if(cluster.getIsSAControlled())
        defaultHostGroupUTMMappings = ((MappingTreeNode) parent.getParent()).getLunMappings();//get any default group utm mapping to display in here
      mappings = cluster.getMappings(m_SaInfo);
      break;
     case 2: // host

      HostInfo host = (HostInfo) parent.getInfoObject();
      mappings = host.getMappings(m_SaInfo);

      MappingTreeNode hostAncestor = (MappingTreeNode)parent.getParent();//we want to add in cluster and default host group mappings as well
      Vector hostsUniqueVolumes = new Vector();
      // The climb stops at the storage array node, so a host placed directly under the root
      // inherits nothing. Duplicates are dropped using equals, so a mapping seen at two levels is
      // added once.
      while(hostAncestor.getType() != 0)
      {
        LunMappingInfo[] ancestorMappings = hostAncestor.getLunMappings();
        for(int k=0;k<ancestorMappings.length;k++)
        {
          if(!hostsUniqueVolumes.contains(ancestorMappings[k]))
          {
            hostsUniqueVolumes.addElement(ancestorMappings[k]);
          }
        }

        hostAncestor = (MappingTreeNode) hostAncestor.getParent();

      }
      defaultHostGroupUTMMappings = new LunMappingInfo[hostsUniqueVolumes.size()];
      hostsUniqueVolumes.copyInto(defaultHostGroupUTMMappings);
      break;
      case 4: // default host group

      //get all mappings associated with default group.
      mappings = LunMappingInfo.getDefaultMappings(m_SaInfo);
      break;
      default:
      return;


    }
    for(int i=0;i<defaultHostGroupUTMMappings.length;i++)
    {
      parent.addMappedVolume(defaultHostGroupUTMMappings[i]);
    }

    // Only the node's own mappings decide the partition flag; inherited mappings added above are
    // ignored. For example, a host with a single mapping of type 2 is not a partition, a host with
    // two mappings is, and the default group never is.
    for(int i=0;i<mappings.length;i++)
    {
      // a node with any mapping other than a single access volume mapping is a partition
      if(i==0 && parent.getType()!=4 &&
		 (mappings.length > 1 || (mappings.length==1 && mappings[i].getMappingType()!=2)))
      {
	    parent.setPartitionNode(true);
      }
      parent.addMappedVolume(mappings[i]);
    }

  }

  /**
   * Add host ports to the host.
   */
  private void addHostPortsToHosts(MappingTreeNode parent)
  {
    // Adds a host port group under the host, holding the host's mapping list, with one node for
    // each port whose host reference equals this host's reference. A host with no ports gets no
    // group node, and a group left from an earlier refresh is then swept away as inactive. The
    // parent's mappings are read here, so addVolumesToNode must already have run for this host.
    LunMappingInfo[] mappings = parent.getLunMappings();
    String hostPortLabel = null;
    Object args[] = new Object[1];
    Vector hostPortNodes = new Vector();
    HostInfo host = (HostInfo) parent.getInfoObject();
    ManagementObjectReference hostRef = host.getReference();
    HostPortInfo[] hostPorts = m_SaInfo.getHostPortInfos();


    for(int i=0;i<hostPorts.length;i++)
    {
      // Collect a node for each port that belongs to this host.
      if(hostRef.equals(hostPorts[i].getHostRef()))
      {
	    args[0] = hostPorts[i].getHostPortLabel();
        hostPortLabel = MessageFormat.format(Resource.getString("PORT_NODE_LABEL"), args);
        MappingTreeNode hostPort = new MappingTreeNode(hostPortLabel);
        hostPort.setType(3); // host port node
        hostPort.setInfoObject( hostPorts[i] );
        hostPortNodes.addElement(hostPort);
      }
    }
    if(hostPortNodes.size() > 0)
    {
      MappingTreeNode portGroup = new MappingTreeNode(Resource.getString("NODE_HOST_PORT_GROUP"));
      portGroup.setType(9); // host port group node
      portGroup.setHostOnHostPortGroup((HostInfo)parent.getInfoObject());

      MappingTreeNode portGroup2 = addNodeToDataModel(parent, portGroup);


      for(int i=0;i<mappings.length;i++)
      {
      	portGroup2.addMappedVolume(mappings[i]);
      }
      MappingTreeNode[] ports = new MappingTreeNode[hostPortNodes.size()];
      hostPortNodes.copyInto(ports);
      for(int j = 0; j < ports.length; j++)
      {
        MappingTreeNode insertedNode = addNodeToDataModel(portGroup2, ports[j]);
        if(insertedNode.equals(ports[j]))
          m_ClientTree.scrollPathToVisible(new TreePath(ports[j].getPath()));
      }
    }
  }

  /**
   * Add hosts to a host group, the default host group or the storage array node.
   */
  private void addHostsToHostGroup(MappingTreeNode cluster, HostInfo[] hosts)
  {
    // Places each host under the given node when the host's ClusterInfo is the same object,
    // compared with ==, as the node's. For a host group node that means its member hosts. For the
    // default group and the root, the reference is null, so only ungrouped hosts qualify, and they
    // are split by getIsSAControlled: controlled hosts go to the default group, the others to the
    // root.
    String hostLabel = null;
    Object args[] = new Object[1];
    ClusterInfo clusterInfo = null;
    if(cluster.getType()==1)
      clusterInfo = (ClusterInfo) cluster.getInfoObject();
	for(int j = 0; j < hosts.length; j++)
    {
      HostInfo host = hosts[j];

      if(clusterInfo==host.getClusterInfo())
      {
        if( cluster.getType()==1 ||
            (cluster.getType()==4 && host.getIsSAControlled()) ||
            (cluster.getType()==0 && ! host.getIsSAControlled() ))//otherwise, we don't add the host to this group
        {
          args[0] = hosts[j].getHostLabel();
          hostLabel = MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), args);
          MappingTreeNode hostNode = new MappingTreeNode(hostLabel);
          hostNode.setType(2); // host node
          hostNode.setInfoObject( host );
		  MappingTreeNode hostNode2 = addNodeToDataModel(cluster, hostNode);
          if(hostNode2.equals(hostNode))
            m_ClientTree.scrollPathToVisible(new TreePath(hostNode.getPath()));
          // Volumes are added before ports because addHostPortsToHosts copies the host's finished
          // mapping list into the port group.
          addVolumesToNode(hostNode2);
          addHostPortsToHosts(hostNode2);
        }
      }
    }
  }

  /**
   * Adds one child per key of the parent frame's sorted mappable-volume map, in the map's key
   * order. A key of type 0 becomes a standard volume node and any other key type becomes a
   * snapshot node.
   */
  private void addMappableVolumes(MappingTreeNode root)
  {
    Object args[] = new Object[3];

    String volumeLabel;
    MappingTreeNode volumeNode = null;
    TreeMap m = m_Parent.getSortedMappableVolumes();

    m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
    m_MappableVolumes.setType(5); // mappable volumes node
    // The field is set to the node that is actually in the model, which on a refresh is the
    // reactivated old node rather than the new candidate.
    m_MappableVolumes = addNodeToDataModel(root, m_MappableVolumes);

    m_NumMappableVolumes = m.size();

	for(Iterator i = m.keySet().iterator(); i.hasNext();)
    {
      MappableVolumeKey key = (MappableVolumeKey) i.next();
      args[0] = key.getUserLabel();
      volumeLabel = MessageFormat.format(Resource.getString("NODE_VOLUME_SINGLE_MAPPING"), args);
      volumeNode = new MappingTreeNode(volumeLabel);

      if(key.getType() == 0) // standard volume
        volumeNode.setType(20);
      else
        volumeNode.setType(21); // snapshot volume
      volumeNode.setInfoObject( key.getInfoObject() );
      addNodeToDataModel(m_MappableVolumes, volumeNode);
    }
  }

  /**
   * 1) search for a matching inactive node under the parent.
   * 2) if there are no matches, add the node to the datamodel
   * 3) return the node that's in the model
  */
  private MappingTreeNode addNodeToDataModel(MappingTreeNode parent, MappingTreeNode node)
  {
    // Only inactive children are candidates, so when two equal nodes are offered to the same
    // parent in one rebuild, the second one is inserted as an extra child. A new node is appended
    // after its existing siblings, so nodes new in this refresh appear at the end of their level.
    MappingTreeNode nodeToReturn = null;
    for(int i=0;i<parent.getChildCount();i++)
    {
	    nodeToReturn = (MappingTreeNode) parent.getChildAt(i);
        if(!nodeToReturn.isActive() && nodeToReturn.equals(node))
	    {
	        /////this node must exist in the model, so we'll return that node
	        nodeToReturn.update(node);
	        nodeToReturn.setActive(true);
	        if(nodeToReturn.isDifferent(node))
	        {
			 	m_MappingTreeModel.nodeChanged(nodeToReturn);
	        }
	        return nodeToReturn;
	    }
	}
    //this node has not been added to the data model, add it
    m_MappingTreeModel.insertNodeInto(node, parent, parent.getChildCount());
    return node;
  }



  /*
  * search through all child nodes of the node passed in as a parameter
  * and flag them as inactive.
  */
  private void setChildNodesInactive(MappingTreeNode parent)
  {
	// A null argument means the root. The node and all of its descendants are marked inactive
	// recursively, so the recursion is as deep as the tree.
	MappingTreeNode child = null;
	  if(parent==null)
    {
	    parent = (MappingTreeNode)m_MappingTreeModel.getRoot();
    }
    parent.setActive(false);

    for(int i = 0; i < parent.getChildCount(); i++)
    {
      child = (MappingTreeNode) parent.getChildAt(i);
      setChildNodesInactive(child);
    }

  }



  /*
  * search through all child nodes of the node passed in as a parameter
  * and remove all of the child Nodes that are still flagged as inactive.
  * The trick here is to recursively traverse the entire tree looking for
  * nodes that have been Deactivated, then remove them.  Obviously, if a
  * node has been removed, we don't want to traverse that part of the tree,
  * as it is gone.
  */
  private void removeInactiveChildNodes(MappingTreeNode parent)
  {
    // An inactive node is removed together with its whole subtree; an active node is kept and its
    // children are checked from last to first.
    MappingTreeNode child = null;
    if(parent==null)
    {
	   	parent = (MappingTreeNode)m_MappingTreeModel.getRoot();
	    for(int i = m_MappingTreeModel.getChildCount(parent)-1; i > -1 ; i--)
	    {
	      child = (MappingTreeNode)m_MappingTreeModel.getChild(parent, i);
	      removeInactiveChildNodes(child);
	    }

	    return;
    }

    //if the node is active, we can't remove that node, but any children can be removed/
    if(parent.isActive())
    {
       //visit the children from last to first so that removals don't shift
       //the indices still to be visited
	   for(int i = m_MappingTreeModel.getChildCount(parent)-1; i > -1 ; i--)
	    {
	      child = (MappingTreeNode)m_MappingTreeModel.getChild(parent, i);
	      removeInactiveChildNodes(child);
	    }


   	   return;

	}
	//if we get to this point, we have found a node that has been deactivated
    //this means that we have to think about the selection, as well.

    if(m_SelectedTreePath!=null)
    {
		// When the removed node is the remembered selection, the row chosen next is the parent's
		// row plus the number of children the parent has left. For example, a parent on row 3 with
		// three children left gives row 6, which is its last remaining child when the parent is
		// expanded and those children are collapsed. If row 6 does not exist, the parent path is
		// selected instead.
		if(parent==m_SelectedTreeNode)
		{
 		   //to change the selection logic, we need to remove the selected tree node
 		   //then set the row to the next logical row index, if that doesn't work,
 		   //the parent of the removed node is selected.

			TreePath parentPathToSelect = m_SelectedTreePath.getParentPath();
			// The parent's row is read before the removal, while the tree still shows the selected
			// node.
			int parentRow = m_ClientTree.getRowForPath(parentPathToSelect);

			// The parent is captured first because removing the node detaches it from its parent.
			TreeNode _parent = parent.getParent();

			removeVolumeNode(parent);


			int index = parentRow + _parent.getChildCount();

			if(index < m_ClientTree.getRowCount())
			{
	 		   m_ClientTree.setSelectionRow(index);
			}
		   else
		   {
   			  m_ClientTree.setSelectionPath(parentPathToSelect);
		   }
  		}
  		else
		{
			removeVolumeNode(parent);
		}
 	}


  }


  /**
   * Removes the node and its whole subtree from the model and notifies the model's listeners.
   */
  void removeVolumeNode(MappingTreeNode child)
  {
	  m_MappingTreeModel.removeNodeFromParent(child);
  }


  /**
   * Turns a tree selection change into a SelectionEvent for listeners. When a node is actually
   * selected, it records the node and path, clears the table selection when the table was focused
   * last, when no path has been recorded yet, or when the node changed, and reloads the table with
   * that node's mappings. The event is then built from the node's type. An event is also posted
   * when the selection was only cleared, because the event still carries the path that was
   * removed.
   */
  public void handleClientSelection(TreeSelectionEvent event)
  {
    SelectionEvent se = null;

    TreePath path = event.getPath();

	// A new tree selection starts the table again at row 0, unless the table produced the previous
	// selection.
	if(m_LastFocusedComponent!= m_MappingTable)
	   m_SelectedTableRow = 0;///start over with the selection in the table

    if(path != null && !m_ClientTree.isSelectionEmpty())
    {
      m_SelectedTreeNode = (MappingTreeNode)path.getLastPathComponent();

      if(m_LastFocusedComponent != m_ClientTree ||//if we lastfocused the table, or we're just starting
	  	  m_SelectedTreePath==null ||
	      m_SelectedTreeNode!=m_SelectedTreePath.getLastPathComponent())//or if the nodes have changed
      {
          m_MappingTable.clearSelection();
          m_LastFocusedComponent = m_ClientTree;
      }

	  m_SelectedTreePath=path;
      m_MappingTableModel.showAssociatedMappings((MappingTreeNode)m_SelectedTreePath.getLastPathComponent());

    }

    if ( path == null ) return;

    Object o = null;
	m_SelectedTreeNode=(MappingTreeNode)path.getLastPathComponent();
    switch(m_SelectedTreeNode.getType())
    {
    case 0: // storage array
      se = new SelectionEvent(m_ClientTree, 8,
        100);
      break;
    case 1: // host group
      o = m_SelectedTreeNode.getInfoObject();
      se = new SelectionEvent(m_ClientTree, (ClusterInfo)o);
      break;
    case 2: // host
      o = m_SelectedTreeNode.getInfoObject();
      se = new SelectionEvent(m_ClientTree, (HostInfo)o);
      break;
    case 3: // host port
      o = m_SelectedTreeNode.getInfoObject();
      se = new SelectionEvent(m_ClientTree, (HostPortInfo)o);
      break;
  	case 4: // default host group
		se = new SelectionEvent(m_ClientTree,
		    13, 100);
	  	break;
	  case 22: // access volume
	      o = m_SelectedTreeNode.getInfoObject();
	      se = new SelectionEvent(m_ClientTree, 18, (AccessVolumeInfo)o, 100);
   	    break;
  	case 5: // mappable volumes
    	se = new SelectionEvent(m_ClientTree, 20, 100);
    	break;
  	case 9: // host port group
	    HostInfo host = m_SelectedTreeNode.getHostOnHostPortGroup();
		se = new SelectionEvent(m_ClientTree, host, 24, 100);
		break;
	  case 20: // standard volume
	  	VolumeInfo volume = (VolumeInfo)m_SelectedTreeNode.getInfoObject();
	  	se = new SelectionEvent(m_ClientTree, 17, volume, 100);
	  	break;
    case 21: // snapshot volume
      SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject();
	  	se = new SelectionEvent(m_ClientTree, 19, snapshot, 100);
      break;
    }
	// Node types without a case above still post an event, using this generic form.
	if(se==null)
	  se = new SelectionEvent(m_ClientTree, 1000, 100);
    postSelectionEvent(se);
  }

  public int getNumMappableVolumes()
  {
    return m_NumMappableVolumes;
  }

  /**
   * Returns true when any mappable volume exists. Otherwise it returns true only if the default
   * group, or at least one host port checked in turn, could still take a UTM mapping according to
   * canMapAccessVolume. It stops at the first port that could.
   */
  public boolean canDefineMappings()
  {
    int index;
    HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();

    if(m_NumMappableVolumes >0)
      return true;

    boolean mappingIsAllowed = canMapAccessVolume((HostPortInfo)null);

    index=0;
    while(!mappingIsAllowed && index < hostPorts.length)
    {
      mappingIsAllowed = canMapAccessVolume(hostPorts[index]);
      index++;
    }

    return mappingIsAllowed;
  }

  /**
   * Returns true when no UTM mapping already reaches the scope of the given port. A null port
   * stands for the default host group. For a port in a host group, a UTM mapping on any child the
   * ClusterInfo reports, on the group itself, or on the default group when the group is
   * array-controlled all block it. For an ungrouped host, its own UTM mapping blocks it, and so
   * does the default group's when the host is array-controlled.
   */
  private boolean canMapAccessVolume(HostPortInfo hostPort)
  {
    boolean hasATomingMapping;
    boolean defaultGroupHasUTM= LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());
    if(hostPort == null)
    {
      hasATomingMapping = defaultGroupHasUTM;
    }
    else if (hostPort.getHostInfo().getClusterInfo() != null)
    {
      ClusterInfo cluster = hostPort.getHostInfo().getClusterInfo();
      boolean hostHasUTM=false;
      for(int i=0; i< cluster.getChildCount(m_Facade.getStorageArrayInfo()); i++ )
      {
        if(cluster.getChild(m_Facade.getStorageArrayInfo(),i).hasUTMMapping(m_Facade.getStorageArrayInfo()))
        {
          hostHasUTM = true;
          break;
        }
      }

      hasATomingMapping= hostHasUTM || cluster.hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
        (defaultGroupHasUTM && cluster.getIsSAControlled());
    }
    else
    {
      hasATomingMapping = hostPort.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo())  ||
        (defaultGroupHasUTM && hostPort.getHostInfo().getIsSAControlled());
    }

    return !hasATomingMapping;
  }

  /**
   * Returns true as soon as some mappable volume has no mappings at all. Otherwise it walks the
   * mappable volumes until it finds one that is not yet mapped to this port, nor to the port's
   * host group if it has one, or, for a null port, not yet mapped to the default group. Returns
   * false when there are no mappable volumes.
   */
  private boolean canCreateMappings(HostPortInfo hostPort)
  {
    Object infoObject = null;

    boolean canMap=false;
    AbstractVolRef mappableVolRef=null;

    int i=0;


    while(!canMap && i<m_MappableVolumes.getChildCount())
    {
      infoObject = ((MappingTreeNode)m_MappableVolumes.getChildAt(i)).getInfoObject();
      if( (infoObject instanceof VolumeInfo && ((VolumeInfo)infoObject).getNumMappings()==0) ||
          (infoObject instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)infoObject).getNumMappings()==0))
      {
        //There are unmapped mappable volumes, return true
        return true;
      }

      if(infoObject instanceof VolumeInfo)
        mappableVolRef = ((VolumeInfo)infoObject).getVolumeRef();
      else if (infoObject instanceof SnapshotVolumeInfo)
        mappableVolRef = ((SnapshotVolumeInfo)infoObject).getSnapshotRef();

          //else keep looking.
      if(hostPort != null)
      {
        canMap = !hostPort.hasVolumeMapping(m_Facade.getStorageArrayInfo(), mappableVolRef) &&
             (hostPort.getHostInfo().getClusterInfo() ==null ||
             (hostPort.getHostInfo().getClusterInfo()!=null &&
              !hostPort.getHostInfo().getClusterInfo().hasVolumeMapping(m_Facade.getStorageArrayInfo(), mappableVolRef)));
      }
      else
      {
        canMap = !LunMappingInfo.hasDefaultGroupVolumeMapping(m_Facade.getStorageArrayInfo(), mappableVolRef);
      }
      i++;
    }


    return canMap;
  }


  public static int getMaxGUIMappingsPerVolume()
  {
    //  return the constant for the maximum number of mappings
    //  per volume.
    return MAX_GUI_MAPPINGS_PER_VOLUME;
  }


  /**
   * The popup trigger is checked on both press and release, because platforms differ on which of
   * the two events is the trigger. A click outside every node does nothing. The storage array node
   * posts a LaunchPopupEvent to listeners, the node types listed in the switch show the mappings
   * menu, and any other type shows nothing.
   */
  static class MappingTreeMouseListener extends MouseAdapter
  {
    private final MappingView view;

    MappingTreeMouseListener(MappingView view)
    {
      this.view = view;
    }

    public void mousePressed(MouseEvent event)
    {

    	LaunchPopupEvent popupEvent = null;

      if(!event.isPopupTrigger())
        return;

	  view.m_ClientTree.requestFocus(); ///focus the tree so that it registers as the source for any menu commands

	  TreePath selectionPath = null;

	  selectionPath = view.m_ClientTree.getPathForLocation(event.getX(), event.getY());

      if(selectionPath != null)
      {
        // The node under the pointer is selected before the menu is shown, so the menu's commands
        // act on it; the selection change also hides any open menu through
        // MappingTreeSelectionListener.
        view.m_ClientTree.setSelectionPath(selectionPath);

        switch(((MappingTreeNode) selectionPath.getLastPathComponent()).getType())
		{
			case 0: // storage array
			  popupEvent = new LaunchPopupEvent(view.m_ClientTree, event.getX(), event.getY(), 9);
			  break;
			case 1: // host group
			case 2: // host
			case 3: // host port
			case 4: // default host group
			case 9: // host port group
            case 20: // standard volume
		    case 21: // snapshot volume
    		case 5: // mappable volumes


      			view.m_MappingsPopupMenu.getPopupMenu().show(view.m_ClientTree, event.getX(), event.getY());
			  break;

		}
		if(popupEvent!=null)
		{
         view.postLaunchPopupEvent(popupEvent);
		}
      }
    }

    public void mouseReleased(MouseEvent event)
    {
      mousePressed(event);
    }

  }

  /**
   * Draws table cells with no focus border. Volume-name cells are left-aligned and get an icon;
   * all other columns are centered and have no icon. Colors come from UIManager keys, one pair for
   * selected rows and one for the rest.
   */
  static class MappingTableRenderer extends DefaultTableCellRenderer
  {
    private final MappingView view;

    MappingTableRenderer(MappingView view)
    {
      this.view = view;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
      super.getTableCellRendererComponent(table,value, isSelected, false, row, col);
      if(col == VOLUME_NAME_COLUMN)
      {
        // The match is made on the displayed text, so every row whose volume name equals a listed
        // label gets the restricted icon.
        if(view.m_InaccessibleVolumes.contains((String)value))
        {
          setIcon( view.m_RestrictedMappingIcon );
        }
        else
        {
          setIcon( view.m_MappingIcon );
	}
        setHorizontalAlignment(SwingConstants.LEFT);
      }
      else
      {
        setIcon(null);
        setHorizontalAlignment(SwingConstants.CENTER);
      }

    	if(isSelected)
    	{
	    setBackground(UIManager.getColor("textHighlight"));
	    setForeground(UIManager.getColor("textHighlightText"));
    	}
    	else
    	{
	    	setBackground(UIManager.getColor("window"));
	    	setForeground(UIManager.getColor("texttext"));
    	}
      return this;
    }
  }

  /**
   * Table model whose row objects are LunMappingInfo values: getColumnAt derives each cell from a
   * mapping, and showAssociatedMappings decides which mappings become rows.
   */
  static class MappingTableModel extends SortEnabledTableModel
  {

    private final MappingView view;

    MappingTableModel(MappingView view)
    {
      this.view = view;
    }

    public int getColumnCount()
    {
      return COLUMN_COUNT;
    }

    //NB: This must match m_ColumnHeadings, above
    public String getColumnName(int col)
    {
      // Returns the same resource strings, in the same order, that m_ColumnHeadings holds.
      switch(col)
      {
        case VOLUME_NAME_COLUMN:
          return Resource.getString("MAPPING_HEADER_VOLUMENAME");
        case SCOPE_COLUMN:
          return Resource.getString("MAPPING_HEADER_SCOPE");
        case LUN_COLUMN:
          return Resource.getString("MAPPING_HEADER_LUN");
        case VOLUME_CAPACITY_COLUMN:
          return Resource.getString("MAPPING_HEADER_VOLUMECAPACITY");
        case VOLUME_TYPE_COLUMN:
          return Resource.getString("MAPPING_HEADER_VOLUMETYPE");
        default:
          return "";
      }
    }

    public Class getColumnClass(int column)
    {
      return column==LUN_COLUMN ? Integer.class : String.class;
    }

    /**
     * Cell values by column: the volume name, the scope text (host group, host or default group),
     * the LUN as an Integer, a capacity string, and a type string. Mapping type codes 0 to 3
     * choose the wording, and a scope whose topology element is of any other class yields null.
     */
    protected Object getColumnAt(Object obj, int col)
    {
      LunMappingInfo mapping = (LunMappingInfo)obj;

      TopologyElement topoElement = mapping.getTopologyElement();
      Object arg[] = new Object[1];
      switch(col)
      {
        case VOLUME_NAME_COLUMN:
          switch(mapping.getMappingType())
          {
            case 0: // missing volume
              return(mapping.getGhostVolumeInfo().getWorldWideNameString());
            case 1: // standard volume
               if (mapping.getVolumeInfo()!=null)
                   return (mapping.getVolumeInfo().getUserAssignedLabel());
                               ///without volume info it is shown as the access volume
            case 2: // access volume
               return Resource.getString("ACCESS_VOLUME");
            case 3: // snapshot volume
               if(mapping.getSnapshotVolumeInfo() != null)
                 return (mapping.getSnapshotVolumeInfo().getUserAssignedLabel());
             }
            return null;
      	  case SCOPE_COLUMN:
          if (topoElement instanceof ClusterInfo)
    	  {
	   	 arg[0]=((ClusterInfo)topoElement).getClusterLabel();
	   	 return MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"),arg);
	  }
	  else if (topoElement instanceof HostInfo)
	  {
	   	 arg[0]=((HostInfo)topoElement).getHostLabel();
	   	 return MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"),arg);
	  }
	  else if (topoElement==null)
		{
	   	 return(Resource.getString("MAPPING_SCOPE_DEFAULT_CLUSTER"));
	  }
	  break;
     	case LUN_COLUMN:
          return(new Integer(mapping.getLun()));

        case VOLUME_CAPACITY_COLUMN:
          switch(mapping.getMappingType())
          {
            case 1: // standard volume
       			if(mapping.getVolumeInfo() != null)
              	  return (Resource.createCapacityString(mapping.getVolumeInfo().getCapacity()));
			case 0: // missing volume
			  if(mapping.getGhostVolumeInfo() != null)
        		  return Resource.getString("UNKNOWN");
		    case 3: // snapshot volume
			  if(mapping.getSnapshotVolumeInfo() != null)
    		        return (Resource.createCapacityString(mapping.getSnapshotVolumeInfo().getExtentSize()));
		    default:
        		return ("");
		}
	// A snapshot is reported as missing when either its base volume or its repository volume is a
	// GhostVolumeInfo.
	case VOLUME_TYPE_COLUMN:
    	    switch(mapping.getMappingType())
    	    {
        	case 0:
	    		 return Resource.getString("GHOST_VOLUME");
        	case 1:
        		return Resource.getString("STANDARD_VOLUME");
	    	case 3:
  			if((mapping.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo) ||
	  	  	(mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo))
    		    return Resource.getString("MISSING_SNAPSHOT_VOLUME");
    	   	  return Resource.getString("SNAPSHOT_VOLUME");
        	case 2:
	   		return Resource.getString("ACCESS_VOLUME");
	   	  default:
        		 return "";
    	    }
      }
      return (null);
    }

    /**
     * Chooses the rows for a node. The storage array shows every mapping in the array; host
     * groups, hosts, the default group and port groups show their own lists; a host port shows its
     * parent port group's list. Any other type yields no list, so the table is emptied and focus
     * goes to the tree. A null node clears the row vectors but leaves the table's previous data in
     * place.
     */
    public void showAssociatedMappings(MappingTreeNode node)
    {
      LunMappingInfo info[] = null;
      boolean restrictedStatus=false;
      boolean isSAManaged=false;
      String nameOfBadVolume = null;
      view.m_SelectedMappings.removeAllElements();
      view.m_InaccessibleVolumes.removeAllElements();
      if(node != null)
      {
      switch(node.getType())
      {
          case 0: // storage array
            info = view.m_SaInfo.getLunMappingInfos();
            break;
          case 1: // host group
            info = node.getLunMappings();
            isSAManaged = ((ClusterInfo)node.getInfoObject()).getIsSAControlled();
            break;
          case 3: // host port
            info = ((MappingTreeNode)node.getParent()).getLunMappings();
            isSAManaged = ((HostPortInfo)node.getInfoObject()).getIsSAControlled();
            break;
          case 2: // host
            info = node.getLunMappings();
            isSAManaged = ((HostInfo)node.getInfoObject()).getIsSAControlled();
            break;
          case 4: // default host group
            info = node.getLunMappings();
	    	restrictedStatus= MappingUtil.hasRestrictedHostPorts(view.m_SaInfo, node);
            break;
    	case 9: // host port group
	    	info = node.getLunMappings();
            isSAManaged = node.getHostOnHostPortGroup().getIsSAControlled();
		    break;
	}

      if(info != null)
      {
	      //for nodes controlled by the storage array, check whether their host ports are restricted
	      if(isSAManaged)
		  {
	      	restrictedStatus= MappingUtil.hasRestrictedHostPorts(view.m_SaInfo, node);
		  }
          if(!restrictedStatus)
          {
            for(int i=0;i<info.length;i++)
              view.m_SelectedMappings.addElement(info[i]);
          }
          else
		  {
		    //mappings with a LUN of 32 or above are inaccessible when host ports are restricted
		    for(int i=0;i<info.length;i++)
		    {
		      if(node.getType()==4)
		      {
	              view.m_SelectedMappings.addElement(info[i]);
                  if(info[i].getLun()>=32)
		      	  {
		          	switch(info[i].getMappingType())
    	          	{
		            case 1: // standard volume
        	      		nameOfBadVolume = info[i].getVolumeInfo().getDisplayLabel();
              		  	break;
            		case 0: // missing volume
              		nameOfBadVolume = info[i].getGhostVolumeInfo().getDisplayLabel();
              			break;
            		case 3: // snapshot volume
              			nameOfBadVolume = info[i].getSnapshotVolumeInfo().getDisplayLabel();
              			break;
            		case 2: // access volume
	      		  		nameOfBadVolume=Resource.getString("ACCESS_VOLUME");
			      		break;
            		default:
        	      		Trace.println(79,
            	      			"MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table.");

	            	}
       		    view.m_InaccessibleVolumes.addElement(nameOfBadVolume);
		      	  }
		      }
		      else
		      {
   	            if(info[i].getLun()<32)
			       view.m_SelectedMappings.addElement(info[i]);
		      }
		    }
	  	  }
      }

    	///m_SelectedMappings  has been modified

        setData(view.m_SelectedMappings.toArray());

	// An empty table hands keyboard focus to the tree.
	if(view.m_SelectedMappings.size()==0)///if table is empty, set focus to the tree
		view.m_ClientTree.requestFocus();
      }

      // The viewport is revalidated so its size and scrolling follow the new row count.
      view.m_TableViewPort.revalidate();
      // The storage array view is sorted on the scope column.
      if(node != null && node.getType()==0)
      {
        view.m_MappingTable.setSortOnColumn(SCOPE_COLUMN,true);
      }
    }

  }

  /**
   * Saves the selected row when the table loses focus, which is -1 if none is selected, and
   * selects it again on focus gain. Only rows above 0 that still exist are restored.
   */
  class MappingTableFocusHandler implements FocusListener
  {
    public void focusGained(FocusEvent e)
    {

		if(m_SelectedTableRow > 0 && m_MappingTable.getRowCount()>0 && m_MappingTable.getRowCount() > m_SelectedTableRow)
		  m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
    }

    public void focusLost(FocusEvent e)
    {
		m_SelectedTableRow=m_MappingTable.getSelectedRow();

    }
  }

  /**
   * On focus gain it restores the remembered path, or selects the root row when none is stored,
   * which fires handleClientSelection if the selection changes. On focus loss the path is saved
   * only if one is selected, so a selection cleared by the table keeps the earlier path.
   */
  class MappingTreeFocusHandler implements FocusListener
  {
  public void focusGained(FocusEvent e)
  {

		if(m_SelectedTreePath !=null)
      	{
 		  m_ClientTree.setSelectionPath(m_SelectedTreePath);
      	}
        else
        	m_ClientTree.setSelectionRow(0);

  }

    public void focusLost(FocusEvent e)
    {
		TreePath path = m_ClientTree.getSelectionPath();

		if(path!=null)
			m_SelectedTreePath = path;

    }
  }

  class MappingTableListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      handleMappingSelection(e);
    }
  }

  /**
   * Before deleting, it passes the last posted selection to the handler, so Delete acts on the
   * tree node or mapping that was selected last, wherever focus currently is. m_MappingsHandler
   * must be an AbstractActionMenuHandler, or these casts throw ClassCastException.
   */
  class DeleteListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      ///we need to set the current selection event
      ((AbstractActionMenuHandler)m_MappingsHandler).setCurrentSelectionEvent(m_CurrentSelection);
      ((AbstractActionMenuHandler)m_MappingsHandler).saveSelectionEvent();
      m_MappingsHandler.deleteSelectedNode();

    }
  }

  /**
   * After handling the selection it hides the mappings popup. The null check covers the selection
   * fired in the constructor, before the menu exists.
   */
  class MappingTreeSelectionListener implements TreeSelectionListener
  {
    public void valueChanged(TreeSelectionEvent e)
    {
      handleClientSelection(e);
      if ( m_MappingsPopupMenu != null )
        ( (JComponent) m_MappingsPopupMenu ).setVisible( false );
    }
  }

  /**
   * On the platform's popup trigger it gives the table focus, selects the row under the pointer,
   * and shows the mappings menu. A click below the last row leaves the selection unchanged and
   * still shows the menu.
   */
  static class MappingTableMouseListener extends MouseAdapter
  {

    private final MappingView view;

    MappingTableMouseListener(MappingView view)
    {
      this.view = view;
    }

    public void mousePressed(MouseEvent event)
    {
      if(!event.isPopupTrigger())
        return;

      view.m_MappingTable.requestFocus();

      int row = view.m_MappingTable.rowAtPoint(event.getPoint());
      if(row != NO_SELECTION_ROW)
        view.m_MappingTable.setRowSelectionInterval(row, row);


      view.m_MappingsPopupMenu.getPopupMenu().show(view.m_MappingTable, event.getX(), event.getY());
	}

    public void mouseReleased(MouseEvent event)
    {
      mousePressed(event);
    }
  }

}
