package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.main.MenuManager;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.FindWidget;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.sam.util.WorkaroundImageIcon;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.RAIDLevel;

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
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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

public class MappingView extends JPanel implements FindPanelInterface
{
  private MenuManager m_MenuManager = null;
  MappingsMenuHandler m_MappingsHandler;
  SelectionEvent m_CurrentSelection = null;
  Vector<LaunchPopupListener> m_LaunchPopupListeners = new Vector<LaunchPopupListener>(1);
  /**
   * private boolean which is a flag to know if the mapping view has received a
   * notify since it's creation
   */
  private boolean m_HasBeenNotified = false;
  /**
   * private String[] which contains the column headings for the different columns in the mapping view
   * table
   */
  private final String[] m_ColumnHeadings = {Resource.getString("MAPPING_HEADER_VOLUMENAME"),
                                       Resource.getString("MAPPING_HEADER_SCOPE"),
                                       Resource.getString("MAPPING_HEADER_LUN"),
                                       Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
                                       Resource.getString("MAPPING_HEADER_VOLUMETYPE")
  };
/** FindWidget for the class */
  private FindWidget m_MappingViewFindWidget;
/**  Tree containing all of the clients associated with a storage array */
  private JTree m_ClientTree;
  /** Data model of the client tree */
  private DefaultTreeModel m_MappingTreeModel;
  /** JTable which contains the mappings associated with the node selected in the tree */
  private SortEnabledJTable m_MappingTable;
  /**  Table model for the mapping table */
  private MappingTableModel m_MappingTableModel;
  /** StorageArrayFacade */
  private StorageArrayFacade m_Facade;
  /** selected mappings */
  private Vector<LunMappingInfo> m_SelectedMappings;
  /** the last component to be in focus */
  private JComponent m_LastFocusedComponent = null;
  /** help broker passed in by the owner */
  private HelpBroker m_HelpBroker;
  /** JLabel for the mapping table */
  private JLabel m_MappingTableLabel;
  /** JSplitPane which contains the tree as the left pane and the mapping table as the right pane */
  private JSplitPane m_SplitPane;
  /** private FindCriteria which contains the criteria to find a node */
  private  FindCriteria m_FindCriteria;
  /** private TreePath which contains the current selected path in the tree */
  private TreePath m_SelectedTreePath;
  /** private MappingTreeNode which contains the current selected node in the Tree */
  private MappingTreeNode m_SelectedTreeNode;
  /** Last selected row in mapping table */
  private int m_SelectedTableRow = 0;
  private int m_NumMappableVolumes = 0;
  public static final int ONE_MAPPING_LEFT = 1;
  /** Parent window of this panel */
  private Window m_Parent ;
  /** The root node of the mapping tree */
  private MappingTreeNode m_RootNode ;
  /** private MappingTreeNode which contains the node containing mappable volumes  */
  private MappingTreeNode m_MappableVolumes;
  /** TreeMap containing the mappable volumes in sorted order */
  private TreeMap<VolumeInterface,VolumeInterface> m_SortedMappableVolumes = new TreeMap<VolumeInterface,VolumeInterface>();
  /** Vector which  holds action listeners for selection events**/
  private Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
  /** label for default group */
  private DefaultMappingsCluster m_DefaultCluster;
  /** single instantiation of help frame */
  private MappingStartUpHelp  m_MappingInformationFrame = null;
  private boolean m_DoNotDisplayMappingInfoFrame = false;
  public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;
  public static final int NO_SELECTION_ROW = -1;
  public static final int STORAGE_PARTITION_MODE = 1;
  public static final int VIEW_PARTITION_MODE = 2;
  /** Used to retrieve the ViewPort of the mapping table */
  private JViewport m_TableViewPort = null;
  private Vector<String> m_InaccessibleVolumes = new Vector<String>();
  private Icon m_MappingIcon =Resource.getIcon("ICON_MAPPED_VOLUME_NODE");
  private Icon m_RestrictedMappingIcon =Resource.getIcon("ICON_INACCESSIBLE_VOLUME_MAPPING");
  private boolean m_IsFirstTimeDisplayingTree = true;



  /** Constructor */
  public MappingView(StorageArrayFacade facade, Window owner,HelpBroker helpBroker)
  {
    m_Parent = owner;
    m_Facade = facade;
    m_SelectedMappings = new Vector<LunMappingInfo>();
    m_HelpBroker = helpBroker;
    if (m_HelpBroker != null)
      m_HelpBroker.enableHelpKey(this,"GUID-ECA551E5-68E3-4A5C-B1F7-0EF3BEA6D36A",null);

    m_DefaultCluster = new DefaultMappingsCluster(m_Facade.getStorageArrayInfo());
    m_MappingTableModel = new MappingTableModel();
    m_MappingTable = new SortEnabledJTable(m_MappingTableModel);
    setInitialTableWidths();
    m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight()+2);
    m_MappingTable.setBackground(UIManager.getColor("window"));
    m_MappingTable.setShowGrid(false);
    for(int i=0;i<m_MappingTableModel.getColumnCount();i++)
    {
      m_MappingTable.setDefaultRenderer(m_MappingTableModel.getColumnClass( i ),
                                          new MappingTableRenderer());
    }
    m_MappingTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    m_MappingViewFindWidget = new FindWidget(this);

    m_RootNode = new MappingTreeNode("");
    m_RootNode.setType(0);  // root node
    m_MappingTreeModel = new DefaultTreeModel(m_RootNode);
    m_ClientTree = new MappingTree(m_MappingTreeModel,m_Facade);
    m_ClientTree.setBackground(UIManager.getColor("window"));


    m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
    m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
    m_ClientTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );


    // add listeners to the tree and table
    m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());
    m_ClientTree.addFocusListener(new MappingTreeFocusHandler());
    m_ClientTree.addMouseListener(new MappingTreeMouseListener());
    m_ClientTree.setLargeModel(true);
    // Remove the Ctrl+F find accelerator from the tree
    m_ClientTree.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.CTRL_MASK,false));

    m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());
    m_MappingTable.addMouseListener(new MappingTableMouseListener());
    m_MappingTable.addFocusListener(new MappingTableFocusHandler());


    // create label for mapping table
    JPanel tablePane = new JPanel();
    tablePane.setLayout(new BorderLayout());

    m_MappingTableLabel = new WorkaroundJLabel();
    updateMappingTableLabel(m_Facade.getStorageArrayInfo());

    m_MappingTableLabel.setOpaque(true);
    m_MappingTableLabel.setBackground(UIManager.getColor("content.bkgColor"));
    m_MappingTableLabel.setBorder(new EmptyBorder(0,2,0,0));
    m_MappingTableLabel.setLabelFor(m_MappingTable);
    tablePane.add(m_MappingTableLabel, BorderLayout.NORTH);

    /* Give the mapping table's viewport the table's background and make
     * it opaque
     */
    JScrollPane mappingTablePane = new JScrollPane(m_MappingTable);
    JViewport viewPort = mappingTablePane.getViewport();
    viewPort.setBackground(m_MappingTable.getBackground());
    viewPort.setOpaque(true);
    m_TableViewPort = viewPort;
    tablePane.add(mappingTablePane, BorderLayout.CENTER);
    tablePane.setBackground(m_MappingTable.getBackground());

    JScrollPane treeScrollPane = new JScrollPane(m_ClientTree);
    treeScrollPane.setBorder(BorderFactory.createEmptyBorder());

    // combine the find widget and the tree in a panel
    BorderLayout layout = new BorderLayout();
    layout.setVgap(6);
    JPanel treePane = new JPanel();
    treePane.setLayout(layout);
    treePane.setBackground(UIManager.getColor("window"));
    treePane.add(m_MappingViewFindWidget,BorderLayout.NORTH);
    treePane.add(treeScrollPane,BorderLayout.CENTER);

    setLayout(new BorderLayout());
    m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,treePane,tablePane);
    add(m_SplitPane,BorderLayout.CENTER);
    m_SplitPane.setContinuousLayout(true);
    m_SplitPane.setResizeWeight(0.0);
    registerKeyboardAction(new DeleteListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0,false),WHEN_IN_FOCUSED_WINDOW);

    //create the root node
    createRootNode();
    m_ClientTree.setSelectionRow(0);
    m_SelectedTreePath = m_ClientTree.getSelectionPath();
    m_MappingsHandler = new MappingsMenuHandler(m_Facade,m_Parent,m_HelpBroker,m_ClientTree);
  }

  /** Returns the component that should get focus by default */
  public Component getDefaultComponent()
  {
    return m_ClientTree;
  }

  /**
   * getNotified
   * @return   true if this panel has received a notify call on it
   */
  public boolean getNotified()
  {
    return m_HasBeenNotified;
  }

  /**
   * setNotified
   * Sets whether this panel has received a notify call
   */
  public void setNotified(boolean b)
  {
    m_HasBeenNotified = b;
  }

  /**
   * dispose - preserve the current divider location
   */
  public void dispose()
  {
    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                       "zaltevo.v1153api1.sam.configuration.MappingView_DIVIDER_LOCATION",
                                       new Integer(m_SplitPane.getDividerLocation()));
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
    closeMappingStartUpHelp();
  }

  /**
   *  doFindAction - calls the find widget's doFindAction
   */
  public void doFindAction()
  {
    m_MappingViewFindWidget.doFindAction();
  }

  /**
   *  doFindNextAction - calls the find widget's doFindNextAction
   */
  public void doFindNextAction()
  {
    m_MappingViewFindWidget.doFindNextAction();
  }

