/*
 * Shows a storage array's configuration as a Swing split pane, with a logical tree on the left and
 * a PhysicalViewPanel on the right. The tree holds volume groups, volumes, snapshots, mirrors,
 * free and unconfigured capacity, and missing volumes. Each notify call brings the tree in line
 * with the latest StorageArrayInfo in one mark, add and sweep pass. setChildNodesInactive flags
 * nodes, populateTree re-adds nodes through addNodeToDataModel (reviving equal inactive ones), and
 * removeInactiveChildNodes drops whatever stayed inactive. Tree selections become SelectionEvents
 * for registered listeners and highlight associated items in the physical view, while
 * physical-view selections clear the tree selection and are forwarded as well. Right-clicks become
 * LaunchPopupEvents, find walks the tree against a FindCriteria, and expanded volume groups are
 * saved to and restored from the parent window's preference store.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.FindCriteria;
import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DiscoveredController;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.jal.VolumeModification;
import zaltevo.v0912api02.sam.util.LaunchPopupEvent;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.RemoteVolume;
import zaltevo.v0912api02.symbol.SAIdentifier;
import zaltevo.v0912api02.symbol.SYMbolRef;
import zaltevo.v0912api02.symbol.VolumeGroupRef;
import zaltevo.v0912api02.symbol.VolumeStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ConfigurationView extends JPanel
{
    /**
     * Passed as startingChildIndex to addNodeToDataModel to append the node after the parent's
     * last child instead of at a fixed index.
     */
    final static int NO_CHILD_NODE_INDEX                    = -1;
    /**
     * Used as a tree row number with isExpanded and expandRow; row 0 is the first displayed row,
     * so expanding it reveals the top-level children under it.
     */
    final static int UNCONFIGURED_NODE_INDEX                = 0;
    /**
     * Child indexes under the root for the ghost-volume container: 0 when there is no
     * unconfigured-capacity node, and 1 when that node occupies index 0. populateTree chooses
     * between them.
     */
    final static int GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE= 0;
    final static int GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE   = 1;

    final static int PRIMARY_MIRROR_SECONDARY_CHILD_INDEX   = 0;
    final static int PRIMARY_MIRROR_SNAPSHOT_INDEX          = 1;

    /**
     * Pixel margin added to the right edge of the widest displayed node in doThisBeforeVisible; a
     * widest node ending at x=210 puts the divider at 240.
     */
    final static int DIVIDER_POSITION = 30;

    ToolTipJTree m_LogicalViewTree;
    JPanel m_LogicalViewPanel;
    JPanel m_MiddlePanel;
    JSplitPane m_SplitPane;
    StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Replaced on every notify; all tree building and lookups read the array data from this field.
     */
    StorageArrayInfo m_StorageArrayInfo = null;
    PhysicalViewPanel m_PhysicalView = null;
    DiscoveredController[] m_ControllerList = null;
    /**
     * Root of m_TreeModel, created once in initializeTree and only relabelled afterwards, so the
     * model root keeps its identity; find and expandVolumeGroupNode start from it.
     */
    LogicalViewTreeNode m_RootNode = null;
    DefaultTreeModel m_TreeModel = null;
    /**
     * Last volume group and last volume chosen in the tree by updateMenusAndTreeViewText;
     * selecting a node of another kind does not clear them.
     */
    VolumeGroupInfo m_SelectedVolumeGroup = null;
    VolumeInfo m_SelectedVolume = null;

    boolean m_ComponentsAdjusted = false;
    /**
     * Search settings read by matchesCriteria; find dereferences it, so it must be set through
     * setFindCriteria or findVolume before find runs.
     */
    FindCriteria m_FindCriteria;

    /**
     * Last event handed to postSelectionEvent, kept so that postCurrentSelection can replay it to
     * listeners.
     */
    SelectionEvent m_CurrentSelection;

    /**
     * Path and node from the latest tree selection change; removeInactiveChildNodes compares
     * against m_SelectedTreeNode and moves the selection to row 0 before that node leaves the
     * model.
     */
    TreePath m_SelectedTreePath;
    LogicalViewTreeNode m_SelectedTreeNode;
    /**
     * Kept in fields so that dispose can unregister exactly these listener instances.
     */
    PhysicalPanelListener m_PhysicalPanelListener = null;
    LogicalViewTreeListener m_LogicalViewTreeListener = null;

    /**
     * When true, imageUpdate returns false and createImage returns null; the constructor starts
     * both flags as false.
     */
    boolean m_MainFrameDisposed = false;
    boolean m_NoRepaint = false;
    Window m_Parent = null;
    /**
     * Listener lists kept in registration order; the add methods refuse duplicates, and dispose
     * clears and nulls both lists.
     */
    Vector m_SelectionListeners = new Vector(1);
    Vector m_LaunchPopupListeners = new Vector(1);

    /**
     * Set by every tree selection change and cleared only when updateMenusAndTreeViewText posts
     * its empty-selection event, so each change that leaves the selection empty posts one such
     * event.
     */
    boolean m_IsTreeValueChanged = false;

    /**
     * Static, so every ConfigurationView shares it. Each populateTree resets it to false and sets
     * it again when it adds an unconfigured-capacity node, so it reflects the view that was
     * populated last.
     */
    public static boolean m_HasUnconfiguredCapacity = false;

    /**
     * True until the first notify finishes its populateTree. While it is true, populateTree builds
     * every group from its full volume list and addVolumeOrCapacityNode skips auto-expansion;
     * notify then restores the saved expansion once.
     */
    boolean m_IsFirstTimeDisplayingTree = true;

    private boolean       m_HasBeenNotified     = false;
    /**
     * Volumes reported changed by the last two-argument notify. setChildNodesInactive marks their
     * nodes for rebuilding, and calculateNewVolumes turns the entries whose modification type is
     * not 2 into the volumes re-added on later refreshes. The one-argument notify leaves the field
     * unchanged.
     */
    private VolumeModification[] m_ModifiedVolumes = null;
    /**
     * When true, the next populateTree marks every node inactive and rebuilds every group from its
     * full volume list; populateTree resets it to false at its end.
     */
    private boolean       m_ClearAllInactiveNodes = false;

    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }

    public void setNotified(boolean notified)
    {
        m_HasBeenNotified = notified;
    }

    /**
     * Selects the root row and records it as the current selection, then sizes the split-pane
     * divider to fit the widest displayed node. getLongestNodeLength only measures rows that are
     * displayed, so the width depends on the expansion state at the time of the call.
     */
    public void doThisBeforeVisible()
    {
        m_LogicalViewTree.setSelectionRow(0);
        m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
        if(m_SelectedTreePath != null)
            m_SelectedTreeNode = (LogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
        m_SplitPane.setDividerLocation( DIVIDER_POSITION + getLongestNodeLength() );
    } // doThisBeforeVisible

    /**
     * Stores the modified-volume list before delegating, so that the refresh which follows
     * rebuilds only those volumes instead of every volume in each group.
     */
    public void notify(StorageArrayInfo info, VolumeModification[] modifiedVolumes)
    {
        m_ModifiedVolumes = modifiedVolumes;
        notify(info);
    }

    public void notify(StorageArrayInfo saInfo)
    {
        // Set before populateTree, which reads all array data from this field.
        m_StorageArrayInfo = saInfo;
        // Any exception from rebuilding or refreshing is traced at level 8 and swallowed. A
        // failure can therefore leave the tree partly updated and skip the physical-view refresh.
        try
        {
            populateTree();
            // Saved expansion is restored only once, after the first population, because no volume
            // group nodes exist before then.
            if(m_IsFirstTimeDisplayingTree)
            {
                m_IsFirstTimeDisplayingTree = false;
                expandSavedVolumeGroups();
            }
            // Re-posts a selection event for whatever is selected after the rebuild, since the
            // contents of the selected node may have changed.
            updateMenusAndTreeViewText(m_LogicalViewTree.getSelectionPath());
            m_PhysicalView.updatePhysicalView();
        } catch(Exception ex)
        {
            Trace.println(8, "ConfigurationView - Got an exception updating the SAM's main screen");
            Trace.printStackTrace(8, ex);
        }
    } // notify

    /**
     * Undoes what the constructor and initializeTree registered: the three keyboard bindings, the
     * tree selection listener and the physical-panel listener. It then disposes the physical view
     * and drops the references. The view must not be used afterwards, because the listener lists
     * and most component fields are null and calls such as addSelectionListener or notify would
     * dereference them.
     */
    public void dispose()
    {
        m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false) );
        m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false) );
        m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));

        m_LogicalViewTree.removeTreeSelectionListener(m_LogicalViewTreeListener);
        m_LogicalViewTreeListener = null;
        m_PhysicalView.removeSelectionListener(m_PhysicalPanelListener);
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
    } // dispose

    /**
     * Under the ImageObserver contract, returning false tells the image producer that no further
     * updates are wanted, which stops image callbacks once the main frame is flagged as disposed.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        if ( m_MainFrameDisposed )
            return false;
        return super.imageUpdate( img, infoflags, x, y, width, height );
    }

    /**
     * While m_NoRepaint is set, callers get no off-screen image to draw into.
     */
    public Image createImage(int width, int height)
    {
        if ( m_NoRepaint )
            return null;
        return super.createImage( width, height );
    }

    /**
     * Requires a non-null facade whose StorageArrayInfo is available at once, because
     * createSplitPane builds the tree root from the array label. The tree holds only its root
     * until the first notify populates it.
     */
    public ConfigurationView(JFrame parent, StorageArrayFacade facade)
    {
        super();
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        setLayout( new BorderLayout(0,0) );
        // m_MiddlePanel must exist before createSplitPane, which adds the split pane to it.
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout( new BorderLayout(0,0) );
        add("Center", m_MiddlePanel);

        createSplitPane();

        validate();
    } // constructor

    // referenced by LogicalViewTreeListener
    private void updatePhysicalViewAssociations(TreePath selectionPath)
    {
        // Highlights in the physical view what the selected node occupies. Associations and
        // selections are cleared first, so an empty selection, or a node type with no case below,
        // leaves nothing highlighted. The path is dereferenced before the empty check, so callers
        // must pass a non-null path.
        LogicalViewTreeNode logicalNode = (LogicalViewTreeNode)selectionPath.getLastPathComponent();
        m_PhysicalView.clearAllAssociations();
        m_PhysicalView.clearAllSelections();
        if(m_LogicalViewTree.isSelectionEmpty())
            return;
        switch(logicalNode.getType())
        {
            // Volume node types 1, 6 and 17 highlight just that one volume.
            case 1:
            case 6:
            case 17:
                VolumeInfo[] volumes = new VolumeInfo[1];
                VolumeInfo selectedNode = (VolumeInfo)logicalNode.getInfoObject();
                volumes[0] = selectedNode;
                m_PhysicalView.showAssociations(volumes);
                break;

            // A free extent is passed on unchanged so that the view can show where that extent
            // lies.
            case 3:
                FreeExtentInfo fei = (FreeExtentInfo)logicalNode.getInfoObject();
                m_PhysicalView.showAssociations(fei);
                break;

            // Types 4 and 19 pass their PhysicalDriveType; for type 19, populateTree stores the
            // value 0 rather than a single drive type.
            case 4:
            case 19:
                m_PhysicalView.showAssociations( (PhysicalDriveType) logicalNode.getInfoObject());
                break;

            // A volume group highlights every volume the array reports for it, looked up through
            // the group reference.
            case 2:
                VolumeGroupRef volumeGroupRef = ((VolumeGroupInfo)logicalNode.getInfoObject()).getVolumeGroupRef();
                VolumeInfo[] associatedVolumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);
                m_PhysicalView.showAssociations(associatedVolumes);
                break;

            // Mirror nodes highlight their local base volume. The cast expects that base to be a
            // VolumeInfo, as it is for nodes added by addMirrorToTree.
            case 12:
            case 13:
                MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)((LogicalViewTreeNode)logicalNode).getInfoObject();
                VolumeInfo[] mirrorVolumes = new VolumeInfo[1];
                mirrorVolumes[0] = (VolumeInfo)mirrorInfo.getBaseVolumeInfo();
                m_PhysicalView.showAssociations(mirrorVolumes);
                break;
        }
    } // updatePhysicalViewAssociations

    /**
     * Turns the selected node into one SelectionEvent and posts it. The node type picks the
     * event's selection code and payload, and for most types it also sets or clears the node's
     * associated flag, which LogicalViewTreeListener resets on the next change. A null path does
     * nothing. With an empty selection, an event is posted only when m_IsTreeValueChanged is set,
     * so refreshes from notify stay silent when nothing is selected.
     */
    private void updateMenusAndTreeViewText(TreePath selectionPath)
    {
        SelectionEvent selectionEvent = null;
        // Default code, kept when a drive-type node carries a value other than 2, 3 or 4; it is
        // the same code the default branch uses for unknown node types.
        int selectionType = 1000;
        LogicalViewTreeNode logicalNode;

        if(selectionPath == null)
            return;

        if(m_LogicalViewTree.isSelectionEmpty() == false)
        {
            logicalNode = (LogicalViewTreeNode)selectionPath.getLastPathComponent();
            switch(logicalNode.getType())
            {
                case 0:
                    // Root node
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                        7,
                        101);
                    break;

                case 1:
                    // Selected a standard volume
                    m_SelectedVolume = (VolumeInfo)logicalNode.getInfoObject();
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        m_SelectedVolume);
                    break;

                case 2:
                    // Selected a volume group
                    m_SelectedVolumeGroup = (VolumeGroupInfo)logicalNode.getInfoObject();
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        m_SelectedVolumeGroup);
                    break;

                case 6:
                    // Selected a FlashCopy repository volume
                    m_SelectedVolume = (VolumeInfo)logicalNode.getInfoObject();
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        10,
                                                        m_SelectedVolume,
                                                        101);
                    break;
                case 5:
                    // Selected a FlashCopy volume
                    logicalNode.setAssociated(false);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        9,
                                                        (SnapshotVolumeInfo)(logicalNode.getInfoObject()),
                                                        101);
                    break;
                case 7:
                    // Selected a ghost volume
                    logicalNode.setAssociated(false);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        16,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 3:
                    // Selected a chunk of unused capacity
                    FreeExtentInfo fei = (FreeExtentInfo)logicalNode.getInfoObject();
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        fei);
                    logicalNode.setAssociated(true);
                    break;
                case 4:
                    // Selected the unconfigured capacity of one drive type
                    PhysicalDriveType physicalDriveType = (PhysicalDriveType)logicalNode.getInfoObject();
                    // Maps the node's drive-type value to its own selection code: 2 gives 35, 3
                    // gives 36 and 4 gives 37. Any other value keeps 1000.
                    if(physicalDriveType.getValue() == 2)
                    {
                        selectionType = 35;
                    }else if(physicalDriveType.getValue() == 3)
                    {
                        selectionType = 36;
                    }else if(physicalDriveType.getValue() == 4)
                    {
                        selectionType = 37;
                    }
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        selectionType);
                    logicalNode.setAssociated(true);
                    break;
                case 18:
                    // Selected a missing mirror repository volume
                    logicalNode.setAssociated(false);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        34,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 12:
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        28,
                                                        (MirrorProxyVolumeInfo)(logicalNode.getInfoObject()),
                                                        101);
                    break;
                case 13:
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        29,
                                                        (MirrorProxyVolumeInfo)(logicalNode.getInfoObject()),
                                                        101);
                    break;
                case 14:
                    logicalNode.setAssociated( false );
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        30,
                                                        (MirrorProxyVolumeInfo)(logicalNode.getInfoObject()),
                                                        101);
                    break;
                case 15:
                    logicalNode.setAssociated( false );
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        31,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 16:
                    logicalNode.setAssociated( false );
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        32,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 9:
                    logicalNode.setAssociated( false );
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        25,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 10:
                    logicalNode.setAssociated(false);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        26,
                                                        (GhostVolumeInfo)(logicalNode.getInfoObject()));
                    break;
                case 11:
                    logicalNode.setAssociated(false);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        27,
                                                        (SnapshotVolumeInfo)(logicalNode.getInfoObject()),
                                                        101);
                    break;
                case 17:
                    m_SelectedVolume = (VolumeInfo)logicalNode.getInfoObject();
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        33,
                                                        m_SelectedVolume,
                                                        101);
                    break;
                case 19:
                    // Selected the unconfigured capacity node
                    logicalNode.setAssociated(true);
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        6);
                    break;
                default:
                    // Unknown node type
                    selectionEvent = new SelectionEvent(m_LogicalViewTree,
                                                        1000);
                    break;
            } // end switch
        }
        // The event can only be null here when the selection is empty. The flag then makes that
        // case post a single 1000 event for the change and reset itself.
        if ( selectionEvent == null )
        {
            if ( m_IsTreeValueChanged )
            {
                m_IsTreeValueChanged = false;
                selectionEvent = new SelectionEvent( m_LogicalViewTree,
                                                     1000,
                                                     101 );
            }
        }
        if ( null != selectionEvent )
        {
            Trace.println( 8, new StringBuffer( "ConfigurationView - Posting selection event type ").append( selectionEvent.getSelectionType() ).toString() );
            postSelectionEvent( selectionEvent );
        }
    } // updateMenusAndTreeViewText

    /**
     * Relabels the existing model root with the formatted array name instead of replacing it, so
     * the model keeps the same root object. An empty label falls back to UNKNOWN_ARRAY_NAME.
     * m_TreeModel must already exist.
     */
    private void createRootNode()
    {
        Object[] args = new Object[1];
        args[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String)args[0]).length() < 1)
        {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        LogicalViewTreeNode rootNode = new LogicalViewTreeNode(MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), args));
        rootNode.setType(0);
        rootNode.setInfoObject(m_StorageArrayInfo.getSaData());
        LogicalViewTreeNode treeRootNode = (LogicalViewTreeNode)m_TreeModel.getRoot();
        treeRootNode.update(rootNode);
    }

    /**
     * Builds the physical panel first, then the logical tree through initializeTree, and joins
     * them in a horizontal split pane inside m_MiddlePanel. createRootNode runs last because it
     * needs the m_TreeModel created by initializeTree.
     */
    private void createSplitPane()
    {
        JPanel physicalPanel = new JPanel();
        m_PhysicalView = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
        m_PhysicalPanelListener = new PhysicalPanelListener();
        m_PhysicalView.addSelectionListener(m_PhysicalPanelListener);
        physicalPanel.setLayout(new BorderLayout());
        // The 50 by 100 minimum sizes here and on the logical panel limit how far the divider can
        // be dragged toward either side.
        physicalPanel.setMinimumSize( new Dimension( 50, 100 ) );
        JScrollPane scrollPane = new JScrollPane(m_PhysicalView);
        // Each scroll step moves the physical view by 10 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement( 10 );
        physicalPanel.add("Center", scrollPane);

        // Finish setting up the logical view panel
        initializeTree();
        m_LogicalViewPanel = new JPanel();
        m_LogicalViewPanel.setLayout(new BorderLayout());
        m_LogicalViewPanel.setMinimumSize( new Dimension( 50, 100 ) );
        m_LogicalViewPanel.add("Center", new JScrollPane(m_LogicalViewTree));

        // Add labels for the scrollable areas of the split pane
        JComponent label = new WorkaroundJLabel(Resource.getString("LOGICAL_VIEW_PANEL_LABEL"));
        label.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
        m_LogicalViewPanel.add("North", label);

        label = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
        label.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
        physicalPanel.add("North", label);

        // Add the two panels to the split pane
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, physicalPanel);
        // With continuous layout off, the two panes are laid out again only when a divider drag
        // ends.
        m_SplitPane.setContinuousLayout(false);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );
        m_MiddlePanel.add("Center", m_SplitPane);

        createRootNode();
    } // createSplitPane

    /**
     * Runs a search for one volume without losing the user's criteria. The current criteria are
     * set aside, a fresh FindCriteria holding only the volume reference is searched with m_Parent
     * as the dialog owner, and the old criteria are then put back.
     */
    public void findVolume( AbstractVolRef volRef)
    {
        FindCriteria oldFindCriteria = m_FindCriteria;
        m_FindCriteria = new FindCriteria();
        m_FindCriteria.setVolumeRef( volRef );
        find( m_Parent );
        m_FindCriteria = oldFindCriteria;
    }

    /**
     * Searches the tree in preorder, starting just after the selected node (or after the root when
     * nothing is selected) and wrapping round, so repeated calls step through the matches. Nodes
     * up to and including the selected one are recorded and checked last. For preorder [root, A,
     * B, C] with B selected, C is tested first, then root, A and B. A hit is selected and scrolled
     * into view; otherwise a message box opens with parent as its owner.
     */
    public void find(Window parent)
    {
        boolean found = false;
        Enumeration e = m_RootNode.preorderEnumeration();
        TreePath selectedPath = m_LogicalViewTree.getSelectionPath();

        LogicalViewTreeNode selectedNode;
        LogicalViewTreeNode node = m_RootNode;
        Object[] path;
        Vector processedNodes = new Vector();

        // Get the selected node
        if(selectedPath != null)
            path = selectedPath.getPath();
        else
        {
            selectedPath = new TreePath( m_RootNode );
            path = new Object[1];
            path[0] = m_RootNode;
        } // selected node

        selectedNode = (LogicalViewTreeNode)path[ path.length - 1];

        // Find the selected node
        try
        {
            // Exceptions thrown while walking or matching in this first phase are ignored;
            // whatever was recorded is still checked in the wrap-around phase.
            node = (LogicalViewTreeNode)e.nextElement();
            // If the selected node is not in the enumeration, this loop consumes every node, so
            // the next loop does nothing and only the wrap-around pass runs.
            while(e.hasMoreElements() && (node != selectedNode))
            {
                processedNodes.addElement(node);
                node = (LogicalViewTreeNode)e.nextElement();
            } // while looking...

            // The selected node itself is recorded, so it can still match on wrap-around when it
            // is the only node that fits.
            processedNodes.addElement(node);

            // Start with the next element after the selected node
            while(e.hasMoreElements() && !found)
            {
                node = (LogicalViewTreeNode)e.nextElement();
                if(matchesCriteria(node))
                {
                    found = true;
                } // then it matched the criteria...
            } // while we have more elements...
        } catch(Exception ex) {}

        // Wrap-around pass over the recorded nodes, in preorder from the root.
        int i = 0;
        // Check the previously processed nodes now
        while(i < processedNodes.size() && !found)
        {
            node = (LogicalViewTreeNode)processedNodes.elementAt(i);
            if(matchesCriteria(node))
            {
                found = true;
                break;
            } // then the node matches the criteria...
            i++;
        } // while not found...

        // Tell them if nothing was found
        if(!found)
        {
            new MessageBox( parent,
                            Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                            Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                            2,
                            4,
                            10 )
                            .setVisible( true );
        } // if nothing found...
        else
        {
            // Setting the selection path fires LogicalViewTreeListener, which posts the selection
            // and refreshes the physical view's associations.
            m_LogicalViewTree.setSelectionPath( new TreePath( node.getPath() ) );
            m_LogicalViewTree.scrollPathToVisible( new TreePath( node.getPath() ) );
        } // show them the node
    } // find

    public void setFindCriteria( FindCriteria findCriteria )
    {
        m_FindCriteria = findCriteria;
    } // setFindCriteria

    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    } // getFindCriteria

    /**
     * Replays the last posted selection event, if there is one, to the listeners registered now.
     */
    public void postCurrentSelection()
    {
        if ( m_CurrentSelection != null )
            postSelectionEvent( m_CurrentSelection );
    } // postCurrentSelection

    /**
     * Takes effect on the next populateTree, which resets it to false when it finishes.
     */
    public void setClearAllInactiveNodes(boolean clearAll)
    {
        m_ClearAllInactiveNodes = clearAll;
    }
    /**
     * Tests one node against m_FindCriteria. Each node type supplies whichever of capacity, RAID
     * level, lowercased label and volume reference it has, and an attribute it lacks stays null or
     * -1 and cannot match. A node matches only through the six criteria combinations tested at the
     * end, each of which needs every entered criterion to match and every other one to be absent.
     * Any other combination, such as RAID level with capacity, or a volume reference with anything
     * else, never matches.
     */
    private boolean matchesCriteria(LogicalViewTreeNode node)
    {
        boolean foundNodeType  = false;
        boolean foundWWN       = false;
        boolean persistedAlready   = false;
        boolean foundStore     = false;
        boolean foundClearNodeType  = false;
        long capacity = -1;
        int capacityOp = m_FindCriteria.getCapacityOperator();
        SYMbolRef volRefCriteria = m_FindCriteria.getVolumeRef();
        SYMbolRef volRef = null;
        Object node_obj = node.getInfoObject();
        RAIDLevel raidLevelCriteria = m_FindCriteria.getRaidLevel();
        RAIDLevel raidLevel = null;
        String labelToMatch = m_FindCriteria.getUserLabel();
        String label = null;
        boolean freeNodeFlagColonOne = false;

        // A volume capacity of 0 or more takes precedence. Otherwise the free-extent capacity is
        // used and freeNodeFlagColonOne restricts the capacity test to free-capacity nodes, so a
        // negative value in both fields means there is no capacity criterion.
        long capToMatch;
        if(m_FindCriteria.getVolumeCapacity() >= 0)
            capToMatch = m_FindCriteria.getVolumeCapacity();
        else
        {
            capToMatch = m_FindCriteria.getFreeExtentCapacity();
            freeNodeFlagColonOne = true;
        }

        switch(node.getType())
        {
            case 1:
            case 6:
                capacity = ((VolumeInfo)node_obj).getCapacity();
                raidLevel = ((VolumeInfo)node_obj).getRaidLevel();
                label = ((VolumeInfo)node_obj).getUserAssignedLabel().toLowerCase();
                volRef =  ((VolumeInfo)node_obj).getVolumeRef();
                break;
            // Volume groups match only by label, using the sequence number as text. Because labels
            // match by substring, searching for "3" finds group 3 and also group 13.
            case 2:
                Integer vgNum = new Integer(((VolumeGroupInfo)node_obj).getSequenceNum()   );
                label = vgNum.toString().toLowerCase();
                break;
            case 3:
                capacity = ((FreeExtentInfo)node_obj).getRawCapacity();
                break;
            // Snapshot nodes take capacity and RAID level from their base volume only when that
            // base is a VolumeInfo; their label and reference are their own.
            case 5:
            case 11:
            {
                Object baseVolumeInfo = ((SnapshotVolumeInfo)node_obj).getBaseVolumeInfo();
                if ( baseVolumeInfo instanceof VolumeInfo )
                {
                    capacity = ((VolumeInfo)baseVolumeInfo).getCapacity();
                    raidLevel = ((VolumeInfo)baseVolumeInfo).getRaidLevel();
                }
                label = ((SnapshotVolumeInfo)node_obj).getUserAssignedLabel().toLowerCase();
                volRef = ((SnapshotVolumeInfo)node_obj).getSnapshotRef();
                break;
            }
            // Type 10 nodes can match only by volume reference.
            case 10:
                volRef = ((GhostVolumeInfo)node_obj).getVolumeRef();
                break;
            // Mirror nodes use the mirror's usable capacity; label, RAID level and reference come
            // from the base volume when it is a VolumeInfo.
            case 12:
            case 13:
            {
                Object baseVolumeInfo = ((MirrorProxyVolumeInfo)node_obj).getBaseVolumeInfo();
                capacity =  ((MirrorProxyVolumeInfo)node_obj).getUsableCapacity();
                if(baseVolumeInfo instanceof VolumeInfo)
                {
                    label = ((VolumeInfo)baseVolumeInfo).getUserAssignedLabel().toLowerCase();
                    raidLevel = ((VolumeInfo)baseVolumeInfo).getRaidLevel();
                    volRef = ((VolumeInfo)baseVolumeInfo).getVolumeRef();
                }
                break;
            }
            // Type 14 nodes use the remote label and the usable capacity. No RAID level or
            // reference is set, so they cannot match those criteria.
            case 14:
                capacity = ((MirrorProxyVolumeInfo)node_obj).getUsableCapacity();
                label = ((MirrorProxyVolumeInfo)node_obj).getRemoteUserLabel().toLowerCase();
                break;
            // Unlike types 1 and 6, type 17 sets no volume reference, so volume-reference searches
            // never match it.
            case 17:
                capacity = ((VolumeInfo)node_obj).getCapacity();
                raidLevel = ((VolumeInfo)node_obj).getRaidLevel();
                label = ((VolumeInfo)node_obj).getUserAssignedLabel().toLowerCase();
                break;
        } // switch by type

        // Name matches?
        if ((labelToMatch != null) && (label != null) && (label.indexOf(labelToMatch.toLowerCase()) >= 0))
        {
            // Case-insensitive substring test: the criterion "data" matches the label "MyData",
            // since both sides are lowercased before indexOf.
            foundStore = true;
        }
        // RAID level matches?
        if ((raidLevelCriteria != null) && (raidLevel != null) && (raidLevelCriteria.getValue() == raidLevel.getValue()))
        {
            persistedAlready = true;
        }
        // Volume ref matches?
        if ( ( volRefCriteria != null ) && ( volRef != null ) &&
             ( SamUtilities.areByteArraysEqual( volRefCriteria.getRefToken(),
                                                volRef.getRefToken() ) ) )
        {
            // References are equal when their ref tokens hold the same bytes, as compared by
            // SamUtilities.areByteArraysEqual.
            foundNodeType = true;
        }

        // Free capacity searches only look at free capacity nodes, volume capacity searches at all others
        if(( capToMatch >= 0) && (capacity >= 0) && ((freeNodeFlagColonOne &&
        (node.getType() == 3))||(!freeNodeFlagColonOne &&
        (node.getType() != 3))))
        {
            // A free-extent search compares only type 3 nodes, and a volume-capacity search skips
            // type 3 nodes even though they carry a capacity. Operator 0 matches capacities
            // strictly below the criterion and operator 1 strictly above it. With capToMatch 1000
            // and operator 0, a node of 500 matches and one of 1000 does not. Any other operator
            // never matches.
            switch(capacityOp)
            {
                case 0:
                    if(capacity < capToMatch)
                        foundClearNodeType = true;
                    break;
                case 1:
                    if(capacity > capToMatch)
                        foundClearNodeType = true;
                    break;
            } // switch on operator...
        } // check capacities (it and nodes)...

        // it matches if only the label was entered and it matches
        if(((labelToMatch != null) && (foundStore == true) &&
            (raidLevelCriteria == null) && (capToMatch < 0) && (volRefCriteria == null)) ||
        // it matches if the label and the raid level match
            ((labelToMatch != null) && (foundStore == true) && (raidLevelCriteria != null) &&
             (persistedAlready == true) && (capToMatch < 0) && (volRefCriteria == null)) ||
        // it matches if the label and the capacity match
            ((labelToMatch != null) && (foundStore == true) && (raidLevelCriteria == null) && (capToMatch >= 0) &&
              (foundClearNodeType == true) && (volRefCriteria == null)) ||
        // it matches if only the raid level was entered and it matches
            ((labelToMatch == null) && (raidLevelCriteria != null) && (persistedAlready == true) &&
              (capToMatch < 0) && (volRefCriteria == null)) ||
        // it matches if only the capacity was entered and it matches
            ((labelToMatch == null) && (raidLevelCriteria == null) && (capToMatch >= 0) &&
              (foundClearNodeType == true) && (volRefCriteria == null)) ||
        // it matches if the volume ref matches
            ((labelToMatch == null) && (raidLevelCriteria == null) && (capToMatch < 0) &&
             (volRefCriteria != null) && (foundNodeType == true)))
      {
            // Example: a label "data" plus a RAID level, tested on a node whose label contains
            // "data" but whose RAID level differs, fails the label-and-RAID clause and every other
            // clause, so the node does not match.
            return true;
        }
        else
            return false;
    } // matchesCriteria

    /**
     * Mark phase: recursively sets the active flag on parent and its whole subtree before
     * populateTree re-adds nodes; a null parent means the model root. Normally only volume nodes
     * stay active (types 1, 6 and 17, and mirror types 12 and 13 through their base volume), and
     * only while the array still reports the volume and it is not in m_ModifiedVolumes. Every
     * other node is marked inactive, so it survives only if populateTree adds an equal node again.
     * With m_ClearAllInactiveNodes set, every node is marked inactive.
     */
    private void setChildNodesInactive( LogicalViewTreeNode parent )
    {
        LogicalViewTreeNode node = null;
        HashMap volumeReferenceHashMap = m_StorageArrayInfo.getVolumeReferenceHashMap();

        if( null == parent )
        {
            parent = (LogicalViewTreeNode)m_TreeModel.getRoot();
        }
        int parentType = parent.getType();
        ManagementObjectReference volumeRef = null;
        boolean inActive = false;

        if ( !m_ClearAllInactiveNodes )
        {
            switch ( parentType )
            {
                case 1:
                case 6:
                case 17:
                    volumeRef = ( (VolumeInterface)parent.getInfoObject() ).getReference();
                    break;
                case 12:
                case 13:
                    MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)parent.getInfoObject();
                    VolumeInterface mirrorVolume = (VolumeInterface)mirror.getBaseVolumeInfo();
                    volumeRef = mirrorVolume.getReference();
                    break;
                default:
                    inActive = true;
                    parent.setActive( false );
                    break;
            }
            // A reference missing from the array's volume map means the volume is gone, so its
            // node is marked inactive. A volume still present is also marked when it appears in
            // the modified list, so that populateTree can re-add it with fresh data or let it be
            // removed.
            if( volumeRef != null )
            {
                VolumeInterface volumeInfo = null;
                if( ( volumeInfo = (VolumeInterface)volumeReferenceHashMap.get( volumeRef ) ) != null )
                {
                    for( int curModifiedVolume = 0; m_ModifiedVolumes != null && curModifiedVolume < m_ModifiedVolumes.length; curModifiedVolume++ )
                    {
                        if( m_ModifiedVolumes[ curModifiedVolume ].getVolume().getReference().equals( volumeInfo.getReference() ) )
                        {
                            inActive = true;
                            parent.setActive( false );
                            break;
                        }
                    }
                }
                else
                {
                    inActive = true;
                    parent.setActive( false );
                }
            }
            if( inActive == false )
            {
                parent.setActive( true );
            }
        }
        else
        {
            parent.setActive( false );
        }
        // Children are visited whatever the parent's state, so a volume node under an inactive
        // group can stay active. If that group is never revived, its removal takes such children
        // with it.
        for( int currentChildIndex = 0; currentChildIndex < parent.getChildCount(); currentChildIndex++ )
        {
            node = (LogicalViewTreeNode)parent.getChildAt( currentChildIndex );
            setChildNodesInactive( node );
        }
    }

    /**
     * Sweep phase: removes each inactive node together with its subtree, recursing into the
     * children of active nodes. A null parent starts at the root's children, so the root is never
     * removed even though the mark phase flags it inactive. Children are walked from last to
     * first, so removing one does not shift the index of a child still to be visited.
     */
    private void removeInactiveChildNodes( LogicalViewTreeNode parent )
    {
        LogicalViewTreeNode currentChildNode = null;

        if( null == parent )
        {
            LogicalViewTreeNode treeNodeRoot = (LogicalViewTreeNode)m_TreeModel.getRoot();
            for( int currentChildIndex = m_TreeModel.getChildCount( treeNodeRoot ) - 1; currentChildIndex > -1; currentChildIndex-- )
            {
                currentChildNode =(LogicalViewTreeNode)m_TreeModel.getChild( treeNodeRoot, currentChildIndex );
                removeInactiveChildNodes( currentChildNode );
            }
            return;
        }
        if( parent.isActive() )
        {
            for( int currentChildIndex = m_TreeModel.getChildCount( parent ) - 1; currentChildIndex > -1; currentChildIndex-- )
            {
                currentChildNode = (LogicalViewTreeNode)m_TreeModel.getChild( parent, currentChildIndex );
                removeInactiveChildNodes( currentChildNode );
            }
            return;
        }
        else
        {
            // If the node being removed is the recorded selection, row 0 is selected first so that
            // the selection does not point at a node leaving the model.
            if( m_SelectedTreePath != null && parent == m_SelectedTreeNode )
            {
                m_LogicalViewTree.setSelectionRow(0);
            }
            m_TreeModel.removeNodeFromParent( parent );
            return;
        }
    }

    /**
     * Adds newNode under rootNode, reusing an existing inactive child that equals it. The old node
     * takes the new node's contents through update, is set active again, and fires nodeChanged
     * when isDifferent reports a change; its existing children stay attached. Otherwise newNode is
     * inserted: volumes, repositories and free extents by sector offset, volume groups by sequence
     * number, and every other type at startingChildIndex or appended. Callers must use the
     * returned node, which is the one now in the model, as the parent for any children.
     */
    private LogicalViewTreeNode addNodeToDataModel(LogicalViewTreeNode rootNode, LogicalViewTreeNode newNode, int startingChildIndex)
    {
        LogicalViewTreeNode currentNode = null;
        LogicalViewTreeNode newNodeInFinalDataModel = null;

        for( int curChildIndex = 0; curChildIndex < rootNode.getChildCount(); curChildIndex++ )
        {
            currentNode = (LogicalViewTreeNode)rootNode.getChildAt( curChildIndex );
            // Active children are skipped, so a node already revived or added in this pass is not
            // matched a second time.
            if( currentNode.isActive() == false && currentNode.equals( newNode ) )
            {
                // case old node exists and the type is the same as the new node
                currentNode.update( newNode );
                currentNode.setActive( true );
                if( currentNode.isDifferent( newNode ) )
                {
                    m_TreeModel.nodeChanged( currentNode );
                }
                newNodeInFinalDataModel = currentNode;
                return newNodeInFinalDataModel;
            }
        }
        newNode.setActive( true );
        // Types 12, 13 and 17 fall through to the final branch; addMirrorToTree computes a
        // sector-offset index for 12 and 13 and passes it in as startingChildIndex.
        if( newNode.getType() == 1
          ||newNode.getType() == 6
          ||newNode.getType() == 3 )
        {
            newNodeInFinalDataModel = addVolumeOrCapacityNode( rootNode, newNode );
        }
        else if( newNode.getType() == 2)
        {
            newNodeInFinalDataModel = addVolumeGroup( rootNode, newNode );
        }
        else if( newNode.getType() == 7
              || newNode.getType() == 9)
        {
            // Ghost node types 7 and 9 go in at the given index, or are appended, without sorting.
            if( startingChildIndex == NO_CHILD_NODE_INDEX )
            {
                m_TreeModel.insertNodeInto( newNode, rootNode, rootNode.getChildCount() );
            }
            else
            {
                m_TreeModel.insertNodeInto( newNode, rootNode, startingChildIndex );
            }
            newNodeInFinalDataModel = newNode;
        }
        else // ALWAYS INSERT NODE UNSORTED
        {
            if( startingChildIndex == NO_CHILD_NODE_INDEX )
            {
                m_TreeModel.insertNodeInto( newNode, rootNode, rootNode.getChildCount() );
            }
            else
            {
                m_TreeModel.insertNodeInto( newNode, rootNode, startingChildIndex );
            }
            newNodeInFinalDataModel = newNode;
            // Each unsorted insertion also makes sure row 0 is expanded, so new top-level items
            // become visible.
            if( !m_LogicalViewTree.isExpanded( ConfigurationView.UNCONFIGURED_NODE_INDEX ) )
            {
                m_LogicalViewTree.expandRow( ConfigurationView.UNCONFIGURED_NODE_INDEX );
            }
        }
        return newNodeInFinalDataModel;
    }

    /**
     * Inserts a volume group before the first child reached after a group with a higher sequence
     * number, and appends it when there is none. Non-group children carry the number of the last
     * group seen. Example: with children [unconfigured capacity, group 1, group 3] and new group
     * 2, index 0 has no group number yet, index 1 sets 1, and index 2 sets 3, which exceeds 2, so
     * the new group goes in at index 2.
     */
    private LogicalViewTreeNode addVolumeGroup(LogicalViewTreeNode rootNode, LogicalViewTreeNode newNode)
    {
        long currentPlace = -1;
        long previousPlace = -1;
        boolean placed = false;
        long newSequenceNumber = ((VolumeGroupInfo)newNode.getInfoObject()).getSequenceNum();
        LogicalViewTreeNode currentNode;
        for( int curChildIndex = 0; curChildIndex < rootNode.getChildCount(); curChildIndex++ )
        {
            currentNode = (LogicalViewTreeNode)rootNode.getChildAt( curChildIndex );
            if( 2 == currentNode.getType() )
            {
                previousPlace = ((VolumeGroupInfo)currentNode.getInfoObject()).getSequenceNum();
            }
            if( previousPlace > newSequenceNumber )
            {
                m_TreeModel.insertNodeInto( newNode, rootNode, curChildIndex );
                placed = true;
                break;
            }
        }
        if( placed == false )
        {
            m_TreeModel.insertNodeInto( newNode, rootNode, rootNode.getChildCount() );
        }
        newNode.setActive( true );
        return newNode;
    } // addVolumeGroup

    /**
     * Inserts at the sector-offset position from findVGInsertLocation. After the first build it
     * also expands the parent, so a volume or extent added by a refresh is shown.
     */
    private LogicalViewTreeNode addVolumeOrCapacityNode(LogicalViewTreeNode rootNode, LogicalViewTreeNode newNode)
    {
        int pIndex = findVGInsertLocation(rootNode, newNode);
        newNode.setActive( true );
        m_TreeModel.insertNodeInto(newNode, rootNode, pIndex);
        if( !m_IsFirstTimeDisplayingTree )
        {
            expandNode(rootNode);
        }
        return newNode;
    } // addVolumeOrCapacityNode

    /**
     * New nodes and children are compared by their own sector offset for types 1, 6, 17 and 3, and
     * by their base volume's offset for mirror types 12 and 13 when that base is a VolumeInfo. Any
     * other new node type uses offset 0 and so goes in before the first child whose offset is
     * above 0.
     */
    private int findVGInsertLocation(LogicalViewTreeNode parent, LogicalViewTreeNode newNode)
    {
        Object currentObject = null;

        // Given a parent with any number of children, locates
        // the index to insert a new child, ordered by sector offset.
        // Returns the child count when no child lies past the new node.

        long workingBase = 0;

        switch(newNode.getType())
        {
            case 1:
            case 6:
            case 17:
                workingBase = ((VolumeInfo)newNode.getInfoObject()).getSectorOffset();
                break;
            case 3:
                workingBase = ((FreeExtentInfo)newNode.getInfoObject()).getSectorOffset();
                break;
            case 12:
            case 13:
                currentObject = ((MirrorProxyVolumeInfo)newNode.getInfoObject()).getBaseVolumeInfo();
                if( currentObject instanceof VolumeInfo)
                {
                    workingBase = ((VolumeInfo)currentObject).getSectorOffset();
                }
                break;
            default:
                workingBase = 0;
        } // end switch

        long nodeBase = 0;
        // A child of another type keeps the previous child's offset, because nodeBase is not
        // reset, so it sorts as if it shared that offset. Example: children at offsets 0, 1000 and
        // 5000 with a new offset of 2000 give index 2; a child with an equal offset stays in front
        // of the new node.
        for( int x = 0; x < parent.getChildCount(); x++ )
        {
            LogicalViewTreeNode child = (LogicalViewTreeNode)parent.getChildAt(x);
            switch( child.getType() )
            {
                case 1:
                case 6:
                case 17:
                    nodeBase = ((VolumeInfo)child.getInfoObject()).getSectorOffset();
                    break;
                case 3:
                    nodeBase = ((FreeExtentInfo)child.getInfoObject()).getSectorOffset();
                    break;
                case 12:
                case 13:
                    currentObject = ((MirrorProxyVolumeInfo)child.getInfoObject()).getBaseVolumeInfo();
                    if( currentObject instanceof VolumeInfo)
                    {
                        nodeBase = ((VolumeInfo)currentObject).getSectorOffset();
                    }
                    break;

                default:
                    break;
            } // end switch on child type

            if(nodeBase > workingBase)
            {
                return x;
            }
        } // For all the parent's children...

        return parent.getChildCount();
    } // findVGInsertLocation

    /**
     * Adds the nodes for a mirrored local volume and returns the node now in the tree for it. Role
     * 0 adds a type 12 node for the local volume at its sector-offset position, plus a type 14
     * child for the remote volume; role 1 adds a single type 13 node. Labels show the capacity
     * alone when the formatted actual and usable capacities are the same text and show both
     * otherwise, so two capacities that format identically count as equal.
     */
    private LogicalViewTreeNode addMirrorToTree(LogicalViewTreeNode parent, MirrorProxyVolumeInfo mirrorProxy)
    {
        Object[] args = new Object[3];
        VolumeInfo primary = (VolumeInfo)mirrorProxy.getBaseVolumeInfo();
        RemoteVolume secondaryRemoteVolume = mirrorProxy.getRemoteVolumeInfo();
        LogicalViewTreeNode pIndex = null;
        LogicalViewTreeNode node;
        int role = mirrorProxy.getLocalRole().getValue();

        // First describe the local volume
        args[0] = primary.getUserAssignedLabel();
        args[1] = Resource.createCapacityString( primary.getCapacity() );
        args[2] = Resource.createCapacityString( mirrorProxy.getUsableCapacity() );
        String nodeDescription;

        if ( args[1].equals( args[2] ) )
        {
            nodeDescription = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), args);
        } else
        {
            nodeDescription = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), args);
        }

        if(role == 0)
        {
            node = new LogicalViewTreeNode(nodeDescription);
            node.setType(12);
            node.setInfoObject(mirrorProxy);
            pIndex = addNodeToDataModel(parent, node, findVGInsertLocation(parent, node));

            // Now add the remote volume
            args[0] = mirrorProxy.getRemoteUserLabel();
            args[1] = Resource.createCapacityString( secondaryRemoteVolume.getRemoteVolCapacity() );
            args[2] = Resource.createCapacityString( mirrorProxy.getUsableCapacity() );

            if ( args[1].equals( args[2] ) )
            {
                nodeDescription =  MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), args);
            } else
            {
                nodeDescription =  MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), args);
            }

            node = new LogicalViewTreeNode(nodeDescription);
            node.setType(14);
            node.setInfoObject(mirrorProxy);
            // The remote node is added under the node that addNodeToDataModel returned, which may
            // be an older revived node, at index 0 unless an equal inactive child already exists
            // there.
            addNodeToDataModel(pIndex, node, 0);
        }
        else if(role == 1)
        {
            node = new LogicalViewTreeNode(nodeDescription);
            node.setType(13);
            node.setInfoObject(mirrorProxy);
            pIndex = addNodeToDataModel(parent, node, findVGInsertLocation(parent, node));
        }

        pIndex.setActive( true );
        return pIndex;
    } // addMirrorToTree

    /**
     * Adds nodes for a mirror whose local base volume is missing. Role 0 adds a type 15 node
     * holding the ghost base volume, adds a type 14 child for the remote volume and expands the
     * type 15 node; role 1 adds a single type 16 node; role 2 only writes a trace line. cIndex
     * equals NO_CHILD_NODE_INDEX, so the top node is appended under parent.
     */
    private LogicalViewTreeNode addGhostMirrorToTree(LogicalViewTreeNode parent, MirrorProxyVolumeInfo mirrorProxy)
    {
        Object[] args = new Object[1];
        LogicalViewTreeNode pIndex = null;
        String toAdd;
        int type;
        GhostVolumeInfo primary = (GhostVolumeInfo)mirrorProxy.getBaseVolumeInfo();
        int role = mirrorProxy.getLocalRole().getValue();
        int cIndex = -1;

        // If base volume is missing, add that node.
        if(role == 0)
        {
            toAdd = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), args);
            type = 15;
            LogicalViewTreeNode basePrimaryMirrorVolume = new LogicalViewTreeNode(toAdd);
            basePrimaryMirrorVolume.setType(type);
            basePrimaryMirrorVolume.setInfoObject(primary);
            pIndex = addNodeToDataModel(parent, basePrimaryMirrorVolume, cIndex);
            LogicalViewTreeNode secondaryMirrorVolume = new LogicalViewTreeNode(mirrorProxy.getRemoteUserLabel());
            secondaryMirrorVolume.setType(14);
            secondaryMirrorVolume.setInfoObject(mirrorProxy);
            addNodeToDataModel(pIndex, secondaryMirrorVolume, 0);
            expandNode(pIndex);
        }
        else if(role == 1)
        {
            toAdd = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), args);
            type = 16;
            pIndex = new LogicalViewTreeNode(toAdd);
            pIndex.setType(type);
            pIndex.setInfoObject(primary);
            pIndex = addNodeToDataModel(parent, pIndex, cIndex);
        }
        else if(role == 2)
        {
            Trace.println(64, "Attempted to add a missing volume for a mirror in an invalid role.");
        }

        pIndex.setActive( true );
        return pIndex;
    } // addGhostMirrorToTree

    /**
     * Adds one child per snapshot under node, appended in array order. Under a type 9 node they
     * become type 11, otherwise type 5, and each label shows the snapshot's name and extent size.
     */
    private void addSnapshotsToNode(LogicalViewTreeNode node, SnapshotVolumeInfo[] snapshots)
    {
        LogicalViewTreeNode snapshotNode = null;
        Object[] args = new Object[2];

        for(int i = 0; i < snapshots.length; i++)
        {
            args[0] = snapshots[i].getUserAssignedLabel();
            args[1] = Resource.createCapacityString(snapshots[i].getExtentSize());
            // Missing base volume?
            if( node.getType() == 9 )
            {
                snapshotNode = new LogicalViewTreeNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), args));
                snapshotNode.setType(11);
            } // if ghost volume...
            else
            {
                snapshotNode = new LogicalViewTreeNode(MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), args));
                snapshotNode.setType(5);
            } // else not a ghost volume
            snapshotNode.setInfoObject(snapshots[i]);

            addNodeToDataModel(node, snapshotNode, NO_CHILD_NODE_INDEX);
        } // for the number of snapshots...
    } // addSnapshotsToNode

    /**
     * Derives a group state from its volumes' status values. The state starts at 0, becomes 1 once
     * a volume has status 2, becomes 2 once one has status 3, and the loop stops as soon as it
     * reaches 2. Example: statuses 0, 2, 3, 2 give 0, 1, 2, and the last volume is not examined.
     * The state never drops, because a status is only applied when its value exceeds the current
     * state.
     */
    private void calculateVolumeGroupState( VolumeGroupInfo volumeGroup )
    {
        VolumeGroupRef thisVolumeGroupRef = volumeGroup.getVolumeGroupRef();
        VolumeInfo[] thisVolumeGroupInfo = m_StorageArrayInfo.getVolumeInfosInVolGroup(thisVolumeGroupRef);

        volumeGroup.setVolumeGroupState( 0 );
        for(  int cCurrVolume = 0;
              ( (cCurrVolume < thisVolumeGroupInfo.length)
                && ( volumeGroup.getVolumeGroupState() != 2 ) ); //early exit condition
              cCurrVolume++ )
        {
            VolumeStatus thisVolumeStatus = thisVolumeGroupInfo[cCurrVolume].getStatus();
            if( volumeGroup.getVolumeGroupState() < thisVolumeStatus.getValue() )
            {
                switch ( thisVolumeStatus.getValue() )
                {
                    case 2:
                        volumeGroup.setVolumeGroupState( 1 );
                        break;
                    case 3:
                        volumeGroup.setVolumeGroupState( 2 );
                        break;
                }
            }
        }
    } // calculateVolumeGroupState

    /**
     * Returns the volumes from m_ModifiedVolumes whose modification type is not 2, in list order,
     * or an empty array when there is no list. On incremental refreshes, populateTree scans this
     * array for every group.
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        if( m_ModifiedVolumes == null || m_ModifiedVolumes.length == 0 )
        {
            return new VolumeInfo[0];
        }
        Vector volumeVector = new Vector();
        VolumeInfo[] newVolumes = null;
        for( int curModifiedVolumeIndex = 0; curModifiedVolumeIndex < m_ModifiedVolumes.length; curModifiedVolumeIndex++ )
        {
            if( m_ModifiedVolumes[ curModifiedVolumeIndex ].getModificationType() != 2 )
            {
                volumeVector.addElement( m_ModifiedVolumes[ curModifiedVolumeIndex ].getVolume() );
            }
        }
        newVolumes = new VolumeInfo[ volumeVector.size() ];
        volumeVector.copyInto( newVolumes );
        return newVolumes;
    } // calculateNewVolumes

    /**
     * Brings the tree model in line with m_StorageArrayInfo in a single mark, add and sweep pass.
     * Every node is marked and the root is relabelled. Unconfigured-capacity nodes, missing-volume
     * nodes and volume groups with their volumes, snapshots and free extents are then added
     * through addNodeToDataModel, which revives matching old nodes. Whatever stayed inactive is
     * removed at the end. The order of additions fixes the top-level layout: unconfigured capacity
     * first, then missing volumes, then groups in sequence order.
     */
    private void populateTree()
    {
        Object[]                   args             = null;
        Object[]                   capArgs          = null;
        Object[]                   dveArgs          = null;
        Object[]                   unassignedSpace  = null;
        float              unconfigFibreSpace         = 0;
        float              unconfigSataSpace          = 0;
        float              unconfigPataSpace          = 0;
        float              totalUnconfiguredCapacity  = 0;
        boolean                    hasFibreDrives           = false;
        boolean                    hasSataDrives            = false;
        boolean                    hasPataDrives               = false;
        boolean                    hasMixedDrives              = false;

        String nodeString        = null;
        int    cCurrVolumeGroup  = -1;
        int    volumeGroupCount  = -1;
        int    ghostNodeType     = -1;

        VolumeGroupInfo[] volumeGroupList       = null;
        LogicalViewTreeNode ghostNode           = null;
        LogicalViewTreeNode thisNode            = null;
        GhostVolumeInfo[] ghostVolumeList       = null;
        VolumeInfo[] thisVolumeGroupVolumeList  = null;

        VolumeInfo[] newVolumes = null;

        // Reset first, so it ends up true only if this pass adds an unconfigured-capacity node.
        m_HasUnconfiguredCapacity = false;

        // The mark must come before any addition. Nodes added or revived later are set active, so
        // only the unmatched ones remain for removeInactiveChildNodes.
        setChildNodesInactive( null );

        unassignedSpace = new Object[3];
        args = new Object[1];
        capArgs = new Object[2];
        dveArgs = new Object[3];
        // Root node info
        args[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String)args[0]).length() < 1)
        {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        // Add the root node info
        LogicalViewTreeNode rootNode = new LogicalViewTreeNode(MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), args));
        rootNode.setType(0);
        rootNode.setInfoObject(m_StorageArrayInfo.getSaData());
        // Same relabelling as createRootNode, so the root keeps its identity while showing the
        // current array name.
        LogicalViewTreeNode treeRootNode = (LogicalViewTreeNode)m_TreeModel.getRoot();
        treeRootNode.update(rootNode);

        // Unconfigured space is available, add then under the root
        DriveInfo[] drives   = m_StorageArrayInfo.getDriveInfos();

        // Unconfigured bytes are summed per drive-type value 2, 3 and 4, the values that the
        // per-type nodes below pair with the fibre, SATA and PATA resource strings.
        unconfigFibreSpace = SamUtilities.getUnconfiguredBytes(drives,2);
        unconfigSataSpace = SamUtilities.getUnconfiguredBytes(drives,3);
        unconfigPataSpace = SamUtilities.getUnconfiguredBytes(drives,4);
        totalUnconfiguredCapacity = unconfigFibreSpace + unconfigSataSpace + unconfigPataSpace;
        LogicalViewTreeNode unConfiguredSpaceNode = null;
        int numberOfDriveTypes = 0;

        //Determine if there are mixed drive types in a given individual platform
        for ( int  driveIndex = 0; driveIndex < drives.length; driveIndex++)
        {
            int curDriveType = drives[driveIndex].getPhyDriveType().getValue();
            if ( curDriveType == 2 )
            {
                hasFibreDrives = true;
            } else if ( curDriveType == 3 )
            {
                hasSataDrives = true;
            } else if ( curDriveType == 4 )
            {
                hasPataDrives = true;
            }
        }

        // Mixed means the array has drives of more than one of the three types, whether or not
        // those drives have unconfigured space. numberOfDriveTypes, in contrast, counts only the
        // types that still have unconfigured space.
        if ( hasFibreDrives )
        {
            if( hasSataDrives || hasPataDrives )
            {
                hasMixedDrives = true;
            }
        } else if ( hasSataDrives && hasPataDrives )
        {
             hasMixedDrives = true;
        }


        // How many drive types are in this storage array?
        if ( unconfigFibreSpace > 0 )
        {numberOfDriveTypes++;}
        if ( unconfigSataSpace > 0 )
        {numberOfDriveTypes++;}
        if ( unconfigPataSpace > 0 )
        {numberOfDriveTypes++;}

        if ( totalUnconfiguredCapacity > 0 )
        {
            // A single type 4 node is used only when exactly one type has free space and the
            // drives are not mixed. Example: with fibre and SATA drives present but only fibre
            // space free, the count is 1 but the drives are mixed, so a type 19 parent with one
            // fibre child is built instead.
            PhysicalDriveType pdt = new PhysicalDriveType();
            //This is a fibre only platform or a non fibre only platform with a single drive type
            if ( ( numberOfDriveTypes == 1 ) && ( !hasMixedDrives ) )
            {
                if ( unconfigFibreSpace > 0 )
                {
                    pdt.setValue( 2 );
                } else if ( unconfigSataSpace > 0 )
                {
                    pdt.setValue( 3 );
                } else if ( unconfigPataSpace > 0 )
                {
                    pdt.setValue( 4 );
                }
                args[0] = Resource.createCapacityString( totalUnconfiguredCapacity );
                nodeString = MessageFormat.format( Resource.getString( "TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES" ), args );
                LogicalViewTreeNode numTypesNode = new LogicalViewTreeNode( nodeString );
                numTypesNode.setType( 4 );
                numTypesNode.setInfoObject( pdt );
                m_HasUnconfiguredCapacity = true;
                addNodeToDataModel( treeRootNode, numTypesNode, 0 );
            }
            else
            {   //Mixed drive platform:
                // The value 0 on the type 19 parent stands for no single drive type.
                PhysicalDriveType pdt2 = new PhysicalDriveType();
                pdt2.setValue( 0 );
                args[0] = Resource.createCapacityString( totalUnconfiguredCapacity );
                nodeString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), args);
                unConfiguredSpaceNode = new LogicalViewTreeNode( nodeString );
                unConfiguredSpaceNode.setType(19);
                unConfiguredSpaceNode.setInfoObject( pdt2 );
                m_HasUnconfiguredCapacity = true;
                unConfiguredSpaceNode = addNodeToDataModel( treeRootNode, unConfiguredSpaceNode, 0 );
                if ( unconfigFibreSpace > 0 )
                {
                    PhysicalDriveType pdtFibre = new PhysicalDriveType();
                    pdtFibre.setValue( 2 );
                    capArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    capArgs[1] = Resource.createCapacityString( unconfigFibreSpace );
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),
                        capArgs);

                    LogicalViewTreeNode fibrePDT = new LogicalViewTreeNode(nodeString);
                    fibrePDT.setType(4);
                    fibrePDT.setInfoObject( pdtFibre );
                    m_HasUnconfiguredCapacity = true;

                    // Each per-type child is inserted at index 0 unless an equal inactive node is
                    // revived, so a fresh build lists PATA, then SATA, then fibre.
                    addNodeToDataModel( unConfiguredSpaceNode, fibrePDT, 0 );
                }
                if ( unconfigSataSpace > 0 )
                {
                    PhysicalDriveType pdtSata = new PhysicalDriveType();
                    pdtSata.setValue( 3 );
                    capArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    capArgs[1] = Resource.createCapacityString( unconfigSataSpace );
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),
                               capArgs);
                    LogicalViewTreeNode sataPDT = new LogicalViewTreeNode(nodeString);
                    sataPDT.setType(4);
                    sataPDT.setInfoObject( pdtSata );
                    m_HasUnconfiguredCapacity = true;

                    addNodeToDataModel( unConfiguredSpaceNode, sataPDT, 0 );
                }
                if ( unconfigPataSpace > 0 )
                {
                    PhysicalDriveType pdtPata = new PhysicalDriveType();
                    pdtPata.setValue( 4 );
                    capArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    capArgs[1] = Resource.createCapacityString( unconfigPataSpace );
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),
                               capArgs);
                    LogicalViewTreeNode pataPDT = new LogicalViewTreeNode(nodeString);
                    pataPDT.setType(4);
                    pataPDT.setInfoObject( pdtPata );
                    m_HasUnconfiguredCapacity = true;

                    addNodeToDataModel( unConfiguredSpaceNode, pataPDT, 0 );
                }
            }
        }

        // Ghost Volumes?
        ghostVolumeList = m_StorageArrayInfo.getGhostVolumeInfos();
        // The container and its children are only built when the array reports missing volumes;
        // otherwise an old container stays inactive and the sweep removes it.
        if(ghostVolumeList.length > 0)
        {
            // Create the node to hold the ghosts
            ghostNode = new LogicalViewTreeNode(SamResource.getGlobalString("GHOST_VOLUMES"));
            ghostNode.setType(8);
            // Index 1 is used when unconfigured capacity exists and the root already has at least
            // two children, index 0 when there is none and the root has any child, and the node is
            // appended otherwise. The counts include nodes from the previous pass that are still
            // inactive. Example: a first build with unconfigured capacity has one child, so the
            // container is appended and lands at index 1.
            if((treeRootNode.getChildCount() >= 1)&&((treeRootNode.getChildCount() >= 2) ||!(totalUnconfiguredCapacity > 0)))
            {
                if(totalUnconfiguredCapacity > 0)
                {
                    ghostNode = addNodeToDataModel(treeRootNode,
                                               ghostNode,
                                               GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE);

                }
                else
                {
                    ghostNode = addNodeToDataModel(treeRootNode,
                                               ghostNode,
                                               GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE);
                }
            } // if the root has other children...
            else
            {
                // Append as the last child of root
                ghostNode = addNodeToDataModel(treeRootNode,
                                               ghostNode,
                                               NO_CHILD_NODE_INDEX);
            } // else append as the last child of root

            // Each missing volume is classified in priority order: mirror proxy, then mirror
            // repository (type 18), then base of snapshots (type 9), then snapshot repository
            // (type 10), else a plain missing volume (type 7).
            for(int cCurrVolume2 = 0; cCurrVolume2 < ghostVolumeList.length; cCurrVolume2++)
            {
                args[0] = ghostVolumeList[cCurrVolume2].getWorldWideNameString();
                MirrorProxyVolumeInfo mirror    = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( ghostVolumeList[cCurrVolume2].getVolumeRef() );
                SnapshotVolumeInfo[] snapshots  = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeList[cCurrVolume2].getVolumeRef());

                // See if this is a mirror proxy (ghost)
                LogicalViewTreeNode mirrorProxyNode = null;
                // For a mirror, addGhostMirrorToTree supplies the node, so nodeString and
                // ghostNodeType are not used for this volume.
                if ( mirror != null )
                    mirrorProxyNode = addGhostMirrorToTree( ghostNode, mirror );
                // See if it is a missing mirror repository volume
                else if ( m_StorageArrayInfo.getMetadataVolumeInfoFor( ghostVolumeList[cCurrVolume2].getVolumeRef() )  != null )
                {
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), args);
                    ghostNodeType = 18;
                }// end if missing mirror repository
                // See if it is a missing or failed base FlashCopy volume
                else if ( ( snapshots != null ) && ( snapshots.length > 0 ) )
                {
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), args);
                    ghostNodeType = 9;
                }// end if missing or failed base FlashCopy volume
                // See if it is a missing or failed repository volume
                else if ( m_StorageArrayInfo.getSnapshotVolumeInfoFor( ghostVolumeList[cCurrVolume2].getVolumeRef() )  != null )
                {
                    nodeString = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_REPOSITORY_VOLUME" ), args );
                    ghostNodeType = 10;
                }// end if missing or failed repository volume
                else
                {   // Just add a standard ghost volume node
                    nodeString = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), args);
                    ghostNodeType = 7;
                }// end else just add a standard ghost volume node
                // Not a mirror...so add a ghost volume node
                if ( mirrorProxyNode == null )
                {
                    thisNode = new LogicalViewTreeNode( nodeString );
                    thisNode.setType(ghostNodeType);
                    thisNode.setInfoObject(ghostVolumeList[cCurrVolume2]);
                    mirrorProxyNode = addNodeToDataModel(ghostNode,
                                                         thisNode,
                                                         NO_CHILD_NODE_INDEX);
                }// else not a mirror proxy (ghost)
                // Snapshots hang from whichever node now stands for the missing volume, including
                // the node returned for a mirror.
                if ( ( snapshots != null ) && ( snapshots.length > 0 ) )
                {
                    addSnapshotsToNode( mirrorProxyNode, snapshots );
                    mirrorProxyNode = null;
                }// end if ghost has snapshots
            }
        } // if we have ghost volumes...


        volumeGroupList = m_StorageArrayInfo.getVolumeGroupInfos();
        volumeGroupCount = volumeGroupList.length;
        // Sorting works on a copy, in ascending sequence number, with a bubble sort that repeats
        // passes until one makes no swap; group nodes are then added in that order.
        VolumeGroupInfo[] tempList = new VolumeGroupInfo[volumeGroupList.length];
        for(int x= 0; x < volumeGroupList.length;x++)
            tempList[x] = volumeGroupList[x];
        // Sort the copy by sequence number
        boolean done = false;
        while(!done)
        {
            done = true;
            for(int x = 0; x < tempList.length; x++)
            {
                if(x+1 < tempList.length)
                {
                    if(tempList[x].getSequenceNum() > tempList[x+1].getSequenceNum())
                    {
                        done = false;
                        VolumeGroupInfo temp = tempList[x+1];
                        tempList[x+1] = tempList[x];
                        tempList[x] = temp;
                    }
                }
            }
        }
        volumeGroupList = tempList;
        // Incremental refreshes only re-add the modified volumes; every other volume node stayed
        // active during the mark phase and remains where it is.
        if( !m_IsFirstTimeDisplayingTree )
        {
            newVolumes = calculateNewVolumes();
        }

        for(cCurrVolumeGroup = 0; cCurrVolumeGroup < volumeGroupCount; cCurrVolumeGroup++)
        {
            // capArgs is reused; here it holds the group's sequence number and RAID level value
            // for the group label.
            capArgs[0] = new Integer(volumeGroupList[cCurrVolumeGroup].getSequenceNum());
            capArgs[1] = new Integer(volumeGroupList[cCurrVolumeGroup].getRaidLevel().getValue());
            nodeString = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), capArgs);
            thisNode = new LogicalViewTreeNode(nodeString);
            thisNode.setType(2);
            // The state is computed before the node is added, so the info object stored on the
            // node already carries it.
            calculateVolumeGroupState( volumeGroupList[cCurrVolumeGroup] );
            thisNode.setInfoObject(volumeGroupList[cCurrVolumeGroup]);
            thisNode = addNodeToDataModel(treeRootNode, thisNode, NO_CHILD_NODE_INDEX);

            // On the first build or after a full clear, each group lists its own volumes;
            // otherwise the same modified-volume array is used for every group.
            if( m_IsFirstTimeDisplayingTree || m_ClearAllInactiveNodes )
            {
                // Get this volume group's volumes to build tree with...
                thisVolumeGroupVolumeList =
                m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupList[cCurrVolumeGroup].getVolumeGroupRef());
            }
            else
            {
                thisVolumeGroupVolumeList = newVolumes;
            }
            for(int cCurrVolume3 = 0; cCurrVolume3 < thisVolumeGroupVolumeList.length; cCurrVolume3++)
            {
                if(thisVolumeGroupVolumeList[cCurrVolume3] != null)
                {
                    // Needed because the modified-volume array mixes volumes of all groups; the
                    // group reference decides which group node receives each volume.
                    if(thisVolumeGroupVolumeList[cCurrVolume3].getVolumeGroupInfo().getReference().equals(volumeGroupList[cCurrVolumeGroup].getReference()))
                    {
                        // A volume that is growing shows its capacity and the amount it is growing
                        // by. Other volumes show their name and capacity, with UNKNOWN_VOLUME_NAME
                        // for an empty name.
                        if(thisVolumeGroupVolumeList[cCurrVolume3].isDVEInProgress())
                        {
                            dveArgs[0] = thisVolumeGroupVolumeList[cCurrVolume3].getUserAssignedLabel();
                            dveArgs[1] = Resource.createCapacityString(thisVolumeGroupVolumeList[cCurrVolume3].getCapacity());
                            dveArgs[2] = Resource.createCapacityString(thisVolumeGroupVolumeList[cCurrVolume3].getGrowingBy());
                            nodeString = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), dveArgs);
                        }
                        else
                        {
                            capArgs[0] = thisVolumeGroupVolumeList[cCurrVolume3].getUserAssignedLabel();
                            if(thisVolumeGroupVolumeList[cCurrVolume3].getUserAssignedLabel().length() == 0)
                            {
                                capArgs[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                            }

                            capArgs[1] =
                            Resource.createCapacityString(thisVolumeGroupVolumeList[cCurrVolume3].getCapacity());
                            nodeString = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), capArgs);
                        }
                        LogicalViewTreeNode newNode = null;
                        // Volumes with volume role 0 or 1 get mirror nodes through
                        // addMirrorToTree. Others become type 6 for a repository, type 17 for
                        // volume type 2, and type 1 otherwise.
                        if( thisVolumeGroupVolumeList[cCurrVolume3].hasVolumeRole( 0 )
                         || thisVolumeGroupVolumeList[cCurrVolume3].hasVolumeRole( 1 )
                        )
                        {
                            newNode = addMirrorToTree( thisNode,  m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( thisVolumeGroupVolumeList[cCurrVolume3] ) );
                        }
                        else
                        {
                            newNode = new LogicalViewTreeNode(nodeString);
                            if( thisVolumeGroupVolumeList[cCurrVolume3].isRepository() )
                            {
                                newNode.setType( 6 );
                            }
                            else if( thisVolumeGroupVolumeList[cCurrVolume3].getVolumeType() == 2 )
                            {
                                newNode.setType( 17 );
                            }
                            else
                            {
                                newNode.setType( 1 );
                            }
                            newNode.setInfoObject(thisVolumeGroupVolumeList[cCurrVolume3]);
                            newNode = addNodeToDataModel(thisNode, newNode, NO_CHILD_NODE_INDEX);
                        }
                        if( thisVolumeGroupVolumeList[cCurrVolume3].isBaseVolume() )
                        {
                            SnapshotVolumeInfo[] snapshotVolumes = thisVolumeGroupVolumeList[cCurrVolume3].getSnapshots();
                            if( snapshotVolumes != null && snapshotVolumes.length > 0 )
                            {
                                addSnapshotsToNode( newNode, snapshotVolumes );
                                newNode = null;
                            }
                        }
                        // Clearing the entry stops a later group from taking this volume again,
                        // which matters because the same modified array is scanned for every
                        // group.
                        thisVolumeGroupVolumeList[cCurrVolume3] = null; // Mark as found
                        } // if volume is member of this VG...
                    } // if volume still exists...
            } // for the volume group's volumes...

            // Go get this volume group's FreeExtentInfo(s)
            FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupList[cCurrVolumeGroup].getVolumeGroupRef());
            for(int cCurrFree = 0; cCurrFree < freeExtents.length; cCurrFree++)
            {
                unassignedSpace[0] = Resource.createCapacityString(freeExtents[cCurrFree].getRawCapacity());
                nodeString = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), unassignedSpace);
                LogicalViewTreeNode freeNode = new LogicalViewTreeNode(nodeString);
                freeNode.setType(3);
                freeNode.setInfoObject(freeExtents[cCurrFree]);
                // Free extents are type 3 nodes, so addNodeToDataModel sorts them by sector offset
                // among the group's volumes.
                addNodeToDataModel(thisNode, freeNode, NO_CHILD_NODE_INDEX);
            } // for the free extents...
        } // for a volume group
        // The sweep removes nodes that no addition revived. The clear flag is then reset so the
        // next refresh is incremental again.
        removeInactiveChildNodes( null );
        m_ClearAllInactiveNodes = false;
    } // populateTree

    /**
     * Creates the model with a root labelled by the raw array name; createRootNode later applies
     * the formatted label. It then builds the tree component, attaches the selection and mouse
     * listeners, and binds the keypad plus and minus keys to expand and collapse the lead
     * selection path. dispose unregisters the same three keystrokes.
     */
    private void initializeTree()
    {
        Object[] args = new Object[1];
        args[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if(((String)args[0]).length() < 1)
        {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        m_RootNode = new LogicalViewTreeNode(m_StorageArrayInfo.getUserAssignedLabel());
        m_RootNode.setType(0);
        m_RootNode.setInfoObject(m_StorageArrayInfo.getSaData());

        m_TreeModel = new DefaultTreeModel(m_RootNode);
        m_LogicalViewTree = new ToolTipJTree( m_TreeModel, m_StorageArrayFacade );
        // Large-model mode lets the tree UI avoid caching the size of every row.
        m_LogicalViewTree.setLargeModel(true);

        m_LogicalViewTree.setShowsRootHandles(false);
        m_LogicalViewTree.setBackground( UIManager.getColor( "window" ) );
        m_LogicalViewTreeListener = new LogicalViewTreeListener();
        m_LogicalViewTree.addTreeSelectionListener(m_LogicalViewTreeListener);
        m_LogicalViewTree.addMouseListener( new TreeMouseListener( this ) );

        ActionListener expandNodesAction = new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                TreePath currentVisibleSelectedTreePath = m_LogicalViewTree.getLeadSelectionPath();
                if ( currentVisibleSelectedTreePath != null )
                    m_LogicalViewTree.expandPath( currentVisibleSelectedTreePath );

            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the binding fire while focus is in the tree or
        // in any component inside it.
        m_LogicalViewTree.registerKeyboardAction( expandNodesAction,
                                                  KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
                                                  WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        ActionListener collapseNodesAction = new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                TreePath currentVisibleSelectedTreePath = m_LogicalViewTree.getLeadSelectionPath();
                if ( currentVisibleSelectedTreePath != null )
                    m_LogicalViewTree.collapsePath( currentVisibleSelectedTreePath );
            }
        };
        m_LogicalViewTree.registerKeyboardAction( collapseNodesAction,
                                                  KeyStroke.getKeyStroke( KeyEvent.VK_SUBTRACT, 0, false ),
                                                  WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        // Swallow the Enter key on the tree
        ActionListener doNothing = new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
            }
        };
        // Registered WHEN_FOCUSED, so Enter is consumed only while the tree itself has focus.
        m_LogicalViewTree.registerKeyboardAction( doNothing,
                                                  KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ),
                                                  WHEN_FOCUSED );
    } // initializeTree

    /**
     * Expanding a row can add rows below it, so each pass expands every row counted at its start,
     * and the loop stops when a pass leaves the row count unchanged. Example: 3 rows that grow to
     * 7 need a second pass over all 7.
     */
    private void expandAllNodes()
    {
        int previousRowCount = 0;
        int rowCount = m_LogicalViewTree.getRowCount();

        // Expanding rows adds new rows, so repeat until the row count stops changing
        while ( previousRowCount != rowCount )
        {
            previousRowCount = rowCount;
            for ( int row = 0; row < rowCount; row++ )
            {
                if ( !m_LogicalViewTree.isExpanded( row ) )
                    m_LogicalViewTree.expandRow( row );
            }
            rowCount = m_LogicalViewTree.getRowCount();
        }
    } // expandAllNodes

    /**
     * Makes sure row 0 is expanded, then makes node's first child viewable, which expands node and
     * every ancestor on its path.
     */
    private void expandNode(LogicalViewTreeNode node)
    {
        LogicalViewTreeNode myChild = null;
        if( !m_LogicalViewTree.isExpanded( UNCONFIGURED_NODE_INDEX ) )
        {
            m_LogicalViewTree.expandRow( UNCONFIGURED_NODE_INDEX );
        }
        myChild = (LogicalViewTreeNode)node.getFirstChild();
        if( myChild != null )
        {
            if( Trace.isTracing( 8 ) )
            {
                Trace.println( 8, new StringBuffer( "ConfigurationView - Expanding node: ")
                                                          .append( node )
                                                          .toString() );
            }
            TreePath expandPath = new TreePath( m_TreeModel.getPathToRoot( myChild ) );
            m_LogicalViewTree.makeVisible( expandPath );
        }
        else
        {
            if( Trace.isTracing( 8 ) )
            {
                Trace.println( 8, new StringBuffer( "ConfigurationView - Cannot expand node (no child): ")
                                                          .append( node )
                                                          .toString() );
            }
        }
    } // expandNode

    /**
     * Records the event as current before notifying, so postCurrentSelection can replay it;
     * listeners are called in registration order on the calling thread.
     */
    private void postSelectionEvent(SelectionEvent e)
    {
        m_CurrentSelection = e;
        for(int i = 0; i < m_SelectionListeners.size(); i++)
            ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(e);
    } // postSelectionEvent

    private void postLaunchPopupEvent(LaunchPopupEvent e)
    {
        for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
        {
            ((LaunchPopupListener)m_LaunchPopupListeners.elementAt(i)).performPopup(e);
        } // for all the listeners...
    } // postLaunchPopupEvent

    /**
     * Returns the largest right edge, in tree coordinates, among nodes that currently have bounds.
     * Nodes under collapsed parents have none and are skipped, and -1 is returned when no node has
     * bounds.
     */
    private int getLongestNodeLength()
    {
        int max_width = -1;
        TreePath pathToNode = null;
        LogicalViewTreeNode node = (LogicalViewTreeNode)m_TreeModel.getRoot();
        Rectangle pathBounds = null;
        Enumeration nodes = node.postorderEnumeration();

        // Search the whole tree for the largest node length
        while ( nodes.hasMoreElements() )
        {
            node = (LogicalViewTreeNode)nodes.nextElement();
            pathToNode = new TreePath( m_TreeModel.getPathToRoot( node ) );
            pathBounds = m_LogicalViewTree.getPathBounds( pathToNode );

            if ( pathBounds == null )
                continue;
            max_width = Math.max( max_width, (int)( pathBounds.getX() + pathBounds.getWidth() ) );
        } // while we have nodes...

        return max_width;
    } // getLongestNodeLength

    /**
     * Duplicates are kept out of this view's list, but the listener is passed to the physical view
     * on every call, so that panel can launch popups as well.
     */
    public void addLaunchPopupListener(LaunchPopupListener l)
    {
        if(!m_LaunchPopupListeners.contains(l))
            m_LaunchPopupListeners.addElement(l);
        m_PhysicalView.addPopupMenuListener( l );
    }

    public void addSelectionListener(SelectionListener l)
    {
        if(!m_SelectionListeners.contains(l))
            m_SelectionListeners.addElement(l);
    }

    public void removeSelectionListener(SelectionListener l)
    {
        m_SelectionListeners.removeElement(l);
    }

    /**
     * Saves the sequence numbers of expanded volume groups under a key for this array's
     * identifier, so expandSavedVolumeGroups can restore them after the tree is rebuilt.
     */
    public void saveExpandedVolumeGroups()
    {
        writePreferenceStoreExpandedVolumeGroups( getCurrentExpandedVolumeGroups() );
    } // saveExpandedVolumeGroups

    /**
     * Only displayed rows are checked, so a group hidden under a collapsed root is not saved even
     * if it was expanded before.
     */
    private ArrayList getCurrentExpandedVolumeGroups()
    {
        ArrayList expandedGroups = new ArrayList();
        int rowCount = m_LogicalViewTree.getRowCount();
        for ( int row = 0; row < rowCount; row++ )
        {
            LogicalViewTreeNode node = (LogicalViewTreeNode)m_LogicalViewTree.getPathForRow( row ).getLastPathComponent();
            if ( node.getType() == 2 && m_LogicalViewTree.isExpanded( row ) )
            {
                int sequenceNumber = ((VolumeGroupInfo)node.getInfoObject()).getSequenceNum();
                expandedGroups.add( new Integer( sequenceNumber ) );
                if ( Trace.isTracing( 8 ) )
                {
                    Trace.println( 8, new StringBuffer( "ConfigurationView - volumegroup is expanded. node=" )
                                                          .append( node )
                                                          .append( " sequenceNumber=" )
                                                          .append( sequenceNumber )
                                                          .toString() );
                }
            }
        }
        return expandedGroups;
    } // getCurrentExpandedVolumeGroups

    /**
     * m_Parent must implement PreferenceStoreProvider; the cast fails otherwise.
     */
    private void writePreferenceStoreExpandedVolumeGroups( ArrayList expandedGroups )
    {
        SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
        ((PreferenceStoreProvider)m_Parent).getPreferenceStore()
            .putApplicationPreference( saId,
                                       "zaltevo.v0912api02.sam.configuration.ConfigurationView_TREE_STRUCT",
                                       expandedGroups );
    } // writePreferenceStoreExpandedVolumeGroups

    private ArrayList readPreferenceStoreExpandedVolumeGroups()
    {
        SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
        PreferenceStore preferenceStore = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
        ArrayList expandedGroups = (ArrayList)preferenceStore.getApplicationPreference( saId,
                                       "zaltevo.v0912api02.sam.configuration.ConfigurationView_TREE_STRUCT" );
        // A missing stored value yields an empty list, so callers can loop over the result without
        // a null check.
        if ( expandedGroups == null )
        {
            if ( Trace.isTracing( 8 ) )
            {
                Trace.println( 8, "ConfigurationView - PreferenceStore Read returns null." );
            }
            return new ArrayList();
        }
        return expandedGroups;
    } // readPreferenceStoreExpandedVolumeGroups

    /**
     * The root row is expanded first so that the group rows exist; each saved number is then
     * looked up among the root's direct children.
     */
    public void expandSavedVolumeGroups()
    {
        ArrayList expandedGroups = readPreferenceStoreExpandedVolumeGroups();
        if ( !m_LogicalViewTree.isExpanded( 0 ) )
        {
            m_LogicalViewTree.expandRow( 0 );
        }
        for ( int i = 0; i < expandedGroups.size(); i++ )
        {
            expandVolumeGroupNode( ((Integer)expandedGroups.get( i )).intValue() );
        }
    } // expandSavedVolumeGroups

    /**
     * Matches by sequence number rather than by node object, so saved expansion still applies
     * after the tree has been rebuilt. Only direct children of the root are searched, and a group
     * that is not found is only traced.
     */
    void expandVolumeGroupNode( int sequenceNumber )
    {
        Enumeration children = m_RootNode.children();
        while ( children.hasMoreElements() )
        {
            LogicalViewTreeNode node = (LogicalViewTreeNode)children.nextElement();
            if ( node.getType() == 2 && ((VolumeGroupInfo)node.getInfoObject()).getSequenceNum() == sequenceNumber )
            {
                expandNode( node );
                return;
            }
        }
        if ( Trace.isTracing( 8 ) )
        {
            Trace.println( 8, new StringBuffer( "ConfigurationView - Error. Cannot expand volume group node with seqNum=" )
                                                  .append( sequenceNumber )
                                                  .toString() );
        }
    } // expandVolumeGroupNode

    /**
     * When the tree had a selection, clearing it fires LogicalViewTreeListener, which posts a 1000
     * event for the emptied tree. This event is posted after that one, so listeners and
     * m_CurrentSelection end on the physical selection.
     */
    class PhysicalPanelListener implements SelectionListener
    {
        public void actionPerformed(SelectionEvent e)
        {
            // A selection in the physical view clears the tree selection
            // before the event is passed on; nothing-selected events are ignored.
            if( e.getSelectionType() != 1000 )
            {
                m_LogicalViewTree.clearSelection();
                postSelectionEvent( e );
            }
        }

    } // class PhysicalPanelListener

    /**
     * On each tree selection change, clears the associated flag on the first node found with it in
     * breadth-first order and refreshes that node, then records the event's path. When a path was
     * added, it tells the physical view that nothing is selected there. It then posts the
     * selection event, redraws the physical associations and posts a LaunchPopupEvent with code -1
     * at 0,0.
     */
    class LogicalViewTreeListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            m_IsTreeValueChanged = true;

            LogicalViewTreeNode node;
            Enumeration nodes = ((LogicalViewTreeNode)m_TreeModel.getRoot()).breadthFirstEnumeration();
            while ( nodes.hasMoreElements() )
            {
                node = (LogicalViewTreeNode)nodes.nextElement();
                if ( node.isAssociated() )
                {
                    node.setAssociated( false );
                    m_TreeModel.nodeChanged( node );
                    break;
                }
            }
            m_SelectedTreePath = e.getPath();

            if ( m_SelectedTreePath != null )
            {
                m_SelectedTreeNode = (LogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
                if( e.isAddedPath( m_SelectedTreePath ) )
                {
                    // Only done for an added path, so the physical view drops its own selection
                    // when the tree gains one.
                    m_PhysicalView.postNothingSelectedSelectionEvent();
                }
            } // if there is a selection...
            updateMenusAndTreeViewText( m_SelectedTreePath );
            updatePhysicalViewAssociations( m_SelectedTreePath );
            postLaunchPopupEvent( new LaunchPopupEvent( m_LogicalViewTree, 0, 0, -1 ) );
        } // valueChanged
    } // LogicalViewTreeListener

    /**
     * Static, so it reaches the view through owner. The node under the pointer is selected first,
     * so selection listeners update before the popup event goes out. Node types with no case
     * below, such as 8 and 19, produce no popup.
     */
    static class TreeMouseListener extends MouseAdapter
    {
        private final ConfigurationView owner;

        TreeMouseListener( ConfigurationView view )
        {
            owner = view;
        }

        public void mousePressed( MouseEvent evt )
        {
            LaunchPopupEvent event = null;
            if ( !evt.isPopupTrigger() )
                return;
            // Clicks that land outside every row are ignored.
            TreePath selPath = owner.m_LogicalViewTree.getPathForLocation( evt.getX(), evt.getY() );
            if( selPath == null )
                return;

            // Always select the node on which the user right clicks.
            owner.m_LogicalViewTree.setSelectionPath( selPath );
            LogicalViewTreeNode target = (LogicalViewTreeNode)selPath.getLastPathComponent();
            switch ( target.getType() )
            {
                case 0: // Root node
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  0 );
                    break;
                case 1: // Selected a volume
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  1 );
                    break;
                case 2: // Selected a Volume Group
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  4 );
                    break;
                case 3: // Selected a chunk of unused capacity
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  5 );
                    break;
                case 4: // Selected unconfigured capacity of one drive type
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  6 );
                    break;
                case 5: // Selected a FlashCopy volume
                case 11:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  7 );
                    break;
                case 6: // Selected a FlashCopy repository volume
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  8 );
                    break;
                case 7: // Missing volumes
                case 9:
                case 15:
                case 16:
                case 18:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  11 );
                    break;
                case 10: // Missing repository volume
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  10 );
                    break;
                case 12:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  12 );
                    break;
                case 13:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  13 );
                    break;
                case 14:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  14 );
                    break;
                case 17:
                    event = new LaunchPopupEvent( owner.m_LogicalViewTree,
                                                  evt.getX(),
                                                  evt.getY(),
                                                  17 );
                    break;
                default:
                    break;
            } // end switch
            if ( event != null )
                owner.postLaunchPopupEvent( event );
        } // mousePressed

        /**
         * Platforms differ on whether the press or the release reports the popup trigger, so both
         * are routed through mousePressed, which ignores events that are not the trigger.
         */
        public void mouseReleased( MouseEvent evt )
        {
            mousePressed( evt );
        } // mouseReleased

    } // TreeMouseListener

} // ConfigurationView
