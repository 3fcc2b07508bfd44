package zaltevo.v0914api02.sam.mapping;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.FindCriteria;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0914api02.sam.jal.ClusterInfo;
import zaltevo.v0914api02.sam.jal.HostInfo;
import zaltevo.v0914api02.sam.jal.HostPortInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.ManagementObjectReference;
import zaltevo.v0914api02.sam.jal.MappableVolumeKey;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TopologyElement;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.jal.VolumeType;
import zaltevo.v0914api02.sam.main.MainFrame;
import zaltevo.v0914api02.sam.main.MappingsPopupMenu;
import zaltevo.v0914api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api02.sam.util.LaunchPopupEvent;
import zaltevo.v0914api02.sam.util.LaunchPopupListener;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.sam.util.SelectionListener;
import zaltevo.v0914api02.sam.util.WorkaroundImageIcon;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.SortEnabledJTable;
import zaltevo.v0914api02.shared.SortEnabledTableModel;
import zaltevo.v0914api02.shared.ToolTipJTree;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.RAIDLevel;
import zaltevo.v0914api02.symbol.UserAssignedLabel;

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
 * The is the main class for the Mapping tool. It is responsible for displaying 
 * the mapping views and for handling all GUI interaction on this view.
 */
public class MappingView extends JPanel
{
    /**
     * Volume name column index into mapping table.
     */
    static final int VOLUME_NAME_COLUMN = 0;

    /**
     * Scope column index into mapping table.
     */
    static final int SCOPE_COLUMN = 1;

    /**
     * LUN column index into mapping table.
     */
    static final int LUN_COLUMN = 2;

    /**
     * Volume capacity column index into mapping table.
     */
    static final int VOLUME_CAPACITY_COLUMN = 3;
    
    /**
     * Volume type column index into mapping table.
     */
    static final int VOLUME_TYPE_COLUMN = 4;

    /**
     * The number of columns to display in the mapping table.
     */
    static final int COLUMN_COUNT = 5;
    
    static final int CONVERT_TO_MS = 1000;

    /**
     * Constant used to designate that there is only one host mapping left for a volume.
     */
    public static final int ONE_MAPPING_LEFT = 1;

    /**
     * Constant for the tree row directly below the array.
     */
    public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;

    /**
     * Constant for no row selected in the table.
     */
    public static final int NO_SELECTION_ROW = -1;

    /**
     * Constant for storage partition mode.
     */
    public static final int STORAGE_PARTITION_MODE = 1;

    /**
     * Constant for volume to LUN mapping.
     */
    public static final int VIEW_PARTITION_MODE = 2;

    /**
     * Constant for maximum number of GUI mappings per volume.
     */
    private static final int MAX_GUI_MAPPINGS_PER_VOLUME = 1;
    
    /**
     * Reference to save the notification state from other tools.
     */
    private boolean m_HasBeenNotified = false;

    /**
     * These are the column headings for the mapping table.
     **/
    private final String m_ColumnHeadings[] =
    {
        Resource.getString( "MAPPING_HEADER_VOLUMENAME" ),
        Resource.getString( "MAPPING_HEADER_SCOPE" ),
        Resource.getString( "MAPPING_HEADER_LUN" ),
        Resource.getString( "MAPPING_HEADER_VOLUMECAPACITY" ),
        Resource.getString( "MAPPING_HEADER_VOLUMETYPE" )
    };

    /**
     * Reference to allow for the client tree to be created in the constructor.
     */
    private JTree m_ClientTree;

    /**
     * Reference to allow for the mapping tree model to be created in the constructor.
     */
    private DefaultTreeModel m_MappingTreeModel;

    /**
     * Reference allowing for the creation of the mapping table in the constructor.
     */
    private SortEnabledJTable m_MappingTable;

    /**
     * Reference to allow for the MappingTableModel to be created in the constructor.
     */
    private MappingTableModel m_MappingTableModel;

    /**
     * Reference to the StorageArrayFacade through which all data is obtained.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Reference to allow for the constructor to save the StorageArrayInfo for methods to use later.
     */
    private StorageArrayInfo m_SaInfo;

    /**
     * Vector used to keep track of what mappings are currently selected.
     */
    private Vector m_SelectedMappings;

    /**
     * Reference to the component that last had focus. This allows the highlights to match focus.
     */
    private JComponent m_LastFocusedComponent = null;

    /**
     * The reference to the HelpBroker for displaying help topic IDs.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Reference to allow for the creation of the Mapping Table Label in the constructor.
     */
    private JLabel m_MappingTableLabel;

    /**
     * Reference to allow for the creation of the JSplitPane in the constructor.
     */
    private JSplitPane m_SplitPane;

    /**
     * This is used to store the search criteria to be used to find tree nodes.
     */
    private FindCriteria m_FindCriteria;

    /**
     * Reference to save the selected tree path.  This is needed to restore focus back to the 
     * client tree when the view is switched and then switched back to a different view.
     */
    private TreePath m_SelectedTreePath;
	
    /**
     * The currently selected tree node.
     */
    private MappingTreeNode m_SelectedTreeNode;
    
    /**
     * Reference used to save the selected table row.  This is needed to restore focus back to the 
     * table when the view is switched and then switched back and the mapping view.
     */
    private int m_SelectedTableRow=0;
    
    /**
     * This is the count of how many mappable volumes exist.  This is updated in addMappableVolumes and 
     * used in getNumMappableVolumes() and canDefineMappings().
     */
    private int m_NumMappableVolumes=0;
    
    /**
     * This is the reference to the popup menu for mapping changes.  This menu will pop up when the
     * user right-clicks on the tree or table.
     */
    public MappingsPopupMenu m_MappingsPopupMenu;

    /**
     * Redirector handed to the mappings popup menu.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /*
     * Reference to the MainFrame passed into the MappingView constructor so that the MappingView can pass
     * the reference to the MappingsMenuHandler for handling action commands.
     */
    private MainFrame m_Parent;
    
    /*
     * Reference to root node of the mapping tree.
     */
    private MappingTreeNode m_RootNode;
    
    /*
     * Reference to Mappable Volumes node of the mapping tree.
     */
    private MappingTreeNode m_MappableVolumes;

    private Vector m_SelectionListeners = new Vector(1);

    MappingsMenuHandler m_MappingsHandler;

    SelectionEvent m_CurrentSelection = null;
    
    Vector m_LaunchPopupListeners = new Vector(1);
    /**
     * The Icon used next to mappings in the mapping tree table.
     */
    private Icon m_MappingIcon = Resource.getIcon( getClass(), "ICON_MAPPED_VOLUME_NODE" );
    
    /**
     * The Icon used next to mappings that result in inaccessible volumes for a host.
     */
    private Icon m_RestrictedMappingIcon = Resource.getIcon( getClass(), "ICON_INACCESSIBLE_VOLUME_MAPPING" );
    
    /**
     * The frame of the advisory InformationHelp.
     */
    private MappingStartUpHelp m_MappingInformationFrame = null;
    
    /**
     * Flag to determine whether or not the MappingStartUpHelp shall be rendered.
     */
    private boolean m_DoNotDisplayMappingInfoFrame = false;

    private JViewport m_TableViewPort = null;

    private Vector m_InaccessibleVolumes = new Vector();
    
    private String[] m_PortTypes;
    
    private boolean m_IsFirstTimeDisplayingTree = true;
    
    /**
     * This constructor initializes all instance variables and most of the GUI items on this view. 
     * 
     * @param facade Facade to be used to access array information.
     * @param parent Reference to the MainFrame
     * @param helpBroker Help broker to allow for help launching.
     */
    public MappingView( StorageArrayFacade facade, MainFrame parent, HelpBroker helpBroker ) 
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SaInfo = m_Facade.getStorageArrayInfo( );
        m_SelectedMappings = new Vector( );
        m_HelpBroker = helpBroker;
        UserAssignedLabel[] hostTypes = m_Facade.getStorageArrayInfo().getHostPortType();
        Object[] args = new Object[1];
        
        if( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpKey( this, "spool_main_screen", null );
        }

        m_MappingTableModel = new MappingTableModel( this );
        m_MappingTable = new SortEnabledJTable( m_MappingTableModel );
        setInitialTableWidths( );
        m_MappingTable.setRowHeight( m_MappingIcon.getIconHeight() + 2 );
        m_MappingTable.setBackground( UIManager.getColor( "window" ) );
        m_MappingTable.setShowGrid( false );

        for (int i = 0; i < m_MappingTableModel.getColumnCount(); i++) 
        {
            m_MappingTable.setDefaultRenderer( m_MappingTableModel.getColumnClass(i), 
                    new MappingTableRenderer( this ) );
        }
        
        m_MappingTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        m_RootNode = new MappingTreeNode( "" );
        m_RootNode.setType(MappingTreeNode.STORAGE_ROOT);
        m_MappingTreeModel = new DefaultTreeModel( m_RootNode );
        m_ClientTree = new MappingTree( this, m_MappingTreeModel );
        
        m_ClientTree.setBackground( UIManager.getColor( "window" ) );
        m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
        
        m_ClientTree.setSelectionModel( new DefaultTreeSelectionModel( ) );
        m_ClientTree.getSelectionModel( ).setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        m_ClientTree.addTreeSelectionListener( new MappingTreeSelectionListener( ) );
        m_ClientTree.addFocusListener( new MappingTreeFocusHandler( ) );
        m_ClientTree.addMouseListener( new MappingTreeMouseListener( this ) );
        m_ClientTree.setLargeModel( true );
        
