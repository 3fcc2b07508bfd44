/*
 * Builds a Swing panel that shows a storage array as a searchable tree beside a details panel, and
 * turns tree, table, focus and mouse activity into SelectionEvent and LaunchPopupEvent
 * notifications for registered listeners. The constructor wires the widgets through
 * createSplitPane and initializeTree, while the tree model receives its first nodes later through
 * a task queued on the event dispatch thread. Each array refresh comes in through the public
 * notify, which repopulates the model, repairs the selection, expands nodes and re-posts the
 * selection so the details pane is rebuilt. The remembered tree path and node, the last posted
 * event and the selection tree of components are shared by the tree listener, focus handling, find
 * and the popup code. Per-array preferences keep the divider location and the labels of expanded
 * volume groups between sessions, and dispose saves the divider location before it drops the tree,
 * facade and listener lists.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewDetailsPane;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTreeCellRenderer;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTreeModel;
import zaltevo.v1153api1.sam.logicalviewtree.StorageArrayRootNode;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.FindWidget;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectSelectionListener;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Implements the find contract used by its own FindWidget and several listener interfaces whose
 * handlers all end in postSelectionEvent; createPopupMenu and focusGained handle ObjectJTable
 * sources, and the tree registers this instance as its focus listener.
 */
public class LogicalView extends JPanel implements FindPanelInterface, SelectionListener, MouseListener, FocusListener, ObjectSelectionListener {
    
    /**
     * Owner window for the "no node found" dialog when find gets no parent; it is also handed to
     * the tree model and to every details pane.
     */
    Window m_Parent = null;
    /**
     * Margin in pixels added to the right edge of the widest visible node when no divider location
     * is saved; a widest node ending at x=180 gives a divider at 210.
     */
    private final static int DIVIDER_POSITION = 30;  //pixels
    
    private FindWidget m_LogicalViewFindWidget;
    private LogicalViewTree m_LogicalViewTree;
    private LogicalViewTreeModel m_LogicalViewTreeModel           = null;
    private JPanel m_LogicalViewPanel;
    private PropertiesPanel m_PropertiesPanel                     = null;
    private JPanel m_MiddlePanel;
    private JSplitPane m_SplitPane;
    private StorageArrayFacade m_StorageArrayFacade               = null;
    private FindCriteria m_FindCriteria;
    /**
     * The last event sent by postSelectionEvent; postCurrentSelection re-sends it, and it stays
     * null until the first post.
     */
    private SelectionEvent m_CurrentSelection                     = null;
    /**
     * Updated by the tree selection listener and doThisBeforeVisible; focusGained re-posts this
     * path when the tree regains focus.
     */
    private TreePath m_SelectedTreePath;
    /**
     * notify checks whether this node still has a path in the repopulated model and falls back to
     * the first row when it has none.
     */
    private AbstractLogicalViewTreeNode m_SelectedTreeNode;
    private LogicalViewTreeListener m_LogicalViewTreeListener     = null;
    /**
     * When true, imageUpdate returns false, which tells AWT this component wants no further
     * updates for that image.
     */
    private boolean m_MainFrameDisposed                           = false;
    /**
     * When true, createImage returns null, so no off-screen image is made for this panel.
     */
    private boolean m_NoRepaint                                   = false;
    /**
     * Set true at the start of each notify and set false by every tree selection change, including
     * one that notify itself causes through setSelectionRow.
     */
    private boolean m_WasRefresh                                  = false;
    /**
     * Listeners are called in the order they were added; the PropertiesPanel added in
     * createSplitPane is always first.
     */
    private Vector<SelectionListener> m_SelectionListeners        = new Vector<SelectionListener>(1);
    private Vector m_LaunchPopupListeners                         = new Vector(1);
    /**
     * Consumed by the first successful notify, which restores saved volume group expansions
     * instead of expanding parents of new nodes.
     */
    private boolean m_IsFirstTimeDisplayingTree                   = true;
    /**
     * Passed to populateTree and cleared after the first populate, whether that populate is the
     * deferred one from initializeTree or one run by notify.
     */
    private boolean m_IsFirstTimePopulateTree                     = true;
    /**
     * Only stored and returned here; callers use it through setNotified and getNotified.
     */
    private boolean m_HasBeenNotified                             = false;
    /**
     * Set by the public notify and passed to every later populateTree, including the deferred
     * first populate if a notify arrives before it runs.
     */
    private VolumeModification m_ModifiedVolumes[]                = null;
    /**
     * One-shot request read by the next populate; notify clears it only after populateTree
     * returns, so a failed refresh keeps the request for the next try.
     */
    private boolean m_ClearAllInactiveNodes                       = false;
    private HelpBroker m_HelpBroker;

    /**
     * Root of a tree whose user objects are UI components; the root holds the logical tree, and
     * changeSelectionColors compares node levels to decide which tables are greyed and which lose
     * their selection.
     */
    private DefaultMutableTreeNode m_SelectionTreeRootNode;
    
    private static final TraceComponent SAM_MAIN = Trace.getComponent(8);
    
    /**
     * Only the layout is set up here; the tree model is created empty and gets its nodes later, so
     * the tree may have no rows until the queued populate runs.
     */
    public LogicalView (JFrame parent, StorageArrayFacade stAFacade, HelpBroker helpBroker) {
        super();
        
        m_Parent = parent;
        m_StorageArrayFacade = stAFacade;
        m_HelpBroker = helpBroker;
        
        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        
        setLayout( new BorderLayout( 0, 0 ) );
        
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout( new BorderLayout( 0, 0 ) );

        // Uses the older add(String, Component) form, which BorderLayout reads as the "Center"
        // constraint.
        add( "Center", m_MiddlePanel );
        
        // Must come after m_MiddlePanel is created, because createSplitPane adds the finished
        // split pane into it.
        createSplitPane();

        validate();
    }

    public Component getDefaultComponent() {
        return m_LogicalViewTree;
    }
    
    public boolean getNotified() {
        return m_HasBeenNotified;
        
    }
    
    public void setNotified( boolean notified ) {
        m_HasBeenNotified = notified;
        
    }
    
    public boolean wasRefresh() {
        return m_WasRefresh;
        
    }
    
    /**
     * Selects a first row, restores or computes the divider location and scrolls to the top; it
     * relies on whatever rows the tree has at the time it is called.
     */
    public void doThisBeforeVisible() {
        //  Select the first row in the tree so we'll have something to expand to.
        if ( m_LogicalViewTree.getRowCount() > 0 ) {
            m_LogicalViewTree.setSelectionRow( 0 );
            
        }//  m_LogicalViewTree.getRowCount() > 0
        
        m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
        if ( m_SelectedTreePath != null ) {
            m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
            
        }//  m_SelectedTreePath != null
        
        // The preference is keyed by the array's world wide name, the same key dispose writes, so
        // each array keeps its own divider location.
        Integer dividerLocation = (Integer)PreferenceStore.getArrayPreference( m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                                                               "zaltevo.v1153api1.sam.configuration.ConfigurationView_DIVIDER_LOCATION" );
        
        // With no saved value the divider follows the tree: a widest node ending at x=250 puts it
        // at 280, and a tree with no visible nodes gives -1 + 30 = 29.
        if ( null == dividerLocation ) {
            //  No saved location - set it based on the tree content
            m_SplitPane.setDividerLocation( DIVIDER_POSITION + getLongestNodeLength() );
            
        } else {
            //  Use the saved location
            m_SplitPane.setDividerLocation( dividerLocation.intValue() );
            
        }//  null == dividerLocation
        
        //  Make sure the tree is scrolled back to the top
        if ( m_LogicalViewTree.getRowCount() > 0 ) {
            m_LogicalViewTree.scrollRowToVisible( 0 );
            
        }//  m_LogicalViewTree.getRowCount() > 0
        
    }//  doThisBeforeVisible
    