/**
 * find - finds the next object matching the search criteria
 * @see FindWidget
 */
  public void find(Window window)
{
    boolean itemFound = false;
    MappingTreeNode rootNode = (MappingTreeNode) m_MappingTreeModel.getRoot();
    Enumeration<MappingTreeNode> treeNodes = (Enumeration) rootNode.preorderEnumeration();
    TreePath selectedPath = m_ClientTree.getSelectionPath();
    MappingTreeNode currentNode = rootNode;
    Vector<MappingTreeNode> nodesToSearch = new Vector<MappingTreeNode>();
    Object[] paths;

    if (m_FindCriteria == null)
    {
      if (!m_ClientTree.isFocusOwner())
        m_ClientTree.requestFocusInWindow();
      return;
    }

    if (selectedPath != null)
      paths = selectedPath.getPath();
    else
    {
      // nothing selected - start from the root node
      selectedPath = new TreePath(rootNode);
      paths = new Object[1];
      paths[0] = rootNode;
    }

    MappingTreeNode selectedNode = (MappingTreeNode) paths[paths.length - 1];
    try
    {
      currentNode = treeNodes.nextElement();
      while (treeNodes.hasMoreElements() && currentNode != selectedNode)
      {
        nodesToSearch.addElement(currentNode);
        currentNode = treeNodes.nextElement();
      }
      nodesToSearch.addElement(currentNode); // add currentNode (currentNode is selectedNode or last node in tree)
      while (treeNodes.hasMoreElements())
      {
        currentNode = treeNodes.nextElement();
        if (matchesCriteria(currentNode))
        {
          itemFound = true;
          break;
        }
      }
    }
    catch(Exception e) // ignored - fall back to searching the nodes before selectedNode
    {
    }
    // Search the nodes before selectedNode if nothing was found below selectedPath
    for (int i = 0; i < nodesToSearch.size() && !itemFound; i++)
    {
      currentNode = nodesToSearch.elementAt(i);
      if (matchesCriteria(currentNode))
      {
        itemFound = true;
        break;
      }
    }
    // if something is found, it will be in currentNode
    if (!itemFound) // Nothing was found
    {
      new MessagePanel(Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                       Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                       2,
                       DialogPanel.ButtonOption.OK).showDialog((window != null) ? window : m_Parent, true);
    }
    else  // select and make it visible
    {
      m_ClientTree.setSelectionPath(new TreePath(currentNode.getPath()));
      m_ClientTree.scrollPathToVisible(new TreePath(currentNode.getPath()));
      m_ClientTree.requestFocusInWindow();
    }
  }

  /**
   * setFindCriteria
   * sets the find criteria of the panel which needs to be searched
   */
  public void setFindCriteria(FindCriteria find)
  {
    m_FindCriteria = find;
  }

  /**
   * getFindCriteria
   * @return FindCriteria
   */
  public FindCriteria getFindCriteria()
  {
    return m_FindCriteria;
  }