        m_MappingTable.getSelectionModel().addListSelectionListener( new MappingTableListener( ) );
        m_MappingTable.addMouseListener( new MappingTableMouseListener( this ) );
        m_MappingTable.addFocusListener(new MappingTableFocusHandler());
        
        JPanel rightPanel = new JPanel( );
        rightPanel.setLayout( new BorderLayout( ) );
        
        m_MappingTableLabel = new WorkaroundJLabel( );
        updateMappingTableLabel( m_SaInfo );
        m_MappingTableLabel.setOpaque( true );
        m_MappingTableLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
        rightPanel.add( m_MappingTableLabel, BorderLayout.NORTH );
        
        JScrollPane mappingTableScrollPane = new JScrollPane( m_MappingTable );
        JViewport viewPort = mappingTableScrollPane.getViewport();
        viewPort.setBackground( m_MappingTable.getBackground() );
        viewPort.setOpaque( true );
        m_TableViewPort = viewPort;
        
        rightPanel.add(mappingTableScrollPane , BorderLayout.CENTER);
        rightPanel.setBackground( m_MappingTable.getBackground() );
        
        JPanel leftPanel = new JPanel( );
        leftPanel.setLayout( new BorderLayout( ) );

        JComponent treeNameLabel = new WorkaroundJLabel( Resource.getString( "MAPPING_TREE_LABEL" ) );

        treeNameLabel.setOpaque( true );
        treeNameLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
        leftPanel.add( treeNameLabel, BorderLayout.NORTH ); 
        leftPanel.add( new JScrollPane( m_ClientTree ) , BorderLayout.CENTER);