    /**
     * Receiving a selection event re-broadcasts it to this view's own listeners and makes it the
     * current selection.
     */
    public void actionPerformed( SelectionEvent event ) {
        postSelectionEvent( event );
        
    }
    
    /**
     * The modified-volume list is kept in a field, so it also reaches any later populate until the
     * next notify replaces it.
     */
    public void notify( StorageArrayInfo arrayInfo, VolumeModification modifiedVolumes[] ) {        
        m_ModifiedVolumes = modifiedVolumes;
        notify( arrayInfo );
        
    }//  notify( StorageArrayInfo arrayInfo, VolumeModification modifiedVolumes[] )
    
    /**
     * The model is rebuilt from the facade's current array info; the order is populate, repair the
     * selection, expand nodes, then force the details pane to rebuild.
     */
    private void notify( StorageArrayInfo arrayInfo ) {        
        m_WasRefresh = true;
        
        try {
            m_LogicalViewTreeModel.populateTree( m_StorageArrayFacade,
                                                 m_StorageArrayFacade.getStorageArrayInfo(),
                                                 m_ClearAllInactiveNodes,
                                                 m_ModifiedVolumes,
                                                 m_IsFirstTimePopulateTree );
            // These flags are cleared only after populateTree returns normally; if it throws, the
            // next notify runs with the same first-time and clear flags.
            m_IsFirstTimePopulateTree = false;
            m_ClearAllInactiveNodes = false;

            // When the model gives no path for the remembered node, for example because the node
            // is gone after the refresh, the first row is selected, which fires the tree listener.
            if ( m_LogicalViewTreeModel.getPathToRoot( m_SelectedTreeNode ) == null ) {
                m_LogicalViewTree.setSelectionRow( 0 );
                
            }//  m_LogicalViewTreeModel.getPathToRoot (m_SelectedTreeNode) == null
            
            // The first display restores the volume groups saved as expanded; later refreshes only
            // open the parents that received new children, keeping the user's own expansions.
            if ( m_IsFirstTimeDisplayingTree ) {
                m_IsFirstTimeDisplayingTree = false;
                expandSavedVolumeGroups();
            }
            else {
                AbstractLogicalViewTreeNode[] parentsOfNewChildren =
                    m_LogicalViewTreeModel.getParentsOfNewChildren().toArray( new AbstractLogicalViewTreeNode[ 0 ] );
                
                int numParentsOfNewChildren = parentsOfNewChildren.length;
                
                //  Expand the parents of newly added nodes
                for ( int count = 0; count < numParentsOfNewChildren; ++count ) {
                    expandNode( parentsOfNewChildren[ count ] );

                }//  for count

            }//  m_IsFirstTimeDisplayingTree
            
            //  Refresh both the propertiesPanel and the menus / toolbar icons
            m_PropertiesPanel.forceSelectionUpdate();
            // forceSelectionUpdate must come first: it clears the panel's remembered node, so the
            // event posted here rebuilds the details pane even when the selected node has not
            // changed.
            updateMenusAndTreeViewText( m_LogicalViewTree.getSelectionPath() );

        }
        catch ( Exception e ) {
            // Any failure is logged and swallowed, so the tree keeps what it showed before and the
            // details pane is not refreshed.
            SAM_MAIN.println( Level.SEVERE, "ConfigurationView - Got an exception updating the SAM's main screen", new Object[ 0 ] );
            SAM_MAIN.printStackTrace( Level.SEVERE, e );
            
        }//  try/catch

    }//  notify( StorageArrayInfo arrayInfo )
    
    /**
     * The divider location is stored before m_SplitPane is nulled below; after this, methods that
     * use the tree, facade or listener lists cannot run.
     */
    public void dispose() {
        PreferenceStore.putArrayPreference( m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                            "zaltevo.v1153api1.sam.configuration.ConfigurationView_DIVIDER_LOCATION",
                                            new Integer( m_SplitPane.getDividerLocation() ) );
        
        // The tree is disposed first and only then are this view's focus and selection listeners
        // detached from it.
        m_LogicalViewTree.dispose();
        m_LogicalViewTree.removeFocusListener( this );
        m_LogicalViewTree.removeTreeSelectionListener( m_LogicalViewTreeListener );
        m_LogicalViewTreeListener = null;
        m_LogicalViewTree         = null;
        m_LogicalViewPanel        = null;
        m_MiddlePanel             = null;
        m_SplitPane               = null;
        m_StorageArrayFacade      = null;
        m_SelectionListeners.removeAllElements();
        m_SelectionListeners      = null;
        m_LaunchPopupListeners.removeAllElements();
        m_LaunchPopupListeners    = null;

    }//  dispose
    
    /**
     * Returning false once the frame is marked disposed stops AWT from delivering more image
     * update calls to this panel.
     */
    public boolean imageUpdate( Image img, int infoflags, int x, int y, int w, int h ) {
        if ( m_MainFrameDisposed ) {
            return false;
            
        } else {
            return super.imageUpdate ( img, infoflags, x, y, w, h );
        }//  m_MainFrameDisposed

    }//  imageUpdate

    /**
     * A null result means no off-screen image is created while m_NoRepaint is set.
     */
    public Image createImage( int width, int height ) {
        if ( m_NoRepaint ) {
            return null;
        } else {
            return super.createImage( width, height );
            
        }//  m_NoRepaint

    }//  createImage
    
    /**
     * Delegates to the FindWidget created in createSplitPane.
     */
    public void doFindAction() {
        m_LogicalViewFindWidget.doFindAction();

    }
    
    public void doFindNextAction() {
        m_LogicalViewFindWidget.doFindNextAction();

    }
    
