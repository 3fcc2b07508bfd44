/*
 * Shows a storage array's mapping topology as a tree on the left and, on the right, a sortable
 * table of the LUN mappings that belong to the selected tree node. Each call to notify rebuilds
 * the tree in place: every node is marked inactive, then clusters, hosts, host ports and mappable
 * volumes are re-added, which reactivates equal existing nodes, and whatever stays inactive is
 * removed. Tree and table selections become SelectionEvent objects that go to registered listeners
 * and are also kept for the Delete key. m_LastFocusedComponent records which of the two views owns
 * the current selection. The table model, the cell renderer and the view share the
 * m_SelectedMappings and m_InaccessibleVolumes vectors.
 */
package zaltevo.v0914api00.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.AccessVolumeInfo;
import zaltevo.v0914api00.sam.jal.ClusterInfo;
import zaltevo.v0914api00.sam.jal.HostInfo;
import zaltevo.v0914api00.sam.jal.HostPortInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.LunMappingInfo;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.MappableVolumeKey;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TopologyElement;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.main.MainFrame;
import zaltevo.v0914api00.sam.main.MappingsPopupMenu;
import zaltevo.v0914api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api00.sam.util.LaunchPopupEvent;
import zaltevo.v0914api00.sam.util.LaunchPopupListener;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.sam.util.SelectionListener;
import zaltevo.v0914api00.sam.util.WorkaroundImageIcon;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.SortEnabledJTable;
import zaltevo.v0914api00.shared.SortEnabledTableModel;
import zaltevo.v0914api00.shared.ToolTipJTree;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.HostPort;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.UserAssignedLabel;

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
 * Holds all tree, table, selection and focus state for the mapping screen. The static nested
 * classes reach that state through their mv reference, and the inner classes reach it directly.
 */
public class MappingView extends JPanel
{

    /**
     * column indices of the mapping table
     */
    static final int VOLUME_NAME_COLUMN = 0;
    static final int SCOPE_COLUMN = 1;
    static final int LUN_COLUMN = 2;
    static final int VOLUME_CAPACITY_COLUMN = 3;
    static final int VOLUME_TYPE_COLUMN = 4;

    /**
     * Must equal the number of column index constants above and the length of m_ColumnHeadings,
     * because MappingTableModel reports this value as its column count.
     */
    static final int COLUMN_COUNT = 5;

    static final int CONVERT_TO_MS = 1000;

    public static final int ONE_MAPPING_LEFT = 1;
    
    public final static int DEFAULT_CLUSTER_ROW_INDEX = 1;

    /**
     * Matches the -1 that JTable.rowAtPoint returns when no row is under the pointer, so the table
     * mouse listener selects a row only when one was hit.
     */
    public final static int NO_SELECTION_ROW = -1;
    
    public final static int STORAGE_PARTITION_MODE = 1;

    public final static int VIEW_PARTITION_MODE = 2;
    
    /*
     * The maximum number of mappings per volume that are visible in the GUI.
     */
    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;


    private boolean m_HasBeenNotified = false;

    /**
     * These strings come from the same resource keys that MappingTableModel.getColumnName uses, so
     * setInitialTableWidths can find each TableColumn by its heading; if the two ever differed,
     * getColumn would not find the column.
     */
    private final String[] m_ColumnHeadings =
    {
        Resource.getString ( "MAPPING_HEADER_VOLUMENAME"),
            Resource.getString ( "MAPPING_HEADER_SCOPE"),
            Resource.getString ( "MAPPING_HEADER_LUN"),
            Resource.getString ( "MAPPING_HEADER_VOLUMECAPACITY" ),
            Resource.getString ( "MAPPING_HEADER_VOLUMETYPE" )
    };

    private JTree m_ClientTree;
    private DefaultTreeModel m_MappingTreeModel;
    private SortEnabledJTable m_MappingTable;
    private MappingTableModel m_MappingTableModel;

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SaInfo;
    /**
     * Cleared and refilled on every showAssociatedMappings call, then passed to the table model
     * through setData, so it always holds exactly the rows the table currently shows.
     */
    private Vector m_SelectedMappings;  // the maping objects associated with the currently selected tree node

    /**
     * Decides which view's selection postCurrentSelection re-posts and whether notify restores the
     * table selection; handleClientSelection and handleMappingSelection set it.
     */
    private JComponent m_LastFocusedComponent = null;   // remember the last component with focus

    private HelpBroker m_HelpBroker;
    private JLabel m_MappingTableLabel;
    private JSplitPane m_SplitPane;

    private FindCriteria m_FindCriteria;
    /**
     * Read by notify to refresh the table after a rebuild, by the tree focus handler to restore
     * the selection, and by removeInactiveChildNodes to tell whether the selected node is being
     * removed.
     */
    private TreePath m_SelectedTreePath;    // save current tree selection
    private MappingTreeNode m_SelectedTreeNode;
    /**
     * Reset to 0 by handleClientSelection unless the table was the last focused view, and
     * overwritten by the table's focusLost, which stores -1 when no row is selected.
     */
    private int m_SelectedTableRow = 0;  //currently selected table mapping
    private int m_NumMappableVolumes = 0;


    public MappingsPopupMenu m_MappingsPopupMenu;
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector ( );

    private MainFrame m_Parent;
    private MappingTreeNode m_RootNode;
    private MappingTreeNode m_MappableVolumes;
    private Vector m_SelectionListeners = new Vector ( 1 );
    MappingsMenuHandler m_MappingsHandler;

    /**
     * The event most recently given to postSelectionEvent; DeleteListener passes it to the
     * mappings handler. It stays null until the first selection is posted.
     */
    SelectionEvent m_CurrentSelection = null;
    Vector m_LaunchPopupListeners = new Vector(1);

    private Icon m_MappingIcon = Resource.getIcon  ( getClass ( ), "ICON_MAPPED_VOLUME_NODE");
    private Icon m_RestrictedMappingIcon = Resource.getIcon ( getClass ( ), "ICON_INACCESSIBLE_VOLUME_MAPPING");

    private MappingStartUpHelp m_MappingInformationFrame = null;
    private boolean m_DoNotDisplayMappingInfoFrame = false;
    private JViewport m_TableViewPort = null;
    /**
     * Display labels of mappings at LUN 32 or higher on a default cluster node with restricted
     * host ports; the table renderer gives volume-name cells whose value is in this list the
     * restricted icon.
     */
    private Vector m_InaccessibleVolumes = new Vector();
    /**
     * One formatted tooltip string per host port type, in the order the storage array returned
     * them, so a port's host port type index selects its tooltip directly.
     */
    private String [] m_PortTypes;
    /**
     * Lets populateTree collapse the top-level nodes only on the first rebuild; later rebuilds
     * keep the user's expansion state.
     */
    private boolean m_IsFirstTimeDisplayingTree = true;
    
    

    /**
     * builds the mapping tree and the mapping table
     *
     */
    public MappingView( StorageArrayFacade facade, 
                        MainFrame parent, 
                        HelpBroker helpBroker )
    {
       m_Parent = parent;

        m_Facade = facade;
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_SelectedMappings = new Vector();
        m_HelpBroker = helpBroker ;
        // The port type labels are read now but formatted only at the end of the constructor,
        // after every view component exists.
        UserAssignedLabel [] portLabels = facade.getStorageArrayInfo ( ).getHostPortType ( );

        Object [] args = new Object [ 1 ];

        // Help is optional; with a null broker the panel is built without a help key.
        if ( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpKey ( this, "spool_main_screen", null );                             
        }

        //build right hand side
        m_MappingTableModel = new MappingTableModel ( this );
        m_MappingTable = new SortEnabledJTable  ( m_MappingTableModel );


        setInitialTableWidths();

        // Two pixels taller than the mapping icon, so the icon in the volume-name column fits
        // inside each row.
        m_MappingTable.setRowHeight ( m_MappingIcon.getIconHeight() + 2 );
        m_MappingTable.setBackground ( UIManager.getColor ( "window" ) );
        m_MappingTable.setShowGrid    ( false );
        
        // Default renderers are registered by column class, and the model only returns Integer or
        // String, so the five iterations install the same renderer type for two classes and every
        // cell is drawn by a MappingTableRenderer.
        for ( int i = 0; i < m_MappingTableModel.getColumnCount ( ); i++ )
        {
            m_MappingTable.setDefaultRenderer (
                m_MappingTableModel.getColumnClass ( i ),
                new MappingTableRenderer ( this ) );
        }

        m_MappingTable.getSelectionModel ( ).setSelectionMode (
                    ListSelectionModel.SINGLE_SELECTION );

        // A placeholder root with an empty label; createRootNode and populateTree later update
        // this same object rather than replacing it, so the tree model keeps one root for its
        // whole life.
        m_RootNode = new MappingTreeNode ( "" );
        m_RootNode.setType ( 0 );    // root node
        
        m_MappingTreeModel = new DefaultTreeModel ( m_RootNode );
        m_ClientTree = new MappingTree ( this, m_MappingTreeModel );
        
        m_ClientTree.setBackground ( UIManager.getColor ( "window" ) );
        m_ClientTree.setCellRenderer ( new MappingTreeCellRenderer(m_Facade) );        
        m_ClientTree.setSelectionModel ( new DefaultTreeSelectionModel ( ) );      
        m_ClientTree.getSelectionModel ( ).setSelectionMode ( 
            TreeSelectionModel.SINGLE_TREE_SELECTION );

        m_ClientTree.addTreeSelectionListener ( new MappingTreeSelectionListener ( ) );      
        m_ClientTree.addFocusListener ( new MappingTreeFocusHandler ( ) );
        m_ClientTree.addMouseListener ( new MappingTreeMouseListener ( this ) );
        m_ClientTree.setLargeModel ( true );      // improve performance for large trees

        m_MappingTable.getSelectionModel ( ).addListSelectionListener ( new MappingTableListener ( ) );
        m_MappingTable.addMouseListener ( new MappingTableMouseListener ( this ) );
        m_MappingTable.addFocusListener ( new MappingTableFocusHandler ( ) );
        
        JPanel rightpanel = new JPanel ( );
        rightpanel.setLayout ( new BorderLayout ( ) );
        m_MappingTableLabel = new WorkaroundJLabel ( );
        // Requires m_SaInfo to be set already, because the label text is built from its partition
        // counts.
        updateMappingTableLabel ( m_SaInfo );
        m_MappingTableLabel.setOpaque ( true );
        m_MappingTableLabel.setBorder ( new EmptyBorder ( 0, 2, 0, 0 ) );
        rightpanel.add ( m_MappingTableLabel, BorderLayout.NORTH );

        JScrollPane scrollPane = new JScrollPane ( m_MappingTable );
        JViewport viewPort = scrollPane.getViewport ( );
        viewPort.setBackground ( m_MappingTable.getBackground() );
        viewPort.setOpaque ( true );
        // Kept so showAssociatedMappings can revalidate the scroll area after the table contents
        // change.
        m_TableViewPort = viewPort;
        rightpanel.add ( scrollPane, BorderLayout.CENTER );
        rightpanel.setBackground ( m_MappingTable.getBackground ( ) );

        //build left hand side
        JPanel leftpanel = new JPanel ( );
        leftpanel.setLayout ( new BorderLayout ( ) );
        JComponent title = new WorkaroundJLabel ( Resource.getString ( "MAPPING_TREE_LABEL" ) );
        title.setOpaque ( true );
        title.setBorder ( new EmptyBorder ( 0, 2, 0, 0 ) );
        leftpanel.add ( title, BorderLayout.NORTH );
        leftpanel.add ( new JScrollPane ( m_ClientTree  ), BorderLayout.CENTER );

        //make split pane
        this.setLayout ( new BorderLayout ( ) );

        m_SplitPane = new JSplitPane( SwingConstants.VERTICAL, leftpanel,
                        rightpanel );
        this.add ( m_SplitPane, BorderLayout.CENTER );
        // A weight of 0.5 gives each side half of any extra width when the split pane is resized.
        m_SplitPane.setResizeWeight ( .5 );

        // Delete is bound for the whole focused window, so it reaches DeleteListener whether the
        // tree or the table has focus.
        registerKeyboardAction (
            new DeleteListener ( ),
            KeyStroke.getKeyStroke ( KeyEvent. VK_DELETE, 0, false ),
            WHEN_IN_FOCUSED_WINDOW );

       // The root label is set before row 0 is selected, so the first selection event already
       // refers to the named storage array node.
       createRootNode ( );

        m_ClientTree.setSelectionRow ( 0 );
        // Selecting row 0 has already fired handleClientSelection through the tree listener; this
        // line stores the path again so notify and the focus handler have a non-null path from the
        // start.
        m_SelectedTreePath = m_ClientTree.getSelectionPath ( );

        m_MappingsHandler = new MappingsMenuHandler (
                m_Facade,
                m_Parent,
                m_HelpBroker, m_ClientTree);

        m_MappingsPopupMenu = new MappingsPopupMenu (
            m_ActionHandlerRedirector, m_Parent, m_Facade, m_HelpBroker, m_ClientTree);

        // Each entry is the translated host type label placed into the TREE_CELL_PORT_TYPE
        // message; the single-slot args array is reused on every pass.
        m_PortTypes = new String[portLabels.length];

        for ( int i = 0; i < portLabels.length; i++ )
        {
            args [ 0 ] = HostTypeLabelTranslator.getTranslatedLabel ( portLabels[i].getValue() );
            m_PortTypes[i] = MessageFormat.format ( 
                Resource.getString ( "TREE_CELL_PORT_TYPE" ), args );
        }
    }

