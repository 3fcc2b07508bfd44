/*
 * Keeps a Swing tree model of DeviceNode wrappers around DomainNode objects in step with the
 * domain. populateDeviceTreeModel builds the tree recursively from the root's direct children, and
 * addLogicalDeviceNode inserts top-level nodes in sorted order. removeTreeNodes detaches device
 * nodes and any non-displayable ancestors, then reloads the model and restores the tree view's
 * expansion and selection. Listeners registered with the NodeProvider in the constructor turn node
 * state and link state events into nodeChanged calls queued on the Swing event thread. setTree
 * must be called before removeTreeNodes, which reads the tree's selection and expanded paths.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeLinkStateChangeEvent;
import zaltevo.dmv.internal.NodeLinkStateChangeListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/*****
 ** this is the class definition for the device tree model
 ** that is rendered directly in the device tree view
 *****/

public class DeviceTreeModel extends DefaultTreeModel {

	/**
	 * The view that shows this model. It stays null until setTree is called, and removeTreeNodes
	 * reads selection and expansion from it.
	 */
	private DeviceTree         m_DeviceTree;
	/**
	 * Used by the link-state runnable to map a domain node and its parent to the matching tree
	 * node.
	 */
	private DeviceModel        m_DeviceModel;

	public DeviceTreeModel( DeviceModel deviceModel,
							DeviceNode root,
							NodeProvider theNodeProvider ) {

		super ( root );
		
        this.m_DeviceModel = deviceModel;
        
        // Both listeners are inner classes, so they can reach this model's nodeChanged and its
        // fields.
        theNodeProvider.addNodeStateChangeListener( new DeviceTreeNodeStateChangeListener() );
        theNodeProvider.addNodeLinkStateChangeListener( new DeviceTreeNodeLinkStateChangeListener() );
		
	}
	
	void setTree(DeviceTree deviceTree)
	{
	    m_DeviceTree = deviceTree;
	    
	}

	/***
	 * check to prevent redundant nodes, returns true if the child is already under the parent
	 * 
	 */
	private synchronized boolean isChildNodeInPlace( DeviceNode parent,
													 DomainNode child ) {

		boolean isInPlace = false;

		// This scans only the direct children and matches them by DomainNode.equals, so
		// populateSubTree never adds a second wrapper for the same domain node under one parent.
		// Deeper duplicates are not checked.
		for ( Enumeration iterator = parent.children();
			  iterator.hasMoreElements(); ) {

    		DeviceNode currentNode = (DeviceNode) iterator.nextElement();

			if ( currentNode.getDomainNode().equals( child ) ) {
				isInPlace = true;
				break;
			}
		}

		return isInPlace;
	}


	synchronized DeviceNode findNodeInTree( DomainNode node, DomainNode parent ) {

		// Breadth-first order returns the shallowest match first. With a null parent, the first
		// node wrapping the domain node is returned whatever its parent is. Otherwise the match
		// must also sit directly under a node wrapping that parent, so the root, having no parent,
		// matches only when parent is null.
		Enumeration breadthFirstEnum = ( (DeviceNode) root ).breadthFirstEnumeration();
		while ( breadthFirstEnum.hasMoreElements() ) {

			DeviceNode currentNode = ( DeviceNode ) breadthFirstEnum.nextElement();
			DomainNode currentDomainNode = currentNode.getDomainNode();
			if ( currentDomainNode.equals( node) ) {

				DeviceNode currentParent = ( DeviceNode ) currentNode.getParent();
				if ( parent == null
					 || ( currentParent != null && parent.equals( currentParent.getDomainNode() ) ) ) {
					return currentNode;
				}
		 	}
		}
		
		// the case can not find the node in tree
		Trace.print( 31, "DeviceTreeModel -- findNodeInTreee() can not find node in tree" );
		return null;
	}
	
		
	/**
	 * check if this domain node should be ignored by tree
	 * 
	 */
	private boolean ignoreThisNode( DomainNode node ) {

		// Nodes of the DMV host type are always left out; every other node is kept only when it
		// reports itself displayable.
		if ( node.getNodeType() == DomainNode.NODE_TYPE_DMVHOST_NODE )
			return true;	
		return ! node.isDisplayable();
	}
	
