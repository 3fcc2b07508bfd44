package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.FindCriteria;
import zaltevo.v0914api02.sam.PreferenceStore;
import zaltevo.v0914api02.sam.PreferenceStoreProvider;
import zaltevo.v0914api02.sam.configuration.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v0914api02.sam.configuration.logicalviewtree.LogicalViewTree;
import zaltevo.v0914api02.sam.configuration.logicalviewtree.LogicalViewTreeModel;
import zaltevo.v0914api02.sam.configuration.logicalviewtree.StorageArrayRootNode;
import zaltevo.v0914api02.sam.configuration.logicalviewtree.VolumeGroupNode;
import zaltevo.v0914api02.sam.jal.DiscoveredController;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeModification;
import zaltevo.v0914api02.sam.util.LaunchPopupEvent;
import zaltevo.v0914api02.sam.util.LaunchPopupListener;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.sam.util.SelectionListener;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.SAIdentifier;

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

public class ConfigurationView extends JPanel 
{

    private static final int DIVIDER_POSITION = 30;
	
    // Swing elements we access directly
    LogicalViewTree             m_LogicalViewTree;
    LogicalViewTreeModel        m_LogicalViewTreeModel = null;
    JPanel                      m_LogicalViewPanel;
    JPanel                      m_MiddlePanel;
    JSplitPane		      		m_SplitPane;

    // Our Internal Data Objects
    StorageArrayFacade 	  		m_StorageArrayFacade = null;
    StorageArrayInfo            m_StorageArrayInfo = null;
    PhysicalViewPanel           m_PhysicalView = null;
    DiscoveredController[]      m_ControllerList = null;
    VolumeGroupInfo             m_SelectedVolumeGroup=null;
    VolumeInfo                  m_SelectedVolume=null;
    boolean                     m_ComponentsAdjusted = false;
    FindCriteria				m_FindCriteria;
    SelectionEvent				m_CurrentSelection;
    TreePath                    m_SelectedTreePath;
    AbstractLogicalViewTreeNode m_SelectedTreeNode;

    // Listeners we Attach to our Child Components
    PhysicalPanelListener       m_PhysicalPanelListener = null;
	LogicalViewTreeListener		m_LogicalViewTreeListener = null;

    // Miscellaneous Booleans that Track Our Screen Status
    boolean                     m_MainFrameDisposed = false;
    boolean                     m_NoRepaint = false;

    // Miscellaneous Other Data Objects 
    Window                      m_Parent = null;
    Vector                      m_SelectionListeners = new Vector(1);
    Vector                      m_LaunchPopupListeners = new Vector(1);
    boolean						m_IsTreeValueChanged = false;

    // True until the tree has been displayed for the first time; the first display
    // restores the saved expanded volume groups.
    boolean						m_IsFirstTimeDisplayingTree = true;


    // Flag to determine if cell has any unconfigured capacity
    public static boolean m_HasUnconfiguredCapacity = false;

    private boolean m_HasBeenNotified = false;
    private VolumeModification[] m_ModifiedVolumes = null;
    private boolean m_ClearAllInactiveNodes = false;	

    public boolean getNotified ()
    {
	return m_HasBeenNotified;
    }
    public void setNotified(boolean hasBeenNotified)
    {
	m_HasBeenNotified = hasBeenNotified;
    }

    public void doThisBeforeVisible()
    {
	m_LogicalViewTree.setSelectionRow(0);
	m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();
	if(m_SelectedTreePath != null)
	{
	    m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
	}
	m_SplitPane.setDividerLocation( DIVIDER_POSITION + getLongestNodeLength() );
    }

    public void notify(StorageArrayInfo info, VolumeModification[] modifiedVolumes)
    {
	m_ModifiedVolumes = modifiedVolumes;
	notify(info);
    }