    /**
    *   get the mappingHasBeenNotified flag
    *   @return m_HasBeenNotified
    */
    public boolean getNotified ( )
    {
        return m_HasBeenNotified ;
    }

    /**
    *   set the mappingHasBeenNotified flag
    *   @param hasBeenNotified
    */
    public void setNotified ( boolean hasBeenNotified )
    {
        m_HasBeenNotified = hasBeenNotified;
    }
    
        
    /**
     * removes the keyboard actions and closes the start up help
     */
    public void dispose ( )
    {
        // Removes the Delete binding made in the constructor and the Escape, add and subtract
        // bindings on the panel, table and tree, then closes the start-up help window if it is
        // open.
        unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_DELETE, 0, false ) );
        
        unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_ESCAPE, 0, false ) );
        m_MappingTable.unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_ESCAPE, 0, false ) );
        
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_ESCAPE, 0, false ) );
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_ADD, 0, false ) );
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke ( KeyEvent. VK_SUBTRACT, 0, false ) );

        closeMappingStartUpHelp();        
    }

    /**
     * Implementing the find functionality 
     * 
     * @param window
     */
    public void find( Window window )
    {
        // Searches the tree in preorder, starting just after the selected node and wrapping around
        // to the start. With preorder [root, A, B, C] and B selected, it checks C, then root, A
        // and B, and selects and scrolls to the first node that matches.
        boolean found = false;
        MappingTreeNode root = (MappingTreeNode)m_MappingTreeModel.getRoot();
        Enumeration e = root.preorderEnumeration();

        //if there is no selection then we start at the root of the tree
        TreePath selectedPath = m_ClientTree.getSelectionPath();
        MappingTreeNode startNode=root;
        MappingTreeNode node = startNode;

        //nodes up to and including the start node, searched when nothing is found after it
        Vector unexpandedNodes = new Vector();

        Object[] pathObjects;

        if ( selectedPath != null )     //path has a selection
        {
            pathObjects = selectedPath.getPath();
        }
        else //if we have no selection then TreePath object exists with the root as the object
        {
            TreePath rootPath = new TreePath( root );
            pathObjects    = new Object[1];
            pathObjects[0] = root;
        }

        // Falls back to the root when nothing is selected, because pathObjects then holds only the
        // root.
        startNode = (MappingTreeNode)pathObjects[pathObjects.length -1];

        try
        {
            //Advance to the last selected node
            node = (MappingTreeNode)e.nextElement();

            // Collects every node before the start node, so they can be searched in the
            // wrap-around pass. If the start node is not found in the enumeration, this loop
            // consumes all nodes and the wrap-around pass covers the whole tree.
            while ( e.hasMoreElements() && node != startNode)
            {
                unexpandedNodes.addElement( node );
                node = (MappingTreeNode)e.nextElement();
            }

            //search the nodes after the start node
            unexpandedNodes.addElement( node );

            // Only nodes strictly after the start node are checked here; the start node itself is
            // checked last in the wrap-around pass.
            while( e.hasMoreElements() ) 
            {
                node = (MappingTreeNode)e.nextElement(); 
                if( matchesCriteria( node ) ) 
                {
                    found = true;
                    break;
                }
            }

        }
        catch( Exception ex ) {}

        //If not found, we will start at the beginning 
        for( int i=0 ;  i<unexpandedNodes.size() && !found;  i++ ) 
        {
            // The list ends with the start node, so a search where only the selected node matches
            // finds it again instead of reporting nothing found.
            node = (MappingTreeNode)unexpandedNodes.elementAt(i);
            if( matchesCriteria( node ) ) 
            {
                found = true;
                break;
            }                    
        }                                            

        // Shown when no node in the whole tree satisfies m_FindCriteria; the tree selection is
        // left unchanged.
        if( !found ) 
        {
            MessageBox mb = new MessageBox( window, Resource.getString("MB_NO_NODE_FOUND_TITLE"), 
                                            Resource.getString("MB_NO_NODE_FOUND_TEXT"), 
                                            2, 4, 
                                            10);
            mb.setVisible( true );  
        }
        else 
        {  
            //Select it on the tree
            m_ClientTree.setSelectionPath( new TreePath( node.getPath() ) );

            //Scroll to it
            m_ClientTree.scrollPathToVisible( new TreePath(node.getPath()) );
        }
    }       

    /**
     * Must be called with a non-null value before find, because matchesCriteria reads
     * m_FindCriteria without a null check.
     */
    public void setFindCriteria( FindCriteria findcriteria ) 
    {
       m_FindCriteria = findcriteria;
    }

    public FindCriteria getFindCriteria() 
    {
        return( m_FindCriteria );
    }

    /**
     * Works out a label, RAID level and capacity for the node from its info object, then accepts
     * the node only when the set criteria form one of five allowed combinations. A label criterion
     * is set when non-null, a RAID criterion when non-null, and a capacity criterion when it is
     * zero or more.
     */
    private boolean matchesCriteria( MappingTreeNode node ) 
    {            
        boolean capacityMatch  = false;
        boolean raidMatch      = false;
        boolean labelMatch     = false;
        boolean inverseMatcher = false;

        long nodeCapacity = -1;
        long findCriteriaCapacity;  

        int capacityOperator = m_FindCriteria.getCapacityOperator();
        Object obj = node.getInfoObject();
        RAIDLevel findCriteriaRaidLevel = m_FindCriteria.getRaidLevel();
        RAIDLevel nodeRaidLevel = null;

        String findCriteriaUserLabel = m_FindCriteria.getUserLabel();
        String nodeLabel = null;

        findCriteriaCapacity = m_FindCriteria.getVolumeCapacity(); 

        // Only these node types provide comparison values. Other types, such as the root, the
        // default cluster or the group nodes, keep a null label, a null RAID level and a capacity
        // of -1, so they can never match.
        switch( node.getType() ) 
        {
            case 1:     // cluster node
                 nodeLabel = ((ClusterInfo)obj).getClusterLabel().toLowerCase();                    
                 break;
            case 2:     // host node
                 nodeLabel = ((HostInfo)obj).getHostLabel().toLowerCase();                   
                 break;
            case 3:     // port node
                 nodeLabel = ((HostPortInfo)obj).getHostPortLabel().toLowerCase();
                 break;
            case 20:    // mappable volume node
                 nodeCapacity = ((VolumeInfo)obj).getCapacity(); 
                 nodeRaidLevel = ((VolumeInfo)obj).getRaidLevel(); 
                 nodeLabel = ((VolumeInfo)obj).getUserAssignedLabel().toLowerCase();
                 break;
            case 21:    // mappable snapshot volume node
                    
                 /*
                  * The capacity and RAID level of a snapshot are taken from its
                  * base volume, if the base volume is a regular volume.
                  */
                 Object volumeInfoObj = ((SnapshotVolumeInfo)obj).getBaseVolumeInfo();
                    
                 // When the base is not a regular volume, capacity stays -1 and the RAID level
                 // stays null, so a snapshot node can then match only on its label.
                 if ( JALUtil.isVolumeInfo ( volumeInfoObj ) )
                 {
                     nodeCapacity = ((VolumeInfo)volumeInfoObj).getCapacity(); 
                     nodeRaidLevel = ((VolumeInfo)volumeInfoObj).getRaidLevel(); 
                 } // if

                 nodeLabel = (( VolumeInterface ) obj).getDisplayLabel().toLowerCase();

                 break;

            case 22:    // mappable access volume node
                 //Similarly for access volumes
                 nodeLabel = (( VolumeInterface ) obj).getDisplayLabel().toLowerCase();
                 break;
               
            default:
    
        }

        // A case-insensitive substring test: searching for "data" matches a node labelled
        // "Data_01", because both sides are lowercased before indexOf.
        if ( ( findCriteriaUserLabel != null ) &&
             ( nodeLabel != null ) )
        {
            labelMatch = ( nodeLabel.indexOf ( findCriteriaUserLabel.toLowerCase ( ) ) >= 0 );
        }

        if ( ( findCriteriaRaidLevel != null ) &&
             ( nodeRaidLevel != null ) )
        {
            // RAID levels are compared by their numeric getValue, not by object identity.
            raidMatch = (findCriteriaRaidLevel.getValue ( ) == nodeRaidLevel.getValue ( ) );
        }
            
        // Node types that do not have an added capacity to the node should be
        // ignored when the capacity operator is selected

        if ( ( findCriteriaCapacity >= 0 ) &&
             ( nodeCapacity >= 0 ) )
        {
            //capacity criterion matches are as follows:
            switch( capacityOperator ) 
            {
                //less than
                case 0:
                     // The comparisons are strict. With a criterion of 100 and operator 1, a node
                     // of 150 matches, but a node of exactly 100 matches under neither operator.
                     capacityMatch = ((nodeCapacity < findCriteriaCapacity));
                     break;

                //greater than
                case 1:
                     capacityMatch = ((nodeCapacity > findCriteriaCapacity));
                     break;
                default:
            }
        }

        //Match conditions are as follows:
        //matching user label criterion only
        if ( ( findCriteriaUserLabel != null ) && 
             ( labelMatch ) &&
             ( findCriteriaRaidLevel == null ) &&    
             ( findCriteriaCapacity < 0 ) )           
        {
            inverseMatcher = true;
        }
        //matching user label and RAID level criteria only
        else if ( ( findCriteriaUserLabel != null ) &&
                  ( labelMatch ) &&
                  ( findCriteriaRaidLevel != null ) &&
                  ( raidMatch ) &&
                  ( findCriteriaCapacity < 0 ) )
        {
            inverseMatcher = true;
        }
        //matching user label, capacity and operator criteria only
        else if ( ( findCriteriaUserLabel != null ) &&
                  ( labelMatch ) &&                    
                  ( findCriteriaRaidLevel == null ) &&
                  ( findCriteriaCapacity >= 0 ) &&        
                  ( capacityMatch ) ) 
        {         
            inverseMatcher = true;                      
        }
        //matching RAID level criteria only
        else if ( ( findCriteriaUserLabel == null ) && 
                  ( findCriteriaRaidLevel != null ) &&  
                  ( raidMatch ) && 
                  ( findCriteriaCapacity < 0 ) )
        {                 
            inverseMatcher = true;
        }
        //matching capacity and operator criteria only
        else if ( ( findCriteriaUserLabel == null ) &&
                  ( findCriteriaRaidLevel == null ) && 
                  ( findCriteriaCapacity >= 0 ) &&           
                  ( capacityMatch ) )
        {
            inverseMatcher = true;     
        }   

        // Combinations outside the five branches give false. For example, RAID level together with
        // capacity, or all three criteria set at once, never produce a match even when each test
        // passes on its own.
        return( inverseMatcher );
    }

    /**
     * initializes the width of the columns in the mapping table to fit the
     * column headings.
     */
    private void setInitialTableWidths ( )
    {
        // Sizes each column to the width the default Object renderer needs for the column's
        // heading text. getColumn looks columns up by heading, so this relies on m_ColumnHeadings
        // matching the model's column names.
        TableCellRenderer defaultRenderer = null;
        Component component = null;

        defaultRenderer = m_MappingTable.getDefaultRenderer ( Object.class );

        TableColumn column = 
                m_MappingTable.getColumn ( m_ColumnHeadings[VOLUME_NAME_COLUMN] );
            
        component = defaultRenderer.getTableCellRendererComponent
                ( m_MappingTable, m_ColumnHeadings[VOLUME_NAME_COLUMN], false,
                false, 0, 0 );

        column.setPreferredWidth ( component.getPreferredSize ( ).width );
        column.sizeWidthToFit ( );

        column = m_MappingTable.getColumn ( m_ColumnHeadings[SCOPE_COLUMN] );

        // The scope column is measured with the default-cluster text instead of its heading,
        // because that text is one of the values the scope column shows.
        component = defaultRenderer.getTableCellRendererComponent
             ( m_MappingTable, Resource.getString ( "TREE_DEFAULT_CLUSTER" ),
                false, false, 0, 0 );

        column.setPreferredWidth ( component.getPreferredSize ( ).width );
        column.sizeWidthToFit ( );

        column = m_MappingTable.getColumn ( m_ColumnHeadings[LUN_COLUMN] );

        component = defaultRenderer.getTableCellRendererComponent
         ( m_MappingTable, m_ColumnHeadings[LUN_COLUMN], false,
            false, 0, 0 );
            
        column.setPreferredWidth ( component.getPreferredSize ( ).width );
        column.sizeWidthToFit ( );

        column = m_MappingTable.getColumn ( m_ColumnHeadings[VOLUME_CAPACITY_COLUMN] );

        component = defaultRenderer.getTableCellRendererComponent
         ( m_MappingTable, m_ColumnHeadings[VOLUME_CAPACITY_COLUMN] , false,
            false, 0, 0 );

        column.setPreferredWidth ( component.getPreferredSize ( ).width );
        column.sizeWidthToFit ( );

        column = m_MappingTable.getColumn ( m_ColumnHeadings[VOLUME_TYPE_COLUMN] );

        component = defaultRenderer.getTableCellRendererComponent
         ( m_MappingTable, m_ColumnHeadings[VOLUME_TYPE_COLUMN], false,
            false, 0, 0 );

        column.setPreferredWidth ( component.getPreferredSize ( ).width );
        column.sizeWidthToFit ( );
    }

    /**
     * Puts two numbers into the MAPPING_TABLE_LABEL message: the array's maximum partition count
     * first and the defined partition count second. A limit of 64 with 3 defined passes 64, then
     * 3.
     */
    private void updateMappingTableLabel ( StorageArrayInfo saInfo )
    {
        Object args [] = new Object [ 2 ];

        args [ 0 ] = new Integer ( saInfo.getFeatureParameters ( ).getMaxPartitionCount ( ) );
        args [ 1 ] = new Integer ( saInfo.getDefinedPartitionCount ( ) );

        m_MappingTableLabel.setText (
            MessageFormat.format (
                Resource.getString ( "MAPPING_TABLE_LABEL" ), args ) );
    } // updateMappingTableLabel

    /**
     * Intended to run before the panel is shown: it gives the tree focus and sets the divider 300
     * pixels from the left.
     */
    public void doThisBeforeVisible ( )
    {
        m_ClientTree.requestFocus ( );
        m_SplitPane.setDividerLocation ( 300 );
        m_SplitPane.setBorder ( BorderFactory.createEmptyBorder ( ) );
    } // doThisBeforeVisible


    public JTree getClientTree ( )
    {
        return m_ClientTree;
    }

       /**
     * gets the mappings menu handler
     * @return the mappings menu handler.
     */
    public MappingsMenuHandler getMappingsHandler ( ) 
    {
        return m_MappingsHandler;
    } // getMappingsHandler


    /**
     * addSelectionListener
     * @param listener
     */
    public void addSelectionListener ( SelectionListener listener )
    {
        // Adding the same listener twice has no effect, so each listener gets at most one call per
        // posted event.
        if ( ! m_SelectionListeners.contains ( listener ) )
            m_SelectionListeners.addElement ( listener );
    } // addSelectionListener

    /**
     * adds a listener to the left pane mapping tree popup event
     * @param listener
     */
    public void addLaunchPopupListener ( LaunchPopupListener listener )
    {
        if (! m_LaunchPopupListeners.contains ( listener ) )
        {
            m_LaunchPopupListeners.addElement ( listener );
        }
    }

    /**
     * posts the popup event to the the appropriate handler
     * @param popupEvent
     */
    private void postLaunchPopupEvent ( LaunchPopupEvent popupEvent )
    {
        // Listeners are called in the order they were added, on the calling thread.
        for (int i=0; i < m_LaunchPopupListeners.size(); i ++ )
        {
            ((LaunchPopupListener)m_LaunchPopupListeners.elementAt(i)).performPopup(popupEvent);
        }
    } // postLaunchPopupEvent

    /**
     * removeSelectionListener
     * @param l
     */
    public void removeSelectionListener ( SelectionListener l )
    {
        m_SelectionListeners.removeElement ( l );
    } // removeSelectionListener

    // re-posts the current selection of the last focused component
    public void postCurrentSelection ( )
    {
        // Builds a new event from the current state of whichever view last had focus and runs it
        // through the normal handler. If neither view has had focus, nothing is posted.
        TreeSelectionEvent  treeEvent = null;
        ListSelectionEvent listEvent  = null;

        if ( m_LastFocusedComponent == m_ClientTree )
        {
            treeEvent = new TreeSelectionEvent (
                                m_ClientTree, 
                                m_ClientTree.getSelectionPath ( ), 
                                true, 
                                m_ClientTree.getLeadSelectionPath ( ), 
                                m_ClientTree.getLeadSelectionPath ( ) );

            handleClientSelection ( treeEvent );
        }
        else if ( m_LastFocusedComponent == m_MappingTable )
        {
            listEvent = new ListSelectionEvent (  
                            m_MappingTable, 
                            m_MappingTable.getSelectedRow(),
                            m_MappingTable.getSelectedRow(),
                            false );

            handleMappingSelection ( listEvent );
        }
    }// postCurrentSelection

    public void validateTopologyExists ( Frame parent )
    {
        // The help window appears only when the array has no hosts and no clusters, a partitions
        // feature is enabled, and the user has not ticked the checkbox of an earlier help window,
        // which closeMappingStartUpHelp records.
        if ( ! m_DoNotDisplayMappingInfoFrame )
        {
            if ( m_SaInfo.getHostInfos ( ).length == 0 &&
                 m_SaInfo.getClusterInfos ( ).length == 0 &&
                 m_Facade.getStorageArrayInfo ( ).isAnyPartitionsFeatureEnabled ( ) )
            {
                m_MappingInformationFrame = new MappingStartUpHelp (
                    new WorkaroundImageIcon ( ( (ImageIcon) SamResource.getGlobalIcon ( "ICON_MINIMIZED_AMW_HELP_IMAGE" ) ).getImage ( ) ),
                    Resource.getString ( "DIALOG_MAPPING_INFORMATION" ),
                    Resource.getString ( "PARTITION_WIZARD_NO_HOSTS" ) );

                m_MappingInformationFrame.centerOverWindow (parent );
                m_MappingInformationFrame.setVisible ( true );
                m_MappingInformationFrame.requestFocus ( );
            }
        }
    } // validateTopologyExists

    /**
     * Uses the same host, cluster and feature test as the Frame overload but ignores the
     * do-not-display flag. It returns false only when no host or cluster is defined and a
     * partitions feature is enabled.
     */
    public boolean validateTopologyExists ( )
    {
        boolean foundHosts = true;

        if ( m_SaInfo.getHostInfos ( ).length == 0 &&
             m_SaInfo.getClusterInfos ( ).length == 0 &&
             m_Facade.getStorageArrayInfo ( ).isAnyPartitionsFeatureEnabled ( ) )
        {
            foundHosts = false;
        }
        return foundHosts;
    } // validateTopologyExists

    /**
    * notify updates gui with latest info
    * @param saInfo the latest storage array info
    */
    public void notify ( StorageArrayInfo saInfo )
    {
        // The new info must be stored before populateTree runs, because every add step reads
        // m_SaInfo.
        m_SaInfo = saInfo;
        populateTree ( );

        if ( m_LastFocusedComponent == m_ClientTree &&
             null == m_ClientTree.getSelectionPath ( ) )
        {
            // the tree lost its selection, select the second row
            m_ClientTree.setSelectionRow ( 1 );
        }

        // Refreshes the table from the stored path, which stays on its old node when that node was
        // only reactivated rather than replaced.
        m_MappingTableModel.showAssociatedMappings ( (MappingTreeNode)m_SelectedTreePath.getLastPathComponent ( ) );
        updateMappingTableLabel ( m_SaInfo );

        // When the table owned focus, its row selection is restored if the saved row still exists.
        // For example, with m_SelectedTableRow 4 and only 3 rows left, the selection is cleared.
        // If the table lacks focus, it asks for focus instead.
        if ( m_LastFocusedComponent != m_ClientTree )
        {
            if ( m_MappingTable.hasFocus ( ) )
            {
                if ( m_MappingTable.getRowCount ( ) > m_SelectedTableRow )
                {
                    m_MappingTable.setRowSelectionInterval ( 
                        m_SelectedTableRow, m_SelectedTableRow );
                }
                else
                {
                    m_MappingTable.clearSelection ( );                  
                }
            }
            else
            {
                m_MappingTable.requestFocus ( );
            }
        }
    } // notify

    // post table selection event
    public void handleMappingSelection ( ListSelectionEvent e )
    {
        // Ignores events while the selection is still adjusting and events that leave the table
        // empty of a selection. Otherwise it posts an event that carries the selected mapping's
        // volume type and role.
        LunMappingInfo mapping = null;
        SelectionEvent selection = null;
        VolumeRole role;
        String roleString = " Not a Volume";

        if ( ! e.getValueIsAdjusting ( ) )
        {
            if (m_MappingTable.getSelectionModel().getMinSelectionIndex() != -1)
            {
                // Clears the tree selection only when focus moves from the tree to the table, so
                // each view's selection stays exclusive of the other.
                if ( m_LastFocusedComponent != m_MappingTable )
                {
                    m_ClientTree.clearSelection ( );
                }
                m_LastFocusedComponent = m_MappingTable;
    
                // The table allows only one selected row, so the first selected object is the
                // whole selection.
                mapping = (LunMappingInfo) m_MappingTable.getSelectedObjects ( ) [ 0 ];
                role = mapping.getVolumeRole ( );
                selection = new SelectionEvent ( m_MappingTable, mapping.getVolumeType ( ), role, mapping, 100 );

                if ( Trace.isTracing ( 79 ) )
                {
                   if ( selection.getSelectionType ( ) == 1 )
                   {
                       roleString = " VolumeType: " + selection.getSelectedVolumeType ( ).toString ( ) +
                           " VolumeRoles: " + selection.getSelectedVolumeRole ( ).toString ( );
                   }
                   Trace.println ( 8,
                       "MappingView - Posting selection event type " +
                       selection.getSelectionType ( ) + roleString );

                }
                postSelectionEvent ( selection );            
            }
        }
    }

   public void closeMappingStartUpHelp ( )
   {
       if ( m_MappingInformationFrame != null )
       {
           // Records the window's checkbox before disposing it, so validateTopologyExists(Frame)
           // does not show the window again once the user has ticked it.
           m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected ( );
           m_MappingInformationFrame.dispose ( );
           m_MappingInformationFrame = null;
       }
   } // closeMappingStartUpHelp

    /**
    * posts a selection event to all selection listeners
    * @param e the selection event
    */
    private void postSelectionEvent ( SelectionEvent e )
    {
        // stored for the delete action
        m_CurrentSelection = e;

        // Every listener sees the same event object, in the order they were added.
        for ( int i = 0; i < m_SelectionListeners.size ( ); i++ )
            ((SelectionListener) m_SelectionListeners.elementAt ( i ) ) .actionPerformed ( e );
    
    } // postSelectionEvent


    /**
    * Create the root node of the array
    */
    private void createRootNode ( )
    {
        // Builds the root label from the array's user-assigned label, and uses the
        // unknown-array-name text when that label is empty.
        Object[] usernameobject = new Object[1]; 
        MappingTreeNode node;

        usernameobject[0] = m_SaInfo.getUserAssignedLabel ( );
        if ( ( (String) usernameobject[ 0 ] ).length ( ) < 1 )
        {
            usernameobject[ 0 ] = Resource.getString ( "UNKNOWN_ARRAY_NAME" );
        }

        node = new MappingTreeNode(  MessageFormat.format ( Resource.getString ( "ROOT_NODE_STORAGE_ARRAY" ), usernameobject ) );
        node.setType ( 0 );    // root node
        
        MappingTreeNode root = ( MappingTreeNode ) m_MappingTreeModel.getRoot();
        // Copies the new label into the existing root and fires nodeChanged, so the tree repaints
        // the root without the model being replaced.
        root.update ( node );
        m_MappingTreeModel.nodeChanged( root );
    } // createRootNode

   /**
    * build the mapping tree.
    * start at the root of the tree and recursively build based
    * on Cluster->Host->Port relationship
    */
    private void populateTree ( )
    {
        // Rebuilds the tree in a fixed order: root label, mappable volumes, default cluster,
        // SA-controlled clusters and their hosts under the default cluster, default-cluster hosts,
        // other clusters under the root, then the hosts that hang directly from the root.
        // Inherited mappings are copied from ancestors, so every parent must get its mappings
        // before its children are added.
        ClusterInfo clusters[];
        HostInfo hosts[];
        Object[] usernameobject = new Object[1]; 
        MappingTreeNode node;
        String nodeName;
        MappingTreeNode root;
        MappingTreeNode cluster;
        MappingTreeNode host;
        TreePath path;
        Enumeration enm;
        int currRow;

        // The whole tree is marked inactive first; every add below reactivates an equal existing
        // node, and removeInactiveChildNodes later removes the nodes that no longer appear in the
        // array data.
        node=null;  //temporary node

        /* put an inactive flag on all the nodes so we can trim the nodes that
         *  have been deleted
         */
        setChildNodesInactive ( null );

        //load new top of tree
        usernameobject[0] = m_SaInfo.getUserAssignedLabel ( );
        if ( ( (String) usernameobject[0] ).length ( ) < 1 )
        {
           usernameobject[0] = Resource.getString ( "UNKNOWN_ARRAY_NAME" );
        }

        node = new MappingTreeNode ( MessageFormat.format ( 
                    Resource.getString ( "ROOT_NODE_STORAGE_ARRAY" ), usernameobject ) );
        node.setType ( 0 );    // root node

        // The root's label is refreshed in place; the root is never removed by the sweep, because
        // removeInactiveChildNodes(null) only visits its children.
        root = (MappingTreeNode)m_MappingTreeModel.getRoot();
        root.update ( node );
        m_MappingTreeModel.nodeChanged ( root );

        //load new mappable volumes
        addMappableVolumes ( root );

        //add the default cluster
        node = new MappingTreeNode(  Resource.getString ( "TREE_DEFAULT_CLUSTER" ) );
        // The default cluster node holds the array's default mappings, and SA-controlled clusters
        // and SA-controlled hosts without a cluster are placed beneath it.
        node.setType ( 4 );    // default cluster node

        // The returned node may be an existing inactive node that was reused rather than the new
        // one, so later steps must use defaultCluster and not node.
        MappingTreeNode defaultCluster = addNodeToDataModel ( root, node );
        
        // Lets other threads run between the phases of a possibly long rebuild.
        Thread.yield ( );
        // load the mappings
        addVolumesToNode( defaultCluster );  //Add mapped volumes to cluster node 
        
        hosts = m_SaInfo.getHostInfos ( );
        clusters = m_SaInfo.getClusterInfos ( );

        // fist handle SA Clusters
        for ( int i=0; i < clusters.length; i++ )
        {
            // SA-controlled clusters go under the default cluster, so addVolumesToNode can copy
            // the default cluster's mappings into them as inherited mappings.
            if ( clusters[i].getIsSAControlled ( ) )
            {
                // add SA Controlled Cluster
                usernameobject[ 0 ] = clusters[ i ].getClusterLabel ( );
                nodeName = MessageFormat.format ( 
                    Resource.getString ( "CLUSTER_NODE_LABEL" ), usernameobject );
                
                node=new MappingTreeNode ( nodeName );
                node.setType ( 1 );    // cluster node
                node.setInfoObject ( clusters[i] );
                
                // Scrolls to the node when the returned node equals the new candidate node.
                cluster = addNodeToDataModel ( defaultCluster, node );
                if ( cluster.equals ( node ) )
                {
                    path = new TreePath ( node.getPath ( ) ); 
                    m_ClientTree.scrollPathToVisible ( path );
                } 

                // The cluster's own and inherited mappings must be in place before its hosts are
                // added, because each host collects the mappings of every ancestor.
                addVolumesToNode( cluster );  //Add mapped volumes to cluster node
               
                addHostsToHostGroup( cluster, hosts );  //Add hosts to cluster node
            } // sa controlled cluster
        }// for each cluster
        
        Thread.yield ( );
        // add the default cluster hosts
        addHostsToHostGroup( defaultCluster, hosts );

        // add none SA controlled clusters
        for ( int i = 0; i < clusters.length; i++ )
        {
            // Clusters that are not SA controlled sit directly under the root and inherit no
            // mappings.
            if ( ! clusters[i].getIsSAControlled ( ) )
            {
                // add non SA Controlled Cluster
                usernameobject[ 0 ] = clusters[ i ].getClusterLabel ( );
                nodeName = MessageFormat.format ( 
                    Resource.getString ( "CLUSTER_NODE_LABEL" ), usernameobject );
                
                node = new MappingTreeNode ( nodeName );
                node.setType ( 1 );    // cluster node
                node.setInfoObject ( clusters[i] );

                cluster = addNodeToDataModel( root, node );

                addVolumesToNode( cluster );  //Add mapped volumes to cluster node
                addHostsToHostGroup( cluster, hosts );  //Add hosts to cluster node
            }// handle all non sa controlled clusters
        }// for all clusters

        Thread.yield ( );

        // add the host group
        addHostsToHostGroup( root, hosts ); //add hosts directly to root of tree.

        Thread.yield ( );

        // Starts from the root's children and removes every node that none of the add steps above
        // reactivated.
        removeInactiveChildNodes ( null ); //top of tree needs trimming
        
        
        // On the first rebuild every top-level node is collapsed. Later rebuilds only expand the
        // root when it is collapsed, so the user's expansion state of deeper nodes is kept.
        if ( m_IsFirstTimeDisplayingTree )
        {
            // collapse all the nodes in the tree rooted by this tree node on first populate
            m_IsFirstTimeDisplayingTree = false;
            for ( enm = root.children ( );
                  enm.hasMoreElements ( ); ) 
            {
                MappingTreeNode tn = ( MappingTreeNode ) enm.nextElement ( );
                path = new TreePath ( m_MappingTreeModel.getPathToRoot ( tn ) );
                m_ClientTree.collapsePath ( path );
            }            
        }
        else if ( !m_ClientTree.isExpanded ( 0 ) )
        {
            m_ClientTree.expandRow ( 0 );
        }
        
    } // populateTree


    /**
     * add mappings to each node in the tree
     * @param node to load mappings into
     */
    private void addVolumesToNode ( MappingTreeNode node )
    {
        // Fills a node's mapping list according to its type: cluster, host and default cluster
        // nodes get mappings, and nodes of any other type are left untouched. Inherited mappings
        // are added before the node's own mappings.
        VolumeInfo[]        volumes;
        ClusterInfo         cluster;
        LunMappingInfo[]    mappings = new LunMappingInfo[ 0 ];
        LunMappingInfo[]    inheritedMappings = null;
        Vector              inheritedTempVector = new Vector();

        // Cleared on every call, so a node that has lost all of its own mappings stops being a
        // partition node after the next rebuild.
        node.setPartitionNode ( false );
        switch ( node.getType ( ) )
        {
            case 1:    // cluster node
                /**
                 * get the mappings for the cluster
                 */
                cluster = (ClusterInfo) node.getInfoObject ( );
                // Only SA-controlled clusters take over their parent's mappings, and that parent
                // is the default cluster node.
                if ( cluster.getIsSAControlled ( ) )
                {
                    inheritedMappings = ( (MappingTreeNode) node.getParent ( ) ).getLunMappings ( );
                }
                mappings = cluster.getMappings ( m_SaInfo );
            
                break;

            case 2:    // host node
                /**
                 * get the mappings on the host
                 */
                HostInfo host = (HostInfo) node.getInfoObject ( );
                mappings = host.getMappings ( m_SaInfo );

                // Walks up from the host's parent until it reaches the root, which has type 0. A
                // host inside a cluster therefore inherits the cluster's mappings and, when the
                // cluster is SA controlled, the default cluster's mappings too.
                MappingTreeNode grandparent = (MappingTreeNode) node.getParent ( );

                /**
                 * walk up the tree adding the mappings of all ancestors below the root
                 */
                while ( grandparent.getType ( ) != 0 )
                {
                    inheritedMappings = grandparent.getLunMappings ( );

                    for ( int i = 0; i < inheritedMappings.length; i++ )
                    {
                        // Vector.contains uses equals, so a mapping reached through more than one
                        // ancestor is inherited only once.
                        if ( ! inheritedTempVector.contains ( inheritedMappings[ i ]  ) )
                        {
                            inheritedTempVector.addElement ( inheritedMappings[ i ] );
                        }
                    }
                    grandparent = (MappingTreeNode) grandparent.getParent ( );
                }

                inheritedMappings = new LunMappingInfo [ inheritedTempVector.size ( ) ];
                inheritedTempVector.copyInto ( inheritedMappings );
                break;

            case 4:    // default cluster node
                
                // The default cluster takes the array-wide default mappings and never inherits
                // any.
                mappings = LunMappingInfo.getDefaultMappings ( m_SaInfo );
                break;
        
            default:
                // Other node types keep their existing mapping lists and partition flag is already
                // cleared.
                return;
        }
        /**
         * if we have any inherited lun mappings, we must add these also
         */
        if ( inheritedMappings != null )
        {
            for ( int i = 0; i < inheritedMappings.length; i++ )
            {
                node.addMappedVolume ( inheritedMappings[ i ] );
            }
        }
        /**
         * add all the mappings on the node.
         */
        for ( int i = 0; i < mappings.length; i++ )
        {
            // The partition flag is set only when the node has at least one mapping of its own and
            // is not the default cluster. Inherited mappings alone never set it.
            if ( i == 0 )
            {
                if ( node.getType ( ) != 4 )
                {
                    if ( mappings.length > 0 )
                    {
                        node.setPartitionNode ( true );
                    }
                }
            }
            node.addMappedVolume ( mappings[ i ] );
        }

    }// addVolumesToNode


    /**
     * add the host ports to the host
     * @param parent host node to be parent of the host port nodes
     */
    private void addHostPortsToHosts ( MappingTreeNode parent )
    {
        // Adds a host port group under the host holding one node per port whose host reference
        // equals this host's reference. The host's mappings must already be loaded, because they
        // are copied onto the group node.
        LunMappingInfo[] mappings;
        HostPortInfo[] hostports;

        // At this point the host's mappings include those inherited from its ancestors, because
        // addHostsToHostGroup calls addVolumesToNode before this method.
        mappings = parent.getLunMappings ( );
        
        Vector nodevector = null;
        Object[] usernameobject = new Object[1]; 
        MappingTreeNode node; 
        MappingTreeNode hostPortGroup;

        TreePath path;
       
        node=null;  //temporary node

        nodevector=new Vector ( );
       
        HostInfo hostInfo = (HostInfo) parent.getInfoObject ( );
        ManagementObjectReference objref = hostInfo.getReference ( );
        hostports = m_SaInfo.getHostPortInfos ( );

        for ( int i=0; i < hostports.length; i++ )
        {
            HostPortInfo hostPort = hostports[i];
            ManagementObjectReference compareref = hostPort.getHostRef ( );
           
            // Ports are matched to the host through ManagementObjectReference.equals, not through
            // object identity.
            if ( objref.equals ( compareref ) )
            {   
                // found a hostport define to us
                usernameobject[0] = hostPort.getHostPortLabel ( );
                String nodename = MessageFormat.format ( 
                    Resource.getString ( "PORT_NODE_LABEL" ), usernameobject );
                
                node = new MappingTreeNode ( nodename );
                node.setType ( 3 );    // port node
                node.setInfoObject ( hostPort );
                
                nodevector.addElement ( node );
            }
        }

        // A host with no ports gets no port group node, so its inactive group from an earlier
        // rebuild is removed by the sweep.
        if ( nodevector.size ( ) > 0 )
        {
            hostPortGroup = new MappingTreeNode ( Resource.getString ( "NODE_HOST_PORT_GROUP" ) );
            hostPortGroup.setType ( 9 );    // host port group node
            hostPortGroup.setHostOnHostPortGroup ( hostInfo );

            MappingTreeNode hostPortGroupNode = addNodeToDataModel ( parent, hostPortGroup );

            /**
             * inherit up any hosts mappings
             */
            for ( int i = 0; i < mappings.length; i++ )
            {
                // The group copies the host's mappings, because a port node shows the mappings of
                // its parent group node in the table.
                hostPortGroupNode.addMappedVolume ( mappings[ i ] );
            }

            MappingTreeNode[] nodearray = new MappingTreeNode[ nodevector.size ( ) ];
            nodevector.copyInto ( nodearray );
         
            for ( int i=0; i < nodearray.length; i++ )
            {
                MappingTreeNode childNode = addNodeToDataModel ( hostPortGroupNode, nodearray[ i ] );

                if ( childNode.equals ( nodearray[ i ] ) )
                {
                    path = new TreePath ( nodearray [ i ].getPath ( ) ); 
                    m_ClientTree.scrollPathToVisible ( path );
                }
            
            } // for adding node array
        } // if we have any port nodes
        
    }// addHostPortsToHosts

    //takes a list of hosts and adds appropriate ones to the current node
    private void addHostsToHostGroup ( MappingTreeNode parent, HostInfo[] hosts )
    {
        // Adds a host node, with its mappings and ports, for each host that belongs under the
        // given parent. Only cluster, default cluster and root parents can receive hosts.
        Vector nodevector;
        Object[] usernameobject = new Object[1]; //Object wrapper to pass to MessageFormat 
        MappingTreeNode node;

        TreePath path;
        nodevector = null;
        node = null;    //temp node

        ClusterInfo cluster = null;
        if ( parent.getType ( ) == 1 )
        {
            cluster = (ClusterInfo) parent.getInfoObject ( );
        }
            
        // selects the hosts that belong under the parent node
        for ( int i=0; i < hosts.length; i++ )
        {
            HostInfo hostInfo = hosts[i];
            
            // The cluster test uses reference equality, and cluster is null unless the parent is a
            // cluster node. For example, a host with no cluster that is SA controlled goes under
            // the default cluster (type 4), while a host with no cluster that is not SA controlled
            // goes under the root (type 0).
            if ( cluster == hostInfo.getClusterInfo ( ) &&
                 ( parent.getType ( ) == 1 ||
                   ( parent.getType ( ) == 4 && hostInfo.getIsSAControlled ( ) ) ||
                   ( parent.getType ( ) == 0 && ! hostInfo.getIsSAControlled ( ) ) ) )
            { 
                // matching host
                usernameobject[0] = hosts[i].getHostLabel ( );
                
                String hostNodeName = MessageFormat.format ( 
                    Resource.getString ( "HOST_NODE_LABEL" ), usernameobject ); 
                
                node = new MappingTreeNode ( hostNodeName );
                node.setType ( 2 );    // host node
                node.setInfoObject ( hostInfo );
                
                MappingTreeNode hostNode = addNodeToDataModel ( parent, node );
                if ( hostNode.equals ( node ) )
                {
                    path = new TreePath ( node.getPath ( ) ); 
                    m_ClientTree.scrollPathToVisible ( path );
                } 

                // Mappings must be added before the ports, because addHostPortsToHosts copies the
                // host node's mapping list onto the port group.
                addVolumesToNode ( hostNode );  //Add mapped volumes to host node

                addHostPortsToHosts ( hostNode ); //Add host ports to host node
            }
        }
    } //addHostsToHostGroup


    /**
     * adds the mappable volumes group node and its volumes to the parent
     * @param parent
     */
    private void addMappableVolumes ( MappingTreeNode parent )
    {
        // Builds the mappable volumes group from the main frame's sorted map, so the volume nodes
        // appear in key order. Only the first slot of usernameobject is filled.
        Object[] usernameobject = new Object[3]; 
        Object infoObj;
        String nodeName;
        MappingTreeNode node;

        TreeMap mappableVolumes = m_Parent.getSortedMappableVolumes ( );
        node = null;

        m_MappableVolumes = new MappingTreeNode( Resource.getString ( "NODE_MAPPABLE_VOLUMES" ) );
        m_MappableVolumes.setType ( 5 );    // mappable group node
        // The field is replaced by the node that is actually in the tree, which is the reused
        // inactive group after the first rebuild.
        m_MappableVolumes = addNodeToDataModel ( parent, m_MappableVolumes );
        // Counts every key in the map, and canDefineMappings and getNumMappableVolumes report this
        // count.
        m_NumMappableVolumes = mappableVolumes.size ( );
        
        Set keyset = mappableVolumes.keySet ( );
        
        for ( Iterator keysit = keyset.iterator ( ); keysit.hasNext ( ); )
        {
            MappableVolumeKey  key = (MappableVolumeKey) keysit.next ( );
         
            // Use the MappableVolumeKey type to determine which kind of 
            // MappingTreeNode to create for the infoObject member.

            usernameobject [ 0 ] = key.getUserLabel ( );

            nodeName = MessageFormat.format ( 
                Resource.getString ( "NODE_VOLUME_SINGLE_MAPPING" ), usernameobject );

            node = new MappingTreeNode( nodeName );

            // A key type of 0 gives a regular mappable volume node; any other key type gives a
            // snapshot node, which handleClientSelection later casts to SnapshotVolumeInfo.
            if ( key.getType ( ) == 0 )
            {
                node.setType ( 20 );    // mappable volume node
            }
            else
            {
                node.setType ( 21 );    // mappable snapshot volume node
            }                

            infoObj = key.getInfoObject ( );
            node.setInfoObject ( infoObj );

            addNodeToDataModel ( m_MappableVolumes, node );
        }
    }// addMappableVolumes
    
      
    
    /**
     * add new JTree node
     * if an inactive equal node exists under the parent it is updated and
     * reactivated, otherwise the node is added
     * @param parent the parent node
     * @param node the node to add
     * @return the node that is now in the tree
     */
    private MappingTreeNode addNodeToDataModel( MappingTreeNode parent,
                                                               MappingTreeNode node )
    {
        // Looks only at inactive children, so a node already reactivated during this rebuild is
        // never reused twice. The first inactive child equal to the candidate is updated with the
        // candidate's data and reactivated; if there is none, the candidate is appended as the
        // last child.
        MappingTreeNode match = null;

        for ( int i = 0; i < parent.getChildCount ( ); i++ )
        {
            match = (MappingTreeNode)parent.getChildAt( i );

            if ( !match.isActive ( ) )
            {
                if ( match.equals( node ) )
                {
                     /*
                     * this method will update the previous match with new data
                     * it will not care if the data has changed.
                     */
                    match.update( node );
                    match.setActive( true );
                    // The model is told about a change only when isDifferent reports one, which
                    // avoids repainting nodes whose data stayed the same.
                    if ( match.isDifferent ( node ) )
                    {
                        m_MappingTreeModel.nodeChanged( match );
                    }
                    return match;
                }
            }
        }

        // New nodes go at the end of the parent's children, so their order follows the order in
        // which populateTree adds them.
        m_MappingTreeModel.insertNodeInto( node,
                                           parent,
                                           parent.getChildCount ( ) );
        return node;
    }// addNodeToDataModel


    // marks the node and all its descendants inactive
    private void setChildNodesInactive ( MappingTreeNode parent )
    {
        // A null argument means the root. The recursion covers the whole subtree, so the root
        // itself is marked inactive too.
        MappingTreeNode node = null;

        if ( null == parent )
        {
           node = (MappingTreeNode) m_MappingTreeModel.getRoot();
        }
        else
        {
           node = parent;
        }
           
        node.setActive( false );
        for ( int i = 0; i < node.getChildCount ( ); i++ )
        {
            setChildNodesInactive ( ( MappingTreeNode )node.getChildAt( i ) );
        }
    }// setChildNodesInactive


    // remove an inactive node from tree , used when array topology changes
    private void removeInactiveChildNodes ( MappingTreeNode parent )
    {
        // A null argument means: visit each child of the root. Children are visited from the last
        // index down, so removing a node does not shift the indices still to be visited.
        MappingTreeNode node=null;
        MappingTreeNode removeNode=null;

        if ( null == parent )
        {
            MappingTreeNode root = (MappingTreeNode)m_MappingTreeModel.getRoot();
            for (int i = m_MappingTreeModel.getChildCount(root)-1; i > -1; 
                removeInactiveChildNodes((MappingTreeNode)m_MappingTreeModel.getChild(root, i)), i--);
        }
        else
        {
            if ( !parent.isActive( ) )
            {
                // Nodes are removed only while a selection path is recorded; the constructor
                // records one, so this holds once the view is built.
                if ( null != m_SelectedTreePath )
                {
                    // When the selected node is removed, the selection moves to a nearby row so
                    // the tree does not end up with nothing selected.
                    if ( parent == m_SelectedTreeNode )
                    {
                        /**
                         * The selected node is being removed. Capture the row of its parent
                         * so the selection can be moved to a nearby node after the removal.
                         */
                        TreePath parentPath = m_SelectedTreePath.getParentPath ( );
                        int parentRow = 0, postDeleteRow = 0;
                        
                        parentRow = m_ClientTree.getRowForPath ( parentPath );
                        TreeNode parentNode = parent.getParent ( );
                        removeNode = parent;
                        //remove the the volume mapping representation
                        removeVolumeNode ( removeNode ); 

                        // The child count is read after the removal. With the parent at row 3 and
                        // two children left, row 5 is selected when the tree has more than 5 rows;
                        // otherwise the parent itself is selected.
                        postDeleteRow = parentRow + parentNode.getChildCount ( );
                        if ( postDeleteRow < m_ClientTree.getRowCount ( ) )
                        {
                            m_ClientTree.setSelectionRow ( postDeleteRow );
                        }
                        else
                        {
                            m_ClientTree.setSelectionPath ( parentPath );
                        }                        
                    }
                    else
                    {
                        removeVolumeNode ( parent ); 
                    }
                }
            } // node not active				
            else
            {
                // An active node stays in the tree and its children are checked from the last
                // index down; an inactive node is removed together with its whole subtree, so its
                // children are not visited.
                for ( int j = m_MappingTreeModel.getChildCount ( parent ) - 1; j > -1; 
                    removeInactiveChildNodes ( (MappingTreeNode)m_MappingTreeModel.getChild ( parent, j ) ),j--);
            }//else
        }// parent null
    }// removeInactiveChildNodes

    /**
     * removes the node from the model
     * @param nodeToBeRemoved
     */
    void removeVolumeNode ( MappingTreeNode nodeToBeRemoved )
    {
        m_MappingTreeModel.removeNodeFromParent ( nodeToBeRemoved );
    }// removeVolumeNode

   
   /**
    * post selection changes based on tree changes
    * @param e the tree selection event
    */
    public void handleClientSelection ( TreeSelectionEvent e )
    {
        // Updates the table and the saved tree path when the tree has a real selection. It then
        // builds a SelectionEvent from the selected node's type and posts it, and a node type
        // without its own case gets a generic event.
        TreePath selectedPath;
        SelectionEvent selection = null;
        VolumeRole volumeRole = new VolumeRole();
        VolumeType volumeType = new VolumeType();
        HostInfo hostInfo;
        String roleString = " Not a volume ";

        selectedPath = e.getPath ( );

        // A new tree selection starts the table at row 0, unless the table was the last focused
        // view.
        if ( m_LastFocusedComponent != m_MappingTable )     
        {
            m_SelectedTableRow = 0;
        }        
       
        //Check for null and empty selection to maintain correct tree focus ordering
        if ( ( selectedPath != null ) &&
             ( ! m_ClientTree.isSelectionEmpty ( ) ) )
        {
            m_SelectedTreeNode = (MappingTreeNode) selectedPath.getLastPathComponent ( );
            
            // The table selection is cleared when focus moves from the table to the tree or when a
            // different node is selected. Re-selecting the same node while the tree is focused
            // keeps the table selection.
            if ( m_LastFocusedComponent != m_ClientTree ||
                 m_SelectedTreePath == null ||
                 m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent ( ) )
            {
                m_MappingTable.clearSelection ( );  
                m_LastFocusedComponent = m_ClientTree;          
            }
            m_SelectedTreePath = selectedPath;
            m_MappingTableModel.showAssociatedMappings ( m_SelectedTreeNode );
        }
                
        // A null path ends the call here; a non-null path with an empty tree selection still posts
        // an event for the path's last node.
        if ( selectedPath == null )
        {
            return;
        }
        
        // build the selection event for the selected node
        m_SelectedTreeNode = (MappingTreeNode)selectedPath.getLastPathComponent ( );
        
        switch ( m_SelectedTreeNode.getType ( ) )
        {
            case 0:    // storage array node
                selection = new SelectionEvent ( m_ClientTree, 
                    8, 100 );
                break;
            case 1:    // cluster node
                ClusterInfo clusterInfo = (ClusterInfo) m_SelectedTreeNode.getInfoObject ( );
                selection = new SelectionEvent ( m_ClientTree, clusterInfo );
                break;
            case 4:    // default cluster node
                selection = new SelectionEvent ( m_ClientTree, 
                    11, 100 );
                break;
            case 2:    // host node
                hostInfo = (HostInfo) m_SelectedTreeNode.getInfoObject ( );
                selection = new SelectionEvent ( m_ClientTree, hostInfo );
                break;
            case 9:    // host port group node
                hostInfo = m_SelectedTreeNode.getHostOnHostPortGroup ( );
                selection = new SelectionEvent ( 
                    m_ClientTree, hostInfo, 15, 100 );
                break;
 
            case 3:    // port node
                HostPortInfo port = (HostPortInfo) m_SelectedTreeNode.getInfoObject ( );
                selection = new SelectionEvent ( m_ClientTree, port );
                break;
            case 5:    // mappable group node
                selection = new SelectionEvent ( m_ClientTree, 
                    13, 100 );
                break;
                    
            case 20:    // mappable volume node
                
                VolumeInfo volInfo = (VolumeInfo) m_SelectedTreeNode.getInfoObject ( );
                volumeRole.addRole( 10 );
                selection = new SelectionEvent ( 
                    m_ClientTree, volumeType, 
                    volumeRole, volInfo, 100 );
                    
                break;

            case 21:    // mappable snapshot volume node
                
                // cast the MappingTreeNode to a SnapshotVolumInfo object, so the snapshot volume's MappableType
                // can be determined
                SnapshotVolumeInfo mappableSnapshotVolumeInfo = (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject ( );
                // A fresh role object is used here instead of the one made at the top of the
                // method; the volume type object is shared by all cases.
                volumeRole = new VolumeRole();
                volumeRole.addRole( 10 );
                volumeType.setType( 1 );
                selection = new SelectionEvent ( 
                    m_ClientTree, volumeType, volumeRole,  mappableSnapshotVolumeInfo, 
                    100 );
                
                break;

            case 22:    // mappable access volume node
                
                // cast the MappingTreeNode to an AccessVolumeInfo object, so the access volume's MappableType
                // can be determined
                AccessVolumeInfo mappableAccessVolumeInfo = (AccessVolumeInfo)m_SelectedTreeNode.getInfoObject ( );
                volumeRole = new VolumeRole();
                volumeRole.addRole( 10 );
                volumeType.setType( 2 );
                selection = new SelectionEvent ( 
                    m_ClientTree, volumeType, volumeRole, mappableAccessVolumeInfo, 
                    100 );
                
                break;

            default:
        }

        // Node types without a case above, such as any type not listed, still produce an event, so
        // listeners are told that the selection changed.
        if ( null == selection )
        {
            selection = new SelectionEvent ( 
                    m_ClientTree, 1000, 100 );
        }
        
        
        // The trace text adds the volume type and role only for events whose selection type is 1.
        if ( Trace.isTracing ( 79 ) )
        {
            if ( selection.getSelectionType ( ) == 1 )
            {
                roleString = " VolumeType: " + selection.getSelectedVolumeType ( ).toString ( ) +
                    " VolumeRoles: " + selection.getSelectedVolumeRole ( ).toString ( );
            }

            Trace.println ( 8,
                "MappingView - Posting selection event type " +
                selection.getSelectionType ( ) + roleString );
        }
        postSelectionEvent ( selection );
                
    } // handleClientSelection

 
   
    /**
     * get the number of mappable volumes in the storage array
     * @return the number of mappable volumes.
     */
    public int getNumMappableVolumes ( )
    {
        return m_NumMappableVolumes;
    }
    
    
    /*
     * returns true if there are mappable volumes, or if an access volume can still
     * be mapped to the default mapping group or through any of the host ports.
     */
    public boolean canDefineMappings ( )
    {
        // True when at least one mappable volume exists; otherwise the result depends on
        // canMapAccessVolume for the default group and then for each host port, stopping at the
        // first true.
        HostPortInfo [] hostPorts = m_Facade.getStorageArrayInfo ( ).getHostPortInfos ( );
        
        if ( m_NumMappableVolumes > 0 )
        {
            return true;
        }
        
        boolean onePortIsNonStandardTargetSet = canMapAccessVolume ( null );
        
        for ( int currentPort = 0; 
              !onePortIsNonStandardTargetSet && ( currentPort < hostPorts.length ); 
              currentPort++ )
        {
            onePortIsNonStandardTargetSet = canMapAccessVolume ( hostPorts [ currentPort ] );
        }
        
       return onePortIsNonStandardTargetSet;
    }

    /*
     * checks whether an access volume may still be mapped to the default mapping group
     * (null host port), or to the cluster or host of the given host port.
     */
    private boolean canMapAccessVolume ( HostPortInfo hostPort )
    {
        // Starts from whether the default group has a UTM mapping; the null-port case returns the
        // negation of this value unchanged.
        boolean canMapAccessVolume = LunMappingInfo.hasDefaultGroupUTMMapping ( 
            m_Facade.getStorageArrayInfo ( ) );
       
        if ( hostPort == null )
        {
            ; // canMapAccessVolume has already been set to this value
        } // if
        else if ( hostPort.getHostInfo ( ).getClusterInfo ( ) != null )
        {
            // For a port whose host is in a cluster, a UTM mapping counts as present if any host
            // of the cluster has one, if the cluster itself has one, or if the cluster is SA
            // controlled and the default group has one.
            ClusterInfo cluster = hostPort.getHostInfo ( ).getClusterInfo ( );
            boolean hostsUTM = false;
            
            // check to see if any host in the cluster has a UTM mapping
            for ( int currentHost = 0; 
                  currentHost < cluster.getChildCount ( m_Facade.getStorageArrayInfo ( ) ); 
                  currentHost++ )
            {
                if ( cluster.getChild ( m_Facade.getStorageArrayInfo ( ), 
                    currentHost ).hasUTMMapping ( m_Facade.getStorageArrayInfo ( ) ) )
                {
                    hostsUTM = true;
                   
                    break;                    
                } // if
            } // for
            
            /*
             * a UTM mapping exists if any host of the cluster has one, the cluster itself
             * has one, or the cluster is SA controlled and the default group has one
             */
            canMapAccessVolume = hostsUTM ||
                cluster.hasUTMMapping ( m_Facade.getStorageArrayInfo ( ) ) || 
                ( canMapAccessVolume && cluster.getIsSAControlled ( ) );
        } // else if
        else
        {
            /*
             * a UTM mapping exists if the host has one, or the host is SA controlled
             * and the default group has one
             */
            canMapAccessVolume = hostPort.getHostInfo ( ).hasUTMMapping ( m_Facade.getStorageArrayInfo ( ) ) ||
                ( canMapAccessVolume && hostPort.getHostInfo ( ).getIsSAControlled ( ) );
        } // else
        
        // The result is true when no UTM mapping was found. For example, a port whose host sits in
        // an SA-controlled cluster, with no host or cluster UTM mapping but a default-group one,
        // yields false.
        return !canMapAccessVolume;
    } // canMapAccessVolume
    
    
    /*
     * returns the maximum number of mappings per volume that are currently visibile to 
     * the user in the GUI
     */
    public static int getMaxGUIMappingsPerVolume ( )
    {
        return MAX_GUI_MAPPINGS_PER_VOLUME;
    } // getMaxGUIMappingsPerVolume

    /**
     * Handles the Delete key: it gives the mappings handler the most recently posted selection,
     * saves it, and then deletes the selected node.
     */
    class DeleteListener implements ActionListener
    {
        public void actionPerformed ( ActionEvent e )
        {
           // The handler's selection setters are reached through AbstractActionMenuHandler, so
           // MappingsMenuHandler has to be a subclass of it for this cast to succeed.
           AbstractActionMenuHandler amh = (AbstractActionMenuHandler)m_MappingsHandler;
           amh.setCurrentSelectionEvent ( m_CurrentSelection );
           amh.saveSelectionEvent ( );
           m_MappingsHandler.deleteSelectedNode ( );
        }  
    } // DeleteListener


    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers such as
     * getColumnClass need no try block.
     */
    static Class classForName ( String x )
    {
        try{ return Class.forName ( x ); } catch ( ClassNotFoundException cnf )
            { throw new NoClassDefFoundError ( cnf.getMessage ( ) ); }
    }

    /**
     * A tree whose tooltip depends on the node under the pointer: port nodes show their host type,
     * default cluster nodes warn about restricted host types, and the storage array node shows its
     * status.
     */
    static class MappingTree extends ToolTipJTree
    {
        private final MappingView mv;

        public MappingTree ( MappingView m, DefaultTreeModel model )
        {
            super ( model );
            mv = m;
        } // MappingTree

        

        public String getToolTipText ( MouseEvent e )
        {
            // A result of -1 means no row is under the pointer, and then no tooltip is shown.
            int selRow = getRowForLocation ( e.getX ( ), e.getY ( ) );
            StringBuffer text = new StringBuffer ( );
            TreePath path;
            MappingTreeNode treeNode;
            HostPort port;
            Object obj;
            
            if ( -1 == selRow )
            {
                return null;
            }

            path = getPathForLocation ( e.getX ( ), e.getY ( ) );
                
            obj = path.getLastPathComponent ( );

            if ( ! ( obj instanceof MappingTreeNode ) )
            {
                return null;
            }

            treeNode = (MappingTreeNode) obj;

            switch ( treeNode.getType ( ) )
            {
                case 3:    // port node
                    port = (HostPort) treeNode.getInfoObject ( );
                    // With no port types known, the port case falls through into the restricted
                    // host type check below.
                    if ( mv.m_PortTypes.length > 0 )
                    {
                        // Indexes outside the array give the not-available text. With three port
                        // types, index 3 or -1 gives that text, while index 2 gives the third
                        // formatted entry.
                        if ( ( (HostPortInfo) port ).getHostPortTypeIndex ( ) < 0 ||
                            ( (HostPortInfo) port ).getHostPortTypeIndex ( ) >= mv.m_PortTypes.length )
                        {
                            return SamResource.getString ( "TOOLTIP_HOST_TYPE_NOT_AVAILABLE" );
                        }
                        else
                        {
                            return mv.m_PortTypes [ ( (HostPortInfo) port ).getHostPortTypeIndex ( ) ];
                        }
                    }
                    // without port types, continue with the restricted host type check

                case 4:    // default cluster node
                    if ( MappingUtil.hasRestrictedHostPorts ( mv.m_Facade.getStorageArrayInfo ( ), treeNode ) )
                    {
                        return Resource.getString ( "TOOLTIP_RESTRICTED_HOST_TYPES" );
                    }
                    break;

		         case 0:    // storage array node
                    // Fixing takes precedence over needs attention, which takes precedence over
                    // optimal; the firmware-ready text is then added after whichever status was
                    // chosen.
                    if ( mv.m_Facade.getStorageArrayInfo ( ).getSaData ( ).getFixing ( ) )
                    {
                        text.append ( SamResource.getString ( "FIXING_TOOLTIP" ) );
                    }
                    else if ( mv.m_Facade.getStorageArrayInfo ( ).getSaData ( ).getNeedsAttention ( ) )
                    {
                        text.append ( SamResource.getString ( "NEEDS_ATTENTION_TOOLTIP" ) );
                    }
                    else
                    {
                        text.append ( SamResource.getString ( "OPTIMAL" ) );
                    }
                    if ( mv.m_Facade.getStorageArrayInfo ( ).isStagedAreaValid ( ) )
                    {
                        text.append ( SamResource.getString ( "AND_FIRMWARE_READY" ) );
                    }
                    return text.toString ( );

                default:
            }

            return null;
        }

    } // mappingtree

    /**
     * Turns each LunMappingInfo row into the five column values and, through
     * showAssociatedMappings, chooses which mappings the table shows for a tree node.
     */
    static class MappingTableModel extends SortEnabledTableModel
    {
        /**
         * Cached Class objects, filled on first use and shared by every instance of the model.
         */
        static Class integerClass, stringClass;
        private final MappingView mv;

        MappingTableModel ( MappingView m )
        {
            mv = m;
        } // MappingTableModel

                   
        public int getColumnCount ( )
        {
            return COLUMN_COUNT;
        } // getColumnCount
        

        /**
         * Any column outside the five constants gets an empty name.
         */
        public String getColumnName ( int col )
        {
            switch ( col )
            {
                case VOLUME_NAME_COLUMN:
                    return Resource.getString ( "MAPPING_HEADER_VOLUMENAME" );
                case SCOPE_COLUMN:
                    return Resource.getString ( "MAPPING_HEADER_SCOPE" );
                case LUN_COLUMN:
                    return Resource.getString ( "MAPPING_HEADER_LUN" );
                case VOLUME_CAPACITY_COLUMN:
                    return Resource.getString ( "MAPPING_HEADER_VOLUMECAPACITY" );
                case VOLUME_TYPE_COLUMN:
                    return Resource.getString ( "MAPPING_HEADER_VOLUMETYPE" );
            }

            return "";
        } // getColumnNames
 
        
        /**
         * The LUN column reports Integer and every other column String, which also picks the
         * renderer that the view registers for each class.
         */
        public Class getColumnClass ( int col )
        {
            if ( col == LUN_COLUMN )
            {
                return integerClass == null ?
                    integerClass =
                        classForName ( "java.lang.Integer" )
                    : integerClass;
            }
            else
            {
                return stringClass == null ?
                    stringClass =
                        classForName ( "java.lang.String" )
                    : stringClass;
                    
             }
        } // getColumnClasses


        /**
         * called by SortEnabledTableModel.getValueAt () 
         */
        protected Object getColumnAt ( Object obj, int col )
        {
            // Gets a single cell value for a mapping. Combinations not handled below, such as a
            // scope element that is neither a cluster, a host nor null, give null.
            LunMappingInfo mapping = ( LunMappingInfo ) obj;
            TopologyElement element = mapping.getTopologyElement ( );
            Object args[] = new Object [ 1 ];

            // mapping types: 0 ghost, 1 standard, 2 access, 3 snapshot volume
            switch ( col )
            {
                case VOLUME_TYPE_COLUMN:
                    switch ( mapping.getMappingType ( ) )
                    {
                        case 0:
                            return Resource.getString ( "GHOST_VOLUME" );
                        case 1:
                            return Resource.getString ( "STANDARD_VOLUME" );
                        case 2:
                             return Resource.getString ( "ACCESS_VOLUME" );
                        case 3:
                            // A snapshot whose base or repository volume is a ghost volume is
                            // shown as a missing snapshot rather than a plain snapshot.
                            if ( JALUtil.isGhostVolumeInfo ( 
                                     mapping.getSnapshotVolumeInfo ( ).getBaseVolumeInfo ( ) ) ||
                                 JALUtil.isGhostVolumeInfo ( 
                                     mapping.getSnapshotVolumeInfo ( ).getRepositoryVolumeInfo ( ) ) )
                            {
                                return Resource.getString ( "MISSING_SNAPSHOT_VOLUME" );
                            }
                            else
                            {
                                return Resource.getString ( "SNAPSHOT_VOLUME" );
                            }
                    } 
                      
                    return "";

                // A null topology element means the mapping belongs to the default cluster.
                case SCOPE_COLUMN:
                    if ( element instanceof ClusterInfo )
                    {
                        ClusterInfo cluster = (ClusterInfo) element;
                        args [ 0 ] = cluster.getClusterLabel ( );
                        return MessageFormat.format ( Resource.getString ( "MAPPING_SCOPE_CLUSTER" ), args );
                    }   
                    else if ( element instanceof HostInfo )
                    {
                        HostInfo host = (HostInfo)element;
                        args [ 0 ] = host.getHostLabel ( );
                        return MessageFormat.format ( Resource.getString ( "MAPPING_SCOPE_HOST" ), args );
                    }
                    else if ( element == null )
                    {
                        return Resource.getString ( "MAPPING_SCOPE_DEFAULT_CLUSTER" );
                    }
                    break;

                // The cases fall through: a standard mapping without volume info goes on to the
                // ghost and snapshot checks, and when none of them applies the cell is empty.
                case VOLUME_CAPACITY_COLUMN:
                    switch ( mapping.getMappingType ( ) )
                    {
                        case 1:
                            if ( mapping.getVolumeInfo ( ) != null )
                            {
                                return Resource.createCapacityString ( mapping.getVolumeInfo ( ).getCapacity ( ) );
                            }
                        case 0:
                            if ( mapping.getGhostVolumeInfo ( ) != null )
                            {
                                return Resource.getString ( "UNKNOWN" );
                            }
                        case 3:
                            if ( mapping.getSnapshotVolumeInfo ( ) != null )
                            {
                                return Resource.createCapacityString ( mapping.getSnapshotVolumeInfo ( ).getExtentSize ( ) );
                            }
                    }
                    return "";
                // Returned as an Integer to match getColumnClass for this column.
                case LUN_COLUMN:
                    return new Integer ( mapping.getLun ( ) );

                // Ghost volumes show their world wide name. Access mappings, and standard mappings
                // without volume info, reach the access volume display label after the switch.
                case VOLUME_NAME_COLUMN:
                    switch ( mapping.getMappingType ( ) )
                    {
                        case 0:
                            return mapping.getGhostVolumeInfo ( ).getWorldWideNameString ( );
                        case 1:
                            if ( mapping.getVolumeInfo ( ) != null )
                            {
                                return mapping.getVolumeInfo().getUserAssignedLabel ( );
                            }
                            break;
                        case 3:
                            if ( mapping.getSnapshotVolumeInfo ( ) != null )
                            {
                                return mapping.getSnapshotVolumeInfo().getUserAssignedLabel ( );
                            }
                            return null;
                        case 2:
                            break;
                        default:
                            return null;
                    }
                    return mapping.getAccessVolumeInfo ( ).getDisplayLabel ( );
            }

            return null;
        } // getColumnAt

        /**
        * find all the mappings of the node and populate the
        * table model with them.
        */
        public void showAssociatedMappings ( MappingTreeNode node )
        {
            // Chooses the mappings for the node's type, drops mappings the node's host ports
            // cannot reach, and hands the rest to setData. Both shared vectors are emptied first,
            // so a null node or a type with no mappings leaves an empty table.
            LunMappingInfo[] mappings = null;
            String name = null;

            boolean hasRestrictedHostPorts = false;
            boolean isSAControlled = false;

            mv.m_SelectedMappings.removeAllElements ( );
            mv.m_InaccessibleVolumes.removeAllElements ( );
            
            if ( node != null )
            {
                switch ( node.getType ( ) )
                {
                    case 0:    // storage array node
                        mappings = mv.m_SaInfo.getLunMappingInfos ( );
                        break;
                    case 1:    // cluster node
                        mappings = node.getLunMappings ( );
                        isSAControlled = ( (ClusterInfo) node.getInfoObject ( ) ).getIsSAControlled ( );
                        break;
                    case 2:    // host node
                        mappings = node.getLunMappings ( );
                        isSAControlled = ( (HostInfo) node.getInfoObject ( ) ).getIsSAControlled ( );
                        break;
                    case 9:    // host port group node
                        mappings = node.getLunMappings ( );
                        isSAControlled = node.getHostOnHostPortGroup ( ).getIsSAControlled ( );
                        break;

                    // A port node shows the mappings of its parent, which is the host port group
                    // node that copied the host's mappings.
                    case 3:    // port node
                        //all the info needed is stored in the parent
                        mappings = ((MappingTreeNode) node.getParent()).getLunMappings ( );
                        isSAControlled = ( (HostPortInfo) node.getInfoObject ( ) ).getIsSAControlled ( );
                        break;

                    // The default cluster always checks for restricted host ports; the other node
                    // types check only when they are SA controlled.
                    case 4:    // default cluster node
                        mappings = node.getLunMappings ( );
                        hasRestrictedHostPorts =
                            MappingUtil.hasRestrictedHostPorts ( mv.m_SaInfo, node );
                        break;
                    default:
                        break;
                }
                
                if ( null != mappings )
                {
                    if ( isSAControlled )
                    {
                        hasRestrictedHostPorts =
                            MappingUtil.hasRestrictedHostPorts ( mv.m_SaInfo, node );
                    }

                    // Without restricted host ports every mapping is shown. With them, the default
                    // cluster still shows all mappings but records the high-LUN ones as
                    // inaccessible, while other nodes hide them: a mapping at LUN 31 is kept, and
                    // one at LUN 32 is left out.
                    if ( ! hasRestrictedHostPorts )
                    {
                        for ( int i=0; i < mappings.length; i++ )
                        {
                            mv.m_SelectedMappings.addElement ( mappings[ i ] );
                        }
                    }
                    else
                    {
                        // add only the mappings that are valid
                        for ( int i=0; i < mappings.length; i++ )
                        {
                            if ( node.getType ( ) == 4 )
                            {
                                mv.m_SelectedMappings.addElement ( mappings[ i ] );

                                // LUNs from 32 up are inaccessible with restricted host ports
                                if ( mappings [ i ].getLun ( ) >= 32 ) 
                                {
                                    switch ( mappings [ i ].getMappingType ( ) )
                                    {
                                        case 0:
                                            name = mappings[ i ].getGhostVolumeInfo ( ).getDisplayLabel ( );
                                            break;
    
                                        case 1:
                                            name = mappings[ i ].getVolumeInfo ( ).getDisplayLabel ( );
                                            break;
    
                                        case 2:
                                            name = mappings[ i ].getAccessVolumeInfo ( ).getDisplayLabel ( );
                                            break;
    
                                        case 3:
                                            name = mappings[ i ].getSnapshotVolumeInfo ( ).getDisplayLabel ( );
                                            break;

                                        default:
                                            Trace.println ( 79,
                                                "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table." );
                                            break;
                                            
                                    }// mapping type switch
                                    
                                    // Filled here and read by the renderer, so the restricted icon
                                    // appears only on mappings of the currently shown default
                                    // cluster node.
                                    mv.m_InaccessibleVolumes.addElement ( name );
                                }
                            } 
                            else if ( mappings[ i ].getLun ( ) < 32 )
                            {
                                mv.m_SelectedMappings.addElement ( mappings[ i ] );
                            }
                        }
                    }// if restricted
                }// if lunmapping
                
                // The whole table content is replaced on every call; the previous rows are not
                // merged in.
                setData ( mv.m_SelectedMappings.toArray() );

                // An empty table returns focus to the tree.
                if (mv.m_SelectedMappings.size ( ) == 0)
                {
                    mv.m_ClientTree.requestFocus ( ); 
                }
            }
            
            mv.m_TableViewPort.revalidate ( );

            // The storage array node lists every mapping of the array, so its rows are sorted by
            // scope.
            if ( node.getType ( ) == 0 )
            {
                //sort on the scope column for the root node
                mv.m_MappingTable.setSortOnColumn ( SCOPE_COLUMN, true );
            }
            
        } //showAssociatedMappings
    } // MappingTableModel

    /**
     * Gives volume-name cells a left-aligned icon and every other cell centered text, and picks
     * colors from the look and feel for the selected or unselected state.
     */
    static class MappingTableRenderer extends DefaultTableCellRenderer
    {
        private final MappingView mv;

        MappingTableRenderer ( MappingView m )
        {
            mv = m;
        } // MappingTableRenderer

        public Component getTableCellRendererComponent ( JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column )
        {
            // Passing false for hasFocus means the default renderer never draws its focus border
            // on a cell.
            super.getTableCellRendererComponent ( table, value, isSelected, false, row, column );

            if ( column == VOLUME_NAME_COLUMN )
            {
                // The cell value is compared with the names collected in m_InaccessibleVolumes
                // through Vector.contains, which uses equals.
                if ( mv.m_InaccessibleVolumes.contains ( value ) )
                {
                    setIcon ( mv.m_RestrictedMappingIcon );
                }
                else
                {
                    setIcon ( mv.m_MappingIcon );
                }
                setHorizontalAlignment ( SwingConstants.LEFT );
            }
            else
            {
                setIcon ( null );
                setHorizontalAlignment ( SwingConstants.CENTER );
            }
    
            if  ( isSelected )
            {
                setBackground ( UIManager.getColor ( "textHighlight" ) );
                setForeground ( UIManager.getColor ( "textHighlightText" ) );
            }
            else
            {
                setBackground ( UIManager.getColor ( "window" ) );
                setForeground ( UIManager.getColor ( "texttext" ) );
            }

            return this;
        } // getTableCellRenderComponent
    } // MappingTableRenderer


    /**
     * Opens a context menu for the tree node under the pointer. The mappings menu is used for most
     * node types, while the root asks the launch-popup listeners to show theirs.
     */
    static class MappingTreeMouseListener extends MouseAdapter
    {
        private final MappingView mv;

        MappingTreeMouseListener ( MappingView m )
        {
            mv = m;
        }

        /**
         * Popup triggers arrive on press on some platforms and on release on others, so both
         * events run this method and only the trigger event goes further.
         */
        public void mousePressed ( MouseEvent  e ) 
        {
            LaunchPopupEvent lpe = null;
            if ( ! e.isPopupTrigger ( ) )
            {
                return;
            }

            mv.m_ClientTree.requestFocus ( );
            TreePath selPath = mv.m_ClientTree.getPathForLocation ( e.getX ( ), e.getY ( ) );
            
            if ( selPath != null )
            {
                // The clicked node is selected before any menu appears, so the menu acts on that
                // node; a click on empty space shows nothing.
                mv.m_ClientTree.setSelectionPath ( selPath );
            }
            else
            {
                return;
            }

            MappingTreeNode selNode = ( MappingTreeNode ) selPath.getLastPathComponent ( );

            /**
             * check to see if we have a valid selection node
             * if so launch it,
             * if not do not show the popup menu
             */
           
            switch ( selNode.getType ( ) )
            {
                // Node types without a case, such as mappable access volume nodes, get no popup.
                case 1:     // cluster node
                case 2:     // host node
                case 3:     // port node
                case 4:     // default cluster node
                case 9:     // host port group node
                case 20:    // mappable volume node
                case 21:    // mappable snapshot volume node
                    mv.m_MappingsPopupMenu.getPopupMenu ( ).show ( mv.m_ClientTree, e.getX ( ), e.getY ( ) );
                    break;

                case 5:     // mappable group node
                    mv.m_MappingsPopupMenu.getPopupMenu ( ).show ( mv.m_ClientTree, e.getX ( ), e.getY ( ) );
                    break;
                    
                case 0:     // root node
                    // The root's popup is not shown here; postLaunchPopupEvent passes the pointer
                    // position to every registered listener.
                    lpe = new LaunchPopupEvent (
                        mv.m_ClientTree, e.getX ( ), e.getY ( ), 9 );
                    break;

                default:
            }

            if ( lpe != null )
            {
                mv.postLaunchPopupEvent ( lpe );
            }
        } // mousePressed

        public void mouseReleased ( MouseEvent  e ) 
        {
            mousePressed ( e );
        } // mouseReleased
       
    } // MappingTreeMouseListener


    /**
     * Saves the tree selection when the tree loses focus and restores it when the tree gets focus
     * back, choosing row 0 when no path was ever saved.
     */
    class MappingTreeFocusHandler implements FocusListener
    {
        public void focusGained ( FocusEvent fe )
        {
            if ( m_SelectedTreePath != null )
            {
                m_ClientTree.setSelectionPath ( m_SelectedTreePath );
            }
            else
            {
                m_ClientTree.setSelectionRow ( 0 );
            }
        }

        public void focusLost ( FocusEvent fe )
        {
            // A null selection path is not saved, so a focus loss while nothing is selected keeps
            // the previous saved path.
            TreePath path = m_ClientTree.getSelectionPath ( );
            if ( path != null )
            {
                m_SelectedTreePath = path;
            }
        }
    }

    /**
     * Remembers the table's selected row when the table loses focus and reselects it when focus
     * returns.
     */
    class MappingTableFocusHandler implements FocusListener
    {
        public void focusGained ( FocusEvent fe )
        {
            // Row 0 is never reselected here, and nor is a row that no longer exists; with a saved
            // row of 2 and only 2 rows, nothing is selected.
            if ( m_SelectedTableRow > 0 && m_MappingTable.getRowCount ( ) > 0 &&
                 m_MappingTable.getRowCount ( ) > m_SelectedTableRow )
            {
                m_MappingTable.setRowSelectionInterval ( m_SelectedTableRow, m_SelectedTableRow );
            }
        }

        public void focusLost ( FocusEvent fe )
        {
            // Stores -1 when no row is selected, which the focusGained test then ignores.
            m_SelectedTableRow = m_MappingTable.getSelectedRow ( );
        }
    }


    /**
     * Shows the mappings popup menu over the table after selecting the row under the pointer, if
     * there is one.
     */
    static class MappingTableMouseListener extends MouseAdapter
    {
        private final MappingView mv;

        MappingTableMouseListener ( MappingView m )
        {
            mv = m;
        }// MappingTableMouseListener

        public void mousePressed ( MouseEvent  e ) 
        {           
            
            if ( ! e.isPopupTrigger ( ) )
            {
                return;
            }
 
            mv.m_MappingTable.requestFocus ( );
            // When the pointer is below the last row, rowAtPoint gives -1 and the current
            // selection is kept, but the menu is still shown.
            int row = mv.m_MappingTable.rowAtPoint ( e.getPoint ( ) );
            if ( row != NO_SELECTION_ROW )
            {
                mv.m_MappingTable.setRowSelectionInterval ( row, row );
            }
            
            mv.m_MappingsPopupMenu.getPopupMenu ( ).show ( 
                mv.m_MappingTable, e.getX ( ), e.getY ( ) );

        } // mousePressed
        
        public void mouseReleased ( MouseEvent  e ) 
        {
            mousePressed ( e );
        } // mouseReleased
       
    } // MappingTableMouseListener


    /**
     * Sends every table selection change to handleMappingSelection, which itself ignores adjusting
     * events and empty selections.
     */
    class MappingTableListener implements ListSelectionListener 
    {
        public void valueChanged ( ListSelectionEvent e ) 
        {
            handleMappingSelection ( e );        
        } // valueChanged

    } // MappingTableListener

    /**
     * Handles the tree selection first and then hides the mappings popup menu.
     */
    class MappingTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged ( TreeSelectionEvent e )
        {
            handleClientSelection ( e );
            
            // The menu is still null while the constructor selects row 0, because the popup menu
            // is created after that selection.
            if ( m_MappingsPopupMenu != null ) 
            {
                ((JComponent)m_MappingsPopupMenu).setVisible ( false );  // to ensure popup menu is hidden
            }            
        } //valueChanged

    } // MappingTreeSelectionListener

} // MappingView