	/*
	 * add the logical domain node into the root of our tree model
	 */
	synchronized void addLogicalDeviceNode( DeviceNode node )
	{
	    int insertIndex = 0;
	    boolean insertIndexfound = false;
	    // This finds the first existing top-level child that sorts after the new node; the new
	    // node goes in front of it, or at the end if none does. For example, with children A, C
	    // and new node B: A compares lower so the index moves to 1, then C compares higher so B is
	    // inserted at 1. A node equal to an existing one lands after it.
	    while( insertIndex < this.root.getChildCount() && !insertIndexfound )
	    {
		    DeviceNode existingLogicalDeviceNode = (DeviceNode) this.root.getChildAt( insertIndex );
		    DomainNode existingLogicalDomainNode = existingLogicalDeviceNode.getDomainNode();
	        if ( node.getDomainNode().compareTo(existingLogicalDomainNode) < 0 )
	            insertIndexfound = true;
            else
	            insertIndex++;
    	}
        ((DeviceNode)this.root).insert( node, insertIndex );
        // Fires the insertion event so a JTree listening to this model shows the new row; the
        // index is read back from the root after the insert.
        this.nodesWereInserted( this.root, new int[]{this.root.getIndex(node)} );		
	}


	synchronized void populateSubTree( DeviceNode rootDeviceNode )
	{
		
		DomainNode rootNode = rootDeviceNode.getDomainNode();
		
		DomainNode[]  childNodes = rootNode.getDirectChildNodes();
		
		DeviceNode childDeviceNode = null;
		
		for ( int i = 0; i < childNodes.length; i++ ) {
			childDeviceNode = new DeviceNode( childNodes[ i ] );
			
			if ( ! childNodes[ i ].isLeaf()  ) {
				// The subtree is built before the child is attached, even for children that are
				// then skipped below; in that case the built subtree is discarded.
				populateSubTree( childDeviceNode );
			}
			
			
			// Skipped children are neither added nor reported. Each added child is appended at the
			// end and gets its own insertion event with the index read just after add.
			if ( ( ! ignoreThisNode( childNodes[ i ] ) )  && 
				 ( ! isChildNodeInPlace( rootDeviceNode, childNodes[ i ] ) ) ) {
				
				rootDeviceNode.add( childDeviceNode );
				this.nodesWereInserted( rootDeviceNode, new int[]{rootDeviceNode.getIndex(childDeviceNode)} );
				
			}
		}
	}


