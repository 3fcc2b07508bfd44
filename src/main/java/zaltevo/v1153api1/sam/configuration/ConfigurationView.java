package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.physicalview.PhysicalViewPanel;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTreeModel;
import zaltevo.v1153api1.sam.logicalviewtree.StorageArrayRootNode;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.LaunchPopupEvent;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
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
 *  ConfigurationView is the main UI panel for the SAM Configuration view.
 *
 */

public class ConfigurationView extends JPanel implements FindPanelInterface
{
    private static final int DIVIDER_POSITION = 30;

    LogicalViewTree m_LogicalViewTree;
    LogicalViewTreeModel m_LogicalViewTreeModel=null;

    JPanel m_LogicalViewPanel;
    JPanel m_MiddlePanel;
    JSplitPane m_SplitPane;

    StorageArrayFacade m_StorageArrayFacade=null;
    StorageArrayInfo m_StorageArrayInfo=null;

    PhysicalViewPanel m_PhysicalView=null;

    DiscoveredController[] m_ControllerList = null;

    VolumeGroupInfo m_SelectedVolumeGroup=null;
    VolumeInfo      m_SelectedVolume=null;
    boolean m_ComponentsAdjusted=false;

    FindCriteria m_FindCriteria;
    SelectionEvent m_CurrentSelection;
    TreePath m_SelectedTreePath;
    AbstractLogicalViewTreeNode  m_SelectedTreeNode;
    PhysicalPanelListener m_PhysicalPanelListener=null;
    LogicalViewTreeListener m_LogicalViewTreeListener=null;

    boolean m_MainFrameDisposed=false;
    boolean m_NoRepaint = false;
    Window m_Parent = null;

    Vector m_SelectionListeners = new Vector(1);
    Vector m_LaunchPopupListeners = new Vector(1);

    boolean m_IsTreeValueChanged=false;
    public static boolean m_HasUnconfiguredCapacity=false;

    boolean m_IsFirstTimeDisplayingTree=true;
    private boolean m_HasBeenNotified = false;
    private VolumeModification[] m_ModifiedVolumes = null;
    private boolean m_ClearAllInactiveNodes=false;

