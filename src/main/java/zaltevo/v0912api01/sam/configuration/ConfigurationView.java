package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.FindCriteria;
import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DiscoveredController;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.jal.VolumeModification;
import zaltevo.v0912api01.sam.util.LaunchPopupEvent;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.RemoteVolume;
import zaltevo.v0912api01.symbol.SAIdentifier;
import zaltevo.v0912api01.symbol.SYMbolRef;
import zaltevo.v0912api01.symbol.VolumeGroupRef;
import zaltevo.v0912api01.symbol.VolumeStatus;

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

/******************************************************************************
    The ConfigurationView shows the storage array's capacity in a logical and 
    a physical view.  The logical view presents the volume groups, volumes and 
    free capacity of the storage array.  The physical view shows the drives in 
    the storage array enclosures; the drives associated with the node selected 
    in the logical view are highlighted.
******************************************************************************/

public class
ConfigurationView
    extends JPanel 
{
    ////////////////////////////////////
    // constants and member variables //
    ////////////////////////////////////

    static final int NO_CHILD_NODE_INDEX = -1; 
    static final int UNCONFIGURED_NODE_INDEX = 0; 
    static final int GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE=0; 
    static final int GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE=1;
    static final int PRIMARY_MIRROR_SECONDARY_CHILD_INDEX = 0;
    static final int PRIMARY_MIRROR_SNAPSHOT_INDEX = 1;

    // the position of the split pane divider
    static final int DIVIDER_POSITION = 30;

    ToolTipJTree 			m_LogicalViewTree;
    JPanel 					m_LogicalViewPanel;
    JPanel 					m_MiddlePanel;
    JSplitPane 				m_SplitPane;

    StorageArrayFacade 		m_StorageArrayFacade	= null;
    StorageArrayInfo 		m_StorageArrayInfo		= null;

    PhysicalViewPanel 		m_PhysicalView			= null;
    DiscoveredController[] 	m_ControllerList	= null;

    // the root node in our tree
    LogicalViewTreeNode   	m_RootNode					= null;
    // the model we use in our tree
    DefaultTreeModel        m_TreeModel					= null;

    VolumeGroupInfo 		m_SelectedVolumeGroup	= null; 
    VolumeInfo 				m_SelectedVolume		= null; 

	boolean					m_ComponentsAdjusted		= false;

	// the current find criteria
	FindCriteria			m_FindCriteria;

	// the last selection event that was posted
	SelectionEvent			m_CurrentSelection;

	// the currently selected tree path and tree node
	TreePath				m_SelectedTreePath;
	LogicalViewTreeNode		m_SelectedTreeNode;

	// the event handler for physical panel selection changes
	PhysicalPanelListener 	m_PhysicalPanelListener 	= null;

	// Tree Selection Listener
	LogicalViewTreeListener m_LogicalViewTreeListener	= null;
	// when true, imageUpdate returns false
	boolean					m_MainFrameDisposed			= false;
	// when true, createImage returns null
	boolean					m_NoRepaint					= false;
	// the parent frame
	Window 					m_Parent					= null;
	// collection of objects that are interested in configuration view selection
	// change events
	Vector               	m_SelectionListeners		= new Vector(1);
	// collection of objects that are interested in popup menu events
	Vector					m_LaunchPopupListeners		= new Vector(1);

	// true when the logical view tree changes selection to a different node
	boolean					m_IsTreeValueChanged		= false;
	
	public static boolean						m_HasUnconfiguredCapacity  = false;

	// true until the tree has been populated the first time
	boolean					m_IsFirstTimeDisplayingTree	= true;

	/**
	 * Tells whether or not the Main Frame has been notified of a change to The ConfigurationView.
	 */
	private boolean           			m_HasBeenNotified = false;

	/**
	 * The volumes that have been modified.
	 */
	private VolumeModification[]		m_ModifiedVolumes = null;
	
	/**
	 * Indicates whether all inactive nodes should be cleared.
	 */
	private boolean m_ClearAllInactiveNodes = false;

	/******************************************************************************
	    This class constructor constructs the PhysicalViewPanel.

	    @param parent is the parent window.
	    @param storageArrayFacade is a StorageArray facade 
	******************************************************************************/

	public
	ConfigurationView ( JFrame parent, StorageArrayFacade storageArrayFacade )
	{
		super ();

		m_Parent					= parent;
		m_StorageArrayFacade		= storageArrayFacade;
		m_MainFrameDisposed			= false;
		m_NoRepaint					= false;
		m_StorageArrayInfo			= m_StorageArrayFacade.getStorageArrayInfo ();

		setLayout (new BorderLayout(0,0));

		m_MiddlePanel	= new JPanel ();
		m_MiddlePanel.setLayout (new BorderLayout(0,0));
		add ("Center", m_MiddlePanel);

		// construct the logical view tree and physical view panel
		createSplitPane ();

		validate ();
	}

	/**
	 * Determines if The ConfigurationView has been notified of a change.
	 * @return True if it has been notified, false if otherwise.
	 */
	public boolean getNotified(){
		return m_HasBeenNotified;
	}

	/**
	 * Sets notified flag on the ConfigurationView.
	 * @param p_NotifiedFlag True if it has been notified, false if otherwise.
	 */
	public void setNotified(boolean p_NotifiedFlag){
		m_HasBeenNotified = p_NotifiedFlag;
	}

	/******************************************************************************
		Selects the root node and positions the split pane divider; this is
		called before the view is made visible.
	******************************************************************************/

	public void
	doThisBeforeVisible ()
	{
		// select the root node in the tree
		m_LogicalViewTree.setSelectionRow ( 0 );
		m_SelectedTreePath 	= m_LogicalViewTree.getSelectionPath ();
		if ( m_SelectedTreePath != null )
			m_SelectedTreeNode 	= (LogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent ();
		
		m_SplitPane.setDividerLocation ( DIVIDER_POSITION + getLongestNodeLength () );
	}

	/******************************************************************************
	    Stores the modified volumes and repopulates the tree from the given
	    storage array information.

	    @param storageArrayInfo is the current storage array information.
	    @param modifiedVolumes is an array of VolumeModifications.
	******************************************************************************/

	public void
	notify ( StorageArrayInfo storageArrayInfo, VolumeModification[] modifiedVolumes )
	{		
		m_ModifiedVolumes = modifiedVolumes;
		notify ( storageArrayInfo );
	}
	
	public void
	notify ( StorageArrayInfo storageArrayInfo )
	{
		m_StorageArrayInfo	= storageArrayInfo;
		
		try
		{
			// repopulate the tree from this info
			populateTree ();
	
			if ( m_IsFirstTimeDisplayingTree )
			{
				m_IsFirstTimeDisplayingTree = false;
				expandSavedVolumeGroups();
			}
			
			// update the menus and tree view text for the current selection
			updateMenusAndTreeViewText ( m_LogicalViewTree.getSelectionPath () );
	
			// let the physical panel update itself
			m_PhysicalView.updatePhysicalView ();
		}
		catch (Exception e)
		{
			Trace.println ( 8, "ConfigurationView - Got an exception updating the SAM's main screen" );
			Trace.printStackTrace(8, e);
		}
	}

	/***************************************************************************/

	public void
	dispose ()
	{
		// remove the key listeners we added to the tree
        m_LogicalViewTree.unregisterKeyboardAction ( KeyStroke.getKeyStroke (KeyEvent.VK_ADD, 0, false) );
        m_LogicalViewTree.unregisterKeyboardAction ( KeyStroke.getKeyStroke (KeyEvent.VK_SUBTRACT, 0, false) );
        m_LogicalViewTree.unregisterKeyboardAction ( KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0, false) );

		m_LogicalViewTree.removeTreeSelectionListener ( m_LogicalViewTreeListener );
		m_LogicalViewTreeListener = null;
		
		// remove the event handler for physical panel selection changes
		m_PhysicalView.removeSelectionListener ( m_PhysicalPanelListener );
		m_PhysicalPanelListener = null;

		// delete the physical panel and get rid of our references to it
		m_PhysicalView.dispose ();
		m_PhysicalView = null;
		
		// get rid of the tree and all members associated with it
		m_LogicalViewTree = null;
		m_LogicalViewPanel = null;

		// get rid of the borders and panels
		m_MiddlePanel = null;
		m_SplitPane = null;

		// dispose the StorageArray and StorageArrayInfo memebers
		m_StorageArrayFacade = null;
		m_StorageArrayInfo = null;

		m_SelectionListeners.removeAllElements ();
		m_SelectionListeners = null;

		m_LaunchPopupListeners.removeAllElements ();
		m_LaunchPopupListeners = null;
	}

    /***************************************************************************/

	public boolean
	imageUpdate ( Image img, int infoflags, int x, int y, int width, int height )
	{
		if ( m_MainFrameDisposed  ) 
			return false;

		return super.imageUpdate ( img, infoflags, x, y, width, height );
	}

    /***************************************************************************/

	public Image
	createImage ( int width, int height )
	{
		if ( m_NoRepaint  ) 
			return null;

		return super.createImage ( width, height );
	}

	/***************************************************************************/

	public void
	findVolume ( AbstractVolRef volumeRef )
    {
		FindCriteria	currentFindCriteria;

		currentFindCriteria	= m_FindCriteria;
		m_FindCriteria		= new FindCriteria ();
		m_FindCriteria.setVolumeRef ( volumeRef );

		find ( m_Parent );

		m_FindCriteria = currentFindCriteria;
    }

	/***************************************************************************/
	/***************************************************************************/
	
	public void
	find ( Window parent )
	{
		Object							nodes [];
		LogicalViewTreeNode				node;
		LogicalViewTreeNode				selectedNode;
		TreePath						selectionPath;
		Vector							remainingNodes;
		Enumeration						enumera;
		boolean							blnNodeFound;
		int								i;
		
		blnNodeFound = false;
		
		// iterate over the entire tree. the nodes up to, and including, the
		// selected node are moved into a vector; the search starts at the node
		// after the selected node and runs to the end of the tree. if nothing
		// is found there, the nodes in the vector are searched from the root
		// node up to the selected node.
		enumera = ( (LogicalViewTreeNode) m_TreeModel.getRoot () ).preorderEnumeration ();
		
		// get the currently selected path and node
		selectedNode	= null;
		nodes			= null;
		node			= null;
		
		selectionPath = m_LogicalViewTree.getSelectionPath ();
		if ( selectionPath != null )
			nodes 		= selectionPath.getPath ();
		else
			nodes = new Object [] { m_RootNode };

		selectedNode	= (LogicalViewTreeNode) nodes [nodes.length - 1];
		node			= m_RootNode;
		
		remainingNodes = new Vector ();
		
		try
		{
			node		= (LogicalViewTreeNode) enumera.nextElement ();
			
			// store the nodes up to the selected node in the vector
			while ( enumera.hasMoreElements () && node != selectedNode )
			{
				remainingNodes.addElement ( node );
	
				node = (LogicalViewTreeNode) enumera.nextElement ();
			}
			
			remainingNodes.addElement ( node );

			// look for the node in the rest of the currently enumerated tree
			while ( enumera.hasMoreElements () && !blnNodeFound )
			{
				node = (LogicalViewTreeNode) enumera.nextElement ();

				// if we find the node, then exit ASAP
				if ( matchesCriteria ( node ) )
					blnNodeFound = true;
			}
		}
		catch ( Exception exc )
		{
		}

		// try to find a node that matches our criteria starting at the root node
		// of the tree. if we already found it, don't bother searching.
		for ( i = 0; i < remainingNodes.size () && !blnNodeFound; i ++ )
		{
			node = (LogicalViewTreeNode) remainingNodes.elementAt ( i );
			
			if ( matchesCriteria ( node ) )
			{
				blnNodeFound = true;
				
				break;
			}
		}
		
		if ( !blnNodeFound )
			new MessageBox (
				parent,
				Resource.getString ( "MB_NO_NODE_FOUND_TITLE" ),
				Resource.getString ( "MB_NO_NODE_FOUND_TEXT" ),
				2,
				4,
				10 ).setVisible ( true );
		else
		{
			// now, make the node that was found visible in the tree viewport
			m_LogicalViewTree.setSelectionPath ( new TreePath ( node.getPath () ) );
			m_LogicalViewTree.scrollPathToVisible ( new TreePath ( node.getPath () ) );
		}
	}

	/***************************************************************************/

	public void
	setFindCriteria ( FindCriteria findCriteria )
	{
		m_FindCriteria = findCriteria;
	}
	
	public FindCriteria
	getFindCriteria ()
	{
		return m_FindCriteria;
	}

	public void
	postCurrentSelection ()
	{
		if ( m_CurrentSelection != null )
			postSelectionEvent ( m_CurrentSelection );
	}

	/**
	 * Set's the flag to clear all inactive nodes.  Once the tree has been
	 * repopulated the flag will be reset to false.
	 */
	public void setClearAllInactiveNodes(boolean p_ClearAllInactiveNodesFlag)
	{
		m_ClearAllInactiveNodes = p_ClearAllInactiveNodesFlag;
	}

	/***************************************************************************/
	/***************************************************************************/

	private boolean
	matchesCriteria ( LogicalViewTreeNode node )
	{
		boolean								blnHasName;
		boolean								blnHasRAIDLevel;
		boolean								blnHasCapacity;
		boolean								blnHasIdentifier;
		boolean								blnIsFreeExtent;
		boolean								blnMatches;
		int									capacityOperator;
		long								capacity;
		long								specifiedCapacity;
		String								specifiedName;
		String								name;
		RAIDLevel							raidLevel;
		RAIDLevel							specifiedRAIDLevel;
		SYMbolRef							reference;
		SYMbolRef							specifiedReference;
		Object								info;
		
		blnHasName		= false;
		blnHasRAIDLevel	= false;
		blnHasCapacity	= false;
		blnHasIdentifier = false;
		blnIsFreeExtent	= false;
		blnMatches		= false;
		capacity 		= -1;
		capacityOperator = m_FindCriteria.getCapacityOperator ();
		reference		= null;
		specifiedReference = m_FindCriteria.getVolumeRef ();
		info			= node.getInfoObject ();
		raidLevel		= null;
		specifiedRAIDLevel = m_FindCriteria.getRaidLevel ();
		name			= null;
		specifiedName	= m_FindCriteria.getUserLabel ();

		// get the capacity specified as a search criterion
		if ( m_FindCriteria.getVolumeCapacity () >= 0 )
			specifiedCapacity = m_FindCriteria.getVolumeCapacity ();
		else
		{
			specifiedCapacity = m_FindCriteria.getFreeExtentCapacity ();
			blnIsFreeExtent	= true;
		}
            
		// determine what the node actually contains
		switch ( node.getType () )
		{
			case 3:		// free capacity
				capacity	= ( (FreeExtentInfo) info ).getRawCapacity ();
				break;

			case 10:	// missing snapshot repository volume
				reference	= ( (GhostVolumeInfo) info ).getVolumeRef ();
				break;

			case 5:		// snapshot
			case 11:	// missing snapshot
				// get the base volume's capacity and RAID level
				Object	snapshotBaseInfo;

				snapshotBaseInfo = ( (SnapshotVolumeInfo) info ).getBaseVolumeInfo ();
				if ( snapshotBaseInfo instanceof VolumeInfo )
				{
					capacity = ( (VolumeInfo) snapshotBaseInfo ).getCapacity ();
					raidLevel = ( (VolumeInfo) snapshotBaseInfo ).getRaidLevel ();
				}

				name		= ( (SnapshotVolumeInfo) info ).getUserAssignedLabel ().toLowerCase ();
				reference	= ( (SnapshotVolumeInfo) info ).getSnapshotRef ();
				break;

			case 14:	// remote mirror
				capacity	= ( (MirrorProxyVolumeInfo) info ).getUsableCapacity ();
				name		= ( (MirrorProxyVolumeInfo) info ).getRemoteUserLabel ().toLowerCase ();
				break;

			case 12:	// primary mirror
			case 13:	// secondary mirror
				Object						baseVolumeInfo;

				// get the base volume information
				baseVolumeInfo = ( (MirrorProxyVolumeInfo) info ).getBaseVolumeInfo ();
				capacity	= ( (MirrorProxyVolumeInfo) info ).getUsableCapacity ();
				
				if ( baseVolumeInfo instanceof VolumeInfo )
				{
					// get the name from the base volume
					name = ( (VolumeInfo) baseVolumeInfo ).getUserAssignedLabel ().toLowerCase ();
					raidLevel = ( (VolumeInfo) baseVolumeInfo ).getRaidLevel ();
					reference	= ( (VolumeInfo) baseVolumeInfo ).getVolumeRef ();
				}
				
				break;

			case 1:		// standard volume
			case 6:		// repository volume
				capacity	= ( (VolumeInfo) info ).getCapacity ();
				raidLevel	= ( (VolumeInfo) info ).getRaidLevel ();
				name 		= ( (VolumeInfo) info ).getUserAssignedLabel ().toLowerCase ();
				reference	= ( (VolumeInfo) info ).getVolumeRef ();
				break;

			case 17:	// volume of volume type 2
				capacity	= ( (VolumeInfo) info ).getCapacity ();
				raidLevel	= ( (VolumeInfo) info ).getRaidLevel ();
				name 		= ( (VolumeInfo) info ).getUserAssignedLabel ().toLowerCase ();
				break;

			case 2:		// volume group
				name = new Integer ( ( (VolumeGroupInfo) info ).getSequenceNum () ).toString ().toLowerCase ();
				break;
		}

		// does the current node have a name that matches the specified criteria?
		if ( specifiedName != null )
		{
			if ( name != null )
			{
				// is the name we're looking for contained in this node?
				if ( name.indexOf ( specifiedName.toLowerCase () ) >= 0 )
					blnHasName = true;
			}
		}

		// does the current node match the specified RAID level?
		if ( specifiedRAIDLevel != null )
		{
			if ( raidLevel != null )
			{
				// is the RAID level we're looking for contained in this node?
				if ( raidLevel.getValue () == specifiedRAIDLevel.getValue () )
					blnHasRAIDLevel = true;
			}
		}
		
		// does the current node have a volume reference that matches the specified volume
		// reference?
		if ( specifiedReference != null )
		{
			if ( reference != null )
			{
				// do the reference identifers match?
				if ( SamUtilities.areByteArraysEqual ( specifiedReference.getRefToken (), reference.getRefToken () ) )
					blnHasIdentifier = true;
			}
		}
		
		// does the current node match the specified capacity?
		if ( specifiedCapacity >= 0 )
		{
			if ( capacity >= 0 )
			{
				// free extent capacity is only compared with free capacity nodes,
				// volume capacity only with the other nodes
				if ( ( blnIsFreeExtent && node.getType () == 3 ) ||
					( !blnIsFreeExtent && node.getType () != 3 ) )
				{
					switch ( capacityOperator )
					{
						case 0:		// less than
							blnHasCapacity = capacity < specifiedCapacity;
							break;
	
						case 1:		// greater than
							blnHasCapacity = capacity > specifiedCapacity;
							break;
					}
				}
			}
		}

		// now, go through all the combinations and see if we have found a match
		if ( ( specifiedName != null && blnHasName && specifiedRAIDLevel == null &&
			specifiedCapacity < 0 && specifiedReference == null ) ||
			( specifiedName != null && blnHasName && specifiedRAIDLevel != null && blnHasRAIDLevel &&
			specifiedCapacity < 0 && specifiedReference == null ) ||
			( specifiedName != null && blnHasName && specifiedRAIDLevel == null &&
			specifiedCapacity >= 0 && blnHasCapacity && specifiedReference == null ) ||
			( specifiedName == null && specifiedRAIDLevel != null && blnHasRAIDLevel &&
			specifiedCapacity < 0 && specifiedReference == null ) ||
			( specifiedName == null && specifiedRAIDLevel == null &&
			specifiedCapacity >= 0 && blnHasCapacity && specifiedReference == null ) ||
			( specifiedName == null && specifiedRAIDLevel == null &&
			specifiedCapacity < 0 && specifiedReference != null && blnHasIdentifier ) )
			blnMatches = true;

		return blnMatches;
	}
	
	/**
	 * Loop through the node and its children assigning it a false active flag.
	 * This method is called prior to the update of new nodes so nodes that exist
	 * in the tree but not on the device can be removed.
	 * This method is recursive.
	 * @param p_LogicalViewTreeNode The node whose children are to be set inactive.
	 */
     private void setChildNodesInactive(LogicalViewTreeNode p_LogicalViewTreeNode)
     {
     	VolumeInterface 			l_VolInterface = null;
     	HashMap						l_HashMap = m_StorageArrayInfo.getVolumeReferenceHashMap();
		if(null == p_LogicalViewTreeNode)
		{ 
			// start at root node
			p_LogicalViewTreeNode = (LogicalViewTreeNode)m_TreeModel.getRoot();
		}
		int l_NodeType = p_LogicalViewTreeNode.getType();
		ManagementObjectReference l_MOR = null;
		boolean l_IsNodeInactive = false;
     	// unless we have been told to clear out all inactive nodes,
     	// determine whether the p_LogicalViewTreeNode should stay or go
		if(!m_ClearAllInactiveNodes)
		{
			
			switch(l_NodeType)
			{
				case 1:		// standard volume
				case 17:	// volume of volume type 2
				case 6:		// repository volume
					l_MOR = ((VolumeInterface)p_LogicalViewTreeNode.getInfoObject()).getReference();
					break;
				case 12:	// primary mirror
				case 13:	// secondary mirror
					l_MOR = ((VolumeInterface)((MirrorProxyVolumeInfo)p_LogicalViewTreeNode.getInfoObject()).getBaseVolumeInfo()).getReference();
					break;
				default:
					// set node inactive
					p_LogicalViewTreeNode.setActive(false);
					l_IsNodeInactive = true;
					break;
			}
			if(null != l_MOR)
			{
				if(null != (l_VolInterface = (VolumeInterface)l_HashMap.get(l_MOR)))
				{
					// look at the modified volume list to determine if the volume has been modified
					for(int i = 0; i < m_ModifiedVolumes.length; i++){
						if(m_ModifiedVolumes[i].getVolume().getReference().equals(l_VolInterface.getReference())){
							// set node inactive
							p_LogicalViewTreeNode.setActive(false);
							l_IsNodeInactive = true;
							break;
						}
					}
				}
				else
				{
					// volume not located, set active flag to false
					p_LogicalViewTreeNode.setActive(false);
					l_IsNodeInactive = true;
				}
			}
			if(!l_IsNodeInactive)
			{
				p_LogicalViewTreeNode.setActive(true);
			}
		}
		else
		{
			// clear all inactive nodes 
			p_LogicalViewTreeNode.setActive(false);	
		}
		for (int i = 0; i < p_LogicalViewTreeNode.getChildCount(); i++)
        {
			setChildNodesInactive((LogicalViewTreeNode)p_LogicalViewTreeNode.getChildAt(i));
        }
    }

     /**
      * Loop through the node and its children removing any inactive nodes.
      * This method is called following setChildNodesInactive() and the updates
      * to all active nodes.
      * This method is recursive.
      * @param p_LogicalViewTreeNode The node whose inactive children are to be removed.
      */
    private void removeInactiveChildNodes(LogicalViewTreeNode p_LogicalViewTreeNode)
    {
    	LogicalViewTreeNode	l_LogicalViewTreeRoot   = null;
    	LogicalViewTreeNode l_LogicalViewTreeNode = null;
      	
       	if(null == p_LogicalViewTreeNode)
      	{
      		l_LogicalViewTreeRoot = (LogicalViewTreeNode)m_TreeModel.getRoot();

          	// recursive call to children
      		for (int i = m_TreeModel.getChildCount(l_LogicalViewTreeRoot)-1; i > -1; i--)
           	{
           		l_LogicalViewTreeNode = (LogicalViewTreeNode)m_TreeModel.getChild(l_LogicalViewTreeRoot, i);
           		removeInactiveChildNodes(l_LogicalViewTreeNode);
           	}
      	}
      	else
      	{
          	if(p_LogicalViewTreeNode.isActive())
          	{
              	// recursive call to children
          		for (int i = m_TreeModel.getChildCount(p_LogicalViewTreeNode)-1; i > -1; i--)
               	{
               		l_LogicalViewTreeNode = (LogicalViewTreeNode)m_TreeModel.getChild(p_LogicalViewTreeNode, i);
               		removeInactiveChildNodes(l_LogicalViewTreeNode);
               	}
          	}
          	else
          	{
          		// undo selection if this is the selected node
          		if(m_SelectedTreePath != null)
          		{
          			if(p_LogicalViewTreeNode == m_SelectedTreeNode)
          			{
          				m_LogicalViewTree.setSelectionRow(0);
          			}
          		}
          		// remove the node
          		m_TreeModel.removeNodeFromParent(p_LogicalViewTreeNode);
          	}
      	}
    }
    
    /**
     * The purpose of this method is to determine whether adding a new node to an existing one in the tree model
     * will result in a new instance of the node or modification to the new one.
     * Determines where to add the node to the p_Parent node and if the p_newNode already
     * exists in the tree then it is updated. 
     * @param p_Parent - the parent node.
     * @param p_NewNode - the New Node containing the change or a brand new node.
     * @param p_PredeterminedIndex the index into the p_Parent node to add the node.  A -1
     * indicates that the index was not predetermined.
     * @return LogicalViewTreeNode - The LogicalViewTreeNode added or the newly 
     * updated one if original existed.
     */

     private LogicalViewTreeNode 
     addNodeToDataModel ( LogicalViewTreeNode p_Parent, 
							   			 LogicalViewTreeNode p_NewNode,
							   			 int p_PredeterminedIndex)
     {	
     	
     	LogicalViewTreeNode l_TreeNode 		= null;
    	//   	Check if update or add to the tree	
     	
     	for ( int i=0; i < p_Parent.getChildCount(); i++)
        {
            l_TreeNode = (LogicalViewTreeNode)p_Parent.getChildAt(i);
            if ( !l_TreeNode.isActive() && l_TreeNode.equals(p_NewNode))
            {				
               	// update the info on the original data structure with the new info for the same node
            	l_TreeNode.update(p_NewNode);
            	// set the existing node to active
               	l_TreeNode.setActive(true);
               	// check here if there is a difference between the two
               	// if there is then call nodeChanged.
               	if(l_TreeNode.isDifferent(p_NewNode))
               	{
               		m_TreeModel.nodeChanged(l_TreeNode);
               	}
        		return l_TreeNode;
            }
        }
        // otherwise the node does not exist in the tree and we need to add it

        p_NewNode.setActive(true);
        // if it is a standard volume, repository volume or free capacity 
        if(p_NewNode.getType() == 1 ||
            p_NewNode.getType() == 6 ||
        	p_NewNode.getType() == 3)
        {
       		return addVolumeOrCapacityNode(p_Parent, p_NewNode);
        }
        else if(p_NewNode.getType() == 2)
        {
        	return addVolumeGroup(p_Parent, p_NewNode);
        }
        // missing standard volume or missing snapshot base volume
        else if(p_NewNode.getType() == 7 || 
        		p_NewNode.getType() == 9)
        {
        	if(p_PredeterminedIndex == NO_CHILD_NODE_INDEX)
        	{
            	m_TreeModel.insertNodeInto(p_NewNode, p_Parent, p_Parent.getChildCount());
        	}
        	else
        	{
        		m_TreeModel.insertNodeInto(p_NewNode, p_Parent, p_PredeterminedIndex);
        	}
           	return p_NewNode;
        }
        else
        {
           	if(p_PredeterminedIndex == NO_CHILD_NODE_INDEX)
        	{
               	m_TreeModel.insertNodeInto(p_NewNode, p_Parent, p_Parent.getChildCount());
        	}
        	else
        	{
        		m_TreeModel.insertNodeInto(p_NewNode, p_Parent,  p_PredeterminedIndex);
        	}

            // if the tree is NOT expanded, expand it
           	if ( !m_LogicalViewTree.isExpanded(UNCONFIGURED_NODE_INDEX) )
           	{
           		m_LogicalViewTree.expandRow ( UNCONFIGURED_NODE_INDEX );
           	}
           	
           	return p_NewNode;
        }
     }
     
     /**
      * Adds a volume group in the correct order in the tree
      * @param p_Parent
      * @param p_NewNode
      * @return
      */
     private LogicalViewTreeNode addVolumeGroup(LogicalViewTreeNode p_Parent, LogicalViewTreeNode p_NewNode)
     {
         LogicalViewTreeNode l_TreeNode 		= null;
         long				l_NewVolGroupSeqNumber = -1;
         long				l_OldVolGroupSeqNumber = -1;
         boolean            l_AddedNode = false;
         
		
		l_NewVolGroupSeqNumber = ((VolumeGroupInfo)p_NewNode.getInfoObject()).getSequenceNum();

		for ( int i = 0; i < p_Parent.getChildCount(); i++)
        {
            l_TreeNode = (LogicalViewTreeNode)p_Parent.getChildAt(i);
            
            if(2 == l_TreeNode.getType())
            {
            	l_OldVolGroupSeqNumber = ((VolumeGroupInfo)l_TreeNode.getInfoObject()).getSequenceNum();	
            }
            if ( l_OldVolGroupSeqNumber > l_NewVolGroupSeqNumber)
            {
               	m_TreeModel.insertNodeInto(p_NewNode, p_Parent, i);
               	l_AddedNode = true;
               	break;
            }
        }  //for

        // the place to insert it wasn't located, add to the end instead
        if(!l_AddedNode)
        {
        	m_TreeModel.insertNodeInto(p_NewNode, p_Parent, p_Parent.getChildCount());
        }
        // set active flag to true
       	p_NewNode.setActive(true);
       	return p_NewNode;
     }
     
     /**
      * Adds a Volume or Free Capacity in the correct order in the tree
      * @param p_Parent
      * @param p_NewNode
      * @return
      */
     private LogicalViewTreeNode addVolumeOrCapacityNode(LogicalViewTreeNode p_Parent, LogicalViewTreeNode p_NewNode)
     {
         // add it and update the info inside it to have the new info
      	int l_Index = findVGInsertLocation ( p_Parent, p_NewNode );
      	p_NewNode.setActive(true);
       	m_TreeModel.insertNodeInto ( p_NewNode, p_Parent, l_Index );
  		// don't expand nodes if this is the 1st time the tree was shown
       	if ( !m_IsFirstTimeDisplayingTree )
       	{
       		expandNode ( p_Parent );
       	}
       	
       	return p_NewNode;
     }

    /***************************************************************************/

    private void
    initializeTree ()
    {
        Object[]       args = new Object [ 1 ];

        args[ 0 ] = m_StorageArrayInfo.getUserAssignedLabel ();
        
        // if we have no name, then replace with a more meaningful name
        if ( ((String)args[ 0 ]).length () < 1 )
        	args[ 0 ] = Resource.getString ( "UNKNOWN_ARRAY_NAME" );

        // create the root node
        m_RootNode = new LogicalViewTreeNode ( m_StorageArrayInfo.getUserAssignedLabel ()  );
        m_RootNode.setType ( 0 );
        m_RootNode.setInfoObject ( m_StorageArrayInfo.getSaData () ); 

        m_TreeModel = new DefaultTreeModel ( m_RootNode );

        // create the tree and add the root node to it
        m_LogicalViewTree = new ToolTipJTree ( m_TreeModel, m_StorageArrayFacade );
        m_LogicalViewTree.setLargeModel ( true );
        m_LogicalViewTree.setShowsRootHandles ( false );
        m_LogicalViewTree.setBackground ( UIManager.getColor ( "window" ) );
        				        
    	m_LogicalViewTreeListener = new LogicalViewTreeListener ();
        m_LogicalViewTree.addTreeSelectionListener ( m_LogicalViewTreeListener );
        
        m_LogicalViewTree.addMouseListener ( new TreeMouseListener ( this ) );

        // add a "expand path" handler + keyboard accelerator
        ActionListener expandAction = new ActionListener ()
        {
            public void actionPerformed ( ActionEvent e )
            {
				TreePath	selectedPath;

				selectedPath = m_LogicalViewTree.getLeadSelectionPath ();

				if ( selectedPath != null )
                	m_LogicalViewTree.expandPath ( selectedPath );
            }
        };

        m_LogicalViewTree.registerKeyboardAction ( 
            expandAction, KeyStroke.getKeyStroke ( KeyEvent.VK_ADD, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        // add a "collapse path" handler + keyboard accelerator
        ActionListener collapseAction = new ActionListener ()
        {
            public void actionPerformed ( ActionEvent e )
            {
				TreePath	selectedPath;

				selectedPath = m_LogicalViewTree.getLeadSelectionPath ();

				if ( selectedPath != null )
                	m_LogicalViewTree.collapsePath ( selectedPath );
            }
        };

        m_LogicalViewTree.registerKeyboardAction ( 
            collapseAction, KeyStroke.getKeyStroke ( KeyEvent.VK_SUBTRACT, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

		// add an enter handler that does nothing
		ActionListener enterAction = new ActionListener ()
		{
            public void actionPerformed ( ActionEvent e )
            {
				return;
            }
        };
        
        m_LogicalViewTree.registerKeyboardAction ( 
            enterAction, KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, 0 ), JComponent.WHEN_FOCUSED );
    }
    
    /**
     * Continues to expand nodes until there are no more to expand.
     */
    private void expandAllNodes ()
    {
    	int currentTreeRows = 0;
    	int updatedTreeRows = 0;
    	currentTreeRows = m_LogicalViewTree.getRowCount();
		while(currentTreeRows != updatedTreeRows)
		{
			updatedTreeRows = currentTreeRows;
			for (int i=0; i<updatedTreeRows; i++) 
			{
				if(!m_LogicalViewTree.isExpanded(i))
				{
					m_LogicalViewTree.expandRow(i);
				}
				
			}
			currentTreeRows = m_LogicalViewTree.getRowCount();
		}
    }
    
    /***************************************************************************/

    private void
    populateTree ()
    {
        // variables
        Object[]            args 			= new Object [3];
        Object[]            args2 			= new Object [2];
        Object[]            args3 			= new Object [1];
        String       		s;
		float				fiberDriveCapacity = 0;
		float				sataDriveCapacity = 0;
		float				pataDriveCapacity = 0;
		boolean             fibreDrivesExist = false;
		boolean        		sataDrivesExist = false;
		boolean             pataDrivesExist = false;
		boolean				mixedDrives = false;	
        // nodes
        LogicalViewTreeNode   arrayNode = null;
        String				unconfigCapacityString = null;
        LogicalViewTreeNode   volGroupNode 	= null;
        GhostVolumeInfo[] 	ghostVolumes 	= null;
		LogicalViewTreeNode 	ghostFolderPlacementNode = null;
		LogicalViewTreeNode 	unconfigCapacityFolderPlacementNode = null;
		MirrorProxyVolumeInfo 	mirrorProxyVolumeInfo = null;
        SnapshotVolumeInfo[] 	snapshotVolumeInfosInVolume = null;
        int						ghostNodeType = -1;
        VolumeGroupInfo [] 		sortedVolumeGroupInfos = null;
        boolean 				sortedInOrder = true;
        VolumeInfo[] 			newlyModifiedVolumes = null;
        int 					numUnconfigCapTypesExist = 0;
        PhysicalDriveType 		unconfigCapTypeNode = null;
        
        // Set the flag for unconfigured capacity to false, until it is validated to true.
        m_HasUnconfiguredCapacity = false;
        // set all nodes inactive.  
        setChildNodesInactive(null);
	    // the array name
        args3 [ 0 ] = m_StorageArrayInfo.getUserAssignedLabel ();
        
        // if there is no name, use a more meaningful place-holder
        if ( ((String)args3[ 0 ]).length () < 1 )
        	args3[ 0 ] = Resource.getString ( "UNKNOWN_ARRAY_NAME" );

        arrayNode = new LogicalViewTreeNode ( MessageFormat.format (
        		Resource.getString ( "TREE_NODE_STORAGE_ARRAY" ), args3 ) ); 
        arrayNode.setType ( 0 );
        arrayNode.setInfoObject ( m_StorageArrayInfo.getSaData () ); 
                     
        // update the root node, then get the unconfigured storage and add it if needed
        LogicalViewTreeNode node = (LogicalViewTreeNode)m_TreeModel.getRoot();
        node.update(arrayNode);
        DriveInfo[] driveInfoArray = m_StorageArrayInfo.getDriveInfos();
        
        fiberDriveCapacity = SamUtilities.getUnconfiguredBytes( driveInfoArray, 2 );
        sataDriveCapacity = SamUtilities.getUnconfiguredBytes( driveInfoArray, 3 );
        pataDriveCapacity = SamUtilities.getUnconfiguredBytes( driveInfoArray, 4 );
        float totalCapacity = fiberDriveCapacity + sataDriveCapacity + pataDriveCapacity;
        
        for(int i = 0; i < driveInfoArray.length; i++)
        {
        	int driveTypeValue = driveInfoArray[i].getPhyDriveType().getValue();
        	if(driveTypeValue == 2)
        	{
        		fibreDrivesExist = true;
        	}
        	else if(driveTypeValue == 3)
        	{
        		sataDrivesExist = true;
        	}
        	else if(driveTypeValue == 4)
        	{
        		pataDrivesExist = true;
        	}
        }
        // if fibre drives exist
        if(fibreDrivesExist)
        {
        	// if SATA drives or PATA drives exist also
        	if(sataDrivesExist || pataDrivesExist)
        	{
        		// then they are "mixed"
        		mixedDrives = true;
        	}
        }
        else
        {
        	// fibre drives don't exist but both SATA and PATA drives do
        	if(sataDrivesExist && pataDrivesExist)
        	{
        		// then they are "mixed"
        		mixedDrives = true;
        	}
        }
        
        if(fiberDriveCapacity > 0)
        {
        	numUnconfigCapTypesExist++;
        }
    	if(sataDriveCapacity > 0)
    	{
    		numUnconfigCapTypesExist++;
    	}
    	if(pataDriveCapacity > 0)
    	{
    		numUnconfigCapTypesExist++;
    	}

        LogicalViewTreeNode unconfiguredNode = null;
        if(totalCapacity > 0)
        {
        	// if there is only one type of unconfigured capacity and no mixed drives there is no need to display a category node
        	int nodeType = 19;
        	unconfigCapTypeNode = new PhysicalDriveType();
        	// if there is one unconfigured capacity type and no mixed drives then put the real category NOT "0" for node data
        	if(numUnconfigCapTypesExist == 1 && !(mixedDrives))
        	{
        		unconfigCapTypeNode = new PhysicalDriveType();
	        	if(fiberDriveCapacity > 0)
	        	{
	        		// put Fibre here
	        		unconfigCapTypeNode.setValue( 2 );
	        	}
	        	else if(sataDriveCapacity > 0)
	        	{
	        		// put SATA here
	        		unconfigCapTypeNode.setValue( 3 );
	        	}
	        	else if(pataDriveCapacity > 0)
	        	{
	        		// put PATA here
	        		unconfigCapTypeNode.setValue( 4 );
	        	}
	        	nodeType = 4;

        		args3 [ 0 ] = Resource.createCapacityString ( totalCapacity );

                unconfigCapacityString = MessageFormat.format (
                    Resource.getString ( "TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES" ), args3 );

                unconfiguredNode = new LogicalViewTreeNode ( unconfigCapacityString );

		        unconfiguredNode.setType ( nodeType );
		        unconfiguredNode.setInfoObject ( unconfigCapTypeNode );
		        
		        // indicate that there is unconfigured capacity
		        m_HasUnconfiguredCapacity = true;
		        // add the node
		        addNodeToDataModel ( node, unconfiguredNode, UNCONFIGURED_NODE_INDEX );
	        }
        	else
        	{
	        	// put 0 here
	        	unconfigCapTypeNode.setValue( 0 );
	        	nodeType = 19;
		        args3 [ 0 ] = Resource.createCapacityString ( totalCapacity );
	
		        unconfigCapacityString = MessageFormat.format (
		                    Resource.getString ( "TREE_NODE_UNCONFIGURED_CAPACITY" ), args3 );
		
		        unconfiguredNode = new LogicalViewTreeNode ( unconfigCapacityString );
		
		        unconfiguredNode.setType ( nodeType );
		        unconfiguredNode.setInfoObject ( unconfigCapTypeNode );
		        // indicate that there is unconfigured capacity
		        m_HasUnconfiguredCapacity = true;
		        // add the category node
		        unconfigCapacityFolderPlacementNode = addNodeToDataModel ( node, unconfiguredNode, UNCONFIGURED_NODE_INDEX );

			    // Fibre type of unconfigured capacity
			    if(fiberDriveCapacity > 0)
			    {
	        		// put Fibre here
			    	unconfigCapTypeNode = new PhysicalDriveType();
			    	unconfigCapTypeNode.setValue( 2 );
	        		args2 [ 0 ] = Resource.getString ( "PHYSICAL_DRIVE_TYPE_FIBRE" );
			        args2 [ 1 ] = Resource.createCapacityString ( fiberDriveCapacity );
			               
			        unconfigCapacityString = MessageFormat.format (
			                    Resource.getString ( "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ), args2 );
			
			        unconfiguredNode = new LogicalViewTreeNode ( unconfigCapacityString );
			
			        unconfiguredNode.setType ( 4 );
			        unconfiguredNode.setInfoObject ( unconfigCapTypeNode );
			        // indicate that there is unconfigured capacity
			        m_HasUnconfiguredCapacity = true;
			        // add the node under the category node
			        addNodeToDataModel ( unconfigCapacityFolderPlacementNode, unconfiguredNode, UNCONFIGURED_NODE_INDEX );
			    }
			
			    // SATA type of unconfigured capacity
			    if(sataDriveCapacity > 0)
			    {
	        		// put SATA here
			    	unconfigCapTypeNode = new PhysicalDriveType();
			    	unconfigCapTypeNode.setValue( 3 );
	        		args2 [ 0 ] = Resource.getString ( "PHYSICAL_DRIVE_TYPE_SATA" );
			        args2 [ 1 ] = Resource.createCapacityString ( sataDriveCapacity );
			
			        unconfigCapacityString = MessageFormat.format (
			                    Resource.getString ( "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ), args2 );
			
			        unconfiguredNode = new LogicalViewTreeNode ( unconfigCapacityString );
			        
			        unconfiguredNode.setType ( 4 );
			        unconfiguredNode.setInfoObject ( unconfigCapTypeNode );
			        // indicate that there is unconfigured capacity
			
			        m_HasUnconfiguredCapacity = true;
			        // add the node under the category node
			        addNodeToDataModel ( unconfigCapacityFolderPlacementNode, unconfiguredNode, UNCONFIGURED_NODE_INDEX );
			    }
			    
			    // PATA type of unconfigured capacity
			    if(pataDriveCapacity > 0)
			    {
	        		// put PATA here
			    	unconfigCapTypeNode = new PhysicalDriveType();
			    	unconfigCapTypeNode.setValue( 4 );
	        		args2 [ 0 ] = Resource.getString ( "PHYSICAL_DRIVE_TYPE_PATA" );
			        args2 [ 1 ] = Resource.createCapacityString ( pataDriveCapacity );
			
			        unconfigCapacityString = MessageFormat.format (
			                    Resource.getString ( "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ), args2 );
			
			        unconfiguredNode = new LogicalViewTreeNode ( unconfigCapacityString );
			       
			        unconfiguredNode.setType ( 4 );
			        unconfiguredNode.setInfoObject ( unconfigCapTypeNode );
			        // indicate that there is unconfigured capacity
			        m_HasUnconfiguredCapacity = true;
			        // add the node under the category node
			        addNodeToDataModel ( unconfigCapacityFolderPlacementNode, unconfiguredNode, UNCONFIGURED_NODE_INDEX );
		    	}
	        }
        }       
        
	   	// add ghost volumes (ie. missing volumes)
		ghostVolumes = m_StorageArrayInfo.getGhostVolumeInfos ();

        if ( ghostVolumes.length > 0 )
        {
			// ghost volume folder node
			LogicalViewTreeNode ghostVolumeFolderNode = new LogicalViewTreeNode ( SamResource.getGlobalString ("GHOST_VOLUMES") );
			ghostVolumeFolderNode.setType ( 8 );

            // calculate ghost folder placement in the tree
			
			// if the root node has children then look at them to determine 
			// placement for the ghost folder node.
			if(node.getChildCount() >= 1)
			{
				if(node.getChildCount() >= 2 || !(totalCapacity > 0))
				{
					if(totalCapacity > 0)
					{
						// add as 2nd item in the tree
						ghostFolderPlacementNode = addNodeToDataModel(node, ghostVolumeFolderNode, GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE);
					}
					else
					{
						// add as first node since there is no unconfiguredCapacity
						ghostFolderPlacementNode = addNodeToDataModel(node, ghostVolumeFolderNode, GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE);
					}
				}
				else
				{				
					// add as last item in the tree
					ghostFolderPlacementNode = addNodeToDataModel(node, ghostVolumeFolderNode, NO_CHILD_NODE_INDEX);
				}
			}
			else
			{
				// no children exist yet so add as first node in the tree
				ghostFolderPlacementNode = addNodeToDataModel(node, ghostVolumeFolderNode, NO_CHILD_NODE_INDEX);
			}
			// loop thru the ghost volumes and show them either as a ghost or 
			// determine if they have a role (if so show as a role specific ghost)
			for ( int i = 0; i < ghostVolumes.length; i++ )
	        {
	            
				args3[ 0 ] = ghostVolumes[ i ].getWorldWideNameString ();

                // first check if it is a mirror volume
				mirrorProxyVolumeInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor ( 
                    ghostVolumes[ i ].getVolumeRef () );

	            snapshotVolumeInfosInVolume = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumes[ i ].getVolumeRef());
				LogicalViewTreeNode parentNode = null;
				if( mirrorProxyVolumeInfo != null)
				{
					// add missing mirror node
					parentNode = addGhostMirrorToTree(ghostFolderPlacementNode, mirrorProxyVolumeInfo);		
				}
				else
				{
					// the missing volume could be the mirror repository
					if (m_StorageArrayInfo.getMetadataVolumeInfoFor( ghostVolumes[ i ].getVolumeRef()) != null)
					{
						s = MessageFormat.format ( 
		                    Resource.getString ( "TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME" ), args3 );
		
						ghostNodeType = 18;
					}
					// the missing volume could be the snapshot base volume
					else if (snapshotVolumeInfosInVolume != null && snapshotVolumeInfosInVolume.length > 0)
					{
					    s = MessageFormat.format ( 
		                    Resource.getString ( "TREE_NODE_MISSING_BASE_VOLUME" ), args3 );
	
						ghostNodeType = 9;
					}
					// the missing volume could be the snapshot repository
					else if (m_StorageArrayInfo.getSnapshotVolumeInfoFor( ghostVolumes[ i ].getVolumeRef()) != null)
					{
					    s = MessageFormat.format ( 
		                    Resource.getString ( "TREE_NODE_MISSING_REPOSITORY_VOLUME" ), args3 );
						ghostNodeType = 10;
					}
					else
					{
					    s = MessageFormat.format ( 
		                    Resource.getString ( "TREE_NODE_MISSING_STANDARD_VOLUME" ), args3 );
						ghostNodeType = 7;
					}

					// add a new node that indicates this volume is missing
					if(parentNode == null)
					{
						LogicalViewTreeNode ghostNode = new LogicalViewTreeNode ( s );
				        ghostNode.setType ( ghostNodeType );
						ghostNode.setInfoObject ( ghostVolumes [i] );
						parentNode = addNodeToDataModel(ghostFolderPlacementNode, ghostNode, NO_CHILD_NODE_INDEX);
					}	
					
				}
			
				// now if the ghost has snapshots, then add them into the the newly created ghost node
				if(snapshotVolumeInfosInVolume != null && snapshotVolumeInfosInVolume.length > 0)
				{
			    	addSnapshotsToNode(parentNode, snapshotVolumeInfosInVolume);
					snapshotVolumeInfosInVolume = null;
				}
			 
			} // end for loop
        }

        // get the volume group array
        VolumeGroupInfo[] vgInfoArray = m_StorageArrayInfo.getVolumeGroupInfos ();

        // sort the volume group array by sequence number
        sortedVolumeGroupInfos = new VolumeGroupInfo[vgInfoArray.length];
        for(int i = 0; i< vgInfoArray.length; i++)
        {
        	sortedVolumeGroupInfos[i] = vgInfoArray[i];
        }
        // sort them in order
        while(sortedInOrder)
        {
        	boolean sorted = true;
        	
        	for ( int i = 0; i < sortedVolumeGroupInfos.length; i++ )
            {
        		if(i + 1 < sortedVolumeGroupInfos.length)
        		{
	            	if(sortedVolumeGroupInfos [i].getSequenceNum() > sortedVolumeGroupInfos [i+1].getSequenceNum())
	            	{
	            		sorted = false;
	            		VolumeGroupInfo tempVgHolder = sortedVolumeGroupInfos [i+1];
	            		sortedVolumeGroupInfos [i+1] = sortedVolumeGroupInfos [i];
	            		sortedVolumeGroupInfos [i] = tempVgHolder;
	            	}
        		}
            }
        	sortedInOrder = sorted ? false : true;
        }

        if(!m_IsFirstTimeDisplayingTree)
        {
        	newlyModifiedVolumes = calculateNewVolumes();
        }
        
        // add all volume groups into tree
        for ( int i = 0; i < sortedVolumeGroupInfos.length; i++ )
        {

            // initialize arguments
            args2[ 0 ] = new Integer ( sortedVolumeGroupInfos[ i ].getSequenceNum () );
            args2[ 1 ] = new Integer ( sortedVolumeGroupInfos[ i ].getRaidLevel ().getValue () );

            s = MessageFormat.format (
                Resource.getString ( "TREE_NODE_VOLUME_GROUP" ), args2 );

            // add the node tree
            volGroupNode = new LogicalViewTreeNode ( s );
            volGroupNode.setType ( 2 );
			
            calculateVolumeGroupState ( sortedVolumeGroupInfos[ i ] );
            
            volGroupNode.setInfoObject ( sortedVolumeGroupInfos[ i ] );
            
            LogicalViewTreeNode volGroupNodeInDataModel = addNodeToDataModel ( node, volGroupNode,  NO_CHILD_NODE_INDEX);

            VolumeInfo[] volArray = null; 

            // add volumes + capacity nodes
    		// the first time the tree is being displayed we haven't yet tracked volume 
    		// additions or deletions so get the full list of volumes for each volume
    		// group
            if(m_IsFirstTimeDisplayingTree || m_ClearAllInactiveNodes)
            {
            	volArray = m_StorageArrayInfo.getVolumeInfosInVolGroup ( sortedVolumeGroupInfos[ i ].getVolumeGroupRef () );
            }
            else
            {
            	// only add modified volumes to the tree not the complete set of volumes
            	volArray = newlyModifiedVolumes;
            }

            for ( int j = 0; j < volArray.length; j++ )
			{
				// make sure the volume exists && is in the current volume group
				if(volArray[j] != null)
				{
					if(volArray[j].getVolumeGroupInfo().getReference().equals
							(sortedVolumeGroupInfos[i].getReference()))
					{
						if ( volArray[j].isDVEInProgress () )
			            {
			                args[ 0 ] = volArray[ j ].getUserAssignedLabel ();
                    		args[ 1 ] = Resource.createCapacityString ( volArray[ j ].getCapacity () );
                    		args[ 2 ] = Resource.createCapacityString ( volArray[ j ].getGrowingBy () );
                    		s = MessageFormat.format ( Resource.getString ( "TREE_NODE_VOLUME_DVE" ), args );
			            }
			            else
			            {
			                args2[ 0 ] = volArray[ j ].getUserAssignedLabel ();
			                if(volArray[ j ].getUserAssignedLabel ().length() == 0)
			                {
			                	args2[ 0 ] = Resource.getString ( "UNKNOWN_VOLUME_NAME" );
			                }
			                args2[ 1 ] = Resource.createCapacityString ( volArray[ j ].getCapacity () );

			                s = MessageFormat.format (
			                    Resource.getString ( "TREE_NODE_VOLUME" ), args2 );
			            }
						
						// add the node tree
			            LogicalViewTreeNode newVolumeNodeInDataModel = null;

				        // volume role 0 is primary, 1 is secondary mirror
				        if ( volArray [ j ].hasVolumeRole ( 0 ) || 
				        		volArray [ j ].hasVolumeRole ( 1 ) )
				        {
				            mirrorProxyVolumeInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor ( volArray [ j ] );
	
				            newVolumeNodeInDataModel = addMirrorToTree(volGroupNodeInDataModel, mirrorProxyVolumeInfo);
				            
				        }
				        else
				        {
				        	LogicalViewTreeNode volNode = new LogicalViewTreeNode ( s );
				        	
				        	if(volArray[ j ].isRepository())
				        	{
				        		volNode.setType ( 6 );
				        	}
				        	else if(volArray [ j ].getVolumeType() == 2)
				        	{
				        		volNode.setType ( 17 );
				        	}
				        	else
				        	{
				        		volNode.setType ( 1 );
				        	}
	
				        	volNode.setInfoObject ( volArray[ j ] );
				        	
				        	newVolumeNodeInDataModel = addNodeToDataModel ( volGroupNodeInDataModel, volNode, NO_CHILD_NODE_INDEX );
				        }		
	 
						if(volArray[ j ].isBaseVolume())
	                		{
	                			snapshotVolumeInfosInVolume = volArray[ j ].getSnapshots();
	                			if(snapshotVolumeInfosInVolume != null && snapshotVolumeInfosInVolume.length > 0)
	                			{
			                    	// add the snapshots under the volume node
			                    	addSnapshotsToNode(newVolumeNodeInDataModel, snapshotVolumeInfosInVolume);
			                    	snapshotVolumeInfosInVolume = null;
	                			}
	                		}
	                    volArray[j] = null;
					}
				}
			}
            FreeExtentInfo[] freeExtentArray = m_StorageArrayInfo.getFreeExtentInfosInVolGroup ( sortedVolumeGroupInfos[ i ].getVolumeGroupRef () );		        
			
            // loop through free extents and add them
	        for ( int k = 0; k < freeExtentArray.length; k++ )
	        {
	        	args3[ 0 ] = Resource.createCapacityString ( freeExtentArray[ k ].getRawCapacity () );
	
	            s = MessageFormat.format ( Resource.getString ( "TREE_NODE_FREE_CAPACITY" ), args3 );
	            
	            // add the node tree
	            LogicalViewTreeNode freeCapNode = new LogicalViewTreeNode ( s );
	            
	            freeCapNode.setType ( 3 );
	            freeCapNode.setInfoObject ( freeExtentArray [ k ] );
	            
	            addNodeToDataModel ( volGroupNodeInDataModel, freeCapNode, NO_CHILD_NODE_INDEX );
	        }

        }  // end of loop through vg's
        
        // remove all nodes that were marked inactive
		removeInactiveChildNodes(null);
		m_ClearAllInactiveNodes = false;
    }  // end populate tree method

    /**
     * Returns the modified volumes that have not been deleted.
     * 
     * @return
     */
    private VolumeInfo[] calculateNewVolumes() {
		Vector						foundVolumes = new Vector ();
    	if(m_ModifiedVolumes != null && m_ModifiedVolumes.length != 0)
    	{
			for ( int i = 0; i < m_ModifiedVolumes.length; i++ )
			{
				// modification type 2 is a deletion
				if(m_ModifiedVolumes[i].getModificationType() != 2)
				foundVolumes.addElement( m_ModifiedVolumes[i].getVolume());
			}
            VolumeInfo[] foundVolumesArray = new VolumeInfo[foundVolumes.size()];
            foundVolumes.copyInto(foundVolumesArray);
            return foundVolumesArray;        	
    	}
    	return new VolumeInfo[0];
    }

    /***************************************************************************/

    private void
    addSnapshotsToNode ( LogicalViewTreeNode parentNode, SnapshotVolumeInfo[] snapshots )
    {
        Object[]       		args = new Object [2];

        for ( int i = 0; i < snapshots.length; i++ )
        {
            args [ 0 ] = snapshots [ i ].getUserAssignedLabel ();
            args [ 1 ] = Resource.createCapacityString ( snapshots [ i ].getExtentSize () );

            LogicalViewTreeNode snapshotNode;

            // snapshots of a missing base volume are shown as missing snapshots
            if ( parentNode.getType () == 9 )
            {
                snapshotNode = new LogicalViewTreeNode ( MessageFormat.format (
                    Resource.getString ( "TREE_NODE_MISSING_SNAPSHOT_VOLUME" ), args ) );
                snapshotNode.setType ( 11 );
            }
            else
            {
                snapshotNode = new LogicalViewTreeNode ( MessageFormat.format (
                    Resource.getString ( "TREE_NODE_VOLUME" ), args ) );
                snapshotNode.setType ( 5 );
            }

            snapshotNode.setInfoObject ( snapshots [ i ] );
            addNodeToDataModel ( parentNode, snapshotNode, NO_CHILD_NODE_INDEX );
        }
    }

    /***************************************************************************/
    /***************************************************************************/

    private int
    findVGInsertLocation ( LogicalViewTreeNode parentNode, LogicalViewTreeNode nodeToInsert )
    {
    	int								insertLocation;
    	Object							rangeInfo;
    	long							key;
    	long							rangeKey;
    	
		// the default insert location is at the end
		insertLocation = parentNode.getChildCount ();
    	rangeInfo = null;
    	key = 0;
    	rangeKey = 0;
    	
    	// get the key (sector offset) for the specified node
    	switch ( nodeToInsert.getType () )
    	{
    		case 1:		// standard volume
    		case 17:	// volume of volume type 2
    		case 6:		// repository volume
    			key	= ( (VolumeInfo) nodeToInsert.getInfoObject () ).getSectorOffset ();
    			break;

    		case 3:		// free capacity
    			key	= ( (FreeExtentInfo) nodeToInsert.getInfoObject () ).getSectorOffset ();
    			break;

    		case 12:	// primary mirror
    		case 13:	// secondary mirror
    			// get the base volume information
    			rangeInfo = ( (MirrorProxyVolumeInfo) nodeToInsert.getInfoObject () ).getBaseVolumeInfo ();
    			if ( rangeInfo instanceof VolumeInfo )
	    			key	= ( (VolumeInfo) rangeInfo ).getSectorOffset ();
    			break;

    		default:
    			key	= 0;
    			break;
    	}

    	// find the correct place in the tree to insert the node
		for ( int i = 0; i < parentNode.getChildCount(); i ++ )
        {
			LogicalViewTreeNode node;

			node = (LogicalViewTreeNode) parentNode.getChildAt (i);
			
    		// get the key from each of the nodes; other node types keep the previous key
	    	switch ( node.getType () )
	    	{
	    		case 1:
	    		case 17:
	    		case 6:
	    			rangeKey	= ( (VolumeInfo) node.getInfoObject () ).getSectorOffset ();
	    			break;

	    		case 3:
	    			rangeKey	= ( (FreeExtentInfo) node.getInfoObject () ).getSectorOffset ();
	    			break;

	    		case 12:
	    		case 13:
	    			// get the base volume information
	    			rangeInfo = ( (MirrorProxyVolumeInfo) node.getInfoObject () ).getBaseVolumeInfo ();
	    			if ( rangeInfo instanceof VolumeInfo )
		    			rangeKey	= ( (VolumeInfo) rangeInfo ).getSectorOffset ();
	    			break;

	    		default:
	    			break;
	    	}
            
            // key is great than the node to insert
            if (rangeKey > key)
            {
            	// yes, found it, return the index
            	insertLocation = i;
				
				break;
            }
        }

    	return insertLocation;
    }

    private LogicalViewTreeNode
    addMirrorToTree ( LogicalViewTreeNode parentNode, MirrorProxyVolumeInfo mirrorInfo )
    {
        Object[]       		args = new Object [3];
        VolumeInfo 			baseVolumeInfo;
    	RemoteVolume 	remoteVolumeInfo;
        LogicalViewTreeNode   tempNode	= null;
        int 				localVolumeRole;
        String       		s	= null; 
        
		// add each volume proxy as either a primary or secondary volume node, depending on the role
		// the volume has and the label of the volume on the remote array
		baseVolumeInfo = (VolumeInfo) mirrorInfo.getBaseVolumeInfo ();

		remoteVolumeInfo = mirrorInfo.getRemoteVolumeInfo ();
		localVolumeRole = mirrorInfo.getLocalRole ().getValue ();
			
		args [ 0 ] = baseVolumeInfo.getUserAssignedLabel ();
		args [ 1 ] = Resource.createCapacityString ( baseVolumeInfo.getCapacity () );
		args [ 2 ] = Resource.createCapacityString ( mirrorInfo.getUsableCapacity () );
		
		if ( args [ 1 ].equals ( args [ 2 ] ) )
			s = MessageFormat.format ( Resource.getString ( "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY" ), args );
		    else
		   		s = MessageFormat.format ( Resource.getString ( "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE" ), args );
		    // If PRIMARY, then add two levels deep ( 1 primary and 1 secondary )
				if ( localVolumeRole == 0 )
				{
					// add the primary mirror volume into the volume group
					tempNode = new LogicalViewTreeNode ( s );	    
	
					tempNode.setType ( 12 );
					tempNode.setInfoObject ( mirrorInfo );
			    
					int primaryNodeIndex = findVGInsertLocation ( parentNode, tempNode );
					LogicalViewTreeNode primaryNode = addNodeToDataModel ( parentNode, tempNode, primaryNodeIndex );
					  
					// Add the secondary volume node under the primary
					
					args [ 0 ] = mirrorInfo.getRemoteUserLabel ();
	
					args [ 1 ] = Resource.createCapacityString ( remoteVolumeInfo.getRemoteVolCapacity() );
					args [ 2 ] = Resource.createCapacityString ( mirrorInfo.getUsableCapacity() );
	
					if ( args [ 1 ].equals ( args [ 2 ] ) )
						s = MessageFormat.format ( Resource.getString ( "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY" ), args );
					    else
					   		s = MessageFormat.format ( Resource.getString ( "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE" ), args );
										
					tempNode = new LogicalViewTreeNode ( s );
						
					tempNode.setType ( 14 );
					tempNode.setInfoObject ( mirrorInfo );
			   
					addNodeToDataModel ( primaryNode, tempNode, PRIMARY_MIRROR_SECONDARY_CHILD_INDEX );

					tempNode = primaryNode;
			
				}
				else if ( localVolumeRole == 1 )
			    {
					tempNode = new LogicalViewTreeNode ( s );
	
					tempNode.setType ( 13 );
					tempNode.setInfoObject ( mirrorInfo );
	
			    	int seconaryNodeIndex = findVGInsertLocation ( parentNode, tempNode );
	
	                tempNode = addNodeToDataModel ( parentNode, tempNode, seconaryNodeIndex );
	                
				}

		 tempNode.setActive(true);
	    return tempNode;    
    }
    
    private LogicalViewTreeNode 
    addGhostMirrorToTree(LogicalViewTreeNode p_Parent, MirrorProxyVolumeInfo p_MirrorProxyVolume)
    {
    	Object[]       		l_Args 			= new Object [1];
	    LogicalViewTreeNode	l_NewNode		= null;
	    GhostVolumeInfo		l_BaseVolumeInfo = null;
	    int 				l_LocalVolumeRole;
        String       		l_String 		= null; 
        int 				l_NodeType 		= -1;
        int 				l_PlacementIndex = NO_CHILD_NODE_INDEX;
        
        l_BaseVolumeInfo = (GhostVolumeInfo) p_MirrorProxyVolume.getBaseVolumeInfo ();

		l_LocalVolumeRole = p_MirrorProxyVolume.getLocalRole ().getValue ();

		// If PRIMARY, then add two levels deep ( 1 primary and 1 secondary )
		if ( l_LocalVolumeRole == 0 )
		{
			// missing primary volume under p_Parent node
			l_String = MessageFormat.format ( Resource.getString ( "TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME" ), l_Args );
			l_NodeType = 15;

			l_NewNode = new LogicalViewTreeNode ( l_String );

			l_NewNode.setType ( l_NodeType );
			l_NewNode.setInfoObject ( l_BaseVolumeInfo );
			
			// add the missing mirror node to the ghost volume folder
			l_NewNode = addNodeToDataModel ( p_Parent, l_NewNode, l_PlacementIndex );
			
			// Add the secondary mirror volume name
			LogicalViewTreeNode l_MirrorNode = new LogicalViewTreeNode ( p_MirrorProxyVolume.getRemoteUserLabel() );
			l_MirrorNode.setType ( 14 );
			l_MirrorNode.setInfoObject ( p_MirrorProxyVolume ); 
			// add the node under the mirror
			l_MirrorNode = addNodeToDataModel ( l_NewNode, l_MirrorNode, PRIMARY_MIRROR_SECONDARY_CHILD_INDEX);
			expandNode(l_NewNode);
		}
		else if ( l_LocalVolumeRole == 1 )
	    {
			// add the missing secondary volume under the ghost volume folder
			
			l_String = MessageFormat.format ( Resource.getString ( "TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME" ), l_Args );
			l_NodeType = 16;
	
			l_NewNode = new LogicalViewTreeNode ( l_String );
			l_NewNode.setType ( l_NodeType );
			l_NewNode.setInfoObject ( l_BaseVolumeInfo );
	    	
	    	// add the node under the ghost folder
            l_NewNode = addNodeToDataModel ( p_Parent, l_NewNode, l_PlacementIndex );
		}
		else if ( l_LocalVolumeRole == 2 )
		{
		    Trace.println(64, "Attempted to add a missing volume for a mirror in an invalid role.");
		}
		l_NewNode.setActive(true);
		return l_NewNode;
    }

    /**
     * Expands the given node by making its first child visible.
     * @param p_Node - the node to be expanded
     */
    private void expandNode(LogicalViewTreeNode p_Node)
    {
	    String 			l_String = null;

    	if ( !m_LogicalViewTree.isExpanded(UNCONFIGURED_NODE_INDEX) )
    	{
    		m_LogicalViewTree.expandRow ( UNCONFIGURED_NODE_INDEX );
    	}
    	LogicalViewTreeNode mirrorNode = (LogicalViewTreeNode)p_Node.getFirstChild();
    	if (mirrorNode != null )
	    {
	    	if ( Trace.isTracing ( 8 ) )
	    	{
	            l_String = "ConfigurationView - Expanding node: " + p_Node;
	            Trace.println( 8, l_String );
	    	}

	    	TreePath path = new TreePath(m_TreeModel.getPathToRoot(mirrorNode)); 
	    	m_LogicalViewTree.makeVisible ( path );
		}
	    else
	    {
	    	if ( Trace.isTracing ( 8 ) )
	    	{
	            l_String = "ConfigurationView - Cannot expand node (no child): " + p_Node;
	            Trace.println( 8, l_String );
	    	}
	    }
    }
    
    private void
    createSplitPane ()
    {

        // create the physical panel
        JPanel physicalPanel = new JPanel ();
        // instantiate the physical view panel
        m_PhysicalView = new PhysicalViewPanel ( m_Parent, m_StorageArrayFacade );
        // add a listener for physical panel selection changes
        m_PhysicalPanelListener = new PhysicalPanelListener ();
        m_PhysicalView.addSelectionListener ( m_PhysicalPanelListener );
        physicalPanel.setLayout ( new BorderLayout () );
        physicalPanel.setMinimumSize ( new Dimension ( 50, 100 ) );
        JScrollPane physicalScrollPanel = new JScrollPane ( m_PhysicalView );
        physicalScrollPanel.getVerticalScrollBar ().setUnitIncrement ( 10 );
        physicalPanel.add ( "Center", physicalScrollPanel );

        // initialize the tree
        initializeTree ();
        
        // create the Logical View panel
        m_LogicalViewPanel = new JPanel ();
        m_LogicalViewPanel.setLayout ( new BorderLayout () );
        m_LogicalViewPanel.setMinimumSize ( new Dimension ( 50, 100 ) );
        m_LogicalViewPanel.add ( "Center", new JScrollPane ( m_LogicalViewTree ) );
        JComponent logicalViewLabel = new WorkaroundJLabel ( Resource.getString ( "LOGICAL_VIEW_PANEL_LABEL" ) );
        logicalViewLabel.setBorder ( new EmptyBorder ( 0, 2, 0, 0 ) );
        m_LogicalViewPanel.add ( "North", logicalViewLabel );

        JComponent physicalViewLabel = new WorkaroundJLabel ( Resource.getString ( "PHYSICAL_VIEW_PANEL_LABEL" ) );
        physicalViewLabel.setBorder ( new EmptyBorder ( 0, 2, 0, 0 ) );
        physicalPanel.add ( "North", physicalViewLabel );

        // setup the split pane
        m_SplitPane = new JSplitPane ( JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, physicalPanel );
        m_SplitPane.setContinuousLayout ( false );
        m_SplitPane.setDividerSize ( 5 );

        m_SplitPane.setBorder ( BorderFactory.createEmptyBorder () );

        m_MiddlePanel.add ( "Center", m_SplitPane );

        // set the text of the root node
        createRootNode ();
    }

    /***************************************************************************/

    private void
    createRootNode ()
    {
        Object[]          args = new Object [ 1 ];
        LogicalViewTreeNode   rootNode = null;

        // initialize arguments
        args[ 0 ] = m_StorageArrayInfo.getUserAssignedLabel ();

        // if we have no name, then replace with a more meaningful name
        if ( ((String)args[ 0 ]).length () < 1 )
        	args[ 0 ] = Resource.getString ( "UNKNOWN_ARRAY_NAME" );

        // compose the string and create the root node
        rootNode = new LogicalViewTreeNode ( MessageFormat.format ( Resource.getString ( "TREE_NODE_STORAGE_ARRAY" ), args ) );
        rootNode.setType ( 0 );
        rootNode.setInfoObject ( m_StorageArrayInfo.getSaData () );

        ( (LogicalViewTreeNode)m_TreeModel.getRoot () ).update ( rootNode );
    }

	/**************************************************************************/
	/**************************************************************************/

	private void
	updateMenusAndTreeViewText ( TreePath newTreePath )
	{
		LogicalViewTreeNode			newTreeNode;
		SelectionEvent				selectionEvent;
		int			 				selectionType;
		
		selectionEvent	= null;
		selectionType	= 1000;
		
		if ( newTreePath == null )
		{
			return;
		}

		// we could have deselected the selected node
		if ( !m_LogicalViewTree.isSelectionEmpty () )
		{
			newTreeNode	= (LogicalViewTreeNode) newTreePath.getLastPathComponent ();
			
			switch ( newTreeNode.getType () )
			{
				case 0:		// storage array
					selectionEvent = new SelectionEvent ( m_LogicalViewTree,
						7,
						101 );
					break;
					
				case 11:	// missing snapshot
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 27, (SnapshotVolumeInfo) newTreeNode.getInfoObject (), 101 );
					break;

				case 5:		// snapshot
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 9, (SnapshotVolumeInfo) newTreeNode.getInfoObject (), 101 );
					break;

				case 14:	// remote mirror
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 30, (MirrorProxyVolumeInfo) newTreeNode.getInfoObject (), 101 );
					break;

				case 18:	// missing mirror repository volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 34, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;

				case 16:	// missing secondary mirror volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 32, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;

				case 15:	// missing primary mirror volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 31, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;

				case 9:		// missing snapshot base volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 25, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;

				case 10:	// missing snapshot repository volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 26, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;

				case 17:	// volume of volume type 2
					m_SelectedVolume = (VolumeInfo) newTreeNode.getInfoObject ();
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 33, m_SelectedVolume, 101 );
					break;
					
				case 7:		// missing standard volume
					newTreeNode.setAssociated ( false );
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 16, (GhostVolumeInfo) newTreeNode.getInfoObject () );
					break;
					
				case 1:		// standard volume
					m_SelectedVolume = (VolumeInfo) newTreeNode.getInfoObject ();
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, m_SelectedVolume );
					break;

				case 6:		// repository volume
					m_SelectedVolume = (VolumeInfo) newTreeNode.getInfoObject ();
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 10, m_SelectedVolume, 101 );
					break;
					
				case 12:	// primary mirror
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 28, (MirrorProxyVolumeInfo) newTreeNode.getInfoObject (), 101 );
					break;
					
				case 13:	// secondary mirror
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 29, (MirrorProxyVolumeInfo) newTreeNode.getInfoObject (), 101 );
					break;
					
				case 2:		// volume group
					m_SelectedVolumeGroup = (VolumeGroupInfo) newTreeNode.getInfoObject ();
					newTreeNode.setAssociated ( true );	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, m_SelectedVolumeGroup );
					break;

				case 3:		// free capacity
					FreeExtentInfo freeExtentInfo = (FreeExtentInfo) newTreeNode.getInfoObject ();	

					selectionEvent = new SelectionEvent ( m_LogicalViewTree, freeExtentInfo );
					newTreeNode.setAssociated ( true );	
					break;

				case 4:		// unconfigured capacity of one drive type
					PhysicalDriveType treeNodeInfoObject = (PhysicalDriveType)newTreeNode.getInfoObject();
					if(treeNodeInfoObject.getValue() == 2)
					{
						selectionType = 35;
					}
					else if(treeNodeInfoObject.getValue() == 3)
					{
						selectionType = 36;
					}
					else if(treeNodeInfoObject.getValue() == 4)
					{
						selectionType = 37;
					}
					
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, selectionType);
					newTreeNode.setAssociated ( true );	
					break;

				case 19:	// unconfigured capacity of all drive types
					newTreeNode.setAssociated ( true );	
					selectionEvent = new SelectionEvent ( m_LogicalViewTree, 6);
					break;

				default:
					selectionEvent = new SelectionEvent ( m_LogicalViewTree,
						1000 );
					break;
			}
		}

		if ( selectionEvent == null && m_IsTreeValueChanged )
		{
			// clear the tree value change flag
			m_IsTreeValueChanged = false;
			
			// send out a nothing-is-selected message
			selectionEvent = new SelectionEvent (
				m_LogicalViewTree,
				1000,
				101 );
		}

		// post the selection event to the selection listeners
		if ( null != selectionEvent )
		{
			Trace.println ( 8, "ConfigurationView - Posting selection event type " + selectionEvent.getSelectionType () );

			postSelectionEvent ( selectionEvent );
		}
	}

	/**
	 * For the given tree path, update the physical view so that any and all components
	 * associated with the currently selected tree node are highlighted.  If no associations
	 * exist in the physical view, then nothing is highlighted.  Events posted by the
	 * physical view panel are NOT processed by this method.
	 * @param newTreePath - tree path into the storage array
	 */
	private void
	updatePhysicalViewAssociations ( TreePath newTreePath )
	{
		VolumeInfo 								volInfo;
		LogicalViewTreeNode						newTreeNode;

		newTreeNode	= (LogicalViewTreeNode) newTreePath.getLastPathComponent ();
		
		// clear all the current associations and selections from the physical panel
		m_PhysicalView.clearAllAssociations ();
		m_PhysicalView.clearAllSelections ();

		// we could have deselected the currently selected node, so only process
		// non-null node selections
		if ( !m_LogicalViewTree.isSelectionEmpty () )
		{
			// get the current selection from the tree
			switch ( newTreeNode.getType () )
			{
				case 1:		// standard volume
				case 17:	// volume of volume type 2
				case 6:		// repository volume
					// get the volume information and let PhysicalViewPanel setup
					// the associations with disks
                    volInfo = (VolumeInfo) newTreeNode.getInfoObject ();
                    VolumeInfo[]  	volArray = { volInfo };
    				m_PhysicalView.showAssociations ( volArray );
					break;

				case 2:		// volume group
					// get the volume group information and let PhysicalViewPanel
					// setup the associations with disks
					VolumeGroupRef	volGroupRef;

					volGroupRef	= ( (VolumeGroupInfo) newTreeNode.getInfoObject () ).getVolumeGroupRef ();

				    volArray = m_StorageArrayInfo.getVolumeInfosInVolGroup ( volGroupRef );
	    			m_PhysicalView.showAssociations ( volArray );
					break;

				case 3:		// free capacity
					// get the free extent information and let PhysicalViewPanel
					// setup the associations with disks
					FreeExtentInfo freeExtentInfo;

					freeExtentInfo = (FreeExtentInfo) newTreeNode.getInfoObject ();
                    m_PhysicalView.showAssociations ( freeExtentInfo );
					break;
					
				case 12:	// primary mirror
				case 13:	// secondary mirror
					// get the mirror proxy information and let PhysicalViewPanel setup
					// the associations with disks
					MirrorProxyVolumeInfo mirrorProxyVolumeInfo;

                    mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) newTreeNode.getInfoObject ();
                    volInfo = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo ();
					
                    VolumeInfo[]  	volInfoArray = { volInfo };

					m_PhysicalView.showAssociations ( volInfoArray );
					break;

				case 19:	// unconfigured capacity of all drive types
				case 4:		// unconfigured capacity of one drive type
					PhysicalDriveType treeNodeInfoObject = (PhysicalDriveType)newTreeNode.getInfoObject();
					// get the drive type selected and have physical view panel select them
                    m_PhysicalView.showAssociations ( treeNodeInfoObject );
					break;
					
				default:
					break;
			}

		}
	}
	
    /***************************************************************************/

	private void
    calculateVolumeGroupState ( VolumeGroupInfo volGroup )
    {
    	VolumeInfo[]        		vols;

        // get the vol array info of vol group
        vols = m_StorageArrayInfo.getVolumeInfosInVolGroup ( volGroup.getVolumeGroupRef () );

        // initialize the vol group state
        volGroup.setVolumeGroupState ( 0 );

        // Go through the member volumes of the group and raise the group state:
        // volume status 2 sets state 1, volume status 3 sets state 2
        for ( int m = 0; m < vols.length && volGroup.getVolumeGroupState () != 2; m++ )
        {
			VolumeStatus status = vols [ m ].getStatus ();
			
            if ( volGroup.getVolumeGroupState () < status.getValue() )
            {
            	switch ( status.getValue() )
            	{
            		case 2:
                		volGroup.setVolumeGroupState ( 1 );
                    	break;
                    	
            		case 3:
						volGroup.setVolumeGroupState ( 2 );
                    	break;
            	}
            }
        }
    }

    /***************************************************************************/

	private int
	getLongestNodeLength ()
	{
		int longestLength = -1;

		Enumeration enumera = ( (LogicalViewTreeNode) m_TreeModel.getRoot () ).postorderEnumeration ();

		while ( enumera.hasMoreElements () )
		{
			LogicalViewTreeNode node = (LogicalViewTreeNode) enumera.nextElement ();
			TreeNode[] pathToRoot = m_TreeModel.getPathToRoot ( node );
			TreePath path = new TreePath ( pathToRoot );
			Rectangle pathBounds = m_LogicalViewTree.getPathBounds ( path );

			// nodes that are not displayed have no bounds
			if ( pathBounds == null )
				continue;

			longestLength = Math.max ( longestLength, (int) ( pathBounds.getX () + pathBounds.getWidth () ) );
		}

		return longestLength;
	}

    /***************************************************************************/
    /* SelectionListener management                                            */
    /***************************************************************************/

    public void
    addSelectionListener ( SelectionListener listener )
    {
        if ( !m_SelectionListeners.contains ( listener ) )
            m_SelectionListeners.addElement ( listener );
    }

    public void
    removeSelectionListener ( SelectionListener listener )
    {
        m_SelectionListeners.removeElement ( listener );
    }

	/***************************************************************************/

	private void
	postSelectionEvent ( SelectionEvent selectionEvent )
	{
		SelectionListener			listener;

		m_CurrentSelection = selectionEvent;

		for ( int i = 0; i < m_SelectionListeners.size (); i ++ )
		{
			listener = (SelectionListener) m_SelectionListeners.elementAt ( i );
			listener.actionPerformed ( selectionEvent );
		}
	}

	/***************************************************************************/

	private void
	postLaunchPopupEvent ( LaunchPopupEvent launchPopupEvent )
	{
		LaunchPopupListener listener;

		for ( int i = 0; i < m_LaunchPopupListeners.size (); i++ )
		{
			listener = (LaunchPopupListener)m_LaunchPopupListeners.elementAt( i );
			listener.performPopup ( launchPopupEvent );
		}
	}

	/**************************************************************************/
	/**************************************************************************/

	/**
	 * PhysicalPanelListener manages selections made in the physical panel. the
	 * code in this listener clears the selection in the tree so no node is selected
	 * since any method that needs to know what was selected should query the 
	 * PhysicalViewPanel for the latest selected object.
	 */
	class PhysicalPanelListener
		implements SelectionListener
	{
		// notify listeners of the configuration changes
		public void
		actionPerformed ( SelectionEvent e )
		{
		    // ignore nothing-selected events
		    if ( e.getSelectionType () == 1000 )
				return;

			// clear the selection in the tree
			m_LogicalViewTree.clearSelection ();

			// post the event received from the physical view panel to the
			// selection listeners
			postSelectionEvent ( e );
		}
	};

	/**************************************************************************/
	/**************************************************************************/

	class LogicalViewTreeListener
		implements TreeSelectionListener 
	{
		public void
		valueChanged ( TreeSelectionEvent e )
		{
			m_IsTreeValueChanged = true;

			LogicalViewTreeNode node;

			// get node's in the tree		
			Enumeration enumera = ( (LogicalViewTreeNode)m_TreeModel.getRoot() ).breadthFirstEnumeration ();

			while ( enumera.hasMoreElements () )
			{
				// the next node in the list
				node = (LogicalViewTreeNode) enumera.nextElement ();

				if ( node.isAssociated() )
				{
					// we found an associated node.  set the flag to false and let the tree redraw the node.
					node.setAssociated ( false );
					m_TreeModel.nodeChanged ( node );
					break;
				}
			}

			m_SelectedTreePath = e.getPath ();

			// if there is a selected path, remember the tree node defined by the path
			if ( m_SelectedTreePath != null )
			{
					m_SelectedTreeNode = (LogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent ();

				if ( e.isAddedPath ( m_SelectedTreePath ) )
					m_PhysicalView.postNothingSelectedSelectionEvent ();

			}
			
			updateMenusAndTreeViewText ( m_SelectedTreePath );
			updatePhysicalViewAssociations ( m_SelectedTreePath );

			// post an event that hides the popup menu
			LaunchPopupEvent launchPopupEvent = new LaunchPopupEvent ( m_LogicalViewTree, 
				0, 0, -1 );

			postLaunchPopupEvent ( launchPopupEvent );
		}
	};

	/**************************************************************************/
	/**************************************************************************/

	/**
	 * TreeMouseListener
	 * Listens for mouse clicks
	 */
	static class TreeMouseListener
	    extends MouseAdapter
	{
		private final ConfigurationView configurationView;

		TreeMouseListener(ConfigurationView configurationView)
		{
			this.configurationView = configurationView;
		}

		public void 
		mousePressed ( MouseEvent e ) 
		{
	    	LaunchPopupEvent launchPopupEvent = null;

	        // only popup triggers are handled
			if ( !e.isPopupTrigger () )
				return;

			TreePath selectionPath = configurationView.m_LogicalViewTree.getPathForLocation ( e.getX (), e.getY () );

		    if ( selectionPath == null )
		    	return;

			// set the selected path as current path
			configurationView.m_LogicalViewTree.setSelectionPath ( selectionPath );

	        // show popMenu
			LogicalViewTreeNode node =
				(LogicalViewTreeNode) selectionPath.getLastPathComponent ();

			switch ( node.getType () )
	        {
	            case 0:		// storage array
	       			launchPopupEvent = new LaunchPopupEvent (
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 0 );
	        		break;
	                
	        	case 2:		// volume group
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 4 );
	        		break;
	        		
	        	case 3:		// free capacity
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 5 );
	        		break;

	        	case 4:		// unconfigured capacity of one drive type
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 6 );
	        		break;

	        	case 1:		// standard volume
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 1 );
	        		break;

	        	case 17:	// volume of volume type 2
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 17 );
	        		break;
	        		
	        	case 6:		// repository volume
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 8 );
	        		break;

	        	case 12:	// primary mirror
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 12 );
	        		break;

	        	case 13:	// secondary mirror
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 13 );
	        		break;

	        	case 14:	// remote mirror
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 14 );
	        		break;

	        	case 5:		// snapshot
	        	case 11:	// missing snapshot
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 7 );
	        		break;

	        	case 10:	// missing snapshot repository volume
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 10 );
	        		break;

	        	case 7:		// missing standard volume
	        	case 9:		// missing snapshot base volume
	        	case 15:	// missing primary mirror volume
	        	case 16:	// missing secondary mirror volume
	        	case 18:	// missing mirror repository volume
	        		launchPopupEvent = new LaunchPopupEvent ( 
	                    configurationView.m_LogicalViewTree, e.getX (), e.getY (), 11 );
	        		break;

	        	default:
	        		// show no menu
	        		break;
	        }

			if ( launchPopupEvent != null )
				configurationView.postLaunchPopupEvent ( launchPopupEvent );
		}

		// popup triggers may also be delivered on mouse release
		public void 
		mouseReleased( MouseEvent e ) 
		{
			mousePressed ( e );
		}
	}

	/**************************************************************************/
	/**************************************************************************/

	public void
	addLaunchPopupListener ( LaunchPopupListener listener )
	{
		if ( !m_LaunchPopupListeners.contains ( listener ) )
			m_LaunchPopupListeners.addElement ( listener );
		
		m_PhysicalView.addPopupMenuListener ( listener );
	}
	
	/**
	 * Save the sequence numbers of the expanded volume groups to the preference store
	 */
	public void 
	saveExpandedVolumeGroups()
	{
		ArrayList expandedVgList = getCurrentExpandedVolumeGroups();

		writePreferenceStoreExpandedVolumeGroups( expandedVgList );
	}

	private ArrayList
	getCurrentExpandedVolumeGroups()
    {
    	ArrayList arrays = new ArrayList();
	
		LogicalViewTreeNode node;

        int numRowDisplayed = m_LogicalViewTree.getRowCount();

        for (int i=0; i <numRowDisplayed; i++)
        {
            TreePath path = m_LogicalViewTree.getPathForRow(i);
            node = (LogicalViewTreeNode)(path.getLastPathComponent());
            if ((node.getType() == 2) 
                && (m_LogicalViewTree.isExpanded(i)))
            {
				int sequenceNum = ((VolumeGroupInfo)node.getInfoObject()).getSequenceNum();
				arrays.add( new Integer(sequenceNum) );
				if ( Trace.isTracing ( 8 ) )
				{					
                	Trace.println ( 8, "ConfigurationView - volumegroup is expanded. node=" + node + " sequenceNumber=" + sequenceNum ); 
				}				
            }
        }

        return arrays;
    }
	
	private void 
	writePreferenceStoreExpandedVolumeGroups( ArrayList pickleJar )
	{
		SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
		PreferenceStore ps = ( ( PreferenceStoreProvider )m_Parent ).getPreferenceStore();
		ps.putApplicationPreference(  saId, "zaltevo.v0912api01.sam.configuration.ConfigurationView_TREE_STRUCT", pickleJar);
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList 
	readPreferenceStoreExpandedVolumeGroups()
	{
		SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
		PreferenceStore ps = ( ( PreferenceStoreProvider )m_Parent ).getPreferenceStore();
		ArrayList result = ( ArrayList )ps.getApplicationPreference( saId, "zaltevo.v0912api01.sam.configuration.ConfigurationView_TREE_STRUCT");
		if ( result == null )
		{
			if ( Trace.isTracing ( 8 ) )
				Trace.println ( 8, "ConfigurationView - PreferenceStore Read returns null." );
			result = new ArrayList();
		}
		
		return result;
	}
	
	public void 
	expandSavedVolumeGroups()
    {
        ArrayList volumeGroupsToBeExpanded = readPreferenceStoreExpandedVolumeGroups();

		if ( !m_LogicalViewTree.isExpanded( UNCONFIGURED_NODE_INDEX ) )      	
		{	
			m_LogicalViewTree.expandRow ( UNCONFIGURED_NODE_INDEX );
		}

		for ( int i = 0; i < volumeGroupsToBeExpanded.size(); i++ )
		{
			int sequenceNumber = ( (Integer)(volumeGroupsToBeExpanded.get(i) )).intValue();
			expandVolumeGroupNode( sequenceNumber );
		}						
    }
	
	void expandVolumeGroupNode( int sequenceNumber )
	{
		Enumeration e = ((LogicalViewTreeNode) m_RootNode).children();
		LogicalViewTreeNode node;
		while( e.hasMoreElements() )
        {
            node = (LogicalViewTreeNode)e.nextElement();
            
            if ( node.getType() == 2 )
            {
                int seqNo = ((VolumeGroupInfo)node.getInfoObject()).getSequenceNum();				
				if ( seqNo == sequenceNumber )
				{
					expandNode ( node );
					return;
				}
			}
        }
		if ( Trace.isTracing ( 8 ) )
            Trace.println ( 8, "ConfigurationView - Error. Cannot expand volume group node with seqNum=" + sequenceNumber); 
	}
}