	/**
	 * remove the tree node
	 * 
	 *
	 */
	synchronized DomainNode[]  removeTreeNodes( DomainNodeFamilyPair[] nodePairs, Object initiator )
	{


		// One-element arrays, because nodesWereRemoved takes parallel arrays of indices and
		// removed children.
		int[] removalIndex = new int[ 1 ];
		DeviceNode[] deviceNodeToRemove = new DeviceNode[ 1 ];
		DeviceNode parentNode = null;
		DeviceNode[] parentDeviceNodes = new DeviceNode[ 1 ];
		Vector removedSADeviceNodesVector = new Vector();
		DomainNode[] removedDeviceNodes = null;

		
		for (int i = 0; i < nodePairs.length; i++ ) {
			
			DomainNode theNode = nodePairs[i].getTheNode();
			DomainNode theParent = nodePairs[i].getParentNode();
			// Only two kinds of node are looked up: SA device type nodes whose parent is not a
			// server or SA-direct organizer, and unidentified device nodes under any parent. Every
			// other pair leaves this null and is skipped.
			deviceNodeToRemove[0] = null;
			
			// remove the deviceNode from tree
			if ( ( theNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE ) 			
				 && ( theParent.getNodeType() != DomainNode.NODE_TYPE_SERVER_NODE )
				 && ( theParent.getNodeType() != DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE ) ) {

				deviceNodeToRemove[0] = findNodeInTree( theNode, theParent );

			}
			
			if ( theNode.getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE ) {

				deviceNodeToRemove[0] = findNodeInTree( theNode, theParent );
			}
		
		   // check if the tree node to remove exists in the tree
		   if ( deviceNodeToRemove[0] != null ) {
			
			    // The current selection is captured before anything is removed. It moves up one
			    // level whenever the node being removed is its last component, so it ends at a
			    // node still in the tree.
			    TreePath parentPath = m_DeviceTree.getSelectionPath();
			    boolean keepGoing = true;
			    // Each pass removes one node. If the parent left behind is not displayable, that
			    // parent becomes the next node to remove, so chains of hidden ancestors are pruned
			    // until a displayable parent, or a node with no parent, is reached.
			    while ( keepGoing ) {

				    // do all the processing in the parent node
				    parentNode = (DeviceNode) deviceNodeToRemove[0].getParent();
				    parentDeviceNodes[0] = parentNode;
				    if ( parentNode != null ) {

					    
					   // The index must be read before removeFromParent, because the removal event
					   // needs it and it is gone afterwards.
					   removalIndex[0] = parentNode.getIndex( deviceNodeToRemove[0] );	
					   
					   if ( parentPath != null && deviceNodeToRemove[0].equals( parentPath.getLastPathComponent() )  ) {
					   		parentPath = parentPath.getParentPath();
					   }
					
					
					   // do the removal
					   deviceNodeToRemove[0].removeFromParent();	
					
					   this.nodesWereRemoved( parentNode, removalIndex, deviceNodeToRemove );
					   
					   if ( deviceNodeToRemove[0].getDomainNode().getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE ) {
					       removedSADeviceNodesVector.addElement( theNode );
					   }
					   
					   if ( ! parentNode.isDisplayable() ) {
					   	
					   		deviceNodeToRemove[0] = parentNode;
					   
					   }else {

						   keepGoing = false;
	
						   // find the topmost path above parentPath
						   TreePath rootPath = parentPath;
						   // Climbs to the first component of the selection path so the expanded
						   // paths under the top of the tree can be collected before the reload.
						   while ( rootPath != null && rootPath.getParentPath() != null ) {
							   rootPath = rootPath.getParentPath();
						   }
					
						   // remember the expanded paths so they can be restored after the reload
						   Enumeration expandedTreePaths = m_DeviceTree.getExpandedDescendants( rootPath );
						   
						   // reload the tree model
					   		this.reload();
					   		
							// reload fires a structure change that resets the view's expansion, so
							// the paths collected before it are expanded again here.
							if ( expandedTreePaths != null ) {
					
								while ( expandedTreePaths.hasMoreElements() ) {
									TreePath thisPath = (TreePath) expandedTreePaths.nextElement();
								
									if ( !thisPath.equals(parentPath.getLastPathComponent()) ) {
								
										m_DeviceTree.expandPath( thisPath );
									}
								
								}
							}
						    // Selection and focus move only when the caller passes a
						    // DeviceTreeModel as initiator; for other callers, the selection is
						    // whatever the reload leaves.
						    if ( initiator instanceof DeviceTreeModel ) {
								m_DeviceTree.setSelectionPath( parentPath );
						    	m_DeviceTree.requestFocus();
						    	m_DeviceTree.repaint();
						    }
						   
						   
					    }
					
					
				}else {
					
					keepGoing = false;
					
				}// end parent != null
				
			}
		   } else if ( theNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE ) {
		       // An SA device type node that is not found in the tree is still reported as
		       // removed.
		       removedSADeviceNodesVector.addElement( theNode );
		   }
		}// end outer for loop
        
        // Returns the SA device type nodes handled above in the order processed, or an empty array
        // when there are none.
        removedDeviceNodes = new DomainNode[ removedSADeviceNodesVector.size() ];
        removedSADeviceNodesVector.copyInto( removedDeviceNodes );
        return removedDeviceNodes;
	}
	
	
	synchronized void populateDeviceTreeModel()
	{

		DeviceNode rootDeviceNode = (DeviceNode) root;

		populateSubTree( rootDeviceNode );
		
	}