    public ConfigurationView(JFrame parent, StorageArrayFacade storageArrayFacade)
    {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        setLayout(new BorderLayout(0, 0));
        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout(0, 0));
        add("Center", m_MiddlePanel);
        createSplitPane();
        validate();
    }



    /**
     *  Returns true if this configuration view has been notified of any changes
     *  to the StorageArrayConfiguration since its last execution.
     */
    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }



    /**
     *  Sets whether or not this configuration view has been notified of any changes
     *  to the StorageArrayConfiguration since its last execution.
     */
    public void setNotified(boolean wasNotified)
    {
        m_HasBeenNotified = wasNotified;
    }



    /**
     *  This method is called before the frame is displayed on the screen and
     *  performs several initialization tasks.
     */
    public void doThisBeforeVisible()
    {
        // need to make a selection before updating the menu's in case the tree
        // has not been expanded yet.
        m_LogicalViewTree.setSelectionRow(0);
        m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
        if (m_SelectedTreePath != null)
        {
            m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
        }

        //
        // First determine if a divider position has already been set.  If it
        // has, it has been saved across sessions of SAM and should be set to
        // that position.
        //
        Integer savedDividerLocation = (Integer)PreferenceStore.getArrayPreference(
                                           m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
                                           "zaltevo.v1153api1.sam.configuration.ConfigurationView_DIVIDER_LOCATION");
        if (savedDividerLocation != null)
        {
            m_SplitPane.setDividerLocation(savedDividerLocation.intValue());
        }
        else  // nothing has been previously saved as the divider location
        {
            int maxlen = getLongestNodeLength();
            m_SplitPane.setDividerLocation(DIVIDER_POSITION + maxlen);
        }

        if (m_LogicalViewTree.getRowCount() > 0)
        {
            m_LogicalViewTree.scrollRowToVisible(0);  // force refresh of tree
        }
    }

    public void notify(StorageArrayInfo storageArrayInfo, VolumeModification[] modifiedVolumes)
    {
      m_ModifiedVolumes = modifiedVolumes;
      this.notify(storageArrayInfo);
    }

    /**
     *  Notifies this view that the StorageArrayInfo has changed so that
     *  the tree and the physical view are updated.
     */
    public void notify(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo=storageArrayInfo;
        try
        {
          m_LogicalViewTreeModel.populateTree(
            m_StorageArrayFacade,
            m_StorageArrayInfo,
            m_ClearAllInactiveNodes,
            m_ModifiedVolumes,
            m_IsFirstTimeDisplayingTree);

          m_ClearAllInactiveNodes=false;

          // make sure that the old tree node is prevalent in the new tree
          // otherwise set the selection to the root
          Object[] path = m_LogicalViewTreeModel.getPathToRoot(m_SelectedTreeNode);
          if (path == null)
          {
              // this means that the tree has changed drastically and we need
              // to select the root tree node as the selected object
              m_LogicalViewTree.setSelectionRow(0);
          }

          if (m_IsFirstTimeDisplayingTree)
          {
            m_IsFirstTimeDisplayingTree = false;
            expandSavedVolumeGroups();
          }
          else
          {
              // expand any node in which there was a modification
              Vector parentNodes = m_LogicalViewTreeModel.getParentsOfNewChildren();
              Enumeration e = parentNodes.elements();
              while (e.hasMoreElements())
              {
                  AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)e.nextElement();
                  expandNode(node);
              }
          }

          updateMenusAndTreeViewText(m_LogicalViewTree.getSelectionPath());
          m_PhysicalView.updatePhysicalView();
        }
        catch(Exception e)
        {
            Trace.println(8,
                          "ConfigurationView - Got an exception updating the SAM's main screen");
            Trace.printStackTrace(8, e);
        }
    }

    /**
     *  Performs all clean up tasks required by this panel including
     *  de-allocating its resources for future garbage collection.
     */
    public void dispose()
    {
        PreferenceStore.putArrayPreference(
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1153api1.sam.configuration.ConfigurationView_DIVIDER_LOCATION",
            new Integer(m_SplitPane.getDividerLocation()));

        m_LogicalViewTree.dispose();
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
    }

  /**
   *  Overriden implementation to prevent image updating if the frame is
   *  in the process of being disposed.
   */
    public boolean imageUpdate(Image img, int infoflags, int x, int y,
                               int width, int height)
    {
        if (m_MainFrameDisposed)
        {
            return false;
        }
        return super.imageUpdate(img, infoflags, x, y, width, height);
    }

  /**
   *  Overriden to return null if repainting has been disabled.
   */
    public Image createImage(int width, int height)
    {
        if (m_NoRepaint)
        {
            return null;
        }
        return super.createImage(width, height);
    }

    /**
     *  A method required by the FindPanelInterface used by the main frame for
     *  defining a volume to be found.
     *  @param volRef the AbstractVolRef representing the volume to be found.
     */
    public void findVolume(AbstractVolRef volRef)
    {
        FindCriteria oldCriteria = m_FindCriteria;
        m_FindCriteria = new FindCriteria();
        m_FindCriteria.setVolumeRef(volRef);
        find(m_Parent);
        m_FindCriteria = oldCriteria;
    }

    /**
     *  A method required by the FindPanelInterface to perform the actual
     *  find operation.
     *  @param parentWindow the window to use for the positioning of the dialog.
     */
    public void find(Window parentWindow)
    {
        StorageArrayRootNode rootNode = m_LogicalViewTreeModel.getStorageArrayRootNode();
        Enumeration e = rootNode.preorderEnumeration();
        TreePath currentSelectionPath = m_LogicalViewTree.getSelectionPath();
        // variable for node found
        AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)rootNode;
        // vector to hold nodes before current selection
        Vector nodeList = new Vector();
        // variable that shows whether node was found
        boolean found = false;
        Object[] pathElement;

        if (currentSelectionPath != null)
        {
            pathElement = currentSelectionPath.getPath();
        }
        else
        {
            pathElement = (new TreePath(rootNode)).getPath();
        }
        // get the object that is the current selection
        AbstractLogicalViewTreeNode currentSelection =
               (AbstractLogicalViewTreeNode)pathElement[pathElement.length - 1];

        try
        {
            // retrieve the root node
            node = (AbstractLogicalViewTreeNode)e.nextElement();

            // while enumeration contains more elements and current selection not reached
            while (e.hasMoreElements() && node != currentSelection)
            {
                // add current node to the vector of nodes before the current selection
                nodeList.addElement(node);
                // get the next element
                node = (AbstractLogicalViewTreeNode)e.nextElement();
            }
            // add the current node to the list
            nodeList.addElement(node);

            // loop through nodes from current selection forward
            while (e.hasMoreElements())
            {
                // get next node
                node = (AbstractLogicalViewTreeNode)e.nextElement();
                // if node matches update found variable and end loop
                if (node.matchesCriteria(m_FindCriteria))
                {
                    found = true;
                    break;
                }
            }
        }
        catch (Exception exc)
        {
        }
        if (!found)
        {
            // loop through nodes before current selection
            for (int i=0; i < nodeList.size() && found ==false; i++)
            {
                // get node at i
                node = (AbstractLogicalViewTreeNode)nodeList.elementAt(i);

                // if node matches update found variable and end loop
                if (node.matchesCriteria(m_FindCriteria))
                {
                    found = true;
                    break;
                }
            }
        }
        if (!found)
        {
            // show "No object found" message
            MessagePanel errMsgPanel = new MessagePanel(
                Resource.getString("MB_NO_NODE_FOUND_TITLE"),
                Resource.getString("MB_NO_NODE_FOUND_TEXT"),
                2,
                3,
                false);
            errMsgPanel.showDialog(parentWindow, true);
        }
        else
        {
            // set the current selection
            m_LogicalViewTree.setSelectionPath(
                new TreePath(node.getPath()));
            // make the selection visible
            m_LogicalViewTree.scrollPathToVisible(
                new TreePath(node.getPath()));
        }
    }
  /**
   *  A method of the FindPanelInterface used by the main frame for defining
   *  the FindCriteria to be found.
   */
    public void setFindCriteria(FindCriteria findCriteria)
    {
        m_FindCriteria = findCriteria;
    }

  /**
   *  A method of the FindPanelInterface returning the current FindCriteria.
   */
    public FindCriteria getFindCriteria()
    {
        return m_FindCriteria;
    }

    /**
     *  A method required by the FindPanelInterface to show the appropriate
     *  Find Panel within the FindPanel
     *  @return the type of FindPanel to use for this View.
     */
    public int getFindPanelType()
    {
        return 2;
    }

    /**
     *  Posts the current selection event.
     */
    public void postCurrentSelection()
    {
        if (m_CurrentSelection != null)
        {
           postSelectionEvent(m_CurrentSelection);
        }
    }

    /**
     *  sets a flag indicating that all inactive nodes should be cleared from
     *  the tree.
     */
    public void setClearAllInactiveNodes(boolean b)
    {
        m_ClearAllInactiveNodes = b;
    }

    /**
     *  Expands the top node and every volume group that was saved as expanded
     *  in the PreferenceStore.
     */
    public void expandSavedVolumeGroups()
    {
        String volumeGroup = null;
        ArrayList previouslyExpandedNodes = readPreferenceStoreExpandedVolumeGroups();

        // always expand the top node
        if (!m_LogicalViewTree.isExpanded(0))
        {
            m_LogicalViewTree.expandRow(0);
        }

        // expand all nodes that were expanded before
        for (int k=0; k<previouslyExpandedNodes.size(); k++)
        {
            volumeGroup = (previouslyExpandedNodes.get(k)).toString();
            expandVolumeGroupNode(volumeGroup);
        }
    }

    /**
     *  Adds another listener to the ConfigurationView
     *
     *  @param l the listener to add to this panel
     */
    public void addLaunchPopupListener(LaunchPopupListener l)
    {
        if (!m_LaunchPopupListeners.contains(l))
        {
           m_LaunchPopupListeners.addElement(l);
        }
        m_PhysicalView.addPopupMenuListener(l);
    }

  /**
   *  Adds another listener to the ConfigurationView
   *
   *  @param l the listener to add to this panel
   */
    public void addSelectionListener(SelectionListener l)
    {
        if (!m_SelectionListeners.contains(l))
        {
           m_SelectionListeners.addElement(l);
        }
    }

    /**
     *  Removes a listener to the ConfigurationView
     *
     *  @param l the listener to remove from this panel
     */
    public void removeSelectionListener(SelectionListener l)
    {
        m_SelectionListeners.removeElement(l);
    }

    /**
     * <p>Based on the expanded volume groups and the expanded volume node,
     * save the state of the expansion of the tree into the Preference Store.
     */
    public void saveExpandedVolumeGroups()
    {
        writePreferenceStoreExpandedVolumeGroups(getCurrentExpandedVolumeGroups());
    }

    /**
     *  Creates the Logical Tree View and schedules its population on the
     *  AWT thread.
     */
    private void initializeTree()
    {
        // some hacks to get unknown array name to work properly in the tree
        String label = m_StorageArrayInfo.getUserAssignedLabel();
        Object[] params = {label};
        if (params[0].toString().length() < 1)
        {
            params[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayFacade, m_Parent, null);

        // populate the tree later on the AWT thread
        SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              m_LogicalViewTreeModel.populateTree(
                m_StorageArrayFacade,
                m_StorageArrayInfo,
                m_ClearAllInactiveNodes,
                m_ModifiedVolumes,
                true);
            }
          });

        m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, m_StorageArrayFacade);
        m_LogicalViewTree.setLargeModel(true);
        m_LogicalViewTree.setBackground(UIManager.getColor("window"));

        m_LogicalViewTreeListener = new LogicalViewTreeListener();
        m_LogicalViewTree.addTreeSelectionListener(m_LogicalViewTreeListener);

        m_LogicalViewTree.addMouseListener(new TreeMouseListener());
    }

    /**
     *  Creates the split pane, initializes the tree and creates the physical
     *  view panel.
     */
    private void createSplitPane()
    {
        JPanel physicalViewPanel = new JPanel();
        m_PhysicalView = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);

        m_PhysicalPanelListener = new PhysicalPanelListener();
        m_PhysicalView.addSelectionListener(m_PhysicalPanelListener);

        physicalViewPanel.setLayout(new BorderLayout());
        physicalViewPanel.setMinimumSize(new Dimension(50, 100));

        JScrollPane physicalPane = new JScrollPane(m_PhysicalView);
        physicalPane.getVerticalScrollBar().setUnitIncrement(10);
        physicalViewPanel.add("Center", physicalPane);

        initializeTree();
        m_LogicalViewPanel = new JPanel();
        m_LogicalViewPanel.setLayout(new BorderLayout());
        m_LogicalViewPanel.setMinimumSize(new Dimension(50, 100));
        m_LogicalViewPanel.add("Center", new JScrollPane(m_LogicalViewTree));

        JLabel logicalViewLabel = new WorkaroundJLabel(Resource.getString("LOGICAL_VIEW_PANEL_LABEL"));
        logicalViewLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        logicalViewLabel.setOpaque(true);
        logicalViewLabel.setBackground(UIManager.getColor("content.bkgColor"));
        m_LogicalViewPanel.add("North", logicalViewLabel);

        JLabel physicalViewLabel = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
        physicalViewLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
        physicalViewLabel.setOpaque(true);
        physicalViewLabel.setBackground(UIManager.getColor("content.bkgColor"));
        physicalViewPanel.add("North", physicalViewLabel);

        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                     m_LogicalViewPanel,
                                     physicalViewPanel);
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        m_MiddlePanel.add("Center", m_SplitPane);

        m_SplitPane.setResizeWeight(0.0);
    }



    private void updateMenusAndTreeViewText(TreePath selectedPath)
    {
        SelectionEvent slctEvent = null;
        String details = " Not a Volume";

        if (selectedPath == null)
        {
            return;
        }

        AbstractLogicalViewTreeNode slctNode = (AbstractLogicalViewTreeNode)selectedPath.getLastPathComponent();
        if (!m_LogicalViewTree.isSelectionEmpty())
        {
            slctEvent = slctNode.createSelectionEvent(m_LogicalViewTree);
        }
        if (slctEvent == null && m_IsTreeValueChanged)
        {
            m_IsTreeValueChanged=false;
            slctEvent = new SelectionEvent(m_LogicalViewTree,
                                           1000,
                                           101);
        }
        if (slctEvent != null)
        {
            if (Trace.isTracing(79))
            {
                if (slctEvent.getSelectionType() == 1)
                {
                    details = " VolumeType: " + slctEvent.getSelectedVolumeType().toString() +
                              " VolumeRoles: " + slctEvent.getSelectedVolumeRole().toString();
                }
                Trace.println(8,
                              "ConfigurationView - Posting selection event type " + slctEvent.getSelectionType() +
                              details);
            }
            postSelectionEvent(slctEvent);
        }
    }

    private void updatePhysicalViewAssociations(TreePath selectedPath)
    {
        AbstractLogicalViewTreeNode slctNode = (AbstractLogicalViewTreeNode)selectedPath.getLastPathComponent();

        m_PhysicalView.clearAllAssociations();
        m_PhysicalView.clearAllSelections();

        if (m_LogicalViewTree.isSelectionEmpty())
        {
            return;
        }

        m_PhysicalView.showAssociations(new Object[] { slctNode.getUserObject() });
    }

    private void postSelectionEvent(SelectionEvent evt)
    {
        m_CurrentSelection = evt;
        for (int x=0; x<m_SelectionListeners.size(); x++)
        {
            ((SelectionListener)m_SelectionListeners.elementAt(x)).actionPerformed(evt);
        }
    }

    private void postLaunchPopupEvent(LaunchPopupEvent evt)
    {
        for (int x=0; x<m_LaunchPopupListeners.size(); x++)
        {
            ((LaunchPopupListener)m_LaunchPopupListeners.elementAt(x)).performPopup(evt);
        }
    }

    /**
     * <p>Loops through the Tree, and returns an <code>ArrayList</code> of Strings
     * holding the names of the the Volume Groups that are expanded within the Tree.
     */
    private ArrayList getCurrentExpandedVolumeGroups()
    {
        ArrayList returnList = new ArrayList();

        int numNodes = m_LogicalViewTree.getRowCount();

        for (int t=0; t<numNodes; t++)
        {
            AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)(m_LogicalViewTree.getPathForRow(t).getLastPathComponent());

            if (node.isVolumeGroup())
            {
                if (m_LogicalViewTree.isExpanded(t))
                {
                    String volumeGroupName = ((VolumeGroupInfo)(node.getUserObject())).getUserAssignedLabel();
                    returnList.add(volumeGroupName);
                    if (Trace.isTracing(8))
                    {
                        Trace.println(8, "ConfigurationView - volumegroup is expanded. node=" + node + " volumeGroupName=" + volumeGroupName);
                    }
                }
            }
        }

        return returnList;
    }

    /**
     * <p>Writes the expanded nodes list to the PreferenceStore.
     */
    private void writePreferenceStoreExpandedVolumeGroups(ArrayList expandedNodes)
    {
        PreferenceStore.getInstance();
        PreferenceStore.putArrayPreference(m_StorageArrayInfo.getWorldWideName(),
                                           "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT",
                                           expandedNodes);
    }

    /**
     * <p>Reads the data stored in the PreferenceStore about which Volume Groups
     * were expanded in the Tree.  If the PreferenceStore has no data, a blank
     * <code>ArrayList</code> will be returned.
     */
    private ArrayList readPreferenceStoreExpandedVolumeGroups()
    {
        ArrayList returnList = null;
        Object preferenceStoreObject = null;

        PreferenceStore pstore = PreferenceStore.getInstance();

        returnList = (ArrayList)PreferenceStore.getArrayPreference(
                         m_StorageArrayInfo.getWorldWideName(),
                         "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT");
        if (returnList != null)
        {
            return returnList;
        }

        // The following code must be left intact so that old preference store entries
        // for the tree structure will not be lost in migration to a new PreferenceStore.

        String key = SamUtilities.byteToString(m_StorageArrayInfo.getWorldWideName(), false) +
                     "zaltevo.v1153api1.sam.configuration.ConfigurationView_TREE_STRUCT";
        preferenceStoreObject = pstore.get(key);
        if (preferenceStoreObject != null)
        {
            pstore.remove(key);
            return (ArrayList)preferenceStoreObject;
        }
        // End of old code that needs to remain.

        if (Trace.isTracing(8))
        {
            Trace.println(8, "ConfigurationView - PreferenceStore Read returns null.");
        }
        return new ArrayList();  // Return a blank ArrayList
    }

    /**
     * <p>If given volume group is found within the tree, it is completely expanded.
     * @param volumeGroupName - the name of the volume group whose node you wish
     *                          to be expanded
     */
    private void expandVolumeGroupNode(String volumeGroupName)
    {
        StorageArrayRootNode topNode = m_LogicalViewTreeModel.getStorageArrayRootNode();

        Enumeration nodeEnumeration;
        AbstractLogicalViewTreeNode volumeGroupNode = null;

        Object containerToMatch = null;

        nodeEnumeration = topNode.children();
        volumeGroupNode = (AbstractLogicalViewTreeNode)topNode;

        while(nodeEnumeration.hasMoreElements())
        {
            volumeGroupNode = (AbstractLogicalViewTreeNode)nodeEnumeration.nextElement();

            if (volumeGroupNode.isVolumeGroup())
            {
                containerToMatch = volumeGroupNode.getUserObject();
                if (((VolumeGroupInfo)containerToMatch).getUserAssignedLabel().equals(volumeGroupName))
                {
                    expandNode(volumeGroupNode);
                    return;
                }
            }
        }
        // If this stage is reached, did not find volume group node
        if (Trace.isTracing(8))
        {
            Trace.println(8,
                          "ConfigurationView - Error. Cannot expand volume group node with Name=" + volumeGroupName);
        }
    }

    private void expandNode(AbstractLogicalViewTreeNode nodeToExpand)
    {
        TreePath path;

        // Expand tree
        if (!m_LogicalViewTree.isExpanded(0))
        {
            m_LogicalViewTree.expandRow(0);
        }

        AbstractLogicalViewTreeNode volumeTypeNodeToExpand =
            (AbstractLogicalViewTreeNode)nodeToExpand.getFirstChild();
        if (volumeTypeNodeToExpand != null)
        {
            if (Trace.isTracing(8))
            {
                Trace.println(8,
                              "ConfigurationView - Expanding node: " + nodeToExpand);
            }
            path = new TreePath(m_LogicalViewTreeModel.getPathToRoot(volumeTypeNodeToExpand));
            m_LogicalViewTree.makeVisible(path);
        }
        else
        {
            if (Trace.isTracing(8))
            {
                Trace.println(8,
                              "ConfigurationView - Cannot expand node (no child): " + nodeToExpand);
            }
        }
    }

    private int getLongestNodeLength()
    {
        final int NO_MAX_VALUE = -1;
        int maxX = NO_MAX_VALUE;
        AbstractLogicalViewTreeNode node = null;
        TreePath treePath;
        TreeNode[] nodePath;
        Enumeration nodeEnumeration;
        AbstractLogicalViewTreeNode topNode = (AbstractLogicalViewTreeNode)m_LogicalViewTreeModel.getRoot();

        nodeEnumeration = topNode.postorderEnumeration();

        while(nodeEnumeration.hasMoreElements())
        {
            node = (AbstractLogicalViewTreeNode)nodeEnumeration.nextElement();

            nodePath = m_LogicalViewTreeModel.getPathToRoot(node);
            treePath = new TreePath(nodePath);

            Rectangle pathBounds = m_LogicalViewTree.getPathBounds(treePath);

            // PathBounds is null, if a node and it's parent have not been expanded yet
            if (pathBounds == null)
            {
                continue;
            }

            // keep the rightmost edge of any visible node
            maxX = Math.max(maxX, (int)(pathBounds.getX() + pathBounds.getWidth()));
        }
        return maxX;
    }

    /**
     *  Describes the Physical Panel Listener - notifies
     *  observers of selections within the physical panel.
     */
    class PhysicalPanelListener implements SelectionListener
    {
        /**
         *  Performs the action when a selection event has been detected.
         */
        public void actionPerformed(SelectionEvent evt)
        {

            if (evt.getSelectionType() != 1000)
            {
                m_LogicalViewTree.clearSelection();
                postSelectionEvent(evt);
            }
        }
    }

    class LogicalViewTreeListener implements TreeSelectionListener
    {
        public LogicalViewTreeListener()
        {
        }

        public void valueChanged(TreeSelectionEvent e)
        {
            m_IsTreeValueChanged = true;

            Enumeration enume = m_LogicalViewTreeModel.getStorageArrayRootNode().breadthFirstEnumeration();
            AbstractLogicalViewTreeNode node = null;
            while (enume.hasMoreElements())
            {
                node = (AbstractLogicalViewTreeNode)enume.nextElement();
                if (node.isAssociated())
                {
                    node.setAssociated(false);
                    m_LogicalViewTreeModel.nodeChanged(node);
                    break;
                }
            }

            m_SelectedTreePath = e.getPath();
            if (m_SelectedTreePath != null)
            {
                m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
                if (e.isAddedPath(m_SelectedTreePath))
                {
                    // Clear any selections within the physical view
                    m_PhysicalView.postNothingSelectedSelectionEvent();
                }
            }

            // change the menus and other view notifications
            updateMenusAndTreeViewText(m_SelectedTreePath);

            // this must happen after the updateMenusAndTreeViewText above
            updatePhysicalViewAssociations(m_SelectedTreePath);

            // reset the popup menu if it happens to be showing
            LaunchPopupEvent evt = new LaunchPopupEvent(m_LogicalViewTree,
                                                        0, 0,
                                                        -1);
            postLaunchPopupEvent(evt);
        }
    }

    class TreeMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent e)
        {
            TreePath mouseOverPath = null;
            if (!e.isPopupTrigger())
            {
                return;
            }
            mouseOverPath = m_LogicalViewTree.getPathForLocation(e.getX(), e.getY());
            if (mouseOverPath == null)
            {
                return;
            }
            // make the selected path this path
            m_LogicalViewTree.setSelectionPath(mouseOverPath);

            // fire off the popup menu event
            AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)mouseOverPath.getLastPathComponent();
            if (!(node.getPopupEventType() == -1))
            {
                LaunchPopupEvent evt = new LaunchPopupEvent(m_LogicalViewTree,
                                            e.getX(), e.getY(),
                                            node.getPopupEventType());
                postLaunchPopupEvent(evt);
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            this.mousePressed(e);
        }
    }

}
