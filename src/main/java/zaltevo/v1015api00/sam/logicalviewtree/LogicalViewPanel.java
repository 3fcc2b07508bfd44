package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeModification;
import zaltevo.v1015api00.sam.util.FindCriteria;
import zaltevo.v1015api00.symbol.AbstractVolRef;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class LogicalViewPanel extends JPanel implements UserInterfaceConstants {

    /**
    * Static variables that tell how the tree is populated.
    */
    static final int SHOW_ONLY_ENABLED_SNAPSHOTS    = 0;
    static final int SHOW_ONLY_SNAPSHOTS            = 1;
    static final int SHOW_NO_UNCONFIGURED_CAPACITY  = 2;
    static final int SHOW_ALL                       = 3;
    static final int SHOW_NO_FREE_CAPACITY          = 4;
    static final int SHOW_SPECIFIED_VOLUME_GROUPS   = 5;// volume groups passed into the LogicalViewModel are the
                                                        // ones to be displayed in the tree

    /**
    * The minimum row count for the
    * Scroll Pane that contains our JTree.
    */
    static final int MINIMUM_ROW_COUNT = 3;


    /**
    * This is added in to the minimum sized JScrollPane
    * to give it a little extra space so that scroll bars
    * do not show up (for a three-row JScrollPane they
    * usually do appear without this extra space).
    */
    static final int ROW_HEIGHT_PADDING = 2;


    // true if the root is shown in the logical view tree panel
    private boolean m_IsRootNodeIncluded;

    //True if the parent of the unconfigured storage nodes will be included in
    //the tree.
    private boolean m_IsUnconfiguredOrgNodeIncluded;

    //The first time the tree is initialized we need to do some special things
    private boolean m_IsFirstTimeDisplayingTree = true;


    //True if we want to clear out all the nodes that were tick marked as inactive.
    //This tells the LogicalViewTreeModel to totally clear all nodes that are flagged
    //inactive during the next populateTree() call.  After that populateTree() call is made,
    //we set this value back to false.
    private boolean m_ClearAllInactiveNodes = false;

    //The model of the storage array.
    private StorageArrayFacade m_StorageArrayFacade;

    //The info for the storage array.
    private StorageArrayInfo m_StorageArrayInfo;

    //This is the tree is what the user sees.
    LogicalViewTree m_LogicalViewTree;

    //This is the model of the tree that maps the storage array to a tree structure
    private LogicalViewTreeModel m_LogicalViewTreeModel;

    //This is the scroll pane that scrolls the tree.
    private JScrollPane m_LogicalViewTreeScrollPane;

    //This is the list of volume groups to display in the logical view tree.
    //This is used when the logical view tree is populated with specified volume groups.
    private VolumeGroupInfo[] m_SpecifiedVolumeGroups;

    //This is a label that may optionally go above the tree.
    private JLabel m_Label;

    public LogicalViewPanel(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            boolean createUnconfiguredNode,
                            boolean showRootNode) {
        this(savi, treeSelectionListener, keyListener, mouseListener, null, createUnconfiguredNode, showRootNode);
    }

    public LogicalViewPanel(StorageArrayFacade savi,
                            JLabel label,
                            boolean createUnconfiguredNode,
                            boolean showRootNode) {
        this(savi, null, null, null, label, createUnconfiguredNode, showRootNode);
    }

    /**
    * Allows you to pass in the volume groups for which you want the tree to show.
    * @param specifiedVolumeGroups the specified volume groups that the logical view should display.  A null
    * value is treated as an empty list.
    */
    public LogicalViewPanel(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean createUnconfiguredNode,
                            boolean showRootNode,
                            VolumeGroupInfo[] specifiedVolumeGroups) {
        this(savi, treeSelectionListener, keyListener, mouseListener, label,
             createUnconfiguredNode, showRootNode, SHOW_SPECIFIED_VOLUME_GROUPS,
             specifiedVolumeGroups);
    }

    /**
    * Creates a panel whose tree shows all nodes.
    */
    public LogicalViewPanel(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean createUnconfiguredNode,
                            boolean showRootNode) {
        this(savi, treeSelectionListener, keyListener, mouseListener, label,
             createUnconfiguredNode, showRootNode, SHOW_ALL);
    }

    private LogicalViewPanel(StorageArrayFacade savi,
                             TreeSelectionListener treeSelectionListener,
                             KeyListener keyListener,
                             MouseListener mouseListener,
                             JLabel label,
                             boolean createUnconfiguredNode,
                             boolean showRootNode,
                             int populationStyle) {
        this(savi, treeSelectionListener, keyListener, mouseListener, label,
             createUnconfiguredNode, showRootNode, populationStyle, null);
    }

    private LogicalViewPanel(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean createUnconfiguredNode,
                            boolean showRootNode,
                            int populationStyle,
                            VolumeGroupInfo[] specifiedVolumeGroups) {
        m_StorageArrayFacade = savi;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_IsUnconfiguredOrgNodeIncluded = createUnconfiguredNode;
        m_IsRootNodeIncluded = showRootNode;
        m_SpecifiedVolumeGroups = specifiedVolumeGroups;

        if(m_SpecifiedVolumeGroups == null){
            m_SpecifiedVolumeGroups = new VolumeGroupInfo[0];
        }

        initializePanel(treeSelectionListener, keyListener, mouseListener, label, populationStyle);
    }

    /**
    * This is a specialized instantiation in which unconfigured capacity is not shown
    * in the logical view.
    */
    public static LogicalViewPanel createLogicalViewPanelNoUnconfiguredNodes(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean showRootNode) {
        return new LogicalViewPanel(savi, treeSelectionListener, keyListener, mouseListener,
                                    label, false, showRootNode, SHOW_NO_UNCONFIGURED_CAPACITY);
    }

    /**
    * This is a specialized instantiation in which free capacity is not shown
    * in the logical view tree.
    */
    public static LogicalViewPanel createLogicalViewPanelNoFreeCapacity(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean showRootNode) {
        return new LogicalViewPanel(savi, treeSelectionListener, keyListener, mouseListener,
                                    label, false, showRootNode, SHOW_NO_FREE_CAPACITY);
    }

    /**
    * This is a specialized instantiation.  It will only show either volumes and volume groups
    * that can have snapshots. (this includes Snapshot Repositories)
    * @param onlySnapshots - shows only nodes that can be the source for snapshots
    */
    public static LogicalViewPanel createWithSnapshotNodesOnly(StorageArrayFacade savi,
                            TreeSelectionListener treeSelectionListener,
                            KeyListener keyListener,
                            MouseListener mouseListener,
                            JLabel label,
                            boolean showRootNode,
						 	boolean onlySnapshots) {
        return new LogicalViewPanel(savi, treeSelectionListener, keyListener, mouseListener,
                                    label, false, showRootNode,
						 		    onlySnapshots ? SHOW_ONLY_SNAPSHOTS : SHOW_ONLY_ENABLED_SNAPSHOTS);
    }



    public void expandAll() {
        //making sure all nodes are expanded
        expandChildNodes((DefaultMutableTreeNode) m_LogicalViewTree.getModel().getRoot());
        m_LogicalViewTree.scrollRowToVisible(0);
    }

    /**
     * Iterates the tree depth-first and selects the first leaf node.
     */
    public void selectFirstLeafNode() {

        Enumeration nodes = ((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot()).depthFirstEnumeration();

        while(nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();

            if(node.isLeaf()) {
                m_LogicalViewTree.setSelectionPath(new TreePath(node.getPath()));
                break;
            }
        }
    }



    /**
    * This gets the selected object, or null if nothing is selected.
    */
    public AbstractLogicalViewTreeNode getSelectedObject() {
        AbstractLogicalViewTreeNode toReturn = null;
        TreePath tp = m_LogicalViewTree.getSelectionPath();
        if(tp != null){
            toReturn = (AbstractLogicalViewTreeNode)tp.getLastPathComponent();
        }
        return toReturn;
    }


    /**
    * Expands the specified node.
    */
    public void expandNode(AbstractLogicalViewTreeNode node) {
        AbstractLogicalViewTreeNode childNode = (AbstractLogicalViewTreeNode)node.getFirstChild();

        if(childNode != null){
            if(Trace.isTracing(8)){
                Trace.println(8, "ConfigurationView - Expanding node: " +
                              node);
            }
            if(!m_LogicalViewTree.isExpanded(0)){
                m_LogicalViewTree.expandRow(0);
            }
            TreePath tp = new TreePath(m_LogicalViewTreeModel.getPathToRoot(childNode));
            m_LogicalViewTree.makeVisible(tp);
        } else if(Trace.isTracing(8)){
            Trace.println(8, "ConfigurationView - Cannot expand node (no child): " +
                          node);
        }
    }


    /**
    * For each string in the arraylist, this method will get the node in the tree who has been assigned that name
    * and expands it.
    */
    public void expandVolumeGroupNodes(ArrayList volumeGroupNames) {
        //we want to loop through all the volume groups that were previously expanded
        //and check if any of them have the same user assigned label, if they do
        //expand the associated volume group node.
        for(int i = 0; i < volumeGroupNames.size(); i++){
            expandVolumeGroupNode((String)volumeGroupNames.get(i));
        }

        //make sure the first row of the tree is expanded
        if(!m_LogicalViewTree.isExpanded(0)){
            m_LogicalViewTree.expandRow(0);
        }
    }

    /**
    * This goes through each Node in the JTree looking for volume groups nodes that are expanded, and if they
    * are put their user assigned label into an ArrayList -- this ArrayList is returned
    */
    public ArrayList getCurrentExpandedVolumeGroups() {
        ArrayList expandedNodes = new ArrayList();
        AbstractLogicalViewTreeNode node;
        TreePath tp;
        int rowCount = m_LogicalViewTree.getRowCount();
        for(int i = 0; i < rowCount; i++){
            tp = m_LogicalViewTree.getPathForRow(i);
            node = (AbstractLogicalViewTreeNode)tp.getLastPathComponent();
            if(node.isVolumeGroup() && m_LogicalViewTree.isExpanded(i)){
                String currentVolumeGroupName = ( (VolumeGroupNode)node).getUserAssignedLabel();
                expandedNodes.add(currentVolumeGroupName);
                if(Trace.isTracing(8)){
                    Trace.println(8, "ConfigurationView - volumegroup is expanded. node=" + node +
                                  " userAssignedLabel=" + currentVolumeGroupName);
                }
            }
        }

        return expandedNodes;
    }


    /**
    * This will notify listeners of the JTreeModel that the given node in the tree has changed.
    */
    public void nodeChanged(AbstractLogicalViewTreeNode node) {
        m_LogicalViewTreeModel.nodeChanged(node);
    }

    /**
     * Repopulates the tree from the given storage array info.  The first time the tree is displayed the
     * volume groups with the given names are expanded; afterwards the parents of new children are expanded.
     */
    public void notify(StorageArrayInfo storageArrayInfo, VolumeModification modifications[], ArrayList expandedVolumeGroupNames) {
        AbstractLogicalViewTreeNode selectedNode = getSelectedObject();
        m_StorageArrayInfo = storageArrayInfo;
        try {
            m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, m_ClearAllInactiveNodes,
                                                modifications, m_IsFirstTimeDisplayingTree);
            m_ClearAllInactiveNodes = false;

            //the previously selected node is no longer in the tree, so select the first row
            if(m_LogicalViewTreeModel.getPathToRoot(selectedNode) == null){
                m_LogicalViewTree.setSelectionRow(0);
            }

            if(m_IsFirstTimeDisplayingTree){
                m_IsFirstTimeDisplayingTree = false;
                expandVolumeGroupNodes(expandedVolumeGroupNames);
            } else {
                Vector parents = (Vector) m_LogicalViewTreeModel.getParentsOfNewChildren();
                for(Object parent : parents){
                    expandNode((AbstractLogicalViewTreeNode) parent);
                }
            }
        } catch (Exception e) {
            Trace.println(8, "LogicalViewPanel - Got an exception updating the logical view tree");
            Trace.printStackTrace(8, e);
        }
    }

    /**
     * This is used when we do not have an ArrayList of expanded volume groups passed in.  An empty list
     * and no volume modifications are passed on to the other notify method.
     */
    public void notify (StorageArrayInfo storageArrayInfo) {
        notify(storageArrayInfo, null, new ArrayList());
    }

    /**
    * Sets the boolean that tells the LogicalViewTreeModel whether to totally clear out all the inactive nodes
    * during the next populateTree() operation.  The value is set back to false
    * after the next populateTree() operation.
    */
    public void setClearAllInactiveNodes(boolean toClearInactiveNodes){
        m_ClearAllInactiveNodes = toClearInactiveNodes;
    }

    /**
    * This will tell the underlying tree of the JPanel to add this MouseListener.  This goes straight
    * to the tree and adds it, so that it isn't just listening to events on the panel :).
    */
    public void setMouseListener(MouseListener mouseListener) {
        m_LogicalViewTree.addMouseListener(mouseListener);
    }

    /**
    * This will set the selection listener for the tree (JTree) in the logical view tree.
    */
    public void setTreeSelectionListener(TreeSelectionListener treeSelectionListener) {
        m_LogicalViewTree.addTreeSelectionListener(treeSelectionListener);
    }


    /**
    * This will set the selected row in the JTree.
    */
    public void setSelectedRow(int row) {
        m_LogicalViewTree.setSelectionRow(row);
    }

    /**
    * This will add the key listener to the JTree.
    */
    public void setKeyListener(KeyListener keyListener) {
        m_LogicalViewTree.addKeyListener(keyListener);
    }

    /**
    * Requests the focus for the tree
    */
    public void requestFocus() {
        m_LogicalViewTree.requestFocus();
    }

    /**
    * This selects the specified volume in the tree and returns a boolean indicating whether or
    * not it was found in the tree.
    */
    public boolean selectVolume(AbstractVolRef volumeRef) {
        boolean found = false;
        StorageArrayRootNode rootNode = m_LogicalViewTreeModel.getStorageArrayRootNode();

        Enumeration preorderEnum = rootNode.preorderEnumeration();
        TreePath selectionPath = m_LogicalViewTree.getSelectionPath();
        AbstractLogicalViewTreeNode nextNode = rootNode;
        Object [] pathObjects = null;
        Vector alreadyChecked = new Vector();
        FindCriteria volumeRefCriteria = new FindCriteria();
        volumeRefCriteria.setVolumeRef(volumeRef);


        if(selectionPath != null){
            pathObjects = selectionPath.getPath();
        } else {
            TreePath rootPath = new TreePath(rootNode);
            pathObjects = new Object[1];
            pathObjects[0] = rootNode;
        }

        //to find last node
        AbstractLogicalViewTreeNode lastNode =
            (AbstractLogicalViewTreeNode)pathObjects[pathObjects.length-1];


        //search starts after the selected node and wraps around to the nodes before it

        try {
            //to get nextNode at first step through
            nextNode = (AbstractLogicalViewTreeNode)preorderEnum.nextElement();
            while(preorderEnum.hasMoreElements() && nextNode != lastNode) {
                alreadyChecked.addElement(nextNode);
                nextNode = (AbstractLogicalViewTreeNode)preorderEnum.nextElement();
            }

            //we need to add on the last node once its been found.
            alreadyChecked.addElement(nextNode);

            while(preorderEnum.hasMoreElements() && !found){
                nextNode = (AbstractLogicalViewTreeNode) preorderEnum.nextElement();
                if(nextNode.matchesCriteria(volumeRefCriteria)){
                    found = true;
                }
            }
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "selectVolume in the LogicalViewPanel attempted to get an enumeration with no more elements");
            }
        }

        for(int i = 0; i < alreadyChecked.size() && !found; i++){
            nextNode = (AbstractLogicalViewTreeNode)alreadyChecked.elementAt(i);
            if(nextNode.matchesCriteria(volumeRefCriteria)){
                found = true;
                break;
            }
        }


        if(!found){
            return false;
        }

        TreePath nodePath = new TreePath(nextNode.getPath());
        m_LogicalViewTree.setSelectionPath(nodePath);
        m_LogicalViewTree.scrollPathToVisible(new TreePath(nextNode.getPath()));

        return true;
    }

    /**
    * This will dictate whether or not the tree is enabled.  (We do not want the user to be
    * able to do anything with the tree when a request is being processed because it is possible
    * that the tree will update and throw exceptions because it will be out of synch.)
    */
    public void setEnabled(boolean enabled) {
        m_LogicalViewTree.setEnabled(enabled);
        m_LogicalViewTreeScrollPane.getHorizontalScrollBar().setEnabled(enabled);
        m_LogicalViewTreeScrollPane.getVerticalScrollBar().setEnabled(enabled);
        if(m_Label != null){
            m_Label.setEnabled(enabled);
        }

        super.setEnabled(enabled);
    }


    /**
    * This will return an object that tells which rows in the tree are selected
    */
    public int[] getSelectedRows() {
        return m_LogicalViewTree.getSelectionRows();
    }


    /**
    * This is to tell the tree to clean up after itself.
    */
    public void dispose(){
        m_LogicalViewTree.dispose();

        javax.swing.event.TreeSelectionListener[] listenerArray = m_LogicalViewTree.getTreeSelectionListeners();
        for(int i = 0; i < listenerArray.length; i++){
            m_LogicalViewTree.removeTreeSelectionListener(listenerArray[i]);
        }

    }


    /**
    * Expands the given node and all of its descendants.
    */
    private void expandChildNodes(DefaultMutableTreeNode node) {
        TreePath tp = new TreePath(node.getPath());
        m_LogicalViewTree.expandPath(tp);
        for(int i = 0; i < node.getChildCount(); i++){
            expandChildNodes((DefaultMutableTreeNode) node.getChildAt(i));
        }
    }

    /**
    * This method expands the node with the associated user assigned label.
    */
    private void expandVolumeGroupNode(String userAssignedLabel) {
        StorageArrayRootNode rootNode = (StorageArrayRootNode) m_LogicalViewTreeModel.getStorageArrayRootNode();
        Enumeration childNodes = rootNode.children();
        DefaultMutableTreeNode lastNode = rootNode;
        AbstractLogicalViewTreeNode tempNode = null;

        while(childNodes.hasMoreElements()){
            tempNode = (AbstractLogicalViewTreeNode)childNodes.nextElement();
            if(tempNode.isVolumeGroup() && ((VolumeGroupNode)tempNode).getUserAssignedLabel().equalsIgnoreCase(userAssignedLabel)){
                expandNode(tempNode);
                return;
            }
        }

        if (Trace.isTracing(8)) {
            Trace.println(8, "ConfigurationView - Error. Cannot expand volume group node with label=" +
                          userAssignedLabel);
        }
    }

    /**
    * This initializes the panel.
    * @param treeSelectionListener this is the JTreeSelectionListener to listen to tree selection events
    * @param keyListener this is the key listener to tell when user enter is pressed
    * @param mouseListener this is the mouse listener to tell when a user double clicks on the tree
    * @param label - an optional label to appear in the JPanel above the tree.
    */
    private void initializePanel(TreeSelectionListener treeSelectionListener,
                                 KeyListener keyListener,
                                 MouseListener mouseListener,
                                 JLabel label,
                                 int populationStyle) {
        GridBagConstraints gbc = new GridBagConstraints();

        // the label
        m_Label = label;

        initializeTree(treeSelectionListener, keyListener, mouseListener, populationStyle);

        this.setLayout(new GridBagLayout());
        this.setOpaque(false);

        //creating a scroll pane that the JTree will be contained in
        m_LogicalViewTreeScrollPane = new JScrollPane(m_LogicalViewTree);

        // add the scroll pane
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        this.add(m_LogicalViewTreeScrollPane, gbc);

        // set the minimum size of the scroll pane
        m_LogicalViewTreeScrollPane.setMinimumSize(new Dimension(m_LogicalViewTree.getMinimumSize().width,
                (MINIMUM_ROW_COUNT * m_LogicalViewTree.getRowHeight()) + ROW_HEIGHT_PADDING));

        if(m_Label!=null)
        {
            // add the label above the tree
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            m_Label.setOpaque(false);
            m_Label.setLabelFor(m_LogicalViewTree);
            m_Label.setBorder(new EmptyBorder(0, 0, 6, 0));
            this.add(m_Label, gbc);
        }

        // add a focus listener to the tree so that the tree will select the first row
        // if no other row is selected when the tree gets screen focus
        m_LogicalViewTree.addFocusListener(
            new FocusAdapter() {
                public void focusGained(FocusEvent fe) {
                    super.focusGained(fe);
                    if(m_LogicalViewTree.getSelectionCount()==0) {
                        m_LogicalViewTree.setSelectionRow(0);
                    }
                }
            }
        );
    }

    /**
    * This initializes whatever is needed to set up the logical view tree.
    * @param treeSelectionListener this is the JTreeSelectionListener to listen to tree selection events
    * @param keyListener this is the key listener to tell when user enter is pressed
    * @param mouseListener this is the mouse listener to tell when a user double clicks on the tree
    */
    private void initializeTree(TreeSelectionListener treeSelectionListener,
                                KeyListener keyListener,
                                MouseListener mouseListener,
                                int populationStyle) {
        VolumeModification volumeModifications[] = new VolumeModification[0];
        if(populationStyle == SHOW_SPECIFIED_VOLUME_GROUPS){
            m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayInfo, m_IsUnconfiguredOrgNodeIncluded, m_SpecifiedVolumeGroups);
        } else {
            m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayInfo, m_IsUnconfiguredOrgNodeIncluded, populationStyle);
        }

        m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, false, volumeModifications, true);
        m_IsFirstTimeDisplayingTree = false;
        m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, m_StorageArrayFacade, m_IsRootNodeIncluded);
        m_LogicalViewTree.setLargeModel(true);

        m_LogicalViewTree.setBackground(UIManager.getColor("window"));

        //addings the listeners to the tree
        m_LogicalViewTree.addTreeSelectionListener(treeSelectionListener);
        m_LogicalViewTree.addKeyListener(keyListener);
        m_LogicalViewTree.addMouseListener(mouseListener);

    }
}
