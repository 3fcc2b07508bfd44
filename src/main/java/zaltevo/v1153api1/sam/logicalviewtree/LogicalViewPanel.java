package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.symbol.AbstractVolRef;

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

/**
 * Panel that encapsulates the tree used by the SAMLib.
 * <br>This version also allows you to create an instance filtered
 * by showing only snapshot-related nodes.
 */

public class LogicalViewPanel extends JPanel
	implements UserInterfaceConstants
{
	static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
	static final int SHOW_ONLY_SNAPSHOTS = 1;
	static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
	static final int SHOW_ALL = 3;
	static final int SHOW_NO_FREE_CAPACITY = 4;
	
	static final int MINIMUM_ROW_COUNT = 3;
	static final int ROW_HEIGHT_PADDING = 2;
	
    private boolean m_IsRootNodeIncluded;
    private boolean m_IsUnconfiguredOrgNodeIncluded;
    private boolean m_IsFirstTimeDisplayingTree = true;
    private boolean m_ClearAllInactiveNodes = false;
	private StorageArrayFacade m_StorageArrayFacade;
 	private StorageArrayInfo m_StorageArrayInfo;
    private LogicalViewTree m_LogicalViewTree;	
    private LogicalViewTreeModel m_LogicalViewTreeModel;
    private JScrollPane m_LogicalViewTreeScrollPane;
    private VolumeGroupInfo[] m_SpecifiedVolumeGroups;
    private JLabel m_Label;

   /**
     * Creates a LogicalViewPanel.
     *
     * @param storageArrayFacade - the facade to the SAMLib
     * @param treeSelectionListener - the listener to be notified when tree nodes selected/deselected
     * @param keyListener - the listener to be notified when a key is pressed
     * @param mouseListener - the listener to be notified when the mouse is pressed
     * @param panelLabel - the JLabel to put above the tree - null if no label is desired
     * @param includeUnconfiguredOrgNode - whether or not an unconfigured storage organizational node should be included
     * @param includeRootNode - whether or not the root node should be included
     */
	public LogicalViewPanel(
		StorageArrayFacade storageArrayFacade,
		TreeSelectionListener treeSelectionListener,
		KeyListener keyListener,
		MouseListener mouseListener,
		JLabel panelLabel,
		boolean includeUnconfiguredOrgNode,
		boolean includeRootNode)
	{
		this(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel, 
		includeUnconfiguredOrgNode, includeRootNode, SHOW_ALL, null);
	}

	/** As above, showing only the given volume groups. */
	public LogicalViewPanel(StorageArrayFacade storageArrayFacade, TreeSelectionListener treeSelectionListener,
		KeyListener keyListener, MouseListener mouseListener, JLabel panelLabel,
		boolean includeUnconfiguredOrgNode, boolean includeRootNode, VolumeGroupInfo[] specifiedVolumeGroups)
	{
		this(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel, 
		includeUnconfiguredOrgNode, includeRootNode, SHOW_ALL, specifiedVolumeGroups);
	}
	
   /**
     * Private constructor 
 	 * @param storageArrayFacade StorageArrayFacade - the facade to the SAMLib
     * @param treeSelectionListener TreeSelectionListener - the listener to be notified when tree nodes selected/deselected
     * @param keyListener KeyListener - the listener to be notified when a key is pressed
     * @param mouseListener MouseListener - the listener to be notified when the mouse is pressed
     * @param panelLabel JLabel - the JLabel to put above the tree - null if no label is desired
     * @param includeUnconfiguredOrgNode boolean - whether or not an unconfigured storage organizational node should be included
     * @param includeRootNode boolean - whether or not the root node should be included
	 * @param viewOption one of the SHOW_* view options
    */
	private LogicalViewPanel(
		StorageArrayFacade storageArrayFacade,
		TreeSelectionListener treeSelectionListener,
		KeyListener keyListener,
		MouseListener mouseListener,
		JLabel panelLabel,
		boolean includeUnconfiguredOrgNode,
		boolean includeRootNode,
		int viewOption)
	{
		this(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel, 
		includeUnconfiguredOrgNode, includeRootNode, viewOption, null);
	}
	
    private LogicalViewPanel(StorageArrayFacade storageArrayFacade,
				TreeSelectionListener treeSelectionListener,
				KeyListener keyListener,
				MouseListener mouseListener,
				JLabel panelLabel,
				boolean includeUnconfiguredOrgNode,
				boolean includeRootNode,
				int viewOption,
				VolumeGroupInfo[] specifiedVolumeGroups)
	{
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_IsUnconfiguredOrgNodeIncluded = includeUnconfiguredOrgNode;
		m_IsRootNodeIncluded = includeRootNode;
		m_SpecifiedVolumeGroups = specifiedVolumeGroups;
		if(m_SpecifiedVolumeGroups == null)
		{
			m_SpecifiedVolumeGroups = new VolumeGroupInfo[0];
		}
		
		// Start building the GUI.
	 	initializePanel(treeSelectionListener, keyListener, mouseListener, panelLabel, viewOption);
	}
	
    /**
     * Creates a LogicalViewPanel in which unconfigured nodes are excluded.
     *
     * @param storageArrayFacade - the facade to the SAMLib
     * @param treeSelectionListener - the listener to be notified when tree nodes selected/deselected
     * @param keyListener - the listener to be notified when a key is pressed
     * @param mouseListener - the listener to be notified when the mouse is pressed
     * @param panelLabel - the JLabel to put above the tree - null if no label is desired
     * @param includeRootNode - whether or not the root node should be included
	 * @return LogicalViewPanel the logical view panel
     */
	public static LogicalViewPanel createLogicalViewPanelNoUnconfiguredNodes(
		StorageArrayFacade storageArrayFacade,
		TreeSelectionListener treeSelectionListener,
		KeyListener keyListener,
		MouseListener mouseListener,
		JLabel panelLabel,
		boolean includeRootNode)
	{
		return new LogicalViewPanel(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel, 
		false, includeRootNode, SHOW_NO_UNCONFIGURED_CAPACITY);
	}

    /**
     * Creates a LogicalViewPanel in which no free capacity nodes are shown
     *
     * @param storageArrayFacade - the facade to the SAMLib
     * @param treeSelectionListener - the listener to be notified when tree nodes selected/deselected
     * @param keyListener - the listener to be notified when a key is pressed
     * @param mouseListener - the listener to be notified when the mouse is pressed
     * @param panelLabel - the JLabel to put above the tree - null if no label is desired
     * @param includeRootNode - whether or not the root node should be included
	 * @return LogicalViewPanel
     */
	public static LogicalViewPanel createLogicalViewPanelNoFreeCapacity(
		StorageArrayFacade storageArrayFacade,
		TreeSelectionListener treeSelectionListener,
		KeyListener keyListener,
		MouseListener mouseListener,
		JLabel panelLabel,
		boolean includeRootNode)
	{
		return new LogicalViewPanel(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel,
		false, includeRootNode, SHOW_NO_FREE_CAPACITY);
	}
	
    /**
     * Creates a LogicalViewPanel in which snapshot nodes only are shown.
     *
     * @param storageArrayFacade - the facade to the SAMLib
     * @param treeSelectionListener - the listener to be notified when tree nodes selected/deselected
     * @param keyListener - the listener to be notified when a key is pressed
     * @param mouseListener - the listener to be notified when the mouse is pressed
     * @param panelLabel - the JLabel to put above the tree - null if no label is desired
     * @param includeRootNode - whether or not the root node should be included
     * @param showDisabledSnapshots - whether or not disabled snapshots should be included
     */
	public static LogicalViewPanel createWithSnapshotNodesOnly(
		StorageArrayFacade storageArrayFacade,
		TreeSelectionListener treeSelectionListener,
		KeyListener keyListener,
		MouseListener mouseListener,
		JLabel panelLabel,
		boolean includeRootNode,
		boolean showDisabledSnapshots)
	{
		return new LogicalViewPanel(storageArrayFacade, treeSelectionListener, 
		keyListener, mouseListener, panelLabel, 
		false, includeRootNode, showDisabledSnapshots ? SHOW_ONLY_SNAPSHOTS : SHOW_ONLY_ENABLED_SNAPSHOTS);
	}


	/**
	 * Expands all the nodes in the tree
	 */
	public void expandAll()
	{
		expandChildNodes((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot());
		m_LogicalViewTree.scrollRowToVisible(0);
	}


	/**
	 * Used to select the first selectable node in the tree.  
	 * First selectable node is the first leaf in the tree.
	 */
	public void selectFirstLeafNode()
	{
		DefaultMutableTreeNode treeNode;
		Enumeration enumurator = ((DefaultMutableTreeNode)m_LogicalViewTree.getModel().getRoot()).depthFirstEnumeration();
		while(enumurator.hasMoreElements())
		{
			treeNode = (DefaultMutableTreeNode)enumurator.nextElement();
			if(treeNode.isLeaf())
			{
				m_LogicalViewTree.setSelectionPath(new TreePath(treeNode.getPath()));
				return;
			}
		}
	}

	/**
	 * Returns the first selected node in the tree.
	 *
	 * @return AbstractLogicalViewTreeNode the first selected node in the tree
	 */
	public AbstractLogicalViewTreeNode getSelectedObject()
	{
		TreePath selectedPath = m_LogicalViewTree.getSelectionPath();
		if(selectedPath != null)
		{
			return (AbstractLogicalViewTreeNode)selectedPath.getLastPathComponent();
		}
		else	
		{
			return null;
		}
	}

	/**
	 * Expands the specified treeNode to show the first child
	 * @param treeNode - node to expand
	 */
	public void expandNode(AbstractLogicalViewTreeNode treeNode)
	{
		AbstractLogicalViewTreeNode childNode = null;
		childNode = (AbstractLogicalViewTreeNode)treeNode.getFirstChild();

		if(childNode != null)
		{
			Trace.println(8,
			Level.WARNING, "ConfigurationView - Expanding node: " + treeNode);
			if(m_LogicalViewTree.isExpanded(0) == false)
			{
				m_LogicalViewTree.expandRow(0);
			}
			TreePath path = new TreePath(m_LogicalViewTreeModel.getPathToRoot(childNode));
			m_LogicalViewTree.makeVisible(path);
		}
		else
		{
			Trace.println(8,
			Level.WARNING, "ConfigurationView - Cannot expand node (no child): " + treeNode);
		}
	}    

	/**
	 * Expands the specified list of volume group nodes
	 */
	public void expandVolumeGroupNodes(ArrayList volumeGroupLabels)
	{
		String userAssignedLabel;
		for(int i=0; i<volumeGroupLabels.size(); i++)
		{
			userAssignedLabel = (String)volumeGroupLabels.get(i);
			expandVolumeGroupNode(userAssignedLabel);
		}
		
		if(!m_LogicalViewTree.isExpanded(0))
		{
			m_LogicalViewTree.expandRow(0);
		} 
		
	}    
    
    /**
     * Return a list volume groups that are currently expanded
     */
	public ArrayList getCurrentExpandedVolumeGroups()
    {
    	ArrayList expandedVolumeGroups = new ArrayList();
		int currentRowCount = m_LogicalViewTree.getRowCount();
		AbstractLogicalViewTreeNode node;
		String userAssignedLabel;
		for(int row=0; row<currentRowCount; row++)
		{
			node = (AbstractLogicalViewTreeNode)m_LogicalViewTree.getPathForRow(row).getLastPathComponent();
			if(node.isVolumeGroup() && m_LogicalViewTree.isExpanded(row))
			{
				userAssignedLabel = ((VolumeGroupNode)node).getUserAssignedLabel();
				expandedVolumeGroups.add(userAssignedLabel);
				Trace.println(8,
				Level.WARNING, "ConfigurationView - volumegroup is expanded. node=" + node +
				" userAssignedLabel=" + userAssignedLabel);

			}           
		}
    	return expandedVolumeGroups;
    }
    
    public void nodeChanged(AbstractLogicalViewTreeNode node)
    {
		m_LogicalViewTreeModel.nodeChanged(node);
    }
    
	/**
	 * Change event notifier method for the ConfigurationView.
	 *
	 * @param storageArrayInfo Current StorageArrayInfo object.
	 * @param modifiedVolumes
	 * @param expandedVolumeGroups
	 */
    public void notify(
    	StorageArrayInfo storageArrayInfo, 
		VolumeModification[] modifiedVolumes,
		ArrayList expandedVolumeGroups)
    {
		AbstractLogicalViewTreeNode selectedTreeNode = getSelectedObject();
		m_StorageArrayInfo = storageArrayInfo;
		
		try
		{
			m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, 
					m_ClearAllInactiveNodes, modifiedVolumes, m_IsFirstTimeDisplayingTree);
			m_ClearAllInactiveNodes = false;
							
			if(m_LogicalViewTreeModel.getPathToRoot(selectedTreeNode) == null)
			{
				m_LogicalViewTree.setSelectionRow(0);
			}
		
			if(m_IsFirstTimeDisplayingTree)
			{
				m_IsFirstTimeDisplayingTree = false;
				expandVolumeGroupNodes(expandedVolumeGroups);
		
			}
			else
			{
				Iterator iterator = m_LogicalViewTreeModel.getParentsOfNewChildren().iterator();
				AbstractLogicalViewTreeNode node;
				while(iterator.hasNext())
				{
					node = (AbstractLogicalViewTreeNode)iterator.next();
					expandNode(node);
				}
			}
		}
		catch(Exception e)
		{
			Trace.println(8,
			Level.WARNING, "LogicalViewPanel - Got an exception updating the logical view tree");
			Trace.printStackTrace(8,
			Level.WARNING, e);	
		}
    }

	/**
	 * Change event notifier method for the ConfigurationView.
	 *
	 * @param storageArrayInfo Current StorageArrayInfo object.
	 */
    public void notify(StorageArrayInfo storageArrayInfo)
    {
		notify(storageArrayInfo, null, new ArrayList());
    }
    
    public void setClearAllInactiveNodes(boolean value)
    {
		m_ClearAllInactiveNodes = value;
    }
    
	/**
	 * Set the mouse listener. 
	 * <br>This method will allow the jlogicalViewTreePanel
	 * to notify interested parties when a mouse-related event occurs. 
	 * 
	 * @param mouseListener MouseListener - the Listener to be notified
	 * when a relevant mouse event occurs.
	 */
	public void setMouseListener(MouseListener mouseListener)
	{
		m_LogicalViewTree.addMouseListener(mouseListener);
	}

	/**
	 * Set the selection listener.
	 * <br>This method will allow the jlogicalViewTreePanel
	 * to notify interested parties when a volume is selected or deselected.
	 * 
	 * @param treeSelectionListener TreeSelectionListener - the listener
	 * to be notified when a relevant TreeSelection event occurs
	 */
	public void setTreeSelectionListener(TreeSelectionListener treeSelectionListener)
	{
		m_LogicalViewTree.addTreeSelectionListener(treeSelectionListener);
	}

	/**
	 * Sets the selection to the indicated row number.
	 *
	 * @param sequenceNumber int - the row to select
	 */
	public void setSelectedRow(int sequenceNumber)
	{
		m_LogicalViewTree.setSelectionRow(sequenceNumber);
	} 

	/**
	 * Set the key listener.
	 * <br>This method will allow the jlogicalViewTreePanel
	 * to notify interested parties when a key event occurs.
	 * 
	 * @param listener KeyListener - the listener
	 * to be notified when a relevant KeyEvent occurs
	 */
	public void setKeyListener(KeyListener listener)
	{
		m_LogicalViewTree.addKeyListener(listener);
	}

	/**
	 * Requests focus on the tree.
	 */
	public void requestFocus()
	{
		m_LogicalViewTree.requestFocus();
	}    
	
	/**
	 * Selects the specified volume node.
	 *
	 * @param volumeRef - volumeRef of the Volume to select.
	 */
	public boolean selectVolume(AbstractVolRef volumeRef)
	{
		AbstractLogicalViewTreeNode currentNode;
		StorageArrayRootNode rootNode = m_LogicalViewTreeModel.getStorageArrayRootNode();
		Enumeration treeNodes = rootNode.preorderEnumeration();
		TreePath selectedPath = m_LogicalViewTree.getSelectionPath();
		Object[] paths;
			
		AbstractLogicalViewTreeNode selectedNode;
		boolean itemFound = false;
		FindCriteria findCriteria;
		currentNode = rootNode;
		Vector nodesToSearch = new Vector();
		findCriteria = new FindCriteria();
		findCriteria.setVolumeRef(volumeRef);
		
		// Get the selected Path. If there is no
		// selected node, select the root node.
		if(selectedPath != null)
		{
			paths = selectedPath.getPath();
		}
		else
		{
			selectedPath = new TreePath(rootNode);
			paths = new Object[1];
			paths[0] = rootNode;
		}
		
		// Get the last object in the path (selected node).
		selectedNode = (AbstractLogicalViewTreeNode)paths[paths.length-1];
		
		// Set the first selected node.
		try
		{
			currentNode = (AbstractLogicalViewTreeNode)treeNodes.nextElement();

			// Collect the nodes up to the selected one; they are searched last.
			while(treeNodes.hasMoreElements() && (currentNode != selectedNode))
			{
				nodesToSearch.addElement(currentNode);
				currentNode = (AbstractLogicalViewTreeNode)treeNodes.nextElement();
			}
			
			nodesToSearch.addElement(currentNode);
			
			while(treeNodes.hasMoreElements())
			{
				currentNode = (AbstractLogicalViewTreeNode)treeNodes.nextElement();
		
				if(currentNode.matchesCriteria(findCriteria) == true)
				{
					itemFound = true;
					break;
				}
			}
		}
		catch(Exception e)
		{
			Trace.println(79,
			Level.WARNING, "selectVolume in the LogicalViewPanel attempted to get an enumeration with no more elements");
		}
		
		for(int i = 0; ((i < nodesToSearch.size()) && !itemFound); i++)
		{
			currentNode = (AbstractLogicalViewTreeNode)nodesToSearch.elementAt(i);
			
			if(currentNode.matchesCriteria(findCriteria) == true)
			{
				itemFound = true;
				break;
			}
		}
		
		if(itemFound == false)
		{
			return false;
		}
		
		// Now we must update the selection on the tree. 	
		m_LogicalViewTree.setSelectionPath(new TreePath(currentNode.getPath()));
		m_LogicalViewTree.scrollPathToVisible(new TreePath(currentNode.getPath()));
		
		return true;
	}

	/**
 	* Change the enabled state of the tree and scroll pane.
	*
	* @param enabled boolean - is the tree and related components enabled
	*/
    public void setEnabled(boolean enabled)
    {
		m_LogicalViewTree.setEnabled(enabled);
		m_LogicalViewTreeScrollPane.getHorizontalScrollBar().setEnabled(enabled);
		m_LogicalViewTreeScrollPane.getVerticalScrollBar().setEnabled(enabled);
		if(m_Label != null)
		{
			m_Label.setEnabled(enabled);
		}
		super.setEnabled(enabled);
    }

	/**
	 * Get selected rows.
	 *
	 * @return int[] - the selected rows
	 */
	public int[] getSelectedRows()
	{
		return m_LogicalViewTree.getSelectionRows();
	}

	/**
	 * Removes any listeners.
	 */
	public void dispose()
	{
		m_LogicalViewTree.dispose();

		// Remove TreeSelectionListeners
		TreeSelectionListener[] listeners = m_LogicalViewTree.getTreeSelectionListeners();
		for (int i = 0; i < listeners.length; i++) {
			m_LogicalViewTree.removeTreeSelectionListener(listeners[i]);
		}
	}

    /**
    * Method used to expand the whole tree.
    *
    * @param treeNode - the treeNode.
    */
    private void expandChildNodes(DefaultMutableTreeNode treeNode)
    {
		TreePath treePath;
		treePath = new TreePath(treeNode.getPath());
		m_LogicalViewTree.expandPath(treePath);
		for(int i=0; i<treeNode.getChildCount(); i++)
		{
			expandChildNodes((DefaultMutableTreeNode)treeNode.getChildAt(i));
		}
	}    

	/**
	 * Expands a Volume Group node in the tree based on the User Assigned Label
	 *
	 * @param userAssignedLabel String
	 */ 
    private void expandVolumeGroupNode(String userAssignedLabel)
    {
		StorageArrayRootNode rootNode = m_LogicalViewTreeModel.getStorageArrayRootNode();
		Enumeration treeNodes = rootNode.children();
		AbstractLogicalViewTreeNode currentNode = rootNode;
		VolumeGroupNode volumeGroupNode = null;
					
		while(treeNodes.hasMoreElements())
		{
			currentNode = (AbstractLogicalViewTreeNode)treeNodes.nextElement();
			if(currentNode.isVolumeGroup())
			{
				volumeGroupNode = (VolumeGroupNode)currentNode;
				if(volumeGroupNode.getUserAssignedLabel().equalsIgnoreCase(userAssignedLabel))
				{
					expandNode(currentNode);
					return;
				}
			}
		}
		Trace.println(8,
		Level.WARNING, "ConfigurationView - Error. Cannot expand volume group node with label=" + userAssignedLabel);
		
    }
	
	/**
	 * Initialize the panel.
	 *
	 * @param treeSelectionListener TreeSelectionListener the object to callback on selection events
	 * @param keyListener KeyListener the object to callback on key events
	 * @param mouseListener MouseListener the object to callback on mouse events
	 * @param panelLabel JLabel - the label to assign to the panel.
	 * @param viewOption one of the SHOW_* view options
	 *
	 */
	private void initializePanel(TreeSelectionListener treeSelectionListener,
				KeyListener keyListener,
				MouseListener mouseListener,
				JLabel panelLabel,
				int viewOption)
	{
		// Set up top-level layout for this JPanel
		GridBagConstraints constraints = new GridBagConstraints();		
		m_Label = panelLabel;
				
		// Build the tree to add to the tree view scroll pane
		initializeTree(treeSelectionListener, keyListener, mouseListener, viewOption);
		
		// Build the LogicalViewPanel
		setLayout(new GridBagLayout());  
		setOpaque(false);

		// Add the Tree to the scroll panel
		m_LogicalViewTreeScrollPane = new JScrollPane(m_LogicalViewTree);

		// Add the tree scroll pane to the Panel
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		add(m_LogicalViewTreeScrollPane, constraints);
		
		// Adjust the size of the panel to reflect minimum number of rows
		m_LogicalViewTreeScrollPane.setMinimumSize(new Dimension(
				m_LogicalViewTree.getMinimumSize().width, 
				(m_LogicalViewTree.getRowHeight() * MINIMUM_ROW_COUNT) + ROW_HEIGHT_PADDING));
		
		if(m_Label != null)
		{
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 0;
			constraints.weighty = 0;
			m_Label.setOpaque(false);
			m_Label.setLabelFor(m_LogicalViewTree);
			m_Label.setBorder(new EmptyBorder(0, 0, 6, 0));
			add(m_Label, constraints);
		}

		m_LogicalViewTree.addFocusListener(new FocusAdapter()
		{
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

	/**
	 * Initialize the tree.  This sets up the tree with a model and a renderer.
	 * @param treeSelectionListener TreeSelectionListener the object to callback on selection events
	 * @param keyListener KeyListener the object to callback on key events
	 * @param mouseListener MouseListener the object to callback on mouse events
     * @param viewOption one of the SHOW_* view options
	 */
	private void initializeTree(TreeSelectionListener treeSelectionListener,
				KeyListener keyListener,
				MouseListener mouseListener,
				int viewOption)
	{
		VolumeModification[] modifiedVolumes = new VolumeModification[0];
		// Build the configuration view tree
		m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayFacade, (Window)getParent(),
		m_IsUnconfiguredOrgNodeIncluded, viewOption);
		
		m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo,
					false, modifiedVolumes, true);

		m_IsFirstTimeDisplayingTree = false;
		m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, 
		m_StorageArrayFacade, m_IsRootNodeIncluded);
		m_LogicalViewTree.setLargeModel(true);

		// Set the tree's background color
		// The tree's background color should match the scroll pane's background
		// color which is specified by UIManager.getColor("window");
		m_LogicalViewTree.setBackground(UIManager.getColor("window"));

		// Activate the listeners
		m_LogicalViewTree.addTreeSelectionListener(treeSelectionListener);
		m_LogicalViewTree.addKeyListener(keyListener);
	    m_LogicalViewTree.addMouseListener(mouseListener);		
	}		
}
