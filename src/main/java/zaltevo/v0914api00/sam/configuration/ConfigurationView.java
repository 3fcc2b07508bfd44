package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.PreferenceStore;
import zaltevo.v0914api00.sam.PreferenceStoreProvider;
import zaltevo.v0914api00.sam.configuration.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v0914api00.sam.configuration.logicalviewtree.LogicalViewTree;
import zaltevo.v0914api00.sam.configuration.logicalviewtree.LogicalViewTreeModel;
import zaltevo.v0914api00.sam.configuration.logicalviewtree.StorageArrayRootNode;
import zaltevo.v0914api00.sam.configuration.logicalviewtree.VolumeGroupNode;
import zaltevo.v0914api00.sam.jal.DiscoveredController;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeModification;
import zaltevo.v0914api00.sam.util.LaunchPopupEvent;
import zaltevo.v0914api00.sam.util.LaunchPopupListener;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.sam.util.SelectionListener;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 *  This is the class that manages the SAM main frame screen
 */

public class ConfigurationView extends JPanel {

    private static final int DIVIDER_POSITION = 30;

    // The JTree for the logical view
    LogicalViewTree m_LogicalViewTree;
    LogicalViewTreeModel m_LogicalViewTreeModel = null;

    // The logical view panel and the middle panel
    JPanel m_LogicalViewPanel;
    JPanel m_MiddlePanel;

    // The split pane holding the logical and physical views
    JSplitPane m_SplitPane;

    // The data associated with the current selected array
    StorageArrayFacade m_StorageArrayFacade = null;
    StorageArrayInfo m_StorageArrayInfo = null;

    // The physical view
    PhysicalViewPanel m_PhysicalView = null;

    // The discovered controller info
    DiscoveredController[] m_ControllerList = null;

    // The current volume group that is selected (if any)
    VolumeGroupInfo m_SelectedVolumeGroup = null;

    // The current volume that is selected (if any)
    VolumeInfo m_SelectedVolume = null;

    // Whether we have adjusted the components
    boolean m_ComponentsAdjusted = false;

    // The search criteria.
    FindCriteria m_FindCriteria;

    // The current selection
    SelectionEvent  m_CurrentSelection;

    // The current selected node in the tree and its path
    TreePath                    m_SelectedTreePath;
    AbstractLogicalViewTreeNode m_SelectedTreeNode;

    // The physical panel listener
    PhysicalPanelListener   m_PhysicalPanelListener = null;

    // Logical view tree listener
    LogicalViewTreeListener m_LogicalViewTreeListener = null;


    // Indicates whether the main frame has been disposed
    boolean m_MainFrameDisposed = false;

    // Indicates whether we want to repaint or not (when we're coming down
    // the component cannot be found.
    boolean m_NoRepaint = false;

    // Parent of the main screen panel
    Window m_Parent = null;

    // Selection listeners
    Vector                  m_SelectionListeners = new Vector( 1 );
    Vector                  m_LaunchPopupListeners = new Vector(1);

    // Indicate whether the tree selection has changed.
    boolean m_IsTreeValueChanged = false;
    
    public static boolean m_HasUnconfiguredCapacity = false;    //Whether this storage array has unconfigured capacity or not.

    // these attributes are used to check if the tree
    // has just now been displayed for this storage array
    boolean             m_IsFirstTimeDisplayingTree = true;

    // This flag indicates whether we propapagated our notification to those
    // components interested in our data or not.
    private boolean m_HasBeenNotified = false;

    //The modified volumes, passed on to the tree model when it is repopulated.
    private VolumeModification[] m_ModifiedVolumes = null;

    // Check if all the un-used nodes in the tree are to be cleared
    // when the tree is repopulated.
    // Reset to false as soon as this view is notified().
    private boolean m_ClearAllInactiveNodes = false;