        setLayout( new BorderLayout( ) );
        m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, leftPanel, rightPanel );

        add( m_SplitPane, BorderLayout.CENTER );
        
        m_SplitPane.setResizeWeight( 0.5 );
        registerKeyboardAction(new DeleteListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), WHEN_IN_FOCUSED_WINDOW);
        createRootNode();
        m_ClientTree.setSelectionRow(0);
        m_SelectedTreePath = m_ClientTree.getSelectionPath();
        
        m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent, m_HelpBroker, m_ClientTree );
        m_MappingsPopupMenu = new MappingsPopupMenu( m_ActionHandlerRedirector, m_Parent, m_Facade, m_HelpBroker, m_ClientTree );

        //build array of HostPort names for later use as tooltips
        m_PortTypes = new String[hostTypes.length];
        
        for (int i=0; i < hostTypes.length; i++)
        {
            args[0] = HostTypeLabelTranslator.getTranslatedLabel(hostTypes[i].getValue());
            m_PortTypes[i] = MessageFormat.format(Resource.getString("TREE_CELL_PORT_TYPE"), args);
        }
    }

    /**
     * Returns whether this view has been notified.
     * @return hasBeenNotified True if the view has previously been notified.
     */
    public boolean getNotified( )
    {
        return m_HasBeenNotified;
    }

    /**
     * Sets the notification state of the view.
     * @param hasBeenNotified Sets the notification state of the view.
     */
    public void setNotified( boolean hasBeenNotified )
    {
        m_HasBeenNotified = hasBeenNotified;
    }

    /**
     * This method unregisters all registered keyboard actions and closes any help 
     * frames that may be open.
     */
    public void dispose( )
    {
        unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0, false ) );
        unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false) );
        m_MappingTable.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ADD, 0, false ) );
        m_ClientTree.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_SUBTRACT, 0, false ) );
        closeMappingStartUpHelp();
    }
    
    
    public void find(Window oParent)
    {
        boolean bMatched = false;
        MappingTreeNode node = null;
        MappingTreeNode root = (MappingTreeNode)m_MappingTreeModel.getRoot();
        Enumeration enumNodes = root.preorderEnumeration();
        TreePath selection = m_ClientTree.getSelectionPath();
        MappingTreeNode selected = null;
        Object[] path = null;
        Vector vPreSelectedVolumeLDs = new Vector();
        
        if(selection != null)
        {
            path = selection.getPath();
        }
        else
        {
            selection = new TreePath((MappingTreeNode)m_MappingTreeModel.getRoot());
            path = selection.getPath();
            selected = (MappingTreeNode)m_MappingTreeModel.getRoot();
        }
        
        selected = (MappingTreeNode)path[path.length - 1];

        try
        {
            node = (MappingTreeNode)enumNodes.nextElement();
        
            while(enumNodes.hasMoreElements() && node != selected)
            {
                vPreSelectedVolumeLDs.addElement(node);
                node = (MappingTreeNode)enumNodes.nextElement();
            }
            
            vPreSelectedVolumeLDs.addElement(node);

            while(enumNodes.hasMoreElements())
            {
                node = (MappingTreeNode)enumNodes.nextElement();

                if(matchesCriteria(node))
                {
                    bMatched = true;
                    break;
                }
            }
        }
        catch(Exception e)
        {
        }
        
        for(int i = 0; i < vPreSelectedVolumeLDs.size() && !bMatched; i++)
        {
            node = (MappingTreeNode)vPreSelectedVolumeLDs.elementAt(i);

            if(matchesCriteria(node))
            {
                bMatched = true;
                break;
            }
        }
        
        if(!bMatched)
        {
            MessageBox mb = new MessageBox(oParent, Resource.getString("MB_NO_NODE_FOUND_TITLE"), 
                    Resource.getString("MB_NO_NODE_FOUND_TEXT"), 2, 4, 10);
            mb.setVisible(true);
        }
        else
        {
            m_ClientTree.setSelectionPath(new TreePath(node.getPath()));
            m_ClientTree.scrollPathToVisible(new TreePath(node.getPath()));
        }
    }

    public void setFindCriteria(FindCriteria criteria)
    { 	
        m_FindCriteria = criteria;
    }

    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    }

    /**
     * This is a low level helper method to find out if a given tree node matches
     * the find criteria previously set using setFindCriteria().
     * @param node Tree node to test to see if it matches the set find criteria.
     * @return boolean true if the given node matches the find criteria.
     */
    private boolean matchesCriteria(MappingTreeNode node)
    {
        boolean
        	bRaid = false,
        	bCapacity = false,
        	bUserLabel = false,
        	bResult = false;
        	
        long 
        	iCapacityValue = -1;
        
        int iOperator = m_FindCriteria.getCapacityOperator();
        
        Object nodeInfo = node.getInfoObject(); // ClusterInfo, HostInfo, HostPortInfo, VolumeInfo, SnapshotVolumeInfo, or AccessVolumeInfo.
        RAIDLevel searchRAIDLevel = m_FindCriteria.getRaidLevel();
        RAIDLevel volumeRAIDLevel = null;
        String searchUserLabel = m_FindCriteria.getUserLabel();
        String nodeUserLabel = null;
        long searchVolumeCapacity = m_FindCriteria.getVolumeCapacity();
        
        switch (node.getType())
        {
            case MappingTreeNode.CLUSTER:
            	nodeUserLabel = ((ClusterInfo)nodeInfo).getClusterLabel().toLowerCase();
            	break;
            case MappingTreeNode.HOST:
            	nodeUserLabel = ((HostInfo)nodeInfo).getHostLabel().toLowerCase();
            	break;
            case MappingTreeNode.HOSTPORT:
            	nodeUserLabel = ((HostPortInfo)nodeInfo).getHostPortLabel().toLowerCase();
            	break;
            case MappingTreeNode.STANDARD_VOLUME:
            	iCapacityValue = ((VolumeInfo)nodeInfo).getCapacity();
            	volumeRAIDLevel = ((VolumeInfo)nodeInfo).getRaidLevel();
            	nodeUserLabel = ((VolumeInfo)nodeInfo).getUserAssignedLabel().toLowerCase();
            	break;
            case MappingTreeNode.SNAPSHOT_VOLUME:
            	Object baseInfo = ((SnapshotVolumeInfo)nodeInfo).getBaseVolumeInfo();
                if (JALUtil.isVolumeInfo( baseInfo )) 
                {
                        iCapacityValue = ((VolumeInfo)baseInfo).getCapacity();
                        volumeRAIDLevel = ((VolumeInfo)baseInfo).getRaidLevel();
                }
                nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel().toLowerCase();
            	break;
            case MappingTreeNode.ACCESS_VOLUME:
            	nodeUserLabel = ((VolumeInterface)nodeInfo).getDisplayLabel().toLowerCase();
            	break;
        }
        
        // Determine if the label matches a portion of the given node's display label.
        if (searchUserLabel != null && nodeUserLabel != null && nodeUserLabel.indexOf( searchUserLabel.toLowerCase() ) >= 0 )
        {
            bUserLabel = true;
        } 
        // Determine if the RAID level matches that of the given node.
        if ( searchRAIDLevel != null && volumeRAIDLevel != null && searchRAIDLevel.getValue() == volumeRAIDLevel.getValue() )
        {
            bRaid = true;
        }
        // Determine if the capacity condition is met for the given node.
        if (searchVolumeCapacity >= 0 && iCapacityValue >= 0)
        {
            switch (iOperator)
            {
                case FindCriteria.CAPACITY_LESS_THAN:
                    bCapacity = iCapacityValue < searchVolumeCapacity;
                    break;
                case FindCriteria.CAPACITY_GREATER_THAN:
                    bCapacity = iCapacityValue > searchVolumeCapacity;
                    break;
            }
        }
        // Determine if all the requested attributes match.
        if (searchUserLabel != null && bUserLabel && searchRAIDLevel == null && searchVolumeCapacity < 0)
        {
            bResult = true;
        }
        else if (searchUserLabel != null && bUserLabel && searchRAIDLevel != null && bRaid && searchVolumeCapacity < 0)
        {
            bResult = true;
        }
        else if (searchUserLabel != null && bUserLabel && searchRAIDLevel == null && searchVolumeCapacity >= 0 && bCapacity)
        {
        	bResult = true;
        }
        else if (searchUserLabel == null && searchRAIDLevel != null && bRaid && searchVolumeCapacity < 0)
        {
            bResult = true;
        }
        else if (searchUserLabel == null && searchRAIDLevel == null && searchVolumeCapacity >= 0 && bCapacity)
        {
        	bResult = true;
        }

        return bResult;  
    }
    
    

    /**
     * This method sets the initial mapping table column widths.
     */
    private void setInitialTableWidths()
    {
        TableCellRenderer headerRenderer;
        TableColumn     column;
        Component        c;

        headerRenderer = m_MappingTable.
                             getDefaultRenderer(Object.class);

        column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_NAME_COLUMN]);

        c = headerRenderer.getTableCellRendererComponent(
                m_MappingTable, 
                m_ColumnHeadings[VOLUME_NAME_COLUMN],
                false, false, 0, 0);
        column.setPreferredWidth(c.getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[SCOPE_COLUMN]);

        String widestString = Resource.getString( "TREE_DEFAULT_CLUSTER" );
        
        c = headerRenderer.getTableCellRendererComponent(
        m_MappingTable, 
        widestString,
        false, false, 0, 0);
        column.setPreferredWidth(c.getPreferredSize().width);
        column.sizeWidthToFit();
	  
        column = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);

        c = headerRenderer.getTableCellRendererComponent(
                m_MappingTable, 
                m_ColumnHeadings[LUN_COLUMN],
                false, false, 0, 0);
        column.setPreferredWidth(c.getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);

        c = headerRenderer.getTableCellRendererComponent(
                m_MappingTable, 
                m_ColumnHeadings[VOLUME_CAPACITY_COLUMN],
                false, false, 0, 0);
        column.setPreferredWidth(c.getPreferredSize().width);
        column.sizeWidthToFit();

        column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);

        c = headerRenderer.getTableCellRendererComponent(
                m_MappingTable, 
                m_ColumnHeadings[VOLUME_TYPE_COLUMN],
                false, false, 0, 0);
        column.setPreferredWidth(c.getPreferredSize().width);
        column.sizeWidthToFit();
    }

    /**
     * Updates the label for the mapping table with the current usage of partitions.
     * @param info The current StorageArrayInfo.
     */
    private void updateMappingTableLabel( StorageArrayInfo info )
    {
        Object[] parameters = new Object[2];

        parameters[0] = new Integer( info.getFeatureParameters().getMaxPartitionCount() );
        parameters[1] = new Integer( info.getDefinedPartitionCount() );
        m_MappingTableLabel.setText( MessageFormat.format( Resource.getString( "MAPPING_TABLE_LABEL" ), parameters ) );
    }

    /**
     * Prepares this view before it becomes visible to the user.
     */
    public void doThisBeforeVisible()
    {
        m_ClientTree.requestFocus();
        m_SplitPane.setDividerLocation(300);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
    }
    
    /**
     * Gets the reference to the client tree created in the constructor.
     * @return JTree The view's host information tree.
     */
    public JTree getClientTree( )
    {
        return m_ClientTree;
    }
    
    /**
     * @return Returns the handler object.
     */
    public MappingsMenuHandler getMappingsHandler()
    {
        return m_MappingsHandler;
    }
    

    /**
     * This method is used to add listeners to a vector of SelectionListeners.
     * @param listener The listener to maintain.
     */
    public void addSelectionListener( SelectionListener listener )
    {
        if (!m_SelectionListeners.contains( listener ))
        {
            m_SelectionListeners.addElement( listener );
        }
    }

    /**
     * This method is used to add listeners to a vector of LaunchPopupListeners.
     * @param listener The listener to add.
     */
    public void addLaunchPopupListener( LaunchPopupListener listener )
    {
        if (!m_LaunchPopupListeners.contains( listener ))
        {
            m_LaunchPopupListeners.addElement( listener );
        }
    }

    /**
     * This method calls the listeners in the vector of LaunchPopupListeners, passing them 
     * the LaunchPopupEvent.
     * @param event The LaunchPopupEvent to pass on.
     */
    private void postLaunchPopupEvent( LaunchPopupEvent event )
    {
        for( int i = 0; i < m_LaunchPopupListeners.size(); i++ )
        {
            ((LaunchPopupListener)m_LaunchPopupListeners.elementAt( i )).performPopup( event );
        }
    }

    /**
     * This method is used to remove listeners from the vector of SelectionListeners.
     * @param listener The listener to be removed from the listener vector.
     */
    public void removeSelectionListener( SelectionListener listener )
    {
        m_SelectionListeners.removeElement( listener );
    }

    /**
     * This method calls into handleMappingSelection or handleClientSelection in order to 
     * clear selections in the other component(typically the mapping table or the client tree) and 
     * also to update the action handlers by posting the current selection event out.
     */
    public void postCurrentSelection( )
    {
        if( m_LastFocusedComponent == m_ClientTree )
        {
            handleClientSelection( new TreeSelectionEvent( m_ClientTree, m_ClientTree.getSelectionPath(), true,
                    m_ClientTree.getLeadSelectionPath(), m_ClientTree.getLeadSelectionPath() ) );
        }
        else if( m_LastFocusedComponent == m_MappingTable )
        {
            handleMappingSelection( new ListSelectionEvent( m_MappingTable, m_MappingTable.getSelectedRow(), 
                    m_MappingTable.getSelectedRow(), false ) );
        }
    }

    /**
     * This method is called to validate that hosts or related topology exists for the current array.
     */
    public void validateTopologyExists( Frame parent )
    {
        if(!m_DoNotDisplayMappingInfoFrame && m_SaInfo.getHostInfos().length == 0 && m_SaInfo.getClusterInfos().length == 0 && m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() ) 
        { 
            m_MappingInformationFrame =  new MappingStartUpHelp( new WorkaroundImageIcon( ((ImageIcon)SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE")).getImage() ), Resource.getString( "DIALOG_MAPPING_INFORMATION" ), Resource.getString( "PARTITION_WIZARD_NO_HOSTS" ) );
            m_MappingInformationFrame.centerOverWindow( parent );
            m_MappingInformationFrame.setVisible( true );
            m_MappingInformationFrame.requestFocus();
        }
    }
    
    /**
     * This overloaded version allows for the checking of topology to occur without showing the InformationHelp.
     * @return boolean True if topology exists, false otherwise.
     */
    public boolean validateTopologyExists()
    {
        if( m_SaInfo.getHostInfos().length == 0 && m_SaInfo.getClusterInfos().length == 0 && m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() ) 
        { 
            return false;
        }
        
        return true;
    }
    
    /**
     * This method is called to notify this class that a new StorageArrayInfo object is present.
     * @param info StorageArrayInfo object that replaces the current StorageArrayInfo.
     **/
    public void notify( StorageArrayInfo info )
    {
        m_SaInfo = info;
        populateTree();
        if( m_LastFocusedComponent == m_ClientTree && null == m_ClientTree.getSelectionPath( ) )
        {
            m_ClientTree.setSelectionRow( DEFAULT_CLUSTER_ROW_INDEX );
        }
        m_MappingTableModel.showAssociatedMappings( (MappingTreeNode)m_SelectedTreePath.getLastPathComponent() );
        updateMappingTableLabel( m_SaInfo );
        if( m_LastFocusedComponent != m_ClientTree )
        {
            if( m_MappingTable.hasFocus( ) )
            {
                if( m_SelectedTableRow != NO_SELECTION_ROW && m_MappingTable.getRowCount() > m_SelectedTableRow )
                {
                    m_MappingTable.setRowSelectionInterval( m_SelectedTableRow, m_SelectedTableRow );
                } 
                else
                {
                    m_MappingTable.clearSelection();
                }
            }
            else
            {
                m_MappingTable.requestFocus();
            }
        }
    }

    /**
     * This method is called when the mapping table changes selected items in order to convert a 
     * ListSelectionEvent into a SelectionEvent.
     * @param listSelectionEvent Table selection event to be converted.
     */
    public void handleMappingSelection( ListSelectionEvent listSelectionEvent )
    {
        Object subject = null;
        String displayName = " Not a Volume";

        if( !listSelectionEvent.getValueIsAdjusting() &&
                m_MappingTable.getSelectionModel().getMinSelectionIndex() != -1 )
        {

            if( m_LastFocusedComponent != m_MappingTable )
            {
                m_ClientTree.clearSelection();
            }

            m_LastFocusedComponent = m_MappingTable;

            subject = ((LunMappingInfo)(m_MappingTable.getSelectedObjects()[0]));

            VolumeRole       volumeRole       = ((LunMappingInfo)subject).getVolumeRole();
            SelectionEvent selection =
            new SelectionEvent( 
            (Component)m_MappingTable, 
            ((LunMappingInfo)subject).getVolumeType(),
            volumeRole, 
            (LunMappingInfo)subject,
            100);


            if( Trace.isTracing( 79 ) )
            {
                if (selection.getSelectionType() == 1)
                {
                    displayName = new StringBuffer().
                        append( " VolumeType: ").
                        append( (selection.getSelectedVolumeType()).toString() ).
                        append( " VolumeRoles: ").
                        append( (selection.getSelectedVolumeRole()).toString() ).
                        toString();
                }
                
                Trace.println( 8,
                        new StringBuffer(). 
                        append( "MappingView - Posting selection event type ").
                        append( selection.getSelectionType() ). 
                        append( displayName ).toString() );
            }

            postSelectionEvent( selection );
        }
    }
    
    /**
     * Removes the MappingStartUpHelp from view if it exists.
     */
    public void closeMappingStartUpHelp()
    {
        if( m_MappingInformationFrame != null )
        {
            m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
            m_MappingInformationFrame.dispose();
            m_MappingInformationFrame = null;
        }
    }
        
    private void postSelectionEvent ( SelectionEvent event )
    {
        m_CurrentSelection = event;
        
        for( int i = 0; i < m_SelectionListeners.size(); i ++)
        {
            ((SelectionListener)m_SelectionListeners.elementAt( i )).actionPerformed( event );
        }
    }

    /**
     * This method sets the label of the mapping tree root node from the array name.
     */
    private void createRootNode( )
    {
        Object[] parameters = new Object[1];

        parameters[0] = m_SaInfo.getUserAssignedLabel( );
        if( ((String)parameters[0]).length( ) < 1 )
        {
            parameters[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
        }
        
        // instantiate the root node and set the label for the root node
        MappingTreeNode root = 
        new MappingTreeNode(
            MessageFormat.format( Resource.getString( "ROOT_NODE_STORAGE_ARRAY" ), parameters ) );
        root.setType(MappingTreeNode.STORAGE_ROOT);

        MappingTreeNode oldRoot = (MappingTreeNode)m_MappingTreeModel.getRoot( );
            
        oldRoot.update( root );
        m_MappingTreeModel.nodeChanged( oldRoot );
    }
    
    /**
     * This method updates the mapping tree model after mapping are made or removed. This operation 
     * is accomplished by updating the existing tree model.
     */
    private void populateTree()
    {
        Object[] parameters = new Object[1];
        setChildNodesInactive( null );

        parameters[0] = m_SaInfo.getUserAssignedLabel( );
        if( ((String)parameters[0]).length( ) < 1 )
        {
            parameters[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
        }
        String root = MessageFormat.format( Resource.getString( "ROOT_NODE_STORAGE_ARRAY" ), parameters );
        // instantiate a node with the root label and apply it to the existing root.
        MappingTreeNode top = new MappingTreeNode(root);
        top.setType(MappingTreeNode.STORAGE_ROOT);

        MappingTreeNode oldRoot = (MappingTreeNode)m_MappingTreeModel.getRoot( );
            
        oldRoot.update( top );
        m_MappingTreeModel.nodeChanged( oldRoot );
        
        addMappableVolumes( oldRoot );
            
        String label = Resource.getString( "TREE_DEFAULT_CLUSTER" );
        
        MappingTreeNode defaultClusterNode = new MappingTreeNode( label );
        defaultClusterNode.setType(MappingTreeNode.DEFAULT_CLUSTER_NODE);
        MappingTreeNode defaultClusterModelNode = addNodeToDataModel( oldRoot, defaultClusterNode );
        
        Thread.yield();
        // Add the Volumes to the Default Cluster node.
        addVolumesToNode( defaultClusterModelNode );

        HostInfo[] unassociatedHosts = m_SaInfo.getHostInfos( );          
        ClusterInfo[] clusters = m_SaInfo.getClusterInfos( );            
        MappingTreeNode clusterNode;
        MappingTreeNode clusterModelNode;
        
        // add the clusters that are under SA control to the default cluster node.
        for( int i = 0; i < clusters.length; i++ )
        {
            if (clusters[i].getIsSAControlled())
            {
                parameters[0] = clusters[i].getClusterLabel( );
                label = MessageFormat.format( Resource.getString( "CLUSTER_NODE_LABEL" ), parameters );
                clusterNode = new MappingTreeNode( label );
                clusterNode.setType(MappingTreeNode.CLUSTER);
                clusterNode.setInfoObject( clusters[i] );
                clusterModelNode = addNodeToDataModel( defaultClusterModelNode, clusterNode );
                if( clusterModelNode.equals( clusterNode ) )
                {
                    m_ClientTree.scrollPathToVisible( new TreePath( clusterNode.getPath( ) ) );
                }
                
                addVolumesToNode( clusterModelNode );
                addHostsToHostGroup( clusterModelNode, unassociatedHosts );
            }
        }

        Thread.yield();
        addHostsToHostGroup( defaultClusterModelNode, unassociatedHosts );
        
        //now add non-SA-owned cluster nodes to root node
        for( int i = 0; i < clusters.length; i++ )
        {
            if (!clusters[i].getIsSAControlled())
            {
                parameters[0] = clusters[i].getClusterLabel( );
                label = MessageFormat.format( Resource.getString( "CLUSTER_NODE_LABEL" ), parameters );
                clusterNode = new MappingTreeNode( label );
                clusterNode.setType(MappingTreeNode.CLUSTER);
                clusterNode.setInfoObject( clusters[i] );
                clusterModelNode = addNodeToDataModel( oldRoot, clusterNode );
                addVolumesToNode( clusterModelNode );
                addHostsToHostGroup( clusterModelNode, unassociatedHosts );
            }
        }



        Thread.yield();
        //add remaining hosts to root node
        addHostsToHostGroup( oldRoot, unassociatedHosts );
            
        Thread.yield();
        // now remove nodes that may have been deleted from the configuration.
        removeInactiveChildNodes( null );

        if( m_IsFirstTimeDisplayingTree )
        {
            m_IsFirstTimeDisplayingTree = false;
            
            // Collapse the children of the root the first time the tree is displayed.
            Enumeration rootNodes = oldRoot.children();
            
            while( rootNodes.hasMoreElements() )
            {
                MappingTreeNode node = (MappingTreeNode)rootNodes.nextElement();
                TreePath path = new TreePath( m_MappingTreeModel.getPathToRoot( node ) );
                m_ClientTree.collapsePath( path );
            }
        }
        else if( !m_ClientTree.isExpanded( 0 ) )
        {
            // expand the root node so we can see the children
            m_ClientTree.expandRow( 0 );
        }
    }

    /**
     * This method adds the mapped volumes of the node, together with the mappings inherited
     * from its host groups, to the model node.
     *
     * @param baseNode the cluster, host or default cluster node to add the mappings to.
     */
    private void addVolumesToNode( MappingTreeNode baseNode )
    {
        LunMappingInfo []  mappingsToAdd;
        LunMappingInfo []  addHostGroupMappings = new LunMappingInfo[0];
        Vector             combinedMappings;
        MappingTreeNode node;
        
        combinedMappings = new Vector();
        baseNode.setPartitionNode(false);

        switch (baseNode.getType())
        {
        case MappingTreeNode.DEFAULT_CLUSTER_NODE:
            mappingsToAdd    = LunMappingInfo.getDefaultMappings( m_SaInfo );
            break;
        case MappingTreeNode.CLUSTER:
            ClusterInfo temp = (ClusterInfo)baseNode.getInfoObject();
            
            if (temp.getIsSAControlled())
                addHostGroupMappings = ((MappingTreeNode)baseNode.getParent()).getLunMappings();
            
            mappingsToAdd    = temp.getMappings( m_SaInfo );
            break;

        case MappingTreeNode.HOST:
            mappingsToAdd    = ((HostInfo)baseNode.getInfoObject()).getMappings( m_SaInfo );
            node = (MappingTreeNode)baseNode.getParent();
            
            while (node.getType() != MappingTreeNode.STORAGE_ROOT)
            {
                addHostGroupMappings = node.getLunMappings();
                
                for (int i=0; i < addHostGroupMappings.length; i++)
                    if (!combinedMappings.contains(addHostGroupMappings[i]))
                        combinedMappings.addElement(addHostGroupMappings[i]);

                node = (MappingTreeNode)node.getParent();
            }
                
            addHostGroupMappings = new LunMappingInfo[combinedMappings.size()];
            combinedMappings.copyInto(addHostGroupMappings);
            
            break;
        default:
            return;
        }

        for (int i=0; i < addHostGroupMappings.length;i++)
            baseNode.addMappedVolume( addHostGroupMappings[i] );
        for( int i = 0; i < mappingsToAdd.length; i++ )
        {   if ((i==0) && (baseNode.getType() != MappingTreeNode.DEFAULT_CLUSTER_NODE) && (mappingsToAdd.length>0))
                baseNode.setPartitionNode(true);
            
            baseNode.addMappedVolume( mappingsToAdd[i] );
        }
    }

    /**
     * This method adds a host port group node with the host's ports under the given host node
     * and gives the group node the host's mappings.
     *
     * @param hostNode the host node to add each of the host ports.
     */
    private void addHostPortsToHosts( MappingTreeNode hostNode )
    {
        LunMappingInfo []   mappingsToAdd = hostNode.getLunMappings( );
        MappingTreeNode    hostPortGroupModelNode;
        Object[] parameters = new Object[1];
        MappingTreeNode    hostPortNode;
        MappingTreeNode []   hostPortNodes;
        Vector             treeChildren = new Vector( );
        ManagementObjectReference hostReference =
        ((HostInfo)hostNode.getInfoObject( )).getReference( );
        String             label;
    	HostPortInfo []     hostPortInfos = m_SaInfo.getHostPortInfos( );

        for( int i = 0; i < hostPortInfos.length; i++ )
        {
            if( hostReference.equals( hostPortInfos[i].getHostRef( ) ) )
            {
                parameters[0] = hostPortInfos[i].getHostPortLabel( );
                label = MessageFormat.format( Resource.getString( "PORT_NODE_LABEL" ), parameters );
                hostPortNode = new MappingTreeNode( label );
        		hostPortNode.setType(MappingTreeNode.HOSTPORT);
                hostPortNode.setInfoObject( hostPortInfos[i] );
                treeChildren.addElement( hostPortNode);
            }
        }

        if( treeChildren.size( ) > 0 )
        {
            label = Resource.getString( "NODE_HOST_PORT_GROUP" );
            MappingTreeNode hostPortGroupNode = new MappingTreeNode( label );
        	hostPortGroupNode.setType(MappingTreeNode.HOSTPORTGROUP);
        	hostPortGroupNode.setHostOnHostPortGroup((HostInfo)hostNode.getInfoObject());
            hostPortGroupModelNode = addNodeToDataModel( hostNode, hostPortGroupNode );
            for( int i = 0; i < mappingsToAdd.length; i++ )
            {
                hostPortGroupModelNode.addMappedVolume( mappingsToAdd[i] );
            }

            hostPortNodes = new MappingTreeNode[treeChildren.size( )];
            treeChildren.copyInto( hostPortNodes );

            for( int i = 0; i < hostPortNodes.length; i++ )
            {
                if( addNodeToDataModel( hostPortGroupModelNode, 
                hostPortNodes[i] ).equals( hostPortNodes[i] ) )
                {
                    m_ClientTree.scrollPathToVisible( new TreePath( hostPortNodes[i].getPath( ) ) );
                }
            }
        }
    }

    /**
     * This method adds hosts to the specified node based upon the node's cluster.
     *
     * @param clusterNode cluster, default cluster or root node to add hosts to.
     * @param hosts Collection of all hosts in the SA managed array.
     */ 
    private void addHostsToHostGroup( MappingTreeNode clusterNode, HostInfo[] hosts )
    {
        MappingTreeNode hostModelNode;
        MappingTreeNode hostNode;
        String          label;
        Object[]        parameters = new Object[1];
        ClusterInfo cluster = null;

        if (clusterNode.getType() == MappingTreeNode.CLUSTER)
            cluster = (ClusterInfo)clusterNode.getInfoObject();
        
        for( int i = 0; i < hosts.length; i++ )
        {
            HostInfo tempHost=hosts[i];
            
            if( cluster == tempHost.getClusterInfo() && (clusterNode.getType()==MappingTreeNode.CLUSTER ||
                                                         clusterNode.getType()==MappingTreeNode.DEFAULT_CLUSTER_NODE && tempHost.getIsSAControlled() ||
                                                         clusterNode.getType() == MappingTreeNode.STORAGE_ROOT && !(tempHost.getIsSAControlled())))
            {
                parameters[0] = hosts[i].getHostLabel( );
                label = MessageFormat.format( Resource.getString( "HOST_NODE_LABEL" ), parameters );
                hostNode = new MappingTreeNode( label );
                hostNode.setType(MappingTreeNode.HOST);
                hostNode.setInfoObject( tempHost );
                hostModelNode = addNodeToDataModel( clusterNode, hostNode );
                if( hostModelNode.equals( hostNode ) )
                {
                    m_ClientTree.scrollPathToVisible( new TreePath( hostNode.getPath( ) ) );
                }

                addVolumesToNode( hostModelNode );
                addHostPortsToHosts( hostModelNode );
            }
        }
    }

    /**
     * This method will take all available mappable volumes and add their nodes to the 
     * mappable volumes node.
     * @param clusterNode Node to add the mappable volumes node to.
     */
    private void addMappableVolumes( MappingTreeNode clusterNode )
    {
        Object[] parameters = new Object[3];
        TreeMap mappableVolumes = m_Parent.getSortedMappableVolumes();

        m_MappableVolumes = new MappingTreeNode( Resource.getString( "NODE_MAPPABLE_VOLUMES" ) );
        m_MappableVolumes.setType(MappingTreeNode.MAPPABLE_VOLUMES);
        m_MappableVolumes = addNodeToDataModel( clusterNode, m_MappableVolumes );
        m_NumMappableVolumes = mappableVolumes.size();
        
        Iterator iter = mappableVolumes.keySet().iterator();
        
        //forall keys (MappableVolumeKeys)
        //  add volume node under mappable volume node
        //  set volume node info object to mappable volume
        while(iter.hasNext())
        {
            MappableVolumeKey key = (MappableVolumeKey)iter.next();
            parameters[0] = key.getUserLabel();

            String volumeNodeLabel = MessageFormat.format( Resource.getString( "NODE_VOLUME_SINGLE_MAPPING" ),
                                                           parameters );
            MappingTreeNode volumeNode = new MappingTreeNode( volumeNodeLabel );
            
            if (key.getType() == MappableVolumeKey.STANDARD)
                volumeNode.setType(MappingTreeNode.STANDARD_VOLUME);
            else
                volumeNode.setType(MappingTreeNode.SNAPSHOT_VOLUME);
            volumeNode.setInfoObject(key.getInfoObject());
            addNodeToDataModel( m_MappableVolumes, volumeNode );
        }
            
    }


    /**
     * This method will add the specified node as the last child of the parent, or reactivate
     * an inactive child equal to it.
     * @param parent Node to add the passed in node to.
     * @param insertNode Node to add into the tree model.
     * @return The node that is now in the tree model.
     */
    private MappingTreeNode addNodeToDataModel( MappingTreeNode parent, MappingTreeNode insertNode )
    {
        MappingTreeNode childNode;
        
        for( int i = 0; i < parent.getChildCount( ); i++ )
        {
            childNode = (MappingTreeNode)parent.getChildAt( i );
            if( !childNode.isActive( ) && childNode.equals( insertNode ) )
            {
                childNode.update( insertNode );
                childNode.setActive( true );
                if (childNode.isDifferent(insertNode))
                    m_MappingTreeModel.nodeChanged( childNode );
                return( childNode );
            }
        }
        m_MappingTreeModel.insertNodeInto( insertNode, parent, parent.getChildCount( ) );
        return( insertNode );
    }

    /**
     * This method will set all child nodes in the mapping tree model to inactive.
     * @param node the top level node (starting node) to set to inactive; the root if null.
     */
    private void setChildNodesInactive( MappingTreeNode node )
    {
        MappingTreeNode currentNode = null;
        if (null == node)
            currentNode = (MappingTreeNode)m_MappingTreeModel.getRoot( );
        else
            currentNode = node;

        currentNode.setActive( false );
        for( int i = 0; i < currentNode.getChildCount( ); i++ )
        {
            setChildNodesInactive( (MappingTreeNode)currentNode.getChildAt( i ) );
        }
    }

    /**
     * This method will remove all inactive child nodes in the mapping tree model.
     * @param node the top level node (starting node) to check; the root if null.
     */
    private void removeInactiveChildNodes( MappingTreeNode node )
    {
        MappingTreeNode root;
        TreePath parentPath;
        TreeNode parentNode;
        
        if (null == node)
        {
            root = (MappingTreeNode)m_MappingTreeModel.getRoot( );
            for( int i = m_MappingTreeModel.getChildCount( root ) - 1; i > -1; i-- )
            {
                removeInactiveChildNodes( (MappingTreeNode)m_MappingTreeModel.
                                              getChild( root, i ) );
            }
        }
        else
        {
            if (node.isActive())
            {
                for( int i = m_MappingTreeModel.getChildCount( node ) - 1; 
                     i > -1; i-- )
                {
                    removeInactiveChildNodes( (MappingTreeNode)m_MappingTreeModel.getChild( node, i ) );
                }
            }
            else
            {
                if( m_SelectedTreePath != null )
                {
                    if (node == m_SelectedTreeNode)
                    {
                        int rowForRemoval;

                        parentPath = m_SelectedTreePath.getParentPath();                    
                        rowForRemoval = m_ClientTree.getRowForPath( parentPath );
                        parentNode = (TreeNode)node.getParent();
                        
                        removeVolumeNode( node );
                        rowForRemoval += parentNode.getChildCount();
                        
                        if( rowForRemoval < m_ClientTree.getRowCount() )
                        {
                            m_ClientTree.setSelectionRow( rowForRemoval );
                        }
                        else
                        {
                            m_ClientTree.setSelectionPath( parentPath );
                        }
                        
                    }
                    else
                        removeVolumeNode( node );
                }
            }
        }

    }
    
    /**
     * This method removes the specified node from the the tree model.
     * @param removeNode Node to be removed from the model.
     */
    void removeVolumeNode( MappingTreeNode removeNode )
    {
        m_MappingTreeModel.removeNodeFromParent( removeNode );
    }



    /**
     * This method handles a selection change in the client tree, updates the mapping table and
     * posts the matching selection event.
     *
     * @param event object representing the event that occured in the client tree.
     */
    public void handleClientSelection( TreeSelectionEvent event )
    {
        SelectionEvent selection = null;
        VolumeRole       volumeRole       = new VolumeRole();
        VolumeType       volumeType       = new VolumeType();
        String             displayName = " Not a volume ";
        TreePath           selectedPath = event.getPath( );

        if (m_LastFocusedComponent != m_MappingTable)
        {
            m_SelectedTableRow = 0;
        }
            
        if (selectedPath != null && !m_ClientTree.isSelectionEmpty()) 
        {
            m_SelectedTreeNode = (MappingTreeNode)selectedPath.getLastPathComponent();

            if( m_LastFocusedComponent != m_ClientTree || m_SelectedTreePath == null 
                || m_SelectedTreeNode != m_SelectedTreePath.getLastPathComponent() )
            {
                m_MappingTable.clearSelection( );
                m_LastFocusedComponent = m_ClientTree;
            }

            m_SelectedTreePath = selectedPath;
            m_MappingTableModel.showAssociatedMappings( m_SelectedTreeNode );
        }
        if (selectedPath == null)
            return;
        
        m_SelectedTreeNode = (MappingTreeNode)selectedPath.getLastPathComponent();
        
        switch (m_SelectedTreeNode.getType())
        {
            case MappingTreeNode.STORAGE_ROOT:
                selection = new SelectionEvent((Component)m_ClientTree, 8, 100);
                break;
            case MappingTreeNode.CLUSTER:
                ClusterInfo cluster=(ClusterInfo)m_SelectedTreeNode.getInfoObject();
                
                selection = new SelectionEvent((Component)m_ClientTree, cluster);
                break;
            case MappingTreeNode.HOST:
                HostInfo host = (HostInfo)m_SelectedTreeNode.getInfoObject();
                selection = new SelectionEvent((Component)m_ClientTree, host);
                break;
            case MappingTreeNode.HOSTPORT:
                HostPortInfo hostPort = (HostPortInfo)m_SelectedTreeNode.getInfoObject();
                selection = new SelectionEvent((Component)m_ClientTree, hostPort);
                break;
            case MappingTreeNode.DEFAULT_CLUSTER_NODE:
                selection = new SelectionEvent((Component)m_ClientTree, 11, 100);
                break;
            case MappingTreeNode.MAPPABLE_VOLUMES:
                selection = new SelectionEvent((Component)m_ClientTree, 13, 100);
                break;
            case MappingTreeNode.HOSTPORTGROUP:
                HostInfo hg = m_SelectedTreeNode.getHostOnHostPortGroup();
                selection = new SelectionEvent( (Component)m_ClientTree, hg, 15, 100);
                break;
            case MappingTreeNode.STANDARD_VOLUME:
                VolumeInfo vi = (VolumeInfo)m_SelectedTreeNode.getInfoObject();
                volumeRole.addRole(10);
                selection = new SelectionEvent((Component)m_ClientTree, volumeType, volumeRole, vi, 100);
                break;
            case MappingTreeNode.SNAPSHOT_VOLUME:
                SnapshotVolumeInfo si = (SnapshotVolumeInfo)m_SelectedTreeNode.getInfoObject();
                volumeRole.addRole(10);
                volumeType.setType(VolumeType.SNAPSHOT);
                selection = new SelectionEvent((Component)m_ClientTree, volumeType, volumeRole, si, 100);
                break;
            case MappingTreeNode.ACCESS_VOLUME:
                AccessVolumeInfo av = (AccessVolumeInfo)m_SelectedTreeNode.getInfoObject();
                volumeRole.addRole(10);
                volumeType.setType(VolumeType.ACCESS);
                selection = new SelectionEvent((Component)m_ClientTree, volumeType, volumeRole, av, 100);
                break;
            default:
        }
        
        if( null == selection )
        {
            selection = new SelectionEvent((Component)m_ClientTree, 1000, 100);
        }

        if( Trace.isTracing( 79 ) )
        {
            if (selection.getSelectionType() == 1)
            {
                displayName = new StringBuffer().
                    append( " VolumeType: ").
                    append( (selection.getSelectedVolumeType()).toString() ).
                    append( " VolumeRoles: ").
                    append( (selection.getSelectedVolumeRole()).toString() ).
                    toString();
            }
            
            Trace.println( 8,
                    new StringBuffer(). 
                    append( "MappingView - Posting selection event type ").
                    append( selection.getSelectionType() ). 
                    append( displayName ).toString() );
        }


        postSelectionEvent(selection);
    }
    
    /**
     * Returns the number of mappable volumes (standard or snapshot) found by the last tree update.
     * @return int The number of mappable volumes.
     */
    public int getNumMappableVolumes()
    {
        return( m_NumMappableVolumes );
    }
    
    /**
     * This method determines if this view is enabled to perform the mapping menu
     * actions at this time.
     * If the current view has any mappable volumes(standard or snapshot) 
     * or access volumes that can be mapped then this method will return true.
     * @return boolean True if mappings can be made within this view.
     */
    public boolean canDefineMappings()
    {
        HostPortInfo[] hp = m_Facade.getStorageArrayInfo().getHostPortInfos();

        if( m_NumMappableVolumes > 0 )
        {
            return( true );
        }
        else
        {
            if (canMapAccessVolume(null))
            {
                return( true );
            }
            else
            {
                for( int i=0; i<hp.length; i++ )
                {
                    if (canMapAccessVolume(hp[i]))
                    {
                        return( true );
                    }
                }
            }
        }
        return( false );
    }
    
    private boolean canMapAccessVolume(HostPortInfo hp)
    {
        boolean hasDefaultUTM = LunMappingInfo.hasDefaultGroupUTMMapping(m_Facade.getStorageArrayInfo());
        boolean hasMapping = false;
        
        if( null == hp )
        {
            return( !hasDefaultUTM );
        }
        else
        {
            if( null != hp.getHostInfo().getClusterInfo() )
            {
                ClusterInfo cluster = hp.getHostInfo().getClusterInfo();
                
                for(int h=0; h < cluster.getChildCount(m_Facade.getStorageArrayInfo()); h++)
                {
                    if(cluster.getChild(m_Facade.getStorageArrayInfo(), h).hasUTMMapping(m_Facade.getStorageArrayInfo()) == true)
                    {
                        hasMapping = true;
                        break;
                    }
                }
                return( !( hasMapping || cluster.hasUTMMapping(m_Facade.getStorageArrayInfo()) ||
                        ( hasDefaultUTM && cluster.getIsSAControlled() ) ) );
            }
            else
            {
                return( !( hp.getHostInfo().hasUTMMapping(m_Facade.getStorageArrayInfo()) 
                        || (hasDefaultUTM && 
                                hp.getHostInfo().getIsSAControlled() ) ) );
            }
        }
    }
    
    /**
     * Gets the current maximum number of mappable volumes per LUN setting.
     * 
     * @return The current maximum number of mappable volumes per LUN setting.
     */
    public static int getMaxGUIMappingsPerVolume( )
    {
        return( MAX_GUI_MAPPINGS_PER_VOLUME );
    }

    /**
     * This is a default cell renderer used for the Mapping table. This class renders the cell icons and 
     * objects for all the tables in this view.
     */
    static class MappingTableRenderer extends DefaultTableCellRenderer
    {
        /**
         * The view this renderer belongs to.
         */
        private final MappingView mappingView;
        
        MappingTableRenderer( MappingView aView )
        {
            mappingView = aView;
        }

        /**
         * This method gets the renderer component for the current cell.
         * 
         * @param table The JTable this renderer is being used for.
         * @param value The passed-in value for the current cell, used to switch the renderer type. 
         * @param isSelected The selected state of the passed in cell.
         * @param hasFocus The focused state of the passed in cell.
         * @param row The row this cell resides in.
         * @param column The column this cell resides in.
         * 
         * @return The render component of the current cell.
         */
        public Component getTableCellRendererComponent(
                    JTable table, Object value,
                    boolean isSelected, boolean hasFocus,
                    int row, int column )
        {
            super.getTableCellRendererComponent( table, value, isSelected, 
                    false, row, column );
            JLabel renderer = this;

            
            if( column == MappingView.VOLUME_NAME_COLUMN )
            {
                if( mappingView.m_InaccessibleVolumes.contains( value ) )
                {
                    renderer.setIcon( mappingView.m_RestrictedMappingIcon );
                } 
                else
                {
                    renderer.setIcon( mappingView.m_MappingIcon );
                }
                
                renderer.setHorizontalAlignment( LEFT );
            }
            else
            {
                renderer.setIcon( null );
                renderer.setHorizontalAlignment( CENTER );
            }

            if( isSelected )
            {
                renderer.setBackground( UIManager.getColor( "textHighlight" ) );
                renderer.setForeground( UIManager.getColor( "textHighlightText" ) );
            }
            else
            {
                renderer.setBackground( UIManager.getColor( "window" ) );
                renderer.setForeground( UIManager.getColor( "texttext" ) );
            }

            return( this );
        }
    }
    
    /** 
     * This is the main table model class for the Mapping table. This class stores all the data objects 
     * for this view's mapping table and provides cell data to the renderer.
     */
    static class MappingTableModel extends SortEnabledTableModel
    {
        /**
         * The view this model belongs to.
         */
        private final MappingView mappingView;
        
        MappingTableModel( MappingView aView )
        {
            super( );
            mappingView = aView;
        }

        /**
         * This method returns the number of columns in the table.
         */
        public int getColumnCount( )
        {
            return( MappingView.COLUMN_COUNT );
        }

        /**
         * This method returns a column name given the column number.
         * @param col the column for which a name is to be returned.
         * @return the name of the specified column.
         */
        public String getColumnName( int col )
        {
            switch( col )
            {
                case MappingView.VOLUME_NAME_COLUMN:
                    return( Resource.getString( "MAPPING_HEADER_VOLUMENAME" ) );
                case MappingView.SCOPE_COLUMN:
                    return( Resource.getString( "MAPPING_HEADER_SCOPE" ) );
                case MappingView.LUN_COLUMN:
                    return( Resource.getString( "MAPPING_HEADER_LUN" ) );
                case MappingView.VOLUME_CAPACITY_COLUMN:
                    return( Resource.getString( "MAPPING_HEADER_VOLUMECAPACITY" ) );
                case MappingView.VOLUME_TYPE_COLUMN:
                    return( Resource.getString( "MAPPING_HEADER_VOLUMETYPE" ) );
                default:
                    return( "" );
            }
        }

        /**
         * This method resolves the class for a given column. This method is used by the Cell
         * Renderer interface to determine which type of cell handler to use.
         *
         * @param column the column that you want the class for.
         * @return the class for the specified column.
         */
        public Class getColumnClass( int column )
        {
            if( column == MappingView.LUN_COLUMN )
            {
                return( Integer.class );
            }
            else
            {
                return( String.class );
            }
        }

        /**
         * Returns the data for the specified row for the given column.
         *
         * @param rowObject mapping information for the specified row.
         * @param columnNumber the column of the needed data to be returned.
         * @return the data for the specified row for the given column.
         */
        protected Object getColumnAt( Object rowObject, int columnNumber )
        {
            //lookup topology element
            LunMappingInfo lunMapping = (LunMappingInfo)rowObject;
            TopologyElement elem = lunMapping.getTopologyElement();

            Object[] parameters = new Object[1];

            switch( columnNumber )
            {
                case MappingView.VOLUME_NAME_COLUMN:
                    switch (lunMapping.getMappingType())
                    {
                    case(LunMappingInfo.GHOST_VOLUME_TYPE):
                        return( lunMapping.getGhostVolumeInfo().getWorldWideNameString() );
                    case(LunMappingInfo.STANDARD_VOLUME_TYPE):
                        if (lunMapping.getVolumeInfo() != null)
                            return( (lunMapping.getVolumeInfo()).getUserAssignedLabel() );
                        return (null);
                    case(LunMappingInfo.PARITY_CHECK_TYPE):
                    	return( (lunMapping.getAccessVolumeInfo()).getDisplayLabel() );
                    case(LunMappingInfo.SNAPSHOT_VOLUME_TYPE):
                        if (lunMapping.getSnapshotVolumeInfo() != null)
                            return( (lunMapping.getSnapshotVolumeInfo()).getUserAssignedLabel() );
                    default:
                        return (null);
                    }
                case MappingView.SCOPE_COLUMN:
                    if( elem instanceof ClusterInfo )
                    {
                        parameters[0] = ((ClusterInfo)elem).getClusterLabel();
                        return( MessageFormat.format( Resource.getString( "MAPPING_SCOPE_CLUSTER" ), parameters ) );
                    }
                    else if( elem instanceof HostInfo )
                    {
                        parameters[0] = ((HostInfo)elem).getHostLabel();
                        return( MessageFormat.format( Resource.getString( "MAPPING_SCOPE_HOST" ), parameters ) );
                    }
                    else if( elem == null )
                    {
                        return( Resource.getString( "MAPPING_SCOPE_DEFAULT_CLUSTER" ) );
                    }
                    break;
                case MappingView.LUN_COLUMN:
                        return( new Integer( lunMapping.getLun( ) ) );
                case MappingView.VOLUME_CAPACITY_COLUMN:
                    switch (lunMapping.getMappingType())
                    {
                    case(LunMappingInfo.STANDARD_VOLUME_TYPE):
                        if (lunMapping.getVolumeInfo() != null)
                            return(Resource.createCapacityString(((lunMapping.getVolumeInfo()).getCapacity())));
                    case(LunMappingInfo.GHOST_VOLUME_TYPE):
                        if (lunMapping.getGhostVolumeInfo() != null)
                            return(Resource.getString("UNKNOWN"));
                    case(LunMappingInfo.SNAPSHOT_VOLUME_TYPE):
                        if (lunMapping.getSnapshotVolumeInfo() != null)
                            return(Resource.createCapacityString(((lunMapping.getSnapshotVolumeInfo()).getExtentSize())));
                    default:
                        return("");
                    }
                case MappingView.VOLUME_TYPE_COLUMN:
                    switch (lunMapping.getMappingType())
                    {
                    case(LunMappingInfo.STANDARD_VOLUME_TYPE):
                        return(Resource.getString("STANDARD_VOLUME"));
                    case(LunMappingInfo.SNAPSHOT_VOLUME_TYPE):
                        if (!JALUtil.isGhostVolumeInfo(lunMapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) &&
                            !JALUtil.isGhostVolumeInfo(lunMapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))
                            return(Resource.getString("SNAPSHOT_VOLUME"));
                        else
                            return(Resource.getString("MISSING_SNAPSHOT_VOLUME"));
                    case(LunMappingInfo.GHOST_VOLUME_TYPE):
                        return(Resource.getString("GHOST_VOLUME"));
                    case(LunMappingInfo.PARITY_CHECK_TYPE):
                        return(Resource.getString("ACCESS_VOLUME"));
                    default:
                        return("");
                    }
            }

            return( null );
        }

        /**
         * This method will use the passed in MappingTreeNode to find out which kind of node 
         * was selected in order to determine the type of mappings that are associated with the node.
         * The table data is then set to the associated mappings of the node.
         * @param selectedNode The selected MappingTreeNode.
         */
        public void showAssociatedMappings( MappingTreeNode selectedNode )
        {
            LunMappingInfo[] temp  = null;
            boolean defaultNode = false, partitionedHost = false;
            
            mappingView.m_SelectedMappings.removeAllElements();
            mappingView.m_InaccessibleVolumes.removeAllElements();

            if( null != selectedNode )
            {
                switch (selectedNode.getType())
                {
                    case MappingTreeNode.STORAGE_ROOT:
                        temp = mappingView.m_SaInfo.getLunMappingInfos( );
                        break;
                    case MappingTreeNode.CLUSTER:
                        ClusterInfo cluster = (ClusterInfo)selectedNode.getInfoObject();
                        defaultNode = cluster.getIsSAControlled();
                        temp = selectedNode.getLunMappings( );
                        break;
                    case MappingTreeNode.DEFAULT_CLUSTER_NODE:
                        defaultNode = true;
                        temp = selectedNode.getLunMappings( );
                        break;
                    case MappingTreeNode.HOST:
                        temp = selectedNode.getLunMappings( );
                        defaultNode = ((HostInfo)selectedNode.getInfoObject()).getIsSAControlled();
                        break;
                    case MappingTreeNode.HOSTPORT:
                        temp = ((MappingTreeNode)selectedNode.getParent()).getLunMappings();
                        defaultNode = ((HostPortInfo)selectedNode.getInfoObject()).getIsSAControlled();
                        break;
                    case MappingTreeNode.HOSTPORTGROUP:
                        temp = selectedNode.getLunMappings( );
                        defaultNode = selectedNode.getHostOnHostPortGroup().getIsSAControlled();
                        break;
                    default:
                        break;
                }
                if (null != temp)
                {
                    boolean restrictedMappings = false;
                    String volLabel = null;
                    
                    if (defaultNode)
                        restrictedMappings = MappingUtil.hasRestrictedHostPorts( mappingView.m_SaInfo, selectedNode );
                    
                    if( !restrictedMappings )
                    {
                        for( int i =0; i < temp.length; i++ )
                        {
                            mappingView.m_SelectedMappings.addElement( temp[i] );
                        }
                    }
                    else
                    {
                        
                        for( int i =0; i < temp.length; i++ )
                        {
                            if (selectedNode.getType() == MappingTreeNode.DEFAULT_CLUSTER_NODE)
                            {
                                mappingView.m_SelectedMappings.addElement( temp[i] );
                                
                                if (temp[i].getLun() >= 32)
                                {
                                    switch (temp[i].getMappingType())
                                    {
                                    case LunMappingInfo.GHOST_VOLUME_TYPE:
                                        volLabel = temp[i].getGhostVolumeInfo().getDisplayLabel();
                                        break;
                                    case LunMappingInfo.STANDARD_VOLUME_TYPE:
                                        volLabel = temp[i].getVolumeInfo().getDisplayLabel();
                                        break;
                                    case LunMappingInfo.PARITY_CHECK_TYPE:
                                        volLabel = temp[i].getAccessVolumeInfo().getDisplayLabel();
                                        break;
                                    case LunMappingInfo.SNAPSHOT_VOLUME_TYPE:
                                        volLabel = temp[i].getSnapshotVolumeInfo().getDisplayLabel();
                                        break;
                                    default: 
                                        Trace.println( 79,
                                            "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table."); 
                                    }
                                    
                                    mappingView.m_InaccessibleVolumes.addElement(volLabel);
                                }
                                
                            }
                            else if( temp[i].getLun() < 32 )
                                mappingView.m_SelectedMappings.addElement( temp[i] );
                        }
                        
                    }
                }
                setData(mappingView.m_SelectedMappings.toArray());
                if (mappingView.m_SelectedMappings.size() == 0)
                {
                    mappingView.m_ClientTree.requestFocus();
                }
            }
            
            mappingView.m_TableViewPort.revalidate();
            
            if (selectedNode.getType() == MappingTreeNode.STORAGE_ROOT)
            {
                mappingView.m_MappingTable.setSortOnColumn(MappingView.SCOPE_COLUMN, true);
            }

        }
    }

    /**
     * Listen for table selection changes and update information for the focused view object.
     */
    class MappingTableListener implements ListSelectionListener 
    {
        /**
         * This method is called whenever the secondary mapping table selection has been changed
         * by the user.
         */
        public void valueChanged( ListSelectionEvent e )
        {
            handleMappingSelection( e );
        }
    }

    /**
     * This is the action listener for popping up a menu if the user presses Mapping tree.
     */
    static class MappingTreeMouseListener extends MouseAdapter 
    {
        /**
         * Reference to allow this class to interact with the View.
         */
        private final MappingView mappingView;
        
        MappingTreeMouseListener( MappingView aView )
        {
            mappingView = aView;
        }
        
        /**
         * This method pops up a menu on right click if a node is clicked on.
         * @param e the mouse event that is passed in.
         */
        public void mousePressed( MouseEvent e )
        {
            LaunchPopupEvent launchEvent = null;
            
            if( !e.isPopupTrigger() )
            {
                return;
            }
            
            mappingView.m_ClientTree.requestFocus();
            
            TreePath sp;
            sp = mappingView.m_ClientTree.getPathForLocation( e.getX(), e.getY() );
              
            if( null == sp)
            {
                return;
            }
            else
            {
                mappingView.m_ClientTree.setSelectionPath( sp );
                MappingTreeNode node = (MappingTreeNode)sp.getLastPathComponent();

                switch (node.getType())
                {
                    case MappingTreeNode.STORAGE_ROOT:
                        launchEvent  = new LaunchPopupEvent( (Component)mappingView.m_ClientTree, 
                                e.getX(), e.getY(),
                                9 );
                        break;
                    case MappingTreeNode.STANDARD_VOLUME:
                    case MappingTreeNode.SNAPSHOT_VOLUME:
                    case MappingTreeNode.HOST:
                    case MappingTreeNode.HOSTPORT:
                    case MappingTreeNode.DEFAULT_CLUSTER_NODE:
                    case MappingTreeNode.HOSTPORTGROUP:
                    case MappingTreeNode.CLUSTER:
                    case MappingTreeNode.MAPPABLE_VOLUMES:
                        mappingView.m_MappingsPopupMenu.getPopupMenu().show( mappingView.m_ClientTree,
                                                        e.getX(), e.getY() );
                        break;
                    default:
                }
                
                if (null != launchEvent)
                    mappingView.postLaunchPopupEvent( launchEvent );
            }
        }

        public void mouseReleased( MouseEvent e )
        {
            mousePressed( e );
        }
    }

    /**
     * This is the action listener for popping up a menu if the user presses mapping table.
     */
    static class MappingTableMouseListener extends MouseAdapter
    {
        /**
         * Reference to allow this class to interact with the View.
         */
        private final MappingView mappingView;
        
        MappingTableMouseListener( MappingView aView )
        {
            mappingView = aView;
        }
        
        /**
         * This overides the mousepressed method in order gain focus so
         * the table keys will work correctly and to pop up a menu if the user
         * right clicked.
         * @param e the mouse event that is passed in.
         */
        public void mousePressed( MouseEvent e )
        {
            if( !e.isPopupTrigger() )
            {
                return;
            }

            mappingView.m_MappingTable.requestFocus();
            int row = mappingView.m_MappingTable.rowAtPoint( e.getPoint() );

            if( row != NO_SELECTION_ROW )
            {
                mappingView.m_MappingTable.setRowSelectionInterval( row, row );
            }
            mappingView.m_MappingsPopupMenu.getPopupMenu().show( mappingView.m_MappingTable,
                    e.getX(), e.getY() );
        }

        public void mouseReleased( MouseEvent e )
        {
            mousePressed( e );
        }
    }

    class MappingTreeFocusHandler implements FocusListener
    {
        public void focusGained(FocusEvent e) 
        {
            if (m_SelectedTreePath != null )
            {
                m_ClientTree.setSelectionPath( m_SelectedTreePath );
            }
            else
            {
                m_ClientTree.setSelectionRow(0);
            }
        }

        public void focusLost(FocusEvent e) 
        {
            TreePath tmp = m_ClientTree.getSelectionPath();
            if (tmp != null)
            {
                m_SelectedTreePath = tmp;
            }
        }
    }
    
    class MappingTableFocusHandler implements FocusListener
    {
        public void focusGained(FocusEvent e) 
        {
            if (m_SelectedTableRow > 0 && m_MappingTable.getRowCount() > 0)
            {
                if( m_MappingTable.getRowCount() > m_SelectedTableRow )
                {
                    m_MappingTable.setRowSelectionInterval( m_SelectedTableRow, m_SelectedTableRow );
                }
            }
        }

        public void focusLost(FocusEvent e) 
        {
            m_SelectedTableRow = m_MappingTable.getSelectedRow();
        }
    }

    class MappingTreeSelectionListener implements TreeSelectionListener 
    {
        /**
         * This method is called whenever the client tree for this view has been
         * modified by selection by the user. 
         */
        public void valueChanged( TreeSelectionEvent e ) 
        {
            handleClientSelection( e );
            if( null != m_MappingsPopupMenu )
            {
                ((JComponent)m_MappingsPopupMenu).setVisible(false);
            }
        }
    }

    /**
     * This is the main tree class for this view.  It supplies the tooltips for the tree nodes.
     */
    static class MappingTree extends ToolTipJTree
    {        
        /**
         * The view this tree belongs to.
         */
        private final MappingView mappingView;
        
        public MappingTree (MappingView aView, DefaultTreeModel aModel)
        {
            super(aModel);
            mappingView = aView;
        }
        
        public String getToolTipText(MouseEvent event)
        {
            int x = event.getX();
            int y = event.getY();
            int row = getRowForLocation(x, y);
            StringBuffer tip = new StringBuffer();
            
            if (-1 == row)
                return (null);
            
            Object temp = getPathForLocation(x, y).getLastPathComponent();
            if (temp instanceof MappingTreeNode)
            {
                MappingTreeNode n = (MappingTreeNode)temp;
                switch(n.getType())
                {
                    case MappingTreeNode.STORAGE_ROOT:
                        if( mappingView.m_Facade.getStorageArrayInfo().getSaData().getFixing() )
                        {
                        	tip.append(SamResource.getString("FIXING_TOOLTIP"));
                        }
                        else 
                        {
                            if (mappingView.m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
                            {
                            	tip.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
                            }
                            else
                            {
                            	tip.append(SamResource.getString("OPTIMAL"));
                            }
                        }
                        
                        if( mappingView.m_Facade.getStorageArrayInfo().isStagedAreaValid() )
                        {
                        	tip.append(SamResource.getString("AND_FIRMWARE_READY"));
                        }
                        
                        return tip.toString();
                        
                    case MappingTreeNode.HOSTPORT:
                        HostPortInfo hport = (HostPortInfo)n.getInfoObject();
                        
                        if (mappingView.m_PortTypes.length > 0)
                        {
                        	if (hport.getHostPortTypeIndex() >= 0 && hport.getHostPortTypeIndex() < mappingView.m_PortTypes.length)
                        		return mappingView.m_PortTypes[hport.getHostPortTypeIndex()];
                        	else
                        		return SamResource.getString("TOOLTIP_HOST_TYPE_NOT_AVAILABLE");
                        }
                        
                    case MappingTreeNode.DEFAULT_CLUSTER_NODE:
                        if( MappingUtil.hasRestrictedHostPorts( mappingView.m_Facade.getStorageArrayInfo(), n ) )
                        {
                            return( Resource.getString( "TOOLTIP_RESTRICTED_HOST_TYPES" ) );
                        }

                    default:
                    
                }
            }
            
            return null;
        }
    }

    class DeleteListener implements ActionListener 
    {
        public void actionPerformed( ActionEvent e ) 
        {
            ((AbstractActionMenuHandler)m_MappingsHandler).setCurrentSelectionEvent( m_CurrentSelection );
            ((AbstractActionMenuHandler)m_MappingsHandler).saveSelectionEvent();
            m_MappingsHandler.deleteSelectedNode();
        }
    }
}