/**
 * getFindPanelType gets the type of panel to be searched.
 * @return type of find panel
 * @see FindPanelInterface
 */
  public int getFindPanelType()
  {
    return 1;
  }

    /**
   * checks for a match based on criteria
   * @see find
   */
  private boolean matchesCriteria(MappingTreeNode node)
  {
    boolean userLabelMatch = false;
    boolean raidLevelMatch = false;
    boolean capacityMatch = false;
    boolean retval = false;
    long nodeCapacity = -1; // no capacity known

    // 0 = less than, 1 = greater than
    int findCapacityOperator = m_FindCriteria.getCapacityOperator();
    Object nodeInfo= node.getInfoObject();
    RAIDLevel findRaidLevel = m_FindCriteria.getRaidLevel();
    RAIDLevel nodeRaidLevel = null;
    String findUserLabel = m_FindCriteria.getUserLabel();
    String nodeUserLabel = null;
    long findCapacity =  m_FindCriteria.getVolumeCapacity();

    //lets grab the correct label
    switch (node.getType())
    {
      case 1:  // cluster
        nodeUserLabel = ((ClusterInfo)nodeInfo).getClusterLabel().toLowerCase();
        break;
      case 2:  // host
        nodeUserLabel = ((HostInfo)nodeInfo).getHostLabel().toLowerCase();
        break;
      case 20: // volume
        nodeCapacity = ((VolumeInfo)nodeInfo).getCapacity();
        nodeRaidLevel = ((VolumeInfo)nodeInfo).getRaidLevel();
        nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel();
        break;
      case 21: // snapshot volume
        Object object = ((SnapshotVolumeInfo)nodeInfo).getBaseVolumeInfo();
        if (JALUtil.isVolumeInfo(object))
        {
          //but use properties from base volume if it exists
          nodeCapacity = ((VolumeInfo)object).getCapacity();
          nodeRaidLevel = ((VolumeInfo)object).getRaidLevel();
        }
        nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel();
        break;
      case 22: // access volume
        nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel();
        break;
      case 25: // PIT view
        object = ((PITViewInfo)nodeInfo).getBaseVolumeInfo();
        if (JALUtil.isVolumeInfo(object))
        {
          //but use properties from base volume if it exists
          nodeCapacity = ((VolumeInfo)object).getCapacity();
          nodeRaidLevel = ((VolumeInfo)object).getRaidLevel();
        }
        nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel();
        break;
      default:
        break;
    }

    //label is considered a match if the node label contains
    //the find label, ignoring case
    userLabelMatch = ((findUserLabel != null) &&
                     (nodeUserLabel != null) &&
                     (nodeUserLabel.toLowerCase().indexOf(findUserLabel.toLowerCase()) >= 0));

    raidLevelMatch = ((findRaidLevel != null) &&
                      (nodeRaidLevel != null) &&
                      (findRaidLevel.getValue() == nodeRaidLevel.getValue()));

    if ((findCapacity >= 0) && (nodeCapacity >= 0))
    {
      if (findCapacityOperator == 0)
      {
        capacityMatch = nodeCapacity < findCapacity;
      }
      else if (findCapacityOperator == 1)
      {
        capacityMatch = nodeCapacity > findCapacity;
      }
    }

    retval =( (findUserLabel != null) && userLabelMatch && (findRaidLevel == null) && (findCapacity < 0) ||
              (findUserLabel != null) && userLabelMatch && (findRaidLevel != null) && raidLevelMatch && (findCapacity < 0) ||
              (findUserLabel != null) && userLabelMatch && (findRaidLevel == null) && (findCapacity >= 0) && capacityMatch ||
              (findUserLabel == null) && (findRaidLevel != null) && raidLevelMatch && (findCapacity < 0) ||
              (findUserLabel == null) && (findRaidLevel == null) && (findCapacity >= 0) && capacityMatch);
    return retval;
  }

  /**
   * Sets the initial column widths of the mapping table from the rendered
   * header text
   */
  private void setInitialTableWidths()
  {
    TableColumn column = null;
    TableCellRenderer renderer = m_MappingTable.getDefaultRenderer(Object.class);

    // Set Volume name width
    column = m_MappingTable.getColumn(m_ColumnHeadings[0]);
    column.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                                    m_ColumnHeadings[0],
                                                                    false,
                                                                    false,
                                                                    0,
                                                                    0).getPreferredSize().width);
    column.sizeWidthToFit();

    // Set Scope width
    column = m_MappingTable.getColumn(m_ColumnHeadings[1]);
    column.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                                    Resource.getString("TREE_DEFAULT_CLUSTER"),
                                                                    false,
                                                                    false,
                                                                    0,
                                                                    0).getPreferredSize().width);
    column.sizeWidthToFit();

    // logical Unit Number Width
    column = m_MappingTable.getColumn(m_ColumnHeadings[2]);
    column.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                                    m_ColumnHeadings[2],
                                                                    false,
                                                                    false,
                                                                    0,
                                                                    0).getPreferredSize().width);
    column.sizeWidthToFit();

    // Volume capacity width
    column = m_MappingTable.getColumn(m_ColumnHeadings[3]);
    column.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                                    m_ColumnHeadings[3],
                                                                    false,
                                                                    false,
                                                                    0,
                                                                    0).getPreferredSize().width);
    column.sizeWidthToFit();

    // Column Type width
    column = m_MappingTable.getColumn(m_ColumnHeadings[4]);
    column.setPreferredWidth(renderer.getTableCellRendererComponent(m_MappingTable,
                                                                    m_ColumnHeadings[4],
                                                                    false,
                                                                    false,
                                                                    0,
                                                                    0).getPreferredSize().width);
    column.sizeWidthToFit();
  }

  /**
   * Shows the maximum and defined partition counts in the mapping table label
   * @param saInfo storage array info
   */
  private void updateMappingTableLabel(StorageArrayInfo saInfo)
  {
    Object[] twoArguments = new Object[2];

    twoArguments[0] = new Integer(saInfo.getFeatureParameters().getMaxPartitionCount());
    twoArguments[1] = new Integer(saInfo.getDefinedPartitionCount());
    m_MappingTableLabel.setText(MessageFormat.format(Resource.getString("MAPPING_TABLE_LABEL"),twoArguments));
  }

  public void doThisBeforeVisible()
  {
    m_ClientTree.requestFocus();
    Integer dividerLocation = (Integer) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
        "zaltevo.v1153api1.sam.configuration.MappingView_DIVIDER_LOCATION");
    if (dividerLocation != null)
      m_SplitPane.setDividerLocation(dividerLocation.intValue());
    else
      m_SplitPane.setDividerLocation(DIVIDER_INITIAL_POSITION);
    m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
  }

  private static final int DIVIDER_INITIAL_POSITION = 300;
  // Mapping table column indices
  static final int VOLUME_NAME_COLUMN = 0;
  static final int SCOPE_COLUMN = 1;
  static final int LUN_COLUMN = 2;
  static final int VOLUME_CAPACITY_COLUMN = 3;
  static final int VOLUME_TYPE_COLUMN = 4;
  // number of columns in table
  static final int COLUMN_COUNT = 5; 
  static final int CONVERT_TO_MS = 1000;

  /**
   * class which handles the table part of mappings
   */
  class MappingTableModel extends SortEnabledTableModel
  {
    public int getColumnCount()
    {
      return COLUMN_COUNT;
    }

    public String getColumnName(int column)
    {
      return m_ColumnHeadings[column];
    }

    public Class getColumnClass( int column )
    {
      if( column == LUN_COLUMN ) return Integer.class;
      if( column == VOLUME_CAPACITY_COLUMN ) return Long.class;
      return String.class;
    }

    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {
      LunMappingInfo entry = (LunMappingInfo) tableEntry;
      TopologyElement client = entry.getTopologyElement();
      Object[] oneArgument = new Object[1];

      switch( columnNumber )
      {
        case VOLUME_NAME_COLUMN:

          switch ( entry.getMappingType() )
          {
          case 0: // ghost volume mapping
            if ( entry.getGhostVolumeInfo() != null )
              return entry.getGhostVolumeInfo().getWorldWideNameString();
            break;
          case 1: // standard volume mapping
            if ( entry.getVolumeInfo() != null )
              return entry.getVolumeInfo().getUserAssignedLabel();
            break;
          case 2: // access volume mapping
          if ( entry.getAccessVolumeInfo() != null )
            return ( entry.getAccessVolumeInfo().getDisplayLabel() );
          break;
          case 3: // snapshot volume mapping
            if ( entry.getSnapshotVolumeInfo() != null )
              return entry.getSnapshotVolumeInfo().getUserAssignedLabel();
            break;
          case 4: // PIT view mapping
            if ( entry.getPiTViewInfo() != null )
              return entry.getPiTViewInfo().getUserAssignedLabel();
            break;
          default:
            return Resource.getString("UNKNOWN");
          }
          break;

        case SCOPE_COLUMN:
          if (client instanceof ClusterInfo)
          {
            oneArgument[0] = ((ClusterInfo) client).getClusterLabel();
            return MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"), oneArgument);
          }
          else if (client instanceof HostInfo)
          {
            oneArgument[0] = ((HostInfo) client).getHostLabel();
            return MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"), oneArgument);
          }
          else if (client == null)
          {
            return m_DefaultCluster.getUserLabel();
          }
          break;
        case LUN_COLUMN:
          return new Integer(entry.getLun());
        case VOLUME_CAPACITY_COLUMN:
          switch ( entry.getMappingType() )
          {
            case 0:
              if ( entry.getGhostVolumeInfo() != null )
              {
                return new Long(-1);
              }
              break;

            case 1:
              if ( entry.getVolumeInfo() != null )
                return new Long(entry.getVolumeInfo().getCapacity());
              break;

              /* Capacity of a snapshot volume is same as its extent size. */
            case 3:
              if ( entry.getSnapshotVolumeInfo() != null )
                return new Long(entry.getSnapshotVolumeInfo().getExtentSize());
              break;
            case 4:
              if ( entry.getPiTViewInfo() != null )
                return new Long(entry.getPiTViewInfo().getCapacity());
              break;
            default:
              return new Long( Long.MAX_VALUE );
          }
          break;

        case VOLUME_TYPE_COLUMN:
          switch ( entry.getMappingType() )
          {
          case 0:
            return Resource.getString("GHOST_VOLUME");
          case 1:
            return Resource.getString("STANDARD_VOLUME");
          case 2:
            if ( entry.getAccessVolumeInfo() != null )
              return ( entry.getAccessVolumeInfo().getDisplayLabel() );
            break;
          case 3:

            if ( entry.getSnapshotVolumeInfo() != null )
            {
              if ( JALUtil.isGhostVolumeInfo(entry.getSnapshotVolumeInfo().getBaseVolumeInfo())
                        || JALUtil.isGhostVolumeInfo(entry.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))
                return Resource.getString("MISSING_HIGH_LEVEL_VOLUME");
              else
                return Resource.getString("SNAPSHOT_VOLUME");
            }
            break;
          case 4:
            if ( entry.getPiTViewInfo() != null )
            {
              if (entry.getPiTViewInfo().isRepositoryOrBaseVolumeGhost())
              {
                return Resource.getString("MISSING_HIGH_LEVEL_VOLUME");
              }
              else
              {
                return Resource.getString("PIT_VIEW");
              }
            }
            break;
          default:
            return Resource.getString("UNKNOWN");
          }
        break;

      }

      return null;
    }

    public void showAssociatedMappings(MappingTreeNode selectedNode)
    {
      LunMappingInfo[] mappings = null;
      boolean restrictedHostPortsExist = false;
      boolean isSAControlled = false;
      String label = null;

      // clear old mappings
      m_SelectedMappings.removeAllElements();
      m_InaccessibleVolumes.removeAllElements();

      if ( selectedNode != null )
      {
        switch( selectedNode.getType() )
        {
        case 0: // root
          mappings = m_Facade.getStorageArrayInfo().getLunMappingInfos();
          break;
          case 1: // cluster
            mappings = selectedNode.getLunMappings();
            isSAControlled = ((ClusterInfo)selectedNode.getInfoObject()).getIsSAControlled();
            break;
          case 2: // host
            mappings = selectedNode.getLunMappings();
            isSAControlled = ((HostInfo)selectedNode.getInfoObject()).getIsSAControlled();
            break;
          case 4: // default host group
            mappings = selectedNode.getLunMappings();
            restrictedHostPortsExist = MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(),
                                                                          selectedNode);
            break;
          default:
            break;
        }

        if ( mappings != null )
        {
          if ( isSAControlled )
          {
            // Check for restricted host ports
            restrictedHostPortsExist = MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(),
                                                                          selectedNode);
          }


          if ( !restrictedHostPortsExist )
          {
            for ( int i = 0; i < mappings.length; i++ )
            {
              m_SelectedMappings.addElement(mappings[i]);
            }
          }
          else
          {
            for ( int i = 0; i < mappings.length; i++ )
            {
              if ( selectedNode.getType() == 4 )
              {
                m_SelectedMappings.addElement(mappings[i]);
                if ( mappings[i].getLun() >= 32 )
                {
                  // Remember this mapping so it is drawn as inaccessible
                  switch ( mappings[i].getMappingType() )
                  {
                  case 0 :
                    label = mappings[i].getGhostVolumeInfo().getDisplayLabel();
                    break;
                  case 1 :
                    label = mappings[i].getVolumeInfo().getDisplayLabel();
                    break;
                  case 2 :
                    label = mappings[i].getAccessVolumeInfo().getDisplayLabel();
                    break;
                  case 3 :
                    label = mappings[i].getSnapshotVolumeInfo().getDisplayLabel();
                    break;
                  case 4:
                    label = mappings[i].getPiTViewInfo().getDisplayLabel();
                    break;
                  default:
                    Trace.println(79, Level.SEVERE, "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table.");
                  }
                  m_InaccessibleVolumes.addElement(label);  //volumes with logical unit number >=32 are drawn as inaccessible
                }
              }
              else if ( mappings[i].getLun() < 32 )
              {
                m_SelectedMappings.addElement(mappings[i]);
              }
            }
          }

        }

        setObjectList(m_SelectedMappings);
        // If there are no mappings displayed and we have focus, move focus to the tree.
        if ((m_SelectedMappings.size() == 0) && (m_Parent.isFocusOwner()))
        {
          m_ClientTree.requestFocus();
        }
      }
      m_TableViewPort.revalidate();
      if (selectedNode.getType() == 0)
      {
        // For the root node, sort the table on the Scope column
        m_MappingTable.setSortOnColumn(SCOPE_COLUMN, true);
      }
    }
  }


  public void setMenuManager(MenuManager menuManager)
  {
    m_MenuManager = menuManager;
  }
  /**
   * returns the tree
   */
  public JTree getClientTree()
  {
    return m_ClientTree;
  }

  /**
   *  adds a selectionListener
   */
  public void addSelectionListener(SelectionListener listener)
  {
    if(!m_SelectionListeners.contains(listener))
    {
      m_SelectionListeners.addElement(listener);
    }
  }

  public void addLaunchPopupListener(LaunchPopupListener listener)
  {
    if(!m_LaunchPopupListeners.contains(listener))
    {
      m_LaunchPopupListeners.addElement(listener);
    }
  }

  private void postLaunchPopupEvent(LaunchPopupEvent event)
  {
    for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
    {
      m_LaunchPopupListeners.elementAt(i).performPopup(event);
    }
  }


  /**
   *  removes a selectionListener
   */
  public void removeSelectionListener(SelectionListener listener)
  {
    m_SelectionListeners.removeElement(listener);
  }

  public void postCurrentSelection()
  {
    TreeSelectionEvent treeSelectionEvent = null;
    ListSelectionEvent listSelectionEvent = null;

    if (m_LastFocusedComponent == m_ClientTree)
    {
      treeSelectionEvent=  new TreeSelectionEvent(m_ClientTree,
                                                  m_ClientTree.getSelectionPath(),
                                                  true,
                                                  m_ClientTree.getLeadSelectionPath(),
                                                  m_ClientTree.getLeadSelectionPath());
      handleClientSelection(treeSelectionEvent);
    }
    else if (m_LastFocusedComponent == m_MappingTable)
    {
      listSelectionEvent = new ListSelectionEvent(m_MappingTable,
                                                  m_MappingTable.getSelectedRow(),
                                                  m_MappingTable.getSelectedRow(),
                                                  false);
      handleMappingSelection(listSelectionEvent);
    }
  }

  public void validateTopologyExists(Frame callingFrame)
  {
    // If there are no hosts or host groups and feature 3 is enabled on the array
    if (!m_DoNotDisplayMappingInfoFrame && (m_Facade.getStorageArrayInfo().getHostInfos().length == 0) &&
        (m_Facade.getStorageArrayInfo().getClusterInfos().length) == 0 &&
        (m_Facade.getStorageArrayInfo().getFeatureView(3) != null) &&
        (m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled()))
    {
      // then display help text
      m_MappingInformationFrame = new MappingStartUpHelp(new WorkaroundImageIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE").getImage()),
                                           Resource.getString("DIALOG_MAPPING_INFORMATION"),
                                           Resource.getString("PARTITION_WIZARD_NO_HOSTS"));
      m_MappingInformationFrame.centerOverWindow(callingFrame);
      m_MappingInformationFrame.setVisible(true);
    }
  }

  public boolean validateTopologyExists()
  {
    //topology doesn't exist
    if ((m_Facade.getStorageArrayInfo().getHostInfos().length) == 0 &&
        (m_Facade.getStorageArrayInfo().getClusterInfos().length) == 0 &&
         (m_Facade.getStorageArrayInfo().getFeatureView(3) != null) &&
        (m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled()))
    {
      return false;
    }
    //topology does exist
    else
    {
      return true;
    }
  }

  public void notify(StorageArrayFacade facade)
  {
    m_Facade = facade;

    // Create the sorted list of mappable volumes
    createSortedMappableVolumesMap();
    populateTree();

    //if the tree has focus but nothing is selected, select the second row
    if ((m_LastFocusedComponent == m_ClientTree) && (null == m_ClientTree.getSelectionPath()))
    {
      m_ClientTree.setSelectionRow(1);
    }
    m_MappingTableModel.showAssociatedMappings((MappingTreeNode)m_SelectedTreePath.getLastPathComponent());
    updateMappingTableLabel(m_Facade.getStorageArrayInfo());
    if(m_LastFocusedComponent != m_ClientTree)
    {
      if (m_MappingTable.hasFocus())
      {
        if ((m_SelectedTableRow >= 0) && (m_MappingTable.getRowCount() > m_SelectedTableRow))
        {
          m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
        }
        else
        {
          m_MappingTable.clearSelection();
        }
      }
      else if (m_Parent.isFocusOwner())
      {
        m_MappingTable.requestFocus();
      }
    }
  }

  public void handleMappingSelection(ListSelectionEvent event)
  {
    VolumeRole volumeRole = null;
    String selectedVolumeData = " Not a Volume";

    //don't set selection for intermediate events
    if ( !event.getValueIsAdjusting() )
    {
      //make sure a selected row is highlighted
      int viewIndex = m_MappingTable.getSelectionModel().getMinSelectionIndex();

      if ( viewIndex != -1 )
      {
        //selection made on mapping object
        if (m_LastFocusedComponent != m_MappingTable)
          m_ClientTree.clearSelection();

        m_LastFocusedComponent = m_MappingTable;
        LunMappingInfo selectedMapping = (LunMappingInfo)m_MappingTable.getSelectedObjects()[0];
        volumeRole = selectedMapping.getVolumeRole();
        SelectionEvent selectionEvent =
           new SelectionEvent(m_MappingTable, selectedMapping.getVolumeType(), volumeRole, selectedMapping, 100);
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
          selectedVolumeData = " VolumeType: " + selectionEvent.getSelectedVolumeType().toString() + " VolumeRoles: " + selectionEvent.getSelectedVolumeRole().toString();
        }
        Trace.println(8, Level.SEVERE, "MappingView - Posting selection event type " + selectionEvent.getSelectionType() + selectedVolumeData);
        postSelectionEvent(selectionEvent);
      }
    }
  }

  /**
  *  Closes the mapping start-up help frame, remembering whether the user
  *  chose not to display it again.
  */
  public void closeMappingStartUpHelp()
  {
    if (m_MappingInformationFrame != null)
    {
      m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
      m_MappingInformationFrame.dispose();
      m_MappingInformationFrame = null;
    }
  }

  /**
   *  posts a selectionEvent
   */
  private void postSelectionEvent(SelectionEvent event)
  {
    m_CurrentSelection = event;
    for(int i=0;i<m_SelectionListeners.size();i++)
    {
      m_SelectionListeners.elementAt(i).actionPerformed(event);
    }
  }

  /**
   * creates the rootNode, the starting point of the tree
   */
  private void createRootNode()
  {
    Object[] oneArgument = new Object[1];
    String storageArrayLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    oneArgument[0] = storageArrayLabel;

    if (((String) oneArgument[0]).length() < 1)
    {
      oneArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    }
    MappingTreeNode tempNode = new MappingTreeNode(MessageFormat.format(
        Resource.getString(
            "ROOT_NODE_STORAGE_ARRAY"), oneArgument));
    tempNode.setType(0);
    MappingTreeNode rootNode = (MappingTreeNode) m_MappingTreeModel.getRoot();
    rootNode.update(tempNode);
    m_MappingTreeModel.nodeChanged(rootNode);
  }

  /**
   * create the tree
   */
  private void populateTree()
  {
    Object[] oneArgument = new Object[1];
    setChildNodesInactive(null);        // Set all the child nodes inactive

    // update root node of tree
    String storageArrayLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    oneArgument[0] = storageArrayLabel;
    if (((String) oneArgument[0]).length() < 1)
    {
      oneArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    }
    MappingTreeNode tempNode = new MappingTreeNode(MessageFormat.format(
      Resource.getString(
      "ROOT_NODE_STORAGE_ARRAY"), oneArgument));
    tempNode.setType(0);
    MappingTreeNode rootNode = (MappingTreeNode) m_MappingTreeModel.getRoot();
    rootNode.update(tempNode);
    m_MappingTreeModel.nodeChanged(rootNode);  // Be sure to tell TreeModel the data changed

    addMappableVolumes(rootNode);

    MappingTreeNode defaultGroupNode = new MappingTreeNode(m_DefaultCluster.getUserLabel());
    defaultGroupNode.setType(4);  // default host group

    //adds group node
    defaultGroupNode = addNodeToDataModel(rootNode, defaultGroupNode);

    Thread.yield();

    //create and add volumes
    addVolumesToNode(defaultGroupNode);

    if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
    {
      MappingTreeNode unassociatedHostPortsNode = new MappingTreeNode(Resource.getString("UNASSOCIATED_HOST_PORTS_NODE_NAME"));
      unassociatedHostPortsNode.setType(24);  // unassociated host ports

      addNodeToDataModel(rootNode, unassociatedHostPortsNode);
    }

    HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
    ClusterInfo[] clusters = m_Facade.getStorageArrayInfo().getClusterInfos();

    for (int i = 0; i < clusters.length; i++)
    {
      if (clusters[i].getIsSAControlled())
      {
        oneArgument[0] = clusters[i].getClusterLabel();
        String label = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), oneArgument);
        MappingTreeNode clusterNode = new MappingTreeNode(label);
        clusterNode.setType(1);  // cluster
        clusterNode.setInfoObject(clusters[i]);
        tempNode = addNodeToDataModel(defaultGroupNode, clusterNode);

        //Scroll to newly added cluster nodes
        if(tempNode.equals(clusterNode))
        {
          m_ClientTree.scrollPathToVisible(new TreePath(clusterNode.getPath()));
        }
        //create and add mappings
        addVolumesToNode(tempNode);
        //Create and add hosts
        addHostsToHostGroup(tempNode, hosts);
      }
    }

    Thread.yield();
    addHostsToHostGroup(defaultGroupNode, hosts);

    for (int i = 0; i < clusters.length; i++)
    {
      if (!clusters[i].getIsSAControlled())
      {
        oneArgument[0] = clusters[i].getClusterLabel();
        String label = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), oneArgument);
        MappingTreeNode clusterNode = new MappingTreeNode(label);
        clusterNode.setType(1);  // cluster
        clusterNode.setInfoObject(clusters[i]);
        clusterNode = addNodeToDataModel(rootNode, clusterNode);
        //create and add mappings
        addVolumesToNode(clusterNode);
        //Create and add hosts
        addHostsToHostGroup(clusterNode, hosts);
      }
    }

    Thread.yield();
    addHostsToHostGroup(rootNode, hosts);

    Thread.yield();
    //Remove any children which are no longer present
    removeInactiveChildNodes(null);

    // Collapse the root's children the first time the tree is shown
    if (m_IsFirstTimeDisplayingTree)
    {
      m_IsFirstTimeDisplayingTree = false;
      Enumeration<MappingTreeNode> treeNodes = (Enumeration) rootNode.children();
      while (treeNodes.hasMoreElements())
      {
        tempNode = treeNodes.nextElement();
        TreePath treePath = new TreePath(m_MappingTreeModel.getPathToRoot(tempNode));
        m_ClientTree.collapsePath(treePath);
      }
    }
    // Otherwise keep the root expanded
    else if (!m_ClientTree.isExpanded(0))
    {
      m_ClientTree.expandRow(0);
    }
  }

  /** volume mapping helper method
   * @param hostNode node to which the mapping will be attached
   * Finds all mappings for the node and adds them to the node
   */
  private void addVolumesToNode(MappingTreeNode hostNode)
  {
    LunMappingInfo[] mappings = null;
    LunMappingInfo[] additionalMappings = new LunMappingInfo[0];
    Vector<LunMappingInfo> tempMappings = new Vector<LunMappingInfo>();
    int countRealMappings = 0;

    hostNode.setPartitionNode(false);

    switch (hostNode.getType())
    {
      case 1:  // cluster
        ClusterInfo hostGroup = (ClusterInfo) hostNode.getInfoObject();
                // Get mappings for parent node because controller-defined host-groups
                // inherit the mappings of their parents
        if ( hostGroup.getIsSAControlled() )
        {
          additionalMappings = ( (MappingTreeNode) hostNode.getParent() ).getLunMappings();
        }
        mappings = hostGroup.getMappings(m_Facade.getStorageArrayInfo());
        break;
      case 2:  // host
        HostInfo host = (HostInfo) hostNode.getInfoObject();
        mappings = host.getMappings(m_Facade.getStorageArrayInfo());

        MappingTreeNode tempNode = (MappingTreeNode) hostNode.getParent();
        while ( tempNode.getType() != 0 )
        {
          /* Gather mappings from parent clusters because any hosts that belong to
           * a cluster must also inherit mappings from the parent clusters  */
          additionalMappings = tempNode.getLunMappings();
          for ( int i = 0; i < additionalMappings.length; i++ )
          {
            if ( !tempMappings.contains(additionalMappings[i]))
            {
              tempMappings.addElement(additionalMappings[i]);
            }
          }
          tempNode = (MappingTreeNode) tempNode.getParent();
        }

        additionalMappings = new LunMappingInfo[tempMappings.size()];
        tempMappings.copyInto(additionalMappings);
        break;
      case 4:  // default host group

        mappings = LunMappingInfo.getDefaultMappings(m_Facade.getStorageArrayInfo());
        break;
      default:
        return;
    }

    // Add the mappings inherited from parent nodes.
    for ( int i = 0; i < additionalMappings.length; i++ )
    {
      hostNode.addMappedVolume(additionalMappings[i]);
    }

    // Add the node's own mappings.
    for(int i=0;i<mappings.length;i++)
    {
      if ( mappings[i].getAccessVolumeInfo() == null )
      {
        countRealMappings++;
      }
      hostNode.addMappedVolume(mappings[i]);
    }
    if( (countRealMappings>0) && (hostNode.getType() != 4) )
    {
      hostNode.setPartitionNode(true);
    }
  }

  /**
   * create host nodes
   */
  private void addHostsToHostGroup(MappingTreeNode parentNode, HostInfo[] hosts)
  {
    MappingTreeNode hostNode;
    Object[] oneArgument = new Object[1];
    String label;
    ClusterInfo cluster = null;
    HostInfo tempHost;
    HostPortStrategyManager portStrategyManager = new HostPortStrategyManager(m_Facade);

    if (parentNode.getType() == 1)     // if the parent node is a cluster node
    {                                  // associate these hosts with the parent node.
      cluster = (ClusterInfo) parentNode.getInfoObject();
    }

    // Add each host to the tree
    for (int i = 0; i < hosts.length; i++)
    {
      tempHost = hosts[i];
      //  add the host if it belongs to the parent's cluster (or to no cluster)
      //  and the parent node type fits the host
      if ( (cluster == tempHost.getClusterInfo()) &&
           (((parentNode.getType() == 1) ||
            ((parentNode.getType() == 4) &&
              (tempHost.getIsSAControlled()))) ||
             ((parentNode.getType() == 0) &&
              (!tempHost.getIsSAControlled()))))
            {
        oneArgument[0] = tempHost.getHostLabel();
        // Use the inactive label for hosts with inactive host ports
        if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY) && portStrategyManager.hasInactiveHostPorts(tempHost))
        {
          label = MessageFormat.format(Resource.getString("HOST_NODE_INACTIVE_LABEL"), oneArgument);
        }
        else
        {
          label = MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), oneArgument);
        }
        // create a child node of the parent Node and add it
        MappingTreeNode hostNodeTemp = new MappingTreeNode(label);
        hostNodeTemp.setType(2);  // host
        hostNodeTemp.setInfoObject(tempHost);
        hostNode = addNodeToDataModel(parentNode, hostNodeTemp);

        //Scroll to newly added host nodes
        if(hostNode.equals(hostNodeTemp))
        {
          m_ClientTree.scrollPathToVisible(new TreePath(hostNodeTemp.getPath()));
        }
        //assign the host's volumes
        addVolumesToNode(hostNode);
      }
    }
  }

  /**
   * Add the mappable volumes node and one child node per mappable volume
   * to the topology tree.
   *
   * @param rootNode root node of the tree
   */
  private void addMappableVolumes(MappingTreeNode rootNode)
  {
    Object[] args = new Object[3];
    String nodeLabel;
    MappingTreeNode mappingTreeNode = null;

    m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
    m_MappableVolumes.setType(5);  // mappable volumes
    m_MappableVolumes = addNodeToDataModel(rootNode, m_MappableVolumes);

    m_NumMappableVolumes = m_SortedMappableVolumes.size();

    Iterator<VolumeInterface> mappableInfosIterator = m_SortedMappableVolumes.keySet().iterator();
    while (mappableInfosIterator.hasNext())
    {
      VolumeInterface mappableVolume = mappableInfosIterator.next();

      args[0] = mappableVolume.getDisplayLabel();
      nodeLabel = MessageFormat.format(Resource.getString("NODE_VOLUME_SINGLE_MAPPING"), args);
      mappingTreeNode = new MappingTreeNode(nodeLabel);

      if ((mappableVolume.getVolumeType() == 0) ||
          (mappableVolume.getVolumeType() == 4))
      {
        mappingTreeNode.setType(20);  // volume
      }
      else if (mappableVolume.getVolumeType() == 1)
      {
        mappingTreeNode.setType(21);  // snapshot volume
      }
      else if (mappableVolume.getVolumeType() == 2)
      {
        mappingTreeNode.setType(25);  // PIT view
      }
      else
      {
        Trace.println(79, Level.FINE, "Volume " + mappableVolume.getDisplayLabel() + " is not mappable volume.");
      }

      mappingTreeNode.setInfoObject(mappableVolume);
      addNodeToDataModel(m_MappableVolumes, mappingTreeNode);
    }
  }

  /**
   * Add a node as a child of a parent in the tree, but only if
   * the node does not already exist in the tree.
   * As a side effect, the active state is set to true for matching nodes
   *
   * @param parent parent node to add to
   * @param node node to add
   * @return MappingTreeNode node which was added
   */
  private MappingTreeNode addNodeToDataModel(MappingTreeNode parent, MappingTreeNode node)
  {
    MappingTreeNode childNode = null;
    // Iterate through only the children of this parentNode
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      childNode = (MappingTreeNode) parent.getChildAt(i);
      if ((!childNode.isActive()) && (childNode.equals(node)))
      {
        childNode.update(node);      // Then node and childNode
        childNode.setActive(true);  // are equal and the
        if (childNode.isDifferent(node))
          m_MappingTreeModel.nodeChanged (childNode);
        return childNode;        // childNode should not be added
      }
    }
    m_MappingTreeModel.insertNodeInto(node, parent, parent.getChildCount());
    return node;
  }

  /*
   * Set the passed-in node and its children inactive. This method recursively
   * searches for child nodes and sets their active state to false. If the
   * node is null, we start at the root node.
   */
  private void setChildNodesInactive(MappingTreeNode node)
  {
    MappingTreeNode childNode = null;
    if (null == node)
    {
      // Starting point - the root node
      node = (MappingTreeNode) m_MappingTreeModel.getRoot();
    }
    node.setActive(false);
    for (int i = 0; i < node.getChildCount(); i++)
    {
      childNode = (MappingTreeNode) node.getChildAt(i);
      setChildNodesInactive(childNode);
    }
  }

  /*
   * Remove the children of the passed-in node if the child nodes are inactive,
   * meaning they were not found in the recent call to populateTree.
   * This method recursively removes inactive child nodes and their subtrees.
   * If the node is null, we start at the root node (which is never removed).
   */
  private void removeInactiveChildNodes(MappingTreeNode node)
  {
    MappingTreeNode childNode = null;
    if (null == node)
    {
      // Starting point - the root node
      node = (MappingTreeNode) m_MappingTreeModel.getRoot();
      for(int i = m_MappingTreeModel.getChildCount(node) - 1; i > -1; i--)
      {
        childNode = (MappingTreeNode)m_MappingTreeModel.getChild(node, i);
        removeInactiveChildNodes(childNode);
      }
    }
    else if (!node.isActive())
    {
      if (m_SelectedTreePath != null)
      {
        // Correctly handle the selection if we are removing the selected node
        if (node == m_SelectedTreeNode)
        {
          TreePath parentPath = m_SelectedTreePath.getParentPath();
          int parentRow = m_ClientTree.getRowForPath(parentPath);

          TreeNode parentNode = node.getParent();
          removeVolumeNode(node);
          int childCount = parentNode.getChildCount();

          int selectedRow = parentRow + childCount;
          if (selectedRow < m_ClientTree.getRowCount())
          {
            // removing the current node from TheModel
            // Just select the next row
            m_ClientTree.setSelectionRow(selectedRow);
          }
          else
          {
            m_ClientTree.setSelectionPath(parentPath);
          }
        }
        else
        {
          removeVolumeNode(node);
        }
      }
    }
    else
    {
      for(int i = m_MappingTreeModel.getChildCount(node) - 1; i > -1; i--)
      {
        childNode = (MappingTreeNode)m_MappingTreeModel.getChild(node, i);
        removeInactiveChildNodes(childNode);
      }
    }
  }

  void removeVolumeNode(MappingTreeNode node)
  {
    m_MappingTreeModel.removeNodeFromParent(node);
  }

  /** Create a TreeMap of the mappable volumes so that they are always
    * displayed in sorted order.
  */
  public void createSortedMappableVolumesMap()
  {
    List<VolumeInterface> volumeInterfaces = MappingUtil.getMappableVolumeInterfaces(m_Facade.getStorageArrayInfo());

    // Clear the map to avoid duplicates
    m_SortedMappableVolumes.clear();

    // Add all of the mappable volumes to the TreeMap
    for (VolumeInterface volumeInterface : volumeInterfaces)
    {
      m_SortedMappableVolumes.put(volumeInterface, volumeInterface);
    }
  }

  /** Method to access the TreeMap containing the mappable volumes associated with
    * this mapping view */
  public TreeMap getSortedMappableVolumes()
  {
    return m_SortedMappableVolumes;
  }

  class MappingTableListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent event)
    {
      handleMappingSelection(event);
    }
  }

  public void handleClientSelection(TreeSelectionEvent event)
  {
    SelectionEvent selectionEvent = null;
    VolumeRole volumeRole = new VolumeRole();
    VolumeType volumeType = new VolumeType();
    String selectedVolumeData = " Not a volume ";
    TreePath path = event.getPath();

    if (m_LastFocusedComponent != m_MappingTable)
    {
      // Reset to first row if not coming back
      m_SelectedTableRow = 0;
    }

    if (path != null && !m_ClientTree.isSelectionEmpty())
    {
      m_SelectedTreeNode = (MappingTreeNode) path.getLastPathComponent();
      // Keep table selection if returning to tree with same selection
      if ((m_LastFocusedComponent != m_ClientTree) ||
          (m_SelectedTreePath == null) ||
          (m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent()))
      {
        // must have selected a new node on the tree
        m_MappingTable.clearSelection();
        m_LastFocusedComponent = m_ClientTree;
      }
      m_SelectedTreePath = path;
      m_MappingTableModel.showAssociatedMappings((MappingTreeNode) m_SelectedTreePath.getLastPathComponent());
    }

    //nothing selected
    if (path == null)
    {
      return;
    }
    m_SelectedTreeNode = (MappingTreeNode) path.getLastPathComponent();

    // build the selection event for the selected node type
    switch (m_SelectedTreeNode.getType())
    {
      case 0:  // root
        selectionEvent = new SelectionEvent(m_ClientTree, 8, 100);
        break;
      case 1:  // cluster
        ClusterInfo selectedHostGroup = (ClusterInfo) m_SelectedTreeNode.getInfoObject();
        selectionEvent = new SelectionEvent(m_ClientTree, selectedHostGroup);
        break;
      case 2:  // host
        HostInfo selectedHost = (HostInfo) m_SelectedTreeNode.getInfoObject();
        selectionEvent = new SelectionEvent(m_ClientTree, selectedHost);
        break;
      case 4:  // default host group
        selectionEvent = new SelectionEvent(m_ClientTree, 11, 100);
        break;
      case 5:  // mappable volumes
        selectionEvent = new SelectionEvent(m_ClientTree, 12, 100);
        break;
      case 20: // volume
        VolumeInfo volume = (VolumeInfo)m_SelectedTreeNode.getInfoObject();
        volumeRole.addRole(10);
        selectionEvent = new SelectionEvent(m_ClientTree, volumeType, volumeRole, volume, 100);
        break;
      case 21: // snapshot volume
        SnapshotVolumeInfo snapshot =  (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject();
        volumeRole.addRole(10);
        volumeType.setType(1);
        selectionEvent = new SelectionEvent(m_ClientTree, volumeType, volumeRole, snapshot, 100);
        break;
      case 22: // access volume
        AccessVolumeInfo accessVolume =(AccessVolumeInfo)m_SelectedTreeNode.getInfoObject();
        volumeRole.addRole(10);
        volumeType.setType(3);
        selectionEvent = new SelectionEvent(m_ClientTree, volumeType, volumeRole,accessVolume,100);
        break;
      case 24: // unassociated host ports
        selectionEvent = new SelectionEvent(m_ClientTree, 14, 100);
        break;
      case 25: // PIT view
        PITViewInfo pitView = (PITViewInfo)m_SelectedTreeNode.getInfoObject();
        volumeRole.addRole(10);
        volumeType.setType(2);
        selectionEvent = new SelectionEvent(m_ClientTree, volumeType, volumeRole, pitView, 100);
        break;
      default:
        break;
    }

    //default no node selection
    if (null == selectionEvent)
      selectionEvent = new SelectionEvent(m_ClientTree, 1000, 100);

    if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
    {
      selectedVolumeData = " VolumeType: " + selectionEvent.getSelectedVolumeType().toString() + " VolumeRoles: " + selectionEvent.getSelectedVolumeRole().toString();
    }
    Trace.println(8, Level.SEVERE, "MappingView - Posting selection event type " + selectionEvent.getSelectionType() + selectedVolumeData);
    postSelectionEvent(selectionEvent);
  }

  public int getNumMappableVolumes()
  {
    return m_NumMappableVolumes;
  }

  public boolean canDefineMappings()
  {
    HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
    boolean lunStillMappable = false;
    int i = 0;

    // There are volumes to map, so mappings can be defined
    if(m_NumMappableVolumes > 0)
    {
      return true;
    }

    /*
     * Otherwise check whether the access volume can still be mapped
     * for the default group or for at least one host port
     */

    // Testing for No Host Group HostPort
    lunStillMappable = canMapAccessVolume(null);
    while( ! lunStillMappable && i < hostPorts.length)
    {
      lunStillMappable = canMapAccessVolume(hostPorts[i]);
      i++;
    }

    return lunStillMappable;
  }

  /**
   * Determines whether the access volume can still be mapped for this host port
   * (or for the default group if hostPort is null).
   */
  private boolean canMapAccessVolume(HostPortInfo hostPort)
  {
    boolean hasMapping;
    boolean defaultHasMapping = LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());

    if( hostPort == null)
    {
      hasMapping = defaultHasMapping;
    }
    //  Does the hostgroup, And all of it's hosts have mappings?
    else if(hostPort.getHostInfo().getClusterInfo() != null)
    {
      ClusterInfo clusterInfo = hostPort.getHostInfo().getClusterInfo();
      hasMapping = false;

      //  See if any of it's hosts have mappings
      for( int i = 0; i < clusterInfo.getChildren().length; i++)
      {
        if(clusterInfo.getChildren()[i].hasUTMMapping(m_Facade.getStorageArrayInfo()))
        {
          hasMapping = true;
          break;
        }
      }

      hasMapping = hasMapping || clusterInfo.hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                      (defaultHasMapping && clusterInfo.getIsSAControlled());
    }
    else        //  Standalone Host
    {
      hasMapping = hostPort.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                      (defaultHasMapping && hostPort.getHostInfo().getIsSAControlled());
    }

    return !hasMapping;
  }



  /**
   * class which listens to selections in the tree
   */
  class MappingTreeSelectionListener implements TreeSelectionListener
  {
    public void valueChanged(TreeSelectionEvent event)
    {
        handleClientSelection(event);
        if (m_MenuManager != null)
        {
          m_MenuManager.closePopupMenus();
        }
    }
  }

  /**
   * Class which handles focus gained/lost events in the table
   */
  class MappingTableFocusHandler implements FocusListener
  {
    public void focusGained(FocusEvent event)
    {
      if ((m_SelectedTableRow > 0) && (m_MappingTable.getRowCount() > 0) && (m_MappingTable.getRowCount() > m_SelectedTableRow))
      {
        m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
      }
    }

    public void focusLost(FocusEvent event)
    {
      m_SelectedTableRow = m_MappingTable.getSelectedRow();
    }
  }

  /**
   * Class which handles focus gained/lost events in the tree
   */
  class MappingTreeFocusHandler implements FocusListener
  {
    public void focusGained(FocusEvent event)
    {
      if (m_SelectedTreePath != null)
      {
        m_ClientTree.setSelectionPath(m_SelectedTreePath);
      }
      else
      {
        m_ClientTree.setSelectionRow(0);
      }
    }

    public void focusLost(FocusEvent event)
    {
      TreePath path = m_ClientTree.getSelectionPath();
      if (path != null)
      {
        m_SelectedTreePath = path;
      }
    }
  }


  /**
   * mouse listener which shows the defined mapping popup menu for the
   * table row under the mouse on a popup trigger
   */
  class MappingTableMouseListener extends MouseAdapter
  {
    public void mousePressed(MouseEvent event)
    {
      if (!event.isPopupTrigger())
        return;
      m_MappingTable.requestFocus();
      int selectedRow = m_MappingTable.rowAtPoint(event.getPoint());
      if (selectedRow != NO_SELECTION_ROW)
        m_MappingTable.setRowSelectionInterval (selectedRow, selectedRow);
      JPopupMenu popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.DEFINED_MAPPING);
      if (popupMenu != null)
      {
        popupMenu.show(m_MappingTable, event.getX(), event.getY());
      }
    }

    public void mouseReleased(MouseEvent event)
    {
      mousePressed(event);
    }
  }

  /**
   * private class which defines a mouse listener which waits for mouse pressed events
   * when they are launched, the system gets the nodetype of the currently selected node
   * and then instantiates the corresponding menu
   */
  class MappingTreeMouseListener extends MouseAdapter
  {
    public void mousePressed(MouseEvent event)
    {
      JPopupMenu popupMenu = null;
      LaunchPopupEvent popupEvent = null;

      //only launch on popup trigger
      if (!event.isPopupTrigger())
        return;
      //get the selected Object
      m_ClientTree.requestFocus();
      TreePath selPath = m_ClientTree.getPathForLocation(event.getX(), event.getY());

      if (selPath != null)
      {
        m_ClientTree.setSelectionPath(selPath);
        MappingTreeNode selectedClient = (MappingTreeNode) selPath.getLastPathComponent();

        //switch on the node type
        switch ( selectedClient.getType() )
        {
          case 0:  // root
            popupEvent = new LaunchPopupEvent(m_ClientTree, event.getX(), event.getY(), 10);
            break;
          case 1:  // cluster
          popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.MAPPINGS_HOST_GROUP);
            break;
          case 2:  // host
            popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.MAPPINGS_HOST);
            break;
          case 4:  // default host group
            popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.DEFAULT_HOST_GROUP);
            break;
          case 5:  // mappable volumes
            popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNDEFINED_MAPPINGS_ORGANIZER);
            break;
          case 20: // volume
          case 25: // PIT view
          case 21: // snapshot volume
            popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNDEFINED_MAPPING);
            break;
          case 24: // unassociated host ports
            popupMenu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNASSOCIATED_HOST_PORTS);
            break;
          default:
            break;
        }

       if (popupMenu != null)
       {
         popupMenu.show(m_ClientTree, event.getX(), event.getY());
       }
       else if (popupEvent != null)
       {
         postLaunchPopupEvent(popupEvent);
       }
     }
    }

    public void mouseReleased(MouseEvent event)
    {
      mousePressed(event);
    }
  }

   /**
   * class to listen for a delete keypress
   */
  class DeleteListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      m_MappingsHandler.setCurrentSelectionEvent(m_CurrentSelection);
      m_MappingsHandler.saveSelectionEvent();
      m_MappingsHandler.deleteSelectedNode();
    }
  }

  /** renders capacity cells as blank text for Long.MAX_VALUE, unknown for negative values
   *  and a formatted capacity otherwise; volume names get a mapping icon */
  class MappingTableRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(
      JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      long longValue = 0;
      super.getTableCellRendererComponent(table, value, isSelected, false, row, column);

      if ( table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]) )
      {
        //  Set to an empty string if we have a max long or set the value based on the type
        if ( value instanceof Long )
        {
          longValue = ((Long)value).longValue();

          if ( longValue < 0 )
          {
            setText(Resource.getString("UNKNOWN"));
          }
          else if ( longValue == Long.MAX_VALUE )
            setText("");
          else
            setText( DisplayCapacity.format( ((Long)value).longValue(), true ).toString() );
        }
        else
        {
          setText("");
        }
        setHorizontalAlignment(SwingConstants.CENTER);
      }
      else if ( table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_NAME_COLUMN]) )
      {
        if ( m_InaccessibleVolumes.contains(value) )
        {
          //volumes with logical unit number >=32 get the inaccessible mapping icon
          setIcon(m_RestrictedMappingIcon);
        }
        else
        {
          setIcon(m_MappingIcon);
        }
          setHorizontalAlignment(SwingConstants.LEFT);
      }
      else
      {
          setIcon(null);
          setHorizontalAlignment(SwingConstants.CENTER);

      }

        if ( isSelected )
        {
          setBackground(UIManager.getColor( "textHighlight" ));
          setForeground(UIManager.getColor( "textHighlightText" ));
        }
        else
        {
          setBackground(UIManager.getColor( "window" ));
          setForeground(UIManager.getColor( "texttext" ));
        }

      return this;
    }
  }


}