    public void notify(StorageArrayInfo info)
    {
		m_StorageArrayInfo = info;
		try
		{
	   		m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, 
				m_ClearAllInactiveNodes, m_ModifiedVolumes, m_IsFirstTimeDisplayingTree);
			m_ClearAllInactiveNodes = false;

	    	if (null == m_LogicalViewTreeModel.getPathToRoot(m_SelectedTreeNode) )
			{
	        	m_LogicalViewTree.setSelectionRow(0);
			}

			if (m_IsFirstTimeDisplayingTree == false)
			{
				Iterator i = m_LogicalViewTreeModel.getParentsOfNewChildren().iterator();

				while (i.hasNext())
				{
					expandNode( (AbstractLogicalViewTreeNode) i.next() );
				}
			}
			else
			{
				m_IsFirstTimeDisplayingTree = false;
				// On the first pass, expand the tree to what it made it like the last time the user used SMcli
				expandSavedVolumeGroups();
			}

			updateMenusAndTreeViewText(m_LogicalViewTree.getSelectionPath());
        	m_PhysicalView.updatePhysicalView();	
		}
		catch (Exception e)
		{
			Trace.println(8, "ConfigurationView - Got an exception updating the SAM's main screen");
			Trace.printStackTrace(8, e);
		}
    }

    public ConfigurationView(JFrame parent, StorageArrayFacade SafItem)
    {
        m_Parent = parent;

		m_StorageArrayFacade = SafItem;

        m_MainFrameDisposed = false;
        m_NoRepaint = false;

		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		
		//////////////////////////////////
		// Create and Initialize Screen //
		//////////////////////////////////
		setLayout(new BorderLayout(0, 0));

		// Create the middle panel
		m_MiddlePanel = new JPanel();
		m_MiddlePanel.setLayout(new BorderLayout(0, 0));
		add("Center", m_MiddlePanel);

		// this method is where the split pane configuration is defined
		createSplitPane();

		validate();		
    }

	// Post to all the current listeners the last SelectionEvent that we received.
	public void postCurrentSelection()
	{
		if(m_CurrentSelection != null)
			postSelectionEvent( m_CurrentSelection );
	}

	public void setFindCriteria(FindCriteria fc)
	{
		m_FindCriteria = fc;
	}
	
	public FindCriteria getFindCriteria()
	{
		return m_FindCriteria;
	}
	
	public void findVolume(AbstractVolRef volRef)
	{
		FindCriteria fcSave = m_FindCriteria;
		m_FindCriteria = new FindCriteria();
		m_FindCriteria.setVolumeRef(volRef);
		find(m_Parent);	
		m_FindCriteria = fcSave;
	}

	// Finds the next node in our tree model that matches the current find criteria, and selects it.
	public void find(java.awt.Window parent)
	{
		boolean bReturn = false;

		StorageArrayRootNode root = m_LogicalViewTreeModel.getStorageArrayRootNode();
		Enumeration e = root.preorderEnumeration();
		AbstractLogicalViewTreeNode mn = root;
		AbstractLogicalViewTreeNode currentSelection = null;

		// search down from the currently selected node first.
		Object[] objects;
		TreePath tpSelected = m_LogicalViewTree.getSelectionPath();
		if(tpSelected != null)
			objects = tpSelected.getPath();
		else
		{
			TreePath tpRoot = new TreePath(root);
			objects = tpRoot.getPath();
		}
		currentSelection = (AbstractLogicalViewTreeNode) objects[objects.length-1];
		
		// first find the currently selected node; save the nodes that pre-dated the current node (if any) in v.
		Vector v = new Vector();
		try
		{
			mn = (AbstractLogicalViewTreeNode)e.nextElement();			
			while(e.hasMoreElements() && mn != currentSelection)
			{
				v.addElement(mn);
				mn = (AbstractLogicalViewTreeNode)e.nextElement();
			}
			v.addElement(mn);
			while(e.hasMoreElements())
			{
				mn = (AbstractLogicalViewTreeNode)e.nextElement();
				if(mn.matchesCriteria(m_FindCriteria))
				{
					bReturn = true;
					break;
				}
			}			
		}
		catch(Exception exception)
		{			
		}
		if(!bReturn)
		{
			for(int loop = 0; loop < v.size(); loop++)
			{
				if(!bReturn)
				{
					mn = (AbstractLogicalViewTreeNode)v.elementAt(loop);
					if(mn.matchesCriteria(m_FindCriteria))
					{
						bReturn = true;
						break;
					}	
				}
			}	
		}
	
	    if(!bReturn)
		{
	    	// No matching node found, display a message to that effect to the user.
	    	MessageBox mb = new MessageBox(parent, Resource.getString("MB_NO_NODE_FOUND_TITLE"), Resource.getString("MB_NO_NODE_FOUND_TEXT"),
					    	   				2, 4, 10); 
			mb.setVisible(true);	    
		}	
	    else
	    {    	
			// We have a match. Select it and scroll it into view.
			m_LogicalViewTree.setSelectionPath(new TreePath(mn.getPath()));
			m_LogicalViewTree.scrollPathToVisible(new TreePath(mn.getPath()));
	    }
	}

	private void initializeTree() 
	{
		Object params[] = new Object[1];
		params[0] = m_StorageArrayInfo.getUserAssignedLabel();
		if(((String)params[0]).length() < 1)
			params[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

		m_LogicalViewTreeModel = new LogicalViewTreeModel(m_StorageArrayInfo);

		// Populate the tree later on the event dispatch thread.
		Runnable runnable = new Runnable()
		{
			public void run()
			{	
				m_LogicalViewTreeModel.populateTree(m_StorageArrayFacade, m_StorageArrayInfo, 
						m_ClearAllInactiveNodes, m_ModifiedVolumes, true);
			}
		};
		SwingUtilities.invokeLater(runnable);

		m_LogicalViewTree = new LogicalViewTree(m_LogicalViewTreeModel, m_StorageArrayFacade);

		// Tell the tree that it has a large model.
		m_LogicalViewTree.setLargeModel(true);

		m_LogicalViewTree.setBackground(UIManager.getColor("window")); 
		m_LogicalViewTreeListener = new LogicalViewTreeListener(); 
		m_LogicalViewTree.addTreeSelectionListener(m_LogicalViewTreeListener);

        TreeMouseListener tml = new TreeMouseListener(this);
		m_LogicalViewTree.addMouseListener(tml);
  	}

    // This is the method where the split pane is configured - the physical panel and logical tree panel are
    // created and added to the split pane, which is then added to the middle panel.
    private void createSplitPane() 
    {
		JPanel rightPanel = new JPanel();

		m_PhysicalView = new PhysicalViewPanel( m_Parent, m_StorageArrayFacade );

		// Attach a listener to the physical view panel so we can receive events we need to forward.
		m_PhysicalPanelListener = new PhysicalPanelListener();
		m_PhysicalView.addSelectionListener(m_PhysicalPanelListener);

		// Create a Scroll Pane With the Physical View Layed Into It
		// Physical View Is the Panel On the Right

		rightPanel.setLayout(new BorderLayout());
		rightPanel.setMinimumSize(new Dimension(50,100));

		JScrollPane scrollPane = new JScrollPane(m_PhysicalView);
        // increase the speed of scrolling for the vertical scrollbar
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		rightPanel.add("Center", scrollPane);

		// this method call is where the logical view tree is created
		initializeTree();
		
		m_LogicalViewPanel = new JPanel();
		m_LogicalViewPanel.setLayout(new BorderLayout()); 
		m_LogicalViewPanel.setMinimumSize(new Dimension(50,100));
		m_LogicalViewPanel.add("Center", new JScrollPane( m_LogicalViewTree ));

		WorkaroundJLabel label1 = new WorkaroundJLabel(Resource.getString ("LOGICAL_VIEW_PANEL_LABEL"));
		label1.setBorder(new EmptyBorder(0,2,0,0));
		m_LogicalViewPanel.add("North", label1);

		WorkaroundJLabel label2 = new WorkaroundJLabel(Resource.getString ("PHYSICAL_VIEW_PANEL_LABEL"));
		label2.setBorder(new EmptyBorder(0,2,0,0));
		rightPanel.add("North", label2);

		m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, rightPanel);
		m_SplitPane.setContinuousLayout(false);
		m_SplitPane.setDividerSize(5);
		m_SplitPane.setBorder(BorderFactory.createEmptyBorder());

		m_MiddlePanel.add("Center", m_SplitPane);	

		// Set the resize weight across the top level components of split pane.
		m_SplitPane.setResizeWeight(0.5);
    }

     ////////////
    /// Misc ///
   ////////////
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) 
    {    
		if (m_MainFrameDisposed) 
		    return false;
    
    	return super.imageUpdate(img, infoflags, x, y, width, height);
    }    
    
    public Image createImage(int width, int height) 
    {
    
        if (m_NoRepaint) 
        {
            return null;
        }
	    return super.createImage(width, height);
    }



    /////////////////////////////
    /// Section - Event Handlers 
   /////////////////////////////
    
    // Routine which gets called when the selection in our window changes.
    // As such, it handles events determining which controls of our screen are active.
    private void updateMenusAndTreeViewText(TreePath selection) 
    {
    	String traceExtra = " Not a Volume";
    	SelectionEvent evt = null;

        if (selection == null)
        	return;

       	AbstractLogicalViewTreeNode selectedNode = (AbstractLogicalViewTreeNode)selection.getLastPathComponent();

		if (!m_LogicalViewTree.isSelectionEmpty())
            	{
			evt = selectedNode.createSelectionEvent(m_LogicalViewTree);
		}

		// When the tree value changed but the node gave no selection event, post a "cleared" selection event instead.
		if (evt == null && m_IsTreeValueChanged == true)
		{
			m_IsTreeValueChanged = false;

			evt = new SelectionEvent(this.m_LogicalViewTree, 1000, 101);
		}

		if(evt != null)
		{
			if (Trace.isTracing(79) == true)
			{
				if (evt.getSelectionType() == 1)
				{
					traceExtra = " VolumeType: " + evt.getSelectedVolumeType().toString() + 
						    " VolumeRoles: " + evt.getSelectedVolumeRole().toString(); 
				}
				Trace.println(8, "ConfigurationView - Posting selection event type " + 
				    evt.getSelectionType() + traceExtra);				
			}
			postSelectionEvent(evt);
		}
    }

    private void updatePhysicalViewAssociations(TreePath selection)
    {
        AbstractLogicalViewTreeNode selectedNode = (AbstractLogicalViewTreeNode)selection.getLastPathComponent();
        m_PhysicalView.clearAllAssociations();
	    m_PhysicalView.clearAllSelections();

        if (m_LogicalViewTree.isSelectionEmpty())
            return;

        m_PhysicalView.showAssociations(selectedNode.getAssociationObjects());
    }

    public void addSelectionListener(SelectionListener listener) 
    {
		if(!m_SelectionListeners.contains(listener))    
		    m_SelectionListeners.addElement(listener);
    }

    public void removeSelectionListener(SelectionListener listener) 
    {
		m_SelectionListeners.removeElement(listener);    
    }

   private void postSelectionEvent(SelectionEvent evt) 
    {
		m_CurrentSelection = evt;    		
		for (int i = 0; i < m_SelectionListeners.size(); i++ ) 
	    {
			SelectionListener listener = (SelectionListener)m_SelectionListeners.elementAt(i);
	   	 	listener.actionPerformed(evt);
		}
    }

    public void dispose() 
    {
    	m_LogicalViewTree.dispose();
	m_LogicalViewTree.removeTreeSelectionListener(m_LogicalViewTreeListener);
	m_LogicalViewTreeListener = null;
	m_PhysicalView.removeSelectionListener(m_PhysicalPanelListener);
	m_PhysicalPanelListener = null;
	m_PhysicalView.dispose();
	m_PhysicalView=null;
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

    //////////////////
    /// Inner Class Event Catcher for Tree Selection Events
    /////////////////
    class LogicalViewTreeListener implements TreeSelectionListener 
    {
	// this event happens whenever an item in the tree is selected/deselected
	public void valueChanged(TreeSelectionEvent evt) 
	{
	    m_IsTreeValueChanged = true;

	    // When we highlight a node on the tree, delete the highlighted node's text
	    // highlighting if there is any
	    Enumeration enumeration = m_LogicalViewTreeModel.getStorageArrayRootNode().breadthFirstEnumeration();
	    while(enumeration.hasMoreElements())
	    {
		AbstractLogicalViewTreeNode nextNode = (AbstractLogicalViewTreeNode)enumeration.nextElement();
		if(nextNode.isAssociated() == true)
		{
		    nextNode.setAssociated(false);
		    m_LogicalViewTreeModel.nodeChanged(nextNode);
		    break;
		}
	    }
	    
	    m_SelectedTreePath = evt.getPath();
	    if(m_SelectedTreePath != null)
	    {
		m_SelectedTreeNode = (AbstractLogicalViewTreeNode)m_SelectedTreePath.getLastPathComponent();
		if(evt.isAddedPath(m_SelectedTreePath))
		{
		    // Added Selection
		    m_PhysicalView.postNothingSelectedSelectionEvent();
		}
	    }	

	    updateMenusAndTreeViewText(m_SelectedTreePath);

	    updatePhysicalViewAssociations(m_SelectedTreePath);

		postLaunchPopupEvent(new LaunchPopupEvent(m_LogicalViewTree, 0, 0, -1));
	}

	
    }

    /////////////////////////////////////////////////
    /// Inner Class for Selection Events on Shelf ///
    /////////////////////////////////////////////////

    class PhysicalPanelListener implements SelectionListener 
    {
	public void actionPerformed(SelectionEvent evt) 
	{
	    // Clear the Selection on the Tree
		if (evt.getSelectionType() != 1000)
		{
			m_LogicalViewTree.clearSelection();        
		    postSelectionEvent(evt);
		}
	}
    }


	// This event is fired when the user does something in the logical tree view that requires us to do some work.
	// For example, pulling up the context sensitive menu.
	public void addLaunchPopupListener(LaunchPopupListener listener)
	{
		if(!m_LaunchPopupListeners.contains(listener))
			m_LaunchPopupListeners.addElement(listener);

		m_PhysicalView.addPopupMenuListener(listener);
	}
	private void postLaunchPopupEvent(LaunchPopupEvent evt)
	{
		for(int i = 0; i < m_LaunchPopupListeners.size(); i++)
		{
			LaunchPopupListener lpl = (LaunchPopupListener)m_LaunchPopupListeners.elementAt(i);
			lpl.performPopup(evt);
		}
	}

    // MouseAdapter that listens for mouse right clicks and controls launching the menu on said event.
    static class TreeMouseListener extends MouseAdapter
    {
        private final ConfigurationView configurationView;

        TreeMouseListener(ConfigurationView theConfigurationView)
        {
            this.configurationView = theConfigurationView;
        }

        public void mousePressed(MouseEvent evt)
        {
            TreePath path = null;
            if(evt.isPopupTrigger() == false)
                    return;

            path = configurationView.m_LogicalViewTree.getPathForLocation(evt.getX(), evt.getY());
            if(path == null)
                return;
            
            configurationView.m_LogicalViewTree.setSelectionPath(path);
            AbstractLogicalViewTreeNode lastElement = (AbstractLogicalViewTreeNode)path.getLastPathComponent();
            if(lastElement.getPopupEventType() != -1)
            {
                // Context Sensitive Menu Popup Request
                LaunchPopupEvent event = new LaunchPopupEvent(configurationView.m_LogicalViewTree, evt.getX(), evt.getY(), lastElement.getPopupEventType());
                configurationView.postLaunchPopupEvent(event);
            }
        }
        public void mouseReleased(MouseEvent evt)
        {
            mousePressed(evt);
        }
    }

    public void saveExpandedVolumeGroups()
    {
        ArrayList nodes = getCurrentExpandedVolumeGroups();
        writePreferenceStoreExpandedVolumeGroups(nodes);
    }


    // When SAM is started, the user should see the same volume groups that were expanded the 
    // last time they used SAM. On first pass, expand those volume groups, ie the one with their seq nums
    // we read in from the preference store.  
    public void expandSavedVolumeGroups()
    {
	ArrayList sequenceNumbersOfVolumeGroups = readPreferenceStoreExpandedVolumeGroups();

	Object newNode = null;
	
	// root node should be expanded ( or else we can't see its children )
	if (m_LogicalViewTree.isExpanded(0) == false)
	    m_LogicalViewTree.expandRow(0);

	for (int i=0; i<sequenceNumbersOfVolumeGroups.size(); i++)
	{
	    expandVolumeGroupNode( ((Integer)sequenceNumbersOfVolumeGroups.get(i)).intValue() );			
	}
    }


    // returns the sequence numbers of all the volume groups that are currently expanded on the tree.
    private ArrayList getCurrentExpandedVolumeGroups()
    {
	ArrayList output = new ArrayList();
	
	int rows = m_LogicalViewTree.getRowCount();
	
	Object o = null;
	TreePath path = null;
	for (int i=0; i<rows; i++)
	{
	    path = m_LogicalViewTree.getPathForRow(i);	
	    o = path.getLastPathComponent();		
	    
	    if( ((AbstractLogicalViewTreeNode)o).isVolumeGroup() && m_LogicalViewTree.isExpanded(i))
	    {
		AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)o;
		int seqNum = ((VolumeGroupNode)node).getSequenceNumber();
		output.add( new Integer(seqNum) );    

		if (Trace.isTracing(8))
		{
		    StringBuffer buffer = new StringBuffer();
		    buffer.append("ConfigurationView - volumegroup is expanded.");
		    buffer.append(" node=").append(node).append(" sequenceNumber=").append(seqNum);	
		    Trace.println(8, buffer.toString());
		}					
	    }						
	}		
	return output;			
    }

    // write the sequence numbers of all the expanded volume groups to the Preference Store.
    private void writePreferenceStoreExpandedVolumeGroups(ArrayList nodes)
    {	
	SAIdentifier id = m_StorageArrayInfo.getSaData().getSaId();
	PreferenceStore prefStore = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
	prefStore.putApplicationPreference(id, "zaltevo.v0914api02.sam.configuration.ConfigurationView_TREE_STRUCT", nodes);
    }


    // read from the Preference Store and return ArrayList which contains the sequence numbers of 
    // all the volume groups that were expanded the last time the user ran SMcli.
    private ArrayList readPreferenceStoreExpandedVolumeGroups()
    {
	SAIdentifier id = m_StorageArrayInfo.getSaData().getSaId();
	PreferenceStore prefStore = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();

	ArrayList output = null;
	Object o = prefStore.getApplicationPreference(id, "zaltevo.v0914api02.sam.configuration.ConfigurationView_TREE_STRUCT");

	if (o == null) // ie, nothing has been stored yet
	{
	    if (Trace.isTracing(8))
		Trace.println(8, "ConfigurationView - PreferenceStore Read returns null.");

	    output = new ArrayList();
	}
	else
	{
	    output = (ArrayList)o;
	}

	return output;
    }


    // expand the volumegroup node on the tree with the sequence number.
    private void expandVolumeGroupNode(int sequenceNumberToExpand)
    {
	TreeNode root = m_LogicalViewTreeModel.getStorageArrayRootNode();
	Enumeration enumeration = root.children();

	AbstractLogicalViewTreeNode levelTwoNode = (AbstractLogicalViewTreeNode)root;
	AbstractLogicalViewTreeNode levelThreeNode = null;

	while(enumeration.hasMoreElements())
	{					
	    levelTwoNode = (AbstractLogicalViewTreeNode)enumeration.nextElement();

	    if (levelTwoNode.isVolumeGroup())
	    {
		int seqNum = ((VolumeGroupNode)levelTwoNode).getSequenceNumber();
		if (seqNum == sequenceNumberToExpand)
		{
		    // found the node, expand it
		    expandNode(levelTwoNode);
		    return;
		}
	    }
	}

	if(Trace.isTracing(8))
	{
	    Trace.println(8, 
			  "ConfigurationView - Error. Cannot expand volume group node with seqNum=" +  sequenceNumberToExpand);
	}
    }

    private void expandNode(AbstractLogicalViewTreeNode nodeToExpand)
    {
       	Object newNode = null;

	// root node should be expanded ( or else we can't see its children)
	if (m_LogicalViewTree.isExpanded(0) == false)
	    m_LogicalViewTree.expandRow(0);

	// jump from the node to its first child node
	AbstractLogicalViewTreeNode levelThreeNode = (AbstractLogicalViewTreeNode)nodeToExpand.getFirstChild();

	if (levelThreeNode != null)
	{
	    // expand it
	    if(Trace.isTracing(8))
	    {
		Trace.println(8, "ConfigurationView - Expanding node: " + nodeToExpand); 
	    }				

	    TreePath path = new TreePath(  m_LogicalViewTreeModel.getPathToRoot(levelThreeNode) );
	    m_LogicalViewTree.makeVisible( path );

	    return;		
	}

	if(Trace.isTracing(8))
	{
	    Trace.println(8, "ConfigurationView - Cannot expand node (no child): " + nodeToExpand); 
	}		
    }

    private int getLongestNodeLength()
    {
	Enumeration enumeration = null;
	AbstractLogicalViewTreeNode leaf = null;

	int length = -1;

	Rectangle rect = null;

	TreePath path = null;
	TreePath[] paths = null;
	TreeNode[] nodes = null;

	AbstractLogicalViewTreeNode root = (AbstractLogicalViewTreeNode)m_LogicalViewTreeModel.getRoot();
	enumeration = root.postorderEnumeration();

	while(enumeration.hasMoreElements())
	{
	    leaf = (AbstractLogicalViewTreeNode) enumeration.nextElement();
	    nodes = m_LogicalViewTreeModel.getPathToRoot(leaf);
	    path = new TreePath(nodes);
	    rect = m_LogicalViewTree.getPathBounds(path);	 

	    if (rect != null)
	    {
		length = Math.max(length, (int)(rect.getX()+rect.getWidth()) );
	    }
	}		

	return length;
    }

}
