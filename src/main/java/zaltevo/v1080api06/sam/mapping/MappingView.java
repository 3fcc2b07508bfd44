package zaltevo.v1080api06.sam.mapping;

import zaltevo.shared.BaseMenu;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.AccessVolumeInfo;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.HostPortInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeRole;
import zaltevo.v1080api06.sam.jal.VolumeType;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.FindCriteria;
import zaltevo.v1080api06.sam.util.FindPanelInterface;
import zaltevo.v1080api06.sam.util.LaunchPopupEvent;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.WorkaroundImageIcon;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.SortEnabledTableModel;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.versioned.sam.jal.LunMappingInfo;
import zaltevo.versioned.sam.jal.VolumeInterface;
import zaltevo.versioned.sam.util.LaunchPopupListener;
import zaltevo.versioned.sam.util.SelectionListener;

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
 *
 * Defines the Mapping Table & Mapping Tree and provides the functionality
 * to manage the listeners and actions of the MappingView and it's components.
 */
public class MappingView extends JPanel implements FindPanelInterface
{
    /** Synopsis: This constant is used to define the status of the last Volume mapping for a LUN. */
    public static final int ONE_MAPPING_LEFT             = 1;

    /** Synopsis: This constant is used to define the row in the Mappings Tree that the Default Cluster is
    *             displayed upon initial display of the Mappings Tree. */
    public static final int DEFAULT_CLUSTER_ROW_INDEX               = 1;

    /** Synopsis: This constant is used to denote that no row is selected. */
    public static final int NO_SELECTION_ROW            = -1;

    /** Synopsis: This constant identifies the storage partition mode. */
    public static final int STORAGE_PARTITION_MODE       = 1;

    /** Synopsis: This constant identifies the view partition mode. */
    public static final int VIEW_PARTITION_MODE          = 2;

    /////////////////////////////////////////////////////////////////////////
    //  "Integral" Constants Used in the Table Model and Topology Displays //
    /////////////////////////////////////////////////////////////////////////

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the position of the Volume Name column of the table. */
    final static int VOLUME_NAME_COLUMN = 0;

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the position of the Scope column of the table. */
    final static int SCOPE_COLUMN = 1;

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the position of the LUN column of the table. */
    final static int LUN_COLUMN = 2;

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the position of the Volume Capacity column of the table. */
    final static int VOLUME_CAPACITY_COLUMN = 3;

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the position of the Volume Type column of the table. */
    final static int VOLUME_TYPE_COLUMN = 4;

    /** Synopsis:  This constant is used by the Mapping Table to denote
    *             the number of columns in the table. */
    final static int COLUMN_COUNT = 5;

    /** Synopsis: This constant is used to convert from seconds to milliseconds
    *             whenever time units conversion is required. */
    final static int CONVERT_TO_MS = 1000;
    ///////////////////////////////////////////////////////
    // Private #Constants# & #Variables# (instancevars) //
    ///////////////////////////////////////////////////////

    /** Synopsis: This private variable is used to specify the maximum # of mappings
    *             that the GUI will manage for any one volume. */
    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;

    /** Synopsis: This constant is used to specify the initial position of the
    divider between the tree and the table */
    private static final int DIVIDER_INITIAL_POSITION = 300;

    ////////////////////////////////
    ///Instance Variables (public)//
    ////////////////////////////////
    public BaseMenu                      m_MappingsPopupMenu;
    MappingsMenuHandler         m_MappingsHandler;
    SelectionEvent              m_CurrentSelection     = null;
    /**Vector to hold LaunchPopupListeners */
    Vector<LaunchPopupListener> m_LaunchPopupListeners = new Vector<LaunchPopupListener>(MAX_GUI_MAPPINGS_PER_VOLUME);

    private boolean                      m_HasBeenNotified           = false;
    private final String[]               m_ColumnHeadings            = { Resource.getString("MAPPING_HEADER_VOLUMENAME"),
            Resource.getString("MAPPING_HEADER_SCOPE"),
            Resource.getString("MAPPING_HEADER_LUN"),
            Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
            Resource.getString("MAPPING_HEADER_VOLUMETYPE")};

    private JTree                        m_ClientTree;
    private DefaultTreeModel             m_MappingTreeModel;
    private SortEnabledJTable            m_MappingTable;
    private MappingTableModel            m_MappingTableModel;
    private StorageArrayFacade           m_Facade;
    private Vector<LunMappingInfo>            m_SelectedMappings;
    private JComponent                   m_LastFocusedComponent      = null;
    private HelpBroker                   m_HelpBroker;

    /** Synopsis: This member is used to display a message that can change depending upon the
     *            PartitionDrive and the # of Partitions that have already been defined.
     */
    private JLabel                        m_MappingTableLabel;
    private JSplitPane                    m_SplitPane;

    ////////////////////////////////////////////////////////////////////////////////
    //These member are used to set focus back on the Mappings Tree for the Find
    //dialog.
    ////////////////////////////////////////////////////////////////////////////////
    private FindCriteria         m_FindCriteria;
    private TreePath             m_SelectedTreePath;
    private MappingTreeNode      m_SelectedTreeNode;
    private int                  m_SelectedTableRow         = 0;
    private int                  m_NumMappableVolumes       = 0;

    //Maintain a reference to the parent window.
    private Window               m_Parent;

    ///////////////////////////////////////////////////////
    // Private #Constants# & #Variables# (instancevars) //
    ///////////////////////////////////////////////////////
    private MappingTreeNode      m_RootNode;
    private MappingTreeNode      m_MappableVolumes;

    //This sorted Volume and Snapshot list is filled inside createSortedMappableVolumesMap().
    private TreeMap<VolumeInterface,VolumeInterface>       m_SortedMappableVolumes    = new TreeMap<VolumeInterface,VolumeInterface>();

    /** Synopsis: Collection of SelectionListener objects this object has registered. */
    private Vector<SelectionListener>                 m_SelectionListeners    = new Vector<SelectionListener>(1);

    /** Synopsis: This dialog is used to display information about Mapping on the storage array */
    private MappingStartUpHelp    m_MappingInformationFrame = null;

    /** Synopsis: This flag is used in coordination with starting up and closing the Mapping
     *            Information frame.
     */
    private boolean               m_DoNotDisplayMappingInfoFrame = false;

    /** Synopsis: This member is used to establish a relationship between the TableViewport and the
     *            MappingTable that makes it appear as if there is only one Table.
     */
    private JViewport             m_TableViewPort    = null;

    private Vector<String>        m_InaccessibleVolumes = new Vector<String>();

    /** Synopsis: Icon displayed next to mapped volumes in the table. */
    private Icon                  m_MappingIcon            = Resource.getIcon("ICON_MAPPED_VOLUME_NODE");

    private Icon                  m_RestrictedMappingIcon  = Resource.getIcon("ICON_INACCESSIBLE_VOLUME_MAPPING");
    
    private boolean  m_IsFirstTimeDisplayingTree = true;

    // Used for determining what mappings belong to the default cluster
    private DefaultMappingsCluster  m_DefaultCluster;

    /**
     Constructs a new MappingView object.
     */
    public MappingView(StorageArrayFacade inStorageArrayFacade, Window inParentWindow, HelpBroker helpBroker)
    { // 1
        m_Parent = inParentWindow;

        // Set of the data model.
        m_Facade = inStorageArrayFacade;

        // Initialize a vector of Mapping objects selected in the table.
        m_SelectedMappings = new Vector<LunMappingInfo>();

        m_HelpBroker = helpBroker;

        if(m_HelpBroker != null)
        { // 2
            // Required call to display context sensitive help
            m_HelpBroker.enableHelpKey(this, "spool_intro", null);
        } // 2

        m_DefaultCluster = new DefaultMappingsCluster(m_Facade.getStorageArrayInfo());
        // start-up method for table initializations.
        m_MappingTableModel = new MappingTableModel();

        // Instantiate a new sortable JTable with the custom Table Model.
        m_MappingTable       = new SortEnabledJTable(m_MappingTableModel);

        // Verify the initial size of the table columns based on the column headers
        // and use the size of the header if it is larger than the preferred width
        // based on the contents of the table.
        setInitialTableWidths();

        // Size the table rows to fit the mapping icon.
        m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight() + 2);

        // Use the window color as the table background.
        m_MappingTable.setBackground(UIManager.getColor("window"));

        // Turn off visible cell spacing so that cell borders are not drawn
        m_MappingTable.setShowGrid(false);

        for (int idx = 0; idx < m_MappingTableModel.getColumnCount(); idx++)
        { // 2
            m_MappingTable.setDefaultRenderer(m_MappingTableModel.getColumnClass(idx), new MappingTableRenderer());
        } // 2

        m_MappingTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        // Create the root node that defines the first level of the Mappings Hierarchy Tree.
        // Create a new default tree model to store the hierarchical structure of the Mappings.
        // The root node must be created because the first cluster or host objects are
        // appended to the root object based on the topology on the storage arrays connected
        // to the managed host.
        m_RootNode = new MappingTreeNode("");
        m_RootNode.setType(0);

        m_MappingTreeModel = new DefaultTreeModel(m_RootNode);

        // Instantiate a new JTree with the tree data model
        // modified to reflect the root node of the Topology Tree.
        m_ClientTree     = new MappingTree(m_MappingTreeModel, m_Facade);

        // set the background of the tree to match the table
        m_ClientTree.setBackground(UIManager.getColor("window"));

