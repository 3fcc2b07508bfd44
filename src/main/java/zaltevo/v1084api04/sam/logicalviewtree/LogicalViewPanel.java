/*
 * Shows a storage array's logical configuration as a scrollable tree, with an optional label above
 * it. Construction reads the array info from the facade and builds a LogicalViewTreeModel filtered
 * by one of the SHOW_* modes. It then populates the model once and wraps a LogicalViewTree in a
 * scroll pane laid out with GridBagLayout. Later refreshes come in through notify, which
 * repopulates the model, restores a valid selection and expands either named volume groups or the
 * parents of newly added nodes. The selection, expansion and search helpers all work on the same
 * model and tree, so they assume construction has finished.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeModification;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class LogicalViewPanel extends JPanel implements UserInterfaceConstants
{           
    /**
     * Show modes handed to LogicalViewTreeModel, which decides what each one filters out; the
     * public factories each pick one, and the public constructor uses SHOW_ALL.
     */
    static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
    static final int SHOW_ONLY_SNAPSHOTS         = 1;
    static final int SHOW_NO_UNCONFIGURED_CAPACITY          = 2;
    static final int SHOW_ALL                    = 3;
    static final int SHOW_NO_FREE_CAPACITY = 4;

    /**
     * Together these set the scroll pane's minimum height to three tree rows plus two pixels, e.g.
     * 3 * 16 + 2 = 50 for a 16-pixel row height.
     */
    static final int MINIMUM_ROW_COUNT = 3;
    static final int ROW_HEIGHT_PADDING = 2;

    private boolean                    m_IsRootNodeIncluded;
    private boolean                    m_IsUnconfiguredOrgNodeIncluded;
    /**
     * Passed to populateTree as its first-time flag; initializeTree sets it to false after the
     * initial population, and notify reads it to choose between expanding named volume groups and
     * expanding parents of new children.
     */
    private boolean                    m_IsFirstTimeDisplayingTree = true;
    /**
     * One-shot flag forwarded to populateTree on the next notify and reset right after a
     * successful population, so setClearAllInactiveNodes(true) affects only one refresh.
     */
    private boolean                    m_ClearAllInactiveNodes     = false;
    private StorageArrayFacade         m_StorageArrayFacade;
    private StorageArrayInfo           m_StorageArrayInfo;
    private LogicalViewTree            m_LogicalViewTree;
    private LogicalViewTreeModel       m_LogicalViewTreeModel;
    private JScrollPane                m_LogicalViewTreeScrollPane;
    /**
     * Never null after construction, because a null argument is replaced by an empty array.
     */
    private VolumeGroupInfo[]          m_SpecifiedVolumeGroups;
    private JLabel                     m_Label;

    /**
     * Public entry point that shows everything and passes no volume group list.
     */
    public LogicalViewPanel(StorageArrayFacade storageArrayFacade, TreeSelectionListener treeSelectionListener,
                KeyListener keyListener, MouseListener mouseListener, JLabel tlabel,
                boolean isUnconfiguredOrgNodeIncluded, boolean isRootNodeIncluded)
    {
        this(storageArrayFacade, treeSelectionListener, keyListener, mouseListener, tlabel, isUnconfiguredOrgNodeIncluded,
                        isRootNodeIncluded, SHOW_ALL, null);
    }

    private LogicalViewPanel(StorageArrayFacade storageArrayFacade, TreeSelectionListener treeSelectionListener, 
                KeyListener keyListener, MouseListener mouseListener, JLabel tlabel, boolean isUnconfiguredOrgNodeIncluded, 
                boolean isRootNodeIncluded, int showSelection)
    {
        this(storageArrayFacade, treeSelectionListener, keyListener, mouseListener, tlabel, isUnconfiguredOrgNodeIncluded, 
                        isRootNodeIncluded, showSelection, null);
    }
    
    /**
     * Every other constructor delegates here. The facade must be non-null because its array info
     * is read at once, and the fields must be set before initializePanel because initializeTree
     * reads them to build the model and the tree.
     */
    private LogicalViewPanel(StorageArrayFacade storageArrayFacade, TreeSelectionListener treeSelectionListener, KeyListener keyListener,
                MouseListener mouseListener, JLabel tlabel, boolean isUnconfiguredOrgNodeIncluded,
                boolean isRootNodeIncluded, int showSelection, VolumeGroupInfo[] specifiedVolumeGroups)
    {
        //
        // Store away whether or not we should include Organization nodes for
        // unconfigured capacity and whether or not we should include a Root
        // node (used with storage array subpanel).
        //
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_IsUnconfiguredOrgNodeIncluded = isUnconfiguredOrgNodeIncluded;
        m_IsRootNodeIncluded = isRootNodeIncluded;
        m_SpecifiedVolumeGroups = specifiedVolumeGroups;
        
        if (m_SpecifiedVolumeGroups == null)
        {
            m_SpecifiedVolumeGroups = new VolumeGroupInfo[0]; 
        }

        initializePanel(treeSelectionListener, keyListener, mouseListener, tlabel, showSelection );
    }
    
    /**
     * Factory that leaves out the unconfigured organization nodes and uses the
     * SHOW_NO_UNCONFIGURED_CAPACITY filter.
     */
    public static LogicalViewPanel createLogicalViewPanelNoUnconfiguredNodes (StorageArrayFacade storageArrayFacade, 
                    TreeSelectionListener treeSelectionListener,
                    KeyListener keyListener, MouseListener mouseListener, JLabel tlabel, boolean isRootNodeIncluded)
    {
        return new LogicalViewPanel( storageArrayFacade, treeSelectionListener, keyListener, mouseListener, tlabel, 
                false, isRootNodeIncluded, SHOW_NO_UNCONFIGURED_CAPACITY );
    }
    
    /**
     * Factory that leaves out the unconfigured organization nodes and uses the
     * SHOW_NO_FREE_CAPACITY filter.
     */
    public static LogicalViewPanel createLogicalViewPanelNoFreeCapacity (StorageArrayFacade storageArrayFacade, 
                    TreeSelectionListener treeSelectionListener, KeyListener keyListener, MouseListener mouseListener, 
                    JLabel tlabel, boolean isRootNodeIncluded )
    {
        return new LogicalViewPanel( storageArrayFacade, treeSelectionListener, keyListener, mouseListener, tlabel, 
                false, isRootNodeIncluded, SHOW_NO_FREE_CAPACITY );

    }
    
    /**
     * allSnapshots set to true selects SHOW_ONLY_SNAPSHOTS; set to false, it selects
     * SHOW_ONLY_ENABLED_SNAPSHOTS.
     */
    public static LogicalViewPanel createWithSnapshotNodesOnly( StorageArrayFacade storageArrayFacade,
                TreeSelectionListener tlistener, KeyListener keyListener, MouseListener mouselistener, JLabel tlabel,
                boolean isRootNodeIncluded, boolean allSnapshots)
    {
        //
        //Create configuration tree without unconfigured nodes for snapshot wizards
        //
        return new LogicalViewPanel(storageArrayFacade, tlistener, keyListener, mouselistener, tlabel, false, isRootNodeIncluded, 
                                allSnapshots ? SHOW_ONLY_SNAPSHOTS : SHOW_ONLY_ENABLED_SNAPSHOTS );
    }
    
    /**
     * Recurses from the model root through expandChildNodes, then scrolls back to row 0 so the
     * view does not stay wherever the expansion left it.
     */
    public void expandAll()
    {
        //
        // Expand all levels of the tree
        //
        expandChildNodes((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot());
        
        //
        // Reset scrolling area to top
        //
        m_LogicalViewTree.scrollRowToVisible(0);
    }

    public void selectFirstLeafNode()
    {
        DefaultMutableTreeNode rootNode;
        //
        // Get the root node
        //
        rootNode = (DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot();

        //
        // Enumerate through the children nodes.
        //
        Enumeration e = rootNode.depthFirstEnumeration();
        // depthFirstEnumeration visits children before their parent, so the first leaf it yields
        // is the deepest leftmost one; for root R with children A (holding A1) and B, A1 is
        // selected. If the root has no children, the root itself is a leaf and gets selected.
        while(e.hasMoreElements())
        {
            DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode)e.nextElement();

            //
            // If we found the first leaf node, select it.
            //
            if(nextNode.isLeaf())
            {
                m_LogicalViewTree.setSelectionPath(new TreePath(nextNode.getPath()));
                return;
            }
        }
    }

    /**
     * Get the currently selected object.
     */
    public AbstractLogicalViewTreeNode getSelectedObject()
    {
        //
        // Get the current selection path.
        //
        TreePath selectionPath = m_LogicalViewTree.getSelectionPath();
        
        //
        // Return the last component in the treePath.
        //
        if(selectionPath != null)
            return (AbstractLogicalViewTreeNode)selectionPath.getLastPathComponent();
        else
            return null;
    }
    
    /**
     * A JTree cannot show a node as expanded by path alone while it has no visible children, so
     * this makes the node's first child visible instead, which opens the node and every ancestor.
     */
    public void expandNode(AbstractLogicalViewTreeNode node)
    {
        TreePath path = null;
        AbstractLogicalViewTreeNode childNode = (AbstractLogicalViewTreeNode)node.getFirstChild();
       
        if(childNode != null)
        {
            Trace.println(8, Level.WARNING, "ConfigurationView - Expanding node: " + node);
            // Row 0 is the top visible row: the root when it is shown, otherwise the first
            // top-level node. It is opened first so the top level is expanded too.
            if(!m_LogicalViewTree.isExpanded(0))
                m_LogicalViewTree.expandRow(0);
            
            path = new TreePath(m_LogicalViewTreeModel.getPathToRoot(childNode));
            m_LogicalViewTree.makeVisible(path);
        }
        else
            Trace.println(8, Level.WARNING, "ConfigurationView - Cannot expand node (no child): " + node);
    }
    
    /**
     * Each name is matched against volume group labels, ignoring case, by expandVolumeGroupNode; a
     * name with no match is only traced. Row 0 is expanded afterwards, so the top level opens even
     * for an empty list.
     */
    public void expandVolumeGroupNodes(ArrayList volumeGroupNamesToExpand)
    {
        for(int i = 0; i < volumeGroupNamesToExpand.size(); i++)
            expandVolumeGroupNode((String)volumeGroupNamesToExpand.get(i));        

        if(!m_LogicalViewTree.isExpanded(0))
            m_LogicalViewTree.expandRow(0);
    }
    
    /**
     * Walks the visible rows only, so a volume group hidden under a collapsed parent is not
     * reported. Returns the expanded groups' user-assigned labels in row order, in the form
     * expandVolumeGroupNodes accepts after a refresh.
     */
    public ArrayList getCurrentExpandedVolumeGroups()
    {
        int row;
        int numberOfRows;
        ArrayList volumeGroupNames = new ArrayList();
        AbstractLogicalViewTreeNode node;
        String userAssignedLabel;
        
        numberOfRows = m_LogicalViewTree.getRowCount();
        
        for(row=0;row<numberOfRows;row++)
        {
            TreePath tpath = m_LogicalViewTree.getPathForRow(row);
            // The cast assumes every row holds an AbstractLogicalViewTreeNode.
            node = (AbstractLogicalViewTreeNode)tpath.getLastPathComponent();
            
            if(node.isVolumeGroup())
            {
                if(m_LogicalViewTree.isExpanded(row))
                {
                    userAssignedLabel = ((VolumeGroupNode)node).getUserAssignedLabel();
                    volumeGroupNames.add(userAssignedLabel);
                    Trace.println(8, Level.WARNING, "ConfigurationView - volumegroup is expanded. node=" + node + " userAssignedLabel=" + userAssignedLabel);
                }
            }
        }
        
        return volumeGroupNames;
    }
    
    /**
     * Forwards to the model so that its listeners redraw this one node after its data changes.
     */
    public void nodeChanged(AbstractLogicalViewTreeNode node)
    {
        m_LogicalViewTreeModel.nodeChanged(node);
    }

    /**
     * The selection is captured before populateTree because repopulating may remove the selected
     * node. Exceptions are traced and not rethrown, so after a failed refresh
     * m_ClearAllInactiveNodes keeps its value for the next call.
     */
    public void notify(StorageArrayInfo storageArrayInfo, VolumeModification[] volumeModifications, ArrayList volumeGroupNamesToExpand)
    {
        AbstractLogicalViewTreeNode parent = null;
        AbstractLogicalViewTreeNode selectedObject = getSelectedObject();
        
        m_StorageArrayInfo = storageArrayInfo;
        
        try
        {
            m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo,
                            m_ClearAllInactiveNodes, volumeModifications, m_IsFirstTimeDisplayingTree);
            // Reset only after a successful population, so a failed refresh retries the clear next
            // time.
            m_ClearAllInactiveNodes = false;
            
            //
            // If the selected node no longer exists, then select the root
            //
            if(m_LogicalViewTreeModel.getPathToRoot(selectedObject) == null)           
                m_LogicalViewTree.setSelectionRow(0);                
            
            // The first display restores expansion by volume group label. Later refreshes open
            // whatever gained children instead, so the new nodes are visible.
            if(m_IsFirstTimeDisplayingTree == true)
            {
                m_IsFirstTimeDisplayingTree = false;
                expandVolumeGroupNodes(volumeGroupNamesToExpand);
            }
            else
            {
                // getParentsOfNewChildren holds the nodes that received children during this
                // population, and each one is opened through expandNode.
                Iterator it = m_LogicalViewTreeModel.getParentsOfNewChildren().iterator();
                while(it.hasNext())
                {
                    parent = (AbstractLogicalViewTreeNode)it.next();
                    expandNode(parent);
                }
            }
        }
        catch(Exception e)
        {
            Trace.println(8, Level.WARNING, "LogicalViewPanel - Got an exception updating the logical view tree");
            Trace.printStackTrace(8, Level.WARNING, e);
        }

    }
    
    /**
     * Refresh with no volume modifications and no volume groups to expand by name.
     */
    public void notify(StorageArrayInfo storageArrayInfo)
    {
        notify(storageArrayInfo, null, new ArrayList());
    }

    /**
     * Takes effect only on the next notify, which clears the flag again.
     */
    public void setClearAllInactiveNodes(boolean flag)
    {
        m_ClearAllInactiveNodes = flag;
    }
    
    /**
     * Adds rather than replaces, so calling this twice with the same listener registers it twice;
     * the same holds for the other listener setters.
     */
    public void setMouseListener(MouseListener mouseListener)
    {
        m_LogicalViewTree.addMouseListener(mouseListener);
    }
    
    public void setTreeSelectionListener(TreeSelectionListener treeSelectionListener)
    {
        m_LogicalViewTree.addTreeSelectionListener(treeSelectionListener);
    }
    
    public void setSelectedRow(int row)
    {
        m_LogicalViewTree.setSelectionRow(row);
    }
    
    public void setKeyListener(KeyListener keyListener)
    {
        m_LogicalViewTree.addKeyListener(keyListener);
    }
    
    /**
     * Focus goes to the tree, the panel's only interactive content, so its focus listener can
     * select row 0.
     */
    public void requestFocus()
    {
        m_LogicalViewTree.requestFocus();
    }
    
    /**
     * Searches cyclically in preorder, starting after the current selection (or after the storage
     * root when nothing is selected) and wrapping around to the nodes before the selection and the
     * selection itself. Example with preorder R, A, B, C, D and B selected: the first loop
     * collects R and A and stops at B; B is added; C and D are tested; if neither matches, R, A
     * and B are tested. Returns false when no node matches.
     */
    public boolean selectVolume(AbstractVolRef volumeRef)
    {
        int                                 found                       = 0;
        Enumeration                         enumeration;
        AbstractLogicalViewTreeNode         node, rootNode, selectedNode;   
        StorageArrayRootNode                storageRootNode;
        TreePath                            tpath;
        Object[]                            nodeList;
        Vector                              possibleNodes;
        FindCriteria                        criteria;

        storageRootNode     = m_LogicalViewTreeModel.getStorageArrayRootNode();
        enumeration         = storageRootNode.preorderEnumeration();
        tpath               = m_LogicalViewTree.getSelectionPath();
        node                = storageRootNode;
        rootNode            = storageRootNode;
        possibleNodes       = new Vector();
        criteria            = new FindCriteria();
        criteria.setVolumeRef(volumeRef);
        
        if(tpath != null)
            nodeList = tpath.getPath();
        else
            nodeList = new TreePath(rootNode).getPath();
        
        // The last path component is the selected node; with no selection it is the storage root.
        selectedNode = (AbstractLogicalViewTreeNode)nodeList[nodeList.length-1];
        
        try
        {
            //
            // Traverse until we either get to the node we are looking for
            // or we get to the end of the list
            while(enumeration.hasMoreElements())
            {
                // If the selected node is never reached, this loop uses up the whole enumeration:
                // possibleNodes then holds every node, and only the wrap-around search runs.
                node = (AbstractLogicalViewTreeNode)enumeration.nextElement();

                //
                // Mark all the nodes traversed as possible matches
                // for the selected volume
                if(node == selectedNode)
                    break;
                else
                    possibleNodes.addElement(node);
            }
            
            //
            // The selected node itself is also a possible match
            possibleNodes.addElement(node);

            //
            // First search the nodes after the selected node
            // or after the root node if there is no selection
            while(enumeration.hasMoreElements())
            {
                // The enumeration resumes where the first loop stopped, so only nodes after the
                // selection are tested here.
                node = (AbstractLogicalViewTreeNode)enumeration.nextElement();
                
                if(node.matchesCriteria(criteria))
                {
                    found = 1;
                    break;
                }
            }
        }
        catch(Exception e)
        {
            // Only traced; the wrap-around search below still runs over the nodes collected so
            // far.
            Trace.println(79, Level.WARNING, "selectVolume in the LogicalViewPanel attempted to get an enumeration with no more elements");
        }
        
        //
        // Didn't find the node, search the nodes up to the selection
        //
        if(found == 0)
        {
            // Wrap-around pass over the nodes up to and including the selection.
            enumeration = possibleNodes.elements();
        
            while(enumeration.hasMoreElements())
            {
                node = (AbstractLogicalViewTreeNode)enumeration.nextElement();
                
                if(node.matchesCriteria(criteria))
                {
                    found = 1;
                    break;
                }
            }
            //
            // No more nodes to traverse
            //
            if(found == 0)
                return false;
        }

        // node holds the match at this point, because both search loops break on it.
        m_LogicalViewTree.setSelectionPath(new TreePath(node.getPath()));
        m_LogicalViewTree.scrollPathToVisible(new TreePath(node.getPath()));        
        
        return true;
    }
    
    /**
     * The scroll bars and the label are disabled together with the tree so that the whole panel
     * looks inactive, not just the tree.
     */
    public void setEnabled(boolean enabled)
    {
        m_LogicalViewTree.setEnabled(enabled);
        m_LogicalViewTreeScrollPane.getHorizontalScrollBar().setEnabled(enabled);
        m_LogicalViewTreeScrollPane.getVerticalScrollBar().setEnabled(enabled);
        if(m_Label != null)
            m_Label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public int[] getSelectedRows()
    {
        return m_LogicalViewTree.getSelectionRows();
    }

    /**
     * Disposes the tree first, then removes every tree selection listener, including those given
     * to the constructor or setTreeSelectionListener.
     */
    public void dispose()
    {
        m_LogicalViewTree.dispose();
        
        //
        // Remove tree selection listeners to allow garbage collection
	    // of wizards
	    //
        TreeSelectionListener[] listeners = m_LogicalViewTree.getTreeSelectionListeners();
        
        for(int i = 0; i < listeners.length; i++)
            m_LogicalViewTree.removeTreeSelectionListener(listeners[i]);
    }

    /**
     * Expands every node in preorder, and the recursion goes as deep as the tree. JTree ignores
     * expandPath on a leaf, so leaves need no check.
     */
    private void expandChildNodes(DefaultMutableTreeNode defaultMutableTreeNode)
    {        
        //
        // Loop through this nodes children and expand those too.
        //
        TreePath pathToExpand = new TreePath(defaultMutableTreeNode.getPath());
        m_LogicalViewTree.expandPath(pathToExpand);
        
        for (int i = 0; i<defaultMutableTreeNode.getChildCount(); i++)
            expandChildNodes((DefaultMutableTreeNode)defaultMutableTreeNode.getChildAt(i)); 
    }
    
    /**
     * Looks only at the storage root's direct children. The first volume group whose label
     * matches, ignoring case, is expanded; any later duplicates are left alone.
     */
    private void expandVolumeGroupNode(String userAssignedLabel)
    {
        Enumeration enumeration;
        AbstractLogicalViewTreeNode node, expandedNode;   
        StorageArrayRootNode storageRootNode;
        
        expandedNode = null;
        storageRootNode = m_LogicalViewTreeModel.getStorageArrayRootNode();
        enumeration = storageRootNode.children();
        node = storageRootNode;
        
        while(enumeration.hasMoreElements())
        {
            node = (AbstractLogicalViewTreeNode)enumeration.nextElement();
            
            if(node.isVolumeGroup())
            {
                // Assumes every volume group node has a non-null user-assigned label.
                if(((VolumeGroupNode)node).getUserAssignedLabel().equalsIgnoreCase(userAssignedLabel))
                {
                    expandedNode = node;
                    break;
                }
            }
        }

        if(expandedNode != null)
            expandNode(expandedNode);
        else
            Trace.println(8, Level.WARNING, "ConfigurationView - Error. Cannot expand volume group node with label=" + userAssignedLabel);
    }
    
    /**
     * The scroll pane sits at gridy 1 and the optional label at gridy 0 above it. initializeTree
     * must run first because the scroll pane wraps the tree it creates.
     */
    private void initializePanel(TreeSelectionListener tsl, KeyListener kl, MouseListener ml, JLabel tlabel, int showProperty)
    {
        GridBagConstraints c = new GridBagConstraints();
        
        m_Label = tlabel;
        
        //
        // Initialize Tree Processing
        //
        initializeTree(tsl, kl, ml, showProperty);

        setLayout(new GridBagLayout());
        // Not opaque, so the surrounding container's background shows around the tree.
        setOpaque(false);

        //
        // Build panel
        //
        m_LogicalViewTreeScrollPane = new JScrollPane(m_LogicalViewTree);
        
        // Fill BOTH with weights of 1 makes the tree take all extra space in both directions.
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;           
        
        add(m_LogicalViewTreeScrollPane, c);
        
        // set the minimum size to be a little larger than would otherwise be
        // desired in order to accommodate the scroll bars.
        m_LogicalViewTreeScrollPane.setMinimumSize(
                new java.awt.Dimension(
                        m_LogicalViewTree.getMinimumSize().width, 
                        MINIMUM_ROW_COUNT*m_LogicalViewTree.getRowHeight()+ROW_HEIGHT_PADDING
                ));

        // The constraints object is reused, so the label keeps fill BOTH from the tree; zero
        // weights keep it at its preferred height.
        if(m_Label != null)
        {
            c.gridx = 0;
            c.gridy = 0;          
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 0;
            c.weighty = 0;  
            m_Label.setOpaque(false);
            // Links the label to the tree, so the label's mnemonic moves focus to the tree.
            m_Label.setLabelFor(m_LogicalViewTree);
            m_Label.setBorder(new EmptyBorder(0,0,6,0));

            add(m_Label, c);
        }
        // Select the first row when the tree gains focus without a selection
        m_LogicalViewTree.addFocusListener(new FocusAdapter()
            {
                // Ensures a keyboard user entering the tree always has a selection to act on,
                // without overriding an existing one.
                public void focusGained(FocusEvent e)
                {
                    super.focusGained(e);
                    if(m_LogicalViewTree.getSelectionCount() == 0)
                    {
                        m_LogicalViewTree.setSelectionRow(0);
                    }
                }
            });
    }

    private void initializeTree(TreeSelectionListener tsl, KeyListener kl, MouseListener ml, int showProperty)
    {                
        // The initial population has no volume modifications to apply.
        VolumeModification[] volumeModifications = {};
        
        //
        // Instantiate tree model, to get storage related info.
        //
        m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayFacade, (Window)getParent(), m_IsUnconfiguredOrgNodeIncluded, showProperty);
        // The first population passes no clearing of inactive nodes and marks itself as the first
        // display.
        m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, false, volumeModifications, true);
        // Once this is false, later notify calls expand the parents of new children rather than
        // named volume groups.
        m_IsFirstTimeDisplayingTree = false;

        //
        // Build tree for this panel
        //
        m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, m_StorageArrayFacade, m_IsRootNodeIncluded);
        // JTree treats this as a hint not to cache every row's size, which suits trees with many
        // nodes.
        m_LogicalViewTree.setLargeModel(true);
                
        // Uses the look-and-feel's window background color, so the tree blends with the window.
        m_LogicalViewTree.setBackground(UIManager.getColor("window"));

        //
        // Add listeners
        //
        m_LogicalViewTree.addTreeSelectionListener(tsl);
        // Key and mouse listeners from the constructor are attached directly; setKeyListener and
        // setMouseListener add more later.
        m_LogicalViewTree.addKeyListener(kl);
        m_LogicalViewTree.addMouseListener(ml);
    }
}