	private class DeviceTreeNodeStateChangeListener implements NodeStateChangeListener {
		
		public void nodeStateChanged( NodeStateChangeEvent e ) {
					
		    // the node which state has changed
   			DomainNode changedNode = (DomainNode) e.getSource();

	   		// Events whose source is null are dropped.
	   		if ( changedNode == null ) return;
	   		
	   		Trace.printf( 31, "Tree model received node state change for %s\n", changedNode.getName() );
	   		
	   		// look up every tree node that shows the changed domain node
	   		Enumeration treeEnumeration = ((DeviceNode)DeviceTreeModel.this.getRoot()).depthFirstEnumeration();
	   		while ( treeEnumeration.hasMoreElements() ) {

	   			DeviceNode node = (DeviceNode)treeEnumeration.nextElement();
	   			DomainNode compareNode = node.getDomainNode();
	   			if ( compareNode.equals( changedNode ) ) {
	   				
	   				DeviceNode parentNode = (DeviceNode)node.getParent();
                    if ( parentNode != null )
	   				    Trace.printf( 31, "Found tree node under parent %s\n", parentNode.getDisplayName() );
                    else
	   				    Trace.println( 31, "Found tree node with no parent" );
	   				
	   				boolean needParentRefresh = false;
	   				// Only firmware version change events also refresh the parent row.
	   				if (e.getEventType() == NodeStateChangeEvent.NODE_FIRMWARE_VERSION_CHANGE_EVENT )
	   				{
	   					needParentRefresh = true;
	   				}
	   				
					// update the tree on the event dispatch thread
					SwingUtilities.invokeLater( new DeviceTreeNodeStateRunnable( node, needParentRefresh ) );
	   				
	   			}
	   		}
		}
	}

	private class DeviceTreeNodeLinkStateChangeListener implements NodeLinkStateChangeListener {
		
		public void linkStateChanged( NodeLinkStateChangeEvent e ) {
					
			// Only edge state change events are acted on; other link event types are ignored.
			if ( e.getEventType() == NodeLinkStateChangeEvent.EDGE_STATE_CHANGED_EVENT ) {
				// update the tree on the event dispatch thread
				SwingUtilities.invokeLater( new DeviceTreeLinkStateRunnable( e ) );
			}
		}
	}


	private class DeviceTreeLinkStateRunnable implements Runnable {
		
		/**
		 * Node, parent and event are captured when the event arrives, and run works from those
		 * captured values.
		 */
		private DomainNode m_TheNode = null;
		private DomainNode m_TheParent = null;
		private NodeLinkStateChangeEvent m_Event = null;
		
		public DeviceTreeLinkStateRunnable( NodeLinkStateChangeEvent event )
		{
			m_TheNode = event.getTheNode();
			m_TheParent = event.getParent();
			m_Event = event;
			
		}
		
		public void run()
		{
			// get deviceNode which changed Path Status
			DeviceNode childNode;
			// The lookup happens when the runnable executes, not when the event arrived, so a node
			// removed in between is not found and is skipped.
			childNode = m_DeviceModel.findDeviceNode( m_TheNode, m_TheParent );
		    if ( childNode == null ) return;
		    // Nodes under the all-arrays organizer keep their link status untouched.
		    if ( m_TheParent.getNodeType() == DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE )
		    	return;

			childNode.setParentLinkStatus( m_Event.getNodeLinkStatus() );
	   		nodeChanged( childNode );
		}
	}


	private class DeviceTreeNodeStateRunnable implements Runnable {

		private DeviceNode m_node;
		private boolean m_needParentRefresh;
		
		public DeviceTreeNodeStateRunnable(DeviceNode aTreeNode, boolean needParentRefresh)
		{
			this.m_node = aTreeNode;
			this.m_needParentRefresh = needParentRefresh;
		}
		
		public void run()
		{
			
			// Inform the JTree to update State
			nodeChanged( m_node );
			
			if (this.m_needParentRefresh) {
				// refresh the parent node as well
				nodeChanged( m_node.getParent() );
			}
			
		}
	}

 }