        // Instantiate the cell renderer that will be used to display nodes in the Tree.
        m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));

        // Allow only one node to be selected at a time.
        m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
        m_ClientTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Add a listener to catch selection events in the tree.
        m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());

        m_ClientTree.addFocusListener(new MappingTreeFocusHandler());

        // Register the mouse listener the Tree.
        m_ClientTree.addMouseListener(new MappingTreeMouseListener());

        // Get the tree ready to receive large data sets.
        m_ClientTree.setLargeModel(true);


        // Register a ListSelectionListener to notify when the LUN Mapping Table selection changes.
        m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());

        // Register the mouse listener the Table.
        m_MappingTable.addMouseListener(new MappingTableMouseListener());

        //Register the table focus listener.
        m_MappingTable.addFocusListener(new MappingTableFocusHandler());

        //Add the String for the Table Header at Top. If the display description changes, edit the
        //corresponding string in the Resource properties file.
        JPanel mappingTablePanel = new JPanel();
        mappingTablePanel.setLayout(new BorderLayout());
        m_MappingTableLabel = new WorkaroundJLabel();
        updateMappingTableLabel(m_Facade.getStorageArrayInfo());

        // All strings and the tree and table labels are always displayed on a colored background.
        m_MappingTableLabel.setOpaque(true);
        m_MappingTableLabel.setBackground(UIManager.getColor("content.bkgColor"));
        m_MappingTableLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        m_MappingTableLabel.setLabelFor(m_MappingTable);
        mappingTablePanel.add(m_MappingTableLabel, BorderLayout.NORTH);

        // Add each table and the explanitory strings above each one in a scrollpane.
        JScrollPane mappingTableScrollPane = new JScrollPane(m_MappingTable);

        // Get the newly created ViewPort() and make it's background color match the tables background color
        JViewport tableView = mappingTableScrollPane.getViewport();
        tableView.setBackground(m_MappingTable.getBackground());
        
        // Ensure that the background color is visible by ViewPort
        tableView.setOpaque(true);
        
        //Associate the Table and the ViewPort under the MappingsView object
        m_TableViewPort = tableView;
        mappingTablePanel.add(mappingTableScrollPane, BorderLayout.CENTER);
        mappingTablePanel.setBackground(m_MappingTable.getBackground());

        JPanel mappingTreePanel = new JPanel();
        mappingTreePanel.setLayout(new BorderLayout());

        // All strings and the tree and table labels are always displayed on a colored background.
        JLabel clientTreeLabel = new WorkaroundJLabel(Resource.getString("MAPPING_TREE_LABEL"));
        clientTreeLabel.setLabelFor(m_ClientTree);
        clientTreeLabel.setOpaque(true);
        clientTreeLabel.setBackground(UIManager.getColor("content.bkgColor"));
        clientTreeLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        mappingTreePanel.add(clientTreeLabel, BorderLayout.NORTH);

        mappingTreePanel.add(new JScrollPane(m_ClientTree), BorderLayout.CENTER);

        // Now create the split pane that displays the Mappings Tree and the Mappings Table.

        setLayout(new BorderLayout());

        // create the TreeTablePanel by placing the JTree and JTable side by side in a SplitPane.
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mappingTreePanel, mappingTablePanel);
        add(m_SplitPane, BorderLayout.CENTER);
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setResizeWeight(0);

        // Register an action Listener that will take care of executing the
        // delete of a node in the Mappings Tree when the user hits the Delete key.
        registerKeyboardAction(new DeleteListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), WHEN_IN_FOCUSED_WINDOW);

        // Set up the label of the root node.
        createRootNode();

        // Select the Root Node Object.
        m_ClientTree.setSelectionRow(0);

        m_SelectedTreePath = m_ClientTree.getSelectionPath();

        // Create the handler for the mappings menu; the popup menu is assigned later.
        m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
        m_MappingsPopupMenu = null;
    }

    /** Returns the notified flag
     */
    public boolean getNotified()
    { // 1
        return m_HasBeenNotified;
    } // 1

    /** Sets the notified flag
     */
    public void setNotified(boolean notified)
    { // 1
        m_HasBeenNotified = notified;
    } // 1

    /** Method to dispose of the Panel. */
    public void dispose()
    { // 1
        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.configuration.MappingView_DIVIDER_LOCATION", new Integer(m_SplitPane.getDividerLocation()));

        // remove the action from both the Table and the Tree.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));

        //Close the MappingStartUpHelp Frame, if open.
        closeMappingStartUpHelp();
    } // 1

    /**
     * Method called to locate a MappingTreeNode that matches the findCriteria of this object.
     *
     * @param inParent - used as the parent container to display a message if no match is found.
     */
    public void find(Window inParent)
    { // 1
        boolean foundNode = false;

        // Cast the object retrieved from the Tree to a MappingTreeNode
        MappingTreeNode treeNode = (MappingTreeNode)(MappingTreeNode)m_MappingTreeModel.getRoot();

        // The tree model always has a root node.
        Enumeration enumerationNodes = treeNode.preorderEnumeration();
        TreePath startNode = m_ClientTree.getSelectionPath();

        MappingTreeNode startingNode = treeNode;
        Vector<MappingTreeNode> siblingOfStartingNode = new Vector<MappingTreeNode>();

        Object[] startPath = null;

        if(startNode != null)
        { // 2
            // Get and array of the String values of the Parent path nodes and
            // get the last element & it's String representation.
            startPath = startNode.getPath();
        } // 2
        else
        { // 2
            TreePath rootPath = new TreePath(treeNode);
            startPath = new Object[1];
            startPath[0] = treeNode;
        } // 2

        MappingTreeNode endNode = (MappingTreeNode)startPath[startPath.length - 1];

        try
        { // 2
            // cast the starting node to a MappingTreeNode object.
            startingNode = (MappingTreeNode)enumerationNodes.nextElement();

            while(enumerationNodes.hasMoreElements() && startingNode != endNode)
            { // 3
                // Append this node to the Vector of Nodes preceding our starting point.
                siblingOfStartingNode.addElement(startingNode);

                //Get the next MappingTreeNodeObject from the Enumerator.
                startingNode = (MappingTreeNode)enumerationNodes.nextElement();
            } // 3

            // Add the selected node to the list of nodes that were skipped.
            siblingOfStartingNode.addElement(startingNode);

            while(enumerationNodes.hasMoreElements())
            { // 3
                // Get the object out of the treeModel
                startingNode = (MappingTreeNode)enumerationNodes.nextElement();

                if(matchesCriteria(startingNode))
                { // 4
                    foundNode = true;

                    break;
                } // 4

            } // 3
        } catch(Exception e) { }

        // Search for the next matching node that follows our start point, or the beginning of the tree.
        // Now search through the Vector of Nodes that preceded our
        // startingNode for a match.
        for(int i = 0; i < siblingOfStartingNode.size() && !foundNode; i++)
        { // 2
            startingNode = siblingOfStartingNode.elementAt(i);

            if(matchesCriteria(startingNode))
            { // 3
                foundNode = true;

                break;
            } // 3
        } // 2

        if(!foundNode)
        { // 2
            // Display a not found dialog box
            MessagePanel nf = new MessagePanel(Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                                               Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                                               2,
                                               3,
                                               false);

            nf.showDialog(inParent, true);
        } // 2
        else
        { // 2
            // Select the node
            m_ClientTree.setSelectionPath(new TreePath(startingNode.getPath()));

            // Make sure the found node is visible
            m_ClientTree.scrollPathToVisible(new TreePath(startingNode.getPath()));
        } // 2

    } // 1

    /** Sets the find criteria for this panel
     * @param findCriteria
     */
    public void setFindCriteria(FindCriteria findCriteria)
    { // 1
        m_FindCriteria = findCriteria;
    } // 1

    /** Returns the find criteria for the this panel
     */
    public FindCriteria getFindCriteria()
    { // 1
        return m_FindCriteria;
    } // 1

    /** Returns the type of this panel a FindPanelInterface panel types.
     */
    public int getFindPanelType()
    { // 1
        return 1;
    } // 1

    /** Method used to search for MappingTreeNode object that matches the search
     * criteria.
     */
    private boolean matchesCriteria(MappingTreeNode inNode)
    { // 1
        // Label is used to match Host, Cluster, StandardVolume, and SnapshotVolume types
        boolean labelMatch = false;             // Used for all label comparisons

        // RaidLevel is only checked for Managed Storage Volume and SnapshotVolumes.
        boolean raidLevelMatch = false;         // Used for all RaidLevel comparisons

        // Capacity is used by Managed Volume and SnapshotVolumes.
        boolean capacityMatch = false;          // Used for all capacity comparisons
        int capacityOperator = m_FindCriteria.getCapacityOperator();
        Object nodeObject = inNode.getInfoObject();

        RAIDLevel findCriteriaRaidLevel = m_FindCriteria.getRaidLevel();        // The user RAID Level filter
        RAIDLevel nodeRaidLevel = null;         // The RAID Level filter from the node

        String findCriteriaLabel = m_FindCriteria.getUserLabel();                                   // The user label filter
        String nodeLabel = null;             // The label  filter from the node

        long findCriteriaCapacity = m_FindCriteria.getVolumeCapacity();                               // The user capacity level filter
        long nodeCapacityLevel = -1;            // The capacity  filter from the node

        // Extract each MappingTreeNode's type as each filter is separately addressed.
        // The number of variables and complex conditional statements is minimized by
        // addressing one category of nodes (Host, ManagedVolume, Cluster, and Snapshot Volume)
        // at a time and performing the check.
        switch(inNode.getType())
        { // 2
            // Top level CLuster group node or hostgroup to hold Host nodes.
            case 1:
                ClusterInfo cluster = (ClusterInfo)nodeObject;

                nodeLabel = cluster.getClusterLabel().toLowerCase();
                break;

            // Host node
            case 2:
                HostInfo host = (HostInfo)nodeObject;

                nodeLabel = host.getHostLabel().toLowerCase();
                break;

            // Standard volume node
            case 20:
                VolumeInfo vol = (VolumeInfo)nodeObject;

                //Get the capacity of the Volume object.
                nodeCapacityLevel = vol.getCapacity();

                // Get the RaidLevel of the Storage VOlume
                nodeRaidLevel = vol.getRaidLevel();
                nodeLabel = (vol.getDisplayLabel());
                break;

            // Snapshot volume node
            case 21:
                SnapshotVolumeInfo snapshotVolume = (SnapshotVolumeInfo)nodeObject;

                //The capacity of the Snapshot is the capacity of the
                //parent information object
                Object parentVolComponent = snapshotVolume.getBaseVolumeInfo();

                //The Snapshot Object must be checked as a Volume object.
                if(JALUtil.isVolumeInfo(parentVolComponent))
                { // 3
                    VolumeInfo parentVolume = (VolumeInfo)parentVolComponent;

                    //Get the capacity of the Snapshot Volume.
                    nodeCapacityLevel = parentVolume.getCapacity();

                    // Get the RaidLevel of the Snapshot Volume
                    nodeRaidLevel = parentVolume.getRaidLevel();
                } // 3

                nodeLabel = snapshotVolume.getDisplayLabel();
                break;

            // Access volume node
            case 22:
                AccessVolumeInfo accessVol = (AccessVolumeInfo)nodeObject;

                nodeLabel = accessVol.getDisplayLabel();
                break;

            default:
                break;
        } // 2

        if(findCriteriaLabel != null && nodeLabel != null && nodeLabel.toLowerCase().indexOf(findCriteriaLabel.toLowerCase()) >= 0)
        { // 2
            labelMatch = true;
        } // 2

        if(findCriteriaRaidLevel != null && nodeRaidLevel != null && findCriteriaRaidLevel.getValue() == nodeRaidLevel.getValue())
        { // 2
            raidLevelMatch = true;
        } // 2

        if(findCriteriaCapacity >= 0 && nodeCapacityLevel >= 0)
        { // 2
            switch(capacityOperator)
            { // 3
                // Less than
                case 0:
                    capacityMatch = nodeCapacityLevel < findCriteriaCapacity;
                    break;

                // More than
                case 1:
                    capacityMatch = nodeCapacityLevel > findCriteriaCapacity;
                    break;

            } // 3

        } // 2

        if(
                // Matching label and nothing else from the Find Dialog.
                (findCriteriaLabel != null && labelMatch && findCriteriaRaidLevel == null && findCriteriaCapacity < 0)

                // Matching label that matches the RaidLevel Filter that has no other filter.
                || (findCriteriaLabel != null && labelMatch && findCriteriaRaidLevel != null && raidLevelMatch && findCriteriaCapacity < 0)

                // Matching label that matches the Capacity Filter that has no other filter.
                || (findCriteriaLabel != null && labelMatch && findCriteriaRaidLevel == null && findCriteriaCapacity >= 0 && capacityMatch)

                // Matching RaidLevel that matches no other filters.
                || (findCriteriaLabel == null && findCriteriaRaidLevel != null && raidLevelMatch && findCriteriaCapacity < 0)

                // Matching Capacity that matches no other filters.
                || (findCriteriaLabel == null && findCriteriaRaidLevel == null && findCriteriaCapacity >= 0 && capacityMatch)
        )
        { // 2
            return true;
        } // 2

        return false;
    } // 1

    /** Method that sets the initial size of the columns of the Mapping Table using the
     * length of Column Heading. This is only applicable initially, since the user
     * will be able to resize the columns manually.
     */
    private void setInitialTableWidths()
    { // 1
        TableCellRenderer defaultRenderer = null;

        // Retrieve the table Renderer and header column
        defaultRenderer = m_MappingTable.getDefaultRenderer(Object.class);

        // Verify the initial size of the table columns based on the column headers
        // and use the size of the header if it is larger than the preferred width
        // based on the contents of the table.

        // Variable used to access the column
        TableColumn column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_NAME_COLUMN]);

        column.setPreferredWidth(
                defaultRenderer.getTableCellRendererComponent(
                        m_MappingTable, m_ColumnHeadings[VOLUME_NAME_COLUMN], false, false, 0, 0).getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(
                m_ColumnHeadings[SCOPE_COLUMN]);

        column.setPreferredWidth(
                defaultRenderer.getTableCellRendererComponent(
                        m_MappingTable, Resource.getString("TREE_DEFAULT_CLUSTER"), false, false, 0, 0).getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);

        column.setPreferredWidth(
                defaultRenderer.getTableCellRendererComponent(
                        m_MappingTable, m_ColumnHeadings[LUN_COLUMN], false, false, 0, 0).getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);

        column.setPreferredWidth(
                defaultRenderer.getTableCellRendererComponent(
                        m_MappingTable, m_ColumnHeadings[VOLUME_CAPACITY_COLUMN], false, false, 0, 0).getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);
        column.setPreferredWidth(
                defaultRenderer.getTableCellRendererComponent(
                        m_MappingTable, m_ColumnHeadings[VOLUME_TYPE_COLUMN], false, false, 0, 0).getPreferredSize().width);
        column.sizeWidthToFit();

    } // 1

    /**
     * ==================== updateMappingTableLabel ====================
     *
     * Updates the label above the MappingTable
     *
     * @param   storageArray    storage array information
     */
     private void updateMappingTableLabel(StorageArrayInfo storageArray)
     { // 1

         Object[] values = new Object[2];
         values[0] = new Integer(storageArray.getFeatureParameters().getMaxPartitionCount());
         values[1] = new Integer(storageArray.getDefinedPartitionCount());
         m_MappingTableLabel.setText(MessageFormat.format(Resource.getString("MAPPING_TABLE_LABEL"), values));

     } // 1		// ==================== updateMappingTableLabel ====================

    /**
     * Gives the tree the focus and restores the saved divider location
     * (or the initial position) before the panel is shown.
     */
    public void doThisBeforeVisible()
    { // 1
        m_ClientTree.requestFocus();

        Integer dividerLocation = (Integer)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.configuration.MappingView_DIVIDER_LOCATION");

        if(dividerLocation != null)
        { // 2
            m_SplitPane.setDividerLocation(dividerLocation.intValue());
        } // 2
        else
        { // 2
            m_SplitPane.setDividerLocation(DIVIDER_INITIAL_POSITION);
        } // 2

        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
    } // 1

    ////////////////////////////////////////////////////////////////
    //     inner class MappingTableModel                          //
    // Custom Table Model used by the JTable that displays //
    // the list of current Mappings.                       //
    ////////////////////////////////////////////////////////////////
     class MappingTableModel extends SortEnabledTableModel
     { //1

        /** Synopsis: Method used to access the COLUMN_COUNT constant
        *             variable value from a non-static context.
        * @return COLUMN_COUNT - This variable identifies the number of
        *                         columns in the table. */
        public int getColumnCount()
        { // 1
            return COLUMN_COUNT;
        } // 1


        /**
         * ==================== getColumnName ====================
         *
         *  Return the column name of the column
         *
         @param  col       column # to be described
         */
         public String getColumnName(int col)
         { // 1
            return m_ColumnHeadings[col];
        } // 1		// ==================== getColumnName ====================

        /**
         * Returns the class of the values in the column.
         */
        public Class getColumnClass(int columnIndex)
        {
            if (columnIndex == LUN_COLUMN)
            {
                return Integer.class;
            }
            else if (columnIndex == VOLUME_CAPACITY_COLUMN)
            {
                return Long.class;
            }
            else
            {
                return String.class;
            }
        }

        /**
         * Gets the Column information
         * @param item object
         * @param columnIndex index
         *
         * @return item specific to column or null if item is an empty LunMappingInfo object
         */
        protected Object getColumnAt(Object item, int columnIndex)
        {
            zaltevo.v1080api06.sam.jal.LunMappingInfo mapping = (zaltevo.v1080api06.sam.jal.LunMappingInfo)item;
            TopologyElement element = mapping.getTopologyElement();
            Object[] values = new Object[1];

            switch(columnIndex)
            {
                case VOLUME_NAME_COLUMN:

                    switch(mapping.getMappingType())
                    {
                        // Standard volume mapping; without a volume it falls through to the access volume label
                        case 1:

                            if(mapping.getVolumeInfo() != null)
                            {
                                return mapping.getVolumeInfo().getUserAssignedLabel();
                            }

                        // Access volume mapping
                        case 2:

                            return mapping.getAccessVolumeInfo().getDisplayLabel();

                        // Snapshot volume mapping
                        case 3:

                            if(mapping.getSnapshotVolumeInfo() != null)
                            {
                                return mapping.getSnapshotVolumeInfo().getUserAssignedLabel();
                            }
                            else
                            {
                                return null;
                            }

                        // Missing volume mapping
                        case 0:

                            return mapping.getGhostVolumeInfo().getWorldWideNameString();

                        default:
                            return null;
                    }

                case SCOPE_COLUMN:

                    if(element instanceof ClusterInfo)
                    {
                        values[0] = ((ClusterInfo)element).getClusterLabel();

                        return MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"), values);
                    }
                    else if(element instanceof HostInfo)
                    {
                        values[0] = ((HostInfo)element).getHostLabel();

                        return MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"), values);
                    }
                    else if(element == null)
                    {
                        return m_DefaultCluster.getUserLabel();
                    }

                    break;

                case LUN_COLUMN:

                    return new Integer(mapping.getLun());

                case VOLUME_CAPACITY_COLUMN:

                    switch(mapping.getMappingType())
                    {
                        // Standard volume mapping
                        case 1:

                            if(mapping.getVolumeInfo() != null)
                            {
                                return new Long(mapping.getVolumeInfo().getCapacity());
                            }

                        // Missing volume mapping
                        case 0:

                            if(mapping.getGhostVolumeInfo() != null)
                            {
                                return new Long(-1L);
                            }

                        // Snapshot volume mapping
                        case 3:

                            if(mapping.getSnapshotVolumeInfo() != null)
                            {
                                return new Long(mapping.getSnapshotVolumeInfo().getExtentSize());
                            }

                            break;
                    }
                    return new Long(Long.MAX_VALUE);

                case VOLUME_TYPE_COLUMN:

                    switch(mapping.getMappingType())
                    {
                        // Missing volume mapping
                        case 0:
                            return Resource.getString("GHOST_VOLUME");

                        // Standard volume mapping
                        case 1:
                            return Resource.getString("STANDARD_VOLUME");

                        // Access volume mapping
                        case 2:
                            return mapping.getAccessVolumeInfo().getDisplayLabel();

                        // Snapshot volume mapping
                        case 3:

                            if(!JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) &&
                               !JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))
                            {
                                return Resource.getString("SNAPSHOT_VOLUME");
                            }
                            else
                            {
                                return Resource.getString("MISSING_SNAPSHOT_VOLUME");
                            }

                        default:
                            return "";
                    }

                default: break;
            }

            return null;
        }

        /**
         * ==================== showAssociatedMappings ====================
         *
         * Display all Mappings associated with a cluster, host, or root node in the Mappings Table.
         * Nodes store a list of all mappings associated with them. This method accesses
         * each node selected and retreives the mapping information using
         * SYMbol server object and MappingTreeNode object.
         *
         * @param   treeNode      MappingTreeNode object containing data to be displayed
         */
         public void showAssociatedMappings(MappingTreeNode treeNode)
         { // 1

             zaltevo.v1080api06.sam.jal.LunMappingInfo[] mappings = null;
             boolean inaccessible = false;
             boolean createRestrictedList = false;
             String inaccessibleVolumeName = null;
             // Remove all LunMappingInfo objects from the Vector
             m_SelectedMappings.removeAllElements();
             m_InaccessibleVolumes.removeAllElements();
             if(treeNode != null)
             {
                 switch(treeNode.getType())
                 {
                     // Root node
                     case 0:
                         // For the Root node case we want to show every mapping in the list
                         mappings = m_Facade.getStorageArrayInfo().getLunMappingInfos();
                         break;
                     // Host node
                     case 2:
                         mappings = treeNode.getLunMappings();
                         createRestrictedList = ((HostInfo) treeNode.getInfoObject()).getIsSAControlled();
                         break;
                     // Cluster node
                     case 1:
                         mappings = treeNode.getLunMappings();
                         createRestrictedList = ((ClusterInfo) treeNode.getInfoObject()).getIsSAControlled();
                         break;

                     // Default mapping group node
                     case 4:
                         mappings = treeNode.getLunMappings();
                         // Default mapping to all non-SA controlled topology
                         // will have accessLuns only if there are mappings
                         // from Hosts/partitions to non-SA-controlled
                         // objects
                         inaccessible = MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), treeNode);
                         break;

                     default:
                         break;
                 }

                 if (mappings != null)
                 {
                     // If SA-controlled, then check if parents have inaccessible mappings
                     if(createRestrictedList)
                     {
                         inaccessible = MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), treeNode);
                     }
                     if (inaccessible == false)
                     {
                         for (int i = 0; i < mappings.length; i++)
                         {
                             m_SelectedMappings.addElement(mappings[i]);
                         }
                     }
                     else
                     {
                         for (int i = 0; i < mappings.length; i++)
                         {
                             // We always add LunMappings that are uneditable to the LUN mappings table
                             // they are checked for authority to delete when delete is called
                             if(treeNode.getType() == 4)
                             {
                                 m_SelectedMappings.addElement(mappings[i]);
                                 
                                 if(mappings[i].getLun() >= 32)
                                 {
                                     switch(mappings[i].getMappingType())
                                     { // 2
                                         case 0:

                                             //Name of the Missing Volume.
                                             inaccessibleVolumeName = mappings[i].getGhostVolumeInfo().getDisplayLabel();
                                             break;

                                         case 1:

                                             //Name of the Standard Volume.
                                             inaccessibleVolumeName = mappings[i].getVolumeInfo().getDisplayLabel();
                                             break;

                                         case 2:
                                             
                                             //Name of the Access Volume.
                                             inaccessibleVolumeName = mappings[i].getAccessVolumeInfo().getDisplayLabel();
                                             break;

                                         case 3:

                                             //Name of the Snapshot Volume.
                                             inaccessibleVolumeName = mappings[i].getSnapshotVolumeInfo().getDisplayLabel();
                                             break;

                                         default:
                                             Trace.println(79, "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table.");
                                             break;
                                     } // 2
                                     m_InaccessibleVolumes.addElement(inaccessibleVolumeName);
                                 }
                             }
                             else
                             {
                                 if(mappings[i].getLun() < 32)
                                 {
                                     m_SelectedMappings.addElement(mappings[i]);
                                 }
                             }
                         }
                     }
                 }

                 setObjectList(m_SelectedMappings);

                 if (m_SelectedMappings.size() == 0)
                 {
                     if (m_Parent.isFocusOwner())
                     {
                         m_ClientTree.requestFocus();
                     }
                 }
             }

             m_TableViewPort.revalidate();

             if(treeNode.getType() == 0)
             { // 1
                // Set back to defaults for this column
                m_MappingTable.setSortOnColumn(SCOPE_COLUMN, true);
            } // 1

    } // 1		// ==================== showAssociatedMappings ====================
    } // 1

    public void setMappingsPopupMenu(BaseMenu inMenu)
    { // 1
        m_MappingsPopupMenu = inMenu;
    } // 1

    /**
     * ==================== getClientTree ====================
     *
     * Returns a reference to the object's internal <b>JTree</b>.
     *
     * @return the <b>JTree</b>
     */
    public JTree getClientTree()
    { // 1
        return m_ClientTree;
    } // 1		// ==================== getClientTree ====================

    /**
     * Returns the object's internal <b>MappingsMenuHandler</b>.
     *
     */
    public MappingsMenuHandler getMappingsHandler()
    { // 1
        return m_MappingsHandler;
    } // 1

    /** Allows another object to register as a listener whenever compatible
     * objects are selected in this container. Only adds the listener if it is
     * not already present in this container.
     * @param listener that will be added to the m_SelectionListeners
     */
    public void addSelectionListener(zaltevo.v1080api06.sam.util.SelectionListener listener)
    { // 1
        if(!m_SelectionListeners.contains(listener))
        { // 2
            ((Vector)m_SelectionListeners).addElement(listener);
        } // 2
    } // 1

    /** Allows another object to register for object selection events when the
     * selected object within this container requires a popup. If the listener
     * is already in the collection, no action is taken.
     */
    public void addLaunchPopupListener(zaltevo.v1080api06.sam.util.LaunchPopupListener listener)
    { // 1
        if(!m_LaunchPopupListeners.contains(listener))
        { // 2
            ((Vector)m_LaunchPopupListeners).addElement(listener);
        } // 2
    } // 1

    /** Sends the event to the listeners required to posted the popup menu
     * @param popupEvent that occured.
     */
    private void postLaunchPopupEvent(LaunchPopupEvent popupEvent)
    { // 1
        // Notify all registered popup listeners.
        for(int i=0; i < m_LaunchPopupListeners.size(); i++)
        { // 2
            ((zaltevo.v1080api06.sam.util.LaunchPopupListener)m_LaunchPopupListeners.elementAt(i)).performPopup(popupEvent);
        } // 2
    } // 1

    /** Allows another object to unregister as a selection listener of this container
     * @param listener that should be removed from m_SelectionListeners
     */
    public void removeSelectionListener(zaltevo.v1080api06.sam.util.SelectionListener listener)
    { // 1
        m_SelectionListeners.removeElement(listener);
    } // 1

    /** This Method is called to make sure to post the current selection so that after delete the
     * correct menu items are displayed.
     */
    public void postCurrentSelection()
    { // 1
        if(m_LastFocusedComponent == m_ClientTree)
        { // 2
            // Create a TreeSelectionEvent
            TreeSelectionEvent treeEvent = new TreeSelectionEvent(m_ClientTree,
                                                                  m_ClientTree.getSelectionPath(), true,
                                                                  m_ClientTree.getLeadSelectionPath(),
                                                                  m_ClientTree.getLeadSelectionPath());
            handleClientSelection(treeEvent);
        } // 2
        else if(m_LastFocusedComponent == m_MappingTable)
        { // 2
            ListSelectionEvent listEvent = new ListSelectionEvent(m_MappingTable,
                                                                  m_MappingTable.getSelectedRow(),
                                                                  m_MappingTable.getSelectedRow(), false);
            handleMappingSelection(listEvent);
        } // 2

    } // 1

    /**
     * Displays the MappingStartUpHelp Dialog unless the user has chosen not to see it again.
     * The dialog is shown only when no Hosts or Clusters are defined on the storageArray
     * and the default host region feature is enabled.
     */
    public void validateTopologyExists(Frame inMainFrame)
    { // 1
        // Check the m_DoNotDisplayMappingInfoFrame flag to see if the user has checked the do not display the
        // information box. Also check the number of hosts and cluster to determine the
        // need for displaying the Dialog.
        if ( m_DoNotDisplayMappingInfoFrame
            || m_Facade.getStorageArrayInfo().getHostInfos().length != 0
            || m_Facade.getStorageArrayInfo().getClusterInfos().length != 0
            || m_Facade.getStorageArrayInfo().getFeatureView(3) == null
            || m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled() == false )
        { // 2
            // Do nothing.
        } // 2
        else
        { // 2

            // No Hosts/Clusters are defined, so the Mappings Tab will not be able to
            // display any Mappings
            // Launch the Mapping Information Dialog
            m_MappingInformationFrame = new MappingStartUpHelp(
                    new WorkaroundImageIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE").getImage()),
                    Resource.getString("DIALOG_MAPPING_INFORMATION"),
                    Resource.getString("PARTITION_WIZARD_NO_HOSTS"));

            m_MappingInformationFrame.centerOverWindow(inMainFrame);

            m_MappingInformationFrame.setVisible(true);

        } // 2
    } // 1

    /**
     * Returns false if no Hosts or Clusters are defined on the storageArray and the
     * default host region feature is enabled; true otherwise.
     */
    public boolean validateTopologyExists()
    { // 1
        // No topology defined although the feature is enabled.
        if ( m_Facade.getStorageArrayInfo().getHostInfos().length == 0
            && m_Facade.getStorageArrayInfo().getClusterInfos().length == 0
            && m_Facade.getStorageArrayInfo().getFeatureView(3) != null
            && m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled() == true)
        { // 2
            return false;
        } // 2

        // If we have reached this point, assume that the storageArraySupports defining Partitions
        // and Mappings.
        return true;
    } // 1

    /**
     * Behavior to be followed when data is supplied to the Class that may be
     * displayed in the JTable/JTree.
     */
    public void notify(StorageArrayFacade inStorageArrayFacade)
    { // 1
        // Regenerate the current MappingTreeNode hierarchy
        m_Facade = inStorageArrayFacade;

        // Rebuild the sorted list of mappable volumes.
        createSortedMappableVolumesMap();

        // Rebuild the Tree's Data Model based on the new JAL data.
        populateTree();

        // If the focus was changed from one component to another then
        // remove the last focus request.
        if(m_LastFocusedComponent == m_ClientTree)
        { // 2
            // Set the Tree selection to the 1 Node
            if(null == m_ClientTree.getSelectionPath())
            { // 3
                m_ClientTree.setSelectionRow(MappingView.DEFAULT_CLUSTER_ROW_INDEX);
            } // 3

        } // 2

        m_MappingTableModel.showAssociatedMappings(
                (MappingTreeNode)m_SelectedTreePath.getLastPathComponent());

        // Recheck the Mappings Table's label display, since that will change with
        // each change in the State Capture.
        updateMappingTableLabel(m_Facade.getStorageArrayInfo());

        // Handle table selection, since the cluster tree will be cleared
        if(m_LastFocusedComponent != m_ClientTree)
        { // 2
            if(m_MappingTable.hasFocus())
            { // 3
                // Set the selection back in the table
                if(m_MappingTable.getRowCount() > m_SelectedTableRow)
                { // 4
                    m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
                } // 4
                else
                { // 4
                    m_MappingTable.clearSelection();
                } // 4
            } // 3
            else if(m_Parent.isFocusOwner())
            { // 3
                // Ask for forcus on the table.
                m_MappingTable.requestFocus();
            } // 3
        } // 2

    } // 1		// ==================== notify ====================

    public void handleMappingSelection(ListSelectionEvent inEvent)
    { // 1
        // This event is triggered when the user selects a row in the table and the
        // application tries to normalize the selection on both the tree and table.

        VolumeRole volumeRole = null;
        int selectionType;
        SelectionEvent selEvent = null;
        String typeString = " Not a Volume";

        if(!inEvent.getValueIsAdjusting() && m_MappingTable.getSelectionModel().getMinSelectionIndex() != -1)
        { // 2
            // Normalize the selection in the tree to match the table.
            if(m_LastFocusedComponent != m_MappingTable)
            { // 3
                m_ClientTree.clearSelection();
            } // 3

            m_LastFocusedComponent = m_MappingTable;
            zaltevo.v1080api06.sam.jal.LunMappingInfo mapping = (zaltevo.v1080api06.sam.jal.LunMappingInfo)((zaltevo.v1080api06.sam.jal.LunMappingInfo)m_MappingTable.getSelectedObjects()[0]);
            volumeRole = mapping.getVolumeRole();

            selEvent = new SelectionEvent(m_MappingTable, mapping.getVolumeType(),
                                          volumeRole,
                                          mapping,
                                          100);
            selectionType = selEvent.getSelectionType();

            if(selectionType == 1)
            { // 3

                typeString = " VolumeType: " + ((selEvent.getSelectedVolumeType()).toString()) +
                             " VolumeRoles: " + ((selEvent.getSelectedVolumeRole()).toString());

            } // 3

            Trace.println(8, "MappingView - Posting selection event type "
                                          + selEvent.getSelectionType() + typeString);

            postSelectionEvent(selEvent);
        } // 2

    } // 1		// ==================== handleMappingSelection ====================

    /**
     * Removes the MappingStartUpHelp if it is being displayed and updates the
     * m_DoNotDisplayMappingInfoFrame flag with the value from the selection
     * box.
     */
    public void closeMappingStartUpHelp()
    { // 1
        if(m_MappingInformationFrame != null)
        { // 2
            // Add the results to the private flag sent down from the main view
            m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();

            // Dispose of the dialog.
            m_MappingInformationFrame.dispose();

            // Set to null to indicate that it has been disposed.
            m_MappingInformationFrame = null;
        } // 2
    } // 1

    /** Called to send an the event to the listeners
     * @param inCurrentSelection
     */
    private void postSelectionEvent(SelectionEvent inCurrentSelection)
    { // 1
        /* Save the current selection event so that it may be posted if necessary
         * based on UI interactions.
         */
        m_CurrentSelection = inCurrentSelection;

        // Loop through all current listeners and fire the selection event.
        for(int i=0; i < m_SelectionListeners.size(); i++)
        { // 2
            ((zaltevo.v1080api06.sam.util.SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(inCurrentSelection);
        } // 2
    } // 1

    ////////////////////////////////////////////////////////
    //  private void   createRootNode()                  //
    //Create the MappingTreeNode root node, which is the  //
    //top level node in the tree.                         //
    ////////////////////////////////////////////////////////
    private void createRootNode()
    { // 1
        MappingTreeNode rootTreeNode;
        MappingTreeNode treeRoot;
        Object[] values = new Object[1];

        // Start by adding the name of the storage array to the node display.
        values[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        // Check to see whether or not the length of the String is valid.
        if(((String)values[0]).length() < 1)
        { // 2
            values[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        } // 2

        // Create the Root MappingTreeNode Root Object and format
        // the Name using the Mappings Tree node specifications
        rootTreeNode = new MappingTreeNode(
                MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), values));

        // Identify the createRootNode as the root node type.
        rootTreeNode.setType(0);

        // Cast the default root node of the Mappings Tree to a MappingTreeNode Object.
        treeRoot = (MappingTreeNode)m_MappingTreeModel.getRoot();

        // Update the parameters of the default Root Node and change it's label.
        treeRoot.update(rootTreeNode);

        // Update the Root node of the tree to display the Root Node's new label.
        m_MappingTreeModel.nodeChanged(treeRoot);

    } // 1		// ==================== createRootNode ====================

    ///////////////////////////////////////////
    // private void   populateTree()       //
    // Adds Cluster nodes to the root node  //
    // of the tree and populates the rest   //
    //  of the tree by calling methods that //
    //  add nodes based on the topology.    //
    ///////////////////////////////////////////
    private void populateTree()
    { // 1
        MappingTreeNode nodeInserted = null;
        MappingTreeNode newNode      = null;
        MappingTreeNode rootTreeNode = null;

        // Define the displayed Cluster node value used to create cluster nodeInserted objects.
        Object[] values = new Object[1];

        // Make sure that any information that existed previously is set to inactive
        // to be removed.
        setChildNodesInactive(null);

        // Start by adding the name of the storage array to the node display.
        values[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        // Check to see whether or not the length of the String is valid.
        if(((String)values[0]).length() < 1)
        { // 2
            values[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        } // 2

        // Create the root node and identify it as the root node type.
        newNode = new MappingTreeNode(MessageFormat.format(Resource.getString("ROOT_NODE_STORAGE_ARRAY"), values));
        newNode.setType(0);

        // Add the new root node to the the top of the MappingTree

        rootTreeNode = (MappingTreeNode)m_MappingTreeModel.getRoot();
        rootTreeNode.update(newNode);
        // Update the root ode reference to the newNode.
        m_MappingTreeModel.nodeChanged(rootTreeNode);
        // Will always show all the Mappable Volumes whereas if user needs to view assigned
        // mapped volumes, they can then pick the HostNode/Cluster to view all the mappings.
        addMappableVolumes(rootTreeNode);

        // Adding the default mapping group, and all volumes that are mapped to it.
        // Create a MappingTreeNode to hold the default mapping group node
        newNode = new MappingTreeNode(m_DefaultCluster.getUserLabel());
        
        // Set the new node's type to the default mapping group type
        newNode.setType(4);
        
        // Add the node that represents the default mapping group to the data model.
        nodeInserted = addNodeToDataModel(rootTreeNode, newNode);

        // Attempting to prevent the thread from hanging during
        // this potentially lengthy operation.
        Thread.currentThread().yield();
        // Add the LunMappings for the default mapping group node to the data model.
        addVolumesToNode(nodeInserted);

        // add unassociated node if necessary
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
        {
            // add the unassociated host ports node
            newNode = new MappingTreeNode(Resource.getString("UNASSOCIATED_HOST_PORTS_NODE_NAME"));
            newNode.setType(24);

            addNodeToDataModel(rootTreeNode, newNode);

        }

        // Gather all currently defined host and cluster objects.
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
        ClusterInfo[] clusters = m_Facade.getStorageArrayInfo().getClusterInfos();

        // First, add the cluster nodes
        // first add just managed clusters (these are children of the default mapping group)
        for (int i = 0; i < clusters.length; i++)
        {
            if (clusters[i].getIsSAControlled() == true)
            {
                // Reinitialize a new value at the start of each iteration.
                values = new Object[1];
                values[0] = clusters[i].getClusterLabel();

                // Create a cluster MappingTreeNode object and format
                // the display using the values[0] Object.
                String nodeDisplayName = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), values);

                // Assign the Cluster's unique ID so that we can associate it with host objects.
                newNode = new MappingTreeNode(nodeDisplayName);
                newNode.setType(1);
                newNode.setInfoObject(clusters[i]);

                // Add the cluster node to the Mappings Tree data model
                MappingTreeNode clusterNode = addNodeToDataModel(nodeInserted, newNode);

                // if newNode and clusterNode are the same object,
                // then the node was new to the tree. Otherwise,
                // if the nodes are not the same instance, then the
                // node is already in the model. Scroll the tree to view
                // newly added nodes.
                if(clusterNode.equals(newNode))
                {
                    // Scroll the new node into view.
                    m_ClientTree.scrollPathToVisible(new TreePath(newNode.getPath()));
                }

                // Walk through the LunMapping information stored for the cluster and
                // add MappingTreeNode objects for each LunMappingInfo found for the Node.
                addVolumesToNode(clusterNode);

                // Add the hosts that belong to the cluster.
                addHostsToHostGroup(clusterNode, hosts);
            }
        }
        
        // Now add the hosts of the default mapping group
        Thread.currentThread().yield();
        addHostsToHostGroup(nodeInserted, hosts);           

        // now add the clusters that are not SA controlled and their LunMappings (these are children of the root)
        for (int i = 0; i < clusters.length; i++)
        {
            if (clusters[i].getIsSAControlled() == false)
            {
                // Reinitialize a new value at the start of each iteration.
                values = new Object[1];
                values[0] = clusters[i].getClusterLabel();

                // Create a cluster MappingTreeNode object and format
                // the display using the values[0] Object.
                String nodeDisplayName = MessageFormat.format(Resource.getString("CLUSTER_NODE_LABEL"), values);

                // Assign the Cluster's unique ID so that we can associate it with host objects.
                newNode = new MappingTreeNode(nodeDisplayName);
                newNode.setType(1);
                newNode.setInfoObject(clusters[i]);

                // Add the cluster node to the Mappings Tree data model
                MappingTreeNode clusterNode = addNodeToDataModel(rootTreeNode, newNode);

                // Walk through the LunMapping information stored for the cluster and
                // add MappingTreeNode objects for each LunMappingInfo found for the Node.
                addVolumesToNode(clusterNode);

                // Add the hosts that belong to the cluster.
                addHostsToHostGroup(clusterNode, hosts);
            }
        }
        
        // Now add the hosts that are not SA controlled directly under the root
        Thread.currentThread().yield();
        addHostsToHostGroup(rootTreeNode, hosts);           

        // Any currently defined MappingTreeNode objects that were not recreated
        // will be removed from the Tree and the Tree will be repainted.
        // These objects will have their active flags set to false if
        // they aren't present in the list of current Mappings Hierarchy tree nodes.
        // And finally remove all inactive nodes that still exist under the root.
        removeInactiveChildNodes(null);

        // For the first time populateTree is called (constructor), we want
        // to collapse the tree so the user sees:
        //      SAN MappingTreeNode
        //              Mappable Volumes
        //              Mappings (Default mapping group)
        //              Clusters
        //              Hosts (not part on Clusters)
        // For any future calls we simply want to expand the first level
        if(m_IsFirstTimeDisplayingTree)
        {
            m_IsFirstTimeDisplayingTree = false;

            Enumeration children = rootTreeNode.children();
            //CollapseTheTree Enumerate the childNodes of the rootNode and collapse their path
            // (this will prevent their subchildren (perhaps grandchildren, etc?) from showing)
            while(children.hasMoreElements())
            {
                MappingTreeNode node = (MappingTreeNode) children.nextElement();

                // Get a tree path for the node
                TreePath subPath = new TreePath(m_MappingTreeModel.getPathToRoot(node));

                // Collapse the node
                m_ClientTree.collapsePath(subPath);
            }
        }
        else if(m_ClientTree.isExpanded(0) != true)
        {
            // top level is collapsed
            m_ClientTree.expandRow(0);
        }

    } // 1		// ==================== populateTree ====================

    /**
     * ==================== addVolumesToNode ====================
     *
     * Retrieves the volume mappings for a node and add them to the Tree
     *
     * @param tree node
     */
     private void addVolumesToNode(MappingTreeNode treeNode)
     { // 1

        ClusterInfo cluster;
        HostInfo host;
        zaltevo.v1080api06.sam.jal.LunMappingInfo[] mappings = new zaltevo.v1080api06.sam.jal.LunMappingInfo[0];
        zaltevo.v1080api06.sam.jal.LunMappingInfo[] assignedMappings = null;
        Vector<zaltevo.v1080api06.sam.jal.LunMappingInfo> parentNodeMappings = new Vector<zaltevo.v1080api06.sam.jal.LunMappingInfo>();
        MappingTreeNode parentNode;
        int missingMappingCount = 0;
        treeNode.setPartitionNode(false);

        switch(treeNode.getType())
        {
            // Cluster node
            case 1:
                 {
                cluster = (ClusterInfo)treeNode.getInfoObject();

                if(cluster.getIsSAControlled())
                { // 2
                    // SA controlled clusters also show the mappings of their parent node
                    assignedMappings = ((MappingTreeNode)treeNode.getParent()).getLunMappings();
                } // 2

                // Get all mappings associated with the host group.
                mappings = cluster.getMappings(m_Facade.getStorageArrayInfo());
                }
                break;

            // Host node
            case 2:
                host = (HostInfo)treeNode.getInfoObject();
                mappings = host.getMappings(m_Facade.getStorageArrayInfo());

                parentNode = (MappingTreeNode)treeNode.getParent();

                // Collect the mappings of all ancestors up to the root node
                while(parentNode.getType() != 0)
                { // 2
                    zaltevo.v1080api06.sam.jal.LunMappingInfo[] parentMappings =  parentNode.getLunMappings();

                    for(int i = 0; i < parentMappings.length; i++)
                    { // 3
                        if(!parentNodeMappings.contains(parentMappings[i]))
                        { // 4
                            parentNodeMappings.addElement(parentMappings[i]);
                        } // 4

                    } // 3

                    parentNode = (MappingTreeNode)parentNode.getParent();
                } // 2

                assignedMappings = new zaltevo.v1080api06.sam.jal.LunMappingInfo[parentNodeMappings.size()];

                parentNodeMappings.copyInto(assignedMappings);
                break;

            // Default mapping group node
            case 4:
                // Get all mappings associated with the default mapping group.
                mappings = zaltevo.v1080api06.sam.jal.LunMappingInfo.getDefaultMappings(m_Facade.getStorageArrayInfo());
                break;

            default:
                return;
        }

        // Add any parent mappings first to make sure add lunMappingInfo
        // does not fire unnecessary events
        if(assignedMappings != null)
        { // 2
            for (int j = 0; j < assignedMappings.length; j++)
            { // 3
                treeNode.addMappedVolume(assignedMappings[j]);
            } // 3
        } // 2

        for(int j = 0; j < mappings.length; j++)
        { // 2
            // Count the mappings that are not access volume mappings
            if(mappings[j].getAccessVolumeInfo() == null)
            { // 3
                missingMappingCount++;
            } // 3

            // Add the mapping
            treeNode.addMappedVolume(mappings[j]);
        } // 2

        // If any volume mappings other than access volume mappings were found,
        // mark the node as a partition node (except for the default mapping group)
        if(missingMappingCount > 0 && treeNode.getType() != 4)
        { // 2
            treeNode.setPartitionNode(true);
        } // 2

    } // 1		// ==================== addVolumesToNode ====================

    /**
     * Function for adding hosts to the host group.
     *
     * @param clusterNodeToAddMappings    node to add hosts to
     * @param hostsInCluster       list of hosts to check
     */
    private void addHostsToHostGroup(MappingTreeNode clusterNodeToAddMappings,
                                     HostInfo[] hostsInCluster)
    { // 1
        Object[] values = new Object[1];
        MappingTreeNode hostNode = null;
        ClusterInfo cluster = null;
        HostPortStrategyManager hpsm = new HostPortStrategyManager(m_Facade);

        if(clusterNodeToAddMappings.getType() == 1)
        { // 2
            cluster = (ClusterInfo)clusterNodeToAddMappings.getInfoObject();
        } // 2

        // Loop through all the hosts
        for(int i = 0; i < hostsInCluster.length; i++)
        { // 2
            HostInfo host = hostsInCluster[i];

            // Cluster node: its member hosts; default mapping group: SA controlled hosts
            // without a cluster; root node: other hosts without a cluster.
            if(cluster == host.getClusterInfo()
                    && (clusterNodeToAddMappings.getType() == 1
                        || (clusterNodeToAddMappings.getType() == 4
                            && host.getIsSAControlled() == true)
                        || (clusterNodeToAddMappings.getType() == 0
                           && host.getIsSAControlled() == false) ))
            { // 3
                // Create a node for the host
                String hostnodeDisplayName = null;
                // Reinitialize a new value at the start of each iteration.
                values = new Object[1];

                values[0] = host.getHostLabel();

                // Add HCA_IMMEDIATE_HOST_TOPOLOGY
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY)
                        && hpsm.hasInactiveHostPorts(host))
                {
                    hostnodeDisplayName = MessageFormat.format(Resource.getString("HOST_NODE_INACTIVE_LABEL"), values);
                }
                else
                {
                    // Create a host MappingTreeNode object and format
                    // the display using the values[0] Object.
                    hostnodeDisplayName = MessageFormat.format(Resource.getString("HOST_NODE_LABEL"), values);
                }

                // Assign the Host's unique ID so that we can associate it with Cluster objects.
                MappingTreeNode newHostNode = new MappingTreeNode(hostnodeDisplayName);
                newHostNode.setType(2);
                newHostNode.setInfoObject(host);

                // Add the host node to the Mappings Tree data model
                hostNode = addNodeToDataModel(clusterNodeToAddMappings, newHostNode);

                // if newHostNode and hostNode are the same object,
                // then the node was new to the tree. Otherwise,
                // if the nodes are not the same instance, then the
                // node is already in the model. Scroll the tree to view
                // newly added nodes.
                if(hostNode.equals(newHostNode))
                {
                    // Scroll the new node into view.
                    m_ClientTree.scrollPathToVisible(new TreePath(newHostNode.getPath()));
                }

                // add the mappings for this host
                addVolumesToNode(hostNode);
            } // 3
        } // 2

    } // 1		// ==================== addHostsToHostGroup ====================

    // ==================== addMappableVolumes ====================

    /**
     * Adds a top level stage of MappableVolumeNode objects which contain volumes that are not already
     * mapped to a host or hostgroup
     */
    private void addMappableVolumes(MappingTreeNode rootTreeNode)
    { // 1

        // Variable needed for access to string variables
        MappingTreeNode volumeToAdd = null;
        Object[] values = new Object[3];


        // The list of mapped Volumes (listMappedVolumes)is also found under the root cluster node with the volumes
        // Using a list of mapped or unmapped Volumes to avoid duplication in volume nodes.
        m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));

        // Set the type of the Mappable Volumes.
        m_MappableVolumes.setType(5);

        // Update the Root of the MappingTree with the new Mappable Volumes Node.
        m_MappableVolumes = addNodeToDataModel(rootTreeNode, m_MappableVolumes);

        // Update the number of Mappable Volumes that are currently available.
        m_NumMappableVolumes = m_SortedMappableVolumes.size();

        // Loop through all the mappable volume objects.
        for(Iterator vi = m_SortedMappableVolumes.keySet().iterator(); vi.hasNext(); )
        { // 2

            zaltevo.v1080api06.sam.jal.VolumeInterface vol = (zaltevo.v1080api06.sam.jal.VolumeInterface) vi.next();

            // Format a display String for the MappingTreeNode based on the User Assigned Label of the volume.
            values[0] = vol.getDisplayLabel();
            String volumeDisplayName = MessageFormat.format(Resource.getString("NODE_VOLUME_SINGLE_MAPPING"), values);

            // Instantiate a new MappingTreeNode for the Volume of this iteration.
            volumeToAdd = new MappingTreeNode(volumeDisplayName);

            // Standard volumes get a standard volume node, all others a snapshot volume node.
            if(vol.getVolumeType() == 0)
            {
                volumeToAdd.setType(20);
            }
            else
            {
                volumeToAdd.setType(21);
            }

            // Attach the volume to the node.
            volumeToAdd.setInfoObject(vol);

            // Because we are processing the Volume elements from a map there are no
            //  duplicates. This is one time that the process of adding a node to the tree
            //  will not require the use of a lookup to see if the nodeInserted already exists.
            // Add the MappingTreeNode to the MappableVolumes subTree that is the child of the rootNodeInserted
            // of the Tree.
            addNodeToDataModel(m_MappableVolumes, volumeToAdd);
        } // 2
    } // 1		// ==================== addMappableVolumes ====================

    //////////////////////////////////////////////////////////////////
    //     private void    addNodeToDataModel( MappingTreeNode parent, MappingTreeNode newNode )     //
    //     Uses the MappingTreeNode object's equals() method to search  //
    //  the Tree's model structure looking for and existing child node  //
    //  to reuse and insert it into the Tree in place of the specified  //
    //  child node.  If the search yields no result, the specified      //
    //  node is inserted into the tree as is.  Node names must be       //
    //  unique within a level of the Tree to avoid an unacceptable loss //
    //  of data and quality of functionality.                           //
    //////////////////////////////////////////////////////////////////
    private MappingTreeNode addNodeToDataModel(MappingTreeNode parent, MappingTreeNode newNode)
    { // 1
        //    Store a reference to the child node of the parent.
        MappingTreeNode childToCheck = null;

        // Loop through the parent's child nodes searching for an identical
        // MappingTreeNode object based on the equals() method of the MappingTreeNode class and
        // the current child in the Enumeration from the Parent.  If a match is made,
        // then update() is used to selectively replace elements of the
        // existing node with elements of the newNode node.
        for(int cnt = 0; cnt < parent.getChildCount(); cnt++)
        { // 2
            // Cast each childNode as a MappingTreeNode
            childToCheck = (MappingTreeNode)parent.getChildAt(cnt);

            // Check to see if the node currently being looked at has not yet
            // been marked active.
            if(!childToCheck.isActive() && childToCheck.equals(newNode))
            { // 3
                // Call the Update method of the MappingTreeNode class to modify the
                // existing node's info object.
                childToCheck.update(newNode);

                // Set the active flag to true to indicate that the node is current.
                childToCheck.setActive(true);

                if(childToCheck.isDifferent(newNode))
                { // 4
                    m_MappingTreeModel.nodeChanged(childToCheck);
                } // 4

                // Now return the child that to store a reference that will
                // determine whether to scroll the node into the view.
                return childToCheck;
            } // 3

        } // 2

        // The node was not found in the tree.
        // Add the specified node to the data model for the tree.
        m_MappingTreeModel.insertNodeInto(newNode, parent, parent.getChildCount());

        // Return the original new nodeInserted to indicate that it is different.
        return newNode;
    } // 1


    //////////////////////////////////////////////////////////////////
    //    private void setChildNodesInactive( MappingTreeNode nodeInserted )           //
    //    Recursively sets all of the child Nodes under target nodeInserted to  //
    //    inactive status. When the tree model is updated, only        //
    //    active nodes will be allowed to remain in the tree.          //
    //////////////////////////////////////////////////////////////////
    private void setChildNodesInactive(MappingTreeNode nodeToRemove)
    { // 1
        MappingTreeNode treeNode;

        // Get a reference to the default root Node.
        if(null == nodeToRemove)
        { // 2
            treeNode = (MappingTreeNode)m_MappingTreeModel.getRoot();
        } // 2
        else
        { // 2
            treeNode = nodeToRemove;
        } // 2

        // Recursively traverse the tree and mark the MappingTreeNode
        // as inactive.  Those nodes not recreated will be removed from the tree.
        treeNode.setActive(false);

        for(int cnt = 0; cnt < treeNode.getChildCount(); cnt++)
        { // 2
            setChildNodesInactive((MappingTreeNode)treeNode.getChildAt(cnt));
        } // 2

    } // 1		// ==================== setChildNodesInactive ====================

    ////////////////////////////////////////////////////////////////////////
    //     private void   removeInactiveChildNodes( MappingTreeNode node ) //
    // Recursively removes all of the child Nodes under the node that      //
    // are marked inactive. A null node starts at the root. If the         //
    // selected node is removed, a neighbouring row or its parent gets     //
    // selected instead.                                                   //
    ////////////////////////////////////////////////////////////////////////
    private void removeInactiveChildNodes(MappingTreeNode nodeToRemove)
    { // 1
        MappingTreeNode treeNode;
        // Get a reference to the default root Node.
        if(null == nodeToRemove)
        { // 2
            treeNode = (MappingTreeNode)m_MappingTreeModel.getRoot();

            // Work backwards on the childNodes.
            for(int cnt = m_MappingTreeModel.getChildCount(treeNode)-1; cnt > -1 ; cnt--)
            { // 3
                // Call the exact same method as before.
                removeInactiveChildNodes((MappingTreeNode)(m_MappingTreeModel.getChild(treeNode, cnt)));

            } // 3

        } // 2
        else if(!nodeToRemove.isActive())
        { // 2
            // If the selected TreePath is not null then perform the validation of the
            // selected node.
            if(m_SelectedTreePath != null)
            { // 3
                // Check whether the node selected before the State Capture was the
                // node being removed.
                if(nodeToRemove == m_SelectedTreeNode)
                { // 4
                    // Store a reference to the path of the parent of the node.
                    TreePath parentPath = m_SelectedTreePath.getParentPath();

                    // Use the parent path to get the row of the parent in the tree.
                    int parentRow = m_ClientTree.getRowForPath(parentPath);

                    // Store a reference to the parent of the node being removed so that the number of
                    // children it has can be used to calculate the row location of the
                    // next viable selection in the tree.
                    TreeNode parentNode = nodeToRemove.getParent();

                    // Remove the volume node.
                    removeVolumeNode(nodeToRemove);

                    // Calculate the location of the next position.
                    parentRow += parentNode.getChildCount();

                    // Determine whether the parent row has more children than the current
                    // row.  If the parent row is within the range of the tree then select
                    // it.  Otherwise, select the parent node.
                    if(parentRow < m_ClientTree.getRowCount())
                    { // 5
                        // Now set the selection row for the tree.
                        m_ClientTree.setSelectionRow(parentRow);
                    } // 5
                    else
                    { // 5
                        // the row was not valid.  Set the selection to the parent path
                        m_ClientTree.setSelectionPath(parentPath);
                    } // 5
                } // 4
                else
                { // 4
                    // remove the current node.
                    removeVolumeNode(nodeToRemove);
                } // 4
            } // 3
        } // 2
        else
        { // 2
            // Work backwards on each of the nodes children.
            for(int cnt = m_MappingTreeModel.getChildCount(nodeToRemove)-1; cnt > -1 ; cnt--)
            { // 3
                // Call the exact same method as before.
                removeInactiveChildNodes((MappingTreeNode)(m_MappingTreeModel.getChild(nodeToRemove, cnt)));

            } // 3

        } // 2

    } // 1		// ==================== removeInactiveChildNodes ====================

    ///////////////////////////////////////////////////////////////////////////////
    // void    removeVolumeNode( MappingTreeNode node )                          //
    // Removes the node from the tree.                                           //
    ///////////////////////////////////////////////////////////////////////////////
    void removeVolumeNode(MappingTreeNode nodeToRemove)
    { // 1

        m_MappingTreeModel.removeNodeFromParent(nodeToRemove);

    } // 1		// ==================== removeVolumeNode ====================

    //////////////////////////////////////////////////////////////////////////////////
    // int     getMaxGUIMappingsPerVolume( )                                        //
    // Returns the maximum number of mappings the GUI manages for one volume.       //
    //////////////////////////////////////////////////////////////////////////////////

    public static int getMaxGUIMappingsPerVolume()
    { // 1
        return MAX_GUI_MAPPINGS_PER_VOLUME;
    } // 1

    ///////////////////////////////////////////////////////////////////
    // void    createSortedMappableVolumesMap( )                    //
    // Iterates through all Volumes and SnapshotVolumes on the      //
    // directly attached storage array.                              //
    /////////////////////////////////////////////////////////////////////
    public void createSortedMappableVolumesMap()
    { // 1
        // Retrieve the array of ManagedVolume objects that define the state capture of
        // the Volumes currently existing on the StorageArary.
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
        SnapshotVolumeInfo[] snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        int numGUIMappingsPerVolume = getMaxGUIMappingsPerVolume();

        // Reset the contents of the VolumeInterface Map and fill
        // the map again. The VolumeInfo map will only contain volume objects that are not currently
        // mapped. This new List will be in ascending order based on the natural ordering of the objects.
        m_SortedMappableVolumes.clear();

        // Read through the Volumes currently on the StorageArray and add the ones
        // that may be mapped to a LUN and have fewer mappings than the GUI maximum.
        for(int i = 0; i < volumes.length; i++)
        { // 2

            // Determine whether the Volume may be mapped and is not yet at its mapping limit.
            if(volumes[i].getPerms().getMapToLUN() == true
            && volumes[i].getNumMappings() < numGUIMappingsPerVolume)
            { // 3
                //  Add the volumes that meet criteria to the sorted list (Map is implemented as a TreeMap)
                ((TreeMap)m_SortedMappableVolumes).put(volumes[i], volumes[i]);

            } // 3
        } // 2

        // Do the same thing for the Snapshot Volumes
        for(int i = 0; i < snapshots.length; i++)
        { // 2

            // Determine whether the Snapshot Volume may be mapped and is not yet at its mapping limit.
            if(snapshots[i].getPerms().getMapToLUN() == true
                    && snapshots[i].getNumMappings() < numGUIMappingsPerVolume)
            { // 3
                //  Add the volume to the sorted list (Map is implemented as a TreeMap)
                ((TreeMap)m_SortedMappableVolumes).put(snapshots[i], snapshots[i]);

            } // 3
        } // 2

    } // 1		// ==================== createSortedMappableVolumesMap ====================

    /**
     * Returns the sorted map of mappable volumes.
     */
    public TreeMap getSortedMappableVolumes()
    { // 1
        return m_SortedMappableVolumes;
    } // 1

    //-------------------------------------------------------------------
    //  inner class MappingTableListener implements ListSelectionListener
    //  Used to listen for table selection changes
    //-------------------------------------------------------------------
    class MappingTableListener implements ListSelectionListener
    { // 1
        public void valueChanged(ListSelectionEvent e)
        { // 2
            handleMappingSelection(e);
        } // 2
    } // 1

    //----------------------------------------------
    //TreeSelection event handler                   //
    //one Node in the Tree is allowed to be selected //
    //at a time.  All functionality is triggered via //
    //this event.                                   //
    //----------------------------------------------
    public void handleClientSelection(TreeSelectionEvent inEvent)
    { // 1
        SelectionEvent selectionEvent = null;
        VolumeRole volumeRole = new VolumeRole();
        VolumeType volumeType = new VolumeType();
        String typeString = " Not a volume ";

        // TreeSelectionEvent object.
        TreePath path = inEvent.getPath();

        // Clear the last selected row in the table, if the focus
        // was not last on the table.
        if(m_LastFocusedComponent != m_MappingTable)
        { // 2
            m_SelectedTableRow = 0;
        } // 2

        // Verify that the last selected path in the tree is not null
        // and that the selection should be updated in the table.
        if(path != null && !m_ClientTree.isSelectionEmpty())
        { // 2
            // Remember the selected node.
            m_SelectedTreeNode = (MappingTreeNode)path.getLastPathComponent();
            // Check the last focused component to see if the focus of the dialog
            // shifted from the table to the tree.
            if(m_LastFocusedComponent != m_ClientTree
                    || m_SelectedTreePath == null
                    || m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent())
            { // 3

                // Clear the selections in the table
                m_MappingTable.clearSelection();

                m_LastFocusedComponent = m_ClientTree;
            } // 3

            // Now assign the select tree path because we know that the selection
            // changed and we will need this information if a refresh happens or
            // the focus is removed from the tree.
            m_SelectedTreePath = path;

            m_MappingTableModel.showAssociatedMappings(m_SelectedTreeNode);
        } // 2

        if(path == null)
        { // 2
            return;
        }

        // We have a selectedTreePath so get it's assigned node and take the
        // appropriate action for any Tree node object selected.
        m_SelectedTreeNode = (MappingTreeNode)path.getLastPathComponent();

        // Check the selected nodeInserted's nodeType.
        switch(m_SelectedTreeNode.getType())
        { // 2
            // Root Node selected
            case 0:

                selectionEvent = new SelectionEvent(m_ClientTree, 8, 100);
                break;

                // Cluster node selected
            case 1:
                ClusterInfo cluster = (ClusterInfo)m_SelectedTreeNode.getInfoObject();

                selectionEvent = new SelectionEvent(m_ClientTree, cluster);
                break;

                // Host node selected
            case 2:
                HostInfo host = (HostInfo)m_SelectedTreeNode.getInfoObject();
                selectionEvent = new SelectionEvent(m_ClientTree, host);

                break;

                // Default mapping group node selected
            case 4:

                selectionEvent = new SelectionEvent(m_ClientTree, 11, 100);
                break;

                // Mappable Volumes node selected
            case 5:

                selectionEvent = new SelectionEvent(m_ClientTree, 12, 100);
                break;

                // Standard Volume node was selected
            case 20:
                VolumeInfo vol = (VolumeInfo)m_SelectedTreeNode.getInfoObject();

                volumeRole.addRole(10);

                selectionEvent = new SelectionEvent( m_ClientTree,
                        volumeType,
                        volumeRole,
                        vol,
                        100);
                break;

                // Snapshot Volume node was selected
            case 21:
                SnapshotVolumeInfo snapshotVolume = (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject();
                volumeRole.addRole(10);
                volumeType.setType(1);
                
                selectionEvent = new SelectionEvent( m_ClientTree,
                        volumeType,
                        volumeRole,
                        snapshotVolume,
                        100);
                break;

                // AccessVolume node was selected
            case 22:
                AccessVolumeInfo accessVolume = (AccessVolumeInfo)m_SelectedTreeNode.getInfoObject();

                volumeRole.addRole(10);

                volumeType.setType(2);

                selectionEvent = new SelectionEvent( m_ClientTree,
                        volumeType,
                        volumeRole,
                        accessVolume,
                        100);
                break;

                // Unassociated host ports node selected
            case 24:
                selectionEvent = new SelectionEvent(m_ClientTree, 14, 100);
                break;

            default:
                break;
        } // 2

        // Verify that we have a valid SelectionEvent objects to send to the event listeners.
        if(null == selectionEvent)
        { // 2
            // Create a default selection event.
            selectionEvent = new SelectionEvent(m_ClientTree, 1000, 100);
        } // 2

        if(selectionEvent.getSelectionType() == 1)
        { // 2

            typeString = " VolumeType: " + ((selectionEvent.getSelectedVolumeType()).toString()) +
                         " VolumeRoles: " + ((selectionEvent.getSelectedVolumeRole()).toString());
        } // 2

        Trace.println(8, "MappingView - Posting selection event type "
                                      + selectionEvent.getSelectionType() + typeString);

        postSelectionEvent(selectionEvent);	// Notify the selection listeners.

    } // 1		// ======================= handleClientSelection =======================

    //--------------------------------------------
    //  public int getNumMappableVolumes()        //
    // Returns the # of currently mappable       //
    // Volumes on the directly attached-array.   //
    //--------------------------------------------
    public int getNumMappableVolumes()
    { // 1
        return m_NumMappableVolumes;
    } // 1		// ======================= getNumMappableVolumes() =======================

    //-----------------------------------------------
    //Public Boolean canDefineMappings()              //
    //returns true if there are enough volumes or     //
    //AccessVolumes to create Mappings between        //
    //Hosts/hostgroups on the directly attached array.//
    //-----------------------------------------------
    public boolean canDefineMappings()
    { // 1
        HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();

        // Check for volumes first
        if(m_NumMappableVolumes > 0)
        { // 2
            return true;
        } // 2

        // Then for any access volume mappings we can add
        boolean canMapAccess = canMapAccessVolume(null);

        int i = 0;
        while(canMapAccess == false && i < hostPorts.length)
        { // 2
            canMapAccess = canMapAccessVolume(hostPorts[i]);
            ++i;
        } // 2

        return canMapAccess;
    } // 1		// ======================= CanDefineMappings =======================

    //-----------------------------------------------
    //Private Boolean canMapAccessVolume(HostPortInfo hostPort)
    //returns true if an AccessVolume can still be
    //mapped for the host port (or the default
    //host group when the host port is null).
    //-----------------------------------------------
    private boolean canMapAccessVolume(HostPortInfo hostPort)
    { // 1
        boolean defaultUMChecked = false;
        boolean result = false;
        ClusterInfo cluster = null;

        defaultUMChecked = zaltevo.v1080api06.sam.jal.LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());

        // If the hostPort passed in is null, then we are checking multi-select
        // for a default host group select. This means we can only add an access
        // volume if the default host group does not have it's UTM lun mapped
        if (null == hostPort)
        {
            result = !defaultUMChecked;
        }
        else
        {
            //Check host and child cluster first in case we are checking an
            // individual host port
            if (null != hostPort.getHostInfo().getClusterInfo())
            {
                cluster = hostPort.getHostInfo().getClusterInfo();
                boolean childClusterUTM = false;

                // Check Cluster's childhosts first
                for (int i = 0; i < cluster.getChildren().length; ++i)
                {
                    if (cluster.getChildren()[i].hasUTMMapping(m_Facade.getStorageArrayInfo()))
                    {
                        childClusterUTM = true;
                        break;
                    }
                }

                if (childClusterUTM == true ||
                    cluster.hasUTMMapping(m_Facade.getStorageArrayInfo()) == true ||
                      (defaultUMChecked && cluster.getIsSAControlled()))
                {
                    result = false;
                }
                else
                {
                    result = true;
                }
            }
            else
            {
                if (hostPort.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                      (defaultUMChecked && hostPort.getHostInfo().getIsSAControlled()))
                  {
                      result = false;
                  }
                  else
                  {
                      result = true;
                  }
            }
        }

        return result;
    } // 1		// ======================= canMapAccessVolume =======================

    //----------------------------------------
    //class MappingTreeMouseListener          //
    //----------------------------------------
    class MappingTreeMouseListener extends MouseAdapter
    { // 1
        public void mousePressed(MouseEvent inEvent)
        { // 2
            // This is a popup request.
            LaunchPopupEvent popupEvent = null;

            if(inEvent.isPopupTrigger() != true)
            { // 3
                return;
            } // 3

            m_ClientTree.requestFocus();

            // Calculate selection path based on mouse location.
            TreePath path = m_ClientTree.getPathForLocation(inEvent.getX(), inEvent.getY());

            if(path != null)
            { // 3
                // Set the Tree Selection to the path so that the selection updates
                // the menu items on the popupmenu.
                m_ClientTree.setSelectionPath(path);
                // Now identify the type of node other than the root node selected
                Object selectedObject = (MappingTreeNode)path.getLastPathComponent();
                int nodeType = ((MappingTreeNode)selectedObject).getType();

                switch(nodeType)
                { // 4
                    // Root node
                    case 0:
                        // Create a LaunchPopupEvent
                        popupEvent = new LaunchPopupEvent(m_ClientTree, inEvent.getX(), inEvent.getY(),
                                10);
                        break;

                    // Cluster, host, default mapping group, mappable volumes,
                    // standard volume, snapshot volume and unassociated host ports nodes
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 20:
                    case 21:
                    case 24:

                        // Show the mappings popup menu.
                        m_MappingsPopupMenu.getPopupMenu().show(m_ClientTree, inEvent.getX(),
                                inEvent.getY());

                        break;

                    default:
                        // Ignore the remaining types of node objects.
                        break;

                } // 4			// End case statements for the mouse click

                // Post the event object.
                if(popupEvent != null)
                { // 4
                    postLaunchPopupEvent(popupEvent);
                } // 4
            } // 3

        } // 2

        public void mouseReleased(MouseEvent inEvent)
        { // 2
            mousePressed(inEvent);

            return;
        } // 2
    } // 1

    //-------------------------------------------------
    //// class MappingTableMouseListener                //
    //-------------------------------------------------
    class MappingTableMouseListener extends MouseAdapter
    { // 1
        // Method for getting MouseDown events.
        public void mousePressed(MouseEvent inEvent)	{ // 2
            if(!inEvent.isPopupTrigger())
            { // 3
                return;
            } // 3

            // The user requested the popup menu using the right click mouse or meta
            // input device.
            m_MappingTable.requestFocus();

            int row = m_MappingTable.rowAtPoint(inEvent.getPoint());

            m_MappingTable.setRowSelectionInterval(row, row);

            // Show the mappings popup menu over the table.
            m_MappingsPopupMenu.getPopupMenu().show(
                    m_MappingTable, inEvent.getX(), inEvent.getY());
        } // 2

        // Method for getting MouseUp events.
        public void mouseReleased(MouseEvent inEvent)	{ // 2
            mousePressed(inEvent);
        } // 2

    } // 1

    //-----------------------------------
    //class MappingTableFocusHandler    //
    //-----------------------------------
    class MappingTableFocusHandler implements FocusListener
    { // 1
        public void focusLost(FocusEvent inEvent)	{ // 2
            // Remember the selected row in the table.
            m_SelectedTableRow = m_MappingTable.getSelectedRow();
        } // 2

        public void focusGained(FocusEvent inEvent)	{ // 2
            // Restore the previously selected row if there is one.
            if((m_SelectedTableRow > 0) && m_MappingTable.getRowCount() > 0)
            { // 3
                // Check the number of rows returned in the table.
                if(m_MappingTable.getRowCount() > m_SelectedTableRow)
                { // 4
                    m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
                } // 4
            } // 3

        } // 2

    } // 1

    //-----------------------------------
    //class MappingTreeFocusHandler    //
    //-----------------------------------
    class MappingTreeFocusHandler implements FocusListener
    { // 1
        public void focusLost(FocusEvent inEvent)	{ // 2
            // Check for a selected path in the tree.
            TreePath savePath = m_ClientTree.getSelectionPath();

            // Save the Tree's last selected Path so that it can be restored when the
            // focus is last shifted on the Tree again.  The path only changes when a different
            // node is selected to the Tree.
            if(savePath != null)
            { // 3
                m_SelectedTreePath = savePath;
            } // 3

        } // 2

        public void focusGained(FocusEvent inEvent)	{ // 2
            // Set the selection path of the Tree back to the node that was last selected.
            if(m_SelectedTreePath != null)
            { // 3
                m_ClientTree.setSelectionPath(m_SelectedTreePath);
            } // 3
            else
            { // 3
                m_ClientTree.setSelectionRow(0);
            } // 3

        } // 2

    } // 1

    class MappingTreeSelectionListener implements TreeSelectionListener
    { // 1
        public void valueChanged(TreeSelectionEvent e)
        { // 2
            handleClientSelection(e);

            // Clear the popup menu.
            if(m_MappingsPopupMenu != null)
            { // 3
                m_MappingsPopupMenu.setVisible(false);
            } // 3
        } // 2
    } // 1

    // ================= class DeleteListener =================
    //----------------------------------------------------------------
    //Synopsis:   Class used to perform the Delete action when the    //
    //  user hits the Delete key.                                     //
    //----------------------------------------------------------------
    class DeleteListener implements ActionListener
    { // 1

        //---------------------------------------
        //Used to perform and Delete action     //
        //---------------------------------------
        public void actionPerformed(ActionEvent inEvent)
        { // 2
            m_MappingsHandler.setCurrentSelectionEvent(m_CurrentSelection);
            // Save the Tree/Table Selection Event Object for later use.
            m_MappingsHandler.saveSelectionEvent();
            m_MappingsHandler.deleteSelectedNode();

        } // 2

    } // 1

    //---------------------------------------------------------------
    //class MappingTableRenderer                                     //
    //Used to render and line up the volume capacity and Lun column.//
    //---------------------------------------------------------------
    class MappingTableRenderer extends DefaultTableCellRenderer
    { // 1
        public Component getTableCellRendererComponent(JTable table, Object object,
                                                       boolean isSelected, boolean hasFocus, int row, int column)
        { // 2
            // Retrieve and set up the default label
            super.getTableCellRendererComponent(table, object, isSelected, false, row, column);

            if(table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]))
            { // 3

                if(object instanceof Long)
                { // 4
                   if (((Long)object).longValue() < 0)
                   { // 5
                       setText(Resource.getString("UNKNOWN"));
                   } // 5
                   else if(((Long)object).longValue() == Long.MAX_VALUE)
                   { // 5
                        //The maximum long value is used when no capacity is available
                        setText("");
                   } // 5
                   else
                   { // 5
                        setText(
                                DisplayCapacity.format(
                                        ((Long)object).longValue(), true).toString());
                   } // 5
                } // 4
                else
                { // 4
                    // No capacity value to display.
                    setText("");
                } // 4

                setHorizontalAlignment(SwingConstants.CENTER);

            } // 3
            else if(table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_NAME_COLUMN]))
            { // 3

                // use the restricted icon for volumes that are inaccessible from the selected node
                if( m_InaccessibleVolumes.contains(object))
                { // 4
                    setIcon(m_RestrictedMappingIcon);
                } // 4
                else
                { // 4
                    setIcon(m_MappingIcon);
                } // 4

                setHorizontalAlignment(SwingConstants.LEFT);

            } // 3
            else
            { // 3
                setIcon(null);
                setHorizontalAlignment(SwingConstants.CENTER);
            } // 3

            // change the background and forground colors back
            if(isSelected)
            { // 3
                setBackground(UIManager.getColor("textHighlight"));
                setForeground(UIManager.getColor("textHighlightText"));
            } // 3
            else
            { // 3
                setBackground(UIManager.getColor("window"));
                setForeground(UIManager.getColor("texttext"));
            } // 3

            return this;

        } // 2

    } // 1
} // 0