    /**
     * Searches in preorder starting after the selected node and wraps to the top; with preorder A,
     * B, C, D and C selected, D is tested first, then A, B and finally C itself.
     */
    public void find( Window parent ) {
        boolean found = false;

        StorageArrayRootNode root = m_LogicalViewTreeModel.getStorageArrayRootNode();
        Enumeration e = root.preorderEnumeration();
        AbstractLogicalViewTreeNode node = root;

        TreePath selPath = m_LogicalViewTree.getSelectionPath();

        Vector alreadySearched = new Vector();

        Object path[];
        // With no criteria set, find only moves keyboard focus back to the tree.
        if ( m_FindCriteria == null ) {
            if ( !m_LogicalViewTree.isFocusOwner() ) {
                m_LogicalViewTree.requestFocusInWindow();

            }//  !m_LogicalViewTree.isFocusOwner()
            return;
            
        }//  m_FindCriteria == null
        
        // With nothing selected the root is the starting point, so the search begins with the
        // root's first descendant.
        if ( selPath != null ) {
            path = selPath.getPath();

        } else  {
            selPath = new TreePath( root );
            path = new Object[ 1 ];
            path[ 0 ] = root;

        }//  selPath != null

        // The selected node, the last element of the path, marks where the forward pass starts and
        // is the node checked last.
        AbstractLogicalViewTreeNode parentNode = (AbstractLogicalViewTreeNode)path[ path.length - 1 ];

        try  {
            // find the selected node, remembering the nodes passed on the way
            node = (AbstractLogicalViewTreeNode)e.nextElement();
            // Stops on the selected node or when the enumeration runs out; if the selected node is
            // not in this enumeration, every node ends up in alreadySearched and is tested only in
            // the wrap-around pass.
            while ( e.hasMoreElements() && node != parentNode ) {
                alreadySearched.addElement( node );
                node = (AbstractLogicalViewTreeNode)e.nextElement();

            }//  while e.hasMoreElements() && node != parentNode
            // The selected node is recorded with the earlier ones so it is tested only at the end
            // of the wrap-around pass.
            alreadySearched.addElement( node );

            // now start from the next node in the tree
            found = false;
            // The forward pass breaks on the first match, leaving node pointing at it for the
            // selection code below.
            while ( e.hasMoreElements()) {
                node = (AbstractLogicalViewTreeNode)e.nextElement();

                if ( node.matchesCriteria ( m_FindCriteria )) {
                    found = true;
                    break;

                }//  node.matchesCriteria ( m_FindCriteria )

            }//  while e.hasMoreElements()

        } catch ( Exception ex ) {

        }//  try/catch

        // here we go searching the elements visited before selPath
        for ( int i = 0; i < alreadySearched.size() && found == false; i++ ) {
            node = (AbstractLogicalViewTreeNode)alreadySearched.elementAt( i );
            if ( node.matchesCriteria( m_FindCriteria ) ) {
                found = true;
                break;

            }//  node.matchesCriteria ( m_FindCriteria )

        }//  for int i

        // The dialog is modal and owned by the given window, or by m_Parent when find is called
        // with null.
        if ( found == false ) {
            MessagePanel dlg = new MessagePanel(Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                                                Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                                                2,
                                                DialogPanel.ButtonOption.OK);
            dlg.showDialog(parent != null ? parent : m_Parent, true);
            
        } else  {
            // When the only match is the node already selected, the selection is left as is; the
            // node is just scrolled into view and the tree regains focus.
            if ( node == parentNode ) {
                m_LogicalViewTree.scrollPathToVisible( new TreePath( node.getPath() ) );
                m_LogicalViewTree.requestFocusInWindow();

            } else  {
                // Selecting a different node fires the tree selection listener, which posts the
                // new selection and rebuilds the details pane.
                m_LogicalViewTree.setSelectionPath( new TreePath( node.getPath() ) );
                m_LogicalViewTree.scrollPathToVisible( new TreePath( node.getPath() ) );
                
            }//  node == parentNode

        }//  found == false

    }//  find( Window parent )

    public void setFindCriteria( FindCriteria findCriteria ) {
        m_FindCriteria = findCriteria;
        
    }//  setFindCriteria( FindCriteria findCriteria )

    public FindCriteria getFindCriteria() {
        return m_FindCriteria;
        
    }//  getFindCriteria()    

    /**
     * Always returns the fixed type 2 for the find widget.
     */
    public int getFindPanelType() {
        return 2;
        
    }//  getFindPanelType()
    
    /**
     * Re-sends the last posted event to all current listeners; does nothing before the first post.
     */
    public void postCurrentSelection() {
        if ( m_CurrentSelection != null ) {
            postSelectionEvent( m_CurrentSelection );

        }//  m_CurrentSelection != null

    }//  postCurrentSelection()

    /**
     * Read by the next populate only; notify resets it to false after a successful populate.
     */
    public void setClearAllInactiveNodes( boolean clear ) {
        m_ClearAllInactiveNodes = clear;
        
    }//  setClearAllInactiveNodes( boolean clear ) 

    /**
     * Row 0, the array node, is opened first, then each saved label is matched against the root's
     * direct children; labels with no match are logged and skipped.
     */
    public void expandSavedVolumeGroups(){
        String expandedVGName     = null;
        ArrayList expandedVGNames = readPreferenceStoreExpandedVolumeGroups();

        // (Storage Array) node
        // expand current storage array if it's not
        if ( !m_LogicalViewTree.isExpanded( 0 ) ) {
            m_LogicalViewTree.expandRow( 0 );
        }

        // expand next levels according to the expanded saved volume groups
        for ( int iter = 0; iter < expandedVGNames.size(); iter++ ) {
            expandedVGName = expandedVGNames.get( iter ).toString();
            expandVolumeGroupNode( expandedVGName );
        }

    }//  expandSavedVolumeGroups

    /**
     * Duplicates are detected with Vector.contains, which compares by equals, so adding the same
     * listener twice has no effect.
     */
    public void addLaunchPopupListener( LaunchPopupListener listener ) {
        if ( !m_LaunchPopupListeners.contains( listener ) ) {
                m_LaunchPopupListeners.addElement( listener );
        }

    }//  addLaunchPopupListener

    /**
     * Same duplicate rule as above; postSelectionEvent calls listeners in the order they were
     * added here.
     */
    public void addSelectionListener( SelectionListener listener ) {
        if ( !m_SelectionListeners.contains( listener ) ) {
                m_SelectionListeners.addElement( listener );
        }

    }//  addSelectionListener
    
    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeSelectionListener( SelectionListener listener ) {
        m_SelectionListeners.removeElement( listener );
        
    }//  removeSelectionListener

    /**
     * The labels saved here are read back by expandSavedVolumeGroups on the first notify for this
     * array.
     */
    public void saveExpandedVolumeGroups() {
        // save into preference store which volume groups are currently expanded
        writePreferenceStoreExpandedVolumeGroups ( getCurrentExpandedVolumeGroups() );

    }//  saveExpandedVolumeGroups    

