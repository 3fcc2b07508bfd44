package zaltevo.v0912api03.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.FindCriteria;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.MappableVolumeKey;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeModification;
import zaltevo.v0912api03.sam.main.MainFrame;
import zaltevo.v0912api03.sam.main.MappingsPopupMenu;
import zaltevo.v0912api03.sam.util.LaunchPopupEvent;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.RAIDLevel;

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
import javax.swing.border.Border;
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
 * Displays the mapping topology tree and the mappings of the selected node.
 */
public class MappingView extends javax.swing.JPanel{

    /** The column id for the VOLUME_NAME_COLUMN. */
    static final int VOLUME_NAME_COLUMN          = 0;

    /** The column id for the SCOPE_COLUMN. */
    static final int SCOPE_COLUMN                = 1;

    /** The column id for the LUN_COLUMN. */
    static final int LUN_COLUMN                  = 2;

    /** The column id for the VOLUME_CAPACITY_COLUMN. */
    static final int VOLUME_CAPACITY_COLUMN      = 3;

    /** The column id for the VOLUME_TYPE_COLUMN. */
    static final int VOLUME_TYPE_COLUMN          = 4;

    /** The number of columns in the mappings table. */
    static final int COLUMN_COUNT                = 5;

    /** Number used to convert seconds to milliseconds. */
    static final int CONVERT_TO_MS               = 1000;

    /** Number of mappings defined for a dedicated volume. */
    public static final int ONE_MAPPING_LEFT = 1;

    /** Row index of the default cluster node. */
    public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;

    /** Contants used in setting up the focus handlers; indicates no row is selected. */
    public static final int NO_SELECTION_ROW     = -1;

    /** Directed dialog mode: storage partition. */
    public static final int STORAGE_PARTITION_MODE = 1;

    /** Directed dialog mode: view partition. */
    public static final int VIEW_PARTITION_MODE = 2;

    /** The maximum number of mappings the GUI allows per volume. */
    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;

    private boolean m_HasBeenNotified = false;

    /** Flag to be set if the Mappings View has been notified about new or changed
     * mappings data.
     */
    public boolean getNotified(){
        return (m_HasBeenNotified);
    }
    public void setNotified(boolean notified){
        m_HasBeenNotified = notified;
    }

    /** String array containing the column headings to be used in the JTable. */
    private final String[] m_ColumnHeadings = new String[]
    {
        /* 0 */       Resource.getString("MAPPING_HEADER_VOLUMENAME"),
        /* 1 */       Resource.getString("MAPPING_HEADER_SCOPE"),
        /* 2 */       Resource.getString("MAPPING_HEADER_LUN"),
        /* 3 */       Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
        /* 4 */       Resource.getString("MAPPING_HEADER_VOLUMETYPE")
    };

    /** The JTree that will display the client topology and mappable volume nodes. */
    private JTree m_ClientTree;

    /** The tree model for the client tree. */
    private DefaultTreeModel m_MappingTreeModel;

    /** The sort enabled JTable that will display mappings for the selected node. */
    private SortEnabledJTable m_MappingTable;

    /** The model associated with the mappings data JTable. */
    private MappingTableModel m_MappingTableModel;

    /** The parent or main frame. */
    private MainFrame m_Parent;

    /** The StorageArrayFacade used to retrieve topology data. */
    private StorageArrayFacade m_Facade;

    /** The StorageArrayInfo object retrieved from the StorageArrayFacade. */
    private StorageArrayInfo m_SaInfo;

    /** The Vector that will contain the LunMappingInfo objects to be displayed. */
    private Vector m_SelectedMappings;

    /** Used to keep track of which component has focus (tree vs. mappings data). */
    private JComponent m_LastFocusedComponent = null;

    /** The Views HelpBroker. */
    private HelpBroker m_HelpBroker;

    /** The Mappings data tables label. It displays number of partitions defined. */
    private JLabel m_MappingTableLabel;

    /** The mapping tree's root node. */
    private MappingTreeNode m_RootNode;

    /** The split pane that will hold first the client tree then the JTable. */
    private JSplitPane m_SplitPane;

    /** Holds the user's find search criteria. */
    private FindCriteria m_FindCriteria;

    /** The TreePath to the current (last) selection. */
    private TreePath m_SelectedTreePath;

    /** The TreeNode at the end (last) selection path. */
    private MappingTreeNode m_SelectedTreeNode;

    /** Tracks which row of the mapping table currently has focus. */
    private int m_SelectedTableRow = 0;

    /** MappingTreeNode representing Mappable Volumes. */
    private MappingTreeNode m_MappableVolumes;

    /** The current directed dialog mode. */
    private int m_DirectedDialogMode = 0;

    /** How many mappable volumes are there? */
    private int m_NumMappableVolumes = 0;

    /** The popup menu. */
    public MappingsPopupMenu m_MappingsPopupMenu;

    /** The ActionHandlerRedirector passed to the popup menu. */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /** These listeners will be notified when the user selects a table, tree, or table row (node). */
    private Vector m_SelectionListeners = new Vector(1);

    /** This handler will process the mappings menu/toolbar events. */
    MappingsMenuHandler m_MappingsHandler;

    /** Used to store the current selection event to be processed. */
    SelectionEvent m_CurrentSelection = null;

    /** These listeners will be notified when a popup menu is to be launched. */
    Vector m_LaunchPopupListeners = new Vector(1);

    /** The icon used for mapping table cells. */
    private Icon m_MappingIcon =  Resource.getIcon(getClass(), "ICON_MAPPED_VOLUME_NODE");

    /** The icon used for a mapping whose volume is inaccessible. */
    private Icon m_RestrictedMappingIcon =  Resource.getIcon(getClass(), "ICON_INACCESSIBLE_VOLUME_MAPPING");

    /** The class used to contain the show help next time check box. */
    private MappingStartUpHelp m_MappingInformationFrame = null;

    /** Flag specifying whether or not the MappingInfo frame should be displayed to the user. */
    private boolean m_DoNotDisplayMappingInfoFrame = false;

    /** List of volumes that were modified by the last operation. */
    private VolumeModification[] m_ModifiedVolumes = null;

    /** The viewport object used in displaying the mappings table. */
    private JViewport m_TableViewPort = null;

    /** Labels of the volumes whose mappings are inaccessible. */
    private Vector m_InaccessibleVolumes = new Vector();

    /*************************************MAPPING VIEW*************************************************/


    /**
     * Creates a new MappingView object which contains a JTree and a JTable.
     */
    public MappingView(StorageArrayFacade facade, final MainFrame parent, HelpBroker helpBroker, int directedDialogMode)
    {
        m_Parent = parent;

        m_Facade    = facade;
        m_SaInfo    = m_Facade.getStorageArrayInfo();
        m_SelectedMappings = new Vector();
        m_HelpBroker = helpBroker;
        m_DirectedDialogMode = directedDialogMode;

        if( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpKey( this, "spool_main_screen", null );
        }//end if

        m_MappingTableModel = new MappingTableModel( this );
        m_MappingTable = new SortEnabledJTable( m_MappingTableModel );

        setInitialTableWidths();

        m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight() + 2);

        m_MappingTable.setBackground( UIManager.getColor("window") );
        m_MappingTable.setShowGrid( false );

        //Register Renderer for Table
        m_MappingTable.setDefaultRenderer( Object.class, new MappingTableRenderer( this ) );

        //Set cell selection mode
        m_MappingTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

        m_RootNode = new MappingTreeNode( "" );
        m_RootNode.setType( 0 ); // root node
        m_MappingTreeModel = new DefaultTreeModel(m_RootNode);
        m_ClientTree = new JTree( m_MappingTreeModel );
        m_ClientTree.setBackground( UIManager.getColor("window") );

        //Set custom renderer for paint-ing tree nodes
        m_ClientTree.setCellRenderer( new MappingTreeCellRenderer(
            m_Facade) );

        //Set tree selection mode
        m_ClientTree.setSelectionModel( new DefaultTreeSelectionModel() );
        m_ClientTree.getSelectionModel().setSelectionMode(
            TreeSelectionModel.SINGLE_TREE_SELECTION);

