/*
 * Displays a storage array's logical configuration as a Swing tree beside a physical view panel in
 * a split pane. Tree selections become SelectionEvent notifications, and popup-trigger clicks
 * become LaunchPopupEvent notifications, for registered listeners. The constructor builds the
 * split pane, tree and root, and doThisBeforeVisible then selects the first row and sizes the
 * divider. Each notify call rebuilds the tree in place: populateTree marks existing nodes
 * inactive, re-adds nodes from the current StorageArrayInfo while reclaiming matching inactive
 * ones, then removes whatever is still inactive, so expansion and selection survive refreshes.
 * Find, expanded-group persistence through the parent's preference store, and dispose complete the
 * public surface.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.FindCriteria;
import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DiscoveredController;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.jal.VolumeModification;
import zaltevo.v0912api03.sam.util.LaunchPopupEvent;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.RemoteVolume;
import zaltevo.v0912api03.symbol.SAIdentifier;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.VolumeGroupRef;
import zaltevo.v0912api03.symbol.VolumeStatus;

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
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is responsible for displaying the virtual configuration
 * of the selected storage array.
 */
public class ConfigurationView
    extends JPanel
{
    // Constants
    static final int    NO_CHILD_NODE_INDEX                   = -1;
    /**
     * Serves both as a child index of the root, where the unconfigured-capacity node is placed,
     * and as a row number passed to isExpanded and expandRow; as a row, 0 is the first visible row
     * of the tree.
     */
    static final int    UNCONFIGURED_NODE_INDEX               = 0;
    /**
     * The ghost-volume node goes to child 0 of the root when the array has no unconfigured
     * capacity, because nothing occupies that slot ahead of it.
     */
    static final int    GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE  = 0;
    /**
     * When unconfigured capacity exists, its node holds child 0 of the root, so the ghost-volume
     * node is placed at child 1 after it.
     */
    static final int    GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE  = 1;
    static final int    PRIMARY_MIRROR_SECONDARY_CHILD_INDEX  = 0;
    static final int    PRIMARY_MIRROR_SNAPSHOT_INDEX         = 1;

    /**
     * Added to the right edge of the widest visible tree row in doThisBeforeVisible; for example,
     * a widest row ending at x = 220 puts the split pane divider at 250.
     */
    static final int    DIVIDER_POSITION        = 30;

    // Components
    ToolTipJTree				m_LogicalViewTree;
    /**
     * Left side of the split pane: holds a heading label above a scroll pane that wraps
     * m_LogicalViewTree.
     */
    JPanel                      m_LogicalViewPanel;
    /**
     * Added to this panel's center before createSplitPane runs, because createSplitPane places the
     * split pane inside it.
     */
    JPanel                      m_MiddlePanel;
    JSplitPane                  m_SplitPane;

    // Members
    StorageArrayFacade          m_StorageArrayFacade    = null;
    /**
     * Snapshot of the array's configuration that every rebuild, lookup and preference key reads;
     * notify replaces it.
     */
    StorageArrayInfo            m_StorageArrayInfo      = null;
    PhysicalViewPanel           m_PhysicalView          = null;
    DiscoveredController[]      m_ControllerList        = null;
    /**
     * Root of m_TreeModel; populateTree updates it in place instead of replacing it, so it stays
     * the model root for expandVolumeGroupNode and find.
     */
    LogicalViewTreeNode         m_RootNode              = null;
    DefaultTreeModel            m_TreeModel             = null;
    VolumeGroupInfo             m_SelectedVolumeGroup   = null;
    /**
     * Set when a volume-type node is selected, and left unchanged when any other node type is
     * selected.
     */
    VolumeInfo                  m_SelectedVolume        = null;
    boolean                     m_ComponentsAdjusted    = false;
    /**
     * Criteria that matchesCriteria reads during find; findVolume swaps in a temporary one and
     * restores this value afterwards.
     */
    FindCriteria                m_FindCriteria;
    /**
     * The last event given to postSelectionEvent, kept so postCurrentSelection can resend it to
     * all listeners.
     */
    SelectionEvent              m_CurrentSelection;
    /**
     * Updated by the tree selection listener and by doThisBeforeVisible; removeInactiveChildNodes
     * checks it before comparing the node being removed with m_SelectedTreeNode.
     */
    TreePath                    m_SelectedTreePath;
    LogicalViewTreeNode         m_SelectedTreeNode;

    /**
     * Kept so dispose can detach the same listener instance from the physical view.
     */
    PhysicalPanelListener       m_PhysicalPanelListener = null;
    LogicalViewTreeListener     m_LogicalViewTreeListener = null;
    /**
     * When true, imageUpdate returns false so no further image updates repaint this panel.
     */
    boolean                     m_MainFrameDisposed     = false;
    /**
     * When true, createImage returns null so no back buffer is allocated.
     */
    boolean                     m_NoRepaint             = false;

    /**
     * Parent window used for message boxes and the physical view; the preference methods cast it
     * to PreferenceStoreProvider.
     */
    Window                      m_Parent                = null;
    /**
     * Listeners receive selection events in registration order; addSelectionListener skips
     * duplicates.
     */
    Vector                      m_SelectionListeners    = new Vector(1);
    Vector                      m_LaunchPopupListeners  = new Vector(1);
    /**
     * Set on every tree selection change; updateMenusAndTreeViewText clears it only when it has to
     * send the nothing-selected event.
     */
    boolean                     m_IsTreeValueChanged    = false;
    /**
     * Static, so the value is shared by every instance and reflects whichever view rebuilt its
     * tree last; populateTree resets it to false and sets it when an unconfigured-capacity node is
     * added.
     */
    public static boolean       m_HasUnconfiguredCapacity = false;
    /**
     * True until the first notify finishes populating; while true, volume nodes are not
     * auto-expanded and the full volume list is read for each group.
     */
    boolean                     m_IsFirstTimeDisplayingTree = true;
    /**
     * Only stored and returned through getNotified and setNotified; nothing in this class reads it
     * for its own logic.
     */
    private boolean             m_HasBeenNotified       = false;
    /**
     * Set by the two-argument notify and not cleared by the one-argument form, so later refreshes
     * keep using the last array passed in.
     */
    private VolumeModification[]m_ModifiedVolumes       = null;
    /**
     * Affects one rebuild only: populateTree resets it to false after removing inactive nodes.
     */
    private boolean             m_ClearAllInactiveNodes = false;
    /**
     * The constructor creates the configuration view.
     *
     * @param parent this is the parent frame.
     * @param storageArrayFacade this represents the open connection to the
     * currently selected storage array.
     */
    public ConfigurationView(JFrame parent, StorageArrayFacade storageArrayFacade)
    {
        // Stored before createSplitPane because the physical view and the preference store access
        // are built from it.
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;

        m_MainFrameDisposed = false;
        m_NoRepaint         = false;

        // Must be read before createSplitPane, since initializeTree and createRootNode take the
        // array label and data from it.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        this.setLayout(new BorderLayout(0, 0));

        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0, 0));
        add("Center", m_MiddlePanel);

        // Builds the physical view, the tree and its root node; the tree holds only the root until
        // the first notify populates it.
        createSplitPane();
        validate();
    }


    /**
     * Returns the flag exactly as the last setNotified call left it, or false if setNotified was
     * never called.
     */
    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }

    public void setNotified(boolean b)
    {
        m_HasBeenNotified = b;
    }

    /**
     * Calling this method prior to the ConfigurationView being set visible
     * will make the ConfigurationView ready.
     */
    public void doThisBeforeVisible()
    {
        // Selecting row 0, the root row, fires LogicalViewTreeListener, which posts the first
        // selection event and refreshes the physical associations.
        m_LogicalViewTree.setSelectionRow(0);
        // The path is cached so removeInactiveChildNodes can tell whether a node it removes is the
        // selected one.
        m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
        if (m_SelectedTreePath != null)
            m_SelectedTreeNode = (LogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
        // getLongestNodeLength returns -1 when no row has bounds, which would put the divider at
        // 29.
        m_SplitPane.setDividerLocation(DIVIDER_POSITION + getLongestNodeLength());
    }

    /**
     * Notifies the configuration view to update using the specified storage
     * array information.
     */
    public void notify(StorageArrayInfo saInfo, VolumeModification[] modifiedVolumes ) {
        
            // Saved for setChildNodesInactive and calculateNewVolumes, which the following refresh
            // uses to decide which volume nodes to rebuild.
            m_ModifiedVolumes = modifiedVolumes;
            notify(saInfo);
    }
    public void notify(StorageArrayInfo saInfo)
    {
        // Replaced before populateTree, which reads the volume, free-extent and ghost lists from
        // this object.
        m_StorageArrayInfo = saInfo;

        try
        {
            // Rebuilds the tree in place, so nodes that still match keep their expansion state
            // instead of collapsing.
            populateTree();

            // Saved volume-group expansion is restored only once, after the first population,
            // because a later refresh keeps the user's own expansion.
            if (m_IsFirstTimeDisplayingTree)
            {
                m_IsFirstTimeDisplayingTree = false;
                expandSavedVolumeGroups();
            }

            // Re-posts the selection event for the current path so listeners see data from the new
            // snapshot.
            updateMenusAndTreeViewText(m_LogicalViewTree.getSelectionPath());
            // The physical view is refreshed after the tree so both show the same snapshot.
            m_PhysicalView.updatePhysicalView();
        }
        catch (Exception e)
        {
            // Turn on event logging and see what the problem could be.
            Trace.println(8, "ConfigurationView - Got an exception updating the SAM's main screen");
            // The exception is logged and not rethrown, so the tree and physical view may be left
            // partly updated.
            Trace.printStackTrace(8, e);
        }
    }

    /**
     * This prepares the ConfigurationView for removal from the GUI hierarchy.
     */
    public void dispose()
    {
        // Unregisters the same keystrokes that initializeTree registered, so the tree holds no
        // references to this view's action listeners.
        m_LogicalViewTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        m_LogicalViewTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
        m_LogicalViewTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        m_LogicalViewTree.removeTreeSelectionListener(m_LogicalViewTreeListener);
        m_LogicalViewTreeListener = null;

        // The physical view listener is removed before the physical view is disposed, so it cannot
        // call back into this view during teardown.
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

        // The listener vectors are emptied and dropped, so no listener can be added or notified
        // after dispose.
        m_SelectionListeners.removeAllElements();
        m_SelectionListeners = null;

        m_LaunchPopupListeners.removeAllElements();
        m_LaunchPopupListeners = null;
    }

    /**
     * This method disables updating of this frame.
     *
     * @param image this image to be drawn.
     * @param infoflags the bitwise inclusive OR of the following flags:
     * WIDTH, HEIGHT, PROPERTIES, SOMEBITS, FRAMEBITS, ALLBITS, ERROR, ABORT.
     * @param x this is the x coordinate.
     * @param y this is the y coordinate.
     * @param width the width of the image.
     * @param height the height of the image.
     *
     * @return true if the image is completely loaded and was painted successfully;
     * false otherwise.
     *
     * @see java.awt.Toolkit#getScreenResolution
     * @see java.awt.Graphics#drawImage
     */
    public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height)
    {
        // Returning false after disposal tells the image producer this component wants no more
        // updates for the image.
        if (m_MainFrameDisposed)
            return false;
        else
            return super.imageUpdate(image, infoflags, x, y, width, height);
    }

    /**
     * This is here to prevent createImage() from being called if
     * back buffering is not needed (such as when the screen is being
     * disposed of).
     *
     * @param width the width of the image.
     * @param height the height of the image.
     *
     * @return the image that was created.
     */
    public Image createImage(int width, int height)
    {
        // A null result means no off-screen buffer is created while repainting is disabled.
        if (m_NoRepaint)
            return null;
        else
            return super.createImage(width, height);
    }

    /**
     * Selects the node of the specified volume.
     */
    public void findVolume(AbstractVolRef volumeRef)
    {
        // We will reuse the Find volumes functionality by creating a Find
        // criteria object.
        FindCriteria savedCriteria = m_FindCriteria;
        // Matching on a volume reference alone makes matchesCriteria take its reference-only
        // branch, so find selects exactly that volume.
        m_FindCriteria = new FindCriteria();
        m_FindCriteria.setVolumeRef(volumeRef);
        // The search starts after the current selection, and any message box shown on failure uses
        // m_Parent.
        find(m_Parent);
        // The user's own criteria are restored so a later find repeats their last search.
        m_FindCriteria = savedCriteria;        
    }

    /**
    * Find is called to either find a volume with matching label
    * or a volume with a matching capacity using the specified
    * criteria.  The find is started at the currently selected
    * node, unless nothing is selected, where it's started at the
    * root node.
    *
    * @param parentFrame this is the parent of the message box shown when nothing is found.
    */
    public void find(Window parentFrame)
    {
        // Holds the preorder nodes up to and including the current selection, which the
        // wrap-around pass searches after the forward pass.
        boolean    found               = false;
        Enumeration enumeration        = m_RootNode.preorderEnumeration();
        TreePath    currentSelection   = m_LogicalViewTree.getSelectionPath();
        LogicalViewTreeNode     currentNode = m_RootNode;
        Vector                  nodes = new Vector();
        Object[]                path;

        // With nothing selected, the path is just the root, so the search starts after the root.
        if (currentSelection != null)
            path = currentSelection.getPath();
        else
            path = (new TreePath(m_RootNode)).getPath();

        // The node the search starts after; preorder nodes before it, and the node itself, are
        // searched only after wrapping around.
        LogicalViewTreeNode savedCurrentNode = (LogicalViewTreeNode)path[path.length - 1];

        //first find the currently selected node
        //keep a vector of the nodes we've seen before the current node
        //if, while traversing the list, we see a node that matches the criteria
        //quit, we've found what we are looking for
        //keep track of the node
        //otherwise, continue traversing the list
        //when if we've run out of nodes in the enumeration, start looking through
        //the previous nodes saved in the vector
        //if we find a match, quit
        //otherwise, continue looking at those nodes
        //if no match was found at this point, no match exists, alert the user
        try
        {
            // The first loop collects every node before the selection; for preorder A, B, C, D
            // with C selected, nodes becomes [A, B, C] and the forward pass checks D only.
            currentNode = (LogicalViewTreeNode)enumeration.nextElement();
            while ((enumeration.hasMoreElements()) && (currentNode != savedCurrentNode))
            {
                nodes.addElement(currentNode);
                currentNode = (LogicalViewTreeNode)enumeration.nextElement();
            }

            // The selected node is added last so the wrap-around pass checks it after every other
            // node; a search that matches only the selected node therefore selects it again.
            nodes.addElement(currentNode);

            // When the selected node is the last in preorder, this loop does not run and the whole
            // tree is searched in the wrap-around pass.
            while ((enumeration.hasMoreElements()) && (!found))
            {
                currentNode = (LogicalViewTreeNode)enumeration.nextElement();

                if (matchesCriteria(currentNode))
                    found = true;
            }
        }
        catch (Exception e)
        {}

        // Any exception in the forward pass ends it silently, and this wrap-around pass still runs
        // over the nodes collected so far, in preorder from the root.
        for (int i = 0; (i < nodes.size()) && (!found); i ++)
        {
            currentNode = (LogicalViewTreeNode)nodes.elementAt(i);
            if (matchesCriteria(currentNode))
            {
                found = true;
                break;
            }
        }

        if (!found)
        {
            // Shown modally or not depending on MessageBox; the title and text come from Resource
            // keys.
            MessageBox theFindUnsuccessfulBox = new MessageBox(parentFrame,
                                                               Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                                                               Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                                                               2,
                                                               4,
                                                               10);

            theFindUnsuccessfulBox.setVisible(true);
        }
        else
        {
            // found the specified volume
            m_LogicalViewTree.setSelectionPath(new TreePath(currentNode.getPath()));
            // The same path is selected and scrolled into view; selecting it fires the tree
            // listener, which posts the selection event for the found node.
            m_LogicalViewTree.scrollPathToVisible(new TreePath(currentNode.getPath()));
        }
    }

    /**
     * This will change the criteria for the next next to be performed.
     *
     * @param criteria the find criteria to be used for the next find operation.
     */
    public void setFindCriteria(FindCriteria criteria)
    {
        // The criteria object is kept, not copied, so later changes made by the caller affect the
        // next find.
        m_FindCriteria = criteria;
    }

    /**
     * This will return the find criteria.
     *
     * @return the find criteria to be used for the next find operation.
     */
    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    }

    /**
     * This method will post the current selection to all listeners.
     */
    public void postCurrentSelection()
    {
        // Sends nothing when no selection event has been posted yet.
        if (m_CurrentSelection != null)
            postSelectionEvent(m_CurrentSelection);
    }

    /**
     * When true, the next populateTree marks every node inactive and rebuilds every volume from
     * the full per-group lists, so no old node is kept unless addNodeToDataModel reclaims it.
     */
    public void setClearAllInactiveNodes( boolean b) {
        m_ClearAllInactiveNodes = b;
    }
    /**
     * This method will determine if the specified node matches the stated
     * criteria.
     */
    private boolean matchesCriteria(LogicalViewTreeNode node)
    {
        boolean                 matchesUserLabel              = false;
        boolean                 matchesRaidLevel              = false;
        boolean                 matchesVolumeCapacity           = false;
        boolean                 matchesVolumeRef                = false;
        boolean                 searchingVolFreeExtCapacity = false;
        int                     capacityOperator              = -1;
        int                     nodeType                      = -1;
        long                    volumeCapacity                  = -1;
        long                    nodeCapacity                    = -1;
        SYMbolRef               findVolumeRef                 = null;
        SYMbolRef               nodeVolumeRef                 = null;
        RAIDLevel               raidLevel                     = null;
        RAIDLevel               nodeRaidLevel                 = null;
        String                  userLabel                     = null;
        String                  nodeLabel                     = null;
        Object                  storageElement                = null;
        VolumeInfo              volumeInfo                    = null;
        VolumeGroupInfo         volumeGroupInfo               = null;
        SnapshotVolumeInfo      snapshotInfo                  = null;
        MirrorProxyVolumeInfo   mirrorProxyInfo               = null;
        FreeExtentInfo          freeExtentInfo                = null;
        GhostVolumeInfo         ghostVolumeInfo               = null;

        // The operator decides the direction of the capacity comparison below: 0 matches nodes
        // strictly smaller than the criterion and 1 strictly larger; any other value matches no
        // capacity.
        capacityOperator = m_FindCriteria.getCapacityOperator();
        findVolumeRef = m_FindCriteria.getVolumeRef();

        storageElement = node.getInfoObject();

        // A null RAID level, label or reference means that criterion was not given; the return
        // checks below treat null as absent.
        raidLevel = m_FindCriteria.getRaidLevel();
        userLabel = m_FindCriteria.getUserLabel();
        // A non-negative volume capacity is used as given; otherwise the free-extent capacity is
        // used and the search is limited to free-extent nodes. If both are negative,
        // volumeCapacity stays negative and capacity is not a criterion.
        if (m_FindCriteria.getVolumeCapacity() >= 0)
            volumeCapacity = m_FindCriteria.getVolumeCapacity();
        else
        {
            volumeCapacity = m_FindCriteria.getFreeExtentCapacity();
            searchingVolFreeExtCapacity = true;
        }

        // Each branch copies the node's comparable values; node types not listed keep a null
        // label, null RAID level, null reference and capacity -1, so no criterion can match them.
        nodeType = node.getType();
        switch (nodeType)
        {
            case 1:
            case 6:
                // Labels are lowercased here and the search text below, making the label test a
                // case-insensitive substring match.
                volumeInfo = (VolumeInfo)storageElement;
                nodeCapacity = volumeInfo.getCapacity();
                nodeRaidLevel = volumeInfo.getRaidLevel();
                nodeLabel = volumeInfo.getUserAssignedLabel().toLowerCase();
                nodeVolumeRef = volumeInfo.getVolumeRef();
                break;

            case 2:
                volumeGroupInfo = (VolumeGroupInfo)storageElement;
                // A volume group's label for searching is its sequence number as text, so the
                // search text "1" matches groups 1, 10 and 21.
                nodeLabel = (new Integer(volumeGroupInfo.getSequenceNum())).toString().toLowerCase();
                break;

            case 3:
                // Free-extent nodes offer only a raw capacity, so they can match only a capacity
                // search.
                freeExtentInfo = (FreeExtentInfo)storageElement;
                nodeCapacity = freeExtentInfo.getRawCapacity();
                break;

            case 5:
            case 11:
                // Snapshot nodes match on their own label and snapshot reference, but on the
                // capacity and RAID level of their base volume, when the base is a VolumeInfo.
                snapshotInfo = (SnapshotVolumeInfo)storageElement;
                Object baseVolumeInfo = snapshotInfo.getBaseVolumeInfo();

                if (baseVolumeInfo instanceof VolumeInfo)
                {
                    nodeCapacity = ((VolumeInfo)baseVolumeInfo).getCapacity();
                    nodeRaidLevel = ((VolumeInfo)baseVolumeInfo).getRaidLevel();
                }

                nodeLabel = snapshotInfo.getUserAssignedLabel().toLowerCase();
                nodeVolumeRef = snapshotInfo.getSnapshotRef();
                break;

            case 10:
                // Ghost nodes carry only a volume reference, so they can be found by findVolume
                // but not by label, RAID level or capacity.
                ghostVolumeInfo = (GhostVolumeInfo)storageElement;
                nodeVolumeRef = ghostVolumeInfo.getVolumeRef();
                break;

            case 12:
            case 13:
                // For mirror nodes the label, RAID level and reference come from the local base
                // volume when it is a VolumeInfo, while capacity is the mirror's usable capacity.
                mirrorProxyInfo = (MirrorProxyVolumeInfo)storageElement;
                baseVolumeInfo = mirrorProxyInfo.getBaseVolumeInfo();
                nodeCapacity = mirrorProxyInfo.getUsableCapacity();

                if (baseVolumeInfo instanceof VolumeInfo)
                {
                    nodeLabel = ((VolumeInfo)baseVolumeInfo).getUserAssignedLabel().toLowerCase();
                    nodeRaidLevel = ((VolumeInfo)baseVolumeInfo).getRaidLevel();
                    nodeVolumeRef = ((VolumeInfo)baseVolumeInfo).getVolumeRef();
                }
                break;

            case 14:
                // A remote mirror node is matched by the remote label and usable capacity only.
                mirrorProxyInfo = (MirrorProxyVolumeInfo)storageElement;
                nodeCapacity = mirrorProxyInfo.getUsableCapacity();
                nodeLabel = mirrorProxyInfo.getRemoteUserLabel().toLowerCase();
                break;

            case 17:
                volumeInfo = (VolumeInfo)storageElement;
                nodeCapacity = volumeInfo.getCapacity();
                nodeRaidLevel = volumeInfo.getRaidLevel();
                nodeLabel = volumeInfo.getUserAssignedLabel().toLowerCase();
                break;

        }

        // With search text "data", a node labelled "Data_01" matches, because nodeLabel is already
        // lowercase.
        if (userLabel == null)
            matchesUserLabel = false;
        else if (nodeLabel != null)
            if (nodeLabel.indexOf(userLabel.toLowerCase()) >= 0)
                matchesUserLabel = true;

        // RAID levels are compared by their integer values, so two distinct RAIDLevel objects with
        // the same value match.
        if (raidLevel == null)
            matchesRaidLevel = false;
        else if (nodeRaidLevel != null)
            if (raidLevel.getValue() == nodeRaidLevel.getValue())
                matchesRaidLevel = true;

        // References are compared by the bytes of their tokens, not by object identity.
        if (findVolumeRef == null)
            matchesVolumeRef = false;
        else if (nodeVolumeRef != null)
            if (SamUtilities.areByteArraysEqual(findVolumeRef.getRefToken(), nodeVolumeRef.getRefToken()))
                matchesVolumeRef = true;

        // A criterion of 0 is a valid capacity; only negative values mean no capacity was
        // requested.
        if ((volumeCapacity >= 0) && (nodeCapacity >= 0))
        {
            // Free-extent nodes count only in a free-extent capacity search, and all other nodes
            // only in a volume capacity search; for example, a free-extent search with operator 1
            // and criterion 10 matches a type 3 node of 20 but never a volume of 20.
            if (searchingVolFreeExtCapacity && nodeType == 3 ||
                !searchingVolFreeExtCapacity && nodeType != 3 )
            {
                switch (capacityOperator)
                {
                    case 0:
                        if (nodeCapacity < volumeCapacity)
                            matchesVolumeCapacity = true;
                            break;
                    case 1:
                        if (nodeCapacity > volumeCapacity)
                            matchesVolumeCapacity = true;
                        break;
                }
            }
        }

        // Return true if the user entered text in the label field and the text
        // was found.
        if ((userLabel != null) && matchesUserLabel &&
            (raidLevel == null) && (volumeCapacity < 0) &&
            (findVolumeRef == null))
            return true;

        // Return true if the user entered text in the label field and the text
        // was found and they have picked a RAID level and the levels match.
        if ((userLabel != null) && matchesUserLabel &&
            (raidLevel != null) && matchesRaidLevel &&
            (volumeCapacity < 0) &&
            (findVolumeRef == null))
            return true;

        // Return true if the user entered text in the label field and the text
        // was found and the user did not choose a RAID level but picked a volume
        // capacity and the capacities match.
        if ((userLabel != null) && matchesUserLabel &&
            (raidLevel == null) && (volumeCapacity >= 0) && matchesVolumeCapacity &&
            (findVolumeRef == null))
            return true;

        // Return true if the user has not entered any text in the text field but
        // they selected a RAID level and the levels match.
        if ((userLabel == null) &&
            (raidLevel != null) && matchesRaidLevel &&
            (volumeCapacity < 0) &&
            (findVolumeRef == null))
            return true;

        // Return true if the user has not entered any text in the text field but
        // they picked a volume capacity and the capacities match.
        if ((userLabel == null) &&
            (raidLevel == null) && (volumeCapacity >= 0) && matchesVolumeCapacity &&
            (findVolumeRef == null))
            return true;

        // Return true if only a volume reference is searched for and the
        // references match.
        if ((userLabel == null) &&
            (raidLevel == null) && (volumeCapacity < 0) &&
            (findVolumeRef != null) && matchesVolumeRef)
            return true;

        // If no conditions match, indicate that it is not the node they
        // have searched for.
        return false;
    }

    /**
     * When we are removing nodes from the tree, we don't actually
     * delete nodes; we set an inactive flag.  When this routine is
     * called, child nodes whose volumes are gone or modified (or all
     * nodes, when clearing all) will be set to inactive.  It starts
     * at root node if param transmitted is null; otherwise it
     * starts at the page node provided.
     */
    private void setChildNodesInactive( LogicalViewTreeNode pageNode)
    {
        // Walks the subtree recursively and marks nodes inactive before a rebuild, so
        // populateTree's additions can reclaim them and removeInactiveChildNodes can drop the
        // rest.
        VolumeInterface               volInfo                 = null;
        int                           i                       = 0;
        ManagementObjectReference     volRef                  = null;
        // Maps current volume references to volume objects; a node whose reference is absent here
        // describes a volume that no longer exists.
        HashMap                       refMap                  = m_StorageArrayInfo.getVolumeReferenceHashMap();

        // A null argument starts at the root; the root itself is marked like any other node, but
        // removeInactiveChildNodes never removes it.
        if ( null == pageNode) {
            pageNode = (LogicalViewTreeNode)m_TreeModel.getRoot();
        }

        boolean nodeIsMarkedInactive= false;
        // In clear-all mode every node is marked inactive and nothing is kept unless
        // addNodeToDataModel reclaims it by equality.
        if ( m_ClearAllInactiveNodes) {
            pageNode.setActive(false);
        } else {
            // Only plain volume nodes and local mirror nodes can stay active; every other type is
            // marked inactive because populateTree recreates those nodes on each rebuild.
            switch( pageNode.getType()) {
                case  1:
                case  6:
                case  17:
                      volInfo = (VolumeInterface) pageNode.getInfoObject();
                      volRef  = volInfo.getReference();
                      break;
                case  12:
                case  13:
                      MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo) pageNode.getInfoObject();
                      // For mirror nodes the base volume's reference decides whether the node is
                      // kept.
                      volInfo = (VolumeInterface) mpvi.getBaseVolumeInfo();
                      volRef  = volInfo.getReference();
                      break;
                default:
                      volInfo = null;
                      pageNode.setActive(false);
                      nodeIsMarkedInactive = true;
                      break;
            }

            // A volume node whose reference is null reaches neither branch and stays active.
            if ( null != volRef) {

                // The volume from the current snapshot is looked up; its reference is then
                // compared with each modified volume's reference.
                if ( ( volInfo = (VolumeInterface)refMap.get( volRef ) ) != null) {
                    // A node whose volume was modified is marked inactive.
                    for (i = 0; null != m_ModifiedVolumes && i < m_ModifiedVolumes.length; i++) {
                        // A volume that still exists but appears in the modified list is marked
                        // inactive, so populateTree adds it again with fresh data from
                        // calculateNewVolumes.
                        if (m_ModifiedVolumes[i].getVolume().getReference().equals(volInfo.getReference())) {
                            pageNode.setActive( false );
                            nodeIsMarkedInactive = true;
                            break;
                        }
                    }
                } else {
                    // The volume is gone from the snapshot, so its node is marked for removal.
                    pageNode.setActive(false);
                    nodeIsMarkedInactive= true;
                }
            } 
            // Nodes that were not marked inactive stay active.
            if ( !nodeIsMarkedInactive) {
                // Unchanged volumes keep their existing node, which is why a later rebuild adds
                // only the modified volumes.
                pageNode.setActive(true);
            }
        }

        // Children are visited even under a node just marked inactive, because reclaiming that
        // node later leaves its children's marks in effect.
        for ( i = 0; i < pageNode.getChildCount(); i++) {
            setChildNodesInactive( (LogicalViewTreeNode) pageNode.getChildAt(i));
        }
    }
    /**
     * This method will remove all inactive nodes.
     */
    private void removeInactiveChildNodes(LogicalViewTreeNode pageNode)
    {
        // Children are visited from the last index down, so removing one does not shift the
        // indexes still to be visited; with children [a, b] and a inactive, b at index 1 is
        // checked before a is removed.
        int                         i                   = 0;

        // The root is never removed itself; only its children are examined.
        if (null==pageNode) { 
            pageNode = (LogicalViewTreeNode)m_TreeModel.getRoot();
            for ( i = m_TreeModel.getChildCount(pageNode) - 1; i > -1; i--) {
                removeInactiveChildNodes( (LogicalViewTreeNode) m_TreeModel.getChild( pageNode, i));
            }
        } else {
            if ( pageNode.isActive()) {
                for ( i = m_TreeModel.getChildCount(pageNode) - 1; i > -1; i--) {
                    removeInactiveChildNodes( (LogicalViewTreeNode) m_TreeModel.getChild( pageNode, i));
                }
            } else {
                // If the selected node is about to be removed, the selection first moves to row 0,
                // so it never points at a node outside the tree.
                if ( null != m_SelectedTreePath) {
                    if ( pageNode == m_SelectedTreeNode) {
                        m_LogicalViewTree.setSelectionRow(0);
                    }
                }
                // Removing an inactive node removes its whole subtree, including any descendants
                // that are still active.
                m_TreeModel.removeNodeFromParent( pageNode);
            }
        }
    }
    /**
     * This method reuses a matching inactive child of the parent, updating it
     * and marking it active; otherwise the new node is inserted at its proper
     * location.
     */
    private LogicalViewTreeNode addNodeToDataModel(LogicalViewTreeNode tvParent,
                                                   LogicalViewTreeNode tvNode,
                                                   int                 childIndexParam)
    {
        LogicalViewTreeNode         nodeToBeUpdated     = null;
        int                         i                   = 0;

        boolean foundNode = false;

        // Only inactive children are candidates, so a child already reclaimed during this rebuild
        // cannot be claimed a second time.
        for ( i= 0; i < tvParent.getChildCount(); i ++ ) {
            nodeToBeUpdated = (LogicalViewTreeNode) tvParent.getChildAt(i);
            if ( nodeToBeUpdated.isActive()) {
                continue;
            }
            // Matching relies on LogicalViewTreeNode.equals; only a direct child of tvParent can
            // be reclaimed, so a node moved to another parent is added new and the old one is
            // removed later.
            if ( nodeToBeUpdated.equals( tvNode ) ) {
                foundNode = true;
                break;
            }
        }

        // A reclaimed node keeps its tree position, children and expansion; callers must use the
        // returned node, not tvNode, as the parent for later children.
        if ( foundNode ) {
            nodeToBeUpdated.update( tvNode );
            // Mark it as active - we know we want to keep it
            nodeToBeUpdated.setActive(true);
            //Mark it as a candidate to be repained
            if ( nodeToBeUpdated.isDifferent( tvNode))
                m_TreeModel.nodeChanged( nodeToBeUpdated);
        } else {
            // We have added a volume or free capacity such that its not in
            // our tree, and we need to determine where to put it.
            // Mark it as active - we know we want to keep it
            tvNode.setActive(true);
            // A new node's position depends on its type, and childIndexParam is ignored for types
            // 1, 6, 3 and 2.
            switch ( tvNode.getType() ) {
                case 1:
                case 6:
                case 3:
                     // Volumes and free extents are ordered by sector offset within their volume
                     // group.
                     nodeToBeUpdated = addVolumeOrCapacityNode(tvParent,tvNode);
                     break;
                // Volume groups are ordered by sequence number among the root's children.
                case 2:
                     nodeToBeUpdated = addVolumeGroup(tvParent,tvNode);
                     break;
                case 7:
                case 9:
                    // An index of -1 appends the node after the parent's current children.
                    if (childIndexParam== -1) {
                        m_TreeModel.insertNodeInto( tvNode, tvParent, tvParent.getChildCount());
                    } else {
                        m_TreeModel.insertNodeInto( tvNode, tvParent, childIndexParam);
                    }
                     nodeToBeUpdated = tvNode;
                     break;
                default:
                    // Every other type, including the unconfigured-capacity, ghost, snapshot,
                    // mirror and type 17 nodes, goes to the given index or the end; the index must
                    // not exceed the child count, or insertNodeInto throws.
                    if (childIndexParam== -1) {
                        m_TreeModel.insertNodeInto( tvNode, tvParent, tvParent.getChildCount());
                    } else {
                        m_TreeModel.insertNodeInto( tvNode, tvParent, childIndexParam);
                    }
                    nodeToBeUpdated = tvNode;
                    // Expanding the first row makes the root's new children visible.
                    if ( ! m_LogicalViewTree.isExpanded( UNCONFIGURED_NODE_INDEX)) {
                        m_LogicalViewTree.expandRow( UNCONFIGURED_NODE_INDEX);
                    }
            }
        }
        // Returns the reclaimed existing node or the newly inserted one, whichever is now in the
        // tree.
        return nodeToBeUpdated;
    }

    /**
     * This method will add a volume group node into the correct volume group
     * lication.
     */
    private LogicalViewTreeNode addVolumeGroup(LogicalViewTreeNode tvParent, LogicalViewTreeNode tvVG) {

        // Each group's sequence number is read from the VolumeGroupInfo carried by the node.
        long                        curSequenceNum      = -1;
        long                        prevSequenceNum     = -1;
        int                         i                   = 0;

        boolean inserted = false;

        // Non-group children do not update prevSequenceNum, so a child after a larger-numbered
        // group also meets the test; with children [unconfigured, group 1, group 3], group 2 is
        // inserted at index 2.
        curSequenceNum = (((VolumeGroupInfo) tvVG.getInfoObject()).getSequenceNum());
        for ( i = 0; i < tvParent.getChildCount(); i++) {
            LogicalViewTreeNode   tvNode    =   (LogicalViewTreeNode) tvParent.getChildAt(i);
            if ( 2 == tvNode.getType()) {
                prevSequenceNum = (long) (((VolumeGroupInfo)tvNode.getInfoObject()).getSequenceNum());
            }

            if ( prevSequenceNum > curSequenceNum) {
                m_TreeModel.insertNodeInto(tvVG,tvParent,i);
                inserted = true;
                break;
            }
        }

        // No larger-numbered group was found, so the new group is appended after every existing
        // child.
        if ( !inserted) {
            m_TreeModel.insertNodeInto( tvVG, tvParent, tvParent.getChildCount());
        }
        tvVG.setActive(true);

        return tvVG;
    }
    /**
     * This method will add a volume or free extent node into the correct volume group
     * lication.
     */
    private LogicalViewTreeNode addVolumeOrCapacityNode(LogicalViewTreeNode tvParent, LogicalViewTreeNode tvVoL) {

        int                         insertionLocation  = 0;

        // The position comes from the sector offsets of the siblings already in the group.
        insertionLocation = findVGInsertLocation(tvParent, tvVoL);
        tvVoL.setActive(true);
        m_TreeModel.insertNodeInto(tvVoL, tvParent, insertionLocation);

        // After the first display, the parent is expanded so a newly added volume or free extent
        // is visible.
        if ( !m_IsFirstTimeDisplayingTree) {
            expandNode(tvParent);
        }
        return tvVoL;
    }

    /**
     * This will initialize the logical view tree by setting a root node and
     * initializing the components.
     */
    private void initializeTree()
    {
        // This argument array and its fallback label are computed but the root node below is built
        // from the raw label; createRootNode replaces the text later.
        Object[]        arguments   = new Object[1];

        arguments[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if ( (((String) arguments[0])).length() < 1) {
            arguments[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        m_RootNode = new LogicalViewTreeNode(m_StorageArrayInfo.getUserAssignedLabel());
        m_RootNode.setType(0);
        // The root carries the array's data object so selecting it can produce an array-level
        // event.
        m_RootNode.setInfoObject(m_StorageArrayInfo.getSaData());
        m_TreeModel = new DefaultTreeModel(m_RootNode);
        m_LogicalViewTree = new ToolTipJTree( m_TreeModel, m_StorageArrayFacade );
        // Large-model mode lets the tree cache fewer row sizes, which matters for arrays with many
        // volume rows.
        m_LogicalViewTree.setLargeModel(true);

        // No expand handle is drawn for the root, so collapsing the whole tree takes an explicit
        // action.
        m_LogicalViewTree.setShowsRootHandles( false);
        m_LogicalViewTree.setBackground(UIManager.getColor("window"));
        m_LogicalViewTreeListener = new LogicalViewTreeListener();
        m_LogicalViewTree.addTreeSelectionListener(m_LogicalViewTreeListener);
        // The mouse listener receives this view so it can reach the tree and post popup events
        // from its static class.
        m_LogicalViewTree.addMouseListener(new TreeMouseListener( this));

        // Bound to the keypad plus key: it expands the lead selection path, and does nothing when
        // no row is the lead.
        ActionListener expandNodeActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
               TreePath  selectedPath = m_LogicalViewTree.getLeadSelectionPath();

                if(selectedPath != null)
                    m_LogicalViewTree.expandPath(selectedPath);
            }
        };

        // Bound to the keypad minus key: it collapses the lead selection path.
        ActionListener collapseNodeActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                TreePath  selectedPath = m_LogicalViewTree.getLeadSelectionPath();

                if(selectedPath != null)
                    m_LogicalViewTree.collapsePath(selectedPath);
            }
        };

        // Bound to Enter while the tree has focus, so the keystroke is consumed by an action that
        // does nothing.
        ActionListener doNothingActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
            }
        };

        // These bindings apply when focus is anywhere inside the tree, and dispose unregisters the
        // same keystrokes.
        m_LogicalViewTree.registerKeyboardAction(expandNodeActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        m_LogicalViewTree.registerKeyboardAction(collapseNodeActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        m_LogicalViewTree.registerKeyboardAction(doNothingActionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        
    }

    /**
     * This method expands all nodes where their children are
     * not expanded.
     */
    private void expandAllNodes()
    {
        int     rowCount = m_LogicalViewTree.getRowCount();
        int     i        = 0;
        int     lastCount= 0;

        // Do this so it will rescan, if any children were
        // added

        while ( lastCount != rowCount ) {
            lastCount = rowCount;
            for (i = 0; i < rowCount; i++)
                if (!m_LogicalViewTree.isExpanded(i))
                    m_LogicalViewTree.expandRow(i);
            rowCount = m_LogicalViewTree.getRowCount();
        }
    }

    /**
     * This method will populate the tree with the array node, its unconfigured
     * capacity, missing volumes, volume groups with their volumes and free
     * capacity.
     */
    private void populateTree()
    {
        Object[]          arguments                 = new Object[3];
        float             unconfFibreCapInGigaBytes = 0,
                          unconfSATACapInGigaBytes  = 0,
                          unconfPATACapInGigaBytes  = 0;
        int               i                         = 0,
                          j                         = 0;
        boolean           hasFibre                  = false,
                          hasSATA                   = false,
                          hasPATA                   = false,
                          mixedDriveTypes           = false;
        int               whichMissingType          = 7;
        VolumeInfo[]    newVolumeInfos                = null;
        int             countUnconfTypes = 0;
        VolumeGroupInfo[]  sortedGroups;
        VolumeGroupInfo[]  volumeGroupInfos;
        

        // Reset here and set again only when an unconfigured-capacity node is added below.
        m_HasUnconfiguredCapacity = false;
        // Marking must come before any node is added, because addNodeToDataModel reclaims only
        // inactive nodes.
        setChildNodesInactive( null );

        arguments[0] = m_StorageArrayInfo.getUserAssignedLabel();
        // An empty array label is replaced with a fallback name before formatting the root text.
        if ( (((String) arguments[0])).length() < 1) {
            arguments[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        String s = MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"),arguments);

        LogicalViewTreeNode tvArrayNode = new LogicalViewTreeNode(s);
        tvArrayNode.setType(0);
        tvArrayNode.setInfoObject(m_StorageArrayInfo.getSaData());
        LogicalViewTreeNode root = (LogicalViewTreeNode)m_TreeModel.getRoot();
        // The root is updated, not replaced, so the model root and m_RootNode stay the same
        // object.
        root.update( tvArrayNode);
        LogicalViewTreeNode tvFibreUnconfNode   = null;
        LogicalViewTreeNode tvSATAUnconfNode    = null;
        LogicalViewTreeNode tvPATAUnconfNode    = null;

        DriveInfo      [] tmpDriveInfos         = m_StorageArrayInfo.getDriveInfos();
        // Drive type values 2, 3 and 4 are the ones this code labels fibre, SATA and PATA; each
        // call totals the unconfigured capacity of drives of one type.
        unconfFibreCapInGigaBytes               = SamUtilities.getUnconfiguredBytes(tmpDriveInfos, 2);
        unconfSATACapInGigaBytes                = SamUtilities.getUnconfiguredBytes(tmpDriveInfos, 3);
        unconfPATACapInGigaBytes                = SamUtilities.getUnconfiguredBytes(tmpDriveInfos, 4);

        float totalUnconfCap = unconfFibreCapInGigaBytes +
                               unconfSATACapInGigaBytes +
                               unconfPATACapInGigaBytes;

        // Records which drive types exist at all, whether configured or not.
        for (int iDriveIndex=0; iDriveIndex <tmpDriveInfos.length; iDriveIndex++) {
             int tmpDriveVal = tmpDriveInfos[iDriveIndex].getPhyDriveType().getValue();
             if ( tmpDriveVal == 2) {
                 hasFibre = true;
             } else  if ( tmpDriveVal == 3) {
                 hasSATA = true;
             } else if ( tmpDriveVal == 4) {
                 hasPATA = true;
             }
        }

        // The array counts as mixed when at least two of the three drive types are present.
        if ( hasFibre) {
             if ( hasSATA || hasPATA) {
                 mixedDriveTypes = true;
             }
        } else {
             if ( hasSATA && hasPATA) {
                 mixedDriveTypes = true;
             }
        }
        // Counts the drive types that actually have unconfigured capacity.
        if ( unconfFibreCapInGigaBytes > 0) countUnconfTypes++;
        if ( unconfSATACapInGigaBytes > 0) countUnconfTypes++;
        if ( unconfPATACapInGigaBytes > 0) countUnconfTypes++;

        if ( totalUnconfCap > 0) {
            PhysicalDriveType phyDriveType = new PhysicalDriveType();
            // A single node is used only when one type has unconfigured capacity and the array is
            // not mixed; fibre plus SATA drives with only fibre capacity left still count as mixed
            // and take the other branch.
            if ( (countUnconfTypes ==1) && (mixedDriveTypes == false ) ) {
                if ( unconfFibreCapInGigaBytes > 0) {
                    phyDriveType.setValue( 2);
                } else if ( unconfSATACapInGigaBytes > 0) {
                    phyDriveType.setValue( 3);
                } else if ( unconfPATACapInGigaBytes > 0) {
                    phyDriveType.setValue( 4);
                }
                arguments[0] = Resource.createCapacityString( totalUnconfCap) ;
                String s2 = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES"),arguments);
                LogicalViewTreeNode tvUNode = new LogicalViewTreeNode(s2);
                tvUNode.setType(4);
                tvUNode.setInfoObject(phyDriveType);
                m_HasUnconfiguredCapacity = true;
                // Index 0 puts the node first among the root's children when it is newly added.
                addNodeToDataModel( root,
                                    tvUNode,
                                    UNCONFIGURED_NODE_INDEX); 
                
            } else {
                // Mixed case: a type 19 parent carrying drive type value 0, with one type 4 child
                // for each drive type that has unconfigured capacity.
                phyDriveType = new PhysicalDriveType();
                //A value of zero sets the mixed case
                phyDriveType.setValue( 0 );
                arguments[0] = Resource.createCapacityString( totalUnconfCap) ;
                String s2 = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"),arguments);
                LogicalViewTreeNode  tvUNode = new LogicalViewTreeNode(s2);
                tvUNode.setType(19);
                tvUNode.setInfoObject(phyDriveType);
                m_HasUnconfiguredCapacity = true;
                LogicalViewTreeNode tvUCapNode = null;

                // The returned node may be a reclaimed one, so children are added under it rather
                // than under tvUNode.
                tvUCapNode = addNodeToDataModel( root,
                                                 tvUNode,
                                                 UNCONFIGURED_NODE_INDEX);

                if ( unconfFibreCapInGigaBytes > 0) {
                    phyDriveType = new PhysicalDriveType();
                    phyDriveType.setValue( 2);
                    arguments[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    arguments[1] = Resource.createCapacityString( unconfFibreCapInGigaBytes) ;
                    s2 = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),arguments);
                    tvFibreUnconfNode = new LogicalViewTreeNode(s2);
                    tvFibreUnconfNode.setType(4);
                    tvFibreUnconfNode.setInfoObject(phyDriveType);
                    m_HasUnconfiguredCapacity = true;
                    // Each child is inserted at index 0, so children added new in the order fibre,
                    // SATA, PATA end up listed PATA, SATA, fibre.
                    addNodeToDataModel( tvUCapNode,
                                                     tvFibreUnconfNode,
                                                     UNCONFIGURED_NODE_INDEX);
                }
                if ( unconfSATACapInGigaBytes > 0) {
                    phyDriveType = new PhysicalDriveType();
                    phyDriveType.setValue( 3);
                    arguments[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    arguments[1] = Resource.createCapacityString( unconfSATACapInGigaBytes) ;
                    s2 = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),arguments);
                    tvSATAUnconfNode = new LogicalViewTreeNode(s2);
                    tvSATAUnconfNode.setType(4);
                    tvSATAUnconfNode.setInfoObject(phyDriveType);
                    m_HasUnconfiguredCapacity = true;
                    addNodeToDataModel( tvUCapNode,
                                                     tvSATAUnconfNode,
                                                     UNCONFIGURED_NODE_INDEX);
                }
                if ( unconfPATACapInGigaBytes > 0) {
                    phyDriveType = new PhysicalDriveType();
                    phyDriveType.setValue( 4);
                    arguments[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    arguments[1] = Resource.createCapacityString( unconfPATACapInGigaBytes) ;
                    s2 = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),arguments);
                    tvPATAUnconfNode = new LogicalViewTreeNode(s2);
                    tvPATAUnconfNode.setType(4);
                    tvPATAUnconfNode.setInfoObject(phyDriveType);
                    m_HasUnconfiguredCapacity = true;
                    addNodeToDataModel( tvUCapNode,
                                                     tvPATAUnconfNode,
                                                     UNCONFIGURED_NODE_INDEX);
                }
            }
        } 
        // Ghost volume infos describe volumes that are missing from the array, and each gets a
        // child under a single ghost node.
        GhostVolumeInfo[] ghostVolumeInfoList = m_StorageArrayInfo.getGhostVolumeInfos();

        if ( ghostVolumeInfoList.length > 0) {
            String ghostVolumesLabel = SamResource.getGlobalString("GHOST_VOLUMES");
            LogicalViewTreeNode tvGhostNode= new LogicalViewTreeNode(ghostVolumesLabel);
            tvGhostNode.setType(8);
            LogicalViewTreeNode oTvNode = null;
            int  childIndex = -1;
            // The fixed index is used only when the root already has children up to that slot: at
            // least 2 with unconfigured capacity, or at least 1 without. Otherwise the ghost node
            // is appended, which keeps insertNodeInto within range on the first build, when the
            // root starts empty.
            if ( (root.getChildCount() >=  1)  &&
                 (root.getChildCount() >=  2   || !(totalUnconfCap > 0 ))) {
                if ( totalUnconfCap > 0)  {
                    childIndex = GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE;
                    oTvNode = addNodeToDataModel(root,tvGhostNode,childIndex);
                }
                else {
                    oTvNode = addNodeToDataModel(root,tvGhostNode,GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE);
                }
            } else {
                childIndex = -1;
                oTvNode = addNodeToDataModel( root,tvGhostNode,childIndex);
            }


            // Each missing volume is classified in order: a mirror proxy first, then mirror
            // repository metadata, then a base volume that still has snapshots, then a snapshot
            // repository, and otherwise a standard volume.
            for (i = 0; i < ghostVolumeInfoList.length; i++) {
                  arguments[0] = ghostVolumeInfoList[ i ].getWorldWideNameString();
                  MirrorProxyVolumeInfo mirrorProxyVolumeInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( ghostVolumeInfoList [i ].getVolumeRef());
                  SnapshotVolumeInfo[] baseSnapshotVolumeInfos = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfoList[i].getVolumeRef());
                  LogicalViewTreeNode  nodeCreated = null;

                  // A missing mirror volume gets a role-specific node, with its remote partner
                  // beneath it when the local role is 0.
                  if ( null != mirrorProxyVolumeInfo) {
                       nodeCreated = addGhostMirrorToTree( oTvNode, mirrorProxyVolumeInfo);
                  } else {
                       Object metaVI = m_StorageArrayInfo.getMetadataVolumeInfoFor( ghostVolumeInfoList[i].getVolumeRef());
                       String s2 = null;
                       LogicalViewTreeNode   tvChildNode = null;
                       if ( null != metaVI) {
                           s2 =   MessageFormat.format(Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"),arguments);
                           // Type 18 marks a missing volume that has mirror repository metadata.
                           whichMissingType = 18;
                       } else {
                           if ( ( null != baseSnapshotVolumeInfos) && (baseSnapshotVolumeInfos.length > 0)) {
                               s2 =   MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"),arguments);
                               // Type 9 marks a missing base volume; its snapshots are added below
                               // with type 11 and a missing-snapshot label.
                               whichMissingType = 9;
                           } else {
                               SnapshotVolumeInfo snapshotVolumeInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor( ghostVolumeInfoList[i].getVolumeRef()); 
                               if ( null !=snapshotVolumeInfo) {
                                   s2 =   MessageFormat.format(Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"),arguments);
                                   whichMissingType = 10;
                               } else {
                                   s2 =   MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"),arguments);
                                   whichMissingType = 7;
                               }
                           }
                       }
                       if ( null == nodeCreated) {
                           tvChildNode= new LogicalViewTreeNode( s2);
                           tvChildNode.setType( whichMissingType );
                           tvChildNode.setInfoObject( ghostVolumeInfoList[i]);
                           // The child is appended to the ghost node, and the returned node serves
                           // as the parent for any snapshots.
                           nodeCreated = addNodeToDataModel( oTvNode,tvChildNode,-1);
                       }
                  }
                  // Snapshots of the missing volume are attached to whichever node was created or
                  // reclaimed for it.
                  if ( ( null != baseSnapshotVolumeInfos) && (baseSnapshotVolumeInfos.length > 0)) {
                       addSnapshotsToNode(nodeCreated,baseSnapshotVolumeInfos);
                       baseSnapshotVolumeInfos = null;
                  }
            }

        }

        volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos();
        // The groups are copied so sorting does not reorder the array held by m_StorageArrayInfo.
        sortedGroups = new VolumeGroupInfo[ volumeGroupInfos.length];
        for (i=0; i<sortedGroups.length; i++) {
             sortedGroups[i] = volumeGroupInfos[i];
        }

        // Bubble sort
        boolean didSwap = true;
        VolumeGroupInfo temp2;
        // Bubble sort by ascending sequence number: [3, 1, 2] becomes [1, 3, 2] and then [1, 2, 3]
        // in the first pass, and the second pass makes no swap and ends the loop.
        while ( didSwap ) {
            didSwap = false;
            for (i=0; i<sortedGroups.length; i ++) {
                 if (  (i + 1 <sortedGroups.length) && sortedGroups[i].getSequenceNum() > sortedGroups[i+1].getSequenceNum()) {
                       didSwap = true;
                       temp2 = sortedGroups[i+1];
                       sortedGroups[i+1] = sortedGroups[i];
                       sortedGroups[i] =temp2;
                 }  
            }
        }

        // Computed once and shared by all groups; each group below takes only the entries that
        // belong to it.
        if ( !m_IsFirstTimeDisplayingTree) {
            newVolumeInfos = calculateNewVolumes();
        }

        for ( i= 0; i < sortedGroups.length; i++) {
            // The group node's label shows the sequence number and the RAID level value.
            arguments[0] = new Integer(sortedGroups[i].getSequenceNum());
            arguments[1] = new Integer(sortedGroups[i].getRaidLevel().getValue());
            String s2 = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"),arguments);
            LogicalViewTreeNode volumeGroupNodeWrapper = new LogicalViewTreeNode(s2);
            volumeGroupNodeWrapper.setType(2);

            // The group state is derived from its volumes' statuses before the group info is
            // attached to the node.
            calculateVolumeGroupState(sortedGroups[i]);
            volumeGroupNodeWrapper.setInfoObject(sortedGroups[i]);
            LogicalViewTreeNode tvVGNode = null;
            // Groups are appended with index -1 but placed by sequence number, and the returned
            // node may be an existing one that keeps its expansion.
            tvVGNode = addNodeToDataModel(root,volumeGroupNodeWrapper,-1);

            VolumeInfo[]      volumeInfoList;
            // Only the first build or a clear-all reads every volume of the group; otherwise only
            // modified volumes are re-added, because unchanged volumes kept their active nodes.
            if ( m_IsFirstTimeDisplayingTree || m_ClearAllInactiveNodes) {
                volumeInfoList = m_StorageArrayInfo.getVolumeInfosInVolGroup(sortedGroups[i].getVolumeGroupRef());
            } else {
                volumeInfoList = newVolumeInfos;
            }

            for ( j=0; j < volumeInfoList.length; j++) {

               // The shared list holds volumes from all groups, so each entry is matched to this
               // group by reference and skipped when already used.
               if  (    (null != volumeInfoList[j]) &&
                          volumeInfoList[j].getVolumeGroupInfo().getReference().equals(sortedGroups[i].getReference())
                      )
                   {
                   String s3 = null;
                   // A volume that is growing shows its current capacity and the amount it is
                   // growing by.
                   if ( volumeInfoList[j].isDVEInProgress()) {
                       arguments[0] = volumeInfoList[ j].getUserAssignedLabel();
                       arguments[1] = Resource.createCapacityString( volumeInfoList[j].getCapacity());
                       arguments[2] = Resource.createCapacityString(volumeInfoList[j].getGrowingBy());
                       s3 = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), arguments);
                   } else {
                       arguments[0] = volumeInfoList[j].getUserAssignedLabel();
                       // An empty volume label is replaced with a fallback name for display only;
                       // the VolumeInfo keeps the empty label.
                       if ( volumeInfoList[j].getUserAssignedLabel().length() == 0) {
                            arguments[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                       }
                       arguments[1] = Resource.createCapacityString( volumeInfoList[j].getCapacity());
                       s3 = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), arguments);
                   }
                   LogicalViewTreeNode volumeNodeWrapper = null;
                   // Volumes with role 0 or 1 are shown through their mirror proxy, and the mirror
                   // node becomes the parent for their snapshots.
                   if ( true == volumeInfoList[j].hasVolumeRole(0) ||
                                true == volumeInfoList[j].hasVolumeRole(1) ) {
                        MirrorProxyVolumeInfo mpvi = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( volumeInfoList[j]);
                        volumeNodeWrapper =  addMirrorToTree( tvVGNode, mpvi);
                   } else {
                        volumeNodeWrapper = new LogicalViewTreeNode(s3);
                        // Repository volumes get type 6, volumes whose volume type is 2 get type
                        // 17, and all others get type 1.
                        if ( volumeInfoList[j].isRepository() ) {
                             volumeNodeWrapper.setType(6);
                        } else if ( volumeInfoList[j].getVolumeType() == 2 ) {
                             volumeNodeWrapper.setType(17);
                        } else {
                            volumeNodeWrapper.setType(1);
                        }
                        volumeNodeWrapper.setInfoObject(volumeInfoList[j]);
                        volumeNodeWrapper =      addNodeToDataModel(tvVGNode,volumeNodeWrapper,-1);
                    }
                    // Snapshots hang under the volume's node, whether that node was reclaimed or
                    // newly added.
                    if ( volumeInfoList[j].isBaseVolume()) {
                        SnapshotVolumeInfo[] snapshotVolumeInfoList = volumeInfoList[j].getSnapshots();
                        if ( ( null != snapshotVolumeInfoList) && (snapshotVolumeInfoList.length > 0)) {
                             addSnapshotsToNode(volumeNodeWrapper,snapshotVolumeInfoList);
                             snapshotVolumeInfoList = null;
                        }
                    }     
                    // The entry is nulled so the shared list cannot add the same volume again
                    // under a later group.
                    volumeInfoList[j] = null;
                }  
            }
            // Free extents are re-added on every rebuild; setChildNodesInactive marks them
            // inactive and addNodeToDataModel reclaims equal ones.
            FreeExtentInfo[] freeExtentInfoList = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(sortedGroups[i].getVolumeGroupRef());

            for (j=0; j<freeExtentInfoList.length; j++)
            {
                 arguments[0] = Resource.createCapacityString(freeExtentInfoList[j].getRawCapacity());
                 String s3 = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"),arguments);
                 LogicalViewTreeNode freeNode = new LogicalViewTreeNode(s3);
                 freeNode.setType(3);
                 freeNode.setInfoObject(freeExtentInfoList[j]);

                 addNodeToDataModel(tvVGNode,freeNode,-1);
            }
        }
        // Removal runs last, after every current item has had the chance to reclaim its node.
        removeInactiveChildNodes( null );
        // Clear-all applies to this single rebuild.
        m_ClearAllInactiveNodes = false;
    }

    /**
     * Returns the volumes from the last modification list whose modification type is not 2; with
     * no list, or an empty one, it returns an empty array, so no volume nodes are re-added.
     */
    private VolumeInfo[] calculateNewVolumes() {
        VolumeInfo[] temp;
        if ( ( null != m_ModifiedVolumes) &&
             ( m_ModifiedVolumes.length != 0 ) ) {
            Vector nonVGModifiedVolume= new Vector();

            for ( int i = 0; i < m_ModifiedVolumes.length; i++) {
                  if ( m_ModifiedVolumes[ i].getModificationType() != 2) {
                       nonVGModifiedVolume.addElement(m_ModifiedVolumes[i].getVolume());
                  }
            }
            temp = new VolumeInfo[ nonVGModifiedVolume.size()];
            // copyInto fills the array sized to the vector, keeping the order of the modification
            // list.
            nonVGModifiedVolume.copyInto( temp );
        } else {
            temp = new VolumeInfo[0];
        }

        return temp;
    }

    /**
     * Adds one node per snapshot under the given node, labelled with the snapshot's label and
     * extent size.
     */
    private void  addSnapshotsToNode( LogicalViewTreeNode volumeNodeWrapper, SnapshotVolumeInfo[] list)
    {
        Object[] arguments = new Object[2];
        for (int k=0; k<list.length; k++)
        {
             arguments[0] = list[k].getUserAssignedLabel();
             arguments[1] = Resource.createCapacityString(list[k].getExtentSize());

             String s3;
             LogicalViewTreeNode snapshotNodeWrapper;

             // Under a missing base volume (type 9), snapshots get type 11 and the
             // missing-snapshot label; otherwise they get type 5.
             if (volumeNodeWrapper.getType() == 9)
             {
                  s3 = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"),arguments);
                  snapshotNodeWrapper = new LogicalViewTreeNode(s3);
                  snapshotNodeWrapper.setType(11);
             }
             else
             {
                  s3 = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"),arguments);
                  snapshotNodeWrapper = new LogicalViewTreeNode(s3);
                  snapshotNodeWrapper.setType(5);
             }

             snapshotNodeWrapper.setInfoObject(list[k]);
             // Index -1 appends each snapshot after the existing children, in list order.
             addNodeToDataModel( volumeNodeWrapper, snapshotNodeWrapper,-1);
        }
    }

    /**
     * This method will seek out, via sector offsets, the location for a node
     * to be inserted into the  tree.
     */
    private int findVGInsertLocation(LogicalViewTreeNode tvVG, LogicalViewTreeNode tvNode) 
    {
        // Returns the index of the first child whose sector offset is strictly greater than the
        // new node's, or the child count when there is none.
        VolumeInfo       volInfo                 = null;
        FreeExtentInfo   freeExtInfo             = null;
        long             sectorOffsetNew         = 0;
        long             sectorOffsetFound       = 0;

        // Types without an offset use 0, which places them before the first child with a positive
        // offset.
        switch ( tvNode.getType()) {
            case 1:
            case 6:
            case 17:
                volInfo = (VolumeInfo)tvNode.getInfoObject();
                sectorOffsetNew     = volInfo.getSectorOffset();
                break;
            case 3:
                freeExtInfo = (FreeExtentInfo)tvNode.getInfoObject();
                sectorOffsetNew     = freeExtInfo.getSectorOffset();
                break;
            case 12:
            case 13:
                MirrorProxyVolumeInfo   mpvi       = (MirrorProxyVolumeInfo)tvNode.getInfoObject();
                Object baseVolInfo = mpvi.getBaseVolumeInfo();
                if( baseVolInfo instanceof VolumeInfo  ){
                    sectorOffsetNew     = ((VolumeInfo)baseVolInfo).getSectorOffset();
                }
                break;
            default:
                sectorOffsetNew= 0;
        }

        // sectorOffsetFound is not reset per child, so a child without an offset reuses the
        // previous sibling's value; offsets [0, 100, 300] with a new offset of 200 give index 2,
        // and ties place the new node after the equal child.
        for (int i = 0; i < tvVG.getChildCount(); i++)  {
            LogicalViewTreeNode tVNode   = (LogicalViewTreeNode)tvVG.getChildAt(i);
            switch ( tVNode.getType())    {
                case 1:
                case 6:
                case 17:
                    volInfo = (VolumeInfo)tVNode.getInfoObject();
                    sectorOffsetFound = volInfo.getSectorOffset();
                    break;
                case 3:
                    freeExtInfo = (FreeExtentInfo)tVNode.getInfoObject();
                    sectorOffsetFound     = freeExtInfo.getSectorOffset();
                break;
                case 12:
                case 13:
                MirrorProxyVolumeInfo   tMpvi       = (MirrorProxyVolumeInfo)tVNode.getInfoObject();
                Object tBaseVolInfo = tMpvi.getBaseVolumeInfo();
                if( tBaseVolInfo instanceof VolumeInfo  ){
                    sectorOffsetFound     = ((VolumeInfo)tBaseVolInfo).getSectorOffset();
                }
                break;
            default:
                break;
            }

            if ( sectorOffsetFound  > sectorOffsetNew ) {
                return i;
            }
        }

        return tvVG.getChildCount();
    }

    private LogicalViewTreeNode addMirrorToTree( LogicalViewTreeNode parentNode, MirrorProxyVolumeInfo mpvi) {

        Object[]                            arguments   = new Object[3];
        String                              s           = null;
        LogicalViewTreeNode                 node        = null;
        // The base volume is cast to VolumeInfo, so this path handles only mirrors whose local
        // volume exists.
        VolumeInfo                          volInfo     = (VolumeInfo) mpvi.getBaseVolumeInfo();
        RemoteVolume                     rVolInfo = mpvi.getRemoteVolumeInfo();
        int                                 volumeRole          = mpvi.getLocalRole().getValue();
        LogicalViewTreeNode                 nodeCreated                   = null;


        arguments[0] = volInfo.getUserAssignedLabel();
        arguments[1] = Resource.createCapacityString( volInfo.getCapacity() ) ;
        arguments[2] = Resource.createCapacityString( mpvi.getUsableCapacity()) ;

        // The formatted strings are compared, not the raw numbers, so capacities that format to
        // the same text use the shorter label.
        if ( arguments[1].equals( arguments[2] ) ) {
            s = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"),arguments);
        } else {
            s = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),arguments);
        }
        // For local role 0 the node has type 12 and gets a type 14 child for the remote volume;
        // for local role 1 the node has type 13 and no child; other roles create no node here.
        if ( volumeRole == 0) {
            node = new LogicalViewTreeNode(s);
            node.setType(12);
            node.setInfoObject(mpvi);
            // The explicit index is ignored for a reclaimed node, which keeps its existing
            // position.
            nodeCreated = addNodeToDataModel(parentNode,node,findVGInsertLocation(parentNode,node));

            // The child's label uses the remote label and remote capacity, compared against the
            // same usable capacity.
            arguments[0] = mpvi.getRemoteUserLabel();
            arguments[1] = Resource.createCapacityString( rVolInfo.getRemoteVolCapacity() ) ;
            arguments[2] = Resource.createCapacityString( mpvi.getUsableCapacity()) ;

            if ( arguments[1].equals( arguments[2] ) ) {
                s = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"),arguments);
            } else {
                s = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),arguments);
            }
            node = new LogicalViewTreeNode(s);
            node.setType(14);
            node.setInfoObject(mpvi);
            // Index 0 keeps the remote node first under the mirror node.
            addNodeToDataModel(nodeCreated,node,0);
        }  else if  ( volumeRole == 1) {
             node = new LogicalViewTreeNode(s);
             node.setType(13);
             node.setInfoObject(mpvi);
             nodeCreated =   addNodeToDataModel(parentNode,node,findVGInsertLocation(parentNode,node));
       } 
       // Reclaimed nodes are already active, so this matters for nodes inserted new.
       nodeCreated.setActive( true );
       return nodeCreated;

    }

    private LogicalViewTreeNode addGhostMirrorToTree( LogicalViewTreeNode parentNode, MirrorProxyVolumeInfo mpvi) {

        Object[]                            arguments   = new Object[1];
        String                              s           = null;
        LogicalViewTreeNode                 node        = null;
        // Here the proxy's base is a GhostVolumeInfo, because the local mirror volume is missing.
        GhostVolumeInfo                          orgGhostVolInfo     = (GhostVolumeInfo) mpvi.getBaseVolumeInfo();
        int                                 volumeRole          = mpvi.getLocalRole().getValue();
        LogicalViewTreeNode                 nodeCreated         = null;
        int                                 insertIndex         = -1;

        // An entry, represented by a GhostVolumeInfo object,  should exist for both primary and secondary.
        // no need to search for any secondary mirror ghost volume
        if ( volumeRole == 0) {
             // For role 0 the missing mirror gets type 15 with the remote volume as a type 14
             // child, then is expanded so the remote child shows.
             s = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"),arguments);
             int mirrorNodeType = 15;
             node = new LogicalViewTreeNode(s);
             node.setType( mirrorNodeType);
             node.setInfoObject(orgGhostVolInfo);
             nodeCreated = addNodeToDataModel(parentNode, node, insertIndex);
             node = new LogicalViewTreeNode(mpvi.getRemoteUserLabel());
             node.setType(14);
             node.setInfoObject(mpvi);
             addNodeToDataModel( nodeCreated, node, 0);
             expandNode(nodeCreated);
        } else if  ( volumeRole == 1) {
             // For role 1 the missing mirror gets type 16 and no child.
             s = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"),arguments);
             int mirrorNodeType = 16;
             node =  new LogicalViewTreeNode(s);
             node.setType( mirrorNodeType);
             node.setInfoObject(orgGhostVolInfo);
             nodeCreated =   addNodeToDataModel(parentNode, node, insertIndex);
        } else if  ( volumeRole == 2) {
             // Role 2 is only traced and no node is created.
             Trace.println( 64, "Attempted to add a missing volume for a mirror in an invalid role.");
        }
        nodeCreated.setActive( true );
        return nodeCreated;

    }

    /**
     * Expands row 0 first, then makes the node's first child visible, which expands every ancestor
     * of that child, including the node itself.
     */
    private void expandNode( LogicalViewTreeNode node ) {
        boolean tracing = (Trace.isTracing(8));
           
        TreePath                            tPath       = null;

        // Make the first child under this node visible
        if ( ! m_LogicalViewTree.isExpanded(UNCONFIGURED_NODE_INDEX)) {
            m_LogicalViewTree.expandRow(UNCONFIGURED_NODE_INDEX);
        }
        // The child is looked up in the model, not by row, so this works even while the node is
        // collapsed.
        LogicalViewTreeNode newNode = (LogicalViewTreeNode)node.getFirstChild();
        if (newNode != null) {
            if (tracing)
            {
                Trace.println( 8, "ConfigurationView - Expanding node: "+ node);
            }
            tPath = new TreePath(m_TreeModel.getPathToRoot(newNode));
            m_LogicalViewTree.makeVisible(tPath);
        } else {
            if (tracing)
            {
                Trace.println( 8, "ConfigurationView - Cannot expand node (no child): "+ node);
            }
        }
    }
    /**
     * This method creates the split pane to be used in the center of the
     * main frame.
     */
    private void createSplitPane()
    {
        // Right side of the split pane: the physical view in a scroll pane with a heading label.
        JPanel      topPanel = new JPanel();

        // The physical view is built first, and its selections reach this view through
        // PhysicalPanelListener.
        m_PhysicalView = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
        m_PhysicalPanelListener = new PhysicalPanelListener();
        m_PhysicalView.addSelectionListener(m_PhysicalPanelListener);
        topPanel.setLayout(new BorderLayout());
        topPanel.setMinimumSize(new Dimension(50, 100));

        JScrollPane    jScrollPane = new JScrollPane( m_PhysicalView );
        // A unit increment of 10 makes each scroll-arrow step move the physical view by 10 pixels.
        jScrollPane.getVerticalScrollBar().setUnitIncrement(10);

        topPanel.add("Center", jScrollPane);

        // Creates m_TreeModel and m_LogicalViewTree, which the scroll pane below and
        // createRootNode need.
        initializeTree();

        m_LogicalViewPanel = new JPanel();
        m_LogicalViewPanel.setLayout(new BorderLayout());
        // The minimum sizes limit how far the divider can be dragged toward either side.
        m_LogicalViewPanel.setMinimumSize(new Dimension(50, 100));
        m_LogicalViewPanel.add("Center", new JScrollPane(m_LogicalViewTree));
        JComponent label = new WorkaroundJLabel(Resource.getString("LOGICAL_VIEW_PANEL_LABEL"));

        label.setBorder(new EmptyBorder(0, 2, 0, 0));
        m_LogicalViewPanel.add("North", label);

        label = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
        label.setBorder(new EmptyBorder(0, 2, 0, 0));
        topPanel.add("North", label);

        // The logical tree goes on the left and the physical view on the right; the divider is
        // placed later by doThisBeforeVisible.
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, topPanel);
        // Use a non-continuous divider drag
        m_SplitPane.setContinuousLayout(false);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel.add("Center", m_SplitPane);

        // Runs last because it needs the model created by initializeTree.
        createRootNode();
    }

    /**
     * This method creates the root node object for the storage array.
     */
    private void createRootNode()
    {
        Object[]    arguments = new Object[1];

        // An empty array label is replaced with a fallback name before formatting the root text.
        arguments[0] = m_StorageArrayInfo.getUserAssignedLabel();
        if ( (((String)arguments[0])).length() < 1) {
            arguments[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        LogicalViewTreeNode tvArrayNode = new LogicalViewTreeNode(MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), arguments));
        tvArrayNode.setType(0);
        tvArrayNode.setInfoObject( m_StorageArrayInfo.getSaData());
        LogicalViewTreeNode root = (LogicalViewTreeNode)m_TreeModel.getRoot();
        // The existing root takes the new text and data in place, so the model keeps the same root
        // object.
        root.update( tvArrayNode);
    }

    /**
     * This method will provide the logic necessary to handle the change in
     * a selected node within the tree.
     *
     * @param selectedPath this is the path within the tree that has been
     * selected.
     */
    private void updateMenusAndTreeViewText(TreePath selectedPath)
    {
        // Turns the selected node into one SelectionEvent for the listeners and marks which nodes
        // are associated with the selection.
        LogicalViewTreeNode      node            = null;
        SelectionEvent          selectionEvent  = null;
        FreeExtentInfo          extentInfo      = null;
        int                     selectionType   = 1000;
        PhysicalDriveType       driveType       = null;

        // A null path posts nothing, not even the nothing-selected event.
        if(selectedPath == null )
            return;

        if (!m_LogicalViewTree.isSelectionEmpty())
        {//something is selected
            // Every branch reads the node's info object with the type its node type implies; a
            // node whose object has another type would throw ClassCastException here.
            node = (LogicalViewTreeNode)(selectedPath.getLastPathComponent());
            switch (node.getType())
            {
		        case 0:
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, 7, 101);
		            break;

		        case 1:
		            m_SelectedVolume = (VolumeInfo)node.getInfoObject();
		            // Associated nodes are the ones LogicalViewTreeListener clears on the next
		            // selection change.
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, m_SelectedVolume);
		            break;

		        case 2:
		            m_SelectedVolumeGroup = (VolumeGroupInfo)node.getInfoObject();
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, m_SelectedVolumeGroup);
		            break;

		        case 3:
		            extentInfo = (FreeExtentInfo)node.getInfoObject();
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, extentInfo);
		            node.setAssociated(true);
		            break;

		        case 4:
		            driveType = (PhysicalDriveType)node.getInfoObject();
		            // Drive type values 2, 3 and 4 map to selection types 35, 36 and 37; any other
		            // value keeps selection type 1000.
		            if ( driveType.getValue() ==  2) {
                        selectionType = 35;
                    } else if ( driveType.getValue() ==  3) {
                        selectionType = 36;
                    } else if ( driveType.getValue() ==  4) {
                        selectionType = 37;
                    }
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, selectionType);
		            node.setAssociated(true);
		            break;

		        case 5:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    9,
		                    (SnapshotVolumeInfo)node.getInfoObject(),101);
		            break;

		        case 6:
		            m_SelectedVolume = (VolumeInfo)node.getInfoObject();
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    10, m_SelectedVolume,101);
		            break;

		        case 7:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    16,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        case 11:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    27,(SnapshotVolumeInfo)node.getInfoObject(),101);
		            break;
		        case 10:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    26,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        case 9:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    25,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        case 12:
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    28,(MirrorProxyVolumeInfo)node.getInfoObject(),101);
		            break;
		        case 13:
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    29,(MirrorProxyVolumeInfo)node.getInfoObject(),101);
		            break;
		        case 14:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    30,(MirrorProxyVolumeInfo)node.getInfoObject(),101);
		            break;
		        case 15:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    31,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        case 16:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    32,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        case 17:
		            m_SelectedVolume = (VolumeInfo)node.getInfoObject();
		            node.setAssociated(true);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    33, m_SelectedVolume,101);
		            break;
		        case 18:
		            node.setAssociated(false);
		            selectionEvent = new SelectionEvent(m_LogicalViewTree,
		                    34,(GhostVolumeInfo)node.getInfoObject());
		            break;
		        // The mixed unconfigured-capacity parent posts selection type 6 without any info
		        // object.
		        case 19:
                    node.setAssociated(true);
		            selectionEvent = new SelectionEvent( m_LogicalViewTree, 6);
		            break;
		        // Unlisted types, such as the ghost container node of type 8, post selection type
		        // 1000.
		        default:
		            selectionEvent = new SelectionEvent(m_LogicalViewTree, 1000);
            }

        }

        //if no event was produced and the tree view has just changed, we need
        //to send out a nothing selected event
        if ((selectionEvent == null) && (m_IsTreeValueChanged ))
        {
            // The flag is cleared only here, so after a selection change with nothing selected,
            // listeners get exactly one nothing-selected event.
            m_IsTreeValueChanged = false;
            selectionEvent = new SelectionEvent(m_LogicalViewTree, 1000, 101);
        }


        if (selectionEvent != null)
        {
            Trace.println(8, "ConfigurationView - Posting selection event type " + selectionEvent.getSelectionType());
            // Posting also records the event as m_CurrentSelection for postCurrentSelection.
            postSelectionEvent(selectionEvent);
        }
    }

    /**
     * This method provides the logic to ensure the physical view shows the
     * correct associations.
     *
     * @param selectedPath this is what is currently selected within the tree.
     */
    private void updatePhysicalViewAssociations(TreePath selectedPath)
    {
        // Clears the physical view's associations and selections, then highlights the items behind
        // the selected tree node; the path must not be null.
        LogicalViewTreeNode     node            = (LogicalViewTreeNode)(selectedPath.getLastPathComponent());
        VolumeInfo[]       volumeList;

        m_PhysicalView.clearAllAssociations();
        m_PhysicalView.clearAllSelections();
        // With an empty selection the physical view is left cleared.
        if ( m_LogicalViewTree.isSelectionEmpty())
        {//something is not selected
            return;
        }

        switch (node.getType())
        {
            case 1:
            case 6:
            case 17:
                volumeList = new VolumeInfo[1];
                volumeList[0] = (VolumeInfo)node.getInfoObject();
                m_PhysicalView.showAssociations(volumeList);
                break;

            // Selecting a group highlights all of its volumes, looked up from the current
            // snapshot.
            case 2:
                VolumeGroupRef
                ref = ((VolumeGroupInfo)node.getInfoObject()).getVolumeGroupRef();
                volumeList = m_StorageArrayInfo.getVolumeInfosInVolGroup(ref);
                m_PhysicalView.showAssociations(volumeList);
                break;

            case 3:
                FreeExtentInfo  freeExtentInfo = (FreeExtentInfo)node.getInfoObject();
                m_PhysicalView.showAssociations(freeExtentInfo);
                break;

            // Both unconfigured node types pass their drive type; the mixed parent carries value
            // 0.
            case 4:
            case 19:
                m_PhysicalView.showAssociations( (PhysicalDriveType)node.getInfoObject());
                break;

            case 12:
            case 13:
            // Mirror nodes highlight their local base volume, which is cast to VolumeInfo.
            volumeList = new VolumeInfo[1];
            MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo)node.getInfoObject();
                volumeList[0] = (VolumeInfo)mpvi.getBaseVolumeInfo();
                m_PhysicalView.showAssociations(volumeList);
                break;

            default:
                break;
        }
    }

    /**
     * Sets a group's state from its volumes' statuses: status 2 raises it to 1, status 3 raises it
     * to 2, and the loop stops once it reaches 2.
     */
    private void calculateVolumeGroupState(VolumeGroupInfo     volumeGroupInfo)
    {
        VolumeInfo[]        volumeInfoList = null;
        VolumeStatus        status = null;

        volumeInfoList = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        volumeGroupInfo.setVolumeGroupState(0);

        // For statuses [2, 3] the state becomes 1 after the first volume and 2 after the second; a
        // status of 1 leaves it unchanged because no case handles it.
        for (int i=0; (i<volumeInfoList.length) && (volumeGroupInfo.getVolumeGroupState() != 2); i++)
        {
             // get the status for the volume has the highest precedence
             status = volumeInfoList[i].getStatus();

             // The state is compared with the raw status value, so a status of 2 can still set the
             // state to 1 when the state is already 1.
             if (volumeGroupInfo.getVolumeGroupState() <  status.getValue())
             {
                  switch (status.getValue())
                  {
                       case 2:
                            volumeGroupInfo.setVolumeGroupState(1);
                            break;

                       case 3:
                            volumeGroupInfo.setVolumeGroupState(2);
                            break;
                  }
             }
        }
    }

    /**
     * This method will provide the correct propagation of events from the
     * components on the left side of the split pane.
     */
    private void postSelectionEvent(SelectionEvent selectionEvent)
    {
        // Listeners are called synchronously in registration order, after the event is stored.
        m_CurrentSelection = selectionEvent;

        for(int i = 0; i < m_SelectionListeners.size(); i++)
            ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(m_CurrentSelection);
    }

    /**
     * This method will provide the correct propagation of launch popup events
     * to all launch popup listeners.
     */
    private void postLaunchPopupEvent(LaunchPopupEvent launchPopupEvent)
    {
        // Popup listeners are called synchronously in registration order, and no event is kept.
        for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
            ((LaunchPopupListener)m_LaunchPopupListeners.elementAt(i)).performPopup(launchPopupEvent);
    }

    /**
     * This method will compute the longest row node in the tree, where the
     * longest row node, is the length of the longest row.
     */
    private int getLongestNodeLength()
    {
        // Returns the largest right edge among nodes that have on-screen bounds, or -1 when none
        // do.
        int                 maxX                = -1;
        LogicalViewTreeNode currentNode         = null;
        TreePath            currentPath         = null;
        Rectangle           currentPathBounds   = null;
        // Every node is visited, since the widest row can be at any depth.
        Enumeration         enumeration = ((LogicalViewTreeNode)m_TreeModel.getRoot()).postorderEnumeration();

        // Since we're looking for the longest entry, we have to process
        // the entire list.
        // We will only process the visible elements
        while (enumeration.hasMoreElements())
        {
            currentNode = (LogicalViewTreeNode)enumeration.nextElement();
            //Beware for nodes that may be hidden!
            TreeNode[] nodes = m_TreeModel.getPathToRoot(currentNode);
            currentPath = new TreePath(nodes);
            currentPathBounds = m_LogicalViewTree.getPathBounds(currentPath);
            // getPathBounds returns null for nodes hidden under a collapsed ancestor, so they do
            // not count.
            if (currentPathBounds == null) continue;
            maxX = Math.max(maxX, (int)(currentPathBounds.getX() + currentPathBounds.getWidth()));
        }

        return maxX;
    }

    /**
    * This method will register components with this class so that when the
    * event occurs, it can make the correct decision.
    *
    * @param listener this is the component that should be listening for the
    * selection event.
    */
    public void addLaunchPopupListener(LaunchPopupListener listener)
    {
        // The local list skips duplicates, but the listener is passed to the physical view on
        // every call.
        if (!m_LaunchPopupListeners.contains(listener))
            m_LaunchPopupListeners.addElement(listener);
        m_PhysicalView.addPopupMenuListener(listener);
    }

    /**
     * This method will register components with this class so that when the
     * event occurs, it can make the correct decision.
     *
     * @param listener this is the component that should be listening for the
     * selection event.
     */
    public void addSelectionListener(SelectionListener listener)
    {
        // Adding the same listener twice has no effect, so it is notified once per event.
        if (!m_SelectionListeners.contains(listener))
            m_SelectionListeners.addElement(listener);
    }

    /**
     * This method will remove components from this class' listener vector so
     * they will no longer receive selection events.
     *
     * @param listener this is the component that should be removed as a selection
     * listener.
     */
    public void removeSelectionListener(SelectionListener listener)
    {
        // Removing a listener that is not registered has no effect.
        m_SelectionListeners.removeElement(listener);
    }

    public void saveExpandedVolumeGroups() {
        // Stores the expanded groups' sequence numbers per array; expandSavedVolumeGroups reads
        // them back on the first notify.
        writePreferenceStoreExpandedVolumeGroups( getCurrentExpandedVolumeGroups());
    }

   
    // get list of sequence numbers of current expanded volumegroups.
    private ArrayList getCurrentExpandedVolumeGroups() {

        // Only visible rows are scanned, so an expanded group hidden under a collapsed ancestor is
        // not recorded.
        ArrayList volumeGroupNums = new ArrayList();
        int rootRow = 0;
        int rows = m_LogicalViewTree.getRowCount();
        LogicalViewTreeNode curNode;
        TreePath path;
        int sequenceNum;

        boolean tracing = (Trace.isTracing(8));


        for (int i = rootRow; i < rows; i++) {
            path = m_LogicalViewTree.getPathForRow(i);
            curNode = (LogicalViewTreeNode) path.getLastPathComponent();
            if (curNode.getType()==2) {

                if ( m_LogicalViewTree.isExpanded(i) ) {

                    // Groups are identified by sequence number rather than by node, so the saved
                    // list stays meaningful across rebuilds and sessions.
                    sequenceNum = ((VolumeGroupInfo)curNode.getInfoObject()).getSequenceNum();
                    volumeGroupNums.add( new Integer( sequenceNum) );

                    if (tracing)
                        Trace.println(8, "ConfigurationView - volumegroup is expanded. node="+curNode+" sequenceNumber="+sequenceNum);
                }
            }
        }
        return volumeGroupNums;
    }


    private void writePreferenceStoreExpandedVolumeGroups(ArrayList sn) {
        // The key combines the array identifier with a fixed preference name, so each array keeps
        // its own list.
        SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId() ;
        ((PreferenceStoreProvider)m_Parent).getPreferenceStore().putApplicationPreference(saId, "zaltevo.v0912api03.sam.configuration.ConfigurationView_TREE_STRUCT", sn);
    }

    private ArrayList readPreferenceStoreExpandedVolumeGroups() {

        SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
        PreferenceStore preferenceStore = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();

        boolean tracing = (Trace.isTracing(8));

        ArrayList sn = null;
        // The stored value is cast to ArrayList, so anything else stored under this key throws
        // ClassCastException.
        sn  = (ArrayList) preferenceStore.getApplicationPreference(saId,"zaltevo.v0912api03.sam.configuration.ConfigurationView_TREE_STRUCT");

        // A missing preference becomes an empty list, so nothing is expanded beyond the first row.
        if (null == sn) {
            if (tracing)
                Trace.println(8, "ConfigurationView - PreferenceStore Read returns null.");
            sn = new ArrayList();
        }

        return sn;
    }

    public void expandSavedVolumeGroups() {

        ArrayList sn = readPreferenceStoreExpandedVolumeGroups();
        // The first row is expanded first so the root's children, the groups among them, are
        // visible.
        if ( !m_LogicalViewTree.isExpanded(UNCONFIGURED_NODE_INDEX)) {
            m_LogicalViewTree.expandRow(UNCONFIGURED_NODE_INDEX);
        }

        // Saved numbers are expanded in the order stored; numbers with no matching group are only
        // traced.
        for (int i=0; i<sn.size(); i++) {
            expandVolumeGroupNode( ((Integer)sn.get(i)).intValue() );
        }
    }

    void expandVolumeGroupNode( int sequenceNum) {

        boolean tracing = (Trace.isTracing(8)); 

        // Only direct children of the root are searched, where volume group nodes are placed.
        Enumeration enumeration = m_RootNode.children();
        LogicalViewTreeNode curNode = null;

        while ( enumeration.hasMoreElements() ) {
            curNode = (LogicalViewTreeNode) enumeration.nextElement();

            if ( curNode.getType() == 2) {
                // The first group with the sequence number is expanded, and the search stops
                // there.
                if ( ((VolumeGroupInfo)curNode.getInfoObject()).getSequenceNum() == sequenceNum) {
                    expandNode( curNode );
                    return ;
                }
            }

        }
        if (tracing)
            Trace.println(8, "ConfigurationView - Error. Cannot expand volume group node with seqNum="+sequenceNum);
        return ;
    }


    /**
     * Internal class used to listen for mouse events on the tree.
     */
    static class TreeMouseListener extends MouseAdapter
    {
        /**
         * A static nested class, so it reaches the view only through this reference.
         */
        private final ConfigurationView owner;
        
        TreeMouseListener(ConfigurationView myowner) {
            owner = myowner;
        }
                
        public void mousePressed(MouseEvent event)
        {
            LogicalViewTreeNode node = null;
            LaunchPopupEvent    launchPopupEvent = null;

            // Platforms differ on whether the popup trigger arrives on press or release, so
            // mouseReleased delegates here and this check filters out the other event.
            if (!event.isPopupTrigger())
                return;

            // A click outside any row produces no popup.
            TreePath path = owner.m_LogicalViewTree.getPathForLocation(event.getX(), event.getY());

            if (path == null)
                return;

            // The row under the cursor is selected first, so the tree listener posts its selection
            // event before the popup event.
            owner.m_LogicalViewTree.setSelectionPath(path);
            node = (LogicalViewTreeNode)(path.getLastPathComponent());

            // Each node type maps to a popup code; types not listed, such as 8 and 19, post no
            // popup event.
            switch(node.getType())
            {
		        case 0:
                launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 0);
                break;

		        case 1:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 1);
		            break;

		        case 2:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 4);
		            break;

		        case 3:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 5);
		            break;
		        case 4:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 6);
		            break;
		        case 5:
                case 11:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 7);
		            break;
		        case 6:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 8);
		            break;
		        case 7:
		        case 9:
                case 15:
                case 16:
                case 18:
		        //No POPUPS for this selection.
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 11);
		            break;
		        case 10:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 10);
		            break;
		        case 12:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 12);
		            break;
		        case 13:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 13);
		            break;
		        case 14:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 14);
		            break;
		        case 17:
		            launchPopupEvent = new LaunchPopupEvent(owner.m_LogicalViewTree, event.getX(), event.getY(), 17);
		            break;
		        default:
		            break;
            }

            if (launchPopupEvent != null)
                owner.postLaunchPopupEvent(launchPopupEvent);

        }

        public void mouseReleased(MouseEvent event)
        {
            // Handled the same way as a press; only the event flagged as the popup trigger goes
            // further.
            mousePressed(event);
        }
    }

    /**
    * This class is used by the physical view pane o send an event when they
    * physical component is selected.
    */
    class PhysicalPanelListener implements SelectionListener
    {
        /**
         * Events of selection type 1000 are ignored, so the tree selection stays in place when the
         * physical view reports nothing selected.
         */
        public void actionPerformed(SelectionEvent event)
        {
            if (event.getSelectionType() != 1000)
            {
                // Clearing the tree selection runs LogicalViewTreeListener first, which can post a
                // nothing-selected event; forwarding afterwards leaves this physical event as
                // m_CurrentSelection.
                m_LogicalViewTree.clearSelection();
                postSelectionEvent(event);
            }
        }
    }

    /**
    * This class is used to listen for and handle the various events generated
    * due to a user selecting a differnet item within the logical configuration
    * view in the main frame.
    */
    class LogicalViewTreeListener implements TreeSelectionListener
    {
        /**
         * Runs on every selection change: it clears the previous association mark, records the new
         * path, posts the selection event and updates the physical highlights, then posts a reset
         * popup event.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            // Set first so updateMenusAndTreeViewText posts a nothing-selected event when the
            // change leaves nothing selected.
            m_IsTreeValueChanged = true;

            LogicalViewTreeNode      currentNode     = null;
            Enumeration             enumeration     = ((LogicalViewTreeNode)m_TreeModel.getRoot()).breadthFirstEnumeration();

            // Only the first associated node found breadth-first is cleared and repainted, on the
            // basis that a single node carries the mark at a time.
            while (enumeration.hasMoreElements())
            {
                currentNode = (LogicalViewTreeNode)enumeration.nextElement();

                if (currentNode.isAssociated())
                {
                    currentNode.setAssociated(false);
                    m_TreeModel.nodeChanged(currentNode);
                    break;
                }
            }

            // e.getPath() gives the first changed path, which may be the removed path when the
            // selection was cleared.
            m_SelectedTreePath = e.getPath();
            if (m_SelectedTreePath != null)
            {
                m_SelectedTreeNode = (LogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
                // Only a newly added path tells the physical view to post its nothing-selected
                // event, so its selection is dropped when the tree takes over.
                if( e.isAddedPath(m_SelectedTreePath) )
                    m_PhysicalView.postNothingSelectedSelectionEvent();
            }

            updateMenusAndTreeViewText(m_SelectedTreePath);
            updatePhysicalViewAssociations(m_SelectedTreePath);
            // The -1 popup code at position 0, 0 goes to every popup listener on each selection
            // change.
            postLaunchPopupEvent(new LaunchPopupEvent( m_LogicalViewTree, 0, 0, -1));

        }
    }
}