    private void initializeTree() {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        Object[] items = new Object[ 1 ];
        String name = arrayInfo.getUserAssignedLabel();
        items[ 0 ] = name;
        
        if ( name.length() < 1 ) {
            items[ 0 ] = Resource.getString( "UNKNOWN_ARRAY_NAME" );

        }//  name.length() < 1
        
        // The model starts empty; the facade, owner window and help broker are handed to it.
        m_LogicalViewTreeModel = new LogicalViewTreeModel ( m_StorageArrayFacade, m_Parent, m_HelpBroker );

        //  Populate the tree later on the event dispatch thread
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
               m_LogicalViewTreeModel.populateTree ( m_StorageArrayFacade,
                                                     m_StorageArrayFacade.getStorageArrayInfo(),
                                                     m_ClearAllInactiveNodes,
                                                     m_ModifiedVolumes,
                                                     m_IsFirstTimePopulateTree );
               m_IsFirstTimePopulateTree = false;

            }//  run
            
        });

        m_LogicalViewTree = new LogicalViewTree( m_LogicalViewTreeModel, m_StorageArrayFacade );
        // Large-model mode lets the tree UI avoid keeping per-row size data for every node.
        m_LogicalViewTree.setLargeModel( true );
        m_LogicalViewTree.setBackground( UIManager.getColor("window") );
        // The listener is kept in a field so dispose can remove the same instance from the tree.
        m_LogicalViewTreeListener = new LogicalViewTreeListener();
        m_LogicalViewTree.addTreeSelectionListener( m_LogicalViewTreeListener );
        m_LogicalViewTree.addMouseListener( new TreeMouseListener() );
        // The logical tree is the root's user object, so changeSelectionColors always finds it at
        // level 0.
        m_SelectionTreeRootNode = new DefaultMutableTreeNode( m_LogicalViewTree );

        // Tree focus gains reach this view's focusGained, which recolors the selection and
        // re-posts the remembered path.
        m_LogicalViewTree.addFocusListener( this );

        //Control F is the find capability
        //If we don't disable the tree's access to this key then when the tree is showing
        //it will interfere with the find capability at the higher level.
        m_LogicalViewTree.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).remove(
                                       KeyStroke.getKeyStroke( KeyEvent.VK_F, InputEvent.CTRL_MASK, false ) );

    }//  initializeTree
    
    /**
     * Left side: the find widget above the scrolled tree; right side: the PropertiesPanel, which
     * becomes the first selection listener.
     */
    private void createSplitPane() {
        initializeTree();
                        
        JScrollPane scrollPane = new JScrollPane( m_LogicalViewTree );
        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
           
        m_LogicalViewFindWidget = new FindWidget ( this );

        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setVgap( 6 );
        m_LogicalViewPanel = new JPanel();
        m_LogicalViewPanel.setLayout( borderLayout );
        m_LogicalViewPanel.setBackground( UIManager.getColor ("window") );
        // The 50-pixel minimum widths on both sides limit how far the divider can be dragged.
        m_LogicalViewPanel.setMinimumSize( new Dimension( 50, 100 ) );
        
        m_LogicalViewPanel.add( "North", m_LogicalViewFindWidget );
        m_LogicalViewPanel.add( "Center", scrollPane );
        
        m_PropertiesPanel = new PropertiesPanel( this );
        m_PropertiesPanel.setMinimumSize( new Dimension( 50, 100 ) );
        // Registered here so it receives every event passed through postSelectionEvent, before any
        // listener added later.
        addSelectionListener( m_PropertiesPanel );
        
        m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, m_PropertiesPanel );
        m_SplitPane.setContinuousLayout( true );
        m_SplitPane.setDividerSize( 5 );
        m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );

        m_MiddlePanel.add( "Center", m_SplitPane );
        // A resize weight of 0 gives all extra width to the details panel, so the tree column
        // keeps its width when the window is resized.
        m_SplitPane.setResizeWeight( 0 );

    }//  createSplitPane

    /*
        updateMenusAndTreeViewText(TreePath selPath)
        - updates the menus and the tree view text according to 
        the user selection
    */
    private void updateMenusAndTreeViewText( TreePath selPath ) {
        // Stays null when the tree has a selection but the node gives no event; in that case
        // nothing is posted.
        SelectionEvent currentSelectionEvent = null;
        
        // First special test selPath is null
        if ( selPath == null ) {
            return;

        }//  selPath == null

        AbstractLogicalViewTreeNode selectedNode = (AbstractLogicalViewTreeNode)selPath.getLastPathComponent();
        String selectionType = null;

        // The selected node builds its own event, so event type and content depend on the node
        // class.
        if ( !m_LogicalViewTree.isSelectionEmpty() )  {
            currentSelectionEvent = selectedNode.createSelectionEvent( m_LogicalViewTree );

        }//  !m_LogicalViewTree.isSelectionEmpty()   

        // The fallback event with codes 1000 and 101 is used only when the tree selection is
        // empty, as happens when an old remembered path is passed after the selection was cleared.
        if ( currentSelectionEvent == null &&
             m_LogicalViewTree.isSelectionEmpty() ) {
            currentSelectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                       1000,
                                                       101 );
        }

        if ( currentSelectionEvent != null ) {
            // The message is built only when INFO tracing is on; event types 1, 23, 32 and 24 also
            // log the selected volume type and role.
            if ( SAM_MAIN.isTracing( Level.INFO ) ) {
                selectionType = " Not a Volume";
                if ( ( currentSelectionEvent.getSelectionType() == 1 ||
                       currentSelectionEvent.getSelectionType() == 23 ||
                       currentSelectionEvent.getSelectionType() == 32 ||
                       currentSelectionEvent.getSelectionType() == 24 ) ) {
                    selectionType = " VolumeType: " + currentSelectionEvent.getSelectedVolumeType().toString ()
                                    + " VolumeRoles: " + currentSelectionEvent.getSelectedVolumeRole().toString ();
                }
                SAM_MAIN.println ( Level.INFO, "ConfigurationView - Posting selection event type"
                             + " " + currentSelectionEvent.getSelectionType() + selectionType, new Object[ 0 ] );
            }

            postSelectionEvent( currentSelectionEvent );

        }//  currentSelectionEvent
        
    }//  updateMenusAndTreeViewText( TreePath selPath )
    
    /**
     * The event is recorded before delivery, so a listener calling postCurrentSelection gets this
     * event; listeners run on the caller's thread, and an exception from one stops delivery to
     * those after it.
     */
    public void postSelectionEvent(SelectionEvent selEvent) {
        m_CurrentSelection = selEvent;
         
        for (int i=0; i < m_SelectionListeners.size(); i++) {
           SelectionListener listener = m_SelectionListeners.elementAt(i);
           listener.actionPerformed( m_CurrentSelection );
        }
    }
    
    /**
     * Listeners run in registration order; a listener's exception stops delivery to the rest.
     */
    private void postLaunchPopupEvent( LaunchPopupEvent evt ) {
        for ( int i = 0; i < m_LaunchPopupListeners.size(); ++i ) {
            LaunchPopupListener l = (LaunchPopupListener) m_LaunchPopupListeners.elementAt( i );
            l.performPopup( evt );

        }//  for int i
        
    }//  postLaunchPopupEvent( LaunchPopupEvent evt )
    
    
    /**
     * Only visible rows are walked, so an expanded group under a collapsed parent is not saved;
     * groups are recorded by label, not by identity.
     */
    private ArrayList getCurrentExpandedVolumeGroups() {
        ArrayList namesList = new ArrayList();        
        int numRows         = m_LogicalViewTree.getRowCount();
        String volumeGroupName;
        
        for ( int iter = 0; iter < numRows; iter++ ) {
            AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)m_LogicalViewTree.getPathForRow (iter).getLastPathComponent();
            
            // A row counts only when its node is a volume group and that row is currently
            // expanded.
            if ( node.isVolumeGroup() && m_LogicalViewTree.isExpanded( iter ) ) {
                volumeGroupName = ((VolumeGroupInfo)node.getUserObject()).getUserAssignedLabel();
                namesList.add( volumeGroupName );
                SAM_MAIN.println ( Level.INFO, "ConfigurationView - volumegroup is expanded. " + "node=" + node + " volumeGroupName=" + volumeGroupName, new Object[ 0 ] );
                
            }//  if node.isVolumeGroup() ...
        }//  for iter
        
        return namesList;
        
    }//  getCurrentExpandedVolumeGroups    

    /**
     * Overwrites the saved label list for this array under the same key that
     * readPreferenceStoreExpandedVolumeGroups tries first.
     */
    private void writePreferenceStoreExpandedVolumeGroups( ArrayList names ) {
        PreferenceStore.putArrayPreference( m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                            "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT",
                                            names );

    }//  writePreferenceStoreExpandedVolumeGroups( ArrayList names )  

    /**
     * The current per-array key is read first; the older key is read only when that returns null.
     */
    private ArrayList readPreferenceStoreExpandedVolumeGroups() {
        ArrayList vgNames = null;
        
        // read from the PreferenceStore the names of expanded volume groups
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        vgNames = (ArrayList)PreferenceStore.getArrayPreference( m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
		                                                         "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT" );
        if ( vgNames != null ) {
            return vgNames;
        }
        
        //  Fall back to the older key built from the array's world wide name;
        //  the entry is removed once it has been read
        String key = SamUtilities.byteToString( m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), false ) +
                     "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT";

        vgNames = (ArrayList)preferenceStore.get(key);
        
        if ( vgNames != null ) {
            preferenceStore.remove(key);
            return vgNames;
        }//  if vgNames != null
        
        // With neither key present the caller gets an empty list, so only the array row is opened.
        SAM_MAIN.println ( Level.SEVERE, "ConfigurationView - PreferenceStore Read returns null.", new Object[ 0 ] );
        // return empty ArrayList to the caller
        vgNames = new ArrayList();
        
        return vgNames;
        
    }//  readPreferenceStoreExpandedVolumeGroups
    
    /**
     * Only direct children of the array root are compared, and the first volume group whose label
     * equals the name is expanded; with two groups of the same label only the first opens.
     */
    private void expandVolumeGroupNode( String volumeGroupName ) {
        StorageArrayRootNode sAtn          = m_LogicalViewTreeModel.getStorageArrayRootNode();
        Enumeration eTmp                   = null;
        AbstractLogicalViewTreeNode vgnTmp = null;
        VolumeGroupInfo vgTmp              = null;
        
        eTmp = sAtn.children();
        while ( eTmp.hasMoreElements() ) {
            vgnTmp = (AbstractLogicalViewTreeNode)eTmp.nextElement();
            
            if ( vgnTmp.isVolumeGroup() ) {
                vgTmp = (VolumeGroupInfo)vgnTmp.getUserObject();
                if ( vgTmp.getUserAssignedLabel().equals( volumeGroupName ) ) {
                    expandNode( vgnTmp );
                    return;
                }
            }
        }
        
        SAM_MAIN.println ( Level.SEVERE, 
                           "ConfigurationView - Error. Cannot expand volume group node with Name=" 
                           + volumeGroupName, new Object[ 0 ] );
        
    }//  expandVolumeGroupNode( String volumeGroupName )
    
    /**
     * Opening is done by making the first child's path visible, which also opens every ancestor; a
     * node with no children cannot be opened this way and is only logged.
     */
    private void expandNode( AbstractLogicalViewTreeNode node ) {
        TreeNode[] modelCurrPathToRoot = null;
        TreePath newPathToExpand       = null;
        
        // Expand storage array row as well, if it's not
        if ( !m_LogicalViewTree.isExpanded( 0 ) ) {
            m_LogicalViewTree.expandRow( 0 );
        }

        AbstractLogicalViewTreeNode child = node.getChildCount() > 0 ? (AbstractLogicalViewTreeNode)node.getFirstChild() : null;

        if ( child != null ) {
            SAM_MAIN.println ( Level.INFO, "ConfigurationView - Expanding node: " + node, new Object[ 0 ] );

            //  Making the first child visible expands the node
            modelCurrPathToRoot = m_LogicalViewTreeModel.getPathToRoot( child );
            newPathToExpand = new TreePath( modelCurrPathToRoot );
            m_LogicalViewTree.makeVisible( newPathToExpand );

        } else {
            SAM_MAIN.println ( Level.INFO, "ConfigurationView - Cannot expand node (no child): " + node, new Object[ 0 ] );

        }//  child != null
        
    }//  expandNode( AbstractLogicalViewTreeNode node )

    /**
     * getPathBounds returns null for nodes under a collapsed parent, and those are skipped; a node
     * at x=40 with width 120 gives 160, and the result is -1 when no node is visible.
     */
    private int getLongestNodeLength() {
        AbstractLogicalViewTreeNode node = null;
        TreeNode[] treeNodePath     = null;
        TreePath path               = null;
        Rectangle pathBounds        = null;
        Enumeration enumeration     = null;        
        double rightBound           = -1;
        int longestNodeLength       = -1;
        
        enumeration = ((AbstractLogicalViewTreeNode)(m_LogicalViewTreeModel.getRoot())).postorderEnumeration();
             
        while ( enumeration.hasMoreElements() ) {
            node = (AbstractLogicalViewTreeNode)enumeration.nextElement();
            treeNodePath = m_LogicalViewTreeModel.getPathToRoot( node );
            path = new TreePath( treeNodePath );
            pathBounds = m_LogicalViewTree.getPathBounds( path );
            
            if ( pathBounds == null ) {
                continue;
                
            }
            
            rightBound = pathBounds.getX() + pathBounds.getWidth();
            longestNodeLength = Math.max( longestNodeLength, (int)rightBound );
        }

        return longestNodeLength;

    }//  getLongestNodeLength()
    
    
    /**
     * Events that are still adjusting are ignored, so a drag selection posts one event when the
     * user finishes.
     */
    public void objectSelectionChanged( ObjectSelectionEvent objSelEvent ) {
        if ( !objSelEvent.getValueIsAdjusting() ) {
            processObjectSelection( objSelEvent.getSource(), objSelEvent.getSelectedObjects() );
        }
    }

    
    //  No action needed for these mouse events
    public void mouseClicked( MouseEvent e ) { }
    public void mouseEntered( MouseEvent e ) { }
    public void mouseExited( MouseEvent e ) { }
    
    //  Mouse release must specifically fire a popup event as well
    public void mousePressed( MouseEvent e ) {
        createPopupMenu( e );

    }
    
    public void mouseReleased( MouseEvent e ) {
        createPopupMenu( e );

    }
    
    /**
     * On a popup trigger over an ObjectJTable row, that cell is selected, then a selection event
     * and a popup type are chosen from the class of the selected object.
     */
    public void createPopupMenu( MouseEvent e ) {
        if ( e.isPopupTrigger() ) {
            //  Get selection event
            Object source = e.getSource();
            //should only proceed if this is an ObjectJTable
            if ( source instanceof ObjectJTable ) {
                SelectionEvent selectionEvent = null;
                LaunchPopupEvent popupEvent = null;
                
                ObjectJTable jTable = (ObjectJTable)source;
                jTable.requestFocusInWindow();
                
                int selectedRow = jTable.rowAtPoint( e.getPoint() );
                int selectedCol = jTable.columnAtPoint( e.getPoint() );
                
                // rowAtPoint gives -1 when the pointer is below the last row, and then nothing is
                // selected or posted.
                if ( selectedRow >= 0 && selectedRow < jTable.getRowCount() ) {
                    jTable.setRowSelectionInterval( selectedRow, selectedRow );
                    jTable.setColumnSelectionInterval( selectedCol, selectedCol );
                
                    Object[] selectedObjects = jTable.getSelectedObjects();
                    
                    // With one object selected the first matching instanceof branch wins, so the
                    // branch order decides which types a subclass would receive.
                    if ( selectedObjects.length == 1 ) {
                        //  PIT Group
                        if ( selectedObjects[ 0 ] instanceof PITGroupInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( PITGroupInfo )selectedObjects[ 0 ] );
                            // PIT groups get popup type 25, or 39 when getConsistencyGroup is
                            // true.
                            int PITGrouptype = 25;
                            if ( ( ( PITGroupInfo )selectedObjects[ 0 ] ).getConsistencyGroup() ) {
                                PITGrouptype = 39;

                            }//  ( ( PITGroupInfo ) selectedObjects[ 0 ] ).getConsistencyGroup()
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), PITGrouptype );

                        //  Async Mirror Member
                        } else if ( selectedObjects[ 0 ] instanceof AsyncMirrorGroupMirrorMemberInfo ) {
                            AsyncMirrorGroupMirrorMemberInfo member = ( AsyncMirrorGroupMirrorMemberInfo )selectedObjects[ 0 ];
                            
                            selectionEvent = new SelectionEvent( jTable, member );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 44 );
                            
                        //  Async Mirror Group
                        } else if ( selectedObjects[ 0 ] instanceof AsyncMirrorGroupInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( AsyncMirrorGroupInfo )selectedObjects[ 0 ] );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 43 );
                            
                        //  PIT (or Consistency Group PIT)
                        } else if ( selectedObjects[ 0 ] instanceof PITInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( PITInfo )selectedObjects[ 0 ] );
                            // A PIT gets type 27, or 28 when its PIT group has consistency group
                            // info.
                            int PITtype = 27;
                            if ( ( ( PITInfo ) selectedObjects[ 0 ] ).getPITGroupInfo().getConsistencyGroupInfo() != null ) {
                                PITtype = 28;
                                
                            }//  null != ( ( PITInfo ) selectedObjects[ 0 ] ).getPITGroupInfo().getConsistencyGroupInfo()
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), PITtype );
                            
                        //  PIT (or Consistency Group PIT) View
                        } else if ( selectedObjects[ 0 ] instanceof PITViewInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( PITViewInfo )selectedObjects[ 0 ] );
                            // A PIT view gets type 30, or 31 when it has an associated consistency
                            // group view.
                            int PITViewtype = 30;
                            if ( ( ( PITViewInfo )selectedObjects[ 0 ] ).getAssociatedConsistencyGroupView() != null ) {
                                PITViewtype = 31;

                            }//  null != ( ( PITViewInfo ) selectedObjects[ 0] ).getAssociatedConsistencyGroupView()
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), PITViewtype );
                            
                        //  Consistency Group PIT
                        } else if ( selectedObjects[ 0 ] instanceof ConsistencyGroupPITInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( ConsistencyGroupPITInfo )selectedObjects[ 0 ] );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 40 );

                        //  PIT Consistency Group
                        } else if ( selectedObjects[ 0 ] instanceof PITConsistencyGroupInfo ) {
                            // Unlike the other branches this event passes explicit codes 28 and
                            // 101; the same codes are used in processObjectSelection.
                            selectionEvent = new SelectionEvent( jTable,
                                                                 ( PITConsistencyGroupInfo )selectedObjects[ 0 ],
                                                                 28,
                                                                 101 );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 38 );
                            
                        //  PIT Consistency Group View
                        } else if ( selectedObjects[ 0 ] instanceof PITConsistencyGroupViewInfo ) {
                            selectionEvent = new SelectionEvent( jTable, ( PITConsistencyGroupViewInfo )selectedObjects[ 0 ] );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 41 );

                        //  VolumeInfo (or Repository Volume Info)
                        } else if ( ( selectedObjects[ 0 ] instanceof VolumeInfo ) ) {
                            VolumeInfo volumeInfo = ( VolumeInfo )selectedObjects[ 0 ];
                            VolumeType volumeType = new VolumeType();
                            volumeType.setType( volumeInfo.getVolumeType() );

                            //  Check if repository volume in use
                            if ( volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume() ) {
                                selectionEvent = new SelectionEvent( jTable, volumeType, volumeInfo.getVolumeRole(), volumeInfo, 35, 101 );
                                popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 35 );
                            
                            } else {
                                selectionEvent = new SelectionEvent( jTable, volumeType, volumeInfo.getVolumeRole(), volumeInfo, 1, 101 );
                                popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 1 );

                            }//  volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume()

                        //  Volume Group
                        } else if ( ( selectedObjects[ 0 ] instanceof VolumeGroupInfo ) ) {
                            VolumeGroupInfo volumeGroupInfo = ( VolumeGroupInfo )selectedObjects[ 0 ];
                            selectionEvent = new SelectionEvent( jTable, volumeGroupInfo );
                            // Disk pools get popup type 23 and other volume groups get type 4;
                            // both share the same selection event.
                            if ( volumeGroupInfo.isDiskPool() ){
                                popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 23 );
                            }
                            else {
                               popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 4 );
                            }
                            

                        //  Flash Cache
                        } else if ( selectedObjects[ 0 ] instanceof FlashCacheInfo ) {
                             FlashCacheInfo volumeGroupInfo = ( FlashCacheInfo )selectedObjects[ 0 ];
                             selectionEvent = new SelectionEvent(jTable, volumeGroupInfo);
                             popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 21 );

                        //  PIT Volume (or Snapshot Volume)
                        } else if ( ( selectedObjects[ 0 ] instanceof SnapshotVolumeInfo ) ) {
                            SnapshotVolumeInfo ssInfo = ( SnapshotVolumeInfo )selectedObjects[ 0 ];
                            VolumeType volType = new VolumeType ();
                            volType.setType( ssInfo.getVolumeType() );
                            // Snapshot volumes reuse selection code 1 like ordinary volumes but
                            // get their own popup type 8.
                            selectionEvent = new SelectionEvent( jTable, volType, ssInfo.getVolumeRole(), ssInfo, 1, 101 );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 8 );

                        //  Free Extent
                        } else if ( selectedObjects[ 0 ] instanceof FreeExtentInfo ) {
                            FreeExtentInfo fEInfo = ( FreeExtentInfo )selectedObjects[ 0 ];
                            selectionEvent = new SelectionEvent( jTable, fEInfo );
                            popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 6 );
                            
                        }//  if selectedObjects[ 0 ] instanceOf...

                    //  Multiple selections
                    } else if ( selectedObjects[ 0 ] instanceof VolumeGroupInfo ) {
                        VolumeGroupInfo[] volumeGroups = new VolumeGroupInfo[ selectedObjects.length ];
                        
                        for ( int index = 0; index < selectedObjects.length; ++index ) {
                            volumeGroups[ index ] = ( VolumeGroupInfo )selectedObjects[ index ];

                        }// for int index
                        
                        selectionEvent = new SelectionEvent( jTable, volumeGroups );
                        popupEvent = new LaunchPopupEvent( jTable, e.getX(), e.getY(), 36 );
                        
                    }// selectedObjects.length == 1
                    
                    // When no branch matched, the fallback codes 1000 and 101 are still posted so
                    // listeners see the change; a popup is sent only when a branch chose a type.
                    if ( selectionEvent == null )  {
                        selectionEvent = new SelectionEvent( jTable, 1000, 101 );

                    }//  selectionEvent == null
                    
                    postSelectionEvent( selectionEvent );
                    
                    if ( popupEvent != null ) {
                        postLaunchPopupEvent( popupEvent );
                        
                    }//  popupEvent != null

                }//  selectedRow >= 0 && selectedRow < jTable.getRowCount()
                
            }//  source is ObjectJTable
            
        }//  e.isPopupTrigger()
    }//  createPopupMenu
    
    /**
     * Other code can add child nodes for its tables under this root so changeSelectionColors
     * manages their selection colors.
     */
    public DefaultMutableTreeNode getSelectionTreeRootNode() {
    	return m_SelectionTreeRootNode;
    }
    
    /**
     * Temporary focus changes, such as moving to another window, are ignored so returning focus
     * does not post again.
     */
    public void focusGained( FocusEvent e ) {
        if ( e.isTemporary() ) {
            return;

        }//  e.isTemporary()
        
        Object source = e.getSource();
        changeSelectionColors( e.getComponent() );

        boolean postedFocusEventFired = false;
        
        // The tree re-posts its remembered path, a table re-posts its current objects, and any
        // other component gets the fallback event.
        if ( source instanceof LogicalViewTree ) {
            if ( m_SelectedTreePath != null ) {
                updateMenusAndTreeViewText( m_SelectedTreePath );
                postedFocusEventFired = true;

            }//  m_SelectedTreePath != null

        } else if ( source instanceof ObjectJTable ) {
            ObjectJTable jTable = (ObjectJTable)source;
            processObjectSelection( jTable, jTable.getSelectedObjects() );
            postedFocusEventFired = true;

        }//  source instanceof LogicalViewTree
        
        if ( !postedFocusEventFired ) {
            postSelectionEvent( new SelectionEvent( source, 1000, 101 ) );

        }//  postedFocusEventFired
        
        return;
        
    }//  focusGained

    
    public void focusLost( FocusEvent e ) {}

       
    /**
     * Two passes over the selection tree: first find and highlight the active component, then grey
     * or clear all the others.
     */
    public void changeSelectionColors( Component activePanel ) {
        DefaultMutableTreeNode treeNode    = null;
        DefaultMutableTreeNode selectNode  = null;
        Object treeNodeComponent           = null;
        
        Enumeration eTmp                   = null;
        Color selectionColor               = null;
        TreePath selectionPath             = null;
        int selectNodeLevel                = -1;
        
        //  Find the active panel in the selection tree
        eTmp = m_SelectionTreeRootNode.preorderEnumeration();
        while ( eTmp.hasMoreElements() ) {
            treeNode = (DefaultMutableTreeNode)eTmp.nextElement();

            //  Try to match the tree node user objects to the component we have
            if ( treeNode.getUserObject().equals( activePanel ) ) {
                selectNode = treeNode;
                break;

            }//  treeNode.getUserObject().equals( activePanel)

        }//  while eTmp.hasMoreElements()

        //  If we found the active panel, then try to set the coloring
        if ( selectNode != null ) {
            // The active component gets the look and feel's textHighlight color; a LogicalViewTree
            // sets it through its cell renderer, a JTable through its selection background.
            selectionColor = UIManager.getColor( "textHighlight" );
            selectNodeLevel = selectNode.getLevel();
            
            //  Try to set the selection colors
            if ( activePanel instanceof LogicalViewTree ) {
                ((LogicalViewTreeCellRenderer)(((LogicalViewTree)activePanel).getWrappedCellRenderer())).setTreeNodeSelectionColor( selectionColor );
      
            } else if ( activePanel instanceof JTable ) {
                ( (JTable)activePanel ).setSelectionBackground( selectionColor );

            }//  activePanel instanceof LogicalViewTree
            
        }//  selectNode != null
        
        //  Now all the other tree nodes need to rendered as not selected
        //  Iterate thru the selection tree and set the background and
        // foreground colors as appropriate
        treeNode = null;
        
        // Tables on the active component's level lose their selection, tables on other levels turn
        // light grey; when the active component is not found the level stays -1, so every table is
        // greyed and none is cleared.
        eTmp = m_SelectionTreeRootNode.breadthFirstEnumeration();            
        while ( eTmp.hasMoreElements() ) {
            treeNode = ( DefaultMutableTreeNode )eTmp.nextElement();
            treeNodeComponent = treeNode.getUserObject();
            
            //  Don't need to alter the currently selected node in the tree
            //  (done previously)
            if ( treeNodeComponent == activePanel ) {
                continue;

            }//  treeNodeComponent == activePanel
            
            //  Other trees get the inactive selection color and a repaint of the selected row
            if ( treeNodeComponent instanceof LogicalViewTree ) {
                LogicalViewTree jLvTmp = (LogicalViewTree)treeNodeComponent;
                ((LogicalViewTreeCellRenderer)(jLvTmp.getWrappedCellRenderer())).setTreeNodeSelectionColor( Color.lightGray );

                // Only the selected row's bounds are repainted so the new renderer color shows
                // without redrawing the whole tree.
                selectionPath = jLvTmp.getSelectionPath();
                
                if ( selectionPath != null ) {
                    Rectangle rect = jLvTmp.getPathBounds( selectionPath );
                    jLvTmp.repaint( rect );
                    
                }//  selectionPath != null

            } else if ( treeNodeComponent instanceof JTable ) {
                JTable jTableTmp = (JTable)treeNodeComponent;
                
                //  Tables at the active panel's level lose their selection,
                //  all others get the inactive selection color
                if ( treeNode.getLevel() != selectNodeLevel ) {
                    //  Tables get a background color change only
                    jTableTmp.setSelectionBackground( Color.lightGray );
                    
                } else {
                    jTableTmp.clearSelection();
                    
                }// treeNode.getLevel() != selectNodeLevel

            }//  treeNodeComponent instanceof LogicalViewTree
            
        }//  while eTmp.hasMoreElements()

   }// changeSelectionColors( Component activePanel )

    /**
     * Only the children are removed; the root holding the logical tree stays, so later color
     * passes still find the tree.
     */
    public void clearSelectionTreeModel() {
    	m_SelectionTreeRootNode.removeAllChildren();
    }
    
    /**
     * Only the first selected object decides the event; types with no branch here, such as flash
     * cache, snapshot volume and free extent, get the fallback event.
     */
    private void processObjectSelection( Object source, Object[] selectedObjects ) {
        SelectionEvent selectionEvent = null;
        
        //  Don't post selection events if we're not the focus owner
        if ( ( source instanceof ObjectJTable ) && !( ( ObjectJTable )source ).isFocusOwner() ) {
            return;

        }//  ( source instanceof ObjectJTable ) && !( ( ObjectJTable )source ).isFocusOwner()
        
        // An empty selection skips every branch and ends in the fallback event with codes 1000 and
        // 101.
        if ( selectedObjects.length > 0 ) {
            //  PIT Group or Consistency Group
            if ( selectedObjects[ 0 ] instanceof PITGroupInfo ) {
                selectionEvent = new SelectionEvent( source, ( PITGroupInfo )selectedObjects[ 0 ] );
            
            //  PIT or Consistency Group PIT
            } else if ( selectedObjects[ 0 ] instanceof PITInfo ) {
                selectionEvent = new SelectionEvent( source, ( PITInfo )selectedObjects[ 0 ] );
            
            //  PIT Consistency Group
            } else if ( selectedObjects[ 0 ] instanceof PITConsistencyGroupInfo ) {
                selectionEvent =  new SelectionEvent( source,
                                                      ( PITConsistencyGroupInfo )selectedObjects[ 0 ],
                                                      28,
                                                      101 );

            //  PIT Consistency Group PIT
            } else if ( selectedObjects[ 0 ] instanceof ConsistencyGroupPITInfo ) {
                selectionEvent = new SelectionEvent( source, ( ConsistencyGroupPITInfo )selectedObjects[ 0 ] );
            
            //  PIT Consistency Group View
            } else if ( selectedObjects[ 0 ] instanceof PITConsistencyGroupViewInfo ) {
                selectionEvent = new SelectionEvent( source, ( PITConsistencyGroupViewInfo )selectedObjects[ 0 ] );

            //  PIT or Consistency Group PIT View
            } else if ( selectedObjects[ 0 ] instanceof PITViewInfo ) {
                selectionEvent = new SelectionEvent( source, ( PITViewInfo )selectedObjects[ 0 ] );
            
            //  Mirror Group or Async Mirror Pair
            } else if ( selectedObjects[ 0 ] instanceof AsyncMirrorGroupInfo ) {
                selectionEvent = new SelectionEvent( source, ( AsyncMirrorGroupInfo )selectedObjects[ 0 ] );

            //  Async Mirror Member
            } else if ( selectedObjects[ 0 ] instanceof AsyncMirrorGroupMirrorMemberInfo ) {
                selectionEvent = new SelectionEvent( source, ( AsyncMirrorGroupMirrorMemberInfo )selectedObjects[ 0 ] );

            //  Volume Group (could be table empty view)
            } else if ( selectedObjects[ 0 ] instanceof VolumeGroupInfo ) {
                selectionEvent = new SelectionEvent( source, ( VolumeGroupInfo )selectedObjects[ 0 ] );
            
            //  Volume or Exposed Snapshot Volume
            } else if ( selectedObjects[ 0 ] instanceof VolumeInfo ) {
                VolumeInfo volumeInfo = ( VolumeInfo )selectedObjects[ 0 ];
                VolumeType volumeType = new VolumeType();
                volumeType.setType( volumeInfo.getVolumeType() );
                    
                //  Check if repository volume in use
                if ( volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume() ) {
                    selectionEvent = new SelectionEvent( source, volumeType, volumeInfo.getVolumeRole(), volumeInfo, 35, 101 );
                    
                } else {
                    selectionEvent = new SelectionEvent( source, volumeType, volumeInfo.getVolumeRole(), volumeInfo, 1, 101 );
                    
                }//  volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume()
                
            }//  selectedObjects[ 0 ] instanceof PITGroupInfo
            
        }//  selectedObjects.length > 0
        
        if ( null == selectionEvent )  {
            selectionEvent = new SelectionEvent( source, 1000, 101 );

        }//  null == selectionEvent
        
        postSelectionEvent( selectionEvent );
        
    }//  processObjectSelection( Object source, Object[] selectedObjects )
    
    /**
     * Shows the details pane for the selected tree node; it ignores events from other sources and
     * rebuilds only when the selected node changes.
     */
    class PropertiesPanel extends JPanel implements SelectionListener {
        private EditorPaneForHTMLWithButtons mi_CurrentEditorPane;
        private LogicalView mi_ParentPanel;
        private AbstractLogicalViewTreeNode mi_CurrentNode              = null;
        private LogicalViewDetailsPane mi_CurrentPane = null;
        
        public PropertiesPanel ( LogicalView parent ) {
            mi_ParentPanel = parent;
            setLayout( new BorderLayout () );
        }

        public LogicalViewDetailsPane getCurrentPane() {
            return mi_CurrentPane;
        }

        /**
         * Clearing the remembered node makes the next tree event rebuild the pane even when the
         * same node is still selected.
         */
        public void forceSelectionUpdate() {
            mi_CurrentNode = null;
        }
        
        public void actionPerformed( SelectionEvent event ) {
            // Events from tables and other sources are ignored, so the panel keeps showing the
            // details of the tree node.
            if ( event.getSource() != m_LogicalViewTree ) {
                return;
            }
            
            AbstractLogicalViewTreeNode prev = mi_CurrentNode;
            
            mi_CurrentNode = (AbstractLogicalViewTreeNode)m_LogicalViewTree.getLastSelectedPathComponent();
            if ( mi_CurrentNode != null ) {
                //  Don't create a new details pane if we're pointing to the
                //  same logical node
                if ( prev == mi_CurrentNode ) {
                    return;

                }//  we're done if the node hasn't changed
                
                if ( mi_CurrentPane != null ) {
                    // The outgoing pane receives the event before it is replaced.
                    mi_CurrentPane.actionPerformed( event );

                }//  mi_CurrentPane != null
                
                //  Keep the previous pane so it can be disposed of later
                LogicalViewDetailsPane prevPane = mi_CurrentPane;
                
                // Do any cleanup for the old node before moving on
                if ( prev != null ) {
                    prev.performCleanUp();

                }//  prev != null
                
                // The node may return the same pane instance as before; that is why the add and
                // dispose steps below compare identities.
                mi_CurrentPane = mi_CurrentNode.createDetailsPanel( event, mi_ParentPanel, m_HelpBroker, m_Parent );
                mi_CurrentPane.actionPerformed( event );
                
                // The pane is added only when the panel is empty or shows some other component, so
                // an unchanged pane is not removed and added again.
                if ( getComponents().length == 0 ) {
                    add( mi_CurrentPane );
                
                } else if ( getComponent( 0 ) != mi_CurrentPane ) {
                    removeAll();
                    add( mi_CurrentPane );

                }//  if ...
                
                //  Get rid of the previous pane if different from new pane
                if ( prevPane != null && prevPane != mi_CurrentPane ) {
                    prevPane.dispose();

                }//  prevPane != null && prevPane != mi_CurrentPane
                
                // The editor pane shown while nothing was selected is disposed once a node is
                // selected again.
                if ( mi_CurrentEditorPane != null ) {
                    mi_CurrentEditorPane.dispose();
                    mi_CurrentEditorPane = null;

                }//  mi_CurrentEditorPane != null
                
            } else {
                // With no selected node an editor pane is shown; if an earlier component still
                // sits at index 0 the children are cleared and only the editor pane is added back.
                mi_CurrentEditorPane = new HTMLDocumentWrapper().getEditorPane();
                add( mi_CurrentEditorPane );
                
                if ( getComponent( 0 ) != mi_CurrentEditorPane ) {
                    removeAll();
                    add( mi_CurrentEditorPane );

                }//  getComponent( 0 ) != mi_CurrentEditorPane
                
                mi_ParentPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

            }//  mi_CurrentNode != null
            
            //  Must revalidate and repaint
            revalidate();
            repaint();

        }// actionPerformed( SelectionEvent event )
                                                                            
    }//  class PropertiesPanel extends JPanel implements SelectionListener    
    /**
     * Reacts to every tree selection change, whether made by the user or by code such as notify,
     * find or doThisBeforeVisible.
     */
    class LogicalViewTreeListener implements TreeSelectionListener {  
          
        public void valueChanged( TreeSelectionEvent e ) {
            Enumeration enumeration = null;
            AbstractLogicalViewTreeNode node      = null;            
            
            m_WasRefresh = false;
            // Clears the associated flag of the first associated node found in breadth-first order
            // and tells the model so that row redraws; only one node is cleared per change.
            enumeration = m_LogicalViewTreeModel.getStorageArrayRootNode().breadthFirstEnumeration();
            
            while ( enumeration.hasMoreElements() ) {
                node = (AbstractLogicalViewTreeNode)enumeration.nextElement();
                if ( node.isAssociated() ) {
                    node.setAssociated( false );
                    m_LogicalViewTreeModel.nodeChanged( node );
                    
                    break;
                }
            }
            
            m_SelectedTreePath = e.getPath();
            if ( m_SelectedTreePath != null ) {
                m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
                
            }
            
            // The selection tree is reset to the logical tree before the new selection is posted,
            // so tables registered for the previous selection are no longer recolored.
            clearSelectionTreeModel();
            updateMenusAndTreeViewText( m_SelectedTreePath );
            
            //  Hide all popups, force the user to reselect if they want a popup in the tree
            postLaunchPopupEvent( new LaunchPopupEvent ( m_LogicalViewTree, 0, 0,
                                  -1 ) );
            m_LogicalViewTree.requestFocusInWindow();
            
            // Recoloring comes last, after the new selection has been posted.
            changeSelectionColors( m_LogicalViewTree );

       }
   
   }// class LogicalViewTreeListener implements TreeSelectionListener

    /**
     * Shows a popup for the tree row under the pointer, selecting that row first so the popup
     * refers to the current selection.
     */
    class TreeMouseListener extends MouseAdapter {
        
         public void mousePressed(MouseEvent e) {
             if (! e.isPopupTrigger())
                 return;

             TreePath treeSelPath = m_LogicalViewTree.getPathForLocation(e.getX(), e.getY());
             // A trigger outside any row is ignored and leaves the selection as it was.
             if (treeSelPath == null)
                 return;
             m_LogicalViewTree.requestFocusInWindow();
             // Selecting here fires the tree selection listener, which posts the -1 popup event
             // before the node's own popup event is sent below.
             m_LogicalViewTree.setSelectionPath(treeSelPath);
             
             AbstractLogicalViewTreeNode selNode =
                     (AbstractLogicalViewTreeNode) treeSelPath.getLastPathComponent();

            // Nodes whose popup type is -1 select the row but send no popup event.
            if ( selNode.getPopupEventType() != -1 ) {
                LaunchPopupEvent ve = new LaunchPopupEvent ( m_LogicalViewTree,
                             e.getX(), e.getY(), selNode.getPopupEventType() );
                postLaunchPopupEvent( ve );
            }
        }

        public void mouseReleased (MouseEvent e) {
            // Release is handled the same way because the popup trigger arrives on either press or
            // release depending on the platform.
            mousePressed (e);
            
        }
        
    }// TreeMouseListener extends MouseAdapter
}//  LogicalView class