        //Register a handler for tree selections
        m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener() );

        m_ClientTree.addFocusListener(new MappingTreeFocusHandler());

        m_ClientTree.addMouseListener(new MappingTreeMouseListener(this) );

        m_ClientTree.setEditable(false);

        m_ClientTree.setShowsRootHandles( false );
        m_ClientTree.setRowHeight(25);

        m_ClientTree.setLargeModel(true);

        //Register the tree with JToolTip
        ToolTipManager.sharedInstance().registerComponent( m_ClientTree );

        /** Register expand with keyboard. */
        ActionListener expandListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                TreePath selPath = m_ClientTree.getSelectionPath();
                if (selPath != null){
                    m_ClientTree.expandPath(selPath);
                }
            }
        };
        m_ClientTree.registerKeyboardAction(expandListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        /** Register collapse with keyboard. */
        ActionListener collapseListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                TreePath selPath = m_ClientTree.getSelectionPath();
                if (selPath != null){
                    m_ClientTree.collapsePath(selPath);
                }
            }
        };

        m_ClientTree.registerKeyboardAction(collapseListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        //Enter does nothing on the tree
        ActionListener enterListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
            }
        };

        m_ClientTree.registerKeyboardAction( enterListener, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), JComponent.WHEN_FOCUSED );

        m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());
        m_MappingTable.addMouseListener(new MappingTableMouseListener(this));
        m_MappingTable.addFocusListener( new MappingTableFocusHandler() );

        //Table label
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout( new BorderLayout() );
        m_MappingTableLabel = new WorkaroundJLabel();
        updateMappingTableLabel(m_SaInfo);
        m_MappingTableLabel.setOpaque(true);
        //force the table column label to line-up with table column header
        Border tableLabelBorder = new EmptyBorder(0,2,0,0);
        m_MappingTableLabel.setBorder(tableLabelBorder);
        bottomPanel.add(m_MappingTableLabel, BorderLayout.NORTH);

        //Add table
        JScrollPane tableScrollPane = new JScrollPane( m_MappingTable );
        //Set table background
        JViewport tableViewPort = tableScrollPane.getViewport();
        tableViewPort.setBackground( m_MappingTable.getBackground() );
        tableViewPort.setOpaque( true );
        //Set table viewport reference
        m_TableViewPort = tableViewPort;
        bottomPanel.add( tableScrollPane, BorderLayout.CENTER );
        bottomPanel.setBackground( m_MappingTable.getBackground() );

        JPanel topPanel = new JPanel();
        topPanel.setLayout( new BorderLayout() );

        JComponent topPanelLabel = new WorkaroundJLabel(Resource.getString("MAPPING_TREE_LABEL"));
        topPanelLabel.setOpaque(true);
        //force the tree root node to line-up with tree column header
        Border treeTableLabelBorder = new EmptyBorder(0,2,0,0);
        topPanelLabel.setBorder(treeTableLabelBorder);
        topPanel.add(topPanelLabel, BorderLayout.NORTH);

        JScrollPane scrollPane = new JScrollPane( m_ClientTree );

        topPanel.add(scrollPane, BorderLayout.CENTER);

        this.setLayout( new BorderLayout() );

        m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, topPanel, bottomPanel );

        this.add( m_SplitPane, BorderLayout.CENTER );

        //Register Delete key to delete the selected partition.
        registerKeyboardAction( new DeleteListener(),
            KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0, false ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        createRootNode();

        m_ClientTree.setSelectionRow( 0 );

        m_SelectedTreePath = m_ClientTree.getSelectionPath();

        m_MappingsHandler = new MappingsMenuHandler(
            m_Facade,
            m_Parent,
            m_HelpBroker,
            m_ClientTree);

        m_MappingsPopupMenu = new MappingsPopupMenu(
            m_ActionHandlerRedirector,
            m_Parent, m_Facade, m_HelpBroker, m_ClientTree);


    }

    /**
     * Unregisters the keyboard actions and closes the mapping start-up help.
     */
    public void dispose(){
        unregisterKeyboardAction(
            KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0 ,false));

        unregisterKeyboardAction(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        m_MappingTable.unregisterKeyboardAction(
            (KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false)));

        m_ClientTree.unregisterKeyboardAction(
            (KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false)));

        m_ClientTree.unregisterKeyboardAction(
            (KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false)));

        m_ClientTree.unregisterKeyboardAction(
            (KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false)));

        closeMappingStartUpHelp();

    }

    /*************************UTIL METHODS******************************************************/

    /**
     * Traverses the tree in a preorder (top-down and left-to-right) manner looking for a node
     * that matches the find criteria. Looks first forward (down) and then doubles back to the
     * beginning to see if any matching nodes were overlooked. If none found, a 'no nodes
     * matching criteria found message' is presented to the user.
     * @param parent - the parent window
     */
    public void find( Window parent )
    {
        boolean found = false;

        MappingTreeNode root = ( MappingTreeNode )m_MappingTreeModel.getRoot();
        //We want to traverse the tree in preorder (top-down and left to right)
        //fashion and we don't care where we currently are in the tree
        Enumeration e = root.preorderEnumeration();
        //In case there isn't at least one matching node between the selected node and where
        //we're starting we need to store the nodes that we traverse
        Vector traversedNodesStore = new Vector();

        //It is very possible that there is to be no selection so we handle that here as well
        TreePath selectionPath = m_ClientTree.getSelectionPath();
        Object[] selectedNodePathComp;
        //Keep track of which node we're currently evaluating
        MappingTreeNode node = root;
        if (selectionPath!=null){
            selectedNodePathComp = selectionPath.getPath();
        }else{
            selectionPath = new TreePath(root);
            selectedNodePathComp = new Object[]{root};
        }

        MappingTreeNode selectedNode = ( MappingTreeNode )selectedNodePathComp[ selectedNodePathComp.length -1 ];
        int index = 0;
        //The first time through, we want to start searching on the node after the current selected node
        try{
            for ( node = ( MappingTreeNode )e.nextElement();
            e.hasMoreElements() && node != selectedNode;
            node = ( MappingTreeNode )e.nextElement() ){
                traversedNodesStore.addElement(node);
            }
            traversedNodesStore.addElement(node);
            //Now start the search
            while( e.hasMoreElements() ){
                node = ( MappingTreeNode )e.nextElement();

                if( matchesCriteria( node ) ){
                    //Match one!!
                    found = true;
                    break;
                }
            }
        }catch (Exception ex){
        }

        while( index < traversedNodesStore.size() && !found ){
            node = ( MappingTreeNode )traversedNodesStore.elementAt( index );

            if( matchesCriteria( node ) ){
                //Match one!!
                found = true;
                break;
            }
            index++;
        }

        if( found == false )
        {
            //Nothing found.
            MessageBox mb = new MessageBox(
                parent,
                Resource.getString( "MB_NO_NODE_FOUND_TITLE" ),
                Resource.getString( "MB_NO_NODE_FOUND_TEXT" ),
                2,
                4,
                10 );
            mb.setVisible(true);
        }
        else
        {
            m_ClientTree.setSelectionPath( new TreePath( node.getPath() ) );
            m_ClientTree.scrollPathToVisible( new TreePath( node.getPath() ) );
        }
    }//end find( Window parent );

    /**
     * Stores the search paramters that provide the criteria when doing "Find" searches for spools and logical volumes.
     * @param findCriteria contains search parameters.
     */
    public void setFindCriteria( FindCriteria findCriteria )
    {
        m_FindCriteria = findCriteria;
    }

    /**
     * Returns the search parameters that provide the criteria when doing "Find" searches for spools and logical volumes.
     * @return The current search criteria.
     */
    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    }

    /**
     * Determines if the input node's information matches the current "find" criteria.
     * @param node to be evaluated for a match.
     * @return true if the node matches the criteria and false if it doesn't.
     */
    private boolean matchesCriteria( MappingTreeNode node )
    {

        boolean foundRaidLevel = false; 
        boolean foundVolCapacity = false; 
        boolean matchAny = false;
        boolean matchAll = false;
        //Pull out only the "user" entered criteria. Only search on these items.
        int fCapacityOperator = m_FindCriteria.getCapacityOperator();

        //Get a reference to the relevent object inside the node
        Object infoObj = node.getInfoObject();

        RAIDLevel fRaidLevel = m_FindCriteria.getRaidLevel(); 
        RAIDLevel nRaidLevel = null; 

        String fUserLabel = m_FindCriteria.getUserLabel(); 
        String nUserLabel = null; 

        long fVolumeCap = m_FindCriteria.getVolumeCapacity();
        long nVolumeCap = -1L;

        switch( node.getType() )
        {
        case 20: // volume node
            nVolumeCap = ( ( VolumeInfo )infoObj ).getCapacity(); 
            nRaidLevel = ( ( VolumeInfo )infoObj ).getRaidLevel(); 
            nUserLabel = 
                ( ( VolumeInfo )infoObj ).getUserAssignedLabel().toLowerCase();
            break; 

        case 21: // snapshot volume node
            //object associated with a snapshot node.
            Object obj = ( ( SnapshotVolumeInfo )infoObj ).getBaseVolumeInfo();
            if( obj instanceof VolumeInfo )
            {
                nVolumeCap = ( ( VolumeInfo )obj ).getCapacity();
                nRaidLevel = ( ( VolumeInfo )obj ).getRaidLevel();	
            } 
            nUserLabel = ( ( SnapshotVolumeInfo )infoObj ).getUserAssignedLabel().toLowerCase();
            break;

        case 22: // access volume node
            nUserLabel = 
                ( Resource.getString( "ACCESS_VOLUME" ) ).toLowerCase();
            break;

        case 1: // cluster node
            //object associated with a cluster node.
            nUserLabel = 
                ( ( ClusterInfo )infoObj ).getClusterLabel().toLowerCase();
            break; 

        case 2: // host node
            //object associated with a Host Node 
            nUserLabel = ( ( HostInfo )infoObj ).getHostLabel().toLowerCase();
            break;

        case 3: // host port node
            //object associated with a Host Port Node.
            nUserLabel = ( ( HostPortInfo )infoObj ).getHostPortLabel().toLowerCase();
            break;
        } 

        //Evaluate how the seperate criteria match together
        if( fUserLabel != null && nUserLabel != null )
        {
            if( nUserLabel.indexOf( fUserLabel.toLowerCase() ) >= 0 )
            {
                matchAny = true;
            } 
        } 

        if( fRaidLevel != null && nRaidLevel != null )
        {
            if( fRaidLevel.getValue() == nRaidLevel.getValue() )
            {
                foundRaidLevel = true; 
            } 
        } 

        if( fVolumeCap >= 0L && nVolumeCap >= 0L )
        {
            switch( fCapacityOperator )
            {
            case 0: // less than
                foundVolCapacity = nVolumeCap < fVolumeCap;
                break;

            case 1: // greater than
                foundVolCapacity = nVolumeCap > fVolumeCap;
                break;

            default:
                break;
            }
        } 

        if( ( fUserLabel != null && matchAny && fRaidLevel == null && fVolumeCap < 0L )
        || ( fUserLabel != null && matchAny && fRaidLevel != null && foundRaidLevel && fVolumeCap < 0L )
        || ( fUserLabel != null && matchAny && fRaidLevel == null && fVolumeCap >= 0L && foundVolCapacity )
        || ( fUserLabel == null && fRaidLevel != null && foundRaidLevel && fVolumeCap < 0L )
        || ( fUserLabel == null && fRaidLevel == null && fVolumeCap >= 0L && foundVolCapacity ) )
        {
            matchAll = true;
        } 

        return matchAll;
    }//end matchesCriteria( MappingTreeNode node )

    /*************************END UTIL METHODS******************************************************/


    /*************************INNER CLASS DEFINITIONS***********************************************/


    /**
     * This listener responds to the keyboard 'del' key being pressed.
     */
    class DeleteListener implements ActionListener
    {
        /** Tells the handler to delete the currently selected node. */
        public void actionPerformed( ActionEvent e )
        {
            //Use the current selection event for the delete operation.
            ( ( AbstractActionMenuHandler )m_MappingsHandler ).setCurrentSelectionEvent(m_CurrentSelection);
            ( ( AbstractActionMenuHandler )m_MappingsHandler ).saveSelectionEvent();
            m_MappingsHandler.deleteSelectedNode();
        } 
    }//end class DeleteListener

    /**
    * Class is responsible to respond to mouse press and release events from the mouse
    * occuring on the mapping client tree.
    */
    static class MappingTreeMouseListener extends MouseAdapter
    {
        private final MappingView mappingView;

        MappingTreeMouseListener(MappingView view) {
            mappingView = view;
        }

        /**
        * Selects the node under the mouse and shows the matching popup menu.
        *
        * @param e the mouse event
        */
        public void  mousePressed( MouseEvent  e )
        {
            LaunchPopupEvent popupEvent = null;

            if(!e.isPopupTrigger())
            {
                return;
            }//end if

            //Get focus for the client tree.
            mappingView.m_ClientTree.requestFocus();
            //The client tree now has focus

            TreePath path    = mappingView.m_ClientTree.getPathForLocation( e.getX(), e.getY() );
            if(path != null)
            {
                mappingView.m_ClientTree.setSelectionPath( path );
                int type = ( ( MappingTreeNode )path.getLastPathComponent() ).getType();
                switch( type )
                {
                    case 0: // root node
                        popupEvent = new LaunchPopupEvent(
                            mappingView.m_ClientTree,
                            e.getX(),
                            e.getY(),
                            9);

                        break;

                    case 1: // cluster node
                    case 2: // host node
                    case 3: // host port node
                    case 4: // default node
                    case 5: // mappable volumes node
                    case 20: // volume node
                    case 21: // snapshot volume node
                    case 9: // host port group node

                        mappingView.m_MappingsPopupMenu.getPopupMenu().show(mappingView.m_ClientTree, e.getX(), e.getY() );
                        break;
                }//end switch
                if(popupEvent != null)
                {
                    mappingView.postLaunchPopupEvent(popupEvent);
                }//end if
            }//end if
        }//end mousePressed( MouseEvent e )


        /**
        * Handled the same way as a mouse press.
        *
        * @param e the mouse event
        */
        public void mouseReleased( MouseEvent  e ) {
            mousePressed(e);
        }
    }//end class MappingTreeMouseListener

    /**
    * Class is responsible to respond to mouse press and release events from the mouse
    * occuring on the mapping table.
    */
    static class MappingTableMouseListener extends MouseAdapter
    {
        private final MappingView mappingView;

        MappingTableMouseListener(MappingView view) {
            mappingView = view;
        }

        /**
        * Selects the row under the mouse and shows the popup menu.
        *
        * @param e the mouse event
        */
        public void  mousePressed( MouseEvent  e )
        {
            if(!e.isPopupTrigger())
            {
                return;
            }//end if

            //Put focus on the mapping table
            mappingView.m_MappingTable.requestFocus();

            int row = mappingView.m_MappingTable.rowAtPoint(e.getPoint());
            //No row lies under the mouse when clicking below the last row
            if( row >= 0 )
            {
                mappingView.m_MappingTable.setRowSelectionInterval(row, row);
            }

            mappingView.m_MappingsPopupMenu.getPopupMenu().show(mappingView.m_MappingTable, e.getX(), e.getY() );

        }//end mousePressed( MouseEvent e )



        /**
        * Handled the same way as a mouse press.
        *
        * @param e the mouse event
        */
        public void mouseReleased( MouseEvent  e ) {
            mousePressed(e);
            return;
        }//end mouseReleased(...)

    }//end class MappingTableMouseListener

    /**
     * Tree focus handler, basicallly sets the selection value to
     * the last path focused on.
     */
    class MappingTreeFocusHandler  implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            // If a node is already selected, then don't set selection row to zero.
            if(m_SelectedTreePath != null)
            {
                m_ClientTree.setSelectionPath(m_SelectedTreePath);
            }//end if
            else
            {
                m_ClientTree.setSelectionRow(0);
            }//end else
        }//end focusGained

        public void focusLost(FocusEvent e)
        {
            // If selection path is not null, then store it as selected path.
            TreePath selectionPath = m_ClientTree.getSelectionPath();
            if(selectionPath != null)
            {
                m_SelectedTreePath = selectionPath;
            }//end if

        }//end focusLost

    }//end class MappingTreeFocusHandler


    /**
     * Table focus handler, basicallly sets the selection value to
     * the last row focused on.
     */
    class MappingTableFocusHandler  implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            //Make sure we have at least one row of data before
            //attempting to set cell selection
            if ((m_SelectedTableRow>0) &&
                (m_MappingTable.getRowCount() > 0) &&
                (m_MappingTable.getRowCount() > m_SelectedTableRow))
                m_MappingTable.setRowSelectionInterval(m_SelectedTableRow,
                                                       m_SelectedTableRow);
        }//end focusGained

        public void focusLost(FocusEvent e)
        {
            // Remember the selected row.
            m_SelectedTableRow = m_MappingTable.getSelectedRow();

        }//end focusLost

    }//end class MappingTableFocusHandler

    /**
     * Mapping tree selection listener, responds to tree selection events.
     */
    class MappingTreeSelectionListener implements TreeSelectionListener
    {

        /**
         * @param e - the tree selection event.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            handleClientSelection( e );
            if(m_MappingsPopupMenu != null)
            {
                JComponent popup = ( JComponent ) m_MappingsPopupMenu;
                popup.setVisible( false );
            }//end if
        }//end valueChanged

    }//end class MappingTreeSelectionListener

    /**
    * Displays mapping the mapping data in tabular form
    *
    * @see StorageArrayInfo
    * @see LunMappingInfo
    * @see SnapshotVolumeInfo
    * @see GhostVolumeInfo
    */
    static class MappingTableModel extends SortEnabledTableModel {
        private final MappingView mappingView;

        MappingTableModel(MappingView view) {
            mappingView = view;
        }

        /**
        * The number of columns in the mapping topology table
        *
        * @return the number of columns in the mapping topology table
        */
        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        /**
        * Gets the column header
        *
        * @param column index of the column header
        * @return String the column header
        */
        public String getColumnName( int column ) {
            switch (column)
            {
                case VOLUME_NAME_COLUMN:
                {
                    return Resource.getString("MAPPING_HEADER_VOLUMENAME");
                }

                case SCOPE_COLUMN:
                {
                    return Resource.getString("MAPPING_HEADER_SCOPE");
                }

                case LUN_COLUMN:
                {
                    return Resource.getString("MAPPING_HEADER_LUN");
                }

                case VOLUME_CAPACITY_COLUMN:
                {
                    return Resource.getString("MAPPING_HEADER_VOLUMECAPACITY");
                }

                case VOLUME_TYPE_COLUMN:
                {
                    return Resource.getString("MAPPING_HEADER_VOLUMETYPE");
                }
            }//end switch
            return "";
        }//end getColumnName( int column )

        /**
        *
        * @param column the column index
        * @return The columnClass value
        */
        public Class getColumnClass(int column) {
            //If column is LUN
            if( column == LUN_COLUMN ){
                return Integer.class;
            }else {
                return String.class;
            }
        }

        /**
        *
        * @param object the LunMappingInfo of the row
        * @param column the column index
        * @return The columnAt value
        */
        protected Object getColumnAt( Object  object, int column ) {
            LunMappingInfo mappingInfo = ( LunMappingInfo )object;
            TopologyElement mappable = mappingInfo.getTopologyElement();
            Object[] messageArgs = new Object[ 1 ];
            switch (column) {
            case VOLUME_NAME_COLUMN:
                //If we're dealing with a volume
                switch( mappingInfo.getMappingType() ){
                    case 2: // access
                        //we want the access volume for the storage array
                        return Resource.getString( "ACCESS_VOLUME" );
                    case 1: // volume
                        // the volume info may not be available yet
                        if( mappingInfo.getVolumeInfo() != null )
                        {
                            return mappingInfo.getVolumeInfo().getUserAssignedLabel();
                        }//end if
                        return Resource.getString( "ACCESS_VOLUME" );
                    case 0: // ghost
                        return mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
                    case 3: // snapshot
                        // the snapshot volume info may not be available yet
                        if( mappingInfo.getSnapshotVolumeInfo() != null )
                        {
                            return mappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
                        }//end if
                }//end switch
                break;
            case SCOPE_COLUMN:
                if(mappable instanceof ClusterInfo){
                    messageArgs[0] = ( ( ClusterInfo )mappable ).getClusterLabel();
                    return MessageFormat.format( Resource.getString( "MAPPING_SCOPE_CLUSTER" ), (Object []) messageArgs );

                }
                if(mappable instanceof HostInfo){
                    messageArgs[0] = ( ( HostInfo )mappable ).getHostLabel();
                    return MessageFormat.format( Resource.getString( "MAPPING_SCOPE_HOST" ), (Object []) messageArgs );
                }
                if(mappable == null){
                    return Resource.getString( "MAPPING_SCOPE_DEFAULT_CLUSTER" );
                }
                break;
            case LUN_COLUMN:
                return ( new Integer( mappingInfo.getLun() ) );
            case VOLUME_CAPACITY_COLUMN:
                switch( mappingInfo.getMappingType() ){
                    case 1: // volume
                        // the volume info may not be available yet
                        if( mappingInfo.getVolumeInfo() != null )
                        {
                            return Resource.createCapacityString(mappingInfo.getVolumeInfo().getCapacity());
                        }//end if
                        //Else FALL THROUGH!
                    case 0: // ghost
                        if( mappingInfo.getGhostVolumeInfo() != null )
                        {
                            return Resource.getString( "UNKNOWN" );
                        }//end if
                        //Else FALL THROUGH!
                    case 3: // snapshot
                        // the snapshot volume info may not be available yet
                        if( mappingInfo.getSnapshotVolumeInfo() != null )
                        {
                            return Resource.createCapacityString(mappingInfo.getSnapshotVolumeInfo().getExtentSize());
                        }//end if
                        //Else FALL THROUGH!
                  default:
                        return "";
                }//end switch
            case VOLUME_TYPE_COLUMN:
                switch( mappingInfo.getMappingType() ){
                    case 2: // access
                        return Resource.getString( "ACCESS_VOLUME" );

                    case 1: // volume
                        return Resource.getString( "STANDARD_VOLUME" );

                    case 0: // ghost
                        return Resource.getString( "GHOST_VOLUME" );

                    case 3: // snapshot
                        if( mappingInfo.getSnapshotVolumeInfo() != null
                            && ( mappingInfo.getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof GhostVolumeInfo
                            || mappingInfo.getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof GhostVolumeInfo ) )
                        {
                            return Resource.getString( "MISSING_SNAPSHOT_VOLUME" );
                        }//end if

                        return Resource.getString( "SNAPSHOT_VOLUME" );
                  default:
                        return "";
                }//end switch
            }//end switch
            return null;
        }//end getColumnAt(...)

        public void showAssociatedMappings( MappingTreeNode node ){
            LunMappingInfo[] mappings = null;
            boolean isSAControlled = false;
            boolean restrictedCluster = false;
            String label = null;
            //Clear the current mappings
            mappingView.m_SelectedMappings.removeAllElements();
            //Clear the inaccessible volume labels
            mappingView.m_InaccessibleVolumes.removeAllElements();
            if( node != null ){
                switch( node.getType() ){
                case 0: // root node
                    mappings = mappingView.m_SaInfo.getLunMappingInfos();
                    break;
                case 1: // cluster node
                    mappings = node.getLunMappings();
                    isSAControlled = ( ( ClusterInfo )node.getInfoObject() ).getIsSAControlled();
                    break;
                case 2: // host node
                    mappings = node.getLunMappings();
                    isSAControlled = ( ( HostInfo )node.getInfoObject() ).getIsSAControlled();
                    break;
                case 3: // host port node
                    MappingTreeNode parentNode = ( MappingTreeNode )node.getParent();

                    mappings = parentNode.getLunMappings();
                    isSAControlled = (( HostPortInfo )node.getInfoObject()).getIsSAControlled();
                    break;

                case 4: // default node
                    mappings = node.getLunMappings();
                    restrictedCluster = MappingUtil.hasRestrictedHostPorts(mappingView.m_SaInfo, node);
                    break;
                case 9: // host port group node
                    mappings = ( ( MappingTreeNode )node ).getLunMappings();
                    isSAControlled =
                        (( MappingTreeNode )node).getHostOnHostPortGroup().getIsSAControlled();
                    break;
                }//end switch
            if (mappings!=null){
             if (isSAControlled){
                   restrictedCluster =
                           MappingUtil.hasRestrictedHostPorts(mappingView.m_SaInfo, node);
             }

              if( !restrictedCluster )
                {
                    // Display all mappings of the node.
                    for( int i = 0; i < mappings.length; i++ )
                    {
                        mappingView.m_SelectedMappings.addElement( mappings[ i ] );
                    }
                }
                else
                {
                    for( int i = 0; i < mappings.length; i++ )
                    {
                        if (node.getType() == 4){
                           mappingView.m_SelectedMappings.addElement( mappings[ i ] );
                           int lunVal = mappings[ i ].getLun();
                           //Store the label of an inaccessible volume so the renderer
                           //can draw it with the restricted icon.
                           if( lunVal >= 32 ){
                           //restricted!!
                           switch( mappings[ i ].getMappingType() ){
                               case 0: // ghost
                                   label = mappings[ i ].getGhostVolumeInfo().getDisplayLabel();
                                   break;

                               case 1: // volume
                                   label = mappings[ i ].getVolumeInfo().getDisplayLabel();
                                   break;

                               case 2: // access
                                   label = Resource.getString( "ACCESS_VOLUME" );
                                   break;

                               case 3: // snapshot
                                   label = mappings[ i ].getSnapshotVolumeInfo().getDisplayLabel();
                                   break;

                               default:
                                   Trace.println( 79, "MappingView - " +
                                       "MappingTableModel.showAssociatedMappings: found unexpected mapping type " +
                                       "when trying to update table." );
                                  break;

                           }//end switch
                           mappingView.m_InaccessibleVolumes.addElement( label );
                           }
                        }else{
                           if( mappings[ i ].getLun() < 32 )
                             {
                              mappingView.m_SelectedMappings.addElement( mappings[ i ] );
                             }
                        }
                    }
                }//end else
            }//end if
            setData( mappingView.m_SelectedMappings.toArray() );
            //Set the focus on the tree if we have no selections in the table
            //and no mappings to display
            if (mappingView.m_SelectedMappings.size() == 0){
                mappingView.m_ClientTree.requestFocus();
            }
            }//end if
            mappingView.m_TableViewPort.revalidate();
            if( node.getType() == 0 ){
                //always sort if node is root
                mappingView.m_MappingTable.setSortOnColumn( SCOPE_COLUMN, true );
            }
        }//end showAssociatedMappings

    }//end class MappingTableModel



    /**
     * Class for rendering the mapping data table.
     */
    static class MappingTableRenderer extends DefaultTableCellRenderer
    {
        private final MappingView mappingView;

        MappingTableRenderer(MappingView view) {
            mappingView = view;
        }

        /**
         * Returns the component responsible for rendering tables
         * @param table the table being rendered
         * @param value the value of the particular cell being renderered
         * @param isSelected true if call is selected
         * @param hasFocus true if the particular cell has focus
         * @param row the row of the selected cell
         * @param column the column of the selected cell
         * @return the table cell component to render
         */
        public Component getTableCellRendererComponent(JTable table, Object  value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, false, row, column);

            if (column == VOLUME_NAME_COLUMN) {
                //Check to see if we should draw a broken mapping
                if( mappingView.m_InaccessibleVolumes.contains( ( String )value ) ){
                    setIcon( mappingView.m_RestrictedMappingIcon );
                }else{
                    setIcon( mappingView.m_MappingIcon);
                }
                setHorizontalAlignment(SwingConstants.LEFT);
            } else{
                setIcon(null);
                setHorizontalAlignment(SwingConstants.CENTER);
            }

            if( isSelected )
            {
                setBackground( UIManager.getColor("textHighlight") );
                setForeground( UIManager.getColor("textHighlightText") );
            }
            else
            {
                setBackground( UIManager.getColor("window") );
                setForeground( UIManager.getColor("texttext") );
            }//end else

            return this;
        }//end getTableCellRendererComponent(...)
    }//end class MappingTableRenderer

    /**
    * MappingTableListener is a class for handling the actions that occur when
    * rows are selected in the volume mapping table.
    *
    * @see ListSelectionListener
    */
    class MappingTableListener implements ListSelectionListener
    {
        /**
        * Passes the table selection on to handleMappingSelection.
        *
        * @param event THE EVENT
        */
        public void valueChanged(ListSelectionEvent event) {
            handleMappingSelection(event);
            return;
        }//end valueChanged(...)
    }//end class MappingTableListener

    /******************END INNER CLASS DEFINITIONS******************************************************/

    private void setInitialTableWidths()
    {
        TableColumn col;
        String str;
        int neededColumnWidth = 0;

        TableCellRenderer rend = m_MappingTable.getDefaultRenderer( Object.class );
        //Set the initial widths for the particular columns

        col = m_MappingTable.getColumn( m_ColumnHeadings[ VOLUME_NAME_COLUMN ] );
        str = m_ColumnHeadings[ VOLUME_NAME_COLUMN ];
        neededColumnWidth = rend.getTableCellRendererComponent( m_MappingTable, str, false, false, 0, 0 ).getPreferredSize().width;
        col.setPreferredWidth( neededColumnWidth );
        col.sizeWidthToFit();

        col = m_MappingTable.getColumn( m_ColumnHeadings[ SCOPE_COLUMN ] );
        str = Resource.getString( "TREE_DEFAULT_CLUSTER" );
        //size the scope column to fit the default cluster label
        neededColumnWidth = rend.getTableCellRendererComponent( m_MappingTable, str, false, false, 0, 0 ).getPreferredSize().width;
        col.setPreferredWidth( neededColumnWidth );
        col.sizeWidthToFit();

        col = m_MappingTable.getColumn( m_ColumnHeadings[ LUN_COLUMN ] );
        str = m_ColumnHeadings[ LUN_COLUMN ];
        neededColumnWidth = rend.getTableCellRendererComponent( m_MappingTable, str, false, false, 0, 0 ).getPreferredSize().width;
        col.setPreferredWidth( neededColumnWidth );
        col.sizeWidthToFit();

        col = m_MappingTable.getColumn( m_ColumnHeadings[ VOLUME_CAPACITY_COLUMN ] );
       str = m_ColumnHeadings[ VOLUME_CAPACITY_COLUMN ]; 
       neededColumnWidth = rend.getTableCellRendererComponent( m_MappingTable, str, false, false, 0, 0 ).getPreferredSize().width;
        col.setPreferredWidth( neededColumnWidth );
        col.sizeWidthToFit();

        col = m_MappingTable.getColumn( m_ColumnHeadings[ VOLUME_TYPE_COLUMN ] );
        str = m_ColumnHeadings[ VOLUME_TYPE_COLUMN ];
        neededColumnWidth = rend.getTableCellRendererComponent( m_MappingTable, str, false, false, 0, 0 ).getPreferredSize().width;
        col.setPreferredWidth( neededColumnWidth );
        col.sizeWidthToFit();

    }//end setInitialTableWidths()

    /**
     * Updates the mapping table label with the maximum and defined partition counts.
     *
     * @param _info a <code>StorageArrayInfo</code> value
     */
    private void updateMappingTableLabel(StorageArrayInfo _info)
    {
        Object[] messageArgs = new Object[2];
        messageArgs[0] = new Integer( _info.getFeatureParameters().getMaxPartitionCount() );
        messageArgs[1] = new Integer( _info.getDefinedPartitionCount() );

        m_MappingTableLabel.setText( MessageFormat.format(Resource.getString("MAPPING_TABLE_LABEL"),messageArgs));
    }//end updateMappingTableLabel( StorageArrayInfo _info )

    /**
     * Here we should do pre "setVisible()" work
     * Requests focus for client tree and sets up the split pane.
     */
    public void doThisBeforeVisible()
    {
        m_ClientTree.requestFocus();
        m_SplitPane.setDividerLocation(300);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
    }//end doThisBeforeVisible()

    /**
    * Returns a reference to the client JTree
    *
    * @return the client JTree
    */
    public JTree getClientTree()
    {
        return m_ClientTree;
    }

    public MappingsMenuHandler getMappingsHandler()
    {
        return m_MappingsHandler;
    }//end getMappingsHandler()

    /**
     * Adds the selection listener.
     * @param listener to receive events.
     */
    public void addSelectionListener( SelectionListener listener )
    {
        if ( !m_SelectionListeners.contains( listener ) )
        {
            m_SelectionListeners.addElement( listener );
        }//end if
    }//end addSelectionListener( SelectionListener listener )

    /**
     * Adds the Launch popup menu listener.
     * @param listener to receive events.
     */
    public void addLaunchPopupListener( LaunchPopupListener listener )
    {
        if ( !m_LaunchPopupListeners.contains( listener ) )
        {
            m_LaunchPopupListeners.addElement( listener );
        }//end if
    }//end addLaunchPopupListener( LaunchPopupListener listener )


    /**
     * Post launch popup event
     * @param event to be posted.
     */
    private void postLaunchPopupEvent( LaunchPopupEvent event )
    {
        for ( int i = 0; i < m_LaunchPopupListeners.size(); i++ )
        {
            ( ( LaunchPopupListener )m_LaunchPopupListeners.elementAt( i ) ).performPopup( event );
        }//end for
    }//end postLaunchPopupEvent( LaunchPopupEvent event )


    /**
     * Remove the selectionListener.
     * @param listener to be removed.
     */
    public void removeSelectionListener( SelectionListener listener )
    {
        m_SelectionListeners.removeElement( listener );
    }//end removeSelectionListener( SelectionListener listener )


    /**
     * This will cause the currently selected node or table row to be posted as a selection.
     */
    public void postCurrentSelection()
    {
        TreeSelectionEvent sel = null;
        ListSelectionEvent le = null;

        if ( m_LastFocusedComponent == m_ClientTree )
        {
           sel = new TreeSelectionEvent(
                            m_ClientTree,
                            m_ClientTree.getSelectionPath(),
                            true,
                            m_ClientTree.getLeadSelectionPath(),
                            m_ClientTree.getLeadSelectionPath() );

            handleClientSelection( sel );
        }
        else
        {
            if ( m_LastFocusedComponent == m_MappingTable )
            {
               le = new ListSelectionEvent(
                        m_MappingTable,
                        m_MappingTable.getSelectedRow(),
                        m_MappingTable.getSelectedRow(),
                        false );

                handleMappingSelection( le );
            }//end if
        }//end else

    }//end postCurrentSelection()

    /**
     * Shows the user the mapping startup help frame if no topology exists.
     * @param parentFrame
     */
    public void validateTopologyExists( Frame parentFrame )
    {
        if( m_DoNotDisplayMappingInfoFrame == false )
        {
           StorageArrayInfo _info = m_SaInfo;
           if (     _info.getHostInfos().length ==0
               && _info.getClusterInfos().length == 0 && m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() )
           {
               m_MappingInformationFrame =
                  new MappingStartUpHelp( new WorkaroundImageIcon(
                     ((ImageIcon)SamResource.getGlobalIcon(
                     "ICON_MINIMIZED_AMW_HELP_IMAGE" ) ).getImage()),
                     Resource.getString( "DIALOG_MAPPING_INFORMATION" ),
                        Resource.getString( "PARTITION_WIZARD_NO_HOSTS" ));
               m_MappingInformationFrame.centerOverWindow( ( Frame )parentFrame );
               m_MappingInformationFrame.setVisible( true );
           }

        }
    }//end validateTopologyExists( Frame parentFrame )

    /**
     * Returns false if the topology does't exist. Usefull in not allowing operations if there is no topology.
     */
    public boolean validateTopologyExists()
    {
        StorageArrayInfo _info = m_SaInfo;
        if (     _info.getHostInfos().length == 0
          && _info.getClusterInfos().length == 0 && m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() )
        {
           return false;
        }

        return true;
    }//end validateTopologyExists()


    /**
     * Notifiy the mapping view passing along the VolumeModification[] elements that were modified also.
     * @param _info holds the updated mapping data.
     * @param _modifiedVolumes is a list of the volumes that were modified by the last operation performed.
     */
    public void notify(StorageArrayInfo _info, VolumeModification[] _modifiedVolumes )
    {
        m_ModifiedVolumes = _modifiedVolumes;
        notify( _info );
    }//end notify( StorageArrayInfo _info, VolumeModification[] _modifiedVolumes )

    /**
     * Notifiy the mapping view of updated mapping data.
     * @param _info holds the updated mapping data.
     */
    public void notify( StorageArrayInfo _info )
    {
        m_SaInfo = _info;

        populateTree();

        //MUST have a node selection at all times, so if we have the focus and the current
        //selection path clears then we need to set the selcted row
        if  ( m_LastFocusedComponent == m_ClientTree )
        {
            if (m_ClientTree.getSelectionPath() == null)
            {
                m_ClientTree.setSelectionRow( DEFAULT_CLUSTER_ROW_INDEX );
            }
        }//end if

        m_MappingTableModel.showAssociatedMappings( ( MappingTreeNode )m_SelectedTreePath.getLastPathComponent() );

        updateMappingTableLabel( m_SaInfo);

        if( m_LastFocusedComponent != m_ClientTree )
        {
            //Set the focus on the same row/node as before update occured
            if( m_MappingTable.hasFocus() )
            {
                if(m_MappingTable.getRowCount() > m_SelectedTableRow)
                {
                    m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);
                }//end if
                else
                {
                    m_MappingTable.clearSelection();
                }//end else

            }//end if
            else
            {
                m_MappingTable.requestFocus();
            }//end else
        }//end if

    }//end notify( StorageArrayInfo _info )

    /**
     * Called by value changed.
     * @param event - the selection event to be processed.
     */
    public void handleMappingSelection( ListSelectionEvent event )
    {

        if( event.getValueIsAdjusting() )
        {
          return;
        }

        if ( m_MappingTable.getSelectionModel().getMinSelectionIndex() == NO_SELECTION_ROW )
        {
          return;
        }

        if ( m_LastFocusedComponent != m_MappingTable )
        {
            //Remove the selection from the tree
            m_ClientTree.clearSelection();
        }
        //Remember that the table had the last selection packet
        m_LastFocusedComponent = m_MappingTable;

        Object [] mappings = m_MappingTable.getSelectedObjects();

        LunMappingInfo selectedMapping = ( LunMappingInfo )mappings[0];

        postSelectionEvent( new SelectionEvent( m_MappingTable, selectedMapping ) );

    }//handleMappingSelection( ListSelectionEvent event )

    /**
     * Closes the mapping start-up help frame, remembering whether it should be shown again.
     */
    public void closeMappingStartUpHelp()
    {
        if( m_MappingInformationFrame != null )
        {
            m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
            m_MappingInformationFrame.dispose();
            m_MappingInformationFrame = null;
        }//end if
    }//end closeMappingStartUpHelp()

    /**
     * Called to post a selection packet.
     * @param event - the selection event to be processed.
     */
    private void postSelectionEvent( SelectionEvent event )
    {
        m_CurrentSelection = event;
        for ( int i = 0; i < m_SelectionListeners.size(); i++ )
        {
            ( ( SelectionListener )m_SelectionListeners.elementAt( i ) ).actionPerformed( event );
        }//end for
    }//end postSelectionEvent( SelectionEvent event )

    /**
    * Creates the base node that represents the storage array
    *
    */
    private void createRootNode()
    {
        Object[] messageArgs = new Object[ 1 ];

        messageArgs[0] = m_SaInfo.getUserAssignedLabel();

        if ( ( ( String )messageArgs[ 0 ] ).length() < 1 )
        {
            messageArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }//end if

        MappingTreeNode node = new MappingTreeNode( MessageFormat.format(
            Resource.getString("ROOT_NODE_STORAGE_ARRAY"), (Object[]) messageArgs) );

        node.setType( 0 ); // root node
        MappingTreeNode rootNode = ( MappingTreeNode )m_MappingTreeModel.getRoot();
        rootNode.update( node );
        m_MappingTreeModel.nodeChanged( rootNode );

    }//end createRootNode()


    /***********************POPULATE THE TREE****************************************************************/
    /**
    * Populates or adds new children nodes as new mapping information becomes
    * available
    *
    */
    private void populateTree()
    {
        Object[] messageArgs = new Object[1];
        HostInfo[] hostInfos;
        ClusterInfo[] clusterInfos;
        String label;


        //Set every node to inactive then we can go back at the end and remove the stragglers
        setChildNodesInactive( null );
        //Get array information
        messageArgs[0] = m_SaInfo.getUserAssignedLabel();

        //If the array label is empty, use the unknown array name.
        if(((String)messageArgs[0]).length() < 1 )
        {
            messageArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }//end if

        MappingTreeNode node = new MappingTreeNode( MessageFormat.format( Resource.getString("ROOT_NODE_STORAGE_ARRAY"), (Object[])messageArgs));
        node.setType( 0 ); // root node
        MappingTreeNode rootNode = ( MappingTreeNode )m_MappingTreeModel.getRoot();
        rootNode.update( node );


        //Update the storage array node's label
        m_MappingTreeModel.nodeChanged( rootNode );

        //Add the mappable volumes
        addMappableVolumes(rootNode);

        //Create the default node
        MappingTreeNode defaultNode = new MappingTreeNode( Resource.getString("TREE_DEFAULT_CLUSTER") );
        defaultNode.setType( 4 ); // default node
        defaultNode = addNodeToDataModel( rootNode, defaultNode );
        Thread.yield();

        //Add any volume mapped to the default group
        addVolumesToNode( defaultNode );

        //Roll-up all hosts
        hostInfos = m_SaInfo.getHostInfos();

        //Get all clusters
        clusterInfos = m_SaInfo.getClusterInfos();
        //Add SA managed clusters next
        for( int i = 0; i < clusterInfos.length; i++ )
        {
            if( clusterInfos[ i ].getIsSAControlled() )
            {
                messageArgs[ 0 ] = clusterInfos[ i ].getClusterLabel();
                label = MessageFormat.format( Resource.getString("CLUSTER_NODE_LABEL"),
                (Object[])messageArgs);

                //Create the cluster node
                MappingTreeNode clusterNode = new MappingTreeNode( label );
                clusterNode.setType( 1 ); // cluster node
                clusterNode.setInfoObject( clusterInfos[ i ] );
                MappingTreeNode clusterInTree = addNodeToDataModel( defaultNode, clusterNode );
                if( clusterInTree.equals( clusterNode ) ){
                   m_ClientTree.scrollPathToVisible( new TreePath( clusterNode.getPath() ) );
                }

                //Add any volume mapped to the cluster group
                addVolumesToNode( clusterInTree );

                //Add any hosts in the cluster to the cluster group
                addHostsToHostGroup( clusterInTree, hostInfos );
            }//end if
        }//end for

        Thread.yield();

        //Add any SA managed hosts to the default node
        addHostsToHostGroup( defaultNode, hostInfos );

        //Add host manage clusters next.
        for( int i = 0; i < clusterInfos.length; i++ )
        {
            if( !clusterInfos[ i ].getIsSAControlled() )
            {
                messageArgs[ 0 ] = clusterInfos[ i ].getClusterLabel();
                label = MessageFormat.format( Resource.getString("CLUSTER_NODE_LABEL"),(Object[])messageArgs);

                //Create the node
                MappingTreeNode clusterNode = new MappingTreeNode( label );
                clusterNode.setType( 1 ); // cluster node
                clusterNode.setInfoObject( clusterInfos[ i ] );

               MappingTreeNode clusterInTree = addNodeToDataModel( rootNode, clusterNode );

                //Add any volume mapped to the cluster group
                addVolumesToNode( clusterInTree );

                //Add any hosts in the cluster to the cluster group
                addHostsToHostGroup( clusterInTree, hostInfos );

            }//end if( !clusterInfos[ i ].getIsSAControlled() )
        }//end for

        Thread.yield();

        //Add any remaining hosts to the root node
        addHostsToHostGroup( rootNode, hostInfos );

        Thread.yield();

        //IDENTIFY obsolete nodes and clear them from the tree.
        //Remove any now obsolete nodes.
        removeInactiveChildNodes( null );

        //Make sure the root node is expanded
        if( !m_ClientTree.isExpanded( 0 ) )
            m_ClientTree.expandRow(0);


    }//end populateTree()

    /**
    * Helper method to add mapping nodes to all groups
    *
    * @param node parent node
    */
    private void addVolumesToNode( MappingTreeNode node )
    {
        LunMappingInfo[] hostMappings = new LunMappingInfo[0];
        LunMappingInfo[] mappings = null;


        Vector hostMappingsStore = new Vector();
        node.setPartitionNode( false );

        switch( node.getType() )
        {
        case 1: // cluster node
            ClusterInfo cluster = ( ClusterInfo )node.getInfoObject();
            //Is the cluster controlled by storage array?
            if( cluster.getIsSAControlled() ){
               // if I'm a cluster get my parents mappings.
               hostMappings = (( MappingTreeNode)node.getParent()).getLunMappings();
            }
            mappings = cluster.getMappings( m_SaInfo );
            break;

        case 2: // host node
            mappings = ( ( HostInfo )node.getInfoObject() ).getMappings( m_SaInfo );
            //Keep rolling up the tree, adding each parent's mappings to this store
            MappingTreeNode parent = (MappingTreeNode)node.getParent();
            while(parent.getType() != 0){
                LunMappingInfo[] currentNodeMappings = parent.getLunMappings();
                for(int i =0; i < currentNodeMappings.length; i++){
                    if( !hostMappingsStore.contains(currentNodeMappings[i])){
                        hostMappingsStore.addElement(currentNodeMappings[i]);
                    }
                }
                //get this node's parent
                parent = (MappingTreeNode)parent.getParent();
            }
            hostMappings = new LunMappingInfo[hostMappingsStore.size()];
            hostMappingsStore.copyInto(hostMappings);
            break;

        case 4: // default node
            mappings = LunMappingInfo.getDefaultMappings( m_SaInfo );
            break;

        default:
            return;
        }//end switch

        //Add the inherited mappings first
        for( int i = 0; i < hostMappings.length; i++ )
        {
            node.addMappedVolume( hostMappings[ i ] );
        }
        //Draw the local mappings on top of the inherited mappings
        for( int i = 0; i < mappings.length; i++ )
        {
            if (i==0 && node.getType()!= 4){
                //If the mappings are more than a single access volume mapping,
                //this is a partition node.
                if (mappings.length > 1 ||
                   (mappings.length == 1 && mappings[i].getMappingType() != 2)){
                    node.setPartitionNode(true);
                }
            }
            node.addMappedVolume( mappings[ i ] );
        }//end for

    }//end addVolumesToNode( MappingTreeNode node )

    /**
     * Helper method to find any associated ports with the host being rendered.
     */
    private void addHostPortsToHosts( MappingTreeNode node )
    {
        LunMappingInfo[] mappings = node.getLunMappings();
        HostPortInfo[] ports;
        MappingTreeNode portNode;
        MappingTreeNode portGroup;
        String label;
        Object[] messageArgs = new Object[ 1 ];
        Vector portNodeStore = new Vector();
        ManagementObjectReference ref = ( ( HostInfo )node.getInfoObject() ).getReference();


        //Create a ports sub-node for the hosts
        //need to draw the mapping header first then
        //the ports on top of it.

        ports = m_SaInfo.getHostPortInfos();
        for( int i = 0; i < ports.length; i++ )
        {
            if( ref.equals( ports[ i ].getHostRef() ) )
            {
                //Found a match
                //Create the node label
                messageArgs[ 0 ] = ports[ i ].getHostPortLabel();
                label = MessageFormat.format( Resource.getString("PORT_NODE_LABEL"),(Object[])messageArgs);

                //Create and add the port node
                portNode = new MappingTreeNode( label );
                portNode.setType( 3 ); // host port node
                portNode.setInfoObject( ports[ i ] );
                portNodeStore.addElement(portNode);
            }//end if
        }//end for
        //portNodeStore is not empty
        if (portNodeStore.size()>0) {
           //Only need to create a hostPortGroup IF we have host ports to put in it.
           //Create the sub-node
           portGroup = new MappingTreeNode( Resource.getString("NODE_HOST_PORT_GROUP") );
           portGroup.setType( 9 ); // host port group node
           portGroup.setHostOnHostPortGroup( ( HostInfo )node.getInfoObject() );
           MappingTreeNode portNodeInTree = addNodeToDataModel( node, portGroup );

           //Add mappings first
           for( int i = 0; i < mappings.length; i++ )
           {
               portNodeInTree.addMappedVolume( mappings[ i ] );
           }//end for

           MappingTreeNode [] portNodes = new MappingTreeNode[portNodeStore.size()];
           portNodeStore.copyInto(portNodes);
           //Now add ports on top of mapping infos
           for( int i = 0; i < portNodes.length; i++ )
           {
              MappingTreeNode addedNode = addNodeToDataModel( portNodeInTree, portNodes[i] );
              if( addedNode.equals( portNodes[i] ) ){
                  m_ClientTree.scrollPathToVisible( new TreePath( portNodes[i].getPath() ) );
              }
           }//end for

         }
    }//end addHostPortsToHosts( MappingTreeNode node )

    /**
     * Helper method to add all storage array hosts to a host group
     * @param hostGroupNode parent node
     * @param hosts a list of the hosts in the storage array.
     */
    private void addHostsToHostGroup( MappingTreeNode hostGroupNode, HostInfo[] hosts )
    {
        MappingTreeNode node;
        HostInfo currentHost;
        Object[] messageArgs = new Object[ 1 ];
        String label;
        ClusterInfo groupCluster = null;

        if( hostGroupNode.getType() == 1 ){
            groupCluster = ( ( ClusterInfo )hostGroupNode.getInfoObject() );
        }//end if

        for( int i = 0; i < hosts.length; i++ )
        {
            //Local var for convenience
            currentHost = hosts[ i ];

            if( groupCluster == currentHost.getClusterInfo() )
            {
                boolean addToHostGroup = false;

                //A cluster node takes all of its hosts
                if( hostGroupNode.getType() == 1 ){
                    addToHostGroup = true;
                }//end if

                //The default node takes hosts controlled by the storage array
                if(  hostGroupNode.getType() == 4 &&
                    currentHost.getIsSAControlled() ){
                        addToHostGroup = true;
                }//end if

                //The root node takes hosts not controlled by the storage array
                if(  hostGroupNode.getType() == 0 &&
                    !currentHost.getIsSAControlled() ){
                        addToHostGroup = true;
                }//end if

                if(addToHostGroup){
                    //Add each host as a seperate node
                    messageArgs[ 0 ] = hosts[ i ].getHostLabel();
                    label = MessageFormat.format( Resource.getString("HOST_NODE_LABEL"),(Object[]) messageArgs);

                    //Create host node
                    node = new MappingTreeNode( label );
                    node.setType( 2 ); // host node
                    node.setInfoObject( currentHost );
                    MappingTreeNode hostNodeInTree = addNodeToDataModel( hostGroupNode, node );
                    //Tell tree to scroll out if req'd
                    if( hostNodeInTree.equals( node ) ){
                        m_ClientTree.scrollPathToVisible( new TreePath( node.getPath() ) );
                    }
                    //Add volumes to host node
                    addVolumesToNode( hostNodeInTree );
                    //Add ports to host node
                    addHostPortsToHosts( hostNodeInTree );
                }//end if( addToHostGroup )
            }//end if
        }//end for
    }//end addHostsToHostGroup( MappingTreeNode hostGroupNode, HostInfo[] hosts )

    /**
     * Adds all the mappable volumes to the client tree
     * @param parentNode The tree node to which the mappable
     * volumes node will be added
     */
    private void addMappableVolumes(MappingTreeNode parentNode)
    {
        MappingTreeNode node;
        Object[] messageArgs = new Object[3];
        String label = null;
 	    TreeMap sortedKeys = m_Parent.getSortedMappableVolumes();
        //Add the mappable volume's node
        m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
        m_MappableVolumes.setType( 5 ); // mappable volumes node
        m_MappableVolumes = addNodeToDataModel(parentNode, m_MappableVolumes);
        //Add mappable volume for each mappable volume in array
        Iterator keyIter = sortedKeys.keySet().iterator();
        //Remember the number of mappable volumes
        m_NumMappableVolumes = sortedKeys.size();

        while (keyIter.hasNext())
        {
            MappableVolumeKey volumeKey = (MappableVolumeKey)keyIter.next();

            //Create volume node with appropriate label/value
            messageArgs[0] = volumeKey.getUserLabel();
            label = MessageFormat.format(
                Resource.getString("NODE_VOLUME_SINGLE_MAPPING"),(Object[])messageArgs);

            node = new MappingTreeNode(label);
            if (volumeKey.getType() == 0){
                node.setType( 20 ); // volume node
            }else{
                node.setType( 21 ); // snapshot volume node
            }

            node.setInfoObject(volumeKey.getInfoObject());
            addNodeToDataModel(m_MappableVolumes, node);

        }//end while
    }//end addMappableVolumes(MappingTreeNode parentNode)

    /**
     * Adds a new node to the data model, if the node exists then a new node is not created but rather
     * the node's data is updated.
     * Note: Will take a previously removed node and make it active again if an equal node object can be found.
     * @param parent - the parent to which the new child is to be added.
     * @param node a node constructed with new data to be either added to the parent, or to update existing node.
     * @return MappingTreeNode the newly added or existing node object.
     */
    private MappingTreeNode addNodeToDataModel( MappingTreeNode parent, MappingTreeNode node )
    {
        MappingTreeNode child = null;

        for( int i = 0; i < parent.getChildCount(); i++ )
        {
            child = ( MappingTreeNode )parent.getChildAt( i );
            //Only an inactive node that equals the new node is reused.
            if( !child.isActive() &&  child.equals( node ) )
            {
                //Update the innards of the found node.
                child.update( node );
                //Mark the found node active again
                child.setActive( true );

                //Only re-render the node if it changed
                if( child.isDifferent( node ) )
                {
                    m_MappingTreeModel.nodeChanged(child);
                }

                //Return the node but DON'T insert directly into the model
                return child;
            }//end if
        }//end for

        //Add to data model
        m_MappingTreeModel.insertNodeInto( node, parent, parent.getChildCount() );
        return node;
    }//end addNodeToDataModel( MappingTreeNode parent, MappingTreeNode node )

    /**
     * Sets the given node and all of its child nodes to be 'inactive', until they are
     * reactivated by addNodeToDataModel. If the node is null, the root node is used.
     * @param node to be updated
     */
    private void setChildNodesInactive( MappingTreeNode node )
    {
       MappingTreeNode child = null;

       if( null == node )
       {
            //Node is root get it and work recursively
            node = ( MappingTreeNode )m_MappingTreeModel.getRoot();
       }//end if

       //Assume inactive until pronounced otherwise later
       node.setActive( false );

       //Run through children and set custom flag.
       for( int i = 0; i < node.getChildCount(); i++ )
       {
            child = ( MappingTreeNode )node.getChildAt( i );
            setChildNodesInactive( child );
       }//end for

    }//end setChildNodesInactive( MappingTreeNode node )

    /**
     * Helper method called to remove any obsolete nodes from the rendered
     * mapping tree. Will traverse the tree model and remove inactive child nodes
     * (and their children). If null is passed, then all children of the root are traversed.
     * @param node to be updated
     */
    private void removeInactiveChildNodes( MappingTreeNode node )
    {
        MappingTreeNode child = null;

       if( null == node )
       {
            //Node is root get it and work recursively
            node = ( MappingTreeNode )m_MappingTreeModel.getRoot();
            //The child count might change, so iterate backwards
            for( int i = m_MappingTreeModel.getChildCount( node ) - 1; i > -1; i-- )
            {
                 child = ( MappingTreeNode )m_MappingTreeModel.getChild( node, i );
                 removeInactiveChildNodes( child );
            }//end for
       }//end if
       else if( node.isActive() )
       {
            //The child count might change, so iterate backwards
            for( int i = m_MappingTreeModel.getChildCount( node )-1; i > -1 ; i-- )
            {
                 child = ( MappingTreeNode )m_MappingTreeModel.getChild( node, i );
                 removeInactiveChildNodes( child );
            }//end for
       }//end if
       else
       {
            if( m_SelectedTreePath != null )
            {
                if( node == m_SelectedTreeNode )
                {
                    //The selected node is removed, so remember the parent's row and child count
                    //to calculate where to move the selection afterwards.
                    TreePath parentPath = m_SelectedTreePath.getParentPath();
                    int parentSelectRow = m_ClientTree.getRowForPath( parentPath );
                    TreeNode parent = node.getParent();
                    //Select the row after the parent's remaining children if there is one,
                    //otherwise select the parent path.
                    removeVolumeNode( node );
                    int lastRow = parentSelectRow + parent.getChildCount();
                    if( lastRow < m_ClientTree.getRowCount() )
                    {
                        m_ClientTree.setSelectionRow( lastRow );
                    }//end if
                    else
                    {
                        m_ClientTree.setSelectionPath( parentPath );
                    }// end else

                }//end if
                else
                {
                    removeVolumeNode( node );
                }
            }
       }//end else
    }//end removeInactiveChildNodes( MappingTreeNode node )

    /**
     * Removes a volume node from the tree.
     * @param node to be removed from the tree
     */
    void removeVolumeNode( MappingTreeNode node )
    {
       m_MappingTreeModel.removeNodeFromParent( node );
    }

    /**
     * Called by value changed.
     * @param event - the selection event to be processed.
     */
    public void handleClientSelection( TreeSelectionEvent event )
    {
        SelectionEvent sEvent = null;
        TreePath path = event.getPath();
        if(m_LastFocusedComponent != m_MappingTable){
            m_SelectedTableRow = 0;
        }

        if( ( path != null ) && !m_ClientTree.isSelectionEmpty() )
        {
            //Grab the node under the cursor
            m_SelectedTreeNode = ( MappingTreeNode )path.getLastPathComponent();

            //We try to update the table when the tree is selected but try not to over-refresh.
            if( ( m_LastFocusedComponent != m_ClientTree )
                || ( m_SelectedTreePath == null ) 
                || ( m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent()) )
            {
                //Remove the selection from the table
                m_MappingTable.clearSelection();
                m_LastFocusedComponent = m_ClientTree;
            }//end if
            m_SelectedTreePath = path;

            m_MappingTableModel.showAssociatedMappings( m_SelectedTreeNode );
        }//end if

        if( path == null )
        {
            return;
        }//end if

        m_SelectedTreeNode = ( MappingTreeNode )path.getLastPathComponent();
        ClusterInfo cluster;
        HostInfo host;
        HostPortInfo hostPort;

        switch( m_SelectedTreeNode.getType() )
        {
        case 1: // cluster node
            cluster = ( ClusterInfo )m_SelectedTreeNode.getInfoObject();

            sEvent = new SelectionEvent( m_ClientTree, cluster );
            break;
        case 2: // host node
            host = ( HostInfo )m_SelectedTreeNode.getInfoObject();

            sEvent = new SelectionEvent( m_ClientTree, host );
            break;

        case 4: // default node
            sEvent = new SelectionEvent(
                m_ClientTree,
                13,
                100 );
            break;
        case 3: // host port node
            hostPort = ( HostPortInfo )m_SelectedTreeNode.getInfoObject();
            sEvent = new SelectionEvent( m_ClientTree, hostPort );
            break;

        case 9: // host port group node
            host = ( ( MappingTreeNode )m_SelectedTreeNode ).getHostOnHostPortGroup();

            sEvent = new SelectionEvent(
                m_ClientTree,
                host,
                24,
                100 );
            break;

        case 0: // root node
            sEvent = new SelectionEvent(
                m_ClientTree,
                8,
                100 );
            break;

        case 20: // volume node
            VolumeInfo vol = ( VolumeInfo )m_SelectedTreeNode.getInfoObject();
                sEvent = new SelectionEvent( m_ClientTree,
                                             17,
                                             vol,
                                             100 );
            break;


        case 21: // snapshot volume node
            SnapshotVolumeInfo snapshot = ( SnapshotVolumeInfo )m_SelectedTreeNode.getInfoObject();
            sEvent = new SelectionEvent( m_ClientTree,
                                         19,
                                         snapshot,
                                         100 );
            break;

        case 22: // access volume node
            AccessVolumeInfo access = ( AccessVolumeInfo )m_SelectedTreeNode.getInfoObject();
            sEvent = new SelectionEvent( m_ClientTree,
                                         18,
                                         access,
                                         100 );
            break;

        case 5: // mappable volumes node
            sEvent = new SelectionEvent( m_ClientTree,
                                         20,
                                         100);

            break;
        }//end switch

        if( sEvent ==null ){
            //unknown selection
            sEvent = new SelectionEvent(
                m_ClientTree,
                1000,
                100 );
        }

        postSelectionEvent( sEvent );
    }//handleClientSelection( TreeSelectionEvent event )

    /**
     *
     * This method returns the number of Mappable Volumes.
     * @return What is the total number of mappable volumes
     */
    public int getNumMappableVolumes(){
        return m_NumMappableVolumes;
    }//end getNumMappableVolumes()

    /**
     * @return boolean Can / can't define mappings for anything
     */
    public boolean canDefineMappings(){
        HostPortInfo[] hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
        if( 0 < m_NumMappableVolumes ){
            return true;
        }

        boolean mapAccessVol = canMapAccessVolume(null);
        //Check each host port until one can map the access volume
        int i =0;
        while( i < hostPorts.length && !mapAccessVol){
           mapAccessVol = canMapAccessVolume(hostPorts[i++]);
        }
        return mapAccessVol;
    }

    /**
     * Determines if the UTM LUN is available.
     * @return boolean true if <tt>LUN</tt> is
     * available for access volume mapping, false otherwise.
     */
    private boolean canMapAccessVolume(HostPortInfo hostPort){
        //Determine if the Access volume can be mapped
        boolean excludedLun = LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());
        boolean unavailableLun = false;
        if (hostPort == null){
            //Going with the default then.
            unavailableLun = excludedLun;
        }else{
            if (hostPort.getHostInfo().getClusterInfo()!= null){
                ClusterInfo cluster = hostPort.getHostInfo().getClusterInfo();
                boolean clusterUTMLunUsed = false;

                // check all children of the cluster as a group.
                for (int i =0; i < cluster.getChildCount(m_Facade.getStorageArrayInfo()) ; i++){
                    boolean hostUTMLunUsed =
                        cluster.
                            getChild(m_Facade.getStorageArrayInfo(),i).
                                hasUTMMapping(m_Facade.getStorageArrayInfo());

                    if (hostUTMLunUsed){
                        clusterUTMLunUsed = true;
                        break;
                    }
                }

                //if any child or the cluster itself has a mapping we're in collision
                clusterUTMLunUsed = clusterUTMLunUsed ||
                                    cluster.hasUTMMapping(m_Facade.getStorageArrayInfo());
                //The default group mapping applies to storage array controlled clusters
                clusterUTMLunUsed = clusterUTMLunUsed ||
                                    (excludedLun&&cluster.getIsSAControlled());
                unavailableLun =  clusterUTMLunUsed;
            }else{
                unavailableLun = hostPort.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                                    (excludedLun&&hostPort.getHostInfo().getIsSAControlled());
           }
        }
        return !unavailableLun;
    }//end canMapAccessVolume()

    /**
     * @param hostPort the host port to check, or null for the default group
     * @return boolean Can / can't define mappings
     */
    private boolean canCreateMappings( HostPortInfo hostPort ){
        boolean canCreate = false;
        AbstractVolRef ref = null;

        for (int i = 0 ; i < m_MappableVolumes.getChildCount(); i ++){

            //If a volume or it's image do not have any mappings it can be mapped, otherwise we
            //have to scan the mappings and see if any mappings exist that would prevent us from creating a
            //new mapping to this volume at this host/cluster/host port scope
            Object infoObj = ( ( MappingTreeNode )m_MappableVolumes.getChildAt(i) ).getInfoObject();

            if( ( infoObj instanceof VolumeInfo) && ( ( VolumeInfo )infoObj ).getNumMappings() == 0 ){
                    return true;
            }
            if( ( infoObj instanceof SnapshotVolumeInfo ) && ( ( SnapshotVolumeInfo )infoObj ).getNumMappings() == 0 ){
                    return true;
            }

            //Otherwise check the existing mappings of the volume
            if( infoObj instanceof VolumeInfo ){
                //Get the volumes ref
                ref = ( ( VolumeInfo )infoObj ).getVolumeRef();
            }else if( infoObj instanceof SnapshotVolumeInfo ){
                //Get the images ref
                ref = ( ( SnapshotVolumeInfo )infoObj ).getSnapshotRef();
            }

            if(hostPort != null){
                //The volume must not be mapped to the host port yet, nor to the
                //cluster of the host port's host.
                canCreate =
                !hostPort.hasVolumeMapping( m_Facade.getStorageArrayInfo(),ref ) &&
                 (//No cluster = no cluster hostcluster mappings
                  hostPort.getHostInfo().getClusterInfo() == null ||
                  //The cluster has no mapping's yet to this volume ref
                  (hostPort.getHostInfo().getClusterInfo() != null && !hostPort.getHostInfo().getClusterInfo().hasVolumeMapping( m_Facade.getStorageArrayInfo(), ref)));
            }else{
               canCreate = !LunMappingInfo.hasDefaultGroupVolumeMapping(m_Facade.getStorageArrayInfo(),ref);
            }

            if (canCreate){
                break;
            }
        }
        return canCreate;
    }

      /**
      * Returns the maximum number of mappings the GUI allows per volume.
      *
      * @return the total number of mappings allowed per volume per host.
      */
     public static int getMaxGUIMappingsPerVolume(){
         return MAX_GUI_MAPPINGS_PER_VOLUME;
    }//end static getMaxGUIMappingsPerVolume()

}//end class MappingView