    /**
     *  Class constructor.
     *
     *  @param parent The parent panel or frame.
     *  @param storageArrayFacadeProxy The proxy for the selected storage array
     */
    public ConfigurationView( JFrame parent, StorageArrayFacade storageArrayFacadeProxy ) {
        // Save the parent
        m_Parent = parent;

        m_StorageArrayFacade = storageArrayFacadeProxy;

        // Initialize attributes
        m_MainFrameDisposed = false;
        m_NoRepaint         = false;
        m_StorageArrayInfo  = m_StorageArrayFacade.getStorageArrayInfo();

        // Lay out the panel in the north, center, and south are
        setLayout( new BorderLayout(0, 0) );

        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout( new BorderLayout( 0, 0 ) );
        add( "Center", m_MiddlePanel );

        // Create the split pane with the logical panel
        createSplitPane();

        validate();

    }

    public boolean getNotified() {
        return m_HasBeenNotified;
    }


    public void setNotified( boolean hasBeenNotified ) {
        m_HasBeenNotified = hasBeenNotified;
    }

    public void doThisBeforeVisible() {

        // Set and get the selected tree node.
        m_LogicalViewTree.setSelectionRow( 0 );
        m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
        if ( m_SelectedTreePath != null ) {
            m_SelectedTreeNode =
                (AbstractLogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent();
        }

        m_SplitPane.setDividerLocation(DIVIDER_POSITION + getLongestNodeLength());
    }

    // Save the modified volumes and refresh this screen
    public void notify( StorageArrayInfo storageArrayInfo, VolumeModification[] modifiedVolumes ) {

        m_ModifiedVolumes = modifiedVolumes;

        notify( storageArrayInfo );

    }

    // Refresh this screen with the given storage array data
    public void notify( StorageArrayInfo storageArrayInfo ) {

        m_StorageArrayInfo = storageArrayInfo;

        try {

            // Populate the tree model with data
            m_LogicalViewTreeModel.populateTree(  m_StorageArrayFacade,
                                                  m_StorageArrayInfo, 
                                                  m_ClearAllInactiveNodes,
                                                  m_ModifiedVolumes,
                                                  m_IsFirstTimeDisplayingTree );
            m_ClearAllInactiveNodes = false;

            // once the tree is re-populated, if the selected node is no longer in the tree,
            // then set selection to the Storage Array root node
            TreeNode[] pathToSelectedNode = 
                m_LogicalViewTreeModel.getPathToRoot( m_SelectedTreeNode );
            if ( pathToSelectedNode == null ) {
                m_LogicalViewTree.setSelectionRow(0);
            }
                
            
            // if this is not the first time the tree has been displayed, then only the 
            // parents of the 'new' nodes need to be expanded.
            // if this is the first time displaying the tree then the saved
            // expanded volume groups are expanded.
            if ( !m_IsFirstTimeDisplayingTree ) {
                for (Iterator it = m_LogicalViewTreeModel.getParentsOfNewChildren().iterator(); it.hasNext();) {
                    expandNode((AbstractLogicalViewTreeNode) it.next());
                }
            } else {
                m_IsFirstTimeDisplayingTree = false;

                expandSavedVolumeGroups();
            }            

            // Post a selection event for the current tree selection
            updateMenusAndTreeViewText( m_LogicalViewTree.getSelectionPath() );

            //
            // Update the physical view.
            //
            m_PhysicalView.updatePhysicalView();

        } catch( Exception e ) {
            Trace.println( 8, "ConfigurationView - Got an exception updating the SAM's main screen" );
            Trace.printStackTrace( 8, e );
        }
    }


    // This method is called when the central panel is disposed of (i.e when the storage array
    // is changed).
    public void dispose() {

        // Remove the listeners
        m_LogicalViewTree.dispose();
        m_LogicalViewTree.removeTreeSelectionListener( m_LogicalViewTreeListener );
        m_LogicalViewTreeListener = null;
        m_PhysicalView.removeSelectionListener( m_PhysicalPanelListener );
        m_PhysicalPanelListener = null;
        m_PhysicalView.dispose();
        m_PhysicalView = null;

        m_LogicalViewTree = null;
        m_LogicalViewPanel = null;
        m_MiddlePanel = null;
        m_SplitPane = null;

        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;

        m_SelectionListeners.removeAllElements();
        m_SelectionListeners = null;

        m_LaunchPopupListeners.removeAllElements();
        m_LaunchPopupListeners = null;

    }

    // Ignore image updates once the main frame has been disposed
    public boolean imageUpdate(Image img,
                               int infoflags,
                               int x, int y,
                               int width, int height) {

        // If the main frame has been disposed then forget it
        if ( m_MainFrameDisposed ) {
            return false;
        }

        return super.imageUpdate( img, infoflags, x, y, width, height );
    }


    // We don't want to repaint the screen when we're at the end of
    // the SAM.  So forget about the createImage() when scrolling the
    // physical panel.
    public Image createImage(int width, int height) {
        if ( m_NoRepaint ) {
            return null;
        }

        return super.createImage( width, height );
    }

    // Find the specified volume in the logical view tree
    public void findVolume(AbstractVolRef volumeRef) {
        FindCriteria save_FindCriteria = m_FindCriteria;
        m_FindCriteria = new FindCriteria();
        m_FindCriteria.setVolumeRef(volumeRef);
        find( m_Parent );
        m_FindCriteria = save_FindCriteria;
    }

    // Find method invoked by clicking on the find submenu
    public void find( Window window ) {
        Enumeration e;
        boolean found = false;
        AbstractLogicalViewTreeNode node = null;
        TreePath savedPath;

        Vector savedPreorderVector = new Vector();

        StorageArrayRootNode rootNode =
            m_LogicalViewTreeModel.getStorageArrayRootNode();

        // Get the preorder enumeration of the tree.  We will use this enumeration
        // again later if a node is not found and we need to search the rest of the
        // tree.
        e = rootNode.preorderEnumeration();

        // Get the selected path and set the current node to the path.
        savedPath = m_LogicalViewTree.getSelectionPath();
        Object currentPath[];
        if ( savedPath != null ) {
            currentPath = savedPath.getPath();
        } else {
            savedPath = new TreePath(rootNode);
            currentPath = savedPath.getPath();
        }
        AbstractLogicalViewTreeNode currentNode =
            (AbstractLogicalViewTreeNode) currentPath[currentPath.length - 1];

        // Find the first occurrence of a matching node.   The node must
        // occur after the current node.
        try {
            node = (AbstractLogicalViewTreeNode) e.nextElement();
            while ( e.hasMoreElements() && (node != currentNode ) ) {
                savedPreorderVector.addElement( node );
                node = (AbstractLogicalViewTreeNode) e.nextElement();
            }

            // Include the node that matches the current node.
            savedPreorderVector.addElement( node );

            // Search the rest of the preorder sequence.
            while ( e.hasMoreElements() ) {
                node = (AbstractLogicalViewTreeNode) e.nextElement();
                // Does node match criteria?
                if ( node.matchesCriteria( m_FindCriteria ) ) {
                    found = true;
                    break;
                }
            }
        } catch ( Exception ex ) {
            // ignore the exception
        }

        // If we didn't find a matching node then search the last part of
        // the enumeration from the beginning until we get back to our
        // original location.
        if ( !found ) {
            for ( int i = 0; i < savedPreorderVector.size(); i++ ) {
                node = (AbstractLogicalViewTreeNode) savedPreorderVector.elementAt(i);
                if ( node.matchesCriteria( m_FindCriteria ) ) {
                    found = true;
                    break;
                }
            }
        }

        // Did we find a matching node?
        if ( !found ) {
            new MessageBox(window,
                    Resource.getString( "MB_NO_NODE_FOUND_TITLE" ),
                    Resource.getString( "MB_NO_NODE_FOUND_TEXT" ),
                    2, 4, 10 ).setVisible(true);
        } else {
            // Found a matching node, so set it.
            m_LogicalViewTree.setSelectionPath(new TreePath(node.getPath()));
            // Scroll to the selected node in the tree.
            m_LogicalViewTree.scrollPathToVisible(
                    new TreePath( node.getPath() ) );
        }
    }



    public void setFindCriteria( FindCriteria findCriteria ) {
        m_FindCriteria = findCriteria;
    }

    public FindCriteria getFindCriteria() {
        return m_FindCriteria;
    }


    // Re-post the last selection event to the listeners
    public void postCurrentSelection() {
        if(m_CurrentSelection != null)
            postSelectionEvent( m_CurrentSelection );
    }


     public void setClearAllInactiveNodes( boolean clearAllInactiveNodes ) {
         m_ClearAllInactiveNodes = clearAllInactiveNodes;
     }
    

    public void expandSavedVolumeGroups() {
        ArrayList         expandedVolumeGroups = readPreferenceStoreExpandedVolumeGroups();

        if ( !m_LogicalViewTree.isExpanded( 0 ) ) {
            m_LogicalViewTree.expandRow( 0 );
        }

        // expand each saved volume group
        for (int i = 0; i < expandedVolumeGroups.size(); i++) {
            expandVolumeGroupNode( (Integer)expandedVolumeGroups.get(i) );
        }

    }    

    


    public void addLaunchPopupListener( LaunchPopupListener l ) {
        if ( !m_LaunchPopupListeners.contains( l ) ) {
            m_LaunchPopupListeners.addElement( l );
        }

        m_PhysicalView.addPopupMenuListener(l);
    }

    public void addSelectionListener( SelectionListener l ) {
        if ( !m_SelectionListeners.contains( l ) ) {
            m_SelectionListeners.addElement( l );
        }
    }

    public void removeSelectionListener( SelectionListener l ) {
        m_SelectionListeners.removeElement( l );
    }

    public void saveExpandedVolumeGroups() {

        writePreferenceStoreExpandedVolumeGroups ( getCurrentExpandedVolumeGroups() );
    }



    private void initializeTree() {

        Object[]             params = new Object[1];
        params[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String)params[0]).length() < 1)
            params[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );

