/*
 * Shows a storage array's logical view as a Swing tree inside a scroll pane, with an optional
 * label above it. Every public constructor and static factory ends in the private nine-argument
 * constructor. That constructor stores the facade and its array info, then initializePanel builds
 * the tree model, populates it once, creates the tree and lays out the panel. Later, notify
 * repopulates the same model from new array info and expands either the named volume groups or the
 * parents of newly added nodes. The remaining methods pass selection, expansion, listener and
 * enable calls to the wrapped tree, so they rely on construction having completed.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeModification;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.symbol.AbstractVolRef;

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

public class LogicalViewPanel
      extends JPanel
      implements UserInterfaceConstants
{
   /**
    * Filter modes passed to the tree model constructor; SHOW_SPECIFIED_VOLUME_GROUPS is never
    * passed on and instead makes initializeTree use the model constructor that takes an explicit
    * volume group array.
    */
   static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
   static final int SHOW_ONLY_SNAPSHOTS         = 1;
   static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
   static final int SHOW_ALL = 3;
   static final int SHOW_NO_FREE_CAPACITY = 4;
   static final int SHOW_SPECIFIED_VOLUME_GROUPS = 5;
   
   /**
    * The scroll pane's minimum height is row height times this count plus the padding, so 16-pixel
    * rows give 16 * 3 + 2 = 50 pixels.
    */
   static final int MINIMUM_ROW_COUNT = 3;
   static final int ROW_HEIGHT_PADDING = 2;
   
   private boolean m_IsRootNodeIncluded;
   private boolean m_IsUnconfiguredOrgNodeIncluded;
   /**
    * Decides in notify whether to expand the caller's named volume groups or the parents of newly
    * added nodes.
    */
   private boolean m_IsFirstTimeDisplayingTree = true;
   /**
    * One-shot flag given to populateTree on the next notify and reset after that populate
    * succeeds.
    */
   private boolean m_ClearAllInactiveNodes = false;

   private StorageArrayFacade m_StorageArrayFacade;
   private StorageArrayInfo m_StorageArrayInfo;
   private LogicalViewTree m_LogicalViewTree;
   private LogicalViewTreeModel m_LogicalViewTreeModel;
   private JScrollPane m_LogicalViewTreeScrollPane;
   /**
    * Never null after construction, because a null argument is replaced by an empty array.
    */
   private VolumeGroupInfo[] m_SpecifiedVolumeGroups;
   
   private JLabel m_Label;


   //--------------------------------------------------------------------------
   // Constructors

   /**
     * Constructor.
     * @param jal The storage array facade.
     */
   public LogicalViewPanel(       StorageArrayFacade jal,
                                  TreeSelectionListener tsl,
                                  KeyListener kl,
                                  MouseListener ml,
                                  boolean isUnassignedNodeIncluded,
                                  boolean isRootNodeIncluded)
   {
      // Passes a null label, so no label row is added; the seven-argument constructor then applies
      // SHOW_ALL.
      this(jal, tsl, kl, ml, null, isUnassignedNodeIncluded, isRootNodeIncluded);

   }
   
   public LogicalViewPanel( StorageArrayFacade jal,
                                  JLabel label,
                                  boolean isUnassignedNodeIncluded, 
                                  boolean isRootNodeIncluded)
   {
      // Passes null listeners, which the Swing add methods in initializeTree ignore; callers can
      // attach listeners later through the setter methods.
      this(jal, null, null, null, label, isUnassignedNodeIncluded, isRootNodeIncluded);
   }
   
   public LogicalViewPanel( StorageArrayFacade jal,
                   TreeSelectionListener tsl,
                   KeyListener kl,
                   MouseListener ml,
                   JLabel label,
                   boolean isUnassignedNodeIncluded,
                   boolean isRootNodeIncluded, 
                   VolumeGroupInfo[] specifiedVgs)
   {
   	// Restricts the tree to the given volume groups rather than filtering by a show mode.
   	this(jal, tsl, kl, ml, label, isUnassignedNodeIncluded, isRootNodeIncluded, SHOW_SPECIFIED_VOLUME_GROUPS, specifiedVgs);
   }

   public LogicalViewPanel( StorageArrayFacade jal,
                                      TreeSelectionListener tsl, 
                                      KeyListener kl,
                                      MouseListener ml, 
                                      JLabel label, 
                                      boolean isUnassignedNodeIncluded, 
                                      boolean isRootNodeIncluded)
   {
   	this(jal, tsl, kl, ml, label, isUnassignedNodeIncluded, isRootNodeIncluded, SHOW_ALL, null);
   }

   private LogicalViewPanel( StorageArrayFacade jal,
                        TreeSelectionListener tsl, 
                        KeyListener kl,
                        MouseListener ml, 
                        JLabel label, 
                        boolean isUnassignedNodeIncluded, 
                        boolean isRootNodeIncluded,
                        int     showMode)
   {
   	this(jal, tsl, kl, ml, label, isUnassignedNodeIncluded, isRootNodeIncluded, showMode, null);
   }
   	
   
   /**
    * The facade must be non-null because its array info is read at once, and the info must be
    * ready before initializePanel builds the model from it.
    */
   private LogicalViewPanel(StorageArrayFacade jal, TreeSelectionListener tsl, KeyListener kl, MouseListener ml, JLabel label, boolean isUnassignedNodeIncluded, boolean isRootNodeIncluded, int showMode, 
         VolumeGroupInfo[] specifiedVgs)
   {
   
      m_StorageArrayFacade = jal;
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      
      m_IsUnconfiguredOrgNodeIncluded = isUnassignedNodeIncluded;
      m_IsRootNodeIncluded = isRootNodeIncluded;
      
      m_SpecifiedVolumeGroups = specifiedVgs;
      
      // Lets the model constructor that takes volume groups always receive an array.
      if (m_SpecifiedVolumeGroups == null)
      {
      	m_SpecifiedVolumeGroups = new VolumeGroupInfo[0];
      }
      	

//    The passed in label (if non-null) gets placed above the logical view tree.
      initializePanel(tsl, kl, ml, label, showMode);

   }

   /**
    * Each factory forces the unassigned node off, whatever mode it selects.
    */
   public static LogicalViewPanel createLogicalViewPanelNoUnconfiguredNodes( StorageArrayFacade jal, TreeSelectionListener tsl, KeyListener kl, MouseListener ml, JLabel label, boolean isRootNodeIncluded)
   {
   	return new LogicalViewPanel(jal, tsl, kl, ml, label, false, isRootNodeIncluded, SHOW_NO_UNCONFIGURED_CAPACITY);
   }
   
   public static LogicalViewPanel createLogicalViewPanelNoFreeCapacity( StorageArrayFacade jal, TreeSelectionListener tsl, KeyListener kl, MouseListener ml, JLabel label, boolean isRootNodeIncluded)
   {
   	return new LogicalViewPanel(jal, tsl, kl, ml, label, false, isRootNodeIncluded, SHOW_NO_FREE_CAPACITY);
   }
   
   public static LogicalViewPanel createWithSnapshotNodesOnly( StorageArrayFacade jal, TreeSelectionListener tsl, KeyListener kl, MouseListener ml, JLabel label, boolean isRootNodeIncluded, boolean showAllSnapshotRepositories)
   {
   	// true gives SHOW_ONLY_SNAPSHOTS and false gives SHOW_ONLY_ENABLED_SNAPSHOTS.
   	return new LogicalViewPanel(jal, tsl, kl, ml, label, false, isRootNodeIncluded, showAllSnapshotRepositories ? SHOW_ONLY_SNAPSHOTS : SHOW_ONLY_ENABLED_SNAPSHOTS);
   }
   

   //--------------------------------------------------------------------------
   // PUBLIC methods

   public void expandAll()
   {
   	// Expands every node recursively from the model root, then scrolls back to the first row so
   	// the top of the tree stays in view.
   	expandChildNodes((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot());
   	m_LogicalViewTree.scrollRowToVisible(0);
   	
   }
   
   public void selectFirstLeafNode()
   {
   	// The depth-first enumeration is postorder, so the first leaf it yields is the leftmost
   	// deepest one; for root > A > A1 it selects A1, and a root with no children is itself the leaf
   	// selected.
   	Enumeration nodes = ((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot()).depthFirstEnumeration(); 
      while(nodes.hasMoreElements())
      {
      	DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
      	if(node.isLeaf())
      	{
      		m_LogicalViewTree.setSelectionPath(new TreePath(node.getPath()));
      		break;
      	}
      }

   	
   }



   /**
     * Return the selected object in the associated tree.
     *
     * @return              The selected object, or null if nothing is selected.
     */
   public AbstractLogicalViewTreeNode getSelectedObject()
   {
      AbstractLogicalViewTreeNode result = null;
      TreePath selectedPath = m_LogicalViewTree.getSelectionPath();
      if (selectedPath != null)
      {
         // The cast assumes every node in the model is an AbstractLogicalViewTreeNode.
         result = (AbstractLogicalViewTreeNode)selectedPath.getLastPathComponent();
      }
      return result;
   }

   /**
    * Expand the specified node.
    *
    * @param node          The node to expand.
    */
   public void expandNode(AbstractLogicalViewTreeNode node)
   {
      AbstractLogicalViewTreeNode child = null;

      // The first child is used only to build a path; making that path visible opens every
      // ancestor of the child, including this node.
      child = (AbstractLogicalViewTreeNode)node.getFirstChild();
      if (child != null)
      {
         if (Trace.isTracing(8))
         {
            Trace.println(8, "ConfigurationView - Expanding node: " + node);
         }
         // Row 0 is opened first so that the nodes under it can be shown.
         if (m_LogicalViewTree.isExpanded(0) == false)
         {
            m_LogicalViewTree.expandRow(0);
         }
         TreePath p = new TreePath(m_LogicalViewTreeModel.getPathToRoot(child));
         m_LogicalViewTree.makeVisible(p);
      }
      else
      {
         if (Trace.isTracing(8))
         {
         	Trace.println(8, "ConfigurationView - Cannot expand node (no child): " + node);
         }
      }
   }


   /**
    * Expand the specified volume group nodes.
    *
    * @param userAssignedVolumeGroupLabels  list containing the volume group labels for which
    *                                       the corresponding nodes should be expanded.
    */
   public void expandVolumeGroupNodes(ArrayList userAssignedVolumeGroupLabels)
   {
   // Labels are matched one at a time against the storage array root's direct children; a label
   // with no match is only traced. Each element must be a String or the cast fails.
   for (int i = 0; i < userAssignedVolumeGroupLabels.size(); i++)
      {
         String aLabel = (String)userAssignedVolumeGroupLabels.get(i);
         expandVolumeGroupNode(aLabel);
      }

      // Make sure that the Logical View Root is expanded.
      if (m_LogicalViewTree.isExpanded(0) == false)
      {
         m_LogicalViewTree.expandRow(0);
      }
   }
   
   public ArrayList getCurrentExpandedVolumeGroups()
   {
      ArrayList result = new ArrayList();
      String aVolumeGroupLabel;
      // getRowCount counts only rows that are currently displayed, so a volume group hidden under
      // a collapsed ancestor is never reported.
      int numRows = m_LogicalViewTree.getRowCount();
      for (int i = 0; i < numRows; i++)
      {
         TreePath path = m_LogicalViewTree.getPathForRow(i);
         Object node = path.getLastPathComponent();
         if (((AbstractLogicalViewTreeNode)node).isVolumeGroup() && m_LogicalViewTree.isExpanded(i))
         {
            // The labels collected here are in the form that expandVolumeGroupNodes accepts, so a
            // caller can save the expansion state and restore it after an update.
            aVolumeGroupLabel = ((VolumeGroupNode)node).getUserAssignedLabel();
            result.add(aVolumeGroupLabel);
            if (Trace.isTracing(8))
            {            
            	Trace.println(8, "ConfigurationView - volumegroup is expanded. node=" + node + " userAssignedLabel=" + aVolumeGroupLabel );
            }
         }
      }
      return result;
   }

   /**
     * Perform any actions necessary upon changes in a node within the
     * LogicalViewTreeModel.
     *
     * It simply passes the event along to the LogicalViewTreeModel.
     *
     * @param node          The node which has changed.
     * @see                 LogicalViewTreeModel#nodeChanged
     */
   public void nodeChanged(AbstractLogicalViewTreeNode node)
   {
      m_LogicalViewTreeModel.nodeChanged(node);
   }

   public void notify(StorageArrayInfo info, VolumeModification[] placeHolders, ArrayList userAssignedVolumeGroupLabels)
   {
   	// The selection is read before repopulating so that the check below can tell whether the node
   	// survived the update.
   	AbstractLogicalViewTreeNode selectedNode = getSelectedObject();
   	
      m_StorageArrayInfo = info;

      try
      {
         // If populateTree throws, the catch below traces the exception and discards it;
         // m_ClearAllInactiveNodes then stays set for the next call and no expansion takes place.
         m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo,
                                             m_ClearAllInactiveNodes, placeHolders,
                                             m_IsFirstTimeDisplayingTree);
         m_ClearAllInactiveNodes = false;
                                             
         // When the previously selected node no longer has a path in the repopulated model,
         // selection falls back to row 0.
         if (m_LogicalViewTreeModel.getPathToRoot(selectedNode) == null)
         {
            m_LogicalViewTree.setSelectionRow(0);
         }

         // expand only the new configuration objects (the first time displaying the
         // tree - expand the specified volume group nodes that are to shown in
         // their expanded state)
         if (m_IsFirstTimeDisplayingTree)
         {
            // Clearing the flag before expanding sends every later notification down the
            // new-children branch.
            m_IsFirstTimeDisplayingTree = false;
            expandVolumeGroupNodes(userAssignedVolumeGroupLabels);
         }
         else
         {
            // every parent of every new child node needs to be expanded
            Vector nodes = m_LogicalViewTreeModel.getParentsOfNewChildren();
            for (int i = 0; i < nodes.size(); i++)
            {
               AbstractLogicalViewTreeNode parentNode = (AbstractLogicalViewTreeNode)nodes.get(i);
               this.expandNode(parentNode);
            }
         }
      }
      catch (Exception e)
      {
        Trace.println(8, "LogicalViewPanel - Got an exception updating the logical view tree");
        Trace.printStackTrace(8, e);
      }
   }
   
   public void notify(StorageArrayInfo info)
   {
      // No placeholders and no volume groups to expand.
      notify( info, null, new ArrayList());
   }
   
   /**
    * Affects only the next notify, which resets the flag after a successful populate.
    */
   public void setClearAllInactiveNodes(boolean value)
   {
      m_ClearAllInactiveNodes = value;
   }
   
   public void setMouseListener(MouseListener listener)
   {
   	// These setters add listeners rather than replace them, so calling one twice registers the
   	// listener twice.
   	m_LogicalViewTree.addMouseListener(listener);
   }
   
   public void setTreeSelectionListener(TreeSelectionListener listener)
   {
   	m_LogicalViewTree.addTreeSelectionListener(listener);
   }
   
   public void setSelectedRow(int row)
   {
   	m_LogicalViewTree.setSelectionRow(row);
   }
   
   public void setKeyListener(KeyListener listener)
   {
   	m_LogicalViewTree.addKeyListener(listener);
   }
   
   public void requestFocus()
   {
   	// The tree's focus listener then selects row 0 if nothing is selected.
   	m_LogicalViewTree.requestFocus();
   }

   /**
    * Searches the tree in preorder for the first match after the current selection and wraps
    * around. With preorder root, VG1, V1, VG2, V2 and V1 selected, it checks VG2 and V2, then
    * root, VG1 and V1, so repeated calls move through the matches. With no selection the search
    * starts after the root. It returns false and leaves the selection as it was when nothing
    * matches.
    */
   public boolean selectVolume(AbstractVolRef volRef)
   {
      StorageArrayRootNode root = m_LogicalViewTreeModel.getStorageArrayRootNode();
      Enumeration samTree = root.preorderEnumeration();
      TreePath selPath = m_LogicalViewTree.getSelectionPath();
      TreePath curPath = null;
      Object[] selectedPath;
      AbstractLogicalViewTreeNode curNode = root;
      Vector fromStart = new Vector();
      FindCriteria search;
      int index;
      boolean found = false;
      
      search = new FindCriteria();
      search.setVolumeRef( volRef );
      if (selPath != null)
      {
         selectedPath = selPath.getPath();
      }
      else
      {
         curPath = new TreePath(root);
         selectedPath = new Object[1];
         selectedPath[0] = root;
      }
      AbstractLogicalViewTreeNode selectedNode = (AbstractLogicalViewTreeNode)selectedPath[selectedPath.length - 1];
      try
      {
         // Collect the nodes from the root up to and including the selected node;
         // they are searched last, after the nodes following the selection
         curNode = (AbstractLogicalViewTreeNode)samTree.nextElement();
         // If the selected node is not under the storage array root, this loop collects every
         // node, the forward search finds nothing, and only the wrap-around pass runs.
         while (samTree.hasMoreElements() && curNode != selectedNode)
         {
            fromStart.addElement(curNode);
            curNode = (AbstractLogicalViewTreeNode)samTree.nextElement();
         } 
         fromStart.addElement(curNode);
         while (samTree.hasMoreElements())
         {
            curNode = (AbstractLogicalViewTreeNode)samTree.nextElement();
            if (curNode.matchesCriteria(search))
            {
               found = true;
               break;
            }
         }
      }
      catch (Exception e)
      {
         // An exception thrown by nextElement ends the forward search; the nodes already collected
         // in fromStart are still searched below.
         if (Trace.isTracing(79))
         {
            Trace.println(79, "selectVolume in the LogicalViewPanel attempted to get an enumeration with no more elements");
         }
      }
      if (!found)
      {
         for (index = 0; index < fromStart.size(); index++)
         {
            curNode = (AbstractLogicalViewTreeNode)fromStart.elementAt(index);
            if (curNode.matchesCriteria(search))
            {
               found = true;
               break;
            }
         }
      }
      if (!found)
      {
         return false;
      }
      // Selects the match and scrolls it into view.
      curPath = new TreePath(curNode.getPath());
      m_LogicalViewTree.setSelectionPath(curPath);
      m_LogicalViewTree.scrollPathToVisible(new TreePath(curNode.getPath()));
      return true;
   }

   /**
    * The scroll bars and the label are disabled along with the tree so the whole panel looks
    * inactive.
    */
   public void setEnabled(boolean enabled)
   {
      m_LogicalViewTree.setEnabled(enabled);
      m_LogicalViewTreeScrollPane.getHorizontalScrollBar().setEnabled(enabled);
      m_LogicalViewTreeScrollPane.getVerticalScrollBar().setEnabled(enabled);
      if (m_Label != null)
      {
         m_Label.setEnabled( enabled );
      }
      super.setEnabled(enabled);
   }
   
   public int[] getSelectedRows()
   {
      // JTree returns null here rather than an empty array when nothing is selected.
      return m_LogicalViewTree.getSelectionRows();
   }
   
   public void dispose()
   {
   	// Only the tree selection listeners are removed; mouse, key and focus listeners stay attached.
   	m_LogicalViewTree.dispose();
   	TreeSelectionListener[] lsnrs = m_LogicalViewTree.getTreeSelectionListeners();
   	for (int ii=0; ii< lsnrs.length; ii++)
   	{
   		m_LogicalViewTree.removeTreeSelectionListener(lsnrs[ii]);
   	}
   }

   //--------------------------------------------------------------------------
   // PRIVATE methods

   private void expandChildNodes(DefaultMutableTreeNode node)
	{
    	// Each parent is expanded before its children are visited, so the recursion opens the
    	// whole subtree top-down; the recursion depth equals the depth of the subtree.
    	TreePath selectedNodePath = new TreePath(node.getPath());

    	m_LogicalViewTree.expandPath(selectedNodePath);

      for(int ii=0; ii<node.getChildCount(); ii++)
      {
      	DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node.getChildAt(ii);
        	expandChildNodes(childNode);
    	}
	}

   /**
    * Expand the specified volume group node.
    *
    * @param volumeGroupLabel  user assigned volume group label. The associated volume
    *                          group node will be expanded.
    */
   private void expandVolumeGroupNode(String volumeGroupLabel)
   {
      Enumeration children;
      AbstractLogicalViewTreeNode nextNode = null;

      // the storage array root node is the parent of the volume group nodes
      StorageArrayRootNode saRoot = m_LogicalViewTreeModel.getStorageArrayRootNode();
      children = saRoot.children();

      // find the volumeGroupNode with the specified user assigned label and expand
      // the corresponding volumeGroupNode
      while (children.hasMoreElements())
      {
         nextNode = (AbstractLogicalViewTreeNode)children.nextElement();
         if (nextNode.isVolumeGroup() && ((VolumeGroupNode)nextNode).getUserAssignedLabel().equalsIgnoreCase(volumeGroupLabel))
         {
            expandNode(nextNode);
            return;
         }
      }
      if (Trace.isTracing(8))
      {
         Trace.println(8, "ConfigurationView - Error. Cannot expand volume group node with label=" + volumeGroupLabel );
      }
   }


   private void initializePanel(TreeSelectionListener tsl,
                                KeyListener kl,
                                MouseListener ml,
                                JLabel label,
                                int showMode)
   {
   	// The tree is built before the scroll pane wraps it, and the minimum size below reads its row
   	// height.
   	GridBagConstraints c = new GridBagConstraints();
      
      m_Label = label;

      initializeTree(tsl, kl, ml, showMode);

      setLayout(new GridBagLayout());
      setOpaque(false);

      m_LogicalViewTreeScrollPane = new JScrollPane(m_LogicalViewTree);
      
      // The tree sits in row 1 with full weights, so it takes all extra space; the label, if
      // present, goes in row 0 with zero weights.
      c.gridx = 0;
      c.gridy = 1;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 1.0;
      c.weighty = 1.0;
      
      add(m_LogicalViewTreeScrollPane, c); 

      // The minimum width follows the tree, and the height allows MINIMUM_ROW_COUNT rows plus
      // padding.
      m_LogicalViewTreeScrollPane.setMinimumSize(new Dimension(m_LogicalViewTree.getMinimumSize().width, (m_LogicalViewTree.getRowHeight() * MINIMUM_ROW_COUNT) + ROW_HEIGHT_PADDING));

      if (m_Label != null)
      {
         c.gridx = 0;
         c.gridy = 0;
         c.anchor = GridBagConstraints.NORTHWEST;
         // fill is still BOTH from the tree's constraints, so the label stretches across its cell
         // without taking extra height.
         c.weightx = 0;
         c.weighty = 0;
         m_Label.setOpaque( false );
         m_Label.setLabelFor(m_LogicalViewTree);
         // Leaves a 6-pixel gap between the label and the tree.
         m_Label.setBorder(new EmptyBorder(0, 0, 6, 0));
         add(m_Label, c);
      }

      // When focus arrives and nothing is selected, row 0 is selected so keyboard navigation
      // starts from a node.
      m_LogicalViewTree.addFocusListener(new FocusAdapter()
      {
         public void focusGained(FocusEvent e)
         {
            super.focusGained(e);
            if (m_LogicalViewTree.getSelectionCount() == 0)
            {
               m_LogicalViewTree.setSelectionRow(0);
            }
         }
      });
   }

   private void initializeTree(TreeSelectionListener tsl,
                               KeyListener kl,
                               MouseListener ml,
                               int showMode)
   {
   	// The first populate uses no placeholders.
   	VolumeModification[] placeHolders = new VolumeModification[0];

   	// Specified-volume-groups mode uses the model constructor that takes the group array, and all
   	// other modes pass the mode value.
   	if (showMode == SHOW_SPECIFIED_VOLUME_GROUPS)
   	{
            m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayInfo,
                                                              m_IsUnconfiguredOrgNodeIncluded,
                                                              m_SpecifiedVolumeGroups);
   	}
   	else
   	{
            m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayInfo,
                                                              m_IsUnconfiguredOrgNodeIncluded, showMode);
   	}

      // The initial populate runs with clearing off and the first-time argument true; the flag is
      // then cleared, so later notify calls take the new-children branch.
      m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade,
                                          m_StorageArrayInfo,
                                          false,
                                          placeHolders,
                                          true);
      m_IsFirstTimeDisplayingTree = false;


      m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, m_StorageArrayFacade, m_IsRootNodeIncluded);

      // A large-model hint to JTree.
      m_LogicalViewTree.setLargeModel(true);
      m_LogicalViewTree.setBackground(UIManager.getColor("window"));
      // A null listener from the label-only constructors is ignored by these Swing add methods.
      m_LogicalViewTree.addTreeSelectionListener(tsl);
      m_LogicalViewTree.addKeyListener(kl);
      m_LogicalViewTree.addMouseListener(ml);
   }

}