        //
        // Build out the logical view tree
        // The tree model is passed in the constructor.
        //
        m_LogicalViewTreeModel = new LogicalViewTreeModel( m_StorageArrayInfo );

        // Populate the tree model with data
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              m_LogicalViewTreeModel.populateTree( m_StorageArrayFacade,
                                                   m_StorageArrayInfo,
                                                   m_ClearAllInactiveNodes,
                                                   m_ModifiedVolumes,
                                                   true );
            }
        });

        // Now, create the tree and put it in a scroll pane.  Inside
        // the tree must also be a listener.
        m_LogicalViewTree = new LogicalViewTree( m_LogicalViewTreeModel,
                                                 m_StorageArrayFacade );
        m_LogicalViewTree.setLargeModel( true );
        m_LogicalViewTree.setBackground(UIManager.getColor("window"));

        m_LogicalViewTreeListener = new LogicalViewTreeListener();
        m_LogicalViewTree.addTreeSelectionListener( m_LogicalViewTreeListener );
        m_LogicalViewTree.addMouseListener( new TreeMouseListener( this ) );
    }



    private void createSplitPane() {

        //
        // Make the panels and their labels
        //
        JPanel              physicalViewPanel = new JPanel();
        JScrollPane         logicalViewScrollPane;

        //
        // Create the physical view.  It goes in a scroll pane.
        //
        m_PhysicalView = new PhysicalViewPanel( m_Parent, m_StorageArrayFacade );

        // Add a selection listener to the physical view
        m_PhysicalPanelListener = new PhysicalPanelListener();
        m_PhysicalView.addSelectionListener( m_PhysicalPanelListener );

        physicalViewPanel.setLayout( new BorderLayout() );
        physicalViewPanel.setMinimumSize( new Dimension( 50, 100 ) );
        JScrollPane physicalViewScrollPane = new JScrollPane( m_PhysicalView );
        physicalViewScrollPane.getVerticalScrollBar().setUnitIncrement( 10 );
        physicalViewPanel.add( "Center", physicalViewScrollPane );

        // initialize the logical view tree
        initializeTree();
        logicalViewScrollPane = new JScrollPane( m_LogicalViewTree );

        // Now add the logical view tree to the logical view panel
        m_LogicalViewPanel = new JPanel();
        m_LogicalViewPanel.setLayout( new BorderLayout() );
        m_LogicalViewPanel.setMinimumSize( new Dimension( 50, 100 ) );
        m_LogicalViewPanel.add( "Center", logicalViewScrollPane );


        WorkaroundJLabel lvLabel =
                new WorkaroundJLabel( Resource.getString( "LOGICAL_VIEW_PANEL_LABEL" ) );
        lvLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
        m_LogicalViewPanel.add( "North", lvLabel );

        WorkaroundJLabel pvLabel =
                new WorkaroundJLabel( Resource.getString( "PHYSICAL_VIEW_PANEL_LABEL" ) );
        pvLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );

        physicalViewPanel.add( "North", pvLabel );


        // Now, finally, we can create the split pane
        m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                                                   m_LogicalViewPanel, physicalViewPanel );

        // Make it so the divider only changes position when used
        m_SplitPane.setContinuousLayout( false );
        // Set the size of the divider
        m_SplitPane.setDividerSize( 5 );
        // Remove the border around the split pane
        m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );
        // Now, finally, add the split panel to the middle panel
        m_MiddlePanel.add("Center", m_SplitPane );
        // Share the extra space evenly between both views
        m_SplitPane.setResizeWeight( 0.5 );
    }


    private void updateMenusAndTreeViewText( TreePath selPath ) {
        SelectionEvent selectionEvent = null;

        String msg = " Not a Volume";

        if ( selPath == null ) {
            return;
        }

        AbstractLogicalViewTreeNode treeNode =
            (AbstractLogicalViewTreeNode) selPath.getLastPathComponent();

        // Check for tree selection
        if ( !m_LogicalViewTree.isSelectionEmpty() ) {
            selectionEvent = treeNode.createSelectionEvent(m_LogicalViewTree);
        }

        if ( ( selectionEvent == null ) && m_IsTreeValueChanged ) {
            m_IsTreeValueChanged = false;
            selectionEvent = new SelectionEvent( m_LogicalViewTree, 1000, 101 );
        }

        // If we have a selection then post an event
        if ( selectionEvent != null ) {

            if ( Trace.isTracing( 79 ) ) {
                if ( selectionEvent.getSelectionType() == 1 ) {
                    msg = " VolumeType: " + selectionEvent.getSelectedVolumeType().toString() + " VolumeRoles: " + selectionEvent.getSelectedVolumeRole().toString();
                }
                Trace.println( 8, "ConfigurationView - Posting selection event type " + selectionEvent.getSelectionType()+ msg );
            }

            // There was a change so post an event and re-paint
            postSelectionEvent( selectionEvent );
        }
    }


    private void updatePhysicalViewAssociations( TreePath selPath ) {
        AbstractLogicalViewTreeNode     treeNode =
            (AbstractLogicalViewTreeNode) selPath.getLastPathComponent();

        m_PhysicalView.clearAllAssociations();
        m_PhysicalView.clearAllSelections();

        // Check for tree selection
        if ( m_LogicalViewTree.isSelectionEmpty() ) {
            return;
        }

        m_PhysicalView.showAssociations( treeNode.getAssociationObjects() );
    }


    private void postSelectionEvent( SelectionEvent selectionEvent ) {

        // Save the current selection
        m_CurrentSelection = selectionEvent;

        // Now  post an event
        for ( int i = 0; i < m_SelectionListeners.size(); i++ ) {
            SelectionListener l = (SelectionListener) m_SelectionListeners.elementAt(i);
            l.actionPerformed( selectionEvent );
        }
    }

    private void postLaunchPopupEvent( LaunchPopupEvent event ) {

        for ( int i = 0; i < m_LaunchPopupListeners.size(); i++ ) {
            LaunchPopupListener l = (LaunchPopupListener) m_LaunchPopupListeners.elementAt( i );
            l.performPopup( event );
        }
    }
    
    private ArrayList getCurrentExpandedVolumeGroups() {
        int                       row;
        int                       rowCount;
        int                       sequenceNumber;
        TreePath                  treePath;

        AbstractLogicalViewTreeNode node;
        ArrayList                   expandedVolumeGroups = new ArrayList ( );

        // loop through all the rows
        rowCount = m_LogicalViewTree.getRowCount();
        for (row = 0; row < rowCount; row++) {
            treePath = m_LogicalViewTree.getPathForRow( row );
            node = (AbstractLogicalViewTreeNode) treePath.getLastPathComponent();
            if ( node.isVolumeGroup() && m_LogicalViewTree.isExpanded(row) ) {
                sequenceNumber = ((VolumeGroupNode)node).getSequenceNumber();
                expandedVolumeGroups.add ( new Integer( sequenceNumber ) );
                if ( Trace.isTracing( 8 ) ) {
                    Trace.println( 8, "ConfigurationView - volumegroup is expanded. node=" +
                                   node + " sequenceNumber=" + sequenceNumber );
                }
            }
        }

        return expandedVolumeGroups;
    }


    
    private void writePreferenceStoreExpandedVolumeGroups ( ArrayList expandedVolumeGroups ) {
        SAIdentifier             saId;
        PreferenceStore          preferenceStore;

        saId        = m_StorageArrayInfo.getSaData().getSaId();
        preferenceStore = ((PreferenceStoreProvider) m_Parent).getPreferenceStore( );

        // write out the expanded volume groups to the preference store
        preferenceStore.putApplicationPreference( saId,
                                                  "zaltevo.v0914api00.sam.configuration.ConfigurationView_TREE_STRUCT",
                                                  expandedVolumeGroups );

    }



    private ArrayList readPreferenceStoreExpandedVolumeGroups ( ) {
        SAIdentifier             saId;
        PreferenceStore          preferenceStore;
        ArrayList                expandedVolumeGroups;

        saId        = m_StorageArrayInfo.getSaData().getSaId();
        preferenceStore = ((PreferenceStoreProvider) m_Parent).getPreferenceStore( );

        expandedVolumeGroups =
            (ArrayList)preferenceStore.getApplicationPreference( saId,
                "zaltevo.v0914api00.sam.configuration.ConfigurationView_TREE_STRUCT");

        if ( expandedVolumeGroups == null ) {
            if ( Trace.isTracing( 8 ) ) {
                Trace.println( 8, "ConfigurationView - PreferenceStore Read returns null." );
            }
            expandedVolumeGroups = new ArrayList ( );
        }

        return expandedVolumeGroups;
    }



    // If we find a volume group whose logical view node sequence number matches the one passed in
    // then we expand it
    private void expandVolumeGroupNode( int gotSequenceNumber ) {
        AbstractLogicalViewTreeNode rootNode =
            m_LogicalViewTreeModel.getStorageArrayRootNode();

        Enumeration e = rootNode.children();
        StorageArrayRootNode saRootNode = (StorageArrayRootNode) rootNode;
        AbstractLogicalViewTreeNode currentNode = null;
        int expectedSequenceNumber = -1;

        while ( e.hasMoreElements() ) {
            currentNode = (AbstractLogicalViewTreeNode) e.nextElement();

            // If it's a volume group node then get the sequence number that should have
            // been assigned to it
            if ( currentNode.isVolumeGroup() ) {
                expectedSequenceNumber = ((VolumeGroupNode)currentNode).getSequenceNumber();

                // Did we find a matching node?   If so then expand it.
                if ( expectedSequenceNumber == gotSequenceNumber ) {
                    expandNode( currentNode );
                    return;
                }
            }
        }

        if ( Trace.isTracing( 8 ) ) {
            Trace.println( 8, "ConfigurationView - Error. Cannot expand volume group node with seqNum="+gotSequenceNumber );
        }
    }

    // Expand the node if the parent node has at least one child
    private void expandNode( AbstractLogicalViewTreeNode parentNode ) {
        TreePath treePath = null;

        // if the storage array root node has not been expanded, then expand it.
        if ( !m_LogicalViewTree.isExpanded( 0 ) ) {
            m_LogicalViewTree.expandRow( 0 );
        }        
        
        if ( parentNode.getFirstChild() != null ) {
            if ( Trace.isTracing( 8 ) ) {
                Trace.println( 8, "ConfigurationView - Expanding node: " + parentNode );
            }
            
            TreeNode children[] = m_LogicalViewTreeModel.getPathToRoot( (AbstractLogicalViewTreeNode)parentNode.getFirstChild() );
            treePath = new TreePath( children );

            m_LogicalViewTree.makeVisible( treePath );
        } else {
            if ( Trace.isTracing( 8 ) ) {
                Trace.println( 8, "ConfigurationView - Cannot expand node (no child): " + parentNode );
            }
        }
    }

    // Loop through each node in the tree logical view node and get the
    // farthest horizontal location of the icon.  Keep track of the max value
    // found.
    private int getLongestNodeLength() {
        int max = -1;
        Rectangle pathBounds = null;
        AbstractLogicalViewTreeNode rootNode = null;
        TreePath path = null;
        AbstractLogicalViewTreeNode node = null;

        // Get the root of the tree
        rootNode =
            (AbstractLogicalViewTreeNode ) m_LogicalViewTreeModel.getRoot();

        // Get the postorder enumeration for the tree
        Enumeration e = rootNode.postorderEnumeration();
        // Loop through each node in the tree
        while ( e.hasMoreElements() ) {
            // Get the next node
            node = (AbstractLogicalViewTreeNode ) e.nextElement();
            // Get the path for that node
            TreeNode children[] =
                m_LogicalViewTreeModel.getPathToRoot( node );
            path = new TreePath( children );
            // Get the bounding rectangle for that path
            pathBounds = m_LogicalViewTree.getPathBounds( path );

            // If there's no bounds then skip it
            if ( pathBounds != null ) {
                // Get the maximum of what we have and the farthest
                // right extent of this icon.
                max = Math.max( max, (int) (pathBounds.getX() + pathBounds.getWidth() ) );
            }
        }

        return max;
    }

    /** This listener calls routines in the logical tree */
    class PhysicalPanelListener implements SelectionListener {

        public void actionPerformed( SelectionEvent evt ) {
            if ( evt.getSelectionType() != 1000 ) {
                m_LogicalViewTree.clearSelection();
                postSelectionEvent( evt );
            }
        }
    }

    static class TreeMouseListener extends MouseAdapter {

        private final ConfigurationView configurationView;
        
        TreeMouseListener(ConfigurationView view) {
            configurationView = view;
        }

        public void mousePressed(MouseEvent e) {
            TreePath path = null;
            AbstractLogicalViewTreeNode selectedNode = null;
            LaunchPopupEvent launchPopupEvent = null;

            if ( e.isPopupTrigger() ) {

                // Get the selected path and set the current node to the path.
                path = configurationView.m_LogicalViewTree.getPathForLocation( e.getX(), e.getY() );
                if ( path == null ) {
                    return;
                }
                configurationView.m_LogicalViewTree.setSelectionPath( path );

                selectedNode = (AbstractLogicalViewTreeNode) path.getLastPathComponent();

                if( selectedNode.getPopupEventType() == -1 ) {
                    // This node has no popup menu.
                    return;
                }
                launchPopupEvent =
                        new LaunchPopupEvent( configurationView.m_LogicalViewTree,
                                e.getX(), e.getY(),
                                selectedNode.getPopupEventType() );

                // Post the popup event to the listeners
                configurationView.postLaunchPopupEvent( launchPopupEvent );
            }
        }

        public void mouseReleased( MouseEvent e ) {
            mousePressed( e );
        }
    }

    /** This listener calls routines in the physical panel */
    class LogicalViewTreeListener implements TreeSelectionListener {

        public void valueChanged( TreeSelectionEvent e ) {
            AbstractLogicalViewTreeNode node;

            m_IsTreeValueChanged = true;

            // Clear the first associated node found in the tree.
            Enumeration breadthEnum =
                m_LogicalViewTreeModel.getStorageArrayRootNode().breadthFirstEnumeration();

            while(breadthEnum.hasMoreElements()) {
                node = (AbstractLogicalViewTreeNode) breadthEnum.nextElement();
                if(node.isAssociated()) {
                    node.setAssociated(false);
                    m_LogicalViewTreeModel.nodeChanged(node);
                    break;
                }
            }

            // Set the selected tree path
            m_SelectedTreePath = e.getPath();
            if ( m_SelectedTreePath != null ) {
                // Set the selected tree node
                m_SelectedTreeNode =
                    (AbstractLogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent();
                
                // Have something selected, so tell the physical view
                // We do this to clear the choices .
                // Only do this when the path was added to the selection
                if(e.isAddedPath( m_SelectedTreePath ))
                    m_PhysicalView.postNothingSelectedSelectionEvent();
            }

            updateMenusAndTreeViewText( m_SelectedTreePath );
            updatePhysicalViewAssociations( m_SelectedTreePath );
            // Post an empty popup event to the popup listeners
            
            postLaunchPopupEvent( new LaunchPopupEvent( m_LogicalViewTree, 0, 0,
                    -1 ) );
        }
        
        
    }

}
